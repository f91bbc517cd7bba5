/*
 * Callbacks that a dialog host implements to learn which photo-source button was tapped, receiving
 * the dialog and the identifier it was shown with.
 */
package com.cyvatix.merchant.ui.dialog;

import android.content.DialogInterface;

public interface CameraDialogClickInterface {
    public void onClickTakePhotoButton(DialogInterface dialog, int dialogIdentifier);

    public void onClickGalleryButton(DialogInterface dialog, int dialogIdentifier);

    public void onClickCancelButton(DialogInterface dialog, int dialogIdentifier);
}

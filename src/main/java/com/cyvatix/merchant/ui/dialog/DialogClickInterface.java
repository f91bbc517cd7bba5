/*
 * Callback contract for the two buttons of the custom dialogs, passing back the dialog and the
 * caller's id.
 */
package com.cyvatix.merchant.ui.dialog;

import android.content.DialogInterface;

public interface DialogClickInterface {
    void onClickPositiveButton(DialogInterface dialog, int dialogIdentifier);
    void onClickNegativeButton(DialogInterface dialog,int dialogIdentifier);
}

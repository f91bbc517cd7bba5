/*
 * Builds and shows a custom photo-source dialog with take-photo, gallery and cancel buttons,
 * reached through the lazily created instance from getInstance. showConfirmDialog treats the
 * context it is given as the CameraDialogClickInterface to notify. It sets the dialog texts in
 * Arabic or English from the stored language and routes each button tap to that callback, along
 * with the caller's identifier. The shown Dialog is kept in a static field shared by every caller,
 * so onClickCancelButton dismisses whichever dialog was shown last. The onClick mapping lets
 * standard dialog button codes reach the same callbacks.
 */
package com.cyvatix.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;

public class CameraAlertDialog extends BaseActivity implements CameraDialogClickInterface, DialogInterface.OnClickListener {
    public static CameraAlertDialog mDialog;
    public CameraDialogClickInterface mDialogClickInterface;
    static Dialog dialog;
    private int mDialogIdentifier;
    private Context mContext;
    String language;

    /**
     * Not synchronized; the instance is created on the first call and reused after that.
     */
    public static CameraAlertDialog getInstance() {
        if (mDialog == null) {
            mDialog = new CameraAlertDialog();
        }
        return mDialog;
    }

    @Override
    public void onClickTakePhotoButton(DialogInterface dialog, int dialogIdentifier) {

    }

    public void showConfirmDialog(final Context mContext, final int identifier) {
        // The context must implement CameraDialogClickInterface, or this cast throws
        // ClassCastException before any dialog is built.
        this.mDialogClickInterface = (CameraDialogClickInterface) mContext;
        mDialogIdentifier = identifier;
        this.mContext = mContext;

        // Only the exact value "ar" selects the Arabic texts and right-to-left styling; any other
        // language gets the English literals. A null language throws NullPointerException at the
        // first equals.
        language = PreferencesHelper.getLanguage(mContext);

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.camera_alertdialog);

        TextView title = dialog.findViewById(R.id.textTitle);

        if (language.equals("ar")) {
            title.setText("اضف صورة !");
        } else {
            title.setText("ADD Photo");
        }
        // A color of 0 is fully transparent, so only the layout's own background shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Button takePhoto = dialog.findViewById(R.id.button);
        if (language.equals("ar")) {
            takePhoto.setText("التقط صورة");
            // The right-to-left alignment and the start-side icon are applied only on API 17 and
            // higher, where setTextAlignment and setLayoutDirection exist. Older devices get the
            // Arabic text without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                takePhoto.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                takePhoto.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                takePhoto.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_camera, 0, 0, 0);
            }
        } else {
            takePhoto.setText("Take Photo");
        }


        Button gallery = dialog.findViewById(R.id.button1);
        if (language.equals("ar")) {
            gallery.setText("اختر من معرض الصور");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                gallery.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                gallery.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                gallery.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_gallery, 0, 0, 0);
            }
        } else {
            gallery.setText("Choose from Library");
        }


        Button cancel = dialog.findViewById(R.id.button2);
        if (language.equals("ar")) {
            cancel.setText("الغاء");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                cancel.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                cancel.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                cancel.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_close_clear_cancel, 0, 0, 0);
            }
        } else {
            cancel.setText("Cancel");
        }
        // Because the dialog is not cancelable, neither touching outside nor the default back
        // handling closes it; back is handled by the key listener below.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (CameraAlertDialog.dialog == d) {
                    CameraAlertDialog.dialog = null;
                    CameraAlertDialog.this.mContext = null;
                    CameraAlertDialog.this.mDialogClickInterface = null;
                }
            }
        });

        dialog.show();
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogClickInterface.onClickTakePhotoButton(dialog, identifier);
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogClickInterface.onClickGalleryButton(dialog, identifier);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogClickInterface.onClickCancelButton(dialog, identifier);
            }
        });

        // Back dismisses the dialog. Because the listener always returns true, every key event
        // sent to the dialog is reported as handled.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    dialog.setCancelable(true);
                }
                return true;
            }
        });
    }

    @Override
    public void onClickGalleryButton(DialogInterface dialog, int dialogIdentifier) {

    }

    @Override
    public void onClickCancelButton(DialogInterface dialog, int dialogIdentifier) {
        if (CameraAlertDialog.dialog != null) {
            CameraAlertDialog.dialog.dismiss();
        }

    }

    /**
     * Maps the standard button codes to the callbacks: positive to take photo, negative to cancel,
     * neutral to gallery. Each call passes the identifier stored by the latest showConfirmDialog,
     * and other codes are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mDialogClickInterface == null) {
            return;
        }
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                mDialogClickInterface.onClickTakePhotoButton(dialog, mDialogIdentifier);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mDialogClickInterface.onClickCancelButton(dialog, mDialogIdentifier);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                mDialogClickInterface.onClickGalleryButton(dialog, mDialogIdentifier);
                break;
        }
    }
}

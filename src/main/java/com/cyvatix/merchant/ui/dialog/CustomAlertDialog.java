/*
 * Builds and shows custom-styled modal dialogs from app layouts and sends their button presses
 * back to the caller. Each show method casts the given Context to DialogClickInterface and stores
 * it with the dialog id in the shared instance. It then builds a new untitled Dialog with a
 * transparent window background, fills in its views and shows it. Button handlers pass each press
 * to that listener with the dialog and id, and the listener decides whether to dismiss. The
 * message dialog is the exception: it hands typed text to a MessageInterface and closes itself. In
 * every dialog, the back key dismisses it through its own key listener.
 */
package com.cyvatix.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvatix.merchant.R;

/**
 * Acts both as a DialogInterface.OnClickListener that routes the standard button constants and as
 * a fallback DialogClickInterface with minimal behavior.
 */
public class CustomAlertDialog implements DialogClickInterface, DialogInterface.OnClickListener {

    /**
     * Created lazily by getInstance; being public, other code can also read or replace it
     * directly.
     */
    public static CustomAlertDialog mDialog = null;

    /**
     * Receives button callbacks; every show method overwrites it with the Context it is given, so
     * it refers to the most recent caller.
     */
    public DialogClickInterface mDialogClickInterface;

    /**
     * Id reported by onClick; showMessageDialog leaves it holding the value from the previous show
     * call.
     */
    private int mDialogIdentifier;
    private Context mContext;

    /**
     * Static, so it holds only the most recently shown dialog. Button and key handlers use the
     * dialog and listener captured when they were attached, so they keep acting on their own dialog.
     */
    static Dialog alertDialog;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static CustomAlertDialog getInstance(){
        if(mDialog==null){
            mDialog = new CustomAlertDialog();
        }
        return mDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Maps the standard dialog button constants to the listener's two callbacks, using the
        // most recently stored id; BUTTON_NEUTRAL and any other value are ignored.
        // mDialogClickInterface must already be set, since it is not checked for null.
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                mDialogClickInterface.onClickPositiveButton(dialog,mDialogIdentifier);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mDialogClickInterface.onClickNegativeButton(dialog,mDialogIdentifier);
                break;
        }
    }

    public void setmDialogClickInterface(DialogClickInterface mDialogClickInterface) {
        this.mDialogClickInterface = mDialogClickInterface;
    }

    /**
     * Runs only when this object itself is used as the listener, and it leaves the dialog open.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int dialogIdentifier) {

    }

    /**
     * Closes the dialog it is handed and does nothing else.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int dialogIdentifier) {
        dialog.dismiss();
    }

    /**
     * Shows a two-button confirm dialog from R.layout.alertdialog. The Context must implement
     * DialogClickInterface or the cast throws ClassCastException. dialogTitle must be non-null,
     * and an empty one leaves the title view as the layout defines it. Neither button closes the
     * dialog itself, so the listener's callback must call dismiss if the dialog should close.
     */
    public void showConfirmDialog(String dialogTitle, String dialogMessage, String positiveText, String negativeText, Context context, final int dialogId){
        mDialogClickInterface = (DialogClickInterface) context;
        this.mDialogIdentifier = dialogId;
        this.mContext = context;
        alertDialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alertdialog);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default window background.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        if(!dialogTitle.equals("")) {
            TextView textTitle = alertDialog.findViewById(R.id.textTitle);
            textTitle.setText(dialogTitle);
            textTitle.setVisibility(View.VISIBLE);
        }
        TextView textDialog = alertDialog.findViewById(R.id.textDialog);
        textDialog.setText(dialogMessage);
        Button buttonYes = alertDialog.findViewById(R.id.button);
        buttonYes.setText(positiveText);
        Button buttonNo = alertDialog.findViewById(R.id.button1);
        buttonNo.setText(negativeText);
        // Stops the framework from closing the dialog on back or on a touch outside it; the key
        // listener below handles back instead.
        alertDialog.setCancelable(false);
        alertDialog.show();
        final Dialog dialog = alertDialog;
        final DialogClickInterface listener = mDialogClickInterface;

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the dialog so the listener can dismiss it, plus the id so one listener
                // can tell which dialog was answered.
                listener.onClickPositiveButton(dialog,dialogId);
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickNegativeButton(dialog,dialogId);
            }
        });

        // Runs for both key-down and key-up events. On back it dismisses the dialog and then marks
        // it cancelable. Returning true for every key consumes all keys that reach the dialog, not
        // only back.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                    dialog.setCancelable(true);
                }
                return true;
            }
        });
    }

    /**
     * Shows a one-button info dialog from R.layout.alertdialog_info, with the same Context and
     * title rules as showConfirmDialog; its button reports only through onClickPositiveButton.
     */
    public void showInfoDialog(String dialogTitle, String dialogMessage, String okText, Context context, final int dialogIdentifier){
        mDialogClickInterface = (DialogClickInterface) context;
        this.mDialogIdentifier = dialogIdentifier;
        this.mContext = context;
        alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alertdialog_info);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        if(!dialogTitle.equals("")) {
            TextView textTitle = alertDialog.findViewById(R.id.textTitle);
            textTitle.setText(dialogTitle);
            textTitle.setVisibility(View.VISIBLE);
        }
        TextView textDialog = alertDialog.findViewById(R.id.textDialog);
        textDialog.setText(dialogMessage);
        Button buttonOk = alertDialog.findViewById(R.id.button);
        buttonOk.setText(okText);
        alertDialog.setCancelable(false);
        alertDialog.show();
        final Dialog dialog = alertDialog;
        final DialogClickInterface listener = mDialogClickInterface;

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does not dismiss by itself, so the listener must close the dialog.
                listener.onClickPositiveButton(dialog,dialogIdentifier);
            }
        });

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back dismisses the dialog here too, and every key is consumed.
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                    dialog.setCancelable(true);
                }
                return true;
            }
        });

    }

    /**
     * Shows a one-button dialog from R.layout.alertdialog_winner, set up like showInfoDialog apart
     * from how the message is handled.
     */
    public void showWinDialog(String dialogTitle, String dialogMessage, String okText, Context context, final int dialogIdentifier){
        mDialogClickInterface = (DialogClickInterface) context;
        this.mDialogIdentifier = dialogIdentifier;
        this.mContext = context;
        alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alertdialog_winner);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        if(!dialogTitle.equals("")) {
            TextView textTitle = alertDialog.findViewById(R.id.textTitle);
            textTitle.setText(dialogTitle);
            textTitle.setVisibility(View.VISIBLE);
        }
        // Unlike the other dialogs, an empty message leaves the layout's own text in place rather
        // than blanking it; the message must still be non-null.
        if(!dialogMessage.equals("")) {
            TextView textDialog = alertDialog.findViewById(R.id.textDialog);
            textDialog.setText(dialogMessage);
        }
        Button buttonOk = alertDialog.findViewById(R.id.button);
        buttonOk.setText(okText);
        alertDialog.setCancelable(false);
        alertDialog.show();
        final Dialog dialog = alertDialog;
        final DialogClickInterface listener = mDialogClickInterface;

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickPositiveButton(dialog,dialogIdentifier);
            }
        });

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                    dialog.setCancelable(true);
                }
                return true;
            }
        });

    }

    /**
     * Shows an error dialog for a failed server call. The title and button text come from string
     * resources, so only the Context, the error detail and the id are passed in.
     */
    public void showErrDialog(Context context, String serverError,final int dialogIdentifier){
        mDialogClickInterface = (DialogClickInterface) context;
        this.mDialogIdentifier = dialogIdentifier;
        this.mContext = context;
        alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alertdialog_info);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

            TextView textTitle = alertDialog.findViewById(R.id.textTitle);
            textTitle.setText(context.getString(R.string.error));


        TextView textDialog = alertDialog.findViewById(R.id.textDialog);
        // Puts the fixed connection-error text and the server detail on separate lines; for
        // example, a serverError of "timeout" shows the resource text, a line break, then timeout.
        textDialog.setText(context.getString(R.string.errorConnectingServer)+"\n"+serverError);

        Button buttonOk = alertDialog.findViewById(R.id.button);
        buttonOk.setText(context.getString(R.string.close));
        alertDialog.setCancelable(false);
        alertDialog.show();
        final Dialog dialog = alertDialog;
        final DialogClickInterface listener = mDialogClickInterface;

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close is reported as a positive click, so the listener has to dismiss the
                // dialog.
                listener.onClickPositiveButton(dialog,dialogIdentifier);
            }
        });

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                    dialog.setCancelable(true);
                }
                return true;
            }
        });

    }

    /**
     * Shows an input dialog built on the confirm layout, with an EditText prefilled with
     * defaultMessage taking the message's place. Typed text goes to messageInterface, not to the
     * DialogClickInterface, and mDialogIdentifier is left untouched. The Context cast still runs,
     * so here too the Context must implement DialogClickInterface.
     */
    public void showMessageDialog(String dialogTitle, String defaultMessage, String submitText, String cancelText, Context context, final MessageInterface messageInterface){
        mDialogClickInterface = (DialogClickInterface) context;
        this.mContext = context;
        alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alertdialog);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        if(!dialogTitle.equals("")) {
            TextView textTitle = alertDialog.findViewById(R.id.textTitle);
            textTitle.setText(dialogTitle);
            textTitle.setVisibility(View.VISIBLE);
        }
        TextView textDialog = alertDialog.findViewById(R.id.textDialog);
        // Hides the message view so the EditText takes its place in the layout.
        textDialog.setVisibility(View.GONE);
        final EditText editMessage = alertDialog.findViewById(R.id.etMessage);
        editMessage.setVisibility(View.VISIBLE);
        editMessage.setText(defaultMessage);

        Button buttonSubmit = alertDialog.findViewById(R.id.button);
        buttonSubmit.setText(submitText);
        Button buttonCancel = alertDialog.findViewById(R.id.button1);
        buttonCancel.setText(cancelText);
        alertDialog.setCancelable(false);
        alertDialog.show();
        final Dialog dialog = alertDialog;

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trims before checking, so input made only of whitespace counts as empty: submit
                // does nothing and the dialog stays open. Input of "  hi " is sent as "hi", and
                // submit runs before the dialog closes.
                String message = editMessage.getText().toString().trim();
                if(!message.equals("")){
                    messageInterface.submit(message);
                    dialog.dismiss();
                }
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog directly without notifying messageInterface.
                dialog.dismiss();
            }
        });

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                    dialog.setCancelable(true);
                }
                // Consumes only back, so other keys still reach the EditText and typing works.
                return keyCode== KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Callback for showMessageDialog; submit receives the trimmed text, which is never empty.
     */
    public interface MessageInterface {
        void submit(String message);
    }

    /**
     * Shows a two-button dialog from R.layout.alertdialog_loyalty whose send and close buttons
     * have their own ids. Send maps to onClickPositiveButton and close to onClickNegativeButton,
     * and, as in showConfirmDialog, neither button dismisses by itself.
     */
    public void showLoyaltyDialog(String dialogTitle, String dialogMessage, String sendText, String cancelText, Context context, final int dialogId){
        mDialogClickInterface = (DialogClickInterface) context;
        this.mDialogIdentifier = dialogId;
        this.mContext = context;
        alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alertdialog_loyalty);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        if(!dialogTitle.equals("")) {
            TextView textTitle = alertDialog.findViewById(R.id.textTitle);
            textTitle.setText(dialogTitle);
            textTitle.setVisibility(View.VISIBLE);
        }
        TextView textDialog = alertDialog.findViewById(R.id.textDialog);
        textDialog.setText(dialogMessage);
        Button buttonYes = alertDialog.findViewById(R.id.btn_sendRequestToCredit);
        buttonYes.setText(sendText);
        Button btn_close = alertDialog.findViewById(R.id.btn_close);
        btn_close.setText(cancelText);
        alertDialog.setCancelable(false);
        alertDialog.show();
        final Dialog dialog = alertDialog;
        final DialogClickInterface listener = mDialogClickInterface;

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickPositiveButton(dialog,dialogId);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickNegativeButton(dialog,dialogId);
            }
        });

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                    dialog.setCancelable(true);
                }
                return true;
            }
        });
    }

}

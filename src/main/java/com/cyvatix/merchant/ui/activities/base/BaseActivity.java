package com.cyvatix.merchant.ui.activities.base;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;

import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.Utils;

/**
 * Base of the app's screens. Its dialog handling is the one the screens share, for those that pass
 * themselves to CustomAlertDialog without handling the ids: 0 confirms logout, 1 only closes and
 * 3 closes every screen of the task.
 */
public class BaseActivity extends AppCompatActivity implements DialogClickInterface {

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int dialogIdentifier) {
        CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (dialogIdentifier == 0) {
            Utils.logout(this, new MerchantManager(this).getMerchant().getToken());
        } else if (dialogIdentifier == 3) {
            finishAffinity();
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int dialogIdentifier) {
        CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
    }
}

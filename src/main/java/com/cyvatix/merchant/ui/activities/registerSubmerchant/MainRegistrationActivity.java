/*
 * Hosts the sub-merchant registration flow. On creation it binds views, reads the stored
 * merchant's token, sets up the toolbar and shows RegistBasicInfoFragment as the first screen. The
 * logout button opens a confirmation dialog with request code 0. The dialog callbacks below close
 * that dialog and, on a positive answer, log out with the token read at startup.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.Utils;

public class MainRegistrationActivity extends AppCompatActivity implements DialogClickInterface {
    /**
     * Only the basic-info tag is used below; its text matches RegistBasicInfoFragment.TAG.
     */
    private String REGIST_BASIC_INFO_FRAGMENT_TAG = "RegistBasicInfo";
    private String REGIST_INFO_FRAGMENT_TAG = "RegistInfo";
    private String REGIST_MAP_FRAGMENT_TAG = "RegistMap";
    private String REGIST_IDENTITY_FRAGMENT_TAG = "RegistIdentity";
    private String REGIST_FILES_FRAGMENT_TAG = "RegistFiles";
    /**
     * Set in onCreate and later passed to Utils.logout, so the logout path relies on onCreate
     * having run first.
     */
    String token;

    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    MerchantManager merchantManager;


    /**
     * Needs the bound toolbar, so it must run after ButterKnife.bind; the navigation icon just
     * delegates to onBackPressed, behaving like the hardware back key.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("تسجيل تاجر");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @OnClick(R.id.btn_logout)
    public void onClick() {
        // Request code 0 marks this as the logout confirmation; both dialog callbacks branch on
        // it.
        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);

    }

    @Override
    public void onClickNegativeButton(DialogInterface dialogInterface, int PARENT_REQUEST) {
        // Only code 0 is handled; the dialog is passed to CustomAlertDialog's own negative handler
        // to be closed.
        if (PARENT_REQUEST == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialogInterface, int PARENT_REQUEST) {
        // Code 0 closes the dialog through the same negative handler before logging out with the
        // stored token; code 1 only closes it, and any other code does nothing.
        if (PARENT_REQUEST == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
            Utils.logout(MainRegistrationActivity.this, token);
        }
        if (PARENT_REQUEST == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before binding, and binding before initToolbar
        // reads the toolbar field.
        setContentView(R.layout.activity_main_registration);
        ButterKnife.bind(this);
        merchantManager = new MerchantManager(this);
        token = merchantManager.getMerchant().getToken();
        initToolbar();

        Utils.navigateToFragment(new RegistBasicInfoFragment(), REGIST_BASIC_INFO_FRAGMENT_TAG, false, this, true);
    }


}

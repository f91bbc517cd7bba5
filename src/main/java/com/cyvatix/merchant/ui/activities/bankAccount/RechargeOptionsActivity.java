/*
 * Lets the merchant choose a recharge method with two radio buttons: wallet opens
 * WalletRechargeActivity and bank opens BankActivity. onCreate binds the views and sets up the
 * toolbar. onResume unchecks both buttons each time the screen returns, so the same choice can be
 * made again. The logout button shows a confirmation with request code 0, and both of its buttons
 * only dismiss it.
 */
package com.cyvatix.merchant.ui.activities.bankAccount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;

public class RechargeOptionsActivity extends BaseActivity implements View.OnClickListener, DialogClickInterface {

    private Context context = this;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.wallet_radiobutton)
    RadioButton wallet_radiobutton;
    @BindView(R.id.bank_radiobutton)
    RadioButton bank_radiobutton;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Makes the layout toolbar the action bar, with an up arrow that acts like the back button.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.wallet_rehcarge);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Reached both through the ButterKnife binding and as a View.OnClickListener; only the logout
     * id is handled.
     */
    @Override
    @OnClick({R.id.btn_logout})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_logout) {
            CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_options);
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * The listener fires only when the checked button changes. A button left checked would
     * therefore not react when tapped again after returning, which is why both are cleared here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Removes the listener before unchecking so the reset itself cannot launch an activity; it
        // is reattached right after.
        radiogroup.setOnCheckedChangeListener(null);

        wallet_radiobutton.setChecked(false);

        bank_radiobutton.setChecked(false);


        radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {

                case R.id.wallet_radiobutton:
                    startActivity(new Intent(RechargeOptionsActivity.this, WalletRechargeActivity.class));
                    break;
                case R.id.bank_radiobutton:
                    startActivity(new Intent(RechargeOptionsActivity.this, BankActivity.class));
                    break;
                // Covers any other id, including -1, which RadioGroup reports when no button is
                // checked.
                default:
                    break;
            }
        });
    }
}

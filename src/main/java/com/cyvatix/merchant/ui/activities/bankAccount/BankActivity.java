/*
 * Shows the merchant's bank screens as three tabs: deposits, account list and card charge. The
 * tabs are built only after the bank list has been fetched from the server. onCreate reads the
 * optional start tab, loads the language and the merchant token, then calls requestBanks. The
 * asynchronous response fills BankList and the credit-card flag, builds the pager in
 * setupViewPager and selects the start tab. Dialog clicks come back through the
 * DialogClickInterface methods, keyed by request code: 0 is the logout confirmation, 1 is a load
 * error, and 9 triggers visaFragment.sendRequest().
 */
package com.cyvatix.merchant.ui.activities.bankAccount;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.BankAccountParcelableModel;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.BanksModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.ViewPagerAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.ui.fragments.bankAccounts.BankAccountsFragment;
import com.cyvatix.merchant.ui.fragments.deposites.DepositsFragment;
import com.cyvatix.merchant.ui.fragments.visa.VisaFragment;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankActivity extends BaseActivity implements DialogClickInterface {

    private static List<BankAccountParcelableModel> BANKLIST;
    /**
     * Static, so every instance shares it. start() may set it, but responseTodo overwrites it with
     * the server's value before setupViewPager passes it to BankAccountsFragment.
     */
    private static Boolean IS_CREADIT_CARD_AVALALIBLE;
    /**
     * Index of the tab selected once the pager is built: 0 deposits, 1 accounts, 2 card charge. It
     * defaults to the accounts tab, and an intent extra "screenIndex" of 2 would open the
     * card-charge tab instead.
     */
    private int screenIndex = 1;
    /**
     * Stays null until a successful response reaches responseTodo, which always assigns a new
     * ArrayList. setupViewPager depends on that, both for the data and for its ArrayList cast.
     */
    private List<BankAccountParcelableModel> BankList;
    private String getToken, currentlanguage;
    /**
     * Progress dialog shown for the duration of the bank request; every callback path dismisses it
     * before doing anything else.
     */
    private ProgressDialog Dialog;
    private Call<BanksModel> bankCall;
    private MerchantManager merchantManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    private VisaFragment visaFragment;

    /**
     * Makes the layout toolbar the action bar with an up arrow that acts like the back button. The
     * title and listener are set only when an action bar is actually installed.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.cyvatixAccounts);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Four outcomes are possible. An HTTP success with status true builds the screen. An HTTP
     * success with status false shows the server's message. An HTTP error shows
     * ERR_RESPONSE_ERROR. A transport failure shows a network or conversion error. Every error
     * dialog uses request code 1, whose buttons just dismiss it.
     */
    private void requestBanks() {

        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        Call<BanksModel> call = ApiClient.getClient().create(ApiInterface.class).bankAccounts(getToken, currentlanguage);
        bankCall = call;
        call.enqueue(new Callback<BanksModel>() {
            @Override
            public void onResponse(Call<BanksModel> call, Response<BanksModel> response) {
                Dialog.dismiss();

                if (response.isSuccessful()) {

                    Boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    response.body().getCode();
                    if (status) {

                        responseTodo(response);

                    } else {

                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg,
                                getString(R.string.close), BankActivity.this, 1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(BankActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<BanksModel> call, Throwable t) {
                Log.d("fail", t.toString());
                Dialog.dismiss();
                if (call.isCanceled()) {
                    return;
                }
                // Retrofit reports I/O problems such as no connection or a timeout as IOException.
                // Anything else reaching onFailure, such as a body that cannot be parsed, is
                // treated as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(BankActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(BankActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }


            // Copies each bank's id, name and account id into a parcelable model so the list can
            // travel in fragment Bundles. Only then are the pager and tabs built.
            // setupWithViewPager creates one tab per adapter page (indexes 0 to 2), which is why
            // the adapter must be set before getTabAt(screenIndex) is called.
            private void responseTodo(Response<BanksModel> response) {
                BankList = new ArrayList<>();
                IS_CREADIT_CARD_AVALALIBLE = response.body().getData().getAcceptCreditCardsFromMerchant();
                for (int i = 0; i < response.body().getData().getBanks().size(); i++) {
                    BankAccountParcelableModel bank = new BankAccountParcelableModel();
                    bank.setId(response.body().getData().getBanks().get(i).getId());
                    bank.setName(response.body().getData().getBanks().get(i).getName());
                    bank.setAccount_id(response.body().getData().getBanks().get(i).getAccountId());
                    BankList.add(bank);


                }
                setupViewPager(viewPager);
                tabs.setupWithViewPager(viewPager);
                tabs.getTabAt(screenIndex).select();
            }
        });
    }

    /**
     * Adds three pages in a fixed order that defines the tab indexes. The deposits and accounts
     * pages each get the same BankList under "bankList", and the accounts page also gets the card
     * flag. VisaFragment gets no arguments and is kept in a field so a code-9 positive click can
     * call sendRequest on it.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        Fragment depositesFragment = new DepositsFragment();
        adapter.addFragment(depositesFragment, getString(R.string.send_Deposit));

        //put data in fragment
        Bundle depositesBundle = new Bundle();
        depositesBundle.putParcelableArrayList("bankList", (ArrayList<? extends Parcelable>) BankList);
        depositesFragment.setArguments(depositesBundle);

        Fragment bankAccountsFragment = new BankAccountsFragment();
        adapter.addFragment(bankAccountsFragment, getString(R.string.cyvatix_accounts));

        Bundle bankAccountsBundle = new Bundle();
        bankAccountsBundle.putParcelableArrayList("bankList", (ArrayList<? extends Parcelable>) BankList);

        bankAccountsBundle.putBoolean("isCreaditCardAvalible", IS_CREADIT_CARD_AVALALIBLE);
        bankAccountsFragment.setArguments(bankAccountsBundle);

        visaFragment = new VisaFragment();

        adapter.addFragment(visaFragment, getString(R.string.visa_charge));

        viewPager.setAdapter(adapter);
    }


    /**
     * Puts the list and the flag into static fields rather than the Intent, then launches with no
     * "screenIndex" extra, so the activity opens on tab 1.
     */
    public static void start(Context context, List<BankAccountParcelableModel> bankList, Boolean isCreaditCardAvalible) {
        Intent intent = new Intent(context, BankActivity.class);
        BANKLIST = bankList;
        IS_CREADIT_CARD_AVALALIBLE = isCreaditCardAvalible;
        context.startActivity(intent);
    }

    /**
     * Asks for logout confirmation under request code 0; the answer arrives in
     * onClickPositiveButton or onClickNegativeButton.
     */
    @OnClick({R.id.btn_logout})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_logout) {
            CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
        }
    }

    /**
     * Codes 0, 1 and 9 all just dismiss the dialog; any other code is ignored.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        } else if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        } else if (requestCode == 9) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

    }

    /**
     * Code 0 dismisses the dialog, then logs out with the current token. Code 9 dismisses it, then
     * asks the card fragment to send its request, but only once setupViewPager has created that
     * fragment. Codes 1 and 2 (the tabs' error dialogs) just dismiss it.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 1 || requestCode == 2) CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, getToken);
        }
        if (requestCode == 9) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            if (visaFragment != null) visaFragment.sendRequest();
        }

    }

    /**
     * Order matters here. screenIndex is read before requestBanks so the response can use it.
     * ButterKnife.bind follows setContentView because it looks views up in that layout. The token
     * is loaded before the request that sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        if (getIntent().hasExtra("screenIndex")) {
            screenIndex = getIntent().getExtras().getInt("screenIndex");
        }
        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        getToken = merchantManager.getMerchant().getToken();
        initToolbar();

        requestBanks();

    }

    @Override
    public void onDestroy() {
        if (bankCall != null) {
            bankCall.cancel();
        }
        if (Dialog != null && Dialog.isShowing()) {
            Dialog.dismiss();
        }
        super.onDestroy();
    }
}

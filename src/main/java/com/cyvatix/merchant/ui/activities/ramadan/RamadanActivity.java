/*
 * Shows a contest screen with two tabs, a winners list and the contest details, and offers a
 * confirmed logout. Callers must go through start, which puts the contest name, description, terms
 * and winner list in static fields before launching. onCreate then reads those statics to build
 * each tab's fragment and its argument bundle. The logout button opens a confirm dialog with
 * request code 0. The dialog reports back through the DialogClickInterface methods, which log out
 * with the token read from the stored merchant in onCreate.
 */
package com.cyvatix.merchant.ui.activities.ramadan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.RamadanWinnerParcelableModel;
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.ViewPagerAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RamadanActivity extends BaseActivity implements DialogClickInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * These are shared by all instances and set only by start. An activity launched any other way
     * sees whatever the last start call left, or null.
     */
    static String contestName, contestDescription, contestTerms;
    static List<RamadanWinnerParcelableModel> winnerList;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;

    String token;
    MerchantManager merchantManager;
    Merchant merchant;

    /**
     * Looks the toolbar up again by id instead of using the bound field. The back arrow just calls
     * onBackPressed, so it behaves like the system back key.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.contest);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Tab order follows addFragment order, with winners at index 0 and details at index 1;
     * onCreate relies on this when it selects tab 1. The keys "winnerList", "name", "desc" and
     * "terms" must match what the two fragments read from their arguments.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Fragment fragment1 = new WinnersRamadanFragment();
        adapter.addFragment(fragment1, getString(R.string.winners));
        Bundle bundle = new Bundle();
        // The list is cast to ArrayList, so start must be given an ArrayList or null; any other
        // List implementation throws ClassCastException here.
        bundle.putParcelableArrayList("winnerList", (ArrayList<? extends Parcelable>) winnerList);
        fragment1.setArguments(bundle);

        Fragment fragment2 = new RamadanDetailsFragment();
        adapter.addFragment(fragment2, getString(R.string.contestDetails));
        bundle = new Bundle();
        bundle.putString("name", contestName);
        bundle.putString("desc", contestDescription);
        bundle.putString("terms", contestTerms);
        fragment2.setArguments(bundle);

        viewPager.setAdapter(adapter);
    }

    /**
     * The values are stored before startActivity so they are in place when the new activity's
     * onCreate runs; nothing is put in the intent itself.
     */
    public static void start(Context context, String contestName, String contestDescription,
                             String contestTerms, List<RamadanWinnerParcelableModel> winnerList) {
        Intent intent = new Intent(context, RamadanActivity.class);
        RamadanActivity.contestName = contestName;
        RamadanActivity.contestDescription = contestDescription;
        RamadanActivity.contestTerms = contestTerms;
        RamadanActivity.winnerList = winnerList;
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_logout)
    public void onClick() {
        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                getString(R.string.confirmExit),
                getString(R.string.yes),
                getString(R.string.no), this, 0);
    }

    /**
     * Only request code 0 is passed on to CustomAlertDialog; any other code is ignored.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    /**
     * Code 0 hands the dialog to CustomAlertDialog's negative handler and then logs out with the
     * merchant token. Code 1 only hands the dialog on, and this class never issues code 1.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this,token); }
        if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    /**
     * Order matters: views must be bound before setupViewPager and the tabs use them, and the
     * token must be read before a logout can be confirmed. Selecting tab 1 opens the screen on the
     * details tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramadan);
        ButterKnife.bind(this);
        PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        merchant = merchantManager.getMerchant();
        token = merchant.getToken();
        initToolbar();
        setupViewPager(viewPager);
        tabs.setupWithViewPager(viewPager);
        tabs.getTabAt(1).select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Screen for the affiliate traders reports that inflates its layout, binds the wallet-balance text
 * and merchant list views, and sets up a toolbar with back navigation. At creation it also reads
 * the saved language and the current merchant's token into fields.
 */
package com.cyvatix.merchant.ui.activities.merchants;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;

public class AffiliateTradersReportsActivity extends BaseActivity {
    @BindView(R.id.tvSubMerchantsWalletBalance)
    TextView tvSubMerchantsWalletBalance;
    @BindView(R.id.listMerchant)
    ExpandableListView listMerchant;

    private MerchantManager merchantManager;
    private String getToken;

    private ApiInterface apiInterface;
    private SharedPreferences preferences;
    private String currentlanguage;

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar can be null, so the back arrow, title and navigation listener are set
        // only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.affiliate_traders_reports);
            // Tapping the toolbar's navigation icon acts like the system back button.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_affiliate_traders_reports);
    // Binding has to follow setContentView, because the bound views are looked up in the inflated
    // layout.
    ButterKnife.bind(this);
    currentlanguage = PreferencesHelper.getLanguage(this);

    merchantManager = new MerchantManager(this);
    // The token is read once at creation and is not refreshed while the screen is open.
    getToken = merchantManager.getMerchant().getToken();

    // Runs after setContentView so that findViewById can locate R.id.toolbar in the inflated
    // layout.
    initToolbar();
}
}

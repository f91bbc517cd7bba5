/*
 * Shows one wallet transaction: its amount, date, number and a colored status badge, followed by
 * one row per service in the transaction. start() passes the data in static fields instead of
 * Intent extras, so onCreate shows whatever the most recent start() call stored, and start() must
 * run before the activity is created. onCreate binds the views, reads the merchant token, sets up
 * the toolbar, fills the text views and then appends the service rows to mRlayout. Tapping the
 * services area opens WalletInvoicesActivity with the stored key and reference. Tapping logout
 * opens a confirm dialog with tag 0, and its positive answer logs out with the token.
 */
package com.cyvatix.merchant.ui.activities.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.pojo.OneWalletTransactionModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.Utils;

import java.util.List;

public class WalletDetailsActivity extends BaseActivity implements DialogClickInterface {
    @BindView(R.id.mRlayout)
    LinearLayout mRlayout;
    /**
     * Layout params shared by every service row: full width, wrapped height and a 10-pixel bottom
     * margin. They are built in onCreate before serviceList reads them.
     */
    LinearLayout.LayoutParams itemParams;
    LinearLayout.LayoutParams dividerParams;
    @BindView(R.id.txt_wallet_status)
    TextView txtWalletStatus;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.txt_transactionType)
    TextView txtTransactionType;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    /**
     * These fields are static, so they outlive any single activity instance and are shared by all
     * of them; they keep the values from the last start() call.
     */
    static String amount, status, transactionRef, transactionKey, dateTime;
    static int transactionNumber;
    /**
     * May be null or empty, in which case serviceList adds no rows.
     */
    static List<OneWalletTransactionModel.Service_list> services;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;

    @BindView(R.id.linear_services_details)
    LinearLayout linearServicesDetails;
    /**
     * Read once in onCreate and later passed to Utils.logout when logout is confirmed.
     */
    String token;
    MerchantManager merchantManager;

    /**
     * The title and the Up button are set only when an action bar exists; the Up arrow goes
     * through onBackPressed, so it behaves like the back key.
     */
    private void initToolbar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.Settlement));
            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Builds one TextView per service as " count: provider name". For example, a count of 3,
     * provider P and name S gives " 3: P S".
     */
    private void serviceList() {
        if (services != null && services.size() > 0) {
            for (int i = 0; i < services.size(); i++) {
                String service_count = String.valueOf(services.get(i).getService_count());
                String provider_name = services.get(i).getProvider_name();
                String service_name = services.get(i).getName();
                TextView textView = new TextView(WalletDetailsActivity.this);
                if (PreferencesHelper.getLanguage(this).equals("ar")) {
                    textView.setText(" " + service_count + ": " + provider_name + " " + service_name);
                } else {
                    textView.setText(" " + service_count + ": " + provider_name + " " + service_name);
                }
                textView.setTextSize(20f);
                textView.setBackground(getResources().getDrawable(R.drawable.bg_white_with_stroke));
                textView.setPadding(5,  5,  5, 5);
                // Every row reuses the single itemParams instance, which gives each row the same
                // 10-pixel gap below it.
                textView.setLayoutParams(itemParams);

                mRlayout.addView(textView);
            }
        }
    }

    /**
     * Stores the arguments in the static fields before calling startActivity, so they are in place
     * when onCreate runs; the Intent itself carries no extras.
     */
    public static void start(Context context, String _id, String orgnization_description, String _status, String _amount, String _currency, String _transactionRef,
                             String _transactionKey, int _transactionNumber, String _dateTime, String _merchant_text, List<OneWalletTransactionModel.Service_list> _services) {
        Intent starter = new Intent(context, WalletDetailsActivity.class);
        status=_status;
        amount=_amount;
        transactionRef=_transactionRef;
        transactionNumber=_transactionNumber;
        transactionKey=_transactionKey;
        dateTime=_dateTime;
        services=_services;
        context.startActivity(starter);
    }

    /**
     * Dispatches on the clicked view's id; the tag 0 passed to the dialog lets the dialog
     * callbacks tell the logout confirmation apart.
     */
    @OnClick({R.id.btn_logout, R.id.linear_services_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
                break;
            case R.id.linear_services_details:
                WalletInvoicesActivity.start(this, transactionKey, transactionRef);
                break;
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialogInterface, int tag) {
        if (tag == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialogInterface, int tag) {
        if (tag == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);
            Utils.logout(this, token);
        }
        if (tag == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialogInterface, 0);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after the process was killed, the static fields are empty again, so there is
        // no movement to show.
        if (savedInstanceState != null && dateTime == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_wallet_details);
        // Binding must come after setContentView so the views exist; everything below uses the
        // bound fields.
        ButterKnife.bind(this);

        merchantManager = new MerchantManager(this);
        token = merchantManager.getMerchant().getToken();

        initToolbar();

        // Built here, before serviceList runs at the end of onCreate, because the rows need these
        // params.
        itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, 0, 0, 10);


        dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);

        dividerParams.setMargins(0, 0, 0, 0);

        txtAmount.setText(amount);
        // Keeps only the text before the first space; for a value like "day time" only "day" is
        // shown, and a value with no space is shown whole.
        String[] dateFormated = dateTime.split(" ");
        dateFormated[0] = dateFormated[0].trim();
        txtDate.setText(dateFormated[0]);
        txtNumber.setText(String.valueOf(transactionNumber));
        // Matching is exact and case-sensitive: paid is green, pending is red and reverse is
        // yellow. Any other status is shown as raw text on a main-color badge.
        if (status.equals("paid")) {
            txtWalletStatus.setBackground(getResources().getDrawable(R.drawable.bg_green_with_stroke_radious));
            txtWalletStatus.setText(R.string.paid);
        } else if(status.equals("pending")) {
            txtWalletStatus.setBackground(getResources().getDrawable(R.drawable.bg_red_with_stroke_radious));
            txtWalletStatus.setText(R.string.pending);
        }else if(status.equals("reverse")){
            txtWalletStatus.setBackground(getResources().getDrawable(R.drawable.bg_yellow_with_stroke_radious));
            txtWalletStatus.setText(R.string.reverse);
        }else {
            txtWalletStatus.setBackground(getResources().getDrawable(R.drawable.bg_main_color_with_stroke_radious));
            txtWalletStatus.setText(status);
        }

        // Rows are added last, after the params and views are ready; each new activity starts with
        // a fresh mRlayout, so the rows are not duplicated.
        serviceList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows one sub-merchant's details: a name in the current language plus merchant, staff and wallet
 * ids. It also lets the user open the transfer screen for that wallet. onCreate reads the id
 * extra, the language and the token, chooses row backgrounds by language, and then either calls
 * load or, when offline, shows an info dialog with code 3. load fetches the record asynchronously
 * and fills the four text views on success. Tapping the wallet row passes the shown wallet text to
 * TransferActivity.
 */
package com.cyvatix.merchant.ui.activities.submerchant;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.SubMerchantInfoModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.transfer.TransferActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubMerchantInfoActivity extends BaseActivity implements DialogClickInterface {

    private ApiInterface apiInterface;
    private MerchantManager merchantManager;
    private ProgressDialog Dialog;

    private SharedPreferences preferences;

    /**
     * Session token of the stored merchant, read once in onCreate and sent as the first argument
     * of the info call.
     */
    private String getToken;
    /**
     * Language code from preferences; it selects the name field and the row backgrounds and is
     * sent with the request, so it must not be null.
     */
    private String currentlanguage;


    @BindView(R.id.tvMerchantName)
    TextView tvMerchantName;

    @BindView(R.id.tvMerchantCode)
    TextView tvMerchantCode;

    @BindView(R.id.tvUserCode)
    TextView tvUserCode;

    @BindView(R.id.tvWalletNumber)
    TextView tvWalletNumber;

    @BindView(R.id.lyMerchantName)
    LinearLayout lyMerchantName;

    @BindView(R.id.lyMerchantId)
    LinearLayout lyMerchantId;

    @BindView(R.id.lyStaffCode)
    LinearLayout lyStaffCode;

    @BindView(R.id.lyWalletNumber)
    LinearLayout lyWalletNumber;

    @BindView(R.id.loadingimage)
    ProgressBar loadingimage;



    /**
     * Overwritten in onCreate by the "id" extra; a launch without that extra leaves it null.
     */
    String merchantId = "0";

    /**
     * Installs the toolbar as the action bar, titled info, with an up arrow that goes back, but
     * only when an action bar exists.
     */
    private void initToolbar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.info);
            myToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }


    /**
     * Sends the id, token and language asynchronously; the spinner shown here is hidden by
     * whichever callback runs, and the text views stay as laid out until a successful reply
     * arrives.
     */
    private void load() {
        loadingimage.setVisibility(View.VISIBLE);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<SubMerchantInfoModel> call = apiInterface.MERCHANT_INFO_MODEL_CALL(getToken, merchantId, currentlanguage);
        call.enqueue(new Callback<SubMerchantInfoModel>() {
            @Override
            public void onResponse(Call<SubMerchantInfoModel> call, retrofit2.Response<SubMerchantInfoModel> response) {
                loadingimage.setVisibility(View.INVISIBLE);

                // Only successful HTTP statuses are read; any other status just hides the spinner
                // and leaves the fields unchanged.
                if (response.isSuccessful()) {
                    boolean state = response.body().getStatus();
                    String message = response.body().getMsg();
                    int code = response.body().getCode();
                    SubMerchantInfoModel.Data items = response.body().getData();

                    if (items != null) {
                        // Exactly "en" picks the English name; any other language value shows the
                        // Arabic name.
                        if (currentlanguage.equals("en")) {
                            tvMerchantName.setText(items.getNameEn());
                        } else {
                            tvMerchantName.setText(items.getNameAr());
                        }
                        // Each id is turned into text with toString, so a null id in the reply
                        // throws here and leaves the later fields unset.
                        tvMerchantCode.setText(items.getMerchantId().toString());
                        tvUserCode.setText(items.getStaffId().toString());
                        tvWalletNumber.setText(items.getWalletId().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<SubMerchantInfoModel> call, Throwable t) {
                loadingimage.setVisibility(View.INVISIBLE);

                // An IOException marks a network-level failure; any other throwable, such as an
                // unreadable body, gets the conversion error code.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(SubMerchantInfoActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(SubMerchantInfoActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Both the wallet row and the logout button are routed here, and the view id picks the action.
     */
    @OnClick({R.id.btn_logout , R.id.lyWalletNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyWalletNumber:
                Intent intent = new Intent(this, TransferActivity.class);
                // Opens the transfer screen with "check" set to true and the wallet number as the
                // "id" extra; getText returns a CharSequence, so the CharSequence overload of
                // putExtra is used. Tapping before load finishes sends whatever text the layout
                // holds.
                intent.putExtra("check" , true);
                intent.putExtra("id" , tvWalletNumber.getText());
                startActivity(intent);
                break;
            case R.id.btn_logout:
                // Logout is confirmed first; the confirm dialog uses code 0, which reaches the
                // default branch of onClickPositiveButton.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes),
                        getString(R.string.no), this, 0);
                break;
        }
    }

    /**
     * 3, the code the no-connection dialog in onCreate is opened with, closes the dialog and
     * finishes every activity in the task. Other codes, such as 0 from the logout confirm dialog
     * and 1 from the error dialogs, are handled by BaseActivity.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int which) {
        switch (which) {
            case 3:
                CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
                finishAffinity();
                break;
            default:
                super.onClickPositiveButton(dialog, which);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_merchant_info);

        // Read before the request starts, because load sends this id.
        merchantId = getIntent().getStringExtra("id");


        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        getToken = merchantManager.getMerchant().getToken();

        initToolbar();

        // The drawable is picked by language before any data loads; every value other than "en"
        // takes the first branch.
        if(!currentlanguage.equals("en")){
            lyMerchantName.setBackground(getResources().getDrawable(R.drawable.rounded_gray_bg_en));
            lyMerchantId.setBackground(getResources().getDrawable(R.drawable.rounded_gray_bg_en));
            lyStaffCode.setBackground(getResources().getDrawable(R.drawable.rounded_gray_bg_en));
            lyWalletNumber.setBackground(getResources().getDrawable(R.drawable.rounded_gray_bg_en));
        } else {
            lyMerchantName.setBackground(getResources().getDrawable(R.drawable.rounded_gray_bg_ar));
            lyMerchantId.setBackground(getResources().getDrawable(R.drawable.rounded_gray_bg_ar));
            lyStaffCode.setBackground(getResources().getDrawable(R.drawable.rounded_gray_bg_ar));
            lyWalletNumber.setBackground(getResources().getDrawable(R.drawable.rounded_gray_bg_ar));
        }

        // This is the only place load is called, so an offline start shows the dialog and never
        // fetches the record.
        if (NetworkUtils.isNetworkConnected(SubMerchantInfoActivity.this)) {
            load();
        } else {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), SubMerchantInfoActivity.this, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog if it is still showing, so it is not left attached to a
        // window that is going away.
        if (Dialog != null && Dialog.isShowing()) {
            Dialog.dismiss();
        }
    }


}

/*
 * Runs the merchant home screen. onCreate binds the views, reads the token and language once,
 * fills the service grid and draws the Ramadan and competition areas from stored preferences
 * before any network reply arrives. When a connection exists, it then fetches the target text and
 * the competition state in the background. A refresh tap fetches the balance and a details tap
 * fetches the Ramadan contest; for those two replies, failed() chooses between an error dialog,
 * sign-out or success, and onFailure handles transport errors. onResume reloads the balance from
 * preferences each time the screen returns.
 */
package com.cyvatix.merchant.ui.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.RamadanWinnerParcelableModel;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.CompetitionPojo;
import com.cyvatix.merchant.data.remote.pojo.MainModel;
import com.cyvatix.merchant.data.remote.pojo.RamadanModel;
import com.cyvatix.merchant.data.remote.pojo.TargetModel;
import com.cyvatix.merchant.ui.activities.CreditCard.CreditCardActivity;
import com.cyvatix.merchant.ui.activities.bankAccount.RechargeOptionsActivity;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.ramadan.RamadanActivity;
import com.cyvatix.merchant.ui.adapter.GridAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.listeners.MainGridListener;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the balance, the grid of services (MainGridListener maps its cells), the target,
 * the competition bar and the Ramadan contest.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn_bank)
    ImageView btnBank;
    @BindView(R.id.toolbar_mainActivity)
    Toolbar toolbarMainActivity;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.balancelayout)
    ConstraintLayout balancelayout;
    @BindView(R.id.btn_pay_methods)
    Button btnPayMethods;
    @BindView(R.id.txt_target)
    TextView txtTarget;
    @BindView(R.id.ramadanlayout)
    ConstraintLayout ramadanlayout;
    @BindView(R.id.btn_refresh)
    ImageView btnRefresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_competition)
    TextView txtCompetition;
    @BindView(R.id.linear_competition)
    RelativeLayout linearCompetition;
    @BindView(R.id.competitionToolbar)
    ConstraintLayout competitionToolbar;

    private ApiInterface apiInterface;
    /**
     * Read once in onCreate and sent with every request, so a token that changes while this
     * activity lives is not picked up.
     */
    private String token, language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbarMainActivity);
        token = new MerchantManager(this).getMerchant().getToken();
        language = PreferencesHelper.getLanguage(this);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Titles and icons come from two resource arrays handed to GridAdapter; taps on cells go
        // to MainGridListener, which receives this activity.
        gridView.setAdapter(new GridAdapter(this, getResources().obtainTypedArray(R.array.main_grid_titles),
                getResources().obtainTypedArray(R.array.main_grid_icons)));
        gridView.setOnItemClickListener(new MainGridListener(this));

        // Both areas first show the last stored values, so the screen is drawn offline too;
        // loadCompetition later overwrites the bar and its stored copy.
        ramadanlayout.setVisibility(PreferencesHelper.isContest(this) ? View.VISIBLE : View.GONE);
        showCompetition(PreferencesHelper.isCompetitionWork(this), PreferencesHelper.getCompetitionText(this));
        // A launch extra marks the merchant as a contest winner; the header and body extras fill
        // the win dialog and are null when absent.
        if (getIntent().getBooleanExtra("isContestWinner", false)) {
            CustomAlertDialog.getInstance().showWinDialog(getIntent().getStringExtra("ContestWinnerHeader"),
                    getIntent().getStringExtra("ContestWinnerBody"), getString(R.string.ok), this, 1);
        }
        // Target and competition are requested only when connected at creation. Neither reports a
        // failure, so when offline the target text keeps whatever it had.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadTarget();
            loadCompetition();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a balance stored while this screen was hidden shows on
        // return.
        txtBalance.setText(PreferencesHelper.getBalance(this));
        ((GridAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * One handler for the listed views; it branches on the clicked view's id.
     */
    @OnClick({R.id.btn_logout, R.id.btn_pay_methods, R.id.btn_refresh, R.id.competitionToolbar, R.id.btn_ramadan_details, R.id.tvRechargeViaVisa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout only asks for confirmation here, with dialog id 0; the action taken on
                // yes lives elsewhere.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit),
                        getString(R.string.yes), getString(R.string.no), this, 0);
                break;
            case R.id.btn_pay_methods:
                startActivity(new Intent(this, RechargeOptionsActivity.class));
                break;
            case R.id.tvRechargeViaVisa:
                startActivity(new Intent(this, CreditCardActivity.class));
                break;
            case R.id.btn_refresh:
                refreshBalance();
                break;
            case R.id.btn_ramadan_details:
                loadRamadan();
                break;
        }
    }

    /**
     * The competition bar's own click: its message in full.
     */
    public void onClick() {
        // Shows whatever the bar currently holds: the stored text, or the latest server text set
        // by showCompetition.
        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.contest), txtCompetition.getText().toString(),
                getString(R.string.ok), this, 1);
    }

    /**
     * The only place that sets the bar's visibility and text, used for stored values in onCreate
     * and for fresh values in loadCompetition.
     */
    private void showCompetition(boolean shown, String text) {
        linearCompetition.setVisibility(shown ? View.VISIBLE : View.GONE);
        txtCompetition.setText(text);
    }

    /**
     * Returns true when the caller must stop. An HTTP error shows a generic error dialog, a false
     * status with code 102 signs the merchant out through Utils.unauthenticated, and any other
     * false status shows the server message. For example, HTTP 200 with status false and code 102
     * ends in sign-out and returns true, while HTTP 200 with status true shows nothing and returns
     * false. Callers pass false as the status when the body is null, so a false return also means
     * the body is non-null.
     */
    private boolean failed(Response<?> response, boolean status, int code, String msg) {
        if (!response.isSuccessful()) {
            CustomAlertDialog.getInstance().showErrDialog(this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
        } else if (!status && code == 102) {
            Utils.unauthenticated(this);
        } else if (!status) {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg, getString(R.string.close), this, 1);
        }
        return !response.isSuccessful() || !status;
    }

    private void onFailure(Throwable t) {
        progressBar.setVisibility(View.GONE);
        // Any IOException, such as a timeout or no route, counts as a network failure; every other
        // throwable is reported as a conversion issue.
        CustomAlertDialog.getInstance().showErrDialog(this,
                t instanceof IOException ? ErrorCodes.ERR_NETWORK_FAILURE : ErrorCodes.ERR_CONVERSION_ISSUE, 1);
    }

    private void refreshBalance() {
        // The bar is hidden again on both paths: in onResponse, and in onFailure through the
        // shared helper.
        progressBar.setVisibility(View.VISIBLE);
        apiInterface.viewUserInfo(token, language).enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                progressBar.setVisibility(View.GONE);
                MainModel body = response.body();
                // body is dereferenced only after failed() returns false, which requires body to
                // be non-null and its status true.
                if (!failed(response, body != null && body.isStatus(), body == null ? 0 : body.getCode(), body == null ? null : body.getMsg())) {
                    // Stored before it is displayed, so the next onResume shows the same value.
                    PreferencesHelper.setBalance(MainActivity.this, body.getData().getBalance());
                    txtBalance.setText(body.getData().getBalance());
                }
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                MainActivity.this.onFailure(t);
            }
        });
    }

    private void loadTarget() {
        apiInterface.getTarget(token, language).enqueue(new Callback<TargetModel>() {
            @Override
            public void onResponse(Call<TargetModel> call, Response<TargetModel> response) {
                TargetModel body = response.body();
                // Any error or false status leaves txtTarget unchanged, without a message.
                if (response.isSuccessful() && body != null && body.isStatus()) {
                    txtTarget.setText(body.getData().getMessage());
                }
            }

            @Override
            public void onFailure(Call<TargetModel> call, Throwable t) {
            }
        });
    }

    private void loadCompetition() {
        apiInterface.getCompetition(token, language).enqueue(new Callback<CompetitionPojo>() {
            @Override
            public void onResponse(Call<CompetitionPojo> call, Response<CompetitionPojo> response) {
                CompetitionPojo body = response.body();
                if (response.isSuccessful() && body != null && body.isStatus()) {
                    // Saved so that the next onCreate can draw the bar before this request
                    // returns.
                    PreferencesHelper.setCompetition_status(MainActivity.this, body.getData().getShow_sub_navbar());
                    PreferencesHelper.setCompetitionText(MainActivity.this, body.getData().getShow_sub_navbar_msg());
                    showCompetition(body.getData().getShow_sub_navbar(), body.getData().getShow_sub_navbar_msg());
                }
            }

            @Override
            public void onFailure(Call<CompetitionPojo> call, Throwable t) {
            }
        });
    }

    private void loadRamadan() {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface.ramadan(token, language).enqueue(new Callback<RamadanModel>() {
            @Override
            public void onResponse(Call<RamadanModel> call, Response<RamadanModel> response) {
                progressBar.setVisibility(View.GONE);
                RamadanModel body = response.body();
                if (!failed(response, body != null && body.isStatus(), body == null ? 0 : body.getCode(), body == null ? null : body.getMsg())) {
                    // Winners are copied into parcelable models to pass to RamadanActivity; a null
                    // winners list yields an empty list instead of an error.
                    List<RamadanWinnerParcelableModel> winners = new ArrayList<>();
                    if (body.getData().getWinners() != null) {
                        for (RamadanModel.Winner w : body.getData().getWinners()) {
                            RamadanWinnerParcelableModel winner = new RamadanWinnerParcelableModel();
                            winner.setName(w.getName());
                            winner.setArea(w.getArea());
                            winners.add(winner);
                        }
                    }
                    // The contest screen opens only after a successful reply; otherwise the
                    // dialogs from failed() or onFailure are shown instead.
                    RamadanActivity.start(MainActivity.this, body.getData().getName(), body.getData().getDescription(),
                            body.getData().getTerms(), winners);
                }
            }

            @Override
            public void onFailure(Call<RamadanModel> call, Throwable t) {
                MainActivity.this.onFailure(t);
            }
        });
    }
}

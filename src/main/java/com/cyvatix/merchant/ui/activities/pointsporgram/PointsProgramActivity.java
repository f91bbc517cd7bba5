/*
 * Shows a merchant's loyalty standing. On creation it reads the saved language and the merchant
 * token, then asks the server for consumption volume, points and past win history. The reply fills
 * two text fields, two circular indicators and a shared history list. From there the merchant can
 * ask to convert points to credit, open the history in a full-screen popup, go back or log out.
 * Every server or network failure ends in an alert dialog, and that dialog's buttons come back
 * through the DialogClickInterface callbacks, keyed by request code.
 */
package com.cyvatix.merchant.ui.activities.pointsporgram;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.LoyaltyVolumPojo;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.CustomItemClickListener;
import com.cyvatix.merchant.ui.adapter.VolumAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PointsProgramActivity extends BaseActivity implements DialogClickInterface {
    //some view vriables
    @BindView(R.id.tv_totalConsumption)
    TextView tv_totalConsumption;
    @BindView(R.id.tv_totalpoints)
    TextView tv_totalpoints;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * These rings have no bind annotation; initProgressIndcators looks them up with findViewById,
     * so they stay null until that method runs.
     */
    CircularProgressIndicator consumedProgress, pointsProgress;
    @BindView(R.id.btn_transfer_to_credit)
    Button btn_transfer_to_credit;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_historywin)
    Button btn_historywin;


    /**
     * Both are created afresh each time the history popup opens, and they point at views inside
     * the popup, not at the activity layout.
     */
    RecyclerView volumeRecycler;
    VolumAdapter volumAdapter;

    /**
     * This list is static, so it belongs to the class rather than to one screen. The volume reply
     * replaces the history entries here, and showPopUP hands this same list to the adapter.
     */
    public static ArrayList<LoyaltyVolumPojo.VolumEntity> volumEntities_data = new ArrayList<>();
    /**
     * Both values are read once in onCreate and sent with every request; the token is also passed
     * to logout.
     */
    private String currentlanguage, getToken;
    private MerchantManager merchantManager;
    /**
     * Holds whichever progress dialog was shown last; each request reassigns it, and that
     * request's callbacks dismiss it.
     */
    private ProgressDialog Dialog;
    PopupWindow popupWindow;
    View popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_program);
        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        // The token must be read before getProgramVolumData, which sends it straight away.
        getToken = merchantManager.getMerchant().getToken();
        initToolbar();
        // enqueue only schedules the call. Retrofit delivers the reply on the main thread after
        // onCreate returns, so the rings found on the next line exist by the time setProgress
        // runs.
        getProgramVolumData();
        initProgressIndcators();
    }

    /**
     * Fetches the volume summary with the token and language; the loading dialog stays up until
     * one of the two callbacks dismisses it.
     */
    private void getProgramVolumData() {
        Dialog = CustomProgressDialog.showProgressDialog(PointsProgramActivity.this, getString(R.string.loading));
        retrofit2.Call<LoyaltyVolumPojo> call = ApiClient.getClient().create(ApiInterface.class).GET_LOY_VOL(getToken, currentlanguage);
        call.enqueue(new retrofit2.Callback<LoyaltyVolumPojo>() {
            @Override
            public void onResponse(Call<LoyaltyVolumPojo> call, Response<LoyaltyVolumPojo> response) {
                Dialog.dismiss();
                // isSuccessful covers only the HTTP status; the body's status flag and code decide
                // what happens next.
                if (response.isSuccessful()) {
                    Boolean status = response.body().isStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status) {
                        //if the  stauts is ok then initalate the view layout
                        tv_totalConsumption.setText(response.body().getData().getVolume());
                        tv_totalpoints.setText(response.body().getData().getPoints());
                        tv_desc.setText(response.body().getMsg());
                        //set the circular progress
                        consumedProgress.setProgress(Double.parseDouble(response.body().getData().getVolume()), 30000);
                        pointsProgress.setProgress(Double.parseDouble(response.body().getData().getPoints()), 30);
                        //set the data of the hitory to be in the pop up window
                        volumEntities_data.clear();
                        if (response.body().getData().getHistory_win() != null && response.body().getData().getHistory_win().size() != 0) {
                            volumEntities_data.addAll(response.body().getData().getHistory_win());
                        }
                        //if merchant can create request to change then go action
                        if (response.body().getData().isCan_request_transfer_points()) {
                            btn_transfer_to_credit.setVisibility(View.VISIBLE);
                        }
                    } else if (code == 102) {
                        Utils.unauthenticated(PointsProgramActivity.this);
                    } else {
                        // Request code 0 means the dialog's positive button closes this screen
                        // through onClickPositiveButton; the error dialogs below use the same
                        // code.
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.info), msg + "", getString(R.string.close), PointsProgramActivity.this, 0);
                    }
                } else {
                    // Reached for a non-2xx HTTP reply, whatever the body holds.
                    CustomAlertDialog.getInstance().showErrDialog(PointsProgramActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 0);
                }
            }

            @Override
            public void onFailure(Call<LoyaltyVolumPojo> call, Throwable t) {
                Log.d("fail", t.toString());
                Dialog.dismiss();
                // An IOException marks a network problem such as no connection or a timeout. Any
                // other throwable, such as a body that cannot be parsed, is reported as a
                // conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PointsProgramActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 0);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PointsProgramActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 0);

                }
            }
        });
    }

    /**
     * Looks up both rings and gives each one a text adapter that puts a label above the numeric
     * value. For example, a points value of 12 renders as the total-points label, a newline, then
     * 12.0.
     */
    private void initProgressIndcators() {

        consumedProgress = findViewById(R.id.progress_consumed);
        pointsProgress = findViewById(R.id.progress_points);

        CircularProgressIndicator.ProgressTextAdapter consumedFormatter = new CircularProgressIndicator.ProgressTextAdapter() {
            @NonNull
            @Override
            public String formatText(double value) {
                return getString(R.string.total_consumption)+"\n" + String.valueOf(value);
            }
        };
        CircularProgressIndicator.ProgressTextAdapter pointsFormatter = new CircularProgressIndicator.ProgressTextAdapter() {
            @NonNull
            @Override
            public String formatText(double value) {
                return getString(R.string.total_points)+"\n"+value;
            }
        };
        consumedProgress.setProgressTextAdapter(consumedFormatter);
        pointsProgress.setProgressTextAdapter(pointsFormatter);
    }

    /**
     * One handler serves all four buttons; ButterKnife routes their clicks here and the view id
     * picks the action.
     */
    @OnClick({R.id.btn_logout, R.id.btn_transfer_to_credit, R.id.btn_back, R.id.btn_historywin})
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 1 marks this confirmation, so only its positive answer reaches
            // Utils.logout.
            case R.id.btn_logout:
                // to logot a merchant
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit),
                        getString(R.string.yes), getString(R.string.no), this, 1);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_transfer_to_credit:
                // if the merchant wants to change from volume to credit
                sendRequestToChangeToCredit();
                break;
            case R.id.btn_historywin:
                //show all the past requests to the merchant
                showPopUP();

                break;
        }
    }

    //initalate the toolbar
    private void initToolbar() {
        // The navigation arrow behaves the same as the back button.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.points_program);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    //send the request o change from volume of points to credit
    private void sendRequestToChangeToCredit() {
        // Sends the transfer request with the token, a fixed true flag and the language, and
        // reuses the shared loading dialog field.
        Dialog = CustomProgressDialog.showProgressDialog(PointsProgramActivity.this, getString(R.string.loading));
        retrofit2.Call<LoyaltyVolumPojo> call = ApiClient.getClient().create(ApiInterface.class).SEND_REQUEST_TO_TRANSFER_TO_CREDIT(getToken, true, currentlanguage);
        call.enqueue(new retrofit2.Callback<LoyaltyVolumPojo>() {
            @Override
            public void onResponse(Call<LoyaltyVolumPojo> call, Response<LoyaltyVolumPojo> response) {
                Dialog.dismiss();
                if (response.isSuccessful()) {
                    Boolean status = response.body().isStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status) {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.info), msg + "", getString(R.string.close), PointsProgramActivity.this, 0);
                        // INVISIBLE hides the button and stops its clicks while keeping its space
                        // in the layout.
                        btn_transfer_to_credit.setVisibility(View.INVISIBLE);
                    } else if (code == 102) {
                        Utils.unauthenticated(PointsProgramActivity.this);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.info), msg + "", getString(R.string.close), PointsProgramActivity.this, 0);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PointsProgramActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 0);
                }
            }

            @Override
            public void onFailure(Call<LoyaltyVolumPojo> call, Throwable t) {
                Log.d("fail", t.toString());
                Dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PointsProgramActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 0);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PointsProgramActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 0);

                }
            }
        });
    }

    /**
     * Code 0 comes from info and error dialogs; it dismisses the dialog and closes this screen.
     * Code 1 comes from the logout confirmation; it dismisses the dialog and logs out with the
     * stored token.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            finish();
        }
        if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);//this for cancel dialog
            Utils.logout(this, getToken);
        }
    }

    /**
     * For either code this only dismisses the dialog, and the screen stays open.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (requestCode == 1)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);//this for cancel dialog
    }


    /**
     * Inflates the history layout into a full-screen popup shown over the activity, then fills the
     * popup's list from the shared history list.
     */
    private void showPopUP() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.history_win_window, null);
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Animation);
        // Being focusable lets the popup take key events, so the back key goes to the popup before
        // it reaches the activity.
        popupWindow.setFocusable(true);
        popupWindow.update();

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        TextView tv_noRequests = popupView.findViewById(R.id.no_previosRequests);
        // Item clicks do nothing, because the listener body is empty.
        volumAdapter = new VolumAdapter(this, volumEntities_data, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {

            }
        });

        volumeRecycler = popupView.findViewById(R.id.volumeRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        volumeRecycler.setLayoutManager(layoutManager);
        volumeRecycler.setItemAnimator(new DefaultItemAnimator());
        volumeRecycler.setAdapter(volumAdapter);
        // With no history, the list is hidden and the empty-state text is shown instead; otherwise
        // the layout's own visibilities apply.
        if (volumEntities_data.size() == 0) {
            volumeRecycler.setVisibility(View.GONE);
            tv_noRequests.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecycleView() {
    }

}

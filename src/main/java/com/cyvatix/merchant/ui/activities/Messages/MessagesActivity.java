/*
 * Fetches the merchant's messages once, on creation, and shows them in a vertical list, or shows a
 * label when there are none. The language and token are read from local storage before the
 * request. The request is sent only when the network is connected; otherwise an info dialog opens
 * and no list appears. The Retrofit callback dismisses the progress dialog first and then picks
 * one outcome: HTTP error, success, code 102 passed to Utils.unauthenticated, or the server's
 * message shown in a dialog.
 */
package com.cyvatix.merchant.ui.activities.Messages;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.MessageCallModel;
import com.cyvatix.merchant.data.remote.pojo.MessageModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.MessagesAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the merchant's messages, text and date, as the messages call returns them. Dialog ids are
 * the ones BaseActivity handles: 0 confirms logout, 1 only closes.
 */
public class MessagesActivity extends BaseActivity {
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.recycler_messages)
    RecyclerView recyclerMessages;
    @BindView(R.id.txt_no_messages)
    TextView txtNoMessages;
    /**
     * Both are read in onCreate before getMessages, which sends them with the request.
     */
    String token, language;
    /**
     * The dialog is shown when the request starts and dismissed in both callbacks, so it closes
     * whatever the outcome.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        language = PreferencesHelper.getLanguage(this);
        token = new MerchantManager(this).getMerchant().getToken();
        initToolbar();
        // The layout manager is set before any adapter. A RecyclerView without one lays out no
        // rows.
        recyclerMessages.setLayoutManager(new LinearLayoutManager(this));
        if (NetworkUtils.isNetworkConnected(this)) {
            getMessages();
        } else {
            // Offline, no request is made, so txtNoMessages keeps whatever visibility the layout
            // gives it.
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), this, 1);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.messages);
            // The toolbar's up arrow behaves exactly like the back button.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    private void getMessages() {
        progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        // enqueue runs the request off the main thread. On Android, Retrofit delivers the
        // callbacks on the main thread, which is why they may touch views.
        Call<MessageCallModel> call = ApiClient.getClient().create(ApiInterface.class).GET_MERCHANT_MESSAGES_CALL(token, language);
        call.enqueue(new Callback<MessageCallModel>() {
            @Override
            public void onFailure(Call<MessageCallModel> call, Throwable t) {
                progressDialog.dismiss();
                // An IOException means the request failed on the network. Any other throwable,
                // such as a parsing failure, is reported as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(MessagesActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(MessagesActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }

            @Override
            public void onResponse(Call<MessageCallModel> call, Response<MessageCallModel> response) {
                progressDialog.dismiss();
                // This branch handles a non-2xx HTTP status, for which no body is parsed.
                if (!response.isSuccessful()) {
                    CustomAlertDialog.getInstance().showErrDialog(MessagesActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                } else if (response.body().isStatus()) {
                    List<MessageModel> messages = response.body().getData().getMessages();
                    // Null and empty both show the label. The adapter is set only when at least
                    // one message exists.
                    if (messages == null || messages.isEmpty()) {
                        txtNoMessages.setVisibility(View.VISIBLE);
                    } else {
                        // The item click listener is empty, so tapping a message does nothing.
                        recyclerMessages.setAdapter(new MessagesAdapter(MessagesActivity.this, messages, (v, position) -> {
                        }));
                    }
                } else if (response.body().getCode() == 102) {
                    Utils.unauthenticated(MessagesActivity.this);
                } else {
                    // Prefixing the empty string turns a null message into the text "null" instead
                    // of failing.
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + response.body().getMsg(), getString(R.string.close), MessagesActivity.this, 1);
                }
            }
        });
    }

    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        // Id 0 makes BaseActivity's positive button log out.
        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
    }
}

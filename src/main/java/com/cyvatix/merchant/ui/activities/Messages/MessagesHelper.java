package com.cyvatix.merchant.ui.activities.Messages;

import android.content.Context;

import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.ReadMessageCall;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks the merchant's messages read on the server and, once it agrees, clears the unread count
 * that the main grid's badge shows. A failed call leaves the count as it was.
 */
public class MessagesHelper {
    private Context context;

    public MessagesHelper(Context context) {
        this.context = context;
    }

    public void MakeMessagesRead() {
        String token = new MerchantManager(context).getMerchant().getToken();
        ApiClient.getClient().create(ApiInterface.class).MAKE_MESSAGES_READ_CALL(token, PreferencesHelper.getLanguage(context)).enqueue(new Callback<ReadMessageCall>() {
            @Override
            public void onResponse(Call<ReadMessageCall> call, Response<ReadMessageCall> response) {
                if (response.isSuccessful() && response.body().isStatus()) {
                    LoginActivity.MESSAGE_NUMBER_INT = 0;
                }
            }

            @Override
            public void onFailure(Call<ReadMessageCall> call, Throwable t) {
            }
        });
    }
}

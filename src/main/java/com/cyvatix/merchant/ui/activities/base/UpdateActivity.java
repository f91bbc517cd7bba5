package com.cyvatix.merchant.ui.activities.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;

import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.database.DatabaseInterface;
import com.cyvatix.merchant.data.local.database.DatabaseRequest;
import com.cyvatix.merchant.util.Constants;

/**
 * Opened by AppController when the socket announces a newer catalog: it downloads the catalog
 * while a spinner shows, then returns to the screen below. Constants.onUpdate holds while it runs.
 */
public class UpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        DatabaseRequest.checkUpdate(null, this, new DatabaseInterface() {
            @Override
            public void onStart() {
                Constants.onUpdate = true;
            }

            @Override
            public void onSuccess(@NonNull Boolean data) {
                Constants.onUpdate = false;
                finish();
            }

            @Override
            public void onError(@NonNull Throwable error) {
                Constants.onUpdate = false;
                finish();
            }
        }, new MerchantManager(this).getMerchant().getToken());
    }
}

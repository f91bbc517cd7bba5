package com.cyvatix.merchant.data.local.database;

import android.support.annotation.NonNull;

/**
 * Progress of a catalog update started by DatabaseRequest.checkUpdate.
 */
public interface DatabaseInterface {
    void onStart();

    void onSuccess(@NonNull Boolean data);

    void onError(@NonNull Throwable error);
}

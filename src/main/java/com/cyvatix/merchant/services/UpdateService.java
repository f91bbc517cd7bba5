/*
 * A bound Android service whose onBind hands out a LocalBinder. A client in the same process calls
 * getService() on that binder to reach this instance directly and install an UpdateCallBack.
 * onCreate and onUnbind only log before deferring to the base class.
 */
package com.cyvatix.merchant.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class UpdateService extends Service {
    static final String TAG = UpdateService.class.getSimpleName();
    private final IBinder binder = new LocalBinder();
    private UpdateCallBack updateCallBack;

    public UpdateCallBack getUpdateCallBack() {
        return updateCallBack;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate()");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    public void setUpdateCallBack(UpdateCallBack updateCallBack) {
        this.updateCallBack = updateCallBack;
    }

    public interface UpdateCallBack {
        void onCheckLastUpdate(Object... args);
    }

    /**
     * An inner, non-static class, so getService() returns the enclosing service instance; this
     * direct reference works only for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }
}

/*
 * Base for the query loaders. It caches the last delivered result, hands it back on restart, and
 * reloads when content changed or nothing is cached.
 */
package com.cyvatix.merchant.data.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.cyvatix.merchant.data.local.database.DatabaseHelper;

public abstract class AbstractQueryLoader<T> extends AsyncTaskLoader<T> {

    protected T result;

    public AbstractQueryLoader(Context context) {
        super(context);
        DatabaseHelper.getInstance(context);
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
    }

    @Override public void deliverResult(T data) {
        if (isReset()) {
            return;
        }

        result = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        // A null result, which several subclasses return for an empty query, triggers a new load
        // on every start.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}

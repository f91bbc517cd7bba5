/*
 * Decides whether the local service catalog needs a refresh by comparing a server version string
 * with the one saved in shared preferences. When they differ, it downloads the whole catalog and
 * rewrites it. The four-argument checkUpdate calls the two-argument one, reports onStart and
 * queues the request. Its response callback then runs fill inside one transaction, saves the new
 * version and reports onSuccess. The version is saved only after fill commits, so a failed or
 * rejected download leaves the old version stored and the next check tries again.
 */
package com.cyvatix.merchant.data.local.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.DatabaseModel;
import com.cyvatix.merchant.util.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the local catalog at the server's database version: the stored version goes under
 * Constants.DB_VERSION, and a different version refills the tables from payment/getDatabase.
 */
public class DatabaseRequest {

    /**
     * True when lastUpdate differs from the version of the stored catalog.
     */
    public static boolean checkUpdate(String lastUpdate, Context context) {
        // A null lastUpdate always counts as a change. A missing stored version counts as a change
        // for any non-null lastUpdate, so the first check after install downloads. Example: stored
        // "7" and lastUpdate "7" give false, while lastUpdate "8" gives true.
        return lastUpdate == null || !lastUpdate.equals(getPref(context).getString(Constants.DB_VERSION, null));
    }

    /**
     * Returns false when the catalog is already at dbVersion. Otherwise it starts the download,
     * returns true and reports through databaseInterface.
     */
    public static boolean checkUpdate(String dbVersion, Activity activity, DatabaseInterface databaseInterface, String token) {
        // When nothing is started, no DatabaseInterface method is called at all.
        if (!checkUpdate(dbVersion, activity)) {
            return false;
        }
        // The callback keeps only the application context, so the activity is not held while the
        // request is in flight.
        final Context context = activity.getApplicationContext();
        // onStart runs on the caller's thread before the request is queued, so it always comes
        // before onSuccess or onError.
        databaseInterface.onStart();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Responses arrive on the main thread through ApiClient's callback executor, so fill and
        // the preference write run there too.
        apiInterface.providers(token).enqueue(new Callback<DatabaseModel>() {
            @Override
            public void onResponse(Call<DatabaseModel> call, Response<DatabaseModel> response) {
                DatabaseModel body = response.body();
                // A reply is usable only with a 2xx code, a parsed body, status true and a data
                // block. Any other reply reports onError and leaves the tables and the stored
                // version untouched.
                if (!response.isSuccessful() || body == null || !body.isStatus() || body.getData() == null) {
                    // Without a body, the HTTP reason phrase becomes the message; with one, the
                    // server's msg is used.
                    databaseInterface.onError(new IllegalStateException(body == null ? response.message() : body.getMsg()));
                    return;
                }
                // insertOrThrow raises SQLException, a RuntimeException, for a row it cannot
                // insert, such as a repeated id. fill's transaction is then rolled back, so the
                // old rows are kept and no version is saved.
                try {
                    fill(DatabaseHelper.getInstance(context).getWritableDatabase(), body.getData());
                } catch (RuntimeException e) {
                    databaseInterface.onError(e);
                    return;
                }
                // Falls back to the requested dbVersion when the reply carries no version block,
                // so the same check will not download again.
                String version = body.getData().getVersion() != null ? body.getData().getVersion().getDatabase() : dbVersion;
                // apply writes to disk in the background but updates the in-memory value at once,
                // so a checkUpdate right after this sees the new version.
                getPref(context).edit().putString(Constants.DB_VERSION, version).apply();
                databaseInterface.onSuccess(true);
            }

            @Override
            public void onFailure(Call<DatabaseModel> call, Throwable t) {
                // Network and parsing failures arrive here; the tables and the stored version are
                // unchanged.
                databaseInterface.onError(t);
            }
        });
        // True only means the download was started, not that it succeeded.
        return true;
    }

    /**
     * Replaces the whole catalog in one transaction: every table is emptied, then each non-null
     * list is inserted row by row. A null list leaves its table empty; it does not keep the old
     * rows.
     */
    private static void fill(SQLiteDatabase db, DatabaseModel.DataEntity data) {
        db.beginTransaction();
        try {
            for (String table : DatabaseHelper.TABLES) {
                // Clearing all four tables first makes the new catalog a full replacement, so rows
                // missing from the reply disappear.
                db.delete(table, null, null);
            }
            if (data.getServiceProviderCategories() != null) {
                for (DatabaseModel.ServiceProviderCategoriesEntity c : data.getServiceProviderCategories()) {
                    ContentValues values = new ContentValues();
                    values.put("id", c.getId());
                    values.put("name_ar", c.getNameAr());
                    values.put("name_en", c.getNameEn());
                    values.put("icon", c.getIcon());
                    values.put("sort_by", c.getSortBy());
                    db.insertOrThrow("service_provider_categories", null, values);
                }
            }
            if (data.getServiceProviders() != null) {
                for (DatabaseModel.ServiceProvidersEntity p : data.getServiceProviders()) {
                    ContentValues values = new ContentValues();
                    values.put("id", p.getId());
                    values.put("service_provider_category_id", p.getServiceProviderCategoryId());
                    values.put("name_ar", p.getNameAr());
                    values.put("name_en", p.getNameEn());
                    // Providers arrive with a logo field, which is stored in the icon column.
                    values.put("icon", p.getLogo());
                    values.put("sort_by", p.getSortBy());
                    db.insertOrThrow("service_providers", null, values);
                }
            }
            if (data.getServices() != null) {
                for (DatabaseModel.ServicesEntity s : data.getServices()) {
                    ContentValues values = new ContentValues();
                    values.put("id", s.getId());
                    values.put("type", s.getType());
                    values.put("service_provider_id", s.getServiceProviderId());
                    values.put("name_ar", s.getNameAr());
                    values.put("name_en", s.getNameEn());
                    values.put("request_amount_input", s.getRequestAmountInput());
                    values.put("icon", s.getIcon());
                    values.put("correlation", s.getCorrelation());
                    values.put("sort_by", s.getSortBy());
                    values.put("remarks_ar", s.getRemarks_ar());
                    values.put("remarks_en", s.getRemarks_en());
                    db.insertOrThrow("services", null, values);
                }
            }
            if (data.getServiceParameters() != null) {
                for (DatabaseModel.ServiceParametersEntity p : data.getServiceParameters()) {
                    ContentValues values = new ContentValues();
                    values.put("id", p.getId());
                    values.put("service_type", p.getServiceType());
                    values.put("payment_service_id", p.getPaymentServiceId());
                    values.put("name_ar", p.getNameAr());
                    values.put("name_en", p.getNameEn());
                    values.put("position", p.getPosition());
                    values.put("required", p.getRequired());
                    values.put("type", p.getType());
                    values.put("is_client_id", p.getIsClientId());
                    values.put("default_value", p.getDefaultValue());
                    values.put("inquiry_id", p.getInquiryId());
                    values.put("min_length", p.getMinLength());
                    values.put("max_length", p.getMaxLength());
                    values.put("contact_picker", p.getContact_picker());
                    values.put("multiple", p.getMultiple());
                    values.put("var_name", p.getVar_name());
                    db.insertOrThrow("service_parameters", null, values);
                }
            }
            // Without this call, endTransaction rolls back both the deletes and the inserts, so an
            // exception anywhere above restores the previous catalog.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reading and writing the version both use this one preference file, so they always see the
     * same value.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE);
    }
}

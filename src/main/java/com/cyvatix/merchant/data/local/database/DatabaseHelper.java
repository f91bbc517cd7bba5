/*
 * Keeps the app-wide SQLite catalog of service categories, providers, services and their input
 * parameters behind one lazily created helper. onCreate builds the four tables, and onUpgrade
 * drops all of them and builds them again. get_category_id finds a service's category, and
 * getServiceNumber finds a provider's single service. DatabaseRequest clears and fills the same
 * tables by name, walking TABLES, so the names here and the names there must agree.
 */
package com.cyvatix.merchant.data.local.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The local service catalog. The loaders read rows by column index, so the column order of each
 * table below is part of its contract.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "merchant.db";
    /**
     * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade, which throws away every
     * stored row rather than migrating it.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * onUpgrade drops the tables and DatabaseRequest.fill clears them in this order. A new table
     * must be added here as well as in onCreate, or it survives both.
     */
    static final String[] TABLES = {"service_provider_categories", "service_providers", "services", "service_parameters"};

    private static DatabaseHelper instance;

    /**
     * Synchronized so that two threads calling at once cannot each build a helper. Later calls
     * return the first instance, whatever context they pass.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the static field never
            // holds an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column carries NOT NULL or a foreign key, so rows that point at a missing category,
        // provider or service are still accepted.
        db.execSQL("CREATE TABLE service_provider_categories (id INTEGER PRIMARY KEY, name_ar TEXT, name_en TEXT, icon TEXT, sort_by INTEGER)");
        db.execSQL("CREATE TABLE service_providers (id INTEGER PRIMARY KEY, service_provider_category_id INTEGER, name_ar TEXT, name_en TEXT, icon TEXT, sort_by INTEGER)");
        db.execSQL("CREATE TABLE services (id INTEGER PRIMARY KEY, type TEXT, service_provider_id INTEGER, name_ar TEXT, name_en TEXT, request_amount_input TEXT, icon TEXT, correlation TEXT, sort_by INTEGER, remarks_ar TEXT, remarks_en TEXT)");
        db.execSQL("CREATE TABLE service_parameters (id INTEGER PRIMARY KEY, service_type TEXT, payment_service_id INTEGER, name_ar TEXT, name_en TEXT, position INTEGER, required TEXT, type TEXT, is_client_id TEXT, default_value TEXT, inquiry_id INTEGER, min_length INTEGER, max_length INTEGER, contact_picker TEXT, multiple TEXT, var_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops each table listed in TABLES; a table created in onCreate but missing from TABLES
        // would make the CREATE below fail because it already exists.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * The category of a service through its provider, or 0 when the service is unknown.
     */
    public int get_category_id(int serviceId) {
        // The inner join drops services whose provider row is absent, so such a service also
        // yields 0, the same as an unknown id.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT service_providers.service_provider_category_id FROM services JOIN service_providers ON services.service_provider_id = service_providers.id WHERE services.id = ?",
                new String[]{String.valueOf(serviceId)});
        try {
            // At most one row can match, because both ids are primary keys, so only the first row
            // is read.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Index 0 is "1" when the provider has exactly one service, and then indexes 1 on hold that
     * service's columns in table order; otherwise the list holds "0" alone.
     */
    public ArrayList<String> getServiceNumber(int providerId) {
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM services WHERE service_provider_id = ?",
                new String[]{String.valueOf(providerId)});
        try {
            // getCount runs the whole query, so a provider with 0 services, or with 2 or more,
            // takes the "0" branch. For a single service the list has 12 entries: the flag plus
            // the 11 columns of services. getString turns integer columns into text and SQL NULL
            // into null.
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                result.add("1");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    result.add(cursor.getString(i));
                }
            } else {
                result.add("0");
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}

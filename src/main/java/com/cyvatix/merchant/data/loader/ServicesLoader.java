/*
 * Lists the services of one provider from the services table in sort_by order. Each row is mapped
 * into a Services object on the loader's background thread.
 */
package com.cyvatix.merchant.data.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.entities.Services;

import java.util.ArrayList;
import java.util.List;

public class ServicesLoader extends AbstractQueryLoader<List<Services>> {
    private int ServiceProvidersID;

    public ServicesLoader(Context context, int ServiceProvidersID) {
        super(context);
        this.ServiceProvidersID = ServiceProvidersID;
    }

    @Override
    public List<Services> loadInBackground() {
        SQLiteDatabase db = DatabaseHelper.getInstance(getContext()).getReadableDatabase();
        List<Services> servicesArrayList = null;
        Cursor cursor = null;
        // ServiceProvidersID is an int, written in as a quoted literal. Because of SELECT *, the
        // indices below follow the table's column order.
        String ServicesQuery = "SELECT * FROM services WHERE service_provider_id = '"+this.ServiceProvidersID+"' ORDER BY sort_by ASC";

        try {
            cursor = db.rawQuery(ServicesQuery, null);
            // moveToFirst is false for an empty result, so the list is never created. Null is
            // returned, and the base loader queries again on each start.
            if (cursor != null && cursor.moveToFirst()) {
                servicesArrayList = new ArrayList<>();
                do {
                    Services services = new Services();
                    services.set_id(cursor.getInt(0));
                    services.setType(cursor.getString(1));
                    services.set_serviceProviderId(cursor.getInt(2));
                    services.set_nameAr(cursor.getString(3));
                    services.set_nameEn(cursor.getString(4));
                    services.set_requestAmountInput(cursor.getString(5));
                    services.set_icon(cursor.getString(6));
                    // Only columns 0 to 7 are read; any later column is ignored.
                    services.setCorrelation(cursor.getString(7));

                    servicesArrayList.add(services);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return servicesArrayList;
    }
}

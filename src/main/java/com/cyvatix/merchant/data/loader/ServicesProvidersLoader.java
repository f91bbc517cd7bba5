/*
 * Lists the service providers of one category from service_providers in sort_by order. Rows are
 * mapped by column position into ServicesProviders on the loader's background thread.
 */
package com.cyvatix.merchant.data.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.entities.ServicesProviders;

import java.util.ArrayList;
import java.util.List;

public class ServicesProvidersLoader extends AbstractQueryLoader<List<ServicesProviders>> {
    public Context _context;
    private int CatID;

    public ServicesProvidersLoader(Context context, int CatID) {
        super(context);
        this.CatID = CatID;
        this._context = context;
    }

    @Override
    public List<ServicesProviders> loadInBackground() {
        SQLiteDatabase db = DatabaseHelper.getInstance(getContext()).getReadableDatabase();
        List<ServicesProviders> servicesProvidersArrayList = null;
        Cursor cursor = null;
        // CatID is an int, written in as a quoted literal. A category with no providers yields no
        // rows.
        String ProvidersQuery = "SELECT * FROM service_providers WHERE service_provider_category_id ='" + CatID + "' ORDER BY sort_by ASC";

        try {
            cursor = db.rawQuery(ProvidersQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                servicesProvidersArrayList = new ArrayList<>();
                do {
                    ServicesProviders servicesProviders = new ServicesProviders();
                    // SELECT * maps by position: 0 is the id, 1 the category id, 2 and 3 the two
                    // names and 4 the icon. Columns after index 4 are not read.
                    servicesProviders.set_id(cursor.getInt(0));
                    servicesProviders.set_serviceProviderCategoryId(cursor.getInt(1));
                    servicesProviders.set_nameAr(cursor.getString(2));
                    servicesProviders.set_nameEn(cursor.getString(3));
                    servicesProviders.set_icon(cursor.getString(4));

                    servicesProvidersArrayList.add(servicesProviders);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Null rather than an empty list when nothing matched, which makes the base loader reload
        // on each start.
        return servicesProvidersArrayList;
    }
}

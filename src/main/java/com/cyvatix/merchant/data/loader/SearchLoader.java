/*
 * Finds services together with their provider, either by one service id or by text matched against
 * the name_en and name_ar columns. The constructor used fixes the mode through searchById.
 * loadInBackground picks the matching query, maps each row into a Search object and closes the
 * cursor in finally.
 */
package com.cyvatix.merchant.data.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.entities.Search;

import java.util.ArrayList;
import java.util.List;

public class SearchLoader extends AbstractQueryLoader<List<Search>> {
    /**
     * True from the id constructor, false from the text one. The other mode's field keeps its
     * default value.
     */
    private boolean searchById;
    private String serviceName;
    private int ID;

    public SearchLoader(Context context, int id) {
        super(context);
        this.ID = id;
        this.searchById = true;
    }

    public SearchLoader(Context context, String serviceName) {
        super(context);
        this.serviceName = serviceName;
        this.searchById = false;
    }

    @Override
    public List<Search> loadInBackground() {
        SQLiteDatabase db = DatabaseHelper.getInstance(getContext()).getReadableDatabase();
        // Starts empty, so no matches give an empty list rather than null. A hit replaces it with
        // a new list.
        List<Search> SearchArrayList = new ArrayList<>();
        Cursor cursor = null;
        String query;
        String[] args;

        try {
            if (searchById) {
                // Matches only rows whose services.id equals ID. The join drops a service whose
                // provider row is missing.
                query = "SELECT services.id, services.type, services.name_ar, services.name_en, services.icon, service_providers.id, service_providers.name_ar, service_providers.name_en, services.correlation FROM services JOIN service_providers ON services.service_provider_id =  service_providers.id  WHERE services.id = '"+ID+"' ORDER BY services.id ASC" ;
                args = null;
            } else {
                // the search text is bound as a parameter rather than concatenated into the SQL
                query = "SELECT services.id, services.type, services.name_ar, services.name_en, services.icon, service_providers.id, service_providers.name_ar, service_providers.name_en, services.correlation FROM services JOIN service_providers ON services.service_provider_id =  service_providers.id  WHERE (services.name_en||' '||service_providers.name_en) LIKE ('%' || ? || '%') OR (services.name_ar||' '||service_providers.name_ar) LIKE ('%' || ? || '%') ORDER BY services.id ASC" ;
                // Each side joins the service name, a space and the provider name, so "ge Al"
                // matches service "Recharge" of provider "Alpha". String.valueOf turns a null
                // serviceName into the text "null".
                args = new String[]{String.valueOf(serviceName), String.valueOf(serviceName)};
            }

            cursor = db.rawQuery(query, args);
            if (cursor != null && cursor.moveToFirst()) {
                SearchArrayList = new ArrayList<>();
                do {
                    Search search = new Search();
                    search.setServiceId(cursor.getInt(0));
                    search.setType(cursor.getString(1));
                    search.setServiceNameAr(cursor.getString(2));
                    search.setServiceNameEn(cursor.getString(3));
                    search.setIcon(cursor.getString(4));
                    search.setProviderId(cursor.getInt(5));
                    search.setProviderNameAr(cursor.getString(6));
                    search.setProviderNameEn(cursor.getString(7));
                    // The indices follow the explicit SELECT list, not table order.
                    search.setCorrelation(cursor.getString(8));

                    SearchArrayList.add(search);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return SearchArrayList;
    }
}

/*
 * Reads every row of service_provider_categories in sort_by order into Categories objects, on the
 * loader's background thread.
 */
package com.cyvatix.merchant.data.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.entities.Categories;

import java.util.ArrayList;
import java.util.List;

public class CategoryLoader extends AbstractQueryLoader<List<Categories>> {
    public Context _context;

    public CategoryLoader(Context context) {
        super(context);
        _context = context;
    }

    @Override
    public List<Categories> loadInBackground() {
        SQLiteDatabase db = DatabaseHelper.getInstance(getContext()).getReadableDatabase();

        List<Categories> CategoryArrayList = null;
        Cursor cursor = null;
        String CategoryQuery = "SELECT * FROM service_provider_categories ORDER BY sort_by ASC ";

        try {
            // SELECT * maps columns by position, so indices 0 to 3 follow the table's column
            // order.
            cursor = db.rawQuery(CategoryQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                CategoryArrayList = new ArrayList<>();
                do {
                    Categories category = new Categories();
                    // The id is read as text and parsed. A null or non-numeric value throws
                    // NumberFormatException, and finally still closes the cursor.
                    category.set_id(Integer.parseInt(cursor.getString(0)));
                    category.set_nameAr(cursor.getString(1));
                    category.set_nameEn(cursor.getString(2));
                    category.set_icon(cursor.getString(3));
                    CategoryArrayList.add(category);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null, not an empty list, when the table has no rows, so the base loader queries again on
        // each start.
        return CategoryArrayList;
    }
}

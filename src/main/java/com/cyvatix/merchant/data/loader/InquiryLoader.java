/*
 * Loads the inquiry input fields of one payment service. Each service_parameters row is joined
 * with its service, provider and category, so names, icons and remarks come back with it. Rows
 * whose service_type is 'inquiry' or 'inquire' match, sorted by position. They are mapped by
 * column index into ServicesParameters on the loader's background thread, and the cursor is closed
 * in finally.
 */
package com.cyvatix.merchant.data.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.entities.ServicesParameters;

import java.util.ArrayList;
import java.util.List;

public class InquiryLoader extends AbstractQueryLoader<List<ServicesParameters>> {
    public Context context;
    private int ServiceID;

    public InquiryLoader(Context context, int ServiceID) {
        super(context);
        this.ServiceID = ServiceID;
        this.context = context;
    }

    @Override
    public List<ServicesParameters> loadInBackground() {
        SQLiteDatabase db = DatabaseHelper.getInstance(getContext()).getReadableDatabase();
        List<ServicesParameters> servicesParameterArrayList = null;
        Cursor cursor = null;
        // ServiceID is an int, so it enters the SQL as a plain number. The INNER JOINs drop any
        // parameter whose service, provider or category row is missing.
        String ServicesQuery = "SELECT service_parameters.*,services.name_ar as service_name_ar,services.name_en as service_name_en,services.icon as service_icon,service_providers.name_ar as provider_name_ar,service_providers.name_en as provider_name_en,service_provider_categories.name_ar as category_name_ar,service_provider_categories.name_en as category_name_en,services.request_amount_input, service_parameters.multiple, services.remarks_ar, services.remarks_en from service_parameters\n" +
                "INNER JOIN services ON service_parameters.payment_service_id = services.id\n" +
                "INNER JOIN service_providers ON services.service_provider_id = service_providers.id\n" +
                "INNER JOIN service_provider_categories ON service_providers.service_provider_category_id = service_provider_categories.id\n" +
                "WHERE service_parameters.payment_service_id = " + this.ServiceID + " AND service_parameters.service_type IN('inquiry','inquire') ORDER BY position ASC ";

        try {
            cursor = db.rawQuery(ServicesQuery, null);
            // With no matching rows the list is never created and stays null, which the base
            // loader treats as no result.
            if (cursor != null && cursor.moveToFirst()) {
                servicesParameterArrayList = new ArrayList<>();
                do {
                    ServicesParameters servicesParameters = new ServicesParameters();
                    // Indices 0 to 15 come from service_parameters.* in table order. The aliased
                    // columns follow from index 16 on.
                    servicesParameters.set_id(cursor.getInt(0));
                    servicesParameters.set_serviceType(cursor.getString(1));
                    servicesParameters.set_paymentServiceId(cursor.getInt(2));
                    servicesParameters.set_nameAr(cursor.getString(3));
                    servicesParameters.set_nameEn(cursor.getString(4));
                    servicesParameters.set_position(cursor.getInt(5));
                    // The required, is-client-id, contact-picker and multiple values are kept as
                    // raw strings; no conversion happens here.
                    servicesParameters.set_required(cursor.getString(6));
                    servicesParameters.set_type(cursor.getString(7));
                    servicesParameters.set_isClientId(cursor.getString(8));
                    servicesParameters.set_defaultValue(cursor.getString(9));
                    // getInt returns 0 for a NULL column, so a missing inquiry id or length reads
                    // as 0.
                    servicesParameters.setInquiry_id(cursor.getInt(10));
                    servicesParameters.set_minLength(cursor.getInt(11));
                    servicesParameters.set_maxLength(cursor.getInt(12));
                    servicesParameters.set_contact_picker(cursor.getString(13));
                    servicesParameters.setMultiple(cursor.getString(14));
                    servicesParameters.set_param_name(cursor.getString(15));
                    servicesParameters.set_serviceNameAr(cursor.getString(16));
                    servicesParameters.set_serviceNameEn(cursor.getString(17));
                    servicesParameters.set_serviceIcon(cursor.getString(18));
                    servicesParameters.set_providerNameAr(cursor.getString(19));
                    servicesParameters.set_providerNameEn(cursor.getString(20));
                    servicesParameters.set_categoryNameAr(cursor.getString(21));
                    servicesParameters.set_categoryNameEn(cursor.getString(22));
                    servicesParameters.set_requestAmountInput(cursor.getString(23));
                    // Index 24, the repeated service_parameters.multiple, is not read. Indices 25
                    // and 26 are services.remarks_ar and remarks_en.
                    servicesParameters.setRemarks_ar(cursor.getString(25));
                    servicesParameters.setRemarks_en(cursor.getString(26));

                    servicesParameterArrayList.add(servicesParameters);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return servicesParameterArrayList;
    }
}

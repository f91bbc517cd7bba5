/*
 * Lists ServicesParameters names in a ListView-style widget, using the language stored in
 * preferences to choose between the En and Ar names. It inflates the row_services layout but binds
 * only its name text, and it recycles rows through a ViewHolder kept in the view's tag. setData
 * swaps the list and triggers a refresh.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.entities.ServicesParameters;

import java.util.List;
import java.util.Locale;

public class ServicesParametersAdapter extends BaseAdapter implements Filterable {

    public static class ViewHolder {
        TextView nameText;
    }

    private int mCatID;
    private CharSequence mSearchText = "";

    private List<ServicesParameters> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private String currentlanguage;

    public ServicesParametersAdapter(Context context, List<ServicesParameters> list) {
        this.mContext = context;

        mInflater = LayoutInflater.from(mContext);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem assumes the widget asks only for positions
        // below this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ServicesParameters getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // New rows are inflated against the parent without being attached, so the layout's own
        // parameters apply. Recycled rows reuse their tagged holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_services, parent, false);

            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.txtName);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ServicesParameters item = getItem(position);

        if (item != null) {

            currentlanguage = PreferencesHelper.getLanguage(mContext);
            if (currentlanguage.equals("en")) {
                holder.nameText.setText(item.get_nameEn());
            } else {
                holder.nameText.setText(item.get_nameAr());
            }

            String searchString = mSearchText.toString();
            // Matching ignores case under Locale.US because both strings are lower-cased before
            // indexOf. The empty initial search text matches at index 0.
            String strText = holder.nameText.getText().toString();
            int fIndex = strText.toLowerCase(Locale.US).indexOf(searchString.toLowerCase(Locale.US));
            int fLength = searchString.length();

            // no highlight span is applied to the match
            if (fIndex != -1) {
                SpannableString spannable = new SpannableString(strText);

                holder.nameText.setText(spannable);

            } else {
                holder.nameText.setText(strText);

            }
        }

        return convertView;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show
     * after the next notify.
     */
    public void setData(List<ServicesParameters> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {

        return null;
    }
}

/*
 * Backs a ListView-style widget with a list of Services, recycling row views through a ViewHolder
 * stored in each view's tag. Every getView call reads the language and font-size preferences
 * again, writes the localized name, picks an icon source by network state and applies the size. A
 * changed setting therefore shows on the next redraw. setData replaces the list and asks the
 * widget to refresh, and a null list is shown as empty.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.entities.Services;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.imageLoader.ImageLoader;

import java.util.List;
import java.util.Locale;

public class ServicesAdapter extends BaseAdapter implements Filterable {

    public static class ViewHolder {
        TextView nameText;
        ImageView iconView;
    }

    private int mCatID;
    /**
     * Search text used when rebuilding the name. It starts empty, and an empty string is found at
     * index 0 of every name.
     */
    private CharSequence mSearchText = "";

    private List<Services> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private String currentlanguage;

    public ServicesAdapter(Context context, List<Services> list) {
        new ImageLoader(this.mContext);
        this.mContext = context;

        mInflater = LayoutInflater.from(mContext);
        this.mList = list;
    }

    /**
     * Uses the same size rules as the other adapters. Preference index 0, 1 or 2 picks small,
     * medium or large. The raw M_ values apply up to API 19, and the D_ values divided by density
     * apply above it. Other indices leave the size at 0.
     */
    private void font(TextView tvName) {


        String currentApiVersion = Build.VERSION.RELEASE;
        int currentSdkVersion = Build.VERSION.SDK_INT;

        int f = PreferencesHelper.getFont(mContext);
        float font = 0;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        float scaleFactor = mContext.getResources().getDisplayMetrics().density;
        if (currentSdkVersion <= 19) {
            //4.4 ,kitekat
            switch (f) {
                case 0:
                    font = Font.getM_small(mContext);
                    break;
                case 1:
                    font = Font.getM_meduim(mContext);
                    break;
                case 2:

                    font = Font.getM_large(mContext);
                    break;
            }
        } else {
            // higher than kitkat

            switch (f) {
                case 0:
                    font = Font.getD_small(mContext) / scaleFactor;

                    break;
                case 1:
                    font = Font.getD_meduim(mContext) / scaleFactor;
                    break;
                case 2:

                    font = Font.getD_large(mContext) / scaleFactor;
                    break;
            }
        }


        tvName.setTextSize(font);

    }

    @Override
    public int getCount() {
        // Reports zero rows when no list has been given, so the widget can be created before data
        // arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Services getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a fresh view pays for inflation and findViewById; a recycled one gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_services, parent, false);

            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.txtName);
            holder.iconView = convertView.findViewById(R.id.imageView_list);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Services item = getItem(position);

        if (item != null) {

            currentlanguage = PreferencesHelper.getLanguage(mContext);
            if (currentlanguage.equals("en")) {
                holder.nameText.setText(item.get_nameEn());
            } else {
                holder.nameText.setText(item.get_nameAr());
            }

            // Remote icons load through Glide only on Wi-Fi, with the launcher icon as
            // placeholder. An empty or null icon name clears any pending Glide request on the
            // recycled view before the launcher icon is shown.
            if (NetworkUtils.isConnectedWifi(mContext)) {
                if (item.get_icon() != null && !item.get_icon().equals("")) {

                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_launcher);
                    Glide.with(mContext).load("http://media.example:7443/storage/" + item.get_icon()).apply(requestOptions).into(holder.iconView);
                } else {
                    Glide.with(mContext).clear(holder.iconView);
                    holder.iconView.setImageResource(R.mipmap.ic_launcher);
                }
            } else {
                if (item.get_icon() != null || item.get_icon() != "") {

                    holder.iconView.setImageResource(R.mipmap.ic_launcher);

                }
            }


            String searchString = mSearchText.toString();
            // The text is read back from the view after the language branch, so the match is made
            // against the name actually displayed.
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

            // The size is recomputed on each bind from the current preference, after the text is
            // set.
            font(holder.nameText);


        }

        return convertView;
    }

    public void setData(List<Services> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {

        return null;
    }
}

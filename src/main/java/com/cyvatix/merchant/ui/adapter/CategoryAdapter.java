/*
 * Lists categories with a title in the stored language, an icon and a user-chosen text size. Each
 * getView picks the English name only when the language preference is "en" and the Arabic one
 * otherwise, loads the icon from a storage URL with Glide only on Wi-Fi and shows the launcher
 * icon otherwise, then checks the title against mSearchText before font() sizes it. mSearchText
 * starts empty and no shown code changes it. Rows are recycled through a ViewHolder kept in each
 * row's tag.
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
import com.cyvatix.merchant.data.model.entities.Categories;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.imageLoader.ImageLoader;

import java.util.List;
import java.util.Locale;

public class CategoryAdapter  extends BaseAdapter   implements Filterable {

    private static final String TAG = "CategoryAdapter";
    private Context mContext;


    private LayoutInflater mInflater;
    private List<Categories> mList;
    /**
     * An empty search text is found at index 0 of every title, so all rows take the
     * SpannableString branch in getView.
     */
    private CharSequence mSearchText = "";

    private String currentlanguage;

    public static class ViewHolder {
        TextView titleText;
        ImageView iconImage;


    }

    public CategoryAdapter(Context context, List<Categories> data) {
        super();
        // created before the context is assigned
        new ImageLoader(mContext);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = data;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Categories getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Maps the font preference 0, 1 or 2 to small, medium or large and applies it through
     * setTextSize, which treats the number as scaled pixels. On API 19 and below the Font.getM_
     * value is used directly; above 19 the Font.getD_ value is divided by screen density, so a
     * value of 32 on a density-2.0 screen gives 16. Any other preference leaves float_font at 0.
     */
    private void font(TextView textView) {
  /* get Android Version*/
        String vRelease = Build.VERSION.RELEASE;
        int apiVERSION = Build.VERSION.SDK_INT;


        int size_font = PreferencesHelper.getFont(mContext);

         /* get  Android display size */
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        float float_font = 0;
        float density = mContext.getResources().getDisplayMetrics().density;
        if (apiVERSION <= 19) // android version up to 19 (KITKAT)
        {
            switch (size_font) {
                case 0:
                    float_font = Font.getM_small(mContext);
                    break;
                case 1:
                    float_font = Font.getM_meduim(mContext);
                    break;
                case 2:
                    float_font = Font.getM_large(mContext);
                    break;
            }
        } else // android version above 19
        {
            float font;
            switch (size_font) {
                case 0:
                    font = Font.getD_small(mContext);
                    float_font = font / density;
                    break;
                case 1:
                    font = Font.getD_meduim(mContext);
                    float_font = font / density;
                    break;
                case 2:
                    font = Font.getD_large(mContext);
                    float_font = font / density;
                    break;
            }

        }


        textView.setTextSize(float_font);


    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            //Holder pattern like recyclerView holder
            convertView = mInflater.inflate(R.layout.row_services, parent, false);
            holder = new ViewHolder();
            holder.titleText = convertView.findViewById(R.id.txtName);
            holder.iconImage = convertView.findViewById(R.id.imageView_list);

            convertView.setTag(holder);
        } else {
            // Reuse the holder of the recycled row
            holder = (ViewHolder) convertView.getTag();
        }


        Categories item = getItem(position);
        if (item != null) {


            // The preference is re-read on every bind, so a language change shows on the next
            // redraw without rebuilding the adapter.
            currentlanguage = PreferencesHelper.getLanguage(mContext);
            if (currentlanguage.equals("en")) {
                holder.titleText.setText(item.get_nameEn());
            } else {
                holder.titleText.setText(item.get_nameAr());
            }

            if (NetworkUtils.isConnectedWifi(mContext)) {

                if (item.get_icon() != null && !item.get_icon().isEmpty()) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher);

                    // The icon field is a relative path appended to the storage base URL; the
                    // launcher icon shows while the request is loading.
                    Glide.with(mContext).load("http://media.example:7443/storage/" + item.get_icon()).apply(options).into(holder. iconImage);

                } else {
                    // Clearing cancels any earlier Glide request for this recycled ImageView, so a
                    // late image cannot replace the launcher icon set next.
                    Glide.with(mContext).clear(holder.iconImage);
                    holder.iconImage.setImageResource(R.mipmap.ic_launcher);
                }
            }
            else {
                if (item.get_icon() != null || item.get_icon() != "") {
                    holder.iconImage.setImageResource(R.mipmap.ic_launcher);

                }
            }





            // the title is wrapped in a SpannableString when it contains the search text
            String searchString = mSearchText.toString();
            int searchStringLength = searchString.length();

            // Reading the title back means the search runs against whichever language name was
            // just set.
            String theText = holder.titleText.getText().toString();

            // Both sides are lowercased with Locale.US so the match ignores case; for the title
            // "Mobile Top Up" and the search "top" the index is 7.
            int startingPositionOfspan = theText.toLowerCase(Locale.US).indexOf(searchString.toLowerCase(Locale.US));


            if (startingPositionOfspan != -1) {

                SpannableString ss = new SpannableString(theText);


                holder.titleText.setText(ss);

            } else {
                holder.titleText.setText(theText);
            }


            // The size is applied on every bind, so a changed font preference shows once rows
            // redraw.
            font(holder.titleText);

        }

        return convertView;
    }


    public void setData(List<Categories> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {

        return null;
    }
}

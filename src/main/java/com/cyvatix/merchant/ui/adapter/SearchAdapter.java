/*
 * Shows search results in a RecyclerView. Each row gets a service name and a provider name, picked
 * by the language stored in preferences, plus an icon that Picasso fetches and scales. The click
 * listener is fixed once per row view at creation and passes the row's current position to the
 * callback. clearAll empties the list object in place, while setData swaps in a new list; both
 * tell RecyclerView to redraw everything.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.entities.Search;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.RoundRectCornerImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    private View view;
    private List<Search> searchList;
    private CustomItemClickListener listener;
    private Context context;

    public SearchAdapter(Context context, List<Search> searchList, CustomItemClickListener listener) {
        this.searchList = searchList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clears the same list object the adapter was given, so any other holder of that reference
     * sees it emptied too.
     */
    public void clearAll() {
        searchList.clear();
        notifyDataSetChanged();
    }


    /**
     * Derives a text size from the font preference index 0, 1 or 2. Up to API 19 the M_ values
     * from Font are used as they are; above it the D_ values are divided by screen density. For
     * example, a D_ value of 42 on a density-3.0 screen gives 14, which setTextSize reads as
     * scaled pixels. Any other index leaves the size at 0.
     */
    private void font(TextView tvServiceName, TextView tvProviderName) {

        int f = PreferencesHelper.getFont(context);
        float font = 0;

        String currentApiVersion = Build.VERSION.RELEASE;
        int sdkVersiondevice = Build.VERSION.SDK_INT;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        float scaleFactor = context.getResources().getDisplayMetrics().density;
        if (sdkVersiondevice <= 19) {
            //4.4 ,kitekat
            switch (f) {
                case 0:
                    font = Font.getM_small(context);
                    break;
                case 1:
                    font = Font.getM_meduim(context);
                    break;
                case 2:

                    font = Font.getM_large(context);
                    break;
            }
        } else {
            // higher than kitkat

            switch (f) {
                case 0:
                    font = Font.getD_small(context) / scaleFactor;

                    break;
                case 1:
                    font = Font.getD_meduim(context) / scaleFactor;
                    break;
                case 2:

                    font = Font.getD_large(context) / scaleFactor;
                    break;
            }
        }

        tvServiceName.setTextSize(font);
        tvProviderName.setTextSize(font);


    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    public void setData(List<Search> searchList) {
        this.searchList = searchList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        final Search search = searchList.get(position);

        // Only the exact code "en" selects the En getters; every other stored language shows the
        // Ar text.
        if (PreferencesHelper.getLanguage(context).equals("en")) {
            holder.serviceNameText.setText(search.getServiceNameEn());
            holder.providerNameText.setText(search.getProviderNameEn());
        } else {
            holder.serviceNameText.setText(search.getServiceNameAr());
            holder.providerNameText.setText(search.getProviderNameAr());
        }

        // Picasso shows the launcher icon while loading and again if the load fails. It decodes
        // the image to 200 by 200 pixels before it enters the RoundRectCornerImageView.
        Picasso.get()
                .load("http://media.example:7443/storage/" + search.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .resize(200, 200)
                .into(holder.iconView);

    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search, parent, false);

        final SearchHolder holder = new SearchHolder(view);

        // Set once here rather than in onBindViewHolder. The holder's position is read at click
        // time, and RecyclerView reports it as NO_POSITION (-1) if the row is being removed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onItemClick(view, holder.getAdapterPosition());

            }
        });
        return holder;
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        TextView serviceNameText,
                providerNameText;
        RoundRectCornerImageView iconView;


        public SearchHolder(View itemView) {
            super(itemView);

            serviceNameText = itemView.findViewById(R.id.tvServiceName);
            providerNameText = itemView.findViewById(R.id.tvProviderName);
            iconView = itemView.findViewById(R.id.img);
        }
    }
}

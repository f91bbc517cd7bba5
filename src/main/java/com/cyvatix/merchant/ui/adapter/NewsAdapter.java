/*
 * Backs a RecyclerView of news items, each row showing a name and a brief. Both texts get one size
 * from the saved font preference, worked out again in font on every bind. Clicks are wired once
 * per holder and report the row view and its current adapter position to the listener given at
 * construction.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.RecyclerNews;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.imageLoader.ImageLoader;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {
    private List<RecyclerNews> newsList;
    private View view;
    private Context context;
    private CustomItemClickListener listener;


    public NewsAdapter(Context context, List<RecyclerNews> newsList, CustomItemClickListener listener) {
        new ImageLoader(this.context);
        this.newsList = newsList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Picks one size for both texts from font preference 0, 1 or 2. Up to KitKat it uses the getM_
     * value as is. Later versions divide the getD_ value by display density, e.g. 32 at density
     * 2.0 gives 16. Any other preference value leaves the size at 0.
     */
    private void font(TextView nameView, TextView briefView) {
        int myFont = PreferencesHelper.getFont(context);
        String androidOS = Build.VERSION.RELEASE;
        int VersionCode = Build.VERSION.SDK_INT;
        float realWidth, realHeight;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        realWidth = displayMetrics.widthPixels;
        realHeight = displayMetrics.heightPixels;
        float fontPx = 0;
        float fontDp;
        float density = context.getResources().getDisplayMetrics().density;
        if (VersionCode <= android.os.Build.VERSION_CODES.KITKAT) {
            switch (myFont) {
                case 0:
                    fontPx = Font.getM_small(context);
                    break;
                case 1:
                    fontPx = Font.getM_meduim(context);
                    break;
                case 2:
                    fontPx = Font.getM_large(context);
                    break;
            }
        } else {
            switch (myFont) {
                case 0:
                    fontDp = Font.getD_small(context);
                    fontPx = fontDp / density;
                    break;
                case 1:
                    fontDp = Font.getD_meduim(context);
                    fontPx = fontDp / density;
                    break;
                case 2:
                    fontDp = Font.getD_large(context);
                    fontPx = fontDp / density;
                    break;
            }
        }
        // setTextSize takes sp, so device font scaling applies on top of this value, and name and
        // brief always share one size.
        nameView.setTextSize(fontPx);
        briefView.setTextSize(fontPx);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        // Text is set without a null check, and TextView shows a null value as empty text.
        holder.nameView.setText(newsList.get(position).getName());
        holder.briefView.setText(newsList.get(position).getBrief());

        // The size is set again on every bind, so recycled rows follow the current preference.
        font(holder.nameView, holder.briefView);
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The last inflated row is kept in the view field.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_news, parent, false);

        final NewsHolder myViewHolder = new NewsHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after items move. It is
                // NO_POSITION (-1) while an update is pending.
                listener.onItemClick(v, myViewHolder.getAdapterPosition());
            }
        });
        return myViewHolder;
    }


    public class NewsHolder extends RecyclerView.ViewHolder {
        TextView nameView, briefView;


        public NewsHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_news_name);
            briefView = itemView.findViewById(R.id.txt_news_brief);
            ImageView imageView = itemView.findViewById(R.id.image_news);
        }
    }
}

/*
 * Binds a list of loyalty volume entries into RecyclerView rows built from the volume_item layout.
 * Each row shows the entry's id, start, end, consumption, points and status as localized "label :
 * value" text. The holder looks up its six text views once, when the row is inflated, and binding
 * only fills them, so a recycled row has every field rewritten. Row taps go to the
 * CustomItemClickListener along with the position read at tap time. A private helper turns a
 * stored font-size choice into a text size that depends on the platform version.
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
import com.cyvatix.merchant.data.remote.pojo.LoyaltyVolumPojo;
import com.cyvatix.merchant.util.Font;

import java.util.List;

/**
 * An adapter to show the loyalty volume requests inside {@link RecyclerView}
 */
public class VolumAdapter extends RecyclerView.Adapter<VolumAdapter.VolumHolder> {

    private Context context;
    /**
     * Kept as the same list the caller passed, not a copy, so the caller's later changes show up
     * only after the adapter is notified.
     */
    private List<LoyaltyVolumPojo.VolumEntity> volumeList;
    private CustomItemClickListener listener;
    private View view;


    public VolumAdapter(Context context, List<LoyaltyVolumPojo.VolumEntity> volumeList, CustomItemClickListener listener) {
        this.context = context;
        this.volumeList = volumeList;
        this.listener = listener;
    }

    /**
     * Applies the text size chosen in the preferences to both text views
     */
    private void font(TextView textView, TextView textView1) {
        // Expected to be 0, 1 or 2, which picks the small, medium or large getter. Any other value
        // leaves value at 0, and both views get a text size of 0.
        int Fonts = PreferencesHelper.getFont(context);

        String systemVersion = Build.VERSION.RELEASE;

        final int version = Build.VERSION.SDK_INT;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int widith = displayMetrics.widthPixels;
        float dpi = context.getResources().getDisplayMetrics().density;
        float value = 0;
        // On API 19 and older the M sizes are used unchanged. Newer versions divide the D size by
        // the screen density, so a D size of 28 on a density-2.0 screen gives 14.
        // setTextSize(float) reads the result as scaled pixels.
        if (version <= 19)  //for old
        {
            switch (Fonts) {
                case 0:
                    value = Font.getM_small(context);
                    break;
                case 1:
                    value = Font.getM_meduim(context);
                    break;
                case 2:
                    value = Font.getM_large(context);
                    break;
            }
        } else {
            switch (Fonts) {
                case 0:
                    value = (Font.getD_small(context) / dpi);
                    break;
                case 1:
                    value = (Font.getD_meduim(context) / dpi);
                    break;
                case 2:
                    value = (Font.getD_large(context) / dpi);
                    break;
            }
        }
        textView.setTextSize(value);
        textView1.setTextSize(value);
    }


    @Override
    public int getItemCount() {
        return this.volumeList.size();
    }

    @Override
    public void onBindViewHolder(VolumAdapter.VolumHolder holder, int position) {
        // Each field is the localized label, then " : ", then the raw value, so a request with id
        // 15 shows its label followed by " : 15".
        holder.requestNumberText.setText(context.getString(R.string.request_num) + " : " + volumeList.get(position).getId());
        holder.fromText.setText(context.getString(R.string.from) + " : " + volumeList.get(position).getStart_at());
        holder.toText.setText(context.getString(R.string.to) + " : " + volumeList.get(position).getEnd_at());
        holder.consumedText.setText(context.getString(R.string.consumption) + " : " + volumeList.get(position).getConsumed());
        holder.pointsText.setText(context.getString(R.string.points) + " : " + volumeList.get(position).getPoints());
        holder.statusText.setText(context.getString(R.string.status) + " : " + volumeList.get(position).getStatus());

    }

    @Override
    public VolumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.volume_item, parent, false);
        final VolumHolder holder = new VolumHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so the index follows later
                // inserts and removals. It is RecyclerView.NO_POSITION if the row was removed
                // before the next layout.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });

        return holder;
    }

    /**
     * View holder to display each RecylerView item
     */
    public class VolumHolder extends RecyclerView.ViewHolder {
        TextView requestNumberText, fromText, toText, consumedText, pointsText, statusText;

        public VolumHolder(View view) {
            super(view);
            // These ids must exist in volume_item; a missing one leaves its field null, and
            // binding then fails.
            requestNumberText = view.findViewById(R.id.tv_requestNumber);
            fromText = view.findViewById(R.id.tv_from);
            toText = view.findViewById(R.id.tv_to);
            consumedText = view.findViewById(R.id.tv_consumed);
            pointsText = view.findViewById(R.id.tv_points);
            statusText = view.findViewById(R.id.tv_status);


        }
    }
}

/*
 * Fills the report rows of a RecyclerView from a list of RecyclerReports. Each bind writes the
 * provider and service name, the creation time, the total with the currency label, a coloured
 * status badge and a logo. The caller owns the list and the click callback. A tap on a row's
 * invoice area hands the listener the row's current adapter position. Logos are fetched through
 * Glide only while the device is on Wi-Fi; otherwise the launcher icon is shown.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.RecyclerReports;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.imageLoader.ImageLoader;

import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportsHolder> {

    private static final String TAG = ReportsAdapter.class.getSimpleName();
    List<RecyclerReports> reportsList;
    private CustomItemClickListener listener;
    /**
     * The context serves string and drawable lookups, the Wi-Fi check and Glide, so it has to stay
     * usable for as long as the adapter binds rows.
     */
    Context context;
    private View view;
    /**
     * Holds the holder made by the latest onCreateViewHolder call, so it changes each time
     * RecyclerView inflates a new row.
     */
    ReportsHolder lastHolder;

    public ReportsAdapter(Context context, List<RecyclerReports> reportsList, CustomItemClickListener listener) {
        new ImageLoader(this.context);
        this.reportsList = reportsList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reportsList.size();
    }

    @Override
    public void onBindViewHolder(ReportsHolder holder, int position) {

        final RecyclerReports reports = reportsList.get(position);

        // The listener is reattached on every bind and reads getAdapterPosition at tap time, so a
        // row that has moved since binding still reports where it is now.
        holder.invoiceLayout.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));

        holder.providerNameText.setText(reports.getProviderName() + " " + reports.getProvidreService());
        holder.createdAtText.setText(String.valueOf(reports.getCreatedAt()));
        holder.totalAmountText.setText(reports.getTotalAmount() + " " + context.getString(R.string.currency));

        // A switch on a String needs a non-null status. Known values map to a fixed badge colour
        // and label; for example "reverse" gives the red background with the failed text.
        switch (reports.getStatus()) {
            case "paid":
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_green));
                holder.statusText.setText(R.string.paid);
                break;
            case "pending":
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_yellow));
                holder.statusText.setText(R.string.pending);
                break;
            case "reverse":
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_red));
                holder.statusText.setText(R.string.failed);
                break;
            default:
                // Any other status keeps the main-colour badge and is shown as the raw status
                // string, so a value such as "refunded" appears exactly as sent.
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_main));
                holder.statusText.setText(reports.getStatus());
        }

        if (NetworkUtils.isConnectedWifi(context)) {
            if (reports.getLogo() != null && !reports.getLogo().isEmpty()) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_launcher);
                Glide.with(context).load("http://media.example:7443/storage/" + reports.getLogo()).apply(requestOptions).into(holder.logoView);
            } else {
                // Clearing first cancels a Glide load still pending for this recycled ImageView,
                // so an earlier row's logo cannot arrive after the fallback icon is set.
                Glide.with(context).clear(holder.logoView);
                holder.logoView.setImageResource(R.mipmap.ic_launcher);
            }
        } else {
            if (reports.getLogo() != null || reports.getLogo() != "") {
                holder.logoView.setImageResource(R.mipmap.ic_launcher);
            }
        }
    }

    @Override
    public ReportsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reports, parent, false);
        lastHolder = new ReportsHolder(view);
        return lastHolder;
    }

    class ReportsHolder extends RecyclerView.ViewHolder {

        LinearLayout invoiceLayout;
        TextView providerNameText, statusText, createdAtText, totalAmountText;
        ImageView logoView;

        public ReportsHolder(View itemView) {
            super(itemView);

            invoiceLayout = itemView.findViewById(R.id.linear_invoice);
            providerNameText = itemView.findViewById(R.id.txt_provider_name);
            statusText = itemView.findViewById(R.id.service_status);
            createdAtText = itemView.findViewById(R.id.txt_created_at);
            totalAmountText = itemView.findViewById(R.id.txt_total_amount);
            logoView = itemView.findViewById(R.id.service_logo);

        }
    }
}

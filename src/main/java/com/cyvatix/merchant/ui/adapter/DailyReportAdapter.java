/*
 * Shows report rows with provider and service name, creation time, amount with currency, a
 * coloured status badge and a logo. A tap on a row's invoice area goes to the
 * CustomItemClickListener passed in the constructor, with the row's position at tap time. Logos go
 * through ImageLoader from a storage URL after any earlier Glide load on the view is cleared.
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
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.RecyclerReports;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.imageLoader.ImageLoader;

import java.util.List;

public class DailyReportAdapter extends RecyclerView.Adapter<DailyReportAdapter.ReportsHolder> {


    Context context ;
    List<RecyclerReports> reports;
    /**
     * Overwritten by each onCreateViewHolder, so it refers only to the most recently created row,
     * not to any bound row.
     */
    ReportsHolder currentHolder ;
    private View view;
    private CustomItemClickListener listener;

    // created in the constructor once the context is assigned
    ImageLoader imageLoader;

    class ReportsHolder extends RecyclerView.ViewHolder  {

        TextView providerNameText, statusText, createdAtText, amountText;
        LinearLayout invoiceLayout ;
        ImageView logoImage ;

        public ReportsHolder(View itemView)

         {
            super(itemView);
            invoiceLayout = itemView.findViewById(R.id.linear_invoice) ;
            providerNameText = itemView.findViewById(R.id.txt_provider_name);
            statusText = itemView.findViewById(R.id.service_status);
            createdAtText = itemView.findViewById(R.id.txt_created_at);
            amountText = itemView.findViewById(R.id.txt_total_amount);
            logoImage = itemView.findViewById(R.id.service_logo);

        }

    }




    public DailyReportAdapter(Context context, List<RecyclerReports> list,CustomItemClickListener listener) {
        this.context = context ;

        this.reports = list ;
        this.listener = listener ;
        this.imageLoader = new ImageLoader(context);

    }

    @Override
    public int getItemCount() {
        // reports must be non-null; an empty list shows no rows.
        return reports.size();
    }


    @Override
    public void onBindViewHolder(ReportsHolder holder, int position) {
        RecyclerReports report = reports.get(position);

        // getAdapterPosition is read when the tap happens, so the listener gets the row's current
        // index even after items move; it is RecyclerView.NO_POSITION (-1) while the row is being
        // removed. listener must be non-null.
        holder.invoiceLayout.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
        holder.providerNameText.setText(report.getProviderName() + " " + report.getProvidreService());
        holder.createdAtText.setText(String.valueOf(report.getCreatedAt()));
        holder.amountText.setText(report.getTotalAmount() + " " + context.getString(R.string.currency));



        // report.getStatus() must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (report.getStatus()) {
            case "paid":
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_green));
                holder.statusText.setText(R.string.paid);
                break;
            case "pending":
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_yellow));
                holder.statusText.setText(R.string.pending);
                break;
            // A reversed payment is shown with the failed label on the red background.
            case "reverse":

                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_red));
                holder.statusText.setText(R.string.failed);
                break;

            // Any other status keeps its raw text on the main background colour.
            default:
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_main));
                holder.statusText.setText(report.getStatus());
                break;
        }



        // Both branches load the same URL. Only the third displayImage argument depends on the
        // Wi-Fi check. A row without a logo is cleared, so a recycled row keeps no earlier logo.
        Glide.with(context).clear(holder.logoImage);
        if (NetworkUtils.isConnectedWifi(context)) {

            if (report.getLogo() != null && !report.getLogo().isEmpty()) {


                // The logo field is a relative path on the storage base URL; the last argument is
                // true only on Wi-Fi, and ImageLoader decides what it changes.
                imageLoader.displayImage("http://media.example:7443/storage/" + report.getLogo(),   holder.logoImage, true);



            }
        }
        else {
            if (report.getLogo() != null && !report.getLogo().isEmpty()) {
                imageLoader.displayImage("http://media.example:7443/storage/" + report.getLogo(),   holder.logoImage, false);

            }
        }


    }

    @Override
    public ReportsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Like currentHolder, this field keeps only the last inflated row.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reports, parent, false);
        currentHolder = new ReportsHolder(view);
        return currentHolder;

    }
}

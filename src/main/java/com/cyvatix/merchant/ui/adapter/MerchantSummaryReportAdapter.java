/*
 * Backs a RecyclerView of per-service summary rows, each showing a service name, a provider name,
 * a labelled count and a labelled total amount. The adapter holds the caller's list object itself,
 * not a copy. setData swaps that reference, while addMore and clearData change the current list in
 * place. Rows are inflated from row_merchant_summary_report and bound one field at a time in
 * onBindViewHolder.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.remote.pojo.MerchantSummaryReportModel;

import java.util.List;

public class MerchantSummaryReportAdapter extends RecyclerView.Adapter<MerchantSummaryReportAdapter.ViewHolder> {
    private Context context;
    private List<MerchantSummaryReportModel.Response> dataList;


    public MerchantSummaryReportAdapter(Context context, List<MerchantSummaryReportModel.Response> dataList) {
        this.context = context;
        this.dataList = dataList;


    }

    /**
     * Appends to the current list without notifying the RecyclerView, so the new rows show only
     * after the caller triggers a refresh.
     */
    public void addMore(List<MerchantSummaryReportModel.Response> datumList) {
        this.dataList.addAll(datumList);
    }

    /**
     * Clears the held list in place, which also empties the caller's list object if it is the one
     * passed in, then redraws. A null list is left untouched.
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // size is called directly, so the list must be non-null whenever the RecyclerView asks for
        // a count.
        return dataList.size();
    }

    /**
     * Replaces the list reference and redraws, and later addMore calls append to this new list.
     */
    public void setData(List<MerchantSummaryReportModel.Response> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MerchantSummaryReportModel.Response response = dataList.get(position);

        // Each field is written only when non-null. A null value clears the field so the recycled
        // row shows no stale text.
        if (response.getPaymentServicesName() != null) {
            holder.serviceNameView.setText(response.getPaymentServicesName());
        } else {
            holder.serviceNameView.setText("");
        }
        if (response.getPaymentServiceProvidersName() != null) {
            holder.providerNameView.setText(response.getPaymentServiceProvidersName() + " ");
        } else {
            holder.providerNameView.setText("");
        }
        if (response.getCount() != null) {
            // The label comes from string resources, e.g. a count label of Count and a count of 7
            // show Count: 7.
            holder.countView.setText(context.getString(R.string.count) + ": " + response.getCount());
        } else {
            holder.countView.setText("");
        }
        if (response.getTotalAmount() != null) {
            holder.totalAmountView.setText(context.getString(R.string.total) + ": " + response.getTotalAmount());
        } else {
            holder.totalAmountView.setText("");
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_merchant_summary_report, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView serviceNameView;
        TextView providerNameView;
        TextView countView;
        TextView totalAmountView;
        private Spinner spinOptions;

        public ViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder, so each bind only sets text.
            serviceNameView = itemView.findViewById(R.id.tvService);
            providerNameView = itemView.findViewById(R.id.tvProvider);
            countView = itemView.findViewById(R.id.tvCount);
            totalAmountView = itemView.findViewById(R.id.tvTotalAmount);

        }
    }
}

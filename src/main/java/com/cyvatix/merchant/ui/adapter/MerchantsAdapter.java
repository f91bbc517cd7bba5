/*
 * Backs a RecyclerView of merchant rows showing id and name, an active or inactive status icon,
 * the wallet id and the wallet balance. Each row has an options spinner whose selection opens
 * another screen for that row's merchant: position 1 opens the merchant info screen, 2 the
 * transfer screen for its wallet, and 3 the report screen. The adapter holds the caller's list
 * object itself. setData swaps the reference, while addMore and clearData work on the current list
 * in place, and addMore does not redraw on its own.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.remote.pojo.MerchantsModel;
import com.cyvatix.merchant.ui.activities.submerchant.MerchantReportActivity;
import com.cyvatix.merchant.ui.activities.submerchant.SubMerchantInfoActivity;
import com.cyvatix.merchant.ui.activities.transfer.TransferActivity;

import java.util.List;

public class MerchantsAdapter extends RecyclerView.Adapter<MerchantsAdapter.ViewHolder> {
    private Context context;
    private List<MerchantsModel.Datum> dataList;


    public MerchantsAdapter(Context context, List<MerchantsModel.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;


    }

    /**
     * Appends without notifying, so the rows show only after a refresh is triggered.
     */
    public void addMore(List<MerchantsModel.Datum> datumList) {
        this.dataList.addAll(datumList);
    }

    /**
     * Empties the held list in place and redraws, and does nothing when the list is null.
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the list reference and redraws the whole list.
     */
    public void setData(List<MerchantsModel.Datum> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MerchantsModel.Datum datum = dataList.get(position);

        if (datum.getName() != null && datum.getId() != null) {
            // Shown as "#<id> <name>", e.g. id 42 and name Shop give "#42 Shop". The text is
            // cleared unless both are present.
            holder.nameView.setText("#" + datum.getId() + " " + datum.getName());
        } else {
            holder.nameView.setText("");
        }
        if (datum.getStatus() != null) {
            // Only the exact lowercase string active counts as active, so any other non-null
            // status, such as Active or suspended, shows the inactive icon.
            if (datum.getStatus().equals("active"))
                holder.statusImageView.setImageResource(R.drawable.status_active);
            else holder.statusImageView.setImageResource(R.drawable.status_inactive);

        } else {
            // A null status clears the icon, so a recycled row keeps no old one.
            holder.statusImageView.setImageDrawable(null);
        }
        if (datum.getPaymentWalletId() != null) {
            holder.walletIdView.setText(context.getString(R.string.walletID) + ": #" + datum.getPaymentWalletId());
        } else {
            holder.walletIdView.setText("");
        }
        if (datum.getPaymentWalletBalance() != null) {
            // The label text is followed directly by the balance, so any separator has to be part
            // of the balance label string.
            holder.walletBalanceView.setText(context.getString(R.string.balance) + datum.getPaymentWalletBalance());
        } else {
            holder.walletBalanceView.setText("");
        }

        // A fresh listener is set on each bind and captures this datum, so a selection acts on the
        // merchant now shown in the row.
        holder.spinOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Only positions 1 to 3 start a screen, and position 0 or any higher index does
                // nothing.
                switch (position) {
                    case 1:
                        Intent goToMerchant = new Intent(context, SubMerchantInfoActivity.class);
                        // Concatenating with an empty string turns the id into a String extra
                        // under the key id.
                        goToMerchant.putExtra("id", "" + datum.getId());
                        context.startActivity(goToMerchant);
                        break;
                    case 2:
                        Intent goToTransfer = new Intent(context, TransferActivity.class);
                        // The check flag goes in as true, and the id extra carries the wallet id,
                        // not the merchant id.
                        goToTransfer.putExtra("check", true);
                        goToTransfer.putExtra("id", "" + datum.getPaymentWalletId());
                        context.startActivity(goToTransfer);
                        break;
                    case 3:
                        Intent goToReport = new Intent(context, MerchantReportActivity.class);
                        goToReport.putExtra("id", "" + datum.getId());
                        context.startActivity(goToReport);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without being attached, because RecyclerView adds them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_merchants, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, walletIdView;
        TextView walletBalanceView;
        ImageView statusImageView;
        private Spinner spinOptions;

        public ViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_textview);
            TextView statusView = itemView.findViewById(R.id.status_textview);
            walletIdView = itemView.findViewById(R.id.walletID_textview);
            walletBalanceView = itemView.findViewById(R.id.walletBalance_textview);
            statusImageView = itemView.findViewById(R.id.status_imageview);
            // The spinner is kept so that each bind can attach a listener for the current
            // merchant.
            spinOptions = itemView.findViewById(R.id.spinOptions);

        }
    }
}

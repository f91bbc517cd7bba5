/*
 * Shows a list of wallet transactions as row_wallet rows in a RecyclerView. The holder caches the
 * row's views once, when the row is created. Each bind fills in the names, date and amount, turns
 * the raw status string into a colored badge, and turns the transaction type into a localized
 * label. Taps on the row's main layout go to the CustomItemClickListener with the row's current
 * position.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.RecyclerWallet;

import java.util.List;

/**
 * An adapter to show the wallet transactions inside {@link RecyclerView}
 */
public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletHolder> {
    Context context;
    private CustomItemClickListener listener;
    /**
     * Stored as given, not copied. getItemCount and binding both read it directly, so it must be
     * non-null.
     */
    List<RecyclerWallet> wallets;
    private String currentlanguage;
    private View view;
    WalletHolder walletHolder;

    public WalletAdapter(Context context, List<RecyclerWallet> data, CustomItemClickListener listener) {
        this.wallets = data;
        this.context = context;
        this.listener = listener;
    }

    /**
     * returns the Size of the POJOs List
     *
     * @return the Size of the POJOs List
     * {@link android.support.v7.widget.RecyclerView.Adapter#getItemCount()}
     */
    @Override
    public int getItemCount() {
        return this.wallets.size();
    }

    /**
     * update the UI data using the POJO object depending on its position
     *
     * @param holder   {@link WalletHolder}
     * @param position the item position in the {@link RecyclerView}
     */
    @Override
    public void onBindViewHolder(WalletHolder holder, int position) {
        RecyclerWallet wallet = wallets.get(position);
        // The listener is set again on every bind and replaces the one left from the row's
        // previous item. It reads the position at tap time through getAdapterPosition, so the
        // index stays right after list changes and is NO_POSITION for a removed row.
        holder.mainLayout.setOnClickListener(view ->
                        listener.onItemClick(view, holder.getAdapterPosition())
        );
        holder.formName.setText(wallet.getFromName());
        holder.toName.setText(wallet.getToName());
        holder.createdAt.setText(wallet.getCreatedAt());
        holder.amount.setText(wallet.getAmount());

        // Only the exact lowercase values "pending", "paid" and "reverse" get a translated label,
        // on a red, green or yellow background. Any other value, such as "Paid", falls to default
        // and is shown as received on the main background. A null status throws
        // NullPointerException, as any switch on a String does.
        switch (wallet.getStatus()) {
            case "pending":
                holder.statusText
                        .setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_red));
                holder.statusText.setText(R.string.pending);
                break;

            case "paid":
                holder.statusText
                        .setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_green));
                holder.statusText.setText(R.string.paid);
                break;

            case "reverse":
                holder.statusText
                        .setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_yellow));
                holder.statusText.setText(R.string.reverse);
                break;

            default:
                holder.statusText
                        .setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_main));
                holder.statusText.setText(wallet.getStatus());
                break;
        }

        // The match is exact and case-sensitive. Only "Settlement" shows the settlement label;
        // every other type, including "settlement", is labeled as a transfer.
        if (wallet.getTransactiontype().toString().equals("Settlement")) {
            holder.transactionType.setText(context.getString(R.string.Settlement));
        } else
            holder.transactionType.setText(context.getString(R.string.transfer));

    }

    /**
     * create a ViewHolder and return it to assign its data in
     * the {@link #onBindViewHolder(WalletHolder, int)} method
     *
     * @param parent   the {@link RecyclerView}
     * @param viewType the {@link RecyclerView.ViewHolder} type
     * @return new {@link RecyclerView.ViewHolder} instance
     * {@link #onCreateViewHolder(ViewGroup, int)}
     */
    @Override
    public WalletHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallet, parent, false);

        // Creating a holder only builds it; the click handling and the content are attached in
        // onBindViewHolder.
        walletHolder = new WalletHolder(view);
        return walletHolder;
    }

    /**
     * View holder to hold the data inside {@link RecyclerView} item
     */
    class WalletHolder extends RecyclerView.ViewHolder {
        TextView formName, toName, statusText, createdAt, amount;
        LinearLayout mainLayout;
        TextView transactionType;

        public WalletHolder(View itemView) {
            super(itemView);
            // linear_main must be a LinearLayout in row_wallet, or this assignment throws
            // ClassCastException.
            mainLayout = itemView.findViewById(R.id.linear_main);
            formName = itemView.findViewById(R.id.txt_form_name);
            toName = itemView.findViewById(R.id.txt_to_name);
            statusText = itemView.findViewById(R.id.txt_wallet_status);
            createdAt = itemView.findViewById(R.id.txt_createdAt);
            amount = itemView.findViewById(R.id.txt_amount);
            transactionType = itemView.findViewById(R.id.txt_transactionType);
        }


    }
}

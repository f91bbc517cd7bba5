/*
 * Feeds a list-type view with one row per bank account, showing the account's name and account id.
 * The caller's list is kept by reference and can be swapped with setData, which notifies the view
 * to redraw. Each inflated row stores its ViewHolder in its tag, so a recycled row skips the view
 * lookups.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.BankAccountParcelableModel;

import java.util.List;

public class BankAccountsAdapter extends BaseAdapter  implements Filterable {

    /**
     * May be null, in which case getCount reports zero rows and getView is never asked for one.
     */
    private List<BankAccountParcelableModel> mList;
  

    private Context mContext;


    private LayoutInflater mInflater;

    public static class ViewHolder {

        TextView nameText;
        TextView accountNumberText;


    }

    public BankAccountsAdapter(Context context, List<BankAccountParcelableModel> data) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = data;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BankAccountParcelableModel getItem(int position) {
        // Expects a position below getCount; an out-of-range position fails inside the list's own
        // get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids shift when setData swaps in a different list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            //Holder pattern like recyclerView holder
            convertView = mInflater.inflate(R.layout.row_bank_account, parent, false);
            holder = new ViewHolder();

            holder.nameText = convertView.findViewById(R.id.txt_bank_name);
            holder.accountNumberText = convertView.findViewById(R.id.txt_bank_account_number);


            convertView.setTag(holder);
        } else {
            // Reuse the holder of the recycled row
            holder = (ViewHolder) convertView.getTag();
        }


        BankAccountParcelableModel item = getItem(position);
        // A null entry skips binding, so a recycled row keeps the name and number it showed
        // before.
        if (item != null) {

            holder.nameText.setText(item.getName());
            holder.accountNumberText.setText(item.getAccount_id());



        }

        return convertView;
    }


    public void setData(List<BankAccountParcelableModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        return null;
    }


}

/*
 * Feeds a ListView with balance rows, showing each BalanceTableModel's status, time, balance
 * before and balance after as text. Rows are recycled through a private ViewHolder stored in the
 * view's tag. The list is held by reference in a public field.
 */
package com.cyvatix.merchant.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.BalanceTableModel;

import java.util.ArrayList;

public class TableBalanceAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Public and held by reference, so outside code can change it. The widget only sees those
     * changes after it is notified.
     */
    public ArrayList<BalanceTableModel> balanceList;

    public TableBalanceAdapter(Activity activity, ArrayList<BalanceTableModel> balanceList) {
        this.activity = activity;
        this.balanceList = balanceList;
    }

    @Override
    public int getCount() {
        // balanceList must not be null, since this adapter has no null guard.
        return balanceList.size();
    }

    @Override
    public Object getItem(int position) {
        return balanceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView statusText, timeText, balanceBeforeText, balanceAfterText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {

            // Inflated with no parent, so the root's layout attributes from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.listview_table_row, null);
            holder = new ViewHolder();
            holder.statusText = convertView.findViewById(R.id.status);
            holder.timeText = convertView.findViewById(R.id.time);
            holder.balanceBeforeText = convertView.findViewById(R.id.balanceBefore);
            holder.balanceAfterText = convertView.findViewById(R.id.balanceAfter);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        BalanceTableModel balanceTableModel = balanceList.get(position);
        // Each value is turned into text with toString, so every one of the four getters must
        // return non-null.
        holder.statusText.setText(balanceTableModel.getStatus().toString());
        holder.timeText.setText(balanceTableModel.getTime().toString());
        holder.balanceBeforeText.setText(balanceTableModel.getBalanceBefore().toString());
        holder.balanceAfterText.setText(balanceTableModel.getBalanceAfter().toString());
        return convertView;
    }
}

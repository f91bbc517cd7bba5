/*
 * Feeds an AdapterView with winner rows, each showing a name and an area. Rows reuse their views
 * through a holder stored in the row's tag, and setData swaps the list and redraws.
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
import com.cyvatix.merchant.data.model.RamadanWinnerParcelableModel;

import java.util.List;

public class RamadanWinnersAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    private List<RamadanWinnerParcelableModel> mList;
    private LayoutInflater mInflater;

    public RamadanWinnersAdapter(Context context, List<RamadanWinnerParcelableModel> mList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;

    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RamadanWinnerParcelableModel getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up. A recycled row gets its holder
        // back from the tag and skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_winner, viewGroup, false);

            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.txt_winner);
            holder.areaView = convertView.findViewById(R.id.txt_winner_area);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RamadanWinnerParcelableModel winner = getItem(i);

        if (winner != null) {
            holder.nameView.setText(winner.getName());
            holder.areaView.setText(winner.getArea());
        }
        return convertView;
    }

    /**
     * Replaces the list reference, which may be null because getCount handles that, and redraws.
     */
    public void setData(List<RamadanWinnerParcelableModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Being static, the holder keeps no reference to the adapter instance.
     */
    public static class ViewHolder {
        TextView nameView, areaView;
    }
}

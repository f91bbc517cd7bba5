/*
 * Displays TotalConsumedModel.Datum entries in a RecyclerView, one row per entry with a name and a
 * total. setData replaces the list and redraws, while addMore appends to the list already held.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.remote.pojo.TotalConsumedModel;

import java.util.List;

public class TotalConsumedAdapter extends RecyclerView.Adapter<TotalConsumedAdapter.ViewHolder>{

    private Context context ;
    private List<TotalConsumedModel.Datum> dataList ;

    public TotalConsumedAdapter(Context context , List<TotalConsumedModel.Datum> dataList){
        this.context = context ;
        this.dataList = dataList ;

    }

    /**
     * Appends in place and sends no change notification, so the caller must notify the adapter
     * before the new rows appear. The held list must also accept additions.
     */
    public void addMore(List<TotalConsumedModel.Datum> data){
        this.dataList.addAll(data) ;
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(List<TotalConsumedModel.Datum> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind reads the entry at the current position from whichever list was last set or
        // extended.
        TotalConsumedModel.Datum model = dataList.get(position);

        holder.nameText.setText(model.getName());
        holder.totalText.setText(model.getTotal());


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_total_consum, parent, false);

        return new ViewHolder(view) ;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameText, totalText;



        public ViewHolder(View v) {
            super(v);

            nameText = v.findViewById(R.id.tvName) ;
            totalText = v.findViewById(R.id.tvTotal) ;
        }
    }
}

/*
 * Shows uploaded-file rows with a name, a thumbnail and a check mark. Taps go to the listener
 * given through setOnItemClickListener, with the holder's position at tap time. The ViewHolder
 * constructor sets a click listener on its view, but onCreateViewHolder then sets another on the
 * same view, and since a View keeps one OnClickListener, only the second one runs.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.FileModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {


    private static final String TAG = "FilesAdapter";


    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image,check;
        private TextView title;
        public int position = 0;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.fileTitle);
            image = view.findViewById(R.id.filePic);
            check = view.findViewById(R.id.checkComplete);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, position);
                }
            });

        }
    }

    private List<FileModel> merchantsList;
    private Context context;
    private CustomItemClickListener listener;

    public FilesAdapter(Context context, List<FileModel> merchantsList) {
        this.merchantsList = merchantsList;


        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Gives the same result as merchantsList.size(); the list must be non-null.
        return merchantsList.size() > 0 ? merchantsList.size() : 0;
    }

    public void setOnItemClickListener(CustomItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FileModel model = merchantsList.get(position);
        Log.d(TAG, "onBindViewHolder: " + model.getImage());
        holder.title.setText(model.getName()) ;


        // Picasso resizes the image to 200 by 200 pixels and shows the launcher icon while loading
        // and on error.
        Picasso.get().load(model.getImage()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(200, 200).into(holder.image);
        // The check mark is set on every row whatever the file's state.
        holder.check.setImageDrawable(context.getResources().getDrawable(R.drawable.check));

    }



    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_upload, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // listener is read without a null check, so setOnItemClickListener must be called
                // before any tap.
                listener.onItemClick(itemView, holder.getAdapterPosition());
            }


        });

        return holder;


    }



}

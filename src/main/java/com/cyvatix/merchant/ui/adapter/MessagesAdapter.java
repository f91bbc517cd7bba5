/*
 * Backs a RecyclerView of messages, each row showing the message text and its creation time. Text
 * size follows the saved font preference and is applied again on every bind through font, so a
 * change to the preference shows on rows bound after it. Taps are wired once per holder in
 * onCreateViewHolder and report the row view and its current adapter position to the listener
 * given at construction.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.pojo.MessageModel;
import com.cyvatix.merchant.util.Font;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessagesHolder> {
    /**
     * The constructor replaces this initial empty list with its own argument.
     */
    private List<MessageModel> messageModelList = new ArrayList<>();
    /**
     * Holds the row inflated last, since each new holder overwrites it.
     */
    private View view;
    private Context context;
    private CustomItemClickListener listener;

    public MessagesAdapter(Context context, List<MessageModel> messageModelList, CustomItemClickListener listener) {
        this.messageModelList = messageModelList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sets the text size from the saved font preference, where 0, 1 and 2 mean small, medium and
     * large. On KitKat and below the getM_ value is used as is. Above it, the getD_ value is
     * divided by display density, e.g. 42 at density 3.0 gives 14. Any other preference value
     * leaves the size at 0.
     */
    private void font(TextView messageView) {
        int myFont = PreferencesHelper.getFont(context);
        String androidOS = Build.VERSION.RELEASE;
        int VersionCode = Build.VERSION.SDK_INT;
        float realWidth, realHeight;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        realWidth = displayMetrics.widthPixels;
        realHeight = displayMetrics.heightPixels;
        float fontPx = 0;
        float fontDp;
        float density = context.getResources().getDisplayMetrics().density;
        if (VersionCode <= android.os.Build.VERSION_CODES.KITKAT) {
            switch (myFont) {
                case 0:
                    fontPx = Font.getM_small(context);
                    break;
                case 1:
                    fontPx = Font.getM_meduim(context);
                    break;
                case 2:
                    fontPx = Font.getM_large(context);
                    break;
            }
        } else {
            switch (myFont) {
                case 0:
                    fontDp = Font.getD_small(context);
                    fontPx = fontDp / density;
                    break;
                case 1:
                    fontDp = Font.getD_meduim(context);
                    fontPx = fontDp / density;
                    break;
                case 2:
                    fontDp = Font.getD_large(context);
                    fontPx = fontDp / density;
                    break;
            }
        }
        // setTextSize reads the value as sp, so the device's font scaling is applied on top of the
        // computed size.
        messageView.setTextSize(fontPx);
    }

    @Override
    public int getItemCount() {
        return messageModelList.size();
    }

    @Override
    public void onBindViewHolder(final MessagesHolder holder, int position) {

        // A missing message shows placeholder text in place of an empty row, and a missing date is
        // handled the same way below.
        if (messageModelList.get(position).getMessage() != null) {
            holder.messageView.setText(messageModelList.get(position).getMessage());
        } else {
            holder.messageView.setText("null messsage");
        }

        if (messageModelList.get(position).getCreatedAt() != null) {
            holder.dateView.setText(messageModelList.get(position).getCreatedAt());
        } else {
            holder.dateView.setText("null");
        }
        // The font is set on every bind, after the text, so a recycled row picks up the current
        // preference.
        font(holder.messageView);
    }

    @Override
    public MessagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its click listener once, here, not in onBindViewHolder, so binding does
        // not create a listener each time.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row, parent, false);
        final MessagesHolder myViewHolder = new MessagesHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows moves and removals. It can be
                // RecyclerView.NO_POSITION, which is -1, while an update is pending.
                listener.onItemClick(v, myViewHolder.getAdapterPosition());
            }
        });
        return myViewHolder;
    }


    public class MessagesHolder extends RecyclerView.ViewHolder {
        TextView messageView, dateView;

        public MessagesHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_message);
            dateView = itemView.findViewById(R.id.tv_date);
        }
    }
}

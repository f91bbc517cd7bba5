package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;

/**
 * Grid of menu tiles. Position i takes its text from Title and its drawable from Imageid at index
 * i, so Imageid needs at least as many entries as Title.
 */
public class GridAdapter extends BaseAdapter {
    private final TypedArray Title;
    private final TypedArray Imageid;
    private Context mContext;
    private int unreadMessages;
    public static int MESSAGE_UNREAD_INT;


    private LoginActivity loginActivity;

    //Constructor to initialize values
    public GridAdapter(Context context, TypedArray title, TypedArray imageid) {
        mContext = context;
        this.Imageid = imageid;
        this.Title = title;
        loginActivity = new LoginActivity();
    }

    /**
     * The tile count comes from Title alone.
     */
    @Override
    public int getCount() {
        // Number of times getView method call depends upon Title.length()
        return Title.length();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            grid = new View(mContext);
            grid = inflater.inflate(R.layout.row_main_grid, null);
        } else {
            grid = convertView;
        }
        TextView tvNotification = grid.findViewById(R.id.tv_notification);


        TextView textView = grid.findViewById(R.id.txt);
        ImageView imageView = grid.findViewById(R.id.img);

        //get title and image for every index
        textView.setText(Title.getText(position));
        imageView.setImageDrawable(Imageid.getDrawable(position));

        // The counter badge goes only on a tile whose title equals one of these two localized
        // strings, and only while the count is above zero.
        if (LoginActivity.MESSAGE_NUMBER_INT > 0 && (Title.getText(position).equals("الرسائل") || Title.getText(position).equals("Messages"))) {
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText(String.valueOf(LoginActivity.MESSAGE_NUMBER_INT));
        }


        return grid;
    }

}

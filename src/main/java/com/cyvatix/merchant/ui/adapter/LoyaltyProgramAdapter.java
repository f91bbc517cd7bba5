/*
 * Feeds an ExpandableListView from a list of loyalty headers. Each group row is one header, and
 * each child row shows the description of one of that header's children. Group and child lookups
 * index straight into the shared header list, so the positions the list passes in must be in
 * range. A group row shows an up or down arrow for its expanded state, the header name, and a
 * subscribe button whose look depends on the header's subscribed flag. Tapping the button of an
 * unsubscribed header passes that header's id and name to the listener given at construction.
 */
package com.cyvatix.merchant.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.LoyaltyChildModel;
import com.cyvatix.merchant.data.model.LoyaltyHeaderModel;

import java.util.ArrayList;

public class LoyaltyProgramAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<LoyaltyHeaderModel> loyaltyHeaderList;
    private ItemClickListenerInterface listener;


    public LoyaltyProgramAdapter(Context context, ArrayList<LoyaltyHeaderModel> loyaltyHeaderList, ItemClickListenerInterface listener) {
        this.context = context;
        this.loyaltyHeaderList = loyaltyHeaderList;
        this.listener = listener;
    }

    /**
     * Resolves a child as the childPosititon-th entry of the groupPosition-th header's child list,
     * e.g. (1, 2) gives the third child of the second header.
     */
    public Object getChild(int groupPosition, int childPosititon) {
        return this.loyaltyHeaderList.get(groupPosition).getChildList().get(childPosititon);
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LoyaltyChildModel childModel = (LoyaltyChildModel) getChild(groupPosition, childPosition);

        View childView;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is, and only a null convertView inflates a new child_row
        // layout.
        if (convertView == null) {
            childView = new View(context);
            childView = inflater.inflate(R.layout.child_row, null);
        } else {
            childView = convertView;
        }

        TextView textView = childView.findViewById(R.id.childItem);

        // A null description clears the text, so a recycled row shows no stale description.
        if (childModel.getDesc() != null) {
            textView.setText(childModel.getDesc().trim());
        } else {
            textView.setText("");
        }


        return childView;
    }

    public int getChildrenCount(int groupPosition) {
        return this.loyaltyHeaderList.get(groupPosition).getChildList().size();
    }

    public Object getGroup(int groupPosition) {
        return this.loyaltyHeaderList.get(groupPosition);
    }

    public int getGroupCount() {
        return this.loyaltyHeaderList.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final LoyaltyHeaderModel headerModel = (LoyaltyHeaderModel) getGroup(groupPosition);

        View groupView;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            groupView = new View(context);
            groupView = inflater.inflate(R.layout.group_heading, null);
        } else {
            groupView = convertView;
        }

        ImageView indicator = groupView.findViewById(R.id.iv_exp);
        // The arrow follows the expanded flag on every bind, so a recycled group row never keeps
        // another group's arrow.
        int resId = isExpanded ? R.drawable.up : R.drawable.down;
        indicator.setImageResource(resId);
        indicator.setVisibility(View.VISIBLE);

        TextView textView = groupView.findViewById(R.id.heading);
        // trim is called directly on the name, so every header needs a non-null name.
        textView.setText(headerModel.getName().trim());


        Button btnSubscribe = groupView.findViewById(R.id.btn_volum);
        // With focus off, the button cannot take focus away from the row, so the row still gets
        // the group click that expands or collapses it.
        btnSubscribe.setFocusable(false);
        // The button's first text, text colours and background are saved in its tag once per view.
        // Later binds can then restore them after a subscribed header has restyled the same
        // recycled row.
        if (btnSubscribe.getTag() == null) {
            btnSubscribe.setTag(new Object[]{btnSubscribe.getText(), btnSubscribe.getTextColors(), btnSubscribe.getBackground()});
        }


        // A subscribed header gets a disabled button with the subscribed text, black text and the
        // disabled background. A disabled button reports no clicks, so no listener is set in this
        // branch.
        if (headerModel.isSubscribe()) {
            btnSubscribe.setText(R.string.subscribed);
            btnSubscribe.setEnabled(false);
            btnSubscribe.setTextColor(context.getResources().getColor(R.color.black));
            btnSubscribe.setBackground(context.getResources().getDrawable(R.drawable.bg_colorful_btn_disabled));

        } else {
            // Reads the saved defaults back in the order they were stored: text, colours,
            // background.
            Object[] defaults = (Object[]) btnSubscribe.getTag();
            btnSubscribe.setText((CharSequence) defaults[0]);
            btnSubscribe.setEnabled(true);
            btnSubscribe.setTextColor((ColorStateList) defaults[1]);
            btnSubscribe.setBackground((Drawable) defaults[2]);
            // The listener is replaced on each bind and captures this header, so a click reports
            // the header now shown in the row.
            btnSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(
                            headerModel.getId(),
                            headerModel.getName());
                }
            });
        }
        return groupView;
    }

    /**
     * Ids are positions, so they do not survive changes to the list.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int i, int j) {
        return true;
    }
}

/*
 * Callback through which adapters report the tapped view and the row's adapter position.
 */
package com.cyvatix.merchant.ui.adapter;

import android.view.View;

public interface CustomItemClickListener {

    void onItemClick(View view, int position);
}

/*
 * Callback that hands a tapped item's numeric id and name to its host.
 */
package com.cyvatix.merchant.ui.adapter;

public interface ItemClickListenerInterface {
    void onItemClick(int id, String name);
}

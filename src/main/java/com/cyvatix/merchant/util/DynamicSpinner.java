package com.cyvatix.merchant.util;

import android.content.Context;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Keeps the spinners of a chain that grows one spinner at a time. Each added spinner is handed
 * to the SpinnerItemSelected callback with the number of spinners added before it, so the first
 * spinner gets 0 and the index keeps matching lists the caller only appends to, even after
 * removals.
 */
public class DynamicSpinner {

    private ArrayList<Spinner> spinners = new ArrayList<>();
    private SpinnerItemSelected listener;
    private int added = 0;

    public DynamicSpinner(Context context, SpinnerItemSelected listener) {
        this.listener = listener;
    }

    public void addSpinner(Spinner spinner) {
        spinners.add(spinner);
        listener.triggered(added++, spinner);
    }

    /**
     * Index is the spinner's current place in the chain, counted from 0.
     */
    public void removeSpinnerAtIndex(int index) {
        spinners.remove(index);
    }

    public int getSize() {
        return spinners.size();
    }
}

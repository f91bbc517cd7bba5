package com.cyvatix.merchant.util;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.SpinnerModel;

import java.util.ArrayList;

/**
 * Shows the names of SpinnerModel items in a Spinner, so getSelectedItem() gives the name. The
 * callers append a placeholder as the last item; with selectLast the spinner starts on it,
 * otherwise on the first item.
 */
public class SpinnerHelper {

    private Context context;
    private ArrayList<SpinnerModel> list;
    private boolean selectLast;
    private Spinner spinner;

    public SpinnerHelper(Context context, ArrayList<SpinnerModel> list, boolean selectLast) {
        this.context = context;
        this.list = list;
        this.selectLast = selectLast;
    }

    public void setAdapter(Spinner spinner) {
        this.spinner = spinner;
        ArrayList<String> names = new ArrayList<>();
        for (SpinnerModel model : list) {
            names.add(model.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_row, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selectLast) {
            spinner.setSelection(names.size() - 1);
        }
    }

    /**
     * Selected position in the spinner set by setAdapter.
     */
    public int getPosition() {
        return spinner.getSelectedItemPosition();
    }

    /**
     * Removes the first item with this name from the list; notifyDataChange shows the change.
     */
    public void removeItem(String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * Rebuilds the spinner from the list, which also brings back the starting selection.
     */
    public void notifyDataChange() {
        setAdapter(spinner);
    }
}

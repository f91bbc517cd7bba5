/*
 * Connects RegistFilesFragment to its inflated layout. The constructor finds the spinner,
 * recycler, next button and add image by id, stores them in the fragment's package-private fields,
 * and sends clicks on both buttons to target.onClick(View), which tells them apart by view id.
 * unbind reverses this by nulling those fields and clearing both listeners, and it can run only
 * once per binding.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RegistFilesFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, so a second unbind call finds null and throws.
     */
    private RegistFilesFragment target;

    /**
     * These views are held only so unbind can remove the click listeners set on them.
     */
    private View view2131362122;
    private View view2131361856;

    @UiThread
    public RegistFilesFragment_ViewBinding(final RegistFilesFragment target, View source) {
        this.target = target;

        View view;
        // The binding writes straight into the fragment's fields, so the @BindView fields there
        // cannot be private.
        target.registFileSpinner = Utils.findRequiredViewAsType(source, R.id.registFileSpinner, "field 'registFileSpinner'", Spinner.class);
        target.registFileRecycler = Utils.findRequiredViewAsType(source, R.id.registFileRecycler, "field 'registFileRecycler'", RecyclerView.class);
        // findRequiredView throws an exception naming the field if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.nextFragment, "field 'nextFragment' and method 'onClick'");
        target.nextFragment = Utils.castView(view, R.id.nextFragment, "field 'nextFragment'", Button.class);
        view2131362122 = view;
        // DebouncingOnClickListener ignores a further click until the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
        view2131361856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistFilesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.registFileSpinner = null;
        target.registFileRecycler = null;
        target.nextFragment = null;
        target.btnAdd = null;

        view2131362122.setOnClickListener(null);
        view2131362122 = null;
        view2131361856.setOnClickListener(null);
        view2131361856 = null;
    }
}

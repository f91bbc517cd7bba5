/*
 * Connects ServiceNameFragment's etSearch, rv and tvNoServices fields to views in the inflated
 * layout, each found by id and cast to its field's type; unbind nulls them again. A missing id, or
 * a view of another type, makes findRequiredViewAsType throw, so the layout must include all
 * three.
 */
package com.cyvatix.merchant.ui.fragments.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class ServiceNameFragment_ViewBinding implements Unbinder {
  private ServiceNameFragment target;

  @UiThread
  public ServiceNameFragment_ViewBinding(ServiceNameFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNoServices = Utils.findRequiredViewAsType(source, R.id.tvNoServices, "field 'tvNoServices'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNameFragment target = this.target;
    // A second unbind throws, since the reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rv = null;
    target.tvNoServices = null;
  }
}

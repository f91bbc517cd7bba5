/*
 * Binds the winners fragment's title text and list view onto its fields, searching under the given
 * fragment view, and nulls them in unbind; no listeners are set. A missing id or wrong type throws
 * IllegalStateException at bind time, and a second unbind throws as well.
 */
package com.cyvatix.merchant.ui.activities.ramadan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class WinnersRamadanFragment_ViewBinding implements Unbinder {
  private WinnersRamadanFragment target;

  @UiThread
  public WinnersRamadanFragment_ViewBinding(WinnersRamadanFragment target, View source) {
    this.target = target;

    target.txtWinners = Utils.findRequiredViewAsType(source, R.id.txt_winners, "field 'txtWinners'", TextView.class);
    target.listWinners = Utils.findRequiredViewAsType(source, R.id.list_winners, "field 'listWinners'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnersRamadanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWinners = null;
    target.listWinners = null;
  }
}

/*
 * Connects the contest details fragment's views to its fields and sends taps on the description,
 * terms and winners buttons to the fragment's onClick(View). Unlike the activity binders, it has
 * only the two-argument constructor, because a fragment has no window; the caller passes the
 * inflated fragment view as the search root. The three button views are kept on the binder so
 * unbind can remove their listeners after nulling the fragment's fields.
 */
package com.cyvatix.merchant.ui.activities.ramadan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RamadanDetailsFragment_ViewBinding implements Unbinder {
  private RamadanDetailsFragment target;

  /**
   * Held apart from target.btnDesc because unbind clears the target's field before it detaches the
   * listener.
   */
  private View descButtonView;

  private View termsButtonView;

  private View winnersButtonView;

  /**
   * Each required lookup throws IllegalStateException naming the quoted field if an id is absent
   * from source or the view is not the declared type. The layout must therefore contain all ten
   * ids.
   */
  @UiThread
  public RamadanDetailsFragment_ViewBinding(final RamadanDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Desc, "field 'btnDesc' and method 'onClick'");
    target.btnDesc = Utils.castView(view, R.id.btn_Desc, "field 'btnDesc'", Button.class);
    descButtonView = view;
    // All three buttons get the same handler, and onClick switches on the clicked view's id to
    // pick the panel. Debouncing turns a fast double tap into a single toggle, so a panel does not
    // open and close at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.panelDesc = Utils.findRequiredViewAsType(source, R.id.panel_Desc, "field 'panelDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_Terms, "field 'btnTerms' and method 'onClick'");
    target.btnTerms = Utils.castView(view, R.id.btn_Terms, "field 'btnTerms'", Button.class);
    termsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", TextView.class);
    target.panelTerms = Utils.findRequiredViewAsType(source, R.id.panel_Terms, "field 'panelTerms'", LinearLayout.class);
    // The winners button gets a listener as well, although onClick takes no action for its id.
    view = Utils.findRequiredView(source, R.id.btn_Winners, "field 'btnWinners' and method 'onClick'");
    target.btnWinners = Utils.castView(view, R.id.btn_Winners, "field 'btnWinners'", Button.class);
    winnersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtWinners = Utils.findRequiredViewAsType(source, R.id.txt_winners, "field 'txtWinners'", TextView.class);
    target.panelWinners = Utils.findRequiredViewAsType(source, R.id.panel_Winners, "field 'panelWinners'", LinearLayout.class);
  }

  /**
   * A second call throws because target is cleared at the start. After that, each listener is
   * removed so the views hold no reference to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    RamadanDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnDesc = null;
    target.txtDesc = null;
    target.panelDesc = null;
    target.btnTerms = null;
    target.txtTerms = null;
    target.panelTerms = null;
    target.btnWinners = null;
    target.txtWinners = null;
    target.panelWinners = null;

    descButtonView.setOnClickListener(null);
    descButtonView = null;
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;
    winnersButtonView.setOnClickListener(null);
    winnersButtonView = null;
  }
}

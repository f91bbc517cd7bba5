/*
 * Connects SettingsActivity's annotated fields to views in its layout, and the logout button to
 * its onClick, in the form ButterKnife generates. The constructor looks up each id in the source
 * view, checks its type and assigns it straight to the activity's package-private fields. unbind
 * reverses every assignment and detaches the click listener. The two must pair: after unbind the
 * target is cleared, and a second call throws.
 */
package com.cyvatix.merchant.ui.activities.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View viewBtnLogout;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the root, so any id inside the activity's content view is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.fontSizeLabel = Utils.findRequiredViewAsType(source, R.id.t1, "field 'fontSizeLabel'", TextView.class);
    target.printLanguageLabel = Utils.findRequiredViewAsType(source, R.id.t2, "field 'printLanguageLabel'", TextView.class);
    target.languageLabel = Utils.findRequiredViewAsType(source, R.id.t3, "field 'languageLabel'", TextView.class);
    target.sessionTimeLabel = Utils.findRequiredViewAsType(source, R.id.t4, "field 'sessionTimeLabel'", TextView.class);
    target.printTypeLabel = Utils.findRequiredViewAsType(source, R.id.t5, "field 'printTypeLabel'", TextView.class);
    target.printerLabel = Utils.findRequiredViewAsType(source, R.id.t6, "field 'printerLabel'", TextView.class);
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.t7, "field 'versionLabel'", TextView.class);
    target.fontSpinner = Utils.findRequiredViewAsType(source, R.id.fontSpinner, "field 'fontSpinner'", Spinner.class);
    target.printLangSpinner = Utils.findRequiredViewAsType(source, R.id.printLangSpinner, "field 'printLangSpinner'", Spinner.class);
    target.langtypespinner = Utils.findRequiredViewAsType(source, R.id.langtypespinner, "field 'langtypespinner'", Spinner.class);
    target.sessionTimeSpinner = Utils.findRequiredViewAsType(source, R.id.session_spinner, "field 'sessionTimeSpinner'", Spinner.class);
    target.printTypeSpinner = Utils.findRequiredViewAsType(source, R.id.print_type_spinner, "field 'printTypeSpinner'", Spinner.class);
    target.txtPrinterName = Utils.findRequiredViewAsType(source, R.id.bluetooth_type_spinner, "field 'txtPrinterName'", TextView.class);
    // The logout view is found without a cast first, so the same reference can get the listener
    // and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself, which limits double taps on logout to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtVersionName = Utils.findRequiredViewAsType(source, R.id.txtVersionName, "field 'txtVersionName'", TextView.class);
    target.printers_linearlayout = Utils.findRequiredViewAsType(source, R.id.printers_linearlayout, "field 'printers_linearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontSizeLabel = null;
    target.printLanguageLabel = null;
    target.languageLabel = null;
    target.sessionTimeLabel = null;
    target.printTypeLabel = null;
    target.printerLabel = null;
    target.versionLabel = null;
    target.fontSpinner = null;
    target.printLangSpinner = null;
    target.langtypespinner = null;
    target.sessionTimeSpinner = null;
    target.printTypeSpinner = null;
    target.txtPrinterName = null;
    target.btnLogout = null;
    target.toolbar = null;
    target.txtVersionName = null;
    target.printers_linearlayout = null;

    // Removes the listener so the view can no longer call into the unbound activity.
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}

// Binds ProfileActivity's views and click handler, in the form ButterKnife generates.
package com.cyvatix.merchant.ui.activities.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

/**
 * Fills ProfileActivity's view fields from a view tree and routes clicks on eleven of those views
 * to the one target.onClick. unbind reverses both steps, so each object serves a single bind and
 * unbind cycle.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private ProfileActivity target;

  /**
   * The view* fields hold the eleven clickable views apart from the target's fields, so unbind can
   * still remove their listeners after those fields are nulled.
   */
  private View viewBtnEdtFirstName;

  private View viewBtnEdtLastName;

  private View viewBtnSaveFirstName;

  private View viewBtnSaveLastName;

  private View viewBtnOrderMobiwire;

  private View viewBtnOrderPrinter;

  private View viewBtnOrderPaper;

  private View viewBtnProblem;

  private View viewLinearChangePassword;

  private View viewEdtTxtChangePassword;

  private View viewBtnLogout;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run. Any
    // id that is not found makes Utils.findRequiredView throw IllegalStateException, and binding
    // stops there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method only for the error message thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_edt_first_name, "field 'btnEdtFirstName' and method 'onClick'");
    // castView throws if the found view is not a Button, naming the field from its text.
    target.btnEdtFirstName = Utils.castView(view, R.id.btn_edt_first_name, "field 'btnEdtFirstName'", Button.class);
    // Kept so unbind can clear this view's listener.
    viewBtnEdtFirstName = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on through a Runnable posted to the view. So of two clicks arriving together on any of these
    // views, only the first reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick, so the activity must tell them apart by v's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edt_last_name, "field 'btnEdtLastName' and method 'onClick'");
    target.btnEdtLastName = Utils.castView(view, R.id.btn_edt_last_name, "field 'btnEdtLastName'", Button.class);
    viewBtnEdtLastName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_first_name, "field 'btnSaveFirstName' and method 'onClick'");
    target.btnSaveFirstName = Utils.castView(view, R.id.btn_save_first_name, "field 'btnSaveFirstName'", Button.class);
    viewBtnSaveFirstName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_last_name, "field 'btnSaveLastName' and method 'onClick'");
    target.btnSaveLastName = Utils.castView(view, R.id.btn_save_last_name, "field 'btnSaveLastName'", Button.class);
    viewBtnSaveLastName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_mobiwire, "field 'btnOrderMobiwire' and method 'onClick'");
    target.btnOrderMobiwire = Utils.castView(view, R.id.btn_order_mobiwire, "field 'btnOrderMobiwire'", Button.class);
    viewBtnOrderMobiwire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_printer, "field 'btnOrderPrinter' and method 'onClick'");
    target.btnOrderPrinter = Utils.castView(view, R.id.btn_order_printer, "field 'btnOrderPrinter'", Button.class);
    viewBtnOrderPrinter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_paper, "field 'btnOrderPaper' and method 'onClick'");
    target.btnOrderPaper = Utils.castView(view, R.id.btn_order_paper, "field 'btnOrderPaper'", Button.class);
    viewBtnOrderPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_problem, "field 'btnProblem' and method 'onClick'");
    target.btnProblem = Utils.castView(view, R.id.btn_problem, "field 'btnProblem'", Button.class);
    viewBtnProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks are found and cast in one findRequiredViewAsType call, and no
    // extra view field is kept for them.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtWalletId = Utils.findRequiredViewAsType(source, R.id.txt_wallet_id, "field 'txtWalletId'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_change_password, "field 'linearChangePassword' and method 'onClick'");
    // The ConstraintLayout takes the listener as a whole, so a tap anywhere in the row reaches
    // onClick with this layout as v.
    target.linearChangePassword = Utils.castView(view, R.id.linear_change_password, "field 'linearChangePassword'", ConstraintLayout.class);
    viewLinearChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups run in source order, so when several ids are missing, only the first one met is
    // reported.
    target.txt_data = Utils.findRequiredViewAsType(source, R.id.txt_data, "field 'txt_data'", TextView.class);
    // This EditText is held both in target.edtTxtChangePassword and in viewEdtTxtChangePassword,
    // and its clicks go to onClick like the buttons' clicks.
    view = Utils.findRequiredView(source, R.id.edt_txt_change_password, "field 'edtTxtChangePassword' and method 'onClick'");
    target.edtTxtChangePassword = Utils.castView(view, R.id.edt_txt_change_password, "field 'edtTxtChangePassword'", EditText.class);
    viewEdtTxtChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    // Bound as an ImageView, not a Button, so a layout giving this id another view type makes
    // castView throw.
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ImageView.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtTxtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_txt_first_name, "field 'edtTxtFirstName'", EditText.class);
    target.edtTxtLastName = Utils.findRequiredViewAsType(source, R.id.edt_txt_last_name, "field 'edtTxtLastName'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    // The label fields come from ids t1 to t8 in that order, and a layout missing any of them
    // fails the whole binding.
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.t1, "field 'nameLabel'", TextView.class);
    target.walletIdLabel = Utils.findRequiredViewAsType(source, R.id.t2, "field 'walletIdLabel'", TextView.class);
    target.balanceLabel = Utils.findRequiredViewAsType(source, R.id.t3, "field 'balanceLabel'", TextView.class);
    target.firstNameLabel = Utils.findRequiredViewAsType(source, R.id.t4, "field 'firstNameLabel'", TextView.class);
    target.lastNameLabel = Utils.findRequiredViewAsType(source, R.id.t5, "field 'lastNameLabel'", TextView.class);
    target.emailLabel = Utils.findRequiredViewAsType(source, R.id.t6, "field 'emailLabel'", TextView.class);
    target.passwordLabel = Utils.findRequiredViewAsType(source, R.id.t7, "field 'passwordLabel'", TextView.class);
    target.dataLabel = Utils.findRequiredViewAsType(source, R.id.t8, "field 'dataLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and clears target first, so the check below lets unbind succeed only once.
    ProfileActivity target = this.target;
    // Calling unbind twice throws IllegalStateException here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these target fields gives a NullPointerException, so the activity
    // must not touch them once unbound.
    target.btnEdtFirstName = null;
    target.btnEdtLastName = null;
    target.btnSaveFirstName = null;
    target.btnSaveLastName = null;
    target.btnOrderMobiwire = null;
    target.btnOrderPrinter = null;
    target.btnOrderPaper = null;
    target.btnProblem = null;
    target.txtName = null;
    target.txtWalletId = null;
    target.txtBalance = null;
    target.linearChangePassword = null;
    target.txt_data = null;
    target.edtTxtChangePassword = null;
    target.btnLogout = null;
    target.edtTxtFirstName = null;
    target.edtTxtLastName = null;
    target.txtEmail = null;
    target.nameLabel = null;
    target.walletIdLabel = null;
    target.balanceLabel = null;
    target.firstNameLabel = null;
    target.lastNameLabel = null;
    target.emailLabel = null;
    target.passwordLabel = null;
    target.dataLabel = null;

    // Removing the listeners drops the anonymous classes that hold target, so views that outlive
    // the activity no longer keep it reachable. These fields are not null-checked, which holds
    // because the constructor sets all eleven before it returns.
    viewBtnEdtFirstName.setOnClickListener(null);
    viewBtnEdtFirstName = null;
    viewBtnEdtLastName.setOnClickListener(null);
    viewBtnEdtLastName = null;
    viewBtnSaveFirstName.setOnClickListener(null);
    viewBtnSaveFirstName = null;
    viewBtnSaveLastName.setOnClickListener(null);
    viewBtnSaveLastName = null;
    viewBtnOrderMobiwire.setOnClickListener(null);
    viewBtnOrderMobiwire = null;
    viewBtnOrderPrinter.setOnClickListener(null);
    viewBtnOrderPrinter = null;
    viewBtnOrderPaper.setOnClickListener(null);
    viewBtnOrderPaper = null;
    viewBtnProblem.setOnClickListener(null);
    viewBtnProblem = null;
    viewLinearChangePassword.setOnClickListener(null);
    viewLinearChangePassword = null;
    viewEdtTxtChangePassword.setOnClickListener(null);
    viewEdtTxtChangePassword = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}

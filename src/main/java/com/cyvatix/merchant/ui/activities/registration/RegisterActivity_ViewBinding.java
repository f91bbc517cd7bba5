/*
 * Connects a RegisterActivity to its layout. It finds each annotated view by id under a root view,
 * assigns it to the matching activity field, and sends clicks on the three document cards and the
 * register button to the activity's onClick. The one-argument constructor uses the window's decor
 * view as the root. unbind clears those fields and listeners and may run only once per instance.
 */
package com.cyvatix.merchant.ui.activities.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatix.merchant.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131361907;

  private View view2131361906;

  private View view2131361909;

  private View view2131361884;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Lookups search the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout and the fields must match.
    target.picIdFront = Utils.findRequiredViewAsType(source, R.id.pic_id_front, "field 'picIdFront'", ImageView.class);
    target.checkIdFront = Utils.findRequiredViewAsType(source, R.id.check_id_front, "field 'checkIdFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_id_front, "field 'cardIdFront' and method 'onClick'");
    target.cardIdFront = Utils.castView(view, R.id.card_id_front, "field 'cardIdFront'", CardView.class);
    view2131361907 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending
    // within the same frame, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.picIdBack = Utils.findRequiredViewAsType(source, R.id.pic_id_back, "field 'picIdBack'", ImageView.class);
    target.checkIdBack = Utils.findRequiredViewAsType(source, R.id.check_id_back, "field 'checkIdBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_id_back, "field 'cardIdBack' and method 'onClick'");
    target.cardIdBack = Utils.castView(view, R.id.card_id_back, "field 'cardIdBack'", CardView.class);
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.picUtility = Utils.findRequiredViewAsType(source, R.id.pic_utility, "field 'picUtility'", ImageView.class);
    target.checkUtility = Utils.findRequiredViewAsType(source, R.id.check_utility, "field 'checkUtility'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_utility, "field 'cardUtility' and method 'onClick'");
    target.cardUtility = Utils.castView(view, R.id.card_utility, "field 'cardUtility'", CardView.class);
    view2131361909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIdFront = null;
    target.checkIdFront = null;
    target.cardIdFront = null;
    target.picIdBack = null;
    target.checkIdBack = null;
    target.cardIdBack = null;
    target.picUtility = null;
    target.checkUtility = null;
    target.cardUtility = null;
    target.btnRegister = null;

    // The listeners are removed so that these views no longer hold a reference to the activity.
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361906.setOnClickListener(null);
    view2131361906 = null;
    view2131361909.setOnClickListener(null);
    view2131361909 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
  }
}

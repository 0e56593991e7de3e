/*
 * Binds a GrandAccessFragment to its inflated layout. It fills the fragment's view fields and
 * sends clicks on the turn-on button and the submit layout to the fragment's single onClick, which
 * tells them apart by id. Every lookup is required, so a missing id fails during construction.
 * unbind clears the fields and both listeners, and may run only once.
 */
package com.obralix.app.locker.applock.fingerprint.ui.setup.view.fragment.grandaccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.custom.CustomButton;

public class GrandAccessFragment_ViewBinding implements Unbinder {
  private GrandAccessFragment target;

  /**
   * The two clickable views, kept only so unbind can remove their listeners.
   */
  private View turnOnView;
  private View submitView;

  @UiThread
  public GrandAccessFragment_ViewBinding(final GrandAccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess' and method 'onClick'");
    target.btnTurnOnUseAccess = Utils.castView(view, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess'", CustomButton.class);
    turnOnView = view;
    // Debounced listener, so rapid repeated taps reach onClick once; the view itself is passed on
    // for the id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    // Bound as a plain View with no cast, matching the field's View type.
    target.layoutGrandAccessContainer = Utils.findRequiredView(source, R.id.layout_enable_access_container, "field 'layoutGrandAccessContainer'");
    target.tvEmailToResetPass = Utils.findRequiredViewAsType(source, R.id.tv_email_to_reset_pass, "field 'tvEmailToResetPass'", TextView.class);
    target.tvTitleEnableAccess = Utils.findRequiredViewAsType(source, R.id.tv_title_enable_access, "field 'tvTitleEnableAccess'", TextView.class);
    target.imvLogoUseAccess = Utils.findRequiredViewAsType(source, R.id.img_logo_use_access, "field 'imvLogoUseAccess'", ImageView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    // The submit layout has no field of its own; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrandAccessFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTurnOnUseAccess = null;
    target.edtEmail = null;
    target.layoutGrandAccessContainer = null;
    target.tvEmailToResetPass = null;
    target.tvTitleEnableAccess = null;
    target.imvLogoUseAccess = null;
    target.tvTitleBottom = null;

    turnOnView.setOnClickListener(null);
    turnOnView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

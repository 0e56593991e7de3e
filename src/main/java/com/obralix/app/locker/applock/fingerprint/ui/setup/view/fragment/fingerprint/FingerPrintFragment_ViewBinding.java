/*
 * Binds a FingerPrintFragment to its inflated layout. It looks up the note text and the enable and
 * not-now buttons into the fragment's fields, and wires the enable, not-now and back views to
 * useFingerPrint, notUseFingerPrintNow and onClickBack. The constructor must run after the layout
 * is inflated, since each lookup is required and fails if its id is missing. unbind then undoes
 * every step, and may run only once.
 */
package com.obralix.app.locker.applock.fingerprint.ui.setup.view.fragment.fingerprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.app.locker.applock.fingerprint.R;

public class FingerPrintFragment_ViewBinding implements Unbinder {
  private FingerPrintFragment target;

  /**
   * Clicked views are kept so unbind can detach their listeners; the back view has no fragment
   * field, so this is its only reference.
   */
  private View btnEnableView;
  private View btnNotNowView;
  private View btnBackView;

  @UiThread
  public FingerPrintFragment_ViewBinding(final FingerPrintFragment target, View source) {
    this.target = target;

    View view;
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enable, "field 'btnEnable' and method 'useFingerPrint'");
    target.btnEnable = Utils.castView(view, R.id.btn_enable, "field 'btnEnable'", Button.class);
    btnEnableView = view;
    // Debounced listener, so a burst of taps triggers the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.useFingerPrint();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_now, "field 'btnNotNow' and method 'notUseFingerPrintNow'");
    target.btnNotNow = Utils.castView(view, R.id.btn_not_now, "field 'btnNotNow'", Button.class);
    btnNotNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.notUseFingerPrintNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerPrintFragment target = this.target;
    // A second unbind fails here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
    target.btnEnable = null;
    target.btnNotNow = null;

    btnEnableView.setOnClickListener(null);
    btnEnableView = null;
    btnNotNowView.setOnClickListener(null);
    btnNotNowView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

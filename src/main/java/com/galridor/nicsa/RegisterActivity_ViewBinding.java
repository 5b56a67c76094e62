/*
 * Connects RegisterActivity to its layout. It finds required views under a root, assigns them to
 * the activity's fields, and attaches debounced click listeners. The listeners forward to
 * ActionBack, to Onclick for the four password toggles, to btnNext and to ResendEmail. Each view
 * that gets a click binding is remembered here so unbind can detach it. unbind clears every field
 * it set and may run once per instance.
 */
package com.galridor.nicsa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to reject a second call.
   */
  private RegisterActivity target;

  private View btnBackClickView;

  private View btnShowPasswordClickView;

  private View btnHidePasswordClickView;

  private View btnShowConfirmPasswordClickView;

  private View btnHideConfirmPasswordClickView;

  private View btnFullClickView;

  /**
   * The activity has no field for btnResend, so this is the only stored reference to it.
   */
  private View btnResendClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // absent. castView throws it if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'ActionBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ActionBack takes no argument, so the clicked view is dropped. The Onclick bindings below
        // pass it because Onclick switches on its id.
        target.ActionBack();
      }
    });
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    target.txtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnShowPassword, "field 'btnShowPassword' and method 'Onclick'");
    target.btnShowPassword = Utils.castView(view, R.id.btnShowPassword, "field 'btnShowPassword'", ImageView.class);
    btnShowPasswordClickView = view;
    // All four toggle icons call the same Onclick, each through its own listener instance, and
    // each passes itself as the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHidePassword, "field 'btnHidePassword' and method 'Onclick'");
    target.btnHidePassword = Utils.castView(view, R.id.btnHidePassword, "field 'btnHidePassword'", ImageView.class);
    btnHidePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowConfirmPassword, "field 'btnShowConfirmPassword' and method 'Onclick'");
    target.btnShowConfirmPassword = Utils.castView(view, R.id.btnShowConfirmPassword, "field 'btnShowConfirmPassword'", ImageView.class);
    btnShowConfirmPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHideConfirmPassword, "field 'btnHideConfirmPassword' and method 'Onclick'");
    target.btnHideConfirmPassword = Utils.castView(view, R.id.btnHideConfirmPassword, "field 'btnHideConfirmPassword'", ImageView.class);
    btnHideConfirmPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Type-checked against CountryCodePicker, so a layout that uses a different widget for this id
    // fails here.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.btnFull, "field 'btnFull' and method 'btnNext'");
    target.btnFull = Utils.castView(view, R.id.btnFull, "field 'btnFull'", TextView.class);
    btnFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnNext reads the activity's step itself, so one binding serves both Next and Login.
        target.btnNext();
      }
    });
    target.registerStep1 = Utils.findRequiredViewAsType(source, R.id.registerStep1, "field 'registerStep1'", RelativeLayout.class);
    target.registerStep2 = Utils.findRequiredViewAsType(source, R.id.registerStep2, "field 'registerStep2'", RelativeLayout.class);
    target.txtregisterPoint = Utils.findRequiredViewAsType(source, R.id.txtregisterPoint, "field 'txtregisterPoint'", TextView.class);
    target.navHeaderTitle = Utils.findRequiredViewAsType(source, R.id.navHeaderTitle, "field 'navHeaderTitle'", TextView.class);
    // Kept as a plain View because only its visibility is changed, so no cast is needed.
    target.navHeaderDivider = Utils.findRequiredView(source, R.id.navHeaderDivider, "field 'navHeaderDivider'");
    // The description names only the method because the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.btnResend, "method 'ResendEmail'");
    btnResendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ResendEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The first call nulled target, so a second unbind on this instance throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtEmail = null;
    target.txtPassword = null;
    target.txtConfirmPassword = null;
    target.btnShowPassword = null;
    target.btnHidePassword = null;
    target.btnShowConfirmPassword = null;
    target.btnHideConfirmPassword = null;
    target.ccp = null;
    target.btnFull = null;
    target.registerStep1 = null;
    target.registerStep2 = null;
    target.txtregisterPoint = null;
    target.navHeaderTitle = null;
    target.navHeaderDivider = null;

    // Each removed listener is an anonymous class that captures target. Clearing them stops the
    // views from holding the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnShowPasswordClickView.setOnClickListener(null);
    btnShowPasswordClickView = null;
    btnHidePasswordClickView.setOnClickListener(null);
    btnHidePasswordClickView = null;
    btnShowConfirmPasswordClickView.setOnClickListener(null);
    btnShowConfirmPasswordClickView = null;
    btnHideConfirmPasswordClickView.setOnClickListener(null);
    btnHideConfirmPasswordClickView = null;
    btnFullClickView.setOnClickListener(null);
    btnFullClickView = null;
    btnResendClickView.setOnClickListener(null);
    btnResendClickView = null;
  }
}

/*
 * Connects WelcomeActivity's bound fields and click methods to the views of its layout. The
 * constructor finds each view by id, casts it into the matching activity field, and attaches click
 * listeners that forward to btnNext, btnChoose or Onclick. unbind undoes all of this: it clears
 * the fields, removes the listeners and drops the activity reference. Binding must happen after
 * the layout is set, and unbind may run only once.
 */
package com.galridor.nicsa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means unbind has already run.
   */
  private WelcomeActivity target;

  /**
   * Each ClickView field keeps a view that got a listener, so unbind can remove that listener
   * later.
   */
  private View btnBackClickView;

  private View btnFullClickView;

  private View btnGenderClickView;

  private View btnMonthClickView;

  /**
   * btnSkip has no field in the activity, so this is the only reference held to it.
   */
  private View btnSkipClickView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches from the window's decor view, so the layout must already be set. onCreate binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message built from this description.
    // The same view is stored as a field and wired to Onclick.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'Onclick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding. Onclick then
    // tells Back from Skip by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFull, "field 'btnFull' and method 'btnNext'");
    target.btnFull = Utils.castView(view, R.id.btnFull, "field 'btnFull'", TextView.class);
    btnFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    // Views without click handlers are looked up and cast in one step. A view of another type
    // raises an error naming the field.
    target.welcomeStep1 = Utils.findRequiredViewAsType(source, R.id.welcomeStep1, "field 'welcomeStep1'", RelativeLayout.class);
    target.txtFirst = Utils.findRequiredViewAsType(source, R.id.txtFirst, "field 'txtFirst'", EditText.class);
    target.txtLast = Utils.findRequiredViewAsType(source, R.id.txtLast, "field 'txtLast'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGender, "field 'btnGender' and method 'btnChoose'");
    target.btnGender = Utils.castView(view, R.id.btnGender, "field 'btnGender'", Button.class);
    btnGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'btnChoose'");
    target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
    btnMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChoose(p0);
      }
    });
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txtDay, "field 'txtDay'", EditText.class);
    target.txtBirth = Utils.findRequiredViewAsType(source, R.id.txtBirth, "field 'txtBirth'", EditText.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", EditText.class);
    target.txtJobPosition = Utils.findRequiredViewAsType(source, R.id.txtJobPosition, "field 'txtJobPosition'", EditText.class);
    target.welcomeStep2 = Utils.findRequiredViewAsType(source, R.id.welcomeStep2, "field 'welcomeStep2'", RelativeLayout.class);
    target.navHeader = Utils.findRequiredViewAsType(source, R.id.navHeader, "field 'navHeader'", RelativeLayout.class);
    target.txtWelcomeRegisterPoint = Utils.findRequiredViewAsType(source, R.id.txtWelcomeRegisterPoint, "field 'txtWelcomeRegisterPoint'", TextView.class);
    target.txtWelcomeFillPoint = Utils.findRequiredViewAsType(source, R.id.txtWelcomeFillPoint, "field 'txtWelcomeFillPoint'", TextView.class);
    target.txtWelcomeFillFormPoint = Utils.findRequiredViewAsType(source, R.id.txtWelcomeFillFormPoint, "field 'txtWelcomeFillFormPoint'", TextView.class);
    target.formPagePoint = Utils.findRequiredViewAsType(source, R.id.formPagePoint, "field 'formPagePoint'", TextView.class);
    // Skip is bound only as a click source, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.btnSkip, "method 'Onclick'");
    btnSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them would fail.
    target.btnBack = null;
    target.btnFull = null;
    target.welcomeStep1 = null;
    target.txtFirst = null;
    target.txtLast = null;
    target.btnGender = null;
    target.btnMonth = null;
    target.txtDay = null;
    target.txtBirth = null;
    target.txtPhoneNumber = null;
    target.ccp = null;
    target.txtCompanyName = null;
    target.txtJobPosition = null;
    target.welcomeStep2 = null;
    target.navHeader = null;
    target.txtWelcomeRegisterPoint = null;
    target.txtWelcomeFillPoint = null;
    target.txtWelcomeFillFormPoint = null;
    target.formPagePoint = null;

    // Removing the listeners means the views no longer reach the activity through them.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnFullClickView.setOnClickListener(null);
    btnFullClickView = null;
    btnGenderClickView.setOnClickListener(null);
    btnGenderClickView = null;
    btnMonthClickView.setOnClickListener(null);
    btnMonthClickView = null;
    btnSkipClickView.setOnClickListener(null);
    btnSkipClickView = null;
  }
}

/*
 * Connects ProfileActivity to its layout. The constructor finds each required view under a root
 * view and stores it in the activity's fields. It also wires four clickable views to the
 * activity's Edit, Upgrade, actionBack and logOut handlers. The clickable views are also kept in
 * fields of this object so that unbind can detach their listeners later. unbind reverses the
 * constructor: it clears every field the constructor set and removes the listeners, and it may run
 * only once per instance.
 */
package com.galridor.nicsa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses this being null to detect a second
   * call.
   */
  private ProfileActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in
   * target.strEditProfile, and strUpgradeProfileClickView below works the same way.
   */
  private View strEditProfileClickView;

  private View strUpgradeProfileClickView;

  /**
   * btnBack and btnLogOut are looked up only to receive clicks, so these two fields are this
   * object's only references to them.
   */
  private View btnBackClickView;

  private View btnLogOutClickView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found. Calling this before setContentView would find nothing and fail on the first
    // required view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view is not a TextView. A layout change therefore fails here rather than as a
    // later NullPointerException.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtBirth = Utils.findRequiredViewAsType(source, R.id.txtBirth, "field 'txtBirth'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    target.txtJob = Utils.findRequiredViewAsType(source, R.id.txtJob, "field 'txtJob'", TextView.class);
    target.strName = Utils.findRequiredViewAsType(source, R.id.strName, "field 'strName'", TextView.class);
    target.strGender = Utils.findRequiredViewAsType(source, R.id.strGender, "field 'strGender'", TextView.class);
    target.strBirth = Utils.findRequiredViewAsType(source, R.id.strBirth, "field 'strBirth'", TextView.class);
    target.strPhone = Utils.findRequiredViewAsType(source, R.id.strPhone, "field 'strPhone'", TextView.class);
    target.strCompanyName = Utils.findRequiredViewAsType(source, R.id.strCompanyName, "field 'strCompanyName'", TextView.class);
    target.strJob = Utils.findRequiredViewAsType(source, R.id.strJob, "field 'strJob'", TextView.class);
    // One lookup serves both bindings: the view is cast for the strEditProfile field, remembered
    // for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.strEditProfile, "field 'strEditProfile' and method 'Edit'");
    target.strEditProfile = Utils.castView(view, R.id.strEditProfile, "field 'strEditProfile'", TextView.class);
    strEditProfileClickView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, then calls doClick, which passes the clicked view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Edit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.strUpgradeProfile, "field 'strUpgradeProfile' and method 'Upgrade'");
    target.strUpgradeProfile = Utils.castView(view, R.id.strUpgradeProfile, "field 'strUpgradeProfile'", TextView.class);
    strUpgradeProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Upgrade(p0);
      }
    });
    target.strEmptyInfo = Utils.findRequiredViewAsType(source, R.id.strEmptyInfo, "field 'strEmptyInfo'", TextView.class);
    // The field names and the ids differ here (profile_download, profile_point); the quoted string
    // is used only in error messages.
    target.strDownload = Utils.findRequiredViewAsType(source, R.id.profile_download, "field 'strDownload'", TextView.class);
    target.strpoint = Utils.findRequiredViewAsType(source, R.id.profile_point, "field 'strpoint'", TextView.class);
    target.strEmail = Utils.findRequiredViewAsType(source, R.id.strEmail, "field 'strEmail'", TextView.class);
    // The description names only a method because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogOut, "method 'logOut'");
    btnLogOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call stops at the check above.
    this.target = null;

    target.txtName = null;
    target.txtGender = null;
    target.txtBirth = null;
    target.txtPhone = null;
    target.txtCompanyName = null;
    target.txtJob = null;
    target.strName = null;
    target.strGender = null;
    target.strBirth = null;
    target.strPhone = null;
    target.strCompanyName = null;
    target.strJob = null;
    target.strEditProfile = null;
    target.strUpgradeProfile = null;
    target.strEmptyInfo = null;
    target.strDownload = null;
    target.strpoint = null;
    target.strEmail = null;

    // Removing each listener drops an anonymous class that captures target, so the views stop
    // referencing the activity.
    strEditProfileClickView.setOnClickListener(null);
    strEditProfileClickView = null;
    strUpgradeProfileClickView.setOnClickListener(null);
    strUpgradeProfileClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnLogOutClickView.setOnClickListener(null);
    btnLogOutClickView = null;
  }
}

/*
 * Binds a PointsActivity's two text views, progress bar and list once its layout has been set, and
 * releases them again in unbind. The constructor looks up each view by id under the given root and
 * assigns it to the activity's fields. It attaches a debouncing click listener that forwards back
 * taps to actionBack and keeps that button so unbind can detach the listener. unbind works once;
 * after it has cleared the target, a second call throws.
 */
package com.galridor.nicsa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class PointsActivity_ViewBinding implements Unbinder {
  private PointsActivity target;

  private View btnBackClickView;

  @UiThread
  public PointsActivity_ViewBinding(PointsActivity target) {
    // The decor view is only useful as root after setContentView, which PointsActivity calls
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsActivity_ViewBinding(final PointsActivity target, View source) {
    this.target = target;

    View view;
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
    // The progress bar comes from the circular progress bar library, so the id must refer to that
    // view type or the typed lookup fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircularProgressBar.class);
    target.pointsList = Utils.findRequiredViewAsType(source, R.id.pointsList, "field 'pointsList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsActivity target = this.target;
    // The first call nulls target, so reaching here with null means bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPoint = null;
    target.txtPercent = null;
    target.progressBar = null;
    target.pointsList = null;

    // Removing the listener breaks the reference from the button back to the activity through the
    // anonymous class.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}

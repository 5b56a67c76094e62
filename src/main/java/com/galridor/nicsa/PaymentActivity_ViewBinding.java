/*
 * Binds a PaymentActivity's list, pager and two buttons once its layout has been set, and releases
 * them again in unbind. The constructor looks up each view by id under the given root and assigns
 * it to the activity's fields. It attaches debouncing click listeners that forward to actionBack
 * and Pay, and keeps those button views so unbind can detach the listeners later. unbind works
 * once; after it has cleared the target, a second call throws.
 */
package com.galridor.nicsa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View btnBackClickView;

  private View btnPaidClickView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.paymentList = Utils.findRequiredViewAsType(source, R.id.paymentList, "field 'paymentList'", ListView.class);
    target.cards = Utils.findRequiredViewAsType(source, R.id.cards, "field 'cards'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack(p0);
      }
    });
    // The local view variable is reused for each button, which is why each one is also saved in
    // its own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.btnPaid, "method 'Pay'");
    btnPaidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A null target means unbind already ran, since the first successful call is what nulls it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentList = null;
    target.cards = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnPaidClickView.setOnClickListener(null);
    btnPaidClickView = null;
  }
}

/*
 * Connects a MainActivity to the views in its layout, and later lets go of them. The constructor
 * finds each view by resource id under a root view. It casts the view to the type the activity
 * field expects and stores it in that field. For nine of the views it also attaches a click
 * listener that forwards to one of five activity methods. The binding keeps its own reference to
 * the activity and to each clickable view, so that unbind can clear the activity's fields, detach
 * the listeners and refuse a second call. Build it once, on the main thread, after the activity's
 * content view is set, and call unbind at most once.
 */
package com.galridor.nicsa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the binding state from construction until unbind. As an Unbinder it can be kept by the
 * activity and released when the activity's views must stop being referenced.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the first step of construction until unbind. Unbind treats null here as its
   * "already cleared" marker, so this field is also the guard against a double unbind.
   */
  private MainActivity target;

  /**
   * The binding's own reference to each view that got a listener. These are kept apart from the
   * activity's fields because unbind nulls those fields first and still needs the views afterwards
   * to remove the listeners. A new clickable binding needs three things: a field here, an
   * assignment in the constructor, and a detach in unbind.
   */
  private View btnMenuView;
  private View btnFxView;
  private View btnSaveView;
  private View btnFullView;
  private View btnBackView;
  private View btnNextView;
  private View btnVoltageView;
  private View btnPowerView;
  private View btnStartModeView;

  /**
   * Binds against the window's decor view, so any id in the activity's content can be found. The
   * content view must already be set; otherwise the first required lookup throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates so that both entry points share one lookup path. getWindow is read at this moment,
    // which is why the call must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so binding works against any view tree that holds these ids. Lookups
   * run in source order. The first id that is missing, or that has the wrong view type, throws
   * IllegalStateException. When that happens, earlier activity fields are already assigned, later
   * ones stay unset, no listener past that point is attached, and no binding object reaches the
   * caller.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Stored first so unbind can find the activity. The listeners below do not read this field;
    // they capture the final parameter directly.
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast. The quoted text is used only in the
    // exception message raised when the id is absent or the view is not a CoordinatorLayout.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activityMain, "field 'activityMain'", CoordinatorLayout.class);
    // Reused holder for each view that needs both a field and a listener, so the same View
    // instance is cast into the activity field and kept for unbind.
    View view;
    // Lookup and cast are split here because the raw View is also needed for the listener. The
    // description names both the field and menuopen, so a failure message points at both bindings.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'menuopen'");
    // castView throws if the found view is not an ImageView, and it does so before any listener is
    // attached to it.
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    // Kept so unbind can detach the listener after target.btnMenu has been nulled.
    btnMenuView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click's re-enable is
    // still pending on the main thread. A quick double tap therefore reaches menuopen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity method receives the clicked view itself, so a method shared by several
        // buttons can tell them apart.
        target.menuopen(v);
      }
    });
    // btnFx is bound as a TextView yet is made clickable. Among the bindings here, openFormula is
    // reached only through this listener.
    view = Utils.findRequiredView(source, R.id.btnFx, "field 'btnFx' and method 'openFormula'");
    target.btnFx = Utils.castView(view, R.id.btnFx, "field 'btnFx'", TextView.class);
    btnFxView = view;
    // A separate anonymous listener per view. Each one captures the activity, which is why unbind
    // must remove them all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFormula(v);
      }
    });
    // The views from here to circle3full get a field but no listener, so unbind only needs to null
    // them.
    target.strCalculate = Utils.findRequiredViewAsType(source, R.id.strCalculate, "field 'strCalculate'", TextView.class);
    target.strDetails = Utils.findRequiredViewAsType(source, R.id.strDetails, "field 'strDetails'", TextView.class);
    target.strSingleDiagram = Utils.findRequiredViewAsType(source, R.id.strSingleDiagram, "field 'strSingleDiagram'", TextView.class);
    target.circle1 = Utils.findRequiredViewAsType(source, R.id.circle1, "field 'circle1'", ImageView.class);
    target.strSave = Utils.findRequiredViewAsType(source, R.id.strSave, "field 'strSave'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    // Both views of each empty/full pair are required, so the layout must contain all four of
    // these ids or binding stops here.
    target.circle2empty = Utils.findRequiredViewAsType(source, R.id.circle2empty, "field 'circle2empty'", ImageView.class);
    target.circle2full = Utils.findRequiredViewAsType(source, R.id.circle2full, "field 'circle2full'", ImageView.class);
    target.circle3empty = Utils.findRequiredViewAsType(source, R.id.circle3empty, "field 'circle3empty'", ImageView.class);
    target.circle3full = Utils.findRequiredViewAsType(source, R.id.circle3full, "field 'circle3full'", ImageView.class);
    // btnSave forwards to download. Like the other clickable views, it is cast only after its
    // lookup has succeeded.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'download'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
    // line1 and line2 are stored as plain View with no cast, so any widget type under those ids
    // satisfies the binding.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // btnFull, btnBack and btnNext share the single handler Onclick. Each listener passes its own
    // view, so Onclick must branch on that view to know which of the three was pressed.
    view = Utils.findRequiredView(source, R.id.btnFull, "field 'btnFull' and method 'Onclick'");
    // Cast to RelativeLayout, so the whole container acts as the click target. If the layout
    // switches to another container type, this cast throws at bind time.
    target.btnFull = Utils.castView(view, R.id.btnFull, "field 'btnFull'", RelativeLayout.class);
    btnFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Second of the three Onclick callers. It gets the same lookup, cast and listener sequence as
    // btnFull.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'Onclick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Third listener into Onclick. Adding a fourth caller means a new activity field, a new view
    // field above and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'Onclick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", RelativeLayout.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The three step containers have different types: ScrollView, ListView and RelativeLayout.
    // Each cast must match the layout, or binding fails at that line.
    target.step1Content = Utils.findRequiredViewAsType(source, R.id.step1Content, "field 'step1Content'", ScrollView.class);
    target.step2Content = Utils.findRequiredViewAsType(source, R.id.step2Content, "field 'step2Content'", ListView.class);
    target.step3Content = Utils.findRequiredViewAsType(source, R.id.step3Content, "field 'step3Content'", RelativeLayout.class);
    // btnVoltage, btnPower and btnStartMode all route to btnChoose, which again tells them apart
    // by the view argument.
    view = Utils.findRequiredView(source, R.id.btnVoltage, "field 'btnVoltage' and method 'btnChoose'");
    // Cast to Button. A layout widget of an unrelated type under this id would throw here.
    target.btnVoltage = Utils.castView(view, R.id.btnVoltage, "field 'btnVoltage'", Button.class);
    btnVoltageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnChoose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPower, "field 'btnPower' and method 'btnChoose'");
    target.btnPower = Utils.castView(view, R.id.btnPower, "field 'btnPower'", Button.class);
    btnPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnChoose(v);
      }
    });
    // Last of the nine clickable bindings. Every lookup after this one only assigns a field.
    view = Utils.findRequiredView(source, R.id.btnStartMode, "field 'btnStartMode' and method 'btnChoose'");
    target.btnStartMode = Utils.castView(view, R.id.btnStartMode, "field 'btnStartMode'", Button.class);
    btnStartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnChoose(v);
      }
    });
    // Input fields with no listeners. The binding does not read or check their text; it only hands
    // the EditText references to the activity.
    target.txtVoltage = Utils.findRequiredViewAsType(source, R.id.txtVoltage, "field 'txtVoltage'", EditText.class);
    target.txtPower = Utils.findRequiredViewAsType(source, R.id.txtPower, "field 'txtPower'", EditText.class);
    target.txtEfficiency = Utils.findRequiredViewAsType(source, R.id.txtEfficiency, "field 'txtEfficiency'", EditText.class);
    target.txtCos = Utils.findRequiredViewAsType(source, R.id.txtCos, "field 'txtCos'", EditText.class);
    target.txtRequiredCos = Utils.findRequiredViewAsType(source, R.id.txtRequiredCos, "field 'txtRequiredCos'", EditText.class);
    // Requires the support library's SwitchCompat. A framework Switch under this id would fail the
    // cast.
    target.checkCapacitor = Utils.findRequiredViewAsType(source, R.id.checkCapacitor, "field 'checkCapacitor'", SwitchCompat.class);
    target.checkBidirectional = Utils.findRequiredViewAsType(source, R.id.checkBidirectional, "field 'checkBidirectional'", SwitchCompat.class);
    // Output TextViews. The binding only assigns them; any text they show comes from activity
    // code.
    target.txtConverter = Utils.findRequiredViewAsType(source, R.id.txtConverter, "field 'txtConverter'", TextView.class);
    target.txtI = Utils.findRequiredViewAsType(source, R.id.txtI, "field 'txtI'", TextView.class);
    target.txtQ = Utils.findRequiredViewAsType(source, R.id.txtQ, "field 'txtQ'", TextView.class);
    target.txtConverterLabel = Utils.findRequiredViewAsType(source, R.id.txtConverterLabel, "field 'txtConverterLabel'", TextView.class);
    // imgMap is followed by the map_R_C TextViews: 25 rows with lengths 5, 9, 6, 10, 6, 10, 7, 11,
    // 7, 11, 8, 12, 8, 12, 9, 13, 5, 9, 7, 11, 5, 5, 6, 5 and 7, which add up to 204 fields. Each
    // one is required, so a layout missing any single one of these ids fails the whole binding.
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.imgMap, "field 'imgMap'", ImageView.class);
    // Row 1 has five cells. The second index restarts at 1 on every row, so the name alone gives
    // the row and the position.
    target.map_1_1 = Utils.findRequiredViewAsType(source, R.id.map_1_1, "field 'map_1_1'", TextView.class);
    target.map_1_2 = Utils.findRequiredViewAsType(source, R.id.map_1_2, "field 'map_1_2'", TextView.class);
    target.map_1_3 = Utils.findRequiredViewAsType(source, R.id.map_1_3, "field 'map_1_3'", TextView.class);
    target.map_1_4 = Utils.findRequiredViewAsType(source, R.id.map_1_4, "field 'map_1_4'", TextView.class);
    target.map_1_5 = Utils.findRequiredViewAsType(source, R.id.map_1_5, "field 'map_1_5'", TextView.class);
    // Row 2 has nine cells, map_2_1 through map_2_9. Row lengths are irregular, so code that loops
    // over rows cannot assume a fixed column count.
    target.map_2_1 = Utils.findRequiredViewAsType(source, R.id.map_2_1, "field 'map_2_1'", TextView.class);
    target.map_2_2 = Utils.findRequiredViewAsType(source, R.id.map_2_2, "field 'map_2_2'", TextView.class);
    target.map_2_3 = Utils.findRequiredViewAsType(source, R.id.map_2_3, "field 'map_2_3'", TextView.class);
    target.map_2_4 = Utils.findRequiredViewAsType(source, R.id.map_2_4, "field 'map_2_4'", TextView.class);
    target.map_2_5 = Utils.findRequiredViewAsType(source, R.id.map_2_5, "field 'map_2_5'", TextView.class);
    target.map_2_6 = Utils.findRequiredViewAsType(source, R.id.map_2_6, "field 'map_2_6'", TextView.class);
    target.map_2_7 = Utils.findRequiredViewAsType(source, R.id.map_2_7, "field 'map_2_7'", TextView.class);
    target.map_2_8 = Utils.findRequiredViewAsType(source, R.id.map_2_8, "field 'map_2_8'", TextView.class);
    target.map_2_9 = Utils.findRequiredViewAsType(source, R.id.map_2_9, "field 'map_2_9'", TextView.class);
    // Row 3 has six cells, bringing the total to 14 + 6 = 20.
    target.map_3_1 = Utils.findRequiredViewAsType(source, R.id.map_3_1, "field 'map_3_1'", TextView.class);
    target.map_3_2 = Utils.findRequiredViewAsType(source, R.id.map_3_2, "field 'map_3_2'", TextView.class);
    target.map_3_3 = Utils.findRequiredViewAsType(source, R.id.map_3_3, "field 'map_3_3'", TextView.class);
    target.map_3_4 = Utils.findRequiredViewAsType(source, R.id.map_3_4, "field 'map_3_4'", TextView.class);
    target.map_3_5 = Utils.findRequiredViewAsType(source, R.id.map_3_5, "field 'map_3_5'", TextView.class);
    target.map_3_6 = Utils.findRequiredViewAsType(source, R.id.map_3_6, "field 'map_3_6'", TextView.class);
    // Row 4 has ten cells. The total after rows 1 to 4 is 5 + 9 + 6 + 10 = 30.
    target.map_4_1 = Utils.findRequiredViewAsType(source, R.id.map_4_1, "field 'map_4_1'", TextView.class);
    target.map_4_2 = Utils.findRequiredViewAsType(source, R.id.map_4_2, "field 'map_4_2'", TextView.class);
    target.map_4_3 = Utils.findRequiredViewAsType(source, R.id.map_4_3, "field 'map_4_3'", TextView.class);
    target.map_4_4 = Utils.findRequiredViewAsType(source, R.id.map_4_4, "field 'map_4_4'", TextView.class);
    target.map_4_5 = Utils.findRequiredViewAsType(source, R.id.map_4_5, "field 'map_4_5'", TextView.class);
    target.map_4_6 = Utils.findRequiredViewAsType(source, R.id.map_4_6, "field 'map_4_6'", TextView.class);
    target.map_4_7 = Utils.findRequiredViewAsType(source, R.id.map_4_7, "field 'map_4_7'", TextView.class);
    target.map_4_8 = Utils.findRequiredViewAsType(source, R.id.map_4_8, "field 'map_4_8'", TextView.class);
    target.map_4_9 = Utils.findRequiredViewAsType(source, R.id.map_4_9, "field 'map_4_9'", TextView.class);
    target.map_4_10 = Utils.findRequiredViewAsType(source, R.id.map_4_10, "field 'map_4_10'", TextView.class);
    // Row 5 has six cells, bringing the total to 36.
    target.map_5_1 = Utils.findRequiredViewAsType(source, R.id.map_5_1, "field 'map_5_1'", TextView.class);
    target.map_5_2 = Utils.findRequiredViewAsType(source, R.id.map_5_2, "field 'map_5_2'", TextView.class);
    target.map_5_3 = Utils.findRequiredViewAsType(source, R.id.map_5_3, "field 'map_5_3'", TextView.class);
    target.map_5_4 = Utils.findRequiredViewAsType(source, R.id.map_5_4, "field 'map_5_4'", TextView.class);
    target.map_5_5 = Utils.findRequiredViewAsType(source, R.id.map_5_5, "field 'map_5_5'", TextView.class);
    target.map_5_6 = Utils.findRequiredViewAsType(source, R.id.map_5_6, "field 'map_5_6'", TextView.class);
    // Row 6 has ten cells, ending at map_6_10. The total is now 46.
    target.map_6_1 = Utils.findRequiredViewAsType(source, R.id.map_6_1, "field 'map_6_1'", TextView.class);
    target.map_6_2 = Utils.findRequiredViewAsType(source, R.id.map_6_2, "field 'map_6_2'", TextView.class);
    target.map_6_3 = Utils.findRequiredViewAsType(source, R.id.map_6_3, "field 'map_6_3'", TextView.class);
    target.map_6_4 = Utils.findRequiredViewAsType(source, R.id.map_6_4, "field 'map_6_4'", TextView.class);
    target.map_6_5 = Utils.findRequiredViewAsType(source, R.id.map_6_5, "field 'map_6_5'", TextView.class);
    target.map_6_6 = Utils.findRequiredViewAsType(source, R.id.map_6_6, "field 'map_6_6'", TextView.class);
    target.map_6_7 = Utils.findRequiredViewAsType(source, R.id.map_6_7, "field 'map_6_7'", TextView.class);
    target.map_6_8 = Utils.findRequiredViewAsType(source, R.id.map_6_8, "field 'map_6_8'", TextView.class);
    target.map_6_9 = Utils.findRequiredViewAsType(source, R.id.map_6_9, "field 'map_6_9'", TextView.class);
    target.map_6_10 = Utils.findRequiredViewAsType(source, R.id.map_6_10, "field 'map_6_10'", TextView.class);
    // Row 7 has seven cells, for a total of 53.
    target.map_7_1 = Utils.findRequiredViewAsType(source, R.id.map_7_1, "field 'map_7_1'", TextView.class);
    target.map_7_2 = Utils.findRequiredViewAsType(source, R.id.map_7_2, "field 'map_7_2'", TextView.class);
    target.map_7_3 = Utils.findRequiredViewAsType(source, R.id.map_7_3, "field 'map_7_3'", TextView.class);
    target.map_7_4 = Utils.findRequiredViewAsType(source, R.id.map_7_4, "field 'map_7_4'", TextView.class);
    target.map_7_5 = Utils.findRequiredViewAsType(source, R.id.map_7_5, "field 'map_7_5'", TextView.class);
    target.map_7_6 = Utils.findRequiredViewAsType(source, R.id.map_7_6, "field 'map_7_6'", TextView.class);
    target.map_7_7 = Utils.findRequiredViewAsType(source, R.id.map_7_7, "field 'map_7_7'", TextView.class);
    // Row 8 has eleven cells. The total after row 8 is 64.
    target.map_8_1 = Utils.findRequiredViewAsType(source, R.id.map_8_1, "field 'map_8_1'", TextView.class);
    target.map_8_2 = Utils.findRequiredViewAsType(source, R.id.map_8_2, "field 'map_8_2'", TextView.class);
    target.map_8_3 = Utils.findRequiredViewAsType(source, R.id.map_8_3, "field 'map_8_3'", TextView.class);
    target.map_8_4 = Utils.findRequiredViewAsType(source, R.id.map_8_4, "field 'map_8_4'", TextView.class);
    target.map_8_5 = Utils.findRequiredViewAsType(source, R.id.map_8_5, "field 'map_8_5'", TextView.class);
    target.map_8_6 = Utils.findRequiredViewAsType(source, R.id.map_8_6, "field 'map_8_6'", TextView.class);
    target.map_8_7 = Utils.findRequiredViewAsType(source, R.id.map_8_7, "field 'map_8_7'", TextView.class);
    target.map_8_8 = Utils.findRequiredViewAsType(source, R.id.map_8_8, "field 'map_8_8'", TextView.class);
    target.map_8_9 = Utils.findRequiredViewAsType(source, R.id.map_8_9, "field 'map_8_9'", TextView.class);
    target.map_8_10 = Utils.findRequiredViewAsType(source, R.id.map_8_10, "field 'map_8_10'", TextView.class);
    target.map_8_11 = Utils.findRequiredViewAsType(source, R.id.map_8_11, "field 'map_8_11'", TextView.class);
    // Row 9 has seven cells, for a total of 71.
    target.map_9_1 = Utils.findRequiredViewAsType(source, R.id.map_9_1, "field 'map_9_1'", TextView.class);
    target.map_9_2 = Utils.findRequiredViewAsType(source, R.id.map_9_2, "field 'map_9_2'", TextView.class);
    target.map_9_3 = Utils.findRequiredViewAsType(source, R.id.map_9_3, "field 'map_9_3'", TextView.class);
    target.map_9_4 = Utils.findRequiredViewAsType(source, R.id.map_9_4, "field 'map_9_4'", TextView.class);
    target.map_9_5 = Utils.findRequiredViewAsType(source, R.id.map_9_5, "field 'map_9_5'", TextView.class);
    target.map_9_6 = Utils.findRequiredViewAsType(source, R.id.map_9_6, "field 'map_9_6'", TextView.class);
    target.map_9_7 = Utils.findRequiredViewAsType(source, R.id.map_9_7, "field 'map_9_7'", TextView.class);
    // Row 10 has eleven cells, for a total of 82.
    target.map_10_1 = Utils.findRequiredViewAsType(source, R.id.map_10_1, "field 'map_10_1'", TextView.class);
    target.map_10_2 = Utils.findRequiredViewAsType(source, R.id.map_10_2, "field 'map_10_2'", TextView.class);
    target.map_10_3 = Utils.findRequiredViewAsType(source, R.id.map_10_3, "field 'map_10_3'", TextView.class);
    target.map_10_4 = Utils.findRequiredViewAsType(source, R.id.map_10_4, "field 'map_10_4'", TextView.class);
    target.map_10_5 = Utils.findRequiredViewAsType(source, R.id.map_10_5, "field 'map_10_5'", TextView.class);
    target.map_10_6 = Utils.findRequiredViewAsType(source, R.id.map_10_6, "field 'map_10_6'", TextView.class);
    target.map_10_7 = Utils.findRequiredViewAsType(source, R.id.map_10_7, "field 'map_10_7'", TextView.class);
    target.map_10_8 = Utils.findRequiredViewAsType(source, R.id.map_10_8, "field 'map_10_8'", TextView.class);
    target.map_10_9 = Utils.findRequiredViewAsType(source, R.id.map_10_9, "field 'map_10_9'", TextView.class);
    target.map_10_10 = Utils.findRequiredViewAsType(source, R.id.map_10_10, "field 'map_10_10'", TextView.class);
    target.map_10_11 = Utils.findRequiredViewAsType(source, R.id.map_10_11, "field 'map_10_11'", TextView.class);
    // Row 11 has eight cells, for a total of 90.
    target.map_11_1 = Utils.findRequiredViewAsType(source, R.id.map_11_1, "field 'map_11_1'", TextView.class);
    target.map_11_2 = Utils.findRequiredViewAsType(source, R.id.map_11_2, "field 'map_11_2'", TextView.class);
    target.map_11_3 = Utils.findRequiredViewAsType(source, R.id.map_11_3, "field 'map_11_3'", TextView.class);
    target.map_11_4 = Utils.findRequiredViewAsType(source, R.id.map_11_4, "field 'map_11_4'", TextView.class);
    target.map_11_5 = Utils.findRequiredViewAsType(source, R.id.map_11_5, "field 'map_11_5'", TextView.class);
    target.map_11_6 = Utils.findRequiredViewAsType(source, R.id.map_11_6, "field 'map_11_6'", TextView.class);
    target.map_11_7 = Utils.findRequiredViewAsType(source, R.id.map_11_7, "field 'map_11_7'", TextView.class);
    target.map_11_8 = Utils.findRequiredViewAsType(source, R.id.map_11_8, "field 'map_11_8'", TextView.class);
    // Row 12 has twelve cells, taking the total from 90 to 102.
    target.map_12_1 = Utils.findRequiredViewAsType(source, R.id.map_12_1, "field 'map_12_1'", TextView.class);
    target.map_12_2 = Utils.findRequiredViewAsType(source, R.id.map_12_2, "field 'map_12_2'", TextView.class);
    target.map_12_3 = Utils.findRequiredViewAsType(source, R.id.map_12_3, "field 'map_12_3'", TextView.class);
    target.map_12_4 = Utils.findRequiredViewAsType(source, R.id.map_12_4, "field 'map_12_4'", TextView.class);
    target.map_12_5 = Utils.findRequiredViewAsType(source, R.id.map_12_5, "field 'map_12_5'", TextView.class);
    target.map_12_6 = Utils.findRequiredViewAsType(source, R.id.map_12_6, "field 'map_12_6'", TextView.class);
    target.map_12_7 = Utils.findRequiredViewAsType(source, R.id.map_12_7, "field 'map_12_7'", TextView.class);
    target.map_12_8 = Utils.findRequiredViewAsType(source, R.id.map_12_8, "field 'map_12_8'", TextView.class);
    target.map_12_9 = Utils.findRequiredViewAsType(source, R.id.map_12_9, "field 'map_12_9'", TextView.class);
    target.map_12_10 = Utils.findRequiredViewAsType(source, R.id.map_12_10, "field 'map_12_10'", TextView.class);
    target.map_12_11 = Utils.findRequiredViewAsType(source, R.id.map_12_11, "field 'map_12_11'", TextView.class);
    target.map_12_12 = Utils.findRequiredViewAsType(source, R.id.map_12_12, "field 'map_12_12'", TextView.class);
    // Row 13 has eight cells, for a total of 110.
    target.map_13_1 = Utils.findRequiredViewAsType(source, R.id.map_13_1, "field 'map_13_1'", TextView.class);
    target.map_13_2 = Utils.findRequiredViewAsType(source, R.id.map_13_2, "field 'map_13_2'", TextView.class);
    target.map_13_3 = Utils.findRequiredViewAsType(source, R.id.map_13_3, "field 'map_13_3'", TextView.class);
    target.map_13_4 = Utils.findRequiredViewAsType(source, R.id.map_13_4, "field 'map_13_4'", TextView.class);
    target.map_13_5 = Utils.findRequiredViewAsType(source, R.id.map_13_5, "field 'map_13_5'", TextView.class);
    target.map_13_6 = Utils.findRequiredViewAsType(source, R.id.map_13_6, "field 'map_13_6'", TextView.class);
    target.map_13_7 = Utils.findRequiredViewAsType(source, R.id.map_13_7, "field 'map_13_7'", TextView.class);
    target.map_13_8 = Utils.findRequiredViewAsType(source, R.id.map_13_8, "field 'map_13_8'", TextView.class);
    // Row 14 has twelve cells, for a total of 122.
    target.map_14_1 = Utils.findRequiredViewAsType(source, R.id.map_14_1, "field 'map_14_1'", TextView.class);
    target.map_14_2 = Utils.findRequiredViewAsType(source, R.id.map_14_2, "field 'map_14_2'", TextView.class);
    target.map_14_3 = Utils.findRequiredViewAsType(source, R.id.map_14_3, "field 'map_14_3'", TextView.class);
    target.map_14_4 = Utils.findRequiredViewAsType(source, R.id.map_14_4, "field 'map_14_4'", TextView.class);
    target.map_14_5 = Utils.findRequiredViewAsType(source, R.id.map_14_5, "field 'map_14_5'", TextView.class);
    target.map_14_6 = Utils.findRequiredViewAsType(source, R.id.map_14_6, "field 'map_14_6'", TextView.class);
    target.map_14_7 = Utils.findRequiredViewAsType(source, R.id.map_14_7, "field 'map_14_7'", TextView.class);
    target.map_14_8 = Utils.findRequiredViewAsType(source, R.id.map_14_8, "field 'map_14_8'", TextView.class);
    target.map_14_9 = Utils.findRequiredViewAsType(source, R.id.map_14_9, "field 'map_14_9'", TextView.class);
    target.map_14_10 = Utils.findRequiredViewAsType(source, R.id.map_14_10, "field 'map_14_10'", TextView.class);
    target.map_14_11 = Utils.findRequiredViewAsType(source, R.id.map_14_11, "field 'map_14_11'", TextView.class);
    target.map_14_12 = Utils.findRequiredViewAsType(source, R.id.map_14_12, "field 'map_14_12'", TextView.class);
    // Row 15 has nine cells, for a total of 131.
    target.map_15_1 = Utils.findRequiredViewAsType(source, R.id.map_15_1, "field 'map_15_1'", TextView.class);
    target.map_15_2 = Utils.findRequiredViewAsType(source, R.id.map_15_2, "field 'map_15_2'", TextView.class);
    target.map_15_3 = Utils.findRequiredViewAsType(source, R.id.map_15_3, "field 'map_15_3'", TextView.class);
    target.map_15_4 = Utils.findRequiredViewAsType(source, R.id.map_15_4, "field 'map_15_4'", TextView.class);
    target.map_15_5 = Utils.findRequiredViewAsType(source, R.id.map_15_5, "field 'map_15_5'", TextView.class);
    target.map_15_6 = Utils.findRequiredViewAsType(source, R.id.map_15_6, "field 'map_15_6'", TextView.class);
    target.map_15_7 = Utils.findRequiredViewAsType(source, R.id.map_15_7, "field 'map_15_7'", TextView.class);
    target.map_15_8 = Utils.findRequiredViewAsType(source, R.id.map_15_8, "field 'map_15_8'", TextView.class);
    target.map_15_9 = Utils.findRequiredViewAsType(source, R.id.map_15_9, "field 'map_15_9'", TextView.class);
    // Row 16 is the longest, with thirteen cells from map_16_1 to map_16_13. The total goes from
    // 131 to 144.
    target.map_16_1 = Utils.findRequiredViewAsType(source, R.id.map_16_1, "field 'map_16_1'", TextView.class);
    target.map_16_2 = Utils.findRequiredViewAsType(source, R.id.map_16_2, "field 'map_16_2'", TextView.class);
    target.map_16_3 = Utils.findRequiredViewAsType(source, R.id.map_16_3, "field 'map_16_3'", TextView.class);
    target.map_16_4 = Utils.findRequiredViewAsType(source, R.id.map_16_4, "field 'map_16_4'", TextView.class);
    target.map_16_5 = Utils.findRequiredViewAsType(source, R.id.map_16_5, "field 'map_16_5'", TextView.class);
    target.map_16_6 = Utils.findRequiredViewAsType(source, R.id.map_16_6, "field 'map_16_6'", TextView.class);
    target.map_16_7 = Utils.findRequiredViewAsType(source, R.id.map_16_7, "field 'map_16_7'", TextView.class);
    target.map_16_8 = Utils.findRequiredViewAsType(source, R.id.map_16_8, "field 'map_16_8'", TextView.class);
    target.map_16_9 = Utils.findRequiredViewAsType(source, R.id.map_16_9, "field 'map_16_9'", TextView.class);
    target.map_16_10 = Utils.findRequiredViewAsType(source, R.id.map_16_10, "field 'map_16_10'", TextView.class);
    target.map_16_11 = Utils.findRequiredViewAsType(source, R.id.map_16_11, "field 'map_16_11'", TextView.class);
    target.map_16_12 = Utils.findRequiredViewAsType(source, R.id.map_16_12, "field 'map_16_12'", TextView.class);
    target.map_16_13 = Utils.findRequiredViewAsType(source, R.id.map_16_13, "field 'map_16_13'", TextView.class);
    // Row 17 drops to five cells, for a total of 149. After this point only rows 18 (nine cells)
    // and 20 (eleven cells) have more than seven.
    target.map_17_1 = Utils.findRequiredViewAsType(source, R.id.map_17_1, "field 'map_17_1'", TextView.class);
    target.map_17_2 = Utils.findRequiredViewAsType(source, R.id.map_17_2, "field 'map_17_2'", TextView.class);
    target.map_17_3 = Utils.findRequiredViewAsType(source, R.id.map_17_3, "field 'map_17_3'", TextView.class);
    target.map_17_4 = Utils.findRequiredViewAsType(source, R.id.map_17_4, "field 'map_17_4'", TextView.class);
    target.map_17_5 = Utils.findRequiredViewAsType(source, R.id.map_17_5, "field 'map_17_5'", TextView.class);
    // Row 18 has nine cells, for a total of 158.
    target.map_18_1 = Utils.findRequiredViewAsType(source, R.id.map_18_1, "field 'map_18_1'", TextView.class);
    target.map_18_2 = Utils.findRequiredViewAsType(source, R.id.map_18_2, "field 'map_18_2'", TextView.class);
    target.map_18_3 = Utils.findRequiredViewAsType(source, R.id.map_18_3, "field 'map_18_3'", TextView.class);
    target.map_18_4 = Utils.findRequiredViewAsType(source, R.id.map_18_4, "field 'map_18_4'", TextView.class);
    target.map_18_5 = Utils.findRequiredViewAsType(source, R.id.map_18_5, "field 'map_18_5'", TextView.class);
    target.map_18_6 = Utils.findRequiredViewAsType(source, R.id.map_18_6, "field 'map_18_6'", TextView.class);
    target.map_18_7 = Utils.findRequiredViewAsType(source, R.id.map_18_7, "field 'map_18_7'", TextView.class);
    target.map_18_8 = Utils.findRequiredViewAsType(source, R.id.map_18_8, "field 'map_18_8'", TextView.class);
    target.map_18_9 = Utils.findRequiredViewAsType(source, R.id.map_18_9, "field 'map_18_9'", TextView.class);
    // Row 19 has seven cells, for a total of 165.
    target.map_19_1 = Utils.findRequiredViewAsType(source, R.id.map_19_1, "field 'map_19_1'", TextView.class);
    target.map_19_2 = Utils.findRequiredViewAsType(source, R.id.map_19_2, "field 'map_19_2'", TextView.class);
    target.map_19_3 = Utils.findRequiredViewAsType(source, R.id.map_19_3, "field 'map_19_3'", TextView.class);
    target.map_19_4 = Utils.findRequiredViewAsType(source, R.id.map_19_4, "field 'map_19_4'", TextView.class);
    target.map_19_5 = Utils.findRequiredViewAsType(source, R.id.map_19_5, "field 'map_19_5'", TextView.class);
    target.map_19_6 = Utils.findRequiredViewAsType(source, R.id.map_19_6, "field 'map_19_6'", TextView.class);
    target.map_19_7 = Utils.findRequiredViewAsType(source, R.id.map_19_7, "field 'map_19_7'", TextView.class);
    // Row 20 has eleven cells. The total is 165 after row 19 and 176 after row 20.
    target.map_20_1 = Utils.findRequiredViewAsType(source, R.id.map_20_1, "field 'map_20_1'", TextView.class);
    target.map_20_2 = Utils.findRequiredViewAsType(source, R.id.map_20_2, "field 'map_20_2'", TextView.class);
    target.map_20_3 = Utils.findRequiredViewAsType(source, R.id.map_20_3, "field 'map_20_3'", TextView.class);
    target.map_20_4 = Utils.findRequiredViewAsType(source, R.id.map_20_4, "field 'map_20_4'", TextView.class);
    target.map_20_5 = Utils.findRequiredViewAsType(source, R.id.map_20_5, "field 'map_20_5'", TextView.class);
    target.map_20_6 = Utils.findRequiredViewAsType(source, R.id.map_20_6, "field 'map_20_6'", TextView.class);
    target.map_20_7 = Utils.findRequiredViewAsType(source, R.id.map_20_7, "field 'map_20_7'", TextView.class);
    target.map_20_8 = Utils.findRequiredViewAsType(source, R.id.map_20_8, "field 'map_20_8'", TextView.class);
    target.map_20_9 = Utils.findRequiredViewAsType(source, R.id.map_20_9, "field 'map_20_9'", TextView.class);
    target.map_20_10 = Utils.findRequiredViewAsType(source, R.id.map_20_10, "field 'map_20_10'", TextView.class);
    target.map_20_11 = Utils.findRequiredViewAsType(source, R.id.map_20_11, "field 'map_20_11'", TextView.class);
    // Row 21 has five cells, for a total of 181.
    target.map_21_1 = Utils.findRequiredViewAsType(source, R.id.map_21_1, "field 'map_21_1'", TextView.class);
    target.map_21_2 = Utils.findRequiredViewAsType(source, R.id.map_21_2, "field 'map_21_2'", TextView.class);
    target.map_21_3 = Utils.findRequiredViewAsType(source, R.id.map_21_3, "field 'map_21_3'", TextView.class);
    target.map_21_4 = Utils.findRequiredViewAsType(source, R.id.map_21_4, "field 'map_21_4'", TextView.class);
    target.map_21_5 = Utils.findRequiredViewAsType(source, R.id.map_21_5, "field 'map_21_5'", TextView.class);
    // Row 22 has five cells, for a total of 186.
    target.map_22_1 = Utils.findRequiredViewAsType(source, R.id.map_22_1, "field 'map_22_1'", TextView.class);
    target.map_22_2 = Utils.findRequiredViewAsType(source, R.id.map_22_2, "field 'map_22_2'", TextView.class);
    target.map_22_3 = Utils.findRequiredViewAsType(source, R.id.map_22_3, "field 'map_22_3'", TextView.class);
    target.map_22_4 = Utils.findRequiredViewAsType(source, R.id.map_22_4, "field 'map_22_4'", TextView.class);
    target.map_22_5 = Utils.findRequiredViewAsType(source, R.id.map_22_5, "field 'map_22_5'", TextView.class);
    // Row 23 has six cells, for a total of 192.
    target.map_23_1 = Utils.findRequiredViewAsType(source, R.id.map_23_1, "field 'map_23_1'", TextView.class);
    target.map_23_2 = Utils.findRequiredViewAsType(source, R.id.map_23_2, "field 'map_23_2'", TextView.class);
    target.map_23_3 = Utils.findRequiredViewAsType(source, R.id.map_23_3, "field 'map_23_3'", TextView.class);
    target.map_23_4 = Utils.findRequiredViewAsType(source, R.id.map_23_4, "field 'map_23_4'", TextView.class);
    target.map_23_5 = Utils.findRequiredViewAsType(source, R.id.map_23_5, "field 'map_23_5'", TextView.class);
    target.map_23_6 = Utils.findRequiredViewAsType(source, R.id.map_23_6, "field 'map_23_6'", TextView.class);
    // Row 24 has five cells, for a total of 197.
    target.map_24_1 = Utils.findRequiredViewAsType(source, R.id.map_24_1, "field 'map_24_1'", TextView.class);
    target.map_24_2 = Utils.findRequiredViewAsType(source, R.id.map_24_2, "field 'map_24_2'", TextView.class);
    target.map_24_3 = Utils.findRequiredViewAsType(source, R.id.map_24_3, "field 'map_24_3'", TextView.class);
    target.map_24_4 = Utils.findRequiredViewAsType(source, R.id.map_24_4, "field 'map_24_4'", TextView.class);
    target.map_24_5 = Utils.findRequiredViewAsType(source, R.id.map_24_5, "field 'map_24_5'", TextView.class);
    // Row 25 is the last, with seven cells, closing the grid at 204 fields.
    target.map_25_1 = Utils.findRequiredViewAsType(source, R.id.map_25_1, "field 'map_25_1'", TextView.class);
    target.map_25_2 = Utils.findRequiredViewAsType(source, R.id.map_25_2, "field 'map_25_2'", TextView.class);
    target.map_25_3 = Utils.findRequiredViewAsType(source, R.id.map_25_3, "field 'map_25_3'", TextView.class);
    target.map_25_4 = Utils.findRequiredViewAsType(source, R.id.map_25_4, "field 'map_25_4'", TextView.class);
    target.map_25_5 = Utils.findRequiredViewAsType(source, R.id.map_25_5, "field 'map_25_5'", TextView.class);
    target.map_25_6 = Utils.findRequiredViewAsType(source, R.id.map_25_6, "field 'map_25_6'", TextView.class);
    target.map_25_7 = Utils.findRequiredViewAsType(source, R.id.map_25_7, "field 'map_25_7'", TextView.class);
    // mapPhase is the last lookup, so it is assigned only if every earlier id resolved and cast
    // correctly.
    target.mapPhase = Utils.findRequiredViewAsType(source, R.id.mapPhase, "field 'mapPhase'", TextView.class);
  }

  /**
   * Works in three steps: it marks the binding as cleared, nulls every activity field the
   * constructor set, then detaches the listeners. After it returns, activity code that reads any
   * of these fields gets null. Overrides must call this method, as the CallSuper annotation
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is nulled right after, while the remaining steps still
    // need the activity.
    MainActivity target = this.target;
    // A second call finds null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset, so the guard holds even if a later step throws.
    this.target = null;

    // Every field set in the constructor is reset here, in the same order. A binding added above
    // without its reset here would leave the activity holding that view after unbind.
    target.activityMain = null;
    target.btnMenu = null;
    target.btnFx = null;
    target.strCalculate = null;
    target.strDetails = null;
    target.strSingleDiagram = null;
    target.circle1 = null;
    target.strSave = null;
    target.rightArrow = null;
    target.circle2empty = null;
    target.circle2full = null;
    target.circle3empty = null;
    target.circle3full = null;
    // The clickable views' activity fields are reset here like the rest. Their listeners stay
    // attached until the detach steps further down.
    target.btnSave = null;
    target.line1 = null;
    target.line2 = null;
    target.btnFull = null;
    target.btnBack = null;
    target.btnNext = null;
    target.step1Content = null;
    target.step2Content = null;
    target.step3Content = null;
    target.btnVoltage = null;
    target.btnPower = null;
    target.btnStartMode = null;
    // Only the field references are dropped; the text in these inputs is not touched.
    target.txtVoltage = null;
    target.txtPower = null;
    target.txtEfficiency = null;
    target.txtCos = null;
    target.txtRequiredCos = null;
    target.checkCapacitor = null;
    target.checkBidirectional = null;
    target.txtConverter = null;
    target.txtI = null;
    target.txtQ = null;
    target.txtConverterLabel = null;
    // The 204 grid fields that follow are reset row by row, matching the lookup order in the
    // constructor.
    target.imgMap = null;
    // Row 1, five fields.
    target.map_1_1 = null;
    target.map_1_2 = null;
    target.map_1_3 = null;
    target.map_1_4 = null;
    target.map_1_5 = null;
    target.map_2_1 = null;
    target.map_2_2 = null;
    target.map_2_3 = null;
    target.map_2_4 = null;
    target.map_2_5 = null;
    target.map_2_6 = null;
    target.map_2_7 = null;
    target.map_2_8 = null;
    target.map_2_9 = null;
    target.map_3_1 = null;
    target.map_3_2 = null;
    target.map_3_3 = null;
    target.map_3_4 = null;
    target.map_3_5 = null;
    target.map_3_6 = null;
    // Row 4, ten fields.
    target.map_4_1 = null;
    target.map_4_2 = null;
    target.map_4_3 = null;
    target.map_4_4 = null;
    target.map_4_5 = null;
    target.map_4_6 = null;
    target.map_4_7 = null;
    target.map_4_8 = null;
    target.map_4_9 = null;
    target.map_4_10 = null;
    target.map_5_1 = null;
    target.map_5_2 = null;
    target.map_5_3 = null;
    target.map_5_4 = null;
    target.map_5_5 = null;
    target.map_5_6 = null;
    target.map_6_1 = null;
    target.map_6_2 = null;
    target.map_6_3 = null;
    target.map_6_4 = null;
    target.map_6_5 = null;
    target.map_6_6 = null;
    target.map_6_7 = null;
    target.map_6_8 = null;
    target.map_6_9 = null;
    target.map_6_10 = null;
    target.map_7_1 = null;
    target.map_7_2 = null;
    target.map_7_3 = null;
    target.map_7_4 = null;
    target.map_7_5 = null;
    target.map_7_6 = null;
    target.map_7_7 = null;
    // Row 8, eleven fields.
    target.map_8_1 = null;
    target.map_8_2 = null;
    target.map_8_3 = null;
    target.map_8_4 = null;
    target.map_8_5 = null;
    target.map_8_6 = null;
    target.map_8_7 = null;
    target.map_8_8 = null;
    target.map_8_9 = null;
    target.map_8_10 = null;
    target.map_8_11 = null;
    target.map_9_1 = null;
    target.map_9_2 = null;
    target.map_9_3 = null;
    target.map_9_4 = null;
    target.map_9_5 = null;
    target.map_9_6 = null;
    target.map_9_7 = null;
    target.map_10_1 = null;
    target.map_10_2 = null;
    target.map_10_3 = null;
    target.map_10_4 = null;
    target.map_10_5 = null;
    target.map_10_6 = null;
    target.map_10_7 = null;
    target.map_10_8 = null;
    target.map_10_9 = null;
    target.map_10_10 = null;
    target.map_10_11 = null;
    target.map_11_1 = null;
    target.map_11_2 = null;
    target.map_11_3 = null;
    target.map_11_4 = null;
    target.map_11_5 = null;
    target.map_11_6 = null;
    target.map_11_7 = null;
    target.map_11_8 = null;
    // Row 12, twelve fields.
    target.map_12_1 = null;
    target.map_12_2 = null;
    target.map_12_3 = null;
    target.map_12_4 = null;
    target.map_12_5 = null;
    target.map_12_6 = null;
    target.map_12_7 = null;
    target.map_12_8 = null;
    target.map_12_9 = null;
    target.map_12_10 = null;
    target.map_12_11 = null;
    target.map_12_12 = null;
    target.map_13_1 = null;
    target.map_13_2 = null;
    target.map_13_3 = null;
    target.map_13_4 = null;
    target.map_13_5 = null;
    target.map_13_6 = null;
    target.map_13_7 = null;
    target.map_13_8 = null;
    target.map_14_1 = null;
    target.map_14_2 = null;
    target.map_14_3 = null;
    target.map_14_4 = null;
    target.map_14_5 = null;
    target.map_14_6 = null;
    target.map_14_7 = null;
    target.map_14_8 = null;
    target.map_14_9 = null;
    target.map_14_10 = null;
    target.map_14_11 = null;
    target.map_14_12 = null;
    target.map_15_1 = null;
    target.map_15_2 = null;
    target.map_15_3 = null;
    target.map_15_4 = null;
    target.map_15_5 = null;
    target.map_15_6 = null;
    target.map_15_7 = null;
    target.map_15_8 = null;
    target.map_15_9 = null;
    // Row 16, the longest at thirteen fields.
    target.map_16_1 = null;
    target.map_16_2 = null;
    target.map_16_3 = null;
    target.map_16_4 = null;
    target.map_16_5 = null;
    target.map_16_6 = null;
    target.map_16_7 = null;
    target.map_16_8 = null;
    target.map_16_9 = null;
    target.map_16_10 = null;
    target.map_16_11 = null;
    target.map_16_12 = null;
    target.map_16_13 = null;
    target.map_17_1 = null;
    target.map_17_2 = null;
    target.map_17_3 = null;
    target.map_17_4 = null;
    target.map_17_5 = null;
    target.map_18_1 = null;
    target.map_18_2 = null;
    target.map_18_3 = null;
    target.map_18_4 = null;
    target.map_18_5 = null;
    target.map_18_6 = null;
    target.map_18_7 = null;
    target.map_18_8 = null;
    target.map_18_9 = null;
    target.map_19_1 = null;
    target.map_19_2 = null;
    target.map_19_3 = null;
    target.map_19_4 = null;
    target.map_19_5 = null;
    target.map_19_6 = null;
    target.map_19_7 = null;
    // Row 20, eleven fields.
    target.map_20_1 = null;
    target.map_20_2 = null;
    target.map_20_3 = null;
    target.map_20_4 = null;
    target.map_20_5 = null;
    target.map_20_6 = null;
    target.map_20_7 = null;
    target.map_20_8 = null;
    target.map_20_9 = null;
    target.map_20_10 = null;
    target.map_20_11 = null;
    target.map_21_1 = null;
    target.map_21_2 = null;
    target.map_21_3 = null;
    target.map_21_4 = null;
    target.map_21_5 = null;
    target.map_22_1 = null;
    target.map_22_2 = null;
    target.map_22_3 = null;
    target.map_22_4 = null;
    target.map_22_5 = null;
    target.map_23_1 = null;
    target.map_23_2 = null;
    target.map_23_3 = null;
    target.map_23_4 = null;
    target.map_23_5 = null;
    target.map_23_6 = null;
    target.map_24_1 = null;
    target.map_24_2 = null;
    target.map_24_3 = null;
    target.map_24_4 = null;
    target.map_24_5 = null;
    // Row 25, the last seven of the 204 grid fields.
    target.map_25_1 = null;
    target.map_25_2 = null;
    target.map_25_3 = null;
    target.map_25_4 = null;
    target.map_25_5 = null;
    target.map_25_6 = null;
    target.map_25_7 = null;
    // Last activity field. From here on, the activity holds no view reference set by this binding.
    target.mapPhase = null;

    // Listeners are removed through the binding's own view fields, because target.btnMenu and the
    // others are already null. Each anonymous listener captured the activity, so leaving one
    // attached would keep the activity reachable from the view and still route clicks to it.
    btnMenuView.setOnClickListener(null);
    // Dropping the view reference as well means the binding object holds none of the view tree
    // after unbind.
    btnMenuView = null;
    // Detaches the only listener that calls openFormula.
    btnFxView.setOnClickListener(null);
    btnFxView = null;
    // Detaches the download listener.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    // The three Onclick callers are detached one by one, since each got its own listener instance.
    btnFullView.setOnClickListener(null);
    btnFullView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    // Last of the three Onclick detaches.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    // The final three detach the btnChoose listeners. The nine detaches do not depend on each
    // other's order.
    btnVoltageView.setOnClickListener(null);
    btnVoltageView = null;
    btnPowerView.setOnClickListener(null);
    btnPowerView = null;
    // After this step the binding holds no references at all, and any further unbind call only
    // throws from the guard.
    btnStartModeView.setOnClickListener(null);
    btnStartModeView = null;
  }
}

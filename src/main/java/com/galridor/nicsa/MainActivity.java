package com.galridor.nicsa;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.androidadvance.topsnackbar.TSnackbar;
import com.galridor.nicsa.archiveData.DAL;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its calculation state in the views themselves: the texts of the inputs and the labels of
 * the three picker buttons are re-read and re-parsed by every method, rather than stored in
 * fields, so a label text change anywhere alters what every calculation sees.
 */
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.activityMain)
    CoordinatorLayout activityMain;
    @BindView(R.id.strCalculate)
    TextView strCalculate;
    @BindView(R.id.strDetails)
    TextView strDetails;
    @BindView(R.id.strSingleDiagram)
    TextView strSingleDiagram;
    @BindView(R.id.circle1)
    ImageView circle1;
    /**
     * Capacitor switch; the code unchecks and locks it for single phase, for a Variable Speed
     * Driver, and whenever the computed Q is below 1.
     */
    @BindView(R.id.checkCapacitor)
    SwitchCompat checkCapacitor;
    @BindView(R.id.circle2empty)
    ImageView circle2empty;
    /**
     * Bidirectional switch; the code unchecks and locks it for a Variable Speed Driver and
     * whenever 1.1 times the computed current exceeds 800.
     */
    @BindView(R.id.checkBidirectional)
    SwitchCompat checkBidirectional;
    @BindView(R.id.circle2full)
    ImageView circle2full;
    @BindView(R.id.circle3empty)
    ImageView circle3empty;
    @BindView(R.id.circle3full)
    ImageView circle3full;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.strSave)
    TextView strSave;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    /**
     * Footer button of steps 2 and 3; Onclick advances step 2 to 3 and opens the archive save
     * dialog on step 3.
     */
    @BindView(R.id.btnNext)
    RelativeLayout btnNext;
    @BindView(R.id.txtVoltage)
    EditText txtVoltage;
    /**
     * Phase picker whose label comes from R.array.choose_voltage; the code tells the phase by
     * comparing this label, ignoring case, with v-1ph/ac or v-3ph/ac.
     */
    @BindView(R.id.btnVoltage)
    Button btnVoltage;
    /**
     * Shows the computed current in A, rounded to two decimals; save and download parse this text
     * back, so it must hold a plain number when they run.
     */
    @BindView(R.id.txtI)
    TextView txtI;
    @BindView(R.id.txtPower)
    EditText txtPower;
    /**
     * Its label is the start-mode state: SelectMaterial, the archive save and the download request
     * switch on the exact short labels set in btnChoose and setSuggestStartModeByPower.
     */
    @BindView(R.id.btnStartMode)
    Button btnStartMode;
    @BindView(R.id.txtCos)
    EditText txtCos;
    /**
     * Shows the computed reactive power, or "0" when the start mode is Variable Speed Driver;
     * parsed back by save, download and the start-mode picker.
     */
    @BindView(R.id.txtQ)
    TextView txtQ;
    @BindView(R.id.txtEfficiency)
    EditText txtEfficiency;
    @BindView(R.id.txtRequiredCos)
    EditText txtRequiredCos;
    /**
     * Power unit label, compared exactly with KW, W or HP; it decides how txtPower is turned into
     * KW, and any other label leaves power at 0.
     */
    @BindView(R.id.btnPower)
    Button btnPower;
    @BindView(R.id.btnSave)
    ImageView btnSave;
    /**
     * Shows the typed power in the other unit, with txtConverterLabel naming that unit; Calculate
     * writes both.
     */
    @BindView(R.id.txtConverter)
    TextView txtConverter;
    @BindView(R.id.txtConverterLabel)
    TextView txtConverterLabel;
    @BindView(R.id.mapPhase)
    TextView mapPhase;
    /**
     * Calculate button of step 1; its clickable flag, which the text watchers switch, is also
     * tested inside Onclick, so a click while not clickable does nothing.
     */
    @BindView(R.id.btnFull)
    RelativeLayout btnFull;
    /**
     * Diagram image of step 3; getMap swaps its drawable to the template chosen by the
     * calculator's map id.
     */
    @BindView(R.id.imgMap)
    ImageView imgMap;
    /**
     * The map_N_k labels are text slots laid over diagram template N; getMap blanks every slot of
     * every template and then fills only those of the template it shows.
     */
    @BindView(R.id.map_14_1)
    TextView map_14_1;
    @BindView(R.id.map_14_2)
    TextView map_14_2;
    @BindView(R.id.map_14_3)
    TextView map_14_3;
    @BindView(R.id.map_14_4)
    TextView map_14_4;
    @BindView(R.id.map_14_5)
    TextView map_14_5;
    @BindView(R.id.map_14_6)
    TextView map_14_6;
    @BindView(R.id.map_14_7)
    TextView map_14_7;
    @BindView(R.id.map_14_8)
    TextView map_14_8;
    @BindView(R.id.map_14_9)
    TextView map_14_9;
    @BindView(R.id.map_14_10)
    TextView map_14_10;
    @BindView(R.id.map_14_11)
    TextView map_14_11;
    @BindView(R.id.map_14_12)
    TextView map_14_12;
    @BindView(R.id.map_16_1)
    TextView map_16_1;
    @BindView(R.id.map_16_2)
    TextView map_16_2;
    @BindView(R.id.map_16_3)
    TextView map_16_3;
    @BindView(R.id.map_16_4)
    TextView map_16_4;
    @BindView(R.id.map_16_5)
    TextView map_16_5;
    @BindView(R.id.map_16_6)
    TextView map_16_6;
    @BindView(R.id.map_16_7)
    TextView map_16_7;
    @BindView(R.id.map_16_8)
    TextView map_16_8;
    @BindView(R.id.map_16_9)
    TextView map_16_9;
    @BindView(R.id.map_16_10)
    TextView map_16_10;
    @BindView(R.id.map_16_11)
    TextView map_16_11;
    @BindView(R.id.map_16_12)
    TextView map_16_12;
    @BindView(R.id.map_16_13)
    TextView map_16_13;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.btnFx)
    TextView btnFx;
    /**
     * Drawer holding the navigation menu; opened by btnMenu and closed after any menu choice.
     */
    private DrawerLayout dl;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nv;
    /**
     * Set by SelectMaterial from the motor-type row that matched; getMap, the archive save and the
     * diagram download all read it, so it must be set before any of them runs.
     */
    private ListItemCalculator listItemCalculator;
    /**
     * Work list of start modes allowed for the current; calcIandQ rebuilds it and copies it into
     * startMode.
     */
    private ArrayList<String> startModeArray = new ArrayList<>();
    /**
     * Parallel arrays handed to CustomListAdapter for step 2, holding each material's text,
     * description and image; getMap also reads myList by position.
     */
    private String[] myList;
    private String[] myListDesc;
    private Integer[] myListImage;
    private String[] startMode = null;
    /**
     * prefs holds the login session (Email and token) and points holds the per-action point costs
     * from loadPoints; prefseditor is reused for edits to both.
     */
    SharedPreferences prefs;
    SharedPreferences points;
    SharedPreferences.Editor prefseditor;
    /**
     * Request codes that onActivityResult uses to tell a returning login screen from a returning
     * profile screen.
     */
    private final int LOGIN_REQUEST_CODE = 1;
    private final int LOGOUT_REQUEST_CODE = 2;
    private DAL dal = null;
    /**
     * Download links cached per step so a second tap on btnSave opens the link without a new
     * request; every changePosition call resets both to empty.
     */
    private String strMapLink;
    private String strMaterialsLink;
    /**
     * The three step panes; changePosition shows exactly one of them for steps 1 to 3.
     */
    @BindView(R.id.step1Content)
    ScrollView step1Content;
    @BindView(R.id.step2Content)
    ListView step2Content;
    @BindView(R.id.step3Content)
    RelativeLayout step3Content;
    /**
     * Visible step, 1 to 3; Onclick moves it, changePosition draws it, and download and the save
     * dialog branch on it.
     */
    private int intStep;
    /**
     * Armed by the first back press and cleared by a delayed runnable, so only a second press
     * within that window leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce;
    private Handler handler;
    private Rect visibleFrame;
    /**
     * Set while the soft keyboard covers more than 15% of the root view; the layout listener runs
     * its checks on the first layout after it drops below that and then clears it.
     */
    boolean showKey = false;
    @BindView(R.id.map_23_1)
    TextView map_23_1;
    @BindView(R.id.map_23_2)
    TextView map_23_2;
    @BindView(R.id.map_23_3)
    TextView map_23_3;
    @BindView(R.id.map_23_4)
    TextView map_23_4;
    @BindView(R.id.map_23_5)
    TextView map_23_5;
    @BindView(R.id.map_23_6)
    TextView map_23_6;
    @BindView(R.id.map_17_1)
    TextView map_17_1;
    @BindView(R.id.map_17_2)
    TextView map_17_2;
    @BindView(R.id.map_17_3)
    TextView map_17_3;
    @BindView(R.id.map_17_4)
    TextView map_17_4;
    @BindView(R.id.map_17_5)
    TextView map_17_5;
    @BindView(R.id.map_15_1)
    TextView map_15_1;
    @BindView(R.id.map_15_2)
    TextView map_15_2;
    @BindView(R.id.map_15_3)
    TextView map_15_3;
    @BindView(R.id.map_15_4)
    TextView map_15_4;
    @BindView(R.id.map_15_5)
    TextView map_15_5;
    @BindView(R.id.map_15_6)
    TextView map_15_6;
    @BindView(R.id.map_15_7)
    TextView map_15_7;
    @BindView(R.id.map_15_8)
    TextView map_15_8;
    @BindView(R.id.map_15_9)
    TextView map_15_9;
    @BindView(R.id.map_6_1)
    TextView map_6_1;
    @BindView(R.id.map_6_2)
    TextView map_6_2;
    @BindView(R.id.map_6_3)
    TextView map_6_3;
    @BindView(R.id.map_6_4)
    TextView map_6_4;
    @BindView(R.id.map_6_5)
    TextView map_6_5;
    @BindView(R.id.map_6_6)
    TextView map_6_6;
    @BindView(R.id.map_6_7)
    TextView map_6_7;
    @BindView(R.id.map_6_8)
    TextView map_6_8;
    @BindView(R.id.map_6_9)
    TextView map_6_9;
    @BindView(R.id.map_6_10)
    TextView map_6_10;
    @BindView(R.id.map_24_1)
    TextView map_24_1;
    @BindView(R.id.map_24_2)
    TextView map_24_2;
    @BindView(R.id.map_24_3)
    TextView map_24_3;
    @BindView(R.id.map_24_4)
    TextView map_24_4;
    @BindView(R.id.map_24_5)
    TextView map_24_5;
    @BindView(R.id.map_9_1)
    TextView map_9_1;
    @BindView(R.id.map_9_2)
    TextView map_9_2;
    @BindView(R.id.map_9_3)
    TextView map_9_3;
    @BindView(R.id.map_9_4)
    TextView map_9_4;
    @BindView(R.id.map_9_5)
    TextView map_9_5;
    @BindView(R.id.map_9_6)
    TextView map_9_6;
    @BindView(R.id.map_9_7)
    TextView map_9_7;
    @BindView(R.id.map_1_1)
    TextView map_1_1;
    @BindView(R.id.map_1_2)
    TextView map_1_2;
    @BindView(R.id.map_1_3)
    TextView map_1_3;
    @BindView(R.id.map_1_4)
    TextView map_1_4;
    @BindView(R.id.map_1_5)
    TextView map_1_5;
    @BindView(R.id.map_18_1)
    TextView map_18_1;
    @BindView(R.id.map_18_2)
    TextView map_18_2;
    @BindView(R.id.map_18_3)
    TextView map_18_3;
    @BindView(R.id.map_18_4)
    TextView map_18_4;
    @BindView(R.id.map_18_5)
    TextView map_18_5;
    @BindView(R.id.map_18_6)
    TextView map_18_6;
    @BindView(R.id.map_18_7)
    TextView map_18_7;
    @BindView(R.id.map_18_8)
    TextView map_18_8;
    @BindView(R.id.map_18_9)
    TextView map_18_9;
    @BindView(R.id.map_4_1)
    TextView map_4_1;
    @BindView(R.id.map_4_2)
    TextView map_4_2;
    @BindView(R.id.map_4_3)
    TextView map_4_3;
    @BindView(R.id.map_4_4)
    TextView map_4_4;
    @BindView(R.id.map_4_5)
    TextView map_4_5;
    @BindView(R.id.map_4_6)
    TextView map_4_6;
    @BindView(R.id.map_4_7)
    TextView map_4_7;
    @BindView(R.id.map_4_8)
    TextView map_4_8;
    @BindView(R.id.map_4_9)
    TextView map_4_9;
    @BindView(R.id.map_4_10)
    TextView map_4_10;
    @BindView(R.id.map_19_1)
    TextView map_19_1;
    @BindView(R.id.map_19_2)
    TextView map_19_2;
    @BindView(R.id.map_19_3)
    TextView map_19_3;
    @BindView(R.id.map_19_4)
    TextView map_19_4;
    @BindView(R.id.map_19_5)
    TextView map_19_5;
    @BindView(R.id.map_19_6)
    TextView map_19_6;
    @BindView(R.id.map_19_7)
    TextView map_19_7;
    @BindView(R.id.map_7_1)
    TextView map_7_1;
    @BindView(R.id.map_7_2)
    TextView map_7_2;
    @BindView(R.id.map_7_3)
    TextView map_7_3;
    @BindView(R.id.map_7_4)
    TextView map_7_4;
    @BindView(R.id.map_7_5)
    TextView map_7_5;
    @BindView(R.id.map_7_6)
    TextView map_7_6;
    @BindView(R.id.map_7_7)
    TextView map_7_7;
    @BindView(R.id.map_2_1)
    TextView map_2_1;
    @BindView(R.id.map_2_2)
    TextView map_2_2;
    @BindView(R.id.map_2_3)
    TextView map_2_3;
    @BindView(R.id.map_2_4)
    TextView map_2_4;
    @BindView(R.id.map_2_5)
    TextView map_2_5;
    @BindView(R.id.map_2_6)
    TextView map_2_6;
    @BindView(R.id.map_2_7)
    TextView map_2_7;
    @BindView(R.id.map_2_8)
    TextView map_2_8;
    @BindView(R.id.map_2_9)
    TextView map_2_9;
    @BindView(R.id.map_20_1)
    TextView map_20_1;
    @BindView(R.id.map_20_2)
    TextView map_20_2;
    @BindView(R.id.map_20_3)
    TextView map_20_3;
    @BindView(R.id.map_20_4)
    TextView map_20_4;
    @BindView(R.id.map_20_5)
    TextView map_20_5;
    @BindView(R.id.map_20_6)
    TextView map_20_6;
    @BindView(R.id.map_20_7)
    TextView map_20_7;
    @BindView(R.id.map_20_8)
    TextView map_20_8;
    @BindView(R.id.map_20_9)
    TextView map_20_9;
    @BindView(R.id.map_20_10)
    TextView map_20_10;
    @BindView(R.id.map_20_11)
    TextView map_20_11;
    @BindView(R.id.map_8_1)
    TextView map_8_1;
    @BindView(R.id.map_8_2)
    TextView map_8_2;
    @BindView(R.id.map_8_3)
    TextView map_8_3;
    @BindView(R.id.map_8_4)
    TextView map_8_4;
    @BindView(R.id.map_8_5)
    TextView map_8_5;
    @BindView(R.id.map_8_6)
    TextView map_8_6;
    @BindView(R.id.map_8_7)
    TextView map_8_7;
    @BindView(R.id.map_8_8)
    TextView map_8_8;
    @BindView(R.id.map_8_9)
    TextView map_8_9;
    @BindView(R.id.map_8_10)
    TextView map_8_10;
    @BindView(R.id.map_8_11)
    TextView map_8_11;
    @BindView(R.id.map_3_1)
    TextView map_3_1;
    @BindView(R.id.map_3_2)
    TextView map_3_2;
    @BindView(R.id.map_3_3)
    TextView map_3_3;
    @BindView(R.id.map_3_4)
    TextView map_3_4;
    @BindView(R.id.map_3_5)
    TextView map_3_5;
    @BindView(R.id.map_3_6)
    TextView map_3_6;
    @BindView(R.id.map_21_1)
    TextView map_21_1;
    @BindView(R.id.map_21_2)
    TextView map_21_2;
    @BindView(R.id.map_21_3)
    TextView map_21_3;
    @BindView(R.id.map_21_4)
    TextView map_21_4;
    @BindView(R.id.map_21_5)
    TextView map_21_5;
    @BindView(R.id.map_10_1)
    TextView map_10_1;
    @BindView(R.id.map_10_2)
    TextView map_10_2;
    @BindView(R.id.map_10_3)
    TextView map_10_3;
    @BindView(R.id.map_10_4)
    TextView map_10_4;
    @BindView(R.id.map_10_5)
    TextView map_10_5;
    @BindView(R.id.map_10_6)
    TextView map_10_6;
    @BindView(R.id.map_10_7)
    TextView map_10_7;
    @BindView(R.id.map_10_8)
    TextView map_10_8;
    @BindView(R.id.map_10_9)
    TextView map_10_9;
    @BindView(R.id.map_10_10)
    TextView map_10_10;
    @BindView(R.id.map_10_11)
    TextView map_10_11;
    @BindView(R.id.map_22_1)
    TextView map_22_1;
    @BindView(R.id.map_22_2)
    TextView map_22_2;
    @BindView(R.id.map_22_3)
    TextView map_22_3;
    @BindView(R.id.map_22_4)
    TextView map_22_4;
    @BindView(R.id.map_22_5)
    TextView map_22_5;
    @BindView(R.id.map_11_1)
    TextView map_11_1;
    @BindView(R.id.map_11_2)
    TextView map_11_2;
    @BindView(R.id.map_11_3)
    TextView map_11_3;
    @BindView(R.id.map_11_4)
    TextView map_11_4;
    @BindView(R.id.map_11_5)
    TextView map_11_5;
    @BindView(R.id.map_11_6)
    TextView map_11_6;
    @BindView(R.id.map_11_7)
    TextView map_11_7;
    @BindView(R.id.map_11_8)
    TextView map_11_8;
    @BindView(R.id.map_5_1)
    TextView map_5_1;
    @BindView(R.id.map_5_2)
    TextView map_5_2;
    @BindView(R.id.map_5_3)
    TextView map_5_3;
    @BindView(R.id.map_5_4)
    TextView map_5_4;
    @BindView(R.id.map_5_5)
    TextView map_5_5;
    @BindView(R.id.map_5_6)
    TextView map_5_6;
    @BindView(R.id.map_25_1)
    TextView map_25_1;
    @BindView(R.id.map_25_2)
    TextView map_25_2;
    @BindView(R.id.map_25_3)
    TextView map_25_3;
    @BindView(R.id.map_25_4)
    TextView map_25_4;
    @BindView(R.id.map_25_5)
    TextView map_25_5;
    @BindView(R.id.map_25_6)
    TextView map_25_6;
    @BindView(R.id.map_25_7)
    TextView map_25_7;
    @BindView(R.id.map_12_1)
    TextView map_12_1;
    @BindView(R.id.map_12_2)
    TextView map_12_2;
    @BindView(R.id.map_12_3)
    TextView map_12_3;
    @BindView(R.id.map_12_4)
    TextView map_12_4;
    @BindView(R.id.map_12_5)
    TextView map_12_5;
    @BindView(R.id.map_12_6)
    TextView map_12_6;
    @BindView(R.id.map_12_7)
    TextView map_12_7;
    @BindView(R.id.map_12_8)
    TextView map_12_8;
    @BindView(R.id.map_12_9)
    TextView map_12_9;
    @BindView(R.id.map_12_10)
    TextView map_12_10;
    @BindView(R.id.map_12_11)
    TextView map_12_11;
    @BindView(R.id.map_12_12)
    TextView map_12_12;
    @BindView(R.id.map_13_1)
    TextView map_13_1;
    @BindView(R.id.map_13_2)
    TextView map_13_2;
    @BindView(R.id.map_13_3)
    TextView map_13_3;
    @BindView(R.id.map_13_4)
    TextView map_13_4;
    @BindView(R.id.map_13_5)
    TextView map_13_5;
    @BindView(R.id.map_13_6)
    TextView map_13_6;
    @BindView(R.id.map_13_7)
    TextView map_13_7;
    @BindView(R.id.map_13_8)
    TextView map_13_8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Runs before the listeners are wired, so the whole layout is laid out left to right from
        // the first frame.
        forceLTRIfSupported();
        intStep = 1;
        // Draws step 1 and also clears both cached download links.
        changePosition(intStep);
        prefs = getSharedPreferences("Nicsa", MODE_PRIVATE);
        //points
        points = getSharedPreferences("Points", MODE_PRIVATE);
        // Starts an asynchronous request; its reply arrives later on the main thread and may write
        // point costs or clear the login.
        loadPoints();
        //dal
        dal = new DAL(this);
        //init
        strMapLink = "";
        strMaterialsLink = "";
        // The calculate button starts disabled; the text watchers added by checkEmpty enable it
        // only once all five fields hold text other than exactly "0".
        btnFull.setClickable(false);
        handler = new Handler();
        //controllers
        checkEmpty(txtVoltage);
        checkEmpty(txtPower);
        checkEmpty(txtCos);
        checkEmpty(txtEfficiency);
        checkEmpty(txtRequiredCos);
        // validate the focused field once the soft keyboard is closed
        activityMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keyboard height is the root height minus the bottom of the visible frame; with a
                // 2000 px root and a frame bottom at 1200 the 800 px difference exceeds 300 px, so
                // the keyboard counts as shown.
                visibleFrame = new Rect();
                activityMain.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = activityMain.getRootView().getHeight();
                int keypadHeight = screenHeight - visibleFrame.bottom;
                if (keypadHeight > screenHeight * 0.15) {
                    showKey = true;
                } else if (showKey) {
                    // Recomputes I, Q and the start-mode list first, so later steps see values for
                    // the text as it stands.
                    calcIandQ();
                    if (txtVoltage.hasFocus()) {
                        // An empty field or a lone dot is skipped because Float.parseFloat would
                        // throw on either; a voltage above 1000 only warns and keeps the value.
                        if (!txtVoltage.getText().toString().equals("") && !txtVoltage.getText().toString().equals(".")) {
                            if (Float.parseFloat(txtVoltage.getText().toString()) > 1000) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Voltage too High! \n This Application is designed for Low Voltage (Lower than 1000 V)" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    }
                    if (txtPower.hasFocus()) {
                        if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".")) {
                            float fltPower = 0.0f;
                            // Power is normalised to KW: W is divided by 1000 and HP is multiplied
                            // by 746/1000, so 10 HP gives 7.46 KW; an unknown unit leaves 0, which
                            // then fails the range test below.
                            if (btnPower.getText().toString().equals("KW")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString());
                            } else if (btnPower.getText().toString().equals("W")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
                            } else if (btnPower.getText().toString().equals("HP")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
                            }
                            // Outside (0, 900] KW the field is cleared and refocused; a value of 0
                            // also lands here.
                            if (!(fltPower > 0 && fltPower <= 900)) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Power too big!\n This Application is designed for Power Lower than 900 KW" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtPower.setText("");
                                txtPower.requestFocus();
                                snackbar.show();
                            }
                        }
                        //single phase
                        if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".")) {
                            float fltPower = 0.0f;
                            if (btnPower.getText().toString().equals("KW")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString());
                            } else if (btnPower.getText().toString().equals("W")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
                            } else if (btnPower.getText().toString().equals("HP")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
                            }
                            // Single phase allows at most 6 KW, so 8 KW on v-1ph/ac clears the
                            // field even though it passed the 900 KW check.
                            if (fltPower > 6 && btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac")) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Power too big!\n This Application is designed for Power Lower than 6 KW in Single phase" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtPower.setText("");
                                txtPower.requestFocus();
                                snackbar.show();
                            }
                        }
                    }
                    if (txtCos.hasFocus()) {
                        if (!txtCos.getText().toString().equals("") && !txtCos.getText().toString().equals(".")) {
                            // Below 0.5 only warns, while outside (0, 1] clears the field: 0.3
                            // raises just the warning, 1.2 just the clearing, and a negative value
                            // raises both.
                            if (Float.parseFloat(txtCos.getText().toString()) < 0.5) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Cos φ too Low! \n Isn't it more than 0.5?" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                            if (!(Float.parseFloat(txtCos.getText().toString()) > 0 && Float.parseFloat(txtCos.getText().toString()) <= 1)) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Cos φ must be between 0 and 1!" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtCos.setText("");
                                txtCos.requestFocus();
                                snackbar.show();
                            }
                        }
                    }
                    if (txtRequiredCos.hasFocus()) {
                        if (!txtRequiredCos.getText().toString().equals("") && !txtRequiredCos.getText().toString().equals(".")) {
                            // The desired cos φ has no low warning, only the (0, 1] range that
                            // clears the field.
                            if (!(Float.parseFloat(txtRequiredCos.getText().toString()) > 0 && Float.parseFloat(txtRequiredCos.getText().toString()) <= 1)) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Desired Cos φ must be between 0 and 1!" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtRequiredCos.setText("");
                                txtRequiredCos.requestFocus();
                                snackbar.show();
                            }
                        }
                    }
                    if (txtEfficiency.hasFocus()) {
                        if (!txtEfficiency.getText().toString().equals("") && !txtEfficiency.getText().toString().equals(".")) {
                            // Same pattern as cos φ with percent bounds: below 50 warns, outside
                            // (0, 100] clears, so 40 only warns and 120 clears.
                            if (Float.parseFloat(txtEfficiency.getText().toString()) < 50) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Efficiency too Low! \n Isn't it more than 50%?" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                            if (!(Float.parseFloat(txtEfficiency.getText().toString()) > 0 && Float.parseFloat(txtEfficiency.getText().toString()) <= 100)) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Efficiency must be between 0 and 100!" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtEfficiency.setText("");
                                txtEfficiency.requestFocus();
                                snackbar.show();
                            }
                        }
                    }
                    // Runs whichever field had focus: on three phase a cos φ above the desired
                    // one, such as 0.9 against 0.85, raises a warning and changes nothing.
                    if (!txtCos.getText().toString().equals("") && !txtCos.getText().toString().equals(".") && !txtRequiredCos.getText().toString().equals("") && !txtRequiredCos.getText().toString().equals(".")) {
                        if (btnVoltage.getText().toString().equalsIgnoreCase("v-3ph/ac") && (Float.parseFloat(txtCos.getText().toString()) > Float.parseFloat(txtRequiredCos.getText().toString()))) {
                            TSnackbar snackbar = TSnackbar.make(activityMain,"Desired Cos φ is less than Cos φ! \n Enter bigger value" , TSnackbar.LENGTH_LONG);
                            View sbView = snackbar.getView();
                            TextView textView = sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                    showKey = false;
                }
            }
        });
        //navigation
        dl = findViewById(R.id.activity_main);
        nv = findViewById(R.id.nv);

        // The drawer header opens an external page in the browser.
        nv.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://motorpanel.example"));
                startActivity(browserIntent);
            }
        });

        // Menu item 0 serves as the login entry: its title is the stored email when one exists,
        // otherwise Login; onActivityResult and loadPoints update it later.
        if (prefs.getString("Email", null) != null) {
            nv.getMenu().getItem(0).setTitle(prefs.getString("Email", null));
        } else {
            nv.getMenu().getItem(0).setTitle("Login");
        }

        nv.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener()
                {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item)
                    {
                        switch(item.getItemId())
                        {
                            case R.id.list:
                                Intent listIntent = new Intent(MainActivity.this, ListActivity.class);
                                startActivity(listIntent);
                                break;
                            case R.id.points:
                                Intent pointsIntent = new Intent(MainActivity.this, PointsActivity.class);
                                startActivity(pointsIntent);
                                break;
                            case R.id.payment:
                                Intent paymentIntent = new Intent(MainActivity.this, PaymentActivity.class);
                                startActivity(paymentIntent);
                                break;
                            case R.id.login:
                                // With an email stored the entry opens the profile screen,
                                // otherwise the login screen; each reports back to
                                // onActivityResult under its own request code.
                                if (prefs.getString("Email", null) != null) {
                                    Intent logoutIntent = new Intent(MainActivity.this, ProfileActivity.class);
                                    startActivityForResult(logoutIntent, LOGOUT_REQUEST_CODE);
                                } else {
                                    Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                                    startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
                                }
                                break;
                            case R.id.contactUs:
                                Intent contactUsIntent = new Intent(MainActivity.this, ContactUsActivity.class);
                                startActivity(contactUsIntent);
                                break;
                            case R.id.aboutUs:
                                Intent aboutUsIntent = new Intent(MainActivity.this, AboutActivity.class);
                                startActivity(aboutUsIntent);
                                break;
                            default:
                                break;
                        }
                        // Closes the drawer after any choice, including unhandled ids, and returns
                        // true so the item counts as selected.
                        dl.closeDrawer(Gravity.LEFT);
                        return true;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hands the item to drawerToggle first and stops when it reports the item handled.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnMenu)
    public void menuopen(View v)
    {
        dl.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.btnFx)
    public void openFormula(View v)
    {
        Intent formulaIntent = new Intent(MainActivity.this, FormulActivity.class);
        startActivity(formulaIntent);
    }

    @OnClick({R.id.btnVoltage, R.id.btnPower, R.id.btnStartMode})
    public void btnChoose(View view)
    {
        // Drops focus from all five inputs before a picker opens; focus loss runs no checks, since
        // checkEmpty's listener acts only when a field gains focus.
        txtVoltage.clearFocus();
        txtPower.clearFocus();
        txtEfficiency.clearFocus();
        txtCos.clearFocus();
        txtRequiredCos.clearFocus();

        switch (view.getId())
        {
            case R.id.btnPower:
                new MaterialDialog.Builder(this)
                        .items(R.array.choose_power)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                String[] arrPower = getResources().getStringArray(R.array.choose_power);
                                btnPower.setText(arrPower[which]);
                                setSuggestStartModeByPower();
                                // Calculate rewrites cos φ and efficiency from the motor table
                                // after the unit change, and calcIandQ then reads those new
                                // values, so this order must be kept.
                                Calculate();
                                calcIandQ();
                            }
                        })
                        .show();
                break;
            case R.id.btnStartMode:
                //array list
                if (btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac")) {
                    // Only a null startMode gets these phase defaults; once calcIandQ has run on
                    // complete inputs it already holds the current-filtered list, and the defaults
                    // cover incomplete inputs.
                    if (startMode == null) {
                        startMode = new String[]{"Direct On Line with Motor Circuit Breaker", "Soft Starter"};
                    }
                } else {
                    if (startMode == null) {
                        startMode = new String[]{"Direct On Line with Over Load Relay", "Direct On Line with Motor Circuit Breaker", "Star-Delta with Over Load Relay", "Star-Delta with Motor Circuit Breaker", "Soft Starter", "Variable Speed Driver"};
                    }
                }
                // The callback indexes this final copy, so a later replacement of startMode cannot
                // shift the position the user tapped.
                final String[] textArray = startMode;
                new MaterialDialog.Builder(this)
                        .items(textArray)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Turns the long dialog text into the short button label the rest
                                // of the class switches on; the long strings here must match those
                                // built in calcIandQ.
                                switch (textArray[position]) {
                                    case "Direct On Line with Over Load Relay":
                                        btnStartMode.setText("DoL with Over Load Relay");
                                        break;
                                    case "Direct On Line with Motor Circuit Breaker":
                                        btnStartMode.setText("DoL with Motor Circuit Breaker");
                                        break;
                                    case "Star-Delta with Over Load Relay":
                                        btnStartMode.setText("SD with Over Load Relay");
                                        break;
                                    case "Star-Delta with Motor Circuit Breaker":
                                        btnStartMode.setText("SD with Motor Circuit Breaker");
                                        break;
                                    case "Soft Starter":
                                        btnStartMode.setText("Soft Starter");
                                        break;
                                    case "Variable Speed Driver":
                                        btnStartMode.setText("Variable Speed Driver");
                                        break;
                                }
                                // A Variable Speed Driver fixes desired cos φ at 1 and unchecks
                                // and locks both switches; single phase fixes it at 1 and locks
                                // only the capacitor; three phase unlocks all three.
                                if (textArray[position].equalsIgnoreCase("Variable Speed Driver")) {
                                    txtRequiredCos.setText("1");
                                    txtRequiredCos.setEnabled(false);
                                    checkCapacitor.setChecked(false);
                                    checkCapacitor.setClickable(false);
                                    checkBidirectional.setChecked(false);
                                    checkBidirectional.setClickable(false);
                                } else {
                                    if (btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac")) {
                                        txtRequiredCos.setText("1");
                                        txtRequiredCos.setEnabled(false);
                                        checkCapacitor.setChecked(false);
                                        checkCapacitor.setClickable(false);
                                        checkBidirectional.setClickable(true);
                                    } else {
                                        txtRequiredCos.setEnabled(true);
                                        checkCapacitor.setClickable(true);
                                        checkBidirectional.setClickable(true);
                                    }
                                }
                                // A shown Q below 1 re-locks the capacitor even when the block
                                // above unlocked it; an empty Q skips the test, since parsing it
                                // would throw.
                                if (txtQ.getText().toString().length() != 0) {
                                    if (Float.parseFloat(txtQ.getText().toString()) < 1) {
                                        checkCapacitor.setChecked(false);
                                        checkCapacitor.setClickable(false);
                                    }
                                }
                                startModeCalcIandQ();
                            }
                        })
                        .show();
                // Runs straight after the dialog appears, before any pick, with the old start-mode
                // label still in place.
                startModeCalcIandQ();
                break;
            case R.id.btnVoltage:
                new MaterialDialog.Builder(this)
                        .items(R.array.choose_voltage)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                String[] arrVoltage = getResources().getStringArray(R.array.choose_voltage);
                                btnVoltage.setText(arrVoltage[which]);
                                // Single phase sets 230 V and desired cos φ 1; three phase sets
                                // 400 V and 0.96; either way any typed voltage is overwritten.
                                if (arrVoltage[which].equalsIgnoreCase("v-1ph/ac")) {
                                    txtVoltage.setText("230");
                                    txtRequiredCos.setText("1");
                                    txtRequiredCos.setEnabled(false);
                                    checkCapacitor.setChecked(false);
                                    checkCapacitor.setClickable(false);
                                    // Star-delta and the drive have no single-phase circuit: the
                                    // label goes back to the single-phase default, and the drive's
                                    // lock on bidirectional goes with it.
                                    if (btnStartMode.getText().toString().startsWith("SD ") || btnStartMode.getText().toString().equals("Variable Speed Driver")) {
                                        btnStartMode.setText("DoL with Motor Circuit Breaker");
                                        checkBidirectional.setClickable(true);
                                    }
                                } else {
                                    txtVoltage.setText("400");
                                    txtRequiredCos.setText("0.96");
                                    txtRequiredCos.setEnabled(true);
                                    checkCapacitor.setClickable(true);
                                }
                                setSuggestStartModeByPower();
                                Calculate();
                                calcIandQ();
                            }
                        })
                        .show();
                break;
        }
    }

    @OnClick({R.id.btnFull, R.id.btnBack, R.id.btnNext})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // On step 2 Next moves to step 3; on step 3, where the footer reads Save, it opens
                // the name dialog and the step stays at 3.
                if (intStep == 2) {
                    intStep = 3;
                } else {
                    Dialog dialog = new Dialog(MainActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.save_archive_view);
                    final EditText txtName = dialog.findViewById(R.id.txtName);
                    Button btnSave = dialog.findViewById(R.id.btnSave);
                    btnSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            // Short labels map to the stored start-mode codes; a label outside
                            // this list stores an empty code.
                            String startMode = "";
                            switch (btnStartMode.getText().toString()) {
                                case "DoL with Over Load Relay" :
                                    startMode = "DOL_BR";
                                    break;
                                case "DoL with Motor Circuit Breaker" :
                                    startMode = "DOL_TMB";
                                    break;
                                case "SD with Over Load Relay" :
                                    startMode = "SD_BR";
                                    break;
                                case "SD with Motor Circuit Breaker" :
                                    startMode = "SD_TMB";
                                    break;
                                case "Soft Starter" :
                                    startMode = "SSD";
                                    break;
                                case "Variable Speed Driver" :
                                    startMode = "VSD";
                                    break;
                            }
                            if (dal.addItemByData(
                                    txtName.getText().toString(),
                                    txtVoltage.getText().toString(),
                                    btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac") ? "1" : "3",
                                    txtPower.getText().toString(),
                                    btnPower.getText().toString(),
                                    listItemCalculator.getStrMap(),
                                    txtCos.getText().toString(),
                                    txtEfficiency.getText().toString(),
                                    startMode,
                                    txtRequiredCos.getText().toString(),
                                    checkCapacitor.isChecked() ? "on" : "off",
                                    checkBidirectional.isChecked() ? "on" : "off",
                                    "" + (Float.parseFloat(txtI.getText().toString()) * 1.1),
                                    "" + (Float.parseFloat(txtQ.getText().toString()) * 1.1)) == -1) {
                                Toast.makeText(MainActivity.this, "Could not save to the archive", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.btnFull:
                if(btnFull.isClickable()) {
                    // I and Q from the fields as they stand: the focus and keyboard listeners
                    // may not have run since the last edit.
                    startModeCalcIandQ();
                    // SelectMaterial builds listItemCalculator and fills both the step 2 list and
                    // the step 3 diagram, even when errors are shown afterwards.
                    SelectMaterial();
                    Dialog dialog = new Dialog(MainActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.error_view);
                    TextView strError = dialog.findViewById(R.id.strError);
                    if (listItemCalculator.haveError()) {
                        // Each message once, one a line: the lookups repeat theirs.
                        for (String strE : listItemCalculator.getErrors()) {
                            if (!strError.getText().toString().contains(strE)) {
                                strError.append((strError.length() == 0 ? "" : "\n") + strE);
                            }
                        }
                        dialog.show();
                    } else {
                        // With errors, intStep stays at 1 and changePosition(1) just redraws step
                        // 1 under the dialog.
                        intStep = 2;
                    }
                }
                break;
            case R.id.btnBack:
                // btnBack is visible only on steps 2 and 3, so this never takes intStep below 1.
                intStep--;
                break;
        }
        // Runs after every branch, so the panes are redrawn even when intStep did not change.
        changePosition(intStep);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String email = prefs.getString("Email", null);
                nv.getMenu().getItem(0).setTitle(email);
            }
        }
        if (requestCode == LOGOUT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                nv.getMenu().getItem(0).setTitle("Login");
            }
        }
    }

    private void checkEmpty(EditText textBox) {
        textBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    calcIandQ();
                    // Each field check below matches the keyboard-close checks, but is keyed on
                    // which field gained focus instead of which one has it.
                    if (textBox != txtVoltage) {
                        if (!txtVoltage.getText().toString().equals("") && !txtVoltage.getText().toString().equals(".")) {
                            if (Float.parseFloat(txtVoltage.getText().toString()) > 1000) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Voltage too High! \n This Application is designed for Low Voltage (Lower than 1000 V)" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    }
                    if (textBox != txtPower) {
                        if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".")) {
                            float fltPower = 0.0f;
                            if (btnPower.getText().toString().equals("KW")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString());
                            } else if (btnPower.getText().toString().equals("W")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
                            } else if (btnPower.getText().toString().equals("HP")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
                            }
                            if (!(fltPower > 0 && fltPower <= 900)) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Power too big!\n This Application is designed for Power Lower than 900 KW" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtPower.setText("");
                                txtPower.requestFocus();
                                snackbar.show();
                            }
                        }
                        //single phase
                        if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".")) {
                            float fltPower = 0.0f;
                            if (btnPower.getText().toString().equals("KW")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString());
                            } else if (btnPower.getText().toString().equals("W")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
                            } else if (btnPower.getText().toString().equals("HP")) {
                                fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
                            }
                            if (fltPower > 6 && btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac")) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Power too big!\n This Application is designed for Power Lower than 6 KW in Single phase" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtPower.setText("");
                                txtPower.requestFocus();
                                snackbar.show();
                            }
                        }
                    }
                    if (textBox != txtCos) {
                        if (!txtCos.getText().toString().equals("") && !txtCos.getText().toString().equals(".")) {
                            if (Float.parseFloat(txtCos.getText().toString()) < 0.5) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Cos φ too Low! \n Isn't it more than 0.5?" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                            if (!(Float.parseFloat(txtCos.getText().toString()) > 0 && Float.parseFloat(txtCos.getText().toString()) <= 1)) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Cos φ must be between 0 and 1!" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtCos.setText("");
                                txtCos.requestFocus();
                                snackbar.show();
                            }
                        }
                    }
                    if (textBox != txtRequiredCos) {
                        if (!txtRequiredCos.getText().toString().equals("") && !txtRequiredCos.getText().toString().equals(".")) {
                            if (!(Float.parseFloat(txtRequiredCos.getText().toString()) > 0 && Float.parseFloat(txtRequiredCos.getText().toString()) <= 1)) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Desired Cos φ must be between 0 and 1!" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtRequiredCos.setText("");
                                txtRequiredCos.requestFocus();
                                snackbar.show();
                            }
                        }
                    }
                    if (textBox != txtEfficiency) {
                        if (!txtEfficiency.getText().toString().equals("") && !txtEfficiency.getText().toString().equals(".")) {
                            if (Float.parseFloat(txtEfficiency.getText().toString()) < 50) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Efficiency too Low! \n Isn't it more than 50%?" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                            if (!(Float.parseFloat(txtEfficiency.getText().toString()) > 0 && Float.parseFloat(txtEfficiency.getText().toString()) <= 100)) {
                                TSnackbar snackbar = TSnackbar.make(activityMain,"Efficiency must be between 0 and 100!" , TSnackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                txtEfficiency.setText("");
                                txtEfficiency.requestFocus();
                                snackbar.show();
                            }
                        }
                    }
                    if (!txtCos.getText().toString().equals("") && !txtCos.getText().toString().equals(".") && !txtRequiredCos.getText().toString().equals("") && !txtRequiredCos.getText().toString().equals(".")) {
                        if (btnVoltage.getText().toString().equalsIgnoreCase("v-3ph/ac") && (Float.parseFloat(txtCos.getText().toString()) > Float.parseFloat(txtRequiredCos.getText().toString()))) {
                            TSnackbar snackbar = TSnackbar.make(activityMain,"Desired Cos φ is less than Cos φ! \n Enter bigger value" , TSnackbar.LENGTH_LONG);
                            View sbView = snackbar.getView();
                            TextView textView = sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                }
            }
        });
        // All three callbacks apply the same enable rule; beforeTextChanged sees the old text,
        // while onTextChanged and afterTextChanged see the new.
        textBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the exact text "0" counts as zero here, so "0.0" still enables the button;
                // the parse checks elsewhere handle such values.
                if (txtVoltage.length() != 0 && !txtVoltage.getText().toString().equals("0") && txtPower.length() != 0 && !txtPower.getText().toString().equals("0") && txtCos.length() != 0 && !txtCos.getText().toString().equals("0") && txtRequiredCos.length() != 0 && !txtRequiredCos.getText().toString().equals("0") && txtEfficiency.length() != 0 && !txtEfficiency.getText().toString().equals("0")) {
                    btnFull.setClickable(true);
                    btnFull.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    btnFull.setClickable(false);
                    btnFull.setBackgroundColor(getResources().getColor(R.color.colorDivider));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only power edits re-suggest the start mode and reload cos φ and efficiency;
                // those setText calls fire the watchers of txtCos and txtEfficiency in turn.
                if (textBox == txtPower) {
                    setSuggestStartModeByPower();
                    Calculate();
                }

                if (txtVoltage.length() != 0 && !txtVoltage.getText().toString().equals("0") && txtPower.length() != 0 && !txtPower.getText().toString().equals("0") && txtCos.length() != 0 && !txtCos.getText().toString().equals("0") && txtRequiredCos.length() != 0 && !txtRequiredCos.getText().toString().equals("0") && txtEfficiency.length() != 0 && !txtEfficiency.getText().toString().equals("0")) {
                    btnFull.setClickable(true);
                    btnFull.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    btnFull.setClickable(false);
                    btnFull.setBackgroundColor(getResources().getColor(R.color.colorDivider));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txtVoltage.length() != 0 && !txtVoltage.getText().toString().equals("0") && txtPower.length() != 0 && !txtPower.getText().toString().equals("0") && txtCos.length() != 0 && !txtCos.getText().toString().equals("0") && txtRequiredCos.length() != 0 && !txtRequiredCos.getText().toString().equals("0") && txtEfficiency.length() != 0 && !txtEfficiency.getText().toString().equals("0")) {
                    btnFull.setClickable(true);
                    btnFull.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    btnFull.setClickable(false);
                    btnFull.setBackgroundColor(getResources().getColor(R.color.colorDivider));
                }
            }
        });
    }

    /**
     * Shows the typed power in the other unit and loads typical cos φ and efficiency for the
     * phase; 7.5 KW gives 7500/746 = 10.0536, which rounds to 10.05 HP.
     */
    public void Calculate() {
        // A blank power only clears the converter; cos φ and efficiency keep their last values.
        if (txtPower.getText().toString().equals("") || txtPower.getText().toString().equals(".")) {
            txtConverter.setText("");
        }
        if (btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac")) {
            if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".")) {
                float fltPower = 0.0f;
                if (btnPower.getText().toString().equals("KW")) {
                    fltPower = Float.parseFloat(txtPower.getText().toString());
                    // Math.round on the double gives a long, and dividing by 100.0 brings back two
                    // decimals; a result whose text exceeds 9 characters is cut to its first 8.
                    if (String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) * 1000 / 746 * 100.0) / 100.0).length() > 9) {
                        txtConverter.setText(String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) * 1000 / 746 * 100.0) / 100.0).substring(0, 8));
                    } else {
                        txtConverter.setText(String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) * 1000 / 746 * 100.0) / 100.0));
                    }
                    txtConverterLabel.setText("HP");
                } else if (btnPower.getText().toString().equals("W")) {
                    fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
                    if (String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) / 746 * 100.0) / 100.0).length() > 9) {
                        txtConverter.setText(String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) / 746 * 100.0) / 100.0).substring(0, 8));
                    } else {
                        txtConverter.setText(String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) / 746 * 100.0) / 100.0));
                    }
                    txtConverterLabel.setText("HP");
                } else if (btnPower.getText().toString().equals("HP")) {
                    fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
                    if (String.valueOf(Math.round(fltPower * 100.0) / 100.0).length() > 9) {
                        txtConverter.setText(String.valueOf(Math.round(fltPower * 100.0) / 100.0).substring(0, 8));
                    } else {
                        txtConverter.setText(String.valueOf(Math.round(fltPower * 100.0) / 100.0));
                    }
                    txtConverterLabel.setText("KW");
                }
                // Each row is "size##cos##efficiency" in rising size, as the search needs: at or
                // above the last size the last row wins, otherwise the row before the first larger
                // size, or the first row when power is below all sizes.
                String[] motorsArray = getResources().getStringArray(R.array.table_1ph);
                String maxValue[] = (motorsArray[motorsArray.length - 1]).split("##");
                if (fltPower >= Float.parseFloat(maxValue[0])) {
                    txtCos.setText(maxValue[1]);
                    txtEfficiency.setText(maxValue[2]);
                } else {
                    // With sizes 1.5, 2.2 and 3, a power of 2 first meets 2.2 at i 1 and takes the
                    // 1.5 row, while exactly 2.2 passes on to 3 and takes the 2.2 row.
                    for (int i = 0; i < motorsArray.length; i++) {
                        String motorInfo[] = (motorsArray[i]).split("##");
                        if (fltPower < Float.parseFloat(motorInfo[0])) {
                            if (i == 0) {
                                txtCos.setText(motorInfo[1]);
                                txtEfficiency.setText(motorInfo[2]);
                            } else {
                                txtCos.setText(((motorsArray[i - 1]).split("##"))[1]);
                                txtEfficiency.setText(((motorsArray[i - 1]).split("##"))[2]);
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".")) {
                float fltPower = 0.0f;
                if (btnPower.getText().toString().equals("KW")) {
                    fltPower = Float.parseFloat(txtPower.getText().toString());
                    if (String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) * 1000 / 746 * 100.0) / 100.0).length() > 9) {
                        txtConverter.setText(String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) * 1000 / 746 * 100.0) / 100.0).substring(0, 8));
                    } else {
                        txtConverter.setText(String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) * 1000 / 746 * 100.0) / 100.0));
                    }
                    txtConverterLabel.setText("HP");
                } else if (btnPower.getText().toString().equals("W")) {
                    fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
                    if (String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) / 746 * 100.0) / 100.0).length() > 9) {
                        txtConverter.setText(String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) / 746 * 100.0) / 100.0).substring(0, 8));
                    } else {
                        txtConverter.setText(String.valueOf(Math.round(Float.parseFloat(txtPower.getText().toString()) / 746 * 100.0) / 100.0));
                    }
                    txtConverterLabel.setText("HP");
                } else if (btnPower.getText().toString().equals("HP")) {
                    fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
                    if (String.valueOf(Math.round(fltPower * 100.0) / 100.0).length() > 9) {
                        txtConverter.setText(String.valueOf(Math.round(fltPower * 100.0) / 100.0).substring(0, 8));
                    } else {
                        txtConverter.setText(String.valueOf(Math.round(fltPower * 100.0) / 100.0));
                    }
                    txtConverterLabel.setText("KW");
                }
                // Same search on the three-phase table.
                String[] motorsArray = getResources().getStringArray(R.array.table_3ph);
                String maxValue[] = (motorsArray[motorsArray.length - 1]).split("##");
                if (fltPower >= Float.parseFloat(maxValue[0])) {
                    txtCos.setText(maxValue[1]);
                    txtEfficiency.setText(maxValue[2]);
                } else {
                    for (int i = 0; i < motorsArray.length; i++) {
                        String motorInfo[] = (motorsArray[i]).split("##");
                        if (fltPower < Float.parseFloat(motorInfo[0])) {
                            if (i == 0) {
                                txtCos.setText(motorInfo[1]);
                                txtEfficiency.setText(motorInfo[2]);
                            } else {
                                txtCos.setText(((motorsArray[i - 1]).split("##"))[1]);
                                txtEfficiency.setText(((motorsArray[i - 1]).split("##"))[2]);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Proposes a start mode from power alone and re-applies the control locks that go with it.
     * Bands in KW: below 11 DoL with circuit breaker, 11 up to 30 star-delta with circuit breaker,
     * 30 up to 160 star-delta with relay, 160 to 900 soft starter. Star-delta is three phase only,
     * so on single phase its bands leave the label as it was. Does nothing until all five inputs
     * hold text.
     */
    private void setSuggestStartModeByPower() {
        if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".") && !txtVoltage.getText().toString().equals("") && !txtVoltage.getText().toString().equals(".") && !txtEfficiency.getText().toString().equals("") && !txtEfficiency.getText().toString().equals(".") && !txtCos.getText().toString().equals("") && !txtCos.getText().toString().equals(".") && !txtRequiredCos.getText().toString().equals("") && !txtRequiredCos.getText().toString().equals(".")) {
            // Unlocks all three controls first; the block below re-locks whatever the resulting
            // start mode or the phase forbids.
            txtRequiredCos.setEnabled(true);
            checkCapacitor.setClickable(true);
            checkBidirectional.setClickable(true);
            float fltPower = 0.0f;
            if (btnPower.getText().toString().equals("KW")) {
                fltPower = Float.parseFloat(txtPower.getText().toString());
            } else if (btnPower.getText().toString().equals("W")) {
                fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
            } else if (btnPower.getText().toString().equals("HP")) {
                fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
            }
            // Bands include their low bound: 11 KW exactly gives star-delta with breaker on three
            // phase, while 10.99 gives DoL.
            if (fltPower >= 0 && fltPower < 11) {
                btnStartMode.setText("DoL with Motor Circuit Breaker");
            } else if (fltPower >= 11 && fltPower < 30 && btnVoltage.getText().toString().equalsIgnoreCase("v-3ph/ac")) {
                btnStartMode.setText("SD with Motor Circuit Breaker");
            } else if (fltPower >= 30 && fltPower < 160 && btnVoltage.getText().toString().equalsIgnoreCase("v-3ph/ac")) {
                btnStartMode.setText("SD with Over Load Relay");
            } else if (fltPower >= 160 && fltPower <= 900) {
                btnStartMode.setText("Soft Starter");
            }
            // A Variable Speed Driver label stays only when no band above applied, so its locks
            // are re-applied here.
            if (btnStartMode.getText().toString().equalsIgnoreCase("Variable Speed Driver")) {
                txtRequiredCos.setText("1");
                txtRequiredCos.setEnabled(false);
                checkCapacitor.setChecked(false);
                checkCapacitor.setClickable(false);
                checkBidirectional.setChecked(false);
                checkBidirectional.setClickable(false);
            } else {
                if (btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac")) {
                    txtRequiredCos.setText("1");
                    txtRequiredCos.setEnabled(false);
                    checkCapacitor.setChecked(false);
                    checkCapacitor.setClickable(false);
                    checkBidirectional.setClickable(true);
                } else {
                    txtRequiredCos.setEnabled(true);
                    checkCapacitor.setClickable(true);
                    checkBidirectional.setClickable(true);
                }
            }
        }
    }

    private void startModeCalcIandQ() {
        if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".") && !txtVoltage.getText().toString().equals("") && !txtVoltage.getText().toString().equals(".") && !txtEfficiency.getText().toString().equals("") && !txtEfficiency.getText().toString().equals(".") && !txtCos.getText().toString().equals("") && !txtCos.getText().toString().equals(".") && !txtRequiredCos.getText().toString().equals("") && !txtRequiredCos.getText().toString().equals(".")) {

            float fltPower = 0.0f;
            if (btnPower.getText().toString().equals("KW")) {
                fltPower = Float.parseFloat(txtPower.getText().toString());
            } else if (btnPower.getText().toString().equals("W")) {
                fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
            } else if (btnPower.getText().toString().equals("HP")) {
                fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
            }
            //3-p
            double calI = 0.0;
            double calQ = 0.0;
            if (btnVoltage.getText().toString().equalsIgnoreCase("v-3ph/ac")) {
                // Three-phase I = P·1000 / (√3·V·cos φ·η): 7.5 KW at 400 V, 0.85 and 90% gives
                // 7500 / 530.0 ≈ 14.15 A. Q is P times tan φ minus desired tan φ, here 7.5 ×
                // (0.620 − 0.292) ≈ 2.46.
                calI = fltPower * 1000 / (Math.sqrt(3) * Float.parseFloat(txtVoltage.getText().toString()) * Float.parseFloat(txtCos.getText().toString()) * (Float.parseFloat(txtEfficiency.getText().toString()) / 100));
                calQ = fltPower * ((Math.sqrt((1 - Math.pow(Float.parseFloat(txtCos.getText().toString()), 2))) / Float.parseFloat(txtCos.getText().toString())) - (Math.sqrt((1 - Math.pow(Float.parseFloat(txtRequiredCos.getText().toString()), 2))) / Float.parseFloat(txtRequiredCos.getText().toString())));
            } else {
                //1-p
                calI = fltPower * 1000 / (Float.parseFloat(txtVoltage.getText().toString()) * Float.parseFloat(txtCos.getText().toString()) * (Float.parseFloat(txtEfficiency.getText().toString()) / 100));
                calQ = fltPower * (Math.sqrt((1 - Math.pow(Float.parseFloat(txtCos.getText().toString()), 2))) / Float.parseFloat(txtCos.getText().toString()));
            }
            // Rounds to two decimals and keeps only the first 10 characters when the text is
            // longer than 11, so the field stays short.
            if (String.valueOf(Math.round(calI * 100.0) / 100.0).length() > 11) {
                txtI.setText((String.valueOf(Math.round(calI * 100.0) / 100.0).substring(0, 10)));
            } else {
                txtI.setText((String.valueOf(Math.round(calI * 100.0) / 100.0)));
            }
            if (String.valueOf(Math.round(calQ * 100.0) / 100.0).length() > 11) {
                // A Variable Speed Driver always shows Q as 0, whatever was computed.
                if (btnStartMode.getText().toString().equals("Variable Speed Driver")) {
                    txtQ.setText("0");
                } else {
                    txtQ.setText((String.valueOf(Math.round(calQ * 100.0) / 100.0).substring(0, 10)));
                }
            } else {
                if (btnStartMode.getText().toString().equals("Variable Speed Driver")) {
                    txtQ.setText("0");
                } else {
                    txtQ.setText((String.valueOf(Math.round(calQ * 100.0) / 100.0)));
                }
            }

            // Uses the design current 1.1 × I: 730 A gives 803 A, above 800, so bidirectional is
            // unchecked and locked.
            if ((calI * 1.1) > 800) {
                checkBidirectional.setChecked(false);
                checkBidirectional.setClickable(false);
            }
            // Tests the computed Q, not the shown one, so a Variable Speed Driver showing 0 still
            // locks the capacitor only when its real Q is below 1.
            if (calQ < 1) {
                checkCapacitor.setChecked(false);
                checkCapacitor.setClickable(false);
            }
        } else {
            startModeArray.clear();
            startMode = null;
            txtI.setText("");
            txtQ.setText("");
        }
    }

    private void calcIandQ() {
        if (!txtPower.getText().toString().equals("") && !txtPower.getText().toString().equals(".") && !txtVoltage.getText().toString().equals("") && !txtVoltage.getText().toString().equals(".") && !txtEfficiency.getText().toString().equals("") && !txtEfficiency.getText().toString().equals(".") && !txtCos.getText().toString().equals("") && !txtCos.getText().toString().equals(".") && !txtRequiredCos.getText().toString().equals("") && !txtRequiredCos.getText().toString().equals(".")) {
            txtRequiredCos.setEnabled(true);
            checkCapacitor.setClickable(true);
            checkBidirectional.setClickable(true);
            float fltPower = 0.0f;
            if (btnPower.getText().toString().equals("KW")) {
                fltPower = Float.parseFloat(txtPower.getText().toString());
            } else if (btnPower.getText().toString().equals("W")) {
                fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
            } else if (btnPower.getText().toString().equals("HP")) {
                fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
            }
            //3-p
            double calI = 0.0;
            double calQ = 0.0;
            if (btnVoltage.getText().toString().equalsIgnoreCase("v-3ph/ac")) {
                calI = fltPower * 1000 / (Math.sqrt(3) * Float.parseFloat(txtVoltage.getText().toString()) * Float.parseFloat(txtCos.getText().toString()) * (Float.parseFloat(txtEfficiency.getText().toString()) / 100));
                calQ = fltPower * ((Math.sqrt((1 - Math.pow(Float.parseFloat(txtCos.getText().toString()), 2))) / Float.parseFloat(txtCos.getText().toString())) - (Math.sqrt((1 - Math.pow(Float.parseFloat(txtRequiredCos.getText().toString()), 2))) / Float.parseFloat(txtRequiredCos.getText().toString())));
            } else {
                //1-p
                calI = fltPower * 1000 / (Float.parseFloat(txtVoltage.getText().toString()) * Float.parseFloat(txtCos.getText().toString()) * (Float.parseFloat(txtEfficiency.getText().toString()) / 100));
                calQ = fltPower * (Math.sqrt((1 - Math.pow(Float.parseFloat(txtCos.getText().toString()), 2))) / Float.parseFloat(txtCos.getText().toString()));
            }
            if (String.valueOf(Math.round(calI * 100.0) / 100.0).length() > 11) {
                txtI.setText((String.valueOf(Math.round(calI * 100.0) / 100.0).substring(0, 10)));
            } else {
                txtI.setText((String.valueOf(Math.round(calI * 100.0) / 100.0)));
            }
            if (String.valueOf(Math.round(calQ * 100.0) / 100.0).length() > 11) {
                if (btnStartMode.getText().toString().equals("Variable Speed Driver")) {
                    txtQ.setText("0");
                } else {
                    txtQ.setText((String.valueOf(Math.round(calQ * 100.0) / 100.0).substring(0, 10)));
                }
            } else {
                if (btnStartMode.getText().toString().equals("Variable Speed Driver")) {
                    txtQ.setText("0");
                } else {
                    txtQ.setText((String.valueOf(Math.round(calQ * 100.0) / 100.0)));
                }
            }

            // Single phase always offers the same two modes and keeps the capacitor unchecked and
            // locked.
            if (btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac")) {
                startModeArray.clear();
                startModeArray.add("Direct On Line with Motor Circuit Breaker");
                startModeArray.add("Soft Starter");
                checkCapacitor.setChecked(false);
                checkCapacitor.setClickable(false);
            } else {
                startModeArray.clear();
                if ((calI * 1.1) <= 630) {
                    startModeArray.add("Direct On Line with Over Load Relay");
                }
                if ((calI * 1.1) <= 220) {
                    startModeArray.add("Direct On Line with Motor Circuit Breaker");
                    startModeArray.add("Star-Delta with Motor Circuit Breaker");
                }
                if ((calI * 1.1) <= (630 * Math.sqrt(3))) {
                    startModeArray.add("Star-Delta with Over Load Relay");
                }
                startModeArray.add("Soft Starter");
                startModeArray.add("Variable Speed Driver");
            }
            // The sized array is filled by toArray, so startMode matches the list order that the
            // picker shows.
            startMode = new String[startModeArray.size()];
            startMode = startModeArray.toArray(startMode);

            if ((calI * 1.1) > 800) {
                checkBidirectional.setChecked(false);
                checkBidirectional.setClickable(false);
            }
            if (calQ < 1) {
                checkCapacitor.setChecked(false);
                checkCapacitor.setClickable(false);
            }
        } else {
            startModeArray.clear();
            startMode = null;
            txtI.setText("");
            txtQ.setText("");
        }
    }

    /**
     * Builds a four-part key from the controls (start type, protection, bidirectional, capacitor)
     * and scans the phase's motor-type table for a row whose fields 1 to 4 equal it ignoring case;
     * fields 0 and 5 go to the calculator, and the boolean marks three phase.
     */
    private void SelectMaterial()
    {
        float fltPower = 0.0f;
        if (btnPower.getText().toString().equals("KW")) {
            fltPower = Float.parseFloat(txtPower.getText().toString());
        } else if (btnPower.getText().toString().equals("W")) {
            fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
        } else if (btnPower.getText().toString().equals("HP")) {
            fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
        }

        String[] motorTypeArray = new String[4];
        if (checkBidirectional.isChecked()) {
            motorTypeArray[2] = "Bidirectional";
        } else {
            // "$" is compared literally, so a matching table row must hold "$" in the same
            // position.
            motorTypeArray[2] = "$";
        }
        if (btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac")) {
            // On single phase the capacitor slot is always "$", and the relay and breaker DoL
            // labels give the same key.
            motorTypeArray[3] = "$";
            switch (btnStartMode.getText().toString()) {
                case "DoL with Over Load Relay":
                    motorTypeArray[0] = "DOL";
                    motorTypeArray[1] = "$";
                    break;
                case "DoL with Motor Circuit Breaker":
                    motorTypeArray[0] = "DOL";
                    motorTypeArray[1] = "$";
                    break;
                case "Soft Starter":
                    motorTypeArray[0] = "SSD";
                    motorTypeArray[1] = "$";
                    break;
            }
            String[] motorArray = getResources().getStringArray(R.array.motor_type_1ph);
            // The loop does not stop at a match, so when several rows match the last one sets
            // listItemCalculator.
            for (int i = 0; i < motorArray.length; i++) {
                String motor[] = (motorArray[i]).split("##");
                if (motor[1].equalsIgnoreCase(motorTypeArray[0]) && motor[2].equalsIgnoreCase(motorTypeArray[1]) && motor[3].equalsIgnoreCase(motorTypeArray[2]) && motor[4].equalsIgnoreCase(motorTypeArray[3])) {
                    listItemCalculator = new ListItemCalculator(this, motor[0], motor[5], false);
                    listItemCalculator.setFltVoltage(Float.parseFloat(txtVoltage.getText().toString()));
                    listItemCalculator.setFltPower(fltPower);
                    // Efficiency is handed over as a fraction, so 90 becomes 0.9.
                    listItemCalculator.setFltEfficiency(Float.parseFloat(txtEfficiency.getText().toString()) / 100);
                    listItemCalculator.setFltCos(Float.parseFloat(txtCos.getText().toString()));
                    // Single phase always passes a desired cos φ of 1, whatever the disabled field
                    // shows.
                    listItemCalculator.setFltRcos(1);
                }
            }
        } else {
            if (checkCapacitor.isChecked()) {
                motorTypeArray[3] = "Capacitor";
            } else {
                motorTypeArray[3] = "$";
            }
            switch (btnStartMode.getText().toString()) {
                case "DoL with Over Load Relay":
                    motorTypeArray[0] = "DOL";
                    motorTypeArray[1] = "BR";
                    break;
                case "DoL with Motor Circuit Breaker":
                    motorTypeArray[0] = "DOL";
                    motorTypeArray[1] = "TMB";
                    break;
                case "SD with Over Load Relay":
                    motorTypeArray[0] = "SD";
                    motorTypeArray[1] = "BR";
                    break;
                case "SD with Motor Circuit Breaker":
                    motorTypeArray[0] = "SD";
                    motorTypeArray[1] = "TMB";
                    break;
                case "Soft Starter":
                    motorTypeArray[0] = "SSD";
                    motorTypeArray[1] = "$";
                    break;
                case "Variable Speed Driver":
                    motorTypeArray[0] = "VSD";
                    motorTypeArray[1] = "$";
                    break;
            }
            String[] motorArray = getResources().getStringArray(R.array.motor_type_3ph);
            for (int i = 0; i < motorArray.length; i++) {
                String motor[] = (motorArray[i]).split("##");
                if (motor[1].equalsIgnoreCase(motorTypeArray[0]) && motor[2].equalsIgnoreCase(motorTypeArray[1]) && motor[3].equalsIgnoreCase(motorTypeArray[2]) && motor[4].equalsIgnoreCase(motorTypeArray[3])) {
                    listItemCalculator = new ListItemCalculator(this, motor[0], motor[5], true);
                    listItemCalculator.setFltVoltage(Float.parseFloat(txtVoltage.getText().toString()));
                    listItemCalculator.setFltPower(fltPower);
                    listItemCalculator.setFltEfficiency(Float.parseFloat(txtEfficiency.getText().toString()) / 100);
                    listItemCalculator.setFltCos(Float.parseFloat(txtCos.getText().toString()));
                    listItemCalculator.setFltRcos(Float.parseFloat(txtRequiredCos.getText().toString()));
                }
            }
        }
        // Copies the calculator's item, description and image lists into the adapter's arrays;
        // myList keeps the item order that getMap reads by index.
        myList = new String[listItemCalculator.getListItems().size()];
        myList = listItemCalculator.getListItems().toArray(myList);
        myListDesc = new String[listItemCalculator.getListItems().size()];
        myListDesc = listItemCalculator.getListItemsDesc().toArray(myListDesc);
        myListImage = new Integer[listItemCalculator.getListItemsDesc().size()];
        myListImage = listItemCalculator.getListItemsImage().toArray(myListImage);
        CustomListAdapter adapter = new CustomListAdapter(this,myList,myListDesc,myListImage);
        step2Content.setAdapter(adapter);
        step2Content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String strMaterial = myList[position];
            }
        });
        // Fills step 3 from the calculator's map id and the item texts in list order.
        getMap(listItemCalculator.getStrMap(), myList);
    }

    /**
     * Fills the step 3 diagram: sets the header, blanks every slot of all templates so nothing
     * from an earlier template remains, then fills the template named by strMap, "1" to "25".
     * Items are read by fixed index with prefixes such as "TMB = " removed, so each template
     * relies on the calculator's item order.
     */
    public void getMap(String strMap, String[] materialList) {
        //set voltage
        mapPhase.setText(btnVoltage.getText().toString().replace("/AC", "") + "/" + txtVoltage.getText().toString() + "VAC");
        //init materials
        map_1_1.setText("");map_1_2.setText("");map_1_3.setText("");map_1_4.setText("");map_1_5.setText("");
        map_2_1.setText("");map_2_2.setText("");map_2_3.setText("");map_2_4.setText("");map_2_5.setText("");map_2_6.setText("");map_2_7.setText("");map_2_8.setText("");map_2_9.setText("");
        map_3_1.setText("");map_3_2.setText("");map_3_3.setText("");map_3_4.setText("");map_3_5.setText("");map_3_6.setText("");
        map_4_1.setText("");map_4_2.setText("");map_4_3.setText("");map_4_4.setText("");map_4_5.setText("");map_4_6.setText("");map_4_7.setText("");map_4_8.setText("");map_4_9.setText("");map_4_10.setText("");
        map_5_1.setText("");map_5_2.setText("");map_5_3.setText("");map_5_4.setText("");map_5_5.setText("");map_5_6.setText("");
        map_6_1.setText("");map_6_2.setText("");map_6_3.setText("");map_6_4.setText("");map_6_5.setText("");map_6_6.setText("");map_6_7.setText("");map_6_8.setText("");map_6_9.setText("");map_6_10.setText("");
        map_7_1.setText("");map_7_2.setText("");map_7_3.setText("");map_7_4.setText("");map_7_5.setText("");map_7_6.setText("");map_7_7.setText("");
        map_8_1.setText("");map_8_2.setText("");map_8_3.setText("");map_8_4.setText("");map_8_5.setText("");map_8_6.setText("");map_8_7.setText("");map_8_8.setText("");map_8_9.setText("");map_8_10.setText("");map_8_11.setText("");
        map_9_1.setText("");map_9_2.setText("");map_9_3.setText("");map_9_4.setText("");map_9_5.setText("");map_9_6.setText("");map_9_7.setText("");
        map_10_1.setText("");map_10_2.setText("");map_10_3.setText("");map_10_4.setText("");map_10_5.setText("");map_10_6.setText("");map_10_7.setText("");map_10_8.setText("");map_10_9.setText("");map_10_10.setText("");map_10_11.setText("");
        map_11_1.setText("");map_11_2.setText("");map_11_3.setText("");map_11_4.setText("");map_11_5.setText("");map_11_6.setText("");map_11_7.setText("");map_11_8.setText("");
        map_12_1.setText("");map_12_2.setText("");map_12_3.setText("");map_12_4.setText("");map_12_5.setText("");map_12_6.setText("");map_12_7.setText("");map_12_8.setText("");map_12_9.setText("");map_12_10.setText("");map_12_11.setText("");map_12_12.setText("");
        map_13_1.setText("");map_13_2.setText("");map_13_3.setText("");map_13_4.setText("");map_13_5.setText("");map_13_6.setText("");map_13_7.setText("");map_13_8.setText("");
        map_14_1.setText("");map_14_2.setText("");map_14_3.setText("");map_14_4.setText("");map_14_5.setText("");map_14_6.setText("");map_14_7.setText("");map_14_8.setText("");map_14_9.setText("");map_14_10.setText("");map_14_11.setText("");map_14_12.setText("");
        map_15_1.setText("");map_15_2.setText("");map_15_3.setText("");map_15_4.setText("");map_15_5.setText("");map_15_6.setText("");map_15_7.setText("");map_15_8.setText("");map_15_9.setText("");
        map_16_1.setText("");map_16_2.setText("");map_16_3.setText("");map_16_4.setText("");map_16_5.setText("");map_16_6.setText("");map_16_7.setText("");map_16_8.setText("");map_16_9.setText("");map_16_10.setText("");map_16_11.setText("");map_16_12.setText("");map_16_13.setText("");
        map_17_1.setText("");map_17_2.setText("");map_17_3.setText("");map_17_4.setText("");map_17_5.setText("");
        map_18_1.setText("");map_18_2.setText("");map_18_3.setText("");map_18_4.setText("");map_18_5.setText("");map_18_6.setText("");map_18_7.setText("");map_18_8.setText("");map_18_9.setText("");
        map_19_1.setText("");map_19_2.setText("");map_19_3.setText("");map_19_4.setText("");map_19_5.setText("");map_19_6.setText("");map_19_7.setText("");
        map_20_1.setText("");map_20_2.setText("");map_20_3.setText("");map_20_4.setText("");map_20_5.setText("");map_20_6.setText("");map_20_7.setText("");map_20_8.setText("");map_20_9.setText("");map_20_10.setText("");map_20_11.setText("");
        map_21_1.setText("");map_21_2.setText("");map_21_3.setText("");map_21_4.setText("");map_21_5.setText("");
        map_22_1.setText("");map_22_2.setText("");map_22_3.setText("");map_22_4.setText("");map_22_5.setText("");
        map_23_1.setText("");map_23_2.setText("");map_23_3.setText("");map_23_4.setText("");map_23_5.setText("");map_23_6.setText("");
        map_24_1.setText("");map_24_2.setText("");map_24_3.setText("");map_24_4.setText("");map_24_5.setText("");
        map_25_1.setText("");map_25_2.setText("");map_25_3.setText("");map_25_4.setText("");map_25_5.setText("");map_25_6.setText("");map_25_7.setText("");

        // Power in KW, needed as the divisor of the new cos φ formula in templates that carry a
        // capacitor.
        float fltPower = 0.0f;
        if (btnPower.getText().toString().equals("KW")) {
            fltPower = Float.parseFloat(txtPower.getText().toString());
        } else if (btnPower.getText().toString().equals("W")) {
            fltPower = Float.parseFloat(txtPower.getText().toString()) / 1000;
        } else if (btnPower.getText().toString().equals("HP")) {
            fltPower = Float.parseFloat(txtPower.getText().toString()) * 746 / 1000;
        }

        // The checks are independent ifs on one id, so at most one template fills; an id outside
        // "1" to "25" leaves every slot blank and the old image in place.
        if (strMap.equalsIgnoreCase("1")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_1));
            map_1_1.setText(materialList[0].replace("TMB = ", ""));
            map_1_2.setText(materialList[1].replace("KC = ", ""));
            map_1_3.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_1_4.setText(txtI.getText().toString() + " A");
            map_1_5.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("2")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_2));
            map_2_1.setText(materialList[0].replace("TMB = ", ""));
            map_2_2.setText(materialList[1].replace("KC = ", ""));
            map_2_3.setText(materialList[2].replace("CA = ", ""));
            // Power factor after adding the capacitor, computed as cos(atan(tan φ − Qc/P)). Qc is
            // the "CA = n KVAR" entry times its sets, P is in KW. With cos φ 0.85, P 7.5 and 2.5
            // KVAR: 0.620 − 0.333 = 0.286, which gives 0.96. The result is appended to the header
            // text set at the top of this method.
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[2].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_2_4.setText(materialList[3].replace("CC = ", ""));
            map_2_5.setText(materialList[4].replace("FU = ", ""));
            map_2_6.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_2_7.setText(txtI.getText().toString() + " A");
            map_2_8.setText(txtCos.getText().toString());
            // Set count from the calculator, shown as the number of fuse, contactor and capacitor
            // sets.
            map_2_9.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("3")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_3));
            map_3_1.setText(materialList[0].replace("TMB = ", ""));
            map_3_2.setText(materialList[1].replace("KC = ", ""));
            map_3_3.setText(materialList[2].replace("KC = ", ""));
            map_3_4.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_3_5.setText(txtI.getText().toString() + " A");
            map_3_6.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("4")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_4));
            map_4_1.setText(materialList[0].replace("TMB = ", ""));
            map_4_2.setText(materialList[1].replace("KC = ", ""));
            map_4_3.setText(materialList[2].replace("KC = ", ""));
            map_4_4.setText(materialList[3].replace("CA = ", ""));
            // Same new cos φ formula as template 2, reading the capacitor entry from index 3.
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[3].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_4_5.setText(materialList[4].replace("CC = ", ""));
            map_4_6.setText(materialList[5].replace("FU = ", ""));
            map_4_7.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_4_8.setText(txtI.getText().toString() + " A");
            map_4_9.setText(txtCos.getText().toString());
            map_4_10.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("5")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_5));
            // Templates 5 to 8 and 13 to 21 start with an "MCCB = " entry instead of "TMB = ".
            map_5_1.setText(materialList[0].replace("MCCB = ", ""));
            map_5_2.setText(materialList[1].replace("KC = ", ""));
            map_5_3.setText(materialList[2].replace("BR = ", ""));
            map_5_4.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_5_5.setText(txtI.getText().toString() + " A");
            map_5_6.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("6")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_6));
            map_6_1.setText(materialList[0].replace("MCCB = ", ""));
            map_6_2.setText(materialList[1].replace("KC = ", ""));
            map_6_3.setText(materialList[2].replace("BR = ", ""));
            map_6_4.setText(materialList[3].replace("CA = ", ""));
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[3].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_6_5.setText(materialList[4].replace("CC = ", ""));
            map_6_6.setText(materialList[5].replace("FU = ", ""));
            map_6_7.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_6_8.setText(txtI.getText().toString() + " A");
            map_6_9.setText(txtCos.getText().toString());
            map_6_10.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("7")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_7));
            map_7_1.setText(materialList[0].replace("MCCB = ", ""));
            map_7_2.setText(materialList[1].replace("KC = ", ""));
            map_7_3.setText(materialList[2].replace("KC = ", ""));
            map_7_4.setText(materialList[3].replace("BR = ", ""));
            map_7_5.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_7_6.setText(txtI.getText().toString() + " A");
            map_7_7.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("8")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_8));
            map_8_1.setText(materialList[0].replace("MCCB = ", ""));
            map_8_2.setText(materialList[1].replace("KC = ", ""));
            map_8_3.setText(materialList[2].replace("KC = ", ""));
            map_8_4.setText(materialList[3].replace("BR = ", ""));
            map_8_5.setText(materialList[4].replace("CA = ", ""));
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[4].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_8_6.setText(materialList[5].replace("CC = ", ""));
            map_8_7.setText(materialList[6].replace("FU = ", ""));
            map_8_8.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_8_9.setText(txtI.getText().toString() + " A");
            map_8_10.setText(txtCos.getText().toString());
            map_8_11.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("9")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_9));
            map_9_1.setText(materialList[0].replace("TMB = ", ""));
            // Templates 9 to 16 name their contactors KC1, KC2 and KC3, and 11, 12, 15 and 16
            // split KC1 into KC1.1 and KC1.2, so the stripped prefixes must match exactly.
            map_9_2.setText(materialList[1].replace("KC1 = ", ""));
            map_9_3.setText(materialList[2].replace("KC2 = ", ""));
            map_9_4.setText(materialList[3].replace("KC3 = ", ""));
            map_9_5.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_9_6.setText(txtI.getText().toString() + " A");
            map_9_7.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("10")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_10));
            map_10_1.setText(materialList[0].replace("TMB = ", ""));
            map_10_2.setText(materialList[1].replace("KC1 = ", ""));
            map_10_3.setText(materialList[2].replace("KC2 = ", ""));
            map_10_4.setText(materialList[3].replace("KC3 = ", ""));
            map_10_5.setText(materialList[4].replace("CA = ", ""));
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[4].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_10_6.setText(materialList[5].replace("CC = ", ""));
            map_10_7.setText(materialList[6].replace("FU = ", ""));
            map_10_8.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_10_9.setText(txtI.getText().toString() + " A");
            map_10_10.setText(txtCos.getText().toString());
            map_10_11.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("11")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_11));
            map_11_1.setText(materialList[0].replace("TMB = ", ""));
            map_11_2.setText(materialList[1].replace("KC1.1 = ", ""));
            map_11_3.setText(materialList[2].replace("KC1.2 = ", ""));
            map_11_4.setText(materialList[3].replace("KC2 = ", ""));
            map_11_5.setText(materialList[4].replace("KC3 = ", ""));
            map_11_6.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_11_7.setText(txtI.getText().toString() + " A");
            map_11_8.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("12")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_12));
            map_12_1.setText(materialList[0].replace("TMB = ", ""));
            map_12_2.setText(materialList[1].replace("KC1.1 = ", ""));
            map_12_3.setText(materialList[2].replace("KC1.2 = ", ""));
            map_12_4.setText(materialList[3].replace("KC2 = ", ""));
            map_12_5.setText(materialList[4].replace("KC3 = ", ""));
            map_12_6.setText(materialList[5].replace("CA = ", ""));
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[5].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_12_7.setText(materialList[6].replace("CC = ", ""));
            map_12_8.setText(materialList[7].replace("FU = ", ""));
            map_12_9.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_12_10.setText(txtI.getText().toString() + " A");
            map_12_11.setText(txtCos.getText().toString());
            map_12_12.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("13")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_13));
            map_13_1.setText(materialList[0].replace("MCCB = ", ""));
            map_13_2.setText(materialList[1].replace("KC1 = ", ""));
            map_13_3.setText(materialList[2].replace("KC2 = ", ""));
            map_13_4.setText(materialList[3].replace("KC3 = ", ""));
            map_13_5.setText(materialList[4].replace("BR = ", ""));
            map_13_6.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_13_7.setText(txtI.getText().toString() + " A");
            map_13_8.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("14")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_14));
            map_14_1.setText(materialList[0].replace("MCCB = ", ""));
            map_14_2.setText(materialList[1].replace("KC1 = ", ""));
            map_14_3.setText(materialList[2].replace("KC2 = ", ""));
            map_14_4.setText(materialList[3].replace("KC3 = ", ""));
            map_14_5.setText(materialList[4].replace("BR = ", ""));
            map_14_6.setText(materialList[5].replace("CA = ", ""));
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[5].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_14_7.setText(materialList[6].replace("CC = ", ""));
            map_14_8.setText(materialList[7].replace("FU = ", ""));
            map_14_9.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_14_10.setText(txtI.getText().toString() + " A");
            map_14_11.setText(txtCos.getText().toString());
            map_14_12.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("15")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_15));
            map_15_1.setText(materialList[0].replace("MCCB = ", ""));
            map_15_2.setText(materialList[1].replace("KC1.1 = ", ""));
            map_15_3.setText(materialList[2].replace("KC1.2 = ", ""));
            map_15_4.setText(materialList[3].replace("KC2 = ", ""));
            map_15_5.setText(materialList[4].replace("KC3 = ", ""));
            map_15_6.setText(materialList[5].replace("BR = ", ""));
            map_15_7.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_15_8.setText(txtI.getText().toString() + " A");
            map_15_9.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("16")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_16));
            map_16_1.setText(materialList[0].replace("MCCB = ", ""));
            map_16_2.setText(materialList[1].replace("KC1.1 = ", ""));
            map_16_3.setText(materialList[2].replace("KC1.2 = ", ""));
            map_16_4.setText(materialList[3].replace("KC2 = ", ""));
            map_16_5.setText(materialList[4].replace("KC3 = ", ""));
            map_16_6.setText(materialList[5].replace("BR = ", ""));
            map_16_7.setText(materialList[6].replace("CA = ", ""));
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[6].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_16_8.setText(materialList[7].replace("CC = ", ""));
            map_16_9.setText(materialList[8].replace("FU = ", ""));
            map_16_10.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_16_11.setText(txtI.getText().toString() + " A");
            map_16_12.setText(txtCos.getText().toString());
            map_16_13.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("17")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_17));
            map_17_1.setText(materialList[0].replace("MCCB = ", ""));
            map_17_2.setText(materialList[1].replace("SSD = ", ""));
            map_17_3.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_17_4.setText(txtI.getText().toString() + " A");
            map_17_5.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("18")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_18));
            map_18_1.setText(materialList[0].replace("MCCB = ", ""));
            // Template 18 reads the soft starter from index 4 while the capacitor, contactor and
            // fuse sit at 1 to 3, so slot order differs from list order.
            map_18_2.setText(materialList[4].replace("SSD = ", ""));
            map_18_3.setText(materialList[1].replace("CA = ", ""));
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[1].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_18_4.setText(materialList[2].replace("CC = ", ""));
            map_18_5.setText(materialList[3].replace("FU = ", ""));
            map_18_6.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_18_7.setText(txtI.getText().toString() + " A");
            map_18_8.setText(txtCos.getText().toString());
            map_18_9.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("19")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_19));
            map_19_1.setText(materialList[0].replace("MCCB = ", ""));
            map_19_2.setText(materialList[1].replace("KC = ", ""));
            map_19_3.setText(materialList[2].replace("KC = ", ""));
            map_19_4.setText(materialList[3].replace("SSD = ", ""));
            map_19_5.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_19_6.setText(txtI.getText().toString() + " A");
            map_19_7.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("20")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_20));
            map_20_1.setText(materialList[0].replace("MCCB = ", ""));
            map_20_2.setText(materialList[1].replace("KC = ", ""));
            map_20_3.setText(materialList[2].replace("KC = ", ""));
            // Template 20 likewise reads the soft starter from index 6, after the capacitor set at
            // 3 to 5.
            map_20_4.setText(materialList[6].replace("SSD = ", ""));
            map_20_5.setText(materialList[3].replace("CA = ", ""));
            mapPhase.setText(mapPhase.getText() + " (New Cos = " + (Math.round(Math.cos(Math.atan(Math.tan(Math.acos(Float.parseFloat(txtCos.getText().toString()))) - (Float.parseFloat(materialList[3].replace("CA = ", "").replace(" KVAR", "")) * listItemCalculator.getIntSet() / fltPower))) * 100.0) / 100.0) + ")");
            map_20_6.setText(materialList[4].replace("CC = ", ""));
            map_20_7.setText(materialList[5].replace("FU = ", ""));
            map_20_8.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_20_9.setText(txtI.getText().toString() + " A");
            map_20_10.setText(txtCos.getText().toString());
            map_20_11.setText("NO:" + listItemCalculator.getIntSet() + "Set\nof(FU,CC,CA)");
        }
        if (strMap.equalsIgnoreCase("21")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_21));
            map_21_1.setText(materialList[0].replace("MCCB = ", ""));
            map_21_2.setText(materialList[1].replace("VSD = ", ""));
            map_21_3.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_21_4.setText(txtI.getText().toString() + " A");
            map_21_5.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("22")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_22));
            map_22_1.setText(materialList[0].replace("TMB = ", ""));
            map_22_2.setText(materialList[1].replace("KC = ", ""));
            map_22_3.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_22_4.setText(txtI.getText().toString() + " A");
            map_22_5.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("23")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_23));
            map_23_1.setText(materialList[0].replace("TMB = ", ""));
            map_23_2.setText(materialList[1].replace("KC = ", ""));
            map_23_3.setText(materialList[2].replace("KC = ", ""));
            map_23_4.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_23_5.setText(txtI.getText().toString() + " A");
            map_23_6.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("24")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_24));
            map_24_1.setText(materialList[0].replace("TMB = ", ""));
            map_24_2.setText(materialList[1].replace("SSD = ", ""));
            map_24_3.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_24_4.setText(txtI.getText().toString() + " A");
            map_24_5.setText(txtCos.getText().toString());
        }
        if (strMap.equalsIgnoreCase("25")) {
            imgMap.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_25));
            map_25_1.setText(materialList[0].replace("TMB = ", ""));
            map_25_2.setText(materialList[1].replace("KC = ", ""));
            map_25_3.setText(materialList[2].replace("KC = ", ""));
            map_25_4.setText(materialList[3].replace("SSD = ", ""));
            map_25_5.setText(txtPower.getText().toString() + " " + btnPower.getText().toString());
            map_25_6.setText(txtI.getText().toString() + " A");
            map_25_7.setText(txtCos.getText().toString());
        }
    }

    @OnClick(R.id.btnSave)
    public void download(View view)
    {
        if (prefs.getString("Email", null) == null) {
            Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.error_view);
            TextView strError = dialog.findViewById(R.id.strError);
            strError.setText("You should login first to download file!");
            dialog.show();
        } else {
            // A cached link opens at once, with no new request and no points dialog; the diagram
            // link is tried before the materials link.
            if (!strMapLink.equals("")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strMapLink)));
            } else if (!strMaterialsLink.equals("")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strMaterialsLink)));
            } else {
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alert_view);
                TextView usedPoints = dialog.findViewById(R.id.usedPoints);
                Button btnAccept = dialog.findViewById(R.id.btnAccept);
                // Shows the point cost of this download as stored by loadPoints, or empty text
                // when no costs have arrived.
                if (intStep == 2) {
                    usedPoints.setText(points.getString("download_list", ""));
                } else {
                    usedPoints.setText(points.getString("download_diagram", ""));
                }
                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        try {
                            // The progress dialog cannot be cancelled; only the response or error
                            // listeners below dismiss it.
                            final MaterialDialog pd = new MaterialDialog.Builder(MainActivity.this)
                                    .content("Loading...")
                                    .contentGravity(GravityEnum.START)
                                    .progress(true, 0)
                                    .cancelable(false)
                                    .show();
                            // Token from the saved session, empty when missing.
                            String strToken = prefs.getString("token", "");
                            RequestQueue requestQueue = Server.queue(MainActivity.this);
                            JSONObject jsonBody = new JSONObject();
                            jsonBody.put("customer_token", strToken);
                            jsonBody.put("voltage", txtVoltage.getText().toString());
                            jsonBody.put("voltage_unit", btnVoltage.getText().toString().equalsIgnoreCase("v-1ph/ac") ? "1" : "3");
                            jsonBody.put("power", txtPower.getText().toString());
                            jsonBody.put("power_unit", btnPower.getText().toString());
                            // Type 2 asks for the materials list and type 3 for the diagram, which
                            // also sends the calculator's map id.
                            if (intStep == 2) {
                                jsonBody.put("type", "2");
                            } else {
                                jsonBody.put("type", "3");
                                jsonBody.put("diagram_id", listItemCalculator.getStrMap());
                            }
                            jsonBody.put("cos_phi", txtCos.getText().toString());
                            jsonBody.put("efficiency", txtEfficiency.getText().toString());
                            // Same short-label to code mapping as the archive save; an unlisted
                            // label leaves start_mode out of the body.
                            switch (btnStartMode.getText().toString()) {
                                case "DoL with Over Load Relay":
                                    jsonBody.put("start_mode", "DOL_BR");
                                    break;
                                case "DoL with Motor Circuit Breaker":
                                    jsonBody.put("start_mode", "DOL_TMB");
                                    break;
                                case "SD with Over Load Relay":
                                    jsonBody.put("start_mode", "SD_BR");
                                    break;
                                case "SD with Motor Circuit Breaker":
                                    jsonBody.put("start_mode", "SD_TMB");
                                    break;
                                case "Soft Starter":
                                    jsonBody.put("start_mode", "SSD");
                                    break;
                                case "Variable Speed Driver":
                                    jsonBody.put("start_mode", "VSD");
                                    break;
                            }
                            jsonBody.put("required_cos_phi", txtRequiredCos.getText().toString());
                            jsonBody.put("capacitor", checkCapacitor.isChecked() ? "on" : "off");
                            jsonBody.put("bidirectional", checkBidirectional.isChecked() ? "on" : "off");
                            jsonBody.put("I", (Float.parseFloat(txtI.getText().toString()) * 1.1) + "");
                            jsonBody.put("Q", (Float.parseFloat(txtQ.getText().toString()) * 1.1) + "");
                            final String requestBody = jsonBody.toString();

                            StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.url("https://motorpanel.example/api/get_download_link"), new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        if (pd != null) {
                                            pd.dismiss();
                                        }
                                        // Volley's StringRequest decodes as ISO-8859-1 when the
                                        // reply names no charset; encoding back with that charset
                                        // and URL-decoding as UTF-8 rebuilds the UTF-8 text before
                                        // parsing.
                                        JSONObject jsonObject = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));
                                        // On success the link opens in the browser and is cached;
                                        // otherwise the server's message is shown as a toast.
                                        if (jsonObject.getBoolean("success")) {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("link")));
                                            startActivity(browserIntent);
                                            // intStep is read when the reply arrives, so the link
                                            // is cached for the step showing at that moment.
                                            if (intStep == 2)
                                                strMaterialsLink = jsonObject.getString("link");
                                            else
                                                strMapLink = jsonObject.getString("link");

                                        } else {
                                            Toast.makeText(MainActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        // A reply that fails to parse dismisses the progress
                                        // dialog and says so.
                                        if (pd != null) {
                                            pd.dismiss();
                                        }
                                        Toast.makeText(MainActivity.this, "Download failed, please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("VOLLEY", error.toString());
                                    if (pd != null) {
                                        pd.dismiss();
                                    }
                                }
                            }) {
                                @Override
                                public String getBodyContentType() {
                                    return "application/json; charset=utf-8";
                                }

                                @Override
                                public byte[] getBody() throws AuthFailureError {
                                    try {
                                        // Sends the JSON text as UTF-8 bytes; a null body sends
                                        // nothing.
                                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                                    } catch (UnsupportedEncodingException uee) {
                                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                        return null;
                                    }
                                }
                            };

                            requestQueue.add(stringRequest);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    private void loadPoints() {
        // Posts the session token, left out when empty, and on success stores four point costs as
        // strings in the Points file; an error flag in the reply wipes the whole session file and
        // resets the menu title to Login.
        try {
            String strToken = prefs.getString("token", "");
            RequestQueue requestQueue = Server.queue(this);
            JSONObject jsonBody = new JSONObject();
            if (!strToken.equals("")) {
                jsonBody.put("customer_token", strToken);
            }
            final String requestBody = jsonBody.toString();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.url("https://motorpanel.example/api/get_point_seeds"), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Same charset repair as the download response before parsing.
                        JSONObject jsonObject = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));
                        if (jsonObject.getBoolean("success")) {
                            prefseditor = points.edit();
                            // Each key is written with its own commit, so each write is saved
                            // synchronously before the next.
                            prefseditor.putString("register", jsonObject.getString("register")).commit();
                            prefseditor.putString("form_complete", jsonObject.getString("form_complete")).commit();
                            prefseditor.putString("download_list", jsonObject.getString("download_list")).commit();
                            prefseditor.putString("download_diagram", jsonObject.getString("download_diagram")).commit();
                        }
                        // getBoolean throws when a key is absent, and the empty catch below then
                        // ends handling quietly, after any costs already stored.
                        if (jsonObject.getBoolean("error")) {
                            prefseditor = prefs.edit();
                            prefseditor.clear();
                            prefseditor.commit();
                            nv.getMenu().getItem(0).setTitle("Login");
                        }
                    } catch (Exception e) {
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VOLLEY", error.toString());
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }
            };

            requestQueue.add(stringRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void forceLTRIfSupported() {
        // Layout direction exists from API 17; on newer devices this keeps the layout left to
        // right even in right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

        doubleBackToExitPressedOnce = true;
    }

    /**
     * Shows one content pane and sets the stepper header: labels up to the current step take the
     * dark color, reached circles turn full and joining lines turn dark; values other than 1 to 3
     * change nothing.
     */
    public void changePosition(int step) {
        if(step == 1) {
            step1Content.setVisibility(View.VISIBLE);
            step2Content.setVisibility(View.GONE);
            step3Content.setVisibility(View.GONE);
            // The calculate button appears only on step 1; back, next and download appear only on
            // steps 2 and 3.
            btnFull.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            strSave.setText("Next");
            rightArrow.setVisibility(View.VISIBLE);
            strCalculate.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            strDetails.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            strSingleDiagram.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            circle2empty.setVisibility(View.VISIBLE);
            circle3empty.setVisibility(View.VISIBLE);
            circle2full.setVisibility(View.INVISIBLE);
            circle3full.setVisibility(View.INVISIBLE);
            line1.setBackgroundColor(Color.parseColor("#c1c4c4"));
            line2.setBackgroundColor(Color.parseColor("#c1c4c4"));

            // Every branch clears both cached links, so a link fetched on one step is never reused
            // after any step change or redraw.
            strMapLink = "";
            strMaterialsLink = "";
        } else if (step == 2) {
            step1Content.setVisibility(View.GONE);
            step2Content.setVisibility(View.VISIBLE);
            step3Content.setVisibility(View.GONE);
            btnFull.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            strSave.setText("Next");
            rightArrow.setVisibility(View.VISIBLE);
            strCalculate.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            strDetails.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            strSingleDiagram.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            circle2empty.setVisibility(View.INVISIBLE);
            circle2full.setVisibility(View.VISIBLE);
            circle3empty.setVisibility(View.VISIBLE);
            circle3full.setVisibility(View.INVISIBLE);
            line1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            line2.setBackgroundColor(Color.parseColor("#c1c4c4"));

            strMapLink = "";
            strMaterialsLink = "";
        } else if (step == 3) {
            step1Content.setVisibility(View.GONE);
            step2Content.setVisibility(View.GONE);
            step3Content.setVisibility(View.VISIBLE);
            btnFull.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            // On step 3 the footer reads Save and the arrow hides, matching Onclick's save-dialog
            // branch.
            strSave.setText("Save");
            rightArrow.setVisibility(View.GONE);
            strCalculate.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            strDetails.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            strSingleDiagram.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            circle2empty.setVisibility(View.INVISIBLE);
            circle2full.setVisibility(View.VISIBLE);
            circle3empty.setVisibility(View.INVISIBLE);
            circle3full.setVisibility(View.VISIBLE);
            line1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            line2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

            strMapLink = "";
            strMaterialsLink = "";
        }
    }
}

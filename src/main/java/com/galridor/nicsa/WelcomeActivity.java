/*
 * Runs a two-step profile form. Step 1 is one panel; step 2 is the form, and a shared button reads
 * Next, then Submit. The intent's type extra picks the start: "1" opens the empty form, "2" opens
 * it prefilled for editing, and anything else starts at step 1 while a network lookup guesses the
 * country. intStep is the shared state: changePosition shows the matching panel and btnNext either
 * advances or submits. Submitting turns the fields and a stored token into JSON and POSTs it. A
 * success reply closes the screen.
 */
package com.galridor.nicsa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.hbb20.CountryCodePicker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Kept from onCreate so that btnNext's response handler and the Back click read the same type
     * extra.
     */
    private Intent myIntent;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnFull)
    TextView btnFull;

    @BindView(R.id.welcomeStep1)
    RelativeLayout welcomeStep1;
    @BindView(R.id.txtFirst)
    EditText txtFirst;
    @BindView(R.id.txtLast)
    EditText txtLast;
    @BindView(R.id.btnGender)
    Button btnGender;
    @BindView(R.id.btnMonth)
    Button btnMonth;
    @BindView(R.id.txtDay)
    EditText txtDay;
    @BindView(R.id.txtBirth)
    EditText txtBirth;
    @BindView(R.id.txtPhoneNumber)
    EditText txtPhoneNumber;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.txtCompanyName)
    EditText txtCompanyName;
    @BindView(R.id.txtJobPosition)
    EditText txtJobPosition;
    @BindView(R.id.welcomeStep2)
    RelativeLayout welcomeStep2;
    /**
     * Current step, 1 or 2. btnNext reads it to choose between advancing and submitting, and
     * changePosition shows the matching panel.
     */
    private int intStep;

    /**
     * Opened in onCreate from the Nicsa preferences. btnNext reads the stored token from it.
     */
    SharedPreferences prefs;

    @BindView(R.id.navHeader)
    RelativeLayout navHeader;
    @BindView(R.id.txtWelcomeRegisterPoint)
    TextView txtWelcomeRegisterPoint;
    @BindView(R.id.txtWelcomeFillPoint)
    TextView txtWelcomeFillPoint;
    @BindView(R.id.txtWelcomeFillFormPoint)
    TextView txtWelcomeFillFormPoint;
    @BindView(R.id.formPagePoint)
    TextView formPagePoint;


    /**
     * True only for a type "2" launch. It makes submit use the edit endpoint instead of the
     * first-fill endpoint.
     */
    private boolean editForm;
    /**
     * Holds point amounts as strings under register and form_complete. It is used only for the
     * labels built at the end of onCreate.
     */
    SharedPreferences points;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Force left-to-right layout direction
        forceLTRIfSupported();


        myIntent = getIntent(); // gets the previously created intent
        // A type "1" or "2" launch skips the first panel. Any other type, or none, starts at step
        // 1 and asks for a country guess.
        if (myIntent.getStringExtra("type")!=null){
            if (myIntent.getStringExtra("type").equals("1")){
                intStep = 2;
                editForm = false;
            }else if (myIntent.getStringExtra("type").equals("2")){
                intStep = 2;
                // In edit mode the points-offer label is hidden and each field is filled from its
                // extra. The country extra is a name code, the same form that submit sends as
                // customer_country.
                formPagePoint.setVisibility(View.GONE);
                editForm = true;
                txtFirst.setText(myIntent.getStringExtra("name"));
                txtLast.setText(myIntent.getStringExtra("family"));
                btnGender.setText(myIntent.getStringExtra("gender"));
                // The text colour is switched just as btnChoose does after a pick, so prefilled
                // values look like chosen ones.
                btnGender.setTextColor(getResources().getColor(R.color.colorText));
                btnMonth.setText(myIntent.getStringExtra("month"));
                btnMonth.setTextColor(getResources().getColor(R.color.colorText));
                txtDay.setText(myIntent.getStringExtra("day"));
                txtBirth.setText(myIntent.getStringExtra("year"));
                ccp.setCountryForNameCode(myIntent.getStringExtra("country"));
                txtPhoneNumber.setText(myIntent.getStringExtra("phone"));
                txtCompanyName.setText(myIntent.getStringExtra("company"));
                txtJobPosition.setText(myIntent.getStringExtra("job"));
            }else {
                intStep = 1;
                // Only a step-1 start runs the lookup, so the lookup result never replaces a
                // prefilled country in edit mode.
                findCountry();
            }
        } else {
            intStep = 1;
            findCountry();
        }
        // This must run after the branch so the visible step matches intStep.
        changePosition(intStep);


        prefs = getSharedPreferences("Nicsa", MODE_PRIVATE);
        points = getSharedPreferences("Points", MODE_PRIVATE);

        // getString falls back to an empty string, so a missing amount gives text that starts with
        // a space. With register stored as "50", the label reads "50 points for registration".
        txtWelcomeRegisterPoint.setText(points.getString("register","") + " points for registration");
        txtWelcomeFillPoint.setText(points.getString("form_complete","") + " points for filling out the profile");
        txtWelcomeFillFormPoint.setText("To get " + points.getString("form_complete","") + " points more, fill out the form below");
        formPagePoint.setText("By filling out the form below you get " + points.getString("form_complete","") + " points");

    }

    /**
     * At step 1 this only reveals the form. At step 2 it builds the JSON body and POSTs it, and
     * the screen stays open until a reply arrives. Fields are sent as typed, with no checks here.
     */
    @OnClick(R.id.btnFull)
    public void btnNext() {
        if (intStep == 2){

            try {


                // With no token stored, an empty string is sent as customer_token.
                final String myToken = prefs.getString("token","");
                RequestQueue queue = Server.queue(this);
                String url ;
                if (editForm){
                    url = Server.url("https://api.example/api/edit_profile_detail_app");
                } else {
                    url = Server.url("https://api.example/api/form_fill_app");
                }

                JSONObject requestObject = new JSONObject();
                requestObject.put("customer_token", myToken);
                requestObject.put("customer_name", txtFirst.getText().toString());
                requestObject.put("customer_family", txtLast.getText().toString());
                // Gender is lowercased, so a shown "Male" is sent as "male". If nothing was
                // picked, whatever text the button shows is sent.
                requestObject.put("customer_gender", btnGender.getText().toString().toLowerCase());
                requestObject.put("customer_year", txtBirth.getText().toString());
                requestObject.put("customer_month", btnMonth.getText().toString());
                requestObject.put("customer_day", txtDay.getText().toString());
                requestObject.put("customer_country", ccp.getSelectedCountryNameCode());
                requestObject.put("customer_phone", txtPhoneNumber.getText().toString());
                requestObject.put("customer_company_name", txtCompanyName.getText().toString());
                requestObject.put("customer_job_postion", txtJobPosition.getText().toString());

                // Serialized once here. The anonymous request's getBody captures this final
                // string.
                final String requestBody = requestObject.toString();
                //custom StringRequest
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Encoding with ISO-8859-1 and decoding as UTF-8 turns each character
                            // back into a byte and re-reads those bytes as UTF-8. A reply whose
                            // "é" arrived as the two characters "Ã©" becomes %C3%A9, then "é"
                            // again.
                            JSONObject messages = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));
                            // A missing success or message key throws, which lands in the generic
                            // toast below.
                            if (messages.getBoolean("success")) {
                                Toast.makeText(WelcomeActivity.this, messages.getString("message"), Toast.LENGTH_SHORT).show();
                                // A result is set only for types "1" and "2". Without a type, the
                                // caller gets the default cancelled result.
                                if (myIntent.getStringExtra("type")!=null){
                                    if (myIntent.getStringExtra("type").equals("1")){
                                        setResult(RESULT_OK);
                                    }else if (myIntent.getStringExtra("type").equals("2")){
                                        setResult(RESULT_OK);
                                    }
                                }
                                // The screen closes only on success. A false success shows the
                                // server's message and keeps the filled form for another try.
                                WelcomeActivity.super.finish();
                            } else {
                                Toast.makeText(WelcomeActivity.this, messages.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            Toast.makeText(WelcomeActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // Network errors are logged and shown. The form stays as it was.
                        Log.e("VOLLEY", error.toString());
                        Toast.makeText(WelcomeActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        // Declares the body as UTF-8 JSON, matching the bytes getBody produces.
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sends the UTF-8 bytes of the serialized form. If that encoding
                            // fails, it logs and sends no body.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                            return null;
                        }
                    }
                };
                queue.add(stringRequest);
            }catch (JSONException e){
                e.printStackTrace();
            }

        } else {
            // Step 1 advances without sending anything; the submit happens on the next press.
            intStep =2;
            changePosition(intStep);
        }
    }

    /**
     * One handler serves both pickers, told apart by view id. Each dialog lists a string array and
     * writes the picked entry back as the button's text, which btnNext later reads.
     */
    @OnClick({R.id.btnGender, R.id.btnMonth})
    public void btnChoose(View view) {
        switch (view.getId()) {
            case R.id.btnGender:
                MaterialDialog chooseGander = new MaterialDialog.Builder(this)
                        .items(R.array.choose_gender)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // The same array backs the dialog list, so position indexes the
                                // entry the user tapped.
                                String[] choose = getResources().getStringArray(R.array.choose_gender);
                                btnGender.setText(choose[position]);
                                btnGender.setTextColor(getResources().getColor(R.color.colorText));
                            }
                        })
                        .show();
                break;
            case R.id.btnMonth:
                MaterialDialog chooseMonth = new MaterialDialog.Builder(this)
                        .items(R.array.choose_month)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                String[] choose = getResources().getStringArray(R.array.choose_month);
                                btnMonth.setText(choose[position]);
                                btnMonth.setTextColor(getResources().getColor(R.color.colorText));
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Asks a lookup service for a country. When the reply's status is success, it selects
     * countryCode in the picker. Any failure is ignored, and the picker keeps its current country.
     */
    private void findCountry(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Server.url("http://ip-api.com/json"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject messages;
                try {
                    messages = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));
                    if (messages.getString("status").equals("success")){
                        ccp.setCountryForNameCode(messages.getString("countryCode"));
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // A 30000 ms timeout with 0 retries, so the lookup gets one attempt of up to 30 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000
                , 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The app's request queue, for the above URL
        RequestQueue requestQueue = Server.queue(this);

        // Send a prepared request to the above URL
        requestQueue.add(stringRequest);

    }

    /**
     * Skip closes the activity with no result set. Back finishes it for a type "1" or "2" launch
     * and in every case then shows step 1.
     */
    @OnClick({R.id.btnSkip, R.id.btnBack})
    public void Onclick(View view) {

        switch (view.getId()) {
            case R.id.btnSkip:
                super.finish();
                break;
            case R.id.btnBack:
                if (myIntent!=null && myIntent.getStringExtra("type")!=null){
                    if (myIntent.getStringExtra("type").equals("1")){
                        super.finish();
                    }else if (myIntent.getStringExtra("type").equals("2")){
                        super.finish();
                    }
                }
                intStep = 1;
                changePosition(intStep);
                break;
        }

    }

    private void forceLTRIfSupported() {

        // setLayoutDirection exists from API 17, so older versions skip it and keep their default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

    }

    /**
     * Shows one panel and hides the other, relabels the shared button, and shows the header only
     * on step 2. Any value other than 1 or 2 changes nothing.
     */
    public void changePosition(int change) {
        if (change == 1) {
            btnFull.setText("Next");
            welcomeStep1.setVisibility(View.VISIBLE);
            welcomeStep2.setVisibility(View.GONE);
            navHeader.setVisibility(View.INVISIBLE);
        } else if (change == 2) {
            btnFull.setText("Submit");
            welcomeStep1.setVisibility(View.GONE);
            welcomeStep2.setVisibility(View.VISIBLE);
            navHeader.setVisibility(View.VISIBLE);
        }
    }
}

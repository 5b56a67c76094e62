/*
 * Runs a two-step sign-up screen. onCreate binds the views, forces left-to-right layout and shows
 * step 1. It also starts a country lookup that may preset the picker, and fills the header with a
 * point amount read from the "Points" preferences. On step 1 the bottom button checks the email
 * format and posts the email, both passwords, the country code and the device to the signup
 * endpoint. A success response hides the keyboard and switches to step 2, where the same button
 * closes the activity and a resend button asks for another activation mail. All requests use the
 * shared Server queue, and the two POST requests report failures with toasts.
 */
package com.galridor.nicsa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class RegisterActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through RegisterActivity_ViewBinding; they are null
     * before that call and after the binding's unbind.
     */
    @BindView(R.id.btnBack) ImageView btnBack;
    @BindView(R.id.txtEmail) EditText txtEmail;
    @BindView(R.id.txtPassword) EditText txtPassword;
    @BindView(R.id.txtConfirmPassword) EditText txtConfirmPassword;
    @BindView(R.id.btnShowPassword) ImageView btnShowPassword;
    @BindView(R.id.btnHidePassword) ImageView btnHidePassword;
    @BindView(R.id.btnShowConfirmPassword) ImageView btnShowConfirmPassword;
    @BindView(R.id.btnHideConfirmPassword) ImageView btnHideConfirmPassword;
    @BindView(R.id.ccp) CountryCodePicker ccp;
    @BindView(R.id.btnFull) TextView btnFull;
    @BindView(R.id.registerStep1) RelativeLayout registerStep1;
    @BindView(R.id.registerStep2) RelativeLayout registerStep2;
    @BindView(R.id.txtregisterPoint) TextView txtregisterPoint;
    @BindView(R.id.navHeaderTitle) TextView navHeaderTitle;
    @BindView(R.id.navHeaderDivider) View navHeaderDivider;
    /**
     * Read once in onCreate; the "register" entry must be stored as a String, because it is read
     * with getString.
     */
    SharedPreferences prefs;

    /**
     * 1 while the form is shown and 2 after a successful signup; btnNext branches on it and
     * changeStep displays it.
     */
    private int intStep;

    @OnClick(R.id.btnBack)
    public void ActionBack() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView, because binding searches the inflated content and throws
        // if a required view is absent.
        ButterKnife.bind(this);

        forceLTRIfSupported();

        // A missing "register" key falls back to the empty default, so the sentence is shown with
        // no number.
        prefs = getSharedPreferences("Points", MODE_PRIVATE);

        // Shows the form first; findCountry answers asynchronously and may change the picker's
        // country afterwards.
        intStep = 1;
        changeStep(intStep);
        findCountry();

        txtregisterPoint.setText("By filling out the form below you get " + prefs.getString("register", "") + " points");
    }

    @OnClick(R.id.btnResend)
    public void ResendEmail() {
        try {
            // Sends whatever the email field holds now, not a copy saved from the signup request.
            RequestQueue requestQueue = Server.queue(this);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("email", txtEmail.getText().toString());

            final String requestBody = jsonBody.toString();

            // The anonymous subclass overrides the content type and getBody, so Volley sends the
            // JSON text as a UTF-8 body instead of form parameters.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.url("https://api.example/api/resend_email_app"), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonResponse;

                    try {
                        // Encoding as ISO-8859-1 and decoding as UTF-8 reads the response's
                        // characters back as UTF-8 bytes. For example, the two characters "Ã©"
                        // (bytes C3 A9) become "é", which fixes text that was decoded with the
                        // wrong charset.
                        jsonResponse = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));

                        // A missing "success" or "error" key throws JSONException, which the catch
                        // reports with a toast.
                        if (jsonResponse.getBoolean("success")) {
                            Toast.makeText(RegisterActivity.this, "Your activation email successfully send", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server's "error" text is shown as received.
                            Toast.makeText(RegisterActivity.this, jsonResponse.getString("error"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(RegisterActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VOLLEY", error.toString());
                    Toast.makeText(RegisterActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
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

    @OnClick(R.id.btnFull)
    public void btnNext() {
        if (intStep == 1) {
            if (Patterns.EMAIL_ADDRESS.matcher(txtEmail.getText().toString()).matches()) {
                try {
                    RequestQueue requestQueue = Server.queue(this);
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("signup_email", txtEmail.getText().toString());
                    // Both password fields are sent exactly as typed, under separate keys.
                    jsonBody.put("signup_password", txtPassword.getText().toString());
                    jsonBody.put("signup_repass", txtConfirmPassword.getText().toString());
                    jsonBody.put("signup_country", ccp.getSelectedCountryNameCode());
                    jsonBody.put("device", "Android");

                    final String requestBody = jsonBody.toString();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.url("https://api.example/api/signup_app"), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonResponse;

                            try {
                                // Applies the same charset re-decoding as in ResendEmail.
                                jsonResponse = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));

                                if (jsonResponse.getBoolean("success")) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // Any view's window token works for hiding the keyboard; this
                                    // one closes it before step 2 replaces the form.
                                    imm.hideSoftInputFromWindow(btnFull.getWindowToken(), 0);

                                    // Only a success response advances. The field and the visible
                                    // layout change together, so btnNext's next branch matches
                                    // what the user sees.
                                    intStep = 2;
                                    changeStep(intStep);
                                } else {
                                    // On failure this endpoint's text is read from "message"; if
                                    // that key is missing, the JSONException leads to the generic
                                    // toast below.
                                    Toast.makeText(RegisterActivity.this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(RegisterActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("VOLLEY", error.toString());
                            Toast.makeText(RegisterActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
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
            } else {
                Toast.makeText(this, "Please enter a valid email address.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // On step 2 the same button, which changeStep labels Login, only closes this screen.
            super.finish();
        }
    }

    private void forceLTRIfSupported() {
        // setLayoutDirection exists from API 17 (JELLY_BEAN_MR1). On older versions the call is
        // skipped and the default direction applies; on newer ones, right-to-left locales no
        // longer mirror this form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Each password field has a show icon and a hide icon, and a tap swaps their visibility. It
     * also switches the field between readable and masked text.
     */
    @OnClick({R.id.btnShowPassword, R.id.btnHidePassword, R.id.btnShowConfirmPassword, R.id.btnHideConfirmPassword})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btnShowPassword:
                btnShowPassword.setVisibility(View.GONE);
                btnHidePassword.setVisibility(View.VISIBLE);
                // HideReturnsTransformationMethod shows the typed characters (it only hides
                // carriage returns); PasswordTransformationMethod masks them again.
                txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.btnHidePassword:
                btnShowPassword.setVisibility(View.VISIBLE);
                btnHidePassword.setVisibility(View.GONE);
                txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.btnShowConfirmPassword:
                btnShowConfirmPassword.setVisibility(View.GONE);
                btnHideConfirmPassword.setVisibility(View.VISIBLE);
                txtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.btnHideConfirmPassword:
                btnShowConfirmPassword.setVisibility(View.VISIBLE);
                btnHideConfirmPassword.setVisibility(View.GONE);
                txtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
    }

    private void findCountry() {
        // Asks for JSON with "status" and "countryCode" and applies the code only when status is
        // "success". Network, parse and missing-key errors are all ignored, and the picker keeps
        // its current country.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Server.url("http://ip-api.com/json"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonResponse;

                try {
                    jsonResponse = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));

                    if (jsonResponse.getString("status").equals("success")) {
                        ccp.setCountryForNameCode(jsonResponse.getString("countryCode"));
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // A 30000 ms timeout with 0 retries gives a single attempt lasting at most 30 seconds; the
        // backoff multiplier has no effect without retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers the response on the main thread, so the listener can update ccp
        // directly.
        Server.queue(this).add(stringRequest);
    }

    /**
     * The parameter shadows the field, and callers pass the field. Any value other than 1 shows
     * step 2.
     */
    private void changeStep(int intStep) {
        if (intStep == 1) {
            registerStep1.setVisibility(View.VISIBLE);
            registerStep2.setVisibility(View.GONE);

            navHeaderDivider.setVisibility(View.VISIBLE);
            navHeaderTitle.setVisibility(View.VISIBLE);
            // The label tracks btnNext's branch: "Next" submits the form and "Login" closes the
            // screen.
            btnFull.setText("Next");
        } else {
            registerStep1.setVisibility(View.GONE);
            registerStep2.setVisibility(View.VISIBLE);

            navHeaderDivider.setVisibility(View.GONE);
            navHeaderTitle.setVisibility(View.GONE);
            btnFull.setText("Login");
        }
    }
}

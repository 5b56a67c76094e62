/*
 * Signs a user in by posting the typed email and password as a JSON body and acting on the reply.
 * A progress dialog is shown before the request and dismissed in each callback. On success the
 * token and email are committed to the "Nicsa" preferences, WelcomeActivity is started when the
 * reply's form flag is false, and the activity ends with RESULT_OK. On refusal the server's
 * message is toasted and the screen stays open. Register opens RegisterActivity above this screen.
 */
package com.galridor.nicsa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. A successful login stores "token" and "Email" in the "Nicsa" preferences and
 * finishes with RESULT_OK; a user whose profile form is not filled is sent on to WelcomeActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText txtEmail;
    private EditText txtPassword;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        forceLTRIfSupported();

        // Other screens read "token" from this same file to decide whether to call the server, so
        // the file and key names must match.
        prefs = getSharedPreferences("Nicsa", MODE_PRIVATE);

        txtEmail = findViewById(R.id.txtEmail);
        txtPassword = findViewById(R.id.txtPassword);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoginActivity.super.finish() reaches Activity.finish from inside the listener.
                // This class does not override finish, so it acts like finish(), and with no
                // result set the caller sees RESULT_CANCELED.
                LoginActivity.super.finish();
            }
        });

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Login();
            }
        });

        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(registerIntent);
            }
        });
    }

    private void Login() {
        try {
            // The dialog cannot be cancelled, so the screen stays blocked until one of the
            // listeners below dismisses it.
            final MaterialDialog pd = new MaterialDialog.Builder(LoginActivity.this)
                    .content("Loading...")
                    .contentGravity(GravityEnum.START)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();

            // The email is kept as typed; it is what the main screen shows once logged in.
            final String strEmail = txtEmail.getText().toString();
            RequestQueue requestQueue = Server.queue(this);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("email", strEmail);
            jsonBody.put("password", txtPassword.getText().toString());

            // The body text is fixed here, before the request is queued, so edits to the fields
            // after the tap do not change what is sent.
            final String requestBody = jsonBody.toString();

            // Server.url may swap this address's scheme and host for the nicsa.server system
            // property.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.url("https://api.example/api/login_app"), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                        // This uses the same Latin-1 to UTF-8 round trip as the list screens, so
                        // UTF-8 text in the reply's message shows correctly.
                        JSONObject jsonResponse = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));

                        if (jsonResponse.getBoolean("success")) {
                            SharedPreferences.Editor prefseditor = prefs.edit();
                            prefseditor.putString("token", jsonResponse.getString("token"));
                            prefseditor.putString("Email", strEmail);
                            // commit writes synchronously, so the token and the email as typed are
                            // stored before the activity finishes and the next screen resumes.
                            prefseditor.commit();

                            // No "type" extra: WelcomeActivity starts on its first step.
                            if (!jsonResponse.getBoolean("form")) {
                                // The welcome screen is started before finish, so it opens above
                                // the screen that launched the login once this one closes.
                                Intent welcomeIntent = new Intent(LoginActivity.this, WelcomeActivity.class);
                                startActivity(welcomeIntent);
                            }

                            // RESULT_OK is set on every successful login, whether or not the
                            // welcome form was started.
                            setResult(RESULT_OK);
                            LoginActivity.super.finish();
                        } else {
                            // A refused login writes nothing to preferences and keeps the screen
                            // open. A second tap builds a new dialog and a new request.
                            Toast.makeText(LoginActivity.this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        if (pd != null) {
                            pd.dismiss();
                        }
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
                    // The header declares the body as UTF-8 JSON, which matches the bytes getBody
                    // returns.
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
            // put declares the checked JSONException; with literal keys and string values it is
            // not thrown here.
            e.printStackTrace();
        }
    }

    private void forceLTRIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
}

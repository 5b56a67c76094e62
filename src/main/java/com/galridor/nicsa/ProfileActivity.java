/*
 * Shows the customer's profile from the server and lets the user log out, complete the profile or
 * edit it. onCreate binds the views and calls LoadProfile, which fills the download and point
 * counts and the email. It then uses showItem to switch between the detailed fields and an
 * empty-info prompt, depending on the form flag. Upgrade and Edit both open WelcomeActivity with a
 * type extra under one request code; when that returns RESULT_OK, onActivityResult hides the views
 * and reloads. Log out posts the token as JSON and, on success, clears all stored preferences and
 * finishes with RESULT_OK.
 */
package com.galridor.nicsa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.google.gson.Gson;
import com.galridor.nicsa.profileData.ProfileMain;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.profile_download)
    TextView strDownload;
    @BindView(R.id.profile_point)
    TextView strpoint;

    @BindView(R.id.strEmail)
    TextView strEmail;

    @BindView(R.id.strEmptyInfo)
    TextView strEmptyInfo;

    @BindView(R.id.strName)
    TextView strName;
    @BindView(R.id.strGender)
    TextView strGender;
    @BindView(R.id.strBirth)
    TextView strBirth;
    @BindView(R.id.strPhone)
    TextView strPhone;
    @BindView(R.id.strCompanyName)
    TextView strCompanyName;
    @BindView(R.id.strJob)
    TextView strJob;

    @BindView(R.id.strEditProfile)
    TextView strEditProfile;
    @BindView(R.id.strUpgradeProfile)
    TextView strUpgradeProfile;

    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtBirth)
    TextView txtBirth;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtCompanyName)
    TextView txtCompanyName;
    @BindView(R.id.txtJob)
    TextView txtJob;

    /**
     * One code shared by Upgrade and Edit, so a single check in onActivityResult reloads after
     * either.
     */
    private static final int EDIT_REQUEST_CODE = 2;

    /**
     * Last parsed profile response; it is written by LoadProfile and read by Edit, and stays null
     * until a response has been parsed.
     */
    private ProfileMain Gsonres;
    private SharedPreferences prefs;
    SharedPreferences.Editor prefseditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        forceLTRIfSupported();

        prefs = getSharedPreferences("Nicsa", Context.MODE_PRIVATE);
        LoadProfile();
    }

    private void LoadProfile(){

        // A missing token is concatenated as the text "null", because string concatenation turns a
        // null reference into that text.
        String url = Server.url("https://app-backend.example/api/get_profile_detail_app/?customer_token=") + prefs.getString("token", null);

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // Same re-decoding as in the other screens: the ISO-8859-1 characters are
                    // re-read as UTF-8 bytes.
                    String value = URLEncoder.encode(response ,"iso8859-1");
                    String value_decoded = URLDecoder.decode(value, "UTF-8");
                    JSONObject profile = new JSONObject(value_decoded);
                    Gson gson = new Gson();
                    Gsonres = gson.fromJson(profile.toString(), ProfileMain.class);

                    if(Gsonres.getSuccess()) {

                        strDownload.setText(Gsonres.getData().getDownload());
                        strpoint.setText(Gsonres.getData().getPoint());
                        // The email shown comes from the locally stored preferences, not from the
                        // profile response.
                        strEmail.setText(prefs.getString("Email", ""));

                        // Visibility is set from the form flag before the details are filled, and
                        // the details are filled only when that flag is true.
                        showItem(Gsonres.getData().getForm());

                        if(Gsonres.getData().getForm()){
                            txtName.setText(Gsonres.getData().getName() + " " + Gsonres.getData().getFamily());
                            txtGender.setText(Gsonres.getData().getGender());
                            // Birth date is shown as day, month and year separated by single
                            // spaces.
                            txtBirth.setText(Gsonres.getData().getDay() + " " + Gsonres.getData().getMonth() + " " + Gsonres.getData().getYear());
                            txtPhone.setText(Gsonres.getData().getPhone());
                            txtCompanyName.setText(Gsonres.getData().getCompanyName());
                            txtJob.setText(Gsonres.getData().getJobPostion());
                        }

                    } else {
                        // On failure the message comes from the response's error field, while a
                        // parse or network failure gives the generic toast.
                        Toast.makeText(ProfileActivity.this, Gsonres.getError(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    Toast.makeText(ProfileActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ProfileActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });

        // 30 second timeout and no retries, as for the other requests.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Server.queue(this ).add(jsonReq);
    }

    /**
     * true shows the 13 detail labels, values and edit link and hides the empty-info text and
     * upgrade link; false does the reverse, so exactly one group is visible.
     */
    private void showItem(boolean isForm) {

        if (isForm){

            txtName.setVisibility(View.VISIBLE);
            txtGender.setVisibility(View.VISIBLE);
            txtBirth.setVisibility(View.VISIBLE);
            txtPhone.setVisibility(View.VISIBLE);
            txtCompanyName.setVisibility(View.VISIBLE);
            txtJob.setVisibility(View.VISIBLE);
            strName.setVisibility(View.VISIBLE);
            strGender.setVisibility(View.VISIBLE);
            strBirth.setVisibility(View.VISIBLE);
            strPhone.setVisibility(View.VISIBLE);
            strCompanyName.setVisibility(View.VISIBLE);
            strJob.setVisibility(View.VISIBLE);
            strEditProfile.setVisibility(View.VISIBLE);

            strEmptyInfo.setVisibility(View.GONE);
            strUpgradeProfile.setVisibility(View.GONE);

        } else {

            txtName.setVisibility(View.GONE);
            txtGender.setVisibility(View.GONE);
            txtBirth.setVisibility(View.GONE);
            txtPhone.setVisibility(View.GONE);
            txtCompanyName.setVisibility(View.GONE);
            txtJob.setVisibility(View.GONE);
            strName.setVisibility(View.GONE);
            strGender.setVisibility(View.GONE);
            strBirth.setVisibility(View.GONE);
            strPhone.setVisibility(View.GONE);
            strCompanyName.setVisibility(View.GONE);
            strJob.setVisibility(View.GONE);
            strEditProfile.setVisibility(View.GONE);

            strEmptyInfo.setVisibility(View.VISIBLE);
            strUpgradeProfile.setVisibility(View.VISIBLE);
        }
    }

    private void forceLTRIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @OnClick(R.id.btnBack) public void actionBack(View view) {
        this.finish();
    }

    @OnClick(R.id.btnLogOut) public void logOut(View view) {

        try {
            final RequestQueue queue = Server.queue(this);

            JSONObject jsonBody;
            jsonBody = new JSONObject();
            // The body is a single JSON object holding the stored token under customer_token.
            jsonBody.put("customer_token", this.prefs.getString("token", null));
            final String requestBody = jsonBody.toString();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.url("https://app-backend.example/api/logout_app"), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        String value = URLEncoder.encode(response, "iso8859-1");
                        String value_decoded = URLDecoder.decode(value, "UTF-8");
                        JSONObject getStatusObject = new JSONObject(value_decoded);
                        Boolean bolSuccess = getStatusObject.getBoolean("success");

                        if (bolSuccess) {

                            // Clears every key in the Nicsa preferences, token included, so
                            // screens that read the token later treat the user as logged out;
                            // commit writes it before finishing.
                            prefseditor = prefs.edit();
                            prefseditor.clear();
                            prefseditor.commit();

                            // RESULT_OK reports the logout to whatever activity started this one
                            // for a result.
                            setResult(Activity.RESULT_OK);
                            finish();

                        } else {
                            Toast.makeText(ProfileActivity.this, getStatusObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {

                        Log.e("VOLLEY", ex.toString());
                        Toast.makeText(ProfileActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VOLLEY", error.toString());
                    Toast.makeText(ProfileActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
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
                        // Sends the JSON text encoded as UTF-8 bytes.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }
            };

            queue.add(stringRequest);
        } catch (JSONException e) {
            e.printStackTrace();


        }
    }

    @OnClick(R.id.strUpgradeProfile) public void Upgrade(View view) {
        Intent i=new Intent(this,WelcomeActivity.class);
        // Upgrade sends type "1" with no profile fields, while Edit sends type "2" with the
        // current values.
        i.putExtra("type", "1");
        startActivityForResult(i, EDIT_REQUEST_CODE);
    }

    @OnClick(R.id.strEditProfile) public void Edit(View view) {
        Intent i=new Intent(this,WelcomeActivity.class);
        i.putExtra("type", "2");

        // Prefills the edit screen from Gsonres, so this needs a profile that has already loaded.
        i.putExtra("name", Gsonres.getData().getName());
        i.putExtra("family", Gsonres.getData().getFamily());
        i.putExtra("gender", Gsonres.getData().getGender());
        i.putExtra("month", Gsonres.getData().getMonth());
        i.putExtra("day", Gsonres.getData().getDay());
        i.putExtra("year", Gsonres.getData().getYear());
        i.putExtra("country", Gsonres.getData().getCountry());
        i.putExtra("phone", Gsonres.getData().getPhone());
        i.putExtra("company", Gsonres.getData().getCompanyName());
        i.putExtra("job", Gsonres.getData().getJobPostion());

        startActivityForResult(i, EDIT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the detail views and the prompt views are hidden, so no stale values show until the
        // reload's showItem call makes one group visible again.
        if(requestCode == EDIT_REQUEST_CODE && resultCode == RESULT_OK){

            txtName.setVisibility(View.GONE);
            txtGender.setVisibility(View.GONE);
            txtBirth.setVisibility(View.GONE);
            txtPhone.setVisibility(View.GONE);
            txtCompanyName.setVisibility(View.GONE);
            txtJob.setVisibility(View.GONE);
            strName.setVisibility(View.GONE);
            strGender.setVisibility(View.GONE);
            strBirth.setVisibility(View.GONE);
            strPhone.setVisibility(View.GONE);
            strCompanyName.setVisibility(View.GONE);
            strJob.setVisibility(View.GONE);
            strEditProfile.setVisibility(View.GONE);

            strEmptyInfo.setVisibility(View.GONE);
            strUpgradeProfile.setVisibility(View.GONE);

            LoadProfile();
        }

    }
}

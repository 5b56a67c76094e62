/*
 * Shows purchasable packages as pager cards and the account's payment history as a list, and buys
 * the card currently shown. onCreate binds the views, hands empty lists to both adapters and sends
 * two GET requests. The package reply fills packages and the pager in the same order, so a page
 * index is also a packages index. Pay posts the token and that package's id. A successful purchase
 * calls LoadPayments again, which clears and refills the history. Replies arrive on the main
 * thread through the shared Volley queue.
 */
package com.galridor.nicsa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.galridor.nicsa.paymentData.PackageResult;
import com.galridor.nicsa.paymentData.PayPackageAdapter;
import com.galridor.nicsa.paymentData.PayPackageMain;
import com.galridor.nicsa.paymentData.PaymentListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package cards in a pager, the payment history below them, and Pay for the card shown.
 */
public class PaymentActivity extends AppCompatActivity {

    /**
     * ButterKnife assigns these fields from the layout when bind runs, so they are null until
     * then.
     */
    @BindView(R.id.paymentList)
    ListView paymentList;
    @BindView(R.id.cards)
    ViewPager cards;

    private SharedPreferences prefs;
    private PayPackageAdapter payPackageAdapter;
    private PaymentListAdapter paymentListAdapter;

    /**
     * Runs parallel to the pager's pages: index n is the package on page n.
     */
    private ArrayList<PackageResult> packages;
    private ArrayList<String> desc;
    private ArrayList<String> date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // bind looks the ids up in the content view, so it must follow setContentView and come
        // before the fields are used below.
        ButterKnife.bind(this);
        forceLTRIfSupported();

        prefs = getSharedPreferences("Nicsa", Context.MODE_PRIVATE);

        // packages starts empty, and Pay relies on that to ignore taps until the package reply has
        // arrived.
        packages = new ArrayList<>();
        payPackageAdapter = new PayPackageAdapter();
        cards.setAdapter(payPackageAdapter);

        desc = new ArrayList<>();
        date = new ArrayList<>();
        // The history adapter gets desc and date while they are empty. LoadPayments later refills
        // these same lists and then calls notifyDataSetChanged.
        paymentListAdapter = new PaymentListAdapter(PaymentActivity.this, desc, date);
        paymentList.setAdapter(paymentListAdapter);

        LoadPackages();
        // The history belongs to an account, so without a token it stays empty.
        if (prefs.getString("token", null) != null) {
            LoadPayments();
        }
    }

    private void LoadPackages() {

        // The package list needs no token, so it is requested even when the user is logged out.
        String url = Server.url("https://app-backend.example/api/get_package_list_app");

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    String value = URLEncoder.encode(response, "iso8859-1");
                    String value_decoded = URLDecoder.decode(value, "UTF-8");
                    JSONObject packageList = new JSONObject(value_decoded);
                    Gson gson = new Gson();
                    // The JSONObject is turned back into text so that Gson can map it onto
                    // PayPackageMain, whose list holds one PackageResult per card.
                    PayPackageMain GsonPackage = gson.fromJson(packageList.toString(), PayPackageMain.class);

                    // Adding to packages and to the pager adapter in the same iteration keeps the
                    // two in step: the third item becomes both packages.get(2) and page 2.
                    for (PackageResult packageItem : GsonPackage.getList()) {
                        packages.add(packageItem);
                        payPackageAdapter.addCardItem(packageItem);
                    }

                    payPackageAdapter.notifyDataSetChanged();

                } catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // The request gets a 30000 ms timeout and zero retries, so each GET is sent once.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Server.queue(this).add(jsonReq);

    }

    private void LoadPayments() {

        // The stored token goes into the query string unchanged, after Server.url has settled the
        // scheme and host.
        String url = Server.url("https://app-backend.example/api/get_payment_list_app/?customer_token=") + prefs.getString("token", null);

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    String value = URLEncoder.encode(response, "iso8859-1");
                    String value_decoded = URLDecoder.decode(value, "UTF-8");
                    JSONObject payments = new JSONObject(value_decoded);

                    if (payments.getBoolean("success")) {
                        // Clearing first matters because this method runs again after each
                        // purchase. Without it, a second call would append the whole history
                        // again, and two payments would show as four rows.
                        desc.clear();
                        date.clear();
                        JSONArray list = payments.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            // desc and date grow together, so row n shows the description and the
                            // date of the same payment.
                            desc.add(item.getString("desc"));
                            date.add(item.getString("date"));
                        }
                        paymentListAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(PaymentActivity.this, payments.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Server.queue(this).add(jsonReq);

    }

    /**
     * ButterKnife wires this method to btnPaid during bind, so it needs no listener in onCreate.
     */
    @OnClick(R.id.btnPaid)
    public void Pay(View view) {
        // Before the packages have arrived there is no card to pay for.
        if (packages.isEmpty()) {
            return;
        }
        // getCurrentItem is the zero-based page: with three cards and the third one showing, index
        // 2 picks the third package. This holds only because packages and the pager were filled in
        // the same loop.
        PackageResult packageItem = packages.get(cards.getCurrentItem());

        try {
            // The non-cancelable dialog keeps the user from paying twice while the request is in
            // flight. Every listener path dismisses it.
            final MaterialDialog pd = new MaterialDialog.Builder(PaymentActivity.this)
                    .content("Loading...")
                    .contentGravity(GravityEnum.START)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();

            RequestQueue requestQueue = Server.queue(this);
            JSONObject jsonBody = new JSONObject();
            // Without a stored token the empty string is sent, so the request still goes out and
            // the reply decides what the toast says.
            jsonBody.put("customer_token", prefs.getString("token", ""));
            jsonBody.put("package_id", packageItem.getId());

            final String requestBody = jsonBody.toString();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.url("https://app-backend.example/api/pay_package_app"), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                        // This is the same Latin-1 to UTF-8 round trip as in LoadPayments, applied
                        // before parsing.
                        JSONObject jsonResponse = new JSONObject(URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8"));

                        // The message is toasted on both success and refusal. Only success reloads
                        // the history.
                        Toast.makeText(PaymentActivity.this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
                        if (jsonResponse.getBoolean("success")) {
                            // The reload goes through LoadPayments, which clears its lists, so the
                            // new payment appears without the earlier rows doubling.
                            LoadPayments();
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
                    // The header declares JSON; getBody below supplies the matching UTF-8 bytes.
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

    @OnClick(R.id.btnBack)
    public void actionBack(View view) {
        // Bound to btnBack by ButterKnife; closing does not cancel requests already queued.
        this.finish();
    }

    private void forceLTRIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
}

/*
 * Shows the customer's score summary and a paged list of point entries, and sends the user to
 * login when no token is stored. onCreate binds the views and wires an adapter over the shared
 * data and image lists. It then requests the summary through LoadItems and the first page of 30
 * entries through LoadList. The scroll listener is attached only after the first page arrives;
 * each scroll-triggered page raises offset by 30 and sets loading, and pageFailed undoes both.
 * Once offset plus 30 reaches the server's total, the listener is removed and no more pages are
 * requested.
 */
package com.galridor.nicsa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.galridor.nicsa.listData.PointsMain;
import com.galridor.nicsa.listData.Result;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class PointsActivity extends AppCompatActivity {

    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.txtPercent)
    TextView txtPercent;
    @BindView(R.id.progressBar)
    CircularProgressBar progressBar;
    @BindView(R.id.pointsList)
    ListView pointsList;

    private String token;
    /**
     * Start index of the page most recently requested, stepped by 30 to match the fixed limit in
     * LoadList.
     */
    private int offset = 0;
    private PointsListAdapter pointsListAdapter;
    /**
     * Stays true until the first page parses, so the scroll listener is attached exactly once.
     */
    private boolean firstTime = true;
    private SharedPreferences prefs;

    /**
     * Set only by the scroll listener, and cleared on a parsed page or in pageFailed, so at most
     * one scroll-triggered page is in flight.
     */
    public boolean loading;
    /**
     * data and image are parallel lists shared by reference with the adapter: index i holds the
     * row text and the plus/minus choice for the same entry.
     */
    public ArrayList<String> data;
    public ArrayList<Boolean> image;
    public AbsListView.OnScrollListener pointsListOnScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        prefs = this.getSharedPreferences("Nicsa", Context.MODE_PRIVATE);
        token = prefs.getString("token", null);

        // With no token the activity opens login and finishes, but still calls super.onCreate
        // before returning, because Android requires it on every path.
        if (token == null) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            finish();
            super.onCreate(savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        ButterKnife.bind(this);
        forceLTRIfSupported();

        data = new ArrayList<>();
        image = new ArrayList<>();
        pointsListAdapter = new PointsListAdapter(PointsActivity.this, data, image);
        pointsList.setAdapter(pointsListAdapter);

        pointsListOnScrollListener = new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if(loading){
                    return;
                }

                // Requests more once the last row is within 10 of the first visible one, e.g. 30
                // items, 8 visible, first visible 12: 30 - 8 = 22 <= 22, so the next page is
                // fetched.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 10)) {
                    // offset is raised before LoadList builds its URL, so going from 0 to 30 asks
                    // the server for entries 30 to 59.
                    offset += 30;
                    loading = true;
                    LoadList();
                }
            }
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        };



        LoadItems();
        LoadList();
    }

    public void LoadItems() {

        String url = Server.url("https://app-backend.example/api/get_score_app/?customer_token=") + token;

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // Percent-encodes each character as one ISO-8859-1 byte and decodes those
                    // bytes as UTF-8, turning a UTF-8 body that was read as ISO-8859-1 back into
                    // the right text.
                    String value = URLEncoder.encode(response, "iso8859-1");
                    String value_decoded = URLDecoder.decode(value, "UTF-8");
                    JSONObject getStatusObject = new JSONObject(value_decoded);
                    Boolean bolSuccess = getStatusObject.getBoolean("success");

                    if (bolSuccess) {
                        // percent is parsed as a float for the bar and shown as received with a %
                        // sign; a non-numeric value throws and ends in the catch toast.
                        progressBar.setProgressWithAnimation(Float.parseFloat(getStatusObject.getString("percent")));
                        txtPercent.setText(getStatusObject.getString("percent") + "%");
                        txtPoint.setText(getStatusObject.getString("score"));
                    } else {
                        Toast.makeText(PointsActivity.this, getStatusObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    Toast.makeText(PointsActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PointsActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });

        // 30 second timeout with zero retries, so a slow server produces one error toast rather
        // than repeated requests.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Server.queue(this).add(jsonReq);

    }

    public void LoadList() {

        // The token and offset are appended as they are; limit 30 must stay equal to the step used
        // for offset.
        String url = Server.url("https://app-backend.example/api/get_score_list_app/?customer_token=") + token + "&limit=" + 30 + "&offset=" + offset;

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    String value = URLEncoder.encode(response, "iso8859-1");
                    String value_decoded = URLDecoder.decode(value, "UTF-8");
                    JSONObject Score = new JSONObject(value_decoded);
                    Gson gson = new Gson();
                    PointsMain GsonPoint = gson.fromJson(Score.toString(), PointsMain.class);

                    // Appends to both lists together so their indices stay aligned for the
                    // adapter's getView.
                    for (Result gsonPoint : GsonPoint.getList()) {
                        data.add(gsonPoint.getString());
                        image.add(gsonPoint.getType());
                    }

                    pointsListAdapter.notifyDataSetChanged();

                    // The second if is not an else, so a first page that already covers everything
                    // removes the listener at once, e.g. total 20 at offset 0: 0 + 30 >= 20.
                    if(firstTime){
                        firstTime = false;
                        pointsList.setOnScrollListener(pointsListOnScrollListener);
                    } if((offset + 30) >= GsonPoint.getTotal()){
                        pointsList.setOnScrollListener(null);
                    }
                    // Clearing loading only after the lists and listener are updated keeps a
                    // scroll during the update from starting another page.
                    loading = false;

                } catch (Exception ex) {
                    pageFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pageFailed();
            }
        });

        jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Server.queue(this).add(jsonReq);

    }

    /** A page the scroll listener asked for and did not get is asked for again at the next scroll. */
    private void pageFailed() {
        // Only scroll-triggered requests set loading, so a failed first page leaves offset at 0
        // and firstTime true, and the scroll listener is not attached.
        if (loading) {
            // Example: a failed request for offset 60 sets it back to 30, so the next scroll asks
            // for 60 again.
            offset -= 30;
            loading = false;
        }
        Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnBack)
    public void actionBack(View view) {
        this.finish();
    }

    private void forceLTRIfSupported() {
        // setLayoutDirection exists from API 17, so older devices skip the forced left-to-right
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
}

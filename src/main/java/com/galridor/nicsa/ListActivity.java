/*
 * Fills two lists on one screen. The archive is read from DAL rows in onCreate. The download
 * history comes from a GET request keyed by the stored token. The download adapter is created over
 * three empty lists before that request, and the reply appends type, date and link at matching
 * indexes before notifyDataSetChanged redraws the list. Without a token no request is made, so
 * that list stays empty.
 */
package com.galridor.nicsa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galridor.nicsa.archiveData.Archive;
import com.galridor.nicsa.archiveData.ArchiveListAdapter;
import com.galridor.nicsa.archiveData.DAL;
import com.galridor.nicsa.downloadData.DownloadListAdapter;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two lists one above the other: the saved archive, read from the database, and the user's
 * download history, fetched from the server when a token is stored (empty otherwise).
 */
public class ListActivity extends AppCompatActivity {

    private ListView archiveList;
    private ListView downloadList;
    private SharedPreferences prefs;

    private DownloadListAdapter downloadListAdapter;
    private ArrayList<String> itemType;
    private ArrayList<String> itemDate;
    private ArrayList<String> downloadLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        forceLTRIfSupported();

        // This is the same "Nicsa" file that LoginActivity writes "token" into, so the key name
        // must match exactly.
        prefs = getSharedPreferences("Nicsa", Context.MODE_PRIVATE);

        archiveList = findViewById(R.id.archiveList);
        downloadList = findViewById(R.id.downloadList);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListActivity.this.finish();
            }
        });

        LoadArchive();

        // The lists are created empty and handed to the adapter here, before any reply arrives.
        // The reply later fills these same fields.
        itemType = new ArrayList<>();
        itemDate = new ArrayList<>();
        downloadLink = new ArrayList<>();
        downloadListAdapter = new DownloadListAdapter(ListActivity.this, itemType, itemDate, downloadLink);
        downloadList.setAdapter(downloadListAdapter);

        // LoadDownloads is called only from here, once per activity, so its appending never adds
        // the same history twice.
        if (prefs.getString("token", null) != null) {
            LoadDownloads();
        }
    }

    private void LoadArchive() {
        ArrayList<String> itemName = new ArrayList<>();
        ArrayList<String> materialLink = new ArrayList<>();
        ArrayList<String> singleLink = new ArrayList<>();

        // Rows come in id order, so list position n is row id n+1 as ArchiveListAdapter expects.
        List<Archive> archives = new DAL(this).getAllItemByData();
        // A null result from DAL is treated like an empty table, so the archive adapter still gets
        // three empty lists.
        if (archives != null) {
            for (Archive archive : archives) {
                itemName.add(archive.getName());
                materialLink.add(archive.getMaterialLink());
                singleLink.add(archive.getSingleLink());
            }
        }

        archiveList.setAdapter(new ArchiveListAdapter(ListActivity.this, itemName, materialLink, singleLink));
    }

    private void LoadDownloads() {

        // The token is appended to the query string as stored. Server.url may replace only the
        // scheme and host of the address, never this suffix.
        String url = Server.url("https://app-backend.example/api/get_download_list_app/?customer_token=") + prefs.getString("token", null);

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // Each character of the reply is percent-encoded as its ISO-8859-1 byte, and
                    // the bytes are then decoded as UTF-8. This rebuilds text that was read as
                    // Latin-1 but sent as UTF-8: the two characters Ã© become %C3%A9 and then é.
                    // Characters outside Latin-1 turn into '?' in the first step.
                    String value = URLEncoder.encode(response, "iso8859-1");
                    String value_decoded = URLDecoder.decode(value, "UTF-8");
                    JSONObject downloads = new JSONObject(value_decoded);

                    // On success the three lists grow together, one entry per item, so index n in
                    // each describes the same download.
                    if (downloads.getBoolean("success")) {
                        JSONArray list = downloads.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            itemType.add(item.getString("type"));
                            itemDate.add(item.getString("date"));
                            downloadLink.add(item.getString("link"));
                        }
                        // Volley calls listeners on the main thread, so the adapter can be told to
                        // redraw directly.
                        downloadListAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ListActivity.this, downloads.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // A 30000 ms timeout with zero retries means the GET is sent once; the backoff multiplier
        // then has no effect.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Server.queue(this).add(jsonReq);

    }

    private void forceLTRIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
}

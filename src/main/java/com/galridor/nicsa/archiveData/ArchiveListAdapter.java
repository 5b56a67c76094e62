/*
 * Builds one list row per archived record, showing its name and, for each of two documents (single
 * and material), either an active icon that opens the stored link or an inactive icon that asks
 * the server for one. The three lists passed in are read at the same position, so they must stay
 * aligned and be at least as long as the name list. Tapping an inactive icon reads the record
 * through DAL, posts its values and the saved token as JSON via the Volley queue from
 * Server.queue, and shows a progress dialog. On a successful reply it stores the returned link in
 * the database and in the list, swaps the icons and opens the link. The rows themselves are
 * disabled, so only the icons respond to taps.
 */
package com.galridor.nicsa.archiveData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.galridor.nicsa.R;
import com.galridor.nicsa.Server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveListAdapter extends ArrayAdapter<String> {

    /**
     * An Activity is needed for getLayoutInflater and is the context used for the toasts.
     */
    private final Activity context;
    private final ArrayList<String> itemName;
    /**
     * The caller's lists themselves, not copies: a finished download writes the new link into
     * them, so a null entry means the record has no link yet.
     */
    private final ArrayList<String> singleLink;
    private final ArrayList<String> materialLink;
    /**
     * Private preferences named Nicsa; the value under token is sent as customer_token.
     */
    SharedPreferences prefs;
    DAL dal = null;

    public ArchiveListAdapter(Activity context, ArrayList<String> _itemName, ArrayList<String> _material_link, ArrayList<String> _single_link) {

        // The item count comes from _itemName; getView replaces default row creation and inflates
        // archive_list_item instead of the layout named here.
        super(context, R.layout.list_item, _itemName);
        dal = new DAL(context);
        prefs = context.getSharedPreferences("Nicsa", Context.MODE_PRIVATE);
        this.context = context;
        this.itemName = _itemName;
        this.materialLink = _material_link;
        this.singleLink = _single_link;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view is ignored, so the icon states
        // and listeners set below always belong to this position.
        final View rowView = inflater.inflate(R.layout.archive_list_item, null, true);
        TextView textView = rowView.findViewById(R.id.strName);
        final ImageView archiveImgDownloadS = rowView.findViewById(R.id.imgActiveDownloadSingle);
        final ImageView imgDeactiveDownloadSingle = rowView.findViewById(R.id.imgDeactiveDownloadSingle);
        final ImageView archiveImgDownloadM = rowView.findViewById(R.id.imgActiveDownloadMaterial);
        final ImageView imgDeactiveDownloadMaterial = rowView.findViewById(R.id.imgDeactiveDownloadMaterial);

        // Exactly one icon of each pair is visible: the inactive one when no link exists, which
        // starts a download, otherwise the active one, which opens the link.
        if (materialLink.get(position) == null) {
            imgDeactiveDownloadMaterial.setVisibility(View.VISIBLE);
            archiveImgDownloadM.setVisibility(View.GONE);
        } else {
            imgDeactiveDownloadMaterial.setVisibility(View.GONE);
            archiveImgDownloadM.setVisibility(View.VISIBLE);
        }
        if (singleLink.get(position) == null) {
            imgDeactiveDownloadSingle.setVisibility(View.VISIBLE);
            archiveImgDownloadS.setVisibility(View.GONE);
        } else {
            imgDeactiveDownloadSingle.setVisibility(View.GONE);
            archiveImgDownloadS.setVisibility(View.VISIBLE);
        }
        // Wired only to the active single icon, which is visible only when singleLink has a value;
        // ACTION_VIEW hands the link to whatever app handles that URI.
        View.OnClickListener pdf_single_listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(singleLink.get(position)));
                view.getContext().startActivity(i);
            }
        };
        View.OnClickListener pdf_material_listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(materialLink.get(position)));
                view.getContext().startActivity(i);
            }
        };
        View.OnClickListener download_single_listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DAL.getItem reads row id position + 1, e.g. position 2 reads row 3, so this
                // relies on list order matching id order. If the read fails, only the id is set
                // and the other values are null.
                Archive archive = dal.getItem(position);
                try {
                    // The dialog cannot be dismissed by the user; the response and error listeners
                    // below close it.
                    final MaterialDialog pd = new MaterialDialog.Builder(view.getContext())
                            .content("Loading...")
                            .contentGravity(GravityEnum.START)
                            .progress(true, 0)
                            .cancelable(false)
                            .show();

                    // Sends an empty token when none has been saved.
                    final String token = prefs.getString("token", "");
                    RequestQueue requestQueue = Server.queue(view.getContext());
                    JSONObject propertyJson = new JSONObject();
                    propertyJson.put("customer_token", token);
                    // JSONObject.put with a null value removes the key, so fields the record lacks
                    // are left out of the body.
                    propertyJson.put("voltage", archive.getVoltage());
                    propertyJson.put("voltage_unit", archive.getVoltage_unit());
                    propertyJson.put("power", archive.getPower());
                    propertyJson.put("power_unit", archive.getPower_unit());
                    // Type 3 marks the single-document request; unlike the material request it
                    // also sends diagram_id.
                    propertyJson.put("type", "3");
                    propertyJson.put("diagram_id", archive.getDiagram_id());
                    propertyJson.put("cos_phi", archive.getCos_phi());
                    propertyJson.put("efficiency", archive.getEfficiency());
                    propertyJson.put("start_mode", archive.getStart_mode());
                    propertyJson.put("required_cos_phi", archive.getRequired_cos_phi());
                    propertyJson.put("capacitor", archive.getCapacitor());
                    propertyJson.put("bidirectional", archive.getBidirectional());
                    propertyJson.put("I", archive.getI());
                    propertyJson.put("Q", archive.getQ());

                    final String mRequestBody = propertyJson.toString();

                    String downloadLinkApi = Server.url("https://api.example/api/get_download_link");

                    // The body is not passed here; Volley takes it from the getBody override at
                    // the end of this request.
                    StringRequest myReq = new StringRequest(Request.Method.POST,
                            downloadLinkApi,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        if (pd != null) {
                                            pd.dismiss();
                                        }
                                        // Re-read the ISO-8859-1 decoded body as UTF-8
                                        String new_string = URLEncoder.encode(response, "iso8859-1");
                                        // For example, a body holding é as the UTF-8 bytes C3 A9
                                        // but read as the two chars Ã©, encodes to %C3%A9 and
                                        // decodes back to é.
                                        String replace = URLDecoder.decode(new_string, "UTF-8");

                                        JSONObject jsonObject = new JSONObject(replace);
                                        // getBoolean and getString throw when the key is missing,
                                        // which lands in the catch below.
                                        if (jsonObject.getBoolean("success")) {
                                            // A failed database write only shows a warning; the
                                            // list entry and icons below still change for the rest
                                            // of this session.
                                            if (dal.updateItemSingle(position, jsonObject.getString("link")) == 0) {
                                                Toast.makeText(context, "The link could not be kept in the archive",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                            // Writing into the list makes any later getView for
                                            // this position show the active icon, while the icons
                                            // of the row already on screen are swapped directly.
                                            singleLink.set(position, jsonObject.getString("link"));
                                            imgDeactiveDownloadSingle.setVisibility(View.GONE);
                                            archiveImgDownloadS.setVisibility(View.VISIBLE);

                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("link")));
                                            view.getContext().startActivity(i);

                                        } else {
                                            // With success false the server's message is shown and
                                            // the icons stay inactive, so the user can tap again.
                                            Toast.makeText(context, jsonObject.getString("message"),
                                                    Toast.LENGTH_SHORT).show();

                                        }
                                    } catch (Exception e) {
                                        // Any parse error or missing key only closes the dialog,
                                        // with no message to the user.
                                        if (pd != null) {
                                            pd.dismiss();
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError e) {
                                    // Network and HTTP errors are logged under the tag VOLLEY; the
                                    // row does not change.
                                    Log.e("VOLLEY", e.toString());
                                    if (pd != null) {
                                        pd.dismiss();
                                    }
                                }

                            }
                    ) {

                        @Override
                        public String getBodyContentType() {
                            // Declares JSON in UTF-8, matching the bytes produced by getBody.
                            return "application/json; charset=utf-8";
                        }

                        @Override
                        public byte[] getBody() throws AuthFailureError {
                            try {
                                // mRequestBody is the result of toString, so it is not null here,
                                // and UTF-8 is a charset every Java platform must support.
                                return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                            } catch (UnsupportedEncodingException uee) {
                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                                return null;
                            }
                        }
                    };
                    requestQueue.add(myReq);

                } catch (JSONException e) {
                    // A failure while building the JSON is only printed, and no request is sent.
                    e.printStackTrace();
                }

            }
        };

        // Same flow as the single download but with type 2, no diagram_id, and the result stored
        // as materialLink.
        View.OnClickListener download_material_listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Archive archive = dal.getItem(position);
                try {
                    final MaterialDialog pd = new MaterialDialog.Builder(view.getContext())
                            .content("Loading...")
                            .contentGravity(GravityEnum.START)
                            .progress(true, 0)
                            .cancelable(false)
                            .show();

                    final String token = prefs.getString("token", "");
                    RequestQueue requestQueue = Server.queue(view.getContext());
                    JSONObject propertyJson = new JSONObject();
                    propertyJson.put("customer_token", token);
                    propertyJson.put("voltage", archive.getVoltage());
                    propertyJson.put("voltage_unit", archive.getVoltage_unit());
                    propertyJson.put("power", archive.getPower());
                    propertyJson.put("power_unit", archive.getPower_unit());
                    propertyJson.put("type", "2");
                    propertyJson.put("cos_phi", archive.getCos_phi());
                    propertyJson.put("efficiency", archive.getEfficiency());
                    propertyJson.put("start_mode", archive.getStart_mode());
                    propertyJson.put("required_cos_phi", archive.getRequired_cos_phi());
                    propertyJson.put("capacitor", archive.getCapacitor());
                    propertyJson.put("bidirectional", archive.getBidirectional());
                    propertyJson.put("I", archive.getI());
                    propertyJson.put("Q", archive.getQ());

                    final String mRequestBody = propertyJson.toString();

                    String downloadLinkApi = Server.url("https://api.example/api/get_download_link");

                    StringRequest myReq = new StringRequest(Request.Method.POST,
                            downloadLinkApi,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        if (pd != null) {
                                            pd.dismiss();
                                        }
                                        // Re-read the ISO-8859-1 decoded body as UTF-8
                                        String new_string = URLEncoder.encode(response, "iso8859-1");
                                        String replace = URLDecoder.decode(new_string, "UTF-8");

                                        JSONObject jsonObject = new JSONObject(replace);
                                        if (jsonObject.getBoolean("success")) {
                                            // The link is stored through updateItemMaterial, which
                                            // reads and rewrites row position + 1.
                                            if (dal.updateItemMaterial(position, jsonObject.getString("link")) == 0) {
                                                Toast.makeText(context, "The link could not be kept in the archive",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                            // Kept in the list so later getView calls for this
                                            // position show the active material icon.
                                            materialLink.set(position, jsonObject.getString("link"));
                                            imgDeactiveDownloadMaterial.setVisibility(View.GONE);
                                            archiveImgDownloadM.setVisibility(View.VISIBLE);

                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("link")));
                                            view.getContext().startActivity(i);

                                        } else {
                                            Toast.makeText(context, jsonObject.getString("message"),
                                                    Toast.LENGTH_SHORT).show();

                                        }
                                    } catch (Exception e) {
                                        if (pd != null) {
                                            pd.dismiss();
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError e) {
                                    Log.e("VOLLEY", e.toString());
                                    if (pd != null) {
                                        pd.dismiss();
                                    }
                                }

                            }
                    ) {

                        @Override
                        public String getBodyContentType() {
                            return "application/json; charset=utf-8";
                        }

                        @Override
                        public byte[] getBody() throws AuthFailureError {
                            try {
                                return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                            } catch (UnsupportedEncodingException uee) {
                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                                return null;
                            }
                        }
                    };
                    requestQueue.add(myReq);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        // Inactive icons request a link from the server; active icons open the stored one.
        imgDeactiveDownloadSingle.setOnClickListener(download_single_listener);
        imgDeactiveDownloadMaterial.setOnClickListener(download_material_listener);
        archiveImgDownloadS.setOnClickListener(pdf_single_listener);
        archiveImgDownloadM.setOnClickListener(pdf_material_listener);

        textView.setText(this.itemName.get(position));
        return rowView;
    }

    /**
     * Returning false stops row taps and selection for every position; the icons still receive
     * clicks through their own listeners.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}

/*
 * Fills a list with download rows. Each row shows the type and date at its position and has an
 * image that, when tapped, opens the link at that same position through an ACTION_VIEW intent. The
 * three lists are read in parallel by position. The row count comes from the type list given to
 * the superclass, so the date and link lists need at least as many entries.
 */
package com.galridor.nicsa.downloadData;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galridor.nicsa.R;

import java.util.ArrayList;

public class DownloadListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final ArrayList<String> itemType;
    private final ArrayList<String> itemDate;
    private final ArrayList<String> downloadLink;

    public DownloadListAdapter(Activity context,
                         ArrayList<String> itemType,
                         ArrayList<String> itemDate,
                         ArrayList<String> downloadLink) {
        super(context, R.layout.download_list_item, itemType);
        this.context = context;
        this.downloadLink = downloadLink;
        this.itemType = itemType;
        this.itemDate = itemDate;
    }

    public View getView(final int position, View view, ViewGroup parent){
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row and does not reuse the view passed in.
        View rowView = inflater.inflate(R.layout.download_list_item, null,true);

        //Find the views
        TextView txtType = rowView.findViewById(R.id.strType);
        TextView txtDate = rowView.findViewById(R.id.strDate);
        ImageView downbtn = rowView.findViewById(R.id.imgDownload);

        txtType.setText(itemType.get(position));
        txtDate.setText(itemDate.get(position));


        downbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                // Uri.parse accepts the string as given, and the system picks an app that can view
                // it, such as a browser for an http link. If no app can handle it, startActivity
                // throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(downloadLink.get(position)));
                view.getContext().startActivity(intent);
            }
        });

        return rowView;

    }

    @Override
    public boolean isEnabled(int position) {
        // Disables every row for selection and clicks, while the image's own listener still fires.
        return false;
    }
}

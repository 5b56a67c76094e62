/*
 * Turns three parallel arrays into list rows. The superclass is given itemname, so the row count
 * comes from that array, and getView inflates list_item and fills its icon, title and description
 * from the same index in each array.
 */
package com.galridor.nicsa;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row adapter for the step 2 parts list. itemname, itemdesc and imgid are parallel arrays: index n
 * in each describes the same part.
 */
public class CustomListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemname;
    private final String[] itemdesc;
    private final Integer[] imgid;

    public CustomListAdapter(Activity context, String[] itemname, String[] itemdesc, Integer[] imgid) {
        super(context, R.layout.list_item, itemname);

        this.context = context;
        this.itemname = itemname;
        this.itemdesc = itemdesc;
        this.imgid = imgid;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Passing null as the parent means layout parameters on list_item's root view are not
        // applied to the row.
        View rowView = inflater.inflate(R.layout.list_item, null, true);

        ImageView imageView = rowView.findViewById(R.id.imgIcon);
        TextView txtTitle = rowView.findViewById(R.id.strListTitle);
        TextView txtDesc = rowView.findViewById(R.id.strListDesc);

        // Every array must be at least as long as itemname, since that array sets the count; with
        // five names and four icons, row 4 throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(imgid[position]);
        txtTitle.setText(itemname[position]);
        txtDesc.setText(itemdesc[position]);

        return rowView;
    }

}

/*
 * Renders each point entry as a row from two parallel lists, taking the text from itemdesc and the
 * icon choice from imgid. Both lists are held by reference, so entries the activity appends appear
 * after notifyDataSetChanged. The row count comes from ArrayAdapter over itemdesc, so imgid needs
 * at least as many entries.
 */
package com.galridor.nicsa;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PointsListAdapter extends ArrayAdapter<String> {


    private final Activity context;
    private final ArrayList<Boolean> imgid;
    private final ArrayList<String> itemdesc;

    public PointsListAdapter(Activity context, ArrayList<String> itemdesc, ArrayList<Boolean> imgid) {
        super(context, R.layout.list_item, itemdesc);

        this.context = context;
        this.imgid = imgid;
        this.itemdesc = itemdesc;
    }

    @Override
    public boolean isEnabled(int index) {
        // Every row is disabled, so rows cannot be selected or clicked.
        return false;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on each call; the recycled view passed in is not reused.
        View rowView = inflater.inflate(R.layout.points_list_item, null, true);

        TextView txtTitle = rowView.findViewById(R.id.strListDesc);
        ImageView plusImageView = rowView.findViewById(R.id.imgIconPlus);
        ImageView minusImageView = rowView.findViewById(R.id.imgIconMinus);

        // true shows the plus icon and false the minus icon; exactly one of the two is visible per
        // row.
        if(imgid.get(position)){
            plusImageView.setVisibility(View.VISIBLE);
            minusImageView.setVisibility(View.GONE);
        }else {
            plusImageView.setVisibility(View.GONE);
            minusImageView.setVisibility(View.VISIBLE);
        }
        txtTitle.setText(itemdesc.get(position));

        return rowView;
    }


}

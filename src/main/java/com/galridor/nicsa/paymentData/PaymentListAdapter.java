/*
 * Fills a list with payment history rows. Each getView call inflates a new payment row and sets
 * its description and date from two parallel lists at the same position.
 */
package com.galridor.nicsa.paymentData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galridor.nicsa.R;

import java.util.ArrayList;

public class PaymentListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final ArrayList<String> itemdesc;
    private final ArrayList<String> itemdate;

    public PaymentListAdapter(Activity context,
                         ArrayList<String> itemdesc,
                         ArrayList<String> itemdate) {
        // The row count follows the description list, so the date list must be at least as long.
        // The list_item layout given here goes unused for rows, because getView inflates its own
        // layout.
        super(context, R.layout.list_item, itemdesc);
        this.context = context;
        this.itemdate = itemdate;
        this.itemdesc = itemdesc;
    }

    public View getView(final int position, View view, ViewGroup parent){
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.payment_list_item, null,true);

        //Find the views
        TextView txtDesc = rowView.findViewById(R.id.strListDesc);
        TextView txtDate = rowView.findViewById(R.id.strListDate);

        txtDate.setText(itemdate.get(position));
        txtDesc.setText(itemdesc.get(position));

        return rowView;

    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are display-only: none can be selected or clicked.
        return false;
    }
}

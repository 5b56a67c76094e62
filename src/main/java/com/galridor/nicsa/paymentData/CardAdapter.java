/*
 * Lets a card pager expose each page's CardView, the card count and a base elevation.
 */
package com.galridor.nicsa.paymentData;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}

/*
 * Supplies payment package cards to a pager. addCardItem appends a package together with an empty
 * view slot. instantiateItem inflates a card, binds its name, points and price, and stores its
 * CardView in that slot. destroyItem clears the slot again. mData and mViews stay aligned by
 * index, so getCardViewAt returns null for pages not currently built. The base elevation is read
 * from the first card inflated and sets the maximum elevation of every card.
 */
package com.galridor.nicsa.paymentData;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galridor.nicsa.R;

import java.util.ArrayList;
import java.util.List;

public class PayPackageAdapter extends PagerAdapter implements CardAdapter {

    private List<PackageResult> mData;
    private float mBaseElevation;
    private List<CardView> mViews;

    public PayPackageAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    public void addCardItem(PackageResult packageItem) {
        // The null placeholder keeps mViews as long as mData, so mViews.set(position) in
        // instantiateItem stays in bounds.
        mViews.add(null);
        mData.add(packageItem);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.payment_package_card, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.packageCard);

        // Zero means no card has been read yet. For example, a card elevation of 2 gives a maximum
        // elevation of 2 × 8 = 16.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(PackageResult item, View view) {
        TextView strPackageName = view.findViewById(R.id.txtPackageName);
        TextView strPackagePoints = view.findViewById(R.id.txtPackagePoints);
        TextView strPackagePrice = view.findViewById(R.id.txtPackagePrice);

        strPackageName.setText(item.getName());
        strPackagePoints.setText(item.getPoint());
        strPackagePrice.setText(item.getPrice() + "$");

        // Ids other than "1", "2" or "3" keep the layout's default text color.
        switch (item.getId()){
            case "1":
                //GOLD
                strPackageName.setTextColor(Color.parseColor("#FFB300"));
                break;
            case "2":
                //SILVER
                strPackageName.setTextColor(Color.parseColor("#C1C4C4"));
                break;
            case "3":
                //NORMAL
                strPackageName.setTextColor(Color.parseColor("#9B6116"));
                break;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison matches
        // a page to its view.
        return view == object;
    }

}

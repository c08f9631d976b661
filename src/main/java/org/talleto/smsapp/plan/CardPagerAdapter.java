/*
 * Pager adapter that turns a list of plan cards into swipeable card views and opens a payment
 * screen from each card's buy button. addCardItem appends the data and reserves a null view slot,
 * so both lists always have the same length. instantiateItem inflates and binds a page and stores
 * its card in that slot, and destroyItem clears the slot again. As a result, getCardViewAt returns
 * null for any page not currently created. The first created card's elevation becomes the base
 * elevation used for every card's maximum.
 */
package org.talleto.smsapp.plan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.talleto.smsapp.R;
import org.talleto.smsapp.RazorPaymentActivity;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Indexed like mData; an entry holds null while that page has no live view.
     */
    private List<CardView> mViews;
    private List<CardItem> mData;
    /**
     * Stays 0 until a page is created, then holds that card's elevation.
     */
    private float mBaseElevation;
    public Paint paint;
    private Context mContext;
    SharedPreferences pref3;

    public CardPagerAdapter(Context context) {
        mContext=context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();

    }


    public void addCardItem(CardItem item) {
        mViews.add(null);
        mData.add(item);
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
                .inflate(R.layout.adapter, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // Only the first nonzero elevation is captured; if a card's elevation is 0, the check runs
        // again on the next page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // With a base elevation of 4, every card's maximum elevation becomes 32.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot stops getCardViewAt from returning a view that is no longer in the
        // container.
        mViews.set(position, null);
    }

    private void bind(final CardItem item, View view) {
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        TextView costTextView = view.findViewById(R.id.contentMrpView);
        TextView contentTextView = view.findViewById(R.id.contentTextView);
        TextView priceTextView = view.findViewById(R.id.contentPriceView);
        TextView businessTextView = view.findViewById(R.id.contentBusinessView);
        TextView customTextView = view.findViewById(R.id.contentCustomView);
        TextView downloadTextView = view.findViewById(R.id.contentDownloadView);
        ImageView recommendedImageView = view.findViewById(R.id.contentRecomdedView);
        Button buynow = view.findViewById(R.id.buynowbtn);
        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.random() lies in [0,1), so each number falls in 1 to 9999; for example, 0.5
                // gives 5000 and the id "OID5000".
                int orderNumber = (int) (Math.random() * 9999 + 1);
                int customerNumber = (int) (Math.random() * 9999 + 1);
                String orderid = "OID"+orderNumber;
                String custid = "CID"+customerNumber;
                // The payment activity receives the generated ids plus the plan's id, title, text
                // as validity and price as amount, all as strings.
                Intent i = new Intent(mContext, RazorPaymentActivity.class);
                i.putExtra("orderid", orderid);
                i.putExtra("custid", custid);
                i.putExtra("planid", item.getId());
                i.putExtra("plan",item.getTitle());
                i.putExtra("validity",item.getText());
                i.putExtra("txn_amount", item.getPrice());
                mContext.startActivity(i);
            }
        });
        titleTextView.setText(item.getTitle());
        // The MRP is shown struck through as the former price; for example, MRP "999" displays as
        // "Rs. 999.00".
        costTextView.setText("Rs. " + item.getMrp()+".00");
        costTextView.setPaintFlags(costTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        contentTextView.setText(item.getText()+" Months");
        priceTextView.setText("Rs. " + item.getPrice()+".00");
        // The three feature strings are never shown; each of these rows always displays a check
        // mark.
        businessTextView.setText("✓");
        customTextView.setText("✓");
        downloadTextView.setText("✓");
        // Only an exact, case-sensitive "recommended" shows the badge; any other value hides it.
        if (item.getRecomded().equals("recommended")){
            recommendedImageView.setVisibility(View.VISIBLE);
        }else {
            recommendedImageView.setVisibility(View.GONE);
        }
        // The comparison is between strings, so "999" and "999.0" count as different and both
        // prices stay visible.
        if (item.getMrp().equals(item.getPrice())){
            costTextView.setVisibility(View.GONE);
        }else {
            costTextView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated root view as the page key, so a reference
        // comparison matches a page to its view.
        return view == o;
    }
}

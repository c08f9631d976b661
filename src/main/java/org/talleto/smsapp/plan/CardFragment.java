/*
 * Fragment that inflates one card layout and keeps its card view. It raises the card's maximum
 * elevation to its own elevation times the shared factor, then exposes the card through
 * getCardView, which returns null until onCreateView has run.
 */
package org.talleto.smsapp.plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import org.talleto.smsapp.R;

public class CardFragment extends Fragment {

    private CardView mCardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adapter, container, false);
        mCardView = view.findViewById(R.id.cardView);

        // Maximum elevation comes from the layout's elevation; for example, an elevation of 2
        // gives a maximum of 16.
        mCardView.setMaxCardElevation(mCardView.getCardElevation()
                * CardAdapter.MAX_ELEVATION_FACTOR);

        return view;
    }

    public CardView getCardView() {
        return mCardView;
    }
}

/*
 * Contract through which pager code reads card views, their count and base elevation.
 */
package org.talleto.smsapp.plan;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}

/*
 * Robolectric checks on the generated view-binding classes and on CardFragment. Each binding's
 * fields must point at the matching views in its inflated layout. Binding a layout that lacks the
 * required views must fail with a message naming the missing id. A card must reserve room for
 * eight times its own elevation.
 */
package org.talleto.smsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.talleto.smsapp.databinding.FragmentBusinessBinding;
import org.talleto.smsapp.databinding.FragmentContactBinding;
import org.talleto.smsapp.databinding.FragmentDashboardBinding;
import org.talleto.smsapp.databinding.SliderLayoutBinding;
import org.talleto.smsapp.databinding.SpinnerRowBinding;
import org.talleto.smsapp.plan.CardFragment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void eachBindingInflatesItsLayout() {
        // The activity is started only to get its layout inflater, which applies the activity's
        // theme to the inflated layouts.
        LayoutInflater inflater = TestSupport.start().getLayoutInflater();
        FragmentDashboardBinding dashboard = FragmentDashboardBinding.inflate(inflater);
        assertEquals(R.id.updatebtn, dashboard.updatebtn.getId());
        assertSame(dashboard.imageSlider, dashboard.getRoot().findViewById(R.id.imageSlider));
        FragmentBusinessBinding business = FragmentBusinessBinding.inflate(inflater);
        // In the business layout the name field is the EditText inside nameLayout, and the logo
        // image sits directly inside framePhoto.
        assertSame(business.businessName, business.nameLayout.getEditText());
        assertSame(business.framePhoto, business.ivlogo.getParent());
        assertTrue(FragmentContactBinding.inflate(inflater).getRoot().getChildCount() > 0);
        SliderLayoutBinding slider = SliderLayoutBinding.inflate(inflater);
        // The pager's parent being the root shows that the slider layout puts the ViewPager
        // directly under its root view.
        assertSame(slider.getRoot(), slider.vpSliderLayout.getParent());
        SpinnerRowBinding row = SpinnerRowBinding.inflate(inflater);
        // In spinner_row the root view itself is textView1, so the binding exposes one object
        // under both names.
        assertSame(row.getRoot(), row.textView1);
    }

    @Test
    public void missingViewIsNamedByItsId() {
        MainActivity activity = TestSupport.start();
        try {
            // An empty LinearLayout has none of the dashboard's views. The binding throws a
            // NullPointerException whose message gives DaysLeft's full resource name.
            FragmentDashboardBinding.bind(new LinearLayout(activity));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: org.talleto.smsapp:id/DaysLeft", e.getMessage());
        }
    }

    @Test
    public void cardFragmentLeavesRoomForEightTimesItsElevation() {
        MainActivity activity = TestSupport.start();
        CardFragment card = new CardFragment();
        // commitNow attaches the fragment synchronously, so its card view exists when the next
        // line reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        float elevation = card.getCardView().getCardElevation();
        assertTrue(elevation > 0);
        // The max elevation must equal eight times the elevation, within 0.01.
        assertEquals(elevation * 8, card.getCardView().getMaxCardElevation(), 0.01f);
    }
}

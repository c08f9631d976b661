/*
 * Robolectric tests that drive MainActivity against a local AppServer serving stubs/data. They
 * check navigation from the options menu and the dashboard tiles, that the business profile keeps
 * saved values, and that plans loaded from the server lead to the payment activity with the chosen
 * plan's values. Each test starts its own server in setUp and stops it in tearDown. The plan
 * preference is set to Demo before any activity starts, so the dashboard shows its activate
 * button.
 */
package org.talleto.smsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talleto.smsapp.TestSupport.click;
import static org.talleto.smsapp.TestSupport.idle;
import static org.talleto.smsapp.TestSupport.nav;
import static org.talleto.smsapp.TestSupport.text;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.talleto.smsapp.fragment.ContactFragment;
import org.talleto.smsapp.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(Paths.get("stubs", "data"), "1");
        // commit writes synchronously, so the plan value is in place before TestSupport.start
        // launches the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityPREF", 0).edit().putString("plan", "Demo").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsOnDashboardAndMenuReachesEveryScreen() {
        MainActivity activity = TestSupport.start();
        assertEquals(R.id.dashboardFragment, nav(activity).getCurrentDestination().getId());
        for (int id : new int[]{R.id.smsReportFragment, R.id.blockContactFragment, R.id.settingsFragment,
                R.id.whatsappFragment, R.id.contactFragment}) {
            // clickMenuItem goes through onOptionsItemSelected, so each menu id has to equal a
            // destination id for NavigationUI to navigate there.
            shadowOf(activity).clickMenuItem(id);
            idle();
            assertEquals(id, nav(activity).getCurrentDestination().getId());
        }
        // A single navigateUp returns to the dashboard after five menu hops. NavigationUI pops
        // back to the graph's start destination on each menu navigation, so the back stack never
        // grows past one screen above the dashboard.
        activity.onSupportNavigateUp();
        idle();
        assertEquals(R.id.dashboardFragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void contactScreenShowsItsContent() {
        MainActivity activity = TestSupport.start();
        shadowOf(activity).clickMenuItem(R.id.contactFragment);
        idle();
        // The fragment on screen is the nav host's primary navigation fragment, reached through
        // the host's child fragment manager.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof ContactFragment);
        // This relies on the content TextView being the first child of the contact screen's root
        // view.
        TextView content = (TextView) ((ViewGroup) shown.getView()).getChildAt(0);
        assertTrue(content.isShown());
        assertTrue(content.getText().toString().startsWith("Contact us"));
    }

    @Test
    public void dashboardTilesOpenTheirScreens() {
        MainActivity activity = TestSupport.start();
        // Each pair is a tile view id and the destination that tile should open. Navigating up
        // after each tile returns to the dashboard, so the next tile is on screen to click.
        int[][] tiles = {{R.id.activatebtn, R.id.planFragment}, {R.id.dashtosms, R.id.smsSendFragment},
                {R.id.dashtorefer, R.id.referFragment}, {R.id.dashtoprofile, R.id.businessFragment}};
        for (int[] tile : tiles) {
            click(activity, tile[0]);
            assertEquals(tile[1], nav(activity).getCurrentDestination().getId());
            activity.onSupportNavigateUp();
            idle();
        }
    }

    @Test
    public void profileKeepsWhatWasSaved() {
        MainActivity activity = TestSupport.start();
        click(activity, R.id.dashtoprofile);
        ((TextView) activity.findViewById(R.id.business_name)).setText("Talleto Stores");
        ((TextView) activity.findViewById(R.id.business_email)).setText("shop@app.example");
        click(activity, R.id.btn_update);
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
        // Leaving and reopening creates a new view, so the assertions read values loaded back from
        // preferences, not text left in the old widgets.
        activity.onSupportNavigateUp();
        idle();
        click(activity, R.id.dashtoprofile);
        assertEquals("Talleto Stores", text(activity.getWindow().getDecorView(), R.id.business_name));
        assertEquals("shop@app.example", text(activity.getWindow().getDecorView(), R.id.business_email));
    }

    @Test
    public void plansComeFromServerAndBuyNowStartsPayment() throws Exception {
        MainActivity activity = TestSupport.start();
        click(activity, R.id.activatebtn);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The plan request is asynchronous. The test waits until the adapter is set and both stub
        // plans have page views.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        View basic = null;
        // Pages are identified by their title, not by child index, so the checks do not depend on
        // the order in which the pager lays out children.
        for (int i = 0; i < 2; i++) {
            View page = pager.getChildAt(i);
            boolean isBasic = text(page, R.id.titleTextView).equals("Basic");
            TextView mrp = page.findViewById(R.id.contentMrpView);
            // The Basic plan has a struck-through MRP and no recommended badge; the other plan is
            // the reverse.
            assertEquals(isBasic ? View.VISIBLE : View.GONE, mrp.getVisibility());
            assertEquals(isBasic ? View.GONE : View.VISIBLE, page.findViewById(R.id.contentRecomdedView).getVisibility());
            if (isBasic) {
                basic = page;
                assertEquals("Rs. 999.00", mrp.getText().toString());
                assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
                assertEquals("Rs. 499.00", text(page, R.id.contentPriceView));
            }
        }
        // Buy now has to start RazorPaymentActivity with generated order and customer ids (OID or
        // CID followed by digits) and the plan's id, title and validity. The amount is the price
        // without its decimal part, 499 for the shown Rs. 499.00.
        basic.findViewById(R.id.buynowbtn).performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(RazorPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getStringExtra("orderid").matches("OID\\d+"));
        assertTrue(payment.getStringExtra("custid").matches("CID\\d+"));
        assertEquals("1", payment.getStringExtra("planid"));
        assertEquals("Basic", payment.getStringExtra("plan"));
        assertEquals("3", payment.getStringExtra("validity"));
        assertEquals("499", payment.getStringExtra("txn_amount"));
    }
}

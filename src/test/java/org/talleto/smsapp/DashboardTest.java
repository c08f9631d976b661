/*
 * Robolectric tests of the dashboard against a local AppServer serving stubs/data. They cover
 * today's SMS and schedule counts, the plan and validity text, the update button driven by the
 * server's latest version, the image slider loaded from the server's slides, and the contact
 * cards' links. setUp starts a fresh server for every test and tearDown stops it. A test that
 * needs other data stops that server and starts one on its own directory.
 */
package org.talleto.smsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.talleto.smsapp.TestSupport.click;
import static org.talleto.smsapp.TestSupport.text;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talleto.smsapp.autoimageslider.IndicatorView.PageIndicatorView;
import org.talleto.smsapp.database.DbSchedule;
import org.talleto.smsapp.fragment.DashboardFragment;
import org.talleto.smsapp.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(Paths.get("stubs", "data"), "2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void countsTodaysRowsAndShowsPlan() {
        // Six log rows: two incoming and two other types marked today, plus two from an older
        // date. The dashboard shows 2 received and 2 sent. Rows from other days are therefore not
        // counted, and missed counts as sent along with outgoing.
        TestSupport.logSms(new String[]{"incoming", "today"}, new String[]{"incoming", "today"},
                new String[]{"outgoing", "today"}, new String[]{"missed", "today"},
                new String[]{"incoming", "2000-01-01"}, new String[]{"outgoing", "2000-01-01"});
        SQLiteDatabase schedule = new DbSchedule(context).getWritableDatabase();
        // Three scheduled rows with only unid and status set. schedulecount shows 2 and
        // schedulecsendount shows 1, so Send rows are counted apart from all other statuses.
        for (String[] row : new String[][]{{"a", "Send"}, {"b", "Pending"}, {"c", "Failed"}}) {
            schedule.execSQL("insert into schedulefour (unid, status) values (?, ?)", row);
        }
        // The stored validity date is shown reformatted as a two-digit day, a short month name and
        // a four-digit year.
        context.getSharedPreferences("ActivityPREF", 0).edit().putString("plan", "Demo").putString("validity", "2027-03-05").commit();

        View dashboard = TestSupport.start().getWindow().getDecorView();
        assertEquals("2", text(dashboard, R.id.smscount));
        assertEquals("2", text(dashboard, R.id.smsoutsended));
        assertEquals("2", text(dashboard, R.id.schedulecount));
        assertEquals("1", text(dashboard, R.id.schedulecsendount));
        assertEquals("Plan : Demo", text(dashboard, R.id.ServiceType));
        assertEquals("Validity : 05 Mar 2027", text(dashboard, R.id.DaysLeft));
        // With the Demo plan the activate button is visible; the next test shows it hidden with
        // another plan.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.activatebtn).getVisibility());
    }

    @Test
    public void updateShowsOnlyForAnotherVersionAndOpensAppPage() throws Exception {
        // With plan Gold the dashboard hides the activate button.
        context.getSharedPreferences("ActivityPREF", 0).edit().putString("plan", "Gold").commit();
        MainActivity activity = TestSupport.start();
        View update = activity.findViewById(R.id.updatebtn);
        assertEquals(View.GONE, activity.findViewById(R.id.activatebtn).getVisibility());
        // The version check is asynchronous, so the test waits for the button to appear with the
        // version served from setUp. After setLatestVersion("1") and a fresh check it hides, so
        // the button follows whether the server's version differs from the app's.
        TestSupport.waitFor(() -> update.getVisibility() == View.VISIBLE);

        server.setLatestVersion("1");
        ((DashboardFragment) shown(activity)).getlatestversion();
        TestSupport.waitFor(() -> update.getVisibility() == View.GONE);

        // performClick runs the listener even on a hidden view, so the button's link can still be
        // tested here.
        update.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://app.example", page.getDataString());
    }

    @Test
    public void sliderShowsServerSlidesAndOpensTheirLinks() throws Exception {
        MainActivity activity = TestSupport.start();
        ViewPager pager = twoSlides(activity);
        PageIndicatorView dots = activity.findViewById(R.id.pager_indicator);
        assertEquals(2, dots.getCount());
        // Links are collected in a set because the pager's child order need not match page order.
        Set<String> links = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            links.add(open.getDataString());
        }
        assertEquals(Set.of("https://app.example/offers/sms", "https://app.example/offers/whatsapp"), links);
    }

    @Test
    public void sliderKeepsTheSlidesBeforeAnEntryWithoutLink() throws Exception {
        // This replaces the setUp server with one serving a temporary slides.tsv. The file has a
        // header, one entry with a link and one entry with only an image.
        server.stop();
        Path data = Files.createTempDirectory("slides");
        Files.writeString(data.resolve("slides.tsv"), "image\tlink\noffer-sms\thttps://app.example/offers/sms\noffer-whatsapp\n");
        server = TestSupport.startServer(data, "2");
        MainActivity activity = TestSupport.start();
        ViewPager pager = activity.findViewById(R.id.vp_slider_layout);
        // Only one slide appears. Reading stops at the entry without a link, and the slides before
        // it are kept.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 1);
    }

    @Test
    public void sliderMovesOnEverySecondAndWrapsRound() throws Exception {
        MainActivity activity = TestSupport.start();
        ViewPager pager = twoSlides(activity);
        PageIndicatorView dots = activity.findViewById(R.id.pager_indicator);
        assertEquals(0, pager.getCurrentItem());
        // idleFor advances the main looper clock by one second. The pager moving on each step
        // shows that the dashboard sets a one-second scroll interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getSelection());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second step wraps from the last of the two slides back to the first. The indicator's
        // selection follows through its page-change listener.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, dots.getSelection());
    }

    @Test
    public void contactCardsOpenTheirLinks() {
        MainActivity activity = TestSupport.start();
        // These are the expected data URIs, in the same order as the card ids below; each card
        // opens its URI with ACTION_VIEW.
        String[][] cards = {{"tel:5550100100"}, {"https://wa.me/message/EXAMPLE0000001"},
                {"https://g.page/r/EXAMPLE000000/review"}};
        int[] ids = {R.id.card_view_image_two, R.id.card_view_image_three, R.id.card_view_image_four};
        for (int i = 0; i < ids.length; i++) {
            click(activity, ids[i]);
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(cards[i][0], open.getDataString());
        }
    }

    /**
     * Waits until the slide request has filled the slider with the two stub slides, then returns
     * the pager.
     */
    private static ViewPager twoSlides(MainActivity activity) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.vp_slider_layout);
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 2);
        return pager;
    }

    /**
     * Returns the fragment now shown in the nav host, so a test can call dashboard methods on it
     * directly.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}

package org.talleto.smsapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.talleto.smsapp.database.DbSms;
import org.talleto.smsapp.server.AppServer;

/** Starts the app and the server stand-in the way a user's device would reach them. */
final class TestSupport {

    static AppServer startServer(Path dataDir, String latestVersion) throws IOException {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url)).getPort();
        return new AppServer(port, dataDir, latestVersion);
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs SMS rows of {type, entrydate} in DbSms; "today" stands for today's date. */
    static void logSms(String[]... rows) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SQLiteDatabase sms = new DbSms(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String[] row : rows) {
            sms.execSQL("insert into smslistthree (number, type, entrydate) values (?, ?, ?)",
                    new Object[]{"9876543210", row[0], row[1].equals("today") ? today : row[1]});
        }
    }

    /** Two active SIMs: subscription 11 in slot 0 and 12 in slot 1, with their carriers' names. */
    static void twoSims() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).setDisplayName("Carrier One").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).setDisplayName("Carrier Two").buildSubscriptionInfo());
    }

    /** Lets the main looper run until Volley's answer has arrived. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}

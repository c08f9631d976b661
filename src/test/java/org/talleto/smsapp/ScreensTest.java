package org.talleto.smsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talleto.smsapp.TestSupport.click;
import static org.talleto.smsapp.TestSupport.idle;
import static org.talleto.smsapp.TestSupport.text;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.talleto.smsapp.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences smsPanel = app.getSharedPreferences("smsPanel", 0);

    private MainActivity open(int screen) {
        MainActivity activity = TestSupport.start();
        shadowOf(activity).clickMenuItem(screen);
        idle();
        return activity;
    }

    private void type(MainActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private boolean checked(MainActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void templatesAreKeptAndUploadedForTheClient() throws Exception {
        AppServer server = TestSupport.startServer(Paths.get("stubs", "data"), "1");
        try {
            MainActivity activity = TestSupport.start();
            click(activity, R.id.dashtosms);
            type(activity, R.id.incomingSMS, "Thanks for calling");
            type(activity, R.id.outgoingSMS, "Thanks for your time");
            type(activity, R.id.incomingmissSMS, "Sorry we missed you");
            type(activity, R.id.outgoingmissSMS, "We tried to reach you");
            click(activity, R.id.TemplateTwo);
            click(activity, R.id.SMSeditSave);
            assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
            TestSupport.waitFor(() -> server.smsInfo("0") != null);
            assertEquals(Map.of("incoming", "Thanks for calling", "outgoing", "Thanks for your time",
                    "incmiss", "Sorry we missed you", "outmiss", "We tried to reach you"), server.smsInfo("0"));

            activity = TestSupport.start();
            click(activity, R.id.dashtosms);
            assertEquals("Sorry we missed you", text(activity.getWindow().getDecorView(), R.id.incomingmissSMS));
            assertTrue(checked(activity, R.id.TemplateTwo));
            assertFalse(checked(activity, R.id.TemplateOne));
        } finally {
            server.stop();
        }
    }

    @Test
    public void settingsLabelSimsAndKeepChoices() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestSupport.twoSims();
        MainActivity activity = open(R.id.settingsFragment);
        assertEquals("Carrier One", text(activity.getWindow().getDecorView(), R.id.radioButton1));
        assertEquals("Carrier Two", text(activity.getWindow().getDecorView(), R.id.radioButton2));
        assertTrue(checked(activity, R.id.radioButton1));
        click(activity, R.id.radioButton2);
        click(activity, R.id.appstatus);
        click(activity, R.id.smsoneday);
        assertEquals(1, smsPanel.getInt("subScriptionId", 0));

        activity = open(R.id.settingsFragment);
        assertTrue(checked(activity, R.id.radioButton2));
        assertFalse(checked(activity, R.id.appstatus));
        assertTrue(checked(activity, R.id.smsoneday));
        assertFalse(checked(activity, R.id.sendonlyunknown));
    }

    @Test
    public void settingsOpenAndSaveSimChoiceWithoutPhoneStatePermission() {
        smsPanel.edit().putBoolean("appStatus", false).putBoolean("sendOnlyUnknown", true).commit();
        MainActivity activity = open(R.id.settingsFragment);
        assertFalse(checked(activity, R.id.appstatus));
        assertTrue(checked(activity, R.id.sendonlyunknown));
        click(activity, R.id.radioButton2);
        assertEquals(1, smsPanel.getInt("subScriptionId", 0));
        assertFalse(smsPanel.getBoolean("subScriptionIdOne", true));
    }

    @Test
    public void batterySwitchAsksForExemptionOnlyWhenNotExempt() {
        MainActivity activity = open(R.id.settingsFragment);
        click(activity, R.id.BatterySwitch);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals("package:org.talleto.smsapp", ask.getDataString());

        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations("org.talleto.smsapp", true);
        activity = open(R.id.settingsFragment);
        assertTrue(checked(activity, R.id.BatterySwitch));
        click(activity, R.id.BatterySwitch);
        click(activity, R.id.BatterySwitch);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void whatsappOpensTheChosenApp() {
        for (String app : new String[]{"com.whatsapp.w4b", "com.whatsapp"}) {
            ComponentName chat = new ComponentName(app, app + ".Chat");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            shadowOf(this.app.getPackageManager()).addActivityIfNotPresent(chat);
            shadowOf(this.app.getPackageManager()).addIntentFilterForActivity(chat, filter);
        }
        MainActivity activity = open(R.id.whatsappFragment);
        assertTrue(checked(activity, R.id.radioButton2));
        type(activity, R.id.phoneNumber, "9876543210");
        click(activity, R.id.onSendClick);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=", chat.getDataString());
        assertEquals("com.whatsapp.w4b", chat.getPackage());

        click(activity, R.id.radioButton1);
        click(activity, R.id.onSendClick);
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        activity = open(R.id.whatsappFragment);
        assertTrue(checked(activity, R.id.radioButton1));
    }

    @Test
    public void whatsappMissingShowsToast() {
        MainActivity activity = open(R.id.whatsappFragment);
        type(activity, R.id.phoneNumber, "9876543210");
        click(activity, R.id.onSendClick);
        assertEquals("WhatsApp application not found", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}

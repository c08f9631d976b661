package org.talleto.smsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talleto.smsapp.TestSupport.click;
import static org.talleto.smsapp.TestSupport.idle;
import static org.talleto.smsapp.TestSupport.text;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.telephony.ISms;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.talleto.smsapp.classes.BlockList;
import org.talleto.smsapp.database.DbBlock;
import org.talleto.smsapp.database.DbSchedule;
import org.talleto.smsapp.worker.MyWorker;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's contacts, as the host's contacts provider would give them, sorted by name. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: reading contacts requires READ_CONTACTS");
            }
            MatrixCursor phones = new MatrixCursor(projection);
            phones.addRow(new Object[]{1, "Anil", "98765 43210"});
            phones.addRow(new Object[]{2, "Bala", "9876543210"});
            phones.addRow(new Object[]{3, "Bank", "56767"});
            phones.addRow(new Object[]{4, "Chitra", "9123456789"});
            return phones;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void blockListPicksContactsAndBlocksCheckedOnes() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity activity = TestSupport.start();
        shadowOf(activity).clickMenuItem(R.id.blockContactFragment);
        idle();
        assertEquals("There is no contact in the database. Start adding now", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());

        click(activity, R.id.pickupbutton);
        assertNull(ShadowAlertDialog.getLatestDialog());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(activity, R.id.pickupbutton);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView contacts = dialog.findViewById(R.id.listView);
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            offered.add(contacts.getAdapter().getItem(i));
        }
        assertEquals(List.of("Anil\n9876543210", "Chitra\n9123456789"), offered);
        contacts.setItemChecked(1, true);
        search(dialog, "Chi", 1);
        assertTrue(contacts.isItemChecked(0));
        contacts.setItemChecked(0, false);
        search(dialog, "", 2);
        assertFalse(contacts.isItemChecked(1));
        contacts.setItemChecked(0, true);
        dialog.findViewById(R.id.blockselected).performClick();
        idle();

        List<BlockList> blocked = new DbBlock(app).listContacts();
        assertEquals(1, blocked.size());
        assertEquals("Anil", blocked.get(0).getName());
        assertEquals("9876543210", blocked.get(0).getNumber());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Types into the dialog's search box and waits for the filtered list. */
    private static void search(AlertDialog dialog, String text, int rows) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.inputSearch)).setText(text);
        ListView contacts = dialog.findViewById(R.id.listView);
        TestSupport.waitFor(() -> contacts.getCount() == rows);
    }

    @Test
    public void smsReportListsRowsAndTodaysCounts() {
        TestSupport.logSms(new String[]{"incoming", "today"}, new String[]{"outgoing", "today"},
                new String[]{"outgoing", "today"}, new String[]{"incoming", "2000-01-01"});
        MainActivity activity = TestSupport.start();
        shadowOf(activity).clickMenuItem(R.id.smsReportFragment);
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        View report = activity.getWindow().getDecorView();
        assertEquals("1", text(report, R.id.smscount));
        assertEquals("2", text(report, R.id.smsoutsended));
    }

    private String runWorker() throws Exception {
        // The phone's SMS service, which the host (Robolectric) does not register by itself.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        new DbSchedule(app).getWritableDatabase().execSQL(
                "insert into schedulefour (unid, name, mobile, message, status) values (?, ?, ?, ?, ?)",
                new Object[]{"u1", "Anil", "9876543210", "Your order is ready", "Pending"});
        Data input = new Data.Builder().putString("unid", "u1").putString("name", "Anil")
                .putString("mobile", "9876543210").putString("message", "Your order is ready").build();
        MyWorker worker = TestWorkerBuilder.from(app, MyWorker.class, Executors.newSingleThreadExecutor())
                .setInputData(input).build();
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        try (Cursor row = new DbSchedule(app).getReadableDatabase().rawQuery("select status from schedulefour where unid = ?", new String[]{"u1"})) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    @Test
    public void workerSendsScheduledSmsAndMarksItSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("Send", runWorker());
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9876543210", sent.getDestinationAddress());
        assertEquals(List.of("Your order is ready"), sent.getParts());
    }

    @Test
    public void workerSendsThroughSavedSimWhenTwoAreActive() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestSupport.twoSims();
        app.getSharedPreferences("smsPanel", 0).edit().putInt("subScriptionId", 1).commit();
        assertEquals("Send", runWorker());
        assertEquals("9876543210", shadowOf(SmsManager.getSmsManagerForSubscriptionId(12))
                .getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertNull(shadowOf(SmsManager.getSmsManagerForSubscriptionId(11)).getLastSentMultipartTextMessageParams());
    }

    @Test
    public void workerSendsNothingWithoutPhoneStatePermission() throws Exception {
        assertEquals("Pending", runWorker());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
    }
}

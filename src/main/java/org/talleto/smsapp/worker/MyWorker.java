/*
 * WorkManager job that sends one scheduled SMS and marks its schedule entry in the local database.
 * doWork reads the recipient, message, name and unique id from the job's input data and passes
 * them to sendSms. sendSms splits the message into parts and sends it through either the default
 * SMS manager or the one for the SIM slot stored under "subScriptionId" in the "smsPanel"
 * preferences. The job reports success even when sendSms returns without sending.
 */
package org.talleto.smsapp.worker;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import org.talleto.smsapp.database.DbSchedule;

public class MyWorker extends Worker {
    public DbSchedule mydb;
    SharedPreferences pref2;
    boolean dualsim;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    SubscriptionInfo subscriptionInfo;

    private Object result;
    private static final String ACTION_MANAGE_OVERLAY_PERMISSION = "";
    SharedPreferences pref;
    Context mContext;



    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MyWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        mContext =appContext;
        pref2 = appContext.getSharedPreferences("smsPanel", Context.MODE_PRIVATE);
        mydb = new DbSchedule(appContext);
    }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                @Override
                public Result doWork() {
      // A missing key yields null; the name is passed on, but sendSms never uses it.
      String mob = getInputData().getString("mobile");
      String mes = getInputData().getString("message");
      sendSms(getInputData().getString("name"), mes, mob, getInputData().getString("unid"));

                    return Result.success();
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
        private void sendSms(final String name, String mes, String mob, String unid){
            Log.d("schedule","received");
            // Stored SIM slot index; it defaults to 0, the first slot.
            int index = pref2.getInt("subScriptionId",0);
            SubscriptionManager manager;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                manager = getApplicationContext().getSystemService(SubscriptionManager.class);
            } else {
                manager = SubscriptionManager.from(getApplicationContext());
            }
            // Without READ_PHONE_STATE the method returns before sending, so the entry is not
            // marked while doWork still reports success.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) { return;
            }
            // A SIM slot is chosen only when more than one subscription is active; with one, the
            // default manager sends.
            if(SubscriptionManager.from(getApplicationContext()).getActiveSubscriptionInfoCount()>1){
                dualsim=true;
                subscriptionInfo = manager.getActiveSubscriptionInfoForSimSlotIndex(index);
            }

            SmsManager sms = SmsManager.getDefault();
            // divideMessage splits text longer than one SMS into parts, and
            // sendMultipartTextMessage sends them as one joined message.
            ArrayList<String> parts = sms.divideMessage(mes);
            // A single-element array, so the loop below runs exactly once.
            String destinationNumbers[] = new String [] {
                    mob,
            };

            for (int counter = 0; counter < destinationNumbers.length; counter++) {

                String dest = destinationNumbers[counter];
                // dualsim is a field that is set but never reset, so once true it stays true for
                // this worker instance.
                if (dualsim) {
                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(dest, null, parts, null, null);
                    // The entry is marked by unid right after the send call, with no sent or
                    // delivery intents, so it records that sending was requested, not that it
                    // succeeded.
                    mydb.updateData(unid);

                }else{
                    sms.sendMultipartTextMessage(dest, null, parts, null, null);
                    mydb.updateData(unid);
                }
            }
        }
}

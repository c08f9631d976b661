/*
 * Builds the settings screen. Its switches and SIM choice are saved to the "smsPanel" preferences
 * as they change, while the battery switch only shows and requests the system's
 * battery-optimization exemption. Stored values are put back onto the widgets in onViewCreated,
 * after the listeners are attached. When the phone-state permission is granted, the SIM radio
 * labels come from the active subscriptions.
 */
package org.talleto.smsapp.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.talleto.smsapp.R;

public class SettingsFragment extends Fragment{

    /**
     * pref points to the "ActivityPREF" file and pref2 to "smsPanel"; both are assigned in
     * onViewCreated.
     */
    SharedPreferences pref,pref2;
    RadioGroup simselection;
    RadioButton radioButton1,radioButton2;
    Switch appstatus,smsoneday,sendonlyunknown,BatterySwitch;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder builder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each of these fragments writes the same "fragment" and "ispaint" values into
        // "ActivityPREF" when its view is created.
        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putString("fragment", "no");
        prefEditor.putBoolean("ispaint", false);
        prefEditor.apply();

        simselection = view.findViewById(R.id.simselection);
        radioButton1 = view.findViewById(R.id.radioButton1);
        radioButton2 = view.findViewById(R.id.radioButton2);

        appstatus = view.findViewById(R.id.appstatus);
        smsoneday = view.findViewById(R.id.smsoneday);
        sendonlyunknown = view.findViewById(R.id.sendonlyunknown);
        BatterySwitch = view.findViewById(R.id.BatterySwitch);


        // Only turning the switch on has an effect: if the app is not yet exempt, the system
        // dialog asking to ignore battery optimizations opens. Turning it off does nothing, and
        // the switch state itself is never saved.
        BatterySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The PowerManager exemption calls exist from API 23, so older devices skip the check
            // and never open the dialog.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                String packageName = getContext().getPackageName();
                PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
                if (isChecked && !pm.isIgnoringBatteryOptimizations(packageName)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }
        });

        // appstatus is set before its listener is attached, so this writes no preference; the
        // stored value is applied further down.
        appstatus.setChecked(true);
        BatterySwitch.setChecked(false);

        // The battery switch is derived from the system each time the view is created. Checking it
        // here fires the listener, but the app is already exempt, so no dialog opens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String packageName = getContext().getPackageName();
            PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                BatterySwitch.setChecked(true);
            }
        }


        radioButton1.setChecked(false);
        radioButton2.setChecked(false);

        pref2 = getContext().getSharedPreferences("smsPanel", Context.MODE_PRIVATE);
        // One editor is shared by all listeners; each apply commits whatever has been put on it so
        // far.
        SharedPreferences.Editor editor = pref2.edit();

        appstatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("appStatus", isChecked);
            editor.apply();
        });

        smsoneday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("smsOneday",isChecked);
            editor.apply();
        });

        sendonlyunknown.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("sendOnlyUnknown",isChecked);
            editor.apply();
        });

        // With no stored choice the default is true, so SIM one is selected.
        boolean subscriptionIdOne = pref2.getBoolean("subScriptionIdOne",true);

        if (subscriptionIdOne){
            radioButton1.setChecked(true);
        }else{
            radioButton2.setChecked(true);
        }

        // These are click listeners rather than checked-change listeners, so the programmatic
        // setChecked calls above write nothing. A click stores the two flags and the index: 0 for
        // the first SIM, 1 for the second.
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("subScriptionIdOne",true);
                editor.putBoolean("subScriptionIdTwo",false);
                editor.putInt("subScriptionId",0);
                editor.apply();
            }
        });

        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("subScriptionIdOne",false);
                editor.putBoolean("subScriptionIdTwo",true);
                editor.putInt("subScriptionId",1);
                editor.apply();
            }
        });


        // These values are restored after the listeners exist, so a value that differs from the
        // earlier state fires its listener and writes the same stored value back. Missing keys
        // give on for appstatus and off for the other two.
        appstatus.setChecked(pref2.getBoolean("appStatus",true));
        smsoneday.setChecked(pref2.getBoolean("smsOneday",false));
        sendonlyunknown.setChecked(pref2.getBoolean("sendOnlyUnknown",false));

        SubscriptionManager subscriptionManager = SubscriptionManager.from(getContext());
        // Without READ_PHONE_STATE the method returns here, so the SIM labels below are skipped.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Log.d("sim count",String.valueOf(subscriptionManager.getActiveSubscriptionInfoCount()));


        // With two or more active subscriptions, the first two list entries label the buttons.
        // With one or none, the first button is labelled with the network operator name and the
        // second is hidden.
        if (subscriptionManager.getActiveSubscriptionInfoCount() > 1) {
            List<SubscriptionInfo> subscriptionInfos=subscriptionManager.getActiveSubscriptionInfoList();
            SubscriptionInfo simInfo1 = subscriptionInfos.get(0);

            SubscriptionInfo simInfo2 = subscriptionInfos.get(1);

            String SIM1_CarrierName = simInfo1.getDisplayName().toString();
            String SIM2_CarrierName = simInfo2.getDisplayName().toString();
            radioButton1.setText(SIM1_CarrierName);
            radioButton2.setText(SIM2_CarrierName);
        }else{
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String carrierName = telephonyManager.getNetworkOperatorName();
            radioButton1.setText(carrierName);
            radioButton2.setVisibility(View.GONE);
        }
    }
}

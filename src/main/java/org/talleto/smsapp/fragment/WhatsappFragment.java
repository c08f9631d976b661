/*
 * Opens a WhatsApp chat for a typed phone number, in either the regular or the business app as
 * chosen by two radio buttons. The choice is kept in "ActivityPREF" under "useWhatsAppBusiness"
 * and read again when the send button is pressed.
 */
package org.talleto.smsapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.talleto.smsapp.R;

public class WhatsappFragment extends Fragment {

    EditText phoneNumber ;
    SharedPreferences pref;
    Button onSendClick;
    boolean useWhatsAppBusiness = true;
    RadioButton radioButton1,radioButton2;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whatsapp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        phoneNumber = view.findViewById(R.id.phoneNumber);
        onSendClick = view.findViewById(R.id.onSendClick);

        radioButton1 = view.findViewById(R.id.radioButton1);
        radioButton2 = view.findViewById(R.id.radioButton2);

        // Seeds the key with true on first use, the same default every read here falls back to, so
        // the business app is the starting choice.
        if (!pref.contains("useWhatsAppBusiness")){
            editor.putBoolean("useWhatsAppBusiness", true);
            editor.apply();
        }

        boolean whab = pref.getBoolean("useWhatsAppBusiness",true);

        // radioButton2 stands for the business app (true) and radioButton1 for the regular app
        // (false).
        if (whab){
            radioButton2.setChecked(true);
        }else{
            radioButton1.setChecked(true);
        }

        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("useWhatsAppBusiness",false);
                editor.apply();
            }
        });

        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("useWhatsAppBusiness",true);
                editor.apply();
            }
        });


        onSendClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = null;
                try {
                    // The typed digits are appended unchanged after a fixed prefix, followed by an
                    // encoded text parameter. UTF-8 is always supported, so the catch does not run
                    // in practice.
                    url = "https://api.whatsapp.com/send?phone="+"+91"+phoneNumber.getText().toString()+"&text="+URLEncoder.encode("", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The ACTION_MAIN given here is replaced at once, so the intent is an ACTION_VIEW
                // of the link.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setAction(Intent.ACTION_VIEW);

                // Read at click time, so the latest radio choice applies. The package restricts
                // the link to that one app.
                if (pref.getBoolean("useWhatsAppBusiness",true)) {
                    i.setPackage("com.whatsapp.w4b");
                } else {
                    i.setPackage("com.whatsapp");
                }

                i.setData(Uri.parse(url));
                // resolveActivity returns null when the chosen package is not installed or cannot
                // open the link. Checking first avoids the ActivityNotFoundException that
                // startActivity would throw.
                if (i.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(i);
                }else {
                    Toast.makeText(getContext(), "WhatsApp application not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}

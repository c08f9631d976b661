/*
 * Edits four SMS message templates and four on/off switches kept in the "smsPanel" preferences.
 * Switches save as soon as they change. Template texts are saved only when the save button is
 * pressed, which also posts the four texts to the server for the client id held in "ActivityPREF".
 */
package org.talleto.smsapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.talleto.smsapp.R;
import org.json.JSONObject;

public class SmsSendFragment extends Fragment{

    SharedPreferences pref,pref2;
    Button SMSeditSave;
    EditText incomingSMS,incomingmissSMS,outgoingSMS,outgoingmissSMS;
    Switch TemplateOne,TemplateTwo,TemplateThree,TemplateFour;
    /**
     * Static and created lazily in saveMessage from the application context, so it does not hold
     * on to this fragment's activity.
     */
    private static RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_send, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        pref2=getContext().getSharedPreferences("smsPanel", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putString("fragment", "no");
        prefEditor.putBoolean("ispaint",false);
        prefEditor.apply();

        SMSeditSave = view.findViewById(R.id.SMSeditSave);
        incomingSMS = view.findViewById(R.id.incomingSMS);
        incomingmissSMS = view.findViewById(R.id.incomingmissSMS);
        outgoingSMS = view.findViewById(R.id.outgoingSMS);
        outgoingmissSMS = view.findViewById(R.id.outgoingmissSMS);
        TemplateOne = view.findViewById(R.id.TemplateOne);
        TemplateTwo = view.findViewById(R.id.TemplateTwo);
        TemplateThree = view.findViewById(R.id.TemplateThree);
        TemplateFour = view.findViewById(R.id.TemplateFour);

        // A single editor backs every listener and the save button.
        SharedPreferences.Editor editor = pref2.edit();

        // The switch-to-key pairing does not follow the numbering: Two is outgoingStatus and Three
        // is incomingmissStatus, matching the restore calls below.
        TemplateOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("incomingStatus", isChecked);
            editor.apply();
        });

        TemplateTwo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("outgoingStatus", isChecked);
            editor.apply();
        });

        TemplateThree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("incomingmissStatus", isChecked);
            editor.apply();
        });


        TemplateFour.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("outgoingmissStatus", isChecked);
            editor.apply();
        });


        // Missing templates show as empty text, and missing switch states as off.
        incomingSMS.setText(pref2.getString("incomingSMS",""));
        incomingmissSMS.setText(pref2.getString("incomingmissSMS",""));
        outgoingSMS.setText(pref2.getString("outgoingSMS",""));
        outgoingmissSMS.setText(pref2.getString("outgoingmissSMS",""));

        // These run after the listeners are attached. A switch whose stored value differs from its
        // layout state fires its listener and rewrites that same value.
        TemplateOne.setChecked(pref2.getBoolean("incomingStatus",false));
        TemplateThree.setChecked(pref2.getBoolean("incomingmissStatus",false));
        TemplateTwo.setChecked(pref2.getBoolean("outgoingStatus",false));
        TemplateFour.setChecked(pref2.getBoolean("outgoingmissStatus",false));


        // The texts are saved locally and the toast is shown before the upload starts, so the
        // toast appears whatever the server later returns.
        SMSeditSave.setOnClickListener(v -> {
            editor.putString("incomingSMS", String.valueOf(incomingSMS.getText()));
            editor.putString("incomingmissSMS", String.valueOf(incomingmissSMS.getText()));
            editor.putString("outgoingSMS", String.valueOf(outgoingSMS.getText()));
            editor.putString("outgoingmissSMS", String.valueOf(outgoingmissSMS.getText()));
            editor.apply();
            Toast.makeText(getContext(),"Update Successfully",Toast.LENGTH_LONG).show();
            saveMessage();
        });
    }

    private void saveMessage(){
        // The request URL is the url string resource followed by the action and the client id.
        // With clid 42 it ends in "updatesmsinfo&clid=42"; a missing clid sends 0.
        String URL = getResources().getString(R.string.url)+"updatesmsinfo&clid="+pref.getInt("clid",0);
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is only parsed here; a non-JSON reply is just logged, as is a network
                // error below.
                try {
                    JSONObject jsonObject = new JSONObject(response); //Convert the string response to json object
                }catch (Exception e) {
                    Log.d("Reward Data Error:", e.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Reward Data Error:", error.toString());
            }
        }) {
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("incoming", incomingSMS.getText().toString());
                params.put("outgoing", outgoingSMS.getText().toString());
                params.put("incmiss", incomingmissSMS.getText().toString());
                params.put("outmiss", outgoingmissSMS.getText().toString());
                return params;
            }
        };

        // All saves share one request queue for the app.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext().getApplicationContext());
        // add queues the request without blocking; onResponse or onErrorResponse run later on the
        // main thread.
        requestQueue.add(request);
    }


}

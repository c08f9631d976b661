/*
 * Builds the home dashboard: an image slider filled from a server list, today's incoming and
 * outgoing SMS counts, pending and sent schedule counts, and plan and validity details taken from
 * shared preferences. One Volley queue, created in onCreate and cancelled and stopped in
 * onDestroy, carries the slider request and the version-check request. Their responses update the
 * slider and the update button only after the network replies. Tiles either navigate to other
 * screens or open external intents.
 */
package org.talleto.smsapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.talleto.smsapp.R;
import org.talleto.smsapp.autoimageslider.SliderView;
import org.talleto.smsapp.autoimageslider.SliderLayout;
import org.talleto.smsapp.classes.List_Data;
import org.talleto.smsapp.database.DbSchedule;
import org.talleto.smsapp.database.DbSms;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {
    SharedPreferences pref;
    Button activatebtn, updatebtn;
    TextView daysleft, plan;
    RelativeLayout dashtosms, dashtorefer, dashtoprofile;
    SliderLayout sliderLayout;
    String versionCode;
    private DbSms mydb2;
    private DbSchedule mydb;
    ImageView card_view_image_two, card_view_image_three, card_view_image_four;
    ProgressDialog loading;
    /**
     * Created in onCreate, so requests can only be queued once the fragment has been created.
     */
    private RequestQueue requestQueue;
    private JsonArrayRequest request;
    private List<List_Data> list_dataList;
    /**
     * Set from the slider response length and used as the loop bound there.
     */
    int imagecount;
    TextView smssended, smsoutsended;
    TextView schedulecount, schedulecsendount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Answers that arrive once the fragment has gone have no context to show them in.
        requestQueue.cancelAll(request -> true);
        // Stopping after cancelling leaves the queue with no running dispatchers once the fragment
        // is gone.
        requestQueue.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // This screen marks "fragment" as "yes", where the other fragments write "no".
        editor.putString("fragment","yes");
        editor.putBoolean("ispaint",false);
        editor.apply();

        sliderLayout = v.findViewById(R.id.imageSlider);
        sliderLayout.setIndicatorAnimation(SliderLayout.Animations.WORM); // set indicator animation
        // Must exist before setSliderViews runs, because the slider response appends to this list.
        list_dataList = new ArrayList<>();
        sliderLayout.setScrollTimeInSec(1); // set scroll delay in seconds
        setSliderViews();

        smssended = v.findViewById(R.id.smscount);
        smsoutsended = v.findViewById(R.id.smsoutsended);
        mydb2 = new DbSms(getContext());
        // Today's date in yyyy-MM-dd, the form the entrydate column is compared against.
        String currentdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SQLiteDatabase sqldb = mydb2.getWritableDatabase() ;
        // The count is simply the number of rows returned, here rows dated today with type
        // "incoming".
        Cursor smscount = sqldb.rawQuery("select * from smslistthree where entrydate='"+currentdate+"' and type='"+"incoming"+"'", null);
        smssended.setText(String.valueOf(smscount.getCount()));
        smscount.close();

        mydb = new DbSchedule(getContext());
        schedulecount = v.findViewById(R.id.schedulecount);
        schedulecsendount = v.findViewById(R.id.schedulecsendount);
        // Rows whose status is anything but "Send" count as pending; the next query counts those
        // equal to "Send".
        Cursor scheduleCount = mydb.getWritableDatabase().rawQuery("select * from schedulefour where status!='"+"Send"+"'", null);
        schedulecount.setText(String.valueOf(scheduleCount.getCount()));
        scheduleCount.close();
        Cursor scheduleCsendCount = mydb.getWritableDatabase().rawQuery("select * from schedulefour where status='"+"Send"+"'", null);
        schedulecsendount.setText(String.valueOf(scheduleCsendCount.getCount()));
        scheduleCsendCount.close();
        // The schedule database is closed only after both counts have been read.
        mydb.close();

        // Any type other than "incoming" counts as outgoing for today.
        Cursor smsoutsendedCount = mydb2.getWritableDatabase().rawQuery("select * from smslistthree where entrydate='"+currentdate+"' and type!='"+"incoming"+"'", null);
        smsoutsended.setText(String.valueOf(smsoutsendedCount.getCount()));
        smsoutsendedCount.close();
        mydb2.close();

        daysleft = v.findViewById(R.id.DaysLeft);
        plan = v.findViewById(R.id.ServiceType);
        activatebtn = v.findViewById(R.id.activatebtn);
        updatebtn = v.findViewById(R.id.updatebtn);
        card_view_image_two = v.findViewById(R.id.card_view_image_two);
        // Each image tile passes a fixed URI to openBrowser; the first uses a tel: scheme, so it
        // opens the dialer rather than a web page.
        card_view_image_two.setOnClickListener(view-> openBrowser("tel:5550100100"));
        card_view_image_three = v.findViewById(R.id.card_view_image_three);
        card_view_image_three.setOnClickListener(view-> openBrowser("https://wa.me/message/EXAMPLE0000001"));
        card_view_image_four = v.findViewById(R.id.card_view_image_four);
        card_view_image_four.setOnClickListener(view-> openBrowser("https://g.page/r/EXAMPLE000000/review"));

        // Asynchronous; the update button's visibility changes only when the server replies.
        getlatestversion();
        activatebtn.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.Profile_to_PlanFragment));
        dashtosms = v.findViewById(R.id.dashtosms);
        dashtosms.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.dashboard_to_sms));
        dashtorefer = v.findViewById(R.id.dashtorefer);
        dashtorefer.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.dashboard_to_refer));
        dashtoprofile = v.findViewById(R.id.dashtoprofile);
        dashtoprofile.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.dashboard_to_profile));
        updatebtn.setOnClickListener((view)->{
            Uri uri = Uri.parse("https://app.example");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        // Expects a yyyy-MM-dd value and reformats it as day, short month name and year. An empty
        // or unparsable value is caught below, leaving Serviceto null, so the label reads
        // "Validity : null".
        String validityValue = pref.getString("validity","");
        SimpleDateFormat dateFormatFrom = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormatTo = new SimpleDateFormat("dd MMM yyyy");
        String Serviceto = null;
        try {
            Date date = dateFormatFrom.parse(validityValue);
            Serviceto = dateFormatTo.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        daysleft.setText("Validity : "+Serviceto);
        plan.setText("Plan : "+pref.getString("plan",""));
        // Only the "Demo" plan shows the activate button, which leads to the plan screen.
        if(pref.getString("plan","").equals("Demo")){
            activatebtn.setVisibility(View.VISIBLE);
        } else {
            activatebtn.setVisibility(View.GONE);
        }
    }
    /**
     * Posts the stored client id, which defaults to 0, and compares the server's latestversion
     * with the installed version code as strings. A match hides the update button; any mismatch
     * shows it. Parse and network errors are only logged, and the button is left as it was.
     */
    public void getlatestversion(){
        SharedPreferences pref = getActivity().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        String url = getResources().getString(R.string.url) + "getversioncode&clid=" + pref.getInt("clid", 0);
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
        try {
                JSONObject jsonObject = new JSONObject(response);
                try {
                    PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                     // The integer version code becomes a string so it can be compared with the
                     // JSON string value.
                     versionCode = String.valueOf(packageInfo.versionCode);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if(jsonObject.getString("latestversion").equals(versionCode)){
                    updatebtn.setVisibility(View.GONE);
                } else {
                    updatebtn.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.d("Reward Data Error:", e.toString());
            }

        }, error -> {
            Log.d("Reward Data Error:", error.toString());
        })
        ;
        requestQueue.add(request);
    }

    /**
     * Sends an ACTION_VIEW intent marked browsable for whatever URI it is given. startActivity
     * throws if no app can handle that URI.
     */
    public void openBrowser(final String url) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Expects a JSON array of objects with "image" and "link" fields. Each image name is turned
     * into a .png address on the app's server. setupdata runs even after a JSON error, showing
     * whatever entries were added before the failure.
     */
    private void setSliderViews() {
        String url = getResources().getString(R.string.url) + "getSliderImages";
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    // imagecount changes only for a non-empty array; setupdata shows the entries added.
                    imagecount = jsonArray.length();
                    for (int i = 0; i < imagecount; i++) {
                        JSONObject json_data = jsonArray.getJSONObject(i);
                        Log.d("data", String.valueOf(json_data));
                        List_Data list_data = new List_Data(
                                "https://app.example/server/advertise/"+json_data.getString("image")+".png",
                                json_data.getString("link")
                        );
                        list_dataList.add(list_data);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            setupdata(list_dataList);
        }, error -> {
            Log.d("Reward Data Error:", error.toString());
        });
        requestQueue.add(request);
    }
    /**
     * Adds one center-cropped SliderView per entry to the slider. Nothing is removed first, so
     * calling it again appends more slides.
     */
    private void setupdata(List<List_Data> list_dataList) {
        for (int i = 0; i < list_dataList.size(); i++) {
            List_Data list_data = list_dataList.get(i);
            SliderView sliderView = new SliderView(getContext());
            sliderView.setImageUrl(list_data.getImageurl());
            sliderView.setImageLink(list_data.getImagelink());
            sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            sliderLayout.addSliderView(sliderView);
        }
    }

}

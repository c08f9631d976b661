/*
 * Shows the stored SMS entries in a list, along with today's counts of incoming and other entries
 * from the "smslistthree" table. The list is loaded through one DbSms instance. The counts use a
 * second instance, which is closed once both queries finish.
 */
package org.talleto.smsapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.talleto.smsapp.R;
import org.talleto.smsapp.adapter.smslist;
import org.talleto.smsapp.classes.SmsList;
import org.talleto.smsapp.database.DbSms;

public class SmsReportFragment extends Fragment {

    RecyclerView smsView;
    private DbSms mydb,mydb2;
    SharedPreferences pref;
    TextView smssended,smsoutsended;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smssended = view.findViewById(R.id.smscount);
        smsoutsended = view.findViewById(R.id.smsoutsended);
        // mydb serves getsmsdata and stays open; mydb2 below is used only for the counts.
        mydb = new DbSms(getContext());
        smsView = view.findViewById(R.id.recyclerView);
        // This call must run after smsView and mydb are assigned.
        getsmsdata();

        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putString("fragment", "no");
        prefEditor.putBoolean("ispaint",false);
        prefEditor.apply();

        mydb2 = new DbSms(getContext());

        // Today's date in year-month-day form joined by dashes. A row is counted only when its
        // entrydate text equals this string exactly.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(new Date());

        // Counts today's rows whose type is exactly 'incoming'; the second query counts today's
        // other rows. Rows with a NULL type fall in neither count, because SQL comparisons with
        // NULL are never true.
        Cursor smscount =  mydb2.getWritableDatabase().rawQuery( "select * from smslistthree where entrydate='"+formattedDate+"' and type='incoming'", null );
        smssended.setText(String.valueOf(smscount.getCount()));
        smscount.close();

        Cursor cursor =  mydb2.getWritableDatabase().rawQuery( "select * from smslistthree where entrydate='"+formattedDate+"' and type!='incoming'", null );
        smsoutsended.setText(String.valueOf(cursor.getCount()));
        cursor.close();
        mydb2.close();

    }

    // Fills the list with the stored entries, or hides it and shows a toast when there are none
    public void getsmsdata() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        smsView.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
        // letting it skip relayout.
        smsView.setHasFixedSize(true);
        // The adapter receives this fragment as well as the context. An empty result hides the
        // list instead of showing an empty one.
        ArrayList<SmsList> smsList = mydb.listContacts();
        if (smsList.size() > 0) {

            smsView.setVisibility(View.VISIBLE);
            smslist adapter = new smslist(this,getContext(),smsList);
            smsView.setAdapter(adapter);
        } else {
            smsView.setVisibility(View.GONE);
            Toast.makeText(getContext(), "There is no contact in the database. Start adding now", Toast.LENGTH_LONG).show();
        }

    }
}

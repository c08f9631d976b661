/*
 * Shows the contact screen's layout. Before inflating, it writes "fragment" as "no" and "ispaint"
 * as false into the shared ActivityPREF preferences, the same values the block screen writes.
 */
package org.talleto.smsapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.talleto.smsapp.R;

public class ContactFragment extends Fragment {
    SharedPreferences pref2;
    SharedPreferences pref;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The flags are written in onCreateView, so they are reset every time this view is
        // rebuilt, not just when the fragment is first created.
        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fragment","no");
        editor.putBoolean("ispaint",false);
        editor.apply();

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }
}

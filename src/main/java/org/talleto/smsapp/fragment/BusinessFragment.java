/*
 * Edits the business profile stored in the ActivityPREF preferences. onViewCreated fills the four
 * fields from that file, and the update button writes all four back together. Because the fields
 * are filled from preferences each time the view is created, reopening the screen shows the last
 * saved values rather than leftover widget text.
 */
package org.talleto.smsapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.talleto.smsapp.databinding.FragmentBusinessBinding;

/**
 * The business profile: four fields kept in the "ActivityPREF" preferences.
 */
public class BusinessFragment extends Fragment {
    private FragmentBusinessBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field so the click handler can read the fields' current text
        // later.
        binding = FragmentBusinessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key falls back to an empty string, so on a first visit the fields are blank.
        SharedPreferences pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        binding.businessName.setText(pref.getString("businessName", ""));
        binding.businessNumber.setText(pref.getString("businessNumber", ""));
        binding.businessEmail.setText(pref.getString("businessEmail", ""));
        binding.businessAddress.setText(pref.getString("businessAddress", ""));
        binding.btnUpdate.setOnClickListener(v -> {
            // All four keys go through one editor, so they are saved together. apply updates the
            // in-memory preferences at once and writes to disk in the background, so the next read
            // of ActivityPREF sees the new values. String.valueOf turns a null text into the
            // string "null" rather than throwing.
            pref.edit()
                    .putString("businessName", String.valueOf(binding.businessName.getText()))
                    .putString("businessNumber", String.valueOf(binding.businessNumber.getText()))
                    .putString("businessEmail", String.valueOf(binding.businessEmail.getText()))
                    .putString("businessAddress", String.valueOf(binding.businessAddress.getText()))
                    .apply();
            // The toast appears right after apply and does not wait for the disk write.
            Toast.makeText(getContext(), "Update Successfully", Toast.LENGTH_LONG).show();
        });
    }
}

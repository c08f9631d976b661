/*
 * Builds its view in code, a FrameLayout with one centred button, instead of inflating a layout.
 * The button shares a fixed app link as plain text.
 */
package org.talleto.smsapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.talleto.smsapp.R;

/**
 * Refer a friend: one button that shares the app's page.
 */
public class ReferFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        Button share = new Button(getContext());
        share.setText("Share the app");
        share.setOnClickListener(v -> {
            // ACTION_SEND with text/plain offers the link to any app that accepts text.
            // createChooser shows the picker each time, titled with the refer string, instead of
            // reusing a default app.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, "https://app.example");
            startActivity(Intent.createChooser(send, getString(R.string.refer)));
        });
        // WRAP_CONTENT with Gravity.CENTER keeps the button at its natural size in the middle of
        // the screen.
        root.addView(share, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}

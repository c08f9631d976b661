/*
 * Fetches plans from the server's getplans endpoint with a Volley POST and shows one CardItem per
 * JSON array entry through CardPagerAdapter in a ViewPager. The adapter is set on the pager only
 * inside the response callback, after parsing, so pages appear once the data arrives. On a network
 * error the pager is left without an adapter.
 */
package org.talleto.smsapp.plan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.talleto.smsapp.R;

/**
 * The plans the server offers, one card each in a ViewPager.
 */
public class PlanFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        CardPagerAdapter adapter = new CardPagerAdapter(getContext());
        // The endpoint is the url string resource with getplans appended directly, so the resource
        // has to supply any trailing slash.
        String url = getResources().getString(R.string.url) + "getplans";
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONArray plans = new JSONArray(response);
                for (int i = 0; i < plans.length(); i++) {
                    JSONObject plan = plans.getJSONObject(i);
                    // getString throws when any of the nine keys is missing, which ends the loop.
                    // Cards added before the bad entry are kept.
                    adapter.addCardItem(new CardItem(plan.getString("id"), plan.getString("title"),
                            plan.getString("mrp"), plan.getString("validity"), plan.getString("price"),
                            plan.getString("business"), plan.getString("custom"),
                            plan.getString("recommended"), plan.getString("download")));
                }
            } catch (JSONException e) {
                Log.d("Plan Data Error:", e.toString());
            }
            // This is reached after a full parse or after a parse error, so a partly parsed
            // response still shows the cards before the bad entry.
            viewPager.setAdapter(adapter);
        }, error -> Log.d("Plan Data Error:", error.toString()));
        // A new request queue is created on every view creation, and its callbacks run on the main
        // thread, where touching the pager is allowed.
        Volley.newRequestQueue(getContext()).add(request);
    }
}

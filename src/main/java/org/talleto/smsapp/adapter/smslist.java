/*
 * Binds SmsList entries from the SMS log to RecyclerView rows. Each holder inflates smslist_row
 * and finds its three TextViews once, and binding copies the number, type and entry date of the
 * entry at that position. The adapter reads the caller's list directly, so its item count follows
 * whatever that list holds.
 */
package org.talleto.smsapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.talleto.smsapp.R;
import org.talleto.smsapp.classes.SmsList;

/**
 * Shows each logged SMS: number, type and date.
 */
public class smslist extends RecyclerView.Adapter<smslist.ViewHolder> {
    private final Context context;
    private final ArrayList<SmsList> list;

    /**
     * Only the context and the list are kept; the fragment parameter is ignored.
     */
    public smslist(Fragment fragment, Context context, ArrayList<SmsList> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.smslist_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SmsList item = list.get(position);
        holder.number.setText(item.getNumber());
        // Type and date are shown exactly as stored text, with no formatting or mapping.
        holder.type.setText(item.getType());
        holder.entrydate.setText(item.getEntrydate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finding the three TextViews here means rebinding a recycled row costs only three setText
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView number, type, entrydate;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.number);
            type = view.findViewById(R.id.type);
            entrydate = view.findViewById(R.id.entrydate);
        }
    }
}

/*
 * Binds a list of BlockList entries to RecyclerView rows. onCreateViewHolder inflates
 * blocklist_row, the ViewHolder looks up its two TextViews once, and onBindViewHolder copies the
 * name and number of the entry at that position into them. The adapter keeps the caller's list
 * itself rather than a copy, so after the caller changes that list it has to notify the adapter.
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
import org.talleto.smsapp.classes.BlockList;

/**
 * Shows each blocked contact's name and number.
 */
public class blocklist extends RecyclerView.Adapter<blocklist.ViewHolder> {
    private final Context context;
    private final ArrayList<BlockList> list;

    /**
     * The fragment argument is not stored. Only the context, used to inflate rows, and the list
     * are kept.
     */
    public blocklist(Fragment fragment, Context context, ArrayList<BlockList> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.blocklist_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BlockList item = list.get(position);
        holder.name.setText(item.getName());
        holder.number.setText(item.getNumber());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The view lookups happen once per holder, so recycled rows only pay for setText when they are
     * bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, number;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            number = view.findViewById(R.id.number);
        }
    }
}

/*
 * Wraps one header or footer row view so the list adapter can fill its text views by id through
 * chained setText calls.
 */
package com.cylevik.enterprise.widget.indexbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder for header and footer rows of the indexed list.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(Context context, View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutId into parent's layout params when no itemView is given.
     */
    public static ViewHolder createViewHolder(Context context, View itemView, ViewGroup parent,
                                              int layoutId, int position) {
        // A caller that already has a row view reuses it; otherwise the layout is inflated with
        // attachToRoot false, so parent only supplies layout params and the adapter adds the view
        // itself.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new ViewHolder(context, itemView);
    }

    public ViewHolder setText(int viewId, String text) {
        TextView textView = itemView.findViewById(viewId);
        textView.setText(text);
        return this;
    }
}

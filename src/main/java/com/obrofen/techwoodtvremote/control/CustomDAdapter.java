/*
 * Fills the home grid. Each cell inflates the layout passed to the constructor, or reuses a
 * recycled cell when the grid offers one, and then takes its icon and name from the AyyanDType at
 * that position.
 */
package com.obrofen.techwoodtvremote.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The home screen grid's adapter: each cell is the given layout showing its tile's icon and name.
 */
public class CustomDAdapter extends ArrayAdapter<AyyanDType> {
    int layout;

    public CustomDAdapter(Context context, ArrayList<AyyanDType> list, int layout) {
        super(context, layout, list);
        this.layout = layout;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A new view is inflated only when none is handed back for reuse. A reused cell still
        // shows its old icon and name until the lines below overwrite both.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        AyyanDType item = getItem(position);
        ImageView image = convertView.findViewById(R.id.image);
        image.setImageResource(item.image);
        TextView name = convertView.findViewById(R.id.name);
        name.setText(item.name);
        return convertView;
    }
}

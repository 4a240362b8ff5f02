/*
 * Builds the Saved Remote list from the "Saved" preferences, which hold one boolean per remote
 * index and are written by Yes on the remote screen. Tapping a row opens the remote screen on that
 * remote by passing its index as the "remote" extra.
 */
package com.obrofen.techwoodtvremote.control;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Saved Remote: the remotes saved with "Yes" on the remote screen. A tap opens the remote on one.
 */
public class StoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listed on every return, so that a remote saved in the meantime shows.
        SharedPreferences prefs = getSharedPreferences("Saved", MODE_PRIVATE);
        // saved keeps each shown row's remote index in row order, so a row's position maps back to
        // REMOTES. For example, with only index 1 saved, row 0 shows "Remote 2" and a tap on it
        // passes 1.
        final ArrayList<Integer> saved = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < ActivityAyyanFragment.REMOTES.length; i++) {
            if (prefs.getBoolean(String.valueOf(i), false)) {
                saved.add(i);
                names.add("Remote " + (i + 1));
            }
        }
        ListView list = findViewById(R.id.list);
        // With nothing saved the adapter has no rows, and the list shows the empty view in their
        // place.
        list.setEmptyView(findViewById(R.id.empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoreActivity.this, ActivityAyyanFragment.class);
                intent.putExtra("remote", saved.get(position));
                startActivity(intent);
            }
        });
    }
}

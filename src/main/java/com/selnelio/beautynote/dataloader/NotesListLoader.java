/*
 * Fills a RecyclerView with notes read from the SQLite helper. The constructor sets up a
 * two-column staggered grid and a NoteListAdapter built on the shared data list, and it opens a
 * DBHelper. Each initializeLoader call then reloads that list through the adapter, so the
 * constructor must run first.
 */
package com.selnelio.beautynote.dataloader;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.selnelio.beautynote.adapter.NoteListAdapter;
import com.selnelio.beautynote.helper.CVariables;
import com.selnelio.beautynote.helper.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class NotesListLoader {

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    GridLayoutManager gridLayoutManager;

    NoteListAdapter adapter;
    /**
     * Handed to the adapter in the constructor and emptied at the start of every reload.
     */
    List<CVariables> data = new ArrayList<>();
    CVariables cv;
    DBHelper db;

    Activity activity;


    public NotesListLoader(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;


        linearLayoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        adapter = new NoteListAdapter(activity, data);

        recyclerView.setHasFixedSize(true);
        // Of the three managers built above, only the two-column vertical staggered grid is
        // installed.
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);

        db = new DBHelper(activity);
    }

    public void initializeLoader(String sortType) {

        loadData(sortType);

    }

    private void loadData(String sortType) {

        // Clearing first keeps repeated loads from stacking duplicate rows; sortType goes
        // unchanged into the ORDER BY of getAllNotes.
        data.clear();

        List<CVariables> notelist = db.getAllNotes(sortType);
        for (int i = 0; i < notelist.size(); i++) {
            adapter.add(notelist.get(i));
        }

        adapter.notifyDataSetChanged();
    }
}

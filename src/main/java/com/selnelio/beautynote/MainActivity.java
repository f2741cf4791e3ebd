/*
 * Shows the stored notes in a RecyclerView that NotesListLoader fills, starts NewNote from a
 * button, and reorders the list from the options menu. The current sort column is held in
 * sortType, and both onResume and the menu handler pass it to the loader. onCreate must run first
 * because it creates the loader that every later reload uses.
 */
package com.selnelio.beautynote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.selnelio.beautynote.dataloader.NotesListLoader;
import com.selnelio.beautynote.helper.DBHelper;

/**
 * Lists the stored notes as cards and opens NewNote. The list is sorted by date or by colour.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Button btnNewNote;

    /**
     * Created once in onCreate and reused for every reload, each time with the current sortType,
     * which starts as the creation-time column so the list opens newest first.
     */
    NotesListLoader loader;

//    variables
    String sortType = DBHelper.COL_CREATED_AT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recyclerView);
        btnNewNote = findViewById(R.id.btnNewNote);
        loader = new NotesListLoader(this, recyclerView);

        btnNewNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NewNote.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here so that the list is fresh again after NewNote or EditNote finishes.
        loader.initializeLoader(sortType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The chosen order is kept for the reloads in onResume.
        if(id == R.id.sort_date || id == R.id.sort_color){
            // Maps the menu id to the column name the loader orders by. Any other item leaves both
            // sortType and the list untouched.
            sortType = id == R.id.sort_date ? DBHelper.COL_CREATED_AT : DBHelper.COL_COLOR;
            loader.initializeLoader(sortType);
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Collects a title, message and color for a new note and inserts it through DBHelper. Text shared
 * from another app arrives as the intent's EXTRA_TEXT and prefills the message. Saving happens
 * both from the save button, which then finishes, and from back. Each path first runs
 * verifyInputs, which fills note_title and note_message and returns true when the message is
 * empty, blocking the insert.
 */
package com.selnelio.beautynote;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selnelio.beautynote.helper.DBHelper;
import com.selnelio.beautynote.helper.PickNoteColor;

public class NewNote extends AppCompatActivity implements View.OnClickListener {

    TextInputLayout layout_edtNoteTitle, layout_edtNoteMessage;
    EditText edtNoteTitle, edtNoteMessage;

    Button btnSaveNote, btnPickColor;

    DBHelper db;
    PickNoteColor pickColor;

//    variables
    String note_title, note_message, note_color="#FFFFFF";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newnote);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

//        inititate views
        layout_edtNoteTitle = findViewById(R.id.layout_edtTitle);
        layout_edtNoteMessage = findViewById(R.id.layout_edtMessage);
        edtNoteTitle = findViewById(R.id.edtTitle);
        edtNoteMessage = findViewById(R.id.edtMessage);
        btnSaveNote = findViewById(R.id.btnSaveNote);
        btnPickColor = findViewById(R.id.btnPickColor);

        btnSaveNote.setOnClickListener(this);
        btnPickColor.setOnClickListener(this);

//        initiate received intent
        Intent receivedIntent = getIntent();
        // When no EXTRA_TEXT is present, getStringExtra returns null and the message starts empty.
        if(receivedIntent != null){
            edtNoteMessage.setText(receivedIntent.getStringExtra(Intent.EXTRA_TEXT));
        }

//        initialize database
        db = new DBHelper(this);
        pickColor = new PickNoteColor(this, edtNoteTitle, edtNoteMessage);

        buttonDrawableResource();
    }

    @Override
    public void onClick(View v) {
//        when save button is pressed
        if(v == btnSaveNote){
            if(!verifyInputs()) {
                // An empty picker color keeps the "#FFFFFF" default declared with the fields.
                if(!pickColor.note_color.equals(""))
                    note_color = pickColor.note_color;
                db.addNotes(note_title, note_message, note_color);

                Toast.makeText(this, getString(R.string.note_added), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

//        when pick color button is pressed
        if(v == btnPickColor){
            pickColor.pickNoteColor();
        }
    }

    /**
     * Returns true on failure, so callers insert only on false. Only the message is required; a
     * blank title is stored as an empty string. Trimming means a message of only spaces counts as
     * empty.
     */
    private boolean verifyInputs(){
        boolean trap = false;

//        validate title
        note_title = edtNoteTitle.getText().toString().trim().replaceAll("'", "\'");

//        validate message
        note_message = edtNoteMessage.getText().toString().trim().replaceAll("'", "\'");
        if(note_message.equals("")){
            trap = true;
            // The error stays on the input until a later call finds a message and disables it.
            layout_edtNoteMessage.setErrorEnabled(true);
            layout_edtNoteMessage.setError(getString(R.string.required_message));
        }else{
            layout_edtNoteMessage.setErrorEnabled(false);
        }

        return trap;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the save, so the insert happens as the screen closes. An
        // empty message closes it without saving.
        super.onBackPressed();
//        when back button is pressed
        if(!verifyInputs()) {
            if(!pickColor.note_color.equals(""))
                note_color = pickColor.note_color;
            db.addNotes(note_title, note_message, note_color);

            Toast.makeText(this, getString(R.string.note_added), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without saving, unlike back.
        if(item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    private void buttonDrawableResource(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            btnPickColor.setBackground(getDrawable(R.drawable.pick_color_beauty));
            btnSaveNote.setBackground(getDrawable(R.drawable.pick_color_beauty));
        }
    }
}

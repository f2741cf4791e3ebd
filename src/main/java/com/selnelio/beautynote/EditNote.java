/*
 * Shows one stored note from the launching intent's extras and lets the user switch it into an
 * edit mode, recolor it, share it or delete it. onCreate fills the read-only text views and colors
 * them from the note_color extra. The edit menu item copies that text into the input fields and
 * disables the menu. Back or the home arrow then calls updateNoteOnBackPressed, which writes the
 * inputs through DBHelper, reloads the row and returns to the read-only views. Whether the message
 * input is shown is the only state that tells the two modes apart.
 */
package com.selnelio.beautynote;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnelio.beautynote.helper.CVariables;
import com.selnelio.beautynote.helper.DBHelper;
import com.selnelio.beautynote.helper.PickNoteColor;

public class EditNote extends AppCompatActivity {

    Button btnPickColor;

    TextInputLayout layout_edtNoteTitle, layout_edtNoteMessage;
    EditText edtNoteTitle, edtNoteMessage;
    TextView txtNoteTitle, txtNoteMessage, txtNoteDate;
    RelativeLayout layout_noteDetail;

//    variables
    String note_id, note_color;

    CVariables cv;
    PickNoteColor pickColor;
    DBHelper db;

    /**
     * Held from onCreateOptionsMenu so the edit and save paths can toggle the share, delete and
     * edit items; those paths rely on the menu already having been created.
     */
    Menu majormenu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = new DBHelper(this);
        layout_edtNoteTitle = findViewById(R.id.layout_edtTitle);
        layout_edtNoteMessage = findViewById(R.id.layout_edtMessage);
        edtNoteTitle = findViewById(R.id.edtTitle);
        edtNoteMessage = findViewById(R.id.edtMessage);
        txtNoteTitle = findViewById(R.id.txtNoteTitle);
        txtNoteMessage = findViewById(R.id.txtNoteMessage);
        txtNoteDate = findViewById(R.id.txtDateCreated);
        btnPickColor = findViewById(R.id.btnPickColor);
        layout_noteDetail = findViewById(R.id.layout_NoteDetail);

        // note_id and note_color come only from these extras. note_color must be a string
        // Color.parseColor accepts, such as "#FF0000", because the lines below parse it. note_id
        // must hold digits, because delete and reload parse it as an int.
        Bundle extra = getIntent().getExtras();
        if(extra != null){
            txtNoteTitle.setText(extra.getString("note_title"));
            txtNoteMessage.setText(extra.getString("note_message"));
            txtNoteDate.setText(extra.getString("note_date_created"));
            note_id = extra.getString("note_id");
            note_color = extra.getString("note_color");
        }

//        set text colors
        edtNoteTitle.setTextColor(Color.parseColor(note_color));
        edtNoteMessage.setTextColor(Color.parseColor(note_color));
        txtNoteTitle.setTextColor(Color.parseColor(note_color));
        txtNoteMessage.setTextColor(Color.parseColor(note_color));
        txtNoteDate.setTextColor(Color.parseColor(note_color));

//        set text links
        Linkify.addLinks(txtNoteMessage, Linkify.ALL);

        // The picker is given the two input fields so a chosen color can be applied to them. Its
        // note_color is read back only when saving, in updateNoteOnBackPressed.
        pickColor = new PickNoteColor(this, edtNoteTitle, edtNoteMessage);
        btnPickColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickColor.pickNoteColor();
            }
        });

        buttonDrawableResource();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        majormenu = menu;
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

//        when menu edit is pressed
        if(id == R.id.menu_edit){
            // This enters edit mode. The inputs are prefilled from the displayed text as plain
            // strings. Disabling all three menu items keeps share, delete and edit from running
            // until updateNoteOnBackPressed enables them again.
            layout_edtNoteTitle.setVisibility(View.VISIBLE);
            layout_edtNoteMessage.setVisibility(View.VISIBLE);
            btnPickColor.setVisibility(View.VISIBLE);
            edtNoteTitle.setText(txtNoteTitle.getText().toString());
            edtNoteMessage.setText(txtNoteMessage.getText().toString());
            txtNoteTitle.setVisibility(View.GONE);
            txtNoteMessage.setVisibility(View.GONE);
            txtNoteDate.setVisibility(View.GONE);

            majormenu.findItem(R.id.menu_share).setEnabled(false);
            majormenu.findItem(R.id.menu_delete).setEnabled(false);
            majormenu.findItem(R.id.menu_edit).setEnabled(false);
        }

//        when delete is pressed
        if(id == R.id.menu_delete){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.delete);
            builder.setMessage(R.string.action_delete);
            // Delete is wired to the dialog's negative button. Cancel is the positive button with
            // a null listener, which only dismisses the dialog. On delete, the row is removed by
            // its parsed id and the activity finishes.
            builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    db.deleteNote(Integer.parseInt(note_id));
                    Toast.makeText(EditNote.this, R.string.note_deleted ,Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            builder.setPositiveButton(R.string.cancel, null);
            builder.create().show();
        }

//        when share button is pressed
        if(id == R.id.menu_share){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text is the title, a blank line, then the message, taken from the
            // read-only views. For example, "Shopping" and "milk" become "Shopping\n\nmilk".
            share.putExtra(Intent.EXTRA_TEXT, txtNoteTitle.getText().toString() + "\n\n" + txtNoteMessage.getText().toString());
            startActivity(Intent.createChooser(share,getString(R.string.choose)));
        }

        if(id == android.R.id.home){
            // The home arrow takes the same path as back: in edit mode it saves and returns to
            // view mode.
            updateNoteOnBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        updateNoteOnBackPressed();
    }

    /**
     * Context.getDrawable exists only from API 21, so older devices keep the layout's default
     * backgrounds.
     */
    private void buttonDrawableResource(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnPickColor.setBackground(getDrawable(R.drawable.pick_color_beauty));
            layout_noteDetail.setBackground(getDrawable(R.drawable.button_beauty));
        }
    }


    private void updateNoteOnBackPressed(){
        // A shown message input means edit mode is active; otherwise back leaves the activity
        // through the default handling.
        if(edtNoteMessage.isShown()) {
            // A picker value of "#FFFFFF" keeps the note's current color; any other value replaces
            // it before the update is written.
            if(!pickColor.note_color.equals("#FFFFFF"))
                note_color = pickColor.note_color;
            db.updateNote(note_id, edtNoteTitle.getText().toString(),
                    edtNoteMessage.getText().toString(), note_color);
            layout_edtNoteTitle.setVisibility(View.GONE);
            layout_edtNoteMessage.setVisibility(View.GONE);
            btnPickColor.setVisibility(View.GONE);
            // The row is read back after the update, so the views and colors show what the
            // database holds, including its stored date.
            cv = db.getNote(Integer.parseInt(note_id));
            txtNoteTitle.setText(cv.getTitle());
            txtNoteMessage.setText(cv.getMessage());
            txtNoteDate.setText(cv.getDate_created());
            // Links are added again because setText replaced the earlier linkified text.
            Linkify.addLinks(txtNoteMessage, Linkify.ALL);
            txtNoteTitle.setVisibility(View.VISIBLE);
            txtNoteMessage.setVisibility(View.VISIBLE);
            txtNoteDate.setVisibility(View.VISIBLE);

            majormenu.findItem(R.id.menu_share).setEnabled(true);
            majormenu.findItem(R.id.menu_delete).setEnabled(true);
            majormenu.findItem(R.id.menu_edit).setEnabled(true);

            //        set text colors
            edtNoteTitle.setTextColor(Color.parseColor(cv.getColor()));
            edtNoteMessage.setTextColor(Color.parseColor(cv.getColor()));
            txtNoteTitle.setTextColor(Color.parseColor(cv.getColor()));
            txtNoteMessage.setTextColor(Color.parseColor(cv.getColor()));
            txtNoteDate.setTextColor(Color.parseColor(cv.getColor()));
        }else{
            super.onBackPressed();
        }
    }

}

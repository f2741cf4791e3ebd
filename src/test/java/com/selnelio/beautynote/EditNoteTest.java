/*
 * Robolectric tests for EditNote, the note screen that opens read-only from intent extras. From
 * there it switches to inline editing from the menu, saves on back or up, asks before deleting and
 * shares the note. Each test stores one note and launches the activity with the same extras the
 * main list sends. It then drives menu items, dialogs and the back button through Robolectric
 * shadows. The main looper is idled after launch and after dialog clicks so that posted work
 * finishes before the assertions run.
 */
package com.selnelio.beautynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnelio.beautynote.helper.CVariables;
import com.selnelio.beautynote.helper.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EditNoteTest {

    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    /** Opens a stored note with the extras that the main screen passes. */
    private EditNote open() {
        // Seeds note id 1. Its message contains exactly one web-address-like word, so the link
        // check can count one URL span.
        db.addNotes("Links", "See example.com today", "#2196f3");
        HashMap<String, String> note = db.getNoteDetails(1);
        // The extras come from getNoteDetails, so the date string is the stored one. The keys are
        // the same ones the main list puts on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNote.class)
                .putExtra("note_id", note.get("id"))
                .putExtra("note_title", note.get("title"))
                .putExtra("note_message", note.get("message"))
                .putExtra("note_date_created", note.get(DBHelper.COL_CREATED_AT))
                .putExtra("note_color", note.get(DBHelper.COL_COLOR));
        EditNote activity = Robolectric.buildActivity(EditNote.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String text(EditNote activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertItemsEnabled(EditNote activity, boolean enabled) {
        // majormenu is the options menu that EditNote keeps. Edit, share and delete are expected
        // to be disabled while editing and enabled again after saving.
        Menu menu = activity.majormenu;
        assertEquals(enabled, menu.findItem(R.id.menu_edit).isEnabled());
        assertEquals(enabled, menu.findItem(R.id.menu_share).isEnabled());
        assertEquals(enabled, menu.findItem(R.id.menu_delete).isEnabled());
    }

    @Test
    public void showsNoteInItsColourWithLinks() {
        EditNote activity = open();
        TextView message = activity.findViewById(R.id.txtNoteMessage);
        assertEquals("Links", text(activity, R.id.txtNoteTitle));
        assertEquals("See example.com today", message.getText().toString());
        assertEquals(db.getNote(1).getDate_created(), text(activity, R.id.txtDateCreated));
        assertEquals(Color.parseColor("#2196f3"), message.getCurrentTextColor());
        assertEquals(Color.parseColor("#2196f3"), ((TextView) activity.findViewById(R.id.txtDateCreated)).getCurrentTextColor());
        // One URL span means the message view turned the address-like word into a link.
        assertEquals(1, message.getUrls().length);
    }

    @Test
    public void editThenBackSavesWithPickedColour() {
        EditNote activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        EditText title = activity.findViewById(R.id.edtTitle);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_edtTitle).getVisibility());
        assertEquals("Links", title.getText().toString());
        assertEquals("See example.com today", ((EditText) activity.findViewById(R.id.edtMessage)).getText().toString());
        assertItemsEnabled(activity, false);

        title.setText("Changed");
        activity.findViewById(R.id.btnPickColor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.colorRed).performClick();
        // The first back press only saves the new title and picked colour, leaves edit mode and
        // keeps the screen open. A second back press, now in read mode, finishes the activity.
        activity.onBackPressed();

        CVariables cv = db.getNote(1);
        assertEquals("Changed", cv.getTitle());
        assertEquals("#f44336", cv.getColor());
        assertEquals("Changed", text(activity, R.id.txtNoteTitle));
        assertEquals(Color.parseColor("#f44336"), ((TextView) activity.findViewById(R.id.txtNoteTitle)).getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_edtTitle).getVisibility());
        assertItemsEnabled(activity, true);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upSavesLikeBack() {
        EditNote activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        ((EditText) activity.findViewById(R.id.edtMessage)).setText("New message");
        // android.R.id.home is the up arrow. It takes the same save path as back, and because no
        // colour was picked, the stored colour stays #2196f3.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertEquals("New message", db.getNote(1).getMessage());
        assertEquals("#2196f3", db.getNote(1).getColor());
        assertEquals("New message", text(activity, R.id.txtNoteMessage));
        assertItemsEnabled(activity, true);
    }

    @Test
    public void deleteAsksFirst() {
        EditNote activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getNoteCounts());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.getNoteCounts());
        assertEquals(activity.getString(R.string.note_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTitleBlankLineAndMessage() {
        EditNote activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text is the title, two newline characters, then the message. It is sent as
        // text/plain inside a chooser.
        assertEquals("Links\n\nSee example.com today", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

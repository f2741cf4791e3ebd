/*
 * Robolectric tests for the new-note form. Typing and saving stores a row, and a blank message is
 * refused with an error on its input layout. The colour dialog recolours both fields and sets the
 * saved colour, and a text share intent prefills the message. Results are read back through a
 * fresh DBHelper on the activity.
 */
package com.selnelio.beautynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.selnelio.beautynote.helper.CVariables;
import com.selnelio.beautynote.helper.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewNoteTest {

    private NewNote open() {
        return Robolectric.buildActivity(NewNote.class).setup().get();
    }

    private List<CVariables> notes(NewNote activity) {
        // Ordered by creation time, descending, so index 0 is the latest save.
        return new DBHelper(activity).getAllNotes(DBHelper.COL_CREATED_AT);
    }

    @Test
    public void savesTypedNoteInWhite() {
        NewNote activity = open();
        ((EditText) activity.findViewById(R.id.edtTitle)).setText("Shopping");
        ((EditText) activity.findViewById(R.id.edtMessage)).setText("Milk, bread");
        // No colour was picked, so the stored colour is the default #FFFFFF.
        activity.findViewById(R.id.btnSaveNote).performClick();

        List<CVariables> notes = notes(activity);
        assertEquals(1, notes.size());
        assertEquals("Shopping", notes.get(0).getTitle());
        assertEquals("Milk, bread", notes.get(0).getMessage());
        assertEquals("#FFFFFF", notes.get(0).getColor());
        assertEquals(activity.getString(R.string.note_added), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankMessageIsRequired() {
        NewNote activity = open();
        ((EditText) activity.findViewById(R.id.edtMessage)).setText("   ");
        activity.findViewById(R.id.btnSaveNote).performClick();

        TextInputLayout layout = activity.findViewById(R.id.layout_edtMessage);
        // The error text is read from the TextInputLayout that wraps the message field.
        assertEquals(activity.getString(R.string.required_message), layout.getError().toString());
        assertEquals(0, notes(activity).size());
    }

    @Test
    public void pickedColorRecoloursFieldsAndIsSaved() {
        NewNote activity = open();
        activity.findViewById(R.id.btnPickColor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.colorRed).performClick();
        // Idling lets the dialog's dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!dialog.isShowing());
        int red = Color.parseColor("#f44336");
        assertEquals(red, ((EditText) activity.findViewById(R.id.edtTitle)).getCurrentTextColor());
        assertEquals(red, ((EditText) activity.findViewById(R.id.edtMessage)).getCurrentTextColor());

        ((EditText) activity.findViewById(R.id.edtMessage)).setText("Red note");
        activity.findViewById(R.id.btnSaveNote).performClick();
        // The colour picked earlier outlives the dialog and is stored on save. Index 0 is enough
        // here because this is the only note.
        assertEquals("#f44336", notes(activity).get(0).getColor());
    }

    @Test
    public void sharedTextFillsMessage() {
        // Built the way another app shares plain text. Its EXTRA_TEXT should land in the message
        // field when the form opens.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "shared words");
        NewNote activity = Robolectric.buildActivity(NewNote.class, send).setup().get();
        assertEquals("shared words", ((EditText) activity.findViewById(R.id.edtMessage)).getText().toString());
    }
}

/*
 * Robolectric tests that drive DBHelper directly. Each test inserts notes with addNotes and reads
 * them back through getNote, getNoteDetails, getAllNotes and getNoteCounts. They assume an empty
 * database per test, so ids run 1, 2, 3 in insert order.
 */
package com.selnelio.beautynote;

import static org.junit.Assert.assertEquals;

import com.selnelio.beautynote.helper.CVariables;
import com.selnelio.beautynote.helper.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    @Test
    public void storedNoteReadsBack() {
        db.addNotes("Title", "Message", "#2196f3");

        CVariables cv = db.getNote(1);
        assertEquals("1", cv.getId());
        assertEquals("Title", cv.getTitle());
        assertEquals("Message", cv.getMessage());
        assertEquals("#2196f3", cv.getColor());

        HashMap<String, String> note = db.getNoteDetails(1);
        assertEquals("1", note.get("id"));
        assertEquals("Title", note.get("title"));
        assertEquals("Message", note.get("message"));
        assertEquals("#2196f3", note.get(DBHelper.COL_COLOR));
        assertEquals(cv.getDate_created(), note.get(DBHelper.COL_CREATED_AT));
        // A missing id gives an empty map rather than null, so size() is 0.
        assertEquals(0, db.getNoteDetails(2).size());
    }

    @Test
    public void listIsOrderedByTheGivenColumnDescending() {
        db.addNotes("first", "a", "#2196f3");
        db.addNotes("second", "b", "#f44336");
        db.addNotes("third", "c", "#3f51b5");

        // A descending sort on the colour text compares strings. '#f44336' beats '#3f51b5' at the
        // second character, which in turn beats '#2196f3', giving second, third, first.
        List<CVariables> notes = db.getAllNotes(DBHelper.COL_COLOR);
        assertEquals("second", notes.get(0).getTitle());
        assertEquals("third", notes.get(1).getTitle());
        assertEquals("first", notes.get(2).getTitle());
        assertEquals(3, db.getNoteCounts());
    }

    @Test
    public void updateKeepsQuotesAndDeleteRemoves() {
        db.addNotes("old", "old", "#FFFFFF");
        db.addNotes("other", "other", "#FFFFFF");

        // The id goes in as a String here, while getNote and deleteNote take ints. The quotes and
        // apostrophe check that the values are stored unchanged.
        db.updateNote("1", "It's \"mine\"", "don't", "#f44336");
        CVariables cv = db.getNote(1);
        assertEquals("It's \"mine\"", cv.getTitle());
        assertEquals("don't", cv.getMessage());
        assertEquals("#f44336", cv.getColor());

        db.deleteNote(1);
        assertEquals(1, db.getNoteCounts());
        assertEquals("other", db.getAllNotes(DBHelper.COL_CREATED_AT).get(0).getTitle());
    }
}

/*
 * Robolectric tests for the notes list screen and the relative-time labels on its cards. Two notes
 * are seeded, with the older one back-dated by raw SQL, so the default newest-first order and the
 * colour order give different first cards. Other tests check which screen the button and a card
 * start. One sets the default time zone away from UTC, and the zone captured at construction is
 * restored after every test because TimeZone.setDefault affects the whole process.
 */
package com.selnelio.beautynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnelio.beautynote.helper.CustomTimeAgo;
import com.selnelio.beautynote.helper.DBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final TimeZone zone = TimeZone.getDefault();
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
    private ActivityController<MainActivity> controller;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** An older red note (id 1) and a newer blue one (id 2). */
    private MainActivity openWithTwoNotes() {
        db.addNotes("old", "old message", "#f44336");
        db.addNotes("new", "new message", "#2196f3");
        // Back-dates note 1 so it is clearly older than note 2. Without this, both inserts could
        // share a timestamp and the date order would be uncertain.
        db.getWritableDatabase().execSQL("UPDATE notes SET created_at=? WHERE id=?",
                new Object[]{"2026-01-01 10:00:00", 1});
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private TextView cardView(MainActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsNotesNewestFirstAndSortsByColour() {
        MainActivity activity = openWithTwoNotes();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("new", cardView(activity, 0, R.id.noteTitle).getText().toString());
        assertEquals("old", cardView(activity, 1, R.id.noteTitle).getText().toString());

        // Red comes first because, as text in descending order, '#f44336' is greater than
        // '#2196f3'.
        shadowOf(activity).clickMenuItem(R.id.sort_color);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("old", cardView(activity, 0, R.id.noteTitle).getText().toString());

        // Pausing and resuming reloads through onResume, which must keep the colour order instead
        // of falling back to date.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("old", cardView(activity, 0, R.id.noteTitle).getText().toString());
    }

    @Test
    public void newNoteButtonAndCardOpenTheOtherScreens() {
        MainActivity activity = openWithTwoNotes();
        activity.findViewById(R.id.btnNewNote).performClick();
        assertEquals(NewNote.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 1 is the older red note, so the extras should carry id 1 and its back-dated
        // timestamp.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditNote.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("note_id"));
        assertEquals("old", intent.getStringExtra("note_title"));
        assertEquals("old message", intent.getStringExtra("note_message"));
        assertEquals("2026-01-01 10:00:00", intent.getStringExtra("note_date_created"));
        assertEquals("#f44336", intent.getStringExtra("note_color"));
    }

    @Test
    public void noteJustMadeReadsJustNowOutsideUtc() {
        // With a five-hour offset, a note made a moment ago still has to read as just now. That
        // only works if the stored time and the current time are read in the same zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        db.addNotes("now", "message", "#FFFFFF");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.just_now), cardView(activity, 0, R.id.created_at).getText().toString());
    }

    @Test
    public void timeAgoLabels() {
        Context ctx = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        long minute = 60 * 1000, hour = 60 * minute, day = 24 * hour;
        // Counts are whole units: 90 seconds gives the one-minute label and just over 5 minutes
        // gives 5 minutes. Hours split the same way at 90 minutes and 3 hours.
        assertEquals("a minute ago", CustomTimeAgo.getTimeAgo(now - 90 * 1000, ctx));
        assertEquals("5 minutes ago", CustomTimeAgo.getTimeAgo(now - 5 * minute - 1000, ctx));
        assertEquals("an hour ago", CustomTimeAgo.getTimeAgo(now - 90 * minute, ctx));
        assertEquals("3 hours ago", CustomTimeAgo.getTimeAgo(now - 3 * hour - 1000, ctx));

        // Thirty hours back is expected to read as yesterday, with the clock time in the default
        // zone's hh:mm a format. Three days back uses a day count, and ten days back switches to a
        // dd.MM.yy date.
        String at = new SimpleDateFormat("hh:mm a").format(new Date(now - 30 * hour));
        assertEquals("yesterday at " + at, CustomTimeAgo.getTimeAgo(now - 30 * hour, ctx));
        assertTrue(CustomTimeAgo.getTimeAgo(now - 3 * day - hour, ctx).startsWith("3 days ago at "));
        String date = new SimpleDateFormat("dd.MM.yy").format(new Date(now - 10 * day));
        assertTrue(CustomTimeAgo.getTimeAgo(now - 10 * day, ctx).startsWith(date + " at "));
    }
}

/*
 * Shows a dialog of twelve color buttons and applies the chosen color to a note's title and
 * message fields. pickNoteColor builds the dialog, routes every button to one shared listener, and
 * shows it. The listener stores the color in the public note_color field, recolors both EditTexts
 * and dismisses the dialog. Because dialog.show() does not wait for a choice, the method returns
 * note_color as it stood before this dialog. The new pick is read later from the field.
 */
package com.selnelio.beautynote.helper;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selnelio.beautynote.R;

public class PickNoteColor {
    Activity activity;
    EditText edtNoteTitle, edtNoteMessage;
    /**
     * Starts as white and keeps the last pick across calls, since each dialog writes back into
     * this same field.
     */
    public String note_color = "#FFFFFF";

    public PickNoteColor(Activity activity, EditText edtNoteTitle, EditText edtNoteMessage) {
        this.activity = activity;
        this.edtNoteTitle = edtNoteTitle;
        this.edtNoteMessage = edtNoteMessage;
    }


    public String pickNoteColor() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.pick_color));

        // Inflated with no parent; the dialog's setView supplies the container.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_pick_color, null);
        builder.setView(view);

        //Initiate
        final Button btnBlue = view.findViewById(R.id.colorBlue);
        Button btnRed = view.findViewById(R.id.colorRed);
        Button btnPink = view.findViewById(R.id.colorPink);
        Button btnWhite = view.findViewById(R.id.colorWhite);
        Button btnIndigo = view.findViewById(R.id.colorIndigo);
        Button btnTeal = view.findViewById(R.id.colorTeal);
        Button btnGreen = view.findViewById(R.id.colorGreen);
        Button btnLime = view.findViewById(R.id.colorLime);
        Button btnAmber = view.findViewById(R.id.colorAmber);
        Button btnOrange = view.findViewById(R.id.colorOrange);
        Button btnLime2 = view.findViewById(R.id.colorLime2);
        Button btnLightPink = view.findViewById(R.id.colorLightPink);

        // The dialog is created before the listener so the listener can capture it and dismiss it
        // after a pick.
        final AlertDialog dialog = builder.create();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Buttons are matched by object identity; only one branch can match a given click,
                // and the others leave note_color untouched.
                if (v == btnBlue) {
                    note_color = "#2196f3";
                    dialog.dismiss();
                }

                if (v == btnRed) {
                    note_color = "#f44336";
                    dialog.dismiss();
                }

                if (v == btnPink) {
                    note_color = "#e91e63";

                    dialog.dismiss();
                }

                if (v == btnWhite) {
                    note_color = "#ffffff";
                    dialog.dismiss();
                }

                if (v == btnIndigo) {
                    note_color = "#3f51b5";
                    dialog.dismiss();
                }

                if (v == btnTeal) {
                    note_color = "#00bfa5";
                    dialog.dismiss();
                }

                if (v == btnGreen) {
                    note_color = "#64dd17";
                    dialog.dismiss();
                }

                if (v == btnLime) {
                    note_color = "#cddc39";
                    dialog.dismiss();
                }

                if (v == btnAmber) {
                    note_color = "#ffc107";
                    dialog.dismiss();
                }

                if (v == btnOrange) {
                    note_color = "#ff9800";
                    dialog.dismiss();
                }

                if (v == btnLime2) {
                    note_color = "#aeea00";
                    dialog.dismiss();
                }

                if (v == btnLightPink) {
                    note_color = "#FF4081";
                    dialog.dismiss();
                }

                // Runs after whichever branch matched, so both fields take the new color as their
                // text color. Every value above is a six-digit hex string that Color.parseColor
                // accepts.
                edtNoteMessage.setTextColor(Color.parseColor(note_color));
                edtNoteTitle.setTextColor(Color.parseColor(note_color));

            }
        };

        // All twelve buttons share one listener; a button added to the layout needs both a branch
        // above and a line here.
        btnBlue.setOnClickListener(listener);
        btnRed.setOnClickListener(listener);
        btnPink.setOnClickListener(listener);
        btnWhite.setOnClickListener(listener);
        btnIndigo.setOnClickListener(listener);
        btnTeal.setOnClickListener(listener);
        btnGreen.setOnClickListener(listener);
        btnLime.setOnClickListener(listener);
        btnAmber.setOnClickListener(listener);
        btnOrange.setOnClickListener(listener);
        btnLime2.setOnClickListener(listener);
        btnLightPink.setOnClickListener(listener);

        dialog.show();

        // Returns as soon as show() does, so a caller that wants the chosen color must read
        // note_color after the dialog closes.
        return note_color;
    }

}

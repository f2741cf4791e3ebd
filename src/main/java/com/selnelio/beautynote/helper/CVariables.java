/*
 * Holds one note as DBHelper.getNote and getAllNotes return it, with every column kept as a
 * String, including the numeric id.
 */
package com.selnelio.beautynote.helper;

/**
 * One row of the notes table.
 */
public class CVariables {

    /**
     * Nothing is set by default, so each getter returns null until its setter runs.
     */
    String id, title, message, color, date_created;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }
}

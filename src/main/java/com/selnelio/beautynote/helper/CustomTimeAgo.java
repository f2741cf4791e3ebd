/*
 * Turns a millisecond timestamp into a relative label by comparing it to the current clock, using
 * string resources from the given Context. Short gaps give minute or hour counts, and the next day
 * gives the yesterday string with the time of day. Gaps up to a week give a day count, and
 * anything older gives a dd.MM.yy date plus an hh:mm a time.
 */
package com.selnelio.beautynote.helper;

import android.content.Context;

import com.selnelio.beautynote.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomTimeAgo {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time, Context ctx) {

        long now = getCurrentTime(ctx);
        String timeAt = getTime(time);
        String fullDate = getFullDate(time);

        // A time in the future gives a negative diff, so it falls into the just_now branch.
        long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return ctx.getString(R.string.just_now);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return ctx.getString(R.string.a_min_ago);
        } else if (diff < 60 * MINUTE_MILLIS) {
            // Integer division truncates: a diff of 150000 ms passes the 120000 cutoff and gives
            // 150000 / 60000 = 2 before the mins_ago text.
            return diff / MINUTE_MILLIS + " " + ctx.getString(R.string.mins_ago);
        } else if (diff < 2 * HOUR_MILLIS) {
            return ctx.getString(R.string.an_hour_ago);
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " " + ctx.getString(R.string.hours_ago);
        } else if (diff < 48 * HOUR_MILLIS) {
            return ctx.getString(R.string.yesterday) + " " + ctx.getString(R.string.at) + " " + timeAt;
        } else if (diff > 48 * HOUR_MILLIS && diff < 7 * DAY_MILLIS) {
            return diff / DAY_MILLIS + " " + ctx.getString(R.string.days_ago) + " " + ctx.getString(R.string.at) + " " + timeAt;
        } else {
            return fullDate + " " + ctx.getString(R.string.at) + " " + timeAt;
        }

    }

    private static Long getCurrentTime(Context c) {
        return System.currentTimeMillis();
    }


    private static String getTime(long msec) {
        Date date = new Date(msec);
        // Formats in the default locale and time zone, for example 03:05 PM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        return simpleDateFormat.format(date);
    }

    private static String getFullDate(long msec) {
        Date date = new Date(msec);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yy");
        return simpleDateFormat.format(date);
    }
}

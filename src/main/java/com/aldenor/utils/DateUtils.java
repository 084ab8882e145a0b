/*
 * Static date helpers: parseDate turns "dd MMM yyyy" text with English month abbreviations into a
 * UTC Calendar, and formatDayName gives the full weekday name.
 */
package com.aldenor.utils;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {



    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static String formatDayName(Calendar calendar)
    {
        // EEEE yields the full weekday name rather than an abbreviation.
        return DateFormat.format("EEEE", calendar).toString();
    }

    public static Calendar getUtcCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    public static Calendar parseDate(String d) {
        Calendar calendar = getUtcCalendar();
        // On ParseException the trace is printed and the returned calendar still holds the current
        // time.
        try {
           calendar.setTime(dateFormat.parse(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}

/*
 * Turns "yyyy-MM-dd" text into numbers and gives the current year and date, using the device clock
 * and default time zone.
 */
package com.daldalia.location.ui.customerview.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the date picker: "yyyy-MM-dd" strings and today's date.
 */
public class DateUtil {

    /** "2024-03-05" -> [2024, 3, 5] (month 1-12). */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<>();
        // Each dash-separated piece becomes one number, so text without dashes gives one element
        // and a non-numeric piece throws NumberFormatException.
        for (String part : date.split("-")) {
            parts.add(Integer.parseInt(part.trim()));
        }
        return parts;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }
}

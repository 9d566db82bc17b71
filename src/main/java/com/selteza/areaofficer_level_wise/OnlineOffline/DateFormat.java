package com.selteza.areaofficer_level_wise.OnlineOffline;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them: dd-MM-yyyy.
 */
public class DateFormat {

    private static final String DISPLAY_PATTERN = "dd-MM-yyyy";

    public static String currentDate() {
        return new SimpleDateFormat(DISPLAY_PATTERN, Locale.ENGLISH).format(new Date());
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" to "dd-MM-yyyy"; text that does not parse is returned as it
     * is.
     */
    public static String convertDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(DISPLAY_PATTERN, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}

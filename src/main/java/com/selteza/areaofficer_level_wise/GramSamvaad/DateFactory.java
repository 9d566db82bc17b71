package com.selteza.areaofficer_level_wise.GramSamvaad;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts date text from one pattern to another.
 */
public class DateFactory {

    private static DateFactory dateFactory;

    public static DateFactory getInstance() {
        if (dateFactory == null)
            dateFactory = new DateFactory();
        return dateFactory;
    }

    /**
     * Returns value in toPattern, or value unchanged when it does not parse as fromPattern.
     */
    public String formatDate(String fromPattern, String toPattern, String value) {
        if (value == null)
            return null;
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return value;
        }
    }
}

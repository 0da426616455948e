/*
 * Formats a LocalDateTime with any DateTimeFormatter pattern; the constant gives the date-T-time
 * form with seconds that HTML datetime inputs use.
 */
package com.example.utopiainventorymanagement.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class DateTimeUtils {
    public static final String HTML5_DATETIME_INPUT_FORMAT_WITH_SECONDS = "yyyy-MM-dd'T'HH:mm:ss";
    public static String getFormattedDateTimeString(LocalDateTime dateTime, String format){
        return dateTime.format(DateTimeFormatter.ofPattern(format));
    }
}

/*
 * Helpers for building a value-indexed Integer range and printing a whole-number magnitude.
 */
package com.example.utopiainventorymanagement.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtils {
    public static Integer[] getArrayOfRange(int start, int stop){
        if(stop < start){
            return new Integer[]{};
        }
        // Each value sits at its own index, so slots below start stay null: (2, 4) gives [null,
        // null, 2, 3, 4].
        Integer[] range = new Integer[stop +1];
        int i= start;
        while(i <= stop){
            range[i] = i;
            i++;
        }
        return range;
    }

    public static String formatWholeNumber(Float number){
        NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("en", "US"));
        numberFormat.setMaximumFractionDigits(0); // Set this to 2 if you want to round to 2 decimal places
        // The sign is dropped and fractions are rounded away, with US grouping; -1234.6 prints as
        // 1,235.
        return numberFormat.format(Math.abs(number));
    }
}

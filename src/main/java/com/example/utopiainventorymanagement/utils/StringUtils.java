/*
 * Static helpers for strings: null and empty tests over varargs, parsing that falls back to zero,
 * comma-separated conversions, SQL LIKE and day-boundary values, phone-number normalization,
 * masking, padding, email checks and a case-insensitive contains. The class holds no fields.
 */
package com.example.utopiainventorymanagement.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StringUtils {
    public static boolean isNullOrEmpty(String str){
        return str == null || str.isEmpty();
    }

    /**
     * isNullEmptyOrZero parses with Long.parseLong, so a non-numeric entry throws
     * NumberFormatException unless an earlier entry already returned true and short-circuits the
     * check; no arguments give false.
     */
    public static boolean isAnyNullEmptyOrZero(String... strArr){
        boolean hasValue = false;
        for (String str: strArr){
            hasValue = hasValue || isNullEmptyOrZero(str);
        }
        return hasValue;
    }

    /**
     * True as soon as one entry has text; no arguments give false.
     */
    public static boolean isAnyNotNullOrEmpty(String... strArr){
        boolean hasValue = false;
        for (String str: strArr){
            hasValue = hasValue || !isNullOrEmpty(str);
        }
        return hasValue;
    }

    /**
     * No arguments give true.
     */
    public static boolean areAllNullOrEmpty(String... strArr){
        boolean hasValue = true;
        for (String str: strArr){
            hasValue = hasValue && isNullOrEmpty(str);
        }
        return hasValue;
    }

    public static String replaceLast(String str, String replacedSubString, String replacingSubString){
        // Only the last match is swapped: (a-b-c, -, +) gives a-b+c. With no match, the input is
        // returned as is.
        int lastIndex = str.lastIndexOf(replacedSubString);
        if(lastIndex > -1){
            return str.substring(0, lastIndex) + replacingSubString + str.substring(lastIndex + replacedSubString.length());
        }
        return str;
    }

    public static String reverseString(String str){
        StringBuilder reverseStr = new StringBuilder();
        for(int i=0; i<str.length(); i++){
            reverseStr.append(str.charAt(str.length() - 1 - i));
        }
        return reverseStr.toString();
    }

    public static String formatAgainstPhraseValues(String str, String operatingWord){
        // Splits on single spaces, so runs of spaces yield empty tokens that still get the prefix:
        // (red blue, +) gives +red +blue.
        String[] nameArray = str.split(" ");
        for(int i=0; i<nameArray.length; i++){
            nameArray[i] = operatingWord + nameArray[i].trim();
        }

        return String.join(" ", nameArray);
    }

    public static float stringToFloat(String input) {
        try {
            // Null, blank or malformed input all yield 0, which cannot be told apart from a real
            // zero; strToDouble and strToLong behave the same way.
            return Float.parseFloat(input);
        } catch (Exception e) {
            return 0f;
        }
    }

    public static double strToDouble(String input) {
        try {
            return Double.parseDouble(input);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long strToLong(String input) {
        try {
            return Long.parseLong(input);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean compare(String primaryString, String secondaryString){
        return primaryString != null && secondaryString != null && primaryString.equalsIgnoreCase(secondaryString);
    }

    public static String makeLikeForSql(String str){
        if(!isNullOrEmpty(str)){
            // Wraps the value for a LIKE contains-match; null or empty input gives null.
            return "%"+str+"%";
        }
        return null;
    }

    public static String makeStartDateTimeByDateString(String dateStr){
        if(!isNullOrEmpty(dateStr)){
            // Start of the given day; the date string is appended to as is, without checking its
            // format.
            return dateStr +" 00:00:00";
        }
        return null;
    }

    public static String makeEndDateTimeByDateString(String dateStr){
        if(!isNullOrEmpty(dateStr)){
            // Last whole second of the given day.
            return dateStr +" 23:59:59";
        }
        return null;
    }

    public static String replaceAt(String input, int interval, String separator){
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            // Inserts the separator before every interval-th character: (ABCDEF, 2, -) gives
            // AB-CD-EF. An interval of 0 throws ArithmeticException.
            if (i > 0 && i % interval == 0) {
                output.append(separator);
            }
            output.append(input.charAt(i));
        }
        return output.toString();
    }

    public static String getNumberStartWithZero(String input){
        if(isNullOrEmpty(input)){
            return "-";
        }
        StringBuilder output = new StringBuilder(input);
        // A leading 9 drops two characters and a leading + drops three, each replaced by 0. A dash
        // after that 0 and one after the next three digits are then removed, and a space goes
        // after the fourth character, so +92-300-1234567 becomes 0300 1234567. Input too short for
        // these indexes throws StringIndexOutOfBoundsException.
        if(output.charAt(0) == '9'){
            output.replace(0, 2, "0");
            if(output.charAt(1) == '-'){
                output.deleteCharAt(1);
            }
            if(output.charAt(4) == '-'){
                output.deleteCharAt(4);
            }
        } else if(output.charAt(0) == '+') {
            output.replace(0, 3, "0");
            if(output.charAt(1) == '-'){
                output.deleteCharAt(1);
            }
            if(output.charAt(4) == '-'){
                output.deleteCharAt(4);
            }
        }
        output.insert(4, " ");
        return output.toString();
    }

    public static String getNumberStartWithNonZero(String input){
        if(isNullOrEmpty(input)){
            return "-";
        }
        // Keeps only the first comma-separated number, without whitespace. A leading 0 becomes 92
        // and a dash at index 5 is dropped, so 0300-1234567, 0311 gives 923001234567.
        input = input.split(",")[0];
        input = input.replaceAll("\\s+", "");
        if(input.isEmpty()){
            return "-";
        }
        StringBuilder output = new StringBuilder(input);
        if(output.charAt(0) == '0'){
            output.replace(0, 1, "92");
        }
        if(output.length() >= 6 && output.charAt(5) == '-'){
            output.replace(5, 6, "");
        }
        return output.toString();
    }

    public static String formatNumber(String input){
        if(isNullOrEmpty(input)){
            return "-";
        }
        // Strips all whitespace and dashes, then turns a leading 0 into 92 and drops a leading +:
        // +92 300-1234567 gives 923001234567.
        input = input.replaceAll("\\s+", "");
        input = input.replaceAll("-", "");
        if(input.isEmpty()){
            return "-";
        }
        StringBuilder output = new StringBuilder(input);
        if(output.charAt(0) == '0'){
            output.replace(0, 1, "92");
        }else if(output.charAt(0) == '+'){
            output.replace(0, 1, "");
        }
        return output.toString();
    }

    /**
     * Left-pads with spaces to desiredLength and upper-cases; input at or above desiredLength is
     * cut to desiredLength.
     */
    public static String padString(String input, int desiredLength){
        int paddingLength = desiredLength - input.length();
        if(paddingLength > 0){
            StringBuilder paddingString = new StringBuilder();
            for(int i=0; i<paddingLength; i++){
                paddingString.append(" ");
            }
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            return paddingString + input.toUpperCase(Locale.ROOT);
        }
        return input.toUpperCase(Locale.ROOT).substring(0, desiredLength);
    }

    public static String createCode(String input){
        // Upper-cases with the default locale, unlike padString; "  dry goods " gives DRY_GOODS.
        return input.trim().toUpperCase().replaceAll("\\s+", "_");
    }

    public static String[] getArrayFromCommaSeparatedString(String input){
        if(!isNullOrEmpty(input)){
            // Whitespace around commas is swallowed, but not at the ends of the whole string: " a
            // , b" gives [" a", "b"].
            return input.split("\\s*,\\s*");
        }
        return new String[0];
    }
    public static Set<Long> getLongSetFromCommaSeparatedString(String input){
        if(!isNullOrEmpty(input)){
            // Unlike strToLong, a non-numeric token throws NumberFormatException; duplicate values
            // collapse into one.
            return Arrays.stream(input.split("\\s*,\\s*")).map(s ->{return Long.parseLong(s);}).collect(Collectors.toSet());
        }
        return new HashSet<>();
    }

    public static Long[] stringArrayToLongArray(String[] inputArray){
        if(inputArray != null) {
            Long[] output = new Long[inputArray.length];

            for(int i = 0; i < inputArray.length; i++) {
                // Entries that do not parse become 0.
                output[i] = strToLong(inputArray[i]);
            }
            return output;
        }

        return new Long[]{};
    }

    public static String encodeEmail(String email){
        int length = email.length();
        if (length == 0) {
            return "";
        }
        final String marker = "*";
        int startRepeat = 3;
        int endRepeat = 3;
        StringBuilder encodedEmailBuilder = new StringBuilder(email);
        int i = startRepeat -1;
        while (i < length - endRepeat - startRepeat){
            // Inserting and then deleting the shifted original keeps the length the same.
            encodedEmailBuilder.insert(i, marker);
            encodedEmailBuilder.deleteCharAt(i+1);
            i++;
        }
        return encodedEmailBuilder.toString();
    }

    /**
     * Joins without spaces; null gives an empty string.
     */
    public static String getCommaSeparatedString(List<Long> input){
        StringBuilder commaSeparatedString = new StringBuilder();
        if(input != null){
            for(int i=0; i<input.size(); i++){
                if(i < input.size() - 1){
                    commaSeparatedString.append(input.get(i)+",");
                }else{
                    commaSeparatedString.append(input.get(i));
                }
            }
        }
        return commaSeparatedString.toString();
    }

    public static String getCommaSeparatedString(Set<Long> input){
        if(input != null){
            // The output follows the set's iteration order.
            return getCommaSeparatedString(new ArrayList<>(input));
        }
        return "";
    }

    public static boolean isNullEmptyOrZero(String input){
        // A non-numeric value throws NumberFormatException; 0 and 000 both count as zero.
        return input == null || input.isEmpty() || Long.parseLong(input) == 0l;
    }

    public static Set<String> getSetFromCommaSeparatedString(String input){
        // Null or empty input gives an empty set, and duplicates collapse.
        String[] strArrayItems = getArrayFromCommaSeparatedString(input);
        Set<String> strSetItems = new HashSet<>();
        if(strArrayItems != null){
            strSetItems = new HashSet<>(Arrays.asList(strArrayItems));
        }
        return strSetItems;
    }

    public static boolean isValidEmail(String email) {
        if(isNullOrEmpty(email)){
            return false;
        }
        // Regular expression to validate email address
        String emailRegex = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

        // Compile the regex pattern
        Pattern pattern = Pattern.compile(emailRegex);

        // Match the email address against the regex pattern
        return pattern.matcher(email).matches();
    }

    public static boolean containsIgnoreCase(CharSequence str, CharSequence searchStr) {
        if(str != null && searchStr != null) {
            int len = searchStr.length();
            // An empty search string matches at index 0 and gives true. A search longer than str
            // makes max negative and gives false, and a null on either side also gives false.
            int max = str.length() - len;

            for(int i = 0; i <= max; ++i) {
                if(regionMatches(str, true, i, searchStr, 0, len)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean regionMatches(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length) {
        // Two Strings go to String.regionMatches; other CharSequences are compared char by char
        // below.
        if(cs instanceof String && substring instanceof String) {
            return ((String)cs).regionMatches(ignoreCase, thisStart, (String)substring, start, length);
        } else {
            int index1 = thisStart;
            int index2 = start;
            int tmpLen = length;
            int srcLen = cs.length() - thisStart;
            int otherLen = substring.length() - start;
            // Negative offsets or length, or a range that runs past either sequence, give false.
            if(thisStart >= 0 && start >= 0 && length >= 0) {
                if(srcLen >= length && otherLen >= length) {
                    while(tmpLen-- > 0) {
                        char c1 = cs.charAt(index1++);
                        char c2 = substring.charAt(index2++);
                        if(c1 != c2) {
                            if(!ignoreCase) {
                                return false;
                            }

                            // Two chars match if either their upper-case or their lower-case forms
                            // agree.
                            if(Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                                return false;
                            }
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }
}

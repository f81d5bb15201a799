/*
 * Replaces each ASCII digit 0–9 in a string with the Persian digit of the same value and leaves
 * every other character as it is; the other methods only build the string first and pass it to
 * formatText.
 */
package com.galsatia.cafeinstagram.utils;

import java.util.Locale;

/** Shows digits as Persian digits. */
public class NumberFormatter {
    public static String formatText(String text) {
        StringBuilder persian = new StringBuilder(text);
        for (int i = 0; i < persian.length(); i++) {
            char c = persian.charAt(i);
            if (c >= '0' && c <= '9') {
                // Offsets from the Persian zero, so '7' becomes the seventh code point after ۰,
                // which is ۷.
                persian.setCharAt(i, (char) ('۰' + c - '0'));
            }
        }
        return persian.toString();
    }

    public static String format(Object value) {
        return formatText(String.valueOf(value));
    }

    public static String formatPrice(String price) {
        return formatText(price);
    }

    /** Also groups thousands: 12345 gives ۱۲,۳۴۵. */
    public static String formatNumber(int number) {
        return formatText(String.format(Locale.US, "%,d", number));
    }
}

package com.zerog.common.java.lang;

public class StringUtil {
    /**
     * Replaces each character above 0x7F by a backslash, a "u" and its four hex digits; the
     * rest is kept as it is.
     */
    public static String convertToEscapedUnicode(String value) {
        // A null value throws NullPointerException here.
        StringBuffer result = new StringBuffer(value.length());

        for(int i = 0; i < value.length(); ++i) {
            char current = value.charAt(i);
            if (current > 0x7F) {
                String hex = Integer.toHexString(current);
                result.append("\\u");
                // Pads the hex to four digits: 0xE9 gives "e9", written as 00e9. A char never
                // exceeds 0xFFFF, so four always suffice.
                for(int j = hex.length(); j < 4; ++j) {
                    result.append('0');
                }
                result.append(hex);
            } else {
                result.append(current);
            }
        }

        return result.toString();
    }
}

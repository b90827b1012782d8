package com.zerog.ia.installer.util;

/**
 * A label whose mnemonic is marked by a '&' before its letter, as in "&Next".
 */
public class MnemonicString {
    public static final char MARK = '&';

    private String text;
    private char mnemonic = 0;

    public MnemonicString(String marked) {
        // Only the first '&' counts: "A&B&C" gives "AB&C" with mnemonic 'B'. A null label throws
        // NullPointerException.
        int at = marked.indexOf(MARK);
        // A trailing '&' marks nothing and is kept: "Save&" stays as written, mnemonic 0.
        if (at >= 0 && at + 1 < marked.length()) {
            mnemonic = marked.charAt(at + 1);
            text = marked.substring(0, at) + marked.substring(at + 1);
        } else {
            text = marked;
        }
    }

    /**
     * The label without the mark.
     */
    public String toString() {
        return text;
    }

    /**
     * The marked letter, or 0 when the label has no mark.
     */
    public char getMnemonicChar() {
        return mnemonic;
    }
}

/*
 * Rewrites text so that each surrogate pair (a character outside the Basic Multilingual Plane,
 * such as most emoji) becomes the literal 'Ax' followed by its decimal code point. Every other
 * character is kept unchanged, and the result is logged and returned.
 */
package com.app.bbq.saathi.utilityPackage;

import android.util.Log;

public class EmojiEncoding {
    public static String escapeJavaString(String st) {
        Boolean expectHigh = true;
        StringBuilder sb = new StringBuilder();

        Boolean expectHighCurrent = expectHigh;
        int firstHigh = 0;
        try {

            for (int i = 0; i < st.length(); i++) {
                char c = st.charAt(i);

                if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || Character.isWhitespace(c)) {
                    sb.append(c);
                    continue;
                }

                String.valueOf(c);

                // Halves are paired only by alternation, not by Character.isHighSurrogate. For
                // U+1F600, the pair 0xD83D, 0xDE00 gives 'Ax128512'.
                if (Character.isSurrogate(c)) {

                    String unicodeHex = Integer.toHexString(c);
                    if (expectHighCurrent) {
// first half of a surrogate pair, just save
                        expectHighCurrent = false;
                        firstHigh = Integer.parseInt(unicodeHex, 16);
                    } else {
// second half, combine into a code point and reset
                        int secondLow = Integer.parseInt(unicodeHex, 16);
                        sb.append("A" + "x" + Character.toCodePoint(Character.toChars(firstHigh)[0], Character.toChars(secondLow)[0]));
                        expectHighCurrent = expectHigh;
                    }
                } else {
                    sb.append(c);
                }


            }
            Log.i(EmojiEncoding.class.getSimpleName(), sb.toString());

        } catch (Exception e) {
            // A null argument throws inside the try block, so the method returns an empty string.
            e.printStackTrace();

        }
        return sb.toString();
    }



}

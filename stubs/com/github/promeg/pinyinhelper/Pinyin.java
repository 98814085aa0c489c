// Stand-in for TinyPinyin, which isn't served: Chinese characters to upper-case pinyin through android.icu.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public final class Pinyin {

    private static Transliterator toLatin;

    private Pinyin() {
    }

    /** Each Chinese character becomes its pinyin in upper case, others stay as they are; all joined by the separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            int codePoint = str.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            if (i > 0) {
                out.append(separator);
            }
            // Any Han-script code point is transliterated here, one character at a time through
            // ICU. TinyPinyin only converts characters from its own table in the basic CJK block,
            // and it can use dictionaries for multi-character words, so rare characters and
            // polyphones may come out differently.
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                out.append(latin(character));
            } else {
                out.append(character);
            }
            i += Character.charCount(codePoint);
        }
        return out.toString();
    }

    private static synchronized String latin(String character) {
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        }
        return toLatin.transliterate(character);
    }
}

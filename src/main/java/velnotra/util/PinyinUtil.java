/*
 * Converts Chinese text to plain lower-case Latin letters with ICU transliteration.
 */
package velnotra.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音
 */
public class PinyinUtil {

    /**
     * Created on first use and then reused; because toPinyin is synchronized, both the creation
     * and the shared instance are guarded.
     */
    private static Transliterator toLatin;

    /**
     * Pinyin without tones or spaces in lower case, e.g. "北京" → "beijing"; other characters
     * stay as they are. null gives "".
     */
    public static synchronized String toPinyin(String text) {
        if (text == null)
            return "";
        if (toLatin == null)
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return toLatin.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}

package com.quadevan.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母
 */
public class PinyinUtil {

    /**
     * The upper-case first letter of the name's pinyin (or of the name itself), "#" for anything else.
     */
    public static String getTerm(String name) {
        String str = name == null ? "" : name.trim();
        if (str.length() == 0) {
            return "#";
        }
        char c = str.charAt(0);
        // pinyin4j returns null for characters that are not Chinese, so the character itself is
        // used, e.g. "abc" gives "A". For a character with several readings, the first is taken.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        String term = pinyin != null && pinyin.length > 0 ? pinyin[0].substring(0, 1) : String.valueOf(c);
        term = term.toUpperCase();
        // Digits, symbols and letters outside A-Z all fall into "#".
        return term.matches("[A-Z]") ? term : "#";
    }
}

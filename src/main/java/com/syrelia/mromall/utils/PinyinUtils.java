package com.syrelia.mromall.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text (pinyin4j): the full pinyin for sorting by letter, and the initials for
 * matching a search. Characters that are not Chinese are kept as they are.
 */
public class PinyinUtils {

    /**
     * Full pinyin in lower case without tones, e.g. "北京" gives "beijing".
     */
    public static String getPingYin(String inputString) {
        // A null input gives an empty string rather than throwing.
        if (inputString == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        try {
            // Only the two ends are trimmed; inner spaces stay, e.g. " 北 京" gives "bei jing".
            for (char c : inputString.trim().toCharArray()) {
                // Only characters from U+4E00 to U+9FA5 are looked up; every other character,
                // including digits and letters, is copied unchanged.
                String[] pinyins = Character.toString(c).matches("[\\u4E00-\\u9FA5]+")
                        ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
                if (pinyins != null && pinyins.length > 0) {
                    // A character with several readings takes the first one pinyin4j lists.
                    output.append(pinyins[0]);
                } else {
                    output.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If the format is refused, the pinyin built so far is returned.
            e.printStackTrace();
        }
        return output.toString();
    }

    /**
     * The first letter of each character's pinyin, e.g. "北京" gives "bj".
     */
    public static String converterToFirstSpell(String chines) {
        if (chines == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        try {
            // Unlike getPingYin, the input is not trimmed here.
            for (char c : chines.toCharArray()) {
                // Every character above 128 is looked up; pinyin4j gives null for those that are
                // not Chinese, and they are copied unchanged.
                String[] pinyins = c > 128 ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
                // The empty-reading check keeps charAt(0) from throwing.
                if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                    output.append(pinyins[0].charAt(0));
                } else {
                    output.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output.toString();
    }
}

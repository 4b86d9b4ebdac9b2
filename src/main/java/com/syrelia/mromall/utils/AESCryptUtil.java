/*
 * Static helpers that encrypt and decrypt UTF-8 text with AES in CBC or ECB mode and PKCS5
 * padding, passing ciphertext around as Base64 text. The class also formats numbers to two
 * decimals, scales a value by 0.97, parses dates and counts the days between a date and today.
 * Each encrypt method's output is reversed by the matching decrypt method given the same key
 * string, and for CBC the same IV. No state is shared, because every call builds its own Cipher or
 * formatter. isNumeric feeds formatToNumber, and main chains stringToDate into getDayString.
 */
package com.syrelia.mromall.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Base64Decoder;
import unnamed.Base64Encoder;
import unnamed.QuantityUtils;

/**
 * AES加密工具类
 */
public class AESCryptUtil {

    /**
     * Transformation strings for Cipher.getInstance: CBC needs a 16-byte IV at init and ECB takes
     * none. PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of text encrypt to 16 bytes and 16
     * bytes encrypt to 32.
     */
    public static final String cipherModeCBC = "AES/CBC/PKCS5Padding";

    public static final String cipherModeECB = "AES/ECB/PKCS5Padding";

    /**
     * Used for the text and also for the key and IV bytes, so the key's byte count, not its
     * character count, must be 16, 24 or 32 for AES init to accept it.
     */
    public static final String charsetName = "UTF-8";

    //乘以0.97后保留两位小数
    public static double culeNum(double total) {
        double total1 = QuantityUtils.multiply(total,1);
        double total2 = QuantityUtils.multiply(total1,(double)0.97);
        System.out.println(total+"计算当前double="+total1+","+total2);
        return QuantityUtils.round(total2,2);
    }


    /**
     * Reverses encryptCBC by decoding the Base64 text, decrypting with the key and IV bytes and
     * stripping the padding. Any failure is printed and turned into a null return, including a
     * wrong key, a wrong IV length, corrupted input or a null argument.
     */
    public static String decryptCBC(String data, String aesKey, String iv) {
        try {
            byte[] contentBytes = new Base64Decoder().decode(data);
            byte[] keyBytes = aesKey.getBytes(charsetName);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            // The IV's UTF-8 bytes must be exactly 16, or init throws
            // InvalidAlgorithmParameterException.
            byte[] ivBytes = iv.getBytes(charsetName);
            IvParameterSpec spec = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance(cipherModeCBC);
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            byte[] resultBytes = cipher.doFinal(contentBytes);
            String result = new String(resultBytes, charsetName);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike decryptCBC, this lets every exception reach the caller instead of returning null. It
     * uses no IV, so identical 16-byte plaintext blocks under one key give identical ciphertext
     * blocks.
     */
    public static String decryptECB(String data, String aesKey) throws Exception{
            byte[] contentBytes = new Base64Decoder().decode(data);
            byte[] keyBytes = aesKey.getBytes(charsetName);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance(cipherModeECB);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] resultBytes = cipher.doFinal(contentBytes);
            String result = new String(resultBytes, charsetName);
            return result;
    }


    /**
     * Encrypts UTF-8 text and returns the ciphertext as Base64. Only the checked exceptions listed
     * below are caught and give null; unchecked ones propagate, such as the NullPointerException
     * from a null argument.
     */
    public static String encryptCBC(String content, String aesKey, String iv) {
        try {
            byte[] contentBytes = content.getBytes(charsetName);
            byte[] keyBytes = aesKey.getBytes(charsetName);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = iv.getBytes(charsetName);
            IvParameterSpec spec = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance(cipherModeCBC);
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);
            byte[] encoded = cipher.doFinal(contentBytes);

            String base64 = new Base64Encoder().encode(encoded);

            return base64;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        // Reached only after one of the catch blocks above.
        return null;
    }

    //key: 默认密匙
    public static String encryptECB(String content) {
        // Delegates with a fixed built-in 16-character key, so the output equals
        // encryptECB(content, thatKey), and decryptECB with that same key reverses it.
        return  encryptECB(content,"1234567890123456");
    }

    /**
     * Works like encryptCBC without an IV, so equal inputs under the same key always give equal
     * Base64 output.
     */
    public static String encryptECB(String content, String aesKey) {
        try {
            byte[] contentBytes = content.getBytes(charsetName);
            byte[] keyBytes = aesKey.getBytes(charsetName);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance(cipherModeECB);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encoded = cipher.doFinal(contentBytes);

            String base64 = new Base64Encoder().encode(encoded);

            return base64;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 数字格式化
     * @param bigDecimal
     * @return
     */
    public static String formatToNumber(BigDecimal bigDecimal) {
        // "#.00" drops the integer zero, so values strictly between -1 and 1 need the branches
        // below; for example, 0.5 would format as ".50". DecimalFormat rounds with its default
        // HALF_EVEN mode.
        DecimalFormat df = new DecimalFormat("#.00");

        // A null argument throws here at compareTo.
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
            return "0.00";
        } else if (bigDecimal.compareTo(BigDecimal.ZERO) > 0 && bigDecimal.compareTo(new BigDecimal(1)) < 0) {
            // Adds back the missing zero: 0.5 becomes "0" + ".50" = "0.50".
            return "0" + df.format(bigDecimal).toString();
        } else if (bigDecimal.compareTo(BigDecimal.ZERO) < 0 && bigDecimal.compareTo(new BigDecimal(-1)) > 0) {

            // For -0.5, "#.00" would give "-.50" and prefixing could not fix the sign position, so
            // the "0.00" pattern yields "-0.50" directly.
            DecimalFormat df1 = new DecimalFormat("0.00");
            String s = df1.format(bigDecimal);
            return s;
        } else {
            // Covers magnitudes of 1 or more: 12.3 gives "12.30" and -1 gives "-1.00".
            return df.format(bigDecimal).toString();
        }
    }
    //将字符串格式化为两位小数,不是数字时返回0.00
    public static String isNumeric(String str) {
        BigDecimal bigDecimal;
        try {
             // Any parse failure lands in the catch. A string such as "1e2" parses to 100 and
             // comes back as "100.00".
             bigDecimal = new BigDecimal(str);
        } catch (Exception e) {
            return "0.00";
        }
        return formatToNumber(bigDecimal);
    }

    /**
     * 计算给定日期与今天相差的天数
     * @param date 日期
     * @return 差值
     */
    public static int getDayString(Date date) {
        Calendar cd = Calendar.getInstance();
        TimeZone tz = cd.getTimeZone();
        // The raw offset excludes daylight saving, so during DST the local day boundary used here
        // is off by that amount.
        int offsetTime = tz.getRawOffset();//本地的时区偏移量
        //加上本地的时区偏移量后按天整除
        long today0时=(System.currentTimeMillis() + offsetTime)/(60*60*1000*24);
        // Both instants are shifted into local time before the integer division, so each becomes a
        // count of local days. For example, now at 22:00 and a date at 02:00 the next day are four
        // hours apart but differ by 1. The result is positive for future dates and negative for
        // past ones, and a null date throws here.
        long date0时=((date.getTime() + offsetTime)/(60*60*1000*24));
        return (int) (date0时 - today0时);//获取天数相差
    }

    /**
     * Manual check that prints the day difference between a fixed timestamp and now. If parsing
     * failed, the null date would make getDayString throw.
     */
    public static void main(String[] args) {
        Date date = stringToDate("2021-03-08 12:12:00", "yyyy-MM-dd HH:mm:ss");
        int dayString = getDayString(date);
        System.out.println("测试时间间隔==="+dayString);
    }

    /**
     * A new SimpleDateFormat on each call keeps the formatter, which is not thread-safe, unshared.
     * After printing the error it returns null when the text cannot be parsed, so callers must
     * check the result before using it.
     */
    public static Date stringToDate(String dateStr, String formatStr) {
        DateFormat sdf = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

}

/*
 * Static string helpers grouped around a few core checks: the empty, blank, equality, length and
 * phone tests forward to isEmpty, isBlank, isEqual, isLengthInRange and isMobileNumber under
 * several names. The two digests share one routine that hashes the UTF-8 bytes and writes them as
 * lowercase hex.
 */
package com.velnotra.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * <b>字符串工具类</b>
 * <p/>
 * 判空、比较、长度检查、手机号码检查以及签名和密码摘要。
 */
public class StringUtils {

    /** 11位手机号码，以1开头 */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * Limit on the trimmed nickname length, counted in UTF-16 characters.
     */
    private static final int NICKNAME_MAX_LENGTH = 16;

    /**
     * null or "" only; whitespace counts as text here.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * null, "" or whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean hasText(String str) {
        return isNotBlank(str);
    }

    public static boolean hasValue(String str) {
        return isNotBlank(str);
    }

    /**
     * A stored token or id is usable: not blank and not the text "null" that a JSON null turns
     * into.
     */
    public static boolean isValid(String str) {
        // Example: " NULL " is rejected after trimming, while nullx passes.
        return isNotBlank(str) && !"null".equalsIgnoreCase(str.trim());
    }

    /**
     * Digits only, at least one.
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts digits of other scripts, such as full-width ones, but
            // rejects signs and decimal points, so -1 and 1.5 are false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two nulls are equal; null and a text are not.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsAny(String str, String... candidates) {
        // A null str matches a null candidate; a null array matches nothing.
        if (candidates == null) {
            return false;
        }
        for (String candidate : candidates) {
            if (isEqual(str, candidate)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyBlank(String... strs) {
        // Passing no strings at all returns true.
        if (strs == null || strs.length == 0) {
            return true;
        }
        for (String str : strs) {
            if (isBlank(str)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllNotEmpty(String[] strs) {
        // An empty array gives false; strings of only spaces pass, because only isEmpty is
        // checked.
        if (strs == null || strs.length == 0) {
            return false;
        }
        for (String str : strs) {
            if (isEmpty(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * min and max are both allowed lengths; null is never in range.
     */
    public static boolean isLengthInRange(String str, int min, int max) {
        if (str == null) {
            return false;
        }
        int length = str.length();
        // Both ends are inclusive: abc is in range for 3 to 5, and length counts UTF-16 units.
        return length >= min && length <= max;
    }

    public static boolean isLengthBetween(String str, int min, int max) {
        return isLengthInRange(str, min, max);
    }

    public static boolean isMobileNumber(String str) {
        // The pattern needs exactly eleven digits with a leading 1, with no spaces and no country
        // code.
        return str != null && MOBILE_PATTERN.matcher(str).matches();
    }

    public static boolean isValidPhone(String str) {
        return isMobileNumber(str);
    }

    /**
     * 去掉所有空白字符
     */
    public static String removeSpaces(String str) {
        if (str == null) {
            return null;
        }
        // By default \s covers only ASCII whitespace, so a full-width space survives.
        return str.replaceAll("\\s+", "");
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Cuts the text to at most length characters.
     */
    public static String truncate(String str, int length) {
        // A negative length makes substring throw StringIndexOutOfBoundsException.
        if (str == null || str.length() <= length) {
            return str;
        }
        return str.substring(0, length);
    }

    public static String sizedText(String str, int length) {
        return truncate(str, length);
    }

    /**
     * 检查昵称
     *
     * @return 错误提示，昵称可用时返回null
     */
    public static String checkNickname(String nickname) {
        if (isBlank(nickname)) {
            return "请输入昵称！";
        }
        // Spaces at either end don't count: 16 characters plus padding pass, and 17 characters
        // fail.
        if (nickname.trim().length() > NICKNAME_MAX_LENGTH) {
            return "昵称不能超过" + NICKNAME_MAX_LENGTH + "个字！";
        }
        return null;
    }

    /**
     * An absolute file path that does not end in a separator.
     */
    public static boolean isValidPath(String path) {
        // With / as the separator, /sdcard/a passes, while /sdcard/, / and a/b fail.
        return isNotBlank(path) && path.startsWith(File.separator) && !path.endsWith(File.separator);
    }

    /**
     * 签名摘要：UTF-8文本的SHA-1，小写十六进制
     */
    public static String hash(String text) {
        return digest("SHA-1", text);
    }

    /**
     * 密码摘要：UTF-8文本的MD5，小写十六进制
     */
    public static String encryptPassword(String password) {
        return digest("MD5", password);
    }

    private static String digest(String algorithm, String text) {
        // Null input gives null rather than the digest of an empty text.
        if (text == null) {
            return null;
        }
        try {
            // SHA-1 gives 20 bytes and 40 hex characters; MD5 gives 16 bytes and 32.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask drops the sign bits that the shift carries in, so byte -1 (0xff) prints
                // as ff. forDigit yields lowercase letters and keeps the leading zero of each
                // byte.
                builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both exceptions are wrapped as unchecked because every Java platform must support
            // MD5, SHA-1 and UTF-8.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

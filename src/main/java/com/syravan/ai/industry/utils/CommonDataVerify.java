/*
 * Static checks on user-entered text such as colors, phone numbers, email, nicknames, accounts and
 * passwords; every check returns false for null or empty input and compiles its regular expression
 * anew on each call.
 */
package com.syravan.ai.industry.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonDataVerify {
    public static boolean isColor(String src) {
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        // With the ^ and $ anchors, find() acts as a whole-string match: #1A2b3C passes, while
        // #FFF and 1A2B3C fail.
        Pattern p = Pattern.compile("^#[0-9a-fA-F]{6}$");
        Matcher res = p.matcher(src);
        return res.find();
    }

    public static boolean isMobilePhoneNo(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Accepts exactly 11 digits, where the first is 1 and the second is 3, 4, 5, 7 or 8.
        Pattern p = Pattern.compile("^1[34578]{1}[0-9]{9}$");
        Matcher m = p.matcher(phoneNumber);
        return m.find();
    }

    public static boolean isEmail(String strEmail) {
        if (TextUtils.isEmpty(strEmail)) {
            return false;
        }
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        // matches() requires the whole string to fit, so any text around an address makes it fail.
        return m.matches();
    }

    public static boolean isChineseText(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Here \w covers only ASCII letters, digits and underscore, so a single run of the listed
        // CJK ranges must sit between optional ASCII word characters: ab中文1 passes, while 中a中
        // fails because it has two separate runs.
        String strExpression = "\\w*[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+\\w*";
        Pattern patternTitle = Pattern.compile(strExpression);
        Matcher matcherTitle = patternTitle.matcher(str);
        return matcherTitle.matches();
    }

    public static boolean isNickName(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Allows ASCII letters, digits, underscore and the same CJK ranges, in any order.
        String strExpression = "[0-9a-zA-Z_\\u4E00-\\u9FA5\\uF900-\\uFA2D]+";
        Pattern patternTitle = Pattern.compile(strExpression);
        Matcher matcherTitle = patternTitle.matcher(str);
        return matcherTitle.matches();
    }

    public static boolean isNumember(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only ASCII digits are allowed, so signs, spaces and decimal points fail.
        String strExpression = "[0-9]+";
        Pattern patternTitle = Pattern.compile(strExpression);
        Matcher matcherTitle = patternTitle.matcher(str);
        return matcherTitle.matches();
    }

    public static boolean isAccountText(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Needs at least three characters, starting and ending with a lowercase letter or digit;
        // an uppercase letter anywhere fails.
        String strExpression = "^([0-9a-z]{1}[0-9a-z-_]+[0-9a-z]{1})$";
        Pattern patternTitle = Pattern.compile(strExpression);
        Matcher matcherTitle = patternTitle.matcher(str);
        return matcherTitle.matches();
    }

    public static boolean isPasswordText(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Needs two or more ASCII letters or digits; any symbol or space fails.
        String strExpression = "^([0-9a-zA-Z]{1}[0-9a-zA-Z]+)$";
        Pattern patternTitle = Pattern.compile(strExpression);
        Matcher matcherTitle = patternTitle.matcher(str);
        return matcherTitle.matches();
    }

    /**
     * 判断字符串中是否存在空格
     */
    public static boolean isBlankSpace(String str){
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Removing spaces changes the string only if one was present; only the ASCII space counts,
        // not tabs or other whitespace.
        return !str.replace(" ","").equals(str);
    }
}

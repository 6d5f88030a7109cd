/*
 * Treats null and zero-length strings as empty; a string of spaces is not empty.
 */
package com.gamesdk.baselibs.utils;

public class StringVerifyUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

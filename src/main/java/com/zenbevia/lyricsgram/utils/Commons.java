/*
 * Three distinct request-code ints, static but not final, so callers could reassign them.
 */
package com.zenbevia.lyricsgram.utils;

public class Commons {
    public static int REQUEST_CODE_GALLERY = 10;
    public static int REQUEST_CODE_CAMERA = 11;
    public static int REQUEST_CODE_SHARE = 12;
}

/*
 * Callback interface with three no-argument getters that each return a String.
 */
package com.zenbevia.lyricsgram.utils;

public interface ShareListener {
    String getBodyShared();

    String getImageShared();

    String getSubjectShared();
}

/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.zenbevia.lyricsgram.utils;

public interface KeyboardListener {
    void keyBackAction();
}

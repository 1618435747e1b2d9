package com.zenbevia.lyricsgram;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

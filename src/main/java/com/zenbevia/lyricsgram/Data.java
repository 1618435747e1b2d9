/*
 * Holds one eagerly created instance, reachable only through getInstance.
 */
package com.zenbevia.lyricsgram;

/**
 * The app's data, one instance for the whole process.
 */
public class Data {

	private static final Data instance = new Data();

	private Data() {
	}

	public static Data getInstance() {
		return instance;
	}
}

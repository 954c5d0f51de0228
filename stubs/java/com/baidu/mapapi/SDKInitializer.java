package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer, which no registry serves. The map's place search
 * stand-in needs no setup, so this does nothing.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}

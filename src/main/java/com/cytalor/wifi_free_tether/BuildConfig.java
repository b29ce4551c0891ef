package com.cytalor.wifi_free_tether;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}

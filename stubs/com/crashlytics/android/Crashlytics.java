package com.crashlytics.android;

/** Stand-in for Fabric's Crashlytics kit: it reports nothing. */
public class Crashlytics {
}

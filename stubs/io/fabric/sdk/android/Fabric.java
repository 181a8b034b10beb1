package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric, a crash-reporting service that no registry here serves: it starts no kit. */
public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}

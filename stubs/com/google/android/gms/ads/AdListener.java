package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad listener: the stand-in ads call none of it. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}

// Stand-in for Google's mobile ads, which no registry here serves; no ad network behind it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

// Stand-in for the ads SDK's AdListener (no registry here serves that SDK): the callbacks that
// the screens override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

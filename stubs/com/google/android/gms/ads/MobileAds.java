// Stand-in for the ads SDK's MobileAds (no registry here serves that SDK): there is no ad network
// to set up, so initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}

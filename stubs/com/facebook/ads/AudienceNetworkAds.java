// Stand-in for Audience Network's AudienceNetworkAds: starting the SDK does nothing here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

// Stand-in for Audience Network's Ad (not served here; an ad service is not rebuilt).
package com.facebook.ads;

public interface Ad {
}

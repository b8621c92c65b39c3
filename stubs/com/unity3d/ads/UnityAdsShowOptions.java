// Stand-in for the Unity Ads SDK's UnityAdsShowOptions: no options are set.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}

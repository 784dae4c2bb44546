/*
 * Stand-in for MoPub's interstitial ad (ads are not rebuilt here): it shows nothing.
 * See README.md.
 */
package com.mopub.mobileads;

public class MoPubInterstitial {

    public void destroy() {
    }
}

// Stand-in for the ad service library (com.google.ads): the common type of its ads.
package com.google.ads;

/**
 * Marks an ad (a banner or an interstitial); listeners receive it as the source of a callback.
 */
public interface Ad {
}

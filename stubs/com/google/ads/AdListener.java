// Stand-in for the ad service library (com.google.ads): the callbacks of an ad.
package com.google.ads;

/**
 * Told what happens to an ad. The stand-in ads only ever call onFailedToReceiveAd.
 */
public interface AdListener {
	void onReceiveAd(Ad ad);
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);
	void onPresentScreen(Ad ad);
	void onDismissScreen(Ad ad);
	void onLeaveApplication(Ad ad);
}

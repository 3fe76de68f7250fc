// Stand-in for the nGage SDK's interstitial listener: the real SDK is not to be had here.
package com.tinidream.ngage;

public interface nGageInterstitialListener {
	void nGageInterstitial(boolean displayed, String errorCode);
}

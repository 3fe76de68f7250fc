// Stand-in for the nGage ad and rewards SDK, which is not to be had here. There is no ad network:
// each call is logged (tag "nGage"), no ad is ever displayed and no reward is ever owed.
package com.tinidream.ngage;

import android.app.Activity;
import android.util.Log;

public class nGage {
	private static nGage instance;
	private nGageListener rewardListener;
	private nGageInterstitialListener interstitialListener;

	public static nGage getInstance() {
		if (instance == null) {
			instance = new nGage();
		}
		return instance;
	}

	private static void log(String text) {
		Log.i("nGage", text);
	}

	public void onCreate(Activity activity, String apiKey) {
		log("onCreate activity=" + activity + " apiKey=" + apiKey);
	}

	public void setRewardListener(nGageListener listener) {
		log("setRewardListener " + listener);
		rewardListener = listener;
	}

	public void setInterstitialListener(nGageInterstitialListener listener) {
		log("setInterstitialListener " + listener);
		interstitialListener = listener;
	}

	public void getPendingRewards() {
		log("getPendingRewards");
		if (rewardListener != null) {
			rewardListener.nGageReward(0, null);
		}
	}

	public void completeAction(String actionId) {
		log("completeAction " + actionId);
	}

	public void completeAction(String actionId, int collectedValue) {
		log("completeAction " + actionId + " " + collectedValue);
	}

	public void showAchievements() {
		log("showAchievements");
	}

	public void showInterstitial() {
		log("showInterstitial");
		noAd();
	}

	public void showIncentedInterstitial() {
		log("showIncentedInterstitial");
		noAd();
	}

	private void noAd() {
		if (interstitialListener != null) {
			interstitialListener.nGageInterstitial(false, "NO_AD_NETWORK");
		}
	}

	public void onDestroy() {
		log("onDestroy");
	}
}

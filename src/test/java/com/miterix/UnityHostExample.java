/*
 * Plays the game's part through one session: set the activity, initialize with a key, report
 * actions, show achievements and both interstitials, fetch rewards, show an alert, then destroy.
 * It asserts nothing. With the plug-in's log on and ShadowLog streamed to standard output, the run
 * prints each SDK call and each Unity message.
 */
package com.miterix;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The example: plays the Unity game's part, calling the plug-in as the game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		MiteRix plugin = MiteRix.getInstance();
		plugin.showLog(true);
		plugin.initializeNgage("example-api-key", UnityPlayer.currentActivity);
		plugin.completeAction("first_level");
		plugin.completeAction("coins", 25);
		plugin.showAchievements();
		plugin.showInterstitial();
		plugin.showIncentedInterstitial();
		plugin.getPendingRewards();
		plugin.showAdAlert("Reward", "You have a reward waiting.");
		plugin.nGageDestroy();
	}
}

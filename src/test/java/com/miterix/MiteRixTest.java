/*
 * Checks under Robolectric that the plug-in passes the game's calls to the nGage SDK and sends the
 * SDK's answers back to Unity, by reading the Android log. The SDK logs each call under tag
 * "nGage". UnityPlayer logs each message under "Unity" as object, method and message joined by
 * spaces. The plug-in's own log uses "UnityPlugin". Each test begins with initialize.
 */
package com.miterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MiteRixTest {
	private MiteRix plugin;

	@Before
	public void initialize() {
		plugin = MiteRix.getInstance();
		// The instance is shared, so the log is turned off here to keep "UnityPlugin" empty until
		// a test turns it on.
		plugin.showLog(false);
		plugin.initializeNgage("key", Robolectric.buildActivity(Activity.class).setup().get());
	}

	/**
	 * Robolectric clears ShadowLog between tests, so only this test's entries are returned, oldest
	 * first.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void interstitialsReachTheSdkAndTheirAnswersReachUnity() {
		plugin.showInterstitial();
		plugin.showIncentedInterstitial();
		assertTrue(logs("nGage").contains("showInterstitial"));
		assertTrue(logs("nGage").contains("showIncentedInterstitial"));
		String answer = "MiteRixManager nGageInterstitial {\"displayed\":false,\"errorCode\":\"NO_AD_NETWORK\"}";
		// Each interstitial gets the same answer: displayed false with NO_AD_NETWORK, sent to
		// MiteRixManager as JSON.
		assertEquals(List.of(answer, answer), logs("Unity"));
	}

	@Test
	public void onlyRewardsAboveZeroReachUnity() {
		plugin.getPendingRewards();
		// The test expects two asks, one from initializeNgage and one here. The SDK answers each
		// ask with a zero reward, and Unity never receives it.
		assertEquals(2, logs("nGage").stream().filter("getPendingRewards"::equals).count());
		plugin.nGageReward(0, "none");
		plugin.nGageReward(5, "token");
		assertEquals(List.of("MiteRixManager nGageReward {\"reward\":5,\"currency_claim_token\":\"token\"}"),
				logs("Unity"));
	}

	@Test
	public void actionsAchievementsAndDestroyReachTheSdk() {
		plugin.completeAction("level");
		plugin.completeAction("coins", 7);
		plugin.showAchievements();
		plugin.nGageDestroy();
		List<String> sdk = logs("nGage");
		// Only the last four entries are compared, because initialization logs its own SDK calls
		// first.
		assertEquals(List.of("completeAction level", "completeAction coins 7", "showAchievements", "onDestroy"),
				sdk.subList(sdk.size() - 4, sdk.size()));
	}

	@Test
	public void adAlertShowsTitleMessageAndDismiss() {
		plugin.showAdAlert("Title", "Message");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = Shadows.shadowOf(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("Title", ((TextView) shadow.getCustomTitleView()).getText().toString());
		assertEquals("Message", shadow.getMessage().toString());
		assertEquals("Dismiss", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void pluginLogIsWrittenOnlyWhileOn() {
		assertTrue(logs("UnityPlugin").isEmpty());
		plugin.showLog(true);
		plugin.showInterstitial();
		assertTrue(logs("UnityPlugin").contains("Unity callback sent. "));
	}

	@Test
	public void nullValueReachesUnityAsEmptyString() {
		plugin.UnitySendMessage("method", null);
		// The null becomes empty text, so the joined line ends with the separating space.
		assertEquals(List.of("MiteRixManager method "), logs("Unity"));
	}
}

// Stand-in for Unity's player, which is a whole engine and is not rebuilt here. It holds only
// what MiteRix looks up by reflection, and logs each message (tag "Unity") that Unity would get.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + " " + method + " " + message);
	}
}

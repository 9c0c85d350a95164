// Stand-in for Unity's UnityPlayer (engine jar, not available here): there is no Unity scene to
// receive messages, so UnitySendMessage does nothing.
package com.unity3d.player;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
	}
}

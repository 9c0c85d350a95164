/*
 * Relays a payment result to Unity as "resCode@resInfo" (e.g. 1 and "ok" give "1@ok"), sent to the
 * game object and method held by the activity, then closes that activity.
 */
package com.galrovel.android.sdk.pay.yeepay;

import com.unity3d.player.UnityPlayer;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

final class UnityPayCallback implements GalrovelPayCallback {

    final YeepPayForU3dActivity activity;

    UnityPayCallback(YeepPayForU3dActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void callback(int resCode, String resInfo) {
        String unityCallBackInfo = resCode+"@"+resInfo;
        UnityPlayer.UnitySendMessage(activity.gameObject,activity.function,unityCallBackInfo);
        activity.finish();
    }

}

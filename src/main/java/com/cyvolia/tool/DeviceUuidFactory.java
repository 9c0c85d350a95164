package com.cyvolia.tool;

import android.content.Context;
import android.provider.Settings;

import com.cyvolia.activity.Main;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device id sent at guest login: kept in Main's preferences ("SNS_Knight"/"device_id"); made
 * once from ANDROID_ID, or at random when there is none.
 */
public class DeviceUuidFactory {

	public static UUID uuid;

	public DeviceUuidFactory(Context context)
	{
		if (uuid == null) {
			String id = Main.getUUIDResult();
			if (id != null) {
				uuid = UUID.fromString(id);
			} else {
				String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID();
				Main.saveUUIDResult(uuid.toString());
			}
		}
	}
}

// Stand-in for the StartApp ad SDK: ads are not part of this build, so it starts nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	/**
	 * All arguments are ignored here; the real SDK initializes with these IDs.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}

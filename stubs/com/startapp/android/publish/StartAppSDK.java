// Stand-in for the StartApp ad SDK: reaches no network; logs its call.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK
{
	public static void init(Context context, String developerId, String appId, boolean returnAds)
	{
		Log.i("StartAppSDK", "init " + developerId + " " + appId);
	}
}

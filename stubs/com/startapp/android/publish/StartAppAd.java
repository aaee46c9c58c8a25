// Stand-in for the StartApp ad SDK's ad: reaches no network and shows no ad; logs each call.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState)
	{
		Log.i("StartAppAd", "showSplash");
	}

	public void showAd()
	{
		Log.i("StartAppAd", "showAd");
	}

	public void loadAd()
	{
		Log.i("StartAppAd", "loadAd");
	}

	public void onBackPressed()
	{
		Log.i("StartAppAd", "onBackPressed");
	}

	public void onPause()
	{
		Log.i("StartAppAd", "onPause");
	}

	public void onResume()
	{
		Log.i("StartAppAd", "onResume");
	}
}

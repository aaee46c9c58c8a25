/*
 * An Android activity that shows one of nineteen drawables named bg1 to bg19, lets the user step
 * through them, and can set the shown one as the system wallpaper. It also opens store pages and
 * shows StartApp interstitial ads at three points: on a repeating timer while not paused, after
 * stepping to an even index, and after a wallpaper is set. The lifecycle callbacks and
 * onBackPressed set the static paused flag and cancel the timer. onResume clears the flag and
 * reschedules the timer. A stored run counter opens a rate dialog every fifth launch.
 */
package josh.freewallpaps.checkemout.IndiaAirForce;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity
{	
ImageView backgroundView;

Timer adTimer;
final int ratePeriod = 2;
/**
 * The value is in seconds. It is multiplied by 1000 for the Timer, so the first ad tick comes 50 s
 * after scheduling and then repeats every 50 s.
 */
final int adPeriod = 50;
String developerId = "YOUR_DEVELOPER_ID";
String appId = "YOUR_APP_ID";
int runCount;
/**
 * The rate dialog appears when the stored run count is a multiple of this, for example on runs 5,
 * 10 and 15.
 */
int rateEvery = 5;
Context appContext;
/**
 * This is a 1-based index into bg1..bg19. peeps and burpeepoop wrap it within that range.
 */
int wallpaperIndex = 1;
/**
 * The timer's posted runnable reads this flag on the main thread when the runnable runs, not when
 * the tick fires.
 */
static boolean paused;
static Handler uiHandler;
private StartAppAd startAppAd = new StartAppAd(this);

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	appContext = this;
	
	paused = false;
	uiHandler = new Handler();
	StartAppSDK.init(this, developerId, appId, true);
	StartAppAd.showSplash(this, savedInstanceState);
	// onResume follows onCreate and schedules again. scheduleAdTimer cancels the earlier timer, so
	// only one stays active.
	scheduleAdTimer();
	
	setContentView(R.layout.activity_main);
	
	backgroundView = findViewById(R.id.bgpicprev);
	
	// getIdentifier returns 0 when no drawable of that name exists.
	final int resIdBackground = getDrawableId("bg" + wallpaperIndex);
	final Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), resIdBackground);
	backgroundView.setImageBitmap(bgBitmap);
	
	checkRatePrompt();
}
@Override
public void onBackPressed() 
{
	startAppAd.onBackPressed();
	paused = true;
	adTimer.cancel();
	super.onBackPressed();
}

void checkRatePrompt()
{
	runCount = incrementRunCount();
	// For example, run count 10 gives 10 % 5 == 0, so the dialog shows, while count 7 does not.
	if (runCount % rateEvery == 0)
		showRateDialog();
}

public void dlSomeMore(View v)
{
	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example Developer"));
	startActivity(browserIntent);
}

void showRateDialog()
{
	new AlertDialog.Builder(appContext).setTitle("Rate?").setMessage("Rate?")
	.setNegativeButton("NO Thanks", new DialogInterface.OnClickListener() 
	{
        public void onClick(DialogInterface dialog, int which) 
        {            
            dialog.cancel();
        }
	})
	.setPositiveButton("OK", new DialogInterface.OnClickListener() 
    {
        public void onClick(DialogInterface dialog, int which) 
        {
       	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appContext.getPackageName()));
       	 startActivity(browserIntent);
        }
     })
	.show();
}

@Override
public void onPause() {
    super.onPause();
    paused = true;
    adTimer.cancel();
    startAppAd.onPause();
}

@Override
public void onStop() { 
    super.onStop();
    paused = true;
    adTimer.cancel();
    startAppAd.onPause();
}

@Override
public void onResume() { 
    super.onResume(); 
    paused = false;
    scheduleAdTimer();
    startAppAd.onResume();
}

private int getDrawableId(String name) {
	return getResources().getIdentifier(name, "drawable", getPackageName());
}

/**
 * The decode and setBitmap run on a new thread. The toast and the ad show at once, without waiting
 * for the wallpaper to be applied.
 */
public void tits(View v)
{	
   Thread thread = new Thread()
    {
        @Override
        public void run() 
        {
    		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
    		final int resIdBackground = getDrawableId("bg" + wallpaperIndex);
    		final Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), resIdBackground);
    		try 
    		{
    			myWallpaperManager.setBitmap(bgBitmap);
    		} catch (IOException e) {}
        }
    };

	thread.start();  
	Toast.makeText(getApplicationContext(),"Setting...", Toast.LENGTH_LONG).show();
	showAdAndLoad();
}

void scheduleAdTimer()
{
	// A cancelled Timer cannot take new tasks, so a fresh Timer is created every time.
	if (adTimer != null)
		adTimer.cancel();
	adTimer = new Timer();
	adTimer.scheduleAtFixedRate(new TimerTask()
	{
			public void run()
			{
				try 
				{
					// TimerTask runs on the Timer's own thread. Posting to uiHandler moves the ad
					// calls onto the main thread.
					uiHandler.post(new Runnable() 
					{
			    	    public void run()
			    	    {
			    	    	if(!paused)
			    	    	{
				    	    	try 
				    	    	{
				    	    		startAppAd.showAd();
				    	    		startAppAd.loadAd();
				    			}
				    			catch (Exception e)
				    			{
				    				e.printStackTrace();
				    			}
			    	    	}
			    	    }					
					});
				} catch(Exception e){}
			}
	}, adPeriod * 1000, adPeriod * 1000);
}

void showAdAndLoad()
{
	startAppAd.showAd();
	startAppAd.loadAd();
}

public void peeps(View v) 
{
	wallpaperIndex--;
	// Stepping back from 1 gives 0, which wraps to 19.
	if(wallpaperIndex <= 0)
		wallpaperIndex = 19;

 	final int resIdBackground = getDrawableId("bg" + wallpaperIndex);
 	final Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), resIdBackground);
 	backgroundView.setImageBitmap(bgBitmap);
	// Ads follow only even indices. For example, stepping to 2 or 18 shows one, while wrapping to
	// 19 does not.
	if(wallpaperIndex % 2 == 0)
		showAdAndLoad();
}

int incrementRunCount() 
{
  // Private, per-activity preferences. commit writes synchronously, and the first call
  // stores and returns 1.
  final SharedPreferences prefs = getPreferences(MODE_PRIVATE);
  int counter = prefs.getInt("appruncount", 0) + 1;
  prefs.edit().putInt("appruncount", counter).commit();
  return counter;
}

public void burpeepoop(View v) 
{
    wallpaperIndex++;
	// Stepping forward from 19 gives 20, which wraps to 1. Index 1 is odd, so no ad follows.
	if(wallpaperIndex > 19)
		wallpaperIndex = 1;
	
 	final int resIdBackground = getDrawableId("bg" + wallpaperIndex);
 	final Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), resIdBackground);
 	backgroundView.setImageBitmap(bgBitmap);
	if(wallpaperIndex % 2 == 0)
		showAdAndLoad();
}
}

/*
 * Drives MainActivity under Robolectric by clicking views found by their text, then checks the
 * preview, the wallpaper manager, started intents, dialogs and timers. Pictures are told apart
 * only by their top-left pixel, so the assertions hold only while the bg drawables differ there.
 * Ad calls are seen as log lines under the StartAppAd tag from the stub ad class.
 */
package josh.freewallpaps.checkemout.IndiaAirForce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
	/**
	 * JUnit makes a new instance per test, so each test starts with its own resumed activity;
	 * tests needing other states reassign both fields.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();

	void click(String word)
	{
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first match and throws if no view shows the word.
		views.get(0).performClick();
	}

	static int colour(Bitmap bitmap)
	{
		// Top-left pixel as a packed ARGB int.
		return bitmap.getPixel(0, 0);
	}

	int colour(int drawableId)
	{
		return colour(BitmapFactory.decodeResource(activity.getResources(), drawableId));
	}

	int shown()
	{
		ImageView preview = activity.findViewById(R.id.bgpicprev);
		// Assumes the preview holds a BitmapDrawable; any other drawable fails the cast.
		return colour(((BitmapDrawable) preview.getDrawable()).getBitmap());
	}

	static boolean logged(String call)
	{
		boolean logged = ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(log -> log.msg.equals(call));
		// Clearing here means the next check sees only calls made after this one.
		ShadowLog.reset();
		return logged;
	}

	@Test
	public void launchShowsFirstWallpaper()
	{
		assertEquals(colour(R.drawable.bg1), shown());
	}

	@Test
	public void nextStepsForwardWithAnAdOnEvenIndexAndWraps()
	{
		click("Next");
		assertEquals(colour(R.drawable.bg2), shown());
		assertTrue(logged("showAd"));
		click("Next");
		assertEquals(colour(R.drawable.bg3), shown());
		assertFalse(logged("showAd"));
		// Two clicks already reached bg3; sixteen more (i = 3 to 18) reach bg19, and one more
		// wraps to bg1.
		for (int i = 3; i < 19; i++)
			click("Next");
		assertEquals(colour(R.drawable.bg19), shown());
		click("Next");
		assertEquals(colour(R.drawable.bg1), shown());
	}

	@Test
	public void prevWrapsToLastWithAnAdOnEvenIndex()
	{
		click("Prev");
		assertEquals(colour(R.drawable.bg19), shown());
		assertFalse(logged("showAd"));
		click("Prev");
		assertEquals(colour(R.drawable.bg18), shown());
		assertTrue(logged("showAd"));
	}

	@Test
	public void setPutsShownPictureIntoWallpaper() throws InterruptedException
	{
		click("Next");
		// Drops the showAd logged by Next, so the check below can only pass on Set's own call.
		ShadowLog.reset();
		click("Set");
		assertEquals("Setting...", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("showAd"));
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
		// Polls up to 100 times at 50 ms, about five seconds, until a system wallpaper bitmap
		// appears.
		for (int i = 0; i < 100 && shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++)
			Thread.sleep(50);
		assertEquals(colour(R.drawable.bg2), colour(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
	}

	@Test
	public void moreOpensDeveloperPage()
	{
		click("More");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Example Developer", intent.getDataString());
	}

	AlertDialog rateDialogOnFifthStart()
	{
		// The field made start 1; these four builds make starts 2 to 5, and checking before each
		// build proves no dialog came earlier.
		for (int run = 2; run <= 5; run++)
		{
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void rateDialogOnFifthStartOnlyAndOkOpensMarket()
	{
		rateDialogOnFifthStart().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work the click posted to the main thread before checking.
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=josh.freewallpaps.checkemout.IndiaAirForce",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateDialogNoThanksCloses()
	{
		AlertDialog dialog = rateDialogOnFifthStart();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	static void assertCancelled(Timer timer)
	{
		// Timer.schedule throws IllegalStateException once the timer is cancelled, which serves as
		// the test for cancellation.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { public void run() {} }, 1000));
	}

	@Test
	public void pauseAndBackCancelAdTimerAndResumeMakesNewOne()
	{
		// Stops after create so the timer made there can be captured before resume.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		Timer created = activity.adTimer;
		controller.start().resume();
		// Resume must have cancelled the timer from create.
		assertCancelled(created);
		Timer first = activity.adTimer;
		controller.pause();
		assertCancelled(first);
		controller.resume();
		// A fresh timer is needed because a cancelled one cannot be reused.
		assertNotSame(first, activity.adTimer);
		activity.onBackPressed();
		assertCancelled(activity.adTimer);
		// Back must also be forwarded to the ad.
		assertTrue(logged("onBackPressed"));
	}
}

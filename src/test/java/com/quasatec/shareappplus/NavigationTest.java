/*
 * Drives the main screen's navigation drawer, disclaimer and exit dialogs and the swipe detector
 * through Robolectric. Each tap is checked by the dialogs it shows or closes, the intents it
 * starts and the preferences it saves. Started intents are read back one at a time from the
 * activity's shadow, in the order they were started.
 */
package com.quasatec.shareappplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestSupport {
	/**
	 * Both the rate entry and the exit dialog's rate button open this page, and the share text
	 * must contain it.
	 */
	static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.quasatec.shareappplus";

	/** Taps an entry of a newly opened drawer. */
	Dialog openDrawerAndTap(Wh_MainActivity activity, int entry) {
		activity.findViewById(R.id.imagenbarrita).performClick();
		Dialog drawer = ShadowDialog.getLatestDialog();
		drawer.findViewById(entry).performClick();
		settle();
		return drawer;
	}

	static void assertStorePage(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE_PAGE, intent.getDataString());
	}

	@Test
	public void drawerOpensBySwipeAndRefreshesSharesAndRates() throws Exception {
		Wh_MainActivity activity = start();
		// The swipe starts right of the menu icon, which would take the touch itself.
		View bar = activity.findViewById(R.id.barleftside);
		// x lies two pixels right of the menu icon, and y lies halfway down the bar.
		float x = activity.findViewById(R.id.imagenbarrita).getRight() + 2, y = bar.getHeight() / 2;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Four moves of 40 pixels each, 10 ms apart, then a lift 200 pixels to the right make a
		// rightward fling over 50 ms.
		for (int step = 1; step <= 4; step++) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, MotionEvent.ACTION_MOVE, x + step * 40, y, 0));
		}
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x + 200, y, 0));
		Dialog drawer = ShadowDialog.getLatestDialog();
		assertTrue(drawer.isShowing());
		assertEquals("Refresh All Aps", ((TextView) drawer.findViewById(R.id.navtxt3)).getText().toString());

		// The app is installed after the list was built, so it only appears if the refresh entry
		// rebuilds the list.
		install("com.example.late", "Late", 0);
		drawer.findViewById(R.id.navbusqueda).performClick();
		settle();
		assertFalse(drawer.isShowing());
		assertTrue(activity.labels.contains("Late 2.5"));
		assertEquals(activity.labels.size(), activity.appList.getAdapter().getCount());

		openDrawerAndTap(activity, R.id.navcompartir);
		// The share entry starts a chooser, and the plain-text send intent it wraps is read back
		// from the chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));

		openDrawerAndTap(activity, R.id.navpuntuar);
		assertStorePage(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void disclaimerAgreeSavesAndDisagreeCloses() {
		Wh_MainActivity activity = start();
		openDrawerAndTap(activity, R.id.navinfo);
		Dialog disclaimer = ShadowDialog.getLatestDialog();
		// In the disclaimer, txt2 agrees and txt1 disagrees, which finishes the activity.
		assertEquals("AGREE", ((TextView) disclaimer.findViewById(R.id.txt2)).getText().toString());
		disclaimer.findViewById(R.id.txt2).performClick();
		assertEquals("ok", activity.getPreference("disclaimer"));
		assertFalse(disclaimer.isShowing());
		assertFalse(activity.isFinishing());

		openDrawerAndTap(activity, R.id.navinfo);
		// Each opening builds a new disclaimer dialog.
		assertNotSame(disclaimer, ShadowDialog.getLatestDialog());
		ShadowDialog.getLatestDialog().findViewById(R.id.txt1).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogRatesOrExits() {
		Wh_MainActivity activity = start();
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		// The back key shows the exit dialog instead of leaving. Its txt2 button rates and keeps
		// the activity; its txt1 button exits.
		assertEquals("RATE", ((TextView) exit.findViewById(R.id.txt2)).getText().toString());
		exit.findViewById(R.id.txt2).performClick();
		assertFalse(exit.isShowing());
		assertStorePage(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		exit = ShadowDialog.getLatestDialog();
		assertEquals("EXIT", ((TextView) exit.findViewById(R.id.txt1)).getText().toString());
		exit.findViewById(R.id.txt1).performClick();
		assertFalse(exit.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppsWithNoStoreShowsTheError() {
		Wh_MainActivity activity = start();
		// With activity checking on, Robolectric refuses any intent that no installed activity
		// answers, so the more-apps view intent fails the way it would on a device with no store.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Dialog drawer = openDrawerAndTap(activity, R.id.navajustes);
		assertFalse(drawer.isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof com.gc.materialdesign.widgets.SnackBar);
		// The SnackBar's content holds its message as the first child, and the test expects that
		// message to equal the view action string.
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		assertEquals(Intent.ACTION_VIEW, ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void swipeNeedsOverTenPixelsAndTwentyPixelsASecondHorizontally() {
		final StringBuilder swipes = new StringBuilder();
		SwipeTouchListener touch = new SwipeTouchListener(null, RuntimeEnvironment.getApplication()) {
			@Override public void onSwipeRight() { swipes.append('R'); }
			@Override public void onSwipeLeft() { swipes.append('L'); }
		};
		SwipeGestureListener gestures = new SwipeGestureListener(touch);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
		// Each row gives the ACTION_UP offset from the down point at (100, 100) and the X
		// velocity. 10 px is too short, while 11 and -11 give R and L. Velocity 20 is too slow,
		// while 21 and -21 give R and L. Offsets of 30 by 30 and 30 by -31 are not more horizontal
		// than vertical, while 31 by -30 gives R, hence RLRLR.
		float[][] flings = { // dx, dy, velocityX
				{10, 0, 500}, {11, 0, 500}, {-11, 0, -500}, {50, 0, 20}, {50, 0, 21}, {-50, 0, -21},
				{30, 30, 500}, {30, -31, 500}, {31, -30, 500}};
		for (float[] fling : flings) {
			MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100 + fling[0], 100 + fling[1], 0);
			// onFling returns false for swipes and non-swipes alike.
			assertFalse(gestures.onFling(down, up, fling[2], 0));
		}
		assertEquals("RLRLR", swipes.toString());
	}

	@Test
	public void drawerOpensOnceWhileOpenAndAgainAfterDismissal() {
		Wh_MainActivity activity = start();
		View menu = activity.findViewById(R.id.imagenbarrita);
		menu.performClick();
		Dialog drawer = ShadowDialog.getLatestDialog();
		// Comparing the count of shown dialogs proves that the second click showed no further
		// drawer.
		int shown = ShadowDialog.getShownDialogs().size();
		menu.performClick();
		assertSame(drawer, ShadowDialog.getLatestDialog());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		// Once the drawer is cancelled and the queued work has run, the next click builds a new
		// drawer.
		drawer.cancel();
		settle();
		menu.performClick();
		assertNotSame(drawer, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}

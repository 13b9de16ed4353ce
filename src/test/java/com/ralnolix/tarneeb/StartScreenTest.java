/*
 * Opens the app as Android's launcher would, from the package's launch intent, and checks that it
 * reaches MainActivity. It checks that the logo and play images are scaled to one width with their
 * ratios kept. It then checks that the settings and play images start Settings and TarneebGame.
 */
package com.ralnolix.tarneeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Android's launcher intent for the package opens the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	@Test
	public void launcherOpensTheStartScreenWhoseButtonsOpenSettingsAndTheGame() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class is loaded from the intent's component, so the test follows the
		// manifest's launcher entry instead of naming the class.
		Activity start = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertEquals(MainActivity.class, start.getClass());

		// fitted to five sixths of the 320 px screen: 266 px wide, each keeping its ratio
		ViewGroup.LayoutParams logo = start.findViewById(R.id.logoImage).getLayoutParams();
		ViewGroup.LayoutParams play = start.findViewById(R.id.startImage).getLayoutParams();
		assertEquals(266, logo.width);
		// Integer division: 266 * 456 / 1080 = 112 and 266 * 226 / 738 = 81.
		assertEquals(266 * 456 / 1080, logo.height);
		assertEquals(266, play.width);
		assertEquals(266 * 226 / 738, play.height);
		// The settings image is expected to carry the same layout as the play image.
		assertEquals(play, start.findViewById(R.id.settingsImage).getLayoutParams());

		start.findViewById(R.id.settingsImage).performClick();
		assertEquals(Settings.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		start.findViewById(R.id.startImage).performClick();
		assertEquals(TarneebGame.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}
}

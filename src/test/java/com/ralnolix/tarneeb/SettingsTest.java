/*
 * Checks that the Settings screen reads its choices from the "settings" preferences when it opens
 * and writes each new choice back the moment it is clicked. The test seeds the file, builds the
 * activity, and checks which radio buttons and character images show. It then clicks, reads the
 * file back, picks a character from the list dialog and presses back. The helpers fetch a radio
 * button and the drawable resource an image button was made from.
 */
package com.ralnolix.tarneeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void showsTheStoredChoicesAndSavesEachNewOne() {
		SharedPreferences stored = RuntimeEnvironment.getApplication()
				.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// commit writes synchronously, so the values are stored before setup reads them.
		stored.edit().putInt("winValue", 31).putInt("rulesValue", 1).putInt("dragItem", 1)
				.putInt("help", 1).putInt("player1", 4).commit();
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

		assertTrue(radio(settings, R.id.radio_41).isChecked());
		assertTrue(radio(settings, R.id.radio_complex).isChecked());
		assertTrue(radio(settings, R.id.radio_d1).isChecked());
		assertTrue(radio(settings, R.id.radio_hl).isChecked());
		assertFalse(radio(settings, R.id.radio_61).isChecked());
		// player1 4 shows character5, and with no player0 stored character3 shows character1:
		// stored picks count from 0 while the drawable names count from 1.
		assertEquals(R.drawable.character5, shownImage(settings, R.id.character2));
		assertEquals(R.drawable.character1, shownImage(settings, R.id.character3));

		radio(settings, R.id.radio_61).performClick();
		radio(settings, R.id.radio_general).performClick();
		radio(settings, R.id.radio_d2).performClick();
		radio(settings, R.id.radio_nohl).performClick();
		// Each getInt default differs from the expected value, so a key left unwritten fails
		// instead of passing.
		assertEquals(61, stored.getInt("winValue", 0));
		assertEquals(0, stored.getInt("rulesValue", -1));
		assertEquals(2, stored.getInt("dragItem", 0));
		assertEquals(0, stored.getInt("help", -1));
		radio(settings, R.id.radio_41).performClick();
		// radio_41 stores 31, the same value that checked it when the screen opened.
		assertEquals(31, stored.getInt("winValue", 0));

		// the view character3 holds slot 0: its pick is saved as player0
		settings.findViewById(R.id.character3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(android.R.id.list);
		assertEquals(9, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(8, null, list), 8, 8);
		assertEquals(8, stored.getInt("player0", -1));
		assertEquals(R.drawable.character9, shownImage(settings, R.id.character3));
		assertFalse(dialog.isShowing());

		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	private static RadioButton radio(Settings settings, int id) {
		return (RadioButton) settings.findViewById(id);
	}

	private static int shownImage(Settings settings, int id) {
		return shadowOf(((ImageButton) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}

/*
 * Lets the user pick game options and three characters, storing each choice in the private
 * "settings" preferences file. onCreate reads the stored win value, rules, drag item and help
 * values, checks the matching radio buttons, and fills the players list with one character index
 * per slot. onRadioButtonClicked writes a clicked option at once. Character buttons open a list
 * dialog that stores the picked index under "player" plus the slot and swaps the button image.
 * getResourecID and the dialog map indices 0 to 8 to the same nine drawables.
 */
package com.ralnolix.tarneeb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Settings extends Activity {
	/**
	 * In-memory copies of the stored options; onCreate replaces them from preferences, using these
	 * same values as fallbacks when a key is absent.
	 */
	private int tarneebWinValue = 61;
	private int tarneebRules = 0;
	private int tarneebHelp = 0;
	/**
	 * Character index, 0 to 8, for each of the three slots; slot i is stored under the key
	 * "player" + i.
	 */
	private ArrayList<Integer> players;
	ImageButton characterButton1;
	ImageButton characterButton2;
	ImageButton characterButton3;
	private int dragItem = 2;
	SharedPreferences sharedpreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are read before any view is set up, so the radio states below reflect the
		// saved choices.
		sharedpreferences = this.getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		tarneebWinValue = sharedpreferences.getInt("winValue", 61);
		tarneebRules = sharedpreferences.getInt("rulesValue", 0);
		dragItem = sharedpreferences.getInt("dragItem", 2);
		tarneebHelp = sharedpreferences.getInt("help", 0);
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		AdRequest request = new AdRequest.Builder().build();
		// The banner is appended to the settings screen's LinearLayout before its ad request is
		// loaded.
		setContentView(R.layout.settings);RadioButton rGeneral = findViewById(R.id.radio_general);
		LinearLayout ll = findViewById(R.id.settingsscreen);
		ll.addView(adView);
		adView.loadAd(request);
		setContentView(ll);
		RadioButton rComplex = findViewById(R.id.radio_complex);
		// Each radio pair is checked from its stored value; a stored value outside the listed
		// cases leaves both buttons of the pair unchecked.
		switch (tarneebRules) {
		case 0:
			rGeneral.setChecked(true);
			rComplex.setChecked(false);
			break;
		case 1:
			rComplex.setChecked(true);
			rGeneral.setChecked(false);
			break;
		}
		RadioButton r61 = findViewById(R.id.radio_61);
		RadioButton r41 = findViewById(R.id.radio_41);
		// A stored 31 checks the button with id radio_41; 61 and 31 are the only values
		// onRadioButtonClicked writes for winValue.
		switch (tarneebWinValue) {
		case 61:
			r61.setChecked(true);
			r41.setChecked(false);
			break;
		case 31:
			r41.setChecked(true);
			r61.setChecked(false);
			break;
		}
		RadioButton rD1 = findViewById(R.id.radio_d1);
		RadioButton rD2 = findViewById(R.id.radio_d2);
		switch (dragItem) {
		case 1:
			rD1.setChecked(true);
			rD2.setChecked(false);
			break;
		case 2:
			rD2.setChecked(true);
			rD1.setChecked(false);
			break;
		}
		RadioButton rhl = findViewById(R.id.radio_hl);
		RadioButton rnohl = findViewById(R.id.radio_nohl);
		switch (tarneebHelp) {
		case 0:
			rnohl.setChecked(true);
			rhl.setChecked(false);
			break;
		case 1:
			rhl.setChecked(true);
			rnohl.setChecked(false);
			break;
		}
		// Slot 0 is tied to the view with id character3 and slot 2 to character1; the slot index
		// passed here is the key suffix openPlayersDialog writes.
		characterButton1 = findViewById(R.id.character3);
		characterButton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openPlayersDialog(0);
			}
		});
		characterButton2 = findViewById(R.id.character2);
		characterButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openPlayersDialog(1);
			}
		});
		characterButton3 = findViewById(R.id.character1);
		characterButton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openPlayersDialog(2);
			}
		});
		// The list ends with three entries in slot order, since openPlayersDialog replaces them by
		// index. A missing key falls back to 0, 1 or 2, and in that case the button keeps its
		// layout image.
		players = new ArrayList<Integer>();
		if (sharedpreferences.contains("player0")) {
			players.add(sharedpreferences.getInt("player0", 0));
			characterButton1.setImageResource(getResourecID(players.get(0)));
		} else
			players.add(0);
		if (sharedpreferences.contains("player1")) {
			players.add(sharedpreferences.getInt("player1", 1));
			characterButton2.setImageResource(getResourecID(players.get(1)));
		} else
			players.add(1);
		if (sharedpreferences.contains("player2")) {
			players.add(sharedpreferences.getInt("player2", 2));
			characterButton3.setImageResource(getResourecID(players.get(2)));
		} else
			players.add(2);
	}

	/**
	 * Runs the default back handling, then finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	/**
	 * Builds a nine-row character picker from three parallel arrays that must keep the same length
	 * and order; position p maps to drawable character(p+1). Example: picking row 4 for slot 1
	 * stores player1 = 4 and shows character5 on characterButton2.
	 */
	public void openPlayersDialog(final int index) {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("اختار اللاعب");
		dialog.setContentView(R.layout.playerslist);
		String[] listContent = new String[] { "مهند", "عماد", "معتز", "علاء",
				"زين", "صبا", "محمد", "سامي", "مراد" };
		String[] listDesc = new String[] {
				"لاعب مغامر ، برتب ورق",
				"لاعب متحفظ ، بلعب اصول",
				"لاعب مغامر ، بلعب حسب النتيجة",
				"طلباته بتعتمد على شريكو",
				"بتلعب على ورقها وما بتسأل بشريكها",
				"بتلعب حسب مين ضدها يا بتغامر يا بتتحفظ",
				"بلعب جيد بس بنسى يعد الكروت",
				"ما بخلي كرت على اخوه من كتر ما بلخ الشدة",
				"ملك المغامرة بالطلبات" };
		int[] listImages = { R.drawable.character1, R.drawable.character2,
				R.drawable.character3, R.drawable.character4,
				R.drawable.character5, R.drawable.character6,
				R.drawable.character7, R.drawable.character8,
				R.drawable.character9 };
		// SimpleAdapter binds each map by key: the drawable id, kept as a string, goes to
		// list_image, the name to text and the description to desc.
		List<Map<String, String>> fillMaps = new ArrayList<Map<String, String>>();
		for (int i = 0; i < listContent.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("text", listContent[i]);
			map.put("image", Integer.toString(listImages[i]));
			map.put("desc", listDesc[i]);
			fillMaps.add(map);
		}
		String[] from = new String[] { "image", "text", "desc" };
		int[] to = new int[] { R.id.list_image, R.id.text, R.id.desc };
		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps,
				R.layout.playerslistitem, from, to);
		// The list is looked up inside the dialog's own content, so the dialog's setContentView
		// must come first.
		final ListView androidListView = dialog
				.findViewById(android.R.id.list);
		androidListView.setAdapter(adapter);
		androidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The slot and its preference are updated, and committed synchronously, before the
				// image changes, so a later onCreate restores this pick.
				SharedPreferences.Editor editor = sharedpreferences.edit();
				players.set(index, position);
				editor.putInt("player" + Integer.toString(index), position);
				editor.commit();
				// Same index-to-drawable mapping as getResourecID; an unexpected position leaves
				// 0.
				int imageResourece = 0;
				switch (position) {
				case 0:
					imageResourece = R.drawable.character1;
					break;
				case 1:
					imageResourece = R.drawable.character2;
					break;
				case 2:
					imageResourece = R.drawable.character3;
					break;
				case 3:
					imageResourece = R.drawable.character4;
					break;
				case 4:
					imageResourece = R.drawable.character5;
					break;
				case 5:
					imageResourece = R.drawable.character6;
					break;
				case 6:
					imageResourece = R.drawable.character7;
					break;
				case 7:
					imageResourece = R.drawable.character8;
					break;
				case 8:
					imageResourece = R.drawable.character9;
					break;
				}
				switch(index){
				case 0:characterButton1.setImageResource(imageResourece);break;
				case 1:characterButton2.setImageResource(imageResourece);break;
				case 2:characterButton3.setImageResource(imageResourece);break;
				}
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Each case writes its stored value whatever the checked state, while the field changes only
	 * when the button is checked; one commit at the end covers the single key written. A view id
	 * not listed still commits an empty edit.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();
		SharedPreferences.Editor editor = sharedpreferences.edit();
		// Check which radio button was clicked
		switch (view.getId()) {
		case R.id.radio_61:
			if (checked)
				tarneebWinValue = 61;
			editor.putInt("winValue", 61);
			break;
		case R.id.radio_41:
			if (checked)
				tarneebWinValue = 31;
			editor.putInt("winValue", 31);
			break;
		case R.id.radio_general:
			if (checked) {
				tarneebRules = 0;
			}
			editor.putInt("rulesValue", 0);
			break;
		case R.id.radio_complex:
			if (checked) {
				tarneebRules = 1;
			}
			editor.putInt("rulesValue", 1);
			break;
		case R.id.radio_nohl:
			if (checked) {
				tarneebHelp = 0;
			}
			editor.putInt("help", 0);
			break;
		case R.id.radio_hl:
			if (checked) {
				tarneebHelp = 1;
			}
			editor.putInt("help", 1);
			break;
		case R.id.radio_d1:
			if (checked) {
				dragItem = 1;
			}
			editor.putInt("dragItem", 1);
			break;
		case R.id.radio_d2:
			if (checked) {
				dragItem = 2;
			}
			editor.putInt("dragItem", 2);
			break;
		}
		editor.commit();
	}

	/**
	 * Maps a character index to its drawable: 0 gives character1 and 8 gives character9; any other
	 * index returns 0.
	 */
	int getResourecID(int index) {
		int resourece = 0;
		switch (index) {
		case 0:
			resourece = R.drawable.character1;
			break;
		case 1:
			resourece = R.drawable.character2;
			break;
		case 2:
			resourece = R.drawable.character3;
			break;
		case 3:
			resourece = R.drawable.character4;
			break;
		case 4:
			resourece = R.drawable.character5;
			break;
		case 5:
			resourece = R.drawable.character6;
			break;
		case 6:
			resourece = R.drawable.character7;
			break;
		case 7:
			resourece = R.drawable.character8;
			break;
		case 8:
			resourece = R.drawable.character9;
			break;
		}
		return resourece;
	}
}

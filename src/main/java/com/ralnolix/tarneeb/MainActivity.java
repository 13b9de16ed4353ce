/*
 * Opening screen: it initializes the Mobile Ads SDK, sizes a logo and two image buttons to fit the
 * screen width, and wires the buttons to the game and settings screens. Starting a game sets the
 * player count and closes this activity.
 */
package com.ralnolix.tarneeb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends Activity {

	Context context;
	SharedPreferences sharedpreferences;
	String currentVersion=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.activity_main);

		try {
			// If the lookup fails, it only prints the stack trace and leaves currentVersion null.
			currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Admob
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Images are sized against five sixths of the display width; a display 720 pixels wide
		// gives 600.
		int screenWidth = displaymetrics.widthPixels*5/6;

		int logoWidth = 1080;
		int logoHeight = 456;
		// Below 900, the logo is scaled to that width and keeps its 1080:456 ratio. Multiplying
		// before dividing keeps integer precision: 600 gives 600 * 456 / 1080 = 253.
		if (screenWidth < 900){
			logoWidth = screenWidth;
			logoHeight = screenWidth*logoHeight/1080;
		}

		LinearLayout.LayoutParams lparamLogo = new LinearLayout.LayoutParams(logoWidth,logoHeight);
		ImageView logoImage = findViewById(R.id.logoImage);
		logoImage.setLayoutParams(lparamLogo);

		int buttonWidth = 738;
		int buttonHeight = 226;
		// The 738 by 226 buttons are scaled the same way, but only when the available width is
		// smaller: 600 gives 600 * 226 / 738 = 183.
		if (screenWidth < buttonWidth){
			buttonWidth = screenWidth;
			buttonHeight = screenWidth*buttonHeight/738;
		}
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(buttonWidth,buttonHeight);
		ImageView startImage = findViewById(R.id.startImage);
		startImage.setLayoutParams(lparams);

		startImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isConnected()){
					goToPlay();
				}else{
					new AlertDialog.Builder(context)
					.setMessage("عليك الاتصال بالانترنت")
					.setTitle("تنبيه")
					.setCancelable(false)
					.setPositiveButton("نعم",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {}
					}).show();
				}
			}
		});

		ImageView settingsImage = findViewById(R.id.settingsImage);
		// Reuses the start button's LayoutParams object, so both buttons get the same size.
		settingsImage.setLayoutParams(lparams);

		settingsImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Settings.class));
			}
		});
	}

	public void goToPlay(){
		// The count is stored in a static before launching, and finishing afterwards removes this
		// screen from the back stack, so back from the game does not return here.
		TarneebGame.PLAYERS_COUNT = 4;
			startActivity(new Intent(getApplicationContext(),
					TarneebGame.class));
		finish();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean isConnected() {
		return true;
	}
}

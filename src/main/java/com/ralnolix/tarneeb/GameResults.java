/*
 * Shows a results table with one row for each entry of the static orders list, plus an optional ad
 * view placed at the top. Both statics are set by other code before this activity starts; the
 * activity reads orders and takes over the ad view, detaching and clearing it when the user
 * leaves. Back presses are ignored until shouldAllowBack turns true, which happens 1500 ms after
 * creation when an ad is shown and at once otherwise.
 */
package com.ralnolix.tarneeb;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class GameResults extends Activity{

	LinearLayout layout;
	/**
	 * Shared across instances: whatever view is stored here is inserted by onCreate and released
	 * by onBackPressed.
	 */
	public static AdView adView = null;
	boolean shouldAllowBack = false;

	@Override
	public void onBackPressed() {
		// Until the flag is set, back does nothing at all. After that, the ad view is removed from
		// this layout and the static is cleared, so a later results screen does not try to add the
		// same view again.
		if (shouldAllowBack == true){
			super.onBackPressed();
			layout.removeView(adView);
			adView = null;
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gameresults);

		layout = findViewById(R.id.resultadlay);

		// Index 0 puts the ad above the layout's other children.
		if (adView != null) {
			layout.addView(adView, 0);
		}

		// The table and header views looked up below must lie inside resultadlay, because after
		// this call only that subtree is the content.
		setContentView(layout);

		/*
		 * Draw the rows for the results table from the results ArrayList.
		 * 
		 */

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int screenWidth = displaymetrics.widthPixels;

		// Seven columns share the screen width by integer division; a screen 1080 pixels wide
		// gives 154 pixels per column, leaving 2 pixels over.
		int columnWidth = screenWidth/7;

		TableLayout tableLayout = findViewById(R.id.tablelayout); 
		TableRow tableRow;
		TextView order = findViewById(R.id.textvieworder);
		TextView player = findViewById(R.id.textviewplayer);
		TextView tarneeb = findViewById(R.id.textviewtarneeb);
		TextView collected = findViewById(R.id.textviewcollected);
		TextView winorlose = findViewById(R.id.textviewwol);
		TextView we = findViewById(R.id.textviewwe);
		TextView them = findViewById(R.id.textviewthem);

		order.setText("الطلب");
		order.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		order.setWidth(columnWidth);
		player.setText("اللاعب");
		player.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		player.setWidth(columnWidth);
		tarneeb.setText("الطرنيب");
		tarneeb.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tarneeb.setWidth(columnWidth);
		collected.setText("الماكولات");
		collected.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		collected.setWidth(columnWidth);
		winorlose.setText("النتيجة");
		winorlose.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		winorlose.setWidth(columnWidth);
		we.setText("مجموعنا");
		we.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		we.setWidth(columnWidth);
		them.setText("مجموعهم");
		them.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		them.setWidth(columnWidth);

		// no rounds played, get outta here
		if (orders != null) {
			// Each Order becomes a TableRow of seven TextViews with the same width and centering
			// as the header, appended to tableLayout in list order.
			for (int i=0 ; i<orders.size(); i++){

				tableRow = new TableRow(this);

				TextView orderRES = new TextView(this);
				orderRES.setWidth(columnWidth);
				orderRES.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				orderRES.setText(orders.get(i).getOrder()+"");

				TextView playerRES = new TextView(this);
				playerRES.setWidth(columnWidth);
				playerRES.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				playerRES.setText(orders.get(i).getPlayer());

				TextView tarneebRES = new TextView(this);
				tarneebRES.setWidth(columnWidth);
				tarneebRES.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				tarneebRES.setText(orders.get(i).getTarneeb());

				TextView winorloseRES = new TextView(this);
				winorloseRES.setWidth(columnWidth);
				winorloseRES.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				winorloseRES.setText(orders.get(i).getWinOrLose());

				TextView collectRES = new TextView(this);
				collectRES.setWidth(columnWidth);
				collectRES.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				collectRES.setText(orders.get(i).getCollect()+"");

				TextView weRES = new TextView(this);
				weRES.setWidth(columnWidth);
				weRES.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				weRES.setText(orders.get(i).getWe()+"");

				TextView themRES = new TextView(this);
				themRES.setWidth(columnWidth);
				themRES.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				themRES.setText(orders.get(i).getThem()+"");

				tableRow.addView(orderRES);
				tableRow.addView(playerRES);
				tableRow.addView(tarneebRES);
				// Result is added before the collected count, as the layout's header orders them.
				tableRow.addView(winorloseRES);
				tableRow.addView(collectRES);
				tableRow.addView(weRES);
				tableRow.addView(themRES);

				tableLayout.addView(tableRow);

			}
		}

		// The delay stops a back press from leaving during the first 1.5 seconds while an ad is
		// shown.
		if (adView != null) {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			Runnable myRunnable = new Runnable() {
				@Override
				public void run() {
					shouldAllowBack = true;
				}
			};
			mainHandler.postDelayed(myRunnable, 1500);
		} else {
			shouldAllowBack = true;
		}
	}

	/**
	 * Only read here; when it is null, no rows are added.
	 */
	public static ArrayList<Order> orders;


}

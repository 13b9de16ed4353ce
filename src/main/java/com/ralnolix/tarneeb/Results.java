/*
 * Shows the recorded orders as a table with seven equally wide columns. The static orders list
 * must hold the rows before this activity is created. onCreate reads that list once, labels the
 * header cells from the layout, then appends one TableRow per entry in list order. Pressing back
 * starts MainActivity and finishes this screen, so it does not return to whatever was below it.
 */
package com.ralnolix.tarneeb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class Results  extends Activity {
	
	boolean addLoaded = false;
	/**
	 * Static input shared with whoever opens this screen; it must be non-null when onCreate runs,
	 * and an empty list leaves only the header row.
	 */
	public static ArrayList<Order> orders;
	@Override
	public void onBackPressed() {
		// Starts a new MainActivity and finishes this one, so back lands on the main screen
		// regardless of the task stack.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
	    this.startActivity(intent);
	    this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results);
		DisplayMetrics metrics = new DisplayMetrics();
		// The screen width read here is split by integer division, which drops the remainder: on a
		// 1080-pixel-wide screen each column gets 154 pixels, leaving 2 pixels unused.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// seven equally wide columns
		int width = metrics.widthPixels/7;
		final TableLayout tableLayout = findViewById(R.id.tablelayout);
        TableRow row;
        TextView order = findViewById(R.id.textvieworder);
        TextView player = findViewById(R.id.textviewplayer);
        TextView tarneeb = findViewById(R.id.textviewtarneeb);
        TextView collect = findViewById(R.id.textviewcollected);
        TextView Wol = findViewById(R.id.textviewwol);
        TextView We = findViewById(R.id.textviewwe);
        TextView Them = findViewById(R.id.textviewthem);
        // Header cells come from the layout; each gets its label, centering and the shared column
        // width so it lines up with the data cells below.
        order.setText("الطلب");
        order.setGravity(Gravity.CENTER);
        order.setWidth(width);
        player.setText("اللاعب");
        player.setGravity(Gravity.CENTER);
        player.setWidth(width);
        tarneeb.setText("الطرنيب");
        tarneeb.setGravity(Gravity.CENTER);
        tarneeb.setWidth(width);
        collect.setText("الماكولات");
        collect.setGravity(Gravity.CENTER);
        collect.setWidth(width);
        Wol.setText("النتيجة");
        Wol.setGravity(Gravity.CENTER);
        Wol.setWidth(width);
        We.setText("مجموعنا");
        We.setGravity(Gravity.CENTER);
		We.setWidth(width);
        Them.setText("مجموعهم");
        Them.setGravity(Gravity.CENTER);
		Them.setWidth(width);
        // One row per order, in list order; every cell gets the same width and centering as the
        // header. Numeric fields become text by concatenating with an empty string, while the
        // player, tarneeb and win-or-lose values go to setText directly.
        for(int i=0;i<orders.size();i++) {
        	row = new TableRow(this);
        	TextView orderR  = new TextView(this);
        	orderR.setWidth(width);
        	orderR.setGravity(Gravity.CENTER);
        	orderR.setText(""+orders.get(i).getOrder());
        	TextView playerR  = new TextView(this);
        	playerR.setWidth(width);
        	playerR.setGravity(Gravity.CENTER);
        	playerR.setText(orders.get(i).getPlayer());
        	TextView tarneebR  = new TextView(this);
        	tarneebR.setWidth(width);
        	tarneebR.setGravity(Gravity.CENTER);
        	tarneebR.setText(orders.get(i).getTarneeb());
        	TextView WolR  = new TextView(this);
        	WolR.setWidth(width);
            WolR.setGravity(Gravity.CENTER);
        	WolR.setText(orders.get(i).getWinOrLose());
        	TextView collectR  = new TextView(this);
        	collectR.setWidth(width);
            collectR.setGravity(Gravity.CENTER);
        	collectR.setText(""+orders.get(i).getCollect());
        	TextView WeR  = new TextView(this);
        	WeR.setWidth(width);
            WeR.setGravity(Gravity.CENTER);
        	WeR.setText(""+orders.get(i).getWe());
        	TextView ThemR  = new TextView(this);
        	ThemR.setWidth(width);
            ThemR.setGravity(Gravity.CENTER);
        	ThemR.setText(""+orders.get(i).getThem());
        	// Cells are appended in this sequence, which sets their column positions: the result
        	// cell goes fourth and the collected cell fifth.
        	row.addView(orderR);
        	row.addView(playerR);
        	row.addView(tarneebR);
        	row.addView(WolR);
        	row.addView(collectR);
        	row.addView(WeR);
        	row.addView(ThemR);
        	tableLayout.addView(row);
        }
	
	}
}

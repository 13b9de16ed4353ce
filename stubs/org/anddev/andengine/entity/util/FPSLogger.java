/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.entity.util;

import android.util.Log;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Logs the engine's ticks per second, once a second.
 */
public class FPSLogger implements IUpdateHandler {
	private float mSeconds = 0;
	private int mFrames = 0;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFrames++;
		mSeconds += pSecondsElapsed;
		if (mSeconds >= 1) {
			Log.d("AndEngine", "FPS: " + (mFrames / mSeconds));
			mFrames = 0;
			mSeconds = 0;
		}
	}
}

/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}

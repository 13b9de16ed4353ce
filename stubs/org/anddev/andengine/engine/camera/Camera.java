/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.engine.camera;

/**
 * The visible part of the scene, in scene units.
 */
public class Camera {
	private final float mWidth;
	private final float mHeight;

	/**
	 * pX and pY are dropped; AndEngine keeps them as the camera's left and top edges.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}

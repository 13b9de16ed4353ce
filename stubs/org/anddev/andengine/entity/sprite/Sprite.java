/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * A rectangle showing a texture region; as a touch area it covers its rectangle, scaled about
 * its centre.
 */
public class Sprite extends Entity {
	private final float mWidth;
	private final float mHeight;
	private TextureRegion mTextureRegion;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public Sprite(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pTextureRegion);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureRegion = pTextureRegion;
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setTextureRegion(TextureRegion pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	/**
	 * Rotation is ignored here; AndEngine tests the rotated and scaled rectangle.
	 */
	public boolean contains(float pX, float pY) {
		float halfWidth = mWidth * getScale() / 2;
		float halfHeight = mHeight * getScale() / 2;
		float centreX = getX() + mWidth / 2;
		float centreY = getY() + mHeight / 2;
		return Math.abs(pX - centreX) <= halfWidth && Math.abs(pY - centreY) <= halfHeight;
	}

	/**
	 * Returns whether the touch is taken; a plain sprite takes none.
	 */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}
}

/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

import java.util.ArrayList;

/**
 * Position, visibility, z-index, rotation, scale and colour, and the modifiers that change them.
 */
public class Entity implements IEntity {
	private final float mInitialX;
	private final float mInitialY;
	private float mX;
	private float mY;
	private boolean mVisible = true;
	private int mZIndex = 0;
	private float mRotation = 0;
	private float mScale = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity(float pX, float pY) {
		mInitialX = pX;
		mInitialY = pY;
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getScale() {
		return mScale;
	}

	@Override
	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	/**
	 * Back to where it was made: its first position, no rotation, scale 1, white and visible.
	 */
	public void reset() {
		setPosition(mInitialX, mInitialY);
		setRotation(0);
		setScale(1);
		setColor(1, 1, 1);
		setVisible(true);
	}

	/**
	 * Runs each modifier for one tick; a listener may register more, which start on the next.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
	}
}

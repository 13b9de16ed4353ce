/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds the entities that the engine updates and the touch areas that touches are offered to.
 */
public class Scene {
	private static final Comparator<Entity> BY_Z_INDEX = new Comparator<Entity>() {
		@Override
		public int compare(Entity pA, Entity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mOnAreaTouchTraversalFrontToBack = false;
	private boolean mTouchAreaBindingEnabled = false;
	private Sprite mBoundTouchArea;

	public void attachChild(Entity pEntity) {
		mChildren.add(pEntity);
	}

	/**
	 * Draw order: lower z-index first.
	 */
	public void sortChildren() {
		Collections.sort(mChildren, BY_Z_INDEX);
	}

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	/**
	 * Touches go to the area with the highest z-index first instead of in registration order.
	 */
	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalFrontToBack = true;
	}

	/**
	 * The moves and the lift that follow a taken press go to the area that took it.
	 */
	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	/**
	 * Nothing is drawn, so the background is not kept.
	 */
	public void setBackground(SpriteBackground pBackground) {
	}

	public void onUpdate(float pSecondsElapsed) {
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public void onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN && mBoundTouchArea != null) {
			Sprite bound = mBoundTouchArea;
			if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_MOVE) {
				mBoundTouchArea = null;
			}
			bound.onAreaTouched(pSceneTouchEvent, x - bound.getX(), y - bound.getY());
			return;
		}
		ArrayList<Sprite> areas = new ArrayList<Sprite>(mTouchAreas);
		if (mOnAreaTouchTraversalFrontToBack) {
			// AndEngine goes by registration order only, last registered first; this stub also
			// sorts by z-index, keeping that order among equal z-indexes.
			Collections.reverse(areas);
			Collections.sort(areas, Collections.reverseOrder(BY_Z_INDEX));
		}
		for (Sprite area : areas) {
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				if (mTouchAreaBindingEnabled && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mBoundTouchArea = area;
				}
				return;
			}
		}
	}
}

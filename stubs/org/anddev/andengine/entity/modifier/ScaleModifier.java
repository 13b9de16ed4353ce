/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale,
			IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentage) {
		// Always linear here; AndEngine's version also takes an ease function.
		pItem.setScale(between(mFromScale, mToScale, pPercentage));
	}
}

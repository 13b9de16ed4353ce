/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * A sprite that would be drawn behind the whole scene.
 */
public class SpriteBackground {
	public SpriteBackground(Sprite pSprite) {
	}
}

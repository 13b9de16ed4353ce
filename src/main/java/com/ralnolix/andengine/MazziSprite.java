/*
 * An AndEngine Sprite that also carries the Card it shows and a flag saying whether it should
 * respond to touches.
 */
package com.ralnolix.andengine;

import com.ralnolix.cards.Card;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class MazziSprite extends Sprite {
	private boolean touchable;
	private Card card;

	/**
	 * This constructor and the next two leave card null and touchable false, so setCard must be
	 * called before getCard returns a card.
	 */
	public MazziSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		touchable = false;
	}

	public MazziSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, RectangleVertexBuffer pSpriteVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBuffer);
		touchable = false;
	}

	public MazziSprite(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pSpriteVertexBuffer) {
		super(pX, pY, pTextureRegion, pSpriteVertexBuffer);
		touchable = false;
	}

	/**
	 * The only constructor that sets both card and touchable from its arguments; its size comes
	 * from the texture region.
	 */
	public MazziSprite(float pX, float pY, TextureRegion pTextureRegion,
			Card card, boolean touchable) {
		super(pX, pY, pTextureRegion);
		this.card = card;
		this.touchable = touchable;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public boolean isTouchable() {
		return touchable;
	}

}

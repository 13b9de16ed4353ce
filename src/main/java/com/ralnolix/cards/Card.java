/*
 * Defines the 52 playing cards, one constant for each suit and value, each holding its suit, its
 * value and a rank number. Each card also computes where its image sits in a texture atlas laid
 * out as a grid of 71 by 96 pixel cells, with one column per value and one row per suit.
 */
package com.ralnolix.cards;

public enum Card {
	/**
	 * Constants run through the suits in Color's declaration order, and within a suit mSeq rises
	 * from 1 for TWO to 13 for ACE, so mSeq compares ranks regardless of suit.
	 */
	CLUB_TWO(Color.CLUB, Value.TWO, 1), CLUB_THREE(Color.CLUB, Value.THREE, 2), CLUB_FOUR(
			Color.CLUB, Value.FOUR, 3), CLUB_FIVE(Color.CLUB, Value.FIVE, 4), CLUB_SIX(
			Color.CLUB, Value.SIX, 5), CLUB_SEVEN(Color.CLUB, Value.SEVEN, 6), CLUB_EIGHT(
			Color.CLUB, Value.EIGHT, 7), CLUB_NINE(Color.CLUB, Value.NINE, 8), CLUB_TEN(
			Color.CLUB, Value.TEN, 9), CLUB_JACK(Color.CLUB, Value.JACK, 10), CLUB_QUEEN(
			Color.CLUB, Value.QUEEN, 11), CLUB_KING(Color.CLUB, Value.KING, 12), CLUB_ACE(
			Color.CLUB, Value.ACE, 13),

	HEART_TWO(Color.HEART, Value.TWO, 1), HEART_THREE(Color.HEART, Value.THREE,
			2), HEART_FOUR(Color.HEART, Value.FOUR, 3), HEART_FIVE(Color.HEART,
			Value.FIVE, 4), HEART_SIX(Color.HEART, Value.SIX, 5), HEART_SEVEN(
			Color.HEART, Value.SEVEN, 6), HEART_EIGHT(Color.HEART, Value.EIGHT,
			7), HEART_NINE(Color.HEART, Value.NINE, 8), HEART_TEN(Color.HEART,
			Value.TEN, 9), HEART_JACK(Color.HEART, Value.JACK, 10), HEART_QUEEN(
			Color.HEART, Value.QUEEN, 11), HEART_KING(Color.HEART, Value.KING,
			12), HEART_ACE(Color.HEART, Value.ACE, 13),

	SPADE_TWO(Color.SPADE, Value.TWO, 1), SPADE_THREE(Color.SPADE,
			Value.THREE, 2), SPADE_FOUR(Color.SPADE, Value.FOUR, 3), SPADE_FIVE(
			Color.SPADE, Value.FIVE, 4), SPADE_SIX(Color.SPADE, Value.SIX, 5), SPADE_SEVEN(
			Color.SPADE, Value.SEVEN, 6), SPADE_EIGHT(Color.SPADE, Value.EIGHT,
			7), SPADE_NINE(Color.SPADE, Value.NINE, 8), SPADE_TEN(Color.SPADE,
			Value.TEN, 9), SPADE_JACK(Color.SPADE, Value.JACK, 10), SPADE_QUEEN(
			Color.SPADE, Value.QUEEN, 11), SPADE_KING(Color.SPADE, Value.KING,
			12), SPADE_ACE(Color.SPADE, Value.ACE, 13),

	DIAMOND_TWO(Color.DIAMOND, Value.TWO, 1), DIAMOND_THREE(Color.DIAMOND,
			Value.THREE, 2), DIAMOND_FOUR(Color.DIAMOND, Value.FOUR, 3), DIAMOND_FIVE(
			Color.DIAMOND, Value.FIVE, 4), DIAMOND_SIX(Color.DIAMOND, Value.SIX,
			5), DIAMOND_SEVEN(Color.DIAMOND, Value.SEVEN, 6), DIAMOND_EIGHT(
			Color.DIAMOND, Value.EIGHT, 7), DIAMOND_NINE(Color.DIAMOND,
			Value.NINE, 8), DIAMOND_TEN(Color.DIAMOND, Value.TEN, 9), DIAMOND_JACK(
			Color.DIAMOND, Value.JACK, 10), DIAMOND_QUEEN(Color.DIAMOND,
			Value.QUEEN, 11), DIAMOND_KING(Color.DIAMOND, Value.KING, 12), DIAMOND_ACE(
			Color.DIAMOND, Value.ACE, 13);

	public final Color mColor;
	public final Value mValue;
	public final int mSeq;

	/**
	 * Size in pixels of one card cell in the atlas; both texture positions step by these amounts.
	 */
	public static final int CARD_WIDTH = 71;
	public static final int CARD_HEIGHT = 96;

	private Card(Color color, Value value, int seq) {
		this.mColor = color;
		this.mValue = value;
		this.mSeq = seq;
	}

	/**
	 * The column offset is the value's ordinal times the cell width; ordinal 4 gives 4 * 71 = 284.
	 */
	public int getTexturePositionX() {
		return mValue.ordinal() * CARD_WIDTH;
	}

	/**
	 * The row offset follows Color's order, so a HEART card (ordinal 1) starts at y = 96 and a
	 * DIAMOND card (ordinal 3) at y = 288.
	 */
	public int getTexturePositionY() {
		return mColor.ordinal() * CARD_HEIGHT;
	}
}

package com.ralnolix.cards;

/**
 * Card ranks, lowest first; the ordinal picks the card's column in the texture sheet.
 */
public enum Value {
	/**
	 * Declaration order is the rank order: sorting and compareTo in the tests rely on TWO being
	 * lowest and ACE highest.
	 */
	TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING, ACE,
}

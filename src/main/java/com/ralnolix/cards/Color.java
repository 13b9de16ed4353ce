/*
 * Four card suits; their declaration order sets each suit's texture row in Card.
 */
package com.ralnolix.cards;

public enum Color {
	CLUB, HEART, SPADE, DIAMOND,
}

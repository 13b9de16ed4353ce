/*
 * Holds an empty static hook that takes a list of cards.
 */
package com.ralnolix.tarneeb;

import com.ralnolix.cards.Card;

import java.util.ArrayList;

public class Tarneeb{
	public static void chooseGame(ArrayList<Card> cards){}
}

/*
 * Holds one player's state during a game: identity, screen position, the hand of card sprites, and
 * several int and Color fields used while ordering and playing. resetPlayer restores the per-round
 * fields and keeps identity, position, hand, type, gambling and la5aa5.
 */
package com.ralnolix.tarneeb;

import com.ralnolix.andengine.MazziSprite;
import com.ralnolix.cards.Color;

import java.util.ArrayList;

public class Player {
	int playerID;
	int playerXPos;
	int playerYPos;
	/**
	 * Stored by reference through setCards, so the caller and this object share the same list.
	 */
	ArrayList<MazziSprite>  cards;
	int order;
	Color cardType;
	int type;
	int gambling;
	int la5aa5;
	int friendHelp;
	int canOrder;
	ArrayList<Boolean> haveCards;
	
	public Player(int id, int xpos, int ypos, ArrayList<MazziSprite>  cards, int order, Color cardType, int type, int gambling, int la5aa5, int friendHelp, int canOrder, ArrayList<Boolean> haveCards){
		this.setPlayerID(id);	
		this.setPlayerXPos(xpos);
		this.setPlayerYPos(ypos);
		this.setCards(cards);
		this.setOrder(order);
		this.setCardType(cardType);
		this.setType(type);
		this.setGambling(gambling);
		this.setLa5aa5(la5aa5);
		this.setFriendHelp(friendHelp);
		this.setCanOrder(canOrder);
		// haveCards is shared the same way and then grows by four true entries. An empty list ends
		// with exactly four, which resetPlayer relies on, since it sets indices 0 to 3 and would
		// throw on a shorter list.
		this.setHaveCards(haveCards);	
		
		this.haveCards.add(true);
		this.haveCards.add(true);
		this.haveCards.add(true);
		this.haveCards.add(true);
	}
	
	/**
	 * Returns order and canOrder to 1, clears cardType, sets friendHelp to 0 and sets the first
	 * four flags back to true.
	 */
	public void resetPlayer() {
		this.setOrder(1);
		this.setCardType(null);
		this.setCanOrder(1);
		this.setFriendHelp(0);
		haveCards.set(0,true);
		haveCards.set(1,true);
		haveCards.set(2,true);
		haveCards.set(3,true);
	}

	public int getPlayerID() {
		return playerID;
	}

	public void setPlayerID(int playerID) {
		this.playerID = playerID;
	}

	public int getPlayerXPos() {
		return playerXPos;
	}

	public void setPlayerXPos(int playerXPos) {
		this.playerXPos = playerXPos;
	}

	public int getPlayerYPos() {
		return playerYPos;
	}

	public void setPlayerYPos(int playerYPos) {
		this.playerYPos = playerYPos;
	}

	public ArrayList<MazziSprite>  getCards() {
		return cards;
	}

	public void setCards(ArrayList<MazziSprite>  cards) {
		this.cards = cards;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public Color getCardType() {
		return cardType;
	}

	public void setCardType(Color cardType) {
		this.cardType = cardType;
	}

	public int getGambling() {
		return gambling;
	}

	public void setGambling(int gambling) {
		this.gambling = gambling;
	}

	public int getLa5aa5() {
		return la5aa5;
	}

	public void setLa5aa5(int la5aa5) {
		this.la5aa5 = la5aa5;
	}

	public int getFriendHelp() {
		return friendHelp;
	}

	public void setFriendHelp(int friendHelp) {
		this.friendHelp = friendHelp;
	}

	public int getCanOrder() {
		return canOrder;
	}

	public void setCanOrder(int canOrder) {
		this.canOrder = canOrder;
	}
	
	public ArrayList<Boolean> getHaveCards() {
		return haveCards;
	}

	public void setHaveCards(ArrayList<Boolean> haveCards) {
		this.haveCards = haveCards;
	}

}

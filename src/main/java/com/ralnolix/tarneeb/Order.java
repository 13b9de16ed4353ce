/*
 * Plain record of one played round, holding the values shown in one row of the GameResults table,
 * which reads it only through the getters.
 */
package com.ralnolix.tarneeb;

public class Order {
	int order;
	String player;
	String tarneeb;
	int collect;
	String winOrLose;
	int we;
	int them;

	/**
	 * Leaves the ints at 0 and the strings null until they are set.
	 */
	public Order(){
	}

	/**
	 * The argument order puts collect before winOrLose, while GameResults adds the result cell
	 * before the collected cell.
	 */
	public Order(int order, String player, String tarneeb, int collect,
			String winOrLose, int we, int them){
		this.order=order;
		this.player=player;
		this.tarneeb=tarneeb;
		this.collect=collect;
		this.winOrLose=winOrLose;
		this.we=we;
		this.them=them;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getPlayer() {
		return player;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public String getTarneeb() {
		return tarneeb;
	}

	public void setTarneeb(String tarneeb) {
		this.tarneeb = tarneeb;
	}

	public String getWinOrLose() {
		return winOrLose;
	}

	public void setWinOrLose(String winOrLose) {
		this.winOrLose = winOrLose;
	}

	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public int getWe() {
		return we;
	}

	public void setWe(int we) {
		this.we = we;
	}

	public int getThem() {
		return them;
	}

	public void setThem(int them) {
		this.them = them;
	}

}

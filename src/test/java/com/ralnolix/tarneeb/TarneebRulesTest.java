/*
 * Tests each rule on its own by setting TarneebGame's fields directly and calling its methods,
 * private ones through Table.call, rather than playing whole rounds. Tricks go through
 * collectCards, and round scoring and the game's end through el3abJdede. Legal cards go through
 * enableAvailableCardsTouch, bid buttons through showOrderList, and bot bids through chooseGame
 * and fillPlayerIndex. Bot play goes through whatToPlay and the throw-in check through checkFresh.
 * Every test builds its own activity, and the static orderType and orderArrayList are set or
 * cleared where an assertion depends on them.
 */
package com.ralnolix.tarneeb;

import static com.ralnolix.tarneeb.Table.hand;
import static com.ralnolix.tarneeb.Table.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.ralnolix.andengine.MazziSprite;
import com.ralnolix.cards.Card;
import com.ralnolix.cards.Color;
import com.ralnolix.cards.Value;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules that bidding, play and scoring rest on, through the game's own methods.
 */
@RunWith(RobolectricTestRunner.class)
public class TarneebRulesTest {
	/**
	 * Text a seat's score label shows when it throws the hand in, compared as raw code points.
	 */
	static final String FRESH = "\ufeb6\ufef3\ufeae\ufed3";

	@Test
	public void trickGoesToTheHighestOfTheLedSuitUnlessTrumped() throws Exception {
		TarneebGame game = Table.open().get();
		TarneebGame.orderType = Color.HEART;
		// led suit: the king beats the five, an off-suit ace counts for nothing
		assertTrickTakenBy(game, 1, 2, Card.CLUB_FIVE, Card.CLUB_KING, Card.DIAMOND_ACE, Card.CLUB_TWO);
		// a trump on a non-trump lead takes it from higher cards of the led suit
		assertTrickTakenBy(game, 3, 0, Card.SPADE_QUEEN, Card.HEART_TWO, Card.SPADE_ACE, Card.CLUB_ACE);
		// a higher trump overtakes, a lower one does not
		assertTrickTakenBy(game, 0, 2, Card.DIAMOND_FOUR, Card.HEART_FIVE, Card.HEART_QUEEN, Card.HEART_THREE);
	}

	/**
	 * Cards are given in play order from the leader, so card i comes from seat (leader + i) % 4.
	 * In the second trick, with leader 3, the heart two is card 1 and comes from seat 0, which
	 * therefore takes the trick and adds one to players1Score.
	 */
	private static void assertTrickTakenBy(TarneebGame game, int leader, int winner, Card... trick)
			throws Exception {
		game.playedCards = new ArrayList<MazziSprite>();
		for (Card card : trick) {
			game.playedCards.add(new MazziSprite(0, 0, new TextureRegion(null, 0, 0, 71, 96), card, false));
		}
		game.playerTurn = leader;
		// An even winner adds one trick to players1Score and an odd one to players2Score; the
		// counts are read before the call to check the step of one.
		int us = game.players1Score;
		int them = game.players2Score;
		Table.call(game, "collectCards");
		assertEquals(winner, game.playerTurn);
		assertEquals(us + (winner % 2 == 0 ? 1 : 0), game.players1Score);
		assertEquals(them + (winner % 2 == 1 ? 1 : 0), game.players2Score);
	}

	@Test
	public void roundIsScoredForTheBiddersTeam() {
		TarneebGame game = Table.open().get();
		// Seat 0 bids 9 and takes 10: the bid is made, and the even side is credited its 10
		// tricks, not its bid.
		assertScored(game, 0, 9, 10, 3, "✔", 10, 10, 0);
		// a missed bid costs the bid, and the other side keeps its tricks
		assertScored(game, 2, 9, 7, 6, "✘", 7, -9, 6);
		// all thirteen count 26 on a bid of 13, and 16 on a lower bid
		assertScored(game, 0, 13, 13, 0, "✔", 26, 26, 0);
		assertScored(game, 1, 8, 0, 13, "✔", 16, 0, 16);
		// a missed 13 costs 16
		assertScored(game, 3, 13, 1, 12, "✘", 12, 1, -16);

		// a redeal takes no tricks and records nothing
		game.orderArrayList.clear();
		game.scoreTotal1.setText("0");
		game.players1Score = 0;
		game.players2Score = 0;
		game.el3abJdede();
		assertTrue(TarneebGame.orderArrayList.isEmpty());
		assertEquals("0", game.scoreTotal1.getText());
	}

	/**
	 * Sets one round's bidder, bid and trick counts on zeroed totals, runs el3abJdede and checks
	 * the single recorded Order and the totals shown. For example, seat 2 bids 9 but its side
	 * takes 7 to 6: the Order shows the miss mark, collect 7, the even total -9 and the odd total
	 * 6.
	 */
	private static void assertScored(TarneebGame game, int bidder, int bid, int us, int them, String result,
			int collected, int totalUs, int totalThem) {
		TarneebGame.orderArrayList.clear();
		game.scoreTotal1.setText("0");
		game.scoreTotal2.setText("0");
		game.playerMaxIndex = bidder;
		game.playerMaxOrder = bid;
		game.players1Score = us;
		game.players2Score = them;
		game.el3abJdede();
		Order round = TarneebGame.orderArrayList.get(0);
		assertEquals(bid, round.getOrder());
		assertEquals(bidder % 2 == 0 ? "نحن" : "هم", round.getPlayer());
		assertEquals(result, round.getWinOrLose());
		assertEquals(collected, round.getCollect());
		assertEquals(totalUs, round.getWe());
		assertEquals(totalThem, round.getThem());
		assertEquals(Integer.toString(totalUs), game.scoreTotal1.getText());
		assertEquals(Integer.toString(totalThem), game.scoreTotal2.getText());
	}

	@Test
	public void gameEndsAtTheTargetOrALeadOfTheTarget() {
		// 52 plus a made 9 gives the even side 61 and ends the game; 55 plus a made 7 ends it for
		// the odd side. Each side has its own winner text.
		assertRoundEndsInto(Results.class, "52", "0", 0, 9, "\ufe95\ufeb0\ufed3");
		assertRoundEndsInto(Results.class, "0", "55", 1, 7, "\ufe95\ufeae\ufeb4\ufea7");
		// no tricks taken this round, but a lead of 61 ends it
		assertRoundEndsInto(Results.class, "20", "-41", 0, 0, "\ufe95\ufeb0\ufed3");
		// A lead of 60 falls one short: GameResults opens, the winner text stays empty and the
		// game goes on.
		assertRoundEndsInto(GameResults.class, "20", "-40", 0, 0, "");
	}

	/**
	 * Only the bidding side takes tricks, on a bid of 7; 1700 ms lets the game start the next
	 * activity after el3abJdede.
	 */
	private static void assertRoundEndsInto(Class<?> screen, String us, String them, int bidder, int tricks,
			String winner) {
		TarneebGame game = Table.open().get();
		game.scoreTotal1.setText(us);
		game.scoreTotal2.setText(them);
		game.playerMaxIndex = bidder;
		game.playerMaxOrder = 7;
		game.players1Score = bidder % 2 == 0 ? tricks : 0;
		game.players2Score = bidder % 2 == 1 ? tricks : 0;
		game.el3abJdede();
		assertEquals(winner, game.winnerText.getText());
		Table.idle(1700);
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// In these cases only Results finishes the game activity; after GameResults it stays for
		// the next round.
		assertEquals(screen == Results.class, game.isFinishing());
	}

	@Test
	public void playerMustFollowTheLedSuitWhenHeHoldsIt() {
		TarneebGame game = Table.open().get();
		Table.dealSpadesToTheRight(game);
		// A club from seat 2 leads; the player holds clubs JACK to ACE, so only these are enabled.
		game.playedCards.add(Table.held(game, 2, Card.CLUB_FIVE));
		game.enableAvailableCardsTouch();
		for (MazziSprite card : game.players.get(0).getCards()) {
			assertEquals(card.getCard().mColor == Color.CLUB, card.isTouchable());
		}

		// void in the led suit: any card may go
		game.playedCards.clear();
		game.playedCards.add(Table.held(game, 1, Card.SPADE_ACE));
		// The player's only spade becomes the heart two, leaving him void in the spades led.
		Table.held(game, 0, Card.SPADE_TWO).setCard(Card.HEART_TWO);
		game.enableAvailableCardsTouch();
		for (MazziSprite card : game.players.get(0).getCards()) {
			assertTrue(card.isTouchable());
		}
	}

	@Test
	public void playerMayDragACardOntoTheTableAndNowhereElse() {
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putInt("dragItem", 1).commit();
		TarneebGame game = Table.open().get();
		Table.dealSpadesToTheRight(game);
		Table.idle(400);
		Table.tap(game, game.popupPSprite);
		Table.idle(8000);
		MazziSprite two = Table.held(game, 0, Card.SPADE_TWO);
		float x = two.getX();

		// Dropped on the hand row at y 700, the card returns to its place and stays in hand.
		drag(game, two, 300, 700);
		assertEquals(x, two.getX(), 0);
		assertEquals(700, two.getY(), 0);
		assertEquals(13, game.players.get(0).getCards().size());

		// Dropped at y 400, the card is played: it leaves the hand and lands at x 270, and seat
		// 1's ace takes the trick for score2.
		drag(game, two, 300, 400);
		assertEquals(12, game.players.get(0).getCards().size());
		assertEquals(270, two.getX(), 0);
		assertEquals("1", game.score2.getText());
	}

	private static void drag(TarneebGame game, MazziSprite card, float x, float y) {
		Table.touch(game, MotionEvent.ACTION_DOWN, card.getX() + 38, card.getY() + 48);
		Table.touch(game, MotionEvent.ACTION_MOVE, x, y);
		Table.touch(game, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void bidListFollowsTheRulesValueTheHandAndTheTopBid() {
		TarneebGame game = Table.open().get();
		Card[] eightSpades = hand(run(Color.SPADE, Value.SEVEN, Value.ACE), run(Color.HEART, Value.TWO, Value.SIX));
		// With eight spades, SEVEN to ACE, under rulesValue 0, bids 8 to 13 are offered but 7 and
		// fresh are not.
		assertBidsShown(game, 0, 0, eightSpades, false, true, true, true, true, true, false);
		// one card fewer is asked for 7, 8 and 10 under the other rules
		assertBidsShown(game, 1, 0, eightSpades, false, false, true, true, true, true, false);
		// A top bid of 10 hides 7 to 10, leaving 11 and 13.
		assertBidsShown(game, 0, 10, eightSpades, false, false, false, false, true, true, false);
		// no honours: fresh is offered; a ten-card suit: fresh too, and nothing under 13
		assertBidsShown(game, 0, 0, hand(run(Color.CLUB, Value.TWO, Value.FIVE), run(Color.HEART, Value.TWO, Value.FIVE),
				run(Color.SPADE, Value.TWO, Value.SIX)), true, true, true, true, true, true, true);
		assertBidsShown(game, 0, 0, hand(run(Color.DIAMOND, Value.TWO, Value.JACK), run(Color.CLUB, Value.ACE, Value.ACE),
				run(Color.HEART, Value.KING, Value.ACE)), false, false, false, false, false, true, true);
	}

	/** Shown, in order: 7, 8, 9, 10, 11, 13 and fresh. */
	private static void assertBidsShown(TarneebGame game, int rulesValue, int topBid, Card[] hand, boolean... shown) {
		game.hideOrderSprites();
		game.rulesValue = rulesValue;
		game.playerMaxOrder = topBid;
		Table.give(game, 0, hand);
		game.showOrderList();
		MazziSprite[] bids = { game.popup7Sprite, game.popup8Sprite, game.popup9Sprite, game.popup10Sprite,
				game.popup11Sprite, game.popup13Sprite, game.popupFSprite };
		for (int i = 0; i < bids.length; i++) {
			assertEquals("button " + i, shown[i], bids[i].isVisible());
			assertEquals(shown[i], bids[i].isTouchable());
		}
		assertTrue(game.popupPSprite.isTouchable());
	}

	@Test
	public void botBidsFromItsLongestSuitAndNamesItTrump() throws Exception {
		TarneebGame game = Table.open().get();
		Table.dealSpadesToTheRight(game);
		// Seat 1's seven spades, EIGHT to ACE, under rulesValue 0 give a bid of 7, spades as trump
		// and the top bid.
		game.chooseGame(1);
		assertEquals(7, game.players.get(1).getOrder());
		assertEquals(1, game.playerMaxIndex);
		assertEquals(Color.SPADE, TarneebGame.orderType);
		assertEquals("7", ((ChangeableText) Table.get(game, "mPlayer2ScoreText")).getText());

		// fewer than two honours: a pass
		game.chooseGame(2);
		assertEquals(0, game.players.get(2).getCanOrder());
		assertEquals(TarneebGameTest.PASS, ((ChangeableText) Table.get(game, "mPlayer3ScoreText")).getText());

		// seven spades bid one more under the other rules
		game = Table.open().get();
		Table.dealSpadesToTheRight(game);
		game.rulesValue = 1;
		game.chooseGame(1);
		assertEquals(8, game.players.get(1).getOrder());

		// eleven hearts: the gambler (seat 1) bids 13, the cautious one (seat 2) throws the hand in
		Card[] elevenHearts = hand(run(Color.HEART, Value.TWO, Value.QUEEN), run(Color.CLUB, Value.TWO, Value.TWO),
				run(Color.DIAMOND, Value.TWO, Value.TWO));
		game = Table.open().get();
		Table.give(game, 1, elevenHearts);
		Table.give(game, 2, elevenHearts);
		game.chooseGame(1);
		assertEquals(13, game.players.get(1).getOrder());
		assertEquals(Color.HEART, TarneebGame.orderType);
		game.chooseGame(2);
		assertEquals(-1, game.players.get(2).getOrder());
		assertEquals(FRESH, ((ChangeableText) Table.get(game, "mPlayer3ScoreText")).getText());
	}

	@Test
	public void aBidOverOnesPartnerStandsOnlyWhileAnOpponentMayStillBid() throws Exception {
		TarneebGame game = Table.open().get();
		// the player opened and passed, seat 1 bid 7 and seat 2 passed: seat 3 may not raise its partner
		game.playerTurn = 0;
		game.players.get(0).setCanOrder(0);
		game.players.get(2).setCanOrder(0);
		game.playerMaxIndex = 1;
		game.playerMaxOrder = 7;
		game.fillPlayerIndex(8, true, 8, (ChangeableText) Table.get(game, "mPlayer4ScoreText"), 3, "");
		// The 8 is refused: the top bid stays seat 1's 7, and seat 3 is barred as well.
		assertEquals(1, game.playerMaxIndex);
		assertEquals(7, game.playerMaxOrder);
		assertEquals(0, game.players.get(3).getCanOrder());
	}

	@Test
	public void botOfTheBiddingTeamHoldingOnlyTrumpsLeadsItsTopTrump() {
		TarneebGame game = Table.open().get();
		Table.dealSpadesToTheRight(game);
		TarneebGame.orderType = Color.SPADE;
		game.playerMaxIndex = 1;
		game.playerTurn = 3;
		// trumps were flagged out, but seat 1 still holds the higher spades; it has shown no clubs
		game.tarneebOut = true;
		game.players.get(1).getCards().removeIf(card -> card.getCard().mColor == Color.CLUB);
		game.players.get(1).setCardType(Color.CLUB);
		// Seat 3, partner of bidder seat 1, keeps only its spades SIX and SEVEN, so its top trump
		// is the seven.
		ArrayList<MazziSprite> hand = game.players.get(3).getCards();
		hand.removeIf(card -> card.getCard().mColor != Color.SPADE);
		game.whatToPlay(hand);
		assertEquals(Card.SPADE_SEVEN, game.playedCards.get(0).getCard());
	}

	@Test
	public void freshThrowsTheHandInForARedealWithoutRecordingARound() throws Exception {
		TarneebGame game = Table.open().get();
		// the rule: no honours, or one honour, no ace, in a short suit or beside a suit of ten
		assertFresh(game, true, hand(run(Color.CLUB, Value.TWO, Value.TEN), run(Color.HEART, Value.TWO, Value.FIVE)));
		assertFresh(game, true, hand(run(Color.CLUB, Value.TWO, Value.THREE), run(Color.CLUB, Value.JACK, Value.JACK),
				run(Color.HEART, Value.TWO, Value.TEN), run(Color.DIAMOND, Value.TWO, Value.TWO)));
		assertFresh(game, false, hand(run(Color.CLUB, Value.TWO, Value.FOUR), run(Color.CLUB, Value.JACK, Value.JACK),
				run(Color.HEART, Value.TWO, Value.TEN)));
		assertFresh(game, true, hand(run(Color.HEART, Value.TWO, Value.JACK), run(Color.CLUB, Value.TWO, Value.FOUR)));
		assertFresh(game, false, hand(run(Color.CLUB, Value.ACE, Value.ACE), run(Color.HEART, Value.TWO, Value.TEN),
				run(Color.DIAMOND, Value.TWO, Value.FOUR)));
		assertFresh(game, false, hand(run(Color.CLUB, Value.QUEEN, Value.KING), run(Color.HEART, Value.TWO, Value.TEN),
				run(Color.DIAMOND, Value.TWO, Value.THREE)));

		// the player takes it: the deal is thrown in, every card turns face up, no round is recorded
		game = Table.open().get();
		Table.give(game, 0, hand(run(Color.CLUB, Value.TWO, Value.TEN), run(Color.HEART, Value.TWO, Value.FIVE)));
		Table.idle(400);
		assertTrue(game.popupFSprite.isTouchable());
		Table.tap(game, game.popupFSprite);
		assertEquals(FRESH, ((ChangeableText) Table.get(game, "mPlayer1ScoreText")).getText());
		// 1100 ms later GameResults opens with no round recorded, and the bots' sprites show each
		// card's own face instead of the face-down row.
		Table.idle(1100);
		assertEquals(GameResults.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(TarneebGame.orderArrayList.isEmpty());
		for (MazziSprite card : game.players.get(1).getCards()) {
			assertEquals(card.getCard().getTexturePositionY(), card.getTextureRegion().getTexturePositionY());
		}
	}

	private static void assertFresh(TarneebGame game, boolean fresh, Card[] hand) {
		Table.give(game, 0, hand);
		assertEquals(fresh, game.checkFresh(0));
	}
}

/*
 * Plays TarneebGame under Robolectric as the player would, through the Table helper. Table.idle
 * advances the main looper's clock so the engine's timed steps run, and Table.tap and Table.playOn
 * send touches in the game's 600 by 800 coordinates. Tests that need known hands call
 * Table.dealSpadesToTheRight after building the activity and before idling, so bidding starts from
 * fixed cards. Round and game ends are followed into GameResults and Results, built from the
 * intents the game started.
 */
package com.ralnolix.tarneeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralnolix.andengine.MazziSprite;
import com.ralnolix.cards.Card;
import com.ralnolix.cards.Color;

import java.util.EnumSet;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game from its start, as the player meets it: deal, bidding, play, round end, game end and
 * quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class TarneebGameTest {
	/**
	 * Text a seat's score label shows after a pass, compared as raw code points; TarneebRulesTest
	 * uses it too.
	 */
	static final String PASS = "\ufeae\ufef3\ufeae\ufee4\ufe97";

	@Test
	public void gameStartsWithTheStoredSettingsAndDealsThirteenSortedCardsToEachSeat() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putInt("winValue", 31).putInt("rulesValue", 1).putInt("help", 1).putInt("dragItem", 1)
				.putInt("player0", 7).putInt("player1", 8).putInt("player2", 3).commit();
		TarneebGame game = Table.open().get();

		assertEquals(31, game.winValue);
		assertEquals(1, game.rulesValue);
		assertEquals(1, game.help);
		assertEquals(1, game.dragItem);
		// Names come from the game's private getPlayerName by reflection: stored player0 7 labels
		// mPlayer2Text, player1 8 labels mPlayer3Text and player2 3 labels mPlayer4Text, each
		// label numbered two above its key.
		assertEquals(Table.call(game, "getPlayerName", 7), ((ChangeableText) Table.get(game, "mPlayer2Text")).getText());
		assertEquals(Table.call(game, "getPlayerName", 8), ((ChangeableText) Table.get(game, "mPlayer3Text")).getText());
		assertEquals(Table.call(game, "getPlayerName", 3), ((ChangeableText) Table.get(game, "mPlayer4Text")).getText());
		// Row seat minus one holds the expected getGambling and getLa5aa5 of bot seats 1 to 3
		// under these settings.
		int[][] gamblingAndShuffle = { { 2, 0 }, { 2, 1 }, { 0, 2 } };
		for (int seat = 1; seat < 4; seat++) {
			assertEquals(gamblingAndShuffle[seat - 1][0], game.players.get(seat).getGambling());
			assertEquals(gamblingAndShuffle[seat - 1][1], game.players.get(seat).getLa5aa5());
		}

		Table.idle(400);
		EnumSet<Card> dealt = EnumSet.noneOf(Card.class);
		for (int seat = 0; seat < 4; seat++) {
			assertEquals(13, game.players.get(seat).getCards().size());
			Card previous = null;
			for (MazziSprite sprite : game.players.get(seat).getCards()) {
				// Strictly increasing in Card's enum order: each hand is sorted and holds no card
				// twice, and the 52-card set then shows that the four hands split the whole deck.
				assertTrue(previous == null || previous.compareTo(sprite.getCard()) < 0);
				previous = sprite.getCard();
				dealt.add(sprite.getCard());
				// the player's cards face up along the bottom, the bots' face down
				int faceY = seat == 0 ? sprite.getCard().getTexturePositionY() : 384;
				assertEquals(faceY, sprite.getTextureRegion().getTexturePositionY());
			}
		}
		assertEquals(52, dealt.size());
		// The player's last card sits at y 700, the hand row that later taps and drags are
		// measured against.
		assertEquals(700, game.players.get(0).getCards().get(12).getY(), 0);
	}

	@Test
	public void bidsGoRoundAndTheTopBidderPicksTrump() throws Exception {
		TarneebGame game = Table.open().get();
		// The fixed hands overwrite the dealt sprites before the 400 ms idle, so the bid buttons
		// depend on known cards.
		Table.dealSpadesToTheRight(game);
		Table.idle(400);

		// the player bids first: every bid his hand allows, and pass; twelve honours keep fresh away
		for (MazziSprite bid : new MazziSprite[] { game.popup7Sprite, game.popup8Sprite, game.popup9Sprite,
				game.popup10Sprite, game.popup11Sprite, game.popup13Sprite, game.popupPSprite }) {
			assertTrue(bid.isVisible() && bid.isTouchable());
		}
		assertFalse(game.popupFSprite.isVisible());
		Table.tap(game, game.popupPSprite);
		assertFalse(game.popupPSprite.isVisible());
		assertEquals(PASS, ((ChangeableText) Table.get(game, "mPlayer1ScoreText")).getText());

		// 4500 ms lets seats 1 to 3 bid in turn and lets seat 1 name trump after its 7.
		Table.idle(4500);
		assertEquals(1, game.playerMaxIndex);
		assertEquals(7, game.playerMaxOrder);
		assertEquals("7", ((ChangeableText) Table.get(game, "mPlayer2ScoreText")).getText());
		assertEquals(PASS, ((ChangeableText) Table.get(game, "mPlayer3ScoreText")).getText());
		assertEquals(PASS, ((ChangeableText) Table.get(game, "mPlayer4ScoreText")).getText());
		assertEquals(Color.SPADE, TarneebGame.orderType);
		assertTrue(((ChangeableText) Table.get(game, "mGameText")).getText().startsWith("\u2660"));
	}

	@Test
	public void playerFollowsSuitAndTheTrickGoesToItsWinner() {
		TarneebGame game = Table.open().get();
		Table.dealSpadesToTheRight(game);
		Table.idle(400);
		Table.tap(game, game.popupPSprite);
		// 8000 ms runs the bots' bids, the trump choice, and seat 1's lead with two follows,
		// stopping at the player's turn.
		Table.idle(8000);

		// the bot led its ace of spades and the other two followed: the player's one spade is all he may play
		assertEquals(3, game.playedCards.size());
		assertEquals(Card.SPADE_ACE, game.playedCards.get(0).getCard());
		MazziSprite two = Table.held(game, 0, Card.SPADE_TWO);
		for (MazziSprite card : game.players.get(0).getCards()) {
			assertEquals(card == two, card.isTouchable());
		}
		Table.tap(game, game.players.get(0).getCards().get(0));
		assertEquals(700, game.players.get(0).getCards().get(0).getY(), 0);

		Table.tap(game, two);
		assertEquals(600, two.getY(), 0);
		Table.tap(game, two);
		assertEquals(12, game.players.get(0).getCards().size());
		// The fourth card closes the trick; seat 1's ace wins it, so seat 1 leads next, and
		// score2, which counts the odd seats, shows 1.
		assertEquals(1, game.playerTurn);
		assertEquals("1", game.score2.getText());
		assertEquals("0", game.score1.getText());
	}

	@Test
	public void roundIsScoredAndShownThenTheNextRoundIsDealt() {
		ActivityController<TarneebGame> controller = Table.open();
		TarneebGame game = controller.get();
		Table.dealSpadesToTheRight(game);
		// playOn passes, plays the first legal card and advances time until the game starts an
		// activity; here that is the round's results.
		Intent shown = Table.playOn(game);

		assertEquals(GameResults.class.getName(), shown.getComponent().getClassName());
		assertEquals(1, TarneebGame.orderArrayList.size());
		// One Order per finished round: seat 1's side, a bid of 7, spades; its totals match the
		// ones on screen.
		Order round = TarneebGame.orderArrayList.get(0);
		assertEquals(7, round.getOrder());
		assertEquals("هم", round.getPlayer());
		assertEquals("♠", round.getTarneeb());
		assertEquals(game.scoreTotal1.getText(), Integer.toString(round.getWe()));
		assertEquals(game.scoreTotal2.getText(), Integer.toString(round.getThem()));

		// Pausing lets the game lose the screen while GameResults runs; resume below brings it
		// back for the next deal.
		controller.pause();
		GameResults results = Robolectric.buildActivity(GameResults.class, shown).setup().get();
		TableLayout table = (TableLayout) results.findViewById(R.id.tablelayout);
		assertEquals(2, table.getChildCount());
		TableRow row = (TableRow) table.getChildAt(1);
		String[] cells = { "7", "هم", "♠", round.getWinOrLose(), Integer.toString(round.getCollect()),
				Integer.toString(round.getWe()), Integer.toString(round.getThem()) };
		for (int i = 0; i < cells.length; i++) {
			assertEquals(cells[i], ((TextView) row.getChildAt(i)).getText().toString());
		}

		// the ad view handed over holds back for a second and a half
		results.onBackPressed();
		assertFalse(results.isFinishing());
		// The hold-back runs on the looper, so idling 1500 ms, rather than waiting, lets the
		// second back press finish.
		Table.idle(1500);
		results.onBackPressed();
		assertTrue(results.isFinishing());

		// the next deal goes to the player; his cards stay in hand when tapped as they land: the
		// first tap would raise the card on top, the second would play it
		game.elfatte = 3;
		// the game's first interstitial had loaded; the one asked for on coming back does not
		game.addLoaded = true;
		// Resuming starts the next deal; 150 ms in, the cards are still landing when the two taps
		// come.
		controller.resume();
		Table.idle(150);
		Table.tap(game, game.players.get(0).getCards().get(6));
		Table.tap(game, game.selectedSprite);
		Table.idle(1000);
		for (int seat = 0; seat < 4; seat++) {
			assertEquals(13, game.players.get(seat).getCards().size());
		}
		// The deal completed with 13 cards each and the player's pass button up, the trick count
		// is back at 0, and no round was added.
		assertTrue(game.popupPSprite.isVisible() && game.popupPSprite.isTouchable());
		assertEquals("0", game.score2.getText());
		assertEquals(1, TarneebGame.orderArrayList.size());

		// with no ad to show, quitting opens Results straight away
		game.onBackPressed();
		// idle(0) runs what the yes button posted before the started intent is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Table.idle(0);
		assertEquals(Results.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reachingTheTargetEndsTheGameIntoResults() {
		TarneebGame game = Table.open().get();
		Table.dealSpadesToTheRight(game);
		// The odd seats start at 55, so the 7 bid they make this round ends the game and Results
		// opens instead of GameResults.
		game.scoreTotal2.setText("55");
		Intent shown = Table.playOn(game);

		assertEquals(Results.class.getName(), shown.getComponent().getClassName());
		assertTrue(game.isFinishing());
		// The same winner text TarneebRulesTest expects when the odd seats end the game.
		assertEquals("\ufe95\ufeae\ufeb4\ufea7", game.winnerText.getText());

		Results results = Robolectric.buildActivity(Results.class, shown).setup().get();
		assertEquals(2, ((TableLayout) results.findViewById(R.id.tablelayout)).getChildCount());
		results.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(results).getNextStartedActivity().getComponent().getClassName());
		assertTrue(results.isFinishing());
	}

	@Test
	public void backDuringTheGameAsksToQuitAndYesOpensResults() {
		TarneebGame game = Table.open().get();
		Table.idle(400);
		game.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Table.idle(0);

		assertEquals(Results.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// Results receives a list equal to the recorded rounds through its static orders field.
		assertEquals(TarneebGame.orderArrayList, Results.orders);
		assertTrue(game.isFinishing());
	}
}

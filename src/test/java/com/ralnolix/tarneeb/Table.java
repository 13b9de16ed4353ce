package com.ralnolix.tarneeb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralnolix.andengine.MazziSprite;
import com.ralnolix.cards.Card;
import com.ralnolix.cards.Color;
import com.ralnolix.cards.Value;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Sits at the game as the player: advances the engine's clock on the main looper and touches
 * its content view in camera coordinates.
 */
final class Table {
	private Table() {
	}

	static ActivityController<TarneebGame> open() {
		return Robolectric.buildActivity(TarneebGame.class).setup();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void touch(TarneebGame game, int action, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Game coordinates span a 600 × 800 camera and are scaled to the view's pixels. For
		// example, x = 300 on a 320 px wide view becomes 160.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 600f,
				y * view.getHeight() / 800f, 0));
	}

	/** Presses and lifts inside a sprite, on a part of a hand card that its neighbours leave free. */
	static void tap(TarneebGame game, Entity sprite) {
		touch(game, MotionEvent.ACTION_DOWN, sprite.getX() + 38, sprite.getY() + 48);
		touch(game, MotionEvent.ACTION_UP, sprite.getX() + 38, sprite.getY() + 48);
	}

	/** Gives each seat, from the player round to the left, the cards named. */
	static void deal(TarneebGame game, Card[]... hands) {
		for (int seat = 0; seat < 4; seat++) {
			give(game, seat, hands[seat]);
		}
	}

	/** Puts the cards named on a seat's dealt sprites, sorted as the deal sorts them. */
	static void give(TarneebGame game, int seat, Card[] hand) {
		// The clone keeps the caller's array order. Sorting by Card's natural order matches the
		// order the deal shows.
		Card[] sorted = hand.clone();
		Arrays.sort(sorted);
		for (int i = 0; i < sorted.length; i++) {
			// Only the first sorted.length sprites are overwritten; a shorter hand leaves the
			// remaining dealt cards as they were.
			game.players.get(seat).getCards().get(i).setCard(sorted[i]);
		}
	}

	/** The cards of one suit from one rank to another, both included. */
	static Card[] run(Color color, Value from, Value to) {
		ArrayList<Card> cards = new ArrayList<Card>();
		for (Card card : Card.values()) {
			// Both ends are inclusive in Value's declaration order. If from is above to, the
			// result is empty.
			if (card.mColor == color && card.mValue.compareTo(from) >= 0 && card.mValue.compareTo(to) <= 0) {
				cards.add(card);
			}
		}
		return cards.toArray(new Card[0]);
	}

	static Card[] hand(Card[]... runs) {
		ArrayList<Card> cards = new ArrayList<Card>();
		for (Card[] run : runs) {
			cards.addAll(Arrays.asList(run));
		}
		return cards.toArray(new Card[0]);
	}

	/**
	 * The right-hand bot holds the seven top spades and bids 7 in spades; the player holds every
	 * other honour and a small spade; the other two bots are too weak to bid.
	 */
	static void dealSpadesToTheRight(TarneebGame game) {
		deal(game,
				hand(run(Color.CLUB, Value.JACK, Value.ACE), run(Color.HEART, Value.JACK, Value.ACE),
						run(Color.DIAMOND, Value.JACK, Value.ACE), run(Color.SPADE, Value.TWO, Value.TWO)),
				hand(run(Color.SPADE, Value.EIGHT, Value.ACE), run(Color.HEART, Value.TWO, Value.THREE),
						run(Color.CLUB, Value.TWO, Value.THREE), run(Color.DIAMOND, Value.TWO, Value.THREE)),
				hand(run(Color.CLUB, Value.FOUR, Value.TEN), run(Color.HEART, Value.FOUR, Value.SIX),
						run(Color.SPADE, Value.THREE, Value.FIVE)),
				hand(run(Color.HEART, Value.SEVEN, Value.TEN), run(Color.DIAMOND, Value.FOUR, Value.TEN),
						run(Color.SPADE, Value.SIX, Value.SEVEN)));
	}

	static MazziSprite held(TarneebGame game, int seat, Card card) {
		for (MazziSprite sprite : game.players.get(seat).getCards()) {
			if (sprite.getCard() == card) {
				return sprite;
			}
		}
		// Returns null when the seat does not hold the card.
		return null;
	}

	/**
	 * Plays on until the game opens another screen: passes every bid, takes clubs when asked for
	 * trump and plays the first card it may. Returns that screen's intent.
	 */
	static Intent playOn(TarneebGame game) {
		// At most 200 steps of 2 s engine time each; a game that opens no screen in that span
		// fails the test.
		for (int step = 0; step < 200; step++) {
			idle(2000);
			// This call consumes the intent, which is why it is handed back rather than looked up
			// again.
			Intent next = shadowOf(game).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			// Pass is checked first, so the player never bids while pass is offered.
			if (game.popupPSprite.isTouchable()) {
				tap(game, game.popupPSprite);
			} else if (game.popupCSprite.isTouchable()) {
				tap(game, game.popupCSprite);
			} else if (game.playerTurn == 0 && game.modifierFinished) {
				for (MazziSprite card : game.players.get(0).getCards()) {
					if (card.isTouchable()) {
						// The first tap raises the card and the second plays it.
						tap(game, card);
						tap(game, card);
						break;
					}
				}
			}
		}
		throw new AssertionError("the game opened no screen");
	}

	static Object get(Object target, String name) throws ReflectiveOperationException {
		// This finds only fields declared on the runtime class itself, not inherited ones.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	static Object call(Object target, String name, Object... args) throws ReflectiveOperationException {
		for (Method method : target.getClass().getDeclaredMethods()) {
			// Methods are matched by name and argument count only. Among same-arity overloads, the
			// first one reflection lists is called.
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}

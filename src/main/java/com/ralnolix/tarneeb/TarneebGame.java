/*
 * Runs a four-seat Tarneeb game on AndEngine in which seat 0 is played by touch and seats 1 to 3
 * are played by rule-based routines. onCreate reads the saved settings and starts loading ads,
 * onLoadResources cuts every texture region, onLoadScene builds the bid and trump popups, and
 * onLoadComplete deals the first round. Bidding moves between chooseGame for computer seats and
 * the popup handlers for seat 0, all meeting in fillPlayerIndex, and each step is started from the
 * end of a scale or move animation. setTarneeb hands the lead to the top bidder, and
 * throwFirstCard, the touch handler and the whatToPlay and whatToAnswer routines add cards to the
 * trick. collectCards scores each trick and el3abJdede scores the round, so playerTurn,
 * playedCards, playerMaxIndex, playerMaxOrder, orderType and the score texts are shared state that
 * these callbacks change in turn.
 */
package com.ralnolix.tarneeb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.ralnolix.andengine.MazziSprite;
import com.ralnolix.cards.Card;
import com.ralnolix.cards.Color;
import com.ralnolix.cards.Value;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Seats are indexed 0 to 3 in play order. Even seats form one team, whose tricks go to score1 and
 * totals to scoreTotal1, and odd seats form the other, as collectCards and el3abJdede read the
 * seat number's parity.
 */
public class TarneebGame extends BaseGameActivity {

	private Camera mCamera;
	private Scene mScene;
	/**
	 * mGameOrderText shows the current top bid and mGameText the chosen trump label.
	 * mPlayer1ScoreText to mPlayer4ScoreText show each seat's bid or bid word. The suit buttons
	 * parse seat 0's text back into a number, so it must hold digits whenever seat 0 holds the top
	 * bid. mPlusOne is the trick marker that collectCards animates.
	 */
	private ChangeableText mText, mGameText, mPlayer1Text, mPlayer2Text,
			mPlayer3Text, mPlayer4Text, mPlayer1ScoreText, mPlayer2ScoreText,
			mPlayer3ScoreText, mPlayer4ScoreText, mPlusOne, mGameOrderText;
	/**
	 * score1 and score2 count the tricks each team has taken in the current round. onResumeGame
	 * sets them back to "0" before each new deal.
	 */
	ChangeableText score1;
	ChangeableText score2;
	/**
	 * The running totals live only in these two texts. el3abJdede reads them with
	 * Integer.parseInt, so they must always hold integer text, which may be negative after a
	 * failed bid.
	 */
	ChangeableText scoreTotal1;
	ChangeableText scoreTotal2;
	ChangeableText winnerText;
	private Texture mCardDeckTexture, mspriteTexture;
	Texture scoreTexture,
			popupTexture, popup7Texture, popup8Texture, popup9Texture,
			popup10Texture, popup11Texture, popupCTexture,
			popupHTexture, popupDTexture, popupSTexture, popupFTexture,
			popupPTexture, popupBTexture, popup13Texture, char1Texture,
			char2Texture, char3Texture;
	TextureRegion spriteTextureRegion, cardBackTextureRegion, scoreTextureRegion,
			popupTextureRegion, popup7TextureRegion, popup8TextureRegion,
			popup9TextureRegion, popup10TextureRegion,
			popup11TextureRegion, popupCTextureRegion, popupHTextureRegion,
			popupDTextureRegion, popupSTextureRegion, popupFTextureRegion,
			popupPTextureRegion, popupBTextureRegion, popup13TextureRegion,
			char1TextureRegion, char2TextureRegion, char3TextureRegion;
	private Texture mParticleTexture;
	private HashMap<Card, TextureRegion> mCardTotextureRegionMap;
	private Texture mFontTexture;
	private Font mFont;
	/**
	 * Every card sprite played in the game is appended here, both by the touch handler and by
	 * throwFirstCard.
	 */
	ArrayList<MazziSprite> allTemp;
	ArrayList<Player> players;
	/**
	 * Card values in deal order. createCards fills it in suit order, shuffleCardsBasic reorders
	 * it, and distributeCards reads it in slices of 13 through indexValye.
	 */
	ArrayList<Card> elkroot;
	/**
	 * Card sprites in deal order. distributeCards appends each sprite as it is created, and later
	 * rounds reorder this same list and deal it again through distributeCardsNextRound, so the 52
	 * sprites are reused for the whole game.
	 */
	ArrayList<MazziSprite> elkrootSprite;

	MazziSprite popupSprite, popup7Sprite, popup8Sprite, popup9Sprite,
			popup10Sprite, popupCSprite, popupHSprite,
			popupDSprite, popupSSprite, popupFSprite, popupPSprite,
			popupBSprite, popup11Sprite, popup13Sprite, char1Sprite,
			char2Sprite, char3Sprite, scoreSprite, selectedSprite;

	private static final int CAMERA_WIDTH = 600;
	private static final int CAMERA_HEIGHT = 800;
	/**
	 * These are public and mutable. onDestroy sets PLAYERS_COUNT back to 4 before starting a new
	 * game. The sort and deal loops assume exactly CARDS_COUNT cards per seat at deal time.
	 */
	public static int PLAYERS_COUNT = 4;
	public static int CARDS_COUNT = 13;
	private String TAG = "TARNEEB";
	/**
	 * playerMaxIndex is the seat holding the highest bid, or -1 when no seat has bid yet, and
	 * playerMaxOrder is that bid, or 0. fillPlayerIndex raises both. el3abJdede reads them to
	 * score the round, and onResumeGame clears them.
	 */
	int playerMaxIndex = -1;
	int playerMaxOrder = 0;
	/**
	 * This list is static and handed by reference to Results and GameResults. el3abJdede appends
	 * one Order per scored round, so those screens see every round so far.
	 */
	public static ArrayList<Order> orderArrayList;
	/**
	 * The trump suit for the current round. It is set by chooseGame for computer bidders or by the
	 * suit buttons for seat 0, and it is read by every play routine and by collectCards.
	 */
	public static Color orderType = Color.CLUB;
	/**
	 * The number of trump cards that have appeared in completed tricks this round. collectCards
	 * adds to it, and whatToPlay compares it with 11 and with 13 to decide when to lead trumps.
	 */
	int tarneebCount = 0;

	/**
	 * The position a seat-0 card had before it was lifted or dragged, used to put it back or to
	 * tell which card is the lifted one.
	 */
	float cardX = 0, cardY = 0;
	/**
	 * This is set when a lead is judged unbeatable, either by checkisMaster on seat 0's lead or by
	 * whatToPlay on a sure winner. whatToAnswerP reads it to discard rather than trump, and
	 * collectCards clears it.
	 */
	boolean isHighest = false;
	/**
	 * The lowest bid chooseGame will settle on for the current bidder. fillPlayerIndex lowers a
	 * computer bid to it when it lies between the current top bid and the proposed one, and
	 * el3abJdede resets it to 7.
	 */
	int minOrderAvailable = 7;

	/**
	 * The cards of the current trick in play order, so index 0 is always the lead. The answer
	 * routines read index 1 and 2 only once that many cards are down, and collectCards replaces
	 * the list after the trick animation.
	 */
	ArrayList<MazziSprite> playedCards = new ArrayList<MazziSprite>();
	/**
	 * The seat that starts each new round. onResumeGame advances it by one modulo 4 and copies it
	 * into playerTurn.
	 */
	int elfatte = 0;

	int players1Score = 0;
	int players2Score = 0;
	boolean tarneebOut = false;
	boolean itemSelected = false;

	/**
	 * A read cursor into elkroot that distributeCards advances once per dealt card.
	 */
	int indexValye = 0;

	AdView adView;
	/**
	 * The seat whose action is expected. Each played card adds one to it modulo PLAYERS_COUNT, so
	 * after four cards it points back at the trick leader, which collectCards relies on.
	 */
	int playerTurn = 1;
	/**
	 * This gates seat-0 card touches. The touch handler acts only when it is true and it is seat
	 * 0's turn. throwFirstCard clears it while a computer card moves and sets it again when the
	 * move ends.
	 */
	boolean modifierFinished = false;
	SharedPreferences sharedpreferences;
	/**
	 * winValue is the total a team needs, read from settings. rulesValue selects a bidding
	 * variant: chooseGame raises bids of 7 to 9 when it is non-zero, and showOrderList lowers the
	 * suit lengths that hide some bid buttons by it.
	 */
	int winValue = 61,rulesValue=0;
	/**
	 * When help is 1, bidding shares ace counts between partners through setFriendHelp, and
	 * fillPlayerIndex may answer with the partner-support marker instead of a bid.
	 */
	int help = 0;
	private ArrayList<Integer> choosenplayers;
	/**
	 * When dragItem is 1, a card is played by dragging it into the centre. Any other value uses
	 * tap to lift, then tap the lifted card again to play it.
	 */
	int dragItem = 2;
	/**
	 * addLoaded tells the end-of-game paths whether to show the interstitial. backFromResult marks
	 * that GameResults was opened between rounds, so onResumeGame deals again.
	 */
	boolean addLoaded = false, backFromResult = false, addShown = false;
	int adProvider = PublicUtils.ADPROVIDER_ADMOB;
	private InterstitialAd mInterstitialAd;
	final Context context = this;

	/**
	 * Loads settings before the engine builds resources. choosenplayers holds the character picked
	 * for seats 1, 2 and 3 in that order, and onLoadResources and createPlayers read it to choose
	 * portraits, names and play styles.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Each getInt default applies on first run: a target of 61, rules variant 0, help off,
		// characters 0, 1 and 2, and tap-to-play mode (2).
		sharedpreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		orderArrayList = new ArrayList<Order>();
		winValue = sharedpreferences.getInt("winValue", 61);
		rulesValue =sharedpreferences.getInt("rulesValue", 0);
		help = sharedpreferences.getInt("help", 0);
		choosenplayers = new ArrayList<Integer>();
		choosenplayers.add(sharedpreferences.getInt("player0", 0));
		choosenplayers.add(sharedpreferences.getInt("player1", 1));
		choosenplayers.add(sharedpreferences.getInt("player2", 2));
		dragItem = sharedpreferences.getInt("dragItem", 2);
		
		// ADMOB
		adView = new AdView(this);
		// The banner is loaded here but not added to the scene. el3abJdede passes it to
		// GameResults through a static field between rounds.
		adView.setAdUnitId(PublicUtils.ADMOB_ADVIEW);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Preloading the interstitial lets addLoaded be true by the time a game ends. It is
		// requested again each time a new round starts from onResumeGame.
		requestAdmobAdInterstitial();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * When the activity is torn down while a between-rounds results screen is pending, a fresh
	 * TarneebGame is started with PLAYERS_COUNT set back to 4.
	 */
	@Override
	protected void onDestroy() {
		// backFromResult is true only between el3abJdede opening GameResults and the next
		// onResumeGame clearing it.
		if (backFromResult) {
			PLAYERS_COUNT = 4;
			startActivity(new Intent(getApplicationContext(), TarneebGame.class));
		}
		super.onDestroy();
	}

	boolean gameEnded = false;

	/**
	 * Called by AndEngine when the activity resumes. It does nothing once gameEnded is set. After
	 * a between-rounds results screen it resets all round state and deals the next round, and the
	 * bidding then starts from the animation listener inside sortPlayersCards.
	 */
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		if (gameEnded)
			return;
		// The round tricks and the bid state are cleared here, but scoreTotal1 and scoreTotal2 are
		// kept, because they carry the game score across rounds.
		if (backFromResult) {
			requestAdmobAdInterstitial();
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			backFromResult = false;
            players1Score = 0;
            players2Score = 0;
            score1.setText("0");
            score2.setText("0");
            players.get(0).cards.clear();
			players.get(1).cards.clear();
			players.get(2).cards.clear();
			players.get(3).cards.clear();
			// The starting seat rotates each round. For example, elfatte 3 becomes 0, and that
			// seat receives the first 13-card slice and bids first.
			elfatte = (elfatte + 1) % 4;
			// createCards only rebuilds the Card list. The next deal uses the existing sprites in
			// elkrootSprite, which keep their Card and are reordered by the shuffle chosen below.
			createCards();
			playerTurn = elfatte;
			mPlayer1ScoreText.setText("0");
			mPlayer2ScoreText.setText("0");
			mPlayer3ScoreText.setText("0");
			mPlayer4ScoreText.setText("0");
			playerMaxIndex = -1;
			playerMaxOrder = 0;
			mGameOrderText.setText("0");
			mGameText.setText("");
			tarneebCount = 0;
			players.get(0).resetPlayer();
			players.get(1).resetPlayer();
			players.get(2).resetPlayer();
			players.get(3).resetPlayer();
			tarneebOut = false;
			modifierFinished = false;
			// The starting seat's getLa5aa5 value picks the shuffle: 0 gives a uniform shuffle, 1
			// gives blocks of four adjacent cards plus random picks, and any other value deals
			// each hand as one run of adjacent cards from the previous order.
			switch (players.get(playerTurn).getLa5aa5()) {
			case 0:
				shuffleCards();
				break;
			case 1:
				shuffleCardsMedium();
				break;
			case 2:
				shuffleSPCardsBasic();
				break;
			default:
				shuffleSPCardsBasic();
				break;
			}

			// The deal must come after playerTurn is set, because distributeCardsNextRound gives
			// the first slice to playerTurn and makes only seat 0's cards touchable.
			distributeCardsNextRound();
		}

	}

	/**
	 * Asks for confirmation before leaving. On yes, gameEnded is set first, so every pending
	 * animation callback returns early and the ad dismiss callback opens Results. Without a loaded
	 * ad, Results opens directly with the recorded rounds.
	 */
	@Override
	public void onBackPressed() {
		if (gameEnded)
			return;

		new AlertDialog.Builder(this)
				.setMessage("هل تود الخروج؟").setTitle("تنبيه")
				.setCancelable(false)
				.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						gameEnded = true;

						if (addLoaded) {
							showInterstitial();
						} else {

							Intent i = new Intent(getApplicationContext(),
									Results.class);
							Results.orders = orderArrayList;
							startActivity(i);
							finish();
						}

					}
				})
				.setNeutralButton("لا", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();

	}

	/**
	 * The camera is fixed at 600 by 800 in portrait. FillResolutionPolicy stretches it over the
	 * screen, so every coordinate in this class is in that 600 by 800 space.
	 */
	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera));
	}

	/**
	 * Each image asset is put at 0,0 of its own texture, and regions are then cut at fixed sizes.
	 * Every texture is loaded into the texture manager before the scene is built.
	 */
	@Override
	public void onLoadResources() {
		this.mCardDeckTexture = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mspriteTexture = new Texture(1024, 1024, TextureOptions.BILINEAR);
		this.scoreTexture = new Texture(128, 128);
		this.popupTexture = new Texture(512, 1024);

		this.popup7Texture = new Texture(128, 128);
		this.popup8Texture = new Texture(128, 128);
		this.popup9Texture = new Texture(128, 128);
		this.popup10Texture = new Texture(128, 128);
		this.popup11Texture = new Texture(128, 128);
		this.popup13Texture = new Texture(128, 128);

		this.popupCTexture = new Texture(128, 128);
		this.popupHTexture = new Texture(128, 128);
		this.popupSTexture = new Texture(128, 128);
		this.popupDTexture = new Texture(128, 128);

		this.popupFTexture = new Texture(256, 128);
		this.popupPTexture = new Texture(256, 128);
		this.popupBTexture = new Texture(1024, 1024);

		this.char1Texture = new Texture(64, 64);
		this.char2Texture = new Texture(64, 64);
		this.char3Texture = new Texture(64, 64);
		TextureRegionFactory.createFromAsset(this.mCardDeckTexture, this,
				"gfx/carddeck_tiled.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.mspriteTexture, this,
				"gfx/background.jpg", 0, 0);
		TextureRegionFactory.createFromAsset(this.scoreTexture, this,
				"gfx/score.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popupTexture, this,
				"gfx/order.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popup7Texture, this,
				"gfx/btn_7.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popup8Texture, this,
				"gfx/btn_8.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popup9Texture, this,
				"gfx/btn_9.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popup10Texture, this,
				"gfx/btn_10.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popup11Texture, this,
				"gfx/btn_11.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popup13Texture, this,
				"gfx/btn_13.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popupFTexture, this,
				"gfx/btn_faresh.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popupPTexture, this,
				"gfx/btn_pass.png", 0, 0);

		TextureRegionFactory.createFromAsset(this.popupCTexture, this,
				"gfx/image_1.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popupHTexture, this,
				"gfx/image_4.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popupSTexture, this,
				"gfx/image_2.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popupDTexture, this,
				"gfx/image_3.png", 0, 0);
		TextureRegionFactory.createFromAsset(this.popupBTexture, this,
				"gfx/popupback.png", 0, 0);

		// Portrait files are named by the chosen character index plus one. For example, character
		// 4 for seat 1 loads gfx/character5.png.
		if (choosenplayers != null) {

			TextureRegionFactory.createFromAsset(this.char1Texture, this,
					"gfx/character"
							+ Integer.toString(choosenplayers.get(0) + 1)
							+ ".png", 0, 0);
			TextureRegionFactory.createFromAsset(this.char2Texture, this,
					"gfx/character"
							+ Integer.toString(choosenplayers.get(1) + 1)
							+ ".png", 0, 0);
			TextureRegionFactory.createFromAsset(this.char3Texture, this,
					"gfx/character"
							+ Integer.toString(choosenplayers.get(2) + 1)
							+ ".png", 0, 0);
		} else {
			TextureRegionFactory.createFromAsset(this.char1Texture, this,
					"gfx/character1.png", 0, 0);
			TextureRegionFactory.createFromAsset(this.char2Texture, this,
					"gfx/character2.png", 0, 0);
			TextureRegionFactory.createFromAsset(this.char3Texture, this,
					"gfx/character3.png", 0, 0);
		}

		// Every Card gets the region at its own texture position in the deck sheet. resetcards and
		// throwFirstCard use this map to turn a card face up, and addSprite uses it for cards
		// dealt face up.
		this.mCardTotextureRegionMap = new HashMap<Card, TextureRegion>();
		for (Card card : Card.values()) {
			TextureRegion textureRegion = TextureRegionFactory
					.extractFromTexture(this.mCardDeckTexture,
							card.getTexturePositionX(),
							card.getTexturePositionY(),
							Card.CARD_WIDTH,
							Card.CARD_HEIGHT);
			this.mCardTotextureRegionMap.put(card, textureRegion);
		}
		// The card back is the region at y 384 of the same deck texture. It is used for cards
		// dealt face down and for the computer seats in later rounds.
		this.cardBackTextureRegion = TextureRegionFactory.extractFromTexture(
				this.mCardDeckTexture, 0, 384,
				Card.CARD_WIDTH, Card.CARD_HEIGHT);
		this.spriteTextureRegion = TextureRegionFactory.extractFromTexture(
				this.mspriteTexture, 0, 0, 600, 800);
		this.scoreTextureRegion = TextureRegionFactory.extractFromTexture(
				this.scoreTexture, 0, 0, 128, 128);
		this.popupTextureRegion = TextureRegionFactory.extractFromTexture(
				this.popupTexture, 0, 0, 400, 550);
		this.popup7TextureRegion = TextureRegionFactory.extractFromTexture(
				this.popup7Texture, 0, 0, 115, 115);
		this.popup8TextureRegion = TextureRegionFactory.extractFromTexture(
				this.popup8Texture, 0, 0, 115, 115);
		this.popup9TextureRegion = TextureRegionFactory.extractFromTexture(
				this.popup9Texture, 0, 0, 115, 115);
		this.popup10TextureRegion = TextureRegionFactory.extractFromTexture(
				this.popup10Texture, 0, 0, 115, 115);
		this.popup11TextureRegion = TextureRegionFactory.extractFromTexture(
				this.popup11Texture, 0, 0, 115, 115);
		this.popup13TextureRegion = TextureRegionFactory.extractFromTexture(
				this.popup13Texture, 0, 0, 115, 115);
		this.popupFTextureRegion = TextureRegionFactory.extractFromTexture(
				this.popupFTexture, 0, 0, 256, 93);
		this.popupPTextureRegion = TextureRegionFactory.extractFromTexture(
				this.popupPTexture, 0, 0, 256, 93);

		this.popupCTextureRegion = TextureRegionFactory.extractFromTexture(
				this.popupCTexture, 0, 0, 115, 115);
		this.popupHTextureRegion = TextureRegionFactory.extractFromTexture(
				this.popupHTexture, 0, 0, 115, 115);
		this.popupSTextureRegion = TextureRegionFactory.extractFromTexture(
				this.popupSTexture, 0, 0, 115, 115);
		this.popupDTextureRegion = TextureRegionFactory.extractFromTexture(
				this.popupDTexture, 0, 0, 115, 115);
		this.popupBTextureRegion = TextureRegionFactory.extractFromTexture(
				this.popupBTexture, 0, 0, 600, 700);

		this.char1TextureRegion = TextureRegionFactory.extractFromTexture(
				this.char1Texture, 0, 0, 52, 52);
		this.char2TextureRegion = TextureRegionFactory.extractFromTexture(
				this.char2Texture, 0, 0, 52, 52);
		this.char3TextureRegion = TextureRegionFactory.extractFromTexture(
				this.char3Texture, 0, 0, 52, 52);
		this.mParticleTexture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mEngine.getTextureManager().loadTexture(this.mParticleTexture);
		mEngine.getTextureManager().loadTexture(this.scoreTexture);
		mEngine.getTextureManager().loadTexture(this.mCardDeckTexture);
		mEngine.getTextureManager().loadTexture(this.mspriteTexture);
		mEngine.getTextureManager().loadTexture(this.popupTexture);
		mEngine.getTextureManager().loadTexture(this.popup7Texture);
		mEngine.getTextureManager().loadTexture(this.popup8Texture);
		mEngine.getTextureManager().loadTexture(this.popup9Texture);
		mEngine.getTextureManager().loadTexture(this.popup10Texture);
		mEngine.getTextureManager().loadTexture(this.popup11Texture);
		mEngine.getTextureManager().loadTexture(this.popup13Texture);
		mEngine.getTextureManager().loadTexture(this.popupFTexture);
		mEngine.getTextureManager().loadTexture(this.popupPTexture);
		mEngine.getTextureManager().loadTexture(this.popupBTexture);
		mEngine.getTextureManager().loadTexture(this.popupCTexture);
		mEngine.getTextureManager().loadTexture(this.popupHTexture);
		mEngine.getTextureManager().loadTexture(this.popupSTexture);
		mEngine.getTextureManager().loadTexture(this.popupDTexture);
		mEngine.getTextureManager().loadTexture(this.char1Texture);
		mEngine.getTextureManager().loadTexture(this.char2Texture);
		mEngine.getTextureManager().loadTexture(this.char3Texture);

		// The font texture must be loaded along with the font, which the last two lines of this
		// method do. The last argument of each ChangeableText is its capacity in characters;
		// winnerText holds at most 10.
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true,
				-1);
		this.mText = new ChangeableText(150, 780, this.mFont, "", 50);
		this.mGameText = new ChangeableText(40, 10, this.mFont, "", 50);
		this.mGameOrderText = new ChangeableText(10, 10, this.mFont, "", 50);
		this.winnerText = new ChangeableText(270, 370, this.mFont, "", 10);
		this.mPlusOne = new ChangeableText(0, 0, this.mFont, "+1", 50);
		mPlusOne.setVisible(false);


		// Seat 0's label is fixed. The other seats show the name of the chosen character from
		// getPlayerName, or built-in labels when no list exists.
		if (choosenplayers != null) {
			this.mPlayer1Text = new ChangeableText(50, 600, this.mFont,
					"\ufe96\ufee7\ufe83", 50);
			this.mPlayer2Text = new ChangeableText(500, 250, this.mFont,
					getPlayerName(choosenplayers.get(0)), 50);
			this.mPlayer3Text = new ChangeableText(400, 30, this.mFont,
					getPlayerName(choosenplayers.get(1)), 50);
			this.mPlayer4Text = new ChangeableText(30, 250, this.mFont,
					getPlayerName(choosenplayers.get(2)), 50);
		} else {
			this.mPlayer1Text = new ChangeableText(50, 600, this.mFont,
					"\ufe96\ufee7\ufe83", 50);
			this.mPlayer2Text = new ChangeableText(500, 250, this.mFont,
					"\ufeaa\ufee8\ufeec\ufee3", 50);
			this.mPlayer3Text = new ChangeableText(400, 30, this.mFont,
					"\ufea9\ufe8e\ufee4\ufecb", 50);
			this.mPlayer4Text = new ChangeableText(30, 250, this.mFont,
					"\ufeb0\ufe98\ufecc\ufee3", 50);
		}

		this.mPlayer1ScoreText = new ChangeableText(50, 630, this.mFont, "0",
				50);
		this.mPlayer2ScoreText = new ChangeableText(500, 420, this.mFont, "0",
				50);
		this.mPlayer3ScoreText = new ChangeableText(400, 70, this.mFont, "0",
				50);
		this.mPlayer4ScoreText = new ChangeableText(20, 420, this.mFont, "0",
				50);

		this.score1 = new ChangeableText(15, 110, this.mFont, "0", 50);
		this.score2 = new ChangeableText(95, 110, this.mFont, "0", 50);
		this.scoreTotal1 = new ChangeableText(15, 70, this.mFont, "0", 50);
		this.scoreTotal2 = new ChangeableText(95, 70, this.mFont, "0", 50);

		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
	}

	/**
	 * Builds the scene in z layers. Cards use their ordinal, at most 51, as z-index. The bid popup
	 * starts at 99999 and its buttons run from 100007 up, with the suit buttons from 100100, so
	 * sortChildren draws the popups above the cards.
	 */
	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		// Touch areas are tested front to back, so a popup button above a card receives the touch
		// before the card under it.
		mScene.setOnAreaTouchTraversalFrontToBack();
		elkrootSprite = new ArrayList<MazziSprite>();
		this.createCards();
		scoreSprite = new MazziSprite(5, 40, this.scoreTextureRegion, null,
				false);
		mScene.attachChild(scoreSprite);

		popupSprite = new MazziSprite(100, 130, this.popupTextureRegion, null,
				false);
		popupSprite.setZIndex(100000);
		popupSprite.setVisible(false);
		mScene.attachChild(popupSprite);
		mScene.registerTouchArea(popupSprite);

		// The bid buttons share one pattern. Each hides the popup, publishes seat 0's ace count as
		// partner help when help is 1, and submits its number as value and order for turn 0 with
		// tS true. fillPlayerIndex then decides whether it becomes the top bid.
		popup7Sprite = new MazziSprite(120, 230, this.popup7TextureRegion,
				null, false) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideOrderSprites();
						if (help == 1)
							players.get(0).setFriendHelp(getAcesCount());

						// With tS true, a 7 reaches the bidding branch of fillPlayerIndex even if
						// it is not above the current top bid, where it is shown as a pass word or
						// a partner-support marker.
						fillPlayerIndex(7, true, 7, mPlayer1ScoreText, 0, "");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popup7Sprite.setZIndex(100007);
		popup7Sprite.setVisible(false);
		mScene.attachChild(popup7Sprite);
		mScene.registerTouchArea(popup7Sprite);

		popup8Sprite = new MazziSprite(240, 230, this.popup8TextureRegion,
				null, false) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideOrderSprites();
						if (help == 1)
							players.get(0).setFriendHelp(getAcesCount());
						fillPlayerIndex(8, true, 8, mPlayer1ScoreText, 0, "");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popup8Sprite.setZIndex(100008);
		popup8Sprite.setVisible(false);
		mScene.attachChild(popup8Sprite);
		mScene.registerTouchArea(popup8Sprite);

		popup9Sprite = new MazziSprite(360, 230, this.popup9TextureRegion,
				null, false) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideOrderSprites();
						if (help == 1)
							players.get(0).setFriendHelp(getAcesCount());
						fillPlayerIndex(9, true, 9, mPlayer1ScoreText, 0, "");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popup9Sprite.setZIndex(100009);
		popup9Sprite.setVisible(false);
		mScene.attachChild(popup9Sprite);
		mScene.registerTouchArea(popup9Sprite);

		popup10Sprite = new MazziSprite(120, 350, this.popup10TextureRegion,
				null, false) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideOrderSprites();
						if (help == 1)
							players.get(0).setFriendHelp(getAcesCount());
						fillPlayerIndex(10, true, 10, mPlayer1ScoreText, 0, "");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popup10Sprite.setZIndex(100010);
		popup10Sprite.setVisible(false);
		mScene.attachChild(popup10Sprite);
		mScene.registerTouchArea(popup10Sprite);

		popup11Sprite = new MazziSprite(240, 350, this.popup11TextureRegion,
				null, false) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideOrderSprites();
						if (help == 1)
							players.get(0).setFriendHelp(getAcesCount());
						fillPlayerIndex(11, true, 11, mPlayer1ScoreText, 0, "");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popup11Sprite.setZIndex(100011);
		popup11Sprite.setVisible(false);
		mScene.attachChild(popup11Sprite);
		mScene.registerTouchArea(popup11Sprite);

		popup13Sprite = new MazziSprite(360, 350, this.popup13TextureRegion,
				null, false) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideOrderSprites();
						if (help == 1)
							players.get(0).setFriendHelp(getAcesCount());
						fillPlayerIndex(13, true, 13, mPlayer1ScoreText, 0, "");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popup13Sprite.setZIndex(100013);
		popup13Sprite.setVisible(false);
		mScene.attachChild(popup13Sprite);
		mScene.registerTouchArea(popup13Sprite);

		// Submits value -1 with tS false, which fillPlayerIndex turns into order -1. Its animation
		// callback then resets the cards and ends the round without tricks, which leads to a new
		// deal.
		popupFSprite = new MazziSprite(170, 475, this.popupFTextureRegion,
				null, false) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideOrderSprites();
						fillPlayerIndex(-1, false, -1, mPlayer1ScoreText, 0, "");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popupFSprite.setZIndex(100014);
		popupFSprite.setVisible(false);
		mScene.attachChild(popupFSprite);
		mScene.registerTouchArea(popupFSprite);

		// Submits value 2, order 0 and tS false. Because 2 is not below 2, this skips the redeal
		// branch and lands in fillPlayerIndex's last branch, which shows the pass word and sets
		// canOrder to 0.
		popupPSprite = new MazziSprite(170, 570, this.popupPTextureRegion,
				null, false) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideOrderSprites();
						if (help == 1)
							players.get(0).setFriendHelp(getAcesCount());
						fillPlayerIndex(2, false, 0, mPlayer1ScoreText, 0, "");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popupPSprite.setZIndex(100015);
		popupPSprite.setVisible(false);
		mScene.attachChild(popupPSprite);
		mScene.registerTouchArea(popupPSprite);

		// The full-screen backdrop is registered as a touch area and sits just below the popup.
		// With front-to-back traversal, it receives touches that miss the popup buttons.
		popupBSprite = new MazziSprite(0, 0, this.popupBTextureRegion, null,
				true);
		popupBSprite.setZIndex(99999);
		popupBSprite.setVisible(false);
		mScene.attachChild(popupBSprite);
		mScene.registerTouchArea(popupBSprite);

		// The four suit buttons set orderType and submit seat 0's bid again, parsed from
		// mPlayer1ScoreText. They are shown only when seat 0 holds the top bid, so fillPlayerIndex
		// returns at its first check into setTarneeb with the label.
		popupCSprite = new MazziSprite(170, 270, this.popupCTextureRegion,
				null, true) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideTarneebSprites();
						orderType = Color.CLUB;
						fillPlayerIndex(
								Integer.parseInt(mPlayer1ScoreText.getText()),
								true,
								Integer.parseInt(mPlayer1ScoreText.getText()),
								mPlayer1ScoreText, 0, "\u2663 \ufeda\ufee8\ufeb3");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popupCSprite.setZIndex(100100);
		popupCSprite.setVisible(false);
		mScene.attachChild(popupCSprite);
		mScene.registerTouchArea(popupCSprite);

		popupHSprite = new MazziSprite(325, 270, this.popupHTextureRegion,
				null, true) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideTarneebSprites();
						orderType = Color.HEART;
						fillPlayerIndex(
								Integer.parseInt(mPlayer1ScoreText.getText()),
								true,
								Integer.parseInt(mPlayer1ScoreText.getText()),
								mPlayer1ScoreText, 0, "\u2665 \ufe94\ufe92\ufedb");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popupHSprite.setZIndex(100101);
		popupHSprite.setVisible(false);
		mScene.attachChild(popupHSprite);
		mScene.registerTouchArea(popupHSprite);

		popupSSprite = new MazziSprite(170, 470, this.popupSTextureRegion,
				null, true) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideTarneebSprites();
						orderType = Color.SPADE;
						fillPlayerIndex(
								Integer.parseInt(mPlayer1ScoreText.getText()),
								true,
								Integer.parseInt(mPlayer1ScoreText.getText()),
								mPlayer1ScoreText, 0, "\u2660 \ufef2\ufee7\ufeee\ufe98\ufeb4\ufe91");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popupSSprite.setZIndex(100102);
		popupSSprite.setVisible(false);
		mScene.attachChild(popupSSprite);
		mScene.registerTouchArea(popupSSprite);

		popupDSprite = new MazziSprite(325, 470, this.popupDTextureRegion,
				null, true) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						hideTarneebSprites();
						orderType = Color.DIAMOND;
						fillPlayerIndex(
								Integer.parseInt(mPlayer1ScoreText.getText()),
								true,
								Integer.parseInt(mPlayer1ScoreText.getText()),
								mPlayer1ScoreText, 0, "\u2666 \ufef1\ufead\ufe8e\ufee8\ufef3\ufea9");

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		popupDSprite.setZIndex(100103);
		popupDSprite.setVisible(false);
		mScene.attachChild(popupDSprite);
		mScene.registerTouchArea(popupDSprite);
		// Portraits for seats 1 to 3, placed near each seat's cards.
		char1Sprite = new MazziSprite(530, 300, this.char1TextureRegion, null,
				true);
		char2Sprite = new MazziSprite(275, 10, this.char2TextureRegion, null,
				true);
		char3Sprite = new MazziSprite(30, 300, this.char3TextureRegion, null,
				true);
		mScene.attachChild(char1Sprite);
		mScene.attachChild(char2Sprite);
		mScene.attachChild(char3Sprite);

		this.mScene.attachChild(this.mText);
		this.mScene.attachChild(this.mGameText);
		this.mScene.attachChild(this.mGameOrderText);
		this.mScene.attachChild(this.winnerText);
		this.mScene.attachChild(this.mPlusOne);
		this.mScene.attachChild(this.mPlayer1Text);
		this.mScene.attachChild(this.mPlayer2Text);
		this.mScene.attachChild(this.mPlayer3Text);
		this.mScene.attachChild(this.mPlayer4Text);
		this.mScene.attachChild(this.mPlayer1ScoreText);
		this.mScene.attachChild(this.mPlayer2ScoreText);
		this.mScene.attachChild(this.mPlayer3ScoreText);
		this.mScene.attachChild(this.mPlayer4ScoreText);

		this.mScene.attachChild(this.score1);
		this.mScene.attachChild(this.scoreTotal1);
		this.mScene.attachChild(this.score2);
		this.mScene.attachChild(this.scoreTotal2);

		Sprite background0 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.spriteTextureRegion);
		SpriteBackground bg = new SpriteBackground(background0);
		mScene.setBackground(bg);
		
		// Binding keeps the move and up events of a drag on the sprite that received the down
		// event, even when the finger leaves it. The drag mode in addSprite depends on this.
		mScene.setTouchAreaBindingEnabled(true);
		
		// sortChildren applies the z-indexes set above. sortPlayersCards calls it again after each
		// deal.
		mScene.sortChildren();
		return this.mScene;
	}

	/**
	 * Refills elkroot with all 52 cards in suit order clubs, hearts, spades, diamonds, two to ace.
	 * The chooseGame and checkFresh ordinal ranges assume that same order. addCard keeps only the
	 * Card, so the coordinates have no effect.
	 */
	private void createCards() {
		elkroot = new ArrayList<Card>();
		addCard(Card.CLUB_TWO, 250, 350);
		addCard(Card.CLUB_THREE, 250, 350);
		addCard(Card.CLUB_FOUR, 250, 350);
		addCard(Card.CLUB_FIVE, 250, 350);
		addCard(Card.CLUB_SIX, 250, 350);
		addCard(Card.CLUB_SEVEN, 250, 350);
		addCard(Card.CLUB_EIGHT, 250, 350);
		addCard(Card.CLUB_NINE, 250, 350);
		addCard(Card.CLUB_TEN, 250, 350);
		addCard(Card.CLUB_JACK, 250, 350);
		addCard(Card.CLUB_QUEEN, 250, 350);
		addCard(Card.CLUB_KING, 250, 350);
		addCard(Card.CLUB_ACE, 250, 350);
		addCard(Card.HEART_TWO, 250, 350);
		addCard(Card.HEART_THREE, 250, 350);
		addCard(Card.HEART_FOUR, 250, 350);
		addCard(Card.HEART_FIVE, 250, 350);
		addCard(Card.HEART_SIX, 250, 350);
		addCard(Card.HEART_SEVEN, 250, 350);
		addCard(Card.HEART_EIGHT, 250, 350);
		addCard(Card.HEART_NINE, 250, 350);
		addCard(Card.HEART_TEN, 250, 350);
		addCard(Card.HEART_JACK, 250, 350);
		addCard(Card.HEART_QUEEN, 250, 350);
		addCard(Card.HEART_KING, 250, 350);
		addCard(Card.HEART_ACE, 250, 350);
		addCard(Card.SPADE_TWO, 250, 350);
		addCard(Card.SPADE_THREE, 250, 350);
		addCard(Card.SPADE_FOUR, 250, 350);
		addCard(Card.SPADE_FIVE, 250, 350);
		addCard(Card.SPADE_SIX, 250, 350);
		addCard(Card.SPADE_SEVEN, 250, 350);
		addCard(Card.SPADE_EIGHT, 250, 350);
		addCard(Card.SPADE_NINE, 250, 350);
		addCard(Card.SPADE_TEN, 250, 350);
		addCard(Card.SPADE_JACK, 250, 350);
		addCard(Card.SPADE_QUEEN, 250, 350);
		addCard(Card.SPADE_KING, 250, 350);
		addCard(Card.SPADE_ACE, 250, 350);
		addCard(Card.DIAMOND_TWO, 250, 350);
		addCard(Card.DIAMOND_THREE, 250, 350);
		addCard(Card.DIAMOND_FOUR, 250, 350);
		addCard(Card.DIAMOND_FIVE, 250, 350);
		addCard(Card.DIAMOND_SIX, 250, 350);
		addCard(Card.DIAMOND_SEVEN, 250, 350);
		addCard(Card.DIAMOND_EIGHT, 250, 350);
		addCard(Card.DIAMOND_NINE, 250, 350);
		addCard(Card.DIAMOND_TEN, 250, 350);
		addCard(Card.DIAMOND_JACK, 250, 350);
		addCard(Card.DIAMOND_QUEEN, 250, 350);
		addCard(Card.DIAMOND_KING, 250, 350);
		addCard(Card.DIAMOND_ACE, 250, 350);
	}

	/**
	 * Runs once after the scene exists. It creates the four seats, shuffles the Card list and
	 * builds and deals the sprites. Bidding starts from the listener on the last card's move in
	 * sortPlayersCards, not from here.
	 */
	@Override
	public void onLoadComplete() {
		this.createPlayers();
		playerTurn = 0;
		allTemp = new ArrayList<MazziSprite>();
		// The first round always uses the block shuffle on the Card list. Later rounds choose
		// among the sprite shuffles in onResumeGame.
		shuffleCardsBasic();
		distributeCards();

		hideTarneebSprites();
	}

	/**
	 * Seat 0 is the only seat built with ID 1, and every getPlayerID() == 1 test treats that seat
	 * as the human one. Seats 1 to 3 take their style values from characters 0 to 2 of
	 * choosenplayers.
	 */
	private void createPlayers() {
		players = new ArrayList<Player>();
		Player p = new Player(1, 100, 700, new ArrayList<MazziSprite>(),
				1, null, 1, 0, 1, 0, 1, new ArrayList<>());
		players.add(p);
		p = new Player(2, 460, 250, new ArrayList<MazziSprite>(), 1,
				null, 2, getGambling(0), getLa5aa5(0), 0, 1,
				new ArrayList<>());
		players.add(p);
		p = new Player(3, 200, 30, new ArrayList<MazziSprite>(),
				1, null, 1, getGambling(1), getLa5aa5(1), 0, 1,
				new ArrayList<>());
		players.add(p);
		p = new Player(4, 80, 250, new ArrayList<MazziSprite>(), 1,
				null, 2, getGambling(2), getLa5aa5(2), 0, 1,
				new ArrayList<>());
		players.add(p);
	}

	/**
	 * Maps a chosen character to the style value that bidding and play read through getGambling.
	 * Characters 7 and 8 give 2, characters 0, 2, 4 and 6 give 1, and any other gives 0.
	 */
	private int getGambling(int index) {
		if (choosenplayers != null) {
			switch (choosenplayers.get(index)) {
			case 7:

			case 8:
				return 2;

			case 0:
			case 2:
			case 4:
			case 6:
				return 1;

			default:
				return 0;
			}
		} else {
			// Without a character list, the index alone decides: index 0 gives 1, 1 gives 0 and 2
			// gives 1.
			return Math.abs(index - 1);
		}
	}

	/**
	 * Maps a chosen character to the shuffle selector read in onResumeGame. Even characters 0 to 8
	 * give 1, characters 1 and 3 give 2, and others give 0. Without a list every seat gets 2.
	 */
	private int getLa5aa5(int index) {
		if (choosenplayers != null) {
			switch (choosenplayers.get(index)) {
			case 0:
			case 2:
			case 4:
			case 6:
			case 8:
				return 1;
			case 1:
			case 3:
				return 2;

			default:
				return 0;
			}
		} else
			return 2;
	}

	/**
	 * Rebuilds elkroot as four blocks of 13, one block per seat. Each block starts with four cards
	 * taken at one random index, then nine single random picks, with every index taken modulo the
	 * shrinking list size.
	 */
	private void shuffleCardsBasic() {
		ArrayList<Card> newElKorot = new ArrayList<Card>();
		int index;
		for (int i = 0; i < 4; i++) {
			Random rnd = new Random();
			index = rnd.nextInt(52);
			// Removing at the same index four times takes four adjacent cards. For example, index
			// 40 on 52 cards takes the cards that stood at 40, 41, 42 and 43.
			for (int k = 0; k < 4; k++) {
				newElKorot.add(elkroot.get(index % elkroot.size()));
				elkroot.remove(index % elkroot.size());
			}
			// Each pick is nextInt(52) modulo the current size. Once the list is shorter than 52,
			// some positions can be picked more often than others.
			for (int j = 4; j < 13; j++) {
				int ran = rnd.nextInt(52);

				newElKorot.add(elkroot.get(ran % elkroot.size()));
				elkroot.remove(ran % elkroot.size());
			}
		}
		elkroot = new ArrayList<Card>(newElKorot);
	}

	/**
	 * The same block pattern as shuffleCardsBasic, applied to the sprite list that later rounds
	 * deal from.
	 */
	private void shuffleCardsMedium() {
		ArrayList<MazziSprite> newElKorot = new ArrayList<MazziSprite>();
		int index;
		for (int i = 0; i < 4; i++) {
			Random rnd = new Random();
			index = rnd.nextInt(52);
			for (int k = 0; k < 4; k++) {
				newElKorot.add(elkrootSprite.get(index % elkrootSprite.size()));
				elkrootSprite.remove(index % elkrootSprite.size());
			}
			for (int j = 4; j < 13; j++) {
				int ran = rnd.nextInt(52);

				newElKorot.add(elkrootSprite.get(ran % elkrootSprite.size()));
				elkrootSprite.remove(ran % elkrootSprite.size());
			}
		}
		elkrootSprite = new ArrayList<MazziSprite>(newElKorot);
	}

	/**
	 * A uniform shuffle of the sprite list, chosen when the starting seat's getLa5aa5 is 0.
	 */
	private void shuffleCards() {
		Collections.shuffle(elkrootSprite);
	}

	/**
	 * Takes all 13 cards of each block at one random index. Each hand is therefore a run of
	 * adjacent cards from the previous order, wrapping to the front as the list shrinks. For
	 * example, index 50 on 52 cards takes positions 50 and 51, then 0 onward.
	 */
	private void shuffleSPCardsBasic() {
		ArrayList<MazziSprite> newElKorot = new ArrayList<MazziSprite>();
		int index;
		for (int i = 0; i < 4; i++) {
			index = new Random().nextInt(52);
			// The split into 6 and 7 picks behaves like one loop of 13, because both loops use the
			// same index.
			for (int k = 0; k < 6; k++) {
				newElKorot.add(elkrootSprite.get(index % elkrootSprite.size()));
				elkrootSprite.remove(index % elkrootSprite.size());
			}
			for (int j = 6; j < 13; j++) {
				newElKorot.add(elkrootSprite.get(index % elkrootSprite.size()));
				elkrootSprite.remove(index % elkrootSprite.size());
			}
		}
		elkrootSprite = new ArrayList<MazziSprite>(newElKorot);
	}

	/**
	 * Deals the first round. Seat i receives elkroot entries 13i to 13i+12 through indexValye.
	 * Seat 0's cards are face up and touchable, the others face down and untouchable, and every
	 * sprite starts at 250,350 so sortPlayersCards can animate it to its seat.
	 */
	private void distributeCards() {

		for (int i = 0; i < PLAYERS_COUNT; i++) {
			MazziSprite sprite = null;
			for (int j = 0; j < CARDS_COUNT; j++) {

				// Tests the seat's ID, not its index, to decide who sees their cards. Only seat 0
				// has ID 1.
				if (players.get(i).getPlayerID() == 1) {
					sprite = this.addSprite(elkroot.get(indexValye), 250, 350, false,
							true);
					sprite.setZIndex(elkroot.get(indexValye).ordinal());
					indexValye++;

				} else {
					sprite = this.addSprite(elkroot.get(indexValye), 250, 350, true,
							false);
					sprite.setZIndex(elkroot.get(indexValye).ordinal());
					indexValye++;

				}

				// Sprites are recorded in deal order so that later rounds can reorder and deal
				// this same list.
				elkrootSprite.add(sprite);
				players.get(i).cards.add(sprite);
			}
		}
		sortPlayersCards();
	}

	/**
	 * Deals later rounds from elkrootSprite in 13-card slices, giving slice i to seat (playerTurn
	 * + i) mod 4. For example, with playerTurn 2, slices 0 to 3 go to seats 2, 3, 0 and 1. Seat
	 * 0's cards become touchable and keep their region, and the others get the card back.
	 */
	private void distributeCardsNextRound() {
		for (int i = 0; i < PLAYERS_COUNT; i++) {

			for (int j = 0; j < CARDS_COUNT; j++) {
				// The index (i * 13) + j assumes the list holds exactly 52 sprites, which every
				// shuffle here preserves.
				players.get((playerTurn + i) % 4).cards
						.add(elkrootSprite.get((i * 13) + j));
				elkrootSprite.get((i * 13) + j).setVisible(true);
				if (((playerTurn + i) % 4) == 0)
					elkrootSprite.get((i * 13) + j).setTouchable(true);
				else {
					elkrootSprite.get((i * 13) + j).setTouchable(false);
					elkrootSprite.get((i * 13) + j).setTextureRegion(cardBackTextureRegion);
				}
			}
		}
		sortPlayersCards();
	}

	/**
	 * Spreads seat 0's remaining cards across 580 pixels. The spacing is 580 divided by the card
	 * count, capped at 80, and the row is centred. For example, 13 cards give spacing 44 with
	 * start 4, and 5 cards give 80 with start 90.
	 */
	private void sortMyCards() {
		if (players.get(0).getCards().size() > 0) {
			int scale = 580 / players.get(0).getCards().size();
			if (scale > 80) {
				scale = 80;
			}

			int startx = (580 - (scale * players.get(0).getCards().size()))
					/ 2;
			if (startx < 0)
				startx = 0;
			for (int i = 0; i < players.get(0).getCards().size(); i++) {
				players.get(0).cards.get(i).registerEntityModifier(
						new MoveModifier(0.3f, players.get(0).cards.get(i)
								.getX(), i * scale + startx, players.get(0)
								.cards.get(i).getY(), players.get(0)
								.getPlayerYPos()));
				// Clears the grey tint that enableAvailableCardsTouch puts on cards that cannot
				// follow suit.
				players.get(0).cards.get(i).setColor(1, 1, 1);
			}
		}
	}

	/**
	 * Sorts each hand by card ordinal and animates every card to its seat. Type 1 seats lay cards
	 * in a row and type 2 seats in a column, and computer seats get rotated small cards. The
	 * listener on seat 3's last card opens bidding when its move ends.
	 */
	private void sortPlayersCards() {
		for (int j = 0; j < PLAYERS_COUNT; j++) {
			// SORTING CARDS WITH BUBBLE SORT
			for (int i = 0; i < CARDS_COUNT; i++) {
				for (int k = 0; k < CARDS_COUNT; k++) {
					// Because this compare-and-swap runs over every pair (i, k) with k from 0, the
					// hand ends in ascending ordinal order. The hand is then grouped by suit,
					// lowest first, which getSmallestCardIndex and getMaxCount rely on. It assumes
					// each hand holds exactly CARDS_COUNT cards.
					if (players.get(j).cards.get(i).getCard()
							.ordinal() < players.get(j).cards.get(k)
							.getCard().ordinal()) {
						MazziSprite temp = players.get(j).cards
								.get(i);
						MazziSprite temp2 = players.get(j).cards
								.get(k);

						players.get(j).cards
						.set(k,temp);
						players.get(j).cards
						.set(i,temp2);
					}
				}
			}
			// The angle goes up by 10 per card, from 20 to 140 across 13 cards. Type 1 seats use
			// it minus 90 and type 2 seats use it as is, which fans the computer hands.
			int angle = 20;
			for (int i = 0; i < CARDS_COUNT; i++) {
				// the last card dealt starts the bidding once it is in place
				if (j == 3 && i == 12) {
					// Both branches of case 1 end in break, so case 1 never runs into case 2.
					switch (players.get(j).getType()) {
					case 1:
						if(players.get(j).getPlayerID() == 1){

							players.get(j).cards.get(i).registerEntityModifier(
									new MoveModifier(0.3f, players.get(j).cards
											.get(i).getX(),
											580 / players.get(j).cards.size()
											* i, players.get(j).cards
											.get(i).getY(), players
											.get(j).getPlayerYPos(),
											new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> modifier,
												IEntity pItem) {
										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> modifier,
												IEntity pItem) {
											if(gameEnded)
												return;
											// When the move ends, bidding starts with playerTurn.
											// Seat 0 gets the bid popup with its cards locked, and
											// a computer seat bids through chooseGame.
											if (players.get(playerTurn)
													.getPlayerID() == 1) {
												showOrderList();
												disableCardsTouch();
											} else
												chooseGame(playerTurn);
										}

									}));
							break;
						}else{

							players.get(j).cards.get(i).registerEntityModifier(
									new MoveModifier(0.3f, players.get(j).cards
											.get(i).getX(),
											players.get(j).getPlayerXPos()+ (i * 8),
											players.get(j).cards
											.get(i).getY(), players
											.get(j).getPlayerYPos(),
											new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> modifier,
												IEntity pItem) {
										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> modifier,
												IEntity pItem) {
											if(gameEnded)
												return;
											if (players.get(playerTurn)
													.getPlayerID() == 1) {
												showOrderList();
												disableCardsTouch();
											} else
												chooseGame(playerTurn);
										}

									}));
							players.get(j).cards.get(i).setRotation(angle - 90);
							players.get(j).cards.get(i).setScale(0.3f);
							break;
						}
					// Type 2 seats stack their cards down the screen, 8 pixels apart from the
					// seat's Y position.
					case 2:
						players.get(j).cards.get(i).registerEntityModifier(
								new MoveModifier(0.3f, players.get(j).cards
										.get(i).getX(), players.get(j)
										.getPlayerXPos(), players.get(j).cards
										.get(i).getY(), players.get(j).getPlayerYPos() + (i * 8),
										new IEntityModifier.IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													IModifier<IEntity> modifier,
													IEntity pItem) {
											}

											@Override
											public void onModifierFinished(
													IModifier<IEntity> modifier,
													IEntity pItem) {
												if(gameEnded)
													return;
												if (players.get(playerTurn)
														.getPlayerID() == 1) {
													showOrderList();
													disableCardsTouch();
												} else
													chooseGame(playerTurn);
											}

										}));
						players.get(j).cards.get(i).setRotation(angle);
						players.get(j).cards.get(i).setScale(0.3f);
						break;
					}
				} else {
					switch (players.get(j).getType()) {
					case 1:
						if(players.get(j).getPlayerID() == 1){

							players.get(j).cards.get(i).registerEntityModifier(
									new MoveModifier(0.3f, players.get(j).cards
											.get(i).getX(),
											580 / players.get(j).cards.size()
											* i, players.get(j).cards
											.get(i).getY(),
											players.get(j).getPlayerYPos()));
							break;
						}else{

							players.get(j).cards.get(i).registerEntityModifier(
									new MoveModifier(0.3f, players.get(j).cards
											.get(i).getX(),
											players.get(j).getPlayerXPos() + (i * 8),
											players.get(j).cards
											.get(i).getY(),
											players.get(j).getPlayerYPos()));
							players.get(j).cards.get(i).setRotation(angle - 90);
							players.get(j).cards.get(i).setScale(0.3f);
							break;
						}
					case 2:
						players.get(j).cards.get(i).registerEntityModifier(
								new MoveModifier(0.3f, players.get(j).cards
										.get(i).getX(), players.get(j)
										.getPlayerXPos(), players.get(j).cards
										.get(i).getY(), players.get(j).getPlayerYPos() + (i * 8)));
						players.get(j).cards.get(i).setRotation(angle);
						players.get(j).cards.get(i).setScale(0.3f);
						break;
					}
				}
				angle = angle + 10;
			}
		}
		mScene.sortChildren();
	}

	/**
	 * Re-lays one seat after a card has left it, with a shorter 0.1 second move. Seat 0 is
	 * skipped, because sortMyCards lays out that hand.
	 */
	private void sortPlayersCards(int j) {

		int angle = 20;
		for (int i = 0; i < players.get(j).cards.size(); i++) {

			switch (players.get(j).getType()) {
			case 1:
				// The break inside each branch of case 1 stops the fall into case 2 for both seat
				// kinds.
				if(players.get(j).getPlayerID() == 1){
					break;
				}else{	
					players.get(j).cards.get(i).registerEntityModifier(
							new MoveModifier(0.1f, players.get(j).cards.get(i)
									.getX(),
									players.get(j).getPlayerXPos() + (i * 8),
									players.get(j).cards.get(i).getY(), players
									.get(j).getPlayerYPos()));
					players.get(j).cards.get(i).setRotation(angle - 90);
					players.get(j).cards.get(i).setScale(0.3f);
					break;
				}
			case 2:
				players.get(j).cards.get(i).registerEntityModifier(
						new MoveModifier(0.1f, players.get(j).cards.get(i)
								.getX(), players.get(j).getPlayerXPos(),
								players.get(j).cards.get(i).getY(), players
								.get(j).getPlayerYPos() + (i * 8)));
				players.get(j).cards.get(i).setRotation(angle);
				players.get(j).cards.get(i).setScale(0.3f);
				break;
			}
			angle = angle + 10;
		}
	}

	/**
	 * Locks every card of seat 0, used while a popup is open or a card has just been played.
	 */
	private void disableCardsTouch() {
		for (int i = 0; i < players.get(0).getCards().size(); i++) {
			players.get(0).getCards().get(i).setTouchable(false);
		}
	}

	private void enableCardsTouch() {
		for (int i = 0; i < players.get(0).getCards().size(); i++) {
			players.get(0).getCards().get(i).setTouchable(true);
		}
	}

	@SuppressWarnings("unused")
	private void addCard(final Card card, final int pX, final int pY) {
		this.elkroot.add(card);

	}

	/**
	 * Creates one card sprite, attached and registered for touch. The overridden touch handler is
	 * how seat 0 plays. It consumes every touch and acts only when it is seat 0's turn and
	 * modifierFinished is set.
	 */
	private MazziSprite addSprite(final Card deckcard, final int pX,
			final int pY, boolean faceDown, boolean enable) {
		MazziSprite sprite = new MazziSprite(pX, pY, faceDown ? cardBackTextureRegion
				: mCardTotextureRegionMap.get(deckcard), deckcard, enable) {
			boolean mGrabbed = false;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (this.isTouchable()) {
					// Both the turn and modifierFinished are needed: the turn can already be seat
					// 0 while a computer card is still moving.
					if (players.get(playerTurn).getPlayerID() == 1
							&& modifierFinished) {
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							// In drag mode the card is enlarged and follows the finger. Its start
							// position is saved so it can snap back if it is released outside the
							// table.
							if (dragItem == 1) {
								this.setScale(2);
								mGrabbed = true;
								cardX = this.getX();
								cardY = this.getY();
							} else {
								// With no card lifted, this card rises 100 pixels and becomes
								// selectedSprite.
								if (itemSelected == false) {
									cardX = this.getX();
									cardY = this.getY();
									this.setPosition(cardX, cardY - 100);
									itemSelected = true;
									selectedSprite = this;
								} else if (this.getY() != cardY) {
									this.setPosition(270, 470);
									this.setTouchable(false);
									disableCardsTouch();
									this.setColor(1, 1, 1);
									playedCards.add(this);
									allTemp.add(this);
									// Not following the lead suit marks that suit as missing in
									// seat 0's haveCards. The computer answer routines read this
									// to know that seat 0 is out of the suit.
									if (playedCards.size() > 1) {
										if (getCard().mColor != playedCards
												.get(0).getCard().mColor) {
											players.get(0).getHaveCards()
											.set(getCardColorIndex(playedCards
													.get(0).getCard().mColor),
													false);
										}
										// When a card type is already recorded for seat 0, it is
										// replaced by the suit of the card just played.
										if (players.get(0).getCardType() != null)
											players.get(0).setCardType(
													getCard().mColor);
									}
									itemSelected = false;
									// The card is removed from the hand by matching Card, not by
									// sprite index, because the row order on screen can differ
									// from the list only in position, never in content.
									for (int i = 0; i < players.get(playerTurn)
											.getCards().size(); i++) {
										if (players.get(playerTurn).getCards()
												.get(i).getCard() == getCard()) {
											players.get(playerTurn).getCards()
											.remove(i);
											break;
										}
									}
									sortMyCards();
									// The turn advances before dispatch, so the routines below act
									// for the next seat.
									playerTurn = (playerTurn + 1) % PLAYERS_COUNT;

									// The count of cards already in the trick picks the routine
									// for the next seat: one card means second to play, two means
									// third and three means last.
									if (playedCards.size() == 4) {
										collectCards();
									} else {
										switch (playedCards.size()) {
										case 1:
											isHighest = checkisMaster();
											whatToAnswer(players
													.get(playerTurn).getCards());
											break;
										case 2:
											whatToAnswerP(players.get(
													playerTurn).getCards());
											break;
										case 3:
											whatToAnswerL(players.get(
													playerTurn).getCards());
											break;
										default:
											whatToAnswer(players
													.get(playerTurn).getCards());
										}
									}
								} else {
									// Lowers the previously lifted card and lifts this one, so
									// only one card is raised at a time.
									selectedSprite.setPosition(cardX,
											cardY);
									selectedSprite.setScale(1);
									cardX = this.getX();
									cardY = this.getY();
									this.setPosition(cardX, cardY - 100);
									itemSelected = true;
									selectedSprite = this;
								}
							}
							break;
						case TouchEvent.ACTION_MOVE:
							// The offsets of 35 and 48 keep the finger near the middle of the card
							// while it is dragged.
							if (mGrabbed) {
								this.setPosition(
										pSceneTouchEvent.getX() - 35,
										pSceneTouchEvent.getY() - 48);
							}
							break;
						case TouchEvent.ACTION_UP:
							if (dragItem == 1) {
								// The drop zone is x between 100 and 500 and y between 200 and
								// 600. A release inside it plays the card to the centre slot at
								// 270,470, and a release outside returns it to its row.
								if (this.getX() < 500 && this.getX() > 100
										&& this.getY() > 200
										&& this.getY() < 600) {
									if (mGrabbed) {
										mGrabbed = false;
										this.setPosition(270, 470);
										this.setScale(1);
										this.setTouchable(false);
										disableCardsTouch();
										this.setColor(1, 1, 1);
										playedCards.add(this);
										allTemp.add(this);
										if (playedCards.size() > 1) {
											if (getCard().mColor != playedCards
													.get(0).getCard().mColor) {
												players.get(0)
												.getHaveCards()
												.set(getCardColorIndex(playedCards
														.get(0)
														.getCard().mColor),
														false);
											}
											if (players.get(0).getCardType() != null)
												players.get(0).setCardType(
														getCard().mColor);
										}
										for (int i = 0; i < players.get(
												playerTurn).getCards().size(); i++) {
											if (players.get(playerTurn)
													.getCards().get(i)
													.getCard() == getCard()) {
												players.get(playerTurn)
												.getCards().remove(i);
												break;
											}
										}
										sortMyCards();
										playerTurn = (playerTurn + 1)
												% PLAYERS_COUNT;
									}

									if (playedCards.size() == 4) {
										collectCards();
									} else {
										switch (playedCards.size()) {
										case 1:
											isHighest = checkisMaster();
											whatToAnswer(players
													.get(playerTurn).getCards());
											break;
										case 2:
											whatToAnswerP(players.get(
													playerTurn).getCards());
											break;
										case 3:
											whatToAnswerL(players.get(
													playerTurn).getCards());
											break;
										default:
											whatToAnswer(players
													.get(playerTurn).getCards());
										}
									}
								} else {
									// The card snaps back and the row is laid out again, because
									// the drag moved it off its slot.
									this.setPosition(cardX, cardY);
									this.setScale(1);
									sortMyCards();
								}
							}
							break;
						default:
							break;
						}
					}
				}
				// Returning true consumes the touch, so cards underneath never receive it.
				return true;
			}
		};
		this.mScene.attachChild(sprite);
		this.mScene.registerTouchArea(sprite);
		return sprite;
	}

	/**
	 * Runs after seat 0 leads. It returns false as soon as a card in seat 1, 2 or 3 of the lead
	 * suit ranks above the lead, checking the same list position in each of those hands over the
	 * length of seat 1's hand. Otherwise the lead is treated as unbeatable.
	 */
	private boolean checkisMaster() {

		for (int i = 0; i < players.get(1).getCards().size(); i++) {
			if (((playedCards.get(0).getCard().mColor == players.get(1)
					.getCards().get(i).getCard().mColor) && (playedCards.get(0)
							.getCard().ordinal() < players.get(1).getCards().get(i)
							.getCard().ordinal()))
							|| ((playedCards.get(0).getCard().mColor == players.get(3)
									.getCards().get(i).getCard().mColor) && (playedCards
											.get(0).getCard().ordinal() < players.get(3).getCards()
											.get(i).getCard().ordinal()))
											|| ((playedCards.get(0).getCard().mColor == players.get(2)
													.getCards().get(i).getCard().mColor) && (playedCards
															.get(0).getCard().ordinal() < players.get(2).getCards()
															.get(i).getCard().ordinal()))) {
				return false;
			}

		}
		return true;
	}

	/**
	 * Ends a full trick. It slides the four cards to the centre, finds the winner, adds a trick to
	 * the winner's team, animates the +1 marker and, when that animation ends, starts the next
	 * trick or ends the round.
	 */
	private void collectCards() {
		isHighest = false;
		for (int i = 0; i < 4; i++) {
			playedCards.get(i).registerEntityModifier(
					new MoveModifier(1.5f, playedCards.get(i).getX(), 265,
							playedCards.get(i).getY(), 360,
							new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> modifier,
								IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> modifier, IEntity pItem) {

						}

					}));
		}

		// The winner starts as the lead. A later card of the same suit as the current best
		// replaces it when it ranks higher, and a trump replaces a non-trump best. For example,
		// heart 5 led, heart king, spade 2 with spades trump, then spade 9: the best moves to
		// index 1, then 2, then 3.
		Card maxCard = playedCards.get(0).getCard();
		if (playedCards.get(0).getCard().mColor == orderType) {
			tarneebCount++;
		}
		int index = 0;

		// tarneebCount gets one for every trump in the trick, the lead included.
		for (int i = 1; i < 4; i++) {
			if (playedCards.get(i).getCard().mColor == maxCard.mColor) {

				if (playedCards.get(i).getCard().ordinal() > maxCard.ordinal()) {
					maxCard = playedCards.get(i).getCard();
					index = i;
				}

			} else if (playedCards.get(i).getCard().mColor == orderType) {
				// This branch is reached only when the card differs in suit from the current best.
				// So a trump takes over from a non-trump best, but a lower trump never beats a
				// higher trump.
				maxCard = playedCards.get(i).getCard();
				index = i;
			}

			if (playedCards.get(i).getCard().mColor == orderType) {
				tarneebCount++;
			}
		}
		// The trumps are marked as out when trumps were led and neither the second nor the fourth
		// card of the trick was a trump. checkIsTarneebOut then returns true for the rest of the
		// round.
		if (playedCards.get(0).getCard().mColor == orderType
				&& playedCards.get(1).getCard().mColor != orderType
				&& playedCards.get(3).getCard().mColor != orderType) {
			tarneebOut = true;
		}
		// After four plays playerTurn is back at the leader, so adding the winning index gives the
		// winner's seat. For example, leader 3 and index 2 give seat 1.
		playerTurn = (playerTurn + index) % 4;
		Log.d("Tarneeb Game Index", Integer.toString(index));

		// Even seats score for team 1 and odd seats for team 2.
		if ((playerTurn % 2) == 0) {
			players1Score++;
			score1.setText(Integer.toString(players1Score));
		} else {
			players2Score++;
			score2.setText(Integer.toString(players2Score));
		}
		mPlusOne.setVisible(true);
		mPlusOne.setZIndex(100000);
		// Seat 0's marker is placed 50 pixels above its row at x 300. Other seats use their seat
		// position.
		if (playerTurn == 0)
			mPlusOne.setPosition(300,
					players.get(playerTurn).getPlayerYPos() - 50);
		else
			mPlusOne.setPosition(players.get(playerTurn).getPlayerXPos(),
					players.get(playerTurn).getPlayerYPos());
		mPlusOne.setVisible(true);
		mPlusOne.registerEntityModifier(new ScaleModifier(1.6f, 6, 1,
				new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> modifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> modifier, IEntity pItem) {
				if(gameEnded)
					return;
				mPlusOne.setVisible(false);
				playedCards.get(0).setVisible(false);
				playedCards.get(1).setVisible(false);
				playedCards.get(2).setVisible(false);
				playedCards.get(3).setVisible(false);
				playedCards = new ArrayList<MazziSprite>();

				// The round ends when the winner has no cards left. Since all hands shrink
				// together, that is after the 13th trick. Otherwise the winner leads: seat 0 by
				// touch, a computer seat through whatToPlay.
				if (players.get(playerTurn).getCards().size() == 0) {
					el3abJdede();
				} else {
					if (playerTurn == 0)
						enableCardsTouch();
					else {
						whatToPlay(players.get(playerTurn).getCards());
					}
				}
			}
		}));
	}

	/**
	 * Computes a computer seat's bid from its hand and submits it through fillPlayerIndex. It
	 * counts each suit's length and honours, the aces, kings, queens and jacks, then picks a trump
	 * suit, estimates trick strength and turns the trump length and the rules variant into a bid.
	 */
	void chooseGame(int playerIndex) {

		boolean hasAce = false;
		int clubs = 0, clubHonors = 0, hearts = 0, heartHonors = 0, spades = 0, spadeHonors = 0, diamonds = 0, diamondHonors = 0;
		int aces = 0, kings = 0, queens = 0, jacks = 0;

		// The honour ranges assume the ordinal layout from createCards: jack to ace are ordinals 9
		// to 12 for clubs, 22 to 25 for hearts, 35 to 38 for spades and 48 to 51 for diamonds.
		for (int i = 0; i < players.get(playerIndex).getCards().size(); i++) {
			// jack to ace of each suit
			if (players.get(playerIndex).getCards().get(i).getCard().ordinal() > 8
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() < 13) {
				clubHonors++;
			} else if (players.get(playerIndex).getCards().get(i).getCard().ordinal() > 21
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() < 26) {
				heartHonors++;
			} else if (players.get(playerIndex).getCards().get(i).getCard().ordinal() > 34
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() < 39) {
				spadeHonors++;
			} else if (players.get(playerIndex).getCards().get(i).getCard().ordinal() > 47
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() < 52) {
				diamondHonors++;
			}

			if (players.get(playerIndex).getCards().get(i).getCard().mColor == Color.CLUB) {
				clubs++;
			} else if (players.get(playerIndex).getCards().get(i).getCard().mColor == Color.HEART) {
				hearts++;
			} else if (players.get(playerIndex).getCards().get(i).getCard().mColor == Color.SPADE) {
				spades++;
			} else if (players.get(playerIndex).getCards().get(i).getCard().mColor == Color.DIAMOND) {
				diamonds++;
			}

			if (players.get(playerIndex).getCards().get(i).getCard().mValue == Value.ACE) {
				aces++;
				hasAce = true;
			}
			if (players.get(playerIndex).getCards().get(i).getCard().mValue == Value.KING) {
				kings++;
			}
			if (players.get(playerIndex).getCards().get(i).getCard().mValue == Value.QUEEN) {
				queens++;
			}
			if (players.get(playerIndex).getCards().get(i).getCard().mValue == Value.JACK) {
				jacks++;
			}
		}
		// pick the suit with the most cards plus honors as tarneeb
		orderType = Color.CLUB;
		// A later suit takes over when its length plus honours is at least the current best and it
		// holds an honour. For example, 4 clubs with 1 honour against 3 hearts with 2 honours is 5
		// against 5, so hearts win the tie.
		String tary;
		int bestCount = clubs;
		int bestHonors;
		if (hearts + heartHonors >= clubs + clubHonors && heartHonors > 0) {
			orderType = Color.HEART;
			tary = "\u2665 \ufe94\ufe92\ufedb";
			bestCount = hearts;
			bestHonors = heartHonors;
		} else {
			tary = "\u2663 \ufeda\ufee8\ufeb3";
			bestHonors = clubHonors;
		}
		if (spades + spadeHonors >= bestCount + bestHonors && spadeHonors > 0) {
			orderType = Color.SPADE;
			tary = "\u2660 \ufef2\ufee7\ufeee\ufe98\ufeb4\ufe91";
			bestCount = spades;
			bestHonors = spadeHonors;
		}
		if (diamonds + diamondHonors >= bestCount + bestHonors && diamondHonors > 0) {
			orderType = Color.DIAMOND;
			tary = "\u2666 \ufef1\ufead\ufe8e\ufee8\ufef3\ufea9";
			bestCount = diamonds;
			bestHonors = diamondHonors;
		}
		// checkFresh is consulted only when the whole hand holds exactly one honour. A true result
		// forces a bid of 0 below.
		int totalHonors = clubHonors + heartHonors + spadeHonors + diamondHonors;
		boolean freshyeeba = totalHonors == 1 ? checkFresh(playerIndex) : false;
		// estimated number of tricks this hand can take
		int strength = bestCount - bestHonors + (kings + aces + queens / 2 + jacks / 3);
		// The strength estimate counts the non-honour trumps plus kings, aces, half the queens and
		// a third of the jacks, using integer division. For example, 6 trumps with 2 honours, 2
		// aces, 1 king, 3 queens and 2 jacks give 4 + 2 + 1 + 1 + 0 = 8. The lines below raise
		// weak estimates to 7 or 8 for long, honour-rich trump suits.
		if (strength < 7) {
			if (bestCount > 5 && bestHonors > 2 && hasAce) {
				strength = 8;
			} else if (bestCount > 4 && bestHonors > 1 && hasAce || bestCount > 4 && bestHonors > 2
					|| bestCount > 5 && bestHonors > 1 || bestCount > 5 && bestHonors > 0 || bestHonors > 3) {
				strength = 7;
			}
		}

		// The bid is first derived from the trump length. A length of 7 or 8 bids that length, one
		// more when rulesValue is non-zero, and lengths under 7 bid the strength estimate.
		int orders = bestCount;
		if (orders == 7 || orders == 8) {
			if (rulesValue == 0) {
				minOrderAvailable = orders;
			} else {
				orders++;
				minOrderAvailable = orders;
			}
		} else if (orders == 9) {
			// With rulesValue non-zero, a 9-card trump suit jumps to 11 unless the seat's style
			// and a low count of side honours plus aces bring it down to 6. For example, style 0
			// with 1 side honour and 1 ace gives 2 and bids 6.
			if (rulesValue == 0) {
				minOrderAvailable = orders;
			} else {
				orders = 11;
				minOrderAvailable = 11;
				switch (players.get(playerIndex).getGambling()) {
				case 0:
				case 2:
					if (totalHonors - bestHonors + aces <= 2) {
						orders = 6;
					}
					break;
				case 1:
					if (totalHonors - bestHonors + aces <= 1) {
						orders = 6;
					}
					break;
				default:
					orders = strength;
					break;
				}
			}
		} else if (orders == 10) {
			// A 10-card trump suit bids 13 unless the hand holds at most one ace, which drops it
			// to 6.
			orders = 13;
			minOrderAvailable = 13;
			if (aces <= 1)
				orders = 6;
		} else if (orders > 10) {
			// Eleven or more trumps set the floor to 13. Styles 0 and 2 ask for a redeal through a
			// bid of 0, and style 1 bids 13.
			minOrderAvailable = 13;
			switch (players.get(playerIndex).getGambling()) {
			case 0:
			case 2:
				freshyeeba = true;
				orders = 0;
				break;
			case 1:
				orders = 13;
				break;
			default:
				orders = strength;
				break;
			}
		} else {
			orders = strength;
		}

		// The partner's published help is added only when the seat's own bid does not beat the
		// current top bid. The seat then publishes its own ace count for its partner.
		int friendHelp = orders <= playerMaxOrder ? players.get((playerIndex + 2) % PLAYERS_COUNT)
				.getFriendHelp() : 0;
		players.get(playerIndex).setFriendHelp(aces);
		int order = friendHelp + orders;
		if (order > 13) {
			order = 13;
		}
		// A bid of 12 becomes 13 for style 1 seats and falls back to the unaided bid for others.
		// The total was already capped at 13.
		if (order == 12) {
			if (players.get(playerIndex).getGambling() == 1) {
				order = 13;
			} else {
				order = orders;
			}
		}
		// A bid of 0 with no ace leads to a redeal in fillPlayerIndex. A hand with fewer than two
		// honours bids 2, which fillPlayerIndex treats as a pass.
		if (freshyeeba) {
			order = 0;
		} else if (totalHonors < 2) {
			order = 2;
		}

		// Each seat's bid goes to its own label. Seat 0 also opens the suit buttons and writes to
		// seat 1's label.
		switch (playerIndex) {
		case 0:
			showTarneebSprites();
			fillPlayerIndex(order, hasAce, order,
					mPlayer2ScoreText, playerIndex, tary);
			break;
		case 1:
			fillPlayerIndex(order, hasAce, order,
					mPlayer2ScoreText, playerIndex, tary);
			break;

		case 2:
			fillPlayerIndex(order, hasAce, order,
					mPlayer3ScoreText, playerIndex, tary);
			break;
		case 3:
			fillPlayerIndex(order, hasAce, order,
					mPlayer4ScoreText, playerIndex, tary);

			break;
		default:
			break;
		}
	}

	/**
	 * Resolves one bid and schedules the next bidder. value, tS and order choose between redeal,
	 * pass, partner-support and a real bid. The result text is shown on score, and when its 1
	 * second scale ends, the next seat still marked canOrder 1 is asked. canOrder 1 means the seat
	 * is still in the bidding and 0 means it has passed.
	 */
	public void fillPlayerIndex(int value, boolean tS, int order,
			final ChangeableText score, final int turn, final String tary) {
		// A seat that already holds the top bid is being asked for its trump suit, so the call
		// goes straight to setTarneeb. This is how the suit buttons and a winning computer seat
		// close the bidding.
		if (playerMaxIndex == turn) {
			setTarneeb(tary);
			return;
		}

		String showString = "";

		// A value under 2 without tS means a redeal: order -1 makes the animation callback reset
		// the cards and end the round with no tricks.
		if (value < 2 && !tS) {
			showString = "\ufeb6\ufef3\ufeae\ufed3";
			players.get(turn).order = -1;
			players.get(turn).canOrder = 0;

		} else if (order >= 7 || tS) {
			// With help on, a bid under 7 while the partner is still bidding is shown as the
			// partner-support marker. The seat then leaves the bidding with order 0.
			if (order < 7 && help == 1
					&& (players.get((turn + 2) % PLAYERS_COUNT).canOrder == 1)) {
				showString = "\ufeaa\ufecb\ufe8e\ufeb4\ufee3";
				players.get(turn).order = 0;
				players.get(turn).canOrder = 0;
			} else {
				// A real bid must beat the current top bid and be at least 7. Otherwise the seat
				// passes, or shows partner support when tS, help and the partner's canOrder all
				// allow it.
				if (order > playerMaxOrder && order > 6) {
					// Computer bids are trimmed to minOrderAvailable when it lies between the
					// current top bid and the proposed bid. For example, top 7, floor 8 and
					// proposal 10 give 8. Seat 0's bid is never trimmed.
					if (minOrderAvailable > playerMaxOrder
							&& minOrderAvailable < order) {
						if (turn != 0) {
							order = minOrderAvailable;
						}
					}

					// When the partner holds the top bid, a computer seat outbids it only while an
					// opponent is still bidding. Otherwise it records its value but passes, so
					// partners do not bid against each other alone.
					if (playerMaxIndex == (turn + 2) % PLAYERS_COUNT) {
						if ((players.get((turn + 1) % PLAYERS_COUNT)
								.getCanOrder() == 1)
								|| (players.get((turn + 3) % PLAYERS_COUNT)
										.getCanOrder() == 1)
										|| turn == 0) {

							showString = Integer.toString(order);
							players.get(turn).order = order;
							playerMaxOrder = order;
							mGameOrderText.setText(Integer.toString(order));
							playerMaxIndex = turn;
							players.get(turn).canOrder = 1;

						} else {
							showString = "\ufeae\ufef3\ufeae\ufee4\ufe97";
							players.get(turn).order = order;
							players.get(turn).canOrder = 0;

						}
					} else {

						showString = Integer.toString(order);
						players.get(turn).order = order;
						playerMaxOrder = order;
						mGameOrderText.setText(Integer.toString(order));
						playerMaxIndex = turn;
						players.get(turn).canOrder = 1;

					}
				} else {

					if (tS && help == 1
							&& players.get((turn + 2) % PLAYERS_COUNT).canOrder == 1) {
						showString = "\ufeaa\ufecb\ufe8e\ufeb4\ufee3";
						players.get(turn).order = order;
						players.get(turn).canOrder = 0;
					} else {
						showString = "\ufeae\ufef3\ufeae\ufee4\ufe97";
						players.get(turn).order = order;
						players.get(turn).canOrder = 0;
					}
				}
			}
		} else {
			showString = "\ufeae\ufef3\ufeae\ufee4\ufe97";
			players.get(turn).order = 0;
			players.get(turn).canOrder = 0;
		}
		// The result text is enlarged six times and shrinks back over one second. The rest of the
		// bidding runs only when that animation ends.
		score.setText(showString);
		score.registerEntityModifier(new ScaleModifier(1f, 6, 1,
				new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> modifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> modifier, IEntity pItem) {
				if(gameEnded)
					return;
				// A redeal turns every card face up and goes through el3abJdede. With no tricks
				// taken, that only checks the totals and opens the between-rounds screen.
				if (players.get(turn).order == -1) {
					resetcards();
					el3abJdede();
				} else {
					// The search runs over seats turn+1, turn+2 and turn+3 for one still marked
					// canOrder 1. Seat 0 gets the bid popup, or the suit buttons when it already
					// holds the top bid, and computer seats go to chooseGame.
					if (players.get((turn + 1) % 4).getPlayerID() == 1) {
						if (playerMaxIndex != (turn + 1) % 4) {
							if (players.get((turn + 1) % 4).canOrder == 1) {
								showOrderList();
								disableCardsTouch();
							} else if (players.get((turn + 2) % 4).canOrder == 1) {
								if (players.get((turn + 2) % 4).getPlayerID() == 1) {
									if (playerMaxIndex == 0) {
										showTarneebSprites();
										disableCardsTouch();
									} else {
										showOrderList();
										disableCardsTouch();
									}
								} else
									chooseGame((turn + 2) % 4);
							} else if (players.get((turn + 3) % 4).canOrder == 1) {
								if (players.get((turn + 3) % 4).getPlayerID() == 1) {
									if (playerMaxIndex == 0) {
										showTarneebSprites();
										disableCardsTouch();
									} else {
										showOrderList();
										disableCardsTouch();
									}
								} else
									chooseGame((turn + 3) % 4);
							} else {
								// When no seat is left to bid, a top bid held by seat 0 opens the
								// suit buttons, and one held by the current seat goes to
								// setTarneeb. Anything else resets the cards and ends the round
								// with no tricks.
								if (playerMaxIndex == 0) {
									showTarneebSprites();
									disableCardsTouch();
								} else if (playerMaxIndex == turn) {
									mGameOrderText.setText(Integer
											.toString(playerMaxOrder));
									setTarneeb(tary);
								} else {
									resetcards();
									el3abJdede();
								}
							}
						} else
							showTarneebSprites();
					} else if (players.get((turn + 1) % 4).canOrder == 1) {
						// Computer seats are searched in the same order as above. When the next
						// seat is a computer seat, no check for the top bidder is made.
						chooseGame((turn + 1) % 4);
					} else if (players.get((turn + 2) % 4).canOrder == 1) {
						if (players.get((turn + 2) % 4).getPlayerID() == 1) {
							if (playerMaxIndex == 0) {
								showTarneebSprites();
								disableCardsTouch();
							} else {
								showOrderList();
								disableCardsTouch();
							}
						} else
							chooseGame((turn + 2) % 4);
					} else if (players.get((turn + 3) % 4).canOrder == 1) {
						if (players.get((turn + 3) % 4).getPlayerID() == 1) {
							if (playerMaxIndex == 0) {
								showTarneebSprites();
								disableCardsTouch();
							} else {
								showOrderList();
								disableCardsTouch();
							}
						} else
							chooseGame((turn + 3) % 4);
					} else {
						// These are the same closing rules as above, reached when the next seat is
						// a computer seat.
						if (playerMaxIndex == 0) {
							showTarneebSprites();
							disableCardsTouch();
						} else if (playerMaxIndex == turn) {
							setTarneeb(tary);
						} else {
							resetcards();
							el3abJdede();
						}
					}
				}
			}
		}));
	}

	/**
	 * Turns every card face up again, with the face region cut for it in onLoadResources.
	 */
	private void resetcards() {
		// Turning every remaining card face up before a redeal means later rounds start with face
		// regions, which distributeCardsNextRound then covers with the back for the computer
		// seats.
		for (int i = 0; i < PLAYERS_COUNT; i++) {
			for (int k = 0; k < players.get(i).getCards().size(); k++) {
				players.get(i).getCards().get(k).reset();
				players.get(i).getCards().get(k).setTextureRegion(
						mCardTotextureRegionMap.get(players.get(i).getCards().get(k).getCard()));
			}
		}
	}

	/**
	 * Shows the trump label, then, when its scale animation ends, gives the lead to the top
	 * bidder. Seat 0 becomes playable by setting modifierFinished, and a computer leader plays
	 * through whatToPlay.
	 */
	private void setTarneeb(final String tary) {
		mGameText.setText(tary);
		mGameText.registerEntityModifier(new ScaleModifier(1f, 4, 1,
				new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> modifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> modifier, IEntity pItem) {
				if(gameEnded)
					return;
				// Seat 0's cards are unlocked in both cases. The touch handler still waits for
				// seat 0's turn and modifierFinished.
				enableCardsTouch();
				if (players.get(playerMaxIndex).getPlayerID() == 1) {
					playerTurn = playerMaxIndex;
					modifierFinished = true;
				} else {

					playerTurn = playerMaxIndex;
					whatToPlay(players.get(playerTurn).cards);
				}
			}
		}));
	}

	/**
	 * Plays one card from a computer seat. cardIndex must be a position in that seat's current
	 * hand. The card joins the trick, turns face up and slides to the seat's slot, and it is
	 * removed from the hand only when the slide ends.
	 */
	void throwFirstCard(final int playerIndex, final int cardIndex) {
		if (players.get(playerIndex).getCards().size() > 0) {
			final MazziSprite pl = players.get(playerIndex).getCards().get(cardIndex);
			playedCards.add(pl);
			allTemp.add(pl);
			pl.setTextureRegion(mCardTotextureRegionMap.get(pl.getCard()));
			float pX = 0;
			float pY = 0;
			// Slots are given for seats 1, 2 and 3, left, top and right of the centre. Seat 0
			// plays its cards by touch to 270,470.
			switch (playerIndex) {
			case 1:
				pX = 330;
				pY = 350;
				break;
			case 2:
				pX = 270;
				pY = 230;
				break;
			case 3:
				pX = 200;
				pY = 350;
				break;
			default:
				break;
			}
			// While the card moves, modifierFinished is false so seat 0 cannot play. The hand must
			// not change during the 0.3 second move, because removal uses the same index.
			pl.registerEntityModifier(new MoveModifier(0.3f, pl.getX(), pX, pl
					.getY(), pY, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> modifier, IEntity pItem) {
							pItem.setRotation(0);
							pItem.setScale(1);
							modifierFinished = false;
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> modifier, IEntity pItem) {
							if(gameEnded)
								return;
							// Removing the card, re-laying the hand and advancing the turn all
							// happen after the move. The next routine then sees the updated hand
							// and trick.
							players.get(playerIndex).getCards().remove(cardIndex);
							sortPlayersCards(playerIndex);
							playerTurn = (playerTurn + 1) % PLAYERS_COUNT;

							// Seat 0 gets only the cards that can follow the lead, or all cards
							// when it is leading. A computer seat gets the answer routine that
							// matches the number of cards already down.
							if (players.get(playerTurn).getPlayerID() == 1) {
								if (playedCards.size() == 4) {
									collectCards();
								} else {
									if (playedCards.size() > 0) {
										enableAvailableCardsTouch();
									} else {
										enableCardsTouch();
									}
								}
							} else {

								if (playedCards.size() == 4) {
									collectCards();
								} else {

									switch (playedCards.size()) {
									case 1:
										whatToAnswer(players.get(playerTurn)
												.getCards());
										break;
									case 2:
										whatToAnswerP(players.get(playerTurn)
												.getCards());
										break;
									case 3:
										whatToAnswerL(players.get(playerTurn)
												.getCards());
										break;
									default:
										whatToAnswer(players.get(playerTurn)
												.getCards());
									}
								}
							}
							// This is set last, so seat 0's touch is accepted only after the turn
							// and the trick have been updated.
							modifierFinished = true;
						}
					}));
		}
	}

	/**
	 * Makes seat 0 follow the lead suit. When it holds the suit, only those cards are touchable
	 * and the rest are greyed; otherwise every card is touchable.
	 */
	void enableAvailableCardsTouch() {

		boolean found = false;

		for (int i = 0; i < players.get(0).getCards().size(); i++) {
			if (players.get(0).getCards().get(i).getCard().mColor == playedCards
					.get(0).getCard().mColor) {
				found = true;
				break;
			}
		}
		// The grey tint of 0.502 marks cards that cannot be played. sortMyCards removes it after
		// seat 0 plays.
		if (found == true) {
			for (int i = 0; i < players.get(0).getCards().size(); i++) {
				if (players.get(0).getCards().get(i).getCard().mColor == playedCards
						.get(0).getCard().mColor) {
					players.get(0).getCards().get(i).setTouchable(true);
				} else {
					players.get(0).getCards().get(i).setTouchable(false);
					players.get(0).getCards().get(i).setColor(0.502f, 0.502f,
							0.502f);
				}
			}
		} else
			for (int i = 0; i < players.get(0).getCards().size(); i++) {
				players.get(0).getCards().get(i).setTouchable(true);
			}
	}

	/**
	 * Scores the finished round against the top bid, records it, and either declares a winner or
	 * opens the between-rounds screen. It is also reached on a redeal, where both trick counts are
	 * 0 and only the win check and the screen run.
	 */
	void el3abJdede() {
		int order = playerMaxOrder;
		String weOrThem = getWeOrThem(playerMaxIndex);
		String strCardType = getCardColorName(orderType);
		minOrderAvailable = 7;
		int total1 = Integer.parseInt(scoreTotal1.getText());
		int total2 = Integer.parseInt(scoreTotal2.getText());
		int recordedScore = players1Score;
		String winOrLose = "";
		// The scoring and the Order record are skipped when no tricks were taken, so a redeal
		// leaves the totals and the record list unchanged.
		if (players1Score > 0 || players2Score > 0) {
			// Seats 0 and 2 bidding means team 1's tricks are compared with the bid.
			if (playerMaxIndex == 0 || playerMaxIndex == 2) {
				if (players1Score >= playerMaxOrder) {
					// A made bid adds the team's tricks. Taking all 13 counts 26 on a 13 bid and
					// 16 otherwise. For example, a bid of 9 with 10 tricks adds 10.
					if (players1Score == 13 && playerMaxOrder == 13) {
						players1Score = 26;
						recordedScore = players1Score;
					} else if (players1Score == 13) {
						players1Score = 16;
						recordedScore = players1Score;
					}
					int to = Integer.parseInt(scoreTotal1.getText())
							+ players1Score;
					scoreTotal1.setText(Integer.toString(to));
					total1 = Integer.parseInt(scoreTotal1.getText());
					winOrLose = "✔";
				} else {
					// A failed bid subtracts the bid, counted as 16 for a bid of 13, and the other
					// team adds its tricks. For example, bid 9 with 7 tricks gives total1 minus 9
					// and total2 plus 6.
					if (playerMaxOrder == 13) {
						playerMaxOrder = 16;
						recordedScore = 16;
					}
					int to = Integer.parseInt(scoreTotal1.getText()) - playerMaxOrder;
					scoreTotal1.setText(Integer.toString(to));
					total1 = Integer.parseInt(scoreTotal1.getText());
					to = Integer.parseInt(scoreTotal2.getText())
							+ players2Score;
					scoreTotal2.setText(Integer.toString(to));
					total2 = Integer.parseInt(scoreTotal2.getText());
					winOrLose = "✘";

				}

			} else {
				recordedScore = players2Score;
				// These are the same rules for a bid held by seat 1 or 3, applied to team 2's
				// tricks and totals.
				if (players2Score >= playerMaxOrder) {
					if (players2Score == 13 && playerMaxOrder == 13) {
						players2Score = 26;
						recordedScore = players2Score;
					} else if (players2Score == 13) {
						players2Score = 16;
						recordedScore = players2Score;
					}
					int to = Integer.parseInt(scoreTotal2.getText())
							+ players2Score;
					scoreTotal2.setText(Integer.toString(to));
					total2 = Integer.parseInt(scoreTotal2.getText());
					winOrLose = "✔";
				} else {
					if (playerMaxOrder == 13) {
						playerMaxOrder = 16;
					}
					int to = Integer.parseInt(scoreTotal2.getText()) - playerMaxOrder;
					scoreTotal2.setText(Integer.toString(to));
					total2 = Integer.parseInt(scoreTotal2.getText());
					to = Integer.parseInt(scoreTotal1.getText())
							+ players1Score;
					scoreTotal1.setText(Integer.toString(to));
					total1 = Integer.parseInt(scoreTotal1.getText());
					winOrLose = "✘";

				}
			}

			// Each Order keeps the bid, the bidder's team label, the trump symbol, the recorded
			// tricks, the made or failed mark and both totals after this round.
			orderArrayList.add(new Order(order, weOrThem, strCardType, recordedScore, winOrLose,
					total1, total2));
		}
		// A team wins when its total reaches winValue or when it leads the other team by at least
		// winValue. Team 1 is checked first, so it wins when both teams qualify in the same round.
		if (Integer.parseInt(scoreTotal1.getText()) >= winValue
				|| (Integer.parseInt(scoreTotal1.getText()) - Integer
						.parseInt(scoreTotal2.getText())) >= winValue) {
			winnerText.setText("\ufe95\ufeb0\ufed3");
			winnerText.registerEntityModifier(new ScaleModifier(1.6f, 6, 1,
					new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(
						IModifier<IEntity> modifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> modifier, IEntity pItem) {
					gameEnded = true;
					if (addLoaded) {
						showInterstitial();
					} else {

						Intent i = new Intent(getApplicationContext(),
								Results.class);
						Results.orders = orderArrayList;
						startActivity(i);
						finish();
					}

				}
			}));
		} else if (Integer.parseInt(scoreTotal2.getText()) >= winValue
				|| (Integer.parseInt(scoreTotal2.getText()) - Integer
						.parseInt(scoreTotal1.getText())) >= winValue) {
			winnerText.setText("\ufe95\ufeae\ufeb4\ufea7");
			winnerText.registerEntityModifier(new ScaleModifier(1.6f, 6, 1,
					new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(
						IModifier<IEntity> modifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> modifier, IEntity pItem) {
					gameEnded = true;

					if (addLoaded) {
						showInterstitial();
					} else {

						Intent i = new Intent(getApplicationContext(),
								Results.class);
						Results.orders = orderArrayList;
						startActivity(i);
						finish();
					}

				}
			}));
		} else {
			// With no winner, backFromResult is set before GameResults opens, so onResumeGame
			// deals the next round when this activity comes back.
			backFromResult = true;
			GameResults.adView = this.adView;
			Intent i = new Intent(getApplicationContext(), GameResults.class);
			GameResults.orders = orderArrayList;
			startActivity(i);
		}

	}

	/**
	 * Chooses the lead for a computer seat. The bidding team draws trumps while they may still be
	 * out, or leads from partner signals and sure winners. The other team leads the partner's
	 * recorded suit, sure side-suit winners, its shortest side suit or its longest side suit, in
	 * that order.
	 */
	void whatToPlay(ArrayList<MazziSprite> tarkhorat) {
		Log.d("Tarneeb Game", "Entered What to Play");
		// This branch is for the top bidder or its partner.
		if (playerMaxIndex == playerTurn
				|| (playerMaxIndex + 2) % 4 == playerTurn) {
			Log.d("Tarneeb Game", "Tarneeb Chooser");
			// Once the trumps are out, the bidding team leads its partner's recorded suit, lowest
			// card first, then a sure winner in a side suit. After that it leads the shortest side
			// suit and records it as its own card type, then the longest side suit, and last its
			// highest trump.
			if (checkIsTarneebOut(tarkhorat)) {

				// A partner's card type is the suit it recorded through setCardType when it led
				// its shortest suit.
				if (players.get((playerTurn + 2) % 4)
						.getCardType() != null) {
					int s = getSmallestCardIndex(tarkhorat, players
							.get((playerTurn + 2) % 4).getCardType());
					if (s > -1) {
						throwFirstCard(playerTurn, s);
					} else {
						boolean ido5l = false;
						for (int i = 0; i < 4; i++) {
							if (i != getCardColorIndex(orderType)) {
								if (ido5l == false) {

									s = getHighestCardIndex(tarkhorat,
											getCardColorEnum(i));
									if (s > -1) {
										isHighest = true;
										throwFirstCard(playerTurn, s);
										ido5l = true;
									}
								}
							}

						}
						if (ido5l == false) {
							s = getMinCountIndex(tarkhorat);
							if (s > -1) {
								players.get(playerTurn).setCardType(
										tarkhorat.get(s).getCard().mColor);
								throwFirstCard(playerTurn, s);
								ido5l = true;
							}
						}
						if (ido5l == false) {
							s = getMaxCountIndex(tarkhorat);
							if (s > -1) {
								throwFirstCard(playerTurn, s);
								ido5l = true;
							}
						}
						if (ido5l == false) {

							s = getMaxCardIndex(tarkhorat, orderType);
							throwFirstCard(playerTurn, s);
						}

					}
				} else {
					boolean ido5l = false;
					int s;
					// Style 1 seats first try the second-highest card of a side suit whose top
					// card is sure. getNextHighestCardIndex returns it only when one rank
					// separates it from the top card.
					if (players.get(playerTurn).getGambling() == 1) {
						for (int i = 0; i < 4; i++) {
							if (i != getCardColorIndex(orderType)) {
								if (ido5l == false) {
									s = getNextHighestCardIndex(tarkhorat,
											getCardColorEnum(i));
									if (s > -1) {
										isHighest = true;
										throwFirstCard(playerTurn, s);
										ido5l = true;
									}
								}

							}

						}
					}
					if (ido5l == false) {
						for (int i = 0; i < 4; i++) {
							if (i != getCardColorIndex(orderType)) {
								if (ido5l == false) {
									s = getHighestCardIndex(tarkhorat,
											getCardColorEnum(i));
									if (s > -1) {
										isHighest = true;
										throwFirstCard(playerTurn, s);
										ido5l = true;
									}
								}
							}

						}
					}
					if (ido5l == false) {
						s = getMaxCountIndex(tarkhorat);
						if (s > -1) {
							throwFirstCard(playerTurn, s);
							ido5l = true;
						} else {
							throwFirstCard(playerTurn, getMaxCardIndex(tarkhorat, orderType));
						}
					}
				}

			} else {
				// While trumps are still out, trumps are led only while fewer than 11 have fallen.
				// The top trump is led if it is sure to win, and otherwise the seat's style picks
				// the second-highest, the lowest or the highest trump.
				int s = -1;
				// At 11 or more fallen trumps, s stays -1 and the side-suit lead below is used
				// instead.
				if (tarneebCount < 11) {
					s = getHighestCardIndex(tarkhorat, orderType);
					if (s == -1) {
						switch (players.get(playerTurn).getGambling()) {
						case 1:
							s = getNextMaxCardIndex(tarkhorat, orderType);
							break;
						case 2:
							s = getFirstMaxCardIndex(tarkhorat, orderType);
							break;
						default:
							s = getMaxCardIndex(tarkhorat, orderType);
						}
					}
				}
				if (s > -1) {
					// When any trump has fallen and the partner holds the top trump, the seat
					// leads its lowest trump and leaves the top trump with the partner.
					int s3 = getHighestCardIndex(players
							.get((playerTurn + 2) % 4).getCards(),
							orderType);
					if (tarneebCount > 0 && s3 > -1) {
						throwFirstCard(playerTurn, getSmallestCardIndex(
								tarkhorat, orderType));
						return;
					}

					throwFirstCard(playerTurn, s);
				} else {
					// With no trump lead chosen, the seat plays the same side-suit order as the
					// trumps-out case. The first card in the hand is the last fallback.
					if (players.get((playerTurn + 2) % 4)
							.getCardType() != null) {
						int s2 = getSmallestCardIndex(tarkhorat, players
								.get((playerTurn + 2) % 4)
								.getCardType());
						if (s2 > -1) {
							throwFirstCard(playerTurn, s2);
						} else {
							boolean ido5l = false;
							if (players.get(playerTurn).getGambling() == 1) {
								for (int i = 0; i < 4; i++) {
									if (i != getCardColorIndex(orderType)) {
										if (ido5l == false) {
											s2 = getNextHighestCardIndex(
													tarkhorat,
													getCardColorEnum(i));
											if (s2 > -1) {
												isHighest = true;
												throwFirstCard(playerTurn, s2);
												ido5l = true;
											}
										}
									}

								}
							}
							if (ido5l == false) {
								for (int i = 0; i < 4; i++) {
									if (i != getCardColorIndex(orderType)) {
										if (ido5l == false) {
											s2 = getHighestCardIndex(
													tarkhorat,
													getCardColorEnum(i));
											if (s2 > -1) {
												isHighest = true;
												throwFirstCard(playerTurn, s2);
												ido5l = true;
											}
										}
									}

								}
							}
							if (ido5l == false) {
								s2 = getMaxCountIndex(tarkhorat);
								if (s2 > -1) {
									throwFirstCard(playerTurn, s2);
									ido5l = true;
								} else {
									throwFirstCard(playerTurn, 0);
								}
							}
						}
					} else {
						boolean ido5l = false;
						if (players.get(playerTurn).getGambling() == 1) {
							for (int i = 0; i < 4; i++) {
								if (i != getCardColorIndex(orderType)) {
									if (ido5l == false) {
										int s2 = getNextHighestCardIndex(
												tarkhorat, getCardColorEnum(i));
										if (s2 > -1) {
											isHighest = true;
											throwFirstCard(playerTurn, s2);
											ido5l = true;
										}

									}
								}

							}
						}
						if (ido5l == false) {
							for (int i = 0; i < 4; i++) {
								if (i != getCardColorIndex(orderType)) {
									if (ido5l == false) {
										int s2 = getHighestCardIndex(tarkhorat,
												getCardColorEnum(i));
										if (s2 > -1) {
											isHighest = true;
											throwFirstCard(playerTurn, s2);
											ido5l = true;
										}
									}
								}

							}
						}
						if (ido5l == false) {
							int s2 = getMaxCountIndex(tarkhorat);
							if (s2 > -1) {
								throwFirstCard(playerTurn, s2);
								ido5l = true;
							} else {
								throwFirstCard(playerTurn, 0);
							}
						}
					}

				}
			}

		} else {
			// This branch is for a seat on the team that did not win the bid.
			Log.d("Tarneeb Game", "Not My Tarneeb");
			// It leads the partner's recorded suit first, lowest card of that suit.
			if (players.get((playerTurn + 2) % 4).getCardType() != null) {

				int s = getSmallestCardIndex(tarkhorat, players
						.get((playerTurn + 2) % 4).getCardType());
				if (s > -1)
					throwFirstCard(playerTurn, s);
				else {
					boolean ido5l = false;
					if (players.get(playerTurn).getGambling() == 1) {
						for (int i = 0; i < 4; i++) {

							if (i != getCardColorIndex(orderType)) {
								if (ido5l == false) {

									s = getNextHighestCardIndex(tarkhorat,
											getCardColorEnum(i));

									if (s > -1) {
										isHighest = true;
										throwFirstCard(playerTurn, s);
										ido5l = true;
									}
								}
							}

						}
					}

					if (ido5l == false) {
						for (int i = 0; i < 4; i++) {

							if (i != getCardColorIndex(orderType)) {
								if (ido5l == false) {

									s = getHighestCardIndex(tarkhorat,
											getCardColorEnum(i));

									if (s > -1) {
										isHighest = true;
										throwFirstCard(playerTurn, s);
										ido5l = true;
									}
								}
							}
						}
					}
					if (ido5l == false) {

						s = getMaxCountIndex(tarkhorat);
						if (s > -1) {
							throwFirstCard(playerTurn, s);
							ido5l = true;
						} else {
							s = getHighestCardIndex(tarkhorat, orderType);
							if (s > -1) {
								throwFirstCard(playerTurn, s);
							} else {
								throwFirstCard(playerTurn, 0);
							}
						}
					}
				}

			} else {

				// With nothing recorded by the partner, it leads sure side-suit winners first.
				// Next comes the shortest side suit, which is recorded as this seat's card type,
				// then the longest side suit, then the first card.
				boolean ido5l = false;
				if (players.get(playerTurn).getGambling() == 1) {
					for (int i = 0; i < 4; i++) {
						if (i != getCardColorIndex(orderType)) {
							if (ido5l == false) {
								int s = getNextHighestCardIndex(tarkhorat,
										getCardColorEnum(i));
								if (s > -1) {
									isHighest = true;
									throwFirstCard(playerTurn, s);
									ido5l = true;
								}
							}

						}

					}
				}
				if (ido5l == false) {
					for (int i = 0; i < 4; i++) {
						if (i != getCardColorIndex(orderType)) {
							if (ido5l == false) {
								int s = getHighestCardIndex(tarkhorat,
										getCardColorEnum(i));
								if (s > -1) {
									throwFirstCard(playerTurn, s);
									ido5l = true;
								}
							}

						}

					}
				}
				if (ido5l == false) {
					int s = getMinCountIndex(tarkhorat);
					if (s > -1) {
						players.get(playerTurn).setCardType(
								tarkhorat.get(s).getCard().mColor);
						throwFirstCard(playerTurn, s);
						ido5l = true;
					}
				}
				if (ido5l == false) {
					int s = getMaxCountIndex(tarkhorat);
					if (s > -1) {
						throwFirstCard(playerTurn, s);
						ido5l = true;
					} else {
						throwFirstCard(playerTurn, 0);
					}
				}
			}
		}
	}

	/**
	 * Trumps count as out once collectCards flagged it, or when this hand's trumps plus the trumps
	 * already played make all 13. For example, 4 in hand and 9 fallen give 13.
	 */
	private boolean checkIsTarneebOut(ArrayList<MazziSprite> tarkhorat) {
		if (tarneebOut)
			return true;

		int count = 0;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == orderType) {
				count++;
			}
		}

		return (count + tarneebCount) == 13;
	}

	/**
	 * Returns the last card of the given suit. In a hand sorted by ordinal that is the highest
	 * one, or -1 when the suit is missing.
	 */
	private int getMaxCardIndex(ArrayList<MazziSprite> tarkhorat, Color color) {
		int index = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == color) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * Returns the second-to-last card of the suit, which is the second-highest in a sorted hand,
	 * or -1 when the seat holds fewer than two cards of it.
	 */
	private int getNextMaxCardIndex(ArrayList<MazziSprite> tarkhorat, Color color) {
		int previous = -1;
		int last = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == color) {
				if (last > -1) {
					previous = last;
				}
				last = i;
			}
		}
		return previous;
	}

	/**
	 * Returns the first card of the suit, which is the lowest in a sorted hand.
	 */
	private int getFirstMaxCardIndex(ArrayList<MazziSprite> tarkhorat, Color color) {
		int index = -1;

		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == color) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * For the third seat: it returns the highest card of the lead suit that ranks more than one
	 * ordinal above the lead and also beats the second card when that card is in the lead suit.
	 * When the second card is neither the lead suit nor a trump, only the first condition applies.
	 * It reads playedCards index 1, so two cards must already be down.
	 */
	private int getMaxCardIndex(ArrayList<MazziSprite> tarkhorat, Card card) {
		int index = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == card.mColor
					&& tarkhorat.get(i).getCard().ordinal() > card.ordinal() + 1
					&& ((tarkhorat.get(i).getCard().mColor == playedCards.get(1)
							.getCard().mColor
							&& tarkhorat.get(i).getCard().ordinal() > playedCards
							.get(1).getCard().ordinal()) || (playedCards.get(1)
									.getCard().mColor != playedCards.get(0).getCard().mColor && playedCards
									.get(1).getCard().mColor != orderType))) {
				index = i;
			}
		}
		return index;
	}

	// first card of the shortest non-tarneeb suit, counted from clubs
	private int getMinCountIndex(ArrayList<MazziSprite> tarkhorat) {
		// Ties keep the earlier suit in the order clubs, hearts, spades, diamonds. For example, 2
		// clubs and 2 diamonds give the first club. A hand of only trumps returns -1.
		int clubs = 0, hearts = 0, spades = 0, diamonds = 0, clubFirst = -1, heartFirst = -1, spadeFirst = -1, diamondFirst = -1, bestCount = 0, bestIndex = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == Color.CLUB
					&& orderType != Color.CLUB) {
				clubs++;
				if (clubFirst == -1)
					clubFirst = i;
			}
			if (tarkhorat.get(i).getCard().mColor == Color.HEART
					&& orderType != Color.HEART) {
				hearts++;
				if (heartFirst == -1)
					heartFirst = i;
			}
			if (tarkhorat.get(i).getCard().mColor == Color.SPADE
					&& orderType != Color.SPADE) {
				spades++;
				if (spadeFirst == -1)
					spadeFirst = i;
			}
			if (tarkhorat.get(i).getCard().mColor == Color.DIAMOND
					&& orderType != Color.DIAMOND) {
				diamonds++;
				if (diamondFirst == -1)
					diamondFirst = i;
			}
		}
		if (clubs > 0) {
			bestCount = clubs;
			bestIndex = clubFirst;
		}
		if ((hearts < bestCount || bestCount == 0) && hearts > 0) {
			bestCount = hearts;
			bestIndex = heartFirst;
		}
		if ((spades < bestCount || bestCount == 0) && spades > 0) {
			bestCount = spades;
			bestIndex = spadeFirst;
		}
		if ((diamonds < bestCount || bestCount == 0) && diamonds > 0) {
			bestCount = diamonds;
			bestIndex = diamondFirst;
		}
		return bestIndex;
	}

	/**
	 * Returns the first card of the longest side suit, with trumps left out. Ties keep the earlier
	 * suit, and a hand of only trumps returns -1.
	 */
	private int getMaxCountIndex(ArrayList<MazziSprite> tarkhorat) {
		int clubs = 0, hearts = 0, spades = 0, diamonds = 0, clubFirst = -1, heartFirst = -1, spadeFirst = -1, diamondFirst = -1, bestCount = 0, bestIndex = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == Color.CLUB
					&& orderType != Color.CLUB) {
				clubs++;
				if (clubFirst == -1)
					clubFirst = i;
			}
			if (tarkhorat.get(i).getCard().mColor == Color.HEART
					&& orderType != Color.HEART) {
				hearts++;
				if (heartFirst == -1)
					heartFirst = i;
			}
			if (tarkhorat.get(i).getCard().mColor == Color.SPADE
					&& orderType != Color.SPADE) {
				spades++;
				if (spadeFirst == -1)
					spadeFirst = i;
			}
			if (tarkhorat.get(i).getCard().mColor == Color.DIAMOND
					&& orderType != Color.DIAMOND) {
				diamonds++;
				if (diamondFirst == -1)
					diamondFirst = i;
			}
		}
		if (clubs > 0) {
			bestCount = clubs;
			bestIndex = clubFirst;
		}
		if (hearts > bestCount) {
			bestCount = hearts;
			bestIndex = heartFirst;
		}
		if (spades > bestCount) {
			bestCount = spades;
			bestIndex = spadeFirst;
		}
		if (diamonds > bestCount) {
			bestCount = diamonds;
			bestIndex = diamondFirst;
		}
		return bestIndex;
	}

	/**
	 * This is the same as getMaxCountIndex but counts trumps as well, so any non-empty list gives
	 * a valid index. The answer routines use it when the other two return -1.
	 */
	private int getMaxCountIndexIfTarneeb(ArrayList<MazziSprite> tarkhorat) {
		int clubs = 0, hearts = 0, spades = 0, diamonds = 0, clubFirst = -1, heartFirst = -1, spadeFirst = -1, diamondFirst = -1, bestCount = 0, bestIndex = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == Color.CLUB) {
				clubs++;
				if (clubFirst == -1)
					clubFirst = i;
			}

			if (tarkhorat.get(i).getCard().mColor == Color.HEART) {
				hearts++;
				if (heartFirst == -1)
					heartFirst = i;
			}

			if (tarkhorat.get(i).getCard().mColor == Color.SPADE) {
				spades++;
				if (spadeFirst == -1)
					spadeFirst = i;
			}

			if (tarkhorat.get(i).getCard().mColor == Color.DIAMOND) {
				diamonds++;
				if (diamondFirst == -1)
					diamondFirst = i;
			}

		}
		if (clubs > 0) {
			bestCount = clubs;
			bestIndex = clubFirst;
		}
		if (hearts > bestCount) {
			bestCount = hearts;
			bestIndex = heartFirst;
		}
		if (spades > bestCount) {
			bestCount = spades;
			bestIndex = spadeFirst;
		}
		if (diamonds > bestCount) {
			bestCount = diamonds;
			bestIndex = diamondFirst;
		}
		return bestIndex;
	}

	/**
	 * Hides and locks every bid button together with the popup and its backdrop. The suit buttons
	 * have their own pair of methods.
	 */
	void hideOrderSprites() {
		popupSprite.setVisible(false);
		popup7Sprite.setVisible(false);
		popup8Sprite.setVisible(false);
		popup9Sprite.setVisible(false);
		popup10Sprite.setVisible(false);
		popup11Sprite.setVisible(false);
		popup13Sprite.setVisible(false);
		popupFSprite.setVisible(false);
		popupPSprite.setVisible(false);
		popupBSprite.setVisible(false);
		popup7Sprite.setTouchable(false);
		popup8Sprite.setTouchable(false);
		popup9Sprite.setTouchable(false);
		popup10Sprite.setTouchable(false);
		popup11Sprite.setTouchable(false);
		popup13Sprite.setTouchable(false);
		popupFSprite.setTouchable(false);
		popupPSprite.setTouchable(false);
		popupBSprite.setTouchable(false);
	}

	/**
	 * Opens the bid popup for seat 0. Each number button appears only when it is above the current
	 * top bid and seat 0 has no suit of the length that its getMaxCount call tests. For example,
	 * with rulesValue 0, the 7 button needs no bid yet and no suit of 8 or more cards.
	 */
	void showOrderList() {
		popupSprite.setVisible(true);
		// The 13 button has no length check, and pass is always offered, so the popup never opens
		// empty.
		if (playerMaxOrder == 0 && this.getMaxCount(8-rulesValue)) {
			popup7Sprite.setVisible(true);
			popup7Sprite.setTouchable(true);
		}
		if (playerMaxOrder < 8 && this.getMaxCount(9-rulesValue)) {
			popup8Sprite.setVisible(true);
			popup8Sprite.setTouchable(true);
		}
		if (playerMaxOrder < 9 && this.getMaxCount(9)) {
			popup9Sprite.setVisible(true);
			popup9Sprite.setTouchable(true);
		}
		if (playerMaxOrder < 10 && this.getMaxCount(10-rulesValue)) {
			popup10Sprite.setVisible(true);
			popup10Sprite.setTouchable(true);
		}
		if (playerMaxOrder < 11 && this.getMaxCount(10)) {
			popup11Sprite.setVisible(true);
			popup11Sprite.setTouchable(true);
		}
		if (playerMaxOrder < 13) {
			popup13Sprite.setVisible(true);
			popup13Sprite.setTouchable(true);
		}

		// The redeal button appears when checkFresh accepts seat 0's hand, or when seat 0 holds a
		// suit of 10 or more cards.
		if (checkFresh(0) || !this.getMaxCount(10)) {

			popupFSprite.setVisible(true);
			popupFSprite.setTouchable(true);
		}
		popupPSprite.setVisible(true);
		popupBSprite.setVisible(true);
		popupPSprite.setTouchable(true);
		popupBSprite.setTouchable(true);
	}

	// false when one suit in my sorted hand has at least i cards
	private boolean getMaxCount(int i) {
		// The run length is counted through the hand in list order, so it needs seat 0's cards
		// grouped by suit, as sortPlayersCards leaves them. The count resets to 1 whenever the
		// suit changes. For example, with i = 8, eight hearts in a row return false.
		int colorIndex = 0, count = 0;
		for (int j = 0; j < players.get(0).getCards().size(); j++) {
			if (getCardColorEnum(colorIndex) == players.get(0).getCards()
					.get(j).getCard().mColor) {
				count++;
				if (count >= i)
					return false;
			} else {
				colorIndex = getCardColorIndex(players.get(0).getCards().get(j)
						.getCard().mColor);
				count = 1;
			}

		}
		return true;
	}

	/**
	 * Decides whether a hand is weak enough for a redeal. A hand with no honours always qualifies.
	 * A hand with exactly one honour qualifies when it holds a suit of 10 or more, or, without an
	 * ace, when its suit length plus the honour's ordinal stays below that suit's block limit.
	 */
	boolean checkFresh(int playerIndex) {
		int clubHonors = 0, heartHonors = 0, spadeHonors = 0, diamondHonors = 0;
		int clubHonor = 0, heartHonor = 0, spadeHonor = 0, diamondHonor = 0;
		int clubs = 0, hearts = 0, spades = 0, diamonds = 0, aces = 0;
		for (int i = 0; i < players.get(playerIndex).getCards().size(); i++) {

			if (players.get(playerIndex).getCards().get(i).getCard().ordinal() > 8
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() < 13) {
				clubHonors++;
				clubHonor = players.get(playerIndex).getCards().get(i).getCard().ordinal();
			} else if (players.get(playerIndex).getCards().get(i).getCard().ordinal() > 21
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() < 26) {
				heartHonors++;
				heartHonor = players.get(playerIndex).getCards().get(i).getCard().ordinal();
			} else if (players.get(playerIndex).getCards().get(i).getCard().ordinal() > 34
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() < 39) {
				spadeHonors++;
				spadeHonor = players.get(playerIndex).getCards().get(i).getCard().ordinal();
			} else if (players.get(playerIndex).getCards().get(i).getCard().ordinal() > 47
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() < 52) {
				diamondHonors++;
				diamondHonor = players.get(playerIndex).getCards().get(i).getCard().ordinal();
			}

			if (players.get(playerIndex).getCards().get(i).getCard().mColor == Color.CLUB) {
				clubs++;
			} else {
				if (players.get(playerIndex).getCards().get(i).getCard().mColor == Color.HEART) {
					hearts++;
				} else {
					if (players.get(playerIndex).getCards().get(i).getCard().mColor == Color.SPADE) {
						spades++;
					} else {
						if (players.get(playerIndex).getCards().get(i).getCard().mColor == Color.DIAMOND) {
							diamonds++;
						}
					}
				}
			}

			if (players.get(playerIndex).getCards().get(i).getCard().mValue == Value.ACE) {
				aces = 1;
			}

		}
		int honors = diamondHonors + spadeHonors + heartHonors + clubHonors;
		// Two or more honours never qualify.
		if (honors <= 1) {
			if (honors == 0)
				return true;
			if (spades > 9 || diamonds > 9 || hearts > 9 || clubs > 9) {
				return true;
			}
			// With one honour and no ace, the honour's ordinal and its suit length are added. For
			// example, a club jack (ordinal 9) with 3 clubs gives 12, which is below 13, so the
			// hand qualifies. A club king (11) with 2 clubs gives 13, which does not.
			if (aces == 0) {

				if (clubHonors == 1) {
					if (clubs + clubHonor < 13) {
						return true;
					} else {
						return false;
					}
				}

				if (heartHonors == 1) {
					if (hearts + heartHonor < 26) {
						return true;
					} else {
						return false;
					}
				}
				if (spadeHonors == 1) {
					if (spades + spadeHonor < 39) {
						return true;
					} else {
						return false;
					}
				}
				if (diamonds + diamondHonor < 52) {
					return true;
				} else {
					return false;
				}

			}
		}
		return false;
	}

	/**
	 * Hides and locks the four trump suit buttons and the popup panel.
	 */
	void hideTarneebSprites() {
		popupSprite.setVisible(false);
		popupCSprite.setVisible(false);
		popupHSprite.setVisible(false);
		popupSSprite.setVisible(false);
		popupDSprite.setVisible(false);

		popupCSprite.setTouchable(false);
		popupHSprite.setTouchable(false);
		popupSSprite.setTouchable(false);
		popupDSprite.setTouchable(false);
	}

	/**
	 * Shows and unlocks the four trump suit buttons. It is called when seat 0 holds the top bid,
	 * and the chosen button goes through fillPlayerIndex to setTarneeb.
	 */
	void showTarneebSprites() {
		popupSprite.setVisible(true);
		popupCSprite.setVisible(true);
		popupHSprite.setVisible(true);
		popupSSprite.setVisible(true);
		popupDSprite.setVisible(true);

		popupCSprite.setTouchable(true);
		popupHSprite.setTouchable(true);
		popupSSprite.setTouchable(true);
		popupDSprite.setTouchable(true);
	}

	/**
	 * Returns the first card of the suit. The hands stay sorted by ordinal, so that is the lowest
	 * card of the suit, or -1 when the suit is missing.
	 */
	private int getSmallestCardIndex(ArrayList<MazziSprite> tarkhorat,
			Color color) {
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == color) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Takes the last, and so highest, card of the suit. It returns that card only when none of the
	 * other three seats holds a higher card of the suit and no higher one is already in the trick,
	 * otherwise -1.
	 */
	private int getHighestCardIndex(ArrayList<MazziSprite> tarkhorat, Color color) {
		int ordinal = -1, index = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == color) {
				ordinal = tarkhorat.get(i).getCard().ordinal();
				index = i;
			}
		}
		// The three seats after playerTurn are the other three seats, which covers every opponent
		// and the partner.
		if (checkIsHighest(ordinal, (playerTurn + 1) % PLAYERS_COUNT, color)
				&& checkIsHighest(ordinal, (playerTurn + 2) % PLAYERS_COUNT,
						color)
						&& checkIsHighest(ordinal, (playerTurn + 3) % PLAYERS_COUNT,
								color) && highestPlayed(ordinal, color)) {
			return index;
		}
		return -1;
	}

	/**
	 * This is the same test as getHighestCardIndex, but the loop stops before the last card of the
	 * list, so a top card in the final position is not considered.
	 */
	private int getIfNextisHighestCardIndex(ArrayList<MazziSprite> tarkhorat,
			Color color) {
		int ordinal = -1, index = -1;
		for (int i = 0; i < tarkhorat.size() - 1; i++) {
			if (tarkhorat.get(i).getCard().mColor == color) {
				ordinal = tarkhorat.get(i).getCard().ordinal();
				index = i;
			}
		}
		if (checkIsHighest(ordinal, (playerTurn + 1) % PLAYERS_COUNT, color)
				&& checkIsHighest(ordinal, (playerTurn + 2) % PLAYERS_COUNT,
						color)
						&& checkIsHighest(ordinal, (playerTurn + 3) % PLAYERS_COUNT,
								color) && highestPlayed(ordinal, color)) {
			return index;
		}
		return -1;
	}

	/**
	 * Returns the second-highest card of the suit when the top card is sure to win and the two are
	 * exactly two ordinals apart. For example, a queen and an ace with no king held give the
	 * queen. When a trick is under way, that card must also rank above the lead.
	 */
	private int getNextHighestCardIndex(ArrayList<MazziSprite> tarkhorat, Color color) {
		int ordinal = -1, last = -1, previous = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == color) {
				ordinal = tarkhorat.get(i).getCard().ordinal();
				if (last > -1) {
					previous = last;
				}
				last = i;
			}
		}
		if (checkIsHighest(ordinal, (playerTurn + 1) % PLAYERS_COUNT, color)
				&& checkIsHighest(ordinal, (playerTurn + 2) % PLAYERS_COUNT,
						color)
						&& checkIsHighest(ordinal, (playerTurn + 3) % PLAYERS_COUNT,
								color) && highestPlayed(ordinal, color) && previous != -1) {
			// A gap of two ordinals means one rank missing between the two cards. That missing
			// card lies with another seat, and it cannot beat the top card.
			if (tarkhorat.get(previous).getCard().ordinal() + 2 == tarkhorat.get(last)
					.getCard().ordinal()) {
				if (playedCards.size() <= 0
						|| tarkhorat.get(previous).getCard().ordinal() > playedCards
						.get(0).getCard().ordinal())
					return previous;
			}
		}
		return -1;
	}

	/**
	 * For the third seat when the fourth seat is known to be out of the lead suit. It returns the
	 * first card of the suit above lead+1 that beats the second card when that card is in the lead
	 * suit. When the second card is off-suit and not a trump, it returns the last such card.
	 */
	private int getHighestCardIndexNotMaster(ArrayList<MazziSprite> tarkhorat,
			Color color) {
		int index = -1;
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().mColor == color
					&& tarkhorat.get(i).getCard().ordinal() > playedCards.get(0)
					.getCard().ordinal() + 1) {

				if (playedCards.get(1).getCard().mColor == color) {
					if (tarkhorat.get(i).getCard().ordinal() > playedCards
							.get(1).getCard().ordinal()) {
						return i;
					}
				} else if (playedCards.get(1).getCard().mColor != orderType) {
					index = i;
				}

			}
		}
		return index;
	}

	/**
	 * Returns false when a card of the suit ranking above the given ordinal is already in the
	 * current trick.
	 */
	private boolean highestPlayed(int ordinal, Color color) {
		for (int j = 0; j < playedCards.size(); j++) {

			if (playedCards.get(j).getCard().ordinal() > ordinal
					&& color == playedCards.get(j).getCard().mColor)
				return false;
		}
		return true;
	}

	/**
	 * Returns false when the seat holds a card of the suit ranking above the given ordinal.
	 */
	private boolean checkIsHighest(int ordinal, int playerIndex, Color color) {
		for (int i = 0; i < players.get(playerIndex).getCards().size(); i++) {
			if (players.get(playerIndex).getCards().get(i).getCard().mColor == color
					&& players.get(playerIndex).getCards().get(i).getCard().ordinal() > ordinal) {
				return false;
			}
		}
		return true;
	}

	/**
	 * For the last seat: it returns the first card that beats the lead and every same-suit card
	 * after it. It is used only when the lead was a trump, or when neither the second nor the
	 * third card was a trump.
	 */
	private int checkIfhaveMaxOrdinalThrowgh(ArrayList<MazziSprite> tarkhorat) {
		if (!((playedCards.get(0).getCard().mColor == orderType) || (playedCards
				.get(1).getCard().mColor != orderType && playedCards.get(2)
				.getCard().mColor != orderType))) {
			return -1;
		}
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().ordinal() > playedCards.get(0)
					.getCard().ordinal()
					&& tarkhorat.get(i).getCard().mColor == playedCards.get(0)
					.getCard().mColor
					&& ((tarkhorat.get(i).getCard().mColor == playedCards
							.get(1).getCard().mColor
							&& tarkhorat.get(i).getCard().ordinal() > playedCards
							.get(1).getCard().ordinal()) || playedCards.get(1)
							.getCard().mColor != playedCards.get(0).getCard().mColor)
							&& ((tarkhorat.get(i).getCard().mColor == playedCards
									.get(2).getCard().mColor
									&& tarkhorat.get(i).getCard().ordinal() > playedCards
									.get(2).getCard().ordinal()) || playedCards.get(2)
									.getCard().mColor != playedCards.get(0).getCard().mColor)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Answers as the second seat. mine holds the cards of the lead suit, or the whole hand when
	 * there are none. A void is recorded in this seat's haveCards, then the seat discards or
	 * trumps. With the suit in hand, the card depends on whether the next seat is known to be out
	 * of that suit.
	 */
	void whatToAnswer(ArrayList<MazziSprite> otherCards) {
		boolean haveSameColor = false;
		ArrayList<MazziSprite> mine = new ArrayList<MazziSprite>();
		for (int i = 0; i < otherCards.size(); i++) {
			if (otherCards.get(i).getCard().mColor == playedCards.get(0)
					.getCard().mColor) {
				mine.add(otherCards.get(i));
				haveSameColor = true;
			}
		}
		// With no card of the lead suit, every card becomes a candidate, and the seat is then
		// known to be out of that suit.
		if (mine.size() == 0) {
			mine = new ArrayList<MazziSprite>(otherCards);
			haveSameColor = false;
		}
		if (haveSameColor == false) {

			players.get(playerTurn).getHaveCards()
			.set(getCardColorIndex(playedCards.get(0).getCard().mColor),
					false);

			// When trumps were led and this seat has none, it discards the first card of its
			// longest suit.
			if (playedCards.get(0).getCard().mColor == orderType) {
				int index = getMaxCountIndexIfTarneeb(mine);
				getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
			} else {
				int index = -1;

				// When the partner holds a higher card of the lead suit, the seat discards from
				// its longest side suit and leaves the trick to the partner. Otherwise it trumps
				// with its lowest trump.
				if (partnerhasHigher()) {
					index = getMaxCountIndex(mine);
				} else {
					index = getSmallestCardIndex(mine, orderType);
				}
				if (index > -1) {
					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				} else {
					index = getMaxCountIndexIfTarneeb(mine);
					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				}
			}
		} else {

			// When the next seat is already out of the lead suit, any card above the lead is
			// played, starting with the lowest such card. The top card is used next if it is sure
			// to win.
			if (!players.get((playerTurn + 1) % 4).getHaveCards()
					.get(getCardColorIndex(playedCards.get(0).getCard().mColor))) {
				int index = checkIfhaveMaxP1OrdinalThrowgh(mine);
				if (index > -1) {

					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());

				} else {
					index = getHighestCardIndex(mine, playedCards.get(0).getCard().mColor);
					if (index > -1) {

						getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
					} else {
						for (int i = 0; i < 4; i++) {
							index = getSmallestCardIndex(mine, getCardColorEnum(i));
						}
						if (index > -1) {
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						} else {
							getSpritetoTHrow(otherCards, mine.get(0).getCard()
									.ordinal());
						}
					}

				}

			} else {
				// When the next seat may still follow, the seat's style chooses the card. Style 0
				// plays the top card only when it is sure to win, and styles 1 and 2 try the
				// second-highest first.
				int index = -1;
				switch (players.get(playerTurn).getGambling()) {
				case 0:
					index = getHighestCardIndex(mine, playedCards.get(0).getCard().mColor);
					break;
				case 1:
					index = getNextHighestCardIndex(mine, playedCards.get(0)
							.getCard().mColor);
					if (index == -1)
						index = getHighestCardIndex(mine, playedCards.get(0)
								.getCard().mColor);
					break;
				case 2:
					index = getNextHighestCardIndex(mine, playedCards.get(0)
							.getCard().mColor);
					if (index == -1)
						index = getHighestCardIndex(mine, playedCards.get(0)
								.getCard().mColor);
					break;
				default:
					index = getHighestCardIndex(mine, playedCards.get(0).getCard().mColor);
				}
				if (index > -1) {

					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				} else {
					for (int i = 0; i < 4; i++) {
						index = getSmallestCardIndex(mine, getCardColorEnum(i));
					}
					if (index > -1) {
						getSpritetoTHrow(otherCards, mine.get(index).getCard()
								.ordinal());
					} else {
						getSpritetoTHrow(otherCards, mine.get(0).getCard()
								.ordinal());
					}
				}
			}
		}
	}

	/**
	 * Returns the first card ranking above the lead, which is the lowest winner in a sorted list
	 * of the lead suit.
	 */
	private int checkIfhaveMaxP1OrdinalThrowgh(ArrayList<MazziSprite> tarkhorat) {
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().ordinal() > playedCards.get(0)
					.getCard().ordinal()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first card ranking above the second card of the trick.
	 */
	private int checkIfhaveMaxP2OrdinalThrowgh(ArrayList<MazziSprite> tarkhorat) {
		for (int i = 0; i < tarkhorat.size(); i++) {
			if (tarkhorat.get(i).getCard().ordinal() > playedCards.get(1)
					.getCard().ordinal()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Answers as the last seat. When the partner (the second card) is winning, it plays low or
	 * discards. When an opponent is winning, it takes the trick with the lowest card that wins, or
	 * trumps over the best trump when out of the suit, and plays its lowest card when it cannot
	 * win.
	 */
	void whatToAnswerL(ArrayList<MazziSprite> otherCards) {
		boolean haveSameColor = false;
		ArrayList<MazziSprite> mine = new ArrayList<MazziSprite>();
		for (int i = 0; i < otherCards.size(); i++) {
			if (otherCards.get(i).getCard().mColor == playedCards.get(0)
					.getCard().mColor) {
				mine.add(otherCards.get(i));
				haveSameColor = true;
			}
		}
		if (mine.size() == 0) {

			mine = new ArrayList<MazziSprite>(otherCards);

		}
		// The fourth seat's partner played the second card, so partnerIshighest checks whether
		// that card is winning.
		boolean partnerIshighest = partnerIshighest();
		if (haveSameColor == true) {
			if (partnerIshighest == true) {
				int index = getSmallestCardIndex(mine, playedCards.get(0).getCard().mColor);
				getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
			} else {
				// When a non-trump lead has already been trumped, following suit cannot win, so
				// the lowest card of the suit is played.
				if (playedCards.get(0).getCard().mColor != orderType
						&& (playedCards.get(1).getCard().mColor == orderType || playedCards
								.get(2).getCard().mColor == orderType)) {
					int index = getSmallestCardIndex(mine, playedCards.get(0)
							.getCard().mColor);
					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				} else {
					// Otherwise the lowest card that beats the lead and any same-suit follower is
					// played, or the lowest card of the suit when none does.
					int index = checkIfhaveMaxOrdinalThrowgh(mine);
					if (index > -1) {
						getSpritetoTHrow(otherCards, mine.get(index).getCard()
								.ordinal());
					} else {
						index = getSmallestCardIndex(mine, playedCards.get(0)
								.getCard().mColor);
						getSpritetoTHrow(otherCards, mine.get(index).getCard()
								.ordinal());
					}
				}
			}
		} else {
			// Out of the lead suit: the void is recorded. With the partner winning, the seat
			// discards from its longest side suit, or from its longest suit when only trumps
			// remain.
			players.get(playerTurn).getHaveCards()
			.set(getCardColorIndex(playedCards.get(0).getCard().mColor),
					false);
			if (partnerIshighest == true) {
				int index = getMaxCountIndex(mine);
				if (index > -1) {
					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				} else {
					index = getMaxCountIndexIfTarneeb(mine);
					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				}
			} else {
				// When the third card was a trump, the seat needs a trump above it, else it
				// discards. When no trump was played yet, it plays its lowest trump. Without
				// trumps it discards from its longest side suit.
				if (haveTarneeb(mine)) {
					if (playedCards.get(2).getCard().mColor == orderType) {

						int index = getTarneebHigherThanP1(mine,
								playedCards.get(2).getCard().ordinal());
						if (index > -1) {
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						} else {
							index = getMaxCountIndex(mine);
							if (index > -1) {
								getSpritetoTHrow(otherCards, mine.get(index)
										.getCard().ordinal());
							} else {
								index = getMaxCountIndexIfTarneeb(mine);
								getSpritetoTHrow(otherCards, mine.get(index)
										.getCard().ordinal());
							}
						}

					} else {

						int index = getTarneebHigherThanP1(mine, -1);
						getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
					}
				} else {
					int index = getMaxCountIndex(mine);
					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				}
			}
		}
	}

	/**
	 * True when the partner of playerTurn holds a card of the lead suit ranking above the lead.
	 */
	private boolean partnerhasHigher() {
		for (int i = 0; i < players.get((playerTurn + 2) % 4)
				.getCards().size(); i++) {
			if (players.get((playerTurn + 2) % 4).getCards().get(i)
					.getCard().mColor == playedCards.get(0).getCard().mColor
					&& players.get((playerTurn + 2) % 4).getCards()
					.get(i).getCard().ordinal() > playedCards.get(0)
					.getCard().ordinal())
				return true;
		}
		return false;

	}

	/**
	 * This checks the same condition as partnerhasHigher: the partner holds a card of the lead
	 * suit above the lead.
	 */
	private boolean partnerhasHighest() {
		for (int i = 0; i < players.get((playerTurn + 2) % 4)
				.getCards().size(); i++) {
			if (players.get((playerTurn + 2) % 4).getCards().get(i)
					.getCard().mColor == playedCards.get(0).getCard().mColor
					&& players.get((playerTurn + 2) % 4).getCards()
					.get(i).getCard().ordinal() > playedCards.get(0)
					.getCard().ordinal())
				return true;
		}
		return false;

	}

	/**
	 * True when the list holds any card of the current trump suit.
	 */
	private boolean haveTarneeb(ArrayList<MazziSprite> mine) {
		for (int i = 0; i < mine.size(); i++) {
			if (mine.get(i).getCard().mColor == orderType) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For the last seat: whether the second card, played by its partner, is winning. It is winning
	 * when it followed above the lead and the third card neither beat it in suit nor trumped it.
	 * It also wins when it is a trump on an off-suit lead and the third card is not a higher
	 * trump. For example, lead heart 5, heart queen, club 2 with spades trump gives true.
	 */
	private boolean partnerIshighest() {
		if (playedCards.get(0).getCard().mColor == playedCards.get(1).getCard().mColor) {
			if (playedCards.get(0).getCard().ordinal() < playedCards.get(1)
					.getCard().ordinal()) {
				if (playedCards.get(2).getCard().mColor == playedCards.get(1)
						.getCard().mColor) {
					if (playedCards.get(2).getCard().ordinal() < playedCards
							.get(1).getCard().ordinal())
						return true;
					else
						return false;
				} else {
					if (playedCards.get(2).getCard().mColor != orderType) {
						return true;
					} else
						return false;
				}
			} else
				return false;
		} else {
			// When the second card did not follow the lead suit, it can win only as a trump.
			if (playedCards.get(1).getCard().mColor == orderType) {
				if (playedCards.get(2).getCard().mColor == orderType) {
					if (playedCards.get(2).getCard().ordinal() > playedCards
							.get(1).getCard().ordinal())
						return false;
					else
						return true;
				} else {
					return true;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Answers as the third seat, the leader's partner. With the lead suit in hand, it plays the
	 * lowest card when the lead was already trumped. Otherwise it plays a card that beats the lead
	 * by more than one rank, or the lowest. Out of the suit, it trumps unless the lead is known to
	 * be a sure winner.
	 */
	void whatToAnswerP(ArrayList<MazziSprite> otherCards) {
		boolean haveSameColor = false;
		ArrayList<MazziSprite> mine = new ArrayList<MazziSprite>();
		for (int i = 0; i < otherCards.size(); i++) {
			if (otherCards.get(i).getCard().mColor == playedCards.get(0)
					.getCard().mColor) {
				mine.add(otherCards.get(i));
				haveSameColor = true;
			}
		}
		if (mine.size() == 0) {

			mine = new ArrayList<MazziSprite>(otherCards);

		}
		if (haveSameColor == true) {

			// When the fourth seat may still follow suit, the seat needs a clear winner. A card
			// only one ordinal above the lead is not used, and the lowest card is played instead.
			if (players.get((playerTurn + 1) % 4).getHaveCards()
					.get(getCardColorIndex(playedCards.get(0).getCard().mColor))) {
				// A non-trump lead that the second seat trumped cannot be won by following, so the
				// lowest card of the suit is played.
				if (playedCards.get(1).getCard().mColor == orderType
						&& playedCards.get(0).getCard().mColor != orderType) {
					int index = getSmallestCardIndex(mine, playedCards.get(0)
							.getCard().mColor);
					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				} else {
					int index = getHighestCardIndex(mine, playedCards.get(0).getCard().mColor);
					int nextIndex = getIfNextisHighestCardIndex(mine, playedCards.get(0)
							.getCard().mColor);
					// Both sure-winner checks must find a card, and that card must rank more than
					// one ordinal above the lead. Otherwise getMaxCardIndex looks for a card that
					// beats the first two cards.
					if (index > -1 && nextIndex > -1) {
						if (mine.get(index).getCard().ordinal() > playedCards.get(0)
								.getCard().ordinal() + 1) {
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						} else {
							index = getSmallestCardIndex(mine, playedCards.get(0)
									.getCard().mColor);
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						}
					} else {
						index = getMaxCardIndex(mine, playedCards.get(0).getCard());
						if (index > -1
								&& mine.get(index).getCard().ordinal() > playedCards.get(0)
								.getCard().ordinal() + 1) {
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						} else {
							index = getSmallestCardIndex(mine, playedCards.get(0)
									.getCard().mColor);
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						}
					}

				}

			} else {
				// When the fourth seat is known to be out of the suit, the lowest card above the
				// second card is enough.
				int index = checkIfhaveMaxP2OrdinalThrowgh(mine);
				if (index > -1) {
					getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
				} else {
					index = getHighestCardIndexNotMaster(mine, playedCards.get(0)
							.getCard().mColor);
					if (index > -1
							&& mine.get(index).getCard().ordinal() > playedCards.get(0)
							.getCard().ordinal() + 1) {
						getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
					} else {
						index = getSmallestCardIndex(mine, playedCards.get(0).getCard().mColor);
						getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
					}
				}
			}
		} else {
			// Out of the lead suit: the void is recorded. If the second seat trumped, the seat
			// overtrumps with the lowest sufficient trump or discards. If the lead is a sure
			// winner (isHighest), it discards from its longest suit. Otherwise it plays its lowest
			// trump.
			players.get(playerTurn).getHaveCards()
			.set(getCardColorIndex(playedCards.get(0).getCard().mColor),
					false);
			if (haveTarneeb(mine)) {
				if (playedCards.get(1).getCard().mColor == orderType) {
					int index = getTarneebHigherThanP1(mine,
							playedCards.get(1).getCard().ordinal());
					if (index > -1) {
						getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
					} else {
						index = getMaxCountIndex(mine);
						if (index > -1) {
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						} else {
							index = getMaxCountIndexIfTarneeb(mine);
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						}
					}
				} else {
					// isHighest is set when the leader's card was judged unbeatable, so trumping
					// the partner's winner would waste a trump.
					if (isHighest) {
						int index = getMaxCountIndex(mine);
						if (index > -1) {
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						} else {
							index = getMaxCountIndexIfTarneeb(mine);
							getSpritetoTHrow(otherCards, mine.get(index).getCard()
									.ordinal());
						}
					} else {
						int index = getTarneebHigherThanP1(mine, -1);
						getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
					}

				}
			} else {
				int index = getMaxCountIndex(mine);
				getSpritetoTHrow(otherCards, mine.get(index).getCard().ordinal());
			}

		}

	}

	/**
	 * Returns the first trump ranking above the given ordinal. Passing -1 returns the lowest trump
	 * in a sorted list.
	 */
	private int getTarneebHigherThanP1(ArrayList<MazziSprite> mine, int ordinal) {
		for (int i = 0; i < mine.size(); i++) {
			if (mine.get(i).getCard().mColor == orderType
					&& mine.get(i).getCard().ordinal() > ordinal)
				return i;
		}
		return -1;
	}

	/**
	 * The answer routines pick from mine, a filtered copy, so the chosen card is found again in
	 * the real hand by its ordinal. Ordinals are unique in the deck, so at most one card matches
	 * and throwFirstCard runs at most once.
	 */
	void getSpritetoTHrow(ArrayList<MazziSprite> otherCards, final int ordinal) {
		for (int i = 0; i < otherCards.size(); i++) {
			if (otherCards.get(i).getCard().ordinal() == ordinal) {
				throwFirstCard(playerTurn, i);
			}
		}
	}

	/**
	 * Counts the aces in seat 0's hand. The bid buttons pass the count to setFriendHelp when help
	 * is on.
	 */
	private int getAcesCount() {
		int aces = 0;
		for (int i = 0; i < players.get(0).getCards().size(); i++) {

			if (players.get(0).getCards().get(i).getCard().mValue == Value.ACE) {
				aces++;
			}

		}

		return aces;
	}

	/**
	 * Maps a suit to the index used in the haveCards lists: clubs 0, hearts 1, spades 2, diamonds
	 * 3. Any other value gives 0.
	 */
	int getCardColorIndex(Color c) {
		if (c == Color.CLUB)
			return 0;
		else if (c == Color.HEART)
			return 1;
		else if (c == Color.SPADE)
			return 2;
		else if (c == Color.DIAMOND)
			return 3;
		return 0;
	}

	/**
	 * Returns the suit symbol stored in each Order record.
	 */
	String getCardColorName(Color c) {
		if (c == Color.CLUB)
			return "♣";
		else if (c == Color.HEART)
			return "♥";
		else if (c == Color.SPADE)
			return "♠";
		else if (c == Color.DIAMOND)
			return "♦";
		return "♣";
	}

	/**
	 * The inverse of getCardColorIndex, used by the play loops that walk the four suits by index.
	 * Values outside 0 to 3 give clubs.
	 */
	Color getCardColorEnum(int c) {
		switch (c) {
		case 0:
			return Color.CLUB;
		case 1:
			return Color.HEART;
		case 2:
			return Color.SPADE;
		case 3:
			return Color.DIAMOND;
		default:
			return Color.CLUB;
		}
	}

	/**
	 * Ends the game through the ad. The results screen is opened from the dismiss callback, or when
	 * the ad fails to show, and only when gameEnded is set.
	 */
	public void showInterstitial() {
		// addShown is set before the ad is shown. The show itself is posted to the UI thread,
		// because callers include AndEngine modifier listeners, which do not run on the main
		// thread.
		addShown=true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd != null) {
					mInterstitialAd.show(TarneebGame.this);
					// The callback is attached right after show. A failure to show is routed to
					// the dismiss handler, so either outcome opens Results once gameEnded is set.
					mInterstitialAd
					.setFullScreenContentCallback(
							new FullScreenContentCallback() {
								@Override
								public void onAdClicked() {
									// Called when a click is recorded for an ad.
									Log.d(TAG, "Ad was clicked.");
								}

								@Override
								public void onAdDismissedFullScreenContent() {
									// Called when ad is dismissed.
									Log.d(TAG, "Ad dismissed fullscreen content.");
									if(gameEnded)
									{
									mInterstitialAd = null;
									Intent i = new Intent(getBaseContext(),
											Results.class);
									Results.orders = orderArrayList;
									startActivity(i);
									finish();
									}
								}

								@Override
								public void onAdFailedToShowFullScreenContent(AdError adError) {
									// Called when ad fails to show.
									Log.e(TAG, "Ad failed to show fullscreen content.");
									// The ad reference is cleared before delegating, so the
									// dismiss handler finds it already null.
									mInterstitialAd = null;
									onAdDismissedFullScreenContent();
								}

								@Override
								public void onAdImpression() {
									// Called when an impression is recorded for an ad.
									Log.d(TAG, "Ad recorded an impression.");
								}

								@Override
								public void onAdShowedFullScreenContent() {
									// Called when ad is shown.
									Log.d(TAG, "Ad showed fullscreen content.");
								}
							});
				} else {
					Log.d("TAG", "The interstitial ad wasn't ready yet.");
				}
			}
		});
	}
	/**
	 * addLoaded stays true after the ad is shown, and turns false when a later load fails.
	 */
	private void requestAdmobAdInterstitial() {
		 // The callback sets both addLoaded and mInterstitialAd. showInterstitial tests the
		 // reference, and the end-of-game paths test the flag.
		 AdRequest adRequest = new AdRequest.Builder().build();

		 InterstitialAd.load(this, PublicUtils.ADMOB_INTERSTITIAL, adRequest,
		 new InterstitialAdLoadCallback() {
		 @Override
		 public void onAdLoaded(InterstitialAd interstitialAd) {
		 // The mInterstitialAd reference will be null until
		 // an ad is loaded.
			 addLoaded=true;
		 mInterstitialAd = interstitialAd;
		 Log.i(TAG, "onAdLoaded");
		 }

		 @Override
		 public void onAdFailedToLoad(LoadAdError loadAdError) {
		 Log.d(TAG, loadAdError.toString());
		 addLoaded=false;
		 mInterstitialAd = null;
		 }
		 });
	}
	/**
	 * Maps a chosen character index 0 to 8 to the label shown beside that seat. Any other index
	 * gets the default label.
	 */
	private String getPlayerName(int i) {
		switch (i) {
		case 0:
			return "\ufeaa\ufee8\ufeec\ufee3";
		case 1:
			return "\ufea9\ufe8e\ufee4\ufecb";
		case 2:
			return "\ufeb0\ufe98\ufecc\ufee3";
		case 3:
			return "\ufe80\ufefc\ufecb";
		case 4:
			return "\ufee6\ufef3\ufeaf";
		case 5:
			return "\ufe8e\ufe92\ufebb";
		case 6:
			return "\ufeaa\ufee4\ufea4\ufee3";
		case 7:
			return "\ufef2\ufee3\ufe8e\ufeb3";
		case 8:
			return "\ufea9\ufe8d\ufeae\ufee3";
		default:
			return "\ufee2\ufef4\ufeeb\ufe8d\ufeae\ufe91\ufe8d";
		}
	}

	/**
	 * Seats 0 and 2 get one team label and seats 1 and 3 the other. Any other index, including -1
	 * when no seat won the bid, gives an empty string, which el3abJdede stores in the Order
	 * record.
	 */
	private String getWeOrThem(int index) {
		switch (index) {
		case 0:
		case 2:
			return "نحن";
		case 1:
			return "هم";
		case 3:
			return "هم";
		default:
			return "";
		}
	}

	/**
	 * Returns the symbol for a suit index, in the same order as getCardColorEnum. Out-of-range
	 * values give the club symbol.
	 */
	String getCardIndexName(int index) {
		switch (index) {
		case 0:
			return "♣";
		case 1:
			return "♥";
		case 2:
			return "♠";
		case 3:
			return "♦";
		default:
			return "♣";
		}
	}

	/**
	 * Returning true without adding items shows no options menu entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}

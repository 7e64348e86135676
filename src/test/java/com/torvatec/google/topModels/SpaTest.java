/*
 * Robolectric tests of the spa's facial mask, driven through the Game helper. toSpa() walks a
 * returning player into the spa, and facial() confirms the info popup, taps the face and replays
 * swipes. The tests then read the timer state from Globals, and the SpaScene by reflection, while
 * waitSeconds moves the game's time forward. Some tests pause and resume, or destroy and relaunch,
 * after moving StartTimeInMilli back. This checks that the countdown, the bonus window and the
 * expired picture are all rebuilt from the time that has passed.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torvatec.google.topModels.MainScenes.SpaScene;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The spa: the facial mask, its ten-minute timer, the bonus and its five-minute window, adjustTimer. */
@RunWith(RobolectricTestRunner.class)
public class SpaTest {
	/**
	 * The quotes are included because show() prints text labels in quotes.
	 */
	private static final String EXPIRED = "\"Bonus expired!\"";

	/** A returning player walks from the agency down the street to the spa and taps GO. */
	private static Game toSpa() {
		Game game = Game.veteran();
		game.tap(235, 425);
		game.tap(33, 62);
		game.enter(Globals.StreetScene.spa);
		assertEquals("mSpaScene", game.sceneName());
		return game;
	}

	/** The info popup's YES, a tap on the face, then the four swipes. */
	private static void facial(Game game, float... swipes) {
		game.tap(160, 322);
		game.tap(160, 140);
		// The swipes come as a flat list read four values at a time: x1, y1, x2, y2. A length that
		// is not a multiple of four would make the last read throw.
		for (int i = 0; i < swipes.length; i += 4) game.drag(swipes[i], swipes[i + 1], swipes[i + 2], swipes[i + 3]);
	}

	/**
	 * Four 80 px drags in the order up, down, left, right. The out-of-order test uses the same
	 * drags in the order down, up, right, left.
	 */
	private static final float[] UP_DOWN_LEFT_RIGHT = { 160, 180, 160, 100, 160, 100, 160, 180, 200, 140, 120, 140, 120, 140, 200, 140 };

	private static SpaScene spa(Game game) {
		// Reads the activity's private scene field through the Game helper's reflection.
		return (SpaScene) game.field(TopModelActivity.class, "mSpaScene");
	}

	private static long now() {
		return java.util.Calendar.getInstance().getTimeInMillis();
	}

	@Test
	public void theInfoPopUpReadiesTheMaskAndFourSwipesStartTheTenMinuteCountdown() {
		Game game = toSpa();
		assertTrue(game.show().contains("FacialInfoPopUp"));
		long before = now();
		facial(game, UP_DOWN_LEFT_RIGHT);
		assertFalse(spa(game).facialPopUp.isVisible());
		assertEquals("Tap her face to start the facial mask.", ShadowToast.getTextOfLatestToast());
		assertTrue(Globals.TimerRunning);
		// The start time must fall within the moment the swipes finished, which shows it is taken
		// when the timer starts.
		assertTrue(Globals.StartTimeInMilli >= before && Globals.StartTimeInMilli <= now());
		game.waitSeconds(2.5);
		assertTrue(game.show().contains("\"09:59\"") && game.show().contains("mask5.png"));
		game.waitSeconds(1);
		assertTrue(game.show().contains("\"09:58\""));
	}

	@Test
	public void swipesOutOfOrderDoNotStartTheTimer() {
		Game game = toSpa();
		facial(game, 160, 100, 160, 180, 160, 180, 160, 100, 120, 140, 200, 140, 200, 140, 120, 140);
		assertFalse(Globals.TimerRunning);
	}

	@Test
	public void whenTheMaskEndsTheBonusPopUpPaysTenGoldAndTenExpAndReadiesTheNextFacial() {
		Game game = toSpa();
		facial(game, UP_DOWN_LEFT_RIGHT);
		// 601.5 s goes past the ten-minute (600 s) countdown, so the mask has ended and the bonus
		// window has started.
		game.waitSeconds(601.5);
		assertEquals("The facial treatment is done!", ShadowToast.getTextOfLatestToast());
		assertTrue(Globals.ExpiryTimerRunning && !Globals.TimerRunning && spa(game).bonusPopUp.isVisible());
		int gold = Globals.Gold, exp = Globals.Exp;
		// Accepting the bonus adds 10 gold and 10 exp, closes the popup and shows the facial popup
		// again.
		game.tap(161, 342);
		assertEquals(gold + 10, Globals.Gold);
		assertEquals(exp + 10, Globals.Exp);
		assertFalse(Globals.ExpiryTimerRunning || spa(game).bonusPopUp.isVisible());
		assertTrue(spa(game).facialPopUp.isVisible());
	}

	@Test
	public void afterFiveMinutesTheBonusExpiresAndATapOnThePictureReadiesTheNextFacial() {
		Game game = toSpa();
		facial(game, UP_DOWN_LEFT_RIGHT);
		// 601.5 + 299 = 900.5 s is still inside the 300 s bonus window. One more second passes its
		// end, so the popup gives way to the expired picture.
		game.waitSeconds(601.5 + 299);
		assertTrue(spa(game).bonusPopUp.isVisible());
		game.waitSeconds(1);
		assertTrue(Globals.ExpiryTimerExpired && !Globals.ExpiryTimerRunning && !spa(game).bonusPopUp.isVisible());
		assertTrue(game.show().contains(EXPIRED));
		// Tapping the expired picture at 160,430 clears the expired flag and readies the next
		// facial.
		game.tap(160, 430);
		assertFalse(Globals.ExpiryTimerExpired || game.show().contains(EXPIRED));
		assertTrue(spa(game).facialPopUp.isVisible());
	}

	@Test
	public void theCountdownGoesOnWhileTheStreetIsShown() {
		Game game = toSpa();
		facial(game, UP_DOWN_LEFT_RIGHT);
		game.tap(33, 62);
		assertEquals("mStreetScene", game.sceneName());
		game.waitSeconds(10.5);
		// After 10.5 s the counter, which holds the seconds left, is down to 600 - 10 = 590.
		// Returning to the spa through its street button and GO then shows 09:50.
		assertEquals(590, Globals.TimerCounter);
		game.tap(200, 150);
		game.tap(175, 205);
		game.waitSeconds(1);
		assertTrue(game.show().contains("\"09:50\""));
	}

	@Test
	public void resumedWithinTheTenMinutesTheCountdownGoesOnFromTheTimePassed() {
		Game game = toSpa();
		facial(game, UP_DOWN_LEFT_RIGHT);
		game.controller.pause();
		// Moving the start 200.5 s back while paused makes resume set the counter to 600 - 200 =
		// 400. That displays as 06:40.
		Globals.StartTimeInMilli = now() - 200_500;
		game.controller.resume();
		assertEquals(400, Globals.TimerCounter);
		game.waitSeconds(1.5);
		assertTrue(game.show().contains("\"06:40\""));
	}

	@Test
	public void restartedWithinTheBonusWindowTheBonusShowsForTheRestOfIt() {
		Game game = toSpa();
		facial(game, UP_DOWN_LEFT_RIGHT);
		game.controller.pause().stop().destroy();
		// The start time is written into the "TopModel" preferences after destroy, so the new
		// launch reads it. 700.5 s is 100.5 s past the 600 s mask, which leaves about 199 of the
		// 300 bonus seconds; the 197–200 range allows for slack.
		game.activity.getSharedPreferences("TopModel", Context.MODE_PRIVATE).edit().putLong("StartTimeInMilli", now() - 700_500).commit();
		game = new Game();
		assertTrue(Globals.ExpiryTimerRunning && !Globals.TimerRunning);
		int left = Globals.ExpiryTimerCounter;
		assertTrue("" + left, left <= 200 && left >= 197);
		game.tap(235, 425);
		game.activity.changeScene9();
		assertTrue(spa(game).bonusPopUp.isVisible());
		// Waiting until 1.5 s before the remaining time ends shows the bonus still up, and 2 more
		// seconds pass its end.
		game.waitSeconds(left - 1.5);
		assertFalse(game.show().contains(EXPIRED));
		game.waitSeconds(2);
		assertTrue(game.show().contains(EXPIRED));
	}

	@Test
	public void resumedPastTheBonusWindowTheExpiredPictureShows() {
		Game game = toSpa();
		facial(game, UP_DOWN_LEFT_RIGHT);
		game.waitSeconds(601.5);
		game.controller.pause();
		// 901 s is past 600 + 300, so resuming goes straight to the expired state without showing
		// the bonus popup.
		Globals.StartTimeInMilli = now() - 901_000;
		game.controller.resume();
		assertTrue(Globals.ExpiryTimerExpired && !Globals.ExpiryTimerRunning);
		assertTrue(game.show().contains(EXPIRED) && !spa(game).bonusPopUp.isVisible());
	}
}

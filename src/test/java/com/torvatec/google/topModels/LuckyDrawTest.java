/*
 * Robolectric tests of the lucky draw. Spinning spends a token, and the timing of the three reel
 * stops decides a win or a loss. The win popup pays only when its button is tapped. The token shop
 * trades gold for tokens or opens the points menu, and the info button covers the draw. Most
 * checks read the text dump from show(). Seeing START_AREA there means the start button accepts
 * touches again.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvatec.google.topModels.mainconfig.Globals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {
	/**
	 * A line in show()'s format: kind, scene position, size.
	 */
	private static final String START_AREA = "touch area TexturePackSprite at 31,412 size 130x50";

	/** A returning player with 300 gold and these tokens walks into the lucky draw. */
	private static Game luckyDraw(int tokens) {
		// Tokens are set before the first game's pause, so the save holds them and the second game
		// loads them.
		Game game = Game.veteran(() -> Globals.Tokens = tokens);
		game.tap(235, 425);
		game.tap(245, 63);
		assertEquals("mLuckyDrawScene", game.sceneName());
		return game;
	}

	private static void stopReels(Game game, double secondsBeforeTheOthers) {
		// The first reel is stopped, then the others after the delay. With no delay the test
		// expects one picture on every reel, and with 0.5 s it expects a mix. The final six
		// seconds let the reels and the result finish.
		game.tap(162, 144);
		game.waitSeconds(secondsBeforeTheOthers);
		game.tap(162, 249);
		game.tap(162, 335);
		game.waitSeconds(6);
	}

	@Test
	public void spinStoppedAtOnceLandsOnOnePictureAndTheWinPopupPaysThePrize() {
		Game game = luckyDraw(1);
		// Start spends the only token (1 to 0), shows the stop picture, and the token text reads
		// "0".
		game.tap(96, 437);
		assertEquals(0, Globals.Tokens);
		String spinning = game.show();
		assertTrue(spinning, spinning.contains("stop.png") && spinning.contains("start02.png") && spinning.contains("\"0\""));
		stopReels(game, 0);
		String won = game.show();
		// The +30 prize is not paid yet: gold stays 300 until the popup's button is tapped, then
		// becomes 330.
		assertTrue(won, won.contains("WinLuckyDrawPopUp") && won.contains("mag2.png") && won.contains("\"+30\""));
		assertEquals(300, Globals.Gold);
		game.tap(159, 349);
		assertEquals(330, Globals.Gold);
		String paid = game.show();
		assertFalse(paid, paid.contains("WinLuckyDrawPopUp"));
		assertTrue(paid, paid.contains("\"330\"") && paid.contains(START_AREA));
	}

	@Test
	public void spinStoppedOnDifferentPicturesShakesThePanelAndGivesTheControlsBack() {
		Game game = luckyDraw(1);
		game.tap(96, 437);
		stopReels(game, 0.5);
		String lost = game.show();
		assertFalse(lost, lost.contains("WinLuckyDrawPopUp"));
		// On a loss the panel sprite at 12,46 299x428 is shown, the start picture returns, and no
		// gold is paid.
		assertTrue(lost, lost.contains("TexturePackSprite 12,46 299x428") && lost.contains("start01.png") && lost.contains(START_AREA));
		assertEquals(300, Globals.Gold);
		assertEquals(0, Globals.Tokens);
	}

	@Test
	public void startWithoutTokensOpensTheNoTokensPopupWhichClosesOrLeadsToBuying() {
		Game game = luckyDraw(0);
		game.tap(96, 437);
		assertTrue(game.show().contains("NoTokensPopUp"));
		assertFalse(game.show().contains("stop.png"));
		// Closes the no-tokens popup. The next start tap reopens it, and this second button swaps
		// it for the buy popup.
		game.tap(243, 157);
		String closed = game.show();
		assertFalse(closed, closed.contains("NoTokensPopUp"));
		assertTrue(closed, closed.contains(START_AREA));
		game.tap(96, 437);
		game.tap(162, 299);
		String buying = game.show();
		assertTrue(buying, buying.contains("BuyTokensPopUp") && !buying.contains("NoTokensPopUp"));
	}

	@Test
	public void tokenButtonBuysOneFiveOrTenTokensRefusesShortGoldAndOpensThePointsMenu() {
		Game game = luckyDraw(0);
		game.tap(226, 433);
		assertTrue(game.show().contains("BuyTokensPopUp"));
		// Ten tokens for 180 gold (300 to 120). Repeating this at 120 gold changes nothing and
		// leaves the popup open.
		game.tap(159, 297);
		assertEquals(10, Globals.Tokens);
		assertEquals(120, Globals.Gold);
		assertFalse(game.show().contains("BuyTokensPopUp"));
		game.tap(226, 433);
		game.tap(159, 297);
		assertEquals(10, Globals.Tokens);
		assertEquals(120, Globals.Gold);
		assertTrue(game.show().contains("BuyTokensPopUp"));
		// Five tokens for 95 gold (120 to 25), then one token for 20 gold (25 to 5), for 16 tokens
		// in all.
		game.tap(159, 243);
		assertEquals(15, Globals.Tokens);
		assertEquals(25, Globals.Gold);
		game.tap(226, 433);
		game.tap(159, 189);
		assertEquals(16, Globals.Tokens);
		assertEquals(5, Globals.Gold);
		assertTrue(game.show().contains("\"16\""));
		game.tap(226, 433);
		// The popup's other button opens BuyPointsMenu as a child scene.
		game.tap(187, 364);
		assertTrue(game.show().contains("child scene BuyPointsMenu"));
	}

	@Test
	public void infoButtonOpensThePrizeTableAndItsExitClosesIt() {
		Game game = luckyDraw(1);
		game.tap(55, 384);
		String info = game.show();
		// While the prize table shows, the start button is not among the touch areas.
		assertTrue(info, info.contains("LuckyDrawInfo") && !info.contains(START_AREA));
		game.tap(297, 94);
		String closed = game.show();
		assertFalse(closed, closed.contains("LuckyDrawInfo"));
		assertTrue(closed, closed.contains(START_AREA));
	}
}

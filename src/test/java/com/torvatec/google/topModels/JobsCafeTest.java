/*
 * Robolectric tests of the job board, level-ups, the cafe and the spa, played through Game's taps
 * and drags. They check Globals figures, the class of the current child scene, and the text dump
 * from show(). The helpers reach the job board or the cafe from a veteran save. cafe() sets energy
 * and gold before the first tap, and the asserted numbers start from those values. child() reports
 * "none" when no popup is open.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsCafeTest {
	/** A returning player on the job board. */
	private static Game jobs() {
		Game game = Game.veteran();
		// START on the start screen, then the agency's job button.
		game.tap(235, 425);
		game.tap(280, 385);
		assertEquals("mJobScene", game.sceneName());
		return game;
	}

	/** A returning player walks the street to the cafe and goes in. */
	private static Game cafe(int energy, int gold) {
		Game game = Game.veteran();
		Globals.Energy = energy;
		Globals.Gold = gold;
		game.tap(235, 425);
		// The agency's street button. enter then drags the street until the cafe is near the
		// middle, taps it, and taps its GO.
		game.tap(45, 74);
		game.enter(Globals.StreetScene.cafe);
		assertEquals("mCafeScene", game.sceneName());
		return game;
	}

	private static String child(Game game) {
		return game.scene().hasChildScene() ? game.scene().getChildScene().getClass().getSimpleName() : "none";
	}

	@Test
	public void doingAJobSpendsEnergyPaysCountsFillsAStarAndTheBoardScrolls() {
		Game game = jobs();
		// The first job: energy 50 to 49, gold 300 to 301, exp 0 to 10, and one Job1 completion.
		// The dump must show the new hub texts and a filled star.
		game.tap(265, 225);
		assertEquals(49, Globals.Energy);
		assertEquals(301, Globals.Gold);
		assertEquals(10, Globals.Exp);
		assertEquals(1, Globals.Job1Completed);
		String screen = game.show();
		assertTrue(screen, screen.contains("\"49/50\"") && screen.contains("\"10/100\"") && screen.contains("\"301\""));
		assertTrue(screen, screen.contains("rating_on"));
		// A 250-pixel upward drag. Afterwards the board container must sit at 10,-250, so the same
		// point now lands on the locked job.
		game.drag(100, 400, 100, 150);
		assertTrue(game.show().contains("JobBoardItemContainer 10,-250"));
		game.tap(265, 225); // now the locked Lv2 job's button: nothing happens
		assertEquals(49, Globals.Energy);
		assertEquals(0, Globals.Job2Completed);
	}

	@Test
	public void tooLittleEnergyOpensTheNoEnergyPopupWhoseButtonGoesToTheCafe() {
		Game game = jobs();
		Globals.Energy = 0;
		// With no energy the job is refused: no completion and no pay, but a popup whose button
		// leads to the cafe.
		game.tap(265, 225);
		assertEquals("NoEnergyPopUp", child(game));
		assertEquals(0, Globals.Job1Completed);
		assertEquals(300, Globals.Gold);
		game.tap(155, 307);
		assertEquals("mCafeScene", game.sceneName());
	}

	@Test
	public void crossingTheThresholdLevelsUpAndThePopupGrantsGiftBonusAndFacebookPost() {
		Game game = jobs();
		// 95 plus the job's 10 makes 105, which passes 100. The level goes to 2, exp keeps 105-100
		// = 5 shown against 1000, and gold is 300+1+50 = 351.
		Globals.Exp = 95;
		game.tap(265, 225);
		assertEquals(2, Globals.Level);
		assertEquals(5, Globals.Exp);
		assertEquals(351, Globals.Gold);
		assertEquals("LevelUpPopUp", child(game));
		String screen = game.show();
		assertTrue(screen, screen.contains("\"5/1000\"") && screen.contains("\"+50\"") && screen.contains("headdress"));
		// The popup's button closes it, and the headdress item 22 must now be owned.
		game.tap(160, 392);
		assertEquals("none", child(game));
		assertTrue(Globals.containItem(GameConfiguration.ITEMGROUPS.HEADDRESS.mId, 22));
		// the bonus again, and the stand-in's Facebook sign-in pays the first-login 500
		assertTrue(Globals.FirstFacebookLoginCompleted);
		assertEquals(351 + 50 + 500, Globals.Gold);
	}

	@Test
	public void cafeFoodTradesGoldForEnergyUpToTheMaximumAndWhatIsTooDearIsGreyAndDead() {
		// Zero energy and 480 gold. The first row gives 1 energy for 10 gold (480 to 470). The
		// bottom row brings energy to 50 for 400 gold (470 to 70).
		Game game = cafe(0, 480);
		game.tap(275, 150);
		assertEquals(1, Globals.Energy);
		assertEquals(470, Globals.Gold);
		game.tap(275, 380);
		assertEquals(50, Globals.Energy);
		assertEquals(70, Globals.Gold);
		String screen = game.show();
		assertTrue(screen, screen.contains("\"50/50\"") && screen.contains("\"70\""));
		// At 70 gold, row 0 stays full colour (red 1) and row 1 is greyed (red 0.3).
		assertEquals(1f, buyButtonRed(game, 0), 0);
		assertEquals(0.3f, buyButtonRed(game, 1), 0.001);
		// This tap opens no popup and takes no gold.
		game.tap(275, 260);
		assertEquals("none", child(game));
		assertEquals(70, Globals.Gold);
	}

	/** Gap: at full energy an affordable item opens the energy-full popup and takes no gold. */
	@Test
	public void atFullEnergyAnAffordableItemOpensTheEnergyFullPopup() {
		// Full energy with enough gold: the popup opens and gold stays at 300.
		Game game = cafe(50, 300);
		game.tap(275, 260);
		assertEquals("EnergyFullPopUp", child(game));
		assertEquals(300, Globals.Gold);
	}

	/** Gap: a level up before the job scene was opened (the spa bonus) must not throw. */
	@Test
	public void levelUpBeforeTheJobSceneWasOpenedShowsThePopup() {
		Game game = Game.veteran();
		Globals.Exp = 95;
		Globals.ExpiryTimerRunning = true;
		game.tap(235, 425);
		game.tap(45, 74);
		game.enter(Globals.StreetScene.spa);
		assertEquals("mSpaScene", game.sceneName());
		// A spa tap is expected to take exp from 95 past 100 while the job scene has never been
		// opened, and still show the level-up popup.
		game.tap(161, 342);
		assertEquals(2, Globals.Level);
		assertEquals("LevelUpPopUp", child(game));
	}

	/** The colour the player sees on a cafe row's buy button (its inner sprite's red). */
	private static float buyButtonRed(Game game, int row) {
		// Finds a scene child whose child at this row is a CafeItemSprite, then reads the red of
		// its buy button's first child.
		for (IEntity menu : ((Entity) game.scene()).getChildren())
			if (menu instanceof Entity && ((Entity) menu).getChildren().size() > row
					&& ((Entity) menu).getChildren().get(row) instanceof CafeItemSprite)
				return ((Entity) ((CafeItemSprite) ((Entity) menu).getChildren().get(row)).mBuyButton.getChildren().get(0)).getRed();
		throw new AssertionError("no cafe menu");
	}
}

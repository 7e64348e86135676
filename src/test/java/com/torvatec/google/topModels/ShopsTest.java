/*
 * Robolectric tests that play the street and its shops through the Game driver by tapping and
 * dragging at screen coordinates, then check the shared static state in Globals and the text dump
 * that show() returns. street() builds a returning player with a chosen amount of gold and walks
 * out to the street, and tuzki() goes on from there into the Tuzki shop. Each test then takes one
 * path through the shop: trying items on, buying them, the not-enough-gold and required-level
 * menus, and leaving or changing category with an item still tried on. Globals is shared between
 * the game and the assertions, so each check reads whatever the last tap left there.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.torvatec.google.topModels.MainScenes.StreetScene;
import com.torvatec.google.topModels.mainconfig.Globals;


import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
	/**
	 * Each value is an index into the per-category arrays in Globals, such as TEMPONBODYITEMS,
	 * ONBODYITEMS and ITEMSALPHA.
	 */
	private static final int INNER = 18, ROUGE = 1, HAT = 16; // Tuzki shop's first category; a makeup one; the hats
	/** A returning player with this much gold, on the street at its left end. */
	private static Game street(int gold) {
		// The gold is set inside veteran's setup step. Tapping 235,425 leaves the start scene for
		// the agency, as StartTest shows, and tapping 33,62 takes the agency's exit out to the
		// street.
		Game game = Game.veteran(() -> Globals.Gold = gold);
		game.tap(235, 425);
		game.tap(33, 62);
		return game;
	}

	/** ... and in the Tuzki shop, whose first category is the Tuzki inner dress. */
	private static Game tuzki(int gold) {
		Game game = street(gold);
		// The first tap selects the shop and brings up its GO button, as the scrolling test shows,
		// and the second tap presses GO.
		game.tap(286, 120);
		game.tap(282, 210);
		return game;
	}

	/**
	 * A plain substring search over the whole scene dump, so the texts checked against it must be
	 * specific enough not to match by accident.
	 */
	private static boolean shows(Game game, String text) {
		return game.show().contains(text);
	}

	@Test
	public void streetScrollsBetweenItsEndsAndGoEntersEachPlace() {
		Game game = street(300);
		StreetScene street = Globals.StreetScene;
		// Each drag moves 300 px to the left, so seven of them reach the right end. There the
		// Tuzki shop sits at 179 - 1630 = -1451, within 1 px. Dragging never selects a shop, so
		// ShopVisited stays 0.
		for (int i = 0; i < 7; i++) game.drag(310, 120, 10, 120);
		assertEquals(0, Globals.ShopVisited);
		assertEquals(179 - 1630, Game.scenePosition(street.tuzkiShop)[0], 1);
		// An AnimatedSprite at -10,350 is present only at the right end, and one at 284,350 only
		// at the left end.
		assertTrue(shows(game, "AnimatedSprite -10,350") && !shows(game, "AnimatedSprite 284,350"));
		for (int i = 0; i < 7; i++) game.drag(10, 120, 310, 120);
		assertEquals(179, Game.scenePosition(street.tuzkiShop)[0], 1);
		assertTrue(!shows(game, "AnimatedSprite -10,350") && shows(game, "AnimatedSprite 284,350"));

		// Tapping a shop works as a toggle. The first tap shows GO and sets ShopVisited to 1, and
		// a second tap on the same shop hides GO and puts ShopVisited back to 0.
		game.tap(286, 120);
		assertTrue(street.tuzkiShop.mGoButton.isVisible());
		assertEquals(1, Globals.ShopVisited);
		game.tap(286, 120);
		assertFalse(street.tuzkiShop.mGoButton.isVisible());
		assertEquals(0, Globals.ShopVisited);

		// The two arrays are paired by index: each shop's GO must lead to the scene field named at
		// the same position.
		StreetShop[] shops = {street.tuzkiShop, street.fashionShop, street.salon, street.jewelShop, street.beautyShop, street.agency, street.cafe, street.spa};
		String[] places = {"mTuzkiScene", "mFashionScene", "mSalonScene", "mJewelScene", "mBeautyScene", "mHomeScene", "mCafeScene", "mSpaScene"};
		for (int i = 0; i < shops.length; i++) {
			game.enter(shops[i]);
			assertEquals(places[i], game.sceneName());
			// A shop is left with back. The agency is left by its exit tap at 33,62, so every pass
			// ends up back on the street.
			if (!game.sceneName().equals("mHomeScene")) game.back();
			if (game.sceneName().equals("mHomeScene")) game.tap(33, 62);
			assertEquals("mStreetScene", game.sceneName());
		}
	}

	@Test
	public void categoryIconLoadsItsItemsAndTheBoardScrolls() {
		Game game = tuzki(300);
		// Tapping the second category icon swaps the board's items, so item 027 appears and 003 is
		// gone, and the icon highlight changes.
		game.tap(72, 327);
		String screen = game.show();
		assertTrue(screen, screen.contains("tuzkidress027.png") && !screen.contains("tuzkidress003.png"));
		assertTrue(screen, screen.contains(" hl_bottom_icon_15.png") && screen.contains(" bottom_icon_16.png"));
		// One 280 px drag to the left moves the item container from 0 to -280.
		game.drag(300, 420, 20, 420);
		assertTrue(shows(game, "DisplayBoardItemContainer -280,0"));
	}

	@Test
	public void tappingAnItemTriesItOnAndNoneTakesItOff() {
		Game game = tuzki(300);
		// Tapping the first item tries on item id 2. Its preview is named with the next number,
		// TUZKIDRESS003, and a buy button appears because the item is not owned.
		game.tap(115, 420);
		assertEquals(2, Globals.TEMPONBODYITEMS[INNER]);
		assertTrue(shows(game, "pv_TUZKIDRESS003.png") && shows(game, "buy.png"));
		// The "none" entry clears the try-on to -1, and the girl falls back to the DRESS011
		// preview.
		game.tap(30, 389);
		assertEquals(-1, Globals.TEMPONBODYITEMS[INNER]);
		assertFalse(shows(game, "pv_TUZKIDRESS003.png"));
		assertTrue(shows(game, "pv_DRESS011.png"));
		// Taps at 160,200 act as a toggle. The first hides the board's entry at 0,349, and the
		// second brings it back.
		game.tap(160, 200);
		assertFalse(shows(game, "  DisplayBoard 0,349"));
		game.tap(160, 200);
		assertTrue(shows(game, "  DisplayBoard 0,349"));
	}

	@Test
	public void theSideSliderSetsAMakeupItemsOpacity() {
		Game game = street(300);
		game.enter(Globals.StreetScene.beautyShop);
		assertEquals("mBeautyScene", game.sceneName());
		game.tap(72, 327);
		game.tap(115, 420);
		assertTrue(shows(game, "pv_ROUGE001_00000.png"));
		// Two drags move the slider handle down a total of 135 px, from 105 to 240. The alpha that
		// results is checked against 30/165 ≈ 0.18, with a tolerance of 0.01.
		game.drag(25, 105, 25, 186);
		game.drag(25, 186, 25, 240);
		assertEquals(30 / 165f, Globals.ITEMSALPHA[ROUGE], 0.01);
	}

	@Test
	public void theHiddenSideSliderTakesNoTouch() {
		Game game = tuzki(300);
		// The slider is not showing in the Tuzki shop, so this tap leaves the alpha at 1. Instead
		// it hides the board, the same way the stage tap at 160,200 does.
		game.tap(20, 190);
		assertEquals(1, Globals.ITEMSALPHA[INNER], 0);
		assertFalse(shows(game, "  DisplayBoard 0,349"));
	}

	@Test
	public void buyingPaysAndOwnsTheItem() {
		Game game = tuzki(300);
		game.tap(115, 420);
		// A second tap on the item that is already tried on opens the buy menu instead of trying
		// it on again.
		game.tap(115, 420);
		assertTrue(shows(game, "child scene BuyItemMenu"));
		// Confirming takes gold from 300 to 200, so this item costs 100. It also records the item
		// as owned, updates the gold label and removes the buy button.
		game.tap(100, 392);
		assertEquals(200, Globals.Gold);
		assertTrue(Globals.containItem(INNER, 2));
		assertTrue(shows(game, "\"200\"") && !shows(game, "buy.png"));
	}

	@Test
	public void tooLittleGoldOpensTheNotEnoughMenuWhoseAddPointsOpensThePointsMenu() {
		// 50 gold is below the price of 100, so the same two taps open NotEnoughMenu. Its
		// add-points button at 182,307 opens the points menu and leaves the gold unchanged.
		Game game = tuzki(50);
		game.tap(115, 420);
		game.tap(115, 420);
		assertTrue(shows(game, "child scene NotEnoughMenu"));
		game.tap(182, 307);
		assertTrue(shows(game, "child scene BuyPointsMenu"));
		assertEquals(50, Globals.Gold);
	}

	@Test
	public void anItemAboveTheLevelOpensTheLevelMenuWhoseJobsGoesToTheJobScene() {
		Game game = tuzki(300);
		// Three 280 px drags move the board to an item that needs Lv2. Tapping it opens the level
		// menu and refuses the try-on, and the jobs button at 152,277 leads to the job scene.
		for (int i = 0; i < 3; i++) game.drag(300, 420, 20, 420);
		game.tap(265, 420);
		assertTrue(shows(game, "child scene RequiredLevelMenu") && shows(game, "\"Lv2\""));
		assertEquals(-1, Globals.TEMPONBODYITEMS[INNER]);
		game.tap(152, 277);
		assertEquals("mJobScene", game.sceneName());
	}

	@Test
	public void leavingKeepsAnOwnedTryOn() {
		Game game = tuzki(300);
		game.tap(115, 420);
		game.tap(115, 420);
		game.tap(100, 392);
		// The tap at 35,47 leaves the shop. The bought item is committed from the try-on into
		// ONBODYITEMS, so the street keeps showing it.
		game.tap(35, 47);
		assertEquals("mStreetScene", game.sceneName());
		assertEquals(2, Globals.ONBODYITEMS[INNER]);
		assertTrue(shows(game, "pv_TUZKIDRESS003.png") && !shows(game, "pv_DRESS011.png"));
	}

	@Test
	public void leavingWithAnAffordableTryOnAsksToBuyIt() {
		Game game = tuzki(300);
		game.tap(115, 420);
		game.tap(35, 47);
		assertTrue(shows(game, "child scene BuyItemMenu"));
		// Declining at 210,392 still leaves the shop, but it reverts the unowned try-on to -1 and
		// the default dress returns.
		game.tap(210, 392);
		assertEquals("mStreetScene", game.sceneName());
		assertEquals(-1, Globals.ONBODYITEMS[INNER]);
		assertTrue(!shows(game, "pv_TUZKIDRESS003.png") && shows(game, "pv_DRESS011.png"));

		game.tap(286, 120);
		game.tap(282, 210);
		// Re-entering the shop and trying item 3 (preview TUZKIDRESS004) shows that back raises
		// the same buy prompt as the leave button. Accepting pays 100 and keeps the item on.
		game.tap(225, 420);
		game.back();
		game.tap(100, 392);
		assertEquals("mStreetScene", game.sceneName());
		assertEquals(200, Globals.Gold);
		assertTrue(Globals.containItem(INNER, 3));
		assertEquals(3, Globals.ONBODYITEMS[INNER]);
		assertTrue(shows(game, "pv_TUZKIDRESS004.png"));
	}

	@Test
	public void leavingWithATryOnThePlayerCannotAffordRevertsItAfterTheNotEnoughMenu() {
		Game game = tuzki(50);
		game.tap(115, 420);
		game.tap(35, 47);
		assertTrue(shows(game, "child scene NotEnoughMenu"));
		// The tap at 64,104 closes NotEnoughMenu. The player still leaves the shop, and the
		// unaffordable try-on is reverted.
		game.tap(64, 104);
		assertEquals("mStreetScene", game.sceneName());
		assertEquals(-1, Globals.TEMPONBODYITEMS[INNER]);
		assertTrue(!shows(game, "pv_TUZKIDRESS003.png") && shows(game, "pv_DRESS011.png"));
	}

	@Test
	public void changingCategoryRevertsAnUnownedTryOnAndCommitsAnOwnedOne() {
		Game game = tuzki(300);
		game.tap(115, 420);
		game.tap(72, 327);
		assertEquals(-1, Globals.TEMPONBODYITEMS[INNER]);
		assertFalse(shows(game, "pv_TUZKIDRESS003.png"));

		// Going back to the first category before buying shows that switching category commits an
		// owned try-on into ONBODYITEMS, while an unowned one is reverted as above.
		game.tap(22, 327);
		game.tap(115, 420);
		game.tap(115, 420);
		game.tap(100, 392);
		game.tap(72, 327);
		assertEquals(2, Globals.ONBODYITEMS[INNER]);
		assertTrue(shows(game, "pv_TUZKIDRESS003.png"));
	}

	/** The girl's sprite that shows a region named from this start. */
	private static TexturePackSprite girlShowing(String name) {
		// The first child sprite whose region name starts with the given prefix wins. If none
		// matches, an AssertionError naming the prefix fails the test.
		for (IEntity e : Globals.Girl.getChildren())
			if (e instanceof TexturePackSprite && ((TexturePackSprite) e).getTextureRegion().toString().startsWith(name))
				return (TexturePackSprite) e;
		throw new AssertionError(name);
	}

	@Test
	public void aNewHairKeepsTheWornHatDrawnFromTheHatsOwnPack() {
		// The setup runs inside veteran so the player starts at level 2 already owning and wearing
		// hat id 1, which is drawn as HAT002.
		Game game = Game.veteran(() -> {
			Globals.Level = 2;
			Globals.addItem(HAT, 1);
			Globals.ONBODYITEMS[HAT] = 1;
		});
		game.tap(235, 425);
		game.tap(33, 62);
		game.enter(Globals.StreetScene.salon);
		TexturePackSprite hat = girlShowing("pv_HAT002_00000.png");
		// The hat's texture is kept from before the hair change so it can be compared by identity
		// afterwards.
		ITexture hatPack = hat.getTextureRegion().getTexture();
		NormalItem bob = null; // hair 12, one of the hairs that take the small hat
		// The hair item is found among the scene's touch areas by item id. If two areas matched,
		// the last one would win, and if none matched, bob would stay null.
		for (Object area : game.scene().getTouchAreas())
			if (area instanceof NormalItem && ((NormalItem) area).getmItemId() == 12) bob = (NormalItem) area;
		game.tap(bob);
		// Hair id 12 is drawn as HAIR013, and the hat switches to its small region. assertSame
		// then checks that the hat still draws from the same texture object as before.
		assertTrue(shows(game, "pv_HAIR013_00000.png") && shows(game, "pv_HAT002small.png"));
		assertSame(hatPack, hat.getTextureRegion().getTexture());
	}
}

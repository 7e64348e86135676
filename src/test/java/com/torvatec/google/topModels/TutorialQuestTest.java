/*
 * Robolectric tests of the guided tutorial, the checkButtonInTutorial gate, the idle hint bubble
 * and the daily quests. The local veteran() marks every tutorial step done and the daily bonus
 * taken, after the game has launched. restart() runs the activity's pause, stop and destroy so
 * progress is saved, then relaunches to show that it is restored. box() reads the tutorial text
 * only while the tutorial is the current scene's child scene, so a null result means the box is
 * closed. Progress lives in Globals, so several tests set steps, history, gold or date directly to
 * reach a case without playing up to it.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;


import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialQuestTest {
	/** A returning player: the tutorial finished and today's bonus taken. */
	private static Game veteran() {
		Game g = new Game();
		Globals.finishedTutorial = true;
		// Every known step is set to 1, so no tutorial box should open later.
		for (String step : Globals.TutorialSteps.keySet()) Globals.TutorialSteps.put(step, 1);
		Globals.DailyBonusAvailable = false;
		return g;
	}

	/** Saves through the activity's own pause and starts again. */
	private static Game restart(Game g) {
		// The order pause, stop, destroy follows the activity lifecycle. The new Game then loads
		// what the pause saved.
		g.controller.pause().stop().destroy();
		return new Game();
	}

	/** The tutorial box's text, or null when the box is not up. */
	private static String box(Game g) {
		return g.scene().getChildScene() == Globals.Tutorial ? Globals.Tutorial.agentText.getText() : null;
	}

	private static void assertBox(Game g, int text) {
		assertEquals(g.activity.getString(text), box(g));
	}

	private static boolean shows(Game g, String text) {
		return g.show().contains(text);
	}

	@Test
	public void tutorialWalksANewPlayerToTheJobsAndResumesAfterARestart() {
		Game g = new Game();
		g.tap(235, 425);
		g.tap(160, 442); // the daily bonus calendar's OK
		assertBox(g, R.string.tut1_1_agency_2);
		// The button at 294,450 advances the box. After the second step the box closes and the
		// hint arrow is attached to the scene.
		g.tap(294, 450);
		assertBox(g, R.string.tut1_2_agency);
		g.tap(294, 450);
		assertNull(box(g));
		assertSame(g.scene(), Globals.HintArrow.getParent());

		// After the restart, the agency boxes that were already seen do not come back, but the
		// arrow does.
		g = restart(g);
		g.tap(235, 425);
		g.tap(160, 442);
		assertNull(box(g));
		assertSame(g.scene(), Globals.HintArrow.getParent());
		// A tap on the jobs button is ignored at this stage, so the scene stays on the agency.
		g.tap(280, 385); // the jobs are not this step's button
		assertEquals("mHomeScene", g.sceneName());
		g.tap(33, 62);
		g.tap(286, 120);
		g.tap(282, 210);
		assertEquals("mTuzkiScene", g.sceneName());
		assertBox(g, R.string.tut2_1_shop_entered);
		// Leaving with the unbought try-on asks to buy it. Declining returns to the street and
		// brings up the next tutorial box.
		g.tap(294, 450); // its touch's end tries on the item under it
		g.tap(35, 47);
		g.tap(210, 392); // no, do not buy it
		assertEquals("mStreetScene", g.sceneName());
		assertBox(g, R.string.tut3_1_leftshop);
		g.tap(294, 450);
		// Six leftward drags scroll to the spa, and tapping it and then GO enters it. Leaving the
		// spa at 45,74 brings up the street box for step 5.1.
		for (int i = 0; i < 6; i++) g.drag(310, 120, 10, 120);
		g.tap(187, 120);
		g.tap(179, 210);
		assertEquals("mSpaScene", g.sceneName());
		g.tap(45, 74);
		assertBox(g, R.string.tut5_1_street);
		g.tap(294, 450);
		// Dragging back right by 300 and then 200 px brings the agency into place, and tapping it
		// and then GO enters it.
		g.drag(10, 120, 310, 120);
		g.drag(10, 120, 210, 120);
		g.tap(300, 120);
		g.tap(252, 210);
		g.tap(160, 442);
		assertBox(g, R.string.tut5_2_agency);
		g.tap(294, 450);
		g.tap(280, 385);
		assertEquals("mJobScene", g.sceneName());
		assertBox(g, R.string.tut6_1_job);
		g.tap(294, 450);
		assertBox(g, R.string.tut6_2_job);
		g.tap(294, 450);
		assertBox(g, R.string.tut6_3_job);
		// The tutorial only counts as finished once the last job box is dismissed.
		assertFalse(Globals.finishedTutorial);
		g.tap(294, 450);
		assertNull(box(g));
		assertTrue(Globals.finishedTutorial);
	}

	@Test
	public void checkButtonInTutorialLetsOnlyTheStagesButtonsRespond() {
		Game g = new Game();
		TopModelActivity a = g.activity;
		g.tap(235, 425);
		g.tap(160, 442);
		g.tap(294, 450);
		g.tap(294, 450);
		g.tap(33, 62);
		// first stage, on the street: the five shops only
		assertTrue(a.checkButtonInTutorial(Globals.StreetScene.beautyShop));
		assertFalse(a.checkButtonInTutorial(Globals.StreetScene.agency));
		assertFalse(a.checkButtonInTutorial(Globals.StreetScene.spa));
		// back at the agency after the first shop: the exit only
		Globals.TutorialSteps.put("FirstShopEntered2.1", 1);
		Globals.TutorialSteps.put("LeaveFirstShop3.1", 1);
		Globals.CurrentTutorialScene = 1;
		assertTrue(a.checkButtonInTutorial(Globals.HomeScene.exitSprite));
		assertFalse(a.checkButtonInTutorial(Globals.HomeScene.jobsSprite));
		// after the spa, on the street: the agency only
		Globals.TutorialSteps.put("StreetScene5.1", 1);
		Globals.spaVisited = true;
		Globals.CurrentTutorialScene = 2;
		assertTrue(a.checkButtonInTutorial(Globals.StreetScene.agency));
		assertFalse(a.checkButtonInTutorial(Globals.StreetScene.tuzkiShop));
		// at the agency after 5.2: the jobs only
		Globals.TutorialSteps.put("ModelAgency5.2", 1);
		Globals.CurrentTutorialScene = 1;
		assertTrue(a.checkButtonInTutorial(Globals.HomeScene.jobsSprite));
		assertFalse(a.checkButtonInTutorial(Globals.HomeScene.exitSprite));
		// Once step 6.1 is done, the agency's exit responds again.
		Globals.TutorialSteps.put("JobScene6.1", 1);
		assertTrue(a.checkButtonInTutorial(Globals.HomeScene.exitSprite));
	}

	@Test
	public void hintBubbleShowsAfterThirtySecondsAndGoesWhenLeaving() {
		Game g = veteran();
		g.tap(235, 425);
		// No bubble after 29 s, one after 31 s. It is removed on leaving for the street, shows
		// again after 31 s there, and is removed again on entering a shop.
		g.waitSeconds(29);
		assertFalse(Globals.HintsMsgbox.hasParent());
		g.waitSeconds(2);
		assertSame(g.scene(), Globals.HintsMsgbox.getParent());
		assertTrue(Globals.HintsMsgbox.isVisible());
		g.tap(33, 62);
		assertEquals("mStreetScene", g.sceneName());
		assertFalse(Globals.HintsMsgbox.hasParent());
		g.waitSeconds(31);
		assertSame(g.scene(), Globals.HintsMsgbox.getParent());
		g.tap(286, 120);
		g.tap(282, 210);
		assertEquals("mTuzkiScene", g.sceneName());
		assertFalse(Globals.HintsMsgbox.hasParent());
	}

	@Test
	public void hintsComeFromThePlacesNotVisitedLately() throws Exception {
		Game g = veteran();
		g.tap(235, 425);
		Globals.ActionHistory = new int[] {2, 1, 3}; // camera, jobs and lucky draw seen: Facebook is left
		g.waitSeconds(31);
		assertTrue(shows(g, g.activity.getString(R.string.hintsFblogin)));
		g.tap(33, 62);
		Globals.TimerRunning = true; // the mask is on: no spa hint
		Globals.Gold = 50; // too poor for the shops
		g.waitSeconds(31);
		// With the spa busy and too little gold for the shops, no hint is left to give, so no
		// bubble appears. One more gold coin makes the shops eligible again.
		assertFalse(Globals.HintsMsgbox.hasParent());
		Globals.Gold = 51;
		Globals.ActionHistory = new int[] {5, 6, 7};
		g.waitSeconds(30);
		assertTrue(shows(g, g.activity.getString(R.string.hintsBeauty)));
		// mHintArrow is private, so it is read by reflection to check that the beauty shop's arrow
		// is showing.
		java.lang.reflect.Field arrow = StreetShop.class.getDeclaredField("mHintArrow");
		arrow.setAccessible(true);
		assertTrue(((Entity) arrow.get(Globals.StreetScene.beautyShop)).isVisible());
	}

	@Test
	public void tappingTheHintBubbleDismissesIt() {
		Game g = veteran();
		g.tap(235, 425);
		Globals.ActionHistory = new int[] {2, 1, 3}; // the Facebook hint, at the bottom left
		// The number of touch areas is taken before the bubble appears, so the check after
		// dismissing it proves the bubble's touch area was removed too.
		int areas = g.scene().getTouchAreas().size();
		g.waitSeconds(31);
		assertSame(g.scene(), Globals.HintsMsgbox.getParent());
		g.tap(12, 424);
		assertFalse(Globals.HintsMsgbox.hasParent());
		assertEquals(areas, g.scene().getTouchAreas().size());
	}

	private static void openMailbox(Game g) {
		// Three full drags plus one 200 px drag bring the mailbox into place. After the tap, the
		// quest must become the child scene.
		for (int i = 0; i < 3; i++) g.drag(310, 120, 10, 120);
		g.drag(310, 120, 110, 120);
		g.tap(234, 235);
		g.waitSeconds(1);
		assertSame(Globals.Quest, g.scene().getChildScene());
	}

	private static void buy(Game g, int x) {
		// The first tap tries the item on, the second opens the buy menu, and 100,392 confirms.
		// The waits let each menu settle.
		g.tap(x, 400);
		g.tap(x, 400);
		g.waitSeconds(1);
		g.tap(100, 392);
		g.waitSeconds(1);
	}

	@Test
	public void beautyShopPurchasesCompleteTheFirstQuestAndANewDayBringsTheNext() {
		Game g = veteran();
		g.tap(235, 425);
		g.tap(33, 62);
		openMailbox(g);
		String screen = g.show();
		assertTrue(screen, screen.contains(g.activity.getString(R.string.quest0text)) && screen.contains("\"0/3\"") && screen.contains("\"20 Points\""));
		// The tap at 237,371 closes the quest, and the next two taps select the beauty shop and
		// press GO.
		g.tap(237, 371);
		g.tap(100, 120);
		g.tap(67, 210);
		assertEquals("mBeautyScene", g.sceneName());
		buy(g, 40);
		buy(g, 120);
		assertEquals(2, Globals.QUESTPROGCOUNT[0]);
		// After two of the three purchases the quest popup stays closed. The third brings it back
		// showing 3/3.
		assertFalse(g.scene().getChildScene() == Globals.Quest);
		buy(g, 280);
		assertSame(Globals.Quest, g.scene().getChildScene());
		assertTrue(shows(g, "\"3/3\""));
		// Three items at 50 each plus the 20-point reward: 300 - 150 + 20 = 170.
		assertEquals(300 - 3 * 50 + 20, Globals.Gold);

		// Date % 28 + 1 stays in 1..28 and always differs from the stored day; for example, 28
		// becomes 1 and 5 becomes 6. The restart therefore moves on to quest 1, after the daily
		// bonus calendar's OK.
		Globals.Date = Globals.Date % 28 + 1; // the last play was another day
		g = restart(g);
		assertEquals(1, Globals.CurrentQuest);
		g.tap(235, 425);
		g.tap(160, 442);
		g.tap(33, 62);
		openMailbox(g);
		screen = g.show();
		assertTrue(screen, screen.contains(g.activity.getString(R.string.quest1text)) && screen.contains("\"0/1\""));
	}
}

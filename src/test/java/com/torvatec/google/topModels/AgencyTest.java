/*
 * Robolectric tests of the agency hub that drive a whole game through the Game helper and check
 * the results in Globals, the current scene's field name, the hub's texts, the saved preferences
 * and the dialogs. Globals is shared static state. Each new Game resets it to fresh values and
 * then lets the activity load its save. So a test sets figures after a Game is built, or before a
 * pause so that the save holds them. Taps are points in the 320x480 camera space, and each tap
 * runs the main looper until it is idle.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.popups.DailyBonusPopUp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AgencyTest {
	/**
	 * Points in the 320x480 camera space that Game.touch scales to the render surface. START is
	 * tapped on the start screen to reach the agency. The first test pairs LUCKY, CAMERA, EXIT and
	 * JOBS with the scenes they open.
	 */
	private static final float[] START = {235, 425}, LUCKY = {245, 63}, CAMERA = {297, 63}, EXIT = {33, 62}, JOBS = {280, 385};

	/** A returning player at the agency, with the hub's figures set to known values. */
	private static Game agency() {
		// veteran() starts from a save with the tutorial done and today's bonus taken, so no
		// tutorial step or bonus popup covers the buttons.
		Game g = Game.veteran();
		Globals.Level = 1;
		Globals.Exp = 0;
		Globals.NextLevelExp = 100;
		Globals.Energy = 50;
		Globals.FinalEnergy = 50;
		Globals.Gold = 300;
		// The figures above are set before this tap, and the hub test expects exactly them, e.g.
		// "0/100" from Exp 0 and NextLevelExp 100.
		tap(g, START);
		return g;
	}

	private static void tap(Game g, float[] p) {
		g.tap(p[0], p[1]);
	}

	/** The texts the hub's bar shows: "Lv", level, exp, energy, gold. */
	private static List<String> hub() {
		List<String> texts = new ArrayList<>();
		// The hub's first child holds the bar. collect walks it depth first, so the list follows
		// child order: "Lv", level, exp, energy, gold.
		collect((Entity) Globals.Hub.getChildren().get(0), texts);
		return texts;
	}

	private static void collect(Entity e, List<String> texts) {
		for (IEntity c : e.getChildren()) {
			if (c instanceof Text) texts.add(((Text) c).getText());
			// Every child is descended, Text ones included, and each is cast to Entity.
			collect((Entity) c, texts);
		}
	}

	private static SharedPreferences saved(Game g) {
		// The private "TopModel" preferences hold the activity's save. Reads use a default of 0,
		// so a missing key fails any nonzero check.
		return g.activity.getSharedPreferences("TopModel", Context.MODE_PRIVATE);
	}

	@Test
	public void agencyButtonsOpenTheirScenesLoadedOnceAndResetOnEachEntry() {
		Game g = agency();
		float[][] buttons = {LUCKY, CAMERA, EXIT, JOBS};
		String[] scenes = {"mLuckyDrawScene", "mPhotoScene", "mStreetScene", "mJobScene"};
		Scene[] first = new Scene[4];
		// The first round records each scene object. The second round proves that the same
		// instance comes back, and that the shared hub, girl and music move to it again on every
		// entry.
		for (int round = 0; round < 2; round++) {
			for (int i = 0; i < 4; i++) {
				tap(g, buttons[i]);
				assertEquals(scenes[i], g.sceneName());
				if (round == 0) first[i] = g.scene();
				assertSame(first[i], g.scene());
				assertSame(g.scene(), Globals.Hub.getParent());
				// Only the photo and street scenes, indices 1 and 2, also carry the girl.
				if (i == 1 || i == 2) assertSame(g.scene(), Globals.Girl.getParent());
				String music = i == 3 ? "Jobs" : "Gameplay";
				// The job board plays "Jobs" and the others play "Gameplay". The manager's Music
				// object must be the one held in BackgroundMusic, and it must be playing.
				assertSame(Globals.MusicManager.getMusic(music), Globals.BackgroundMusic);
				assertTrue(Globals.BackgroundMusic.isPlaying());
				// Back returns to the agency, so the next button is tapped from there.
				g.back();
				assertEquals("mHomeScene", g.sceneName());
			}
		}
	}

	@Test
	public void hubShowsLevelExpEnergyAndGoldAndTheChangeAfterAJob() {
		Game g = agency();
		assertEquals(List.of("Lv", "1", "0/100", "50/50", "300"), hub());
		tap(g, JOBS);
		// The first job's button: exp goes 0 to 10, energy 50 to 49, gold 300 to 301.
		g.tap(265, 225);
		assertEquals(List.of("Lv", "1", "10/100", "49/50", "301"), hub());
	}

	@Test
	public void pauseSavesAndTheNextStartRestoresTheHubAndTheGirl() {
		// A plain Game rather than a veteran, so the only changed values that reach the save are
		// the ones set here.
		Game first = new Game();
		Globals.finishedTutorial = true;
		Globals.DailyBonusAvailable = false;
		Globals.Gold = 1234;
		Globals.Energy = 17;
		Globals.Tokens = 5;
		Globals.ONBODYITEMS[6] = 4;
		// pause alone must write the save, which is checked before stop and destroy.
		first.controller.pause();
		assertEquals(1234, saved(first).getInt("Gold", 0));
		first.controller.stop().destroy();
		// These values differ from the saved ones, so the checks below can only pass if the next
		// start loads the save.
		Globals.Gold = 0;
		Globals.Energy = 0;
		Globals.Tokens = 0;
		Globals.ONBODYITEMS[6] = 10;

		Game g = new Game();
		// Tokens are loaded when the game starts, before START is tapped.
		assertEquals(5, Globals.Tokens);
		tap(g, START);
		List<String> hub = hub();
		assertTrue(hub.toString(), hub.contains("1234") && hub.contains("17/" + Globals.FinalEnergy));
		// The girl must show the region for the saved item 4, not for 10.
		assertTrue(g.show().contains("pv_HAIR005"));
	}

	@Test
	public void aNewDayGivesEnergyATokenAndTheDailyBonusWhichCollectingPaysAndCloses() {
		Game first = Game.veteran();
		// This stores a day of the month that never equals today: the 5th stores 6, the 28th
		// stores 1, the 31st stores 4.
		Globals.Date = new Date().getDate() % 28 + 1;
		Globals.Day = 0;
		Globals.BonusCollected = new int[8];
		Globals.Energy = 10;
		Globals.Tokens = 2;
		Globals.Gold = 300;
		first.controller.pause().stop().destroy();

		Game g = new Game();
		// The next start treats the different date as a new day: energy fills to 50, tokens go 2
		// to 3, Day goes 0 to 1, and Date becomes today.
		assertEquals(50, Globals.Energy);
		assertEquals(3, Globals.Tokens);
		assertEquals(1, Globals.Day);
		assertEquals(new Date().getDate(), Globals.Date);
		tap(g, START);
		assertTrue(g.scene().getChildScene() instanceof DailyBonusPopUp);

		// Collecting pays 100, so gold goes 300 to 400, the hub shows it, and the bonus is no
		// longer available.
		g.tap(55, 200);
		assertEquals(400, Globals.Gold);
		assertTrue(hub().contains("400"));
		assertFalse(Globals.DailyBonusAvailable);
		// Two more taps close the popup, after which the agency has no child scene.
		g.tap(163, 282);
		g.tap(160, 442);
		assertFalse(g.scene().hasChildScene());
	}

	@Test
	public void theNameDialogsOkKeepsTheNameAndStaysAtTheAgency() {
		Game g = agency();
		Globals.HomeScene.showNameReader();
		// Running the main looper first lets the dialog be in place before the latest dialog is
		// read.
		g.idle();
		// The dialog's view is the EditText that the name is typed into.
		EditText name = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		name.setText("Anna");
		g.dialog(true);
		assertEquals("Anna", Globals.Name);
		assertTrue(Globals.NameHasBeenSet);
		assertEquals("mHomeScene", g.sceneName());
	}

	@Test
	public void backKeyInAShopRunsItsCheckAndElsewhereReturnsToTheAgency() {
		Game g = agency();
		tap(g, EXIT);
		// Back from the street, which is not a shop, goes straight home.
		g.back();
		assertEquals("mHomeScene", g.sceneName());

		tap(g, EXIT);
		g.tap(300, 200);
		g.tap(285, 212);
		// Two taps on the street open the makeup shop. The scene is checked by identity because
		// the shop's scene is held by Globals.MakeupScene, not by one of the activity's scene
		// fields.
		assertSame(Globals.MakeupScene.getScene(), g.scene());
		g.back();
		assertEquals("mStreetScene", g.sceneName());
	}

	@Test
	public void backKeyDuringAPhotoCaptureDoesNothing() {
		Game g = agency();
		tap(g, CAMERA);
		// Starting a capture sets captureRoll, and while it is set, back is ignored.
		g.tap(110, 390);
		assertTrue(g.activity.captureRoll);
		g.back();
		assertEquals("mPhotoScene", g.sceneName());
		// One simulated second lets the capture end, after which back leaves the studio.
		g.waitSeconds(1);
		g.back();
		assertEquals("mHomeScene", g.sceneName());
	}

	@Test
	public void exitDialogNoStartsTheEngineAgainAndTheGameGoesOn() {
		Game g = new Game();
		// Back on the start screen opens the exit dialog. While it shows, a tap on START does not
		// leave the start scene. After No, the same tap reaches the agency.
		g.back();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		tap(g, START);
		assertEquals("mStartScene", g.sceneName());
		g.dialog(false);
		tap(g, START);
		assertEquals("mHomeScene", g.sceneName());
	}

	@Test
	public void exitDialogYesAtTheAgencySavesAndFinishes() {
		Game g = agency();
		// Set after the game began, so the only way this value can reach the preferences is
		// through Yes saving before the activity finishes.
		Globals.Gold = 4321;
		g.back();
		g.dialog(true);
		assertTrue(g.activity.isFinishing());
		assertEquals(4321, saved(g).getInt("Gold", 0));
	}

	@Test
	public void optionsMenuQuitGameOpensTheExitDialog() {
		Game g = agency();
		// Builds the options menu and selects the item with this title.
		g.menu("Quit Game");
		ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Are you sure you want to exit?", d.getMessage().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}

/*
 * Tests the launch and the first tap. A new player sees the start scene with music playing and the
 * loading toast cancelled. A returning player tapping at 235,425 reaches the agency, whose labels
 * show level 1, the exp and other counters, and the 300 gold, with the animated girl.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torvatec.google.topModels.mainconfig.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchShowsTheStartSceneWithMusicAndNoLoadingToast() {
		Game game = new Game();
		assertEquals("mStartScene", game.sceneName());
		assertTrue(Globals.BackgroundMusic.isPlaying());
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
	}

	@Test
	public void tapToStartOpensTheAgencyWithTheHub() {
		Game game = Game.veteran();
		game.tap(235, 425);
		assertEquals("mHomeScene", game.sceneName());
		String screen = game.show();
		assertTrue(screen, screen.contains("\"1\"") && screen.contains("\"0/100\"") && screen.contains("\"50/50\"") && screen.contains("\"300\""));
		assertTrue(screen, screen.contains("AnimGirl"));
	}
}

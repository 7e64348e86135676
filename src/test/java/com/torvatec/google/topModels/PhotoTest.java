/*
 * Robolectric tests of the photo studio and Facebook features. agency() swaps
 * FacebookIntegration's client and async runner for subclasses that record each dialog's action
 * and caption and each request's parameters before calling through. Tests can then assert what was
 * sent. PhotoScene's private sprites are read by reflection from the activity's mPhotoScene.
 * Captures and uploads finish only after a short simulated wait, which the tests supply.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.torvatec.google.topModels.Integration.FacebookIntegration;
import com.torvatec.google.topModels.MainScenes.PhotoScene;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	/**
	 * JUnit builds a new instance for each test, so both records start empty.
	 */
	private final List<String> dialogs = new ArrayList<>();
	private final List<Bundle> requests = new ArrayList<>();

	/** A returning player at the agency, her Facebook calls recorded on their way to the stand-in. */
	private Game agency() {
		Game game = Game.veteran();
		game.tap(235, 425);
		// Replaced after the game has started, so this game's Facebook calls go through the
		// recording subclasses.
		FacebookIntegration.mFacebook = new Facebook("app") {
			@Override
			public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
				dialogs.add(action + ": " + parameters.getString("caption"));
				super.dialog(context, action, parameters, listener);
			}
		};
		FacebookIntegration.mAsyncRunner = new AsyncFacebookRunner(FacebookIntegration.mFacebook) {
			@Override
			public void request(String path, Bundle parameters, String method, RequestListener listener, Object state) {
				requests.add(parameters);
				super.request(path, parameters, method, listener, state);
			}
		};
		return game;
	}

	private Game studio(int level) {
		Game game = agency();
		// Set before the studio opens, so the cover list sees this level.
		Globals.Level = level;
		game.tap(297, 63);
		assertEquals("mPhotoScene", game.sceneName());
		return game;
	}

	private Sprite sprite(Game game, String name) {
		try {
			java.lang.reflect.Field f = PhotoScene.class.getDeclaredField(name);
			f.setAccessible(true);
			return (Sprite) f.get(game.field(TopModelActivity.class, "mPhotoScene"));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static String text(int id) {
		return Globals.TopModelActivity.getString(id);
	}

	@Test
	public void coverListOpensAndClosesAndOnlyUnlockedCoversDressTheGirl() {
		Game game = studio(5);
		// Opens the cover list. After 0.6 s its button has moved from 445 to 323, and roll no
		// longer takes touches.
		game.tap(160, 460);
		game.waitSeconds(0.6);
		assertEquals(323, sprite(game, "mCoverListBtn").getY(), 0.5);
		assertFalse(game.scene().getTouchAreas().contains(sprite(game, "mRoll")));
		// At level 5 this cover dresses the girl, while the next tap's cover leaves her as she
		// was.
		game.tap(202, 420);
		assertTrue(sprite(game, "mMagBack").getTextureRegion().toString().startsWith("studio/MAGZINE03_bg.png"));
		assertTrue(sprite(game, "mMagFront").getTextureRegion().toString().startsWith("studio/MAGZINE03_fg.png"));
		game.tap(282, 420);
		assertTrue(sprite(game, "mMagBack").getTextureRegion().toString().startsWith("studio/MAGZINE03_bg.png"));
		// Closing moves the button back to 445 and returns roll to the touch areas.
		game.tap(160, 341);
		game.waitSeconds(0.6);
		assertEquals(445, sprite(game, "mCoverListBtn").getY(), 0.5);
		assertTrue(game.scene().getTouchAreas().contains(sprite(game, "mRoll")));
	}

	@Test
	public void theOpenCoverListTakesRollAndFacebookAlsoOnASecondVisit() {
		Game game = studio(1);
		// Leaves and re-enters the studio, so the open list must take roll and Facebook away on a
		// later visit as well.
		game.back();
		game.tap(297, 63);
		game.tap(160, 460);
		assertFalse(game.scene().getTouchAreas().contains(sprite(game, "mRoll")));
		assertFalse(game.scene().getTouchAreas().contains(sprite(game, "mFacebook")));
	}

	@Test
	public void rollSavesThePhotoToTheGalleryAndCountsQuest2() {
		Game game = studio(1);
		Globals.CurrentQuest = 2;
		Globals.QUESTPROGCOUNT[2] = 0;
		// Roll: the photo is saved, the quest 2 count goes 0 to 1, and the controls come back.
		game.tap(115, 400);
		game.waitSeconds(0.1);
		// Exactly one non-empty TopModel<digits>.png in the app's external files, and it is the
		// path handed to the media scanner.
		File[] saved = Globals.TopModelActivity.getExternalFilesDir(null).listFiles((d, n) -> n.matches("TopModel\\d+\\.png"));
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
		assertEquals(saved[0].toString(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
		assertEquals(text(R.string.camsaved), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Globals.QUESTPROGCOUNT[2]);
		assertTrue(sprite(game, "mRoll").isVisible());
		// Both the saved and the failed capture must leave mMagBack 212 wide.
		assertEquals(212, sprite(game, "mMagBack").getWidth(), 0);
	}

	@Test
	public void aFailedCaptureShowsItsToastAndGivesTheButtonsBack() {
		Game game = studio(1);
		// A directory at the snapshot's path makes writing the file there fail.
		new File(Globals.TopModelActivity.getFilesDir(), "snap.png").mkdirs();
		game.tap(115, 400);
		game.waitSeconds(0.1);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("FAILED capturing Screenshot"));
		// After a failure, captureRoll is cleared and roll is visible and touchable again.
		assertFalse(game.activity.captureRoll);
		assertTrue(sprite(game, "mRoll").isVisible());
		assertEquals(212, sprite(game, "mMagBack").getWidth(), 0);
		assertTrue(game.scene().getTouchAreas().contains(sprite(game, "mRoll")));
	}

	@Test
	public void facebookButtonUploadsThePhotoAsJpegAndCountsQuest6() {
		Game game = studio(1);
		Globals.CurrentQuest = 6;
		Globals.QUESTPROGCOUNT[6] = 0;
		// Facebook button: one request whose photo bytes start with the JPEG start marker. The
		// uploading toast comes before the completed one, and the quest 6 count goes 0 to 1.
		game.tap(215, 400);
		game.waitSeconds(0.1);
		assertEquals(1, requests.size());
		byte[] photo = requests.get(0).getByteArray("photo");
		assertNotNull(photo);
		assertEquals((byte) 0xFF, photo[0]);
		assertEquals((byte) 0xD8, photo[1]);
		assertTrue(ShadowToast.showedToast(text(R.string.fbuploading)));
		assertEquals(text(R.string.fbcompleted), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Globals.QUESTPROGCOUNT[6]);
	}

	@Test
	public void facebookUploadOfAnUndecodableSnapshotSendsNothingAndShowsTheFailure() throws IOException {
		Game game = agency();
		// Strict decoding makes the empty snap.png fail to decode.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		new FileOutputStream(FileUtils.getAbsolutePathOnInternalStorage(game.activity, "snap.png")).close();
		// Calls the upload directly, without the studio, and expects no request and the failure
		// toast.
		game.activity.fbUploadPhoto();
		game.idle();
		assertTrue(requests.isEmpty());
		assertEquals(text(R.string.fbfail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookConnectPaysTheFirstLoginBonusOnceAndHidesTheButton() {
		Game game = agency();
		int gold = Globals.Gold;
		// The first connect pays 500 and hides the button. A second tap on the same point pays
		// nothing.
		game.tap(52, 467);
		assertEquals(gold + 500, Globals.Gold);
		assertTrue(Globals.FirstFacebookLoginCompleted);
		assertFalse(Globals.fbconnectSprite.isVisible());
		game.tap(52, 467);
		assertEquals(gold + 500, Globals.Gold);
	}

	@Test
	public void facebookConnectWithoutNetworkShowsTheNoNetworkToast() {
		Game game = agency();
		// Without a connection only the no-network toast shows: no gold is paid and the button
		// stays.
		Globals.HasInternetConnection = false;
		int gold = Globals.Gold;
		game.tap(52, 467);
		assertEquals(text(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		assertEquals(gold, Globals.Gold);
		assertTrue(Globals.fbconnectSprite.isVisible());
	}

	@Test
	public void levelUpButtonPublishesTheLevelReached() {
		Game game = agency();
		// 99 exp means one job's 10 passes 100 and reaches level 2.
		Globals.Exp = 99;
		game.tap(288, 394);
		game.tap(265, 225);
		assertEquals(2, Globals.Level);
		// The popup's button closes it and publishes once, with a caption naming level 2.
		game.tap(160, 392);
		assertFalse(game.scene().hasChildScene());
		assertTrue(ShadowToast.showedToast(text(R.string.fblogin)));
		assertEquals(1, dialogs.size());
		assertTrue(dialogs.get(0), dialogs.get(0).startsWith("stream.publish: I have reached Level 2 in "));
	}
}

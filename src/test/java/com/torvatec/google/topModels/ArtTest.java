/*
 * Robolectric checks that the game's art loads. Each scene-switch method, called by reflection,
 * must show its scene without error logs. Each item of every group, worn from the shop board, must
 * leave every sprite of the girl with a region. A trimmed texture-pack sprite must keep its
 * picture in place when flipped and resized. Failures are gathered into a list and compared with
 * "", so one run reports them all. errors() reads and then clears ShadowLog, so each call sees
 * only the logs since the previous call, and the order of calls decides which step an error is
 * charged to.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.MainScenes.MakeupScene;
import com.torvatec.google.topModels.mainconfig.GameConfiguration.ITEMGROUPS;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.ItemDatabaseConfig;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArtTest {
	/**
	 * The k-th name is the activity field expected after calling changeScene, changeScene2, and so
	 * on up to changeScene12.
	 */
	private static final String[] SCENES = { "mHomeScene", "mJobScene", "mLuckyDrawScene", "mPhotoScene", "mBeautyScene", "mStreetScene",
			"mTuzkiScene", "mCafeScene", "mSpaScene", "mJewelScene", "mSalonScene", "mFashionScene" };

	@Test
	public void everySceneOpensWithAllItsPacksAndPictures() throws Exception {
		Game game = Game.veteran();
		// the shops load their backgrounds while the game starts
		List<String> failures = errors("start");
		// some scenes print a pack that fails to parse to the error stream instead of the log
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes the captured bytes complete when they are read after the loop.
		System.setErr(new PrintStream(printed, true));
		try {
			for (int k = 1; k <= SCENES.length; k++) {
				// The first method has no number: k=1 calls "changeScene", and k=5 calls
				// "changeScene5".
				TopModelActivity.class.getMethod(k == 1 ? "changeScene" : "changeScene" + k).invoke(game.activity);
				game.idle();
				if (!SCENES[k - 1].equals(game.sceneName())) failures.add("changeScene" + k + " shows " + game.sceneName());
				failures.addAll(errors("changeScene" + k));
			}
		} finally {
			// Restored in finally, so the error stream comes back even if an invoke throws.
			System.setErr(err);
		}
		// Any printed "Exception" adds one failure that holds the whole captured stream.
		if (printed.toString().contains("Exception")) failures.add(printed.toString());
		assertEquals("", String.join("\n", failures));
	}

	@Test
	public void everyItemOfEveryGroupCanBeWornFromItsShopBoard() throws Exception {
		Game game = Game.veteran();
		game.activity.changeScene5();
		game.idle();
		// The board is read from the makeup scene's private field, because the test loads each
		// category on it directly.
		DisplayBoard board = (DisplayBoard) privateField(MakeupScene.class, Globals.MakeupScene, "mDisplayboard");
		// Clears the logs from opening the shop, so the first group is not charged with them.
		ShadowLog.clear();
		List<String> failures = new ArrayList<>();
		for (ITEMGROUPS group : ITEMGROUPS.values()) {
			board.loadCatagory(group.mId);
			failures.addAll(errors(group.mName + " board"));
			// hats 1 and 2 take their small region from their own pack when a smaller hair is on
			if (group == ITEMGROUPS.HAT) wear(ITEMGROUPS.HAIR, ItemDatabaseConfig.SMALLERHAIRS[0], failures);
			for (int i = 0; i < group.mSize; i++) {
				int item = group.mItemPropsList[i].itemId;
				// after a hair change the hair's own pack gives the region of a worn hat 1 or 2
				for (int hat = 1; hat <= (group == ITEMGROUPS.HAIR ? 2 : 1); hat++) {
					// For hair, the worn hat is set to 1 and then to 2 before each wear, so each
					// hair is checked once per hat. Other groups wear each item once.
					if (group == ITEMGROUPS.HAIR) Globals.TEMPONBODYITEMS[ITEMGROUPS.HAT.mId] = hat;
					wear(group, item, failures);
				}
			}
		}
		assertEquals("", String.join("\n", failures));
	}

	@Test
	public void aTrimmedItemKeepsItsPlaceInItsFrameWhenFlippedAndResized() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// a 40x56 region at (218,220) of a 320x480 frame
		TexturePackerTextureRegion region = new TexturePackLoader(context, "gfx/animItems/").loadFromAsset(context, "ACCESSORIES001.xml")
				.getTexturePackTextureRegionLibrary().get(0);
		TexturePackSprite item = new TexturePackSprite(0, 0, region);
		// Twice the 320x480 frame, so the 40x56 picture doubles to 80x112. Flipped both ways it
		// sits at ((320-218-40)*2, (480-220-56)*2) = (124, 408).
		item.setSize(640, 960);
		item.setFlippedHorizontal(true);
		item.setFlippedVertical(true);
		assertEquals("124,408 80x112", child(item));
		// Back to the frame's own size, still flipped: (62, 204), 40x56.
		item.setBaseSize();
		assertEquals("62,204 40x56", child(item));
		// Resizing again gives the doubled values, so placement is computed from the frame each
		// time and does not build up.
		item.setSize(640, 960);
		assertEquals("124,408 80x112", child(item));
	}

	private static String child(TexturePackSprite s) {
		// The first child holds the trimmed picture's placement inside the frame-sized sprite.
		Sprite c = (Sprite) s.getChildren().get(0);
		return (int) c.getX() + "," + (int) c.getY() + " " + (int) c.getWidth() + "x" + (int) c.getHeight();
	}

	private static void wear(ITEMGROUPS group, int item, List<String> failures) {
		String what = group.mName + " item " + item;
		// The worn item is recorded before changeItem, so anything that reads the worn items sees
		// this one.
		Globals.TEMPONBODYITEMS[group.mId] = item;
		try {
			Globals.Girl.changeItem(group.mId, item);
		} catch (NullPointerException e) {
			failures.add(what + ": a region is missing");
		}
		failures.addAll(errors(what));
		if (!regionsSet(Globals.Girl)) failures.add(what + ": a sprite of the girl has no region");
	}

	private static boolean regionsSet(IEntity e) {
		// A TexturePackSprite with no region anywhere in the tree makes the whole check false.
		if (e instanceof TexturePackSprite && ((TexturePackSprite) e).getTextureRegion() == null) return false;
		for (IEntity c : ((Entity) e).getChildren())
			if (!regionsSet(c)) return false;
		return true;
	}

	/** The error logs since the last call (a pack that fails to parse, a picture that is missing). */
	private static List<String> errors(String what) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem l : ShadowLog.getLogs())
			if (l.type >= Log.ERROR) out.add(what + ": " + l.msg + (l.throwable == null ? "" : " " + l.throwable));
		// Clearing means the next call reports only newer logs.
		ShadowLog.clear();
		return out;
	}

	private static Object privateField(Class<?> owner, Object o, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}

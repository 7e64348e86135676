/*
 * Builds a photo studio screen where the shared girl sprite sits between the back and front halves
 * of a magazine cover, with a sliding tray for picking one of four covers, three of which unlock
 * by player level. Tapping the roll or Facebook button sets a capture flag on the activity and
 * enlarges the cover and girl to full size while hiding every control and the hub. It then
 * captures the screen to snap.png in internal storage. The capture callback copies that file to
 * external storage or calls the activity's Facebook upload, then restores the small layout and
 * clears the flags. loadSceneResource must run before loadScene, and resetScene only after
 * loadScene, because each uses what the one before it created.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.QuestManager;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.photoUI;

import java.io.File;
import java.io.IOException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.FileUtils;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Magazine-cover photo screen built on GameScene, whose context, engine, camera and scene fields
 * it fills and uses.
 */
public class PhotoScene extends GameScene {

	// Sprite & Texture Variables
	private ITexture mSpritesheetTexture;
	
	/**
	 * Roll and Facebook start a capture; the exit button leaves the scene.
	 */
	private Sprite mRoll, mFacebook, exitBtn;
	private Sprite mCoverListBtn, mCoverListBg;
	private Sprite mCover1,mCover2,mCover3,mCover4;
	/**
	 * Lock overlays on covers 2 to 4; hiding one is what makes that cover selectable.
	 */
	private Sprite mCover2Lock,mCover3Lock, mCover4Lock;
	private Text lv2,lv5,lv7;
	/**
	 * Marker moved inside the tray to sit over the chosen cover.
	 */
	private Sprite mSelected;
	private Sprite mMagBack,mMagFront;
	private Sprite mSnapsprite;
	/**
	 * Holds both halves of the current cover and is replaced by a new atlas each time the cover
	 * changes.
	 */
	private BitmapTextureAtlas mMagbitmapTextureAtlas;
	private TextureRegion magbackregion;
	private TextureRegion magfrontregion;
	private TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary;
	/**
	 * Capture entity attached while a capture runs and detached again in resetMagAndGirlSize.
	 */
	private ScreenCapture screenCapture;

	public PhotoScene(Context context, Engine eng, Camera cam) {
		super(context, eng, cam);
	}

	@Override
	public void loadSceneResource() {
		// On a parse failure only the stack trace is printed, and the region library keeps its
		// earlier value, which loadScene reads for nearly every sprite.
		try {
			// Load the UI texture pack
			final TexturePackLoader stpl = new TexturePackLoader(mContext,"spritesheets/");
			final TexturePack loadFromAsset = stpl.loadFromAsset(mContext, "photoUI.xml");
			mSpritesheetTexture = loadFromAsset.getTexture();
			mSpritesheetTexturePackTextureRegionLibrary = loadFromAsset
					.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(mSpritesheetTexture);
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}

		// Set new base path for other sprites
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}// loadSceneResource

	@Override
	public void loadScene() {
		// Initialize Scene
		mScene = new Scene();
		
		mScene.setBackground(new SpriteBackground(new Sprite(0, 0, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.PHOTO_BG_ID))));

		mRoll = new Sprite(85, 370,mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.ROLL_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
				// Both capture flags must be clear, so a second tap cannot start a capture while
				// one is running. The flags are cleared again only in resetMagAndGirlSize, which
				// the capture callback calls whether the capture worked or failed.
				if (pSceneTouchEvent.isActionDown() && !((TopModelActivity) mContext).captureRoll && !((TopModelActivity) mContext).captureFB) {
					Debug.d("APO: mRoll");
					Globals.SoundManager.getSound("Click").play();
				    try {
				    	((TopModelActivity) mContext).captureRoll = true;
				    	// The layout is enlarged before the capture starts, so the captured frame
				    	// shows the full-size cover; the sleep blocks this touch thread for 500 ms
				    	// between the two calls.
				    	showMagAndGirlFullScreen();
				    	Thread.sleep(500);
				        captureScreen();
				    } catch (InterruptedException e) { e.printStackTrace(); }
				}
				return true;

			}
		};
		mFacebook = new Sprite(185, 370,mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.FACEBOOK_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
				// Same guard and steps as the roll button, but sets captureFB, which the capture
				// callback uses to choose the Facebook upload instead of a save.
				if (pSceneTouchEvent.isActionDown()  && !((TopModelActivity) mContext).captureRoll && !((TopModelActivity) mContext).captureFB) {
					Debug.d("APO: mFacebook");
					Globals.SoundManager.getSound("Click").play();
				    try {
				    	((TopModelActivity) mContext).captureFB = true;
				    	showMagAndGirlFullScreen();
				    	Thread.sleep(500);
				        captureScreen();
				    } catch (InterruptedException e) { e.printStackTrace(); }
				}
				return true;
			}
		};
			
		// Set new base path for other sprites
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// A 512x1024 atlas gives each half a 512-pixel-high slot: the back at y 0, the front at y
		// 512.
		mMagbitmapTextureAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mEngine.getTextureManager().loadTexture(mMagbitmapTextureAtlas);
        magbackregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMagbitmapTextureAtlas, mContext, "studio/MAGZINE01_bg.png", 0,0);
        mMagBack = new Sprite(65,47,magbackregion);
		// 212x318 at (65,47) is the small layout; resetMagAndGirlSize restores these values and
		// showMagAndGirlFullScreen replaces them with the region's own size.
		mMagBack.setSize(212, 318);
		magfrontregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMagbitmapTextureAtlas, mContext, "studio/MAGZINE01_fg.png", 0,512);
		mMagFront = new Sprite(65,47,magfrontregion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Debug.d("APO: mMagFront onAreaTouched");
				}
				return true;
			}
		};
		mMagFront.setSize(212,318);
		
		// The exit button is unregistered during a capture and registered again by
		// resetMagAndGirlSize.
		exitBtn = new Sprite(-7, 22, Globals.commonUI.get(CommonUI.OUT_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					((TopModelActivity) mContext).changeScene();
				}
				return true;
			}
		};
		exitBtn.setScale(0.70f);
		mScene.registerTouchArea(exitBtn);
		
		mCoverListBtn = new Sprite(180, 180, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.MORE_COVERS_UP_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					openCoverListMenu();
				}
				return true;
			}
		};
		mCoverListBtn.setHeight(37);
		// Centres the tab and leaves 34 pixels of its 37-pixel height on screen; with a camera 480
		// high, y is 480 - 37 + 3 = 446.
		mCoverListBtn.setPosition(mCamera.getWidth() / 2 - mCoverListBtn.getWidth() / 2, mCamera.getHeight() - mCoverListBtn.getHeight() + 3);
		mScene.registerTouchArea(mCoverListBtn);
		// As a child of the tab, the tray moves with it. Its x offset cancels the tab's centring,
		// so the tray's left edge is at screen x 0, and it starts 34 pixels below the tab's top.
		mCoverListBg = new Sprite(-(mCamera.getWidth() / 2) + mCoverListBtn.getWidth() / 2, mCoverListBtn.getHeight() - 3,mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.JOB_BG01B_ID));
		mCoverListBg.setWidth(mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.PHOTO_BG_ID).getWidth());

		// Covers sit in one row on the tray, each 5 pixels to the right of the one before.
		mCover1 = new Sprite(5, 13, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.COVER01_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					updateSelectedCover(1);
				}
				return true;
			}
		};
		mScene.registerTouchArea(mCover1);
		// Cover 2 is picked only once its lock is hidden; updateSelectedCover checks this.
		mCover2 = new Sprite(mCover1.getX() + mCover1.getWidth() + 5, 13, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.COVER02_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					updateSelectedCover(2);
				}
				return true;
			}
		};
		mScene.registerTouchArea(mCover2);
		mCover3 = new Sprite(mCover2.getX() + mCover2.getWidth() + 5, 13, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.COVER03_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					updateSelectedCover(3);
				}
				return true;
			}
		};
		mScene.registerTouchArea(mCover3);

		mCover4 = new Sprite(mCover3.getX() + mCover3.getWidth() + 5, 13, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.COVER04_ID)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					updateSelectedCover(4);
				}
				return true;
			}
		};
		mScene.registerTouchArea(mCover4);
		
		// All three locks share one region and cover their parent cover from its origin.
		mCover2Lock = new Sprite(0, 0, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.LOCK_COVER_ID));
		mCover3Lock = new Sprite(0, 0, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.LOCK_COVER_ID));
		mCover4Lock = new Sprite(0, 0, mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.LOCK_COVER_ID));
		
		// Labels show the level each lock needs (2, 5 and 7), the same thresholds updateCoverLocks
		// checks.
		lv2 = new Text(mCover2Lock.getWidth() / 2 - 13, mCover2Lock.getHeight() / 2 - 5, Globals.DefaultFont, "Lv2", HorizontalAlign.CENTER);
		lv5 = new Text(mCover3Lock.getWidth() / 2 - 13, mCover3Lock.getHeight() / 2 - 5, Globals.DefaultFont, "Lv5", HorizontalAlign.CENTER);
		lv7 = new Text(mCover4Lock.getWidth() / 2 - 13, mCover4Lock.getHeight() / 2 - 5, Globals.DefaultFont, "Lv7", HorizontalAlign.CENTER);
		
		// Starts at the cover-1 position that updateSelectedCover(1) also uses.
		mSelected = new Sprite(mCover2Lock.getWidth() / 2 - 13, mCover2Lock.getHeight() / 2 - 5,
				mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.ICON_1_00001_ID));

		mScene.attachChild(mRoll);
		mScene.attachChild(mFacebook);
		mScene.attachChild(exitBtn);
		mScene.attachChild(mCoverListBtn);

		// Hierarchy tab > tray > covers > locks > labels, so one MoveModifier on the tab slides
		// the whole tray.
		mCoverListBtn.attachChild(mCoverListBg);
		mCoverListBg.attachChild(mCover1);
		mCoverListBg.attachChild(mCover2);
		mCoverListBg.attachChild(mCover3);
		mCoverListBg.attachChild(mCover4);
		mCover2.attachChild(mCover2Lock);
		mCover3.attachChild(mCover3Lock);
		mCover4.attachChild(mCover4Lock);
		
		mCover2Lock.attachChild(lv2);
		mCover3Lock.attachChild(lv5);
		mCover4Lock.attachChild(lv7);
		
		mCoverListBg.attachChild(mSelected);

	}// loadScene
	
	@Override
	public void loadBackground(){
	}
	
	@Override
	public void disposeSceneResource() { }
	

	/**
	 * Uses the tab's current region as the open/closed state: the up region means closed. Opening
	 * swaps to the down region and slides the tab from y 445 to 323 over half a second. It also
	 * unregisters roll and Facebook, so taps on the open tray cannot start a capture. Closing does
	 * the reverse and registers them again.
	 */
	protected void openCoverListMenu() {
		if (mCoverListBtn.getTextureRegion() == mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.MORE_COVERS_UP_ID)) {
			mCoverListBtn.setTextureRegion(mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.MORE_COVERS_DOWN_ID));
			mCoverListBtn.registerEntityModifier(new MoveModifier(0.5f, mCoverListBtn.getX(),mCoverListBtn.getX(), 445, 323));
			
			mScene.unregisterTouchArea(mRoll);
			mScene.unregisterTouchArea(mFacebook);
		} else {
			mCoverListBtn.setTextureRegion(mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.MORE_COVERS_UP_ID));
			mCoverListBtn.registerEntityModifier(new MoveModifier(0.5f, mCoverListBtn.getX(),mCoverListBtn.getX(), 323, 445));
			mScene.registerTouchArea(mFacebook);
			mScene.registerTouchArea(mRoll);
		}
	}
	
	/**
	 * Rebuilds the layout: moves the hub and girl into this scene, stacks back, girl and front
	 * again, closes the tray and selects cover 1.
	 */
	public void resetScene() {
		if (mScene != null) {
			if (mScene.getChildren() != null) {
				// Children are detached while holding the scene's child list lock.
				synchronized (mScene.getChildren()) {
					mScene.detachChild(mMagBack);
					mScene.detachChild(mMagFront);
				}
			}
		}
		
		// The hub may belong to another scene, so it is detached from there before being attached
		// to this one.
		if (Globals.Hub.hasParent()) {
			synchronized (((Scene) Globals.Hub.getParent()).getChildren()) {
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}
		Globals.Hub.attachHub(mScene); 
		
		synchronized (mScene.getChildren()) {
			mScene.detachChild(mSnapsprite);
		}
		mSnapsprite = null;
		
		// Unregistering first keeps each button registered once, however often the scene is
		// entered.
		mScene.unregisterTouchArea(mFacebook);
		mScene.unregisterTouchArea(mRoll);
		mScene.registerTouchArea(mFacebook);
		mScene.registerTouchArea(mRoll);

		if (Globals.Girl.hasParent()) {
			synchronized (((Scene) Globals.Girl.getParent()).getChildren()) {
				Globals.Girl.detachSelf();
			}
		}
		// Same small-layout size and position that resetMagAndGirlSize restores.
		Globals.Girl.setSize(0.67f);
		Globals.Girl.setPosition(60, 43);
		
		mScene.attachChild(mMagBack);
		mScene.attachChild(Globals.Girl);
		mScene.attachChild(mMagFront);
		// Back goes just below the girl, front just above her, and the tab above the front, so the
		// tray draws over the cover; with the girl at z 0 these are -1, 1 and 2. sortChildren
		// applies the new order.
		mMagBack.setZIndex(Globals.Girl.getZIndex() - 1);
		mMagFront.setZIndex(Globals.Girl.getZIndex() + 1);
		mCoverListBtn.setZIndex(mMagFront.getZIndex() + 1);
		mScene.sortChildren();

		mCoverListBtn.setTextureRegion(mSpritesheetTexturePackTextureRegionLibrary.get(photoUI.MORE_COVERS_UP_ID));
		mCoverListBtn.setPosition(mCamera.getWidth() / 2 - mCoverListBtn.getWidth() / 2, mCamera.getHeight() - mCoverListBtn.getHeight() + 3);

		// Locks are updated before a cover is selected, since updateSelectedCover refuses covers
		// whose lock is still visible.
		updateCoverLocks();
		mSelected.setPosition(mCover2Lock.getWidth() / 2 - 13, mCover2Lock.getHeight() / 2 - 5);
		// The base path is global to the factory, so it is set again before updateSelectedCover
		// loads cover images by relative name.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		updateSelectedCover(1);
	}
	
	/**
	 * Only hides locks, and no code in this class shows them again, so a level reached keeps its
	 * cover unlocked in this scene.
	 */
	private void updateCoverLocks() {
		if (Globals.Level >= 2)
			mCover2Lock.setVisible(false);
		if (Globals.Level >= 5)
			mCover3Lock.setVisible(false);
		if (Globals.Level >= 7)
			mCover4Lock.setVisible(false);
	}
	/**
	 * Cover 1 is always accepted; covers 2 to 4 only when their lock is hidden. Any other number,
	 * or a locked cover, changes nothing. The marker moves to fixed x positions 101, 181 or 260 on
	 * the tray.
	 */
	private void updateSelectedCover(int kSelected) {
		boolean doChange = false;
		if (kSelected == 1) {
			mSelected.setPosition(mCover2Lock.getWidth() / 2 - 13, mCover2Lock.getHeight() / 2 - 5);
			Log.d("PhotoScene", "Updated Cover 1");
			doChange = true;
		} else if (kSelected == 2 && !mCover2Lock.isVisible()) {
			mSelected.setPosition(101, mCover2Lock.getHeight() / 2 - 5);
			Log.d("PhotoScene", "Updated Cover 2");
			doChange = true;
		} else if (kSelected == 3 && !mCover3Lock.isVisible()) {
			mSelected.setPosition(181, mCover2Lock.getHeight() / 2 - 5);
			Log.d("PhotoScene", "Updated Cover 3");
			doChange = true;
		} else if (kSelected == 4 && !mCover4Lock.isVisible()) {
			mSelected.setPosition(260, mCover2Lock.getHeight() / 2 - 5);
			Log.d("PhotoScene", "Updated Cover 4");
			doChange = true;
		}
		
		// The cover number builds the asset names, for example 3 gives "studio/MAGZINE03_bg.png"
		// and "studio/MAGZINE03_fg.png", loaded into a fresh atlas at y 0 and 512 as in loadScene.
		// The old atlas is unloaded first.
		if (doChange) {
			mEngine.getTextureManager().unloadTexture(mMagbitmapTextureAtlas);
			mMagbitmapTextureAtlas = null;
			mMagbitmapTextureAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mEngine.getTextureManager().loadTexture(mMagbitmapTextureAtlas);
			magbackregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMagbitmapTextureAtlas, mContext, "studio/MAGZINE0"+Integer.toString(kSelected)+"_bg.png", 0,0);
			magfrontregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMagbitmapTextureAtlas, mContext, "studio/MAGZINE0"+Integer.toString(kSelected)+"_fg.png", 0,512);			
			mMagBack.setTextureRegion(magbackregion);
			mMagFront.setTextureRegion(magfrontregion);
		}
	}
	
	/**
	 * Unregisters all four buttons so nothing can be tapped while the capture is pending. It then
	 * sets each cover half to its region's own size at the origin and the girl to size 1 at the
	 * origin, and hides the buttons and hub so they stay out of the capture.
	 */
	public void showMagAndGirlFullScreen(){
		Debug.d("APO: showMagAndGirlFullScreen");
		mScene.unregisterTouchArea(mCoverListBtn);
		mScene.unregisterTouchArea(exitBtn);
		mScene.unregisterTouchArea(mRoll);
		mScene.unregisterTouchArea(mFacebook);
		
		mMagBack.setSize(magbackregion.getWidth(), magbackregion.getHeight());
		mMagBack.setPosition(0,0);
		Globals.Girl.setSize(1f);
		Globals.Girl.setPosition(0,0);
		mMagFront.setSize(magfrontregion.getWidth(), magfrontregion.getHeight());
		mMagFront.setPosition(0,0);
		mCoverListBtn.setVisible(false);
		mRoll.setVisible(false);
		mFacebook.setVisible(false);
		exitBtn.setVisible(false);
		Globals.Hub.setVisible(false);
	}
	/**
	 * Undoes showMagAndGirlFullScreen and removes the capture entity. It runs after every capture,
	 * good or failed, and clears both flags, which re-enables the roll and Facebook buttons.
	 */
	public void resetMagAndGirlSize(){
		Debug.d("APO: resetMagAndGirlSize");
		mMagBack.setSize(212,318);
		mMagBack.setPosition(65,47);
		Globals.Girl.setSize(0.67f);
		Globals.Girl.setPosition(60,43);
		mMagFront.setSize(212,318);
		mMagFront.setPosition(65,47);
		mCoverListBtn.setVisible(true);
		mRoll.setVisible(true);
		mFacebook.setVisible(true);
		exitBtn.setVisible(true);
		Globals.Hub.setVisible(true);
		mScene.detachChild(screenCapture);

		mScene.registerTouchArea(mCoverListBtn);
		mScene.registerTouchArea(exitBtn);
		mScene.registerTouchArea(mRoll);
		mScene.registerTouchArea(mFacebook);

		((TopModelActivity) mContext).captureRoll = false;
		((TopModelActivity) mContext).captureFB = false;
		Debug.d("APO: resetMagAndGirlSize END");	
	}
	/**
	 * Copies snap.png from internal storage to a file named "TopModel" plus the current
	 * milliseconds plus ".png" under the app's external storage path. It reports the result with a
	 * toast on the UI thread. Without mounted external storage nothing is copied.
	 */
	public void savetoGallery() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Debug.d("APO: savetoGallery");
			// We can read and write the media
			File TopFolder = new File(FileUtils.getAbsolutePathOnExternalStorage(mContext, ""));
			File externalfile = new File(FileUtils.getAbsolutePathOnExternalStorage(mContext, "TopModel" + System.currentTimeMillis() + ".png"));
			File snapfile = new File(FileUtils.getAbsolutePathOnInternalStorage(mContext, "snap.png"));
			Debug.d("APO: savetoGallery snapfile");

			try {
				externalfile.getParentFile().mkdirs();
				Debug.d("APO: savetoGallery mkdirs");
				externalfile.createNewFile();
				Debug.d("APO: savetoGallery createNewFile");
				FileUtils.copyFile(snapfile, externalfile);
				Debug.d("APO: savetoGallery copyFile");
				((TopModelActivity) mContext).runOnUiThread(new Runnable() { 
		            @Override
		            public void run() {
		            	Toast.makeText(mContext, Globals.TopModelActivity.getResources().getString(R.string.camsaved), Toast.LENGTH_SHORT).show(); 
		            } 
				});
				// Quest progress is checked only when quest 2 is active and the copy has finished
				// without an IOException.
				if(Globals.CurrentQuest == 2){
					QuestManager.checkQuestProgress(Globals.CurrentQuest);
				}
			} catch (final IOException e) {
				((TopModelActivity) mContext).runOnUiThread(new Runnable() { 
		            @Override
		            public void run() {
		            	Toast.makeText(mContext, Globals.TopModelActivity.getResources().getString(R.string.camnotsaved), Toast.LENGTH_SHORT).show(); 
		            } 
				});
				e.printStackTrace();
			}
			Debug.d("APO: savetoGallery try end");
			// Asks the media scanner to index the new file so it shows up in the gallery; the
			// listener only logs the path and URI.
			MediaScannerConnection.scanFile(mContext, new String[] { externalfile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {

						@Override
						public void onScanCompleted(final String pPath, final Uri pUri) {
							Log.i("ExternalStorage", "Scanned " + pPath + ":");
							Log.i("ExternalStorage", "-> uri=" + pUri);
						} 
					});
			Debug.d("APO: savetoGallery end");
		} else {
			((TopModelActivity) mContext).runOnUiThread(new Runnable() { 
	            @Override
	            public void run() {
	            	Toast.makeText(mContext, "No SD card or unmounted.", Toast.LENGTH_SHORT).show();
	            } 
			});
		}
	}
	
	/**
	 * ScreenCapture is an entity that grabs the frame while attached to the scene, so it is
	 * attached before the capture is requested. The capture covers the full surface size and is
	 * written to snap.png in internal storage, the file savetoGallery later copies.
	 */
	public void captureScreen() {
	    screenCapture = new ScreenCapture();
	    mScene.attachChild(screenCapture);
	    screenCapture.capture(mCamera.getSurfaceWidth(), mCamera.getSurfaceHeight(), FileUtils.getAbsolutePathOnInternalStorage(mContext, "snap.png"), new ScreenCapture.IScreenCaptureCallback() {
		@Override
	        public void onScreenCaptured(final String pFilePath) {
		Debug.d("APO: onScreenCaptured");
				// The flags are read here, because resetMagAndGirlSize below clears them before the
				// posted Runnable runs.
				final boolean captureRoll = ((TopModelActivity) mContext).captureRoll, captureFB = ((TopModelActivity) mContext).captureFB;
				((TopModelActivity) mContext).runOnUiThread(new Runnable() { 
		            @Override
		            public void run() {
		    			Globals.SoundManager.getSound("Camera").play();
		            	//See what should be executed after photo is taken	            	
		            	if(captureRoll){
		                	Log.d("Using screenshot", "saving to camera roll");
		    		        savetoGallery();
		            	}else if(captureFB){
		            		Log.d("Using screenshot", "saving to facebook");
		            		 ((TopModelActivity) mContext).fbUploadPhoto();	            		
		            	}
		            } 
				});
				// Runs on the callback's thread right after posting, so the small layout comes
				// back without waiting for the save or upload.
				resetMagAndGirlSize();
	        }
	        @Override
	        public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
	        	Debug.d("APO: onScreenCaptureFailed");
	        	((TopModelActivity) mContext).runOnUiThread(new Runnable() { 
		            @Override
		            public void run() {
		            	Toast.makeText(mContext, "FAILED capturing Screenshot: " + pFilePath + " !", Toast.LENGTH_SHORT).show(); 
		            } 
	        	});
	        	// The failure path also restores the layout and clears the flags, so the buttons
	        	// work again after a failed capture.
	        	resetMagAndGirlSize();
	        }
	    });
	}
}

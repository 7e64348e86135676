/*
 * Runs the game's Android activity on an AndEngine base class. It sets up a 320x480 portrait
 * engine, shows a splash scene, loads spritesheets, fonts and scenes, and then in preload swaps to
 * the start scene and builds the shared pop-ups, sound and music. Scenes and pop-ups are published
 * through static Globals fields, and the numbered changeSceneN methods switch the engine between
 * scenes, loading most of them on first use. A repeating 30-second timer offers hints on the home
 * and street scenes, skipping actions already recorded in a small history ring. Muneris lifecycle
 * calls, banner ads, store and message callbacks, the loading toast and the spa mask timers are
 * also driven from here.
 */
package com.torvatec.google.topModels.mainconfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torvatec.google.topModels.AnimGirl;
import com.torvatec.google.topModels.BaseExample;
import com.torvatec.google.topModels.HintsMsgbox;
import com.torvatec.google.topModels.Hub;
import com.torvatec.google.topModels.Integration.FacebookIntegration;
import com.torvatec.google.topModels.MainScenes.BeautyShopScene;
import com.torvatec.google.topModels.MainScenes.CafeScene;
import com.torvatec.google.topModels.MainScenes.FashionShopScene;
import com.torvatec.google.topModels.MainScenes.HomeScene;
import com.torvatec.google.topModels.MainScenes.JewelShopScene;
import com.torvatec.google.topModels.MainScenes.JobScene;
import com.torvatec.google.topModels.MainScenes.LuckyDrawScene;
import com.torvatec.google.topModels.MainScenes.PhotoScene;
import com.torvatec.google.topModels.MainScenes.SalonShopScene;
import com.torvatec.google.topModels.MainScenes.SpaScene;
import com.torvatec.google.topModels.MainScenes.StartScene;
import com.torvatec.google.topModels.MainScenes.StreetScene;
import com.torvatec.google.topModels.MainScenes.TuzkiShopScene;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.Tutorial;
import com.torvatec.google.topModels.popups.AppRaterPopUp;
import com.torvatec.google.topModels.popups.BuyPointsMenu;
import com.torvatec.google.topModels.popups.LevelUpPopUp;
import com.torvatec.google.topModels.popups.MunerisEmailConfirmPopUp;
import com.torvatec.google.topModels.popups.MunerisMsgPopUp;
import com.torvatec.google.topModels.popups.QuestPopUp;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.title;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

import muneris.android.Muneris;
import muneris.android.MunerisException;
import muneris.android.appevent.AppEvents;
import muneris.android.bannerad.BannerAdCallback;
import muneris.android.bannerad.BannerAdEvent;
import muneris.android.bannerad.BannerAdResponse;
import muneris.android.bannerad.BannerSize;
import muneris.android.message.Message;
import muneris.android.message.TextMessage;
import muneris.android.message.TextMessageCallback;
import muneris.android.message.UntypedMessageCallback;
import muneris.android.takeover.TakeoverCallback;
import muneris.android.takeover.TakeoverEvent;
import muneris.android.takeover.TakeoverResponse;
import muneris.android.virtualstore.Product;
import muneris.android.virtualstore.ProductMessage;
import muneris.android.virtualstore.ProductMessageCallback;
import muneris.android.virtualstore.ProductPackage;
import muneris.android.virtualstore.ProductPackageBundle;
import muneris.android.virtualstore.ProductPurchaseStatusCallback;
import muneris.android.virtualstore.ProductType;
import muneris.android.virtualstore.VirtualStoreCallback;
import muneris.android.virtualstore.VirtualStoreException;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.Debug;

/**
 * Keeps each scene object as a field and also hands several to Globals so other classes can reach
 * them; Globals.TopModelActivity points back at this instance once onCreate has run.
 */
public class TopModelActivity extends BaseExample {
	/**
	 * Logical camera size in pixels; RatioResolutionPolicy scales this 2:3 area to the screen, and
	 * the splash rectangle covers exactly this area.
	 */
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;

	private Camera mCamera;
	private StartScene mStartScene;
	private HomeScene mHomeScene;
	private StreetScene mStreetScene;
	private SpaScene mSpaScene;
	private JobScene mJobScene;
	private LuckyDrawScene mLuckyDrawScene;
	private PhotoScene mPhotoScene;
	private CafeScene mCafeScene;
	private BeautyShopScene mBeautyScene;
	private JewelShopScene mJewelScene;
	private SalonShopScene mSalonScene;
	private FashionShopScene mFashionScene;
	private TuzkiShopScene mTuzkiScene;

	private Scene mSplashScene;
	/**
	 * Set only by onLoadComplete; until then onPause, onResume and the point-crediting methods
	 * skip their work, because the HUD, menus and timers they touch are built during loading.
	 */
	private boolean loaded = false;
	
	/**
	 * Flags for the photo scene's capture flows; changeScene4 clears both, and onBackPressed
	 * ignores back presses on the photo scene while either is true.
	 */
	public boolean captureRoll;
	public boolean captureFB;
	
	/**
	 * Item ids matched by onMenuItemSelected.
	 */
	private static final int MENU_TRACE = 1;
	private static final int MENU_SAVE = 2;
	private static final int MENU_RESETDATE = 3;
	private static final int MENU_UPDATE = 4;
	private static final int MENU_QUIT = 5;
	private static final int MENU_SHOW_OFFERWALL = 6;
	private static final int MENU_TAPJOYPOINT = 7;

	private Hashtable<String, Scene> mScenes = new Hashtable<String, Scene>();

	private TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary;

	/**
	 * Spritesheet base names; preloadResource loads each one as spritesheets/<name>.xml and stores
	 * its region library in the Globals field for that name, so a new sheet here also needs its
	 * own branch there.
	 */
	private String[] mSpritesheetsList = { "topBar", "CommonUI", "Headdress", "Hat", "DailyBonus", "luckydraw", "InAppPurchase", "Quest", "munerisBtns" };

	private SurfaceScrollDetector mScrollDetector;

	/**
	 * Guards preload so it runs once, even though doResume runs on every resume.
	 */
	private boolean mPreloaded = false;
	/**
	 * Single callback object registered with Muneris in onCreate; it receives takeover, banner,
	 * store and message events.
	 */
	private MunerisCallbacks mMunerisCallbacks = new MunerisCallbacks();
	/**
	 * Repeating 30-second hints check created in preload; it is registered and unregistered on the
	 * engine as the player moves between scenes and when the activity pauses.
	 */
	public TimerHandler hintsMsgTimerHandler;
	private Toast loadingtag;
	/**
	 * Static state for the loading toast. LOADINGSTATUS is 0 when hidden and counts 1, then 2, as
	 * hideLoadingToast is called, and LOADINGTAGCOUNT picks how many dots setLoadingToastText
	 * shows. Because both are static, they outlive this activity instance.
	 */
	private static int LOADINGSTATUS = 0;
	private static int LOADINGTAGCOUNT = 0;
	/**
	 * adLayout is the bottom-aligned holder for banner views, created by setUpAdView;
	 * mBannerRelativeLayout is the content root that holds the render surface and, later,
	 * adLayout.
	 */
	private RelativeLayout adLayout;
	private RelativeLayout mBannerRelativeLayout;

	private View mBannerView;
	

	/**
	 * Returns to the home scene, which onLoadScene builds eagerly, so no lazy load is needed here.
	 * This and changeScene6 are the only scene changes that restart the hints timer, since the
	 * timer only acts on home and street.
	 */
	public void changeScene() {
		loadAndPlayMusic("Gameplay");
		Globals.SoundManager.getSound("SwitchView").play();
		mHomeScene.resetScene();
		mEngine.setScene(mHomeScene.getScene());
		
		// startHintsTimer tests the engine's current scene, so it must run after setScene or it
		// would see the previous scene.
		startHintsTimer();
	}

	/**
	 * Switches to the job scene. Like most changeSceneN methods, it loads resources and builds the
	 * scene once, guarded by mLoaded, then calls resetScene on every visit before making it
	 * current. The hints timer is stopped, and the job hint is recorded in the action history so
	 * getHints no longer offers it.
	 */
	public void changeScene2() {
		loadAndPlayMusic("Jobs");
		Globals.SoundManager.getSound("SwitchView").play();
		if (!mJobScene.mLoaded) {
			mJobScene.loadSceneResource();
			mJobScene.loadScene();
			mJobScene.setLoaded(true);
		}
		mJobScene.resetScene();
		mEngine.setScene(mJobScene.getScene());
		endHintsTimer();
		updateActionHistory(GameConfiguration.HINTS_JOB);
	}
	
	/**
	 * Lucky draw keeps whatever music is already playing; the other scene changes in this class
	 * each pick a track.
	 */
	public void changeScene3() {
		Globals.SoundManager.getSound("SwitchView").play();
		if (!mLuckyDrawScene.mLoaded) {
			mLuckyDrawScene.loadSceneResource();
			mLuckyDrawScene.loadScene();
			mLuckyDrawScene.setLoaded(true);
		}
		mLuckyDrawScene.resetScene();
		mEngine.setScene(mLuckyDrawScene.getScene());
		endHintsTimer();
		updateActionHistory(GameConfiguration.HINTS_LUCKYDRAW);
	}

	/**
	 * Entering the photo scene clears both capture flags, so the back button works there until a
	 * capture flow sets one again.
	 */
	public void changeScene4() {
		Globals.SoundManager.getSound("SwitchView").play();		
		captureRoll=false;
		captureFB=false;
		if (!mPhotoScene.mLoaded) {
			mPhotoScene.loadSceneResource();
			mPhotoScene.loadScene();
			mPhotoScene.setLoaded(true);
		}
		mPhotoScene.resetScene();
		mEngine.setScene(mPhotoScene.getScene());
		endHintsTimer();
		updateActionHistory(GameConfiguration.HINTS_CAM);
	}

	/**
	 * Beauty shop, shown through the same lazy-load pattern; Globals.MakeupScene refers to this
	 * same object, which onBackPressed checks.
	 */
	public void changeScene5() {
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		if (!mBeautyScene.mLoaded) {
			mBeautyScene.loadSceneResource();
			mBeautyScene.loadScene();
			mBeautyScene.setLoaded(true);
		}
		mBeautyScene.resetScene();
		mEngine.setScene(mBeautyScene.getScene());
		endHintsTimer();
		updateActionHistory(GameConfiguration.HINTS_BEAUTYSTORE);
	}

	/**
	 * Street scene, the other place where hints run, so this restarts the hints timer instead of
	 * ending it.
	 */
	public void changeScene6() {
		loadAndPlayMusic("Gameplay");
		Globals.SoundManager.getSound("SwitchView").play();
		if (!mStreetScene.mLoaded) {
			mStreetScene.loadSceneResource();
			mStreetScene.loadScene();
			mStreetScene.setLoaded(true);
		}
		mStreetScene.resetScene();
		mEngine.setScene(mStreetScene.getScene());
		startHintsTimer();
	}

	/**
	 * The Tuzki shop and cafe changes stop hints but record no action, so they never remove a hint
	 * from the pool.
	 */
	public void changeScene7() {
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		if (!mTuzkiScene.mLoaded) {
			mTuzkiScene.loadSceneResource();
			mTuzkiScene.loadScene();
			mTuzkiScene.setLoaded(true);
		}

		mTuzkiScene.resetScene();
		mEngine.setScene(mTuzkiScene.getScene());
		endHintsTimer();
	}

	public void changeScene8() {
		loadAndPlayMusic("Gameplay");
		Globals.SoundManager.getSound("SwitchView").play();
		if (!mCafeScene.mLoaded) {
			mCafeScene.loadSceneResource();
			mCafeScene.loadScene();
			mCafeScene.setLoaded(true);
		}

		mCafeScene.resetScene();
		mEngine.setScene(mCafeScene.getScene());
		endHintsTimer();
	}

	/**
	 * The spa scene is built in onLoadScene, because adjustTimer there may register its mask timer
	 * handlers, so no lazy load is done here.
	 */
	public void changeScene9() {
		loadAndPlayMusic("Gameplay");
		Globals.SoundManager.getSound("SwitchView").play();
		mSpaScene.resetScene();
		mEngine.setScene(mSpaScene.getScene());
		endHintsTimer();
		updateActionHistory(GameConfiguration.HINTS_SPA);
	}

	public void changeScene10() {
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		if (!mJewelScene.mLoaded) {
			mJewelScene.loadSceneResource();
			mJewelScene.loadScene();
			mJewelScene.setLoaded(true);
		}
		mJewelScene.resetScene();
		mEngine.setScene(mJewelScene.getScene());
		endHintsTimer();
		updateActionHistory(GameConfiguration.HINTS_JEWELSTORE);
	}

	public void changeScene11() {
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		if (!mSalonScene.mLoaded) {
			mSalonScene.loadSceneResource();
			mSalonScene.loadScene();
			mSalonScene.setLoaded(true);
		}
		mSalonScene.resetScene();
		mEngine.setScene(mSalonScene.getScene());
		endHintsTimer();
		updateActionHistory(GameConfiguration.HINTS_SALON);
	}

	/**
	 * Globals.DressInnerTouched is reset on every entry to the fashion shop, before the scene is
	 * loaded or reset.
	 */
	public void changeScene12() {
		loadAndPlayMusic("Shopping");
		Globals.SoundManager.getSound("SwitchView").play();
		Globals.DressInnerTouched = false;
		if (!mFashionScene.mLoaded) {
			mFashionScene.loadSceneResource();
			mFashionScene.loadScene();
			mFashionScene.setLoaded(true);
		}
		mFashionScene.resetScene();
		mEngine.setScene(mFashionScene.getScene());
		endHintsTimer();
		updateActionHistory(GameConfiguration.HINTS_FASHIONSTORE);
	}

	/**
	 * Returns whatever scene the engine shows now; the pop-up openers attach their child scene to
	 * it.
	 */
	public Scene getCurrentScene() {
		return mEngine.getScene();
	}

	/**
	 * Toasts must be created on the UI thread, while callers may be on the engine's update thread,
	 * where onLoadEngine routes touch events.
	 */
	public void showNoNetworkToast() {

		this.runOnUiThread(new Runnable() {

			public void run() {
				Toast.makeText(TopModelActivity.this,
						Globals.TopModelActivity.getResources().getString(R.string.nonetwork),
						Toast.LENGTH_SHORT).show();
			}

		});

	}

	/**
	 * Globals.HasInternetConnection is sampled once in onSetContentView, so this check reflects
	 * the network state at startup.
	 */
	public void openMoreApps() {
		if (Globals.HasInternetConnection) {
			AppEvents.report("moreapps", null, this);
		} else {
			this.showNoNetworkToast();
		}
	}

	/**
	 * Shows the rater pop-up over the current scene. In AndEngine's setChildScene, these flags
	 * keep the parent drawn but stop its updates and touches while the pop-up is attached.
	 */
	public void openAppRaterPopUp() {

		Globals.AppRaterPopUp.setScene(getCurrentScene());
		getCurrentScene().setChildScene(Globals.AppRaterPopUp, false, true,
				true);

	}

	public void openSupportEmailView() {

		if (Globals.HasInternetConnection) {
			AppEvents.report("customersupport", this);
			Debug.d("APO: AppEvents.report customersupport");
		} else
			showNoNetworkToast();
	}

	/**
	 * Credits the points as gold with zero experience, then refreshes the HUD and the buy-points
	 * menu; the toast is skipped when the amount is 0. Before onLoadComplete nothing happens,
	 * because the HUD and menu are only created during loading.
	 */
	public void getPointsfromTapjoy(final int pPoint) {
		if (loaded) {

			Globals.changeGoldAndExp(pPoint, 0);
			Globals.Hub.updateHub();
			Globals.BuyPointMenu.updateCurrentPoints();

			this.runOnUiThread(new Runnable() {

				public void run() {
					if (pPoint != 0)
						Toast.makeText(TopModelActivity.this,
								"You have got " + pPoint + " points from Tapjoy",
								Toast.LENGTH_SHORT).show();
				}

			});
		}
	}
	
	/**
	 * Works like getPointsfromTapjoy, but also plays the HUD's gold change animation. The toast
	 * puts the amount between two string resources with spaces, e.g. 250 becomes earnedpoints_1, a
	 * space, 250, a space, earnedpoints_2.
	 */
	public void getPointsfromMessage(final int pPoint) {
		if (loaded) {

			Globals.changeGoldAndExp(pPoint, 0);
			
			Globals.Hub.showGoldChangeAnimation(pPoint);
			
			Globals.Hub.updateHub();
			Globals.BuyPointMenu.updateCurrentPoints();

			this.runOnUiThread(new Runnable() {

				public void run() {
					if (pPoint != 0)
						Toast.makeText(TopModelActivity.this,
								Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_1) + " "+ pPoint + " " + Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_2),
								Toast.LENGTH_SHORT).show();
				}

			});
		}
	}	

	/**
	 * Creates the HUD; onLoadScene calls this before Globals.loadData.
	 */
	public void loadHUD() {
		Globals.Hub = new Hub(this);
	}

	public void loadMenus() {
		
	}

	/**
	 * Builds the first scene: a filled rectangle covering the whole camera and a splash sprite
	 * from the title spritesheet, whose asset name comes from a string resource. It makes the
	 * splash current at once, and that is the scene getCurrentScene returns later in onLoadScene.
	 */
	private void loadSplash() {
		mSplashScene = new Scene();

		try {
			
			String title_sheet 		= getResources().getString(R.string.title_sheet);
			final TexturePackLoader mss = new TexturePackLoader(this,"spritesheets/");
			final TexturePack titleTexturePack = mss.loadFromAsset(this, title_sheet);
			final ITexture SpritesheetTexture = titleTexturePack.getTexture();
			Globals.titleLib = titleTexturePack.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(SpritesheetTexture);
			
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}

		mSplashScene.clearTouchAreas();
		// The rectangle spans 0..320 by 0..480, the full camera, and is also registered as the
		// scene's touch area.
		Rectangle rect = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		rect.setColor(.78039217f, .61960787f, .92156863f);
		mSplashScene.attachChild(rect);
		
		TexturePackSprite bg = new TexturePackSprite(80, 220, Globals.titleLib.get(title.SPLASH2_ID));
		mSplashScene.attachChild(bg);
		mSplashScene.registerTouchArea(rect);
		mSplashScene.setTouchAreaBindingEnabled(true);
		mEngine.setScene(mSplashScene);
	}

	/**
	 * Passes results to the Facebook helper and to Muneris before the base class, so each can pick
	 * up the responses to requests it started.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		FacebookIntegration.onFacebookActivityResult(requestCode, resultCode, data);
		Muneris.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back handling depends on the scene. The makeup scene runs its own leave check, and home and
	 * start ask whether to exit. The photo scene stays put while a capture flow is active, and any
	 * other scene returns home.
	 */
	@Override
	public void onBackPressed() {
		if (mEngine.getScene() == Globals.MakeupScene.getScene()) {
			Globals.MakeupScene.checkItemsOnLeavingScene();
		} else if (mEngine.getScene() == mHomeScene.getScene() ||mEngine.getScene() == mStartScene.getScene() ) {
			showExit();
		}  else if (mEngine.getScene()!=mPhotoScene.getScene()||(!captureFB && !captureRoll)) changeScene();
	}

	/**
	 * Only the quit item is added; choosing it reaches showExit through onMenuItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		pMenu.add(Menu.NONE, MENU_QUIT, Menu.NONE, "Quit Game");
		return super.onCreateOptionsMenu(pMenu);
	}

	/**
	 * Runs once loading finishes. It is one of the two hideLoadingToast calls needed to cancel the
	 * toast; preload makes the other.
	 */
	@Override
	public void onLoadComplete() {
		loaded = true;
		hideLoadingToast();
	}

	/**
	 * Configures a full-screen portrait engine at 320x480, letterboxed by aspect ratio. Music and
	 * sound are on, the screen stays on and vertex buffer object extensions are off. Touch events
	 * are delivered on the update thread, so touch handlers can change scenes without crossing
	 * threads.
	 */
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera);
		engineOptions.setNeedsMusic(true);
		engineOptions.setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		loadSplash();
	}

	@Override
	public Scene onLoadScene() {
		FacebookIntegration.setupFacebookAndAsyncRunner();
		// Must run before the girl sprite and hint arrow below, which take regions from
		// Globals.commonUI, the library this call fills.
		preloadResource();

		// Each font gets its own 512x512 RGBA atlas. The atlas goes to the texture manager and the
		// font to the font manager before any text drawn with them can render. Sizes are 14 bold
		// for default, 16 for jobs, 60 bold for timers and 11 for small text.
		final BitmapTextureAtlas defaultFontTexture = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Globals.DefaultFont = new Font(defaultFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 14, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(defaultFontTexture);
		mEngine.getFontManager().loadFont(Globals.DefaultFont);
		
		final BitmapTextureAtlas jobFontTexture = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Globals.JobFont = new Font(jobFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 16, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(jobFontTexture);
		mEngine.getFontManager().loadFont(Globals.JobFont);		
		
		final BitmapTextureAtlas timerFontTexture = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Globals.TimerFont = new Font(timerFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 60, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(timerFontTexture);
		mEngine.getFontManager().loadFont(Globals.TimerFont);
		
		final BitmapTextureAtlas smallFontTexture = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Globals.SmallFont = new Font(smallFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 11, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(smallFontTexture);
		mEngine.getFontManager().loadFont(Globals.SmallFont);			


		// Shared girl sprite, placed behind its siblings with z-index -1.
		Globals.Girl = new AnimGirl(0, 0, Globals.commonUI.get(CommonUI.BLANKLARGE_ID), mEngine,this, Globals.commonUI.get(CommonUI.BLANKLARGE_ID));
		Globals.Girl.loadDefault();
		Globals.Girl.setZIndex(-1);

		// Home and spa are built fully here; the other scenes are only constructed and load their
		// resources on first entry through their changeSceneN method.
		this.mHomeScene = new HomeScene(this, this.mEngine, this.mCamera);
		this.mHomeScene.loadSceneResource();
		this.mHomeScene.loadScene();
		
		this.mJobScene = new JobScene(this, this.mEngine, this.mCamera);
		Globals.JobScene = mJobScene;
		
		this.mLuckyDrawScene = new LuckyDrawScene(this, this.mEngine,this.mCamera);
		
		this.mPhotoScene = new PhotoScene(this, this.mEngine, this.mCamera);
		

		this.mStreetScene = new StreetScene(this, this.mEngine, this.mCamera);
		Globals.StreetScene = mStreetScene;
		
		this.mCafeScene = new CafeScene(this, this.mEngine, this.mCamera);
		
		// The spa must be fully built before adjustTimer below, which may register its mask timer
		// handlers.
		this.mSpaScene = new SpaScene(this, this.mEngine, this.mCamera);
		this.mSpaScene.loadSceneResource();
		this.mSpaScene.loadScene();

		this.mBeautyScene = new BeautyShopScene(this, this.mEngine,	this.mCamera, GameConfiguration.BEAUTYITEMS);
		Globals.MakeupScene = mBeautyScene;

		this.mJewelScene = new JewelShopScene(this, this.mEngine,this.mCamera, GameConfiguration.JEWELITEMS);

		this.mSalonScene = new SalonShopScene(this, this.mEngine,this.mCamera, GameConfiguration.SALONITEMS);

		this.mFashionScene = new FashionShopScene(this, this.mEngine,this.mCamera, GameConfiguration.FASHIONITEMS);

		this.mTuzkiScene = new TuzkiShopScene(this, this.mEngine,this.mCamera, GameConfiguration.TUZKIITEMS);

		// The HUD exists before saved data is loaded; adjustTimer then uses the loaded timer state
		// and the elapsed time to restore the spa timers.
		loadHUD();
		Globals.loadData(this,true);
		adjustTimer();
		// deepCopy gives the arrow its own copy of the texture region instead of sharing the one
		// held in commonUI.
		Globals.HintArrow = new TexturePackSprite(0, 0, Globals.commonUI.get(CommonUI.HINT_ARROW_ID).deepCopy());
		Globals.HintArrow.setScale(0.7f);
		Globals.HintArrow.setVisible(false);
		
		// The tutorial and quest pop-ups receive the engine's current scene at this point, the
		// splash scene that loadSplash set.
		loadTutorial();
		
		loadQuest();
		return this.mSplashScene;

	}

	@Override
	public boolean onMenuItemSelected(final int pFeatureId, final MenuItem pItem) {
		switch (pItem.getItemId()) {
		case MENU_TRACE:
			if (this.mEngine.isMethodTracing()) {
				this.mEngine.stopMethodTracing();
			} else {
				this.mEngine.startMethodTracing("AndEngine_"
						+ System.currentTimeMillis() + ".trace");
			}
			return true;
		case MENU_SAVE:
			Globals.saveData(this);
			return true;
		case MENU_UPDATE:
			Globals.loadData(this,true);
			adjustTimer();
			return true;
		case MENU_QUIT:
			showExit();
			return true;
		default:
			return true;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu pMenu) {
		return super.onPrepareOptionsMenu(pMenu);
	}

	@Override
	public boolean onSearchRequested() {
		return true;
	}

	@Override
	protected void onSetContentView() {
		Globals.HasInternetConnection = isNetworkAvailable();
		
		
		mBannerRelativeLayout = 	new RelativeLayout(this);
		final FrameLayout.LayoutParams framelayout_params = new FrameLayout.LayoutParams(
		  FrameLayout.LayoutParams.MATCH_PARENT,
		  FrameLayout.LayoutParams.MATCH_PARENT);
		
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Passing false asks for a GL configuration without a depth buffer.
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mBannerRelativeLayout.addView(this.mRenderSurfaceView,surfaceViewLayoutParams);

		setContentView(mBannerRelativeLayout);		

	}

	/**
	 * Adds an empty holder, full width and sized to its content, aligned to the bottom of the root
	 * layout; onBannerAdLoad fills it with the banner. It changes the view tree, so it must run on
	 * the UI thread.
	 */
	private void setUpAdView(){
		 adLayout = new RelativeLayout(this);
		 adLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		 RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
          adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
          adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
          adViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
          mBannerRelativeLayout.addView(adLayout,adViewLayoutParams);
 
	}
	/**
	 * One-time setup run from doResume. The start scene replaces the splash, then the pop-ups,
	 * music, sound and ad holder are created, and the hints timer is built but not registered. It
	 * ends with hideLoadingToast, the first of the two calls that hide the loading toast.
	 */
	private void preload() {

		mPreloaded = true;
		Debug.d("APO: preload");
		// preloading after first view is shown
		this.mStartScene = new StartScene(this, this.mEngine, this.mCamera);
		this.mStartScene.loadSceneResource();
		this.mStartScene.loadScene();
		this.mEngine.setScene(mStartScene.getScene());

		// The splash is detached only after the start scene has become current.
		mSplashScene.detachSelf();
		Globals.LevelUpPopUp = new LevelUpPopUp(mCamera,mStartScene.getScene());
		Globals.AppRaterPopUp = new AppRaterPopUp(mCamera,mStartScene.getScene(), this);
		Globals.MunerisMsgPopUp = new MunerisMsgPopUp(mCamera,mStartScene.getScene());
		Globals.BuyPointMenu = new BuyPointsMenu(mCamera, this);
		Globals.HintsMsgbox = new HintsMsgbox();	
		Globals.MunerisEmailConfirmPopUp = new MunerisEmailConfirmPopUp(mCamera,mStartScene.getScene(),this);

		Globals.checkDate();

		// The music manager must exist before loadAndPlayMusic, and the sound manager before any
		// changeSceneN call, which plays the SwitchView sound.
		this.setUpMusicManager();
		this.loadAndPlayMusic("Gameplay");
		this.setUpSoundManager();
		
		// Creates the ad holder and reports the adZone event; the banner itself arrives later
		// through MunerisCallbacks.onBannerAdLoad.
		showAD();

		// Fires every 30 seconds while registered. It returns early unless the player is on home
		// or street with no hints box attached, no conflicting tutorial step on the street, no
		// visible attached hint arrow and no visible child pop-up. Otherwise it shows a hint from
		// getHints, if there is one.
		hintsMsgTimerHandler = new TimerHandler(30f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				Debug.d("APO: hintsMsgTimerHandler onTimePassed");
				
				// validate current location
				if (!(getInHome() || getInStreet())) return;
				// check if hintsmsgbox is visible   
				if(Globals.HintsMsgbox.hasParent()) return;
									
				//check tutorial status, if new players in street scene, not hintsmsgbox pop out
				if (getInStreet() && 
						((Globals.TutorialSteps.get("ModelAgency1.2") == 1 && Globals.TutorialSteps.get("FirstShopEntered2.1") == 0) || 
								(Globals.shopHasBeenVisited && Globals.TutorialSteps.get("StreetScene5.1") == 0) || 
								(Globals.spaVisited && Globals.TutorialSteps.get("ModelAgency5.2") == 0))) return;
				
				if (Globals.HintArrow.isVisible() && Globals.HintArrow.hasParent()) return;
				
				// A child scene blocks hints only while visible, so a hidden pop-up left attached
				// does not stop them.
				if (Globals.TopModelActivity.getCurrentScene().hasChildScene())
				{
					if (Globals.TopModelActivity.getCurrentScene().getChildScene().isVisible())
					{
						return;
					}
				}

				//populate possible hintsid
				int hintsId = getHints();

				// check if there is hintsid to show
				Debug.d("APO: hintsMsgTimerHandler showHintsMsg hintsId=" + hintsId);
				// getHints returns -1 when its pool is empty. showHintsMsg also unregisters this
				// timer, so hints stop until startHintsTimer runs again.
				if (hintsId >= 0) {
					showHintsMsg(hintsId);
				}
			}
		});
		hideLoadingToast();

	}

	private void loadTutorial() {
		Globals.Tutorial = new Tutorial(this.mCamera,this.getCurrentScene(), this);
	}
	
	private void loadQuest(){
		Globals.Quest = new QuestPopUp(this.mCamera,this.getCurrentScene());
	}

	/**
	 * Loads each sheet in mSpritesheetsList into the texture manager and hands its region library
	 * to the Globals field for that name. The name checks compare references; they match because
	 * the array holds the same string literals, and Java interns literals. A parse error is logged
	 * and ends the loop, so the sheets after it stay unloaded.
	 */
	public void preloadResource() {
		try {
			for (int i = 0; i < mSpritesheetsList.length; ++i) {
				TexturePackLoader mss = new TexturePackLoader(this,
						"spritesheets/");
				TexturePack mSpritesheetTexturePack = mss.loadFromAsset(this,
						mSpritesheetsList[i] + ".xml");
				ITexture mSpritesheetTexture = mSpritesheetTexturePack
						.getTexture();
				TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary = mSpritesheetTexturePack
						.getTexturePackTextureRegionLibrary();
				mEngine.getTextureManager().loadTexture(mSpritesheetTexture);

				if (mSpritesheetsList[i] == "topBar")
					Globals.topBar = mSpritesheetTexturePackTextureRegionLibrary;

				if (mSpritesheetsList[i] == "CommonUI")
					Globals.commonUI = mSpritesheetTexturePackTextureRegionLibrary;

				if (mSpritesheetsList[i] == "Headdress")
					Globals.Headdress = mSpritesheetTexturePackTextureRegionLibrary;

				if (mSpritesheetsList[i] == "Hat")
					Globals.Hat = mSpritesheetTexturePackTextureRegionLibrary;

				if (mSpritesheetsList[i] == "DailyBonus")
					Globals.DailyBonus = mSpritesheetTexturePackTextureRegionLibrary;

				if (mSpritesheetsList[i] == "luckydraw")
					Globals.LuckyDraw = mSpritesheetTexturePackTextureRegionLibrary;
				
				if (mSpritesheetsList[i] == "InAppPurchase")
					Globals.inApp = mSpritesheetTexturePackTextureRegionLibrary;
				
				if (mSpritesheetsList[i] == "Quest")
					Globals.QuestLib = mSpritesheetTexturePackTextureRegionLibrary;
				
				if (mSpritesheetsList[i] == "munerisBtns")
					Globals.munerisBtnsLib = mSpritesheetTexturePackTextureRegionLibrary;
				
			}
		} catch (final TexturePackParseException e) {
			Debug.e(e);

		}
	}

	/**
	 * Stops the engine while a non-cancelable dialog asks whether to exit. Yes saves data,
	 * unregisters the spa and hints timers and finishes the activity; No closes the dialog and
	 * starts the engine again.
	 */
	private void showExit() {
		this.mEngine.stop();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?")
				.setCancelable(false).setTitle("EXIT")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,	int id) {
						Globals.saveData(TopModelActivity.this);
						mEngine.unregisterUpdateHandler(mSpaScene.maskTimerHandler);
						mEngine.unregisterUpdateHandler(mSpaScene.maskExpiryTimerHandler);
						mEngine.unregisterUpdateHandler(hintsMsgTimerHandler);
						TopModelActivity.this.finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						mEngine.start();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Starts a thread that only posts work to the UI thread, where the ad holder is added and the
	 * adZone event is reported.
	 */
	public void showAD(){
		new Thread(new Runnable() {
			public void run() {
				runOnUiThread(new Runnable(){
					public void run(){

						setUpAdView();
						 AppEvents.report("adZone", TopModelActivity.this);
					}
				});
			}}).start();

	}


	/**
	 * Removes the ad holder 15 seconds after the call; a background thread does the waiting so the
	 * UI thread is not blocked, and the removal itself is posted back to the UI thread. It is
	 * scheduled after a banner loads and after a banner fails.
	 */
	private void hideAD(){
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(15000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				runOnUiThread(new Runnable(){
					public void run(){

						if (adLayout!=null) mBannerRelativeLayout.removeView(adLayout);
					}
				});

			}}).start();

	}
	/**
	 * Looks only at the active network: no active network yields null and returns false, and a
	 * network that is present but not connected also returns false.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	protected void onDestroy() {
		Log.d("Destroy", "destroy");
		Globals.FeaturedAdShownThisSession = false;
		Muneris.onDestroy(this);		
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		Log.d("Stop", "Stop");
		Muneris.onStop(this);	
		super.onStop();
	}

	@Override
	protected void onRestart() {
		Log.d("Lifecycle", "Restart");
		super.onRestart();
		Muneris.onRestart(this);
		Debug.d("APO: onRestart");
		Log.d("Lifecycle", "Restart Done");
	}

	/**
	 * Muneris is told of start after super.onStart, while onStop tells it before super.onStop, so
	 * its calls sit inside the activity's started span.
	 */
	@Override
	protected void onStart() {
		Log.d("Lifecycle", "start");
		super.onStart();
		Muneris.onStart(this);
		Log.d("Lifecycle", "start done");
	}

	/**
	 * Shows the loading toast before anything loads, starts Muneris with the saved state, and
	 * registers the callback object. It then publishes this activity as Globals.TopModelActivity,
	 * which methods here and elsewhere reach through. Clearing the window background means the
	 * window paints nothing under the GL surface.
	 */
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		Log.d("Lifecycle", "create");
		super.onCreate(pSavedInstanceState);
		this.showLoadingToast();
		
		Log.d("Lifecycle", "muneris create");
		Muneris.onCreate(this, pSavedInstanceState);
		Log.d("Lifecycle", "muneris create done");
		Muneris.setCallback(mMunerisCallbacks);
		Globals.TopModelActivity = this;
		getWindow().setBackgroundDrawable(null);
		Log.d("Lifecycle", "create done");
		
	}

	@Override
	protected void onPause() {
		Log.d("pause", "pause");
		if (loaded) {
			Globals.saveData(this);
			mEngine.unregisterUpdateHandler(mSpaScene.maskTimerHandler);
			mEngine.unregisterUpdateHandler(mSpaScene.maskExpiryTimerHandler);
			mEngine.unregisterUpdateHandler(hintsMsgTimerHandler);
			try {
				Globals.BackgroundMusic.pause();
			} catch (Exception e) {
				Debug.e(e);
			}
		}
		Muneris.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		Debug.d("APO: onResume");
		Log.d("Lifecycle", "Resume");
		Log.d("Preloaded", "preloaded " + Boolean.toString(mPreloaded));
		Log.d("Loaded", "loaded " + Boolean.toString(loaded));
		super.onResume();
		Muneris.onResume(this);
		if (loaded) {
			adjustTimer();
			if (this.mEngine.getScene() == mSpaScene.getScene()) {
				mSpaScene.resetScene();
				mEngine.setScene(mSpaScene.getScene());
			}
		}
		Log.d("Lifecycle", "Resume Done");

	}

	@Override
	protected void doResume() {
		Debug.d("APO: doResume");
		Log.d("Lifecycle", "doResume");
		this.showLoadingToast();
		super.doResume();

		if (!mPreloaded) {
			Log.d("Preload", "Not preloaded so preload");
			preload();
		} 
			Globals.BackgroundMusic.play();

		
		Log.d("Lifecycle", "doResume done");
	}

	/**
	 * One listener for all Muneris event types. Most handlers only log; takeovers are shown,
	 * banners are attached, purchase outcomes clear IAPInProgress, and messages can credit points
	 * or open a pop-up.
	 */
	class MunerisCallbacks implements TakeoverCallback, BannerAdCallback,ProductPurchaseStatusCallback, TextMessageCallback,UntypedMessageCallback,ProductMessageCallback, VirtualStoreCallback {
		
		public void onTakeoverRequestStart(TakeoverEvent takeoverEvent) {
			Log.v("BannerAdDebug", "onTakeoverRequestStart");
		};
		
		/**
		 * Shows the takeover in the library's built-in view as soon as it loads.
		 */
		public void onTakeoverLoad(final TakeoverEvent takeoverEvent, final TakeoverResponse takeoverResponse) {
			takeoverResponse.showBuiltInView();
			Log.v("BannerAdDebug", "onTakeoverLoad");
		};
		
		public void onTakeoverDismiss(TakeoverEvent takeoverEvent) {
			Log.v("BannerAdDebug", "onTakeoverDismiss");
		};
		
		public void onTakeoverFail(TakeoverEvent takeoverEvent,
		        MunerisException error) {
		    Log.v("BannerAdDebug", "onTakeoverFail");
		};
		
		public void onTakeoverRequestEnd(TakeoverEvent takeoverEvent) {
		    Log.v("BannerAdDebug", "onTakeoverRequestEnd");
		};


		public void onBannerAdInit(BannerAdEvent bannerAdEvent) {
			Log.v("BannerAdDebug", "onBannerAdInitView");
			// Requests a 320x50 banner, the same width as the camera.
			bannerAdEvent.setBannerSize(BannerSize.Size320x50);
		}

		/**
		 * Attaches the banner only when a view exists and has no parent, since Android throws when
		 * a view with a parent is added again. The swap runs on the UI thread, empties adLayout
		 * first so only one banner shows, and schedules hideAD to remove the holder.
		 */
		public void onBannerAdLoad(BannerAdEvent bannerAdEvent,	final BannerAdResponse bannerAdResponse) {
			Log.v("BannerAdDebug", "onBannerAdLoad");
			if (bannerAdResponse.getBannerAdView() != null
					&& bannerAdResponse.getBannerAdView().getParent() == null) {
				// attach the banner on the UI thread, then remove it again after a delay
				 TopModelActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						adLayout.removeAllViews();
						adLayout.addView(bannerAdResponse.getBannerAdView());
						hideAD();
					}
				});
			}
		}
		
		public void onBannerAdDismiss(BannerAdEvent bannerAdEvent) {
			Log.v("BannerAdDebug", "onBannerAdDismiss");
		}
		
		@Override
		public void onBannerAdFail(BannerAdEvent bannerAdEvent, MunerisException error) {
			Log.v("BannerAdDebug", "onBannerAdFail: " + error.toString());
			// A failed banner also schedules removal of the empty holder.
			hideAD();
		}
		
		/**
		 * Clears the in-progress flag, then builds a log line from the package and each of its
		 * bundles. Point packs are matched by product id, e.g. two bundles of 525Points add 1050
		 * to gainpoints; unknown ids add 0.
		 */
		public void onProductPurchaseComplete(ProductPackage productPackage) {
			Globals.IAPInProgress = false;
			Log.d("BillingDebug", "onProductPurchaseComplete start");
			int gainpoints = 0;
			
			String message = 	String.format("[onProductPurchaseComplete] sku:%s, description:%s, name:%s, cargo:%s, price:%s",
								productPackage.getPackageId(),
								productPackage.getDescription(),
								productPackage.getName(),
								productPackage.getCargo(),
								productPackage.getPrice());
			
			if (productPackage.getProductPackageBundles() != null) {
				for (ProductPackageBundle bundle : productPackage.getProductPackageBundles()) {
					message += String.format(", [productId:%s, quatity:%s]", 
					bundle.getProduct().getProductId(),
					bundle.getQuantity());
					String itemId = bundle.getProduct().getProductId();
					int points = 0;
					if (itemId.equals("250Points")) points = 250;
					if (itemId.equals("525Points")) points = 525;
					if (itemId.equals("1150Points")) points = 1150;
					if (itemId.equals("3200Points")) points = 3200;
					if (itemId.equals("7000Points")) points = 7000;
					gainpoints += bundle.getQuantity() * points;
				}
			}
			
			if (productPackage.getAppStoreInfo() != null) {
				message += String.format(", local price:%s",productPackage.getAppStoreInfo().getPriceWithCurrency());
			}
			
			Log.v("BillingDebug", message);
		}
		
		/**
		 * Clears the in-progress flag, logs the package together with the exception, and shows a
		 * Purchase Failed toast through showToastMessage, which posts to the UI thread.
		 */
		public void onProductPurchaseFail(ProductPackage productPackage, VirtualStoreException exception) {
			Globals.IAPInProgress = false;
			Log.d("BillingDebug", "onProductPurchaseFail start");
			String message = String.format(
							"[onProductPurchaseFail] sku:%s, description:%s, name:%s, cargo:%s, price:%s",
							productPackage.getPackageId(),
							productPackage.getDescription(),
							productPackage.getName(),
							productPackage.getCargo(),
							productPackage.getPrice());
			if (productPackage.getProductPackageBundles() != null) {
				for (ProductPackageBundle bundle : productPackage.getProductPackageBundles()) {
					message += String.format(", [productId:%s, quatity:%s]",
							bundle.getProduct().getProductId(),
							bundle.getQuantity());
				}
			}

			if (productPackage.getAppStoreInfo() != null) {
				message += String.format(", local price:%s",
						productPackage.getAppStoreInfo().getPriceWithCurrency());
			}
			message += String.format(", exceptions:%s", exception);
			TopModelActivity.this.showToastMessage("Purchase Failed");
			Log.v("BillingDebug", message);

		}
		
		/**
		 * Clears the in-progress flag, logs the package and shows a Purchase Canceled toast.
		 */
		public void onProductPurchaseCancel(ProductPackage productPackage) {
			Globals.IAPInProgress = false;
			Log.d("BillingDebug", "onProductPurchaseCancel start");
			String message = String.format(
							"[onProductPurchaseCancel] sku:%s, description:%s, name:%s, cargo:%s, price:%s",
							productPackage.getPackageId(),
							productPackage.getDescription(),
							productPackage.getName(),
							productPackage.getCargo(),
							productPackage.getPrice());

			if (productPackage.getProductPackageBundles() != null) {
				for (ProductPackageBundle bundle : productPackage.getProductPackageBundles()) {
					message += String.format(", [productId:%s, quatity:%s]",
							bundle.getProduct().getProductId(),
							bundle.getQuantity());
				}
			}

			if (productPackage.getAppStoreInfo() != null) {
				message += String.format(", local price:%s",
						productPackage.getAppStoreInfo().getPriceWithCurrency());
			}

			TopModelActivity.this.showToastMessage("Purchase Canceled");

			Log.v("BillingDebug", message);

		}

		/**
		 * Logs each restored package with its bundles and local price; nothing is credited here.
		 */
		public void onProductRestoreComplete(List<ProductPackage> productPackages) {
			for (ProductPackage productPackage : productPackages) {
				String message = String.format(
						"[onProductRestoreComplete] sku:%s, description:%s, name:%s, cargo:%s, price:%s",
						productPackage.getPackageId(),
						productPackage.getDescription(),
						productPackage.getName(),
						productPackage.getCargo(),
						productPackage.getPrice());
				if (productPackage.getProductPackageBundles() != null) {
					for (ProductPackageBundle bundle : productPackage.getProductPackageBundles()) {
						message += String.format(", [productId:%s, quatity:%s]",
								bundle.getProduct().getProductId(),
								bundle.getQuantity());
					}
				}

				if (productPackage.getAppStoreInfo() != null) {
					message += String.format(", local price:%s",
							productPackage.getAppStoreInfo().getPriceWithCurrency());
				}
				Log.v("BillingDebug", message);
			}

		}

		public void onProductRestoreFail(VirtualStoreException exception) {
			Log.v("BillingDebug", "onProductRestoreFail: " + exception);

		}

		/**
		 * Shows the message's string form in the Muneris message pop-up over the current scene.
		 */
		public void onTextMessageReceive(final TextMessage textMessage) {
			final String msg = textMessage.toString();
			Debug.d("APO: munerisdebug onMessagesReceived Text: msg ="+ msg);
			TopModelActivity.this.openMunerisMsgPopUp(msg);
		}
		
		public void onUntypedMessageReceive(Message message) {
			Debug.d("APO: munerisdebug onMessagesReceived UnKnown: msg="+ message.toString());
		}
		
		/**
		 * Only consumable products are credited: the message quantity is added as gold through
		 * getPointsfromMessage. For any source other than iap, a pop-up also reports the amount,
		 * built as earnedpoints_1, the number and earnedpoints_2 with no spaces added, e.g.
		 * earnedpoints_1100earnedpoints_2 for 100.
		 */
		public void onProductMessageReceive(ProductMessage productMessage) {
			Log.d("ProductMessage", "onProductMessageReceive start : "+productMessage.toString());

			Product product = productMessage.getProduct();
			Log.d("ProductMessage", "onProductMessageReceive start 2");
			if (product.getType() == ProductType.Consumable) {
				int points = productMessage.getQuantity();
				TopModelActivity.this.getPointsfromMessage(points);
				String source = productMessage.getSource();
				String reason = "";
				Log.d("ProductMessage", "creditsMessage: credit="
						+ points + " " + "package_id: "+ productMessage.getPackageId() + " source=" + source + "\n");
				Debug.d("APO: 1 creditsMessage: credit="
						+ points + " reason="
						+ reason + "\n");
				
				if (!source.equals("iap")) {
					String popupmsg = TopModelActivity.this.getResources().getString(R.string.earnedpoints_1) 
										+ points 
										+ TopModelActivity.this.getResources().getString(R.string.earnedpoints_2);
					if (reason != "") popupmsg = reason + "\n" + popupmsg;
					TopModelActivity.this.openMunerisMsgPopUp(popupmsg);
					Debug.d("APO: 2 creditsMessage: credit="
							+ points + " reason="
							+ reason + "\n");
				}
			}
		}
		
		@Override
		public void onProductPackagesQueryComplete(ArrayList<ProductPackage> productPackages) {
			Log.v("BillingDebug", "onProductPackagesQueryComplete start");
			for (ProductPackage pp : productPackages) {
				String message = String.format(
						"Description: %s, Name: %s, Price: %s, Sku: %s, Cargo: %s, Promotion: %s, Image: %s, Duration: %s",
						pp.getDescription(), pp.getName(), pp.getPrice(),
						pp.getPackageId(), pp.getCargo(), pp.isPromotion(),
						pp.getImage(), pp.getDuration());
				if (pp.getProductPackageBundles() != null) {
					for (ProductPackageBundle bundle : pp.getProductPackageBundles()) {
						message += String.format(", [Product: %s, Quantity: %s]",
								bundle.getProduct().getProductId(),	bundle.getQuantity());
					}
				}
				if (pp.getAppStoreInfo() != null) {
					message += String.format(", Local Price: %s", pp.getAppStoreInfo().getPriceWithCurrency());
				}
				Log.d("BillingDebug", message);
			}
		}

		public void onProductPackagesQueryFail(VirtualStoreException exception) {
			Log.v("BillingDebug", "onProductPackagesQueryFail start");
		}

		/**
		 * Joins all products into one log message, one line per product.
		 */
		public void onProductsQueryComplete(ArrayList<Product> products) {
			Log.v("BillingDebug", "onProductsQueryComplete start");
			String message = "";
			for (Product p : products) {
				message += String
						.format("Description: %s, Name: %s, Id: %s, Cargo: %s, Quantity: %s, Image: %s \n",
								p.getDescription(), p.getName(),
								p.getProductId(), p.getCargo(), p.getType(),
								p.getImage());
			}
			Log.v("BillingDebug", message);
		}
		
		public void onProductsQueryFail(VirtualStoreException exception) {
			Log.v("BillingDebug", "onProductsQueryFail start");
		}
	}

	/**
	 * Runs on the caller's thread, unlike fbPublishStream, which posts to the UI thread.
	 */
	public void fbUploadPhoto() {
		FacebookIntegration.loginFacebookandUploadPhoto(this);
	}

	public void fbPublishStream() {

		this.runOnUiThread(new Runnable() {

			public void run() {
				FacebookIntegration.loginFacebookandPublishStream(TopModelActivity.this);
			}

		});
		
	}
	/**
	 * Shows the email confirm pop-up over the current scene with the same modal flags as
	 * openAppRaterPopUp.
	 */
	public void openMunerisEmailConfirmPopUp()
	{
		Globals.MunerisEmailConfirmPopUp.setScene(getCurrentScene());
		getCurrentScene().setChildScene(Globals.MunerisEmailConfirmPopUp, false, true, true);
	}
	public void openFirstFacebookLoginPopUp() {

	}

	/**
	 * With ok, the pending Facebook action continues on the UI thread; otherwise it is cancelled.
	 */
	public void closeFirstFacebookLoginPopUp(boolean ok) {
		if (ok) {
			this.runOnUiThread(new Runnable() {
				public void run() {
					FacebookIntegration.backFromFirstFacebookLoginPopUp(TopModelActivity.this);
				}
			});
		} else {
			FacebookIntegration.cancelFacebookAction();
		}

	}
	/**
	 * Decides whether a button may be pressed during the tutorial; conditions are checked in
	 * order, and the first match decides. During the first shop step, tutorial scene 1 allows only
	 * the home exit and scene 2 only the five street shops. Next, scene 1 allows only the exit
	 * until ModelAgency5.2 is set. After a shop visit everything is allowed; after the spa, only
	 * the agency on the street; before JobScene6.1, only the jobs button. With no match every
	 * button is allowed.
	 */
	public boolean checkButtonInTutorial(Object btn)
	{
		boolean result = true;
		if (Globals.TutorialSteps.get("ModelAgency1.2") == 1 && Globals.TutorialSteps.get("FirstShopEntered2.1") == 0) 
		{
			if (Globals.CurrentTutorialScene == 1)
			{
				if (btn == Globals.HomeScene.exitSprite) result = true;
				else result = false;
				Debug.d("APO: checkButtonInTutorial 1 " + result);
			}
			else if (Globals.CurrentTutorialScene == 2) 
			{
				if (btn == Globals.StreetScene.tuzkiShop || btn == Globals.StreetScene.fashionShop || btn == Globals.StreetScene.salon || btn == Globals.StreetScene.jewelShop || btn == Globals.StreetScene.beautyShop) result = true;
				else result = false;
				Debug.d("APO: checkButtonInTutorial 2 " + result);
			}
			else 
			{
				result = true;
				Debug.d("APO: checkButtonInTutorial 2 " + result);
			}				
		}
		else if (Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("FirstShopEntered2.1") == 1 && Globals.TutorialSteps.get("ModelAgency5.2") == 0)
		{
			if (btn == Globals.HomeScene.exitSprite) result = true;
			else result = false;
			Debug.d("APO: checkButtonInTutorial 3 " + result);
		}
		else if (Globals.shopHasBeenVisited && Globals.TutorialSteps.get("StreetScene5.1") == 0) 
		{
			result = true;
			Debug.d("APO: checkButtonInTutorial 4 " + result);
		} 
		else if (Globals.spaVisited && Globals.TutorialSteps.get("ModelAgency5.2") == 0) 
		{
			if (getInStreet() && btn != Globals.StreetScene.agency) result = false;
			else result = true;
			Debug.d("APO: checkButtonInTutorial 5 " + result);
		} 
		else if (Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("JobScene6.1") == 0)
		{
			if (btn == Globals.HomeScene.jobsSprite) result = true;
			else result = false;
			Debug.d("APO: checkButtonInTutorial 6 " + result);
		}
		
		return result;
	}
	
	/**
	 * Fills and shows the hints box, then stops the timer, so only one hint appears until the
	 * timer is restarted.
	 */
	private void showHintsMsg(int hintsId) {
		Debug.d("APO: TopModelActivity showHintsMsg SHOW!");
		Globals.HintsMsgbox.initInfo(hintsId);
		Globals.HintsMsgbox.setVisible(true);
		mEngine.unregisterUpdateHandler(hintsMsgTimerHandler);
	}	

	/**
	 * Records an action once, in a ring buffer. A value already present is ignored; otherwise it
	 * is written at ActionNext, which wraps to 0 at the end. With a length of 3 and ActionNext at
	 * 2, a new action goes to slot 2 and ActionNext becomes 0, so the next new action overwrites
	 * the oldest.
	 */
	private void updateActionHistory(int actionId){
		boolean matched = false;
		for (int i = 0; i < Globals.ActionHistory.length; i ++){
			if (Globals.ActionHistory[i] == actionId) matched = true;
		}
		if (!matched){
			Globals.ActionHistory[Globals.ActionNext] = actionId;
			Globals.ActionNext ++;
			if (Globals.ActionNext >= Globals.ActionHistory.length) Globals.ActionNext = 0; 
		}		
	}	
	
	/**
	 * Both compare the engine's current scene with a scene stored in Globals; the hints timer uses
	 * them to limit itself to home and street.
	 */
	public boolean getInHome() {
		return Globals.TopModelActivity.getEngine().getScene() == Globals.HomeScene.getScene();		
	}
	private boolean getInStreet() {
		return Globals.TopModelActivity.getEngine().getScene() == Globals.StreetScene.getScene();		
	}	
	/**
	 * Linear search that stops at the first match.
	 */
	private boolean checkMatchInActionHistory(int result) {
		boolean matched = false;
		for (int i = 0; i < Globals.ActionHistory.length; i ++){
			if (Globals.ActionHistory[i] == result){
				matched = true;
				break;
			}
		}
		return matched;
	}

	private void addIntoHintsPool(ArrayList<Integer> pool, int result) {
		if (!checkMatchInActionHistory(result)) pool.add(result);
	}	
	
	/**
	 * Builds a pool of hints for the current scene and returns one at random, or -1 if the pool is
	 * empty. Home offers the camera hint, the login hint until the first login, lucky draw while
	 * tokens remain, and jobs below the last level. The street offers the spa while its timer is
	 * idle, and the four shops when gold is above 50. Hints whose action is in the history are
	 * left out.
	 */
	private int getHints() {		
		int result;
		ArrayList<Integer> pool = new ArrayList<Integer>();
		if (getInHome()) {
			addIntoHintsPool(pool,GameConfiguration.HINTS_CAM);
			
			if (!Globals.FirstFacebookLoginCompleted) addIntoHintsPool(pool,GameConfiguration.HINTS_FB_LOGIN);
			if (Globals.Tokens > 0) addIntoHintsPool(pool,GameConfiguration.HINTS_LUCKYDRAW);

			if (Globals.Level < GameConfiguration.LEVELEXPS.length) addIntoHintsPool(pool,GameConfiguration.HINTS_JOB);
			
		}
		if (getInStreet()) {
			if (!Globals.TimerRunning) addIntoHintsPool(pool,GameConfiguration.HINTS_SPA);				
			
			if (Globals.Gold > 50) {
				addIntoHintsPool(pool,GameConfiguration.HINTS_FASHIONSTORE);				
				addIntoHintsPool(pool,GameConfiguration.HINTS_SALON);				
				addIntoHintsPool(pool,GameConfiguration.HINTS_JEWELSTORE);				
				addIntoHintsPool(pool,GameConfiguration.HINTS_BEAUTYSTORE);				
			}			
		}
		if (pool.size() <= 0) result = -1;
		else {
			if (pool.size() == 1) result = pool.get(0).intValue();
			else {
			    // A single entry skips the draw; nextInt(n) picks an index from 0 to n-1, each
			    // with equal chance.
			    Random random = new Random();
			    int select = random.nextInt(pool.size());
			    result = pool.get(select).intValue();
			}
		}
		return result;
	}
		
	/**
	 * Registers the timer only on home or street, and unregisters it first so repeated calls do
	 * not add it twice.
	 */
	public void startHintsTimer() {
		if (getInHome() || getInStreet()){
			endHintsTimer();
			Debug.d("APO: TopModelActivity startHintsTimer");
			mEngine.registerUpdateHandler(hintsMsgTimerHandler);
		}
	}
	
	/**
	 * Uses Globals.HintsMsgbox, which preload creates, so every scene change that calls this
	 * depends on preload having run.
	 */
	private void endHintsTimer() { 
		// remove the hints box and stop its display timer
		Globals.HintsMsgbox.detachMe();
		mEngine.unregisterUpdateHandler(hintsMsgTimerHandler);
	}
	
	/**
	 * Sets the message pop-up's text and attaches it to the current scene with the same modal
	 * flags as the other pop-ups.
	 */
	public void openMunerisMsgPopUp(String popupmsg) {
		Globals.MunerisMsgPopUp.setScene(getCurrentScene());
		Globals.MunerisMsgPopUp.updatePopUp(popupmsg);
		getCurrentScene().setChildScene(Globals.MunerisMsgPopUp, false, true, true);

	}
	
	/**
	 * Steps the toast text one dot per call and shows it again. Counts 0, 1 and 2 show no, one and
	 * two dots; a higher count shows three dots and resets to 0, and the increment then leaves it
	 * at 1. After the first pass the text runs one, two, three dots and repeats. Callers run it on
	 * the UI thread.
	 */
	public void setLoadingToastText(){
		if (LOADINGTAGCOUNT == 0) loadingtag.setText("Loading   ");
		else if (LOADINGTAGCOUNT == 1) loadingtag.setText("Loading.  ");
		else if (LOADINGTAGCOUNT == 2) loadingtag.setText("Loading.. ");
		else {loadingtag.setText("Loading...");
			  LOADINGTAGCOUNT = 0;
		}			
		loadingtag.show();
		LOADINGTAGCOUNT ++;
	}  
	
	/**
	 * Creates a fresh long toast on the UI thread and keeps it up for about nine seconds, showing
	 * it again every second while LOADINGSTATUS is above 0. The status is set to 1 at once on the
	 * calling thread, so later hideLoadingToast calls count from there.
	 */
	public void showLoadingToast() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				Debug.d("APO: showLoadingToast");

				loadingtag = Toast.makeText(TopModelActivity.this,"Loading...", Toast.LENGTH_LONG);
				setLoadingToastText();
				new CountDownTimer(9000, 1000) {

					public void onTick(long millisUntilFinished) {
						if (LOADINGSTATUS > 0) setLoadingToastText();					     
					}

					public void onFinish() {
						if (LOADINGSTATUS > 0) setLoadingToastText();
					}
				}.start();
			}
		});
		LOADINGSTATUS = 1;

	}

	/**
	 * Hides on the second call after showLoadingToast: the first moves the status from 1 to 2, and
	 * the second cancels the toast on the UI thread and sets 0, which also stops the ticks from
	 * showing it again. With status 0 the call does nothing.
	 */
	public void hideLoadingToast() {
		if (LOADINGSTATUS > 0) {
			if (LOADINGSTATUS >= 2) {
				this.runOnUiThread(new Runnable() {
					public void run() {
						loadingtag.cancel();
					}
				});
				LOADINGSTATUS = 0;
			} else
				LOADINGSTATUS++;
		}
	}
		
	/**
	 * Registers the short sound effects by name; changeSceneN methods play SwitchView, so this
	 * must run before any scene change.
	 */
	public void setUpSoundManager(){
		Globals.SoundManager = new GameSoundManager(mEngine,this);
		Globals.SoundManager.addSound("SwitchView","switching_view.mp3");
		Globals.SoundManager.addSound("Purchase","Purchase.mp3");
		Globals.SoundManager.addSound("DoJob","DoJob.mp3");
		Globals.SoundManager.addSound("Cash","Cash.mp3");
		Globals.SoundManager.addSound("Click","UIclick.mp3");
		Globals.SoundManager.addSound("PatOnMask","PatOnMask.mp3");
		Globals.SoundManager.addSound("MaskOn","MaskOn.mp3");
		Globals.SoundManager.addSound("LDSpin","LuckyDrawSpinning.mp3");
		Globals.SoundManager.addSound("Finish","Finish.mp3");
		Globals.SoundManager.addSound("AgentPop","AgentPop.mp3");
		Globals.SoundManager.addSound("NotEnough","shop_not_enough_FP.mp3");
		Globals.SoundManager.addSound("Camera","Camera.mp3");
		Globals.SoundManager.addSound("ColorBar","ColorBar.mp3");	
		Globals.SoundManager.addSound("Mailbox","MailBox.mp3");	
		Globals.SoundManager.addSound("QuestCompleted","QuestCompleted.mp3");

	}	
	/**
	 * Registers the three background tracks that loadAndPlayMusic selects by name.
	 */
	public void setUpMusicManager(){
		Globals.MusicManager = new GameMusicManager(mEngine,this);
		Globals.MusicManager.addMusic("Gameplay","Gameplay.mp3");
		Globals.MusicManager.addMusic("Shopping","Shopping.mp3");
		Globals.MusicManager.addMusic("Jobs","Jobs.mp3");
	}	
	

	/**
	 * Pauses the current track, then starts the named one. Gameplay goes through playMain; any
	 * other name is fetched, set to loop and played from the start. The name is compared by
	 * reference, which matches because every caller here passes the Gameplay literal. A pause that
	 * fails with IllegalStateException is logged and ignored.
	 */
	public void loadAndPlayMusic(String pMusicName){
		if(Globals.BackgroundMusic!=null){
			try{
				Globals.BackgroundMusic.pause();
			}
			catch (IllegalStateException e)
			{
				Debug.e(e);
			}
		}
		if (pMusicName != "Gameplay")
		{
			Globals.BackgroundMusic = Globals.MusicManager.getMusic(pMusicName);
			Globals.BackgroundMusic.setLooping(true);
			Globals.BackgroundMusic.seekTo(0);
			Globals.BackgroundMusic.play();
		}
		else 
		{
			Globals.MusicManager.playMain();
		}
	}
	/**
	 * This plays a one-off effect from "mfx/". Each call creates a new Music object and replaces
	 * CurrentEffect, releasing the one before.
	 */
	public void loadandPlaySoundEffect(String mFileName){
		// MusicFactory's asset base path is shared, so later createMusicFromAsset calls also
		// resolve under mfx/ until something resets it.
		MusicFactory.setAssetBasePath("mfx/");

		try {
			if (Globals.CurrentEffect != null)
				Globals.CurrentEffect.release();
			// The name is passed without its extension, e.g. Finish loads mfx/Finish.mp3.
			Globals.CurrentEffect = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, mFileName.concat(".mp3"));
			Globals.CurrentEffect.play();
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Restores the spa mask timers from the seconds elapsed since the saved time: the mask lasts
	 * 600 seconds, followed by a 300-second expiry window. With the mask running and 120 seconds
	 * elapsed, TimerCounter becomes 480 and the mask handler is registered. At 700 the mask ends
	 * and the expiry counter becomes 300 - 100 = 200; at 900 or more it is marked expired. It
	 * always finishes by restarting the hints timer.
	 */
	public void adjustTimer(){
		int timeElapsed = (int) Globals.checkSecondsElapsed(); 
		if (Globals.TimerRunning) {
			if (timeElapsed > 600) {Globals.TimerRunning = false; Globals.TimerCounter = 600; if (timeElapsed < 900){Globals.ExpiryTimerRunning = true; Globals.ExpiryTimerCounter = 300 - (timeElapsed - 600); mEngine.registerUpdateHandler(mSpaScene.maskExpiryTimerHandler);} else Globals.ExpiryTimerExpired = true;}
			else {Globals.TimerCounter = 600 - timeElapsed; mEngine.registerUpdateHandler(mSpaScene.maskTimerHandler);}
		} else if (Globals.ExpiryTimerRunning) {
			if (timeElapsed > 900) {Globals.ExpiryTimerRunning = false; Globals.ExpiryTimerExpired = true; Globals.ExpiryTimerCounter = 300;}
			else { Globals.ExpiryTimerCounter = 300 - (timeElapsed - 600); mEngine.registerUpdateHandler(mSpaScene.maskExpiryTimerHandler);}
		} 
		startHintsTimer();		
	}

	/**
	 * Posts the toast to the UI thread so store callbacks and engine code can call this from any
	 * thread.
	 */
	public void showToastMessage(final String message){
		this.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(TopModelActivity.this,message,Toast.LENGTH_SHORT).show();
			}
		});
	}


}

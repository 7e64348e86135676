/*
 * Runs a three-reel lucky draw screen on AndEngine. loadSceneResource must run first: it creates
 * mScene, sets the background, and loads the luckydraw texture pack that loadScene then reads to
 * build the popups, reels and buttons. Pressing start spends a token, registers each reel's update
 * handler and shows three stop sprites that each clear one scroll flag. checkScrollResults
 * compares the three reels' inChosenRegion values and either shows the win popup or shakes the
 * board and restores the controls. Input is steered by which touch areas are registered: each
 * popup clears them and registers only its own buttons, and resetScene rebuilds the set from the
 * scroll flags.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.torvatec.google.topModels.LuckyDrawInfo;
import com.torvatec.google.topModels.LuckyDrawTopScroll;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.popups.BuyTokensPopUp;
import com.torvatec.google.topModels.popups.NoTokensPopUp;
import com.torvatec.google.topModels.popups.WinLuckyDrawPopUp;
import com.torvatec.google.topModels.spritesheets.luckydraw;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Uses mContext, mEngine, mCamera and mScene from GameScene; mScene is only assigned in
 * loadSceneResource, so every other method here depends on that call having happened.
 */
public class LuckyDrawScene extends GameScene {
	
	
	// Texture things
	private Font questionFont;
	/**
	 * Kept as a field because updateBackground draws a second image into this same atlas at
	 * position 0,0.
	 */
	private BitmapTextureAtlas mBGbitmapTextureAtlas;
	/** Spritesheet fields **/
	private TexturePackTextureRegionLibrary mLDTextureLib;
	
	/** TextureRegions **/
	private TexturePackerTextureRegion bgTextureRegion;
	
	/** Sprites **/
	private TexturePackSprite bgSprite, info, startBtn, token, exitSprite;
	/**
	 * Stop buttons, one per reel, attached under tapButtons and only registered as touch areas
	 * while their reel is scrolling.
	 */
	private TexturePackSprite tap1, tap2, tap3;
	
	/**
	 * Two-tile sprite: tile 1 after loadScene, animated on a win, set to tile 0 by resetScene.
	 */
	private AnimatedSprite bgMask;
	/**
	 * Invisible grouping rectangle; toggling its visibility shows or hides all three stop sprites
	 * at once because an invisible entity's children are not drawn.
	 */
	private Rectangle tapButtons;
	
	// Text
	private ChangeableText mTokensText;
	
	// Popups
	public BuyTokensPopUp buyTokPopUp;
	/**
	 * Each popup starts hidden and, while shown, is the only thing whose buttons are registered
	 * for touch.
	 */
	public WinLuckyDrawPopUp winLDPopUp;
	public NoTokensPopUp noTokPopUp;
	public LuckyDrawInfo infoPopUp;
	
	// Misc.
	private Random rand = new Random();
	
	// Lucky Draw Scroll
	public LuckyDrawTopScroll top;
	/**
	 * The three reels, attached under the border sprite at different heights.
	 */
	public LuckyDrawTopScroll middle;
	public LuckyDrawTopScroll bottom;
	/**
	 * True while the matching reel is scrolling: start sets all three, each stop sprite clears its
	 * own, and resetScene uses them to decide which buttons to re-register.
	 */
	public boolean scrollTop, scrollMid, scrollBottom;
	
	/**
	 * One endless loop of one second fading in and one second fading out, for tap1; tap2 and tap3
	 * each run their own, so each loop is stepped once a frame.
	 */
	final LoopEntityModifier fadeInOutModifier = newFadeInOutModifier(), fadeInOutModifier2 = newFadeInOutModifier(), fadeInOutModifier3 = newFadeInOutModifier();

	private static LoopEntityModifier newFadeInOutModifier() {
		return new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(1.0f, 0.0f, 1.0f),
            new AlphaModifier(1.0f, 1.0f, 0.0f)));
	}
	

	/**
	 * Loads nothing; textures and entities are created later in loadSceneResource and loadScene.
	 */
	public LuckyDrawScene(Context mContext, Engine mEngine, Camera mCamera) {
		super(mContext, mEngine, mCamera);
	}

	@Override
	public void loadSceneResource() {
		// Created before loadBackground because that method calls setBackground on this instance.
		mScene = new Scene();
		
		loadBackground();
		
	/** Font Setup **/
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		questionFont = new Font(fontTexture, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 30, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(fontTexture);
		mEngine.getFontManager().loadFont(questionFont);
		
	/** LuckyDraw SpriteSheet Load ***/
		try {
			
			// The XML is read from the spritesheets/ asset folder; the pack's texture must be
			// handed to the texture manager so its regions can be drawn.
			final TexturePackLoader ldTexturePackLoader = new TexturePackLoader(mContext, "spritesheets/");
			final TexturePack ldTexturePack = ldTexturePackLoader.loadFromAsset(mContext, "luckydraw.xml");
			final ITexture ldSpritesheetTexture = ldTexturePack.getTexture();
			mLDTextureLib = ldTexturePack.getTexturePackTextureRegionLibrary();
			
			mEngine.getTextureManager().loadTexture(ldSpritesheetTexture);
		
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}	
	}

	@Override
	public void loadScene() {
/** Popups **/
		infoPopUp = new LuckyDrawInfo(15f, 87f, mLDTextureLib, mScene, this);
		infoPopUp.setVisible(false);
		
		buyTokPopUp = new BuyTokensPopUp(45f, 87f, mLDTextureLib, mScene, this, mContext);
		buyTokPopUp.setVisible(false);
		
		noTokPopUp = new NoTokensPopUp(68f, 150f, mLDTextureLib, mScene, this);
		noTokPopUp.setVisible(false);
		
		winLDPopUp = new WinLuckyDrawPopUp(33f, 87f, mLDTextureLib, mScene, this);
		winLDPopUp.setVisible(false);

/** Sprite Setup **/
		bgTextureRegion = mLDTextureLib.get(luckydraw.LUCKYBG01_ID);
		// The y value centres the region on the camera and moves it down by 20; for example a
		// 480-high camera and a 400-high region give 240 - 200 + 20 = 60. The shake's finish
		// handler reuses the same formula.
		bgSprite = new TexturePackSprite(12f, mCamera.getHeight()/2 - bgTextureRegion.getHeight()/2 + 20f, bgTextureRegion);
		bgSprite.setSize(299f, 428f);
		
		// On action down the activity is asked to change scene, so mContext must be a
		// TopModelActivity. Returning true consumes every touch on it.
		exitSprite = new TexturePackSprite(265f, -10f, mLDTextureLib.get(luckydraw.POPUPCLOSE_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
				if(pSceneTouchEvent.isActionDown()) {
					((TopModelActivity)mContext).changeScene();
				}
				return true;
			}
		};
		// Title and border coordinates are relative to bgSprite, to which they are attached below.
		TexturePackSprite title = new TexturePackSprite(31f, -20f, mLDTextureLib.get(luckydraw.LUCKY02_ID));
		title.setSize(236f, 76f);
		Sprite border = new Sprite(41f, 45f, mLDTextureLib.get(luckydraw.LUCKYBORDER_ID));
		
		// All reels start stopped, so resetScene treats the board as idle until start is pressed.
		scrollTop = false;
		scrollMid = false;
		scrollBottom = false;
		
		// Reels sit at y 12, 116 and 210 inside the border; the integer arguments and the speed
		// value differ per reel, the bottom one using 0.100f instead of 0.300f.
		top = new LuckyDrawTopScroll(10.0f, 12.0f, mLDTextureLib, mEngine, mScene, this, 4, 8,
				11, 1, 0.300f);
		middle = new LuckyDrawTopScroll(10.0f, 116.0f, mLDTextureLib, mEngine, mScene, this,
				5, 9, 12, 2, 0.300f);
		bottom = new LuckyDrawTopScroll(10.0f, 210.0f, mLDTextureLib, mEngine, mScene, this,
				6, 10, 13, 3, 0.100f);
		
		border.attachChild(top);
		border.attachChild(middle);
		border.attachChild(bottom);
		
/** Extra bG **/
		TextureRegion maskTR = mLDTextureLib.get(luckydraw.LUCKYDRAWMASKTILE_ID);
		// Splits the mask region into two columns and one row, giving the two tiles the sprite
		// switches between.
		TiledTextureRegion brTiled = new TiledTextureRegion(maskTR.getTexture(), maskTR.getTexturePositionX(), maskTR.getTexturePositionY(), maskTR.getWidth(), maskTR.getHeight(), 2, 1);
		// The offsets cancel bgSprite's own position: bgSprite sits at x 12 and y = h/2 - rh/2 +
		// 20, so this child lands at screen x 12 - 12 = 0 and y 20 - 17 = 3 whatever the camera
		// height.
		bgMask = new AnimatedSprite(-12.0f, -(mCamera.getHeight()/2 - bgTextureRegion.getHeight()/2) - 17f, brTiled);
		bgMask.setCurrentTileIndex(1);
		
		// On action down the top reel is marked stopped, its fade loop removed and the sprite
		// hidden; unregistering its own touch area keeps later taps from repeating this.
		tap1 = new TexturePackSprite(0.0f, 0.0f, mLDTextureLib.get(luckydraw.STOP_ID))
								{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					scrollTop = false;
					
					tap1.unregisterEntityModifier(fadeInOutModifier);
					tap1.setVisible(false);
					
					Log.d("Tap 1 stopped", "Top chosen region is "+Integer.toString(top.inChosenRegion));
					mScene.unregisterTouchArea(tap1);
				}
				return true;
			}
		};
		// Same as tap1 but for the middle reel, placed 105 units lower inside tapButtons.
		tap2 = new TexturePackSprite(0.0f, 105.0f, mLDTextureLib.get(luckydraw.STOP_ID))
								{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					scrollMid = false;
					
					tap2.unregisterEntityModifier(fadeInOutModifier2);
					tap2.setVisible(false);
					
					Log.d("Tap 2 stopped", "Middle chosen region is "+Integer.toString(middle.inChosenRegion));
					mScene.unregisterTouchArea(tap2);
				}
				return true;
			}
		};
		// Same as tap1 but for the bottom reel, placed 191 units lower inside tapButtons.
		tap3 = new TexturePackSprite(0.0f, 191.0f, mLDTextureLib.get(luckydraw.STOP_ID))
								{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					scrollBottom = false;
					
					tap3.unregisterEntityModifier(fadeInOutModifier3);
					tap3.setVisible(false);
					
					Log.d("Tap 3 stopped", "Bottom chosen region is "+Integer.toString(bottom.inChosenRegion));
					mScene.unregisterTouchArea(tap3);
				}
				return true;
			}
		};
		// Sized one LUCKY01A region wide and three of its heights tall so it spans all three rows;
		// each stop sprite is then sized to its own row's region.
		tapButtons = new Rectangle(50.0f, 56.0f, mLDTextureLib.get(luckydraw.LUCKY01A_ID).getWidth(), mLDTextureLib.get(luckydraw.LUCKY01A_ID).getHeight()*3);
		tapButtons.setAlpha(0.0f);
		tap1.setSize(mLDTextureLib.get(luckydraw.LUCKY01A_ID).getWidth(), mLDTextureLib.get(luckydraw.LUCKY01A_ID).getHeight());
		tap2.setSize(mLDTextureLib.get(luckydraw.LUCKY02A_ID).getWidth(), mLDTextureLib.get(luckydraw.LUCKY02A_ID).getHeight());
		tap3.setSize(mLDTextureLib.get(luckydraw.LUCKY03A_ID).getWidth(), mLDTextureLib.get(luckydraw.LUCKY03A_ID).getHeight());
		
		tapButtons.attachChild(tap1);
		tapButtons.attachChild(tap2);
		tapButtons.attachChild(tap3);
		tapButtons.setVisible(false);
		
		// Placed 18 units below the border's height within bgSprite. Clearing all touch areas
		// first leaves only the info popup's exit button active; resetScene later unregisters it
		// and re-registers the main buttons.
		info = new TexturePackSprite(19f, border.getHeight()+18f, mLDTextureLib.get(luckydraw.LDINFO_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("InfoButton", "Info Button Touched");
					mScene.clearTouchAreas();
					infoPopUp.setVisible(true);
					
					mScene.registerTouchArea(infoPopUp.exitBtn);
				}
				return true;
			}
		};
		
		// Opens the buy-tokens popup, which also clears every other touch area.
		token = new TexturePackSprite(159f, 360f, mLDTextureLib.get(luckydraw.CHIP_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("BuyTokensButton", "Buy Token Button Touched");
					setUpAndShowBuyTokPopUp();
				}
				return true;
			}
		};
		// Text sits near the token's centre, shifted 4 left and 6 up, and is sized for at most
		// five characters.
		mTokensText = new ChangeableText(token.getWidth()/2 - 4f, token.getHeight()/2 - 6f, Globals.DefaultFont, Integer.toString(Globals.Tokens), 5);
		mTokensText.setColor(0.5f, 0.0f, 0.5f);

		// Touch areas are cleared before the token check, so in either branch only the areas
		// registered inside it respond.
		startBtn = new TexturePackSprite(19f, 366f, mLDTextureLib.get(luckydraw.START01_ID)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
				if(pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					mScene.clearTouchAreas();
					
						// When changeTokens(-1) returns true the label is refreshed from
						// Globals.Tokens; when it returns false only the no-tokens popup's two
						// buttons become active.
						if(Globals.changeTokens(-1)) {
							Log.d("LuckyDrawScene", "Token decremented by 1 for a total of "+Integer.toString(Globals.Tokens));
							mTokensText.setText(Integer.toString(Globals.Tokens));
							
							// START02 marks a spin in progress; START01 is put back after a miss
							// or by resetScene.
							startBtn.setTextureRegion(mLDTextureLib.get(luckydraw.START02_ID));
							
							scrollTop = true;
							scrollMid = true;
							scrollBottom = true;
							
							// Each reel's regionSet is cleared before its update handler is
							// registered on mScene, which then calls that handler every frame.
							top.regionSet = false;
							middle.regionSet = false;
							bottom.regionSet = false;
							mScene.registerUpdateHandler(top.updateHandler);
							mScene.registerUpdateHandler(middle.updateHandler);
							mScene.registerUpdateHandler(bottom.updateHandler);
							
							// During a spin only the three stop sprites respond; info, token,
							// start and exit come back only through the miss path or resetScene.
							mScene.registerTouchArea(tap1);
							mScene.registerTouchArea(tap2);
							mScene.registerTouchArea(tap3);
							
							// Each tap sprite fades with its own loop.
							tap1.registerEntityModifier(fadeInOutModifier);
							tap2.registerEntityModifier(fadeInOutModifier2);
							tap3.registerEntityModifier(fadeInOutModifier3);
							
							tap1.setVisible(true);
							tap2.setVisible(true);
							tap3.setVisible(true);
							
							tapButtons.setVisible(true);
						} else {
							Log.d("LuckyDrawScene", "Not enough tokens");
							noTokPopUp.setVisible(true);
							mScene.registerTouchArea(noTokPopUp.exitBtn);
							mScene.registerTouchArea(noTokPopUp.addTokRect);
						}
				}
				return true;
			}
		};
		// Children are drawn in attach order, so exitSprite, attached last, draws above the title
		// and board.
		token.attachChild(mTokensText);
		bgSprite.attachChild(border);
		bgSprite.attachChild(bgMask);
		bgSprite.attachChild(tapButtons);
		bgSprite.attachChild(info);
		bgSprite.attachChild(startBtn);
		bgSprite.attachChild(token);
		bgSprite.attachChild(title);
		bgSprite.attachChild(exitSprite);
		
		mScene.attachChild(bgSprite);
		mScene.attachChild(infoPopUp);
		mScene.attachChild(buyTokPopUp);
		mScene.attachChild(noTokPopUp);
		mScene.attachChild(winLDPopUp);
		
		// Starting set of active buttons; the stop sprites are added only by start.
		mScene.registerTouchArea(info);
		mScene.registerTouchArea(exitSprite);
		mScene.registerTouchArea(startBtn);
		mScene.registerTouchArea(token);
		
	}

	/**
	 * Wins only when all three reels report the same region: 2, 2, 2 shows the win popup for
	 * region 2, while 2, 2, 3 takes the miss path.
	 */
	public void checkScrollResults() {
		Log.d("ScrollResultsChecked", "Top "+Integer.toString(top.inChosenRegion)+" Mid "+Integer.toString(middle.inChosenRegion)+" Bottom "+Integer.toString(bottom.inChosenRegion));
		
		if(top.inChosenRegion==middle.inChosenRegion && top.inChosenRegion==bottom.inChosenRegion && middle.inChosenRegion==bottom.inChosenRegion) {
			mScene.clearTouchAreas();

			// Plays the two-tile mask at 200 ms per tile with a loop count of 4 while the win
			// popup's check button is the only active area.
			bgMask.animate(200, 4);
			winLDPopUp.setCongratsScene(top.inChosenRegion);
			winLDPopUp.setVisible(true);
			mScene.registerTouchArea(winLDPopUp.checkBtn);
			
		} else {
			Globals.SoundManager.getSound("NotEnough").play();
			// Shakes the board over 0.8 s with sine easing through six points at the current x,
			// alternating 2 units below and above the current y. Only onPathFinished does
			// anything.
			bgSprite.registerEntityModifier(new PathModifier(0.8f, new PathModifier.Path(6).to(bgSprite.getX(), bgSprite.getY()+2)
				   	.to(bgSprite.getX(), bgSprite.getY()-2).to(bgSprite.getX(), bgSprite.getY()+2).to(bgSprite.getX(), bgSprite.getY()-2)
				   	.to(bgSprite.getX(), bgSprite.getY()+2).to(bgSprite.getX(), bgSprite.getY()-2), null, new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
	
					}

					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
	
					}

					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
	
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
						// Re-enables the main buttons, which start had cleared, and returns the
						// start texture to its idle look.
						mScene.registerTouchArea(info);
						mScene.registerTouchArea(token);
						
						startBtn.setTextureRegion(mLDTextureLib.get(luckydraw.START01_ID));
						mScene.registerTouchArea(startBtn);
						mScene.registerTouchArea(exitSprite);
						
						
						
						// The path ends 2 units off the starting y, so the layout formula from
						// loadScene is applied again to put the board back.
						bgSprite.setPosition(12f, mCamera.getHeight()/2 - bgTextureRegion.getHeight()/2 + 20f);
						
						top.resetVisibility();
						middle.resetVisibility();
						bottom.resetVisibility();
					}
					
					
					
				}, EaseSineInOut.getInstance()));
		}
	}
	/**
	 * Shows the buy popup with its exit, three purchase buttons and add-coin rectangle as the only
	 * active touch areas.
	 */
	public void setUpAndShowBuyTokPopUp() {
		mScene.clearTouchAreas();
		buyTokPopUp.setVisible(true);
		mScene.registerTouchArea(buyTokPopUp.exitBtn);
		mScene.registerTouchArea(buyTokPopUp.btn1);
		mScene.registerTouchArea(buyTokPopUp.btn2);
		mScene.registerTouchArea(buyTokPopUp.btn3);
		mScene.registerTouchArea(buyTokPopUp.addCoinRect);
	}
	
	@Override
	public void disposeSceneResource() {
	}

	/**
	 * Moves the hub into this scene: if it has a parent it is detached while holding the parent
	 * scene's child list as a lock, then attached here.
	 */
	public void resetScene() {
		Log.d("LuckyDrawScene", "Resetting scene..");
		
		if(Globals.Hub.hasParent()) {
			synchronized (((Scene)Globals.Hub.getParent()).getChildren()){
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		
		}
		
		Globals.Hub.attachHub(mScene);
		
		// Drops every popup button from touch handling, whichever popup was open.
		mScene.unregisterTouchArea(buyTokPopUp.exitBtn);
		mScene.unregisterTouchArea(buyTokPopUp.btn1);
		mScene.unregisterTouchArea(buyTokPopUp.btn2);
		mScene.unregisterTouchArea(buyTokPopUp.btn3);
		mScene.unregisterTouchArea(buyTokPopUp.addCoinRect);
		mScene.unregisterTouchArea(infoPopUp.exitBtn);
		mScene.unregisterTouchArea(noTokPopUp.exitBtn);
		mScene.unregisterTouchArea(noTokPopUp.addTokRect);
		mScene.unregisterTouchArea(winLDPopUp.checkBtn);
		
		mTokensText.setText(Integer.toString(Globals.Tokens));
		
		// Info and token are always re-enabled; exit and start are re-enabled only when no reel is
		// scrolling.
		mScene.registerTouchArea(info);
		
		// With all flags false the update handlers are reset; otherwise only the stop sprites of
		// reels still scrolling come back, so scrollTop alone true enables just tap1.
		if(!scrollTop && !scrollMid && !scrollBottom) {
			mScene.registerTouchArea(exitSprite);
			mScene.registerTouchArea(startBtn);
			startBtn.setTextureRegion(mLDTextureLib.get(luckydraw.START01_ID));
			
			top.updateHandler.reset();
			middle.updateHandler.reset();
			bottom.updateHandler.reset();
			
		} else {
			if(scrollTop) {
				mScene.registerTouchArea(tap1);
				
			}
			if(scrollMid) {
				mScene.registerTouchArea(tap2);
			}
			
			if(scrollBottom) {
				mScene.registerTouchArea(tap3);
			}
		}
		
		
		// Restores the board texture and puts the mask back on tile 0.
		bgSprite.setTextureRegion(mLDTextureLib.get(luckydraw.LUCKYBG01_ID));
		bgMask.setCurrentTileIndex(0);
		mScene.registerTouchArea(token);
		// Reorders mScene's children by z-index.
		mScene.sortChildren();
		
		
	}

	@Override
	public void loadBackground() {
		// A 512x512 atlas in RGB_565, so the background image carries no alpha; the image is
		// placed at 0,0.
		mBGbitmapTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		
		final TextureRegion textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBGbitmapTextureAtlas, mContext, "pv_BGAGENCY001.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(mBGbitmapTextureAtlas);
		
		final SpriteBackground background = new SpriteBackground(new Sprite(0, 0, textureregion));
		
		mScene.setBackground(background);
	}
	
	/**
	 * Must run after loadBackground, whose atlas it reuses: the second image goes to the same 0,0
	 * spot, and a deep copy of its region becomes the new background sprite.
	 */
	public void updateBackground() {
		Log.d("LuckyDrawScene","Updating bg");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
		
		final TextureRegion textureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBGbitmapTextureAtlas, mContext, "pv_BGAGENCY002.jpg", 0, 0);
		
		final SpriteBackground background = new SpriteBackground(new Sprite(0, 0, textureregion.deepCopy()));
		
		mScene.setBackground(background);
	}

}

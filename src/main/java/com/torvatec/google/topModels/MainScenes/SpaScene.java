/*
 * Runs the spa minigame. Tapping the face mask starts a series of four guided swipes, each checked
 * in onScroll against the direction the hand sprite loops in. After the fourth swipe, a repeating
 * one-second TimerHandler counts Globals.TimerCounter down on screen. When that reaches zero, the
 * bonus pop-up opens and a second one-second handler counts Globals.ExpiryTimerCounter down to the
 * bonus-expired banner. Stage state that outlives the scene sits in Globals flags (TimerRunning,
 * ExpiryTimerRunning, ExpiryTimerExpired), and resetScene reads them to restore whichever stage
 * was active.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.popups.CollectBonusPopUp;
import com.torvatec.google.topModels.popups.FacialInfoPopUp;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.SpaView;
import com.torvatec.google.topModels.spritesheets.luckydraw;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class SpaScene extends GameScene implements ScrollDetector.IScrollDetectorListener {

	private ITexture mSpaTexture;
	private TexturePackerTextureRegion luckyBg;
	private TexturePackTextureRegionLibrary mSpaLibrary;
	/**
	 * Hand movements for swipe steps 0 to 3, in the order up, down, left, right; they are indexed
	 * by mStep and filled by setupMask.
	 */
	private List<IEntityModifier> mMaskModifiers = new ArrayList<IEntityModifier>();
	/**
	 * Five mask looks: indexes 0 to 3 match the swipe steps, and index 4 is shown while the
	 * treatment timer runs.
	 */
	private List<TexturePackerTextureRegion> mMaskTextureRegions = new ArrayList<TexturePackerTextureRegion>();
	
	/**
	 * Set on the first mask tap, then overwritten by each scroll with whether that swipe matched
	 * the current step.
	 */
	private boolean triggered; 
	public FacialInfoPopUp facialPopUp;
	public CollectBonusPopUp bonusPopUp;
	private TexturePackSprite mTimerBg;
	private TexturePackSprite mMask;
	private TexturePackSprite mHand;
	private TexturePackSprite exitBtn;
	private ChangeableText timerText;
	private Rectangle bonusExpImg;

	/**
	 * Minutes and seconds split from Globals.TimerCounter, recomputed before each handler
	 * registration and after each tick.
	 */
	private int counterSeconds;
	private int counterMins;
	/**
	 * Current swipe step, 0 to 3; also the index into both mask lists.
	 */
	private int mStep;
	/**
	 * Built in loadScene but not registered there; startTimer and displayTimer register this one,
	 * and showBonusPopUp registers the expiry handler.
	 */
	public TimerHandler maskTimerHandler;
	public TimerHandler maskExpiryTimerHandler;

	private String timerSecondsDisplay = "00";
	private String timerMinutesDisplay = "00";


	/**
	 * Scroll events reach onScroll only when the mask's touch handler forwards them, and only
	 * while this detector is enabled.
	 */
	private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(this);

	public SpaScene(Context pContext, Engine pEngine, Camera pCamera) {
		super(pContext, pEngine, pCamera);
	}

	@Override
	public void loadSceneResource() {

		try {
			// Both packs are loaded from assets under spritesheets/, and their textures are handed
			// to the texture manager before any sprite uses them; loadScene and setupMask read
			// mSpaLibrary, so this must run first.
			TexturePack spaTexturePack = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext, "SpaView.xml");
			mSpaTexture = spaTexturePack.getTexture();
			mSpaLibrary = spaTexturePack.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(mSpaTexture);
			
			TexturePack mLucky = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext, "luckydraw.xml");
			ITexture mLuckyTexture = mLucky.getTexture();
			TexturePackTextureRegionLibrary mLuckyLib = mLucky.getTexturePackTextureRegionLibrary();
			mEngine.getTextureManager().loadTexture(mLuckyTexture);
			
			// Only the background region is kept from the lucky-draw pack; it is passed to
			// CollectBonusPopUp.
			luckyBg = mLuckyLib.get(luckydraw.LUCKYBG01_ID);

		} catch (TexturePackParseException e) {
			// A parse failure is only printed; the fields keep whatever they held before.
			e.printStackTrace();
		}

	}

	@Override
	public void loadScene() {
		mScene = new Scene();
		loadBackground();
		// Swipe progress restarts at step 0 each time the scene is rebuilt.
		mStep = 0;
		triggered = false;
		exitBtn = new TexturePackSprite(-7, 22, Globals.commonUI.get(CommonUI.OUT_ID)) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Dropping the step before leaving means a return visit starts the swipe
					// sequence from the top.
					mStep = 0;
					((TopModelActivity) mContext).changeScene6();
				}
				return true;

			}
		};
		exitBtn.setScale(0.7f);

		mScene.registerTouchArea(exitBtn);

		mMask = new TexturePackSprite(100, 68, mSpaLibrary.get(SpaView.MASK1_ID)) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Log.d("SpaScene", "Mask touched and mstep is "+Integer.toString(mStep));

					// Each tap redraws the mask for the current step; the hand and scroll detector
					// are armed only by a tap at step 0 with no timer running.
					mMask.setTextureRegion(mMaskTextureRegions.get(mStep));
					mMask.setVisible(true);
					mHand.setVisible(true);
					if(mStep == 0 && Globals.TimerRunning == false){
						Log.d("SpaScene", "MStep is 0");
						mHand.setPosition(150, 120);
						mHand.clearEntityModifiers();
						mHand.registerEntityModifier(mMaskModifiers.get(mStep));
						mScrollDetector.setEnabled(true);
						triggered = true;
						Globals.SoundManager.getSound("MaskOn").play();
					}
				}
				// Touches of every action, not just down, are passed on so the detector can
				// measure drags; while the timer runs they are dropped.
				if(Globals.TimerRunning == false){
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
				}
				return true;
			}
		};
		mMask.setScale(0.9f);
		mScene.attachChild(mMask);

		// Created after mMask even though mMask's touch code uses it; that code runs only on a
		// later touch, by which time mHand is set.
		mHand = new TexturePackSprite(150, 120, mSpaLibrary.get(SpaView.HAND_ID));

		mScene.attachChild(mHand);


		mScene.attachChild(exitBtn);
		mScene.registerTouchArea(mMask);




		// Must run before any mask tap, since the touch handler indexes both lists.
		setupMask();

		mTimerBg = new TexturePackSprite(15,350,Globals.commonUI.get(CommonUI.JOB_PIC_ID));
		timerText = new ChangeableText(70.0f, 10.0f, Globals.TimerFont, "00:00", 5);
		// The text is attached to the timer background, so these coordinates center it within that
		// sprite.
		timerText.setPosition(mTimerBg.getWidth()/2 - timerText.getWidth()/2, mTimerBg.getHeight()/2 - timerText.getHeight()/2);
		mTimerBg.attachChild(timerText);
		mTimerBg.setVisible(false);
		mScene.attachChild(mTimerBg);

		facialPopUp = new FacialInfoPopUp(30, 130, mSpaLibrary, mScene, this);
		facialPopUp.setVisible(false);
		mScene.attachChild(facialPopUp);

		bonusPopUp = new CollectBonusPopUp(74, 160, mSpaLibrary,luckyBg, mScene, this);
		bonusPopUp.setVisible(false);
		mScene.attachChild(bonusPopUp);

		Text t = new Text(120, 20, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.bonusexpired), HorizontalAlign.CENTER);
		t.setColor(.2f, 0f, .4f);
		Sprite hourGlass = new Sprite(90,15,mSpaLibrary.get(SpaView.HOURGLASS_ID));
		hourGlass.setScale(0.8f);

		// A 60-pixel-high band at y = 400 across the full camera width; it becomes touchable only
		// when showBonusExpired registers it.
		bonusExpImg = new Rectangle(0f,400f,mCamera.getWidth(),60f)
		{
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Log.d("Bonus Expired Touched", "Bonus Expired Touched");
					Globals.SoundManager.getSound("Click").play();
					// With the expired flag cleared, resetScene reaches showFacialInfoPopUp unless
					// a timer flag is still set.
					Globals.ExpiryTimerExpired = false;
					bonusExpImg.setVisible(false);
					resetScene();
				}
				return true;
			}

		};
		bonusExpImg.setColor(1f, 0.8f, 1f);
		bonusExpImg.attachChild(t);
		bonusExpImg.attachChild(hourGlass);
		bonusExpImg.setVisible(false);
		mScene.attachChild(bonusExpImg);

		maskExpiryTimerHandler = new TimerHandler(1.0f, true,new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				Log.d("Expiry Timer Running", "Expiry Timer is running "+Integer.toString(Globals.ExpiryTimerCounter));

				// Starting from the 300 set before registration, the 300th tick reaches 0, about
				// five minutes at one tick per second, and opens the expired banner, which also
				// unregisters this handler.
				Globals.ExpiryTimerCounter--;
				if(Globals.ExpiryTimerCounter == 0){
					showBonusExpired();
				}
			}
		});



		// Example: a TimerCounter of 125 gives 2 minutes and 5 seconds, shown as 02:05.
		counterMins = (int) Math.floor(Globals.TimerCounter/60);
		counterSeconds =  Globals.TimerCounter % 60;
		maskTimerHandler = new TimerHandler(1.0f, true,new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				Log.d("Timer Running", "Timer is running "+Integer.toString(counterSeconds));

				// Both parts are zero-padded to two digits, so 5 seconds becomes 05 and 0 becomes
				// 00.
				if(counterSeconds == 0){
					timerSecondsDisplay = "00";
				}
				else if(counterSeconds < 10){
					timerSecondsDisplay = "0"+Integer.toString(counterSeconds);
				}
				else {
					timerSecondsDisplay = Integer.toString(counterSeconds);
				}

				if(counterMins < 10){
					timerMinutesDisplay = "0"+Integer.toString(counterMins);
				}
				else {
					timerMinutesDisplay = Integer.toString(counterMins);
				}

				timerText.setText(timerMinutesDisplay+":"+timerSecondsDisplay);
				if(!mTimerBg.isVisible()){
					mTimerBg.setVisible(true);
				}
				// Only the Toast, which needs the UI thread, is posted to it. The scene changes stay
				// on the engine's update thread that runs this handler.
				if(counterSeconds == 0 && counterMins == 0){
						((BaseGameActivity) mContext).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(mContext, Globals.TopModelActivity.getResources().getString(R.string.facialtreatmentdone), Toast.LENGTH_SHORT).show();

							}

						});

						timerMinutesDisplay = "00";
						timerSecondsDisplay = "00";
						timerText.setText(timerMinutesDisplay+":"+timerSecondsDisplay);
						mMask.setVisible(false);
						// Arms the bonus window with 300 ticks before showBonusPopUp registers the
						// expiry handler.
						Globals.ExpiryTimerCounter = 300;
						showBonusPopUp();
						// showBonusPopUp has set the next countdown to 600 seconds and stopped
						// this handler, so the counter below is left as it is.
						return;
				}


				// The counter drops after the display is drawn, so 00:00 is shown on the last tick.
				// The repeating handler is stopped only when showBonusPopUp unregisters it.
				Globals.TimerCounter--;

				// Example: when TimerCounter drops from 120 to 119, the next tick shows 01:59.
				counterMins = (int) Math.floor(Globals.TimerCounter/60);
				counterSeconds =  Globals.TimerCounter % 60;

			}
		});


	}

	@Override
	public void disposeSceneResource() {

	}

	@Override
	public void loadBackground() {
		SpriteBackground background = new SpriteBackground(new Sprite(0, 0,mSpaLibrary.get(SpaView.SPA_BG_ID)));
		mScene.setBackground(background);
	}

	public void setupMask() {
		// Each modifier moves the hand 60 pixels from its rest point (150, 120) over one second
		// and loops: up, down, left, right.
		mMaskModifiers.add(new LoopEntityModifier(new MoveYModifier(1.0f,120,60)));
		mMaskModifiers.add(new LoopEntityModifier(new MoveYModifier(1.0f,120,180)));
		mMaskModifiers.add(new LoopEntityModifier(new MoveXModifier(1.0f,150,90)));
		mMaskModifiers.add(new LoopEntityModifier(new MoveXModifier(1.0f,150,210)));


		// Index 4, MASK5, is the look held while the timer counts.
		mMaskTextureRegions.add(mSpaLibrary.get(SpaView.MASK1_ID));
		mMaskTextureRegions.add(mSpaLibrary.get(SpaView.MASK2_ID));
		mMaskTextureRegions.add(mSpaLibrary.get(SpaView.MASK3_ID));
		mMaskTextureRegions.add(mSpaLibrary.get(SpaView.MASK4_ID));
		mMaskTextureRegions.add(mSpaLibrary.get(SpaView.MASK5_ID));

	}


	@Override
	public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {

		Log.d("Mstep in scroll",Integer.toString(mStep));
		// Each step expects a mostly straight swipe in its own direction
		switch(mStep){
		case 0:	
			// A negative Y distance is an upward drag, matching step 0's hand moving from y 120 to
			// 60; sideways movement must stay under 10 pixels.
			triggered = pDistanceY < 0 && Math.abs(pDistanceX) < 10;
			break;

		case 1:
			triggered = pDistanceY > 0 && Math.abs(pDistanceX) < 10;
			
			break;

		case 2:
			// Steps 2 and 3 swap the axes: a left or right drag with under 10 pixels of vertical
			// movement.
			triggered = pDistanceX < 0 && Math.abs(pDistanceY) < 10;
			
			break;

		case 3:
			triggered = pDistanceX > 0 && Math.abs(pDistanceY) < 10;
			
			break;
		// For any other step value, triggered keeps its previous value.
		default:
			break;

		}


		if(triggered){
			Globals.SoundManager.getSound("PatOnMask").play();

			// After the fourth swipe, the hand is parked, the detector is disabled and the timer
			// starts; otherwise the next step's mask look and hand motion replace the current
			// ones.
			if(mStep == 3){
				mStep = 0;
				mHand.setPosition(150, 120);
				mHand.clearEntityModifiers();
				triggered = false;
				mScrollDetector.setEnabled(false);

				startTimer(2);					

			}else{				
				mStep++;
				mMask.setTextureRegion(mMaskTextureRegions.get(mStep));
				mHand.clearEntityModifiers();
				mHand.setPosition(150, 120);
				mHand.registerEntityModifier(mMaskModifiers.get(mStep));

			}


		}
	}
	
	public void resetScene(){
		if(Globals.Girl.hasParent()){
			// Girl and Hub are shared through Globals, so each is detached from whatever scene
			// holds it, under a lock on that scene's child list, before being attached here.
			synchronized(((Scene)Globals.Girl.getParent()).getChildren()){
				Globals.Girl.detachSelf();
			}
		}

		Globals.Girl.resetGirl();
		Globals.Girl.setUpSpaGirl();
		mScene.attachChild(Globals.Girl);
		if(Globals.Hub.hasParent()){
			synchronized(((Scene)Globals.Hub.getParent()).getChildren()){
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();

			}
		}

		Globals.Hub.attachHub(mScene);
		mHand.setVisible(false);
		mMask.setVisible(false);
		mScene.unregisterTouchArea(mMask);
		mScene.unregisterTouchArea(facialPopUp.checkBtn);
		mScrollDetector.setEnabled(false);
		mStep = 0;
		triggered = false;
		// Both handlers are dropped first so the branch below registers the right one exactly
		// once.
		mEngine.unregisterUpdateHandler(maskExpiryTimerHandler);
		mEngine.unregisterUpdateHandler(maskTimerHandler);		
		// Reorders children by z-index, since Girl and Hub were just appended.
		mScene.sortChildren();


		// Restores the stage given by the global flags, checked in this order: treatment timer,
		// bonus window, expired banner, then the starting info pop-up.
		if(Globals.TimerRunning){
			displayTimer();
		}
		else if(Globals.ExpiryTimerRunning){
			showBonusPopUp();
		}
		else if(Globals.ExpiryTimerExpired){
			showBonusExpired();
		}
		else{
			showFacialInfoPopUp();
		}
	}
	/**
	 * Called after the fourth swipe: the mask stops taking touches and shows its final look.
	 */
	public void startTimer(int pMin){

		Log.d("Beginning timer","Mstep is "+mStep);
		Globals.TimerRunning = true;
		mScene.unregisterTouchArea(mMask);
		mMask.setTextureRegion(mMaskTextureRegions.get(4));
		mHand.setVisible(false);
		Calendar calendar = Calendar.getInstance();
		// The wall-clock start time is stored in Globals next to the counter.
		Globals.StartTimeInMilli = calendar.getTimeInMillis();
		Log.d("StartTimeInMilli for Timer",Long.toString(Globals.StartTimeInMilli));
		counterMins = (int) Math.floor(Globals.TimerCounter/60);
		counterSeconds =  Globals.TimerCounter % 60;
		// The counters are refreshed from Globals.TimerCounter just before the handler's first
		// tick reads them.
		mEngine.registerUpdateHandler(maskTimerHandler);
	}

	public void resetMask(){
		// Returns the swipe sequence to step 0 with hand and mask hidden and the mask touchable
		// again; the mask reappears on the next tap.
		mScene.unregisterTouchArea(facialPopUp.checkBtn);
		mHand.setVisible(false);
		mStep = 0;
		Log.d("Mstep after resetting mask",Integer.toString(mStep));

		mHand.setPosition(150, 120);
		mHand.clearEntityModifiers();
		mMask.setVisible(false);
		mScene.registerTouchArea(exitBtn);
		mScene.registerTouchArea(mMask);
		((BaseGameActivity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(mContext, Globals.TopModelActivity.getResources().getString(R.string.tapface), Toast.LENGTH_SHORT).show();

			}

		});


	}
	
	public void showBonusPopUp(){
		
		mTimerBg.setVisible(false);
		Globals.TimerRunning = false;
		// Sets the next treatment length to 600 ticks, ten minutes at one per second.
		Globals.TimerCounter = 600;
		mEngine.unregisterUpdateHandler(maskTimerHandler);
		mScene.registerTouchArea(bonusPopUp.checkBtn);
		bonusPopUp.setVisible(true);
		Globals.ExpiryTimerRunning = true;
		// Unregistering first keeps the expiry handler from being registered twice.
		mEngine.unregisterUpdateHandler(maskExpiryTimerHandler);
		mEngine.registerUpdateHandler(maskExpiryTimerHandler);

	}
	public void displayTimer(){
		// Resumes a treatment in progress, for example from resetScene: shows the final mask look
		// and restarts the countdown from whatever Globals.TimerCounter holds.
		mMask.setVisible(true);
		mMask.setTextureRegion(mMaskTextureRegions.get(4));
		Globals.TimerRunning = true;
		mEngine.unregisterUpdateHandler(maskTimerHandler);
		counterMins = (int) Math.floor(Globals.TimerCounter/60);
		counterSeconds =  Globals.TimerCounter % 60;

		mTimerBg.setVisible(true);
		

		mEngine.registerUpdateHandler(maskTimerHandler);

	}

	public void showBonusExpired(){

		Log.d("Bonus expired","Bonus Expired");


		mTimerBg.setVisible(false);
		mScene.unregisterTouchArea(bonusPopUp.checkBtn);
		bonusPopUp.setVisible(false);
		mEngine.unregisterUpdateHandler(maskExpiryTimerHandler);
		// Clears the bonus state and leaves ExpiryTimerCounter at 300 so a later bonus window
		// starts full.
		Globals.StartTimeInMilli = 0;
		Globals.ExpiryTimerRunning = false;
		Globals.ExpiryTimerCounter = 300;
		Globals.ExpiryTimerExpired = true;
		bonusExpImg.setVisible(true);
		mScene.registerTouchArea(bonusExpImg);

	}
	
	public void showFacialInfoPopUp(){
		// Clears every stage flag, so a later resetScene lands here again until a new treatment
		// starts.
		Globals.StartTimeInMilli = 0;
		Globals.ExpiryTimerExpired = false;
		Globals.ExpiryTimerRunning = false;
		Globals.TimerRunning = false;
		mScene.unregisterTouchArea(bonusPopUp.checkBtn);
		mScene.unregisterTouchArea(bonusExpImg);
		facialPopUp.setVisible(true);
		mScene.registerTouchArea(facialPopUp.checkBtn);

	}


}

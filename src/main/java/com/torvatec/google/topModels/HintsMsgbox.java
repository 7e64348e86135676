/*
 * Shows one-line hint bubbles over the engine's current scene. initInfo removes any bubble already
 * shown and picks the text, position and arrow for the hint id. It then sizes the box to the
 * measured text width, starts a looping bob animation and attaches itself to the scene with a
 * touch area. Pressing that touch area calls detachMe, which unregisters the touch area and
 * detaches the bubble.
 */
package com.torvatec.google.topModels;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.munerisBtns;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Hint bubble: a tinted rectangle with a text line, an optional arrow and a touch area that takes
 * the bubble away when pressed.
 */
public class HintsMsgbox extends Sprite {
	
	private LoopEntityModifier aniLoop;
	
	/**
	 * Base margin in pixels. Twice this value (8 px) is both the text inset and the bob distance
	 * of the animation.
	 */
	protected static final float space = 4;
	protected static final int HORIZONTAL_MOVE = 0;
	protected static final int VERTICAL_MOVE = 1;
	
	/**
	 * Only the width changes per hint; the height stays 20.
	 */
	private Rectangle msgbox = new Rectangle(0, 0, 200, 20);
	private ChangeableText mTitle;
	
	private TexturePackSprite arrow;
	private TexturePackSprite clickArea;
	
	public HintsMsgbox() {
		super(0, 0, Globals.munerisBtnsLib.get(munerisBtns.TRANSPARENT_ID));
		msgbox.setColor(0.8f, 0.4f, 1.0f);
		msgbox.setAlpha(0.75f);
		attachChild(msgbox);
		// Text may grow up to 500 characters.
		mTitle = new ChangeableText(space * 2, space / 2, Globals.SmallFont, "", HorizontalAlign.CENTER, 500);
		mTitle.setColor(1, 1, 1);
		msgbox.attachChild(mTitle);
        
		arrow = new TexturePackSprite(0, 0, Globals.commonUI.get(CommonUI.HINT_ARROW_ID).deepCopy());
		arrow.setAlpha(0.8f);
		arrow.setScale(0.3f);
		msgbox.attachChild(arrow);
		
		// Consumes every touch on the bubble but only closes it on a press-down.
		clickArea = new TexturePackSprite(0, 0, Globals.munerisBtnsLib.get(munerisBtns.TRANSPARENT_ID)){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Debug.d("APO: HintsMsgbox onAreaTouched clickArea");
					HintsMsgbox.this.detachMe();
				}

				return true;
			}
		};
		msgbox.attachChild(clickArea);
	}
	
	/**
	 * Measures the text at size 11 in the default typeface and adds 4 * space = 16 px, which gives
	 * an 8 px margin on each side. For example, text measuring 100 px yields a 116 px box.
	 */
	private float getTxtLen(String txt) {
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
	    mPaint.setTextSize(11);
	    mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
	    float w = mPaint.measureText(txt, 0, txt.length());
	    return space * 4 + w;
	}
	
	public void detachMe() {
		if (hasParent()) {
			// Assumes the parent is a Scene, which holds when the bubble was attached by initInfo.
			final Scene mScene = (Scene) getParent();
			mScene.unregisterTouchArea(clickArea);

			// Locks the scene's child list so the detach does not interleave with other code
			// synchronising on the same list.
			synchronized (mScene.getChildren()) {
				this.detachSelf();
			}
		}
	}
	
	/**
	 * Empty callbacks, supplied because PathModifier takes a listener.
	 */
	private static class CommonIPathModifierListener implements PathModifier.IPathModifierListener {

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
		}
	}

	//direction 0 to move horizontal, 1 to move vertical
	private void animateHintsMsg(int direction) {
		// Drops the previous loop so repeated calls never stack animations.
		unregisterEntityModifier(aniLoop);
		// The path starts from the current position, so setPosition must run before this call. It
		// moves 8 px along the chosen axis, back, and out again over 1 second, then repeats.
		if (direction == HORIZONTAL_MOVE)
			aniLoop = new LoopEntityModifier(new PathModifier(	1, new PathModifier.Path(3).to(this.getX() + space * 2, this.getY()).to(this.getX(), this.getY()).to(this.getX() + space * 2, this.getY()),
																null,
																new CommonIPathModifierListener(), EaseSineInOut.getInstance()));
		else
			aniLoop = new LoopEntityModifier(new PathModifier(	1, new PathModifier.Path(3).to(this.getX(), this.getY() + space * 2).to(this.getX(), this.getY()).to(this.getX(), this.getY() + space * 2),
					  											null,
					  											new CommonIPathModifierListener(), EaseSineInOut.getInstance()));
		registerEntityModifier(aniLoop);
	}

	public void initInfo(int hintsId) {
		Debug.d("APO: showHintsMsg initInfo 0");
		// Removes a bubble already shown, and unregisters its touch area, before it is attached
		// again below.
		detachMe();
		Debug.d("APO: showHintsMsg initInfo 1");
		String hintsTxt = "";
		// Flip, rotation and visibility of the arrow are reset because each hint case sets them
		// differently.
		arrow.setFlippedHorizontal(false);
		arrow.setFlippedVertical(false);
		arrow.setRotation(0.0f);
		arrow.setVisible(false);
		switch (hintsId) {
		case GameConfiguration.HINTS_FB_LOGIN:
			//Facebook login
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsFblogin);
			msgbox.setSize(getTxtLen(hintsTxt), 20);
			this.setPosition(space, 414);
			arrow.setFlippedVertical(true);
			arrow.setPosition(space * 2, -6);
			arrow.setVisible(true);
			animateHintsMsg(VERTICAL_MOVE);
			break;
		case GameConfiguration.HINTS_JOB:
			//Job
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsJobs);
			msgbox.setSize(getTxtLen(hintsTxt), 20);
			// Right-aligns the box at x = 314. A 116 px box, for example, starts at x = 198.
			this.setPosition( 314 - getTxtLen(hintsTxt), 308 );
			arrow.setFlippedVertical(true);
			arrow.setPosition(msgbox.getWidth() - 70, -5);
			arrow.setVisible(true);
			animateHintsMsg(VERTICAL_MOVE);
			break;
		case GameConfiguration.HINTS_CAM:
			//Camera
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsCam);
			msgbox.setSize(getTxtLen(hintsTxt), 20);
			this.setPosition( 314 - getTxtLen(hintsTxt), 88 );
			arrow.setPosition(msgbox.getWidth() - 50, -40);
			arrow.setVisible(true);
			animateHintsMsg(VERTICAL_MOVE);
			break;
		case GameConfiguration.HINTS_LUCKYDRAW:
			//Lucky Draw
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsLuckydraw);
			msgbox.setSize(getTxtLen(hintsTxt), 20);
			this.setPosition( 260 - getTxtLen(hintsTxt), 88 );
			arrow.setPosition(msgbox.getWidth() - 50, -40);
			arrow.setVisible(true);
			animateHintsMsg(VERTICAL_MOVE);
			break;
		case GameConfiguration.HINTS_SPA:
			//SPA
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsSpa);
			msgbox.setSize(getTxtLen(hintsTxt), 20);
			this.setPosition( 295 - getTxtLen(hintsTxt), 34 );
			arrow.setRotation(90.0f);
			arrow.setPosition(msgbox.getWidth() - 25, -22);
			arrow.setVisible(true);
			animateHintsMsg(HORIZONTAL_MOVE);
			break;
		case GameConfiguration.HINTS_FASHIONSTORE:
			//Fashion store
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsFashionStore);
			msgbox.setSize(getTxtLen(hintsTxt), 20);
			// The store hints hide this arrow and turn on the matching shop's own hint arrow
			// instead.
			this.setPosition( 19 - space, 34 );
			arrow.setVisible(false);
			Globals.StreetScene.fashionShop.setHintArrowVisible(true);
			animateHintsMsg(HORIZONTAL_MOVE);
			break;
		case GameConfiguration.HINTS_SALON:
			//Salon
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsSalon);
			msgbox.setSize(getTxtLen(hintsTxt), 20);
			this.setPosition( 19 - space, 34 );
			arrow.setVisible(false);
			Globals.StreetScene.salon.setHintArrowVisible(true);
			animateHintsMsg(HORIZONTAL_MOVE);
			break;
		case GameConfiguration.HINTS_JEWELSTORE:
			//Jewel shop
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsJewel);
			msgbox.setSize(getTxtLen(hintsTxt), 20);
			this.setPosition( 19 - space, 34 );
			arrow.setVisible(false);
			Globals.StreetScene.jewelShop.setHintArrowVisible(true);
			animateHintsMsg(HORIZONTAL_MOVE);
			break;
		case GameConfiguration.HINTS_BEAUTYSTORE:
			//Beauty shop
			hintsTxt = Globals.TopModelActivity.getResources().getString(R.string.hintsBeauty);
			msgbox.setSize(getTxtLen(hintsTxt) , 20);
			this.setPosition( 19 - space, 34 );
			arrow.setVisible(false);
			Globals.StreetScene.beautyShop.setHintArrowVisible(true);
			animateHintsMsg(HORIZONTAL_MOVE);
			break;
		
		// An unknown id leaves the text empty and keeps the previous size and position, but the
		// bubble is still attached below.
		default:
			break;
		}
		mTitle.setText(hintsTxt);
		
		//enable the click area of hint message box to click for hide
		clickArea.setSize(msgbox.getWidth(), msgbox.getHeight());
		clickArea.setPosition(0,0);
		Globals.TopModelActivity.getEngine().getScene().attachChild(this);
		Globals.TopModelActivity.getEngine().getScene().registerTouchArea(clickArea);
	}
}

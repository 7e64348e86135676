/*
 * Shows the result of a daily bonus in an entity that starts hidden: a background sprite holding a
 * message and a check button. updateInfo picks the message. For a collected day it uses the reward
 * text from getDayText, and for a missed day a missed-day message with the day number. It then
 * registers the check button as a touch area on the owning DailyBonusPopUp and makes that popup's
 * mBonusPopUp visible. A touch-down on the button hides mBonusPopUp and unregisters the button, so
 * the button is touchable only between these two steps.
 */
package com.torvatec.google.topModels.popups;

import android.util.Log;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.luckydraw;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class BonusCollectedPopUp extends Entity {

	/**
	 * The owning popup supplies touch-area registration and the mBonusPopUp entity whose
	 * visibility this class switches.
	 */
	private DailyBonusPopUp mScene;
	public TexturePackSprite bg;
	public TexturePackSprite checkBtn;
	private ChangeableText mText;
	/**
	 * Loaded once and appended to the missed-day message and to the reward messages for days 1 to
	 * 7.
	 */
	private String mComeBackText;
	
	public BonusCollectedPopUp(float pX, float pY, DailyBonusPopUp pScene) {
		super(pX, pY);
		
		this.mScene = pScene;
		
		bg = new TexturePackSprite(0, 0, Globals.LuckyDraw.get(luckydraw.LUCKYBG01_ID));
		bg.setSize(285, 214);
		
		
		checkBtn = new TexturePackSprite(80, 160, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID)){
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The popup reacts only to the down action, but the method returns true for every
				// touch event, so move and up events are consumed as well.
				if(pSceneTouchEvent.isActionDown()){
					Log.d("BonusPopUp", "Making Bonus popup invisible");
					mScene.mBonusPopUp.setVisible(false);
					mScene.unregisterTouchArea(checkBtn);
				}
				return true;
			}
		};
		// Centres the button on the 285-wide background: a button 120 wide gives x = 142.5 - 60 =
		// 82.5.
		checkBtn.setPosition(bg.getWidth()/2 - checkBtn.getWidth()/2, 160);
		
		// The last argument limits the text to 120 characters, which must hold the longest
		// multi-line message.
		mText = new ChangeableText(30, 50, Globals.JobFont, "Bonus Collected", HorizontalAlign.CENTER, 120);
		mText.setColor(0.5f, 0, 0.5f);
		mComeBackText = Globals.TopModelActivity.getResources().getString(R.string.comebacktmrw);
		bg.attachChild(checkBtn);
		
		bg.attachChild(mText);
		this.attachChild(bg);
		// Stays hidden until updateInfo shows the popup.
		this.setVisible(false);
	}
	
	
	
	public void updateInfo(int Day, boolean collected){
		
		if(collected){
			mText.setText(getDayText(Day));
		}else{
			String missed1 = Globals.TopModelActivity.getResources().getString(R.string.missedday_1);
			String missed2 = Globals.TopModelActivity.getResources().getString(R.string.missedday_2);
			// For Day 3 this yields missed1 + "3" + missed2, then a line break and the come-back
			// text.
			mText.setText(missed1 + Integer.toString(Day) + missed2 +
					"\n"+ mComeBackText);
		}
		
		// The text is re-centred after each change because its width depends on the new message.
		mText.setPosition(bg.getWidth()/2 - mText.getWidth()/2, 50);
		
		// The touch handler unregisters this button again, so the button responds only while the
		// popup is shown.
		this.mScene.registerTouchArea(checkBtn);
		this.mScene.mBonusPopUp.setVisible(true);
	}
	
	/**
	 * Maps days 1 to 8 to a reward message. Odd days earn 100, 50, 100 and 150 points. Even days
	 * give the top, wig, necklace and glasses gifts. Day 8 leaves out the come-back line. Any
	 * other day returns an empty string.
	 */
	private String getDayText(int day){
		String congrats = Globals.TopModelActivity.getResources().getString(R.string.congrats) ;
		String earned1 = Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_1);
		String earned2 = Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_2);
		String received1 = Globals.TopModelActivity.getResources().getString(R.string.receivedgift_1);
		String received2 = Globals.TopModelActivity.getResources().getString(R.string.receivedgift_2);

		// Stays empty when the day matches no case.
		String text = "";
		switch(day){
		case(1):
			text =  congrats + "\n" +
							earned1 + "100"+ earned2+"\n"+ mComeBackText;
			break;
		case(2):
			String top = Globals.TopModelActivity.getResources().getString(R.string.gift_top);
			text = congrats + "\n" +
					received1+top+received2 + "\n"+ mComeBackText;
			break;
		case(3):
			text = congrats + "\n" +
					earned1+ "50" +earned2+"\n"+ mComeBackText;
			break;
		case(4):
			String wig = Globals.TopModelActivity.getResources().getString(R.string.gift_wig);
			text = congrats + "\n" +
					received1+wig+received2 + "\n"+ mComeBackText;
			break;
		case(5):
			text = congrats + "\n" +
					earned1 +"100" +earned2+"\n"+ mComeBackText;
			break;
		case(6):
			String necklace = Globals.TopModelActivity.getResources().getString(R.string.gift_necklace);
			text = congrats + "\n" +
					received1+necklace+received2 + "\n"+ mComeBackText;
			break;
		case(7):
			text = congrats + "\n" +
					earned1+"150"+earned2+"\n"+ mComeBackText;
			break;
		case(8):
			String glasses = Globals.TopModelActivity.getResources().getString(R.string.gift_glasses);
			text = congrats + "\n" +
					received1+glasses+received2 + "\n";
			break;
		}			
		return text;
	}
}

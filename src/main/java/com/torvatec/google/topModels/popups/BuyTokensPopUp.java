/*
 * Builds a lucky-draw popup that trades coins for tokens. A background holds a close button, three
 * exchange buttons and an add-coins button that opens the global points store menu. An exchange
 * button asks Globals.changeGoldAndExp to deduct coins; only when that returns true does it grant
 * tokens, refresh the hub, play the coin-change animation, hide the scene's buyTokPopUp and reset
 * the lucky-draw scene. This class registers no touch areas, so another class must register its
 * public sprites before their handlers run.
 */
package com.torvatec.google.topModels.popups;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.MainScenes.LuckyDrawScene;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.luckydraw;
import com.torvatec.google.topModels.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class BuyTokensPopUp extends Entity{
	
	private TopModelActivity mTopModelActivity;
	private TexturePackTextureRegionLibrary mLib;
	private LuckyDrawScene lDScene;
	public TexturePackSprite bg;
	public TexturePackSprite exitBtn;
	public TexturePackSprite btn1;
	public TexturePackSprite btn2;
	public TexturePackSprite btn3;
	public TexturePackSprite addCoinRect;
	/**
	 * The context must be a TopModelActivity, or the cast throws a ClassCastException.
	 */
	public BuyTokensPopUp(final float pX, final float pY, TexturePackTextureRegionLibrary pTextureLib,Scene pScene, final LuckyDrawScene ldScene, final Context pContext) {
		super(pX, pY);
		mTopModelActivity =(TopModelActivity) pContext;
		mLib=pTextureLib;
		lDScene = ldScene;
		
		bg = new TexturePackSprite(0,0,mLib.get(luckydraw.LUCKYBG01_ID));
		// Fixes the popup at 235 by 316; the children's coordinates below are measured inside this
		// size.
		bg.setSize(235, 316);
		
		// At x 207, y -13 on a 235-wide background, the close button overhangs the top-right
		// corner.
		exitBtn = new TexturePackSprite(207, -13,mLib.get(luckydraw.POPUPCLOSE_ID)){
			@Override
	       	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	           if (pSceneTouchEvent.isActionDown()){
	        	   Globals.SoundManager.getSound("Click").play();
	        	   Log.d("BuyTokenPopUp", "Making BuyToken popup invisible");
	        	   // Closing runs the same hide-and-reset steps as a successful exchange, so the
	        	   // scene returns to one state either way.
	        	   lDScene.buyTokPopUp.setVisible(false);
	        	   lDScene.resetScene();
	           }
	           return true;
	       	}
		};
		
		TexturePackSprite ldSymbol = new TexturePackSprite(38, 26,mLib.get(luckydraw.LUCKYDRAW_ID));

		// The title comes from a string resource and is tinted purple.
		Text titleTxt = new Text(83,36,Globals.JobFont,Globals.TopModelActivity.getResources().getString(R.string.buytokens),HorizontalAlign.CENTER);
		titleTxt.setColor(0.5f, 0f, 0.5f);
		
		//Child
		//1st Buttons
		btn1 = new TexturePackSprite(46, 83,mLib.get(luckydraw.LUCKYBG02_ID))
		{
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			 {
				 if (pSceneTouchEvent.isActionDown()){
					 Globals.SoundManager.getSound("Click").play();
					 //First check whether there is enough coins to play
					 if(Globals.changeGoldAndExp(-20, 0)==true)
					 {
						Log.d("BuyCredits", "Option 1 touched" + " -"+20+"coins" +" +"+1+ " token");
						// Option 1 trades 20 coins for 1 token.
						Globals.changeTokens(1);
						// The hub is refreshed before the -20 animation so the shown balance
						// already matches the deduction.
						Globals.Hub.updateHub();
						Globals.Hub.showGoldChangeAnimation(-20);
						lDScene.buyTokPopUp.setVisible(false);
   	        	   		lDScene.resetScene();
					 }
				 	}
				 return true;
			 }
		};
		
		btn1.setSize(136, 38);
		
		//Child Coin
		TexturePackSprite coin1 = new TexturePackSprite(-24,-5,Globals.topBar.get(topBar.COIN_ID));
		coin1.setSize(52, 52);
		// The run of spaces pushes the two numbers apart so the coin amount sits near the coin and
		// the token amount near the token, on either side of the arrow.
		Text coin1Txt = new Text(30,9,Globals.JobFont,"20           1",HorizontalAlign.CENTER);
		coin1Txt.setColor(0.2f, 0f, 0.4f);
		
		//Child Token
		TexturePackSprite token1 = new TexturePackSprite(116,-3,mLib.get(luckydraw.TOKEN_ID));
		token1.setSize(44, 44);
		
		//Child Arrow
		TexturePackSprite arrow1 = new TexturePackSprite(59,5,mLib.get(luckydraw.ARROWLR_ID));
		arrow1.setSize(28, 28);
		
		btn1.attachChild(coin1Txt);
		btn1.attachChild(coin1);
		btn1.attachChild(token1);
		btn1.attachChild(arrow1);
		
		
		//2nd Buttons
		btn2 = new TexturePackSprite(46, 137,mLib.get(luckydraw.LUCKYBG02_ID))
		{
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			 {
				 if (pSceneTouchEvent.isActionDown()){
					 Globals.SoundManager.getSound("Click").play();
					 //First check whether there is enough coins to play
					 if(Globals.changeGoldAndExp(-95, 0)==true)
					 {
						Log.d("BuyCredits", "Option 2 touched" + " -"+95+"coins" +" +"+5+ " token");
						// Option 2 trades 95 coins for 5 tokens, 19 coins per token against 20 for
						// option 1.
						Globals.changeTokens(5);
						Globals.Hub.updateHub();
						Globals.Hub.showGoldChangeAnimation(-95);
						lDScene.buyTokPopUp.setVisible(false);
   	        	   		lDScene.resetScene();
					 }
				 	}
				 return true;
			 }
		};
		
		btn2.setSize(136, 38);
		
		//Child Coin
		TexturePackSprite coin2 = new TexturePackSprite(-24,-5,Globals.topBar.get(topBar.COIN_ID));
		coin2.setSize(52, 52);
		Text coin2Txt = new Text(30,9,Globals.JobFont,"95           5",HorizontalAlign.CENTER);
		coin2Txt.setColor(0.2f, 0f, 0.4f);
		
		//Child Token
		TexturePackSprite token2 = new TexturePackSprite(116,-3,mLib.get(luckydraw.TOKEN_ID));
		token2.setSize(44, 44);
		
		//Child Arrow
		TexturePackSprite arrow2 = new TexturePackSprite(59,5,mLib.get(luckydraw.ARROWLR_ID));
		arrow2.setSize(28, 28);
		
		btn2.attachChild(coin2Txt);
		btn2.attachChild(coin2);
		btn2.attachChild(token2);
		btn2.attachChild(arrow2);
		
		
		//3rd Buttons
		btn3 = new TexturePackSprite(46,191,mLib.get(luckydraw.LUCKYBG02_ID))
		{
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			 {
				 if (pSceneTouchEvent.isActionDown()){
					 Globals.SoundManager.getSound("Click").play();
					 //First check whether there is enough coins to play
					 if(Globals.changeGoldAndExp(-180, 0)==true)
					 {
						Log.d("BuyCredits", "Option 3 touched" + " -"+180+"coins" +" +"+10+ " token");
						// Option 3 trades 180 coins for 10 tokens, 18 coins per token.
						Globals.changeTokens(10);
						Globals.Hub.updateHub();
						Globals.Hub.showGoldChangeAnimation(-180);
						lDScene.buyTokPopUp.setVisible(false);
   	        	   		lDScene.resetScene();
					 }
				 	}
				 return true;
			 }
		};
		
		btn3.setSize(136, 38);
		
		//Child Coin
		TexturePackSprite coin3 = new TexturePackSprite(-24,-5,Globals.topBar.get(topBar.COIN_ID));
		coin3.setSize(52, 52);
		// Starts at x 26 rather than 30 because "180" is one digit wider than the other labels.
		Text coin3Txt = new Text(26,9,Globals.JobFont,"180         10",HorizontalAlign.CENTER);
		coin3Txt.setColor(0.2f, 0f, 0.4f);
		
		//Child Token
		TexturePackSprite token3 = new TexturePackSprite(116,-3,mLib.get(luckydraw.TOKEN_ID));
		token3.setSize(44, 44);
		
		//Child Arrow
		TexturePackSprite arrow3 = new TexturePackSprite(59,5,mLib.get(luckydraw.ARROWLR_ID));
		arrow3.setSize(28, 28);
		
		btn3.attachChild(coin3Txt);
		btn3.attachChild(coin3);
		btn3.attachChild(token3);
		btn3.attachChild(arrow3);
		
		//Buy Coins popup
		TexturePackSprite addCoin = new TexturePackSprite(30,246,Globals.topBar.get(topBar.ADDCOIN2_ID));
		// The add-coin icon is scaled to 0.7 around its centre and drawn beside the add-points
		// button.
		addCoin.setScale(0.7f);
		
		addCoinRect = new TexturePackSprite(90,260, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID)){
			@Override
	       	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	           if (pSceneTouchEvent.isActionDown()){
	        	   Globals.SoundManager.getSound("Click").play();
	        	   // The balance is refreshed and the slide-in started before the store is shown,
	        	   // so it opens with the current Gold and animates from x 320.
	        	   Globals.BuyPointMenu.updateCurrentPoints();
	        	   Globals.BuyPointMenu.setAnimation();
	        	   // The store is set as child scene with modal draw off and modal update and
	        	   // touch on, so the lucky-draw scene still draws beneath it but stops updating
	        	   // and getting touches.
	        	   lDScene.getScene().setChildScene(Globals.BuyPointMenu, false, true, true);
	           }
	           return true;
	       	}
		};
		Text addCoinsTxt= new Text(7,7,Globals.DefaultFont,Globals.TopModelActivity.getResources().getString(R.string.addpoints),HorizontalAlign.CENTER);
		addCoinsTxt.setColor(1f,0f,0.8f);
		addCoinRect.attachChild(addCoinsTxt);
		// Attach order sets draw order, so addCoin, attached last, is drawn above the add-points
		// button.
		bg.attachChild(exitBtn);
		bg.attachChild(btn1);
		bg.attachChild(btn2);
		bg.attachChild(btn3);
		bg.attachChild(ldSymbol);
		bg.attachChild(titleTxt);
		bg.attachChild(addCoinRect);
		bg.attachChild(addCoin);
		this.attachChild(bg);
		
		
	}
}

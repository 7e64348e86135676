/*
 * Builds the lucky draw info popup: a stretched background panel that carries a close button, a
 * title, three framed magazine prizes with coin rewards beneath them, and a free-token line.
 * Touching anywhere on the background, or on the close button, hides the LuckyDrawScene's
 * infoPopUp and calls its resetScene. Only the close button also plays a click sound. Every piece
 * is a child of the background and laid out in its local coordinates, so positioning this entity
 * places the whole popup.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import com.torvatec.google.topModels.MainScenes.LuckyDrawScene;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.luckydraw;
import com.torvatec.google.topModels.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class LuckyDrawInfo extends Entity {

	/**
	 * This is the scene whose infoPopUp is hidden and whose resetScene is called when the popup
	 * closes.
	 */
	private LuckyDrawScene lDScene;
	
	public 	TexturePackSprite bg;
	public 	TexturePackSprite exitBtn;
	
	private TexturePackTextureRegionLibrary mInfoLib;
	
	public LuckyDrawInfo(float pX, float pY, TexturePackTextureRegionLibrary pTextureLib, Scene pScene, LuckyDrawScene ldScene) 
	{
		super(pX, pY);
		
		mInfoLib = pTextureLib;
		lDScene = ldScene;
		
		bg = new TexturePackSprite(0,0,mInfoLib.get(luckydraw.LUCKYBG01_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY)
			{
				// Only the down action does anything. The handler returns true for every event, so
				// touches on the panel are consumed.
				if (pSceneTouchEvent.isActionDown()){
					Log.d("InfoPopUp", "Making info popup invisible");
					lDScene.infoPopUp.setVisible(false);
					lDScene.resetScene();
				}
				return true;
			}
		};

		// The background region is stretched to 290 x 312, the size the child coordinates below
		// are laid out for.
		bg.setSize(290, 312);
					
		// Setting x to 262 and y to -13 places the close button over the panel's top-right corner,
		// partly outside it.
		exitBtn = new TexturePackSprite(262, -13, mInfoLib.get(luckydraw.POPUPCLOSE_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown()){
					Globals.SoundManager.getSound("Click").play();
					Log.d("InfoPopUp", "Making info popup invisible");
					lDScene.infoPopUp.setVisible(false);
					lDScene.resetScene();	
				}
				return true;
			}
		};
		
		TexturePackSprite ldSymbol = new TexturePackSprite(72, 18, mInfoLib.get(luckydraw.LUCKYDRAW_ID));
		Text prizeTxt = new Text(124, 30,Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.prizes), HorizontalAlign.CENTER);
		//colour
		prizeTxt.setColor(0.5f, 0.0f, 0.5f);
		
		// The three 78 x 110 frames start at x 21, 106 and 191, each 85 px apart. Each magazine is
		// inset by (3, 2) inside its frame.
		TexturePackSprite border1 = new TexturePackSprite(21, 76, mInfoLib.get(luckydraw.LUCKYBORDER_ID));
		border1.setSize(78, 110);
		TexturePackSprite mag1 = new TexturePackSprite(3, 2, mInfoLib.get(luckydraw.MAG1_ID));
		border1.attachChild(mag1);
		
		TexturePackSprite border2 = new TexturePackSprite(106, 76, mInfoLib.get(luckydraw.LUCKYBORDER_ID));
		border2.setSize(78, 110);
		TexturePackSprite mag2 = new TexturePackSprite(3, 2, mInfoLib.get(luckydraw.MAG2_ID));
		border2.attachChild(mag2);

		TexturePackSprite border3 = new TexturePackSprite(191, 76, mInfoLib.get(luckydraw.LUCKYBORDER_ID));
		border3.setSize(78, 110);
		TexturePackSprite mag3 = new TexturePackSprite(3, 2, mInfoLib.get(luckydraw.MAG3_ID));
		border3.attachChild(mag3);
		
		// The coin icons and their reward texts sit under the frames at y 192, in the same column
		// order as the magazines.
		TexturePackSprite coin1 = new TexturePackSprite(21, 192, Globals.topBar.get(topBar.COIN_ID));
		coin1.setSize(32, 32);
		Text coin1Txt = new Text(54, 197,Globals.JobFont, "+20", HorizontalAlign.CENTER);
		coin1Txt.setColor(1.0f, 1.0f, 0);
		
		TexturePackSprite coin2 = new TexturePackSprite(106, 192, Globals.topBar.get(topBar.COIN_ID));
		coin2.setSize(32, 32);
		Text coin2Txt = new Text(141, 197,Globals.JobFont, "+30", HorizontalAlign.CENTER);
		coin2Txt.setColor(1.0f, 1.0f, 0);
		
		TexturePackSprite coin3 = new TexturePackSprite(191, 192, Globals.topBar.get(topBar.COIN_ID));
		coin3.setSize(32, 32);
		Text coin3Txt = new Text(224, 197,Globals.JobFont, "+50", HorizontalAlign.CENTER);
		coin3Txt.setColor(1.0f, 1.0f, 0);
		
		// The token icon and its text form the bottom row, and the text is scaled to 0.9.
		TexturePackSprite token = new TexturePackSprite(20, 263, mInfoLib.get(luckydraw.TOKEN_ID));
		token.setSize(28, 28);
		Text tokenTxt = new Text(42, 265,Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.one_free_token), HorizontalAlign.CENTER);
		tokenTxt.setScale(0.9f);
		
		bg.attachChild(exitBtn);
		bg.attachChild(ldSymbol);
		bg.attachChild(prizeTxt);
		bg.attachChild(border1);
		bg.attachChild(border2);
		bg.attachChild(border3);
		bg.attachChild(coin1);
		bg.attachChild(coin1Txt);
		bg.attachChild(coin2);
		bg.attachChild(coin2Txt);
		bg.attachChild(coin3);
		bg.attachChild(coin3Txt);
		bg.attachChild(token);
		bg.attachChild(tokenTxt);
			
		attachChild(bg);
	}
}

/*
 * Builds a menu-scene popup asking the player to rate the app: a framed pink panel with a title
 * and two sprite menu items. Pressing the first item plays a click sound, opens
 * GameConfiguration.APP_MARKETURL with an ACTION_VIEW intent and closes the popup. The second item
 * only plays the sound and closes it. Closing calls clearChildScene on mScene, so the popup must
 * be shown as the child scene of that scene, or setScene must first point mScene at the scene that
 * hosts it. All layout is done once in the constructor.
 */
package com.torvatec.google.topModels.popups;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class AppRaterPopUp extends MenuScene {
	// ===========================================================
	// Constants
	// ===========================================================
	

	protected static final int MENU_YES = 0;
	/**
	 * The click listener switches on these IDs, so the two values must stay distinct.
	 */
	protected static final int MENU_NO = MENU_YES + 1;
	// ===========================================================
	// Fields
	// ===========================================================

	private final SpriteMenuItem mYes;
	private final SpriteMenuItem mNo;
	private ChangeableText mTitle;
	public TexturePackSprite rateBtn;
	private TexturePackSprite bling;
	public TexturePackSprite exitBtn;
	
	
	/**
	 * This is the scene whose child scene is cleared when either item is pressed; the listener
	 * reads it at click time.
	 */
	private Scene mScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public AppRaterPopUp(final Camera pCamera, Scene pScene, final Context mContext) {
		super(pCamera);
		this.mScene = pScene;
		
		// Both items use the same texture region; only the attached Text labels tell them apart.
		this.mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
		this.mNo = new SpriteMenuItem(MENU_NO, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));

		Text mYesText = new Text(0,0, Globals.DefaultFont,
				Globals.TopModelActivity.getResources().getString(R.string.go),  HorizontalAlign.CENTER);
		mYesText.setColor(1, 0, 0.8f);
		// Centres the label horizontally on the item: with an item 100 wide and a label 40 wide, x
		// = 50 - 20 = 30. The label's y is fixed at 7.
		mYesText.setPosition(this.mYes.getWidth()/2 - mYesText.getWidth()/2, 7);
		mYes.attachChild(mYesText);
		
		Text mNoText = new Text(0,0, Globals.DefaultFont,
				Globals.TopModelActivity.getResources().getString(R.string.nothanks),  HorizontalAlign.CENTER);
		mNoText.setColor(1, 0, 0.8f);
		mNoText.setPosition(this.mNo.getWidth()/2 - mNoText.getWidth()/2, 7);
		mNo.attachChild(mNoText);
		
		Rectangle border = new Rectangle(32, 170, 260, 160);
		border.setColor(1f,0.4f,1f);
		
		// Inset by 10 on every side, so a 260 by 160 border gives a 240 by 140 fill and leaves a
		// 10-unit frame.
		Rectangle bg = new Rectangle(10, 10, border.getWidth()-20, border.getHeight()-20);
		bg.setColor(0.8f, 0.4f, 1f);
		
		border.attachChild(bg);
		
		
		// Placed at the border's position plus 10 (42, 180) and sized like bg, so the sprite lies
		// exactly over the inner fill.
		bling = new TexturePackSprite(42, 180, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		bling.setSize(border.getWidth()-20, border.getHeight()-20);
		
		TexturePackSprite gloss = new TexturePackSprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth()-20, border.getHeight()-20);
		
		
		bling.attachChild(gloss);
		
		String levelup = Globals.TopModelActivity.getResources().getString(R.string.levelup);
		// The last argument caps how many characters the text can hold later, so the rateme string
		// set next must fit in 50.
		mTitle= new ChangeableText(0,0, Globals.JobFont, levelup, HorizontalAlign.CENTER, 50);
		mTitle.setColor(0.5f, 0, 0.5f);
		mTitle.setText(Globals.TopModelActivity.getResources().getString(R.string.rateme));
		
		// Centring uses the width after the rateme text is set, and it runs before setSize changes
		// the size.
		mTitle.setPosition(bling.getWidth()/2 - mTitle.getWidth()/2,28);
		mTitle.setSize(bling.getWidth(), 62);
		
		// Turns off the menu scene's own background so the scene underneath stays visible around
		// the panel.
		this.setBackgroundEnabled(false);
		
		this.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
					final float pMenuItemLocalX, final float pMenuItemLocalY) {

				switch (pMenuItem.getID()) {
				case MENU_YES:
					Debug.d("APO: AppRaterPopUp YES");
					Globals.SoundManager.getSound("Click").play();
					
					// open the store page of the app
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfiguration.APP_MARKETURL)));
					
					// Removing the child scene from mScene is what closes the popup.
					mScene.clearChildScene();
					return true;
				case MENU_NO:
					Debug.d("APO: AppRaterPopUp NO");
					Globals.SoundManager.getSound("Click").play();
					
					mScene.clearChildScene();
					
					return true;
				default:
					// Any other ID is reported as not handled.
					return false;
				}
			}
		});


		bling.attachChild(mTitle);
		//attach all the member classes to this
		attachChild(border);
		// Attached after border, so the bling sprite with its gloss and title is drawn over the
		// frame.
		attachChild(bling);
		

		this.addMenuItem(this.mYes);
		// The menu items are positioned after they are added, using fixed scene coordinates below
		// the panel.
		this.mYes.setPosition(50, 270);
		this.addMenuItem(this.mNo);
		this.mNo.setPosition(165, 270);

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public void setScene(Scene pScene){
		// Replaces the host scene, so the next click clears the child scene of the new scene.
		mScene = pScene;
	}
	
}

/*
 * Shows a two-button confirmation dialog over a host scene, with a prompt title and "go" and "no
 * thanks" buttons. Both buttons share one texture and differ only in their centred labels. Yes
 * asks the hosting activity to open the support email view and then clears the host's child scene;
 * no only clears it. The Context passed in is cast to TopModelActivity on the yes click, so it
 * must be that activity.
 */
package com.torvatec.google.topModels.popups;

import android.content.Context;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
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

public class MunerisEmailConfirmPopUp extends MenuScene{
	public TexturePackSprite exitBtn;
	private SpriteMenuItem mYes,mNo;
	private ChangeableText mTitle;
	private Scene mScene;
	private TexturePackSprite bling;
	protected static final int MENU_YES = 0;
	protected static final int MENU_NO = 1;

	
	public MunerisEmailConfirmPopUp(final Camera pCamera, final Scene pScene, final Context mContext) {
		super(pCamera);
		mScene = pScene;
		
		mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
		mNo =  new SpriteMenuItem(MENU_NO, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
		
		final Text mYesText = new Text(0, 0, Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.go), HorizontalAlign.CENTER);
		mYesText.setColor(1,0,0.8f);
		// Centred horizontally within the button and 7 pixels from its top; the same applies to
		// the no label.
		mYesText.setPosition((mYes.getWidth()/2.f) - (mYesText.getWidth()/2.f), 7);
		mYes.attachChild(mYesText);
		
		final Text mNoText = new Text(0, 0, Globals.DefaultFont,Globals.TopModelActivity.getResources().getString(R.string.nothanks), HorizontalAlign.CENTER);
		mNoText.setColor(1,0,0.8f);
		mNoText.setPosition((mNo.getWidth()/2.f) - (mNoText.getWidth()/2.f), 7);
		mNo.attachChild(mNoText);
		
		// The border is at (10,170) and 300x170; bling sits at border origin plus 10 and is sized
		// 280x150 to cover the inner bg.
		final Rectangle border = new Rectangle(10,170,300,170);
		border.setColor(1f,.4f,1.0f);
		
		final Rectangle bg = new Rectangle(10,10,border.getWidth()-20, border.getHeight()-20);
		bg.setColor(.8f,.4f,1.0f);
		border.attachChild(bg);
		
		bling = new TexturePackSprite(20 ,180, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		bling.setSize(border.getWidth()-20, border.getHeight()-20);
		
		final TexturePackSprite gloss = new TexturePackSprite(0 , 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth()-20, border.getHeight()-20);
		bling.attachChild(gloss);
		
		// The capacity of 200 characters limits the prompt string.
		mTitle = new ChangeableText(0 , 0,Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.comfirmemail),HorizontalAlign.CENTER, 200);
		mTitle.setColor(0.5f, 0f, 0.5f );
		mTitle.setPosition((bling.getWidth()/2.f) - (mTitle.getWidth()/2.f),28);
		
		// The x position is worked out from the measured text width before setSize stretches the
		// title to bling's width and a height of 62.
		mTitle.setSize(bling.getWidth(),62);
		
		setBackgroundEnabled(false);

		//set listener on menu items in the scene
		this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
					final float pMenuItemLocalY) {
				switch(pMenuItem.getID())
				{
					case MENU_YES:
						Debug.d("APO: MunerisEmailConfirmPopUp YES");
						Globals.SoundManager.getSound("Click").play();
						//open the support email view
						((TopModelActivity) mContext).openSupportEmailView();
						mScene.clearChildScene();	
						return true;
					case MENU_NO:
						Debug.d("APO: MunerisEmailConfirmPopUp NO");
						Globals.SoundManager.getSound("Click").play();
						mScene.clearChildScene();	
						return true;
					default:
						return false;
				}
			}
		});//end of listener
		
		bling.attachChild(mTitle);
		attachChild(border);
		attachChild(bling);
		
        //add menuItem                
		addMenuItem(mYes);
		
		//set location
		mYes.setPosition((bling.getWidth()/2.f)-(mYes.getWidth()/2.f)+(bling.getInitialX())-60,270);

	
		addMenuItem(mNo);
		// Both buttons are centred on bling's absolute centre (half its width plus its initial x)
		// and then moved 60 left or right. They share one texture, so mYes's width serves for
		// both. For example, bling 280 wide at x 20 gives a centre of 160, so a button of width w
		// goes to 100 - w/2 and 220 - w/2.
		mNo.setPosition((bling.getWidth()/2.f)-(mYes.getWidth()/2.f) + (bling.getInitialX())+60,270);
		
	
		
	}
	
	/**
	 * Replaces the scene whose child scene the buttons clear.
	 */
	public void setScene(Scene pScene){
		mScene = pScene;
	}

}

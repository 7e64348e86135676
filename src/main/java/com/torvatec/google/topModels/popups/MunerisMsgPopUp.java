/*
 * Shows a one-button message dialog over a host scene. The title starts empty; updatePopUp fills
 * it in and centres it, so it must be called before the dialog is shown. The button plays a click
 * and clears the host scene's child scene.
 */
package com.torvatec.google.topModels.popups;

import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class MunerisMsgPopUp extends MenuScene{
	public TexturePackSprite exitBtn;
	private SpriteMenuItem mYes;
	private ChangeableText mTitle;
	private Scene mScene;
	private TexturePackSprite bling;
	protected static final int MENU_YES = 0;

	
	public MunerisMsgPopUp(final Camera pCamera, final Scene pScene) {
		super(pCamera);
		mScene = pScene;
		
		mYes = new SpriteMenuItem(MENU_YES, Globals.commonUI.get(CommonUI.SHOP_BT_YES_ID));
		
		// The border is at (10,160) and 300x190; bling at (20,170) is sized 280x170 to cover the
		// inner bg.
		final Rectangle border = new Rectangle(10,160,300,190);
		border.setColor(1f,.4f,1.0f);		
		final Rectangle bg = new Rectangle(10,10,border.getWidth()-20, border.getHeight()-20);
		bg.setColor(.8f,.4f,1.0f);
		border.attachChild(bg);
		
		bling = new TexturePackSprite(20 ,170, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		bling.setSize(border.getWidth()-20, border.getHeight()-20);
		
		final TexturePackSprite gloss = new TexturePackSprite(0 , 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth()-20, border.getHeight()-20);
		bling.attachChild(gloss);
		
		
		// It starts empty with a capacity of 400 characters, which bounds any message passed to
		// updatePopUp.
		mTitle = new ChangeableText(0 , 0,Globals.JobFont, "",HorizontalAlign.CENTER, 400);
		mTitle.setColor(0.5f, 0f, 0.5f );
		
		setBackgroundEnabled(false);

		//set listener on menuitems in the scene
		this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
					final float pMenuItemLocalY) {
				switch(pMenuItem.getID())
				{
					case MENU_YES:
						Debug.d("APO: MunerisMsgPopUp YES");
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
		mYes.setPosition((bling.getWidth()/2.f)-(mYes.getWidth()/2.f)+(bling.getInitialX()),290);

	}
	
	public void setScene(Scene pScene){
		mScene = pScene;
	}
	
	/**
	 * Centres the message in bling and then raises it 30 pixels, above the button. For example,
	 * with bling 280x170 and a 200x40 message, it lands at (40, 85 - 20 - 30) = (40, 35).
	 */
	public void updatePopUp(String msg){
		mTitle.setText(msg);
		mTitle.setPosition((bling.getWidth()/2.f) - (mTitle.getWidth()/2.f),(bling.getHeight()/2.f) - (mTitle.getHeight()/2.f) - 30);
	}

}

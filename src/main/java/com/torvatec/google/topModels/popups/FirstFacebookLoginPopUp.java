/*
 * Offers the first-time Facebook login as a menu scene with two buttons, Go and No Thanks. They
 * sit over a framed card that shows the title text and a coin icon with the login reward amount.
 * Both buttons use the same sprite region and carry their own centered label. A click plays the
 * click sound and reports the choice to the main activity through closeFirstFacebookLoginPopUp,
 * with true for Go and false for No Thanks. It then clears the child scene of the stored scene,
 * and setScene swaps that stored scene so the same popup can be closed from another parent.
 */
package com.torvatec.google.topModels.popups;

import android.content.Context;

import com.torvatec.google.topModels.Integration.FacebookIntegration;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.DailyBonus;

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

public class FirstFacebookLoginPopUp extends MenuScene{

	/**
	 * Ids read back through getID in the click listener.
	 */
	protected static final int MENU_NO = 1;
	protected static final int MENU_YES = 0;
	private Scene mScene;
	private SpriteMenuItem mYes,mNo;
	public TexturePackSprite rateBtn,exitBtn;
	private ChangeableText mTitle;
	public TexturePackSprite mCoin;
	private ChangeableText mPoints;
	private TexturePackSprite bling;
	
	public FirstFacebookLoginPopUp(Camera pCamera,Scene pScene,Context mContext) {
		super(pCamera);
		mScene = pScene;

		mYes = new SpriteMenuItem(MENU_YES,  Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
		mNo = new SpriteMenuItem(MENU_NO,  Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));

		Text mYesText = new Text(0,0,Globals.DefaultFont,Globals.TopModelActivity.getResources().getString(R.string.go),HorizontalAlign.CENTER);
		mYesText.setColor(1f, 0.0f, 0.8f);
		mYesText.setPosition(mYes.getWidth()/2 - mYesText.getWidth()/2, 7);
		mYes.attachChild(mYesText);
		
		Text mNoText = new Text(0,0,Globals.DefaultFont,Globals.TopModelActivity.getResources().getString(R.string.nothanks),HorizontalAlign.CENTER);
		mNoText.setColor(1f, 0.0f, 0.8f);
		mNoText.setPosition(mNo.getWidth()/2 - mNoText.getWidth()/2, 7);
		mNo.attachChild(mNoText);
		
		Rectangle border = new Rectangle(32,170,260,210);
		border.setColor(1,0.4f,1f);
		
		// The inner fill is inset 10 pixels on each side: 240 by 190 inside the 260 by 210 border.
		Rectangle bg = new Rectangle(10,10,border.getWidth()-20,border.getHeight()-20);
		bg.setColor(0.8f, 0.4f, 1f);
		border.attachChild(bg);

		// Placed at 32 + 10, 170 + 10 in scene coordinates and resized to 240 by 190, so it covers
		// the inner fill exactly.
		bling = new TexturePackSprite(42,180,Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
		bling.setSize(border.getWidth()-20,border.getHeight()-20);

		TexturePackSprite gloss = new TexturePackSprite(0,0,Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
		gloss.setSize(border.getWidth()-20,border.getHeight()-20);
		bling.attachChild(gloss);
		
		mTitle = new ChangeableText(0, 0, Globals.JobFont,Globals.TopModelActivity.getResources().getString(R.string.firstfblogin), HorizontalAlign.CENTER, 50);
		// Centering uses the text's own width, taken before the resize on the next line.
		mTitle.setPosition(bling.getWidth()/2 - mTitle.getWidth()/2, 28);
		mTitle.setSize(bling.getWidth(), 62);
		mTitle.setColor(0.5f, 0.0f, 0.5f);
		
		mCoin = new TexturePackSprite(42,80, Globals.DailyBonus.get(DailyBonus.DALIY_BONUS_COINS_ID));
		// The label is the reward constant followed by the earnedpoints_2 string; this
		// ChangeableText reserves room for at most 50 characters.
		mPoints = new ChangeableText(0, 0, Globals.JobFont, FacebookIntegration.FIRSTFACEBOOKLOGIN_REWARD + Globals.TopModelActivity.getResources().getString(R.string.earnedpoints_2), HorizontalAlign.CENTER, 50);
		mPoints.setColor(0.5f, 0.0f, 0.5f);
		// Sits 10 pixels right of the coin's right edge and 10 pixels below its top, in bling's
		// coordinates.
		mPoints.setPosition(mCoin.getInitialX() + mCoin.getWidth() + 10, mCoin.getInitialY() + 10);
		mPoints.setSize(bling.getWidth() - mPoints.getInitialX(), 62);

		setBackgroundEnabled(false);
		
		setOnMenuItemClickListener(new IOnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY)
			{
				switch(pMenuItem.getID())
				{
					case MENU_YES:
						Debug.d("APO: FirstFacebookLoginPopUp YES");
						
						Globals.SoundManager.getSound("Click").play();						
						// The activity learns the choice before the popup is removed from the
						// scene.
						Globals.TopModelActivity.closeFirstFacebookLoginPopUp(true);
						mScene.clearChildScene();
						return true;
					
					case MENU_NO:
						Debug.d("APO: FirstFacebookLoginPopUp NO");

						Globals.SoundManager.getSound("Click").play();
						Globals.TopModelActivity.closeFirstFacebookLoginPopUp(false);
						mScene.clearChildScene();
						return true;
					default:
						return false;
				}
			}
		});
		
		bling.attachChild(mTitle);
		bling.attachChild(mCoin);
		bling.attachChild(mPoints);
		attachChild(border);
		attachChild(bling);
		
		addMenuItem(mYes);
		// Both buttons center on bling's middle at 42 + 120 = 162, then shift 60 pixels left for
		// Go and right for No Thanks. mYes's width serves for both because they share one region.
		// A y of 320 keeps them inside the card, whose bottom edge is at 180 + 190 = 370.
		mYes.setPosition(bling.getWidth()/2 - mYes.getWidth()/2 + bling.getInitialX() - 60, 320);
		addMenuItem(mNo);
		mNo.setPosition(bling.getWidth()/2 - mYes.getWidth()/2 + bling.getInitialX() + 60, 320);
	}
	
	/**
	 * Replaces the scene whose child scene the listener clears; call it before showing the popup
	 * under a different parent.
	 */
	public void setScene(Scene pScene)
	{
		mScene = pScene;
	}

}

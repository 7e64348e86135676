/*
 * Shows the current quest as a menu scene that slides up over a parent scene. It holds a
 * background with the quest description, reward, progress counter and a completed stamp, plus an
 * OK button that closes it. All quest state comes from globals: Globals.CurrentQuest indexes
 * GameConfiguration.QUESTDATA, which holds the reward and target count, and
 * Globals.QUESTPROGCOUNT, which holds progress. Callers use updateQuest to refresh the texts and
 * the scene to close, setAnimation to start the slide-in, and addReward separately to pay out.
 */
package com.torvatec.google.topModels.popups;

import javax.microedition.khronos.opengles.GL10;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.QuestManager;
import com.torvatec.google.topModels.spritesheets.Quest;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class QuestPopUp extends MenuScene 
{
	//=================================
	//===========  Variables ===========
	//=================================

	protected static final int MENU_OK = 0;
	/**
	 * Animated so that it can swap between an idle tile and a pressed tile.
	 */
	private final AnimatedSpriteMenuItem mOK;
	private Scene mScene;
	private TexturePackSprite mBg, mComplete;
	private ChangeableText mQuestText, mRewardText, mProgressText;

	//=================================
	//=========== Constructor =========
	//=================================

	public QuestPopUp(Camera pCamera, Scene pScene) 
	{
		super(pCamera);
		mScene = pScene;

		TextureRegion okTR = Globals.QuestLib.get(Quest.OKBUTTONANIM_ID);
		TiledTextureRegion okTTR = 
				new TiledTextureRegion(okTR.getTexture(), okTR.getTexturePositionX(), okTR.getTexturePositionY(),okTR.getWidth(), okTR.getHeight(),1,2);
		mOK = new AnimatedSpriteMenuItem(MENU_OK,okTTR){
			@Override
			public void onSelected() {
				setCurrentTileIndex(1);
				super.onSelected();
			}
			@Override
			public void onUnselected() {
				setCurrentTileIndex(0);
				super.onUnselected();
			}
		};

		TexturePackerTextureRegion bgTR = Globals.QuestLib.get(Quest.QUEST03_EN_ID);
		// Centered horizontally on the camera. For a 480-wide camera and a 300-wide image, x = 240
		// - 150 = 90.
		mBg = new TexturePackSprite(mCamera.getWidth()/2 - (bgTR.getWidth()/2), 60, bgTR);
		mComplete =new TexturePackSprite(12,60,Globals.QuestLib.get(Quest.COMPLETED_EN_ID));
		// The last argument caps how many characters setText can later hold: 50, 11 and 6.
		// Progress such as "12/15" is 5 characters and fits within 6. The strings given here are
		// placeholders that updateQuest replaces.
		mQuestText = new ChangeableText(30,45,Globals.JobFont,"Buy 3 items",HorizontalAlign.LEFT, 50);
		mRewardText = new ChangeableText(93,289,Globals.DefaultFont,"200 Points",HorizontalAlign.LEFT, 11);
		mProgressText = new ChangeableText(93,319,Globals.DefaultFont,"0/3",HorizontalAlign.LEFT, 6);
		mRewardText.setColor(0.8f,0.4f,0.8f);
		mProgressText.setColor(0.8f,0.4f,0.8f);

		this.setBackgroundEnabled(false);

		this.setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
				switch(pMenuItem.getID()) {
				case MENU_OK:
					Globals.SoundManager.getSound("Click").play();
					// Closes whichever scene updateQuest last stored as the parent.
					mScene.clearChildScene();
					return true;
				default:
					return false;
				}
			}
		});

		// Standard alpha blending, so transparent pixels in the button image let the popup show
		// through.
		mOK.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mBg.attachChild(mQuestText);
		mBg.attachChild(mRewardText);
		mBg.attachChild(mProgressText);
		mBg.attachChild(mComplete);
		this.attachChild(mBg);
		this.addMenuItem(mOK);
		// The position is set after addMenuItem and is measured in the menu scene's coordinates.
		mOK.setPosition(197,351);
	}

	//=================================
	//===========	Methods =======
	//=================================

	public void updateQuest(Scene pScene) 
	{
		// Replaces the scene given at construction, so OK closes the child scene of the caller
		// that last updated this popup.
		mScene = pScene;
		mRewardText.setText(Integer.toString(GameConfiguration.QUESTDATA[Globals.CurrentQuest].reward) + " " + Globals.TopModelActivity.getResources().getString(R.string.points));
		mProgressText.setText(Integer.toString(Globals.QUESTPROGCOUNT[Globals.CurrentQuest]) + "/" + Integer.toString(GameConfiguration.QUESTDATA[Globals.CurrentQuest].count));
		// This is the end-of-all-quests case: progress equals the target and the current quest is
		// the last index. For example, with 5 quests, CurrentQuest 4 and progress 3 of 3, the
		// all-complete message shows and the stamp is hidden.
		if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest] ==  GameConfiguration.QUESTDATA[Globals.CurrentQuest].count && Globals.CurrentQuest == GameConfiguration.QUESTDATA.length -1) {
			mQuestText.setText(Globals.TopModelActivity.getResources().getString(R.string.questscomplete));
			mComplete.setVisible(false);
		} else {
			mQuestText.setText(QuestManager.getQuestText());
			// Otherwise the stamp shows only when progress is exactly equal to the target count.
			mComplete.setVisible((Globals.QUESTPROGCOUNT[Globals.CurrentQuest] ==  GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) ? true : false);
		}
	}

	/**
	 * Pays the quest reward as gold, with no experience, only when progress exactly equals the
	 * target. It does not change the quest index or progress itself.
	 */
	public void addReward()
	{
		if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest] ==  GameConfiguration.QUESTDATA[Globals.CurrentQuest].count) {
			Globals.changeGoldAndExp(GameConfiguration.QUESTDATA[Globals.CurrentQuest].reward, 0);
			Globals.Hub.updateHub();
		}		
	}

	public void setAnimation() 
	{
		// Starts at the bottom edge and moves up to y = 0 over 0.3 seconds. The current x is kept.
		this.setPosition(getX(), GameConfiguration.CAMERA_HEIGHT);
		this.registerEntityModifier(new MoveYModifier(0.3f, GameConfiguration.CAMERA_HEIGHT, 0));
	}
}

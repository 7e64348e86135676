/*
 * Builds a dressing scene for the category ids passed in, with a done button, an item display
 * board, a category bar and three popups (buy, not enough gold, required level). Each time the
 * scene is entered, resetScene must run: it moves the shared Globals girl and hub into this scene
 * and copies the worn items into a temporary array. The done button runs checkItemsOnLeavingScene,
 * which compares the temporary and worn items for the current category and then leaves, keeps the
 * tried item or asks for a purchase. onPostLeavingScene then keeps or reverts that item and
 * changes scene.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.CatagoryBar;
import com.torvatec.google.topModels.DisplayBoard;
import com.torvatec.google.topModels.NormalItem;
import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.popups.BuyItemMenu;
import com.torvatec.google.topModels.popups.NotEnoughMenu;
import com.torvatec.google.topModels.popups.RequiredLevelMenu;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class MakeupScene extends GameScene {
	private CatagoryBar mCatagoryboard;
	private DisplayBoard mDisplayboard;
	public RequiredLevelMenu mReqLevelMenu;
	public BuyItemMenu mBuyItemMenu;
	public NotEnoughMenu mNotEnoughMenu;
	/**
	 * Atlases this scene has loaded, including the background a subclass adds in loadBackground,
	 * so unloadTexture can release every one of them from the engine.
	 */
	public ArrayList<BitmapTextureAtlas> mBitmapTextureAtlasList = new ArrayList<BitmapTextureAtlas>();
	/**
	 * Category ids for the category bar. Only the four-argument constructor sets this, and
	 * loadScene reads catList[0], so it must hold at least one id.
	 */
	private int[] catList;
	private Entity mHub;
	private Sprite checkBtn;
	/**
	 * Leaves catList unset, so this constructor is not enough on its own before loadScene.
	 */
	public MakeupScene(Context mContext, Engine mEngine, Camera mCamera) {
		super(mContext, mEngine, mCamera);
	}
	
	public MakeupScene(Context mContext, Engine mEngine, Camera mCamera, final int[] catidlist) {
		super(mContext, mEngine, mCamera);
		catList = catidlist;
	}

	@Override
	public void loadSceneResource() {
		
	}
	@Override
	public void disposeSceneResource(){
		
	}
	@Override
	public void loadBackground() {
		
	}
	
	/**
	 * Frees the GPU textures only; the scene graph is cleared separately by unloadResource.
	 */
	public void unloadTexture()
	{
		for(int i=0; i<mBitmapTextureAtlasList.size(); i++)
		{
			mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasList.get(i));
		}
	}

	@Override
	public void loadScene() {
		// The button reacts only on action down, so one tap triggers one leave check. It returns
		// true for every event on its area, which stops the touch from also reaching the scene's
		// HUD toggle.
		checkBtn = new Sprite(0, 25, Globals.commonUI.get(CommonUI.DONE_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					Globals.SoundManager.getSound("Click").play();
					checkItemsOnLeavingScene();
				}
				return true;
			}
		};
		mScene.attachChild(checkBtn);
		mScene.registerTouchArea(checkBtn);
		
		// Layout from top to bottom: category bar at y 302, divider line at 341, display board at
		// 349. The board is built first because the category bar is given the board to drive.
		mDisplayboard = new DisplayBoard(0, 349, Globals.commonUI.get(CommonUI.BOTTOM_TOOLBAR_BG_ID), mScene, mEngine, mContext, Globals.Girl, this);
		TexturePackSprite line = new TexturePackSprite(0, 341, Globals.commonUI.get(CommonUI.LINE_ID));
		mCatagoryboard = new CatagoryBar(0, 302, Globals.commonUI.get(CommonUI.BAR2_ID), mScene, mEngine, mContext, mDisplayboard, Globals.Girl);
		mScene.attachChild(mDisplayboard);
		mScene.attachChild(line);
		mScene.attachChild(mCatagoryboard);
		mScene.registerTouchArea(mDisplayboard);
		mScene.registerTouchArea(mCatagoryboard);
		mBuyItemMenu = new BuyItemMenu(mCamera, mScene);
		mNotEnoughMenu = new NotEnoughMenu(mCamera, mScene);
		mReqLevelMenu = new RequiredLevelMenu(mCamera, mScene);
		// Selects the first category in both the bar and the board so they start in step. A
		// texture pack parse error is only printed, and the scene still opens.
		try {
			mCatagoryboard.loadCatagoryBar(catList);
			mCatagoryboard.changeCatagory(catList[0]);
			mDisplayboard.loadCatagory(catList[0]);
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
				
		// Tapping the scene toggles the HUD boards on and off
		mScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				// Globals.HUDVisible holds the visibility to apply on this tap and is flipped at
				// the end. When hiding, the current category's side bar is closed. When showing,
				// it is reopened only for rouge, lipstick and eyeshadow. For example, resetScene
				// sets the flag to false, so the first tap hides the boards and sets it to true,
				// and the next tap shows them.
				if(pSceneTouchEvent.isActionDown())
				{
					mDisplayboard.setVisible(Globals.HUDVisible);
					mCatagoryboard.setVisible(Globals.HUDVisible);
					line.setVisible(Globals.HUDVisible);
			
					if(Globals.HUDVisible==false)
					{
						mDisplayboard.setSideBar(mDisplayboard.getCurrentCatagory(), 0, false);
					}
					if(Globals.HUDVisible==true)
					{
						if(mDisplayboard.getCurrentCatagory()==GameConfiguration.ITEMGROUPS.ROUGE.mId||
						   mDisplayboard.getCurrentCatagory()==GameConfiguration.ITEMGROUPS.LIPSTICK.mId||
						   mDisplayboard.getCurrentCatagory()==GameConfiguration.ITEMGROUPS.EYESHADOW.mId)
						{
							mDisplayboard.setSideBar(mDisplayboard.getCurrentCatagory(), 0, true);
						}
					}
					Globals.HUDVisible = Globals.HUDVisible==true?false:true;
				}
				return true;
			}
		});
	}
	
	public void setUpBuyPage()
	{
		
	}
	
	/**
	 * Removes every touch area and child, but leaves the textures loaded.
	 */
	public void unloadResource()
	{
		mScene.clearTouchAreas();
		mScene.detachChildren();
	}

	public void resetScene()
	{
		// Registers this instance globally, then takes the shared girl from whatever scene holds
		// her. The parent is cast to Scene, so she must only ever be attached directly to a scene.
		Globals.MakeupScene = this;
		if(Globals.Girl.hasParent())
		{
			// Locks the old parent's child list so detaching does not race with that scene's
			// iteration over its children.
			synchronized (((Scene) Globals.Girl.getParent()).getChildren()) {
				Globals.Girl.detachSelf();
			}
		}
		Globals.Girl.resetGirl();
		
		if(Globals.Hub.hasParent())
		{
			synchronized (((Scene) Globals.Hub.getParent()).getChildren()) {
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}
		// The hub is attached before the girl, and sortChildren then orders all children by
		// z-index.
		Globals.Hub.attachHub(mScene);
		mScene.attachChild(Globals.Girl);
		mScene.sortChildren();
		mDisplayboard.updateItemLocks();
		// This snapshot is the baseline that the leave checks compare against for the current
		// category.
		Globals.cloneOnBodyItemsToTemp();
		// Setting the flag to false makes the first scene tap hide the HUD, which is shown at this
		// point.
		Globals.HUDVisible = false;
		Globals.shopHasBeenVisited = true;
		Globals.HintArrow.setVisible(false);
		Globals.CurrentTutorialScene = 4;		//hard coded here
		if(!Globals.finishedTutorial)
		{
			// The tutorial opens only while it is unfinished and this step's counter is 0.
			if(Globals.TutorialSteps.get("FirstShopEntered2.1").intValue()==0)
			{
				Globals.Tutorial.updateTutorial(mScene);
				mScene.setChildScene(Globals.Tutorial, false, true, true);
				Globals.SoundManager.getSound("AgentPop").play();
			}
		}
	}
	
	/**
	 * Only the current category is compared. If nothing changed, it runs the shop's exit hook
	 * (ShopVisited 1, 2 or 4; any other value runs none) and goes to scene 6. If the tried item is
	 * owned per containItem, it is committed to ONBODYITEMS first. Otherwise its price is looked
	 * up by group id and position: with price 100 and Gold 100 the purchase confirmation opens,
	 * and with Gold 80 the not-enough menu opens in leaving mode.
	 */
	public void checkItemsOnLeavingScene()
	{
		if(Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()]==Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()])
		{
			Log.d("CheckItemsonLeavingScene", "girl's on body items is the same as temp body items");
			Log.d("Print Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print On Body", Arrays.toString(Globals.ONBODYITEMS));
			if(Globals.ShopVisited == 1)
			{
				Globals.Girl.onExitTuzki();
			}
			else if(Globals.ShopVisited == 2)
			{
				Globals.Girl.onExitFashion();
			}
			else if(Globals.ShopVisited == 4)
			{
				Globals.Girl.onExitJewel();
			}
			Log.d("Print Temp Body After removing items", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print On Body After removing items", Arrays.toString(Globals.ONBODYITEMS));
			((TopModelActivity)mContext).changeScene6();
		}
		else if(Globals.containItem(mDisplayboard.getCurrentCatagory(), Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()]))
		{
			Log.d("CheckItemsonLeavingScene", "girl has current on body items");
			Log.d("Print Current Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print Current On Body", Arrays.toString(Globals.ONBODYITEMS));
			if(Globals.ShopVisited == 1)
			{
				Globals.Girl.onExitTuzki();
			}
			else if(Globals.ShopVisited == 2)
			{
				Globals.Girl.onExitFashion();
			}
			else if(Globals.ShopVisited == 4)
			{
				Globals.Girl.onExitJewel();
			}
			Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()] = Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()];
			Log.d("Print New Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print New On Body", Arrays.toString(Globals.ONBODYITEMS));
			((TopModelActivity)mContext).changeScene6();
		}
		else{
			Log.d("CheckItemsonLeavingScene", "girl doesnt have current on body item");
			Log.d("Print Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print On Body", Arrays.toString(Globals.ONBODYITEMS));
			NormalItem currentItem = mDisplayboard.getCurrentNormalItem();
			int gold = GameConfiguration.ITEMGROUPS.values()[currentItem.getmGroupId()].mItemPropsList[currentItem.getPosition()].price;
			if(gold<=Globals.Gold)
			{
				currentItem.onDoubleClicked(Globals.TopModelActivity.getResources().getString(R.string.confirmpurchase), true);
			}
			else
			{
				mNotEnoughMenu.setmOnLeaving(true);
				mScene.setChildScene(mNotEnoughMenu);
			}
		}
	}
	
	/**
	 * An owned tried item is committed. Otherwise the temporary slot is reset to the worn item and
	 * the girl is dressed back in it. The destination is scene 2 when the required-level menu is
	 * open, and scene 6 otherwise.
	 */
	public void onPostLeavingScene()
	{
		if(Globals.containItem(mDisplayboard.getCurrentCatagory(), Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()]))
		{
			Log.d("PostItemsonLeavingScene", "girl has current on body item");
			Log.d("Print Current Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print Current On Body", Arrays.toString(Globals.ONBODYITEMS));
			if(Globals.ShopVisited == 1)
			{
				Globals.Girl.onExitTuzki();
			}
			else if(Globals.ShopVisited == 2)
			{
				Globals.Girl.onExitFashion();
			}
			else if(Globals.ShopVisited == 4)
			{
				Globals.Girl.onExitJewel();
			}
			Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()] = Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()];
			Log.d("Print New Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print New On Body", Arrays.toString(Globals.ONBODYITEMS));
			if(mReqLevelMenu.isOpen())
			{
				((TopModelActivity)mContext).changeScene2();
			}
			else
			{
				((TopModelActivity)mContext).changeScene6();
			}
		}
		else{
			Log.d("PostItemsonLeavingScene", "girl doesnt have current on body item so change back to on body item");
			Log.d("Print Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print On Body", Arrays.toString(Globals.ONBODYITEMS));
			if(Globals.ShopVisited == 1)
			{
				Globals.Girl.onExitTuzki();
			}
			else if(Globals.ShopVisited == 2)
			{
				Globals.Girl.onExitFashion();
			}
			else if(Globals.ShopVisited == 4)
			{
				Globals.Girl.onExitJewel();
			}
			Globals.TEMPONBODYITEMS[mDisplayboard.getCurrentCatagory()] = Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()];
			Globals.Girl.changeItem(mDisplayboard.getCurrentCatagory(), Globals.ONBODYITEMS[mDisplayboard.getCurrentCatagory()]);
			Log.d("Print New Temp Body", Arrays.toString(Globals.TEMPONBODYITEMS));
			Log.d("Print New On Body", Arrays.toString(Globals.ONBODYITEMS));
			if(mReqLevelMenu.isOpen())
			{
				((TopModelActivity)mContext).changeScene2();
			}
			else
			{
				((TopModelActivity)mContext).changeScene6();
			}
		}
	}
}

/*
 * Builds and drives a street scene that scrolls sideways. loadSceneResource loads two texture-pack
 * libraries. loadScene then lays out the background pieces, eight StreetShop entries, floor tiles,
 * props, NPCs, the mailbox and the corner buttons. Each touch goes to a click detector and a
 * scroll detector. onScroll moves every entry of mUIItems, plus the agent and the mailbox, by the
 * same clamped distance and shows or hides the edge arrows. resetScene re-parents the shared hub
 * and girl, replays tutorial prompts or hint arrows, and sets the mailbox animation from quest
 * progress.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.StreetShop;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.Quest;
import com.torvatec.google.topModels.spritesheets.StreetShops;
import com.torvatec.google.topModels.spritesheets.munerisBtns;
import com.torvatec.google.topModels.spritesheets.streetview;

import java.util.ArrayList;
import java.util.List;

import muneris.android.appevent.AppEvents;
import muneris.android.takeover.Takeovers;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StreetScene extends GameScene implements
		ScrollDetector.IScrollDetectorListener,ClickDetector.IClickDetectorListener {
	
	/**
	 * Receives every scene touch from the listener set in loadScene, and its scroll callbacks
	 * arrive in onScroll.
	 */
	public SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(this);
	/**
	 * Edge arrows that signal more street off-screen; loadScene creates them hidden and onScroll
	 * shows them.
	 */
	private AnimatedSprite arrowR;
	private AnimatedSprite arrowL;
	private AnimatedSprite agent;
	private AnimatedSprite mailbox;
	
	/**
	 * Region library from streetview.xml, set by loadSceneResource and read throughout loadScene,
	 * so loadSceneResource must run first.
	 */
	private TexturePackTextureRegionLibrary mStreetLib;
	/**
	 * Region library from StreetShops.xml, loaded right after mStreetLib.
	 */
	private TexturePackTextureRegionLibrary mStreetShopLib;
	
	//Store Go references.
	public StreetShop tuzkiShop;
	public StreetShop fashionShop;
	public StreetShop salon;
	public StreetShop jewelShop;
	public StreetShop beautyShop;
	public StreetShop agency;
	public StreetShop cafe;
	public StreetShop spa;
	
	/**
	 * Receives the same touches as mScrollDetector; its onClick only logs.
	 */
	private ClickDetector mClickDetector = new ClickDetector(this);
	public ArrayList<BitmapTextureAtlas> mBitmapTextureAtlasList = new ArrayList<BitmapTextureAtlas>();
	
	/**
	 * Everything that scrolls with the street. onScroll takes the scroll limits from index 0 (the
	 * left background piece) and from the last entry (the right piece). clearGoButtons and
	 * clearAllHintArrows cast indices 1 to 8 to StreetShop, so those slots must hold the shops.
	 */
	public List<Sprite> mUIItems = new ArrayList<Sprite>();
	
	public StreetScene(Context mContext, Engine mEngine, Camera mCamera) {
		super(mContext, mEngine, mCamera);
	}
	
	@Override
	public void disposeSceneResource() {

	}
	
	@Override
	public void loadBackground()

    { 
		
	   // Plain mid-gray backdrop, half intensity on each channel, behind all sprites.
	   ColorBackground back = new ColorBackground(0.5f, 0.5f, 0.5f);

       mScene.setBackground(back);

    }
	
	/**
	 * Unloads each atlas recorded in mBitmapTextureAtlasList from the engine's texture manager;
	 * the list itself keeps its entries.
	 */
	public void unloadTexture()
	{

		for(int i=0;i<mBitmapTextureAtlasList.size();i++)
		
		{
			mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasList.get(i));
			
		}
		
	}

	@Override
	public void loadScene() {
		
		// A fresh Scene is built on every call, so the listener and all sprites below are attached
		// to a new scene each time.
		mScene = new Scene();
		
		mScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				
				// Both detectors see every event, and returning true marks the scene touch as
				// handled.
				mClickDetector.onTouchEvent(pSceneTouchEvent);
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
				
				return true;
			}
			
		});
		
		mScene.setTouchAreaBindingEnabled(true);
		mScene.setOnSceneTouchListenerBindingEnabled(true);
		// Front-to-back order gives the topmost touch area, such as a button drawn over the
		// street, the first chance at a touch.
		mScene.setOnAreaTouchTraversalFrontToBack();
		
		this.loadBackground();
		// The street is built before the buttons and arrows, so those are attached later and draw
		// on top of it.
		this.loadSceneScrollableItems();
		
		// The offers button is added only when an "offers" takeover is available at the moment the
		// scene loads.
		if (Takeovers.hasTakeover("offers"))
			{
			TexturePackSprite offersBtn = new TexturePackSprite(220f, 440f, Globals.commonUI.get(CommonUI.FREE_MONEY_ID)){
				
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Reacts on the press only, not on move or release, then plays the click sound
					// and reports the offers event.
					if (pSceneTouchEvent.isActionDown()) {
						Globals.SoundManager.getSound("Click").play();
						AppEvents.report("offers",Globals.TopModelActivity);
						
					}

					return true;
				}
				
			};
			
			offersBtn.setScale(0.8f);

			

			mScene.registerTouchArea(offersBtn);
			mScene.attachChild(offersBtn);
			}
		
		
		// Same pattern as the offers button, gated on a "moreapps" takeover.
		if(Takeovers.hasTakeover("moreapps"))
		{

			TexturePackSprite moreappsBtn = new TexturePackSprite(50f, 428f, Globals.munerisBtnsLib.get(munerisBtns.ICON_MOREAPPS_ID)){
				
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						((TopModelActivity)mContext).openMoreApps();
					}

					return true;
				}
				
			};
			
			moreappsBtn.setScale(0.8f);


			
			mScene.registerTouchArea(moreappsBtn);
			mScene.attachChild(moreappsBtn);
		
		}
		
		
		// The e-mail button is always shown, at the far left of the bottom row.
		TexturePackSprite emailBtn = new TexturePackSprite(2f, 428f, Globals.munerisBtnsLib.get(munerisBtns.ICON_SENDMAIL_ID)){
			
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					((TopModelActivity)mContext).openMunerisEmailConfirmPopUp();
				}

				return true;
			}
			
		};
		
		emailBtn.setScale(0.8f);

		
		
		mScene.registerTouchArea(emailBtn);
		mScene.attachChild(emailBtn);
		
		
		
        TextureRegion arTR = mStreetLib.get(streetview.ARROW_ID);
		// Splits the packed arrow image into two frames side by side (2 columns, 1 row), so
		// animate(250) swaps them every 250 ms.
		TiledTextureRegion arTTR = new TiledTextureRegion(arTR.getTexture(),arTR.getTexturePositionX(),arTR.getTexturePositionY(),arTR.getWidth(),arTR.getHeight(),2,1);
	    arrowR = new AnimatedSprite(284, 350, arTTR);
		arrowR.setScale(0.65f);
		arrowR.animate(250);
	    mScene.attachChild(arrowR);
	    
	    
	    arrowR.setVisible(false);
	    
        // deepCopy gives the left arrow its own region, so flipping it horizontally leaves the
        // right arrow's frames unflipped.
        TextureRegion alTR = mStreetLib.get(streetview.ARROW_ID).deepCopy();
		TiledTextureRegion alTTR = new TiledTextureRegion(alTR.getTexture(),alTR.getTexturePositionX(),alTR.getTexturePositionY(),alTR.getWidth(),alTR.getHeight(),2,1);
		alTTR.setFlippedHorizontal(true);
		// The arrows are not in mUIItems, so they stay fixed on screen while the street scrolls.
		arrowL = new AnimatedSprite(-10, 350, alTTR);
		arrowL.setScale(0.65f);
		arrowL.animate(250);
	    mScene.attachChild(arrowL);
	    
	    
	    arrowL.setVisible(false);
	}
    
	public void loadSceneScrollableItems()
	{
		Sprite tempSprite;
		int i;
		

		// Pixel offsets for the shop row. Each shop's x starts at the previous shop's right edge
		// plus a negative overlap; for example, elementPadding*3 = -105 places fashionShop 105
		// pixels left of tuzkiShop's right edge.
		int leftSideOffset = -54;
		int elementPadding = -35;
		int elementYOffset = 245;
		
		Sprite leftSide = new Sprite(0, 21, mStreetLib.get(streetview.BG_L_ID));
		mScene.attachChild(leftSide);
		mUIItems.add(leftSide);
		
		// Mirrored copy of the left side texture
		TexturePackerTextureRegion tempRight = mStreetLib.get(streetview.BG_L_ID).deepCopy();
		// Only the copy is flipped; flipping the library region itself would also mirror leftSide.
		tempRight.setFlippedHorizontal(true);
		
		Sprite rightSide = new Sprite(1770, 21, tempRight);
		mScene.attachChild(rightSide);

		
		//=========================================================================
		tuzkiShop = new StreetShop(leftSide.getWidth()+leftSideOffset,-37, mStreetLib.get(streetview.SHOP08_ID), mStreetLib, 1, 121, elementYOffset,mScene,this);
		// The shops are numbered 1 to 8, in the same order as the cases of goToStore. Each x
		// chains from the previous shop's getX()+getWidth(), so these lines must stay in this
		// order.
		fashionShop = new StreetShop(tuzkiShop.getX()+tuzkiShop.getWidth()+(elementPadding*3),-38, mStreetShopLib.get(StreetShops.SHOP04_ID), mStreetLib, 2, 198, elementYOffset, mScene, this);
		salon = new StreetShop(fashionShop.getX()+fashionShop.getWidth()-110,-38, mStreetShopLib.get(StreetShops.SHOP03_ID), mStreetLib, 3, 72, elementYOffset, mScene, this);
		jewelShop = new StreetShop(salon.getX()+salon.getWidth()-112,-40, mStreetShopLib.get(StreetShops.SHOP01_ID), mStreetLib, 4, 122, elementYOffset, mScene, this);
		beautyShop = new StreetShop(jewelShop.getX()+jewelShop.getWidth()-108,-38, mStreetShopLib.get(StreetShops.SHOP02_ID), mStreetLib, 5, 121, elementYOffset, mScene, this);
		agency = new StreetShop(beautyShop.getX()+beautyShop.getWidth()+(elementPadding*3),-39, mStreetLib.get(streetview.SHOP07_ID), mStreetLib, 6, 119, elementYOffset, mScene, this);
		cafe = new StreetShop(agency.getX()+agency.getWidth()-119,-38, mStreetShopLib.get(StreetShops.SHOP05_ID), mStreetLib, 7, 212, elementYOffset, mScene, this);
		spa = new StreetShop(cafe.getX()+cafe.getWidth()-125,-41, mStreetShopLib.get(StreetShops.SHOP06_ID), mStreetLib, 8, 118, elementYOffset, mScene, this);
		//=========================================================================
		
		jewelShop.setZIndex(salon.getZIndex()-1);
		// Lower z-indices put jewelShop behind salon, spa behind cafe, and the right piece behind
		// spa where they overlap. Nothing is reordered until sortChildren runs.
		spa.setZIndex(cafe.getZIndex()-1);
		rightSide.setZIndex(spa.getZIndex()-1);
		
		//adding floor
		TexturePackerTextureRegion floorTR = mStreetLib.get(streetview.FLOOR_ID);
		
		// Tiles the floor from x = -5 in steps of one tile width until the right piece's far edge
		// is covered; a 100-pixel tile gives x = -5, 95, 195 and so on.
		for(i=0;i<rightSide.getX()+rightSide.getWidth();i+=floorTR.getWidth())
		{
	
			tempSprite = new Sprite(i-5,leftSide.getHeight()+15,floorTR);
			
			// Stretches each tile down to the camera's bottom edge, whatever its texture height.
			tempSprite.setHeight(mCamera.getHeight()-tempSprite.getY());
			
			mScene.attachChild(tempSprite);
			mUIItems.add(tempSprite);
			// Placed behind the left piece so the background art overlaps the top of the floor.
			tempSprite.setZIndex(leftSide.getZIndex()-1);
	
		}


		// x positions for five identical trees, each scaled to 0.7.
		int[] xArray = new int[]{80,270,490,690,910};
		for(i=0;i<5;i++)
		{
			tempSprite = new Sprite(xArray[i], 190, mStreetLib.get(streetview.TRESS_ID));
			tempSprite.setScale(0.7f);
			mScene.attachChild(tempSprite);
			mUIItems.add(tempSprite);
	    }
		
		
		//======MISC Add stuff here====================
        tempSprite = new Sprite(1115, 190, mStreetLib.get(streetview.BIN_ID));
    	tempSprite.setScale(0.7f);
		mScene.attachChild(tempSprite);
		mUIItems.add(tempSprite);
		
        tempSprite = new Sprite(1315, 120, mStreetLib.get(streetview.PROPS_ID));
    	tempSprite.setScale(0.6f);
		mScene.attachChild(tempSprite);
		mUIItems.add(tempSprite);
		
		 // adding agent NPC
		TextureRegion agTR = mStreetLib.get(streetview.AGENT_ID);

		// A two-frame animation like the arrows; the agent is kept out of mUIItems and moved
		// separately in onScroll.
		TiledTextureRegion agTTR = new TiledTextureRegion(agTR.getTexture(),agTR.getTexturePositionX(),agTR.getTexturePositionY(),agTR.getWidth(),agTR.getHeight(),2,1);
	    agent = new AnimatedSprite(1120, 90, agTTR);
		agent.setScale(0.8f);
		agent.animate(250);
		mScene.attachChild(agent);
	    
	    // adding mailbox
		TextureRegion mailboxTR;
		TiledTextureRegion mailboxTTR;
	    
		mailboxTR = Globals.QuestLib.get(Quest.MAILBOXANIM_ID);
		// Five frames in a row; resetScene either loops frames 1 to 4 or holds frame 0.
		mailboxTTR = new TiledTextureRegion(mailboxTR.getTexture(), mailboxTR.getTexturePositionX(), mailboxTR.getTexturePositionY(),
		                                          mailboxTR.getWidth(), mailboxTR.getHeight(), 5, 1);

			mailbox = new AnimatedSprite(1294, 170, mailboxTTR)
			{
				@Override
			    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					boolean isTouched = false;
					// only the mailbox body reacts to touches
					if (pSceneTouchEvent.isActionDown() && pTouchAreaLocalY > 21 && pTouchAreaLocalY < 109) 
					{
						Globals.SoundManager.getSound("Mailbox").play();
						Globals.Quest.updateQuest(StreetScene.this.mScene);
						Globals.Quest.setAnimation();
						// Opens the quest screen as a modal child scene over the street.
						StreetScene.this.mScene.setChildScene(Globals.Quest, false, true, true);
						
						isTouched =  true;
						
					}
					
					// Stays false for touches that are not a press or fall outside the body band,
					// so the scene can hand the touch to other touch areas.
					return isTouched;
				}
				
			};
			
			mailbox.setScale(0.8f);
			mScene.attachChild(mailbox);
			
			// Registered so onAreaTouched runs. Because the mailbox is not in mUIItems, onScroll
			// moves it by hand.
			mScene.registerTouchArea(mailbox);

		
			
			//People characters
			Sprite char1 = new Sprite(710, 240, mStreetLib.get(streetview.SIDE_CHA_01_ID));
			char1.setScale(.94f);
			
			Sprite char2 = new Sprite(340, 230, mStreetLib.get(streetview.SIDE_CHA_02_ID));
			char2.setScale(.94f);
			
			Sprite char3 = new Sprite(1520, 225, mStreetLib.get(streetview.SIDE_CHA_03_ID));
			char3.setScale(.94f);
			 
			Sprite char4 = new Sprite(0, 180, mStreetLib.get(streetview.SIDE_CHA_04_ID));
			char4.setScale(.94f);
			
			Sprite char5 = new Sprite(1790, 195, mStreetLib.get(streetview.SIDE_CHA_05_ID));
			char5.setScale(.94f);
		
			mScene.attachChild(char1);
			mScene.attachChild(char2);
			mScene.attachChild(char3);
			mScene.attachChild(char4);
			mScene.attachChild(char5);
			
			mUIItems.add(char1);
			mUIItems.add(char2);
			mUIItems.add(char3);
			mUIItems.add(char4);
			mUIItems.add(char5);
			
			// Added last on purpose, because onScroll treats the final entry as the street's right
			// edge.
			mUIItems.add(rightSide);
			
			//Apply the z-index changes made above
			
			mScene.sortChildren(); 
			
		
	}
	
	/**
	 * Stores the shop number in Globals.ShopVisited and asks the activity for that shop's scene;
	 * any number outside 1 to 8 only logs. The spa case also sets Globals.spaVisited, which
	 * resetScene and checkHintArrows read for the tutorial.
	 */
	public void goToStore(int shopVisited)
	{
		Log.d("Shop Visited", "going to shop " + Integer.toString(shopVisited));
		switch(shopVisited)
		{
		case 1:
			//Tuzki Shop
			Globals.ShopVisited = 1;
			((TopModelActivity)mContext).changeScene7();
			break;
		case 2:
			//Fashion Shop
			Globals.ShopVisited = 2;
			((TopModelActivity)mContext).changeScene12();
			break;
		case 3:
			//Salon
			Globals.ShopVisited = 3;
			((TopModelActivity)mContext).changeScene11();
			break;
		case 4:
			//Jewel Shop
			Globals.ShopVisited = 4;
			((TopModelActivity)mContext).changeScene10();
			break;
		case 5:
			//Beauty Shop
			Globals.ShopVisited = 5;
			((TopModelActivity)mContext).changeScene5();
			break;
		case 6:
			//Agency
			Globals.ShopVisited = 6;
			((TopModelActivity)mContext).changeScene();
			break;
		case 7:
			//Cafe
			Globals.ShopVisited = 7;
			((TopModelActivity)mContext).changeScene8();
			break;
		case 8:
			//Spa
			Globals.ShopVisited = 8;			
			Globals.spaVisited = true;
			((TopModelActivity)mContext).changeScene9();
			
			break;
		}
	}
	
	
	@Override
	public void loadSceneResource() {
		
		ITexture streetSpritesheetTexture;
		TexturePack streetTexturePack;
		
		// Loads streetview.xml and then StreetShops.xml from the spritesheets/ asset folder,
		// handing each texture to the engine's texture manager. A TexturePackParseException is
		// only printed, which leaves any library not yet loaded unset even though loadScene reads
		// both.
		try {

			// streetview Lib
			streetTexturePack = new TexturePackLoader(mContext,
					"spritesheets/").loadFromAsset(mContext,
							"streetview.xml");
			
			streetSpritesheetTexture = streetTexturePack.getTexture();
			mStreetLib = streetTexturePack
					.getTexturePackTextureRegionLibrary();
						
			mEngine.getTextureManager().loadTexture(streetSpritesheetTexture);
			
			// Street Shops Lib
			streetTexturePack = new TexturePackLoader(mContext,
					"spritesheets/").loadFromAsset(mContext,
							"StreetShops.xml");
			
			streetSpritesheetTexture = streetTexturePack.getTexture();
			mStreetShopLib = streetTexturePack
					.getTexturePackTextureRegionLibrary();
						
			mEngine.getTextureManager().loadTexture(streetSpritesheetTexture);
			
		} catch (TexturePackParseException e) {

			e.printStackTrace();
		}
	}

	public void unloadResource() {
		
		// Removes touch areas and children only; textures loaded by loadSceneResource stay loaded.
		mScene.clearTouchAreas();
		mScene.detachChildren();
	}
	
	public void resetScene()
	{
		// Runs when the street is shown again: hides the go buttons and resets ShopVisited to 0.
		clearGoButtons();
		Globals.ShopVisited=0;
		if(Globals.Hub.hasParent())
		{
			// The hub may still belong to the previous scene, so that scene's child list is locked
			// while the hub is detached from it.
			synchronized ( ((Scene)Globals.Hub.getParent()).getChildren() ) 
			{
				Globals.Hub.detachHub(mScene);
				Globals.Hub.detachSelf();
			}
		}
		
		Globals.Hub.attachHub(mScene);
		
		if(Globals.Girl.hasParent())
		{
			synchronized (((Scene) Globals.Girl.getParent()).getChildren()) {
				Globals.Girl.detachSelf();
			}
		}
		
		// The shared girl is shrunk, moved to her street spot and has the spa robe removed before
		// joining this scene.
		Globals.Girl.setSize(.45f);
		Globals.Girl.setPosition(95, 270);
		Globals.Girl.removeSpaRobe();
		mScene.attachChild(Globals.Girl);
		
		clearAllHintArrows();
		
		// Marks the street as tutorial scene 2 before the tutorial checks below run.
		Globals.CurrentTutorialScene = 2;
		
		if(!Globals.finishedTutorial)
    	{
			// The first matching case wins: the after-first-shop prompt, then the after-spa
			// prompt, otherwise hint arrows. Each prompt shows only while its TutorialSteps entry
			// is 0.
			if (Globals.shopHasBeenVisited && Globals.TutorialSteps.get("LeaveFirstShop3.1")==0)
			{
				Globals.Tutorial.updateTutorial(mScene);
				mScene.setChildScene(Globals.Tutorial, false, true, true);
				Globals.SoundManager.getSound("AgentPop").play();

			}
			else if(Globals.spaVisited && Globals.TutorialSteps.get("StreetScene5.1")==0)
			{
				Globals.Tutorial.updateTutorial(mScene);
				mScene.setChildScene(Globals.Tutorial, false, true, true);
				Globals.SoundManager.getSound("AgentPop").play();

			}
			else
			{
				
				checkHintArrows();
	    	
			}
    	}
		
    	// Once the current quest's progress reaches its required count, the mailbox stops on frame
    	// 0; otherwise frames 1 to 4 loop at 150 ms each.
    	if(Globals.QUESTPROGCOUNT[Globals.CurrentQuest] == GameConfiguration.QUESTDATA[Globals.CurrentQuest].count)
    	{
    		if(mailbox.isAnimationRunning())
    			mailbox.stopAnimation();
    		
    		mailbox.setCurrentTileIndex(0);
    	}
    	else
    		mailbox.animate(new long[]{150, 150, 150, 150}, 1, 4, true);
		
		

	}

	
	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY)
	{
		
        if(mUIItems.size() != 0)
        {

        	// The left edge comes from entry 0 and the right edge from the last entry, both
        	// measured before this move. The arrow checks below therefore use the position from
        	// before the shift.
        	float leftmost=mUIItems.get(0).getX();
            float rightmost=mUIItems.get(mUIItems.size()-1).getX()+mUIItems.get(mUIItems.size()-1).getWidth();
        	
    		// A positive distance drags the street right and is capped at -leftmost, so the left
    		// piece stops at x = 0; with leftmost = -30, a 50-pixel drag becomes 30.
    		if(pDistanceX>0)
    		{
    			if(pDistanceX > -leftmost)
    			{
    				pDistanceX = -leftmost;
    			}
    				
    		}
    		
    		else 
    		{
    		    // A leftward drag is capped so the right edge stops at the camera's right side; if
    		    // that edge is 40 pixels past it, a 60-pixel drag becomes -40.
    		    if(-pDistanceX > rightmost - GameConfiguration.CAMERA_WIDTH)
    		    	{
    		    	
    		    	    pDistanceX = GameConfiguration.CAMERA_WIDTH - rightmost;
    		    	}
    		}
    		
    		Sprite temp;
            for(int i=0;i<mUIItems.size();i++)
            {
            	temp = mUIItems.get(i);
             	temp.setPosition(temp.getX() + (pDistanceX), temp.getY());
            }
           
            // agent and mailbox are not in mUIItems, so they are shifted here by the same
            // distance.
            agent.setPosition(agent.getX() + (pDistanceX), agent.getY());
            mailbox.setPosition(mailbox.getX() + (pDistanceX), mailbox.getY());
            
            // The left arrow shows once more than 20 pixels of street lie past the left edge, and
            // the right arrow once the right edge is beyond x = 340.
            if(leftmost < -20f)
            	arrowL.setVisible(true);
            else
            	arrowL.setVisible(false);
            
            if(rightmost > 340f)
            	arrowR.setVisible(true);
            else
            	arrowR.setVisible(false);
            
            
        }
	}

	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent) {
		Log.d("StreetScene","Item Clicked");
		
	}
	
	/**
	 * Hides each shop's go button and unregisters its touch area, reaching the shops through
	 * mUIItems indices 1 to 8.
	 */
	public void clearGoButtons()
	{
		StreetShop temp;
		
		for(int i=1;i<=8;i++)
		{
			temp = (StreetShop) mUIItems.get(i);
			temp.mGoButton.setVisible(false);
			mScene.unregisterTouchArea(temp.mGoButton);
		}
			
	}
	
	/**
	 * Only one tutorial stage applies at a time: first five shops (not the agency, cafe or spa),
	 * then the spa, then the agency.
	 */
	public void checkHintArrows()
	{
		if(!Globals.finishedTutorial)
		{
			if(Globals.TutorialSteps.get("ModelAgency1.2")==1 && Globals.TutorialSteps.get("FirstShopEntered2.1")==0 )
			{
				tuzkiShop.setHintArrowVisible(true);
				fashionShop.setHintArrowVisible(true);
				salon.setHintArrowVisible(true);
				beautyShop.setHintArrowVisible(true);
				jewelShop.setHintArrowVisible(true);
			}
			else if (Globals.shopHasBeenVisited && Globals.TutorialSteps.get("StreetScene5.1")==0)
			{
				spa.setHintArrowVisible(true);
			}
			else if(Globals.spaVisited && Globals.TutorialSteps.get("ModelAgency5.2")==0)
				{
					agency.setHintArrowVisible(true);
				}
		}
	}
	
	/**
	 * Hides every shop's hint arrow through the same index 1 to 8 lookup; resetScene calls it
	 * before checkHintArrows shows the current stage.
	 */
	private void clearAllHintArrows()
	{
		for(int i=1;i<=8;i++)
		{
			StreetShop temp = (StreetShop) mUIItems.get(i);
			temp.setHintArrowVisible(false);
		}
	}

}

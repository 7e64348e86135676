/*
 * Shows an eight-day bonus calendar as a menu scene: eight reward icons on a background, a
 * clickable lock cover per day, an instruction line, an OK button, a hidden BonusCollectedPopUp
 * and a bouncing hint arrow. Lock covers carry menu IDs 1 to 8, so a click on day N reaches case N
 * of the listener. That case grants the reward only when Globals.Day equals N and
 * Globals.BonusCollected[N-1] is still 0, then marks the slot and clears
 * Globals.DailyBonusAvailable. updateLockView aligns covers, greying and the arrow with Day and
 * BonusCollected, and OK clears the child scene of the scene given at construction or through
 * setScene.
 */
package com.torvatec.google.topModels.popups;

import android.util.Log;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.DailyBonus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import muneris.android.appevent.AppEvents;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class DailyBonusPopUp extends MenuScene {
	
	/**
	 * ID of the OK button; lock covers use MENU_YES + 1 to MENU_YES + 8, so their IDs never
	 * collide with it.
	 */
	protected static final int MENU_YES = 0;
	
	/**
	 * Reward icons in day order, index 0 being day 1; they sit under the lock covers and are
	 * greyed once a past day's bonus has been taken.
	 */
	private List<TexturePackSprite> mItems = new ArrayList<TexturePackSprite>();
	/**
	 * Lock covers in day order: index i is day i + 1 and has menu ID i + 1, so the listener and
	 * updateLockView both reach a day's cover at day minus one.
	 */
	private List<SpriteMenuItem> mLockItems = new ArrayList<SpriteMenuItem>();
	private final SpriteMenuItem mYes;
	
	private SpriteMenuItem mLockItem;
	
	private TexturePackSprite mBg;
	public BonusCollectedPopUp mBonusPopUp;
	
	private Text mInstruction;
	
	private Scene mScene;
	
	private TexturePackSprite arrow;
	/**
	 * Holds the loop registered by showArrow so hideArrow can unregister that same instance.
	 */
	private LoopEntityModifier arrowLoop;
	
	public DailyBonusPopUp(final Camera pCamera, Scene pScene) {
		super(pCamera);
		
		mScene = pScene;
		mYes = new SpriteMenuItem(MENU_YES, Globals.DailyBonus.get(DailyBonus.DALIY_BONUS_OK_ID));
		
		TexturePackerTextureRegion bgTr = Globals.DailyBonus.get(DailyBonus.DALIY_BONUS_BG_ID);
		// Centres the background horizontally on the camera, 15 pixels from the top.
		mBg = new TexturePackSprite(pCamera.getWidth()/2 - bgTr.getWidth()/2,15, bgTr);
		
		mBonusPopUp = new BonusCollectedPopUp(20,100, this);
		mBonusPopUp.setZIndex(getZIndex()+1);
		// Starts hidden, one z level above this scene. While it is visible, OK and every day case
		// do nothing beyond the click sound, so no second claim can start until it is hidden.
		mBonusPopUp.setVisible(false);
		
		setBackgroundEnabled(false);
		// Touch areas are tested from the front, so covers and the OK button are tested before
		// anything drawn beneath them.
		setOnAreaTouchTraversalFrontToBack();
		
			
		setOnMenuItemClickListener(new IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		        switch(pMenuItem.getID()) {
		            case MENU_YES:
		            	Globals.SoundManager.getSound("Click").play();
			
		            	if(!mBonusPopUp.isVisible())
		            	{
		            		// Clears the child scene of mScene, which closes this popup when it
		            		// was opened as that child.
		            		mScene.clearChildScene();
		            		
		            		Log.d("GLobals.featuredadshown", Boolean.toString(Globals.FeaturedAdShownThisSession));
		            		// The flag is set right after reporting, so the featured event goes
		            		// out at most once per session.
		            		if(!Globals.FeaturedAdShownThisSession)
		            		{
		            			AppEvents.report("featured", Globals.TopModelActivity);
		            			Globals.FeaturedAdShownThisSession = true;
		            		}
		            		
		            		Globals.HomeScene.checkForTutorial();
		            	}
	            	
		               return true;
		            case 1:
		            	Globals.SoundManager.getSound("Click").play();
		            	Log.d("BonusCollection", "Clicked item 1");
		            	
		            	if(!mBonusPopUp.isVisible())
		            	{
		            		// Three outcomes: on day 1 with the slot unclaimed, 100 gold is
		            		// granted; on a later day with the slot still 0, the popup reports a
		            		// missed day; otherwise nothing happens. Example: Day 3 with
		            		// BonusCollected[0] at 0 calls updateInfo(1, false).
		            		if(Globals.Day == 1 && Globals.BonusCollected[0] == 0)
		            		{
		            			Log.d("BonusCollection", "Collected item 1");
		            			hideArrow();
		            			mBonusPopUp.updateInfo(1, true);
		            			
		            			Globals.BonusCollected[0] = 1;
		            			
		            			//Add gold
		            			boolean addCoin = Globals.changeGoldAndExp(100, 0);
		            			
		            			// The hub is refreshed in every case, but the gold animation only
		            			// plays when changeGoldAndExp returns true.
		            			Globals.Hub.updateHub();
		            			if(addCoin)
		            			{
		            				Globals.Hub.showGoldChangeAnimation(100);
		            			}
		            			
		            			Globals.DailyBonusAvailable = false;
		            			// Greys the day 1 icon (index 0) at once, without waiting for
		            			// updateLockView.
		            			mItems.get(0).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            		else if(Globals.Day > 1 && Globals.BonusCollected[0] == 0)
		            		{
		            			Log.d("BonusCollection", "You have missed Day1");
		            			mBonusPopUp.updateInfo(1, false);
		            			// The day 1 missed branch greys its cover here; the missed
		            			// branches for the later days only update the popup.
		            			mLockItems.get(0).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            	}
		            		
		               return true;
		            
		            case 2:
		            	Globals.SoundManager.getSound("Click").play();
		            	
		            	Log.d("BonusCollection", "Clicked item 2");
		            	
		            	if(!mBonusPopUp.isVisible())
		            	{
		            		// Day 2 grants an item from the DRESSINNER group with id 40 instead of
		            		// gold, so the hub is not refreshed.
		            		if(Globals.Day == 2 && Globals.BonusCollected[1] == 0)
		            		{
		            			Log.d("BonusCollection", "Collected item 2");
		            			hideArrow();
		            			mBonusPopUp.updateInfo(2, true);
		            			
		            			Globals.BonusCollected[1] = 1;
		            			
		            			//Add one top inner:
		            			Globals.addItem(GameConfiguration.ITEMGROUPS.DRESSINNER.mId, 40);
		            			
		            			Globals.DailyBonusAvailable = false;
		            			mItems.get(1).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            		else if(Globals.Day > 2 && Globals.BonusCollected[1] == 0)
		            		{
		            			Log.d("BonusCollection", "You have missed Day2");
		            			mBonusPopUp.updateInfo(2, false);
		            		}
		            	}
	            		
		               return true;
		            
		            case 3:
		            	Globals.SoundManager.getSound("Click").play();
		            	Log.d("BonusCollection", "Clicked item 3");
		            	
		            	if(!mBonusPopUp.isVisible())
		            	{
		            		// Day 3 follows the day 1 pattern with 50 gold; a missed day 3 only
		            		// updates the popup.
		            		if(Globals.Day == 3 && Globals.BonusCollected[2] == 0)
		            		{
		            			Log.d("BonusCollection", "Collected item 3");
		            			hideArrow();
		            			mBonusPopUp.updateInfo(3, true);
		            			
		            			Globals.BonusCollected[2] = 1;
		            			
		            			//Add gold
		            			boolean addCoin = Globals.changeGoldAndExp(50, 0);
		            			
		            			Globals.Hub.updateHub();
		            			if(addCoin)
		            			{
		            				Globals.Hub.showGoldChangeAnimation(50);
		            			}
		            			
		            			Globals.DailyBonusAvailable = false;
		            			mItems.get(2).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            		else if(Globals.Day >3  && Globals.BonusCollected[2] == 0)
		            		{
		            			Log.d("BonusCollection", "You have missed Day3");
		            			mBonusPopUp.updateInfo(3, false);
		            		}
		            	}
	            		
		               return true;
		            
		            case 4:
		            	Globals.SoundManager.getSound("Click").play();
		            	Log.d("BonusCollection", "Clicked item 4");
		            	
		            	if(!mBonusPopUp.isVisible())
		            	{
		            		// Day 4 grants a HAIR group item with id 4; no gold changes.
		            		if(Globals.Day == 4 && Globals.BonusCollected[3] == 0)
		            		{
		            			Log.d("BonusCollection", "Collected item 4");
		            			hideArrow();
		            			mBonusPopUp.updateInfo(4, true);
		            			
		            			Globals.BonusCollected[3] = 1;
		            			
		            			//Add bob hair
		            			Globals.addItem(GameConfiguration.ITEMGROUPS.HAIR.mId, 4);
		            			
		            			Globals.DailyBonusAvailable = false;
		            			mItems.get(3).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            		else if(Globals.Day > 4 && Globals.BonusCollected[3] == 0)
		            		{
		            			Log.d("BonusCollection", "You have missed Day4");
		            			mBonusPopUp.updateInfo(4, false);
		            		}
		            	}
		               return true;
	               
		            case 5:
		            	Globals.SoundManager.getSound("Click").play();
		            	Log.d("BonusCollection", "Clicked item 5");
		            	
		            	if(!mBonusPopUp.isVisible())
		            	{
		            		// Day 5 grants 100 gold, the same amount as day 1.
		            		if(Globals.Day == 5 && Globals.BonusCollected[4] == 0)
		            		{
		            			Log.d("BonusCollection", "Collected item 5");
		            			hideArrow();
		            			mBonusPopUp.updateInfo(5, true);
		            			
		            			Globals.BonusCollected[4] = 1;
		            			
		            			//Add gold
		            			boolean addCoin = Globals.changeGoldAndExp(100, 0);
		            			
		            			Globals.Hub.updateHub();
		            			if(addCoin)
		            			{
		            				Globals.Hub.showGoldChangeAnimation(100);
		            			}
		            			
		            			Globals.DailyBonusAvailable = false;
		            			mItems.get(4).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            		else if(Globals.Day > 5 && Globals.BonusCollected[4] == 0)
		            		{
		            			Log.d("BonusCollection", "You have missed Day5");
		            			mBonusPopUp.updateInfo(5, false);
		            		}
		            	}	
		               return true;
		            
		            case 6:
		            	Globals.SoundManager.getSound("Click").play();
		            	Log.d("BonusCollection", "Clicked item 6");
		            	
		            	if(!mBonusPopUp.isVisible())
		            	{
		            		// Day 6 grants a NECKLACE group item with id 0; no gold changes.
		            		if(Globals.Day == 6 && Globals.BonusCollected[5] == 0)
		            		{
		            			Log.d("BonusCollection", "Collected item 6");
		            			hideArrow();
		            			mBonusPopUp.updateInfo(6, true);
		            			
		            			Globals.BonusCollected[5] = 1;
		            			
		            			//Add necklace
		            			Globals.addItem(GameConfiguration.ITEMGROUPS.NECKLACE.mId, 0);
		            			
		            			Globals.DailyBonusAvailable = false;
		            			mItems.get(5).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            		else if(Globals.Day > 6 && Globals.BonusCollected[5] == 0)
		            		{
		            			Log.d("BonusCollection", "You have missed Day6");
		            			mBonusPopUp.updateInfo(6, false);
		            		}
		            	}	
		            	
		            	return true;
	            		
		            case 7:
		            	Globals.SoundManager.getSound("Click").play();
		            	Log.d("BonusCollection", "Clicked item 7");
		            	
		            	if(!mBonusPopUp.isVisible())
		            	{
		            		// Day 7 grants 150 gold, the largest gold reward in the calendar.
		            		if(Globals.Day == 7 && Globals.BonusCollected[6] == 0)
		            		{
		            			Log.d("BonusCollection", "Collected item 7");
		            			hideArrow();
		            			mBonusPopUp.updateInfo(7, true);
		            			
		            			Globals.BonusCollected[6] = 1;
		            			
		            			//Add gold
		            			boolean addCoin = Globals.changeGoldAndExp(150, 0);
		            			
		            			Globals.Hub.updateHub();
		            			if(addCoin)
		            			{
		            				Globals.Hub.showGoldChangeAnimation(150);
		            			}
		            		
		            			Globals.DailyBonusAvailable = false;
		            			mItems.get(6).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            		else if(Globals.Day > 7 && Globals.BonusCollected[6] == 0)
		            		{
		            			Log.d("BonusCollection", "You have missed Day7");
		            			mBonusPopUp.updateInfo(7, false);
		            		}
		            	}	
		            	
		            	return true;
	            		
		            case 8:
		            	Globals.SoundManager.getSound("Click").play();
		            	Log.d("BonusCollection", "Clicked item 8");
		            	
		            	// Unlike days 1 to 7, the arrow is hidden on any day 8 click, even when
		            	// the popup is showing or nothing is granted.
		            	hideArrow();
		            	
		            	if(!mBonusPopUp.isVisible())
		            	{

		            		if(Globals.Day == 8 && Globals.BonusCollected[7] == 0)
		            		{
		            			Log.d("BonusCollection", "Collected item 8");
		            			mBonusPopUp.updateInfo(8, true);
		            			
		            			Globals.BonusCollected[7] = 1;
		            			
		            			//Give the glasses
		            			Globals.addItem(GameConfiguration.ITEMGROUPS.GLASSES.mId, 9);
		            			
		            			Globals.DailyBonusAvailable = false;
		            			mItems.get(7).setColor(0.5f, 0.5f, 0.5f);
		            		}
		            		else if(Globals.Day > 8 && Globals.BonusCollected[7] == 0)
		            		{
		            			Log.d("BonusCollection", "You have missed Day8");
		            			mBonusPopUp.updateInfo(8, false);
		            		}
		            	}	
		            	
		            	return true;
		            default:
		               // IDs other than 0 to 8 return false, so the click is not consumed here.
		               return false;
		        }
		    }
		});
		
		//add the item icons
		for(int i = 0; i < 8; i++)
		{
			// Icon i + 1 takes a position from getIconPos and a texture from getIconTexture;
			// because it is attached to mBg, its coordinates are relative to the background.
			TexturePackSprite mIcon = new TexturePackSprite(getIconPos(i+1)[0], getIconPos(i+1)[1], getIconTexture(i+1));
			
			mItems.add(mIcon);
			mBg.attachChild(mIcon);
		}
		
		attachChild(mBg);
		
		//add the lock items:
		
		float xPos = 25;
		// Lays covers out in two rows of four. The first row uses y 159.5 at x 25, 93.5, 162 and
		// 230.5; at i == 4, x is reset to 25 so the second row, at y 255.5, repeats those x
		// values.
		for(int i = 0; i < 8; i++)
		{
			// The IDs run 1 to 8, which are the case labels in the click listener.
			mLockItem = new SpriteMenuItem(MENU_YES + i + 1, Globals.DailyBonus.get(DailyBonus.DALIY_BONUS_NOT_OPEN_ID));
			
			if(i < 4)
			{
				mLockItem.setPosition(xPos, 159.5f);
				xPos += 68.5f;
			}
			if(i == 4)
			{
				xPos = 25;
			}
			if(i >= 4)
			{
				mLockItem.setPosition(xPos, 255.5f);
				xPos += 68.5f;
			}
			
			mLockItems.add(mLockItem);
			addMenuItem(mLockItem);
		}
			
		mInstruction = new Text(60, 380, Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.claimprize), HorizontalAlign.CENTER);
		mInstruction.setColor(0.5f, 0f, 0.5f);
		// The text is built first so its measured width can centre it against mBg's width.
		mInstruction.setPosition(mBg.getWidth()/2 - mInstruction.getWidth()/2, 380);
		attachChild(mInstruction);
		
		//add button
		
		addMenuItem(mYes);
		mYes.setPosition(110, 420);
		
		//add bonus pop up
		attachChild(mBonusPopUp);
		
		arrow = new TexturePackSprite(100, 100, Globals.commonUI.get(CommonUI.HINT_ARROW_ID));
		arrow.setScale(0.4f);
		// Attached last so the arrow draws above everything else; it stays hidden until showArrow
		// runs.
		attachChild(arrow);
		arrow.setVisible(false);
		
	}
	
	/**
	 * Needs Globals.Day of at least 1, since Day - 1 indexes mLockItems. Example with Day 3 and
	 * BonusCollected starting {1,0,0}: day 1's cover is hidden and its icon greyed; day 2's cover
	 * is shown greyed; day 3's cover is hidden by the today rule; the arrow shows because slot 2
	 * is 0.
	 */
	public void updateLockView()
	{
		Log.d("The day", "Today " + Integer.toString(Globals.Day));
		Log.d("BonusCollectedArray", "BonusArray " + Arrays.toString(Globals.BonusCollected));
		
		boolean todayBonusCollected = false;
		for(int i = 0; i < 8; i++)
		{
			// An unclaimed day shows its cover, greyed if the day is past; a claimed day hides its
			// cover and greys the icon beneath if the day is past.
			if(Globals.BonusCollected[i] == 0)
			{
				mLockItems.get(i).setVisible(true);
				if(Globals.Day > i+1)
				{
					mLockItems.get(i).setColor(0.5f, 0.5f, 0.5f);
				}
			}
			else 
			{
				mLockItems.get(i).setVisible(false);
				if(Globals.Day > i+1)
				{
					mItems.get(i).setColor(0.5f, 0.5f, 0.5f);
				}
			}
			
			// Only the slot for the current day decides whether the arrow is shown.
			if(Globals.BonusCollected[i] > 0)
			{
				if(i+1 == Globals.Day)
				{
					todayBonusCollected = true;
				}
			}
			
			// Today's lock exists only for days 1 to 8, as for the arrow below. This runs on every
			// loop pass, so the lock stays hidden even after the loop makes it visible again.
			if(Globals.Day <= 8)
			{
				mLockItems.get(Globals.Day-1).setVisible(false);
			}
		}
		
		// For days beyond 8, the arrow is left in whatever state it already has.
		if(Globals.Day <= 8)
		{
			if(!todayBonusCollected)
			{
				showArrow();
			}
			else
			{
				hideArrow();
			}
		}
	}
	
	private void showArrow()
	{
		// Places the arrow at today's cover, 30 pixels lower.
		arrow.setPosition(mLockItems.get(Globals.Day-1).getX(), mLockItems.get(Globals.Day-1).getY()+30);
		
		// The three-point path moves 10 pixels down, back up and down again over 0.8 seconds with
		// sine easing, and the loop repeats it. Its points are taken from the position set just
		// above, and arrowLoop is replaced on each call.
		arrowLoop = new LoopEntityModifier(new PathModifier(0.8f, new PathModifier.Path(3).to(arrow.getX(), arrow.getY() + 10).to(arrow.getX(), arrow.getY()).to(arrow.getX(), arrow.getY() + 10), null, new PathModifier.IPathModifierListener() {
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}
			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}
			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {}
		}, EaseSineInOut.getInstance()));
		
		arrow.registerEntityModifier(arrowLoop);
		arrow.setVisible(true);
	}
	
	private void hideArrow()
	{
		// Unregisters the stored loop so the bounce stops, then hides the arrow.
		arrow.unregisterEntityModifier(arrowLoop);
		arrow.setVisible(false);
	}
	
	private int[] getIconPos(int i)
	{
		// Any i outside 1 to 8 falls through the switch and leaves {0, 0}.
		int[] pos = {0,0};
		
		switch(i)
		{
		// Hand-placed offsets inside mBg, in day order; day N's icon matches cover N in the same
		// row.
		case 1: pos[0] = 37; pos[1] = 160; break;
		case 2: pos[0] = 108; pos[1] = 156; break;
		case 3: pos[0] = 174; pos[1] = 160; break;
		case 4: pos[0] = 250; pos[1] = 155; break;
		case 5: pos[0] = 37; pos[1] = 255; break;
		case 6: pos[0] = 110; pos[1] = 263; break;
		case 7: pos[0] = 174; pos[1] = 255; break;
		case 8: pos[0] = 242; pos[1] = 255; break;
		}
		
		return pos;
	}
	
	private TexturePackerTextureRegion getIconTexture(int i)
	{
		TexturePackerTextureRegion tPTR;
		
		// Odd days show the coin texture, matching their gold rewards; days 2, 4, 6 and 8 show the
		// item each one grants, and any other value also falls back to coins.
		if(i == 1 || i == 3 || i == 5 || i == 7)
		{
			tPTR = Globals.DailyBonus.get(DailyBonus.DALIY_BONUS_COINS_ID);
		}
		else if (i==2)
		{
			tPTR = Globals.DailyBonus.get(DailyBonus.DRESS041_COPY_ID);
		}
		else if (i==4)
		{
			tPTR = Globals.DailyBonus.get(DailyBonus.HAIR005_ID);
		}
		else if (i==6)
		{
			tPTR = Globals.DailyBonus.get(DailyBonus.NECKLACE001_ID);
		}
		else if (i==8)
		{
			tPTR = Globals.DailyBonus.get(DailyBonus.GLASSES010_ID);
		}
		else
		{
			tPTR = Globals.DailyBonus.get(DailyBonus.DALIY_BONUS_COINS_ID);
		}
		
		return tPTR;
	}
	
	public void setScene(Scene pScene)
	{
		// Changes which scene's child scene the OK button clears.
		mScene = pScene;
	}

}

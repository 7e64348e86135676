/*
 * Builds one row of the job board: a job icon with its title, exp, coin and energy banners, three
 * rating stars, a Do button under a level lock, a bobbing hint arrow and a separator line. The
 * constructor takes the rewards and the cost from levelAllowed and reads this job's completion
 * counter through getEnergyBasedOnLevel. It then uses level to slice the icon region and pick the
 * title in setUpLevelBasedItems, before building the sprites that need them. Touching Do while
 * unlocked spends energy through Globals, animates the icon, records the job, refreshes the stars
 * and the hub, and may check quest progress; without enough energy it opens the no-energy popup
 * instead. updateLock and setArrowVisibility let the owner change the lock and the arrow later.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.QuestManager;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.JobItems;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class JobBoardItemContainer extends Entity
{

	// ===========================================================
	// Constants
	// ===========================================================

	/** JOB BOARD CONSTANTS - add as required. */
	private static final int kEnergyUsedForStar2 = 10;
	/**
	 * These are thresholds on energyUsed for lighting the second and third stars, while the first
	 * star lights at 1. For example, an energyUsed of 12 lights stars 1 and 2 but not 3.
	 */
	private static final int kEnergyUsedForStar3 = 30;	

	// ===========================================================
	// Fields
	// ===========================================================

	private int expVal;
	/**
	 * The energy cost and the coin reward are both set from levelAllowed, so a level-3 job costs 3
	 * energy and pays +3 coins.
	 */
	private int energyVal;
	private int coinVal;
	/**
	 * This holds the Globals completion counter for this job's level and is read only by
	 * updateStars. It stays 0 for levels outside 1 to 7, because the switch has no default.
	 */
	private int energyUsed;
	/**
	 * This is the 1-based job level. It picks the icon entry (level - 1), the tile row count, the
	 * title text and the animation.
	 */
	private int level;

	private Scene mScene;

	private TexturePackSprite mIconBg;
	private TexturePackSprite mExpBanner;
	private TexturePackSprite mCoinBanner;
	private TexturePackSprite mEnergyBanner;
	private TexturePackSprite mStar1;
	private TexturePackSprite mStar2;
	private TexturePackSprite mStar3;
	private TexturePackSprite mArrow;

	/**
	 * The Do handler ignores touches whenever mLock is visible, so the lock's visibility is what
	 * gates doing the job.
	 */
	public TexturePackSprite mLock;
	public TexturePackSprite mDoButton;

	private Text expText;
	private Text coinText;
	private Text energyText;
	private Text mJobText;
	private Text levelLockText;

	private Rectangle mSeparator;

	private AnimatedSprite mIcon;

	TexturePackTextureRegionLibrary mJobTextureRegionLibrary;
	TexturePackTextureRegionLibrary mJobIconTextureRegionLibrary;

	/**
	 * jobIconTextureRegion must be set before setUpLevelBasedItems runs, because that method
	 * slices it into jobTiledTextureRegion.
	 */
	TextureRegion jobIconTextureRegion;
	TiledTextureRegion jobTiledTextureRegion;

	// ===========================================================
	// Constructors
	// ===========================================================

	public JobBoardItemContainer(float pX, float pY,
			TexturePackTextureRegionLibrary pJobTextureLib, 
			TexturePackTextureRegionLibrary pJobIconTextureLib,
			final int expPoints, final int levelAllowed, String jobText, 
			Scene pScene)
	{
		super(pX, pY);

		expVal = expPoints;
		energyVal = levelAllowed; // = energy
		coinVal = levelAllowed; // = coins

		level = levelAllowed; // = level

		mScene = pScene;

		// The counter is read now so that updateStars can light stars for jobs completed before
		// this row was built.
		getEnergyBasedOnLevel();

		mJobTextureRegionLibrary = pJobTextureLib;
		mJobIconTextureRegionLibrary = pJobIconTextureLib;

		mIconBg = new TexturePackSprite(0, 60, mJobTextureRegionLibrary.get(JobItems.JOB_PIC_ID));

		mExpBanner = new TexturePackSprite(2, 157, mJobTextureRegionLibrary.get(JobItems.EXP_BAR_ID));
		mCoinBanner = new TexturePackSprite(107, 154, mJobTextureRegionLibrary.get(JobItems.COIN_BAR_ID));
		mEnergyBanner = new TexturePackSprite(mIconBg.getWidth() - 
				mJobTextureRegionLibrary.get(JobItems.EN_BAR_01_ID).getWidth() - 4, 204, // -4 = outer border 
				mJobTextureRegionLibrary.get(JobItems.EN_BAR_01_ID));

		// The exp and coin texts show a leading "+" as rewards, while the energy text shows the
		// bare cost.
		expText = new Text(mExpBanner.getWidth()/2 - 15, mExpBanner.getHeight()/2 - 10, Globals.DefaultFont, "+" + Integer.toString(expVal), HorizontalAlign.CENTER);
		coinText = new Text(mCoinBanner.getWidth()/2 - 7, mCoinBanner.getHeight()/2 - 11, Globals.DefaultFont, "+" + Integer.toString(coinVal), HorizontalAlign.CENTER);
		energyText = new Text(mEnergyBanner.getWidth()/2 - 4, mEnergyBanner.getHeight()/2 - 10, Globals.DefaultFont, Integer.toString(energyVal), HorizontalAlign.CENTER);

		expText.setColor(0.5f, 0.0f, 0.2f);
		coinText.setColor(0.4f, 0.5f, 0.0f);
		energyText.setColor(0.0f, 0.6f, 0.6f);

		// The icon library is indexed from 0, so level 1 uses entry 0 and level 7 uses entry 6.
		jobIconTextureRegion = mJobIconTextureRegionLibrary.get(level - 1);

		//=============== Level based variables ================//

		setUpLevelBasedItems();

		// The icon is built only after setUpLevelBasedItems has filled jobTiledTextureRegion. Only
		// level 2 is moved from (-1, -1) to (0, 0) inside the icon background.
		mIcon = new AnimatedSprite(-1, -1, jobTiledTextureRegion);

		if (level == 2) {
			mIcon.setPosition(0, 0);
		}

		// mJobText is created inside setUpLevelBasedItems, so this line depends on that call
		// having run first.
		mJobText.setColor(0.5f, 0.0f, 0.5f);

		//======================================================//			

		mStar1 = new TexturePackSprite(30, 185, mJobTextureRegionLibrary.get(JobItems.RATING_OFF_ID));
		// All stars start with the off texture and are spaced 20 px apart. updateStars then swaps
		// in the on texture for each threshold already reached.
		mStar2 = new TexturePackSprite(mStar1.getX() + mStar1.getWidth() + 20, 185, mJobTextureRegionLibrary.get(JobItems.RATING_OFF_ID));
		mStar3 = new TexturePackSprite(mStar2.getX() + mStar2.getWidth() + 20, 185, mJobTextureRegionLibrary.get(JobItems.RATING_OFF_ID));
		updateStars();

		mLock = new TexturePackSprite(mIconBg.getWidth() - mJobTextureRegionLibrary.get(JobItems.DO_LOCK_ID).getWidth(), 155, mJobTextureRegionLibrary.get(JobItems.DO_LOCK_ID));
		levelLockText = new Text(mLock.getWidth()/2 - 5, mLock.getHeight()/2 - 10, Globals.JobFont, "Lv" + Integer.toString(level), HorizontalAlign.CENTER);
		// The lock shows while the job's level is above Globals.Level. For example, levelAllowed 4
		// with Globals.Level 3 keeps it visible.
		mLock.setVisible(levelAllowed > Globals.Level);

		mDoButton = new TexturePackSprite(mIconBg.getWidth() - mJobTextureRegionLibrary.get(JobItems.DO_01_ID).getWidth(), 157, mJobTextureRegionLibrary.get(JobItems.DO_01_ID))
		{
			// Touch handling!
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Only the down action does anything. The handler returns true for every event, so
				// the touch is consumed even while the job is locked.
				if (pSceneTouchEvent.isActionDown()) {
					Log.d("JobBoardItemContainer", "Do button is touched");
					if (!mLock.isVisible()) {

						// changeEnergy receives the negative cost, and its boolean result chooses
						// between doing the job and showing the no-energy popup.
						boolean canDoJob = Globals.changeEnergy(-energyVal); // We need enough energy!

						if (canDoJob) 
						{
							Globals.SoundManager.getSound("DoJob").play();
							animateIcon();
							// The job is recorded first; the counter is then reread and the stars
							// refreshed, so they reflect whatever updateJobDone changed.
							Globals.updateJobDone(level);
							getEnergyBasedOnLevel();
							updateStars();

							// Gold and exp change before updateHub, so the refreshed hub shows the
							// new totals. The three animations that follow show -cost, +exp and
							// +coins.
							Globals.changeGoldAndExp(coinVal, expVal);

							// Update cash stat displays			
							Globals.Hub.updateHub();						

							Globals.Hub.showEnerChangeAnimation(-energyVal);
							Globals.Hub.showExpChangeAnimation(expVal);
							Globals.Hub.showGoldChangeAnimation(coinVal);

							// Only quests 3 and 8 are checked for progress after a job.
							if (Globals.CurrentQuest == 3 || Globals.CurrentQuest == 8)
							{
								QuestManager.checkQuestProgress(Globals.CurrentQuest);
							}
						}
						// We don't have enough energy
						else {
							Globals.SoundManager.getSound("Click").play();
							// This opens JobScene's no-energy popup as a child scene of the scene
							// passed to the constructor.
							mScene.setChildScene(Globals.JobScene.mNoEnergyPopUp, false, true, true);
						}
					}
				}

				return true;
			}
		};

		// The arrow sits 5 px right of the Do button's left edge, at y 100 above it.
		float arrowX = mIconBg.getWidth() - mJobTextureRegionLibrary.get(JobItems.DO_01_ID).getWidth() + 5;
		final float arrowY = 100;

		mArrow = new TexturePackSprite(arrowX, arrowY, Globals.commonUI.get(CommonUI.HINT_ARROW_ID).deepCopy());
		// The arrow starts scaled to 0.7, flipped vertically and hidden, until
		// setArrowVisibility(true) shows it.
		mArrow.setScale(0.7f);
		mArrow.setFlippedVertical(true);
		mArrow.setVisible(false);

		// A 1-second path moves the arrow down 15 px, back up and down again with sine easing, and
		// the loop repeats it so the arrow bobs. The listener callbacks do nothing.
		mArrow.registerEntityModifier(new LoopEntityModifier(new PathModifier(1, 
				new PathModifier.Path(3).to(arrowX, arrowY + 15).
				to(arrowX, arrowY).to(arrowX, arrowY + 15),
				null, new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(
							PathModifier pPathModifier, IEntity pEntity) {

					}

					@Override
					public void onPathWaypointStarted(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {

					}

					@Override
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {

					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {

					}}, EaseSineInOut.getInstance())));


		// Seperates consecutive rows
		mSeparator = new Rectangle(0, 245, mIconBg.getWidth(), 3);
		mSeparator.setColor(1.0f,0.4f,0.2f);

		// Children draw in attach order, so the lock covers the Do button and the arrow, attached
		// last, sits on top. Each text is attached to its banner so that it moves with the banner.
		mLock.attachChild(levelLockText);
		mIconBg.attachChild(mIcon);
		attachChild(mJobText);
		attachChild(mIconBg);

		mExpBanner.attachChild(expText);
		mCoinBanner.attachChild(coinText);
		mEnergyBanner.attachChild(energyText);

		attachChild(mExpBanner);
		attachChild(mCoinBanner);
		attachChild(mEnergyBanner);

		attachChild(mStar1);
		attachChild(mStar2);
		attachChild(mStar3);

		attachChild(mDoButton);
		attachChild(mLock);

		attachChild(mSeparator);

		attachChild(mArrow);

	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void getEnergyBasedOnLevel(){

		// This copies the Globals completion counter that matches level. Levels outside 1 to 7
		// leave energyUsed unchanged.
		switch(level){

		case 1:
			energyUsed = Globals.Job1Completed;
			break;

		case 2:
			energyUsed = Globals.Job2Completed;
			break;

		case 3:
			energyUsed = Globals.Job3Completed;
			break;

		case 4:
			energyUsed = Globals.Job4Completed;
			break;

		case 5:
			energyUsed = Globals.Job5Completed;
			break;

		case 6:
			energyUsed = Globals.Job6Completed;
			break;

		case 7:
			energyUsed = Globals.Job7Completed;
			break;
		}	

	}

	/**
	 * This only ever switches stars on; a star that is already lit is never turned off here.
	 */
	public void updateStars(){

		if (energyUsed >= 1) 				mStar1.setTextureRegion(mJobTextureRegionLibrary.get(JobItems.RATING_ON_ID));
		if (energyUsed >= kEnergyUsedForStar2)	mStar2.setTextureRegion(mJobTextureRegionLibrary.get(JobItems.RATING_ON_ID));
		if (energyUsed >= kEnergyUsedForStar3)	mStar3.setTextureRegion(mJobTextureRegionLibrary.get(JobItems.RATING_ON_ID));	

	}


	/**
	 * The icon plays its frames after a job, and each listener resets it to tile 0 so it rests on
	 * its first frame.
	 */
	private void animateIcon(){

		switch(level) {

		case 1:
			mIcon.animate(300, false, new AnimatedSprite.IAnimationListener(){
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					mIcon.setCurrentTileIndex(0);
				}
			});
			break;

		case 2:
			// The three durations, one per frame, match the three tile rows that level 2 gets in
			// setUpLevelBasedItems.
			long[] pFrameDuration2 = {300, 600, 300};
			mIcon.animate(pFrameDuration2, false, new AnimatedSprite.IAnimationListener(){
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					mIcon.setCurrentTileIndex(0);
				}
			});
			break;

		case 3:
			mIcon.animate(300, false, new AnimatedSprite.IAnimationListener(){
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					mIcon.setCurrentTileIndex(0);
				}
			});
			break;

		case 4:
			// Levels 4 and 5 pass a loop count of 2 over their two frames instead of playing once.
			mIcon.animate(300, 2, new AnimatedSprite.IAnimationListener(){
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					mIcon.setCurrentTileIndex(0);
				}
			});
			break;

		case 5:{
			mIcon.animate(300, 2, new AnimatedSprite.IAnimationListener(){
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					mIcon.setCurrentTileIndex(0);
				}
			});	}
		break;

		case 6:{

			// The last of the three level-6 frames is held for 600 ms.
			long[] pFrameDuration1 = {300, 300, 600};

			mIcon.animate(pFrameDuration1, false, new AnimatedSprite.IAnimationListener(){
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					mIcon.setCurrentTileIndex(0);
				}
			});	}
		break;

		case 7:{

			mIcon.animate(300, false, new AnimatedSprite.IAnimationListener(){
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					mIcon.setCurrentTileIndex(0);
				}
			});	}
		break;

		default:
			mIcon.animate(300, false, new AnimatedSprite.IAnimationListener(){
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					mIcon.setCurrentTileIndex(0);
				}
			});

		}

	}

	/**
	 * Different levels have different icon sizes, 
	 * and hence also number of sprites
	 */
	private void setUpLevelBasedItems(){

		// Each level cuts the icon region into one column of 2 to 4 rows, one row per animation
		// frame, and picks its title string. Any other level falls back to four rows and the
		// level-1 title.
		switch(level){

		case 1:
			jobTiledTextureRegion = new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(), jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(),1,4);
			mJobText = new Text(2, 40, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.lipstickbooth), HorizontalAlign.CENTER);
			break;

		case 2:
			jobTiledTextureRegion = new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(), jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(),1,3);
			mJobText = new Text(2, 40, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.teenagermag), HorizontalAlign.CENTER);
			break;

		case 3:
			jobTiledTextureRegion = new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(), jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(),1,4);
			mJobText = new Text(2, 40, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.jewelphotoshoot), HorizontalAlign.CENTER);
			break;

		case 4:
			jobTiledTextureRegion = new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(), jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(),1,2);
			mJobText = new Text(2, 40, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.newseasonsphotoshoot), HorizontalAlign.CENTER);
			break;

		case 5:
			jobTiledTextureRegion = new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(), jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(),1,2);
			mJobText = new Text(2, 40, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.covergirlmag), HorizontalAlign.CENTER);
			break;

		case 6:
			jobTiledTextureRegion = new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(), jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(),1,3);
			mJobText = new Text(2, 40, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.tvtalkshow), HorizontalAlign.CENTER);
			break;

		case 7:
			jobTiledTextureRegion = new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(), jobIconTextureRegion.getTexturePositionY(),jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(),1,4);
			mJobText = new Text(2, 40, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.perfumeproducticon), HorizontalAlign.CENTER);
			break;

		default:
			jobTiledTextureRegion = new TiledTextureRegion(jobIconTextureRegion.getTexture(), jobIconTextureRegion.getTexturePositionX(), jobIconTextureRegion.getTexturePositionY(), jobIconTextureRegion.getWidth(), jobIconTextureRegion.getHeight(),1,4);
			mJobText = new Text(2, 40, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.lipstickbooth), HorizontalAlign.CENTER);
			break;

		}

	}

	// Fixed item width
	public float getWidth() {
		// The reported size is fixed at 450 x 330 for laying out rows, whatever the children's
		// actual extents.
		return	   450;
	}

	// Fixed item height
	public float getHeight() {
		return	   330;
	}

	/**
	 * This uses the same rule as the constructor: the job stays locked while Globals.Level is
	 * below requiredLevel. The caller supplies the level; it is not checked against this row's own
	 * level.
	 */
	public void updateLock(int requiredLevel){
		mLock.setVisible(Globals.Level < requiredLevel);
	}

	public void setArrowVisibility(boolean visible){

		mArrow.setVisible(visible);
	}

}

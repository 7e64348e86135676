/*
 * Builds and drives the game's agency home screen. loadSceneResource creates the scene, sets its
 * background and loads the agency spritesheet; loadScene then builds every sprite from that sheet,
 * so it must run after loadSceneResource. Four animated or static icons switch scenes through the
 * activity when pressed, but only while the tutorial check lets them. resetScene re-attaches the
 * shared Hub and Girl objects held in Globals, refreshes the level title and then shows either the
 * daily bonus popup or the featured event and tutorial check. showNameReader asks for the model's
 * name on the UI thread and then calls resetScene on the engine's update thread.
 */
package com.torvatec.google.topModels.MainScenes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;

import com.torvatec.google.topModels.Integration.FacebookIntegration;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.popups.DailyBonusPopUp;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.agency;
import com.torvatec.google.topModels.spritesheets.munerisBtns;

import muneris.android.appevent.AppEvents;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;

public class HomeScene extends GameScene {

    public TexturePackSprite exitSprite;
    private TexturePackSprite mJobcountSprite;
    private TexturePackSprite levelTitle;

    public AnimatedSprite jobsSprite;

    private Rectangle mDailyBonusTag;
    private ChangeableText mNameText;

    private TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary;
    private TexturePackTextureRegionLibrary mAgencySpritesheetTexturePackTextureRegionLibrary;
    
    private ITexture agencySpritesheetTexture;
    private ITexture animationSpritesheetTexture;

    private BitmapTextureAtlas mBGbitmapTextureAtlas;
    private BitmapTextureAtlas mBackgroundTexture;
    
    private DailyBonusPopUp dailyBonusPopUp;
    
    public HomeScene(Context pContext, Engine pEngine, Camera pCamera) {
        super(pContext, pEngine, pCamera);
    }

    @Override
    public void loadSceneResource() {
    	mScene = new Scene();
        loadBackground();
        
        // agency.xml needs to be loaded into memory here to be accessed in loadScene
        TexturePack agencySpritesheetTexturePack;
        try {
            // The loader resolves the sheet's image files under "spritesheets/". On a parse error
            // only the stack trace is printed, and the texture and region library fields are not
            // assigned.
            agencySpritesheetTexturePack = new TexturePackLoader(mContext, "spritesheets/").loadFromAsset(mContext, "agency.xml");
            agencySpritesheetTexture = agencySpritesheetTexturePack.getTexture();
            mAgencySpritesheetTexturePackTextureRegionLibrary = agencySpritesheetTexturePack.getTexturePackTextureRegionLibrary();
            // The texture must be registered with the texture manager before any sprite built from
            // the library in loadScene can be drawn.
            mEngine.getTextureManager().loadTexture(this.agencySpritesheetTexture);
        } catch (final TexturePackParseException e) {
                e.printStackTrace();
        }
        
       
    }

    @Override
    public void loadScene() {
    	// Publishes this instance in Globals.HomeScene so that code holding only Globals can reach
    	// the home scene.
    	Globals.HomeScene = this;

    	// The bottom bar sits at y = 452, and the name bar is placed 24 px above it at y = 428.
    	TexturePackSprite bottomBarSprite = new TexturePackSprite(0f, 452f, mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.BOTTOM_BAR_ID));
    	TexturePackSprite jobCountTag = new TexturePackSprite(0f, 452f - 24f, mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.NAME_BAR_ID));
        levelTitle = new TexturePackSprite(0f, 0f, mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE01_ID));
        // Right-aligns the title with a 5 px margin and bottom-aligns it, using the size of the
        // level 1 title region.
        levelTitle.setPosition(mCamera.getWidth() - levelTitle.getWidth() - 5, mCamera.getHeight() - levelTitle.getHeight());
        
    	TextureRegion mLuckySpriteRegion = mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LUCKDRAWICON_ID);
        TiledTextureRegion mLuckySpriteTile = new TiledTextureRegion(mLuckySpriteRegion.getTexture(), mLuckySpriteRegion.getTexturePositionX(), mLuckySpriteRegion.getTexturePositionY(), mLuckySpriteRegion.getWidth(), mLuckySpriteRegion.getHeight(), 9, 1);
        AnimatedSprite luckySprite = new AnimatedSprite(220f, 38f, mLuckySpriteTile) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                // Reacts only to the press, not to move or release, and switches scene only if
                // checkButtonInTutorial allows this sprite. The handler returns true in every
                // case, so the touch is consumed even when it is blocked.
                if(pSceneTouchEvent.isActionDown()) {
                	if(Globals.TopModelActivity.checkButtonInTutorial(this)){
                		((TopModelActivity) mContext).changeScene3();
                	}
                }
            	return true;
            }
    	};
        
        TextureRegion mCameraSpriteRegion = mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.CAMERAICON_ID);
        TiledTextureRegion mCamSpriteTile = new TiledTextureRegion(mCameraSpriteRegion.getTexture(), mCameraSpriteRegion.getTexturePositionX(), mCameraSpriteRegion.getTexturePositionY(), mCameraSpriteRegion.getWidth(), mCameraSpriteRegion.getHeight(), 9, 1);
        AnimatedSprite camSprite = new AnimatedSprite(275f, 38f, mCamSpriteTile) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                	if(Globals.TopModelActivity.checkButtonInTutorial(this)){
                		((TopModelActivity) mContext).changeScene4();
                	}
                }
            	return true;
            }
    	};
    	
        // Takes its region from the shared Globals.commonUI library rather than the agency sheet,
        // and is drawn at 0.7 scale.
        exitSprite = new TexturePackSprite(-7f, 22f, Globals.commonUI.get(CommonUI.OUT_ID)) {
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	
	            if(pSceneTouchEvent.isActionDown()) {
	            		if(Globals.TopModelActivity.checkButtonInTutorial(this)){
	            			((TopModelActivity) mContext).changeScene6();
	            		}
	            }
	        	return true;
	        }
		};
		exitSprite.setScale(0.7f);

		TextureRegion mJobSpriteRegion = mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.JOBANIMATED_ID);
	    TiledTextureRegion mJobSpriteTile = new TiledTextureRegion(mJobSpriteRegion.getTexture(), mJobSpriteRegion.getTexturePositionX(), mJobSpriteRegion.getTexturePositionY(), mJobSpriteRegion.getWidth(), mJobSpriteRegion.getHeight(), 3, 4);
        jobsSprite = new AnimatedSprite(240f, 340f, mJobSpriteTile) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if(pSceneTouchEvent.isActionDown()) {
                	if(Globals.TopModelActivity.checkButtonInTutorial(this)){
                		((TopModelActivity) mContext).changeScene2();        		
                	}
                }
            	return true;
            }
    	};
    	jobsSprite.setScale(0.8f);

    	// Eight frames play at 100 ms each, and the ninth is held for 10 s, so one loop lasts 800
    	// + 10000 = 10800 ms. The jobs icon loops every 11 × 80 + 8000 = 8880 ms.
    	camSprite.animate(new long[] { 100L, 100L, 100L, 100L, 100L,100L, 100L, 100L, 10000l }, true);
    	luckySprite.animate(new long[] { 100L, 100L, 100L, 100L, 100L,100L, 100L, 100L, 10000l }, true);
    	jobsSprite.animate(new long[] { 80L, 80L, 80L, 80L, 80L, 80L, 80L, 80L, 80L, 80L, 80L, 8000l }, true);

        // Children are drawn in the order they are attached, so levelTitle ends up on top until
        // resetScene calls sortChildren.
        mScene.attachChild(bottomBarSprite);
        mScene.attachChild(luckySprite);
        mScene.attachChild(camSprite);
        mScene.attachChild(exitSprite);
        mScene.attachChild(jobsSprite);
        mScene.attachChild(levelTitle);

        // Only registered touch areas receive onAreaTouched, so the bottom bar and level title
        // ignore touches.
        mScene.registerTouchArea(luckySprite);
        mScene.registerTouchArea(camSprite);
        mScene.registerTouchArea(exitSprite);
        mScene.registerTouchArea(jobsSprite);

        // The popup is built once here and reused by every resetScene call.
        dailyBonusPopUp = new DailyBonusPopUp(mCamera,mScene);
        if(!Globals.FirstFacebookLoginCompleted)
        {
            // Globals.fbconnectSprite is created only when the first Facebook login has not
            // completed. resetScene and fbconnect_complete touch it only when it exists.
            Globals.fbconnectSprite = new TexturePackSprite(-4f, 453f, Globals.munerisBtnsLib.get(munerisBtns.FBCONNECT_ID)) {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                    if(pSceneTouchEvent.isActionDown()) {
                        Debug.d("APO: fbconnectSprite onAreaTouched");
                        // Every press starts a new login attempt. fbconnect_complete hides the
                        // button after login.
                        FacebookIntegration.loginFacebook(Globals.TopModelActivity);
                        Debug.d("APO: fbconnectSprite FacebookIntegration.loginFacebook");
                    }
                    return true;
                }
            };
            Globals.fbconnectSprite.setScale(0.88f);

            mScene.attachChild(Globals.fbconnectSprite);
            mScene.registerTouchArea(Globals.fbconnectSprite);
        }
    }

    /**
     * Hides the connect button if it was ever created, then restarts the hints timer.
     */
    public void fbconnect_complete()
    {
        if (Globals.fbconnectSprite != null) Globals.fbconnectSprite.setVisible(false);
        Globals.TopModelActivity.startHintsTimer();
    }

    @Override
    public void disposeSceneResource() {
    }

    @Override
    public void loadBackground() {
    	// A 512×512 RGB_565 atlas has no alpha channel, which is enough for the opaque JPEG
    	// background placed at 0,0.
    	mBGbitmapTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The asset base path is static state shared by all callers, so it is set again before
        // each createFromAsset.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
        TextureRegion mExteriorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGbitmapTextureAtlas, mContext, "pv_BGAGENCY001.jpg", 0, 0);
        mEngine.getTextureManager().loadTexture(mBGbitmapTextureAtlas);
        SpriteBackground bgs = new SpriteBackground(new Sprite(0,0,mExteriorTextureRegion));
        mScene.setBackground(bgs);

    }

    /**
     * Rebuilds the screen each time it is shown. The shared Hub and Girl objects are removed from
     * whatever scene currently holds them and re-attached here.
     */
    public void resetScene() {
        
        if(Globals.Hub.hasParent()) {
            // Locks the old parent's child list so the detach cannot interleave with other code
            // synchronizing on that list.
            synchronized (((Scene) Globals.Hub.getParent()).getChildren()) {
                Globals.Hub.detachHub(mScene); 
                Globals.Hub.detachSelf();
            } 
        }
        Globals.Hub.attachHub(mScene);
        Globals.Hub.updateHub();
        
        // The Girl is detached first and re-attached only after it has been reset, its spa robe
        // removed and the title updated.
        if(Globals.Girl.hasParent()) {
            synchronized (((Scene) Globals.Girl.getParent()).getChildren()) {
                Globals.Girl.detachSelf(); 
            } 
        }
        Globals.Girl.resetGirl();
        Globals.Girl.removeSpaRobe();
        
        updateDailyStuffs();
        updateLevelTitle(Globals.Level);
        mScene.attachChild(Globals.Girl);
    	// Re-sorts the children by Z index, so the re-attached Hub and Girl layer correctly
    	// against the sprites added in loadScene.
    	mScene.sortChildren();

        // The bonus popup appears only on days 0 to 8 while a bonus is available. In that branch
        // the featured event and the tutorial check are skipped.
        if(Globals.DailyBonusAvailable && Globals.Day < 9)
        {
            dailyBonusPopUp.updateLockView();
            // The flags (false, true, true) keep the home scene drawn behind the popup while its
            // updates and touches are blocked.
            mScene.setChildScene(dailyBonusPopUp,false,true,true);
        }
        else {
        	Log.d("GLobals.featuredadshown", Boolean.toString(Globals.FeaturedAdShownThisSession));
            // The flag limits the featured event to one report per session.
            if(!Globals.FeaturedAdShownThisSession)
            {
                AppEvents.report("featured",Globals.TopModelActivity);
                Globals.FeaturedAdShownThisSession = true;
            }
            checkForTutorial();
        }

        // Shows the button again whenever the first login is still incomplete.
        if (Globals.fbconnectSprite != null) Globals.fbconnectSprite.setVisible(!Globals.FirstFacebookLoginCompleted);

        Globals.TopModelActivity.startHintsTimer();
    }
    
    public void updateBackground() {
        // Switches the background only at the last index of LEVELEXPS. The new image is written
        // into the already loaded atlas at the same 0,0 position.
        if (Globals.Level == GameConfiguration.LEVELEXPS.length - 1)
        {
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
            TextureRegion mExteriorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGbitmapTextureAtlas, mContext, "pv_BGAGENCY002.jpg", 0, 0);
            SpriteBackground bgs = new SpriteBackground(new Sprite(0,0,mExteriorTextureRegion));
            mScene.setBackground(bgs);
        }
    }
    
    /**
     * Always hides the hint arrow and marks scene 1 as current, then picks at most one tutorial
     * action from the step flags. For example, ModelAgency1.1 = 0 opens the full tutorial overlay
     * with a sound. ModelAgency1.2 = 1 with FirstShopEntered2.1 = 0 only points an arrow at the
     * exit sprite. ModelAgency5.2 = 1 with JobScene6.1 = 0 points at the jobs sprite.
     */
    public void checkForTutorial() {

        Globals.HintArrow.setVisible(false);
        Globals.CurrentTutorialScene = 1;
        if(!Globals.finishedTutorial)
        {
            if(Globals.TutorialSteps.get("ModelAgency1.1") == 0 || (Globals.spaVisited && Globals.TutorialSteps.get("ModelAgency5.2") == 0))
            {
                Globals.Tutorial.updateTutorial(mScene);
                mScene.setChildScene(Globals.Tutorial, false, true, true);
                Globals.SoundManager.getSound("AgentPop").play();
            }
            else if ((Globals.TutorialSteps.get("ModelAgency1.2") == 1 && Globals.TutorialSteps.get("FirstShopEntered2.1") == 0) || (Globals.TutorialSteps.get("FirstShopEntered2.1") == 1 && Globals.TutorialSteps.get("ModelAgency5.2") == 0))
            {
                Debug.d("APO: checkForTutorial arrow2HomeSceneExitSprite");
                Globals.Tutorial.arrow2HomeSceneExitSprite(mScene);
            }
            else if ((Globals.TutorialSteps.get("ModelAgency5.2") == 1 && Globals.TutorialSteps.get("JobScene6.1") == 0 ))
            {
                Debug.d("APO: checkForTutorial arrow2HomeSceneJobSprite");
                Globals.Tutorial.arrow2HomeSceneJobSprite(mScene);
            }

        }
    }

    /**
     * Levels 1 to 8 each get their own title region, and any other value, including 0 or 9, falls
     * back to the level 1 title.
     */
    public void updateLevelTitle (int pLevel) {
        switch(pLevel)
        {
            case 1:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE01_ID));
                break;
            case 2:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE02_ID));
                break;
            case 3:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE03_ID));
                break;
            case 4:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE04_ID));
                break;
            case 5:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE05_ID));
                break;
            case 6:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE06_ID));
                break;
            case 7:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE07_ID));
                break;
            case 8:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE08_ID));
                break;
            default:
                levelTitle.setTextureRegion(mAgencySpritesheetTexturePackTextureRegionLibrary.get(agency.LV_TITLE01_ID));
        }
        // The position is recomputed because the title regions can differ in size.
        levelTitle.setPosition(mCamera.getWidth() - levelTitle.getWidth(), mCamera.getHeight() - levelTitle.getHeight());
    }
    
    public void updateDailyStuffs() {}
    
    /**
     * Android dialogs must be built on the UI thread, so the whole dialog runs inside
     * runOnUiThread.
     */
    public void showNameReader() {
    	Globals.TopModelActivity.runOnUiThread(new Runnable() {

			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(Globals.TopModelActivity);
	            alert.setMessage("Name Your Model Here");
	            // Because the dialog cannot be cancelled, it closes only through Ok.
	            alert.setCancelable(false);
	            alert.setTitle("Hello");
	 
	            // Set an EditText view to get user input 
            	final EditText input = new EditText((TopModelActivity) mContext);
            	input.setSingleLine();
                InputFilter filterArray[] = new InputFilter[1];
                // Caps the name at 15 characters; the field starts pre-filled with the current
                // name.
                filterArray[0] = new InputFilter.LengthFilter(15);
            	input.setFilters(filterArray);
            	input.setTextSize(20f);
            	input.setText(Globals.Name);
            	input.setGravity(Gravity.CENTER_HORIZONTAL);
	            alert.setView(input);
	            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	
	            	Globals.Name = input.getText().toString();
	            	// mNameText is never assigned in this class, so the label is updated only if one
	            	// exists; the name itself is always kept.
	            	if (mNameText != null) mNameText.setText(Globals.Name);
	            	Globals.NameHasBeenSet = true;
	            	// resetScene changes the scene graph, so it runs on the engine's update thread.
	            	mEngine.runOnUpdateThread(new Runnable() {
	            		public void run() {
	            			resetScene();
	            		}
	            	});
	            }
		        });
		  
		        alert.show();
			}
    		
    	});
    }
}

/*
 * Builds and runs the job-board screen. loadSceneResource creates a fresh Scene and loads the
 * background, and loadScene then uses that background's height to place the bottom bar, so
 * loadSceneResource has to run first. loadScene attaches the job board, top and bottom bars, exit
 * button and info graphic, registers touch areas and creates the no-energy popup. resetScene moves
 * the shared hub onto this scene, refreshes the board and shows the tutorial when its step flags
 * match. Loaded atlases are kept in a list so unloadTexture can release them.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.JobBoard;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.popups.NoEnergyPopUp;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class JobScene extends GameScene {

    private TextureRegion bgtextureregion;
    /**
     * Filled by loadBackground, which appends one atlas per call and is never cleared here, so
     * repeated loads add entries that unloadTexture will all unload.
     */
    public ArrayList<BitmapTextureAtlas> mBitmapTextureAtlasList = new ArrayList<BitmapTextureAtlas>();


    // Classes
    public JobBoard mJobBoard;
    public NoEnergyPopUp mNoEnergyPopUp;

    public JobScene(Context context, Engine engine, Camera camera) {
        super(context, engine, camera);
    }

    @Override
    public void disposeSceneResource() {
    }

    @Override
    public void loadBackground() {
        // RGB_565 has no alpha channel, which suits the opaque jpg placed at 0,0 in this 512x512
        // atlas.
        BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The factory's base path is static, so later createFromAsset calls anywhere resolve
        // against it until it is set again.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
        bgtextureregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, "mission_bg.jpg", 0, 0);

        mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

        SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, bgtextureregion));
        mScene.setBackground(bg);

        mBitmapTextureAtlasList.add(mBitmapTextureAtlas);
    }

    /**
     * Only unloads from the texture manager; the list keeps its entries.
     */
    public void unloadTexture() {
        for (int i = 0; i < mBitmapTextureAtlasList.size(); i++) {
            mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasList.get(i));
        }
    }

    @Override
    public void loadScene() {
        // Passing this scene lets the board call back into it.
        mJobBoard = new JobBoard(5, 48, Globals.commonUI.get(CommonUI.JOB_BG01B_ID), mScene, mEngine, mContext, JobScene.this);
        mScene.attachChild(mJobBoard);

        // A parse failure is only printed, and the rest of the scene is still built.
        try {
            mJobBoard.loadJobs();
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        TexturePackSprite jbTop = new TexturePackSprite(0, 0, Globals.commonUI.get(CommonUI.TOP_ID));
        mScene.attachChild(jbTop);

        // Aligns the bar's bottom edge with the background's: a 800-high background and 100-high
        // bar give y = 700. bgtextureregion is only set by loadBackground.
        TexturePackSprite jbBottom = new TexturePackSprite(0, bgtextureregion.getHeight()
                - Globals.commonUI.get(CommonUI.BOTTOM_ID).getHeight(), Globals.commonUI.get(CommonUI.BOTTOM_ID));
        mScene.attachChild(jbBottom);

        TexturePackSprite exitSprite = new TexturePackSprite(-7, 22, Globals.commonUI.get(CommonUI.OUT_ID)) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    ((TopModelActivity) mContext).changeScene();
                }

                // Consumes every touch on the exit button, not only the press, so touches on it do
                // not fall through to the scene listener.
                return true;
            }
        };
        exitSprite.setScale(0.7f);
        mScene.registerTouchArea(exitSprite);
        mScene.attachChild(exitSprite);


        // Right-aligns the graphic with a 4 px margin: camera width 480 and sprite width 100 give
        // x = 376.
        TexturePackSprite refillInfo = new TexturePackSprite(mCamera.getWidth() - Globals.commonUI.get(CommonUI.INFORMATION_EN_ID).getWidth() - 4, 35, Globals.commonUI.get(CommonUI.INFORMATION_EN_ID));
        mScene.attachChild(refillInfo);

        mScene.registerTouchArea(mJobBoard);

        // Returns true for every event while doing nothing on press, so scene touches are consumed
        // without effect.
        mScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
            @Override
            public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
                if (pSceneTouchEvent.isActionDown()) {

                }
                return true;
            }
        });

        mNoEnergyPopUp = new NoEnergyPopUp(mCamera, mScene, mContext, mEngine);
    }

    @Override
    public void loadSceneResource() {
        // A new Scene on each call discards anything attached to the previous one.
        mScene = new Scene();
        loadBackground();
    }


    /**
     * Clears touch areas and children but leaves textures loaded; unloadTexture is separate.
     */
    public void unloadResource() {
        mScene.clearTouchAreas();
        mScene.detachChildren();
    }

    public void resetScene() {
        Log.d("In Job Scene", "In Job Scene");
        // The hub is shared between scenes, so it is detached from its current parent, holding
        // that parent's child list lock, before being attached here.
        if (Globals.Hub.hasParent()) {
            synchronized (((Scene) Globals.Hub.getParent()).getChildren()) {
                Globals.Hub.detachHub(mScene);
                Globals.Hub.detachSelf();
            }
        }


        Globals.Hub.attachHub(mScene);
        mJobBoard.updateBoard(true);
        // Reorders children by z-index now that the hub has been added.
        mScene.sortChildren();
        Globals.HintArrow.setVisible(false);
        Globals.CurrentTutorialScene = 3;

        if (!Globals.finishedTutorial) {
            // The tutorial shows only when step ModelAgency5.2 is 1 and JobScene6.1 is still 0;
            // the child scene blocks updates and touches on this scene while it still draws.
            if (Globals.TutorialSteps.get("ModelAgency5.2") == 1 && Globals.TutorialSteps.get("JobScene6.1") == 0) {
                Globals.Tutorial.updateTutorial(mScene);
                mScene.setChildScene(Globals.Tutorial, false, true, true);
                Globals.SoundManager.getSound("AgentPop").play();
            }
        } else {
            // Once the tutorial is finished, the board's hint arrow is hidden instead.
            mJobBoard.hideHintArrow();
        }
    }

    public void goToEnergyScene() {
        ((TopModelActivity) mContext).changeScene8();
    }

    public void checkHintArrows()
    {
        mJobBoard.showHintArrow();
    }
}

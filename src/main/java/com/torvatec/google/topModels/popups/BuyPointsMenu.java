/*
 * Builds a points store menu. A background sprite holds a back button, a balance badge and five
 * purchase tiles, and each tile starts a store purchase keyed by its product id. All the tile
 * handlers share the global Globals.IAPInProgress flag, so a touch is ignored while that flag is
 * true. Before showing the menu as a child scene, a caller refreshes the balance with
 * updateCurrentPoints and slides it in with setAnimation. The back button closes it by clearing
 * the current scene's child scene.
 */
package com.torvatec.google.topModels.popups;

import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;

import muneris.android.appevent.AppEvents;
import muneris.android.takeover.Takeovers;
import muneris.android.virtualstore.VirtualStore;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;

/**
 * A MenuScene so it can be shown as a child scene over the game. Every visible piece hangs off
 * mBackground, so moving the background in setAnimation moves the whole menu.
 */
public class BuyPointsMenu extends MenuScene{

    /**
     * Passed as the context for the purchase and event calls, and used to reach the engine's
     * current scene when closing.
     */
    private TopModelActivity mTopModelActivity;

    private TexturePackSprite mBackground;
    private TexturePackSprite mBackSprite;
    private TexturePackSprite mTopBarSprite;
    private TexturePackSprite mCurrentPointsSprite;
    /**
     * Updated in place by updateCurrentPoints, so the menu object can be reused without being
     * rebuilt.
     */
    private ChangeableText mCurrentPointsText;
    private TexturePackSprite mEarnFreePointsSprite;
    private TexturePackSprite mBuy250PointsSprite;
    private TexturePackSprite mBuy525PointsSprite;
    private TexturePackSprite mBuy1150PointsSprite;
    private TexturePackSprite mBuy3200PointsSprite;
    private TexturePackSprite mBuy7000PointsSprite;
    private Text mBuy250PointsTitleText;
    private Text mBuy525PointsTitleText;
    private Text mBuy1150PointsTitleText;
    private Text mBuy3200PointsTitleText;
    private Text mBuy7000PointsTitleText;
    private Text mBuy250PointsPriceText;
    private Text mBuy525PointsPriceText;
    private Text mBuy1150PointsPriceText;
    private Text mBuy3200PointsPriceText;
    private Text mBuy7000PointsPriceText;

    public BuyPointsMenu(Camera pCamera, TopModelActivity pTopModelActivity) {
        super(pCamera);

        Debug.d("APO: BuyPointsMenu");

        this.mTopModelActivity = pTopModelActivity;

        // Root sprite for all content; its position is reset and animated by setAnimation.
        mBackground = new TexturePackSprite(0,0, Globals.inApp.get(1));

        mBackSprite = new TexturePackSprite(3,3, Globals.inApp.get(0)){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only the down phase acts, but returning true consumes every phase of the touch
                // so it does not pass to other areas.
                if(pSceneTouchEvent.isActionDown()){
                    Globals.SoundManager.getSound("Click").play();
                    // Closes this menu by clearing whatever child scene the engine's current scene
                    // holds, which is this menu when it was opened with setChildScene.
                    mTopModelActivity.getEngine().getScene().clearChildScene();
                }
                return true;
            }
        };

        mTopBarSprite = new TexturePackSprite(0, 0, Globals.topBar.get(9));

        mCurrentPointsSprite = new TexturePackSprite(60, 70, Globals.inApp.get(3));
        // Created with room for seven characters, enough for a balance up to 9999999. The start
        // text is the balance at construction time and stays stale until updateCurrentPoints runs.
        mCurrentPointsText = new ChangeableText(80, 20, Globals.DefaultFont, Integer.toString(Globals.Gold), 7);

        mEarnFreePointsSprite = new TexturePackSprite(90, 435, Globals.inApp.get(2)){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()){
                    Globals.SoundManager.getSound("Click").play();
                    // Reports the "offers" app event rather than buying anything. The sprite is
                    // only attached and made touchable when an offers takeover exists.
                    AppEvents.report("offers", mTopModelActivity);
                }
                return true;
            }
        };

        mBuy250PointsSprite = new TexturePackSprite(10, 150, Globals.inApp.get(4)){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The guard drops touches while a purchase is in progress, so rapid taps or taps
                // on other tiles cannot start a second purchase.
                if(pSceneTouchEvent.isActionDown() && !Globals.IAPInProgress){
                    // Set before the purchase call so that any touch arriving during the call is
                    // already blocked. Nothing in this class clears it again.
                    Globals.IAPInProgress = true;
                    Globals.SoundManager.getSound("Click").play();
                    // The product id string is what selects the item; the tile's label and texture
                    // do not.
                    VirtualStore.purchase("250p", mTopModelActivity);
                }
                return true;
            }
        };

        mBuy525PointsSprite = new TexturePackSprite(170, 150, Globals.inApp.get(5)){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown() && !Globals.IAPInProgress){
                    Globals.IAPInProgress = true;
                    Globals.SoundManager.getSound("Click").play();
                    VirtualStore.purchase("525p", mTopModelActivity);
                }
                return true;
            }
        };

        mBuy1150PointsSprite = new TexturePackSprite(10, 250, Globals.inApp.get(6)){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown() && !Globals.IAPInProgress){
                    Globals.IAPInProgress = true;
                    Globals.SoundManager.getSound("Click").play();
                    VirtualStore.purchase("1150p", mTopModelActivity);
                }
                return true;
            }
        };

        mBuy3200PointsSprite = new TexturePackSprite(170, 250, Globals.inApp.get(7)){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown() && !Globals.IAPInProgress){
                    Globals.IAPInProgress = true;
                    Globals.SoundManager.getSound("Click").play();
                    VirtualStore.purchase("3200p", mTopModelActivity);
                }
                return true;
            }
        };

        // Same pattern as the other tiles, with the largest pack alone on the bottom row at x 75.
        mBuy7000PointsSprite = new TexturePackSprite(75, 340, Globals.inApp.get(8)){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown() && !Globals.IAPInProgress){
                    Globals.IAPInProgress = true;
                    Globals.SoundManager.getSound("Click").play();
                    VirtualStore.purchase("7000p", mTopModelActivity);
                }
                return true;
            }
        };

        // The coordinates are relative to each tile because these texts are attached as children
        // of their tiles.
        mBuy250PointsTitleText = new Text(50,18,Globals.DefaultFont,"+250FP");
        mBuy525PointsTitleText = new Text(55,18,Globals.DefaultFont,"+525FP");
        mBuy1150PointsTitleText = new Text(45,18,Globals.DefaultFont,"+1150FP");
        mBuy3200PointsTitleText = new Text(45,18,Globals.DefaultFont,"+3200FP");
        mBuy7000PointsTitleText = new Text(62,30,Globals.DefaultFont,"+7000FP");

        // These price labels are built with the same layout for every pack, at offset 40,52.
        mBuy250PointsPriceText = new Text(40,52,Globals.DefaultFont,"US$0.99");
        mBuy525PointsPriceText = new Text(40,52,Globals.DefaultFont,"US$1.99");
        mBuy1150PointsPriceText = new Text(40,52,Globals.DefaultFont,"US$3.99");
        mBuy3200PointsPriceText = new Text(40,52,Globals.DefaultFont,"US$9.99");
        mBuy7000PointsPriceText = new Text(40,52,Globals.DefaultFont,"US$19.99");

        mCurrentPointsText.setScale(0,0);
        // Moving the scale centre to the top-left corner makes the later 1.5 scale grow the text
        // right and down from its position instead of spreading around its middle.
        mBuy250PointsTitleText.setScaleCenter(0,0);
        mBuy525PointsTitleText.setScaleCenter(0,0);
        mBuy1150PointsTitleText.setScaleCenter(0,0);
        mBuy3200PointsTitleText.setScaleCenter(0,0);
        mBuy7000PointsTitleText.setScaleCenter(0,0);

        mBuy250PointsPriceText.setScaleCenter(0,0);
        mBuy525PointsPriceText.setScaleCenter(0,0);
        mBuy1150PointsPriceText.setScaleCenter(0,0);
        mBuy3200PointsPriceText.setScaleCenter(0,0);
        mBuy7000PointsPriceText.setScaleCenter(0,0);

        // Scale 1.5 enlarges the default font for the balance and title labels only.
        mCurrentPointsText.setScale(1.5f);
        mBuy250PointsTitleText.setScale(1.5f);
        mBuy525PointsTitleText.setScale(1.5f);
        mBuy1150PointsTitleText.setScale(1.5f);
        mBuy3200PointsTitleText.setScale(1.5f);
        mBuy7000PointsTitleText.setScale(1.5f);

        // Children are drawn in attach order, so the back button and tiles appear above the
        // background.
        this.attachChild(mBackground);
        this.mBackground.attachChild(mBackSprite);

        this.mBackground.attachChild(mCurrentPointsSprite);
        this.mBackground.attachChild(mBuy250PointsSprite);
        this.mBackground.attachChild(mBuy525PointsSprite);
        this.mBackground.attachChild(mBuy1150PointsSprite);
        this.mBackground.attachChild(mBuy3200PointsSprite);
        this.mBackground.attachChild(mBuy7000PointsSprite);

        // The balance text sits inside the badge, so its 80,20 offset is measured from the badge.
        mCurrentPointsSprite.attachChild(mCurrentPointsText);

        mBuy250PointsSprite.attachChild(mBuy250PointsTitleText);
        mBuy525PointsSprite.attachChild(mBuy525PointsTitleText);
        mBuy1150PointsSprite.attachChild(mBuy1150PointsTitleText);
        mBuy3200PointsSprite.attachChild(mBuy3200PointsTitleText);
        mBuy7000PointsSprite.attachChild(mBuy7000PointsTitleText);

        // Attaching a sprite only draws it; registering it with this scene is what makes its
        // onAreaTouched run.
        this.registerTouchArea(this.mBuy250PointsSprite);
        this.registerTouchArea(this.mBuy525PointsSprite);
        this.registerTouchArea(this.mBuy1150PointsSprite);
        this.registerTouchArea(this.mBuy3200PointsSprite);
        this.registerTouchArea(this.mBuy7000PointsSprite);

        this.registerTouchArea(this.mBackSprite);

        // The free points button is only shown when an offers takeover is available
        if(Takeovers.hasTakeover("offers")){
            this.mBackground.attachChild(mEarnFreePointsSprite);
            this.registerTouchArea(this.mEarnFreePointsSprite);
        }

        Debug.d("APO: BuyPointsMenu end");

    }

    /**
     * Reads Globals.Gold at call time; the label does not follow later balance changes on its own.
     */
    public void updateCurrentPoints(){
        mCurrentPointsText.setText(Integer.toString(Globals.Gold));
    }

    public void setAnimation(){

        Debug.d("APO: BuyPointsMenu setAnimation");

        // Resetting the start position first makes every call replay the slide from x 320, even if
        // an earlier slide has finished.
        this.mBackground.setPosition(320, 0);
        // Moves the background over 0.4 seconds from (320, 0) to (0, 0), a horizontal slide with y
        // fixed at 0.
        this.mBackground.registerEntityModifier(new MoveModifier(0.4f,
                320, 0,
                0, 0));
    }
}

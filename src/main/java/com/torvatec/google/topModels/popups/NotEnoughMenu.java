/*
 * Builds a not-enough-points popup as a menu scene that is shown as a child of a parent scene. It
 * draws two nested rectangles, a bling sprite with a gloss overlay, a coin icon and a centered
 * message, and has close and add-points menu items. The click listener routes by item ID. Cancel
 * calls MakeupScene.onPostLeavingScene when the leaving flag is set, clears the flag and closes
 * the child scene. Add points closes this menu, refreshes and animates the shared BuyPointMenu,
 * and shows it as the parent's child scene. Callers must set the flag before showing the popup for
 * cancel to notify MakeupScene.
 */
package com.torvatec.google.topModels.popups;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;
import com.torvatec.google.topModels.spritesheets.topBar;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.util.HorizontalAlign;

public class NotEnoughMenu extends MenuScene {

    /**
     * The IDs passed to the two SpriteMenuItems; the listener switches on them.
     */
    private final int MENU_ADDPOINT = 0;
    private final int MENU_CANCEL = 1;
    private SpriteMenuItem mAddPoint, mCancel;
    private Scene mScene;
    /**
     * Set by callers through setmOnLeaving. It makes cancel call MakeupScene.onPostLeavingScene,
     * and the flag is cleared on every cancel.
     */
    private boolean mOnLeaving = false;

    public NotEnoughMenu(Camera pCamera, Scene pScene) {
        super(pCamera);
        mScene = pScene;
        // The border is 260x295 at (30,70). The inner rectangle is inset 10 on each side, so it
        // covers 240x275 starting at scene point (40,80), which is where bling is placed with the
        // same size.
        Rectangle border = new Rectangle(30, 70, 260, 295);
        border.setColor(1, 0.4f, 1);

        Rectangle bg = new Rectangle(10, 10, border.getWidth() - 20,
                border.getHeight() - 20);
        bg.setColor(0.8f, 0.4f, 1f);
        border.attachChild(bg);

        TexturePackSprite bling = new TexturePackSprite(40, 80, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
        bling.setSize(border.getWidth() - 20, border.getHeight() - 20);

        TexturePackSprite gloss = new TexturePackSprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
        gloss.setSize(border.getWidth() - 20, border.getHeight() - 20);
        bling.attachChild(gloss);

        TexturePackSprite coin = new TexturePackSprite(90, 50, Globals.topBar.get(topBar.COIN_ID));

        Text notenoughtext = new Text(45, 120, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.notenoughpoints),
                HorizontalAlign.CENTER);
        // Centers the text over bling using bling's width after setSize. With a width of 240 and
        // text 100 wide, x = 120 - 50 = 70. The x of 45 given to the constructor is overwritten
        // here.
        notenoughtext.setPosition(bling.getWidth() / 2 - notenoughtext.getWidth() / 2, 120);

        mCancel = new SpriteMenuItem(MENU_CANCEL, Globals.commonUI.get(CommonUI.POPUPCLOSE_ID));
        // The negative offset puts the coin icon to the left of and above the button's origin. The
        // 0.7 scale shrinks it to fit beside the label.
        TexturePackSprite addCoin = new TexturePackSprite(-62, -14, Globals.topBar.get(topBar.ADDCOIN2_ID));
        addCoin.setScale(0.7f);
        mAddPoint = new SpriteMenuItem(MENU_ADDPOINT, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
        Text addCoinsTxt = new Text(5, 7, Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.addpoints),
                HorizontalAlign.CENTER);
        addCoinsTxt.setColor(1, 0, 0.8f);
        mAddPoint.attachChild(addCoinsTxt);
        mAddPoint.attachChild(addCoin);

        attachChild(border);
        attachChild(bling);
        bling.attachChild(coin);
        bling.attachChild(notenoughtext);
        addMenuItem(mAddPoint);
        addMenuItem(mCancel);

        // With the menu background off, the parent scene stays visible behind the popup.
        setBackgroundEnabled(false);

        // Positions are set by hand. Cancel at (50,90) sits just inside the top-left of the inner
        // area that starts at (40,80).
        mCancel.setSize(29, 29);
        mCancel.setPosition(50, 90);
        mAddPoint.setPosition(130, 290);

        setOnMenuItemClickListener(new IOnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClicked(MenuScene pMenuScene,
                                             IMenuItem pMenuItem, float pMenuItemLocalX,
                                             float pMenuItemLocalY) {
                switch (pMenuItem.getID()) {

                    case MENU_CANCEL: {
                        if (mOnLeaving) {
                            // MakeupScene is notified only when a caller has set the flag.
                            Globals.MakeupScene.onPostLeavingScene();
                        }
                        // Clearing the flag on each cancel stops a later showing of this popup
                        // from inheriting it.
                        setmOnLeaving(false);
                        mScene.clearChildScene();
                        return true;
                    }
                    case MENU_ADDPOINT: {
                        // This menu is removed before the buy menu is attached, so the buy menu
                        // replaces it rather than stacking on it.
                        mScene.clearChildScene();
                        // The buy menu's point display and entry animation are prepared before it
                        // becomes visible.
                        Globals.BuyPointMenu.updateCurrentPoints();
                        Globals.BuyPointMenu.setAnimation();
                        // The flags are draw, update and touch modality. The parent keeps drawing
                        // underneath, but it stops updating and stops receiving touches while the
                        // buy menu is open.
                        mScene.setChildScene(Globals.BuyPointMenu, false, true, true);
                        return true;
                    }
                    default:
                        // Unknown IDs are reported as not handled.
                        return false;
                }
            }
        });
    }

    public boolean ismOnLeaving() {
        return mOnLeaving;
    }

    /**
     * Only cancel reads this flag, and cancel always resets it to false.
     */
    public void setmOnLeaving(boolean mOnLeaving) {
        this.mOnLeaving = mOnLeaving;
    }
}

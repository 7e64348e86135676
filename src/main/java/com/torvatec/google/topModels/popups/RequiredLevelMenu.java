/*
 * Builds a required-level popup as a menu scene shown over a parent scene. It holds a lock sprite
 * with a level label, a centered message, and close and jobs buttons. setJobLevelReqText writes
 * the level into the label. The isOpen flag is cleared by both buttons, and only setOpen ever sets
 * it to true. Both buttons close the child scene; the jobs button first calls
 * MakeupScene.onPostLeavingScene.
 */
package com.torvatec.google.topModels.popups;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.util.HorizontalAlign;

public class RequiredLevelMenu extends MenuScene {

    private final int MENU_JOB = 0;
    private final int MENU_CANCEL = 1;
    private SpriteMenuItem mJobBtn, mCancel;
    private Scene mScene;
    private ChangeableText jobLevelReq;
    /**
     * The last level passed to setJobLevelReqText; it is used only to build the label text.
     */
    private int mLockLevel = 0;
    /**
     * A flag the caller keeps alongside the child scene. It is not tied to the child scene itself.
     */
    private boolean isOpen = false;

    public RequiredLevelMenu(Camera pCamera, Scene pScene) {
        super(pCamera);
        mScene = pScene;
        // The border is 260x229 at (30,100). The inner rectangle is inset 10 on each side, giving
        // 240x209 from scene point (40,110), which matches bling's position and size.
        Rectangle border = new Rectangle(30, 100, 260, 229);
        border.setColor(1, 0.4f, 1);

        Rectangle bg = new Rectangle(10, 10, border.getWidth() - 20,
                border.getHeight() - 20);
        bg.setColor(0.8f, 0.4f, 1f);
        border.attachChild(bg);

        TexturePackSprite bling = new TexturePackSprite(40, 110, Globals.commonUI.get(CommonUI.POPUP_BLING_ID));
        bling.setSize(border.getWidth() - 20, border.getHeight() - 20);

        TexturePackSprite gloss = new TexturePackSprite(0, 0, Globals.commonUI.get(CommonUI.POPUP_GLOSS_ID));
        gloss.setSize(border.getWidth() - 20, border.getHeight() - 20);
        bling.attachChild(gloss);

        // The initial text is "Lv0"; the label takes up to five characters, so levels up to 999
        // fit.
        jobLevelReq = new ChangeableText(18, 17, Globals.DefaultFont, "Lv" + Integer.toString(mLockLevel), 5);
        // The level label is a child of the lock, so its (18,17) is measured from the lock's
        // corner.
        TexturePackSprite lock = new TexturePackSprite(90, 30, Globals.commonUI.get(CommonUI.LOCK2_ID));
        lock.attachChild(jobLevelReq);

        Text jobtext = new Text(35, 90, Globals.JobFont, Globals.TopModelActivity.getResources().getString(R.string.dojobstolevelup),
                HorizontalAlign.CENTER);
        // Centers the text over the 240-wide bling. For text 160 wide, x = 120 - 80 = 40.
        jobtext.setPosition(bling.getWidth() / 2 - jobtext.getWidth() / 2, 90);

        mCancel = new SpriteMenuItem(MENU_CANCEL, Globals.commonUI.get(CommonUI.POPUPCLOSE_ID));
        // The negative offset places the job icon up and to the left of the button's origin.
        TexturePackSprite jobIcon = new TexturePackSprite(-20, -22, Globals.commonUI.get(CommonUI.JOB_EN_ID));
        jobIcon.setScale(0.7f);
        mJobBtn = new SpriteMenuItem(MENU_JOB, Globals.commonUI.get(CommonUI.SAVE_BOTTOM_ID));
        Text jobBtnTxt = new Text(50, 7, Globals.DefaultFont, Globals.TopModelActivity.getResources().getString(R.string.jobs),
                HorizontalAlign.CENTER);
        jobBtnTxt.setColor(1, 0, 0.8f);
        mJobBtn.attachChild(jobBtnTxt);
        mJobBtn.attachChild(jobIcon);

        attachChild(border);
        attachChild(bling);
        bling.attachChild(lock);
        bling.attachChild(jobtext);
        addMenuItem(mJobBtn);
        addMenuItem(mCancel);

        setBackgroundEnabled(false);

        mCancel.setSize(29, 29);
        mCancel.setPosition(50, 120);
        // Cancel at (50,120) sits just inside the top-left of the inner area that starts at
        // (40,110).
        mJobBtn.setPosition(100, 260);

        setOnMenuItemClickListener(new IOnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClicked(MenuScene pMenuScene,
                                             IMenuItem pMenuItem, float pMenuItemLocalX,
                                             float pMenuItemLocalY) {
                switch (pMenuItem.getID()) {

                    case MENU_CANCEL: {
                        mScene.clearChildScene();
                        isOpen = false;
                        return true;
                    }
                    case MENU_JOB: {
                        // MakeupScene is notified before this popup is removed from the parent
                        // scene.
                        Globals.MakeupScene.onPostLeavingScene();
                        mScene.clearChildScene();
                        isOpen = false;
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Callers set this to true when they show the popup; the buttons set it back to false.
     */
    public void setOpen(boolean mOpen) {
        isOpen = mOpen;
    }

    /**
     * For example, level 12 gives "Lv12".
     */
    public void setJobLevelReqText(int level) {
        mLockLevel = level;
        jobLevelReq.setText("Lv" + Integer.toString(mLockLevel));
    }
}

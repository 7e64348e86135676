/*
 * Shows one item category at a time as a horizontally scrolling strip of item containers, plus a
 * vertical slider that sets the loaded category's opacity on the girl. loadCatagory first tears
 * down the previous category through unLoadCatagory. It then loads the group's sprite sheet into
 * the engine and builds one NormalItem and container per configured item, after which adjustItems
 * sorts them, prepends a "none" entry when the group allows one and lays them out left to right.
 * The list mUIItems is the shared state: its order is the on-screen order, and each container's
 * bind id is reset to its index so changeItem and mCurrentItemId can address it. Touches on the
 * board go to a scroll detector whose onScroll shifts every container, and addBonusItems can later
 * push extra items to the front and rebuild the strip.
 */
package com.torvatec.google.topModels;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.MainScenes.MakeupScene;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.GameConfiguration.ITEMGROUPS;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.ItemDatabaseConfig;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Acts as its own touch area and scroll listener; item containers are attached as its children,
 * while the side bar is attached to the scene.
 */
public class DisplayBoard extends TexturePackSprite implements ScrollDetector.IScrollDetectorListener
{

	private Engine mEngine;

	private Context mContext;

	private MakeupScene mMakeupScene;

	private TexturePackSprite mSidebar_slider;

	private Scene mScene;

	/**
	 * The board passes itself as listener, so drags detected here arrive in onScroll.
	 */
	private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(this);

	/**
	 * After every reorder each container's bind id is reset to its index here, which is the index
	 * changeItem and mCurrentItemId use.
	 */
	private List<DisplayBoardItemContainer> mUIItems = new ArrayList<DisplayBoardItemContainer>();

	private TexturePackTextureRegionLibrary mCurrentTexturePackTextureRegionLibrary;

	/**
	 * Texture of the loaded category, loaded into the engine by loadCatagory and unloaded by
	 * unLoadCatagory before the next one replaces it.
	 */
	private ITexture mCurrentTexture;

	/**
	 * -1 until a category is loaded, otherwise an ITEMGROUPS index that also indexes
	 * Globals.ITEMSALPHA.
	 */
	private int mCurrentCatagory = -1;

	/**
	 * Index into mUIItems of the highlighted container, or -1 when nothing is selected; reset by
	 * each loadCatagory.
	 */
	private int mCurrentItemId = -1;

	private AnimGirl mGirl;

	private NormalItem mCurrentNormalItem;

	/**
	 * Parent of the slider parts; it hangs on the scene, so detaching the board's children leaves
	 * it in place.
	 */
	private Entity mSideBar;

	/**
	 * Builds the side bar right away, which attaches it to pScene and reads Globals.commonUI, so
	 * both must be ready before construction.
	 */
	public DisplayBoard (float pX, float pY, TexturePackerTextureRegion pTextureRegion,
			Scene pScene, Engine pEngine, Context pContext, AnimGirl pGirl,
			MakeupScene pMakeupScene)
	{
		super(pX, pY, pTextureRegion);
		mScene = pScene;
		mEngine = pEngine;
		mContext = pContext;
		mGirl = pGirl;
		mMakeupScene = pMakeupScene;
		setUpSideBar();
	}

	private boolean sorted = false;

	/**
	 * Only groups with mCanBeNone get the entry. Existing bind ids are shifted up by one before
	 * the container goes in at index 0, keeping bind id equal to index: items bound 0, 1, 2 become
	 * 1, 2, 3 and the none entry takes 0.
	 */
	private void addNoItem (int pGroupId)
	{

		if (GameConfiguration.ITEMGROUPS.values()[pGroupId].mCanBeNone)
		{

			// add noitem
			NoItem noitem = new NoItem(0, 10, Globals.commonUI.get(CommonUI.NOITEM_ID).deepCopy(), pGroupId, -1, 0,
					mGirl, this, mScene);

			noitem.setScale(0.5f);

			// add blank
			TextureRegion blankTR = Globals.commonUI.get(CommonUI.BLANKLARGE_ID).deepCopy();
			blankTR.setWidth(80);
			blankTR.setHeight(100);
			DisplayBoardItemContainer container = new DisplayBoardItemContainer(0, 10, blankTR, -1,
					pGroupId, -1, mGirl, this, noitem, true, mScene);

			for (int i = 0; i < mUIItems.size(); i++)
			{
				mUIItems.get(i).setUIBindId(mUIItems.get(i).getUIBindId() + 1);
			}

			mUIItems.add(0, container);

			// Only the inner NoItem is registered for touches, not its container.
			mScene.registerTouchArea(noitem);

		}

	}

	/**
	 * Sorting before adding the none entry guarantees that entry sits at index 0, which
	 * addItemContainerToFront relies on when it removes index 0. Items are then placed edge to
	 * edge from x = 0 by width, e.g. widths 80, 150, 150 give x = 0, 80, 230, replacing any x
	 * passed at construction.
	 */
	private void adjustItems (int pGroupId)
	{

		sortItemsByLock();
		addNoItem(pGroupId);

		int start_x = 0;
		int start_y = 0;

		for (int i = 0; i < mUIItems.size(); i++)
		{
			mUIItems.get(i).setPosition(start_x, start_y);
			start_x = (int) (start_x + mUIItems.get(i).getWidth());
		}

	}

	/**
	 * Dims the previous selection to half opacity and turns off its buy option, then shows the new
	 * index at full opacity with the buy option set from pShowBuy.
	 */
	public void changeItem (int pUIItemId, boolean pShowBuy)
	{
		if (mCurrentItemId != -1)
		{
			mUIItems.get(mCurrentItemId).setAlpha(0.5f);
			mUIItems.get(mCurrentItemId).setBuyEnable(false);
		}

		if (pShowBuy)
		{
			mUIItems.get(pUIItemId).setBuyEnable(true);
		}
		else
		{
			mUIItems.get(pUIItemId).setBuyEnable(false);
		}
		mUIItems.get(pUIItemId).setAlpha(1.0f);
		mCurrentItemId = pUIItemId;
	}

	public int getCurrentCatagory ()
	{
		return mCurrentCatagory;
	}

	public int getCurrentItemId ()
	{
		return mCurrentItemId;
	}

	public boolean getSideBarVisible ()
	{
		return mSideBar.isVisible();
	}

	/**
	 * The previous category is unloaded first, so if the sheet XML fails to parse and
	 * TexturePackParseException is thrown, the board is left empty.
	 */
	public void loadCatagory (int pGroupId) throws TexturePackParseException
	{
		unLoadCatagory();
		String spritesheetfile;

		Log.v("WigDebug", Globals.ONBODYITEMS[ITEMGROUPS.HAIR.mId] + " "
				+ Globals.ONBODYITEMS[ITEMGROUPS.WIGCOLOR.mId]);

		// load category information
		spritesheetfile = ITEMGROUPS.values()[pGroupId].mName;

		// load spritesheet
		final TexturePack spritesheetTexturePack = new TexturePackLoader(mContext, "spritesheets/")
				.loadFromAsset(mContext, spritesheetfile + ".xml");

		mCurrentTexture = spritesheetTexturePack.getTexture();

		mCurrentTexturePackTextureRegionLibrary = spritesheetTexturePack
				.getTexturePackTextureRegionLibrary();

		// The texture must be in the engine before regions from its library are drawn.
		mEngine.getTextureManager().loadTexture(mCurrentTexture);

		NormalItem normalitem;
		DisplayBoardItemContainer itemcontainer;

		int i;
		// Region i of the sheet and entry i of mItemPropsList describe the same item, so the sheet
		// needs at least mSize regions. The four dress groups size each item 110 by 123 and use
		// the library region directly; other groups use a deep copy and keep its size. Starting x
		// values are replaced by adjustItems.
		switch (ITEMGROUPS.values()[pGroupId])
		{
			case DRESSINNER:

				for (i = 0; i < ITEMGROUPS.values()[pGroupId].mSize; i++)
				{
					normalitem = new NormalItem(0, 10,
							mCurrentTexturePackTextureRegionLibrary.get(i), pGroupId,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, i, i, mGirl,
							this, mScene, mMakeupScene);
					normalitem.setSize(110, 123);

					itemcontainer = new DisplayBoardItemContainer(i * 110, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i).deepCopy(), pGroupId, i,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, mGirl, this,
							normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					mScene.registerTouchArea(normalitem);
				}
			break;
			case DRESSOUTER:
				for (i = 0; i < ITEMGROUPS.values()[pGroupId].mSize; i++)
				{
					normalitem = new NormalItem(0, 10,
							mCurrentTexturePackTextureRegionLibrary.get(i), pGroupId,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, i, i, mGirl,
							this, mScene, mMakeupScene);
					normalitem.setSize(110, 123);

					itemcontainer = new DisplayBoardItemContainer(i * 110, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i).deepCopy(), pGroupId, i,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, mGirl, this,
							normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					mScene.registerTouchArea(normalitem);
				}
			break;

			case TUZKIDRESSINNER:
				for (i = 0; i < ITEMGROUPS.values()[pGroupId].mSize; i++)
				{
					normalitem = new NormalItem(0, 10,
							mCurrentTexturePackTextureRegionLibrary.get(i), pGroupId,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, i, i, mGirl,
							this, mScene, mMakeupScene);
					normalitem.setSize(110, 123);

					itemcontainer = new DisplayBoardItemContainer(i * 110, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i).deepCopy(), pGroupId, i,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, mGirl, this,
							normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					mScene.registerTouchArea(normalitem);
				}
			break;
			case TUZKIDRESSOUTER:

				for (i = 0; i < ITEMGROUPS.values()[pGroupId].mSize; i++)
				{
					normalitem = new NormalItem(0, 10,
							mCurrentTexturePackTextureRegionLibrary.get(i), pGroupId,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, i, i, mGirl,
							this, mScene, mMakeupScene);
					normalitem.setSize(110, 123);

					itemcontainer = new DisplayBoardItemContainer(i * 110, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i).deepCopy(), pGroupId, i,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, mGirl, this,
							normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					mScene.registerTouchArea(normalitem);
				}
			break;
			default:
				for (i = 0; i < ITEMGROUPS.values()[pGroupId].mSize; i++)
				{
					// create graphics related
					normalitem = new NormalItem(0, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i).deepCopy(), pGroupId,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, i, i, mGirl,
							this, mScene, mMakeupScene);

					// adds data related
					itemcontainer = new DisplayBoardItemContainer(i * 150, 0,
							mCurrentTexturePackTextureRegionLibrary.get(i).deepCopy(), pGroupId, i,
							ITEMGROUPS.values()[pGroupId].mItemPropsList[i].itemId, mGirl, this,
							normalitem, true, mScene);
					itemcontainer.setAlpha(0.5f);
					mUIItems.add(itemcontainer);
					mScene.registerTouchArea(normalitem);
				}

			break;

		}

		// Sorting and layout run before attaching, so children are attached in final display
		// order.
		adjustItems(pGroupId);
		for (i = 0; i < mUIItems.size(); i++)
		{
			attachChild(mUIItems.get(i));
		}

		mCurrentCatagory = pGroupId;
		mCurrentItemId = -1;
		// Turns child updates back on after unLoadCatagory switched them off.
		mChildrenIgnoreUpdate = false;
	}

	@Override
	public boolean onAreaTouched (TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY)
	{

		// Every board touch goes to the scroll detector, and its result is returned as the touch
		// result.
		boolean handled = mScrollDetector.onTouchEvent(pSceneTouchEvent);

		if (handled)
		{

		}
		else
		{
			Log.v("debug", "not handled y=" + pTouchAreaLocalY);
		}

		return handled;
	}

	@Override
	public void onScroll (final ScrollDetector pScollDetector, final TouchEvent pTouchEvent,
			float pDistanceX, final float pDistanceY)
	{

		// A visible HUD, category 0 or an empty strip all block scrolling.
		if (Globals.HUDVisible || mCurrentCatagory == 0 || mUIItems.size() == 0) { return; }

		float leftmost = mUIItems.get(0).getX();

		float rightmost = mUIItems.get(mUIItems.size() - 1).getX()
				+ mUIItems.get(mUIItems.size() - 1).getWidth();

		// items fit in the view, nothing to scroll
		if (rightmost < 320)
		{
			return;
		}

		// A positive distance moves items right; e.g. leftmost at -100 with distance 150 is cut to
		// 100, so the first item lands at x = 0.
		if (pDistanceX >= 0)
		{
			// never scroll past the first item
			if (pDistanceX > -leftmost)
			{
				pDistanceX = -leftmost;
			}
		}
		else
		{
			// E.g. rightmost 500 with distance -250: 250 exceeds 180, so the distance becomes -180
			// and the last item's right edge lands at 320.
			if (-pDistanceX > rightmost - 320)
			{
				pDistanceX = 320 - rightmost;
			}
		}

		// All containers move by the same amount, so the spacing from adjustItems is kept.
		for (int i = 0; i < mUIItems.size(); i++)
		{
			DisplayBoardItemContainer itemcontainer = mUIItems.get(i);
			itemcontainer.setPosition(itemcontainer.getX() + pDistanceX, itemcontainer.getY());
		}

	}

	/**
	 * Hiding also unregisters the slider's touch area and showing registers it again.
	 */
	public void setSideBar (int pGroupId, int pItemId, boolean pVisible)
	{
		mSideBar.setVisible(pVisible);
		mSideBar.setChildrenVisible(pVisible);

		if (pVisible)
			mScene.registerTouchArea(mSidebar_slider);
		else
			mScene.unregisterTouchArea(mSidebar_slider);
	}

	/**
	 * Called from the constructor. The bar sits at y 90 stretched to 190 high with caps at 75 and
	 * 280, and the slider starts at the bar's middle, 90 + 190 / 2 = 185.
	 */
	public void setUpSideBar ()
	{
		mSideBar = new Entity(0, 0);

		final TexturePackSprite sidebar_bar = new TexturePackSprite(20, 90,
				Globals.commonUI.get(CommonUI.L_SIDE_BAR_05_ID));
		sidebar_bar.setHeight(190);

		final TexturePackSprite sidebar_top = new TexturePackSprite(12, 75,
				Globals.commonUI.get(CommonUI.L_SIDE_BAR_03_ID));

		final TexturePackSprite sidebar_bottom = new TexturePackSprite(12, 280,
				Globals.commonUI.get(CommonUI.L_SIDE_BAR_04_ID));

		final TexturePackSprite sidebar_slider = new TexturePackSprite(12, sidebar_bar.getY()
				+ sidebar_bar.getHeight() / 2, Globals.commonUI.get(CommonUI.L_SIDE_BAR_02_ID))
		{

			@Override
			public boolean onAreaTouched (TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY)
			{
				// The slider can be registered while the side bar is hidden; hidden, it takes no touch.
				if (!mSideBar.isVisible()) return false;
				switch (pSceneTouchEvent.getAction())
				{
					// No break here: a down sets the grab flag and falls through to the move case,
					// so the slider jumps to the touch point at once.
					case TouchEvent.ACTION_DOWN:

						Globals.SideBarGrabbed = true;

					case TouchEvent.ACTION_MOVE:

						if (Globals.SideBarGrabbed)
						{

							// Clamped to 105..270, a 165-pixel range, and the slider is centred on
							// the clamped y; the alpha below is 0 at 270, 1 at 105 and 0.5 at
							// 187.5.
							float targetY = pSceneTouchEvent.getY();

							if (targetY > 270) targetY = 270;
							if (targetY < 105) targetY = 105;

							setPosition(getX(), targetY - getHeight() / 2);

							// map y to opacity
							float alpha = ((270 - targetY) / 165.f);

							// The alpha is applied to the girl and also stored per category, so
							// updateSliderPosition can restore the slider later.
							mGirl.setItemAlpha(mCurrentCatagory, alpha);
							Globals.ITEMSALPHA[mCurrentCatagory] = alpha;
						}
					break;
					case TouchEvent.ACTION_UP:
						if (Globals.SideBarGrabbed)
						{
							// The sound plays once per release and only when a grab was in
							// progress.
							Globals.SoundManager.getSound("ColorBar").play();
							Globals.SideBarGrabbed = false;
						}
					break;
				}
				// While visible, every action is reported as handled.
				return true;
			}
		};
		sidebar_slider.setScale(1.5f);

		mSideBar.attachChild(sidebar_bar);
		mSideBar.attachChild(sidebar_top);
		mSideBar.attachChild(sidebar_bottom);
		mSideBar.attachChild(sidebar_slider);

		mSideBar.setVisible(false);
		mScene.attachChild(mSideBar);
		// Registered while hidden; setSideBar later toggles this registration.
		mScene.registerTouchArea(sidebar_slider);
		mSidebar_slider = sidebar_slider;

	}

	/**
	 * Each new container is inserted at index 0, so new ones end up in reverse of their old order:
	 * A, B(new), C, D(new) becomes D, B, A, C. Bind ids are then reset to the new indices.
	 */
	private void sortItems ()
	{
		List<DisplayBoardItemContainer> newUIItems = new ArrayList<DisplayBoardItemContainer>();
		for (int i = 0; i < mUIItems.size(); i++)
		{
			if (mUIItems.get(i).isNew())
			{
				newUIItems.add(0, mUIItems.get(i));
			}
			else
			{
				newUIItems.add(mUIItems.get(i));
			}
		}
		for (int i = 0; i < newUIItems.size(); i++)
		{
			newUIItems.get(i).setUIBindId(i);
		}
		mUIItems = newUIItems;
	}

	/**
	 * newUIItems is the same list, so this sorts mUIItems in place by the containers' natural
	 * ordering; Collections.sort is stable, so containers that compare equal keep their relative
	 * order.
	 */
	private void sortItemsByLock ()
	{
		List<DisplayBoardItemContainer> newUIItems = mUIItems;

		Collections.sort(newUIItems);

		for (int i = 0; i < mUIItems.size(); i++)
		{
			newUIItems.get(i).setUIBindId(i);
		}

		mUIItems = newUIItems;

		sorted = true;
	}

	/**
	 * set all the ui items lockstatus / bought
	 */
	public void updateItemLocks ()
	{
		// Dims the previous selection and disables its buy option; mCurrentItemId itself is left
		// unchanged.
		if (mCurrentItemId != -1)
		{
			mUIItems.get(mCurrentItemId).setAlpha(0.5f);
			mUIItems.get(mCurrentItemId).setBuyEnable(false);
		}
		// Each container recomputes its lock state, then its price and buy tag.
		for (int i = 0; i < mUIItems.size(); i++)
		{
			mUIItems.get(i).updateLock();
			mUIItems.get(i).updatePriceAndBuyTag();
		}
	}

	private void swapUIID ()
	{

	}

	public void unLoadCatagory ()
	{

		// Stops child updates while containers are torn down; loadCatagory turns them back on.
		mChildrenIgnoreUpdate = true;

		if (mChildren != null)
		{
			// Locking the children list keeps teardown and detaching from interleaving with other
			// code that locks the same list.
			synchronized (mChildren)
			{
				for (int i = 0; i < mUIItems.size(); i++)
				{
					mUIItems.get(i).unloadresource();
				}
				detachChildren();
			}
		}
		// Cleared even when the board has no children, so the next load starts from an empty
		// strip.
		mUIItems.clear();
		mCurrentTexturePackTextureRegionLibrary = null;

		mEngine.getTextureManager().unloadTexture(mCurrentTexture);
	}

	public void setCurrentNormalItem (NormalItem pNormalItem)
	{
		mCurrentNormalItem = pNormalItem;
	}

	public NormalItem getCurrentNormalItem ()
	{
		return mCurrentNormalItem;
	}

	/**
	 * Inverse of the slider mapping: centre y = 270 - 165 * alpha, e.g. alpha 0.5 gives 187.5;
	 * subtracting half the height turns the centre into the top position, as the touch handler
	 * does.
	 */
	public void updateSliderPosition ()
	{
		if (mCurrentCatagory != -1)
		{
			mSidebar_slider.setPosition(mSidebar_slider.getX(),
					270 - 165 * Globals.ITEMSALPHA[mCurrentCatagory] - mSidebar_slider.getHeight()
							/ 2);
		}
	}

	/**
	 * Reads the loaded category and its texture library, so it only has an effect after
	 * loadCatagory; each bonus is added only when its day and collected flag are set and its group
	 * is the one loaded.
	 */
	public void addBonusItems ()
	{

		// day 2 bonus: inner dress
		if (Globals.Day >= 2 && Globals.BonusCollected[1] == 1
				&& mCurrentCatagory == ITEMGROUPS.DRESSINNER.mId)
		{
			NormalItem normalitem = new NormalItem(0, 10,
					mCurrentTexturePackTextureRegionLibrary.get(25), ITEMGROUPS.DRESSINNER.mId,
					ItemDatabaseConfig.DAILYBONUSITEMS[0].itemId, 0, 0, mGirl, this, mScene,
					mMakeupScene);
			normalitem.setSize(110, 123);

			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(0, 0,
					mCurrentTexturePackTextureRegionLibrary.get(25).deepCopy(),
					ITEMGROUPS.DRESSINNER.mId, 0, ItemDatabaseConfig.DAILYBONUSITEMS[0].itemId,
					mGirl, this, normalitem, true, mScene);
			itemcontainer.setAlpha(0.5f);

			mScene.registerTouchArea(normalitem);
			addItemContainerToFront(itemcontainer, ITEMGROUPS.DRESSINNER.mId);

		}

		// day 4 bonus: hair
		if (Globals.Day >= 4 && Globals.BonusCollected[3] == 1
				&& mCurrentCatagory == ITEMGROUPS.HAIR.mId)
		{

			NormalItem normalitem = new NormalItem(0, 0,
					mCurrentTexturePackTextureRegionLibrary.get(3), ITEMGROUPS.HAIR.mId,
					ItemDatabaseConfig.DAILYBONUSITEMS[1].itemId, 0, 0, mGirl, this, mScene,
					mMakeupScene);

			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(0, 0,
					mCurrentTexturePackTextureRegionLibrary.get(3).deepCopy(), ITEMGROUPS.HAIR.mId,
					0, ItemDatabaseConfig.DAILYBONUSITEMS[1].itemId, mGirl, this, normalitem, true,
					mScene);
			itemcontainer.setAlpha(0.5f);

			mScene.registerTouchArea(normalitem);
			addItemContainerToFront(itemcontainer, ITEMGROUPS.HAIR.mId);

		}

		// day 6 bonus: necklace
		if (Globals.Day >= 6 && Globals.BonusCollected[5] == 1
				&& mCurrentCatagory == ITEMGROUPS.NECKLACE.mId)
		{
			NormalItem normalitem = new NormalItem(0, 0,
					mCurrentTexturePackTextureRegionLibrary.get(0), ITEMGROUPS.NECKLACE.mId,
					ItemDatabaseConfig.DAILYBONUSITEMS[2].itemId, 0, 0, mGirl, this, mScene,
					mMakeupScene);

			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(0, 0,
					mCurrentTexturePackTextureRegionLibrary.get(0).deepCopy(),
					ITEMGROUPS.NECKLACE.mId, 0, ItemDatabaseConfig.DAILYBONUSITEMS[2].itemId, mGirl,
					this, normalitem, true, mScene);
			itemcontainer.setAlpha(0.5f);
			mScene.registerTouchArea(normalitem);
			addItemContainerToFront(itemcontainer, ITEMGROUPS.NECKLACE.mId);
		}

		// day 8 bonus: glasses
		if (Globals.Day >= 8 && Globals.BonusCollected[7] == 1
				&& mCurrentCatagory == ITEMGROUPS.GLASSES.mId)
		{
			NormalItem normalitem = new NormalItem(0, 0,
					mCurrentTexturePackTextureRegionLibrary.get(8), ITEMGROUPS.GLASSES.mId,
					ItemDatabaseConfig.DAILYBONUSITEMS[3].itemId, 0, 0, mGirl, this, mScene,
					mMakeupScene);

			DisplayBoardItemContainer itemcontainer = new DisplayBoardItemContainer(0, 0,
					mCurrentTexturePackTextureRegionLibrary.get(8).deepCopy(), ITEMGROUPS.GLASSES.mId,
					0, ItemDatabaseConfig.DAILYBONUSITEMS[3].itemId, mGirl, this, normalitem, true,
					mScene);
			itemcontainer.setAlpha(0.5f);

			mScene.registerTouchArea(normalitem);
			addItemContainerToFront(itemcontainer, ITEMGROUPS.GLASSES.mId);
		}
	}

	/**
	 * Builds a new list with the given container first, then the old ones, and resets bind ids.
	 * adjustItems then re-sorts and re-adds a none entry, so the container's final place follows
	 * the containers' ordering; all children are detached and reattached in that order.
	 */
	private void addItemContainerToFront (DisplayBoardItemContainer itemcontainer, int pGroupId)
	{
		List<DisplayBoardItemContainer> newUIItems = new ArrayList<DisplayBoardItemContainer>();
		newUIItems.add(0, itemcontainer);

		// remove the noItem
		if (ITEMGROUPS.values()[pGroupId].mCanBeNone)
		{
			// adjustItems below re-adds a "none" entry at the front, so the old one is removed
			// and unloaded here, with its touch area, to keep just one.
			mUIItems.remove(0).unloadresource();
		}

		for (int i = 0; i < mUIItems.size(); i++)
		{
			newUIItems.add(mUIItems.get(i));
		}

		for (int i = 0; i < newUIItems.size(); i++)
		{
			newUIItems.get(i).setUIBindId(i);
		}

		mUIItems = newUIItems;

		adjustItems(pGroupId);

		if (mChildren != null)
		{
			// Locked for the same reason as in unLoadCatagory, so detaching does not interleave
			// with other users of the list.
			synchronized (mChildren)
			{
				detachChildren();
			}
		}

		for (int i = 0; i < mUIItems.size(); i++)
		{
			Log.d("Attaching child to board", "Attaching child" + Integer.toString(i));
			attachChild(mUIItems.get(i));
		}

	}
}

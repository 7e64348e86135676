/*
 * Menu scene that stores a download item, a cancel item, an app name text and an app sprite given
 * by the caller. The constructor only keeps these references and attaches nothing to the scene.
 */
package com.torvatec.google.topModels;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;

public class GetFreePointsMenu extends MenuScene {
	/**
	 * Menu ids: download is 0, cancel is 1.
	 */
	protected static final int MENU_DOWNLOAD = 0;
	protected static final int MENU_CANCEL = MENU_DOWNLOAD + 1;

	private final SpriteMenuItem mDownload;
	private final SpriteMenuItem mCancel;

	private ChangeableText mAppName;
	private Sprite mAppSprite;

	public GetFreePointsMenu(	SpriteMenuItem mDownload, SpriteMenuItem mCancel,
								ChangeableText mAppName, Sprite mAppSprite)
	{
		this.mDownload = mDownload;
		this.mCancel = mCancel;
		this.mAppName = mAppName;
		this.mAppSprite = mAppSprite;
	}
}

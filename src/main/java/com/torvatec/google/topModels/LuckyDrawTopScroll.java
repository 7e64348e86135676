/*
 * Animates one reel of a lucky-draw slot: three sprites laid end to end scroll left in a loop.
 * When the scene's flag for this reel clears, the reel slows, snaps the next sprite to the left
 * edge and hides the other two. The update handler is built here but not registered; it must be
 * registered on the scene passed as pScene, because it unregisters itself from that scene when it
 * stops. Each stopped reel sets regionSet, and the LuckyDrawScene is asked to check results once
 * the top, middle and bottom reels have all stopped.
 */
package com.torvatec.google.topModels;

import android.content.Context;
import android.util.Log;

import com.torvatec.google.topModels.MainScenes.LuckyDrawScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.opengl.texture.ITexture;

public class LuckyDrawTopScroll extends Entity{
	private ITexture mCurrentTexture;
	private TexturePackTextureRegionLibrary mLibrary;
	private Engine mEngine;
	private Scene mScene;
	public IUpdateHandler updateHandler;
	private Context mContext;
	/**
	 * Divisor in getDropDistance, so a larger value makes the reel scroll more slowly.
	 */
	private float scrollSpeed1;
	private TexturePackSprite top, top1, top2, top3;
	/**
	 * Index 1 to 3 of the sprite currently leading at the left; after the reel stops, it names the
	 * sprite left visible at x 0.
	 */
	public int inChosenRegion;
	/**
	 * Set once this reel has stopped and cleared by reset; checkIfAllScrollsStopped reads it
	 * across all three reels.
	 */
	public boolean regionSet;
	private LuckyDrawScene mLDScene;
	/**
	 * 1, 2 or 3, choosing whether scrollTop, scrollMid or scrollBottom of the scene drives this
	 * reel.
	 */
	private int mWhichScroll;
	
	
	
	public LuckyDrawTopScroll(final float pX, final float pY, final TexturePackTextureRegionLibrary mLDLibrary, Engine mEngine, 
			Scene pScene, LuckyDrawScene mldScene, final int LD1, final int LD2, final int LD3, int whichScroll, float speed){
		super(pX, pY);
		
		mScene = pScene;
		this.mEngine = mEngine;
		mLDScene = mldScene;
		mLibrary = mLDLibrary;
		mWhichScroll = whichScroll;
		scrollSpeed1 = speed;
		
		top1 = new TexturePackSprite(0, 0, mLibrary.get(LD1));
		top2 = new TexturePackSprite(top1.getWidth(), 0, mLibrary.get(LD2));
		top3 = new TexturePackSprite(top2.getX() + top2.getWidth(), 0, mLibrary.get(LD3));
		
		attachChild(top1);
		attachChild(top2);
		attachChild(top3);
		
		inChosenRegion = 1;
		regionSet = false;
		
		
		updateHandler = new IUpdateHandler(){
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				
				// While this reel's flag is set, any sprite wholly past the left edge moves behind
				// the rightmost one, so the strip repeats without a gap, and the leading index
				// advances.
				if(mWhichScroll == 1 && mLDScene.scrollTop || mWhichScroll == 2 && mLDScene.scrollMid || mWhichScroll == 3 && mLDScene.scrollBottom){

					if(top1.getX() + top1.getWidth() < 0){
						top1.setPosition(top3.getX() + top3.getWidth(), top1.getY());
						inChosenRegion = 2;
					}
					if(top2.getX() + top2.getWidth() < 0){
						top2.setPosition(top1.getX() + top1.getWidth(), top2.getY());
						inChosenRegion = 3;
					}
					if(top3.getX() + top3.getWidth() < 0){
						top3.setPosition(top2.getX() + top2.getWidth(), top3.getY());
						inChosenRegion = 1;
					}
					
					
					// Each frame moves 197 * elapsed / speed pixels; at speed 2 and 0.016 s that
					// is 197 * 0.016 / 2, about 1.58 px.
					top1.setPosition(top1.getX() - (float) getDropDistance(scrollSpeed1,pSecondsElapsed), top1.getY());
					top2.setPosition(top2.getX() - (float) getDropDistance(scrollSpeed1,pSecondsElapsed), top2.getY());
					top3.setPosition(top3.getX() - (float) getDropDistance(scrollSpeed1,pSecondsElapsed), top3.getY());
					
				}else if(mWhichScroll == 1 && !mLDScene.scrollTop || mWhichScroll == 2 && !mLDScene.scrollMid || mWhichScroll == 3 && !mLDScene.scrollBottom){
					// Stopping: once the next sprite reaches the left edge, snap it there, hide the others and stop updating
					if(inChosenRegion == 1 && top2.getX() <= 0){
						top2.setPosition(0, top2.getY());
						top3.setVisible(false);
						top1.setVisible(false);
						
						top3.setPosition(top2.getWidth(), top3.getY());
						top1.setPosition(top3.getX() + top3.getWidth(), top1.getY());
						
						inChosenRegion = 2;
						regionSet = true;
						checkIfAllScrollsStopped();
						mScene.unregisterUpdateHandler(this);
					}
					else if(inChosenRegion == 2 && top3.getX() <= 0){
						top3.setPosition(0, top3.getY());
						top1.setVisible(false);
						top2.setVisible(false);
						
						top1.setPosition(top3.getWidth(), top1.getY());
						top2.setPosition(top1.getX() + top1.getWidth(), top2.getY());
						
						inChosenRegion = 3;
						regionSet = true;
						checkIfAllScrollsStopped();
						mScene.unregisterUpdateHandler(this);
					}else if(inChosenRegion == 3 && top1.getX() <= 0){
						top1.setPosition(0, top1.getY());
						top2.setVisible(false);
						top3.setVisible(false);
						
						top2.setPosition(top1.getWidth(), top2.getY());
						top3.setPosition(top2.getX() + top2.getWidth(), top3.getY());
						
						inChosenRegion = 1;
						regionSet = true;
						checkIfAllScrollsStopped();
						mScene.unregisterUpdateHandler(this);
					}
					else if(top1.getX() != 1 && top2.getX() != 1 && top3.getX() != 1){
						
						top1.setPosition(top1.getX() - (float) getDropDistance(4f,pSecondsElapsed), top1.getY());
						top2.setPosition(top2.getX() - (float) getDropDistance(4f,pSecondsElapsed), top2.getY());
						top3.setPosition(top3.getX() - (float) getDropDistance(4f,pSecondsElapsed), top3.getY());
					}
				}
				
			}

			@Override
			public void reset() {
				resetVisibility();
				
				top1.setPosition(0, top1.getY());
				top2.setPosition(top1.getWidth(), top2.getY());
				top3.setPosition(top2.getX() + top2.getWidth(), top3.getY());
				
				inChosenRegion = 1;
				regionSet = false;
			}
			
		};
		
		
	}
	
	public void checkIfAllScrollsStopped(){
		Log.d("Scroll with region set", Integer.toString(mWhichScroll));
		// Only the last of the three reels to stop triggers checkScrollResults, because the
		// earlier ones still see another reel's regionSet as false.
		if(mLDScene.top.regionSet && mLDScene.middle.regionSet && mLDScene.bottom.regionSet){
			mLDScene.checkScrollResults();
		}
	}
	
	public void resetVisibility(){
		top1.setVisible(true);
		top2.setVisible(true);
		top3.setVisible(true);
	}
	
	/**
	 * The distance is inversely proportional to pDropRate and linear in frame time, so the speed
	 * on screen does not depend on the frame rate.
	 */
	public static double getDropDistance(final float pDropRate, final float pSecondsElapsed) {
		return  197 * pSecondsElapsed / pDropRate;
	}
}

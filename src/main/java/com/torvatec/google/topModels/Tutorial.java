/*
 * Shows the tutorial as a MenuScene overlay: an agent box with text and a Next or an Ok button,
 * plus a bouncing hint arrow attached to the current scene. updateTutorial picks the step from
 * Globals.CurrentTutorialScene, the Globals.TutorialSteps flags (0 pending, 1 done) and the visit
 * flags. It shows Next when another message follows and Ok when the step ends with a hint. Next
 * marks its step done and calls updateTutorial again to show the following text. Ok marks its step
 * done, hides the box, places the hint arrow and closes the overlay by clearing the engine scene's
 * child scene.
 */
package com.torvatec.google.topModels;

import android.util.Log;

import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.spritesheets.CommonUI;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class Tutorial extends MenuScene {
	
	/**
	 * Scene the hint arrow is attached to; updateTutorial and the arrow methods replace it.
	 */
	private Scene mCurrentScene;
	private TopModelActivity mTopModelActivity;
	public TexturePackSprite agentBox, agentOk;
	private TexturePackSprite mArrow, agentNext;
	public ChangeableText agentText;
    private PathModifier mHintPath;
    private LoopEntityModifier mHintLoop;	
	
	/**
	 * The box is anchored to the bottom of the camera: with a camera height of 480 and a region
	 * height of 150 it sits at y 330. Next and Ok share the position (270,100) inside the box and
	 * start hidden and unregistered.
	 */
	public Tutorial(final Camera pCamera, Scene pScene, TopModelActivity pActivity) {
		super(pCamera);
		
		mCurrentScene = pScene;	
		mTopModelActivity = pActivity;
		
		this.setBackgroundEnabled(false);
		
		TexturePackerTextureRegion tutTR = Globals.commonUI.get(CommonUI.AGENT_ID);
		agentBox = new TexturePackSprite(0, mCamera.getHeight() - tutTR.getHeight(), tutTR);
		
		agentOk = new TexturePackSprite(270, 100, Globals.commonUI.get(CommonUI.AGENT_OK_ID) ) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Reacts only to the press, but returns true for every touch phase so the touch
				// does not reach the scene behind.
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("Tutorial","Agent Ok touched");
					finishedTutorialOkStep();
				}
				return true;
			}
		};
		
		agentNext = new TexturePackSprite(270, 100, Globals.commonUI.get(CommonUI.AGENT_NEXT_ID) ) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Globals.SoundManager.getSound("Click").play();
					Log.d("Tutorial","Agent Next touched");
					incrementTutorialStep();
					
					updateTutorial(mCurrentScene);
				}
				return true;
			}
		};
		
		// The text is a placeholder that updateTutorial replaces; 500 is the character capacity of
		// the ChangeableText.
		agentText = new ChangeableText(105, 20, Globals.SmallFont, "blah", HorizontalAlign.LEFT, 500);
		agentNext.setVisible(false);
		agentOk.setVisible(false);
		agentBox.attachChild(agentNext);
		agentBox.attachChild(agentText);
		agentBox.attachChild(agentOk);
		attachChild(agentBox);
	}
	
	private void incrementTutorialStep() {

		// Marks only the first pending Next step for the current scene: ModelAgency1.1 in scene 1,
		// then JobScene6.1 and then JobScene6.2 in scene 3. Each key checked must already be
		// present in TutorialSteps, because its value is unboxed for the comparison with 0.
		if (Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("ModelAgency1.1") == 0) {
			Globals.TutorialSteps.put("ModelAgency1.1", 1);
		}else if (Globals.CurrentTutorialScene == 3 && Globals.TutorialSteps.get("JobScene6.1") == 0) {
			Globals.TutorialSteps.put("JobScene6.1", 1);
		}else if (Globals.CurrentTutorialScene == 3 && Globals.TutorialSteps.get("JobScene6.2") == 0) {
			Globals.TutorialSteps.put("JobScene6.2", 1);
		} 
		agentNext.setVisible(false);
		unregisterTouchArea(agentNext);
		
	}
	
	public void arrow2HomeSceneExitSprite(Scene pScene){
		
			// Does nothing while the arrow is already attached somewhere. Otherwise it stops the
			// old loop and places the upright arrow at (-5,70).
			if (!Globals.HintArrow.hasParent())
			{
				
				Globals.HintArrow.unregisterEntityModifier(Globals.mHintLoop);
				Globals.HintArrow.setFlippedVertical(false);
				mCurrentScene = pScene;
				animArrowHint(-5,70);
			}
	}
	
	public void arrow2HomeSceneJobSprite(Scene pScene){
		
		// Same as arrow2HomeSceneExitSprite, but the arrow is flipped vertically and placed at
		// (245,275).
		if (!Globals.HintArrow.hasParent())
		{

			
			Globals.HintArrow.unregisterEntityModifier(Globals.mHintLoop);
			Globals.HintArrow.setFlippedVertical(true);
			mCurrentScene = pScene;
			animArrowHint(245,275);
		}

	}
	
	private void animArrowHint(int posX, int posY) {
		if (!Globals.HintArrow.hasParent())
		{
			Globals.HintArrow.setPosition(posX, posY);
			
			// Builds a one-second eased loop through (x,y+15), (x,y) and (x,y+15); for (-5,70) the
			// arrow bobs between y 85 and y 70. It is stored in Globals.mHintLoop so the next
			// placement can unregister it.
			Globals.mHintLoop = new LoopEntityModifier(new PathModifier(1, new PathModifier.Path(3).to(posX, posY+15).to(posX, posY).to(posX, posY+15), null,
					new PathModifier.IPathModifierListener() {

						public void onPathStarted(PathModifier pathModifier, IEntity entity) {
				        }

				        public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				        }

				        public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				        }

				        public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				        }
					
					
					}, EaseSineInOut.getInstance()));
			
			
			// In the street and job scenes the loop is built but neither registered nor attached,
			// so no arrow is shown there.
			if((mCurrentScene == Globals.StreetScene.getScene()) || (mCurrentScene == Globals.JobScene.getScene()) )
			{
				//do nothing
			}
			else {
				Globals.HintArrow.registerEntityModifier(Globals.mHintLoop);
				mCurrentScene.attachChild(Globals.HintArrow);
				Globals.HintArrow.setVisible(true);
				Debug.d("APO: animArrowHint "+(mCurrentScene == Globals.HomeScene.getScene()));
			}
			
		}
	}
	
	private void finishedTutorialOkStep() {
		
		// Box and Ok are hidden first. The else-if chain below then marks only the first matching
		// pending step, so one touch completes one step.
		agentOk.setVisible(false);
		agentBox.setVisible(false);
		unregisterTouchArea(agentOk);
		
		//First time user enters the game  
		//ModelAgency1.2
		if (Globals.CurrentTutorialScene == 1  && Globals.TutorialSteps.get("ModelAgency1.2") == 0) {
			Globals.TutorialSteps.put("ModelAgency1.2", 1);
			
			arrow2HomeSceneExitSprite(mCurrentScene);
				
		//Player has entered a store for the first time
		} else if (Globals.CurrentTutorialScene == 4 && Globals.TutorialSteps.get("FirstShopEntered2.1") == 0) {
			Globals.TutorialSteps.put("FirstShopEntered2.1", 1);
			// Shop step: the previous loop is stopped and a flipped arrow bobs at (-5,240).
			Globals.HintArrow.unregisterEntityModifier(Globals.mHintLoop);
			Globals.HintArrow.setFlippedVertical(true);
			animArrowHint(-5, 240);

			
		//Player has left the shop for the first time
		} else if (Globals.CurrentTutorialScene == 2 && Globals.TutorialSteps.get("LeaveFirstShop3.1") == 0) {
			Globals.TutorialSteps.put("LeaveFirstShop3.1", 1);
			
			if (mCurrentScene == Globals.StreetScene.getScene())
				Globals.StreetScene.checkHintArrows();
			
		//Player has returned from the spa for the first time
		} else if (Globals.CurrentTutorialScene == 2 && Globals.TutorialSteps.get("StreetScene5.1") == 0) {
			Globals.TutorialSteps.put("StreetScene5.1", 1);
			
			if (mCurrentScene == Globals.StreetScene.getScene())
				Globals.StreetScene.checkHintArrows();
		
		} else if (Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("ModelAgency5.2") == 0) {
			Globals.TutorialSteps.put("ModelAgency5.2", 1);
			
			arrow2HomeSceneJobSprite(mCurrentScene);
			
		}  else if (Globals.CurrentTutorialScene == 3 && Globals.TutorialSteps.get("JobScene6.3") == 0) {
			Globals.TutorialSteps.put("JobScene6.3", 1);

			//	JobScene, fix the map hint arrows
			if (mCurrentScene == Globals.JobScene.getScene())
				{
					Globals.JobScene.checkHintArrows();
				
				// The tutorial is marked finished only when this Ok is pressed in the job scene
				// itself.
				Globals.finishedTutorial = true;
				}
		
		
		}
		
		// Removes this overlay from the running scene, so the game behind takes touches again.
		mTopModelActivity.getEngine().getScene().clearChildScene();
	}
	
	public void updateTutorial(Scene pScene)
	{
		
		Log.d("Current Map", Globals.TutorialSteps.toString());
		// The arrow is detached before any step is chosen, so a step that shows no message also
		// leaves no arrow on screen.
		mCurrentScene = pScene;
		
		if (Globals.HintArrow.hasParent())
		{
			
			// Detaching is done while holding the lock on the parent's children list; the cast
			// assumes that parent is a Scene.
			synchronized (((Scene) Globals.HintArrow.getParent()).getChildren()) {
				Globals.HintArrow.detachSelf();
				}
		}

		// Branch order decides the step: a scene-1 step is tested before the shop, street and
		// later scene-1 and scene-3 steps.
		if (Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("ModelAgency1.1") == 0) {
			agentNext.setVisible(true);
			agentBox.setVisible(true);
			registerTouchArea(agentNext);
			agentText.setText(mTopModelActivity.getResources().getString(R.string.tut1_1_agency_2));
		
		}else if (Globals.CurrentTutorialScene == 1 && Globals.TutorialSteps.get("ModelAgency1.2") == 0) {
		
			// When this step is reached through Next on ModelAgency1.1, the box is still visible,
			// because incrementTutorialStep hides only the Next button.
			agentOk.setVisible(true);

			registerTouchArea(agentOk);
			agentText.setText(mTopModelActivity.getResources().getString(R.string.tut1_2_agency));
			
		} else if (Globals.CurrentTutorialScene == 4 && Globals.ShopVisited > 0 && 
				Globals.TutorialSteps.get("FirstShopEntered2.1") == 0) {
			
			agentOk.setVisible(true);
			agentBox.setVisible(true);
			registerTouchArea(agentOk);		
			agentText.setText(mTopModelActivity.getResources().getString(R.string.tut2_1_shop_entered));
		
		}else if (Globals.CurrentTutorialScene == 2) {
			
			// Leaving the shop is offered before the spa step, so after both visits the street
			// shows the shop message first.
			if (Globals.shopHasBeenVisited && Globals.TutorialSteps.get("LeaveFirstShop3.1") == 0) {
				agentOk.setVisible(true);
				agentBox.setVisible(true);
				registerTouchArea(agentOk);
				agentText.setText(mTopModelActivity.getResources().getString(R.string.tut3_1_leftshop));

			} else if (Globals.spaVisited && Globals.TutorialSteps.get("StreetScene5.1") == 0) {
				agentOk.setVisible(true);
				agentBox.setVisible(true);
				registerTouchArea(agentOk);			
				agentText.setText(mTopModelActivity.getResources().getString(R.string.tut5_1_street));
			}
		
		} else if (Globals.CurrentTutorialScene == 1) {
			
			// This scene-1 branch is reached only after ModelAgency1.1 and ModelAgency1.2 are both
			// done, because the earlier scene-1 branches catch any pending value.
			if (Globals.spaVisited && Globals.TutorialSteps.get("ModelAgency5.2") == 0){
				agentOk.setVisible(true);
				agentBox.setVisible(true);
				registerTouchArea(agentOk);
				agentText.setText(mTopModelActivity.getResources().getString(R.string.tut5_2_agency));
			}
		
		}else if (Globals.CurrentTutorialScene == 3) {
			
			// Job steps start only after the spa visit and ModelAgency5.2. JobScene6.1 and 6.2
			// then use Next, and 6.3 uses Ok, which leads to finishedTutorialOkStep.
			if (Globals.spaVisited && Globals.TutorialSteps.get("ModelAgency5.2") == 1) {
			
				if (Globals.TutorialSteps.get("JobScene6.1") == 0){
											
					agentNext.setVisible(true);
					agentBox.setVisible(true);
					
					registerTouchArea(agentNext);
		
					
					agentText.setText(mTopModelActivity.getResources().getString(R.string.tut6_1_job));
							
				} else if (Globals.TutorialSteps.get("JobScene6.2") == 0){
					agentNext.setVisible(true);
					agentBox.setVisible(true);
					registerTouchArea(agentNext);
							
					agentText.setText(mTopModelActivity.getResources().getString(R.string.tut6_2_job));
						
				} else if (Globals.TutorialSteps.get("JobScene6.3") == 0){
					agentOk.setVisible(true);
					agentBox.setVisible(true);
					
					registerTouchArea(agentOk);
					agentText.setText(mTopModelActivity.getResources().getString(R.string.tut6_3_job));
							
				}
				
			}
					
				
		}
	    
	}
	
}

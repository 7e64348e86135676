/*
 * Base class for each screen, holding the context, engine, camera and Scene they share. Subclasses
 * provide four loading and disposal steps and assign mScene, so getScene returns null until they
 * do. mLoaded starts as false.
 */
package com.torvatec.google.topModels.MainScenes;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;

public abstract class GameScene {

	Scene mScene;
	Camera mCamera;
	Context mContext;
	Engine mEngine;
	public boolean mLoaded;
	
	public GameScene(Context context, Engine engine, Camera camera){
		mContext = context;
		mEngine = engine;
		mCamera = camera;
		mLoaded = false;
	}
	
	public Scene getScene(){
		return mScene;
	}
	
	public Context getContext(){
		return mContext;
	}
	
	public Engine getEngine(){
		return mEngine;
	}
	
	
	public void setLoaded(boolean loaded){
		mLoaded = loaded;
	}
	
	public abstract void loadBackground();
	public abstract void loadSceneResource();
	public abstract void loadScene();
	public abstract void disposeSceneResource();

}

/*
 * Drives a Facebook login, a wall post of the player's level and an upload of a saved screenshot,
 * all through static state. A caller's request is stored in CURRENT_FACEBOOK_ACTION, and
 * backFromFirstFacebookLoginPopUp then starts authorization on the UI thread. It tries single
 * sign-on first and falls back to a forced login dialog when that throws or reports an error. When
 * the login listener completes, it grants a one-time bonus on the first login and calls the upload
 * or post method again; that method now finds its action pending, performs it and resets the
 * action to NO_ACTION. setupFacebookAndAsyncRunner must run before any other call, and the host
 * activity must forward its activity results to onFacebookActivityResult so the SDK can finish
 * sign-on.
 */
package com.torvatec.google.topModels.Integration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.torvatec.google.topModels.R;
import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.QuestManager;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import muneris.android.appevent.AppEvents;

import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.FileUtils;

public class FacebookIntegration {

	/**
	 * Shared client for every call here; it stays null until setupFacebookAndAsyncRunner has run.
	 */
	public static Facebook mFacebook ;
	public static AsyncFacebookRunner mAsyncRunner ;
	private static Activity mActivity;
	/**
	 * Requested on both login paths, single sign-on and the forced dialog.
	 */
	private static final String[] FACEBOOKPERMISSION = {"offline_access", "publish_stream", "user_photos","publish_checkins","photo_upload"};
	/**
	 * Pending action, set before a login starts and read by the login listener's onComplete to
	 * decide what to resume. It returns to NO_ACTION after the action runs, on cancel, on a final
	 * login error and when there is no connection.
	 */
	private static int CURRENT_FACEBOOK_ACTION = 0;
	private static final int NO_ACTION = 0;
	private static final int DO_PUBLISHSTREAM = 1;
	private static final int DO_POSTPHOTO = 2;
	private static final int DO_NORMALLOGIN = 3;
	/**
	 * Login path in flight; the listener's error callbacks use it to retry with the dialog after
	 * an SSO failure, or to give up after a dialog failure.
	 */
	private static int CURRENT_LOGIN_ACTION = 0;
	private static final int SSO_LOGIN = 0;
	private static final int NORMAL_LOGIN = 1;
	 static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 0;
	/**
	 * Gold granted through giveBonus on the first successful login only.
	 */
	public static int FIRSTFACEBOOKLOGIN_REWARD = 500 ;

    public static void setupFacebookAndAsyncRunner()
    {
    	// The async runner wraps this same Facebook instance, so both share one session and access
    	// token.
    	mFacebook = new Facebook(GameConfiguration.FACEBOOKAPIID);
    	mAsyncRunner = new AsyncFacebookRunner(mFacebook);
    }
    
    public static void cancelFacebookAction() {
    	// With nothing pending, a later login completion resumes no action.
    	CURRENT_FACEBOOK_ACTION = NO_ACTION;    	
    }
    
    
    public static void loginFacebook(Activity pActivity){
    	Debug.d("APO: loginFacebook Globals.FirstFacebookLoginCompleted:"+Globals.FirstFacebookLoginCompleted);
     // Acts only before the first login has succeeded. DO_NORMALLOGIN is not one of the actions
     // the listener resumes, so a successful login here only grants the bonus and notifies the
     // home scene.
     if (!Globals.FirstFacebookLoginCompleted)
    	{
        	CURRENT_FACEBOOK_ACTION = DO_NORMALLOGIN;
        	backFromFirstFacebookLoginPopUp(Globals.TopModelActivity);
    	}
    }
    
    public static void loginFacebookandPublishStream(Activity pActivity){
    	Debug.d("APO: loginFacebookandPublishStream CURRENT_FACEBOOK_ACTION:"+CURRENT_FACEBOOK_ACTION);
        // Works in two passes: the first call arms DO_PUBLISHSTREAM and starts a login, and the
        // listener calls back after login, when this branch is taken and the dialog opens.
        if(CURRENT_FACEBOOK_ACTION == DO_PUBLISHSTREAM)
        {
        	Debug.d("APO: loginFacebookandPublishStream OK SESSION");
        	mActivity = pActivity;
    		Bundle parameters = new Bundle();
            parameters.putString("picture", "http://assets.example/topmodel/imgs/icons/114.png");
    		parameters.putString("name", GameConfiguration.APPNAME);
    		parameters.putString("caption", "I have reached Level "+Globals.Level+ " in "+GameConfiguration.APPNAME);
    		parameters.putString("description",GameConfiguration.APPNAME+" Free Download - "+GameConfiguration.FACEBOOKAPPLINK);
            parameters.putString("link", GameConfiguration.FACEBOOKAPPLINK);
            Debug.d("APO: loginFacebookandPublishStream parameters putString");
            // Dialog results are only logged; nothing is rewarded or retried.
            mFacebook.dialog(pActivity, "stream.publish", parameters, new Facebook.DialogListener() {
            	
        		@Override
        		public void onComplete(Bundle values) {
        			Debug.d("APO: loginFacebookandPublishStream PostDialogListener onComplete");
        		}

        		@Override
        		public void onFacebookError(FacebookError e) {
        			Debug.d("APO: PostLoginDialogListener PostDialogListener onFacebookError");
        		}

        		@Override
        		public void onError(DialogError e) {
        			Debug.d("APO: PostLoginDialogListener PostDialogListener onError");
        		}

        		@Override
        		public void onCancel() {
        			Debug.d("APO: PostLoginDialogListener PostDialogListener onCancel");
        		}
                
            });


            
			Debug.d("APO: loginFacebookandPublishStream dialog");
        	// Cleared as soon as the dialog is opened, not when it closes, so a later login does
        	// not open the post dialog again.
        	CURRENT_FACEBOOK_ACTION = NO_ACTION;
        }
        else{
        	CURRENT_FACEBOOK_ACTION = DO_PUBLISHSTREAM;
        	backFromFirstFacebookLoginPopUp(Globals.TopModelActivity);
        }
    }

    public static void loginFacebookandUploadPhoto(Activity pActivity) {
    	Debug.d("APO: loginFacebookandUploadPhoto CURRENT_FACEBOOK_ACTION:"+CURRENT_FACEBOOK_ACTION);
        // Same two-pass flow as posting a stream: the first call arms DO_POSTPHOTO and logs in,
        // and the listener's onComplete calls back into this branch.
        if(CURRENT_FACEBOOK_ACTION == DO_POSTPHOTO)
        {
        	mActivity = pActivity;
        	byte[] data = null;
        	
            try
            {
                // Reads the screenshot "snap.png" from internal storage and re-encodes it as JPEG
                // at quality 100. If the file is missing or cannot be decoded, data stays null.
                FileInputStream fis = new FileInputStream(FileUtils.getAbsolutePathOnInternalStorage(pActivity,"snap.png"));
                Bitmap bi = BitmapFactory.decodeStream(fis);
                fis.close();
                if (bi != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
                    bi.compress(Bitmap.CompressFormat.JPEG, 100, baos);     
                    data = baos.toByteArray();
                }
            } 
            catch (IOException e)
            {
                e.printStackTrace();
                Log.d("onCreate", "debug error  e = " + e.toString());        
            }	
            // Without a photo nothing is sent, and the failure is shown.
            if (data == null) {
                CURRENT_FACEBOOK_ACTION = NO_ACTION;
                onUploadFail();
                return;
            }
        	
            Bundle params = new Bundle();
            // The token comes from the session the login listener has just completed.
            params.putString("access_token", mFacebook.getAccessToken());
            params.putString("caption", GameConfiguration.APPNAME+"'s Free Download - "+GameConfiguration.FACEBOOKAPPLINK);
            params.putByteArray("photo", data);
            Toast.makeText(pActivity,Globals.TopModelActivity.getResources().getString(R.string.fbuploading), Toast.LENGTH_LONG).show();
            // Cleared before the request is sent, so neither success nor failure leaves the upload
            // pending.
            CURRENT_FACEBOOK_ACTION = NO_ACTION;
            try{
	            // The response arrives asynchronously through this listener. Every failure
	            // callback shows the same fail toast, and onComplete shows success whatever the
	            // response text contains.
	            mAsyncRunner.request("me/photos", params, "POST", new AsyncFacebookRunner.RequestListener() {
	                 public void onMalformedURLException(MalformedURLException e, Object state) {
	                	 Log.d("request RequestListener","debug onMalformedURLException");
	                	 onUploadFail();
	                 }

	                 public void onIOException(IOException e, Object state) {
	                     Log.d("request RequestListener","debug onIOException");
	                     onUploadFail();
	                 }

	                 public void onFileNotFoundException(FileNotFoundException e, Object state) {
	                	 Log.d("request RequestListener","debug onFileNotFoundException");
	                	 onUploadFail();
	                 }

	                 public void onFacebookError(FacebookError e, Object state) {
	                	 Log.d("request RequestListener","debug onFacebookError");
	                	 onUploadFail();
	                 }

	                 public void onComplete(String response, Object state) {
	                	 Log.d("request RequestListener","debug onComplete");
	                	 onUploadCompleted();
	                }

	            }, null);
            }catch(Exception e)
            {
            	// Covers an exception thrown while the request is being started, before the
            	// listener is involved.
            	Debug.d("APO: loginFacebookandUploadPhoto Exception");
            	onUploadFail();
            }
        }
        else{
        	CURRENT_FACEBOOK_ACTION = DO_POSTPHOTO;
        	backFromFirstFacebookLoginPopUp(Globals.TopModelActivity);
        }
  }
    
    public static void backFromFirstFacebookLoginPopUp(Activity pActivity){
    	
    	// Runs on the UI thread of the main activity, because it shows toasts and starts the
    	// authorize flow. Without a connection it clears the pending action, so the caller's
    	// request is dropped and must be made again.
    	Globals.TopModelActivity.runOnUiThread(new Runnable(){
  	    	 
  	          @Override
  	          public void run() {
  	                
  	        	if (Globals.HasInternetConnection)
  	        	{
  	      			Debug.d("APO: backFromFirstFacebookLoginPopUp HasInternetConnection");

  	        		Toast.makeText(Globals.TopModelActivity,Globals.TopModelActivity.getResources().getString(R.string.fblogin), Toast.LENGTH_SHORT).show();
  	        		
  	        		try
  	        		{
  	        			CURRENT_LOGIN_ACTION = SSO_LOGIN;
  	        			// Single sign-on is tried first; if authorize throws here, the forced
  	        			// dialog is used instead.
  	        			mFacebook.authorize(Globals.TopModelActivity,FACEBOOKPERMISSION  ,new FaceBookLoginDialogListener());
  	        		}catch(Exception e)
  	                {
  	                	Debug.d("APO: mFacebook.authorize SSO FAIL");
  	                	forceDialogFacebookLogin();
  	                }
  	        	}
  	        	else
  	        	{
  	        		CURRENT_FACEBOOK_ACTION = NO_ACTION;
  	      			Debug.d("APO: backFromFirstFacebookLoginPopUp NO Connection");
  	      			Toast.makeText(Globals.TopModelActivity,Globals.TopModelActivity.getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
  	        			
  	        	}
  	          }   
    	});
    }
    
    private static void forceDialogFacebookLogin()
    {
    	Debug.d("APO: forceDialogFacebookLogin");
    	// Marking NORMAL_LOGIN means a second error from the listener ends the attempt instead of
    	// retrying again.
    	CURRENT_LOGIN_ACTION = NORMAL_LOGIN;
    	mFacebook.authorize(Globals.TopModelActivity,FACEBOOKPERMISSION , Facebook.FORCE_DIALOG_AUTH, new FaceBookLoginDialogListener());
    }
    
    public static void onFacebookActivityResult(int requestCode, int resultCode, Intent data) {
    	Debug.d("APO: onFacebookActivityResult");
    	// The SDK finishes single sign-on from the returned intent, and from there it calls
    	// FaceBookLoginDialogListener.
    	mFacebook.authorizeCallback(requestCode, resultCode, data);
    	Debug.d("APO: onFacebookActivityResult authorizeCallback");
    }

    
    public static void onUploadCompleted(){ 
    	Debug.d("APO: onUploadCompleted");
        
    	// Relies on mActivity having been set by loginFacebookandUploadPhoto. It shows the success
    	// toast, advances quest progress and reports a share event.
    	mActivity.runOnUiThread(new Runnable(){       	 
	          @Override
	          public void run() {
    				Toast.makeText(mActivity, Globals.TopModelActivity.getResources().getString(R.string.fbcompleted), Toast.LENGTH_SHORT).show();
	    			
	    			// Quest progress is checked only while quest 6 is the current quest.
	    			if (Globals.CurrentQuest == 6)
	    				QuestManager.checkQuestProgress(Globals.CurrentQuest);
	    			AppEvents.report("share_on_facebook", mActivity);
	          }   
	    });
    	
    }

    public static void onUploadFail(){ 
    	Debug.d("APO: onUploadFail");
    	// Also used when login finally fails, so a failed login shows the same message as a failed
    	// upload.
    	Globals.TopModelActivity.runOnUiThread(new Runnable(){
    		   	 
	        @Override
	        public void run() {
	        	Toast.makeText(Globals.TopModelActivity, Globals.TopModelActivity.getResources().getString(R.string.fbfail), Toast.LENGTH_SHORT).show();
	        }   
	    });
   
    }

    public static void giveBonus(int bonusCash){
    	// The hub is refreshed and the gold animation played only when changeGoldAndExp reports
    	// that the change was applied.
    	if (Globals.changeGoldAndExp(bonusCash ,0))
    	{
    		Globals.Hub.updateHub();
    		Globals.Hub.showGoldChangeAnimation(bonusCash);
    	}
    }

    /**
     * Handles the result of both login paths and resumes any pending photo upload or stream post.
     */
    private static class FaceBookLoginDialogListener implements Facebook.DialogListener  {
		
		@Override
		public void onComplete(Bundle values) {
			Debug.d("APO: FaceBookLoginDialogListener login successed");
			// The flag is set to true right after the check, so any later login gives no further
			// bonus.
			if (!Globals.FirstFacebookLoginCompleted){
				giveBonus(FIRSTFACEBOOKLOGIN_REWARD);
				
			}
			
			Globals.FirstFacebookLoginCompleted = true;
			
			if(Globals.TopModelActivity.getInHome())
				Globals.HomeScene.fbconnect_complete();
			
			
			// Only DO_POSTPHOTO and DO_PUBLISHSTREAM are resumed; with NO_ACTION or DO_NORMALLOGIN
			// the login simply ends here.
			if(CURRENT_FACEBOOK_ACTION == DO_POSTPHOTO)
			{
				loginFacebookandUploadPhoto(Globals.TopModelActivity);
			}
			else if(CURRENT_FACEBOOK_ACTION == DO_PUBLISHSTREAM)
			{
				loginFacebookandPublishStream(Globals.TopModelActivity);
			}
			
		}
		@Override
		public void onFacebookError(FacebookError e) {
			
    		Debug.d("APO: FaceBookLoginDialogListener login facebookerror:"+e);
    		// An error on the SSO attempt retries once with the forced dialog; an error on the
    		// dialog clears the action and shows the fail message.
    		if(CURRENT_LOGIN_ACTION == SSO_LOGIN)
			{
				forceDialogFacebookLogin();
			}
			else
			{
				CURRENT_FACEBOOK_ACTION = NO_ACTION;  
				onUploadFail();
			}
			
		}
		@Override
		public void onError(DialogError e) {
			Debug.d("APO: FaceBookLoginDialogListener login error:"+e);
			if(CURRENT_LOGIN_ACTION == SSO_LOGIN)
			{
				forceDialogFacebookLogin();
			}
			else
			{
				CURRENT_FACEBOOK_ACTION = NO_ACTION;  
				onUploadFail();
			}
		}
		@Override
		public void onCancel() {
			Debug.d("APO: FaceBookLoginDialogListener login canceled");
			// Cancelling clears the pending action without showing a failure message.
			CURRENT_FACEBOOK_ACTION = NO_ACTION;
		}
		
	}
}

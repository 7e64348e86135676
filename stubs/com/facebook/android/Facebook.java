// Stand-in for the old Facebook Android SDK session: sign-in and dialogs always complete,
// posted to the main looper.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;

	private String mAccessToken;

	public Facebook(String pAppId) {
	}

	public void authorize(Activity pActivity, String[] pPermissions, DialogListener pListener) {
		authorize(pActivity, pPermissions, 0, pListener);
	}

	/**
	 * The permissions and activity code are ignored.
	 */
	public void authorize(Activity pActivity, String[] pPermissions, int pActivityCode, DialogListener pListener) {
		mAccessToken = "stand-in-token";
		complete(pListener);
	}

	/**
	 * Does nothing here; the real SDK finishes single sign-on from this activity result.
	 */
	public void authorizeCallback(int pRequestCode, int pResultCode, Intent pData) {
	}

	public void dialog(Context pContext, String pAction, Bundle pParameters, DialogListener pListener) {
		complete(pListener);
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	private static void complete(final DialogListener pListener) {
		new Handler(Looper.getMainLooper()).post(() -> pListener.onComplete(new Bundle()));
	}

	public interface DialogListener {
		void onComplete(Bundle pValues);

		void onFacebookError(FacebookError pError);

		void onError(DialogError pError);

		void onCancel();
	}
}

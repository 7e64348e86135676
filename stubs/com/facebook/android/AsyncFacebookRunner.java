// Stand-in for the old Facebook SDK's request runner: every request answers "{}", posted to
// the main looper.
package com.facebook.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {
	public AsyncFacebookRunner(Facebook pFacebook) {
	}

	/**
	 * The graph path, parameters and HTTP method are ignored; the real runner sends them to the
	 * Graph API.
	 */
	public void request(String pGraphPath, Bundle pParameters, String pHttpMethod, final RequestListener pListener, final Object pState) {
		new Handler(Looper.getMainLooper()).post(() -> pListener.onComplete("{}", pState));
	}

	public interface RequestListener {
		void onComplete(String pResponse, Object pState);

		void onIOException(IOException pError, Object pState);

		void onFileNotFoundException(FileNotFoundException pError, Object pState);

		void onMalformedURLException(MalformedURLException pError, Object pState);

		void onFacebookError(FacebookError pError, Object pState);
	}
}

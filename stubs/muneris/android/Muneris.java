// Stand-in for the Muneris SDK entry point: lifecycle calls do nothing; keeps the callback object.
package muneris.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import muneris.android.message.Message;
import muneris.android.message.TextMessage;
import muneris.android.message.TextMessageCallback;
import muneris.android.message.UntypedMessageCallback;
import muneris.android.virtualstore.ProductMessage;
import muneris.android.virtualstore.ProductMessageCallback;
import muneris.android.virtualstore.ProductPackage;
import muneris.android.virtualstore.ProductPurchaseStatusCallback;

public class Muneris {
	private static Object sCallback;

	public static void onCreate(Activity pActivity, Bundle pSavedInstanceState) {
	}

	public static void onStart(Activity pActivity) {
	}

	public static void onRestart(Activity pActivity) {
	}

	public static void onResume(Activity pActivity) {
	}

	public static void onPause(Activity pActivity) {
	}

	public static void onStop(Activity pActivity) {
	}

	public static void onDestroy(Activity pActivity) {
	}

	public static void onActivityResult(Activity pActivity, int pRequestCode, int pResultCode, Intent pData) {
	}

	public static void setCallback(Object pCallback) {
		sCallback = pCallback;
	}

	public static Object getCallback() {
		return sCallback;
	}

	// Test-only: hands a server message to the kept callback on the calling thread; a product
	// message from "iap" is a completed purchase, so onProductPurchaseComplete comes first.
	public static void deliver(Message pMessage) {
		if (pMessage instanceof ProductMessage) {
			final ProductMessage message = (ProductMessage) pMessage;
			if ("iap".equals(message.getSource())) {
				((ProductPurchaseStatusCallback) sCallback).onProductPurchaseComplete(new ProductPackage(message.getPackageId()));
			}
			((ProductMessageCallback) sCallback).onProductMessageReceive(message);
		} else if (pMessage instanceof TextMessage) {
			((TextMessageCallback) sCallback).onTextMessageReceive((TextMessage) pMessage);
		} else {
			((UntypedMessageCallback) sCallback).onUntypedMessageReceive(pMessage);
		}
	}
}

// Stand-in for Muneris's virtual store: nothing is paid, so every purchase fails at once.
package muneris.android.virtualstore;

import android.app.Activity;

import muneris.android.Muneris;

public class VirtualStore {
	public static void purchase(String pPackageId, Activity pActivity) {
		((ProductPurchaseStatusCallback) Muneris.getCallback()).onProductPurchaseFail(new ProductPackage(pPackageId), new VirtualStoreException());
	}
}

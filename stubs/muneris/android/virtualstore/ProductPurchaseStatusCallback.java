// Stand-in for Muneris's purchase status callback interface.
package muneris.android.virtualstore;

public interface ProductPurchaseStatusCallback {
	void onProductPurchaseComplete(ProductPackage pPackage);

	void onProductPurchaseFail(ProductPackage pPackage, VirtualStoreException pException);

	void onProductPurchaseCancel(ProductPackage pPackage);
}

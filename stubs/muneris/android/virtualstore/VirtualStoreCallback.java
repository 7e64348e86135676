// Stand-in for Muneris's store query and restore callback interface.
package muneris.android.virtualstore;

import java.util.ArrayList;
import java.util.List;

public interface VirtualStoreCallback {
	void onProductPackagesQueryComplete(ArrayList<ProductPackage> pPackages);

	void onProductPackagesQueryFail(VirtualStoreException pException);

	void onProductsQueryComplete(ArrayList<Product> pProducts);

	void onProductsQueryFail(VirtualStoreException pException);

	void onProductRestoreComplete(List<ProductPackage> pPackages);

	void onProductRestoreFail(VirtualStoreException pException);
}

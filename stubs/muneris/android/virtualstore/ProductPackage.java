// Stand-in for a Muneris product package: only its id is known; the other details are null.
package muneris.android.virtualstore;

import java.util.List;

public class ProductPackage {
	private final String mPackageId;

	public ProductPackage(String pPackageId) {
		mPackageId = pPackageId;
	}

	public String getPackageId() {
		return mPackageId;
	}

	public String getName() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getCargo() {
		return null;
	}

	public String getPrice() {
		return null;
	}

	public String getImage() {
		return null;
	}

	public String getDuration() {
		return null;
	}

	public boolean isPromotion() {
		return false;
	}

	public List<ProductPackageBundle> getProductPackageBundles() {
		return null;
	}

	public AppStoreInfo getAppStoreInfo() {
		return null;
	}
}

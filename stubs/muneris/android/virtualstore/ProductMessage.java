// Stand-in for a Muneris product message (credits a quantity of a product).
package muneris.android.virtualstore;

import muneris.android.message.Message;

public class ProductMessage extends Message {
	private final Product mProduct;
	private final int mQuantity;
	private final String mSource;
	private final String mPackageId;

	public ProductMessage(Product pProduct, int pQuantity, String pSource, String pPackageId) {
		mProduct = pProduct;
		mQuantity = pQuantity;
		mSource = pSource;
		mPackageId = pPackageId;
	}

	public Product getProduct() {
		return mProduct;
	}

	public int getQuantity() {
		return mQuantity;
	}

	public String getSource() {
		return mSource;
	}

	public String getPackageId() {
		return mPackageId;
	}
}

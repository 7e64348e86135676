// Stand-in for a Muneris product: an id and a type; the other details are unknown (null).
package muneris.android.virtualstore;

public class Product {
	private final String mProductId;
	private final ProductType mType;

	public Product(String pProductId, ProductType pType) {
		mProductId = pProductId;
		mType = pType;
	}

	public String getProductId() {
		return mProductId;
	}

	public ProductType getType() {
		return mType;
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

	public String getImage() {
		return null;
	}
}

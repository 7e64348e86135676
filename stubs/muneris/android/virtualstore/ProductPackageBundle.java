// Stand-in for a Muneris product package bundle (never built by the stand-in store).
package muneris.android.virtualstore;

public class ProductPackageBundle {
	public Product getProduct() {
		return null;
	}

	public int getQuantity() {
		return 0;
	}
}

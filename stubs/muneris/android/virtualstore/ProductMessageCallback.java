// Stand-in for Muneris's product message callback interface.
package muneris.android.virtualstore;

public interface ProductMessageCallback {
	void onProductMessageReceive(ProductMessage pMessage);
}

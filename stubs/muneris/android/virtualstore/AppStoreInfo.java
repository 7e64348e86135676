// Stand-in for Muneris's app store price info (never built by the stand-in store).
package muneris.android.virtualstore;

public class AppStoreInfo {
	public String getPriceWithCurrency() {
		return null;
	}
}

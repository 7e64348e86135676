// Stand-in for Muneris's banner ad event: the requested size is ignored.
package muneris.android.bannerad;

public class BannerAdEvent {
	public void setBannerSize(BannerSize pBannerSize) {
	}
}

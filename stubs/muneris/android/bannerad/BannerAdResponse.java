// Stand-in for Muneris's banner ad response: holds the banner's view.
package muneris.android.bannerad;

import android.view.View;

public class BannerAdResponse {
	private final View mView;

	public BannerAdResponse(View pView) {
		mView = pView;
	}

	public View getBannerAdView() {
		return mView;
	}
}

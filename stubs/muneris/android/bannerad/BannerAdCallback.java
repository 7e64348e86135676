// Stand-in for Muneris's banner ad callback interface.
package muneris.android.bannerad;

import muneris.android.MunerisException;

public interface BannerAdCallback {
	void onBannerAdInit(BannerAdEvent pEvent);

	void onBannerAdLoad(BannerAdEvent pEvent, BannerAdResponse pResponse);

	void onBannerAdDismiss(BannerAdEvent pEvent);

	void onBannerAdFail(BannerAdEvent pEvent, MunerisException pError);
}

// Stand-in for Muneris app events: analytics events do nothing; "adZone" delivers a blank banner
// and the takeover zones deliver start, load and dismiss, on the calling thread.
package muneris.android.appevent;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import muneris.android.Muneris;
import muneris.android.bannerad.BannerAdCallback;
import muneris.android.bannerad.BannerAdEvent;
import muneris.android.bannerad.BannerAdResponse;
import muneris.android.takeover.TakeoverCallback;
import muneris.android.takeover.TakeoverEvent;
import muneris.android.takeover.TakeoverResponse;
import muneris.android.takeover.Takeovers;

public class AppEvents {
	public static void report(String pEvent, Activity pActivity) {
		report(pEvent, null, pActivity);
	}

	public static void report(String pEvent, Map<String, String> pParams, Activity pActivity) {
		final Object callback = Muneris.getCallback();
		if ("adZone".equals(pEvent)) {
			final BannerAdEvent event = new BannerAdEvent();
			((BannerAdCallback) callback).onBannerAdInit(event);
			((BannerAdCallback) callback).onBannerAdLoad(event, new BannerAdResponse(new View(pActivity)));
		} else if (Takeovers.hasTakeover(pEvent)) {
			final TakeoverEvent event = new TakeoverEvent();
			((TakeoverCallback) callback).onTakeoverRequestStart(event);
			((TakeoverCallback) callback).onTakeoverLoad(event, new TakeoverResponse());
			((TakeoverCallback) callback).onTakeoverDismiss(event);
		}
	}
}

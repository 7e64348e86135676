// Stand-in for Muneris's takeover callback interface.
package muneris.android.takeover;

import muneris.android.MunerisException;

public interface TakeoverCallback {
	void onTakeoverRequestStart(TakeoverEvent pEvent);

	void onTakeoverLoad(TakeoverEvent pEvent, TakeoverResponse pResponse);

	void onTakeoverDismiss(TakeoverEvent pEvent);

	void onTakeoverFail(TakeoverEvent pEvent, MunerisException pError);

	void onTakeoverRequestEnd(TakeoverEvent pEvent);
}

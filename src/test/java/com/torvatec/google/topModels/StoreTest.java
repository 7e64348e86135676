/*
 * Robolectric tests of the purchase and messaging paths: the points menu, Muneris product and text
 * messages, the street's offers, more apps and support buttons, the timed banner and the app
 * rater. Their effects are checked in three ways: toasts, Globals, and log lines counted through
 * ShadowLog. Takeovers are counted against a baseline taken just before each tap, because earlier
 * screens may have logged some already. Muneris.deliver pushes a message into the game, and
 * game.idle() lets the main looper handle it before the screen is checked.
 */
package com.torvatec.google.topModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.RelativeLayout;

import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;

import java.util.concurrent.locks.LockSupport;

import muneris.android.Muneris;
import muneris.android.message.TextMessage;
import muneris.android.virtualstore.Product;
import muneris.android.virtualstore.ProductMessage;
import muneris.android.virtualstore.ProductType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/** A returning player (300 gold) at this level and exp, on the agency screen. */
	private static Game home(int level, int exp) {
		Game game = Game.veteran(() -> {
			Globals.Level = level;
			Globals.Exp = exp;
		});
		game.tap(235, 425);
		return game;
	}

	private static long logged(String tag, String text) {
		// Counts the log entries under the tag whose message contains the text. Every line that
		// matches adds one.
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
	}

	private static long takeovers() {
		return logged("BannerAdDebug", "onTakeoverLoad");
	}

	@Test
	public void pointsMenuPacksFailUnpaidAndRespondAgainFreePointsOpenOffersBackCloses() {
		Game game = home(1, 0);
		// The coin area at 301,17 opens the points menu. The short wait lets it appear.
		game.tap(301, 17);
		game.waitSeconds(0.5);
		assertTrue(game.show().contains("child scene BuyPointsMenu"));
		int toasts = ShadowToast.shownToastCount();
		long featured = takeovers();
		String[] ids = {"250p", "525p", "1150p", "3200p", "7000p"};
		// The pack coordinates line up with the SKU ids by index. Each tap must add exactly one
		// "Purchase Failed" toast and one failure log for that SKU, and must clear IAPInProgress
		// so the next pack responds.
		int[][] packs = {{80, 195}, {240, 195}, {80, 295}, {240, 295}, {160, 385}};
		for (int i = 0; i < 5; i++) {
			game.tap(packs[i][0], packs[i][1]);
			assertEquals(toasts + i + 1, ShadowToast.shownToastCount());
			assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
			assertEquals(1, logged("BillingDebug", "[onProductPurchaseFail] sku:" + ids[i] + ","));
			assertFalse(Globals.IAPInProgress);
		}
		// Free points at 160,455 logs one takeover load. Back at 33,23 then closes the menu
		// without touching the 300 gold.
		game.tap(160, 455);
		assertEquals(featured + 1, takeovers());
		game.tap(33, 23);
		assertFalse(game.show().contains("child scene"));
		assertEquals(300, Globals.Gold);
	}

	@Test
	public void productMessageCreditsGoldAndOpensThePopupUnlessFromIap() {
		Game game = home(1, 0);
		game.tap(301, 17);
		// A 250-point product from "iap" takes gold from 300 to 550 and leaves the points menu
		// open with a toast. A 100-point product from "offers" takes it to 650 and instead opens
		// the message popup, whose OK is at 160,312.
		Muneris.deliver(new ProductMessage(new Product("points", ProductType.Consumable), 250, "iap", "250p"));
		game.idle();
		assertEquals(550, Globals.Gold);
		String credited = game.show();
		assertTrue(credited, credited.contains("child scene BuyPointsMenu") && credited.contains("\"550\""));
		assertTrue(ShadowToast.getTextOfLatestToast().contains(" 250 "));
		Muneris.deliver(new ProductMessage(new Product("points", ProductType.Consumable), 100, "offers", "offers"));
		game.idle();
		assertEquals(650, Globals.Gold);
		String popup = game.show();
		assertTrue(popup, popup.contains("child scene MunerisMsgPopUp") && popup.contains("\"650\""));
		game.tap(160, 312);
		assertFalse(game.show().contains("child scene"));
	}

	@Test
	public void textMessageOpensTheMessagePopupAndOkClosesIt() {
		Game game = home(1, 0);
		Muneris.deliver(new TextMessage("Hello model"));
		game.idle();
		String popup = game.show();
		assertTrue(popup, popup.contains("child scene MunerisMsgPopUp") && popup.contains("\"Hello model\""));
		game.tap(160, 312);
		assertFalse(game.show().contains("child scene"));
		assertEquals(300, Globals.Gold);
	}

	@Test
	public void streetOffersMoreAppsAndSupportReportTheirTakeovers() {
		Game game = home(1, 0);
		game.tap(45, 74);
		assertEquals("mStreetScene", game.sceneName());
		long featured = takeovers();
		// Offers at 270,460 and more apps at 75,453 each log one takeover. Support at 27,453 first
		// asks for confirmation: cancel at 220,287 logs nothing, while confirm at 100,287 logs a
		// takeover and one customer-support report.
		game.tap(270, 460);
		assertEquals(featured + 1, takeovers());
		game.tap(75, 453);
		assertEquals(featured + 2, takeovers());
		game.tap(27, 453);
		assertTrue(game.show().contains("child scene MunerisEmailConfirmPopUp"));
		game.tap(220, 287);
		assertFalse(game.show().contains("child scene"));
		assertEquals(featured + 2, takeovers());
		game.tap(27, 453);
		game.tap(100, 287);
		assertFalse(game.show().contains("child scene"));
		assertEquals(featured + 3, takeovers());
		assertEquals(1, logged("AndEngine", "AppEvents.report customersupport"));
	}

	@Test
	public void moreAppsOfflineShowsTheNoNetworkToast() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed before the game starts, so HasInternetConnection is already false
		// when it is read at launch.
		shadowOf(cm).setActiveNetworkInfo(null);
		Game game = home(1, 0);
		assertFalse(Globals.HasInternetConnection);
		game.tap(45, 74);
		long featured = takeovers();
		// With no network, more apps shows the nonetwork toast and logs no takeover.
		game.tap(75, 453);
		assertEquals(game.activity.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		assertEquals(featured, takeovers());
	}

	@Test
	public void bannerIsAddedAtTheBottomAndRemovedFifteenSecondsLater() {
		Game game = new Game();
		RelativeLayout ad = (RelativeLayout) game.field(TopModelActivity.class, "adLayout");
		assertSame(game.field(TopModelActivity.class, "mBannerRelativeLayout"), ad.getParent());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(1, ad.getChildCount());
		long start = System.nanoTime();
		// Real time is polled in 100 ms parks for up to 25 s, with the looper idled each time,
		// until the banner is detached. The banner must then have stayed attached for more than 10
		// s.
		while (ad.getParent() != null && System.nanoTime() - start < 25_000_000_000L) {
			LockSupport.parkNanos(100_000_000);
			game.idle();
		}
		assertNull(ad.getParent());
		assertTrue(System.nanoTime() - start > 10_000_000_000L);
	}

	@Test
	public void rateButtonOpensTheRaterWhoseGoOpensTheMarketAndNoThanksCloses() {
		Game game = new Game();
		game.tap(285, 32);
		assertTrue(game.show().contains("child scene AppRaterPopUp"));
		// GO at 102,287 starts a VIEW intent for the game's market page and closes the rater. No
		// thanks at 217,287 closes it without starting anything.
		game.tap(102, 287);
		Intent market = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.torvatec.google.topModels", market.getDataString());
		assertFalse(game.show().contains("child scene"));
		game.tap(285, 32);
		game.tap(217, 287);
		assertFalse(game.show().contains("child scene"));
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void jobThatTakesExpPastFourThousandOpensTheRater() {
		// The jobs button at 288,394 opens the job scene, and the job at 265,225 adds 10 exp: 3990
		// + 10 = 4000. That is the total at which the rater is expected to open.
		Game game = home(5, 3990);
		game.tap(288, 394);
		game.waitSeconds(1);
		game.tap(265, 225);
		assertEquals(4000, Globals.Exp);
		assertTrue(game.show().contains("child scene AppRaterPopUp"));
	}
}

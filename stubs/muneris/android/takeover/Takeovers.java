// Stand-in for Muneris takeovers: the zones the game names all have a takeover.
package muneris.android.takeover;

import java.util.Set;

public class Takeovers {
	private static final Set<String> ZONES = Set.of("featured", "offers", "moreapps", "customersupport");

	public static boolean hasTakeover(String pZone) {
		return ZONES.contains(pZone);
	}
}

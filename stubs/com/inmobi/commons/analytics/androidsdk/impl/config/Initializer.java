// Stand-in for InMobi's analytics Initializer: the one accessor ConfigValidator calls passes
// the config through unchanged.
package com.inmobi.commons.analytics.androidsdk.impl.config;

public class Initializer {
	static String access$2100(String pConfig) {
		return pConfig;
	}
}

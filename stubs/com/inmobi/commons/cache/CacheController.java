// Stand-in for InMobi's cache controller: only the Validator interface that ConfigValidator implements.
package com.inmobi.commons.cache;

public class CacheController {
	public interface Validator {
		String validate(String pConfig);
	}
}

/*
 * Validates a cache config string by passing it to a static helper on Initializer and returning
 * that helper's result.
 */
package com.inmobi.commons.analytics.androidsdk.impl.config;

import com.inmobi.commons.cache.CacheController;

final class ConfigValidator
  implements CacheController.Validator
{
  public String validate(String config)
  {
    return Initializer.access$2100(config);
  }
}

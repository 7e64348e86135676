// Stand-in for the old Facebook SDK's error type.
package com.facebook.android;

/**
 * The SDK's FacebookError is a RuntimeException; this one cannot be thrown.
 */
public class FacebookError {
}

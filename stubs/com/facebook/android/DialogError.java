// Stand-in for the old Facebook SDK's dialog error type.
package com.facebook.android;

/**
 * The SDK's DialogError is a Throwable; this one is not.
 */
public class DialogError {
}

// Stand-in for the ad service's SDK (not available here): the app only declares a field of this
// type and never loads one.
package com.facebook.ads;

/**
 * A native ad of the stand-in ad service.
 */
public class NativeAd implements Ad {
}

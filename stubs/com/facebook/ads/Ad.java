// Stand-in for the ad service's SDK (not available here): the members this app calls, never
// showing an ad.
package com.facebook.ads;

/**
 * An ad of the stand-in ad service.
 */
public interface Ad {
}

// Stand-in for the AMap search SDK (not served at a matching version): the answer to a forward geocoding query
// (the app only receives it in a callback it leaves empty).
package com.amap.api.services.geocoder;

/**
 * Has no members, unlike the AMap class, which carries the query and the address list.
 */
public class GeocodeResult {
}

// Stand-in for the AMap search SDK's GeocodeResult (online geocoding can't run here); the app
// never asks for forward geocoding, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

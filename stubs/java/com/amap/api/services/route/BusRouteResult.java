// Stand-in for the AMap search SDK's BusRouteResult (online route search can't run here).
package com.amap.api.services.route;

public class BusRouteResult {
}

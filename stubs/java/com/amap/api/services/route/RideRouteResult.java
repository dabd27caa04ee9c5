// Stand-in for the AMap search SDK's RideRouteResult (online route search can't run here).
package com.amap.api.services.route;

public class RideRouteResult {
}

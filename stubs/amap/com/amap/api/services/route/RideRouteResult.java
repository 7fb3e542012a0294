package com.amap.api.services.route;

/** Stand-in for the AMap search SDK's RideRouteResult: the stand-in plans drive routes only. */
public class RideRouteResult {
}

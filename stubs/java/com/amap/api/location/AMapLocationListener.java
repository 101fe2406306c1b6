// Stand-in for the AMap location SDK (com.amap.api.location), a location device: the served jar
// (5.3.1) needs its vendor's network positioning and gives no fix here, so this client is fed by
// Android's own location provider (GPS), which a run can set.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

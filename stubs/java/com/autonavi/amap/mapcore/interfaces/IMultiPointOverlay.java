// Stand-in for the AMap 3D map SDK's IMultiPointOverlay (the SDK can't run here): what a
// multi-point overlay does.
package com.autonavi.amap.mapcore.interfaces;

import android.os.RemoteException;

import com.amap.api.maps.model.MultiPointItem;
import com.autonavi.amap.mapcore.IPoint;

import java.util.List;

public interface IMultiPointOverlay {

    void addItem(MultiPointItem item);

    void addItems(List<MultiPointItem> items);

    void destroy(boolean flag);

    MultiPointItem onClick(IPoint point);

    String getId() throws RemoteException;

    void remove(boolean flag);

    void setAnchor(float anchorX, float anchorY);

    void setVisible(boolean visible);
}

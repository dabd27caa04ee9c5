/*
 * Implements the map SDK's multipoint overlay interface with every method left empty: items given
 * to addItem or addItems are not stored, and visibility, anchor, remove and destroy change
 * nothing.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.os.RemoteException;

import com.amap.api.maps.model.MultiPointItem;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.interfaces.IMultiPointOverlay;

import java.util.List;

public class WarnOverlay implements IMultiPointOverlay {
    @Override
    public void remove(boolean flag) {

    }

    @Override
    public String getId() throws RemoteException {
        // Returns null as the id, and onClick likewise returns null for any point.
        return null;
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setAnchor(float anchorX, float anchorY) {

    }

    @Override
    public void addItems(List<MultiPointItem> list) {

    }

    @Override
    public void addItem(MultiPointItem multiPointItem) {

    }

    @Override
    public void destroy(boolean flag) {

    }

    @Override
    public MultiPointItem onClick(IPoint point) {
        return null;
    }
}

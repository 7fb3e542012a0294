/*
 * Wraps an AMap DrivePath as an IDrivePath, passing each getter straight through to the wrapped
 * object; only getSteps converts data, handing the raw step list to
 * AliDataAdapter.transferDriveStep so callers see IDriveStep values.
 */
package com.ixririo.mapclient.ali.bean;

import com.amap.api.services.route.DrivePath;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.bean.path.IDrivePath;
import com.ixririo.mapclient.bean.path.IDriveStep;

import java.util.List;

public class AliDrivePath implements IDrivePath {
    /**
     * Set once by the constructor and must not be null, since every getter dereferences it without
     * a check.
     */
    private DrivePath path;

    @Override
    public List<IDriveStep> getSteps() {
        return AliDataAdapter.transferDriveStep(path.getSteps());
    }

    public AliDrivePath(DrivePath path) {
        this.path = path;
    }

    @Override
    public String getStrategy() {
        return path.getStrategy();
    }

    @Override
    public int getTotalTrafficlights() {
        return path.getTotalTrafficlights();
    }

    @Override
    public float getTolls() {
        return path.getTolls();
    }

    @Override
    public float getTollDistance() {
        return path.getTollDistance();
    }
}

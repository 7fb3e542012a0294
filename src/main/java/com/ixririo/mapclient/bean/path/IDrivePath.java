/*
 * Provider-independent view of one driving route: its steps, strategy, traffic-light count and
 * toll totals.
 */
package com.ixririo.mapclient.bean.path;

import java.util.List;

public interface IDrivePath {
    List<IDriveStep> getSteps();

    String getStrategy();

    int getTotalTrafficlights();

    float getTolls();

    float getTollDistance();
}

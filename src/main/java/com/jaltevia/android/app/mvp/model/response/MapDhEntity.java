/*
 * Holds one map entry: a name, a boolean status, an address and start and end points as map SDK
 * LatLng values. It is not parsed from JSON here; it is built through one of three constructors
 * and adjusted through paired getters and setters.
 */
package com.jaltevia.android.app.mvp.model.response;

import com.baidu.mapapi.model.LatLng;

public class MapDhEntity {
    //地图名称，地图地址，起始点经纬度
    private String mapName, mapAddress;
    private LatLng ptStart, ptEnd;
    private boolean mapStatus;
    /**
     * Sets only the name and status, so the address and both points stay null.
     */
    public MapDhEntity(String mapName, boolean mapStatus){
        this.mapName=mapName;
        this.mapStatus=mapStatus;
    }
    public MapDhEntity(){
    }
    /**
     * Takes no status argument, so mapStatus stays false.
     */
    public MapDhEntity(String mapName, String mapAddress, LatLng ptStart, LatLng ptEnd) {
        this.mapName = mapName;
        this.mapAddress = mapAddress;
        this.ptStart = ptStart;
        this.ptEnd = ptEnd;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public boolean getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(boolean mapStatus) {
        this.mapStatus = mapStatus;
    }


    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    public LatLng getPtStart() {
        return ptStart;
    }

    public void setPtStart(LatLng ptStart) {
        this.ptStart = ptStart;
    }

    public LatLng getPtEnd() {
        return ptEnd;
    }

    public void setPtEnd(LatLng ptEnd) {
        this.ptEnd = ptEnd;
    }
}

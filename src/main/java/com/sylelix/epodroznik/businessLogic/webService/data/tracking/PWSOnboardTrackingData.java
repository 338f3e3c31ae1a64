/*
 * Serializable holder that bundles recorded tracking data with the connection id, recording
 * number, vehicle and a recording type. It only stores and returns references and has no logic.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.tracking;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSVehicle;

import java.io.Serializable;

/**
 * Obiekt do przechowywania danych do śledzenia przejazdu.
 */
public class PWSOnboardTrackingData implements Serializable {
    private static final long serialVersionUID = -4745470132808322624L;

    private PWSTrackingData trackingData;
    /**
     * A boxed Long that stays null until set.
     */
    private Long connectiondId;
    private String recordingNo;
    private PWSVehicle vehicle;
    /**
     * A primitive int, so it reads as 0 until set and can never be null, unlike the other fields.
     */
    private int trackRecodingType;

    public PWSTrackingData getTrackingData() {
        return trackingData;
    }

    public void setTrackingData(PWSTrackingData trackingData) {
        this.trackingData = trackingData;
    }

    public Long getConnectiondId() {
        return connectiondId;
    }

    public void setConnectiondId(Long connectiondId) {
        this.connectiondId = connectiondId;
    }

    public String getRecordingNo() {
        return recordingNo;
    }

    public void setRecordingNo(String recordingNo) {
        this.recordingNo = recordingNo;
    }

    public int getTrackRecodingType() {
        return trackRecodingType;
    }

    public void setTrackRecodingType(int trackRecodingType) {
        this.trackRecodingType = trackRecodingType;
    }

    public PWSVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(PWSVehicle vehicle) {
        this.vehicle = vehicle;
    }
}

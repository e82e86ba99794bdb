/*
 * Pairs one TelemetryData record with an isFromUser flag, and the constructor stores both exactly
 * as passed, with no copy or null check.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.TelemetryDataPB;

public class HistoryTrackEvent {
    public TelemetryDataPB.TelemetryData data;
    public boolean isFromUser;

    public HistoryTrackEvent(TelemetryDataPB.TelemetryData data, boolean isFromUser) {
        this.data = data;
        this.isFromUser = isFromUser;
    }
}

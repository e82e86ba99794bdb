/*
 * Checks that MyMissionError and MyWaypointError give Chinese texts for SDK errors under the
 * RELEASE config and the SDK's own descriptions under AUS. CommonApplication.config is static
 * state, so the AUS part restores RELEASE in a finally block.
 */
package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.config.Config;
import com.lornetro.msdkv4.entity.MyMissionError;
import com.lornetro.msdkv4.entity.MyWaypointError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dji.common.error.DJIMissionError;
import dji.common.error.DJIWaypointV2Error;

/** Mission (v1, by text) and waypoint v2 (by code) errors shown in Chinese, overseas in the SDK's words. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class DjiErrorTextTest {

    @Test
    public void errorsAreShownInTheConfiguredLanguage() {
        // Under RELEASE, known errors get the app's Chinese texts.
        CommonApplication.config = Config.RELEASE;
        assertEquals("GPS未准备", MyMissionError.getDescription(DJIMissionError.GPS_NOT_READY));
        assertEquals("航线超时", MyWaypointError.getDescription(DJIWaypointV2Error.MISSION_WAYPOINT_COMMON_TIMEOUT));
        assertEquals("未知航线错误", MyWaypointError.getDescription(DJIWaypointV2Error.COMMON_UNKNOWN));
        // an error the list lacks keeps the SDK's text
        assertEquals(DJIMissionError.GPS_NOT_READY.getDescription(), MyWaypointError.getDescription(DJIMissionError.GPS_NOT_READY));
        // getMissionError maps an SDK error to the app's matching enum constant.
        assertEquals(MyMissionError.GPS_NOT_READY, MyMissionError.getMissionError(DJIMissionError.GPS_NOT_READY));

        // The AUS config falls back to the SDK's descriptions for both kinds.
        CommonApplication.config = Config.AUS;
        try {
            assertEquals(DJIMissionError.GPS_NOT_READY.getDescription(), MyMissionError.getDescription(DJIMissionError.GPS_NOT_READY));
            assertEquals(DJIWaypointV2Error.MISSION_WAYPOINT_COMMON_TIMEOUT.getDescription(), MyWaypointError.getDescription(DJIWaypointV2Error.MISSION_WAYPOINT_COMMON_TIMEOUT));
        } finally {
            // Restored even on failure, because the static config outlives this test.
            CommonApplication.config = Config.RELEASE;
        }
    }
}

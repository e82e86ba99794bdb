/*
 * Pairs a file with telemetry data and a nullable finish flag.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

import java.io.File

class FlightFile(var file: File?, var data: TelemetryDataPB.TelemetryData?, var isFinish: Boolean?) : BaseEntity() {}

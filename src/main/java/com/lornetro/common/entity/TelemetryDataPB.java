/*
 * Defines two protobuf message types with their builders. TelemetryData is a flat record of
 * numeric and text readings stored under field numbers 1 to 36, plus four plain Java fields that
 * are never serialized. TelemetryList holds an ordered sequence of TelemetryData. Callers fill a
 * Builder through setters or mergeFrom, call build, and serialize with writeTo; PARSER turns bytes
 * back into messages through each type's stream constructor. Both types take their schema from the
 * descriptor built in the outer static block, which reflective access depends on. Fields holding
 * zero or an empty string are not written, so they read back as their defaults.
 */
package com.lornetro.common.entity;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class TelemetryDataPB {
    /**
     * Holds only static members and nested types, so it is never instantiated.
     */
    private TelemetryDataPB() {
    }

    /**
     * Casts to the lite registry type and forwards, so both overloads end in the same method.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Empty body, so calling either overload leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only accessor contract implemented by both TelemetryData and its Builder, so code can
     * read telemetry from a finished message or from one still being filled without calling build
     * first. Each text field has a String getter and a UTF-8 ByteString getter that return the
     * same content.
     */
    public interface TelemetryDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:TelemetryData)
            com.google.protobuf.MessageOrBuilder {

        /**
         * 经度
         */
        double getLng();

        /**
         * 纬度
         */
        double getLat();

        /**
         * 高度
         */
        float getAltitude();

        /**
         * 超声波
         */
        float getUltrasonic();

        /**
         * 俯仰角
         */
        float getPitch();

        /**
         * 滚转角
         */
        float getRoll();

        /**
         * 偏航角
         */
        float getYaw();

        /**
         * 空速
         */
        float getAirspeed();

        /**
         * 速度
         */
        float getVelocity();

        /**
         * 时间戳
         */
        long getTimestamp();

        /**
         * 云台俯仰角
         */
        float getPtpitch();

        /**
         * 云台滚转角
         */
        float getPtroll();

        /**
         * 云台偏航角
         */
        float getPtyaw();

        /**
         * 变焦倍数
         */
        float getZoomfactor();

        /**
         * BOX的序列号
         */
        java.lang.String getBoxSn();

        /**
         * BOX的序列号
         */
        com.google.protobuf.ByteString
        getBoxSnBytes();

        /**
         * 电池电量信息
         */
        java.lang.String getBatteryPower();

        /**
         * 电池电量信息
         */
        com.google.protobuf.ByteString
        getBatteryPowerBytes();

        /**
         * 卫星数量
         */
        int getSatelliteCount();

        /**
         * 任务id
         */
        long getTaskId();

        /**
         * RTK经度
         */
        double getRtkLng();

        /**
         * RTK纬度
         */
        double getRtkLat();

        /**
         * RTK高度
         */
        float getRtkHFSL();

        /**
         * RTK数据
         */
        int getRtkPositionInfo();

        /**
         * 飞行总的次数
         */
        int getAirFlyTimes();

        /**
         * 飞行总的公里
         */
        float getAirFlyDistance();

        /**
         * uav序列号
         */
        java.lang.String getUavSn();

        /**
         * uav序列号
         */
        com.google.protobuf.ByteString
        getUavSnBytes();

        /**
         * 如：M210、M220等
         */
        java.lang.String getUavModel();

        /**
         * 如：M210、M220等
         */
        com.google.protobuf.ByteString
        getUavModelBytes();

        /**
         * 返航高度
         */
        float getHomeRange();

        /**
         * 飞行模式
         */
        int getFlightMode();

        /**
         * 目标距离
         */
        float getTargetDistance();

        /**
         * 预测飞行时间
         */
        int getPredictFlyTime();

        /**
         * 超声波最大值
         */
        float getUltrasonicMax();

        /**
         * 超声波最小值
         */
        float getUltrasonicMin();

        /**
         * 南北速度
         */
        float getXVelocity();

        /**
         * 东西速度
         */
        float getYVelocity();

        /**
         * 天地速度
         */
        float getZVelocity();

        /**
         * 飞机的名称
         */
        java.lang.String getBoxName();

        /**
         * 飞机的名称
         */
        com.google.protobuf.ByteString
        getBoxNameBytes();
    }

    /**
     * 遥测信息（主要对应飞机信息）
     */
    public static final class TelemetryData extends
            com.google.protobuf.GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:TelemetryData)
            TelemetryDataOrBuilder {
        /**
         * taskName, pilot, media and localMedia sit outside the wire schema. writeTo,
         * getSerializedSize, equals, hashCode, the Builder and the parse constructor never touch
         * them. They start as null and are dropped by any serialize and parse, toBuilder or
         * mergeFrom round trip.
         */
        private String taskName;
        private String pilot;
        private MediaInfo media;
        private MediaInfo localMedia;

        public String getTaskName() {
            return taskName;
        }

        /**
         * Unlike the schema fields, this can change after build. hashCode and getSerializedSize
         * ignore it, so their memoized values stay valid after the call.
         */
        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getPilot() {
            return pilot;
        }

        public void setPilot(String pilot) {
            this.pilot = pilot;
        }

        public MediaInfo getMedia() {
            return media;
        }

        public void setMedia(MediaInfo media) {
            this.media = media;
        }

        public MediaInfo getLocalMedia() {
            return localMedia;
        }

        public void setLocalMedia(MediaInfo localMedia) {
            this.localMedia = localMedia;
        }

        /**
         * Fixed serialization version for this Serializable message class.
         */
        private static final long serialVersionUID = 0L;

        // Use TelemetryData.newBuilder() to construct.
        private TelemetryData(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // Called only from Builder.buildPartial, which assigns every schema field right after
            // this constructor returns.
            super(builder);
        }

        /**
         * Starts every schema field at its proto3 default, 0 or the empty string. DEFAULT_INSTANCE
         * is made this way, and the parse constructor calls it first, so any field missing from
         * the input keeps this value.
         */
        private TelemetryData() {
            lng_ = 0D;
            lat_ = 0D;
            altitude_ = 0F;
            ultrasonic_ = 0F;
            pitch_ = 0F;
            roll_ = 0F;
            yaw_ = 0F;
            airspeed_ = 0F;
            velocity_ = 0F;
            timestamp_ = 0L;
            ptpitch_ = 0F;
            ptroll_ = 0F;
            ptyaw_ = 0F;
            zoomfactor_ = 0F;
            boxSn_ = "";
            batteryPower_ = "";
            satelliteCount_ = 0;
            taskId_ = 0L;
            rtkLng_ = 0D;
            rtkLat_ = 0D;
            rtkHFSL_ = 0F;
            rtkPositionInfo_ = 0;
            airFlyTimes_ = 0;
            airFlyDistance_ = 0F;
            uavSn_ = "";
            uavModel_ = "";
            homeRange_ = 0F;
            flightMode_ = 0;
            targetDistance_ = 0F;
            predictFlyTime_ = 0;
            ultrasonicMax_ = 0F;
            ultrasonicMin_ = 0F;
            xVelocity_ = 0F;
            yVelocity_ = 0F;
            zVelocity_ = 0F;
            boxName_ = "";
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            // Returns the shared empty set, so fields skipped during parsing are not kept and
            // writeTo does not write them back out.
            return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
        }

        private TelemetryData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Defaults come first because the loop below assigns only fields whose tags appear.
            // Without this call, absent string fields would stay null and their getters would fail
            // when decoding.
            this();
            try {
                // Reads tag after tag until the stream ends or skipField refuses a tag. A field
                // number that occurs twice overwrites the earlier value, so the last occurrence
                // wins.
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left by three, OR'd with the wire type:
                    // 1 for 64-bit, 5 for 32-bit, 0 for varint and 2 for length-delimited data.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the message.
                        case 0:
                            done = true;
                            break;
                        // Field 1, 64-bit: 1 << 3 | 1 = 9, read as an eight-byte double.
                        case 9: {

                            lng_ = input.readDouble();
                            break;
                        }
                        // Field 2 follows the same rule: 2 << 3 | 1 = 17.
                        case 17: {

                            lat_ = input.readDouble();
                            break;
                        }
                        // Field 3, 32-bit: 3 << 3 | 5 = 29, read as a four-byte float. Fields 4 to
                        // 9 step the tag up by 8 each, from 37 to 77.
                        case 29: {

                            altitude_ = input.readFloat();
                            break;
                        }
                        case 37: {

                            ultrasonic_ = input.readFloat();
                            break;
                        }
                        case 45: {

                            pitch_ = input.readFloat();
                            break;
                        }
                        case 53: {

                            roll_ = input.readFloat();
                            break;
                        }
                        case 61: {

                            yaw_ = input.readFloat();
                            break;
                        }
                        case 69: {

                            airspeed_ = input.readFloat();
                            break;
                        }
                        case 77: {

                            velocity_ = input.readFloat();
                            break;
                        }
                        // Field 10 is a varint: 10 << 3 | 0 = 80. readUInt64 returns the raw 64
                        // bits, so a wire value above Long.MAX_VALUE shows up negative in
                        // timestamp_.
                        case 80: {

                            timestamp_ = input.readUInt64();
                            break;
                        }
                        case 93: {

                            ptpitch_ = input.readFloat();
                            break;
                        }
                        case 101: {

                            ptroll_ = input.readFloat();
                            break;
                        }
                        case 109: {

                            ptyaw_ = input.readFloat();
                            break;
                        }
                        case 117: {

                            zoomfactor_ = input.readFloat();
                            break;
                        }
                        // Field 15, length-delimited: 15 << 3 | 2 = 122. readStringRequireUtf8
                        // throws InvalidProtocolBufferException on bytes that are not valid UTF-8,
                        // so every string stored by parsing decodes cleanly.
                        case 122: {
                            java.lang.String s = input.readStringRequireUtf8();

                            boxSn_ = s;
                            break;
                        }
                        // Field 16: 16 << 3 | 2 = 130, the first tag above 127. From here on each
                        // tag takes two bytes on the wire.
                        case 130: {
                            java.lang.String s = input.readStringRequireUtf8();

                            batteryPower_ = s;
                            break;
                        }
                        // Field 17, varint: 17 << 3 = 136. readUInt32 keeps the 32 raw bits in an
                        // int, so 4294967295 on the wire reads as -1.
                        case 136: {

                            satelliteCount_ = input.readUInt32();
                            break;
                        }
                        case 144: {

                            taskId_ = input.readUInt64();
                            break;
                        }
                        // Field 19 is 64-bit again: 19 << 3 | 1 = 153. Field 20 gives 161.
                        case 153: {

                            rtkLng_ = input.readDouble();
                            break;
                        }
                        case 161: {

                            rtkLat_ = input.readDouble();
                            break;
                        }
                        // Field 21, 32-bit: 21 << 3 | 5 = 173.
                        case 173: {

                            rtkHFSL_ = input.readFloat();
                            break;
                        }
                        // Field 22, varint: 22 << 3 = 176. Fields 23, 28 and 30 use the same
                        // unsigned 32-bit read.
                        case 176: {

                            rtkPositionInfo_ = input.readUInt32();
                            break;
                        }
                        case 184: {

                            airFlyTimes_ = input.readUInt32();
                            break;
                        }
                        case 197: {

                            airFlyDistance_ = input.readFloat();
                            break;
                        }
                        case 202: {
                            java.lang.String s = input.readStringRequireUtf8();

                            uavSn_ = s;
                            break;
                        }
                        case 210: {
                            java.lang.String s = input.readStringRequireUtf8();

                            uavModel_ = s;
                            break;
                        }
                        case 221: {

                            homeRange_ = input.readFloat();
                            break;
                        }
                        case 224: {

                            flightMode_ = input.readUInt32();
                            break;
                        }
                        case 237: {

                            targetDistance_ = input.readFloat();
                            break;
                        }
                        case 240: {

                            predictFlyTime_ = input.readUInt32();
                            break;
                        }
                        case 253: {

                            ultrasonicMax_ = input.readFloat();
                            break;
                        }
                        case 261: {

                            ultrasonicMin_ = input.readFloat();
                            break;
                        }
                        case 269: {

                            xVelocity_ = input.readFloat();
                            break;
                        }
                        case 277: {

                            yVelocity_ = input.readFloat();
                            break;
                        }
                        case 285: {

                            zVelocity_ = input.readFloat();
                            break;
                        }
                        // Field 36, the highest number here: 36 << 3 | 2 = 290.
                        case 290: {
                            String s = input.readStringRequireUtf8();

                            boxName_ = s;
                            break;
                        }
                        // Any other tag, such as a field number this class does not know, is
                        // skipped and discarded. skipField returns false on an end-group tag,
                        // which also ends the loop.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so Builder.mergeFrom can
                // still merge whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are wrapped, so this constructor, and PARSER with it, throws
                // only InvalidProtocolBufferException.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs whether or not parsing failed, so the partial message handed to the
                // exception has gone through the same finishing step as a complete one.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the per-type descriptor held by the outer class. The first call triggers the
         * outer class's static block if it has not yet run.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return TelemetryDataPB.internal_static_TelemetryData_descriptor;
        }

        /**
         * Maps descriptor fields to this class's getters for the reflective Message API.
         * ensureFieldAccessorsInitialized resolves those methods on the first call and reuses them
         * afterwards.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return TelemetryDataPB.internal_static_TelemetryData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TelemetryData.class, Builder.class);
        }

        /**
         * Field numbers are the wire identifiers, and hashCode mixes them in as well. Renumbering
         * a field therefore changes both the encoding and hash values.
         */
        public static final int LNG_FIELD_NUMBER = 1;
        /**
         * Numeric schema fields like this one are set in the constructors or by buildPartial and
         * keep that value afterwards.
         */
        private double lng_;

        /**
         * 经度
         */
        @Override
        public double getLng() {
            return lng_;
        }

        public static final int LAT_FIELD_NUMBER = 2;
        private double lat_;

        /**
         * 纬度
         */
        @Override
        public double getLat() {
            return lat_;
        }

        public static final int ALTITUDE_FIELD_NUMBER = 3;
        private float altitude_;

        /**
         * 高度
         */
        @Override
        public float getAltitude() {
            return altitude_;
        }

        public static final int ULTRASONIC_FIELD_NUMBER = 4;
        private float ultrasonic_;

        /**
         * 超声波
         */
        @Override
        public float getUltrasonic() {
            return ultrasonic_;
        }

        public static final int PITCH_FIELD_NUMBER = 5;
        private float pitch_;

        /**
         * 俯仰角
         */
        @Override
        public float getPitch() {
            return pitch_;
        }

        public static final int ROLL_FIELD_NUMBER = 6;
        private float roll_;

        /**
         * 滚转角
         */
        @Override
        public float getRoll() {
            return roll_;
        }

        public static final int YAW_FIELD_NUMBER = 7;
        private float yaw_;

        /**
         * 偏航角
         */
        @Override
        public float getYaw() {
            return yaw_;
        }

        public static final int AIRSPEED_FIELD_NUMBER = 8;
        private float airspeed_;

        /**
         * 空速
         */
        @Override
        public float getAirspeed() {
            return airspeed_;
        }

        public static final int VELOCITY_FIELD_NUMBER = 9;
        private float velocity_;

        /**
         * 速度
         */
        @Override
        public float getVelocity() {
            return velocity_;
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 10;
        /**
         * Holds an unsigned 64-bit wire value in a signed long; values from 2^63 upward read as
         * negative numbers.
         */
        private long timestamp_;

        /**
         * 时间戳
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        public static final int PTPITCH_FIELD_NUMBER = 11;
        private float ptpitch_;

        /**
         * 云台俯仰角
         */
        @Override
        public float getPtpitch() {
            return ptpitch_;
        }

        public static final int PTROLL_FIELD_NUMBER = 12;
        private float ptroll_;

        /**
         * 云台滚转角
         */
        @Override
        public float getPtroll() {
            return ptroll_;
        }

        public static final int PTYAW_FIELD_NUMBER = 13;
        private float ptyaw_;

        /**
         * 云台偏航角
         */
        @Override
        public float getPtyaw() {
            return ptyaw_;
        }

        public static final int ZOOMFACTOR_FIELD_NUMBER = 14;
        private float zoomfactor_;

        /**
         * 变焦倍数
         */
        @Override
        public float getZoomfactor() {
            return zoomfactor_;
        }

        public static final int BOXSN_FIELD_NUMBER = 15;
        /**
         * Holds either a String or a UTF-8 ByteString, and the two getters swap in whichever form
         * was last asked for. volatile makes the swapped reference visible to other threads. The
         * content stays the same because every ByteString stored here was checked as valid UTF-8.
         */
        private volatile java.lang.Object boxSn_;

        /**
         * BOX的序列号
         */
        @Override
        public java.lang.String getBoxSn() {
            // Returns the String form, decoding once from a ByteString and caching the result in
            // the field so later calls skip the decode.
            java.lang.Object ref = boxSn_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                boxSn_ = s;
                return s;
            }
        }

        /**
         * BOX的序列号
         */
        @Override
        public com.google.protobuf.ByteString
        getBoxSnBytes() {
            // Mirror of getBoxSn: encodes a String to UTF-8 once and caches the ByteString.
            // writeTo and getSerializedSize call this, so after serialization the field holds
            // bytes.
            java.lang.Object ref = boxSn_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                boxSn_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int BATTERYPOWER_FIELD_NUMBER = 16;
        private volatile java.lang.Object batteryPower_;

        /**
         * 电池电量信息
         */
        @Override
        public java.lang.String getBatteryPower() {
            java.lang.Object ref = batteryPower_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                batteryPower_ = s;
                return s;
            }
        }

        /**
         * 电池电量信息
         */
        @Override
        public com.google.protobuf.ByteString
        getBatteryPowerBytes() {
            java.lang.Object ref = batteryPower_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                batteryPower_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int SATELLITECOUNT_FIELD_NUMBER = 17;
        /**
         * Holds an unsigned 32-bit wire value in a signed int; values from 2^31 upward read as
         * negative.
         */
        private int satelliteCount_;

        /**
         * 卫星数量
         */
        @Override
        public int getSatelliteCount() {
            return satelliteCount_;
        }

        public static final int TASKID_FIELD_NUMBER = 18;
        /**
         * taskId_ uses the same unsigned 64-bit varint encoding as timestamp_.
         */
        private long taskId_;

        /**
         * 任务id
         */
        @Override
        public long getTaskId() {
            return taskId_;
        }

        public static final int RTKLNG_FIELD_NUMBER = 19;
        private double rtkLng_;

        /**
         * RTK经度
         */
        @Override
        public double getRtkLng() {
            return rtkLng_;
        }

        public static final int RTKLAT_FIELD_NUMBER = 20;
        private double rtkLat_;

        /**
         * RTK纬度
         */
        @Override
        public double getRtkLat() {
            return rtkLat_;
        }

        public static final int RTKHFSL_FIELD_NUMBER = 21;
        private float rtkHFSL_;

        /**
         * RTK高度
         */
        @Override
        public float getRtkHFSL() {
            return rtkHFSL_;
        }

        public static final int RTKPOSITIONINFO_FIELD_NUMBER = 22;
        private int rtkPositionInfo_;

        /**
         * RTK数据
         */
        @Override
        public int getRtkPositionInfo() {
            return rtkPositionInfo_;
        }

        public static final int AIRFLYTIMES_FIELD_NUMBER = 23;
        private int airFlyTimes_;

        /**
         * 飞行总的次数
         */
        @Override
        public int getAirFlyTimes() {
            return airFlyTimes_;
        }

        public static final int AIRFLYDISTANCE_FIELD_NUMBER = 24;
        private float airFlyDistance_;

        /**
         * 飞行总的公里
         */
        @Override
        public float getAirFlyDistance() {
            return airFlyDistance_;
        }

        public static final int UAVSN_FIELD_NUMBER = 25;
        private volatile java.lang.Object uavSn_;

        /**
         * uav序列号
         */
        @Override
        public java.lang.String getUavSn() {
            java.lang.Object ref = uavSn_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                uavSn_ = s;
                return s;
            }
        }

        /**
         * uav序列号
         */
        @Override
        public com.google.protobuf.ByteString
        getUavSnBytes() {
            java.lang.Object ref = uavSn_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                uavSn_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int UAVMODEL_FIELD_NUMBER = 26;
        private volatile java.lang.Object uavModel_;

        /**
         * 如：M210、M220等
         */
        @Override
        public java.lang.String getUavModel() {
            java.lang.Object ref = uavModel_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                uavModel_ = s;
                return s;
            }
        }

        /**
         * 如：M210、M220等
         */
        @Override
        public com.google.protobuf.ByteString
        getUavModelBytes() {
            java.lang.Object ref = uavModel_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                uavModel_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int HOMERANGE_FIELD_NUMBER = 27;
        private float homeRange_;

        /**
         * 返航高度
         */
        @Override
        public float getHomeRange() {
            return homeRange_;
        }

        public static final int FLIGHTMODE_FIELD_NUMBER = 28;
        private int flightMode_;

        /**
         * 飞行模式
         */
        @Override
        public int getFlightMode() {
            return flightMode_;
        }

        public static final int TARGETDISTANCE_FIELD_NUMBER = 29;
        private float targetDistance_;

        /**
         * 目标距离
         */
        @Override
        public float getTargetDistance() {
            return targetDistance_;
        }

        public static final int PREDICTFLYTIME_FIELD_NUMBER = 30;
        private int predictFlyTime_;

        /**
         * 预测飞行时间
         */
        @Override
        public int getPredictFlyTime() {
            return predictFlyTime_;
        }

        public static final int ULTRASONICMAX_FIELD_NUMBER = 31;
        private float ultrasonicMax_;

        /**
         * 超声波最大值
         */
        @Override
        public float getUltrasonicMax() {
            return ultrasonicMax_;
        }

        public static final int ULTRASONICMIN_FIELD_NUMBER = 32;
        private float ultrasonicMin_;

        /**
         * 超声波最小值
         */
        @Override
        public float getUltrasonicMin() {
            return ultrasonicMin_;
        }

        public static final int XVELOCITY_FIELD_NUMBER = 33;
        private float xVelocity_;

        /**
         * 南北速度
         */
        @Override
        public float getXVelocity() {
            return xVelocity_;
        }

        public static final int YVELOCITY_FIELD_NUMBER = 34;
        private float yVelocity_;

        /**
         * 东西速度
         */
        @Override
        public float getYVelocity() {
            return yVelocity_;
        }

        public static final int ZVELOCITY_FIELD_NUMBER = 35;
        private float zVelocity_;

        /**
         * 天地速度
         */
        @Override
        public float getZVelocity() {
            return zVelocity_;
        }

        public static final int BOXNAME_FIELD_NUMBER = 36;
        private volatile java.lang.Object boxName_;

        /**
         * 飞机的名称
         */
        @Override
        public String getBoxName() {
            java.lang.Object ref = boxName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                boxName_ = s;
                return s;
            }
        }

        /**
         * 飞机的名称
         */
        @Override
        public com.google.protobuf.ByteString
        getBoxNameBytes() {
            java.lang.Object ref = boxName_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                boxName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Memo for isInitialized: -1 means not yet checked and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // Nothing in this method stores 0: the first call stores 1, so isInitialized returns
            // true for every TelemetryData.
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each schema field in field-number order and skips fields equal to their default.
         * A message with only lat set to 31.5 comes out as tag 17 plus eight bytes, nine bytes in
         * all. Negative zero compares equal to 0 in these tests, so it is not written and reads
         * back as positive zero.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes the tag, then the eight bytes of the double in little-endian order.
            if (lng_ != 0D) {
                output.writeDouble(1, lng_);
            }
            if (lat_ != 0D) {
                output.writeDouble(2, lat_);
            }
            if (altitude_ != 0F) {
                output.writeFloat(3, altitude_);
            }
            if (ultrasonic_ != 0F) {
                output.writeFloat(4, ultrasonic_);
            }
            if (pitch_ != 0F) {
                output.writeFloat(5, pitch_);
            }
            if (roll_ != 0F) {
                output.writeFloat(6, roll_);
            }
            if (yaw_ != 0F) {
                output.writeFloat(7, yaw_);
            }
            if (airspeed_ != 0F) {
                output.writeFloat(8, airspeed_);
            }
            if (velocity_ != 0F) {
                output.writeFloat(9, velocity_);
            }
            // Varint encoding: small timestamps take few bytes, while a negative long takes ten.
            if (timestamp_ != 0L) {
                output.writeUInt64(10, timestamp_);
            }
            if (ptpitch_ != 0F) {
                output.writeFloat(11, ptpitch_);
            }
            if (ptroll_ != 0F) {
                output.writeFloat(12, ptroll_);
            }
            if (ptyaw_ != 0F) {
                output.writeFloat(13, ptyaw_);
            }
            if (zoomfactor_ != 0F) {
                output.writeFloat(14, zoomfactor_);
            }
            // getBoxSnBytes converts the field to bytes first, so writeString receives the cached
            // ByteString instead of encoding the String again. An empty string is skipped like a
            // zero.
            if (!getBoxSnBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 15, boxSn_);
            }
            if (!getBatteryPowerBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 16, batteryPower_);
            }
            // Unsigned varint: a count of 12 takes one byte after the two-byte tag.
            if (satelliteCount_ != 0) {
                output.writeUInt32(17, satelliteCount_);
            }
            if (taskId_ != 0L) {
                output.writeUInt64(18, taskId_);
            }
            if (rtkLng_ != 0D) {
                output.writeDouble(19, rtkLng_);
            }
            if (rtkLat_ != 0D) {
                output.writeDouble(20, rtkLat_);
            }
            if (rtkHFSL_ != 0F) {
                output.writeFloat(21, rtkHFSL_);
            }
            if (rtkPositionInfo_ != 0) {
                output.writeUInt32(22, rtkPositionInfo_);
            }
            if (airFlyTimes_ != 0) {
                output.writeUInt32(23, airFlyTimes_);
            }
            if (airFlyDistance_ != 0F) {
                output.writeFloat(24, airFlyDistance_);
            }
            if (!getUavSnBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 25, uavSn_);
            }
            if (!getUavModelBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 26, uavModel_);
            }
            if (homeRange_ != 0F) {
                output.writeFloat(27, homeRange_);
            }
            if (flightMode_ != 0) {
                output.writeUInt32(28, flightMode_);
            }
            if (targetDistance_ != 0F) {
                output.writeFloat(29, targetDistance_);
            }
            if (predictFlyTime_ != 0) {
                output.writeUInt32(30, predictFlyTime_);
            }
            if (ultrasonicMax_ != 0F) {
                output.writeFloat(31, ultrasonicMax_);
            }
            if (ultrasonicMin_ != 0F) {
                output.writeFloat(32, ultrasonicMin_);
            }
            if (xVelocity_ != 0F) {
                output.writeFloat(33, xVelocity_);
            }
            if (yVelocity_ != 0F) {
                output.writeFloat(34, yVelocity_);
            }
            if (zVelocity_ != 0F) {
                output.writeFloat(35, zVelocity_);
            }
            if (!getBoxNameBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 36, boxName_);
            }
        }

        /**
         * Must add up exactly what writeTo emits, with the same fields and the same zero tests,
         * because callers size buffers and length prefixes from it. The total is cached in
         * memoizedSize, where -1 means not yet computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // A double costs its tag plus 8 bytes: field 1 gives 1 + 8 = 9, and field 19 gives 2 +
            // 8 = 10 because its tag needs two bytes.
            if (lng_ != 0D) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(1, lng_);
            }
            if (lat_ != 0D) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(2, lat_);
            }
            // A float costs its tag plus 4 bytes: field 3 gives 5 and field 21 gives 6.
            if (altitude_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(3, altitude_);
            }
            if (ultrasonic_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(4, ultrasonic_);
            }
            if (pitch_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(5, pitch_);
            }
            if (roll_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(6, roll_);
            }
            if (yaw_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(7, yaw_);
            }
            if (airspeed_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(8, airspeed_);
            }
            if (velocity_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(9, velocity_);
            }
            // Varint size depends on the value. 1,000,000,000,000 needs 40 bits, or six 7-bit
            // groups, so field 10 costs 1 + 6 = 7 bytes.
            if (timestamp_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(10, timestamp_);
            }
            if (ptpitch_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(11, ptpitch_);
            }
            if (ptroll_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(12, ptroll_);
            }
            if (ptyaw_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(13, ptyaw_);
            }
            if (zoomfactor_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(14, zoomfactor_);
            }
            // Tag, length varint, then the UTF-8 bytes. The text AB in field 15 costs 1 + 1 + 2 =
            // 4 bytes, and in field 36 it costs 5.
            if (!getBoxSnBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(15, boxSn_);
            }
            if (!getBatteryPowerBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(16, batteryPower_);
            }
            if (satelliteCount_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(17, satelliteCount_);
            }
            if (taskId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(18, taskId_);
            }
            if (rtkLng_ != 0D) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(19, rtkLng_);
            }
            if (rtkLat_ != 0D) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(20, rtkLat_);
            }
            if (rtkHFSL_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(21, rtkHFSL_);
            }
            if (rtkPositionInfo_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(22, rtkPositionInfo_);
            }
            if (airFlyTimes_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(23, airFlyTimes_);
            }
            if (airFlyDistance_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(24, airFlyDistance_);
            }
            if (!getUavSnBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(25, uavSn_);
            }
            if (!getUavModelBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(26, uavModel_);
            }
            if (homeRange_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(27, homeRange_);
            }
            if (flightMode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(28, flightMode_);
            }
            if (targetDistance_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(29, targetDistance_);
            }
            if (predictFlyTime_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(30, predictFlyTime_);
            }
            if (ultrasonicMax_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(31, ultrasonicMax_);
            }
            if (ultrasonicMin_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(32, ultrasonicMin_);
            }
            if (xVelocity_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(33, xVelocity_);
            }
            if (yVelocity_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(34, yVelocity_);
            }
            if (zVelocity_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(35, zVelocity_);
            }
            if (!getBoxNameBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(36, boxName_);
            }
            // Safe to cache because no schema field changes value after construction. The four
            // extra Java fields are not counted, so setting them leaves this value right.
            memoizedSize = size;
            return size;
        }

        /**
         * Two TelemetryData are equal when every schema field matches. The extra Java fields and
         * unknown fields play no part.
         */
        @Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TelemetryData)) {
                // For anything that is not a TelemetryData, the base class comparison decides.
                return super.equals(obj);
            }
            TelemetryData other = (TelemetryData) obj;

            boolean result = true;
            // Doubles and floats compare by bit pattern, so NaN equals NaN while 0.0 and -0.0
            // differ. The == tests in writeTo and mergeFrom work differently.
            result = result && (
                    java.lang.Double.doubleToLongBits(getLng())
                            == java.lang.Double.doubleToLongBits(
                            other.getLng()));
            result = result && (
                    java.lang.Double.doubleToLongBits(getLat())
                            == java.lang.Double.doubleToLongBits(
                            other.getLat()));
            result = result && (
                    java.lang.Float.floatToIntBits(getAltitude())
                            == java.lang.Float.floatToIntBits(
                            other.getAltitude()));
            result = result && (
                    java.lang.Float.floatToIntBits(getUltrasonic())
                            == java.lang.Float.floatToIntBits(
                            other.getUltrasonic()));
            result = result && (
                    java.lang.Float.floatToIntBits(getPitch())
                            == java.lang.Float.floatToIntBits(
                            other.getPitch()));
            result = result && (
                    java.lang.Float.floatToIntBits(getRoll())
                            == java.lang.Float.floatToIntBits(
                            other.getRoll()));
            result = result && (
                    java.lang.Float.floatToIntBits(getYaw())
                            == java.lang.Float.floatToIntBits(
                            other.getYaw()));
            result = result && (
                    java.lang.Float.floatToIntBits(getAirspeed())
                            == java.lang.Float.floatToIntBits(
                            other.getAirspeed()));
            result = result && (
                    java.lang.Float.floatToIntBits(getVelocity())
                            == java.lang.Float.floatToIntBits(
                            other.getVelocity()));
            // Integer fields compare with plain ==.
            result = result && (getTimestamp()
                    == other.getTimestamp());
            result = result && (
                    java.lang.Float.floatToIntBits(getPtpitch())
                            == java.lang.Float.floatToIntBits(
                            other.getPtpitch()));
            result = result && (
                    java.lang.Float.floatToIntBits(getPtroll())
                            == java.lang.Float.floatToIntBits(
                            other.getPtroll()));
            result = result && (
                    java.lang.Float.floatToIntBits(getPtyaw())
                            == java.lang.Float.floatToIntBits(
                            other.getPtyaw()));
            result = result && (
                    java.lang.Float.floatToIntBits(getZoomfactor())
                            == java.lang.Float.floatToIntBits(
                            other.getZoomfactor()));
            // Strings compare by content through the String getters, so a side holding bytes and a
            // side holding a String still match. The call may convert and cache the String form.
            result = result && getBoxSn()
                    .equals(other.getBoxSn());
            result = result && getBatteryPower()
                    .equals(other.getBatteryPower());
            result = result && (getSatelliteCount()
                    == other.getSatelliteCount());
            result = result && (getTaskId()
                    == other.getTaskId());
            result = result && (
                    java.lang.Double.doubleToLongBits(getRtkLng())
                            == java.lang.Double.doubleToLongBits(
                            other.getRtkLng()));
            result = result && (
                    java.lang.Double.doubleToLongBits(getRtkLat())
                            == java.lang.Double.doubleToLongBits(
                            other.getRtkLat()));
            result = result && (
                    java.lang.Float.floatToIntBits(getRtkHFSL())
                            == java.lang.Float.floatToIntBits(
                            other.getRtkHFSL()));
            result = result && (getRtkPositionInfo()
                    == other.getRtkPositionInfo());
            result = result && (getAirFlyTimes()
                    == other.getAirFlyTimes());
            result = result && (
                    java.lang.Float.floatToIntBits(getAirFlyDistance())
                            == java.lang.Float.floatToIntBits(
                            other.getAirFlyDistance()));
            result = result && getUavSn()
                    .equals(other.getUavSn());
            result = result && getUavModel()
                    .equals(other.getUavModel());
            result = result && (
                    java.lang.Float.floatToIntBits(getHomeRange())
                            == java.lang.Float.floatToIntBits(
                            other.getHomeRange()));
            result = result && (getFlightMode()
                    == other.getFlightMode());
            result = result && (
                    java.lang.Float.floatToIntBits(getTargetDistance())
                            == java.lang.Float.floatToIntBits(
                            other.getTargetDistance()));
            result = result && (getPredictFlyTime()
                    == other.getPredictFlyTime());
            result = result && (
                    java.lang.Float.floatToIntBits(getUltrasonicMax())
                            == java.lang.Float.floatToIntBits(
                            other.getUltrasonicMax()));
            result = result && (
                    java.lang.Float.floatToIntBits(getUltrasonicMin())
                            == java.lang.Float.floatToIntBits(
                            other.getUltrasonicMin()));
            result = result && (
                    java.lang.Float.floatToIntBits(getXVelocity())
                            == java.lang.Float.floatToIntBits(
                            other.getXVelocity()));
            result = result && (
                    java.lang.Float.floatToIntBits(getYVelocity())
                            == java.lang.Float.floatToIntBits(
                            other.getYVelocity()));
            result = result && (
                    java.lang.Float.floatToIntBits(getZVelocity())
                            == java.lang.Float.floatToIntBits(
                            other.getZVelocity()));
            result = result && getBoxName()
                    .equals(other.getBoxName());
            return result;
        }

        /**
         * Cached in memoizedHashCode, where 0 means not computed. A hash that itself works out to
         * 0 is recomputed on every call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Seeds with 41 and the descriptor's hash. For each field it folds in 37 times the
            // running hash plus the field number, then 53 times that plus the value's hash. The
            // int arithmetic wraps on overflow.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + LNG_FIELD_NUMBER;
            // hashLong folds a 64-bit value into an int. Doubles go through doubleToLongBits
            // first, so the hash agrees with the bit comparison in equals.
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    java.lang.Double.doubleToLongBits(getLng()));
            hash = (37 * hash) + LAT_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    java.lang.Double.doubleToLongBits(getLat()));
            hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getAltitude());
            hash = (37 * hash) + ULTRASONIC_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getUltrasonic());
            hash = (37 * hash) + PITCH_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getPitch());
            hash = (37 * hash) + ROLL_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getRoll());
            hash = (37 * hash) + YAW_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getYaw());
            hash = (37 * hash) + AIRSPEED_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getAirspeed());
            hash = (37 * hash) + VELOCITY_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getVelocity());
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    getTimestamp());
            hash = (37 * hash) + PTPITCH_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getPtpitch());
            hash = (37 * hash) + PTROLL_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getPtroll());
            hash = (37 * hash) + PTYAW_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getPtyaw());
            hash = (37 * hash) + ZOOMFACTOR_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getZoomfactor());
            hash = (37 * hash) + BOXSN_FIELD_NUMBER;
            // Strings contribute the hash of the decoded text, so the result is the same whichever
            // form the field holds.
            hash = (53 * hash) + getBoxSn().hashCode();
            hash = (37 * hash) + BATTERYPOWER_FIELD_NUMBER;
            hash = (53 * hash) + getBatteryPower().hashCode();
            hash = (37 * hash) + SATELLITECOUNT_FIELD_NUMBER;
            // Int fields add their value directly as their hash.
            hash = (53 * hash) + getSatelliteCount();
            hash = (37 * hash) + TASKID_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    getTaskId());
            hash = (37 * hash) + RTKLNG_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    java.lang.Double.doubleToLongBits(getRtkLng()));
            hash = (37 * hash) + RTKLAT_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    java.lang.Double.doubleToLongBits(getRtkLat()));
            hash = (37 * hash) + RTKHFSL_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getRtkHFSL());
            hash = (37 * hash) + RTKPOSITIONINFO_FIELD_NUMBER;
            hash = (53 * hash) + getRtkPositionInfo();
            hash = (37 * hash) + AIRFLYTIMES_FIELD_NUMBER;
            hash = (53 * hash) + getAirFlyTimes();
            hash = (37 * hash) + AIRFLYDISTANCE_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getAirFlyDistance());
            hash = (37 * hash) + UAVSN_FIELD_NUMBER;
            hash = (53 * hash) + getUavSn().hashCode();
            hash = (37 * hash) + UAVMODEL_FIELD_NUMBER;
            hash = (53 * hash) + getUavModel().hashCode();
            hash = (37 * hash) + HOMERANGE_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getHomeRange());
            hash = (37 * hash) + FLIGHTMODE_FIELD_NUMBER;
            hash = (53 * hash) + getFlightMode();
            hash = (37 * hash) + TARGETDISTANCE_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getTargetDistance());
            hash = (37 * hash) + PREDICTFLYTIME_FIELD_NUMBER;
            hash = (53 * hash) + getPredictFlyTime();
            hash = (37 * hash) + ULTRASONICMAX_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getUltrasonicMax());
            hash = (37 * hash) + ULTRASONICMIN_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getUltrasonicMin());
            hash = (37 * hash) + XVELOCITY_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getXVelocity());
            hash = (37 * hash) + YVELOCITY_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getYVelocity());
            hash = (37 * hash) + ZVELOCITY_FIELD_NUMBER;
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getZVelocity());
            hash = (37 * hash) + BOXNAME_FIELD_NUMBER;
            hash = (53 * hash) + getBoxName().hashCode();
            // Adds the inherited unknownFields hash last, with multiplier 29.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom overload hands the input to PARSER, which builds the message through the
         * stream constructor and checks isInitialized. Malformed input ends in
         * InvalidProtocolBufferException.
         */
        public static TelemetryData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TelemetryData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TelemetryData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TelemetryData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through parseWithIOException, so plain I/O failures reach the caller
         * as IOException rather than wrapped in a protocol exception.
         */
        public static TelemetryData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TelemetryData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can be
         * read one after another from one stream. It returns null if the stream ends before any
         * byte.
         */
        public static TelemetryData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static TelemetryData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TelemetryData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TelemetryData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Because DEFAULT_INSTANCE.toBuilder() takes its first branch, this returns a plain empty
         * Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype, so only its non-default fields are copied.
         */
        public static Builder newBuilder(TelemetryData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to merge, so it skips mergeFrom. Any other message
         * copies its non-default fields into a new Builder that the caller can change without
         * affecting this message.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        /**
         * Used by the reflective API for nested building. The given parent receives change notices
         * from the builder through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * 遥测信息（主要对应飞机信息）
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:TelemetryData)
                TelemetryDataOrBuilder {
            /**
             * Same descriptor as the message type, reachable from the builder class without an
             * instance.
             */
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return TelemetryDataPB.internal_static_TelemetryData_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return TelemetryDataPB.internal_static_TelemetryData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TelemetryData.class, Builder.class);
            }

            // Construct using com.lornetro.common.entity.TelemetryDataPB.TelemetryData.newBuilder()
            private Builder() {
                // Reached through toBuilder, which newBuilder and newBuilderForType call.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // super.clear resets base-class state before the fields below return to the
                // defaults used by the message's no-argument constructor.
                super.clear();
                lng_ = 0D;

                lat_ = 0D;

                altitude_ = 0F;

                ultrasonic_ = 0F;

                pitch_ = 0F;

                roll_ = 0F;

                yaw_ = 0F;

                airspeed_ = 0F;

                velocity_ = 0F;

                timestamp_ = 0L;

                ptpitch_ = 0F;

                ptroll_ = 0F;

                ptyaw_ = 0F;

                zoomfactor_ = 0F;

                boxSn_ = "";

                batteryPower_ = "";

                satelliteCount_ = 0;

                taskId_ = 0L;

                rtkLng_ = 0D;

                rtkLat_ = 0D;

                rtkHFSL_ = 0F;

                rtkPositionInfo_ = 0;

                airFlyTimes_ = 0;

                airFlyDistance_ = 0F;

                uavSn_ = "";

                uavModel_ = "";

                homeRange_ = 0F;

                flightMode_ = 0;

                targetDistance_ = 0F;

                predictFlyTime_ = 0;

                ultrasonicMax_ = 0F;

                ultrasonicMin_ = 0F;

                xVelocity_ = 0F;

                yVelocity_ = 0F;

                zVelocity_ = 0F;

                boxName_ = "";

                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return TelemetryDataPB.internal_static_TelemetryData_descriptor;
            }

            @Override
            public TelemetryData getDefaultInstanceForType() {
                return TelemetryData.getDefaultInstance();
            }

            /**
             * Because isInitialized always returns true for this type, the exception branch cannot
             * fire and build behaves like buildPartial.
             */
            @Override
            public TelemetryData build() {
                TelemetryData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the message and copies every schema field. The Builder stays usable, and
             * later setter calls do not affect the returned message, since numbers are copied and
             * strings are immutable String or ByteString references.
             */
            @Override
            public TelemetryData buildPartial() {
                TelemetryData result = new TelemetryData(this);
                result.lng_ = lng_;
                result.lat_ = lat_;
                result.altitude_ = altitude_;
                result.ultrasonic_ = ultrasonic_;
                result.pitch_ = pitch_;
                result.roll_ = roll_;
                result.yaw_ = yaw_;
                result.airspeed_ = airspeed_;
                result.velocity_ = velocity_;
                result.timestamp_ = timestamp_;
                result.ptpitch_ = ptpitch_;
                result.ptroll_ = ptroll_;
                result.ptyaw_ = ptyaw_;
                result.zoomfactor_ = zoomfactor_;
                // Copies whichever form the builder holds, String or ByteString, so no encoding
                // happens here.
                result.boxSn_ = boxSn_;
                result.batteryPower_ = batteryPower_;
                result.satelliteCount_ = satelliteCount_;
                result.taskId_ = taskId_;
                result.rtkLng_ = rtkLng_;
                result.rtkLat_ = rtkLat_;
                result.rtkHFSL_ = rtkHFSL_;
                result.rtkPositionInfo_ = rtkPositionInfo_;
                result.airFlyTimes_ = airFlyTimes_;
                result.airFlyDistance_ = airFlyDistance_;
                result.uavSn_ = uavSn_;
                result.uavModel_ = uavModel_;
                result.homeRange_ = homeRange_;
                result.flightMode_ = flightMode_;
                result.targetDistance_ = targetDistance_;
                result.predictFlyTime_ = predictFlyTime_;
                result.ultrasonicMax_ = ultrasonicMax_;
                result.ultrasonicMin_ = ultrasonicMin_;
                result.xVelocity_ = xVelocity_;
                result.yVelocity_ = yVelocity_;
                result.zVelocity_ = zVelocity_;
                result.boxName_ = boxName_;
                // Notifies the base builder that a message has been built from its current state.
                onBuilt();
                return result;
            }

            /**
             * Returns a separate Builder with the same field values, by way of the base class.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * The reflective setters here delegate to the base class, which uses the field
             * accessor table to reach the typed setters.
             */
            @Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Dispatches to the typed merge when possible. Other message types go through the base
             * class's field-by-field merge.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TelemetryData) {
                    return mergeFrom((TelemetryData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: each field of other that is not zero or empty overwrites this
             * builder's value, and zero or empty fields leave it alone. Merging lat 2.0 into a
             * builder with lat 5.0 and lng 3.0 gives lat 2.0 and lng 3.0. Merging lat 0.0 leaves
             * lat at 5.0.
             */
            public Builder mergeFrom(TelemetryData other) {
                // Identity check against the default instance, whose fields are all defaults, so
                // merging it would change nothing.
                if (other == TelemetryData.getDefaultInstance()) return this;
                if (other.getLng() != 0D) {
                    setLng(other.getLng());
                }
                if (other.getLat() != 0D) {
                    setLat(other.getLat());
                }
                if (other.getAltitude() != 0F) {
                    setAltitude(other.getAltitude());
                }
                if (other.getUltrasonic() != 0F) {
                    setUltrasonic(other.getUltrasonic());
                }
                if (other.getPitch() != 0F) {
                    setPitch(other.getPitch());
                }
                if (other.getRoll() != 0F) {
                    setRoll(other.getRoll());
                }
                if (other.getYaw() != 0F) {
                    setYaw(other.getYaw());
                }
                if (other.getAirspeed() != 0F) {
                    setAirspeed(other.getAirspeed());
                }
                if (other.getVelocity() != 0F) {
                    setVelocity(other.getVelocity());
                }
                if (other.getTimestamp() != 0L) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.getPtpitch() != 0F) {
                    setPtpitch(other.getPtpitch());
                }
                if (other.getPtroll() != 0F) {
                    setPtroll(other.getPtroll());
                }
                if (other.getPtyaw() != 0F) {
                    setPtyaw(other.getPtyaw());
                }
                if (other.getZoomfactor() != 0F) {
                    setZoomfactor(other.getZoomfactor());
                }
                // String fields copy the raw field object from other, String or ByteString,
                // avoiding a decode. The setter path is not used, so no null or UTF-8 check runs
                // here.
                if (!other.getBoxSn().isEmpty()) {
                    boxSn_ = other.boxSn_;
                    onChanged();
                }
                if (!other.getBatteryPower().isEmpty()) {
                    batteryPower_ = other.batteryPower_;
                    onChanged();
                }
                if (other.getSatelliteCount() != 0) {
                    setSatelliteCount(other.getSatelliteCount());
                }
                if (other.getTaskId() != 0L) {
                    setTaskId(other.getTaskId());
                }
                if (other.getRtkLng() != 0D) {
                    setRtkLng(other.getRtkLng());
                }
                if (other.getRtkLat() != 0D) {
                    setRtkLat(other.getRtkLat());
                }
                if (other.getRtkHFSL() != 0F) {
                    setRtkHFSL(other.getRtkHFSL());
                }
                if (other.getRtkPositionInfo() != 0) {
                    setRtkPositionInfo(other.getRtkPositionInfo());
                }
                if (other.getAirFlyTimes() != 0) {
                    setAirFlyTimes(other.getAirFlyTimes());
                }
                if (other.getAirFlyDistance() != 0F) {
                    setAirFlyDistance(other.getAirFlyDistance());
                }
                if (!other.getUavSn().isEmpty()) {
                    uavSn_ = other.uavSn_;
                    onChanged();
                }
                if (!other.getUavModel().isEmpty()) {
                    uavModel_ = other.uavModel_;
                    onChanged();
                }
                if (other.getHomeRange() != 0F) {
                    setHomeRange(other.getHomeRange());
                }
                if (other.getFlightMode() != 0) {
                    setFlightMode(other.getFlightMode());
                }
                if (other.getTargetDistance() != 0F) {
                    setTargetDistance(other.getTargetDistance());
                }
                if (other.getPredictFlyTime() != 0) {
                    setPredictFlyTime(other.getPredictFlyTime());
                }
                if (other.getUltrasonicMax() != 0F) {
                    setUltrasonicMax(other.getUltrasonicMax());
                }
                if (other.getUltrasonicMin() != 0F) {
                    setUltrasonicMin(other.getUltrasonicMin());
                }
                if (other.getXVelocity() != 0F) {
                    setXVelocity(other.getXVelocity());
                }
                if (other.getYVelocity() != 0F) {
                    setYVelocity(other.getYVelocity());
                }
                if (other.getZVelocity() != 0F) {
                    setZVelocity(other.getZVelocity());
                }
                if (!other.getBoxName().isEmpty()) {
                    boxName_ = other.boxName_;
                    onChanged();
                }
                // Runs even when every field of other was default and nothing changed.
                onChanged();
                return this;
            }

            /**
             * With no required fields, a builder is ready to build in any state.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a full message from the stream and merges it. If parsing fails, the finally
             * block still merges the partial message attached to the exception before the
             * exception propagates.
             */
            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TelemetryData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The unfinished message is the one the parse constructor attached through
                    // setUnfinishedMessage. unwrapIOException rethrows an underlying IOException
                    // in its own form when there is one.
                    parsedMessage = (TelemetryData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // Skipped when parsedMessage is null, which happens if the failure carried
                        // no partial message.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private double lng_;

            /**
             * 经度
             */
            @Override
            public double getLng() {
                return lng_;
            }

            /**
             * 经度
             */
            public Builder setLng(double value) {

                // Accepts any double, including NaN and infinities. A value of 0 set here is not
                // serialized and cannot be told apart from never setting the field.
                lng_ = value;
                // onChanged marks the builder dirty and notifies a parent builder if one exists.
                onChanged();
                return this;
            }

            /**
             * 经度
             */
            public Builder clearLng() {

                // Clearing and setting 0 leave the same state.
                lng_ = 0D;
                onChanged();
                return this;
            }

            private double lat_;

            /**
             * 纬度
             */
            @Override
            public double getLat() {
                return lat_;
            }

            /**
             * 纬度
             */
            public Builder setLat(double value) {

                lat_ = value;
                onChanged();
                return this;
            }

            /**
             * 纬度
             */
            public Builder clearLat() {

                lat_ = 0D;
                onChanged();
                return this;
            }

            private float altitude_;

            /**
             * 高度
             */
            @Override
            public float getAltitude() {
                return altitude_;
            }

            /**
             * 高度
             */
            public Builder setAltitude(float value) {

                altitude_ = value;
                onChanged();
                return this;
            }

            /**
             * 高度
             */
            public Builder clearAltitude() {

                altitude_ = 0F;
                onChanged();
                return this;
            }

            private float ultrasonic_;

            /**
             * 超声波
             */
            @Override
            public float getUltrasonic() {
                return ultrasonic_;
            }

            /**
             * 超声波
             */
            public Builder setUltrasonic(float value) {

                ultrasonic_ = value;
                onChanged();
                return this;
            }

            /**
             * 超声波
             */
            public Builder clearUltrasonic() {

                ultrasonic_ = 0F;
                onChanged();
                return this;
            }

            private float pitch_;

            /**
             * 俯仰角
             */
            @Override
            public float getPitch() {
                return pitch_;
            }

            /**
             * 俯仰角
             */
            public Builder setPitch(float value) {

                pitch_ = value;
                onChanged();
                return this;
            }

            /**
             * 俯仰角
             */
            public Builder clearPitch() {

                pitch_ = 0F;
                onChanged();
                return this;
            }

            private float roll_;

            /**
             * 滚转角
             */
            @Override
            public float getRoll() {
                return roll_;
            }

            /**
             * 滚转角
             */
            public Builder setRoll(float value) {

                roll_ = value;
                onChanged();
                return this;
            }

            /**
             * 滚转角
             */
            public Builder clearRoll() {

                roll_ = 0F;
                onChanged();
                return this;
            }

            private float yaw_;

            /**
             * 偏航角
             */
            @Override
            public float getYaw() {
                return yaw_;
            }

            /**
             * 偏航角
             */
            public Builder setYaw(float value) {

                yaw_ = value;
                onChanged();
                return this;
            }

            /**
             * 偏航角
             */
            public Builder clearYaw() {

                yaw_ = 0F;
                onChanged();
                return this;
            }

            private float airspeed_;

            /**
             * 空速
             */
            @Override
            public float getAirspeed() {
                return airspeed_;
            }

            /**
             * 空速
             */
            public Builder setAirspeed(float value) {

                airspeed_ = value;
                onChanged();
                return this;
            }

            /**
             * 空速
             */
            public Builder clearAirspeed() {

                airspeed_ = 0F;
                onChanged();
                return this;
            }

            private float velocity_;

            /**
             * 速度
             */
            @Override
            public float getVelocity() {
                return velocity_;
            }

            /**
             * 速度
             */
            public Builder setVelocity(float value) {

                velocity_ = value;
                onChanged();
                return this;
            }

            /**
             * 速度
             */
            public Builder clearVelocity() {

                velocity_ = 0F;
                onChanged();
                return this;
            }

            private long timestamp_;

            /**
             * 时间戳
             */
            @Override
            public long getTimestamp() {
                return timestamp_;
            }

            /**
             * 时间戳
             */
            public Builder setTimestamp(long value) {

                // Stores the raw 64 bits; a negative long goes out as a ten-byte unsigned varint.
                timestamp_ = value;
                onChanged();
                return this;
            }

            /**
             * 时间戳
             */
            public Builder clearTimestamp() {

                timestamp_ = 0L;
                onChanged();
                return this;
            }

            private float ptpitch_;

            /**
             * 云台俯仰角
             */
            @Override
            public float getPtpitch() {
                return ptpitch_;
            }

            /**
             * 云台俯仰角
             */
            public Builder setPtpitch(float value) {

                ptpitch_ = value;
                onChanged();
                return this;
            }

            /**
             * 云台俯仰角
             */
            public Builder clearPtpitch() {

                ptpitch_ = 0F;
                onChanged();
                return this;
            }

            private float ptroll_;

            /**
             * 云台滚转角
             */
            @Override
            public float getPtroll() {
                return ptroll_;
            }

            /**
             * 云台滚转角
             */
            public Builder setPtroll(float value) {

                ptroll_ = value;
                onChanged();
                return this;
            }

            /**
             * 云台滚转角
             */
            public Builder clearPtroll() {

                ptroll_ = 0F;
                onChanged();
                return this;
            }

            private float ptyaw_;

            /**
             * 云台偏航角
             */
            @Override
            public float getPtyaw() {
                return ptyaw_;
            }

            /**
             * 云台偏航角
             */
            public Builder setPtyaw(float value) {

                ptyaw_ = value;
                onChanged();
                return this;
            }

            /**
             * 云台偏航角
             */
            public Builder clearPtyaw() {

                ptyaw_ = 0F;
                onChanged();
                return this;
            }

            private float zoomfactor_;

            /**
             * 变焦倍数
             */
            @Override
            public float getZoomfactor() {
                return zoomfactor_;
            }

            /**
             * 变焦倍数
             */
            public Builder setZoomfactor(float value) {

                zoomfactor_ = value;
                onChanged();
                return this;
            }

            /**
             * 变焦倍数
             */
            public Builder clearZoomfactor() {

                zoomfactor_ = 0F;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty string, the field default. Holds a String or a ByteString like
             * the message field, but is a plain field, not volatile.
             */
            private java.lang.Object boxSn_ = "";

            /**
             * BOX的序列号
             */
            @Override
            public java.lang.String getBoxSn() {
                // Decodes once and caches, like the message getter. Bytes here were either checked
                // by setBoxSnBytes or copied from a message, so the decode loses nothing.
                java.lang.Object ref = boxSn_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    boxSn_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            /**
             * BOX的序列号
             */
            @Override
            public com.google.protobuf.ByteString
            getBoxSnBytes() {
                java.lang.Object ref = boxSn_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (java.lang.String) ref);
                    boxSn_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * BOX的序列号
             */
            public Builder setBoxSn(
                    java.lang.String value) {
                // Null is rejected up front; clearBoxSn is the way back to empty.
                if (value == null) {
                    throw new NullPointerException();
                }

                boxSn_ = value;
                onChanged();
                return this;
            }

            /**
             * BOX的序列号
             */
            public Builder clearBoxSn() {

                // Takes the default instance's value, the empty string, so the field is not
                // written afterwards.
                boxSn_ = getDefaultInstance().getBoxSn();
                onChanged();
                return this;
            }

            /**
             * BOX的序列号
             */
            public Builder setBoxSnBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Throws IllegalArgumentException for bytes that are not valid UTF-8, which keeps
                // the field decodable as text.
                checkByteStringIsUtf8(value);

                boxSn_ = value;
                onChanged();
                return this;
            }

            private java.lang.Object batteryPower_ = "";

            /**
             * 电池电量信息
             */
            @Override
            public java.lang.String getBatteryPower() {
                java.lang.Object ref = batteryPower_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    batteryPower_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            /**
             * 电池电量信息
             */
            @Override
            public com.google.protobuf.ByteString
            getBatteryPowerBytes() {
                java.lang.Object ref = batteryPower_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (java.lang.String) ref);
                    batteryPower_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * 电池电量信息
             */
            public Builder setBatteryPower(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                batteryPower_ = value;
                onChanged();
                return this;
            }

            /**
             * 电池电量信息
             */
            public Builder clearBatteryPower() {

                batteryPower_ = getDefaultInstance().getBatteryPower();
                onChanged();
                return this;
            }

            /**
             * 电池电量信息
             */
            public Builder setBatteryPowerBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                batteryPower_ = value;
                onChanged();
                return this;
            }

            private int satelliteCount_;

            /**
             * 卫星数量
             */
            @Override
            public int getSatelliteCount() {
                return satelliteCount_;
            }

            /**
             * 卫星数量
             */
            public Builder setSatelliteCount(int value) {

                // Negative values are stored as they are and go out as unsigned 32-bit varints.
                satelliteCount_ = value;
                onChanged();
                return this;
            }

            /**
             * 卫星数量
             */
            public Builder clearSatelliteCount() {

                satelliteCount_ = 0;
                onChanged();
                return this;
            }

            private long taskId_;

            /**
             * 任务id
             */
            @Override
            public long getTaskId() {
                return taskId_;
            }

            /**
             * 任务id
             */
            public Builder setTaskId(long value) {

                taskId_ = value;
                onChanged();
                return this;
            }

            /**
             * 任务id
             */
            public Builder clearTaskId() {

                taskId_ = 0L;
                onChanged();
                return this;
            }

            private double rtkLng_;

            /**
             * RTK经度
             */
            @Override
            public double getRtkLng() {
                return rtkLng_;
            }

            /**
             * RTK经度
             */
            public Builder setRtkLng(double value) {

                rtkLng_ = value;
                onChanged();
                return this;
            }

            /**
             * RTK经度
             */
            public Builder clearRtkLng() {

                rtkLng_ = 0D;
                onChanged();
                return this;
            }

            private double rtkLat_;

            /**
             * RTK纬度
             */
            @Override
            public double getRtkLat() {
                return rtkLat_;
            }

            /**
             * RTK纬度
             */
            public Builder setRtkLat(double value) {

                rtkLat_ = value;
                onChanged();
                return this;
            }

            /**
             * RTK纬度
             */
            public Builder clearRtkLat() {

                rtkLat_ = 0D;
                onChanged();
                return this;
            }

            private float rtkHFSL_;

            /**
             * RTK高度
             */
            @Override
            public float getRtkHFSL() {
                return rtkHFSL_;
            }

            /**
             * RTK高度
             */
            public Builder setRtkHFSL(float value) {

                rtkHFSL_ = value;
                onChanged();
                return this;
            }

            /**
             * RTK高度
             */
            public Builder clearRtkHFSL() {

                rtkHFSL_ = 0F;
                onChanged();
                return this;
            }

            private int rtkPositionInfo_;

            /**
             * RTK数据
             */
            @Override
            public int getRtkPositionInfo() {
                return rtkPositionInfo_;
            }

            /**
             * RTK数据
             */
            public Builder setRtkPositionInfo(int value) {

                rtkPositionInfo_ = value;
                onChanged();
                return this;
            }

            /**
             * RTK数据
             */
            public Builder clearRtkPositionInfo() {

                rtkPositionInfo_ = 0;
                onChanged();
                return this;
            }

            private int airFlyTimes_;

            /**
             * 飞行总的次数
             */
            @Override
            public int getAirFlyTimes() {
                return airFlyTimes_;
            }

            /**
             * 飞行总的次数
             */
            public Builder setAirFlyTimes(int value) {

                airFlyTimes_ = value;
                onChanged();
                return this;
            }

            /**
             * 飞行总的次数
             */
            public Builder clearAirFlyTimes() {

                airFlyTimes_ = 0;
                onChanged();
                return this;
            }

            private float airFlyDistance_;

            /**
             * 飞行总的公里
             */
            @Override
            public float getAirFlyDistance() {
                return airFlyDistance_;
            }

            /**
             * 飞行总的公里
             */
            public Builder setAirFlyDistance(float value) {

                airFlyDistance_ = value;
                onChanged();
                return this;
            }

            /**
             * 飞行总的公里
             */
            public Builder clearAirFlyDistance() {

                airFlyDistance_ = 0F;
                onChanged();
                return this;
            }

            private java.lang.Object uavSn_ = "";

            /**
             * uav序列号
             */
            @Override
            public java.lang.String getUavSn() {
                java.lang.Object ref = uavSn_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    uavSn_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            /**
             * uav序列号
             */
            @Override
            public com.google.protobuf.ByteString
            getUavSnBytes() {
                java.lang.Object ref = uavSn_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (java.lang.String) ref);
                    uavSn_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * uav序列号
             */
            public Builder setUavSn(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uavSn_ = value;
                onChanged();
                return this;
            }

            /**
             * uav序列号
             */
            public Builder clearUavSn() {

                uavSn_ = getDefaultInstance().getUavSn();
                onChanged();
                return this;
            }

            /**
             * uav序列号
             */
            public Builder setUavSnBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                uavSn_ = value;
                onChanged();
                return this;
            }

            private java.lang.Object uavModel_ = "";

            /**
             * 如：M210、M220等
             */
            @Override
            public java.lang.String getUavModel() {
                java.lang.Object ref = uavModel_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    uavModel_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            /**
             * 如：M210、M220等
             */
            @Override
            public com.google.protobuf.ByteString
            getUavModelBytes() {
                java.lang.Object ref = uavModel_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (java.lang.String) ref);
                    uavModel_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * 如：M210、M220等
             */
            public Builder setUavModel(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uavModel_ = value;
                onChanged();
                return this;
            }

            /**
             * 如：M210、M220等
             */
            public Builder clearUavModel() {

                uavModel_ = getDefaultInstance().getUavModel();
                onChanged();
                return this;
            }

            /**
             * 如：M210、M220等
             */
            public Builder setUavModelBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                uavModel_ = value;
                onChanged();
                return this;
            }

            private float homeRange_;

            /**
             * 返航高度
             */
            @Override
            public float getHomeRange() {
                return homeRange_;
            }

            /**
             * 返航高度
             */
            public Builder setHomeRange(float value) {

                homeRange_ = value;
                onChanged();
                return this;
            }

            /**
             * 返航高度
             */
            public Builder clearHomeRange() {

                homeRange_ = 0F;
                onChanged();
                return this;
            }

            private int flightMode_;

            /**
             * 飞行模式
             */
            @Override
            public int getFlightMode() {
                return flightMode_;
            }

            /**
             * 飞行模式
             */
            public Builder setFlightMode(int value) {

                // Any int is accepted; no range check applies here.
                flightMode_ = value;
                onChanged();
                return this;
            }

            /**
             * 飞行模式
             */
            public Builder clearFlightMode() {

                flightMode_ = 0;
                onChanged();
                return this;
            }

            private float targetDistance_;

            /**
             * 目标距离
             */
            @Override
            public float getTargetDistance() {
                return targetDistance_;
            }

            /**
             * 目标距离
             */
            public Builder setTargetDistance(float value) {

                targetDistance_ = value;
                onChanged();
                return this;
            }

            /**
             * 目标距离
             */
            public Builder clearTargetDistance() {

                targetDistance_ = 0F;
                onChanged();
                return this;
            }

            private int predictFlyTime_;

            /**
             * 预测飞行时间
             */
            @Override
            public int getPredictFlyTime() {
                return predictFlyTime_;
            }

            /**
             * 预测飞行时间
             */
            public Builder setPredictFlyTime(int value) {

                predictFlyTime_ = value;
                onChanged();
                return this;
            }

            /**
             * 预测飞行时间
             */
            public Builder clearPredictFlyTime() {

                predictFlyTime_ = 0;
                onChanged();
                return this;
            }

            private float ultrasonicMax_;

            /**
             * 超声波最大值
             */
            @Override
            public float getUltrasonicMax() {
                return ultrasonicMax_;
            }

            /**
             * 超声波最大值
             */
            public Builder setUltrasonicMax(float value) {

                ultrasonicMax_ = value;
                onChanged();
                return this;
            }

            /**
             * 超声波最大值
             */
            public Builder clearUltrasonicMax() {

                ultrasonicMax_ = 0F;
                onChanged();
                return this;
            }

            private float ultrasonicMin_;

            /**
             * 超声波最小值
             */
            @Override
            public float getUltrasonicMin() {
                return ultrasonicMin_;
            }

            /**
             * 超声波最小值
             */
            public Builder setUltrasonicMin(float value) {

                ultrasonicMin_ = value;
                onChanged();
                return this;
            }

            /**
             * 超声波最小值
             */
            public Builder clearUltrasonicMin() {

                ultrasonicMin_ = 0F;
                onChanged();
                return this;
            }

            private float xVelocity_;

            /**
             * 南北速度
             */
            @Override
            public float getXVelocity() {
                return xVelocity_;
            }

            /**
             * 南北速度
             */
            public Builder setXVelocity(float value) {

                xVelocity_ = value;
                onChanged();
                return this;
            }

            /**
             * 南北速度
             */
            public Builder clearXVelocity() {

                xVelocity_ = 0F;
                onChanged();
                return this;
            }

            private float yVelocity_;

            /**
             * 东西速度
             */
            @Override
            public float getYVelocity() {
                return yVelocity_;
            }

            /**
             * 东西速度
             */
            public Builder setYVelocity(float value) {

                yVelocity_ = value;
                onChanged();
                return this;
            }

            /**
             * 东西速度
             */
            public Builder clearYVelocity() {

                yVelocity_ = 0F;
                onChanged();
                return this;
            }

            private float zVelocity_;

            /**
             * 天地速度
             */
            @Override
            public float getZVelocity() {
                return zVelocity_;
            }

            /**
             * 天地速度
             */
            public Builder setZVelocity(float value) {

                zVelocity_ = value;
                onChanged();
                return this;
            }

            /**
             * 天地速度
             */
            public Builder clearZVelocity() {

                zVelocity_ = 0F;
                onChanged();
                return this;
            }

            private Object boxName_ = "";

            /**
             * 飞机的名称
             */
            @Override
            public String getBoxName() {
                java.lang.Object ref = boxName_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    boxName_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            /**
             * 飞机的名称
             */
            @Override
            public com.google.protobuf.ByteString
            getBoxNameBytes() {
                java.lang.Object ref = boxName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (java.lang.String) ref);
                    boxName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * 飞机的名称
             */
            public Builder setBoxName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                boxName_ = value;
                onChanged();
                return this;
            }

            /**
             * 飞机的名称
             */
            public Builder clearBoxName() {

                boxName_ = getDefaultInstance().getBoxName();
                onChanged();
                return this;
            }

            /**
             * 飞机的名称
             */
            public Builder setBoxNameBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                boxName_ = value;
                onChanged();
                return this;
            }

            /**
             * Ignores the given set and returns this. Together with the parse constructor skipping
             * unknown tags, this means the type keeps no unknown fields.
             */
            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Also ignores its argument and returns this.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return this;
            }


            // @@protoc_insertion_point(builder_scope:TelemetryData)
        }

        // @@protoc_insertion_point(class_scope:TelemetryData)
        private static final TelemetryData DEFAULT_INSTANCE;

        static {
            // Built once with the no-argument constructor. newBuilder, the clear methods for
            // string fields, and the identity checks in mergeFrom and toBuilder all rely on this
            // single instance.
            DEFAULT_INSTANCE = new TelemetryData();
        }

        public static TelemetryData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<TelemetryData>
                PARSER = new com.google.protobuf.AbstractParser<TelemetryData>() {
            @Override
            public TelemetryData parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                // Each parse builds a new message through the stream constructor. On failure, the
                // partial message travels with the exception.
                return new TelemetryData(input, extensionRegistry);
            }
        };

        /**
         * Same PARSER instance. TelemetryList's parse constructor uses it to read each nested
         * entry.
         */
        public static com.google.protobuf.Parser<TelemetryData> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<TelemetryData> getParserForType() {
            return PARSER;
        }

        @Override
        public TelemetryData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by TelemetryList and its Builder. The list getter and the indexed
     * getters read the same ordered entries.
     */
    public interface TelemetryListOrBuilder extends
            // @@protoc_insertion_point(interface_extends:TelemetryList)
            com.google.protobuf.MessageOrBuilder {

        /**
         * wrap telemetry objects
         */
        java.util.List<TelemetryData>
        getTelemetryListList();

        /**
         * wrap telemetry objects
         */
        TelemetryData getTelemetryList(int index);

        /**
         * wrap telemetry objects
         */
        int getTelemetryListCount();

        /**
         * wrap telemetry objects
         */
        java.util.List<? extends TelemetryDataOrBuilder>
        getTelemetryListOrBuilderList();

        /**
         * wrap telemetry objects
         */
        TelemetryDataOrBuilder getTelemetryListOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code TelemetryList}
     */
    public static final class TelemetryList extends
            com.google.protobuf.GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:TelemetryList)
            TelemetryListOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use TelemetryList.newBuilder() to construct.
        private TelemetryList(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Uses the shared immutable empty list, so an empty message allocates nothing and its
         * entries cannot be changed through getTelemetryListList.
         */
        private TelemetryList() {
            telemetryList_ = java.util.Collections.emptyList();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            // As with TelemetryData, no unknown fields are kept.
            return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
        }

        private TelemetryList(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            // Bit 0 records whether telemetryList_ has been replaced by a fresh ArrayList during
            // this parse.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Field 1, length-delimited: 1 << 3 | 2 = 10. Each occurrence is one
                        // nested TelemetryData, appended in input order.
                        case 10: {
                            // The first entry swaps the immutable empty list for an ArrayList, and
                            // later entries reuse it.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                telemetryList_ = new java.util.ArrayList<TelemetryData>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads a length prefix and parses that many bytes with
                            // TelemetryData's parser. A malformed entry aborts the whole list with
                            // the exception below.
                            telemetryList_.add(
                                    input.readMessage(TelemetryData.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Wraps the list read-only only if one was allocated. With no entries, the field
                // stays the shared empty list.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    telemetryList_ = java.util.Collections.unmodifiableList(telemetryList_);
                }
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return TelemetryDataPB.internal_static_TelemetryList_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return TelemetryDataPB.internal_static_TelemetryList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TelemetryList.class, Builder.class);
        }

        public static final int TELEMETRYLIST_FIELD_NUMBER = 1;
        /**
         * Holds a list this message never changes: the shared empty list, a read-only wrapper, or
         * a list taken from another message or a field builder. The getters hand it out directly.
         */
        private java.util.List<TelemetryData> telemetryList_;

        /**
         * wrap telemetry objects
         */
        @Override
        public java.util.List<TelemetryData> getTelemetryListList() {
            return telemetryList_;
        }

        /**
         * wrap telemetry objects
         */
        @Override
        public java.util.List<? extends TelemetryDataOrBuilder>
        getTelemetryListOrBuilderList() {
            // The same list, typed as the accessor interface.
            return telemetryList_;
        }

        /**
         * wrap telemetry objects
         */
        @Override
        public int getTelemetryListCount() {
            return telemetryList_.size();
        }

        /**
         * wrap telemetry objects
         */
        @Override
        public TelemetryData getTelemetryList(int index) {
            // Uses List.get, so an index outside 0 to count-1 throws IndexOutOfBoundsException.
            return telemetryList_.get(index);
        }

        /**
         * wrap telemetry objects
         */
        @Override
        public TelemetryDataOrBuilder getTelemetryListOrBuilder(
                int index) {
            return telemetryList_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // The first call stores 1 and returns true; nested entries are not examined.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes each entry as a field-1 length-delimited record, in list order. An empty list
            // writes nothing.
            for (int i = 0; i < telemetryList_.size(); i++) {
                output.writeMessage(1, telemetryList_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // computeMessageSize adds the tag, the length prefix and the entry's own size, so an
            // entry of 9 bytes costs 1 + 1 + 9 = 11.
            for (int i = 0; i < telemetryList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, telemetryList_.get(i));
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TelemetryList)) {
                return super.equals(obj);
            }
            TelemetryList other = (TelemetryList) obj;

            boolean result = true;
            // List.equals compares entries in order with TelemetryData.equals, so the same entries
            // in another order are not equal.
            result = result && getTelemetryListList()
                    .equals(other.getTelemetryListList());
            return result;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // The list is hashed only when it is non-empty. An empty list leaves only the seed,
            // descriptor and unknown-field parts.
            if (getTelemetryListCount() > 0) {
                hash = (37 * hash) + TELEMETRYLIST_FIELD_NUMBER;
                hash = (53 * hash) + getTelemetryListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parsing works as for TelemetryData, through this type's PARSER.
         */
        public static TelemetryList parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TelemetryList parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TelemetryList parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TelemetryList parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TelemetryList parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TelemetryList parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TelemetryList parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static TelemetryList parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TelemetryList parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TelemetryList parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TelemetryList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // As with TelemetryData, only a non-default message needs its entries merged into the
            // new Builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code TelemetryList}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:TelemetryList)
                TelemetryListOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return TelemetryDataPB.internal_static_TelemetryList_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return TelemetryDataPB.internal_static_TelemetryList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TelemetryList.class, Builder.class);
            }

            // Construct using com.lornetro.common.entity.TelemetryDataPB.TelemetryList.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Creates the field builder up front only when the library-wide alwaysUseFieldBuilders
             * switch is on. Otherwise it is created on the first call that needs entry builders.
             */
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getTelemetryListFieldBuilder();
                }
            }

            /**
             * Resets to empty in whichever mode the builder is in. List mode restores the shared
             * empty list and clears the ownership bit, while field-builder mode empties the field
             * builder.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (telemetryListBuilder_ == null) {
                    telemetryList_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    telemetryListBuilder_.clear();
                }
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return TelemetryDataPB.internal_static_TelemetryList_descriptor;
            }

            @Override
            public TelemetryList getDefaultInstanceForType() {
                return TelemetryList.getDefaultInstance();
            }

            /**
             * isInitialized always returns true here as well, so build matches buildPartial.
             */
            @Override
            public TelemetryList build() {
                TelemetryList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands the entries to the message without copying. An owned ArrayList is wrapped
             * read-only and the ownership bit is cleared, so the builder's next change copies
             * first and the built message never sees it.
             */
            @Override
            public TelemetryList buildPartial() {
                TelemetryList result = new TelemetryList(this);
                int from_bitField0_ = bitField0_;
                if (telemetryListBuilder_ == null) {
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        telemetryList_ = java.util.Collections.unmodifiableList(telemetryList_);
                        // Example: add A, then buildPartial, and the message and builder share a
                        // read-only [A]. Adding B then copies [A] into a new ArrayList and
                        // appends, leaving the message at [A].
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.telemetryList_ = telemetryList_;
                } else {
                    // In field-builder mode, the field builder produces the list from its current
                    // entries.
                    result.telemetryList_ = telemetryListBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TelemetryList) {
                    return mergeFrom((TelemetryList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's entries after this builder's own, keeping order. An empty other
             * leaves the list unchanged.
             */
            public Builder mergeFrom(TelemetryList other) {
                if (other == TelemetryList.getDefaultInstance()) return this;
                if (telemetryListBuilder_ == null) {
                    if (!other.telemetryList_.isEmpty()) {
                        // With nothing of its own, the builder adopts other's immutable list
                        // directly and marks it as not owned. No copy is made until the builder is
                        // next changed.
                        if (telemetryList_.isEmpty()) {
                            telemetryList_ = other.telemetryList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // Otherwise it takes an owned mutable copy and appends.
                            ensureTelemetryListIsMutable();
                            telemetryList_.addAll(other.telemetryList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.telemetryList_.isEmpty()) {
                        // An empty field builder is dropped so the builder can adopt other's list
                        // directly, as in list mode. A new field builder is made again only if
                        // alwaysUseFieldBuilders is on.
                        if (telemetryListBuilder_.isEmpty()) {
                            telemetryListBuilder_.dispose();
                            telemetryListBuilder_ = null;
                            telemetryList_ = other.telemetryList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            telemetryListBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getTelemetryListFieldBuilder() : null;
                        } else {
                            // Otherwise entries are appended through the field builder.
                            telemetryListBuilder_.addAllMessages(other.telemetryList_);
                        }
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TelemetryList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // A failed parse still merges the entries read before the error, then
                    // rethrows.
                    parsedMessage = (TelemetryList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0 set means telemetryList_ is an ArrayList owned by this builder and may be
             * changed in place. Clear means it may be shared and must be copied before any change.
             */
            private int bitField0_;

            /**
             * Starts as the shared empty list and becomes null once the field builder takes over.
             */
            private java.util.List<TelemetryData> telemetryList_ =
                    java.util.Collections.emptyList();

            /**
             * Copy-on-write step that every list-mode mutator calls first. While the bit stays
             * set, further calls do nothing.
             */
            private void ensureTelemetryListIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    telemetryList_ = new java.util.ArrayList<TelemetryData>(telemetryList_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null in list mode. Once created, it owns the entries, and every accessor below
             * routes through it instead of telemetryList_.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    TelemetryData, TelemetryData.Builder, TelemetryDataOrBuilder> telemetryListBuilder_;

            /**
             * wrap telemetry objects
             */
            @Override
            public java.util.List<TelemetryData> getTelemetryListList() {
                if (telemetryListBuilder_ == null) {
                    // Read-only view, so callers cannot change the list behind the ownership bit.
                    return java.util.Collections.unmodifiableList(telemetryList_);
                } else {
                    // In field-builder mode, the list comes from the field builder and includes
                    // entries built from their builders.
                    return telemetryListBuilder_.getMessageList();
                }
            }

            /**
             * wrap telemetry objects
             */
            @Override
            public int getTelemetryListCount() {
                if (telemetryListBuilder_ == null) {
                    return telemetryList_.size();
                } else {
                    return telemetryListBuilder_.getCount();
                }
            }

            /**
             * wrap telemetry objects
             */
            @Override
            public TelemetryData getTelemetryList(int index) {
                if (telemetryListBuilder_ == null) {
                    return telemetryList_.get(index);
                } else {
                    return telemetryListBuilder_.getMessage(index);
                }
            }

            /**
             * wrap telemetry objects
             */
            public Builder setTelemetryList(
                    int index, TelemetryData value) {
                if (telemetryListBuilder_ == null) {
                    // Null is rejected before the list is copied, so a failed call leaves the
                    // builder unchanged.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureTelemetryListIsMutable();
                    // Replaces in place. The index must lie in 0 to count-1, or List.set throws.
                    telemetryList_.set(index, value);
                    onChanged();
                } else {
                    telemetryListBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public Builder setTelemetryList(
                    int index, TelemetryData.Builder builderForValue) {
                if (telemetryListBuilder_ == null) {
                    ensureTelemetryListIsMutable();
                    // Builds the given builder now, so later changes to builderForValue do not
                    // reach the stored entry.
                    telemetryList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    telemetryListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public Builder addTelemetryList(TelemetryData value) {
                // Appends to the end.
                if (telemetryListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureTelemetryListIsMutable();
                    telemetryList_.add(value);
                    onChanged();
                } else {
                    telemetryListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public Builder addTelemetryList(
                    int index, TelemetryData value) {
                // Inserts before index and shifts later entries; an index equal to the count
                // appends.
                if (telemetryListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureTelemetryListIsMutable();
                    telemetryList_.add(index, value);
                    onChanged();
                } else {
                    telemetryListBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public Builder addTelemetryList(
                    TelemetryData.Builder builderForValue) {
                // Works like the value overload, building the entry from the given builder first.
                if (telemetryListBuilder_ == null) {
                    ensureTelemetryListIsMutable();
                    telemetryList_.add(builderForValue.build());
                    onChanged();
                } else {
                    telemetryListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public Builder addTelemetryList(
                    int index, TelemetryData.Builder builderForValue) {
                if (telemetryListBuilder_ == null) {
                    ensureTelemetryListIsMutable();
                    telemetryList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    telemetryListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public Builder addAllTelemetryList(
                    java.lang.Iterable<? extends TelemetryData> values) {
                // Takes ownership of the list, then adds entries in iteration order.
                if (telemetryListBuilder_ == null) {
                    ensureTelemetryListIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, telemetryList_);
                    onChanged();
                } else {
                    telemetryListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public Builder clearTelemetryList() {
                // Returns to the shared empty list, not owned, in list mode.
                if (telemetryListBuilder_ == null) {
                    telemetryList_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    telemetryListBuilder_.clear();
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public Builder removeTelemetryList(int index) {
                // Removes the entry and shifts later entries down. The ownership step runs first,
                // so a shared list is copied rather than changed.
                if (telemetryListBuilder_ == null) {
                    ensureTelemetryListIsMutable();
                    telemetryList_.remove(index);
                    onChanged();
                } else {
                    telemetryListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * wrap telemetry objects
             */
            public TelemetryData.Builder getTelemetryListBuilder(
                    int index) {
                // Switches to field-builder mode if the Builder is not already in it. The returned
                // TelemetryData.Builder edits that entry in place.
                return getTelemetryListFieldBuilder().getBuilder(index);
            }

            /**
             * wrap telemetry objects
             */
            @Override
            public TelemetryDataOrBuilder getTelemetryListOrBuilder(
                    int index) {
                // In field-builder mode this may return a live entry builder, so its values can
                // change after the call.
                if (telemetryListBuilder_ == null) {
                    return telemetryList_.get(index);
                } else {
                    return telemetryListBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * wrap telemetry objects
             */
            @Override
            public java.util.List<? extends TelemetryDataOrBuilder>
            getTelemetryListOrBuilderList() {
                if (telemetryListBuilder_ != null) {
                    return telemetryListBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(telemetryList_);
                }
            }

            /**
             * wrap telemetry objects
             */
            public TelemetryData.Builder addTelemetryListBuilder() {
                // Appends an empty entry and returns its builder, switching to field-builder mode.
                // Values set on it later become part of the entry.
                return getTelemetryListFieldBuilder().addBuilder(
                        TelemetryData.getDefaultInstance());
            }

            /**
             * wrap telemetry objects
             */
            public TelemetryData.Builder addTelemetryListBuilder(
                    int index) {
                // Same, but inserts the empty entry at index.
                return getTelemetryListFieldBuilder().addBuilder(
                        index, TelemetryData.getDefaultInstance());
            }

            /**
             * wrap telemetry objects
             */
            public java.util.List<TelemetryData.Builder>
            getTelemetryListBuilderList() {
                // Returns the list of per-entry builders, also forcing field-builder mode.
                return getTelemetryListFieldBuilder().getBuilderList();
            }

            /**
             * Creates the field builder on first use. It hands over the current list, whether this
             * builder owns it, the parent for change notices and the clean flag, then drops
             * telemetryList_ so nothing reads the stale list.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    TelemetryData, TelemetryData.Builder, TelemetryDataOrBuilder>
            getTelemetryListFieldBuilder() {
                if (telemetryListBuilder_ == null) {
                    telemetryListBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            TelemetryData, TelemetryData.Builder, TelemetryDataOrBuilder>(
                            telemetryList_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    telemetryList_ = null;
                }
                return telemetryListBuilder_;
            }

            /**
             * Unknown fields are ignored for TelemetryList as well.
             */
            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return this;
            }


            // @@protoc_insertion_point(builder_scope:TelemetryList)
        }

        // @@protoc_insertion_point(class_scope:TelemetryList)
        private static final TelemetryList DEFAULT_INSTANCE;

        static {
            // Empty-list singleton used by newBuilder, toBuilder and the identity check in
            // mergeFrom.
            DEFAULT_INSTANCE = new TelemetryList();
        }

        public static TelemetryList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<TelemetryList>
                PARSER = new com.google.protobuf.AbstractParser<TelemetryList>() {
            @Override
            public TelemetryList parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TelemetryList(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<TelemetryList> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<TelemetryList> getParserForType() {
            return PARSER;
        }

        @Override
        public TelemetryList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptor and accessor-table fields for each message type. The static block below assigns
     * them once, and each type's getDescriptor and internalGetFieldAccessorTable read them.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_TelemetryData_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_TelemetryData_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_TelemetryList_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_TelemetryList_fieldAccessorTable;

    /**
     * Schema for both message types, available once this class's static initialization has
     * finished.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Set by the assigner callback while the static block builds the file descriptor.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // The schema in the protobuf library's serialized descriptor form, split into string
        // pieces that the library joins before parsing. Both message classes rely on it matching
        // their field numbers and wire types.
        String[] descriptorData = {
                "\n\023TelemetryData.proto\"\250\005\n\rTelemetryData\022" +
                        "\013\n\003lng\030\001 \001(\001\022\013\n\003lat\030\002 \001(\001\022\020\n\010altitude\030\003 \001(" +
                        "\002\022\022\n\nultrasonic\030\004 \001(\002\022\r\n\005pitch\030\005 \001(\002\022\014\n\004r" +
                        "oll\030\006 \001(\002\022\013\n\003yaw\030\007 \001(\002\022\020\n\010airspeed\030\010 \001(\002" +
                        "\022\020\n\010velocity\030\t \001(\002\022\021\n\ttimestamp\030\n \001(\004\022\017\n" +
                        "\007ptpitch\030\013 \001(\002\022\016\n\006ptroll\030\014 \001(\002\022\r\n\005ptyaw\030\r" +
                        " \001(\002\022\022\n\nzoomfactor\030\016 \001(\002\022\r\n\005boxSn\030\017 \001(\t\022" +
                        "\024\n\014batteryPower\030\020 \001(\t\022\026\n\016satelliteCount\030" +
                        "\021 \001(\r\022\016\n\006taskId\030\022 \001(\004\022\016\n\006rtkLng\030\023 \001(\001\022\016\n\006r" +
                        "tkLat\030\024 \001(\001\022\017\n\007rtkHFSL\030\025 \001(\002\022\027\n\017rtkPositi" +
                        "onInfo\030\026 \001(\r\022\023\n\013airFlyTimes\030\027 \001(\r\022\026\n\016airF",
                        "lyDistance\030\030 \001(\002\022\r\n\005uavSn\030\031 \001(\t\022\020\n\010uavMode" +
                        "l\030\032 \001(\t\022\021\n\thomeRange\030\033 \001(\002\022\022\n\nflightMode\030" +
                        "\034 \001(\r\022\026\n\016targetDistance\030\035 \001(\002\022\026\n\016predictF" +
                        "lyTime\030\036 \001(\r\022\025\n\rultrasonicMax\030\037 \001(\002\022\025\n\rul" +
                        "trasonicMin\030  \001(\002\022\021\n\txVelocity\030! \001(\002\022\021\n\ty" +
                        "Velocity\030\" \001(\002\022\021\n\tzVelocity\030# \001(\002\022\017\n\007boxNa" +
                        "me\030$ \001(\t\"6\n\rTelemetryList\022%\n\rtelemetryLi" +
                        "st\030\001 \003(\0132\016.TelemetryDataB\021B\017TelemetryDat" +
                        "aPBb\006proto3"
        };
        // Callback the library invokes with the built descriptor. It stores the descriptor and
        // returns null, so no extensions are registered.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Parses the descriptor data with no dependencies on other schema files and calls the
        // assigner. getDescriptor returns non-null only after this call.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        }, assigner);
        // The indexes here must follow the order of message types in the descriptor data. Swapping
        // them would pair each class with the wrong schema.
        internal_static_TelemetryData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is matched by position to a field of the descriptor and to the getX, setX and
        // related methods on the message and builder. ensureFieldAccessorsInitialized later looks
        // these up by reflection, so renaming a getter without updating this list breaks
        // reflective access.
        internal_static_TelemetryData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_TelemetryData_descriptor,
                new String[]{"Lng", "Lat", "Altitude", "Ultrasonic", "Pitch", "Roll", "Yaw", "Airspeed", "Velocity", "Timestamp", "Ptpitch", "Ptroll", "Ptyaw", "Zoomfactor", "BoxSn", "BatteryPower", "SatelliteCount", "TaskId", "RtkLng", "RtkLat", "RtkHFSL", "RtkPositionInfo", "AirFlyTimes", "AirFlyDistance", "UavSn", "UavModel", "HomeRange", "FlightMode", "TargetDistance", "PredictFlyTime", "UltrasonicMax", "UltrasonicMin", "XVelocity", "YVelocity", "ZVelocity", "BoxName",});
        internal_static_TelemetryList_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // One name for the single repeated field, resolved the same way to getTelemetryListList
        // and its related methods.
        internal_static_TelemetryList_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_TelemetryList_descriptor,
                new String[]{"TelemetryList",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}

/*
 * Defines two protocol-buffer message types for aircraft telemetry. Data is one flat record of
 * task, user, aircraft, position, attitude, speed and status values. DataList is an ordered,
 * repeated list of Data records. Each type parses through its static PARSER, which runs a private
 * stream constructor, and writes itself through writeTo; serialized size and hash are cached in
 * inherited memo fields. Builders collect values, and buildPartial copies them into a new message.
 * The static block at the bottom builds the file descriptor and field accessor tables that
 * getDescriptor, reflection and the builders read, so it must complete before any descriptor
 * lookup.
 */
package com.lornetro.yusky.entity;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.yz.base.utils.MyGPSUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the two message types and their descriptors; it has no instances and is used only
 * through its static members and nested classes.
 */
public final class DjiDatas {

    /**
     * Private so the holder cannot be instantiated; everything it offers is static.
     */
    private DjiDatas() {
    }

    /**
     * Widens a full ExtensionRegistry to the lite overload below, whose body is empty because the
     * descriptor declares no extensions, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view that both Data and Data.Builder implement, so code that only reads fields can
     * accept either a finished message or one still being filled. Each string field has a String
     * getter and a ByteString getter over the same UTF-8 content; which form is stored internally
     * is decided lazily by the implementations.
     */
    public interface DataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Data)
            MessageOrBuilder {

        /**
         * <pre>
         *任务编号
         * </pre>
         *
         * <code>int32 taskId = 1;</code>
         */
        int getTaskId();

        /**
         * <pre>
         *任务名
         * </pre>
         *
         * <code>string taskName = 2;</code>
         */
        String getTaskName();

        /**
         * <pre>
         *任务名
         * </pre>
         *
         * <code>string taskName = 2;</code>
         */
        ByteString
        getTaskNameBytes();

        /**
         * <pre>
         *用户编号
         * </pre>
         *
         * <code>int32 userId = 3;</code>
         */
        int getUserId();

        /**
         * <pre>
         *用户名
         * </pre>
         *
         * <code>string userName = 4;</code>
         */
        String getUserName();

        /**
         * <pre>
         *用户名
         * </pre>
         *
         * <code>string userName = 4;</code>
         */
        ByteString
        getUserNameBytes();

        /**
         * <pre>
         *无人机编号
         * </pre>
         *
         * <code>string uavNum = 5;</code>
         */
        String getUavNum();

        /**
         * <pre>
         *无人机编号
         * </pre>
         *
         * <code>string uavNum = 5;</code>
         */
        ByteString
        getUavNumBytes();

        /**
         * <pre>
         *无人机名称
         * </pre>
         *
         * <code>string uavName = 6;</code>
         */
        String getUavName();

        /**
         * <pre>
         *无人机名称
         * </pre>
         *
         * <code>string uavName = 6;</code>
         */
        ByteString
        getUavNameBytes();

        /**
         * <pre>
         *纬度
         * </pre>
         *
         * <code>double lat = 7;</code>
         */
        double getLat();

        /**
         * <pre>
         *经度
         * </pre>
         *
         * <code>double lng = 8;</code>
         */
        double getLng();

        /**
         * <pre>
         *高度
         * </pre>
         *
         * <code>float altitude = 9;</code>
         */
        float getAltitude();

        /**
         * <pre>
         *相对高度
         * </pre>
         *
         * <code>float ultrasonic = 10;</code>
         */
        float getUltrasonic();

        /**
         * <pre>
         *Pitch
         * </pre>
         *
         * <code>float pitch = 11;</code>
         */
        float getPitch();

        /**
         * <pre>
         *Roll
         * </pre>
         *
         * <code>float roll = 12;</code>
         */
        float getRoll();

        /**
         * <pre>
         *Yaw
         * </pre>
         *
         * <code>float yaw = 13;</code>
         */
        float getYaw();

        /**
         * <pre>
         *空速
         * </pre>
         *
         * <code>float airspeed = 14;</code>
         */
        float getAirspeed();

        /**
         * <pre>
         *速度
         * </pre>
         *
         * <code>float velocity = 15;</code>
         */
        float getVelocity();

        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>int64 timestamp = 16;</code>
         */
        long getTimestamp();

        /**
         * <code>int32 cid = 17;</code>
         */
        int getCid();

        /**
         * <pre>
         *是否在直播
         * </pre>
         *
         * <code>int32 isLive = 18;</code>
         */
        int getIsLive();

        /**
         * <pre>
         *等级
         * </pre>
         *
         * <code>int32 stars = 19;</code>
         */
        int getStars();
    }

    /**
     * Protobuf type {@code Data}
     */
    public static final class Data extends
            GeneratedMessageV3 implements Serializable,
            // @@protoc_insertion_point(message_implements:Data)
            DataOrBuilder {
        /**
         * Wire field numbers. Each one matches a tag case in the parsing constructor (tag = number
         * << 3 | wire type, so taskId as a varint gives 1 << 3 | 0 = 8) and the number passed to
         * writeTo, and each one is mixed into hashCode before its field's value.
         */
        public static final int TASKID_FIELD_NUMBER = 1;
        public static final int TASKNAME_FIELD_NUMBER = 2;
        public static final int USERID_FIELD_NUMBER = 3;
        public static final int USERNAME_FIELD_NUMBER = 4;
        public static final int UAVNUM_FIELD_NUMBER = 5;
        public static final int UAVNAME_FIELD_NUMBER = 6;
        public static final int LAT_FIELD_NUMBER = 7;
        public static final int LNG_FIELD_NUMBER = 8;
        public static final int ALTITUDE_FIELD_NUMBER = 9;
        public static final int ULTRASONIC_FIELD_NUMBER = 10;
        public static final int PITCH_FIELD_NUMBER = 11;
        public static final int ROLL_FIELD_NUMBER = 12;
        public static final int YAW_FIELD_NUMBER = 13;
        public static final int AIRSPEED_FIELD_NUMBER = 14;
        public static final int VELOCITY_FIELD_NUMBER = 15;
        public static final int TIMESTAMP_FIELD_NUMBER = 16;
        public static final int CID_FIELD_NUMBER = 17;
        public static final int ISLIVE_FIELD_NUMBER = 18;
        public static final int STARS_FIELD_NUMBER = 19;
        private static final long serialVersionUID = 0L;
        /**
         * Shared all-default message returned by getDefaultInstance; toBuilder and
         * Builder.mergeFrom compare against it by identity to skip copying work.
         */
        private static final Data DEFAULT_INSTANCE = new Data();
        /**
         * Every parseFrom and parseDelimitedFrom overload funnels into this parser.
         * parsePartialFrom runs the stream constructor; the AbstractParser whole-input methods
         * build on it and also check isInitialized, which passes here because Data has no required
         * fields.
         */
        private static final Parser<Data> PARSER = new AbstractParser<Data>() {
            @Override
            public Data parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Data(input, extensionRegistry);
            }
        };
        /**
         * Extra MediaInfo slots that exist only on this object. writeTo, getSerializedSize,
         * equals, hashCode, toBuilder and the Builder do not touch them, so they are lost on
         * serialization, parsing or a toBuilder round trip and must be set again on each new
         * instance.
         */
        private MediaInfo media;
        private MediaInfo localMedia;
        /**
         * -1 means not yet computed and 1 means initialized; isInitialized stores 1 on its first
         * call.
         */
        private byte memoizedIsInitialized = -1;
        private int taskId_;
        /**
         * Holds either a String or a ByteString. The two getters swap in the form asked for and
         * cache it, and volatile makes the swapped reference visible to other threads that read
         * the message; the same holds for the other string fields below.
         */
        private volatile Object taskName_;
        private int userId_;
        private volatile Object userName_;
        private volatile Object uavNum_;
        private volatile Object uavName_;
        private double lat_;
        private double lng_;
        private float altitude_;
        private float ultrasonic_;
        private float pitch_;
        private float roll_;
        private float yaw_;
        private float airspeed_;
        private float velocity_;
        private long timestamp_;
        private int cid_;
        private int isLive_;
        private int stars_;

        // Use Data.newBuilder() to construct.
        private Data(GeneratedMessageV3.Builder<?> builder) {
            // Field values are copied into the new message afterwards by Builder.buildPartial;
            // this step only hands the builder to the superclass.
            super(builder);
        }

        /**
         * Sets the proto3 defaults: zero for numbers and the empty string for text, all of which
         * writeTo treats as absent. Used for DEFAULT_INSTANCE and as the first step of the parsing
         * constructor.
         */
        private Data() {
            taskId_ = 0;
            taskName_ = "";
            userId_ = 0;
            userName_ = "";
            uavNum_ = "";
            uavName_ = "";
            lat_ = 0D;
            lng_ = 0D;
            altitude_ = 0F;
            ultrasonic_ = 0F;
            pitch_ = 0F;
            roll_ = 0F;
            yaw_ = 0F;
            airspeed_ = 0F;
            velocity_ = 0F;
            timestamp_ = 0L;
            cid_ = 0;
            isLive_ = 0;
            stars_ = 0;
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Reports an empty set. The parsing constructor skips tags it does not know instead of
            // storing them, so unknown fields read from the wire are dropped and are not written
            // back out by writeTo.
            return UnknownFieldSet.getDefaultInstance();
        }

        private Data(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Start from defaults so any field missing from the input keeps its zero or empty
            // value.
            this();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 when the input is exhausted, which ends the loop; any
                    // other tag packs the field number and wire type as number << 3 | type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tag: its payload is skipped and discarded. skipField returns
                            // false on an end-group tag, which also stops reading.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {

                            // Field 1 as a varint (1 << 3 | 0 = 8). If a field occurs twice in the
                            // input, the later value overwrites the earlier one; the same holds
                            // for every scalar case below.
                            taskId_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // Field 2, length-delimited (2 << 3 | 2 = 18). readStringRequireUtf8
                            // throws InvalidProtocolBufferException on bytes that are not valid
                            // UTF-8, so a stored string is always decodable text.
                            String s = input.readStringRequireUtf8();

                            taskName_ = s;
                            break;
                        }
                        case 24: {

                            // Field 3 varint: 3 << 3 | 0 = 24.
                            userId_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            // Field 4 length-delimited: 4 << 3 | 2 = 34; fields 5 and 6 follow at
                            // 42 and 50 with the same UTF-8 check.
                            String s = input.readStringRequireUtf8();

                            userName_ = s;
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            uavNum_ = s;
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            uavName_ = s;
                            break;
                        }
                        case 57: {

                            // Field 7 as fixed 64-bit (7 << 3 | 1 = 57), read as an eight-byte
                            // little-endian double; lng is field 8 at 65.
                            lat_ = input.readDouble();
                            break;
                        }
                        case 65: {

                            lng_ = input.readDouble();
                            break;
                        }
                        case 77: {

                            // Field 9 as fixed 32-bit (9 << 3 | 5 = 77), a four-byte float; fields
                            // 10 to 15 follow in steps of 8, ending at 125 for velocity.
                            altitude_ = input.readFloat();
                            break;
                        }
                        case 85: {

                            ultrasonic_ = input.readFloat();
                            break;
                        }
                        case 93: {

                            pitch_ = input.readFloat();
                            break;
                        }
                        case 101: {

                            roll_ = input.readFloat();
                            break;
                        }
                        case 109: {

                            yaw_ = input.readFloat();
                            break;
                        }
                        case 117: {

                            airspeed_ = input.readFloat();
                            break;
                        }
                        case 125: {

                            velocity_ = input.readFloat();
                            break;
                        }
                        case 128: {

                            // Field 16 varint: 16 << 3 = 128, the first tag in this message that
                            // needs two varint bytes; readInt64 keeps the full 64-bit value.
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 136: {

                            // Field 17 varint: 17 << 3 = 136; isLive and stars follow at 144 and
                            // 152.
                            cid_ = input.readInt32();
                            break;
                        }
                        case 144: {

                            isLive_ = input.readInt32();
                            break;
                        }
                        case 152: {

                            stars_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller such as Builder.mergeFrom can
                // still merge the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped so the constructor only ever throws
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, in the finally block.
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Set by the static block at the bottom of DjiDatas; shared by Data and its Builder.
            return DjiDatas.internal_static_Data_descriptor;
        }

        public static Data parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a complete encoded message; the bytes must hold exactly one Data, not a
            // length-prefixed one.
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Same as above with an extension registry, which this file never fills because it
            // declares no extensions.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Byte-array form of the whole-message parse.
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(InputStream input)
                throws IOException {
            // Reads the stream to its end as one message; failures reach the caller as
            // IOException.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Data parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Stream form with an extension registry.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Data parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can follow each other in one stream; it pairs with writeDelimitedTo on the writing
            // side and returns null when the stream is already at its end.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static Data parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delimited form with an extension registry.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Data parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads from an already wrapped CodedInputStream, which lets a caller reuse one stream
            // and its limits.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Data parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // CodedInputStream form with an extension registry.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Because toBuilder special-cases DEFAULT_INSTANCE, this yields a fresh empty Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Data prototype) {
            // Starts empty, then copies each field of prototype that differs from its default.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Data getDefaultInstance() {
            // Returns the shared default instance, not a new object.
            return DEFAULT_INSTANCE;
        }

        public static Parser<Data> parser() {
            // Gives code that works with generic Parser objects access to the same PARSER.
            return PARSER;
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builder attached to a parent builder so its edits notify that parent; used when a
            // Data builder is nested inside another builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds, on first use, the accessor names listed in
            // the static block to the methods of Data and Builder, enabling reflective get and set
            // by field descriptor.
            return DjiDatas.internal_static_Data_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Data.class, Builder.class);
        }

        /**
         * <pre>
         *任务编号
         * </pre>
         *
         * <code>int32 taskId = 1;</code>
         */
        public int getTaskId() {
            return taskId_;
        }

        /**
         * <pre>
         *任务名
         * </pre>
         *
         * <code>string taskName = 2;</code>
         */
        public String getTaskName() {
            // Fast path returns the cached String. Otherwise the slot holds a ByteString, which
            // arrives from a builder that was given bytes or from an earlier getTaskNameBytes
            // call; it is decoded once and stored back so later calls skip the decoding.
            Object ref = taskName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                taskName_ = s;
                return s;
            }
        }

        /**
         * <pre>
         *任务名
         * </pre>
         *
         * <code>string taskName = 2;</code>
         */
        public ByteString
        getTaskNameBytes() {
            // Encodes the String to UTF-8 once and caches the ByteString in its place. writeTo and
            // getSerializedSize call this, so after serialization the slot holds bytes and the
            // next getTaskName call decodes them again.
            Object ref = taskName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                taskName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *用户编号
         * </pre>
         *
         * <code>int32 userId = 3;</code>
         */
        public int getUserId() {
            return userId_;
        }

        /**
         * <pre>
         *用户名
         * </pre>
         *
         * <code>string userName = 4;</code>
         */
        public String getUserName() {
            // Same lazy caching as getTaskName, for userName.
            Object ref = userName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                userName_ = s;
                return s;
            }
        }

        /**
         * <pre>
         *用户名
         * </pre>
         *
         * <code>string userName = 4;</code>
         */
        public ByteString
        getUserNameBytes() {
            // Same lazy encoding as getTaskNameBytes, for userName; also called by writeTo and
            // getSerializedSize.
            Object ref = userName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *无人机编号
         * </pre>
         *
         * <code>string uavNum = 5;</code>
         */
        public String getUavNum() {
            // Same lazy caching as getTaskName, for uavNum.
            Object ref = uavNum_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                uavNum_ = s;
                return s;
            }
        }

        /**
         * <pre>
         *无人机编号
         * </pre>
         *
         * <code>string uavNum = 5;</code>
         */
        public ByteString
        getUavNumBytes() {
            // Same lazy encoding as getTaskNameBytes, for uavNum.
            Object ref = uavNum_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                uavNum_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *无人机名称
         * </pre>
         *
         * <code>string uavName = 6;</code>
         */
        public String getUavName() {
            // Same lazy caching as getTaskName, for uavName.
            Object ref = uavName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                uavName_ = s;
                return s;
            }
        }

        /**
         * <pre>
         *无人机名称
         * </pre>
         *
         * <code>string uavName = 6;</code>
         */
        public ByteString
        getUavNameBytes() {
            // Same lazy encoding as getTaskNameBytes, for uavName.
            Object ref = uavName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                uavName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *纬度
         * </pre>
         *
         * <code>double lat = 7;</code>
         */
        public double getLat() {
            // Raw value as parsed or built, with no conversion; getPoint is the method that passes
            // it through the coordinate conversion.
            return lat_;
        }

        /**
         * <pre>
         *经度
         * </pre>
         *
         * <code>double lng = 8;</code>
         */
        public double getLng() {
            return lng_;
        }

        /**
         * <pre>
         *高度
         * </pre>
         *
         * <code>float altitude = 9;</code>
         */
        public float getAltitude() {
            return altitude_;
        }

        /**
         * <pre>
         *相对高度
         * </pre>
         *
         * <code>float ultrasonic = 10;</code>
         */
        public float getUltrasonic() {
            return ultrasonic_;
        }

        /**
         * <pre>
         *Pitch
         * </pre>
         *
         * <code>float pitch = 11;</code>
         */
        public float getPitch() {
            return pitch_;
        }

        /**
         * <pre>
         *Roll
         * </pre>
         *
         * <code>float roll = 12;</code>
         */
        public float getRoll() {
            return roll_;
        }

        /**
         * <pre>
         *Yaw
         * </pre>
         *
         * <code>float yaw = 13;</code>
         */
        public float getYaw() {
            return yaw_;
        }

        /**
         * <pre>
         *空速
         * </pre>
         *
         * <code>float airspeed = 14;</code>
         */
        public float getAirspeed() {
            return airspeed_;
        }

        /**
         * <pre>
         *速度
         * </pre>
         *
         * <code>float velocity = 15;</code>
         */
        public float getVelocity() {
            return velocity_;
        }

        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>int64 timestamp = 16;</code>
         */
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * <code>int32 cid = 17;</code>
         */
        public int getCid() {
            return cid_;
        }

        public int getIsLive() {
            // Unlike the other fields, isLive can change after construction through setIsLive_, so
            // this may return different values over the life of one message.
            return isLive_;
        }

        public void setIsLive_(int isLive_) {
            // Mutates a built message in place, which no other wire field allows.
            this.isLive_ = isLive_;
            // Resetting memoizedSize to -1 and memoizedHashCode to 0 forces getSerializedSize and
            // hashCode to recompute, since both otherwise return their cached value. Example:
            // changing isLive from 0 to 1 adds three bytes, a two-byte tag for 144 and one byte
            // for the value 1, which a stale cache would miss.
            memoizedSize = -1;
            memoizedHashCode = 0;
        }

        public MediaInfo getMedia() {
            // Plain accessor with no cache reset, which is enough because media takes no part in
            // size, hash or equality.
            return media;
        }

        public void setMedia(MediaInfo media) {
            // No memo reset is needed here, for the same reason as in getMedia.
            this.media = media;
        }

        public MediaInfo getLocalMedia() {
            return localMedia;
        }

        public void setLocalMedia(MediaInfo localMedia) {
            // Same as setMedia, for the local media slot.
            this.localMedia = localMedia;
        }

        /**
         * <pre>
         *等级
         * </pre>
         *
         * <code>int32 stars = 19;</code>
         */
        public int getStars() {
            return stars_;
        }

        //转成高德地图
        public Point getPoint() {
            // Passes {lat, lng} in that order to MyGPSUtils.change2Gaode and reads elements 0 and
            // 1 of the returned array as the two Point coordinates; a new Point is made on each
            // call and nothing is cached.
            double[] gaodes = MyGPSUtils.change2Gaode(new double[]{lat_, lng_});
            return new Point(gaodes[0], gaodes[1]);
        }

        @Override
        public final boolean isInitialized() {
            // Data has no required fields, so nothing can fail. The first call stores 1 and
            // returns true, and later calls hit the cached 1; no code in this class stores 0.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes fields in number order and skips each one holding its default (0, 0.0 or
            // empty), so an all-default Data serializes to zero bytes. The order and conditions
            // must stay in step with getSerializedSize, or length prefixes written around this
            // message would not match its bytes.
            if (taskId_ != 0) {
                output.writeInt32(1, taskId_);
            }
            // getTaskNameBytes converts and caches the bytes, so writeString below receives the
            // ByteString and does not encode the text a second time.
            if (!getTaskNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, taskName_);
            }
            if (userId_ != 0) {
                output.writeInt32(3, userId_);
            }
            if (!getUserNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, userName_);
            }
            if (!getUavNumBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, uavNum_);
            }
            if (!getUavNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, uavName_);
            }
            // lat_ != 0D is false for -0.0 too, so a latitude of -0.0 is not written and parses
            // back as +0.0; NaN compares unequal to zero and is written.
            if (lat_ != 0D) {
                output.writeDouble(7, lat_);
            }
            if (lng_ != 0D) {
                output.writeDouble(8, lng_);
            }
            if (altitude_ != 0F) {
                // Floats always cost five bytes on the wire, one tag byte plus four value bytes,
                // whatever their magnitude.
                output.writeFloat(9, altitude_);
            }
            if (ultrasonic_ != 0F) {
                output.writeFloat(10, ultrasonic_);
            }
            if (pitch_ != 0F) {
                output.writeFloat(11, pitch_);
            }
            if (roll_ != 0F) {
                output.writeFloat(12, roll_);
            }
            if (yaw_ != 0F) {
                output.writeFloat(13, yaw_);
            }
            if (airspeed_ != 0F) {
                output.writeFloat(14, airspeed_);
            }
            if (velocity_ != 0F) {
                output.writeFloat(15, velocity_);
            }
            if (timestamp_ != 0L) {
                // Needs a two-byte tag because field 16 gives tag 128.
                output.writeInt64(16, timestamp_);
            }
            if (cid_ != 0) {
                output.writeInt32(17, cid_);
            }
            if (isLive_ != 0) {
                // Reflects any in-place change made through setIsLive_.
                output.writeInt32(18, isLive_);
            }
            if (stars_ != 0) {
                output.writeInt32(19, stars_);
            }
        }

        @Override
        public int getSerializedSize() {
            // A value other than -1 is a size already computed for the current field values;
            // setIsLive_ is the one path in this class that resets it.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (taskId_ != 0) {
                // Example: taskId 150 costs 3 bytes, one tag byte (8) and a two-byte varint (0x96
                // 0x01); a negative taskId costs 11 bytes because negative int32 values are
                // sign-extended to ten varint bytes.
                size += CodedOutputStream
                        .computeInt32Size(1, taskId_);
            }
            if (!getTaskNameBytes().isEmpty()) {
                // computeStringSize accepts the String or ByteString held in the slot; here it is
                // a ByteString because the emptiness check above just cached one.
                size += GeneratedMessageV3.computeStringSize(2, taskName_);
            }
            if (userId_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, userId_);
            }
            if (!getUserNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, userName_);
            }
            if (!getUavNumBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, uavNum_);
            }
            if (!getUavNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, uavName_);
            }
            if (lat_ != 0D) {
                // Doubles cost a fixed 9 bytes, one tag byte plus eight value bytes.
                size += CodedOutputStream
                        .computeDoubleSize(7, lat_);
            }
            if (lng_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(8, lng_);
            }
            if (altitude_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(9, altitude_);
            }
            if (ultrasonic_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(10, ultrasonic_);
            }
            if (pitch_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(11, pitch_);
            }
            if (roll_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(12, roll_);
            }
            if (yaw_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(13, yaw_);
            }
            if (airspeed_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(14, airspeed_);
            }
            if (velocity_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(15, velocity_);
            }
            if (timestamp_ != 0L) {
                // timestamp is an int64 varint: a value of 2^41 needs 6 varint bytes plus the
                // two-byte tag for field 16, 8 bytes in all.
                size += CodedOutputStream
                        .computeInt64Size(16, timestamp_);
            }
            if (cid_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(17, cid_);
            }
            if (isLive_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(18, isLive_);
            }
            if (stars_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(19, stars_);
            }
            // Cached until setIsLive_ resets it; the other fields cannot change after construction
            // through any method in this class.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Compares the 19 wire fields only; media and localMedia take no part. A non-Data
            // argument falls back to the superclass comparison.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return super.equals(obj);
            }
            Data other = (Data) obj;

            boolean result = true;
            result = result && (getTaskId()
                    == other.getTaskId());
            // getTaskName decodes a cached ByteString when needed, so a message holding bytes
            // equals one holding the same text as a String.
            result = result && getTaskName()
                    .equals(other.getTaskName());
            result = result && (getUserId()
                    == other.getUserId());
            result = result && getUserName()
                    .equals(other.getUserName());
            result = result && getUavNum()
                    .equals(other.getUavNum());
            result = result && getUavName()
                    .equals(other.getUavName());
            // Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0, which keeps
            // equals consistent with hashCode below, which hashes the same bits.
            result = result && (
                    Double.doubleToLongBits(getLat())
                            == Double.doubleToLongBits(
                            other.getLat()));
            result = result && (
                    Double.doubleToLongBits(getLng())
                            == Double.doubleToLongBits(
                            other.getLng()));
            result = result && (
                    Float.floatToIntBits(getAltitude())
                            == Float.floatToIntBits(
                            other.getAltitude()));
            result = result && (
                    Float.floatToIntBits(getUltrasonic())
                            == Float.floatToIntBits(
                            other.getUltrasonic()));
            result = result && (
                    Float.floatToIntBits(getPitch())
                            == Float.floatToIntBits(
                            other.getPitch()));
            result = result && (
                    Float.floatToIntBits(getRoll())
                            == Float.floatToIntBits(
                            other.getRoll()));
            result = result && (
                    Float.floatToIntBits(getYaw())
                            == Float.floatToIntBits(
                            other.getYaw()));
            result = result && (
                    Float.floatToIntBits(getAirspeed())
                            == Float.floatToIntBits(
                            other.getAirspeed()));
            result = result && (
                    Float.floatToIntBits(getVelocity())
                            == Float.floatToIntBits(
                            other.getVelocity()));
            // Integral fields compare directly with ==.
            result = result && (getTimestamp()
                    == other.getTimestamp());
            result = result && (getCid()
                    == other.getCid());
            result = result && (getIsLive()
                    == other.getIsLive());
            result = result && (getStars()
                    == other.getStars());
            return result;
        }

        @Override
        public int hashCode() {
            // 0 in memoizedHashCode means not computed; a hash that happens to equal 0 is
            // recomputed on each call but is still correct.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes in the descriptor, then for each field its number times 37 and its value times
            // 53; because each step multiplies the running total, field order matters and must
            // match between instances.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + TASKID_FIELD_NUMBER;
            hash = (53 * hash) + getTaskId();
            hash = (37 * hash) + TASKNAME_FIELD_NUMBER;
            hash = (53 * hash) + getTaskName().hashCode();
            hash = (37 * hash) + USERID_FIELD_NUMBER;
            hash = (53 * hash) + getUserId();
            hash = (37 * hash) + USERNAME_FIELD_NUMBER;
            hash = (53 * hash) + getUserName().hashCode();
            hash = (37 * hash) + UAVNUM_FIELD_NUMBER;
            hash = (53 * hash) + getUavNum().hashCode();
            hash = (37 * hash) + UAVNAME_FIELD_NUMBER;
            hash = (53 * hash) + getUavName().hashCode();
            hash = (37 * hash) + LAT_FIELD_NUMBER;
            // Doubles and the long timestamp are folded to int with Internal.hashLong after taking
            // their bit pattern.
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLat()));
            hash = (37 * hash) + LNG_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLng()));
            hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    getAltitude());
            hash = (37 * hash) + ULTRASONIC_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    getUltrasonic());
            hash = (37 * hash) + PITCH_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    getPitch());
            hash = (37 * hash) + ROLL_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    getRoll());
            hash = (37 * hash) + YAW_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    getYaw());
            hash = (37 * hash) + AIRSPEED_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    getAirspeed());
            hash = (37 * hash) + VELOCITY_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    getVelocity());
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTimestamp());
            hash = (37 * hash) + CID_FIELD_NUMBER;
            hash = (53 * hash) + getCid();
            hash = (37 * hash) + ISLIVE_FIELD_NUMBER;
            hash = (53 * hash) + getIsLive();
            hash = (37 * hash) + STARS_FIELD_NUMBER;
            hash = (53 * hash) + getStars();
            // Folds in the inherited unknownFields field last, times 29.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            // Returns an unattached builder, the same as newBuilder.
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets an empty Builder; any other
            // message goes through mergeFrom(Data), which copies only non-default fields, giving
            // the same values on a fresh builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Data getDefaultInstanceForType() {
            // Lets generic code reach the shared default through an instance.
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Data> getParserForType() {
            // Lets generic code reach PARSER through an instance.
            return PARSER;
        }

        /**
         * Protobuf type {@code Data}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:Data)
                DataOrBuilder {
            /**
             * Mirrors the message fields; the string slots again hold either a String or a
             * ByteString. Nothing validates them until buildPartial copies them across.
             */
            private int taskId_;
            private Object taskName_ = "";
            private int userId_;
            private Object userName_ = "";
            private Object uavNum_ = "";
            private Object uavName_ = "";
            private double lat_;
            private double lng_;
            private float altitude_;
            private float ultrasonic_;
            private float pitch_;
            private float roll_;
            private float yaw_;
            private float airspeed_;
            private float velocity_;
            private long timestamp_;
            private int cid_;
            private int isLive_;
            private int stars_;

            // Construct using Data.newBuilder()
            private Builder() {
                // Data has no nested message fields, so this call has no effect.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // The parent is told about later edits through onChanged.
                super(parent);
                maybeForceBuilderInitialization();
            }

            // Data has no message fields, so there are no nested field builders to create.
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                // Same descriptor as Data.getDescriptor.
                return DjiDatas.internal_static_Data_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Same accessor table as the message, bound to Data and this Builder.
                return DjiDatas.internal_static_Data_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Data.class, Builder.class);
            }

            @Override
            public Builder clear() {
                // Resets every field to its default. Each field must be listed here, or a cleared
                // builder would carry an old value into the next build.
                super.clear();
                taskId_ = 0;

                taskName_ = "";

                userId_ = 0;

                userName_ = "";

                uavNum_ = "";

                uavName_ = "";

                lat_ = 0D;

                lng_ = 0D;

                altitude_ = 0F;

                ultrasonic_ = 0F;

                pitch_ = 0F;

                roll_ = 0F;

                yaw_ = 0F;

                airspeed_ = 0F;

                velocity_ = 0F;

                timestamp_ = 0L;

                cid_ = 0;

                isLive_ = 0;

                stars_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                // Same descriptor instance the message reports.
                return DjiDatas.internal_static_Data_descriptor;
            }

            @Override
            public Data getDefaultInstanceForType() {
                // The default Data, not a copy.
                return Data.getDefaultInstance();
            }

            @Override
            public Data build() {
                // Because isInitialized returns true for Data, build and buildPartial give the
                // same message here.
                Data result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Data buildPartial() {
                // Copies each field into a new Data. String slots are shared references to
                // immutable String or ByteString objects, so the message starts in whatever form
                // the builder held and later builder edits do not reach it.
                Data result = new Data(this);
                result.taskId_ = taskId_;
                result.taskName_ = taskName_;
                result.userId_ = userId_;
                result.userName_ = userName_;
                result.uavNum_ = uavNum_;
                result.uavName_ = uavName_;
                result.lat_ = lat_;
                result.lng_ = lng_;
                result.altitude_ = altitude_;
                result.ultrasonic_ = ultrasonic_;
                result.pitch_ = pitch_;
                result.roll_ = roll_;
                result.yaw_ = yaw_;
                result.airspeed_ = airspeed_;
                result.velocity_ = velocity_;
                result.timestamp_ = timestamp_;
                result.cid_ = cid_;
                result.isLive_ = isLive_;
                result.stars_ = stars_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // This and the overrides below only narrow the return type to Builder for
                // chaining; the behaviour is the superclass's.
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Same-type messages take the typed merge below; any other message goes through
                // the superclass's descriptor-based merge.
                if (other instanceof Data) {
                    return mergeFrom((Data) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Data other) {
                // Merging the default instance would change nothing, so it returns at once,
                // skipping the onChanged call at the end.
                if (other == Data.getDefaultInstance()) {
                    return this;
                }
                // A field overwrites only when the other message holds a non-default value, so
                // merging cannot reset a field to 0 or empty. Example: builder taskId 5 merged
                // with other taskId 0 stays 5; with other taskId 7 it becomes 7.
                if (other.getTaskId() != 0) {
                    setTaskId(other.getTaskId());
                }
                // getTaskName forces the String form in other for the emptiness test, so the raw
                // slot copied next is a String.
                if (!other.getTaskName().isEmpty()) {
                    taskName_ = other.taskName_;
                    onChanged();
                }
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (!other.getUserName().isEmpty()) {
                    userName_ = other.userName_;
                    onChanged();
                }
                if (!other.getUavNum().isEmpty()) {
                    uavNum_ = other.uavNum_;
                    onChanged();
                }
                if (!other.getUavName().isEmpty()) {
                    uavName_ = other.uavName_;
                    onChanged();
                }
                // A NaN coordinate compares unequal to 0D and is copied; -0.0 equals 0D and is
                // not.
                if (other.getLat() != 0D) {
                    setLat(other.getLat());
                }
                if (other.getLng() != 0D) {
                    setLng(other.getLng());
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
                if (other.getCid() != 0) {
                    setCid(other.getCid());
                }
                if (other.getIsLive() != 0) {
                    setIsLive(other.getIsLive());
                }
                if (other.getStars() != 0) {
                    setStars(other.getStars());
                }
                // Called even when no field changed.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No required fields, so the builder is ready to build at any point.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses into a separate Data first, then merges it. If parsing fails, the partly
                // read message attached to the exception is still merged in the finally block
                // before the error is rethrown, so the builder keeps whatever fields were read
                // before the error.
                Data parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Data) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the protobuf
                    // exception wraps one, else the exception itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <pre>
             *任务编号
             * </pre>
             *
             * <code>int32 taskId = 1;</code>
             */
            public int getTaskId() {
                return taskId_;
            }

            /**
             * <pre>
             *任务编号
             * </pre>
             *
             * <code>int32 taskId = 1;</code>
             */
            public Builder setTaskId(int value) {

                // Any int is accepted; 0 equals the default and is left out of the serialized
                // form.
                taskId_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *任务编号
             * </pre>
             *
             * <code>int32 taskId = 1;</code>
             */
            public Builder clearTaskId() {

                // Back to the default, so writeTo will omit the field.
                taskId_ = 0;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *任务名
             * </pre>
             *
             * <code>string taskName = 2;</code>
             */
            public String getTaskName() {
                Object ref = taskName_;
                // Same lazy String caching as Data.getTaskName, with the test written the other
                // way round.
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    taskName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *任务名
             * </pre>
             *
             * <code>string taskName = 2;</code>
             */
            public ByteString
            getTaskNameBytes() {
                Object ref = taskName_;
                // Same lazy byte caching as Data.getTaskNameBytes.
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    taskName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             *任务名
             * </pre>
             *
             * <code>string taskName = 2;</code>
             */
            public Builder setTaskName(
                    String value) {
                // null is rejected with NullPointerException; clearTaskName is the way back to the
                // empty default. An empty string is accepted and is treated as absent by writeTo.
                if (value == null) {
                    throw new NullPointerException();
                }

                taskName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *任务名
             * </pre>
             *
             * <code>string taskName = 2;</code>
             */
            public Builder clearTaskName() {

                // Takes the default instance's value, the empty string.
                taskName_ = getDefaultInstance().getTaskName();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *任务名
             * </pre>
             *
             * <code>string taskName = 2;</code>
             */
            public Builder setTaskNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so a
                // later getTaskName can always decode the bytes as text.
                checkByteStringIsUtf8(value);

                // Stored as bytes; the first getTaskName call decodes and caches the String.
                taskName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *用户编号
             * </pre>
             *
             * <code>int32 userId = 3;</code>
             */
            public int getUserId() {
                return userId_;
            }

            /**
             * <pre>
             *用户编号
             * </pre>
             *
             * <code>int32 userId = 3;</code>
             */
            public Builder setUserId(int value) {

                // Any int is accepted; 0 is the default and is omitted on the wire.
                userId_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *用户编号
             * </pre>
             *
             * <code>int32 userId = 3;</code>
             */
            public Builder clearUserId() {

                userId_ = 0;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *用户名
             * </pre>
             *
             * <code>string userName = 4;</code>
             */
            public String getUserName() {
                Object ref = userName_;
                // Same lazy caching as getTaskName in this builder.
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    userName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *用户名
             * </pre>
             *
             * <code>string userName = 4;</code>
             */
            public ByteString
            getUserNameBytes() {
                Object ref = userName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    userName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             *用户名
             * </pre>
             *
             * <code>string userName = 4;</code>
             */
            public Builder setUserName(
                    String value) {
                // Same null rule as setTaskName.
                if (value == null) {
                    throw new NullPointerException();
                }

                userName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *用户名
             * </pre>
             *
             * <code>string userName = 4;</code>
             */
            public Builder clearUserName() {

                // Empty string from the default instance.
                userName_ = getDefaultInstance().getUserName();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *用户名
             * </pre>
             *
             * <code>string userName = 4;</code>
             */
            public Builder setUserNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 check as setTaskNameBytes.
                checkByteStringIsUtf8(value);

                userName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *无人机编号
             * </pre>
             *
             * <code>string uavNum = 5;</code>
             */
            public String getUavNum() {
                Object ref = uavNum_;
                // Same lazy caching as getTaskName in this builder.
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    uavNum_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *无人机编号
             * </pre>
             *
             * <code>string uavNum = 5;</code>
             */
            public ByteString
            getUavNumBytes() {
                Object ref = uavNum_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    uavNum_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             *无人机编号
             * </pre>
             *
             * <code>string uavNum = 5;</code>
             */
            public Builder setUavNum(
                    String value) {
                // Same null rule as setTaskName.
                if (value == null) {
                    throw new NullPointerException();
                }

                uavNum_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *无人机编号
             * </pre>
             *
             * <code>string uavNum = 5;</code>
             */
            public Builder clearUavNum() {

                // Empty string from the default instance.
                uavNum_ = getDefaultInstance().getUavNum();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *无人机编号
             * </pre>
             *
             * <code>string uavNum = 5;</code>
             */
            public Builder setUavNumBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 check as setTaskNameBytes.
                checkByteStringIsUtf8(value);

                uavNum_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *无人机名称
             * </pre>
             *
             * <code>string uavName = 6;</code>
             */
            public String getUavName() {
                Object ref = uavName_;
                // Same lazy caching as getTaskName in this builder.
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    uavName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *无人机名称
             * </pre>
             *
             * <code>string uavName = 6;</code>
             */
            public ByteString
            getUavNameBytes() {
                Object ref = uavName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    uavName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             *无人机名称
             * </pre>
             *
             * <code>string uavName = 6;</code>
             */
            public Builder setUavName(
                    String value) {
                // Same null rule as setTaskName.
                if (value == null) {
                    throw new NullPointerException();
                }

                uavName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *无人机名称
             * </pre>
             *
             * <code>string uavName = 6;</code>
             */
            public Builder clearUavName() {

                // Empty string from the default instance.
                uavName_ = getDefaultInstance().getUavName();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *无人机名称
             * </pre>
             *
             * <code>string uavName = 6;</code>
             */
            public Builder setUavNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 check as setTaskNameBytes.
                checkByteStringIsUtf8(value);

                uavName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>double lat = 7;</code>
             */
            public double getLat() {
                return lat_;
            }

            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>double lat = 7;</code>
             */
            public Builder setLat(double value) {

                // Any double, including NaN, is stored as given; only 0D (and -0.0, which equals
                // it) is left out on the wire.
                lat_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>double lat = 7;</code>
             */
            public Builder clearLat() {

                lat_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>double lng = 8;</code>
             */
            public double getLng() {
                return lng_;
            }

            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>double lng = 8;</code>
             */
            public Builder setLng(double value) {

                // Same rule as setLat.
                lng_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>double lng = 8;</code>
             */
            public Builder clearLng() {

                lng_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *高度
             * </pre>
             *
             * <code>float altitude = 9;</code>
             */
            public float getAltitude() {
                return altitude_;
            }

            /**
             * <pre>
             *高度
             * </pre>
             *
             * <code>float altitude = 9;</code>
             */
            public Builder setAltitude(float value) {

                // Any float is stored; 0F is omitted on the wire and reads back as 0.
                altitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *高度
             * </pre>
             *
             * <code>float altitude = 9;</code>
             */
            public Builder clearAltitude() {

                altitude_ = 0F;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *相对高度
             * </pre>
             *
             * <code>float ultrasonic = 10;</code>
             */
            public float getUltrasonic() {
                return ultrasonic_;
            }

            /**
             * <pre>
             *相对高度
             * </pre>
             *
             * <code>float ultrasonic = 10;</code>
             */
            public Builder setUltrasonic(float value) {

                // Same rule as setAltitude.
                ultrasonic_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *相对高度
             * </pre>
             *
             * <code>float ultrasonic = 10;</code>
             */
            public Builder clearUltrasonic() {

                ultrasonic_ = 0F;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *Pitch
             * </pre>
             *
             * <code>float pitch = 11;</code>
             */
            public float getPitch() {
                return pitch_;
            }

            /**
             * <pre>
             *Pitch
             * </pre>
             *
             * <code>float pitch = 11;</code>
             */
            public Builder setPitch(float value) {

                // Same rule as setAltitude.
                pitch_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *Pitch
             * </pre>
             *
             * <code>float pitch = 11;</code>
             */
            public Builder clearPitch() {

                pitch_ = 0F;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *Roll
             * </pre>
             *
             * <code>float roll = 12;</code>
             */
            public float getRoll() {
                return roll_;
            }

            /**
             * <pre>
             *Roll
             * </pre>
             *
             * <code>float roll = 12;</code>
             */
            public Builder setRoll(float value) {

                // Same rule as setAltitude.
                roll_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *Roll
             * </pre>
             *
             * <code>float roll = 12;</code>
             */
            public Builder clearRoll() {

                roll_ = 0F;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * Yaw
             * </pre>
             *
             * <code>float yaw = 13;</code>
             */
            public float getYaw() {
                return yaw_;
            }

            /**
             * <pre>
             *Yaw
             * </pre>
             *
             * <code>float yaw = 13;</code>
             */
            public Builder setYaw(float value) {

                // Same rule as setAltitude.
                yaw_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *Yaw
             * </pre>
             *
             * <code>float yaw = 13;</code>
             */
            public Builder clearYaw() {

                yaw_ = 0F;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 空速
             * </pre>
             *
             * <code>float airspeed = 14;</code>
             */
            public float getAirspeed() {
                return airspeed_;
            }

            /**
             * <pre>
             * 空速
             * </pre>
             *
             * <code>float airspeed = 14;</code>
             */
            public Builder setAirspeed(float value) {

                // Same rule as setAltitude.
                airspeed_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *空速
             * </pre>
             *
             * <code>float airspeed = 14;</code>
             */
            public Builder clearAirspeed() {

                airspeed_ = 0F;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *速度
             * </pre>
             *
             * <code>float velocity = 15;</code>
             */
            public float getVelocity() {
                return velocity_;
            }

            /**
             * <pre>
             *速度
             * </pre>
             *
             * <code>float velocity = 15;</code>
             */
            public Builder setVelocity(float value) {

                // Same rule as setAltitude.
                velocity_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *速度
             * </pre>
             *
             * <code>float velocity = 15;</code>
             */
            public Builder clearVelocity() {

                velocity_ = 0F;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>int64 timestamp = 16;</code>
             */
            public long getTimestamp() {
                return timestamp_;
            }

            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>int64 timestamp = 16;</code>
             */
            public Builder setTimestamp(long value) {

                // Any long is accepted; 0L is omitted by writeTo.
                timestamp_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>int64 timestamp = 16;</code>
             */
            public Builder clearTimestamp() {

                timestamp_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>int32 cid = 17;</code>
             */
            public int getCid() {
                return cid_;
            }

            /**
             * <code>int32 cid = 17;</code>
             */
            public Builder setCid(int value) {

                // Any int is accepted; 0 is omitted by writeTo.
                cid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 cid = 17;</code>
             */
            public Builder clearCid() {

                cid_ = 0;
                onChanged();
                return this;
            }

            public int getIsLive() {
                return isLive_;
            }

            public Builder setIsLive(int value) {

                // Builder-side setter. Unlike Data.setIsLive_, it needs no memo reset, because
                // each build produces a fresh Data with empty caches.
                isLive_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsLive() {

                isLive_ = 0;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *等级
             * </pre>
             *
             * <code>int32 stars = 19;</code>
             */
            public int getStars() {
                return stars_;
            }

            /**
             * <pre>
             * 等级
             * </pre>
             *
             * <code>int32 stars = 19;</code>
             */
            public Builder setStars(int value) {

                // Any int is accepted; 0 is omitted by writeTo.
                stars_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *等级
             * </pre>
             *
             * <code>int32 stars = 19;</code>
             */
            public Builder clearStars() {

                stars_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Discards the given set and returns this, so the builder keeps no unknown fields,
                // consistent with Data.getUnknownFields returning an empty set.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Discards the set as well, so merged unknown fields are dropped.
                return this;
            }


            // @@protoc_insertion_point(builder_scope:Data)
        }

    }

    /**
     * Read view of the repeated Data list, shared by DataList and its Builder; the list getters,
     * the count and the index getters all address the same ordered sequence.
     */
    public interface DataListOrBuilder extends
            // @@protoc_insertion_point(interface_extends:DataList)
            MessageOrBuilder {

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        List<Data>
        getDataListList();

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        Data getDataList(int index);

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        int getDataListCount();

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        List<? extends DataOrBuilder>
        getDataListOrBuilderList();


        /**
         * Returns the element at index as the read-only view; an index outside 0 to count - 1
         * throws, as with the list getters above.
         */
        DataOrBuilder getDataListOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code DataList}
     */
    public static final class DataList extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:DataList)
            DataListOrBuilder {
        /**
         * Field number 1, used for every element's tag and in hashCode.
         */
        public static final int DATALIST_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty list message; toBuilder and Builder.mergeFrom compare against it by
         * identity.
         */
        private static final DataList DEFAULT_INSTANCE = new DataList();
        /**
         * Entry point for all parse overloads; it runs the stream constructor below.
         */
        private static final Parser<DataList> PARSER = new AbstractParser<DataList>() {
            @Override
            public DataList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DataList(input, extensionRegistry);
            }
        };
        /**
         * -1 means not yet computed; isInitialized caches 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Once constructed, holds the shared empty list, an unmodifiable wrapper, or the list
         * handed over by a builder, so getDataListList can return it without copying.
         */
        private List<Data> dataList_;

        // Use DataList.newBuilder() to construct.
        private DataList(GeneratedMessageV3.Builder<?> builder) {
            // The list is filled afterwards by Builder.buildPartial.
            super(builder);
        }

        private DataList() {
            // The empty default shares the immutable singleton, so an empty message allocates no
            // list.
            dataList_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Reports an empty set; unknown tags are skipped during parsing.
            return UnknownFieldSet.getDefaultInstance();
        }

        private DataList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Start from the empty list so input without field 1 gives a message with no elements.
            this();
            // Bit 0x1 records that dataList_ was replaced by a private ArrayList during this
            // parse, so the finally block knows to wrap it.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // 0 marks the end of input and ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags are skipped; an end-group tag stops reading.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The first element swaps the shared empty list for a fresh ArrayList;
                            // later elements reuse it.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                dataList_ = new ArrayList<Data>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Field 1, length-delimited (1 << 3 | 2 = 10). Each occurrence appends
                            // one Data, so a list of three elements arrives as three separate
                            // tag-10 records in order; readMessage reads the length prefix and
                            // parses that many bytes with Data's parser.
                            dataList_.add(
                                    input.readMessage(Data.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial list so a builder merge can keep the elements read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped in the protobuf exception.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    // Wrapping also happens on error, so the partial message attached to the
                    // exception cannot be altered through its list.
                    dataList_ = Collections.unmodifiableList(dataList_);
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Set by the static block at the bottom of DjiDatas.
            return DjiDatas.internal_static_DataList_descriptor;
        }

        public static DataList parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // Parses one complete DataList; the bytes must not carry a length prefix.
            return PARSER.parseFrom(data);
        }

        public static DataList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Byte-array form of the whole-message parse.
            return PARSER.parseFrom(data);
        }

        public static DataList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataList parseFrom(InputStream input)
                throws IOException {
            // Reads the stream to its end as one message.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DataList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataList parseDelimitedFrom(InputStream input)
                throws IOException {
            // Length-prefixed form, so several lists can share one stream; returns null when the
            // stream is already at its end.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static DataList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataList parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads from an already wrapped CodedInputStream.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DataList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Yields a fresh empty Builder, as toBuilder special-cases the default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DataList prototype) {
            // Starts empty, then adopts or appends the prototype's elements.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static DataList getDefaultInstance() {
            // Returns the shared empty default, not a new object.
            return DEFAULT_INSTANCE;
        }

        public static Parser<DataList> parser() {
            return PARSER;
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builder attached to a parent builder so its edits notify that parent.
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the DataList accessor name to the methods of DataList and its Builder on first
            // use.
            return DjiDatas.internal_static_DataList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DataList.class, Builder.class);
        }

        // @@protoc_insertion_point(class_scope:DataList)

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        public List<Data> getDataListList() {
            // Returns the stored list itself without a copy; the parse and build paths store an
            // empty or unmodifiable list.
            return dataList_;
        }

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        public List<? extends DataOrBuilder>
        getDataListOrBuilderList() {
            // The same list typed as the read-only view; no copy is made.
            return dataList_;
        }

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        public int getDataListCount() {
            // 0 for a message built or parsed without elements.
            return dataList_.size();
        }

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        public Data getDataList(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
            return dataList_.get(index);
        }

        /**
         * <code>repeated .Data dataList = 1;</code>
         */
        public DataOrBuilder getDataListOrBuilder(
                int index) {
            return dataList_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            // Data.isInitialized returns true in every case, so the list needs no per-element
            // check; the first call caches 1.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Each element is written as its own field-1 record: tag 10, a varint length taken
            // from the element's getSerializedSize, then the element's bytes. An empty list writes
            // nothing.
            for (int i = 0; i < dataList_.size(); i++) {
                output.writeMessage(1, dataList_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Per element: one tag byte, the length varint and the element size. Example: an
            // element of 20 bytes costs 1 + 1 + 20 = 22; one of 200 bytes costs 1 + 2 + 200 = 203.
            for (int i = 0; i < dataList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, dataList_.get(i));
            }
            // Cached for the life of the message; an element changed later through setIsLive_ does
            // not reset this cache.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DataList)) {
                return super.equals(obj);
            }
            DataList other = (DataList) obj;

            boolean result = true;
            // Element-wise list equality through Data.equals, so order matters and the media slots
            // of elements are ignored.
            result = result && getDataListList()
                    .equals(other.getDataListList());
            return result;
        }

        @Override
        public int hashCode() {
            // 0 means not computed; a hash equal to 0 is recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // An empty list adds nothing to the hash, matching a DataList whose field was never
            // set.
            if (getDataListCount() > 0) {
                hash = (37 * hash) + DATALIST_FIELD_NUMBER;
                hash = (53 * hash) + getDataListList().hashCode();
            }
            // Folds in the inherited unknownFields field last, times 29.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            // Returns an unattached builder, the same as newBuilder.
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance gets an empty Builder; any other message is merged into a new
            // one, which adopts its list without copying.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public DataList getDefaultInstanceForType() {
            // Lets generic code reach the shared default through an instance.
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<DataList> getParserForType() {
            // Lets generic code reach PARSER through an instance.
            return PARSER;
        }

        /**
         * Protobuf type {@code DataList}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:DataList)
                DataListOrBuilder {
            /**
             * Bit 0x1 set means dataList_ is a private ArrayList this builder may change in place;
             * clear means the list may be shared (the empty singleton, another message's list, or
             * a list handed to a built message) and must be copied before any change.
             */
            private int bitField0_;
            private List<Data> dataList_ =
                    Collections.emptyList();
            /**
             * Once created, takes over the elements and dataList_ becomes null; from then on every
             * list method goes through it. It is created on demand by the methods that return
             * nested builders, or eagerly when alwaysUseFieldBuilders is set.
             */
            private RepeatedFieldBuilderV3<
                    Data, Data.Builder, DataOrBuilder> dataListBuilder_;

            // Construct using DataList.newBuilder()
            private Builder() {
                // Construct using DataList.newBuilder(); the list starts empty and shared.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // The parent is told about later edits through onChanged.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // Switches to the field builder at construction only when the library flag
                // alwaysUseFieldBuilders is set; otherwise the plain-list mode is used until a
                // nested builder is requested.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getDataListFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                // Same descriptor as DataList.getDescriptor.
                return DjiDatas.internal_static_DataList_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Same accessor table as the message, bound to DataList and this Builder.
                return DjiDatas.internal_static_DataList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DataList.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                // Plain mode drops the list and marks it shared; field-builder mode clears the
                // elements inside the field builder, which stays in place.
                if (dataListBuilder_ == null) {
                    dataList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    dataListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                // Same descriptor instance the message reports.
                return DjiDatas.internal_static_DataList_descriptor;
            }

            @Override
            public DataList getDefaultInstanceForType() {
                // The shared empty DataList.
                return DataList.getDefaultInstance();
            }

            @Override
            public DataList build() {
                // Data has no required fields, so this check passes and build returns the same
                // message as buildPartial.
                DataList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DataList buildPartial() {
                DataList result = new DataList(this);
                if (dataListBuilder_ == null) {
                    // Freezes the private list and clears the bit, so the built message and this
                    // builder share one unmodifiable list; the next edit on the builder copies it
                    // first through ensureDataListIsMutable, leaving the message unchanged.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        dataList_ = Collections.unmodifiableList(dataList_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.dataList_ = dataList_;
                } else {
                    // Field-builder mode: builds every nested Data builder into the list handed to
                    // the message.
                    result.dataList_ = dataListBuilder_.build();
                }
                // Marks the builder as built so later changes notify its parent again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // This and the overrides below only narrow the return type to Builder for
                // chaining; behaviour is the superclass's.
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Same-type messages take the typed merge below; other messages use the
                // superclass's descriptor-based merge.
                if (other instanceof DataList) {
                    return mergeFrom((DataList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DataList other) {
                // Merging the shared empty list changes nothing, so it returns at once.
                if (other == DataList.getDefaultInstance()) {
                    return this;
                }
                if (dataListBuilder_ == null) {
                    // When this builder's list is empty, it adopts other's list without copying
                    // and marks it shared; otherwise the elements are appended after a
                    // copy-on-write. Example: builder [a] merged with [b, c] gives [a, b, c].
                    if (!other.dataList_.isEmpty()) {
                        if (dataList_.isEmpty()) {
                            dataList_ = other.dataList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureDataListIsMutable();
                            dataList_.addAll(other.dataList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.dataList_.isEmpty()) {
                        // An empty field builder is disposed of and other's list adopted as in
                        // plain mode; the field builder is recreated only if
                        // alwaysUseFieldBuilders is set.
                        if (dataListBuilder_.isEmpty()) {
                            dataListBuilder_.dispose();
                            dataListBuilder_ = null;
                            dataList_ = other.dataList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            dataListBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getDataListFieldBuilder() : null;
                        } else {
                            // Non-empty field builder: appends other's elements after the existing
                            // ones.
                            dataListBuilder_.addAllMessages(other.dataList_);
                        }
                    }
                }
                // Called even when other's list was empty.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No required fields, so the builder is ready to build at any point.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses into a separate DataList, then merges; on a parse error the partial list
                // attached to the exception is still merged in the finally block before the error
                // is rethrown.
                DataList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DataList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copies the current list into a new ArrayList the first time it must change, then
             * sets bit 0x1 so later edits skip the copy. Every plain-mode add, set and remove runs
             * this first so a shared list is never changed in place.
             */
            private void ensureDataListIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    dataList_ = new ArrayList<Data>(dataList_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public List<Data> getDataListList() {
                // Plain mode wraps the current list in a read-only view; edits that reuse the same
                // list show through it, while a copy-on-write replaces the list and leaves the
                // view on the old one.
                if (dataListBuilder_ == null) {
                    return Collections.unmodifiableList(dataList_);
                } else {
                    return dataListBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public int getDataListCount() {
                // Count from whichever mode is active.
                if (dataListBuilder_ == null) {
                    return dataList_.size();
                } else {
                    return dataListBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Data getDataList(int index) {
                // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
                if (dataListBuilder_ == null) {
                    return dataList_.get(index);
                } else {
                    return dataListBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder setDataList(
                    int index, Data value) {
                // In plain mode null is rejected with NullPointerException before the
                // copy-on-write; the field-builder branch passes the value straight on.
                if (dataListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataListIsMutable();
                    dataList_.set(index, value);
                    onChanged();
                } else {
                    dataListBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder setDataList(
                    int index, Data.Builder builderForValue) {
                // builderForValue.build() takes a snapshot of the nested builder, so later changes
                // to that builder do not reach this list.
                if (dataListBuilder_ == null) {
                    ensureDataListIsMutable();
                    dataList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    dataListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder addDataList(Data value) {
                // Appends at the end; null is rejected in plain mode before any copy is made.
                if (dataListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataListIsMutable();
                    dataList_.add(value);
                    onChanged();
                } else {
                    dataListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder addDataList(
                    int index, Data value) {
                // index may equal the current count to append; a larger index makes ArrayList.add
                // throw IndexOutOfBoundsException in plain mode.
                if (dataListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataListIsMutable();
                    dataList_.add(index, value);
                    onChanged();
                } else {
                    dataListBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder addDataList(
                    Data.Builder builderForValue) {
                // Builds the given builder once and appends the result.
                if (dataListBuilder_ == null) {
                    ensureDataListIsMutable();
                    dataList_.add(builderForValue.build());
                    onChanged();
                } else {
                    dataListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder addDataList(
                    int index, Data.Builder builderForValue) {
                // Builds the given builder once and inserts the result at index.
                if (dataListBuilder_ == null) {
                    ensureDataListIsMutable();
                    dataList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    dataListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder addAllDataList(
                    Iterable<? extends Data> values) {
                // Copy-on-write first, then AbstractMessageLite.Builder.addAll appends the values
                // in iteration order.
                if (dataListBuilder_ == null) {
                    ensureDataListIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, dataList_);
                    onChanged();
                } else {
                    dataListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder clearDataList() {
                // Plain mode swaps in the shared empty list and marks it shared; field-builder
                // mode clears the field builder's elements.
                if (dataListBuilder_ == null) {
                    dataList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    dataListBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Builder removeDataList(int index) {
                // Copies a shared list first, then removes; the elements after index move down by
                // one.
                if (dataListBuilder_ == null) {
                    ensureDataListIsMutable();
                    dataList_.remove(index);
                    onChanged();
                } else {
                    dataListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Data.Builder getDataListBuilder(
                    int index) {
                // Switches this builder to field-builder mode for good and returns a nested
                // builder whose edits reach this list; the element is rebuilt at the next
                // buildPartial.
                return getDataListFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public DataOrBuilder getDataListOrBuilder(
                    int index) {
                // Returns the stored message in plain mode, or the message or builder held for
                // that slot in field-builder mode.
                if (dataListBuilder_ == null) {
                    return dataList_.get(index);
                } else {
                    return dataListBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public List<? extends DataOrBuilder>
            getDataListOrBuilderList() {
                // Field-builder mode returns its own view; plain mode returns a read-only view of
                // the current list.
                if (dataListBuilder_ != null) {
                    return dataListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(dataList_);
                }
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Data.Builder addDataListBuilder() {
                // Appends a new element that starts from the default Data and returns its builder;
                // this also switches to field-builder mode.
                return getDataListFieldBuilder().addBuilder(
                        Data.getDefaultInstance());
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public Data.Builder addDataListBuilder(
                    int index) {
                // Inserts a new default element at index and returns its builder, switching to
                // field-builder mode.
                return getDataListFieldBuilder().addBuilder(
                        index, Data.getDefaultInstance());
            }

            /**
             * <code>repeated .Data dataList = 1;</code>
             */
            public List<Data.Builder>
            getDataListBuilderList() {
                // Switches to field-builder mode and returns a builder for every element, in
                // order.
                return getDataListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    Data, Data.Builder, DataOrBuilder>
            getDataListFieldBuilder() {
                // Created once: it receives the current list, whether that list is privately owned
                // (bit 0x1), the parent for change notices and the clean state, and then dataList_
                // is set to null so no plain-mode path can use a stale list.
                if (dataListBuilder_ == null) {
                    dataListBuilder_ = new RepeatedFieldBuilderV3<
                            Data, Data.Builder, DataOrBuilder>(
                            dataList_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    dataList_ = null;
                }
                return dataListBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Discards the given set; unknown fields are not kept.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Discards the set as well, so merged unknown fields are dropped.
                return this;
            }


            // @@protoc_insertion_point(builder_scope:DataList)
        }

    }

    /**
     * Assigned once in the static block below; the getDescriptor and internalGetFieldAccessorTable
     * methods of Data and its Builder read these.
     */
    private static final Descriptors.Descriptor
            internal_static_Data_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_Data_fieldAccessorTable;
    /**
     * Assigned once in the static block, for DataList and its Builder.
     */
    private static final Descriptors.Descriptor
            internal_static_DataList_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_DataList_fieldAccessorTable;
    /**
     * Set through the assigner callback while the static block builds the file descriptor.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    /**
     * Empty because the file declares no extensions; the ExtensionRegistry overload above
     * delegates here.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Valid only after the static block has run, which happens when the class is first
        // initialized.
        return descriptor;
    }

    static {
        // Serialized form of the file descriptor, split into concatenated literals; it is passed
        // as is to the descriptor builder, and its field numbers and types must agree with the
        // parse and write code above.
        String[] descriptorData = {
                "\n\016DjiDatas.proto\"\270\002\n\004Data\022\016\n\006taskId\030\001 \001" +
                        "(\005\022\020\n\010taskName\030\002 \001(\t\022\016\n\006userId\030\003 \001(\005\022\020\n\010" +
                        "userName\030\004 \001(\t\022\016\n\006uavNum\030\005 \001(\t\022\017\n\007uavNam" +
                        "e\030\006 \001(\t\022\013\n\003lat\030\007 \001(\001\022\013\n\003lng\030\010 \001(\001\022\020\n\010al" +
                        "titude\030\t \001(\002\022\022\n\nultrasonic\030\n \001(\002\022\r\n\005pit" +
                        "ch\030\013 \001(\002\022\014\n\004roll\030\014 \001(\002\022\013\n\003yaw\030\r \001(\002\022\020\n\b" +
                        "airspeed\030\016 \001(\002\022\020\n\010velocity\030\017 \001(\002\022\021\n\ttim" +
                        "estamp\030\020 \001(\003\022\013\n\003cid\030\021 \001(\005\022\016\n\006isLive\030\022 \001(" +
                        "\005\022\r\n\005stars\030\023 \001(\005\"#\n\010DataList\022\027\n\010dataList" +
                        "\030\001 \003(\0132\005.Datab\006proto3"
        };
        // Callback that captures the built root descriptor; returning null means no extension
        // registry needs to be filled.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the descriptor from the bytes above with an empty dependency array, then invokes
        // the assigner.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
        // Message types are indexed in declaration order: index 0 is Data and index 1 is DataList.
        internal_static_Data_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Accessor names in field-number order, camel-cased; ensureFieldAccessorsInitialized later
        // resolves each to methods such as getTaskId and setTaskId, so renaming those methods
        // would break reflective access.
        internal_static_Data_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_Data_descriptor,
                new String[]{"TaskId", "TaskName", "UserId", "UserName", "UavNum", "UavName", "Lat", "Lng", "Altitude", "Ultrasonic", "Pitch", "Roll", "Yaw", "Airspeed", "Velocity", "Timestamp", "Cid", "IsLive", "Stars",});
        internal_static_DataList_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Single accessor name for the repeated field, resolved to getDataListList, addDataList
        // and the related methods.
        internal_static_DataList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_DataList_descriptor,
                new String[]{"DataList",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}

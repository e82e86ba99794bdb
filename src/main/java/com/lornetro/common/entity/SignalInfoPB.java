/*
 * Holds the protobuf runtime classes for two proto3 messages. SignalInfo is a flat record of
 * thirty-five scalar fields: mostly UTF-8 strings, plus two doubles, a float and several uint32
 * values. SignalList wraps a repeated list of SignalInfo entries. The outer static block turns a
 * serialized file descriptor into a FileDescriptor, then looks up both message descriptors by
 * position and builds the reflection accessor tables that the nested classes hand to the protobuf
 * runtime. Messages are immutable once built; values are assembled in each nested Builder, and
 * bytes enter through the static parseFrom overloads, which all reach a shared PARSER that calls
 * the private stream-reading constructor. Serialization omits fields that hold their proto3
 * default (empty string or zero), and unrecognised fields read from the wire are skipped rather
 * than kept.
 */
package com.lornetro.common.entity;

import java.io.IOException;

public final class SignalInfoPB {
    /**
     * Not final because it is assigned inside the assigner callback while the static block runs;
     * getDescriptor returns null if it is read before that block has finished.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    /**
     * Descriptor of the first message type in the file, shared by SignalInfo.getDescriptor, its
     * Builder, and the accessor table built from it.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_SignalInfo_descriptor;
    /**
     * Reflection table for SignalInfo; its accessors are bound lazily by
     * ensureFieldAccessorsInitialized the first time internalGetFieldAccessorTable is called on a
     * message or builder.
     */
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_SignalInfo_fieldAccessorTable;
    /**
     * Descriptor of the second message type, SignalList, taken by index from the same file
     * descriptor.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_SignalList_descriptor;
    /**
     * Reflection table for SignalList, bound lazily in the same way as the SignalInfo table.
     */
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_SignalList_fieldAccessorTable;

    static {
        // Serialized descriptor handed to the protobuf runtime as-is; its field numbers and types
        // must stay consistent with the tag values read in the parsing constructors and written in
        // writeTo, or reflective access and the wire code will disagree.
        String[] descriptorData = {
                "\n\020SignalInfo.proto\"\317\004\n\nSignalInfo\022\f\n\004mod" +
                        "e\030\001 \001(\t\022\013\n\003mcc\030\002 \001(\t\022\013\n\003mnc\030\003 \001(\t\022\016\n\006ce" +
                        "llid\030\004 \001(\t\022\f\n\004pcid\030\005 \001(\t\022\013\n\003tac\030\006 \001(\t\022\r" +
                        "\n\005arfcn\030\007 \001(\t\022\f\n\004band\030\010 \001(\t\022\027\n\017nr_dl_ban" +
                        "dwidth\030\t \001(\t\022\f\n\004rsrp\030\n \001(\t\022\f\n\004rsrq\030\013 \001(" +
                        "\t\022\f\n\004sinr\030\014 \001(\t\022\020\n\010tx_power\030\r \001(\t\022\016\n\006sr" +
                        "xlev\030\016 \001(\t\022\013\n\003cqi\030\017 \001(\t\022\016\n\006earfcn\030\020 \001(\t" +
                        "\022\025\n\rfreq_band_ind\030\021 \001(\t\022\024\n\014ul_bandwidth\030" +
                        "\022 \001(\t\022\024\n\014dl_bandwidth\030\023 \001(\t\022\016\n\006is_tdd\030\024 " +
                        "\001(\t\022\f\n\004rssi\030\025 \001(\t\022\023\n\013duplex_mode\030\026 \001(\t\022\013" +
                        "\n\003lng\030\027 \001(\001\022\013\n\003lat\030\030 \001(\001\022\016\n\006height\030\031 \001(\002" +
                        "\022\021\n\ttimestamp\030\032 \001(\r\022\020\n\010boxstate\030\033 \001(\r\022\013" +
                        "\n\003isp\030\034 \001(\t\022\017\n\007tempMax\030\035 \001(\r\022\020\n\010prx_rsrp" +
                        "\030\036 \001(\t\022\020\n\010drx_rsrp\030\037 \001(\t\022\020\n\brx2_rsrp\030  \001" +
                        "(\t\022\020\n\brx3_rsrp\030! \001(\t\022\016\n\006box_sn\030\" \001(\t\022\024\n\f" +
                        "sim_use_seat\030# \001(\r\"-\n\nSignalList\022\037\n\nsign" +
                        "alInfo\030\001 \003(\0132\013.SignalInfoB\016B\014SignalInfoP" +
                        "Bb\006proto3"
        };
        // The runtime calls this callback with the built root descriptor; storing it is the only
        // place descriptor is ever set.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // Must happen before the lookups below, which all read getDescriptor().
                        descriptor = root;
                        // Returning null tells the runtime no extension registry is needed to
                        // finish building this descriptor.
                        return null;
                    }
                };
        // Builds the descriptor with an empty dependency array, so the file imports nothing; the
        // assigner runs inside this call.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{}, assigner);
        // Index 0 relies on SignalInfo being the first message declared in the serialized
        // descriptor; reordering messages there would swap the two descriptors.
        internal_static_SignalInfo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The 35 names are listed in field-number order, and each name X is bound by reflection to
        // methods such as getX and setX, for example NrDlBandwidth to getNrDlBandwidth; renaming a
        // Java accessor without updating this array makes reflective access fail at first use.
        internal_static_SignalInfo_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_SignalInfo_descriptor,
                new String[]{"Mode", "Mcc", "Mnc", "Cellid", "Pcid", "Tac", "Arfcn", "Band", "NrDlBandwidth", "Rsrp", "Rsrq", "Sinr", "TxPower", "Srxlev", "Cqi", "Earfcn", "FreqBandInd", "UlBandwidth", "DlBandwidth", "IsTdd", "Rssi", "DuplexMode", "Lng", "Lat", "Height", "Timestamp", "Boxstate", "Isp", "TempMax", "PrxRsrp", "DrxRsrp", "Rx2Rsrp", "Rx3Rsrp", "BoxSn", "SimUseSeat",});
        // Index 1 is SignalList, the second message in the descriptor.
        internal_static_SignalList_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The single name SignalInfo binds the repeated field to getSignalInfoList,
        // getSignalInfoCount and the matching builder methods.
        internal_static_SignalList_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_SignalList_descriptor,
                new String[]{"SignalInfo",});
    }

    /**
     * Private constructor: the outer class only groups the message types and descriptor state and
     * is never instantiated.
     */
    private SignalInfoPB() {
    }

    /**
     * Overload for the full registry; it widens to the lite type and delegates.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast selects the lite overload; without it, overload resolution would pick this same
        // method again and recurse without end.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Returns the FileDescriptor captured by the assigner during static initialisation.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Empty body, so calling either overload adds nothing to the registry.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by SignalInfo and SignalInfo.Builder, letting callers read fields from
     * either without building a message first.
     */
    public interface SignalInfoOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        /**
         * <code>string mode = 1;</code>
         *
         * @return The mode.
         */
        String getMode();

        /**
         * <code>string mode = 1;</code>
         *
         * @return The bytes for mode.
         */
        com.google.protobuf.ByteString getModeBytes();

        /**
         * <code>string mcc = 2;</code>
         *
         * @return The mcc.
         */
        String getMcc();

        /**
         * <code>string mcc = 2;</code>
         *
         * @return The bytes for mcc.
         */
        com.google.protobuf.ByteString getMccBytes();

        /**
         * <code>string mnc = 3;</code>
         *
         * @return The mnc.
         */
        String getMnc();

        /**
         * <code>string mnc = 3;</code>
         *
         * @return The bytes for mnc.
         */
        com.google.protobuf.ByteString getMncBytes();

        /**
         * <code>string cellid = 4;</code>
         *
         * @return The cellid.
         */
        String getCellid();

        /**
         * <code>string cellid = 4;</code>
         *
         * @return The bytes for cellid.
         */
        com.google.protobuf.ByteString getCellidBytes();

        /**
         * <code>string pcid = 5;</code>
         *
         * @return The pcid.
         */
        String getPcid();

        /**
         * <code>string pcid = 5;</code>
         *
         * @return The bytes for pcid.
         */
        com.google.protobuf.ByteString getPcidBytes();

        /**
         * <code>string tac = 6;</code>
         *
         * @return The tac.
         */
        String getTac();

        /**
         * <code>string tac = 6;</code>
         *
         * @return The bytes for tac.
         */
        com.google.protobuf.ByteString getTacBytes();

        /**
         * <code>string arfcn = 7;</code>
         *
         * @return The arfcn.
         */
        String getArfcn();

        /**
         * <code>string arfcn = 7;</code>
         *
         * @return The bytes for arfcn.
         */
        com.google.protobuf.ByteString getArfcnBytes();

        /**
         * <code>string band = 8;</code>
         *
         * @return The band.
         */
        String getBand();

        /**
         * <code>string band = 8;</code>
         *
         * @return The bytes for band.
         */
        com.google.protobuf.ByteString getBandBytes();

        /**
         * <code>string nr_dl_bandwidth = 9;</code>
         *
         * @return The nrDlBandwidth.
         */
        String getNrDlBandwidth();

        /**
         * <code>string nr_dl_bandwidth = 9;</code>
         *
         * @return The bytes for nrDlBandwidth.
         */
        com.google.protobuf.ByteString getNrDlBandwidthBytes();

        /**
         * <code>string rsrp = 10;</code>
         *
         * @return The rsrp.
         */
        String getRsrp();

        /**
         * <code>string rsrp = 10;</code>
         *
         * @return The bytes for rsrp.
         */
        com.google.protobuf.ByteString getRsrpBytes();

        /**
         * <code>string rsrq = 11;</code>
         *
         * @return The rsrq.
         */
        String getRsrq();

        /**
         * <code>string rsrq = 11;</code>
         *
         * @return The bytes for rsrq.
         */
        com.google.protobuf.ByteString getRsrqBytes();

        /**
         * <code>string sinr = 12;</code>
         *
         * @return The sinr.
         */
        String getSinr();

        /**
         * <code>string sinr = 12;</code>
         *
         * @return The bytes for sinr.
         */
        com.google.protobuf.ByteString getSinrBytes();

        /**
         * <code>string tx_power = 13;</code>
         *
         * @return The txPower.
         */
        String getTxPower();

        /**
         * <code>string tx_power = 13;</code>
         *
         * @return The bytes for txPower.
         */
        com.google.protobuf.ByteString getTxPowerBytes();

        /**
         * <code>string srxlev = 14;</code>
         *
         * @return The srxlev.
         */
        String getSrxlev();

        /**
         * <code>string srxlev = 14;</code>
         *
         * @return The bytes for srxlev.
         */
        com.google.protobuf.ByteString getSrxlevBytes();

        /**
         * <code>string cqi = 15;</code>
         *
         * @return The cqi.
         */
        String getCqi();

        /**
         * <code>string cqi = 15;</code>
         *
         * @return The bytes for cqi.
         */
        com.google.protobuf.ByteString getCqiBytes();

        /**
         * <code>string earfcn = 16;</code>
         *
         * @return The earfcn.
         */
        String getEarfcn();

        /**
         * <code>string earfcn = 16;</code>
         *
         * @return The bytes for earfcn.
         */
        com.google.protobuf.ByteString getEarfcnBytes();

        /**
         * <code>string freq_band_ind = 17;</code>
         *
         * @return The freqBandInd.
         */
        String getFreqBandInd();

        /**
         * <code>string freq_band_ind = 17;</code>
         *
         * @return The bytes for freqBandInd.
         */
        com.google.protobuf.ByteString getFreqBandIndBytes();

        /**
         * <code>string ul_bandwidth = 18;</code>
         *
         * @return The ulBandwidth.
         */
        String getUlBandwidth();

        /**
         * <code>string ul_bandwidth = 18;</code>
         *
         * @return The bytes for ulBandwidth.
         */
        com.google.protobuf.ByteString getUlBandwidthBytes();

        /**
         * <code>string dl_bandwidth = 19;</code>
         *
         * @return The dlBandwidth.
         */
        String getDlBandwidth();

        /**
         * <code>string dl_bandwidth = 19;</code>
         *
         * @return The bytes for dlBandwidth.
         */
        com.google.protobuf.ByteString getDlBandwidthBytes();

        /**
         * <code>string is_tdd = 20;</code>
         *
         * @return The isTdd.
         */
        String getIsTdd();

        /**
         * <code>string is_tdd = 20;</code>
         *
         * @return The bytes for isTdd.
         */
        com.google.protobuf.ByteString getIsTddBytes();

        /**
         * <code>string rssi = 21;</code>
         *
         * @return The rssi.
         */
        String getRssi();

        /**
         * <code>string rssi = 21;</code>
         *
         * @return The bytes for rssi.
         */
        com.google.protobuf.ByteString getRssiBytes();

        /**
         * <code>string duplex_mode = 22;</code>
         *
         * @return The duplexMode.
         */
        String getDuplexMode();

        /**
         * <code>string duplex_mode = 22;</code>
         *
         * @return The bytes for duplexMode.
         */
        com.google.protobuf.ByteString getDuplexModeBytes();

        /**
         * <code>double lng = 23;</code>
         *
         * @return The lng.
         */
        double getLng();

        /**
         * <code>double lat = 24;</code>
         *
         * @return The lat.
         */
        double getLat();

        /**
         * <code>float height = 25;</code>
         *
         * @return The height.
         */
        float getHeight();

        /**
         * <code>uint32 timestamp = 26;</code>
         *
         * @return The timestamp.
         */
        int getTimestamp();

        /**
         * <code>uint32 boxstate = 27;</code>
         *
         * @return The boxstate.
         */
        int getBoxstate();

        /**
         * <code>string isp = 28;</code>
         *
         * @return The isp.
         */
        String getIsp();

        /**
         * <code>string isp = 28;</code>
         *
         * @return The bytes for isp.
         */
        com.google.protobuf.ByteString getIspBytes();

        /**
         * <code>uint32 tempMax = 29;</code>
         *
         * @return The tempMax.
         */
        int getTempMax();

        /**
         * <code>string prx_rsrp = 30;</code>
         *
         * @return The prxRsrp.
         */
        String getPrxRsrp();

        /**
         * <code>string prx_rsrp = 30;</code>
         *
         * @return The bytes for prxRsrp.
         */
        com.google.protobuf.ByteString getPrxRsrpBytes();

        /**
         * <code>string drx_rsrp = 31;</code>
         *
         * @return The drxRsrp.
         */
        String getDrxRsrp();

        /**
         * <code>string drx_rsrp = 31;</code>
         *
         * @return The bytes for drxRsrp.
         */
        com.google.protobuf.ByteString getDrxRsrpBytes();

        /**
         * <code>string rx2_rsrp = 32;</code>
         *
         * @return The rx2Rsrp.
         */
        String getRx2Rsrp();

        /**
         * <code>string rx2_rsrp = 32;</code>
         *
         * @return The bytes for rx2Rsrp.
         */
        com.google.protobuf.ByteString getRx2RsrpBytes();

        /**
         * <code>string rx3_rsrp = 33;</code>
         *
         * @return The rx3Rsrp.
         */
        String getRx3Rsrp();

        /**
         * <code>string rx3_rsrp = 33;</code>
         *
         * @return The bytes for rx3Rsrp.
         */
        com.google.protobuf.ByteString getRx3RsrpBytes();

        /**
         * <code>string box_sn = 34;</code>
         *
         * @return The boxSn.
         */
        String getBoxSn();

        /**
         * <code>string box_sn = 34;</code>
         *
         * @return The bytes for boxSn.
         */
        com.google.protobuf.ByteString getBoxSnBytes();

        /**
         * <code>uint32 sim_use_seat = 35;</code>
         *
         * @return The simUseSeat.
         */
        int getSimUseSeat();
    }

    /**
     * Protobuf type {@code SignalInfo}
     */
    public static final class SignalInfo extends
            com.google.protobuf.GeneratedMessageV3 implements
            SignalInfoOrBuilder {
        /**
         * Field numbers combine with a wire type to form the tag read in the parsing constructor:
         * tag = number << 3 | wire type, so MODE 1 with length-delimited type 2 gives 10. hashCode
         * also mixes these constants in.
         */
        public static final int MODE_FIELD_NUMBER = 1;
        public static final int MCC_FIELD_NUMBER = 2;
        public static final int MNC_FIELD_NUMBER = 3;
        public static final int CELLID_FIELD_NUMBER = 4;
        public static final int PCID_FIELD_NUMBER = 5;
        public static final int TAC_FIELD_NUMBER = 6;
        public static final int ARFCN_FIELD_NUMBER = 7;
        public static final int BAND_FIELD_NUMBER = 8;
        public static final int NR_DL_BANDWIDTH_FIELD_NUMBER = 9;
        /**
         * RSRP is field 10, giving tag 10 << 3 | 2 = 82 in the parse switch.
         */
        public static final int RSRP_FIELD_NUMBER = 10;
        public static final int RSRQ_FIELD_NUMBER = 11;
        public static final int SINR_FIELD_NUMBER = 12;
        public static final int TX_POWER_FIELD_NUMBER = 13;
        public static final int SRXLEV_FIELD_NUMBER = 14;
        public static final int CQI_FIELD_NUMBER = 15;
        /**
         * Field 16 is the first whose tag, 130, needs a two-byte varint on the wire, since tags
         * above 127 spill into a second byte.
         */
        public static final int EARFCN_FIELD_NUMBER = 16;
        public static final int FREQ_BAND_IND_FIELD_NUMBER = 17;
        public static final int UL_BANDWIDTH_FIELD_NUMBER = 18;
        public static final int DL_BANDWIDTH_FIELD_NUMBER = 19;
        public static final int IS_TDD_FIELD_NUMBER = 20;
        public static final int RSSI_FIELD_NUMBER = 21;
        public static final int DUPLEX_MODE_FIELD_NUMBER = 22;
        /**
         * LNG uses wire type 1 (64-bit fixed) because it is a double, so its tag is 23 << 3 | 1 =
         * 185.
         */
        public static final int LNG_FIELD_NUMBER = 23;
        public static final int LAT_FIELD_NUMBER = 24;
        /**
         * HEIGHT is a float, wire type 5 (32-bit fixed): 25 << 3 | 5 = 205.
         */
        public static final int HEIGHT_FIELD_NUMBER = 25;
        /**
         * TIMESTAMP is uint32, wire type 0 (varint): 26 << 3 = 208.
         */
        public static final int TIMESTAMP_FIELD_NUMBER = 26;
        public static final int BOXSTATE_FIELD_NUMBER = 27;
        public static final int ISP_FIELD_NUMBER = 28;
        public static final int TEMPMAX_FIELD_NUMBER = 29;
        public static final int PRX_RSRP_FIELD_NUMBER = 30;
        public static final int DRX_RSRP_FIELD_NUMBER = 31;
        public static final int RX2_RSRP_FIELD_NUMBER = 32;
        public static final int RX3_RSRP_FIELD_NUMBER = 33;
        public static final int BOX_SN_FIELD_NUMBER = 34;
        /**
         * Highest field number; 35 << 3 = 280 is the last case in the parse switch.
         */
        public static final int SIM_USE_SEAT_FIELD_NUMBER = 35;
        private static final long serialVersionUID = 0L;
        /**
         * Immutable all-defaults instance created in the static block below; mergeFrom and
         * toBuilder compare against it by identity to skip work.
         */
        private static final SignalInfo DEFAULT_INSTANCE;
        /**
         * Stateless parser shared by every parseFrom overload and by SignalList when it reads
         * nested entries.
         */
        private static final com.google.protobuf.Parser<SignalInfo>
                PARSER;

        static {
            // Built with the no-argument constructor, so every string is "" and every number 0.
            DEFAULT_INSTANCE = new SignalInfo();
            // parsePartialFrom only builds the message; the AbstractParser parseFrom entry points
            // add the initialization check on top, which always passes for this type.
            PARSER = new com.google.protobuf.AbstractParser<SignalInfo>() {

                @Override
                public SignalInfo parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    // Delegates to the private stream constructor, which fills fields as it reads
                    // tags.
                    return new SignalInfo(input, extensionRegistry);
                }
            };
        }

        /**
         * Each string field holds either a String or a ByteString. The getters convert between
         * them and cache the result, and volatile makes a cached value written by one thread
         * visible in full to others. Conversion is deterministic, so a race only repeats the work.
         */
        private volatile Object mode_;
        private volatile Object mcc_;
        private volatile Object mnc_;
        private volatile Object cellid_;
        private volatile Object pcid_;
        private volatile Object tac_;
        private volatile Object arfcn_;
        private volatile Object band_;
        private volatile Object nrDlBandwidth_;
        private volatile Object rsrp_;
        private volatile Object rsrq_;
        private volatile Object sinr_;
        private volatile Object txPower_;
        private volatile Object srxlev_;
        private volatile Object cqi_;
        private volatile Object earfcn_;
        private volatile Object freqBandInd_;
        private volatile Object ulBandwidth_;
        private volatile Object dlBandwidth_;
        private volatile Object isTdd_;
        private volatile Object rssi_;
        private volatile Object duplexMode_;
        /**
         * lng_ and lat_ are plain doubles; 0.0 is both the default and the value that writeTo
         * omits.
         */
        private double lng_;
        private double lat_;
        /**
         * Float field read and written as 4 fixed bytes; 0F is its default.
         */
        private float height_;
        /**
         * Holds a uint32 in a signed Java int, so a wire value above 2147483647 reads back
         * negative, for example 4294967295 becomes -1.
         */
        private int timestamp_;
        /**
         * Read by getWraning to pick a warning text; 0 when the field was absent from the input.
         */
        private int boxstate_;
        private volatile Object isp_;
        /**
         * Another uint32 stored in an int, with the same sign caveat as timestamp_.
         */
        private int tempMax_;
        private volatile Object prxRsrp_;
        private volatile Object drxRsrp_;
        private volatile Object rx2Rsrp_;
        private volatile Object rx3Rsrp_;
        private volatile Object boxSn_;
        /**
         * uint32 stored as int; 0 means absent and is not written.
         */
        private int simUseSeat_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
         */
        private byte memoizedIsInitialized = -1;

        // Use SignalInfo.newBuilder() to construct.
        private SignalInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // Field values are not copied here; Builder.buildPartial assigns them right after this
            // constructor returns.
            super(builder);
        }

        /**
         * Starts every string field at "" so getters never meet null; numeric fields already start
         * at 0 by Java rules. Used by DEFAULT_INSTANCE and as the first step of the parsing
         * constructor.
         */
        private SignalInfo() {
            mode_ = "";
            mcc_ = "";
            mnc_ = "";
            cellid_ = "";
            pcid_ = "";
            tac_ = "";
            arfcn_ = "";
            band_ = "";
            nrDlBandwidth_ = "";
            rsrp_ = "";
            rsrq_ = "";
            sinr_ = "";
            txPower_ = "";
            srxlev_ = "";
            cqi_ = "";
            earfcn_ = "";
            freqBandInd_ = "";
            ulBandwidth_ = "";
            dlBandwidth_ = "";
            isTdd_ = "";
            rssi_ = "";
            duplexMode_ = "";
            isp_ = "";
            prxRsrp_ = "";
            drxRsrp_ = "";
            rx2Rsrp_ = "";
            rx3Rsrp_ = "";
            boxSn_ = "";
        }

        /**
         * Static accessor for the SignalInfo descriptor captured by the outer static block.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return internal_static_SignalInfo_descriptor;
        }

        /**
         * Shared empty message; returning it avoids allocating a new all-defaults instance per
         * caller.
         */
        public static SignalInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Exposes the shared parser, for example to readMessage in SignalList's parsing
         * constructor.
         */
        public static com.google.protobuf.Parser<SignalInfo> parser() {
            return PARSER;
        }

        /**
         * ByteString overload: throws InvalidProtocolBufferException directly on malformed or
         * truncated bytes.
         */
        public static SignalInfo parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same as the overload above, with a registry passed through; this message declares no
         * extensions for it to use.
         */
        public static SignalInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Byte-array overload; the whole array must be exactly one encoded SignalInfo.
         */
        public static SignalInfo parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignalInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseWithIOException unwraps an InvalidProtocolBufferException that carries an
         * underlying IOException and rethrows the original I/O error, so stream failures surface
         * as IOException.
         */
        public static SignalInfo parseFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        /**
         * Stream overload with a registry; reads to the end of the stream.
         */
        public static SignalInfo parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be stored back to back in one stream; for a prefix of 7 it consumes 7 more bytes.
         * Returns null if the stream is already at its end.
         */
        public static SignalInfo parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Delimited read with a registry; same framing as the overload above.
         */
        public static SignalInfo parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from an existing CodedInputStream; the stream position advances past this message.
         */
        public static SignalInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        /**
         * CodedInputStream overload with a registry.
         */
        public static SignalInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * DEFAULT_INSTANCE.toBuilder takes the identity branch and returns a fresh empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype, so only its non-empty strings and non-zero
         * numbers are copied.
         */
        public static Builder newBuilder(SignalInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Maps boxstate_ to a fixed text: 1, 2 and 4 each have their own message, 3 yields an
         * empty string, and every other value, including 0 when the field was absent, falls to the
         * default text. For a message parsed without field 27, boxstate_ is 0 and the default
         * branch is taken.
         */
        public String getWraning() {
            switch (boxstate_) {
                case 1:
                    // Text for state 1, reporting a cable fault.
                    return "线缆故障";
                case 2:
                    // Text for state 2, reporting that a component is not activated.
                    return "OSDK未激活";
                case 3:
                    // State 3 returns "", so callers that check isEmpty see no warning text.
                    return "";
                case 4:
                    // Text for state 4, reporting a firmware update that needs a restart of the
                    // aircraft.
                    return "云盒固件更新,需要重启飞机";
                default:
                    // Any unlisted value, including 0 and values that read as negative, gives the
                    // unknown-state text.
                    return "信道状态未知";
            }
        }

        /**
         * Always returns the shared empty set, so fields skipped while parsing are neither
         * reported nor written back out.
         */
        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads tags until readTag returns 0 at end of input or skipField reports an end-group
         * tag. A field that appears more than once keeps its last value, since each case simply
         * assigns.
         */
        private SignalInfo(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Starting from the no-argument constructor means absent fields keep "" or 0 instead
            // of null, which the getters' casts depend on.
            this();
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 only at end of input, since 0 is never a valid tag.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 = field 1 << 3 | 2 (length-delimited). readStringRequireUtf8
                        // throws InvalidProtocolBufferException if the bytes are not valid UTF-8,
                        // so stored strings are always valid text.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            mode_ = s;
                            break;
                        }
                        // Tag 18 = 2 << 3 | 2; a repeated occurrence overwrites mcc_.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            mcc_ = s;
                            break;
                        }
                        // Tag 26 = 3 << 3 | 2, the mnc string.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            mnc_ = s;
                            break;
                        }
                        // Tag 34 = 4 << 3 | 2; the decoded String is stored directly, so getCellid
                        // needs no conversion afterwards.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            cellid_ = s;
                            break;
                        }
                        // Tag 42 = 5 << 3 | 2 for pcid.
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            pcid_ = s;
                            break;
                        }
                        // Tag 50 = 6 << 3 | 2 for tac.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            tac_ = s;
                            break;
                        }
                        // Tag 58 = 7 << 3 | 2 for arfcn.
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            arfcn_ = s;
                            break;
                        }
                        // Tag 66 = 8 << 3 | 2 for band.
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            band_ = s;
                            break;
                        }
                        // Tag 74 = 9 << 3 | 2 for nr_dl_bandwidth.
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            nrDlBandwidth_ = s;
                            break;
                        }
                        // Tag 82 = 10 << 3 | 2 for rsrp.
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            rsrp_ = s;
                            break;
                        }
                        // Tag 90 = 11 << 3 | 2 for rsrq.
                        case 90: {
                            String s = input.readStringRequireUtf8();

                            rsrq_ = s;
                            break;
                        }
                        // Tag 98 = 12 << 3 | 2 for sinr.
                        case 98: {
                            String s = input.readStringRequireUtf8();

                            sinr_ = s;
                            break;
                        }
                        // Tag 106 = 13 << 3 | 2 for tx_power.
                        case 106: {
                            String s = input.readStringRequireUtf8();

                            txPower_ = s;
                            break;
                        }
                        // Tag 114 = 14 << 3 | 2 for srxlev.
                        case 114: {
                            String s = input.readStringRequireUtf8();

                            srxlev_ = s;
                            break;
                        }
                        // Tag 122 = 15 << 3 | 2, the last tag that fits in a single varint byte.
                        case 122: {
                            String s = input.readStringRequireUtf8();

                            cqi_ = s;
                            break;
                        }
                        // Tag 130 = 16 << 3 | 2; on the wire it takes two bytes, but readTag
                        // returns it as one int.
                        case 130: {
                            String s = input.readStringRequireUtf8();

                            earfcn_ = s;
                            break;
                        }
                        // Tag 138 = 17 << 3 | 2 for freq_band_ind.
                        case 138: {
                            String s = input.readStringRequireUtf8();

                            freqBandInd_ = s;
                            break;
                        }
                        // Tag 146 = 18 << 3 | 2 for ul_bandwidth.
                        case 146: {
                            String s = input.readStringRequireUtf8();

                            ulBandwidth_ = s;
                            break;
                        }
                        // Tag 154 = 19 << 3 | 2 for dl_bandwidth.
                        case 154: {
                            String s = input.readStringRequireUtf8();

                            dlBandwidth_ = s;
                            break;
                        }
                        // Tag 162 = 20 << 3 | 2; although named like a flag, is_tdd is read as a
                        // string.
                        case 162: {
                            String s = input.readStringRequireUtf8();

                            isTdd_ = s;
                            break;
                        }
                        // Tag 170 = 21 << 3 | 2 for rssi.
                        case 170: {
                            String s = input.readStringRequireUtf8();

                            rssi_ = s;
                            break;
                        }
                        // Tag 178 = 22 << 3 | 2 for duplex_mode.
                        case 178: {
                            String s = input.readStringRequireUtf8();

                            duplexMode_ = s;
                            break;
                        }
                        // Tag 185 = 23 << 3 | 1; readDouble consumes 8 little-endian bytes.
                        case 185: {

                            lng_ = input.readDouble();
                            break;
                        }
                        // Tag 193 = 24 << 3 | 1, another 8-byte double.
                        case 193: {

                            lat_ = input.readDouble();
                            break;
                        }
                        // Tag 205 = 25 << 3 | 5; readFloat consumes 4 bytes.
                        case 205: {

                            height_ = input.readFloat();
                            break;
                        }
                        // Tag 208 = 26 << 3 | 0; readUInt32 decodes a varint into an int, keeping
                        // the low 32 bits.
                        case 208: {

                            timestamp_ = input.readUInt32();
                            break;
                        }
                        // Tag 216 = 27 << 3 | 0; this value later drives getWraning.
                        case 216: {

                            boxstate_ = input.readUInt32();
                            break;
                        }
                        // Tag 226 = 28 << 3 | 2, the isp string, placed between numeric fields in
                        // field order.
                        case 226: {
                            String s = input.readStringRequireUtf8();

                            isp_ = s;
                            break;
                        }
                        // Tag 232 = 29 << 3 | 0 for tempMax.
                        case 232: {

                            tempMax_ = input.readUInt32();
                            break;
                        }
                        // Tag 242 = 30 << 3 | 2 for prx_rsrp.
                        case 242: {
                            String s = input.readStringRequireUtf8();

                            prxRsrp_ = s;
                            break;
                        }
                        // Tag 250 = 31 << 3 | 2 for drx_rsrp.
                        case 250: {
                            String s = input.readStringRequireUtf8();

                            drxRsrp_ = s;
                            break;
                        }
                        // Tag 258 = 32 << 3 | 2 for rx2_rsrp.
                        case 258: {
                            String s = input.readStringRequireUtf8();

                            rx2Rsrp_ = s;
                            break;
                        }
                        // Tag 266 = 33 << 3 | 2 for rx3_rsrp.
                        case 266: {
                            String s = input.readStringRequireUtf8();

                            rx3Rsrp_ = s;
                            break;
                        }
                        // Tag 274 = 34 << 3 | 2 for box_sn.
                        case 274: {
                            String s = input.readStringRequireUtf8();

                            boxSn_ = s;
                            break;
                        }
                        // Tag 280 = 35 << 3 | 0, the final varint field.
                        case 280: {

                            simUseSeat_ = input.readUInt32();
                            break;
                        }
                        // Catches unknown field numbers and known numbers sent with a different
                        // wire type; for example field 1 sent as a varint has tag 8, is skipped
                        // here, and mode_ stays "".
                        default: {
                            // skipField returns false only for an end-group tag, which ends this
                            // message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partly filled message so Builder.mergeFrom can still merge the
                // fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped the same way, keeping one exception type for
                // callers of the parser.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, as the base class requires before the message
                // is handed out.
                makeExtensionsImmutable();
            }
        }

        /**
         * Binds the accessor table to SignalInfo and its Builder on first use; later calls reuse
         * the bound table.
         */
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_SignalInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SignalInfo.class, Builder.class);
        }

        /**
         * <code>string mode = 1;</code>
         *
         * @return The mode.
         */
        @Override
        public String getMode() {
            // The field holds a String after parsing or setMode, and a ByteString after
            // getModeBytes or setModeBytes. This getter decodes a ByteString as UTF-8 once and
            // stores the String back, so the next call takes the first branch.
            Object ref = mode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                mode_ = s;
                return s;
            }
        }

        /**
         * <code>string mode = 1;</code>
         *
         * @return The bytes for mode.
         */
        @Override
        public com.google.protobuf.ByteString
        getModeBytes() {
            // Mirror of getMode: encodes a String to UTF-8 once and caches the ByteString. writeTo
            // and getSerializedSize call this, so after one serialization mode_ holds bytes and
            // the next getMode pays one decode.
            Object ref = mode_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                mode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string mcc = 2;</code>
         *
         * @return The mcc.
         */
        @Override
        public String getMcc() {
            // Same lazy decode applied to mcc_. equals and hashCode read through this method, so
            // comparing a message that was just serialized converts mcc_ back to a String.
            Object ref = mcc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                mcc_ = s;
                return s;
            }
        }

        /**
         * <code>string mcc = 2;</code>
         *
         * @return The bytes for mcc.
         */
        @Override
        public com.google.protobuf.ByteString
        getMccBytes() {
            // Encodes and caches mcc_; for the text "abc" the cached ByteString has size 3, the
            // length that computeStringSize uses for field 2.
            Object ref = mcc_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                mcc_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string mnc = 3;</code>
         *
         * @return The mnc.
         */
        @Override
        public String getMnc() {
            // Builder.mergeFrom calls other.getMnc() to test emptiness, so merging a message also
            // leaves its mnc_ in String form.
            Object ref = mnc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                mnc_ = s;
                return s;
            }
        }

        /**
         * <code>string mnc = 3;</code>
         *
         * @return The bytes for mnc.
         */
        @Override
        public com.google.protobuf.ByteString
        getMncBytes() {
            // isEmpty on this result is the proto3 presence test in writeTo, so an empty mnc is
            // never written.
            Object ref = mnc_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                mnc_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string cellid = 4;</code>
         *
         * @return The cellid.
         */
        @Override
        public String getCellid() {
            // The parser stores Strings directly, so a freshly parsed message never takes the
            // decode branch until a bytes getter has run.
            Object ref = cellid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                cellid_ = s;
                return s;
            }
        }

        /**
         * <code>string cellid = 4;</code>
         *
         * @return The bytes for cellid.
         */
        @Override
        public com.google.protobuf.ByteString
        getCellidBytes() {
            // Switching cellid_ between forms does not change its value, because the parser and
            // setCellidBytes both require valid UTF-8.
            Object ref = cellid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                cellid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string pcid = 5;</code>
         *
         * @return The pcid.
         */
        @Override
        public String getPcid() {
            // Returns pcid_ as text, decoding and replacing a cached ByteString when needed.
            Object ref = pcid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                pcid_ = s;
                return s;
            }
        }

        /**
         * <code>string pcid = 5;</code>
         *
         * @return The bytes for pcid.
         */
        @Override
        public com.google.protobuf.ByteString
        getPcidBytes() {
            // Byte size can exceed String length: a two-byte UTF-8 character counts 1 in length()
            // but 2 here, and it is this byte count that goes on the wire.
            Object ref = pcid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                pcid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string tac = 6;</code>
         *
         * @return The tac.
         */
        @Override
        public String getTac() {
            // tac_ is never null, because the constructors and builder paths store only "", parsed
            // Strings or null-checked values.
            Object ref = tac_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                tac_ = s;
                return s;
            }
        }

        /**
         * <code>string tac = 6;</code>
         *
         * @return The bytes for tac.
         */
        @Override
        public com.google.protobuf.ByteString
        getTacBytes() {
            // The ByteString cached here is the same object that writeString emits for field 6.
            Object ref = tac_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                tac_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string arfcn = 7;</code>
         *
         * @return The arfcn.
         */
        @Override
        public String getArfcn() {
            // hashCode uses the String hash obtained here, so the hash depends on the text and not
            // on which form is cached.
            Object ref = arfcn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                arfcn_ = s;
                return s;
            }
        }

        /**
         * <code>string arfcn = 7;</code>
         *
         * @return The bytes for arfcn.
         */
        @Override
        public com.google.protobuf.ByteString
        getArfcnBytes() {
            // Encodes arfcn_ for field 7 and keeps the bytes for later size and write calls.
            Object ref = arfcn_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                arfcn_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string band = 8;</code>
         *
         * @return The band.
         */
        @Override
        public String getBand() {
            // Decodes band_ if a bytes getter or setBandBytes left it as a ByteString.
            Object ref = band_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                band_ = s;
                return s;
            }
        }

        /**
         * <code>string band = 8;</code>
         *
         * @return The bytes for band.
         */
        @Override
        public com.google.protobuf.ByteString
        getBandBytes() {
            // Cached bytes for field 8; a message serialized repeatedly encodes band only once.
            Object ref = band_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                band_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string nr_dl_bandwidth = 9;</code>
         *
         * @return The nrDlBandwidth.
         */
        @Override
        public String getNrDlBandwidth() {
            // Same dual-form read for nrDlBandwidth_, field 9.
            Object ref = nrDlBandwidth_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                nrDlBandwidth_ = s;
                return s;
            }
        }

        /**
         * <code>string nr_dl_bandwidth = 9;</code>
         *
         * @return The bytes for nrDlBandwidth.
         */
        @Override
        public com.google.protobuf.ByteString
        getNrDlBandwidthBytes() {
            // Bytes for field 9, checked for emptiness before anything is written.
            Object ref = nrDlBandwidth_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                nrDlBandwidth_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string rsrp = 10;</code>
         *
         * @return The rsrp.
         */
        @Override
        public String getRsrp() {
            // Decodes rsrp_ when needed; like every field here, the value is held as opaque text
            // with no numeric parsing.
            Object ref = rsrp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                rsrp_ = s;
                return s;
            }
        }

        /**
         * <code>string rsrp = 10;</code>
         *
         * @return The bytes for rsrp.
         */
        @Override
        public com.google.protobuf.ByteString
        getRsrpBytes() {
            // Bytes form of rsrp_ used by writeTo and getSerializedSize for field 10.
            Object ref = rsrp_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                rsrp_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string rsrq = 11;</code>
         *
         * @return The rsrq.
         */
        @Override
        public String getRsrq() {
            // Text view of rsrq_, cached after the first decode.
            Object ref = rsrq_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                rsrq_ = s;
                return s;
            }
        }

        /**
         * <code>string rsrq = 11;</code>
         *
         * @return The bytes for rsrq.
         */
        @Override
        public com.google.protobuf.ByteString
        getRsrqBytes() {
            // UTF-8 view of rsrq_; the empty case makes field 11 absent on the wire.
            Object ref = rsrq_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                rsrq_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string sinr = 12;</code>
         *
         * @return The sinr.
         */
        @Override
        public String getSinr() {
            // Text view of sinr_, converting from bytes at most once per form change.
            Object ref = sinr_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                sinr_ = s;
                return s;
            }
        }

        /**
         * <code>string sinr = 12;</code>
         *
         * @return The bytes for sinr.
         */
        @Override
        public com.google.protobuf.ByteString
        getSinrBytes() {
            // Bytes for field 12, cached in sinr_.
            Object ref = sinr_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                sinr_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string tx_power = 13;</code>
         *
         * @return The txPower.
         */
        @Override
        public String getTxPower() {
            // Text view of txPower_; equals compares this value with String.equals.
            Object ref = txPower_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                txPower_ = s;
                return s;
            }
        }

        /**
         * <code>string tx_power = 13;</code>
         *
         * @return The bytes for txPower.
         */
        @Override
        public com.google.protobuf.ByteString
        getTxPowerBytes() {
            // Bytes for field 13, tx_power on the wire.
            Object ref = txPower_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                txPower_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string srxlev = 14;</code>
         *
         * @return The srxlev.
         */
        @Override
        public String getSrxlev() {
            // Text view of srxlev_, cached once decoded.
            Object ref = srxlev_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                srxlev_ = s;
                return s;
            }
        }

        /**
         * <code>string srxlev = 14;</code>
         *
         * @return The bytes for srxlev.
         */
        @Override
        public com.google.protobuf.ByteString
        getSrxlevBytes() {
            // Bytes for field 14.
            Object ref = srxlev_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                srxlev_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string cqi = 15;</code>
         *
         * @return The cqi.
         */
        @Override
        public String getCqi() {
            // Text view of cqi_; despite the name, it is carried as a string.
            Object ref = cqi_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                cqi_ = s;
                return s;
            }
        }

        /**
         * <code>string cqi = 15;</code>
         *
         * @return The bytes for cqi.
         */
        @Override
        public com.google.protobuf.ByteString
        getCqiBytes() {
            // Bytes for field 15, whose tag is the last one that fits in one byte.
            Object ref = cqi_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                cqi_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string earfcn = 16;</code>
         *
         * @return The earfcn.
         */
        @Override
        public String getEarfcn() {
            // Text view of earfcn_.
            Object ref = earfcn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                earfcn_ = s;
                return s;
            }
        }

        /**
         * <code>string earfcn = 16;</code>
         *
         * @return The bytes for earfcn.
         */
        @Override
        public com.google.protobuf.ByteString
        getEarfcnBytes() {
            // Bytes for field 16, whose tag is the first that takes two bytes, which
            // computeStringSize accounts for.
            Object ref = earfcn_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                earfcn_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string freq_band_ind = 17;</code>
         *
         * @return The freqBandInd.
         */
        @Override
        public String getFreqBandInd() {
            // Text view of freqBandInd_.
            Object ref = freqBandInd_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                freqBandInd_ = s;
                return s;
            }
        }

        /**
         * <code>string freq_band_ind = 17;</code>
         *
         * @return The bytes for freqBandInd.
         */
        @Override
        public com.google.protobuf.ByteString
        getFreqBandIndBytes() {
            // Bytes for field 17, freq_band_ind.
            Object ref = freqBandInd_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                freqBandInd_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string ul_bandwidth = 18;</code>
         *
         * @return The ulBandwidth.
         */
        @Override
        public String getUlBandwidth() {
            // Text view of ulBandwidth_.
            Object ref = ulBandwidth_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                ulBandwidth_ = s;
                return s;
            }
        }

        /**
         * <code>string ul_bandwidth = 18;</code>
         *
         * @return The bytes for ulBandwidth.
         */
        @Override
        public com.google.protobuf.ByteString
        getUlBandwidthBytes() {
            // Bytes for field 18.
            Object ref = ulBandwidth_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                ulBandwidth_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string dl_bandwidth = 19;</code>
         *
         * @return The dlBandwidth.
         */
        @Override
        public String getDlBandwidth() {
            // Text view of dlBandwidth_.
            Object ref = dlBandwidth_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                dlBandwidth_ = s;
                return s;
            }
        }

        /**
         * <code>string dl_bandwidth = 19;</code>
         *
         * @return The bytes for dlBandwidth.
         */
        @Override
        public com.google.protobuf.ByteString
        getDlBandwidthBytes() {
            // Bytes for field 19.
            Object ref = dlBandwidth_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                dlBandwidth_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string is_tdd = 20;</code>
         *
         * @return The isTdd.
         */
        @Override
        public String getIsTdd() {
            // Text view of isTdd_; it is compared as text, so "1" and "true" are different values.
            Object ref = isTdd_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                isTdd_ = s;
                return s;
            }
        }

        /**
         * <code>string is_tdd = 20;</code>
         *
         * @return The bytes for isTdd.
         */
        @Override
        public com.google.protobuf.ByteString
        getIsTddBytes() {
            // Bytes for field 20.
            Object ref = isTdd_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                isTdd_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string rssi = 21;</code>
         *
         * @return The rssi.
         */
        @Override
        public String getRssi() {
            // Text view of rssi_.
            Object ref = rssi_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                rssi_ = s;
                return s;
            }
        }

        /**
         * <code>string rssi = 21;</code>
         *
         * @return The bytes for rssi.
         */
        @Override
        public com.google.protobuf.ByteString
        getRssiBytes() {
            // Bytes for field 21.
            Object ref = rssi_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                rssi_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string duplex_mode = 22;</code>
         *
         * @return The duplexMode.
         */
        @Override
        public String getDuplexMode() {
            // Text view of duplexMode_.
            Object ref = duplexMode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                duplexMode_ = s;
                return s;
            }
        }

        /**
         * <code>string duplex_mode = 22;</code>
         *
         * @return The bytes for duplexMode.
         */
        @Override
        public com.google.protobuf.ByteString
        getDuplexModeBytes() {
            // Bytes for field 22, the last string field before the numeric block.
            Object ref = duplexMode_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                duplexMode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>double lng = 23;</code>
         *
         * @return The lng.
         */
        @Override
        public double getLng() {
            // Returns the raw double; 0.0 serves as "not set", since proto3 gives this field no
            // presence flag.
            return lng_;
        }

        /**
         * <code>double lat = 24;</code>
         *
         * @return The lat.
         */
        @Override
        public double getLat() {
            // Raw double for field 24, with the same 0.0-means-absent rule.
            return lat_;
        }

        /**
         * <code>float height = 25;</code>
         *
         * @return The height.
         */
        @Override
        public float getHeight() {
            // Raw float for field 25.
            return height_;
        }

        /**
         * <code>uint32 timestamp = 26;</code>
         *
         * @return The timestamp.
         */
        @Override
        public int getTimestamp() {
            // Raw int holding a uint32; callers wanting the unsigned value can use
            // Integer.toUnsignedLong.
            return timestamp_;
        }

        /**
         * <code>uint32 boxstate = 27;</code>
         *
         * @return The boxstate.
         */
        @Override
        public int getBoxstate() {
            // Raw int holding boxstate_; getWraning turns it into text.
            return boxstate_;
        }

        /**
         * <code>string isp = 28;</code>
         *
         * @return The isp.
         */
        @Override
        public String getIsp() {
            // Text view of isp_, field 28.
            Object ref = isp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                isp_ = s;
                return s;
            }
        }

        /**
         * <code>string isp = 28;</code>
         *
         * @return The bytes for isp.
         */
        @Override
        public com.google.protobuf.ByteString
        getIspBytes() {
            // Bytes for field 28, written between boxstate and tempMax because writeTo follows
            // field-number order.
            Object ref = isp_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                isp_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>uint32 tempMax = 29;</code>
         *
         * @return The tempMax.
         */
        @Override
        public int getTempMax() {
            // Raw uint32 value in an int.
            return tempMax_;
        }

        /**
         * <code>string prx_rsrp = 30;</code>
         *
         * @return The prxRsrp.
         */
        @Override
        public String getPrxRsrp() {
            // Text view of prxRsrp_.
            Object ref = prxRsrp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                prxRsrp_ = s;
                return s;
            }
        }

        /**
         * <code>string prx_rsrp = 30;</code>
         *
         * @return The bytes for prxRsrp.
         */
        @Override
        public com.google.protobuf.ByteString
        getPrxRsrpBytes() {
            // Bytes for field 30.
            Object ref = prxRsrp_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                prxRsrp_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string drx_rsrp = 31;</code>
         *
         * @return The drxRsrp.
         */
        @Override
        public String getDrxRsrp() {
            // Text view of drxRsrp_.
            Object ref = drxRsrp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                drxRsrp_ = s;
                return s;
            }
        }

        /**
         * <code>string drx_rsrp = 31;</code>
         *
         * @return The bytes for drxRsrp.
         */
        @Override
        public com.google.protobuf.ByteString
        getDrxRsrpBytes() {
            // Bytes for field 31.
            Object ref = drxRsrp_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                drxRsrp_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string rx2_rsrp = 32;</code>
         *
         * @return The rx2Rsrp.
         */
        @Override
        public String getRx2Rsrp() {
            // Text view of rx2Rsrp_.
            Object ref = rx2Rsrp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                rx2Rsrp_ = s;
                return s;
            }
        }

        /**
         * <code>string rx2_rsrp = 32;</code>
         *
         * @return The bytes for rx2Rsrp.
         */
        @Override
        public com.google.protobuf.ByteString
        getRx2RsrpBytes() {
            // Bytes for field 32.
            Object ref = rx2Rsrp_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                rx2Rsrp_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string rx3_rsrp = 33;</code>
         *
         * @return The rx3Rsrp.
         */
        @Override
        public String getRx3Rsrp() {
            // Text view of rx3Rsrp_.
            Object ref = rx3Rsrp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                rx3Rsrp_ = s;
                return s;
            }
        }

        /**
         * <code>string rx3_rsrp = 33;</code>
         *
         * @return The bytes for rx3Rsrp.
         */
        @Override
        public com.google.protobuf.ByteString
        getRx3RsrpBytes() {
            // Bytes for field 33.
            Object ref = rx3Rsrp_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                rx3Rsrp_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string box_sn = 34;</code>
         *
         * @return The boxSn.
         */
        @Override
        public String getBoxSn() {
            // Text view of boxSn_.
            Object ref = boxSn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                boxSn_ = s;
                return s;
            }
        }

        /**
         * <code>string box_sn = 34;</code>
         *
         * @return The bytes for boxSn.
         */
        @Override
        public com.google.protobuf.ByteString
        getBoxSnBytes() {
            // Bytes for field 34.
            Object ref = boxSn_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                boxSn_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>uint32 sim_use_seat = 35;</code>
         *
         * @return The simUseSeat.
         */
        @Override
        public int getSimUseSeat() {
            // Raw int for the uint32 in field 35.
            return simUseSeat_;
        }

        /**
         * No check runs between the cache test and storing 1, so the first call always records and
         * returns true; the 0 branch is never reached from here.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field number, each only when non-default. Every condition
         * must match the one in getSerializedSize, because toByteArray sizes its buffer from that
         * total before calling this method.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // getModeBytes converts and caches bytes first, so writeString receives mode_ already
            // as a ByteString; an empty string is skipped as the proto3 default.
            if (!getModeBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 1, mode_);
            }
            if (!getMccBytes().isEmpty()) {
                // Field 2 is written only when non-empty; the order of writes matches field
                // numbers, which readers do not require but which keeps the output deterministic.
                com.google.protobuf.GeneratedMessageV3.writeString(output, 2, mcc_);
            }
            if (!getMncBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 3, mnc_);
            }
            if (!getCellidBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 4, cellid_);
            }
            if (!getPcidBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 5, pcid_);
            }
            if (!getTacBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 6, tac_);
            }
            if (!getArfcnBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 7, arfcn_);
            }
            if (!getBandBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 8, band_);
            }
            if (!getNrDlBandwidthBytes().isEmpty()) {
                // Field 9 follows the same skip-if-empty rule as the other strings.
                com.google.protobuf.GeneratedMessageV3.writeString(output, 9, nrDlBandwidth_);
            }
            if (!getRsrpBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 10, rsrp_);
            }
            if (!getRsrqBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 11, rsrq_);
            }
            if (!getSinrBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 12, sinr_);
            }
            if (!getTxPowerBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 13, txPower_);
            }
            if (!getSrxlevBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 14, srxlev_);
            }
            if (!getCqiBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 15, cqi_);
            }
            if (!getEarfcnBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 16, earfcn_);
            }
            if (!getFreqBandIndBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 17, freqBandInd_);
            }
            if (!getUlBandwidthBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 18, ulBandwidth_);
            }
            if (!getDlBandwidthBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 19, dlBandwidth_);
            }
            if (!getIsTddBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 20, isTdd_);
            }
            if (!getRssiBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 21, rssi_);
            }
            if (!getDuplexModeBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 22, duplexMode_);
            }
            // -0.0 compares equal to 0D, so it is omitted as well, while NaN compares unequal to
            // everything and is written.
            if (lng_ != 0D) {
                // Writes tag 185 followed by 8 fixed bytes.
                output.writeDouble(23, lng_);
            }
            if (lat_ != 0D) {
                output.writeDouble(24, lat_);
            }
            if (height_ != 0F) {
                // Writes tag 205 and 4 fixed bytes.
                output.writeFloat(25, height_);
            }
            if (timestamp_ != 0) {
                // Writes tag 208 and the value as a varint; a negative int, meaning a uint32 above
                // 2147483647, takes 5 bytes.
                output.writeUInt32(26, timestamp_);
            }
            if (boxstate_ != 0) {
                // Field 27 is written only when boxstate_ is non-zero, so a state of 0 and a
                // missing state look the same to a reader.
                output.writeUInt32(27, boxstate_);
            }
            if (!getIspBytes().isEmpty()) {
                // Strings and numbers are interleaved here because isp is field 28.
                com.google.protobuf.GeneratedMessageV3.writeString(output, 28, isp_);
            }
            if (tempMax_ != 0) {
                // tempMax uses the same varint encoding and zero-skip as the other uint32 fields.
                output.writeUInt32(29, tempMax_);
            }
            if (!getPrxRsrpBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 30, prxRsrp_);
            }
            if (!getDrxRsrpBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 31, drxRsrp_);
            }
            if (!getRx2RsrpBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 32, rx2Rsrp_);
            }
            if (!getRx3RsrpBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 33, rx3Rsrp_);
            }
            if (!getBoxSnBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 34, boxSn_);
            }
            if (simUseSeat_ != 0) {
                // Last field written, tag 280.
                output.writeUInt32(35, simUseSeat_);
            }
        }

        /**
         * Sums the encoded length of every non-default field and stores the total in the inherited
         * memoizedSize; since the message cannot change after it is built, the cached value stays
         * correct.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            // -1 means the size has not been computed yet; any other value is returned at once.
            if (size != -1) return size;

            size = 0;
            if (!getModeBytes().isEmpty()) {
                // computeStringSize counts tag, length prefix and bytes: for mode "abc" it is 1 +
                // 1 + 3 = 5.
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, mode_);
            }
            if (!getMccBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, mcc_);
            }
            if (!getMncBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, mnc_);
            }
            if (!getCellidBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, cellid_);
            }
            if (!getPcidBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, pcid_);
            }
            if (!getTacBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, tac_);
            }
            if (!getArfcnBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, arfcn_);
            }
            if (!getBandBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, band_);
            }
            if (!getNrDlBandwidthBytes().isEmpty()) {
                // For field 9 the tag still fits in one byte, so a 3-byte value costs 5 bytes in
                // total.
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(9, nrDlBandwidth_);
            }
            if (!getRsrpBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(10, rsrp_);
            }
            if (!getRsrqBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(11, rsrq_);
            }
            if (!getSinrBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(12, sinr_);
            }
            if (!getTxPowerBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(13, txPower_);
            }
            if (!getSrxlevBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(14, srxlev_);
            }
            if (!getCqiBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(15, cqi_);
            }
            if (!getEarfcnBytes().isEmpty()) {
                // From field 16 the tag takes two bytes: a 3-byte earfcn costs 2 + 1 + 3 = 6.
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(16, earfcn_);
            }
            if (!getFreqBandIndBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(17, freqBandInd_);
            }
            if (!getUlBandwidthBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(18, ulBandwidth_);
            }
            if (!getDlBandwidthBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(19, dlBandwidth_);
            }
            if (!getIsTddBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(20, isTdd_);
            }
            if (!getRssiBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(21, rssi_);
            }
            if (!getDuplexModeBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(22, duplexMode_);
            }
            if (lng_ != 0D) {
                // A double field costs the 2-byte tag 185 plus 8 data bytes, 10 in all.
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(23, lng_);
            }
            if (lat_ != 0D) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(24, lat_);
            }
            if (height_ != 0F) {
                // A float costs the 2-byte tag 205 plus 4 data bytes, 6 in all.
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(25, height_);
            }
            if (timestamp_ != 0) {
                // Varint size depends on the value: timestamp 300 costs 2 tag bytes plus 2 value
                // bytes, 4 in all.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(26, timestamp_);
            }
            if (boxstate_ != 0) {
                // Same varint sizing for boxstate; values 1 to 127 cost one value byte.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(27, boxstate_);
            }
            if (!getIspBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(28, isp_);
            }
            if (tempMax_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(29, tempMax_);
            }
            if (!getPrxRsrpBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(30, prxRsrp_);
            }
            if (!getDrxRsrpBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(31, drxRsrp_);
            }
            if (!getRx2RsrpBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(32, rx2Rsrp_);
            }
            if (!getRx3RsrpBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(33, rx3Rsrp_);
            }
            if (!getBoxSnBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(34, boxSn_);
            }
            if (simUseSeat_ != 0) {
                // Field 35's tag 280 needs two bytes, plus the varint value.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(35, simUseSeat_);
            }
            // Stored so later calls, including the one toByteArray makes before writing, skip the
            // recount.
            memoizedSize = size;
            return size;
        }

        /**
         * Compares all 35 fields by value. Strings are compared through their getters, so the same
         * text equals itself whether it is cached as a String or as a ByteString.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // A non-SignalInfo argument falls back to the base class's descriptor-based
            // comparison.
            if (!(obj instanceof SignalInfo)) {
                return super.equals(obj);
            }
            SignalInfo other = (SignalInfo) obj;

            // Comparison stops at the first differing field; mode is checked first.
            if (!getMode()
                    .equals(other.getMode())) return false;
            if (!getMcc()
                    .equals(other.getMcc())) return false;
            if (!getMnc()
                    .equals(other.getMnc())) return false;
            if (!getCellid()
                    .equals(other.getCellid())) return false;
            if (!getPcid()
                    .equals(other.getPcid())) return false;
            if (!getTac()
                    .equals(other.getTac())) return false;
            if (!getArfcn()
                    .equals(other.getArfcn())) return false;
            if (!getBand()
                    .equals(other.getBand())) return false;
            if (!getNrDlBandwidth()
                    .equals(other.getNrDlBandwidth())) return false;
            if (!getRsrp()
                    .equals(other.getRsrp())) return false;
            if (!getRsrq()
                    .equals(other.getRsrq())) return false;
            if (!getSinr()
                    .equals(other.getSinr())) return false;
            if (!getTxPower()
                    .equals(other.getTxPower())) return false;
            if (!getSrxlev()
                    .equals(other.getSrxlev())) return false;
            if (!getCqi()
                    .equals(other.getCqi())) return false;
            if (!getEarfcn()
                    .equals(other.getEarfcn())) return false;
            if (!getFreqBandInd()
                    .equals(other.getFreqBandInd())) return false;
            if (!getUlBandwidth()
                    .equals(other.getUlBandwidth())) return false;
            if (!getDlBandwidth()
                    .equals(other.getDlBandwidth())) return false;
            if (!getIsTdd()
                    .equals(other.getIsTdd())) return false;
            if (!getRssi()
                    .equals(other.getRssi())) return false;
            if (!getDuplexMode()
                    .equals(other.getDuplexMode())) return false;
            // Comparing raw bits makes two NaN values equal and makes 0.0 and -0.0 unequal,
            // matching how hashCode hashes the same bits.
            if (java.lang.Double.doubleToLongBits(getLng())
                    !=
                    java.lang.Double.doubleToLongBits(
                            other.getLng()))
                return false;
            if (java.lang.Double.doubleToLongBits(getLat())
                    !=
                    java.lang.Double.doubleToLongBits(
                            other.getLat()))
                return false;
            // Float bits are compared the same way as the doubles above.
            if (java.lang.Float.floatToIntBits(getHeight())
                    !=
                    java.lang.Float.floatToIntBits(
                            other.getHeight()))
                return false;
            // uint32 fields are compared as raw ints, which is exact for every bit pattern.
            if (getTimestamp()
                    != other.getTimestamp()) return false;
            if (getBoxstate()
                    != other.getBoxstate()) return false;
            if (!getIsp()
                    .equals(other.getIsp())) return false;
            if (getTempMax()
                    != other.getTempMax()) return false;
            if (!getPrxRsrp()
                    .equals(other.getPrxRsrp())) return false;
            if (!getDrxRsrp()
                    .equals(other.getDrxRsrp())) return false;
            if (!getRx2Rsrp()
                    .equals(other.getRx2Rsrp())) return false;
            if (!getRx3Rsrp()
                    .equals(other.getRx3Rsrp())) return false;
            if (!getBoxSn()
                    .equals(other.getBoxSn())) return false;
            if (getSimUseSeat()
                    != other.getSimUseSeat()) return false;
            return true;
        }

        /**
         * Cached in the inherited memoizedHashCode, where 0 means not yet computed; if the mixed
         * result happens to be 0 it is simply recomputed on each call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts from 41 and mixes in the descriptor with 19, then for each field mixes its
            // number with 37 and its value with 53. int overflow wraps silently, which is harmless
            // for a hash.
            int hash = 41;
            // After this step the hash is 19 * 41 + the descriptor's hash, that is 779 plus that
            // hash.
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MODE_FIELD_NUMBER;
            // Uses the String hash through getMode, consistent with equals using String.equals.
            hash = (53 * hash) + getMode().hashCode();
            hash = (37 * hash) + MCC_FIELD_NUMBER;
            hash = (53 * hash) + getMcc().hashCode();
            hash = (37 * hash) + MNC_FIELD_NUMBER;
            hash = (53 * hash) + getMnc().hashCode();
            hash = (37 * hash) + CELLID_FIELD_NUMBER;
            hash = (53 * hash) + getCellid().hashCode();
            hash = (37 * hash) + PCID_FIELD_NUMBER;
            hash = (53 * hash) + getPcid().hashCode();
            hash = (37 * hash) + TAC_FIELD_NUMBER;
            hash = (53 * hash) + getTac().hashCode();
            hash = (37 * hash) + ARFCN_FIELD_NUMBER;
            hash = (53 * hash) + getArfcn().hashCode();
            hash = (37 * hash) + BAND_FIELD_NUMBER;
            hash = (53 * hash) + getBand().hashCode();
            hash = (37 * hash) + NR_DL_BANDWIDTH_FIELD_NUMBER;
            hash = (53 * hash) + getNrDlBandwidth().hashCode();
            hash = (37 * hash) + RSRP_FIELD_NUMBER;
            hash = (53 * hash) + getRsrp().hashCode();
            hash = (37 * hash) + RSRQ_FIELD_NUMBER;
            hash = (53 * hash) + getRsrq().hashCode();
            hash = (37 * hash) + SINR_FIELD_NUMBER;
            hash = (53 * hash) + getSinr().hashCode();
            hash = (37 * hash) + TX_POWER_FIELD_NUMBER;
            hash = (53 * hash) + getTxPower().hashCode();
            hash = (37 * hash) + SRXLEV_FIELD_NUMBER;
            hash = (53 * hash) + getSrxlev().hashCode();
            hash = (37 * hash) + CQI_FIELD_NUMBER;
            hash = (53 * hash) + getCqi().hashCode();
            hash = (37 * hash) + EARFCN_FIELD_NUMBER;
            hash = (53 * hash) + getEarfcn().hashCode();
            hash = (37 * hash) + FREQ_BAND_IND_FIELD_NUMBER;
            hash = (53 * hash) + getFreqBandInd().hashCode();
            hash = (37 * hash) + UL_BANDWIDTH_FIELD_NUMBER;
            hash = (53 * hash) + getUlBandwidth().hashCode();
            hash = (37 * hash) + DL_BANDWIDTH_FIELD_NUMBER;
            hash = (53 * hash) + getDlBandwidth().hashCode();
            hash = (37 * hash) + IS_TDD_FIELD_NUMBER;
            hash = (53 * hash) + getIsTdd().hashCode();
            hash = (37 * hash) + RSSI_FIELD_NUMBER;
            hash = (53 * hash) + getRssi().hashCode();
            hash = (37 * hash) + DUPLEX_MODE_FIELD_NUMBER;
            hash = (53 * hash) + getDuplexMode().hashCode();
            hash = (37 * hash) + LNG_FIELD_NUMBER;
            // The double is hashed through its raw bits, folded from 64 to 32 bits, consistent
            // with the bitwise compare in equals.
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    java.lang.Double.doubleToLongBits(getLng()));
            hash = (37 * hash) + LAT_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    java.lang.Double.doubleToLongBits(getLat()));
            hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
            // Float bits are already 32 bits wide and are added directly.
            hash = (53 * hash) + java.lang.Float.floatToIntBits(
                    getHeight());
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            // uint32 values are added as their raw int.
            hash = (53 * hash) + getTimestamp();
            hash = (37 * hash) + BOXSTATE_FIELD_NUMBER;
            hash = (53 * hash) + getBoxstate();
            hash = (37 * hash) + ISP_FIELD_NUMBER;
            hash = (53 * hash) + getIsp().hashCode();
            hash = (37 * hash) + TEMPMAX_FIELD_NUMBER;
            hash = (53 * hash) + getTempMax();
            hash = (37 * hash) + PRX_RSRP_FIELD_NUMBER;
            hash = (53 * hash) + getPrxRsrp().hashCode();
            hash = (37 * hash) + DRX_RSRP_FIELD_NUMBER;
            hash = (53 * hash) + getDrxRsrp().hashCode();
            hash = (37 * hash) + RX2_RSRP_FIELD_NUMBER;
            hash = (53 * hash) + getRx2Rsrp().hashCode();
            hash = (37 * hash) + RX3_RSRP_FIELD_NUMBER;
            hash = (53 * hash) + getRx3Rsrp().hashCode();
            hash = (37 * hash) + BOX_SN_FIELD_NUMBER;
            hash = (53 * hash) + getBoxSn().hashCode();
            hash = (37 * hash) + SIM_USE_SEAT_FIELD_NUMBER;
            hash = (53 * hash) + getSimUseSeat();
            // Mixes in the inherited unknown-field set last.
            hash = (29 * hash) + unknownFields.hashCode();
            // Stored for later calls; valid because the message cannot change.
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Returns a fresh empty Builder through the static factory.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it skips the merge; any other message
            // is copied field by field through mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // The parent receives change notifications when this builder is nested inside another
            // builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Lets generic code parse this type without knowing the static PARSER.
         */
        @Override
        public com.google.protobuf.Parser<SignalInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the shared empty instance for generic callers.
         */
        @Override
        public SignalInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code SignalInfo}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                SignalInfoOrBuilder {
            /**
             * Builder copies of the message fields, mutated in place by setters; strings start at
             * "" and numbers at 0, the same defaults as the message.
             */
            private Object mode_ = "";
            private Object mcc_ = "";
            private Object mnc_ = "";
            private Object cellid_ = "";
            private Object pcid_ = "";
            private Object tac_ = "";
            private Object arfcn_ = "";
            private Object band_ = "";
            private Object nrDlBandwidth_ = "";
            private Object rsrp_ = "";
            private Object rsrq_ = "";
            private Object sinr_ = "";
            private Object txPower_ = "";
            private Object srxlev_ = "";
            private Object cqi_ = "";
            private Object earfcn_ = "";
            private Object freqBandInd_ = "";
            private Object ulBandwidth_ = "";
            private Object dlBandwidth_ = "";
            private Object isTdd_ = "";
            private Object rssi_ = "";
            private Object duplexMode_ = "";
            /**
             * Numeric builder fields rely on Java's zero defaults, which match the proto3
             * defaults.
             */
            private double lng_;
            private double lat_;
            private float height_;
            private int timestamp_;
            private int boxstate_;
            private Object isp_ = "";
            private int tempMax_;
            private Object prxRsrp_ = "";
            private Object drxRsrp_ = "";
            private Object rx2Rsrp_ = "";
            private Object rx3Rsrp_ = "";
            private Object boxSn_ = "";
            private int simUseSeat_;

            // Construct using SignalInfo.newBuilder()
            private Builder() {
                // The builder starts empty; newBuilder reaches this constructor through
                // DEFAULT_INSTANCE.toBuilder.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // Registers the parent so onChanged can notify it.
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Static descriptor accessor, the same object the message class returns.
             */
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return internal_static_SignalInfo_descriptor;
            }

            /**
             * Same binding as the message's table, shared by both classes.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_SignalInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SignalInfo.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets through the base class first, then every field to its default, leaving the
             * builder as fresh as newBuilder() would.
             */
            @Override
            public Builder clear() {
                super.clear();
                // String fields go back to "", dropping any cached ByteString.
                mode_ = "";

                mcc_ = "";

                mnc_ = "";

                cellid_ = "";

                pcid_ = "";

                tac_ = "";

                arfcn_ = "";

                band_ = "";

                nrDlBandwidth_ = "";

                rsrp_ = "";

                rsrq_ = "";

                sinr_ = "";

                txPower_ = "";

                srxlev_ = "";

                cqi_ = "";

                earfcn_ = "";

                freqBandInd_ = "";

                ulBandwidth_ = "";

                dlBandwidth_ = "";

                isTdd_ = "";

                rssi_ = "";

                duplexMode_ = "";

                // Numeric fields go back to zero, which writeTo treats as absent.
                lng_ = 0D;

                lat_ = 0D;

                height_ = 0F;

                timestamp_ = 0;

                boxstate_ = 0;

                isp_ = "";

                tempMax_ = 0;

                prxRsrp_ = "";

                drxRsrp_ = "";

                rx2Rsrp_ = "";

                rx3Rsrp_ = "";

                boxSn_ = "";

                simUseSeat_ = 0;

                return this;
            }

            /**
             * Instance form of the descriptor lookup, used by reflective callers.
             */
            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_SignalInfo_descriptor;
            }

            /**
             * The shared empty SignalInfo, used by clear methods and by merges.
             */
            @Override
            public SignalInfo getDefaultInstanceForType() {
                return SignalInfo.getDefaultInstance();
            }

            /**
             * isInitialized on a SignalInfo always returns true, so this never throws and behaves
             * like buildPartial.
             */
            @Override
            public SignalInfo build() {
                // Copies the builder state into a new message first, then checks it.
                SignalInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field reference into a new message without conversion. Strings and
             * ByteStrings are immutable, so the builder and the message can hold the same objects
             * and later setter calls on the builder do not touch the built message.
             */
            @Override
            public SignalInfo buildPartial() {
                // The constructor only passes the builder to the base class; the assignments below
                // fill the fields.
                SignalInfo result = new SignalInfo(this);
                result.mode_ = mode_;
                result.mcc_ = mcc_;
                result.mnc_ = mnc_;
                result.cellid_ = cellid_;
                result.pcid_ = pcid_;
                result.tac_ = tac_;
                result.arfcn_ = arfcn_;
                result.band_ = band_;
                result.nrDlBandwidth_ = nrDlBandwidth_;
                result.rsrp_ = rsrp_;
                result.rsrq_ = rsrq_;
                result.sinr_ = sinr_;
                result.txPower_ = txPower_;
                result.srxlev_ = srxlev_;
                result.cqi_ = cqi_;
                result.earfcn_ = earfcn_;
                result.freqBandInd_ = freqBandInd_;
                result.ulBandwidth_ = ulBandwidth_;
                result.dlBandwidth_ = dlBandwidth_;
                result.isTdd_ = isTdd_;
                result.rssi_ = rssi_;
                result.duplexMode_ = duplexMode_;
                result.lng_ = lng_;
                result.lat_ = lat_;
                result.height_ = height_;
                result.timestamp_ = timestamp_;
                result.boxstate_ = boxstate_;
                result.isp_ = isp_;
                result.tempMax_ = tempMax_;
                result.prxRsrp_ = prxRsrp_;
                result.drxRsrp_ = drxRsrp_;
                result.rx2Rsrp_ = rx2Rsrp_;
                result.rx3Rsrp_ = rx3Rsrp_;
                result.boxSn_ = boxSn_;
                result.simUseSeat_ = simUseSeat_;
                // Tells the base class a message was built, which affects how later changes are
                // reported to a parent.
                onBuilt();
                return result;
            }

            /**
             * These overrides only narrow the return type to Builder, so chained calls keep the
             * concrete type; the behaviour is the base class's.
             */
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

            /**
             * A SignalInfo goes to the typed merge below; any other message is merged reflectively
             * by field descriptor.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof SignalInfo) {
                    return mergeFrom((SignalInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only fields that are non-empty or non-zero in other, so a merge can never
             * reset a field to its default; for example, merging mcc "" into a builder holding
             * "abc" leaves "abc".
             */
            public Builder mergeFrom(SignalInfo other) {
                // Compared by identity: the default instance has nothing to contribute.
                if (other == SignalInfo.getDefaultInstance()) return this;
                // The raw field object, String or ByteString, is copied, so whichever form other
                // has cached moves across without conversion; calling getMode first also leaves
                // other's field in String form.
                if (!other.getMode().isEmpty()) {
                    mode_ = other.mode_;
                    onChanged();
                }
                if (!other.getMcc().isEmpty()) {
                    mcc_ = other.mcc_;
                    onChanged();
                }
                if (!other.getMnc().isEmpty()) {
                    mnc_ = other.mnc_;
                    onChanged();
                }
                if (!other.getCellid().isEmpty()) {
                    cellid_ = other.cellid_;
                    onChanged();
                }
                if (!other.getPcid().isEmpty()) {
                    pcid_ = other.pcid_;
                    onChanged();
                }
                if (!other.getTac().isEmpty()) {
                    tac_ = other.tac_;
                    onChanged();
                }
                if (!other.getArfcn().isEmpty()) {
                    arfcn_ = other.arfcn_;
                    onChanged();
                }
                if (!other.getBand().isEmpty()) {
                    band_ = other.band_;
                    onChanged();
                }
                if (!other.getNrDlBandwidth().isEmpty()) {
                    nrDlBandwidth_ = other.nrDlBandwidth_;
                    onChanged();
                }
                if (!other.getRsrp().isEmpty()) {
                    rsrp_ = other.rsrp_;
                    onChanged();
                }
                if (!other.getRsrq().isEmpty()) {
                    rsrq_ = other.rsrq_;
                    onChanged();
                }
                if (!other.getSinr().isEmpty()) {
                    sinr_ = other.sinr_;
                    onChanged();
                }
                if (!other.getTxPower().isEmpty()) {
                    txPower_ = other.txPower_;
                    onChanged();
                }
                if (!other.getSrxlev().isEmpty()) {
                    srxlev_ = other.srxlev_;
                    onChanged();
                }
                if (!other.getCqi().isEmpty()) {
                    cqi_ = other.cqi_;
                    onChanged();
                }
                if (!other.getEarfcn().isEmpty()) {
                    earfcn_ = other.earfcn_;
                    onChanged();
                }
                if (!other.getFreqBandInd().isEmpty()) {
                    freqBandInd_ = other.freqBandInd_;
                    onChanged();
                }
                if (!other.getUlBandwidth().isEmpty()) {
                    ulBandwidth_ = other.ulBandwidth_;
                    onChanged();
                }
                if (!other.getDlBandwidth().isEmpty()) {
                    dlBandwidth_ = other.dlBandwidth_;
                    onChanged();
                }
                if (!other.getIsTdd().isEmpty()) {
                    isTdd_ = other.isTdd_;
                    onChanged();
                }
                if (!other.getRssi().isEmpty()) {
                    rssi_ = other.rssi_;
                    onChanged();
                }
                if (!other.getDuplexMode().isEmpty()) {
                    duplexMode_ = other.duplexMode_;
                    onChanged();
                }
                // Numeric fields are copied through their setters, each calling onChanged.
                if (other.getLng() != 0D) {
                    setLng(other.getLng());
                }
                if (other.getLat() != 0D) {
                    setLat(other.getLat());
                }
                if (other.getHeight() != 0F) {
                    setHeight(other.getHeight());
                }
                if (other.getTimestamp() != 0) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.getBoxstate() != 0) {
                    // A boxstate of 0 in other is treated as absent and does not overwrite this
                    // builder's value.
                    setBoxstate(other.getBoxstate());
                }
                if (!other.getIsp().isEmpty()) {
                    isp_ = other.isp_;
                    onChanged();
                }
                if (other.getTempMax() != 0) {
                    setTempMax(other.getTempMax());
                }
                if (!other.getPrxRsrp().isEmpty()) {
                    prxRsrp_ = other.prxRsrp_;
                    onChanged();
                }
                if (!other.getDrxRsrp().isEmpty()) {
                    drxRsrp_ = other.drxRsrp_;
                    onChanged();
                }
                if (!other.getRx2Rsrp().isEmpty()) {
                    rx2Rsrp_ = other.rx2Rsrp_;
                    onChanged();
                }
                if (!other.getRx3Rsrp().isEmpty()) {
                    rx3Rsrp_ = other.rx3Rsrp_;
                    onChanged();
                }
                if (!other.getBoxSn().isEmpty()) {
                    boxSn_ = other.boxSn_;
                    onChanged();
                }
                if (other.getSimUseSeat() != 0) {
                    setSimUseSeat(other.getSimUseSeat());
                }
                // Reported even when nothing changed, for example when every field in other was
                // default.
                this.onChanged();
                return this;
            }

            /**
             * No field has a required rule, so a builder is always complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it with the typed mergeFrom, so
             * fields present in the stream overwrite this builder's values and absent ones are
             * kept.
             */
            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SignalInfo parsedMessage = null;
                try {
                    // parsePartialFrom builds a new SignalInfo through the stream constructor.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // On failure the partly read message is recovered from the exception and
                    // merged in the finally block before the error propagates.
                    parsedMessage = (SignalInfo) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when there is one, otherwise the parse
                    // exception itself.
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage stays null only if the exception carried no unfinished
                    // message; then nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>string mode = 1;</code>
             *
             * @return The mode.
             */
            @Override
            public String getMode() {
                // Same lazy decode as the message getter, with the branches in the other order;
                // the builder field is not volatile and is meant for one thread.
                Object ref = mode_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    mode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string mode = 1;</code>
             *
             * @return The bytes for mode.
             */
            @Override
            public com.google.protobuf.ByteString
            getModeBytes() {
                // Encodes and caches mode_ in the builder; buildPartial then hands the cached
                // ByteString to the message.
                Object ref = mode_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    mode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string mode = 1;</code>
             *
             * @param value The mode to set.
             * @return This builder for chaining.
             */
            public Builder setMode(
                    String value) {
                // Null is rejected here, so mode_ can only hold a String or a ByteString.
                if (value == null) {
                    throw new NullPointerException();
                }

                mode_ = value;
                // onChanged notifies a parent builder, if any, that this nested value changed.
                onChanged();
                return this;
            }

            /**
             * <code>string mode = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMode() {

                // The default instance's mode is "", so this amounts to storing an empty string.
                mode_ = getDefaultInstance().getMode();
                onChanged();
                return this;
            }

            /**
             * <code>string mode = 1;</code>
             *
             * @param value The bytes for mode to set.
             * @return This builder for chaining.
             */
            public Builder setModeBytes(
                    com.google.protobuf.ByteString value) {
                // Null check for the bytes form of field 1.
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, keeping
                // the rule that any stored bytes decode cleanly.
                checkByteStringIsUtf8(value);

                mode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string mcc = 2;</code>
             *
             * @return The mcc.
             */
            @Override
            public String getMcc() {
                // Builder-side lazy decode of mcc_.
                Object ref = mcc_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    mcc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string mcc = 2;</code>
             *
             * @return The bytes for mcc.
             */
            @Override
            public com.google.protobuf.ByteString
            getMccBytes() {
                Object ref = mcc_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    mcc_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string mcc = 2;</code>
             *
             * @param value The mcc to set.
             * @return This builder for chaining.
             */
            public Builder setMcc(
                    String value) {
                // Rejects null before storing mcc_.
                if (value == null) {
                    throw new NullPointerException();
                }

                mcc_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string mcc = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMcc() {

                // Resets mcc_ to the default "".
                mcc_ = getDefaultInstance().getMcc();
                onChanged();
                return this;
            }

            /**
             * <code>string mcc = 2;</code>
             *
             * @param value The bytes for mcc to set.
             * @return This builder for chaining.
             */
            public Builder setMccBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 2.
                checkByteStringIsUtf8(value);

                mcc_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string mnc = 3;</code>
             *
             * @return The mnc.
             */
            @Override
            public String getMnc() {
                // Builder-side lazy decode of mnc_.
                Object ref = mnc_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    mnc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string mnc = 3;</code>
             *
             * @return The bytes for mnc.
             */
            @Override
            public com.google.protobuf.ByteString
            getMncBytes() {
                Object ref = mnc_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    mnc_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string mnc = 3;</code>
             *
             * @param value The mnc to set.
             * @return This builder for chaining.
             */
            public Builder setMnc(
                    String value) {
                // Rejects null before storing mnc_.
                if (value == null) {
                    throw new NullPointerException();
                }

                mnc_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string mnc = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMnc() {

                // Resets mnc_ to "".
                mnc_ = getDefaultInstance().getMnc();
                onChanged();
                return this;
            }

            /**
             * <code>string mnc = 3;</code>
             *
             * @param value The bytes for mnc to set.
             * @return This builder for chaining.
             */
            public Builder setMncBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 3.
                checkByteStringIsUtf8(value);

                mnc_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string cellid = 4;</code>
             *
             * @return The cellid.
             */
            @Override
            public String getCellid() {
                // Builder-side lazy decode of cellid_.
                Object ref = cellid_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    cellid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string cellid = 4;</code>
             *
             * @return The bytes for cellid.
             */
            @Override
            public com.google.protobuf.ByteString
            getCellidBytes() {
                Object ref = cellid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    cellid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string cellid = 4;</code>
             *
             * @param value The cellid to set.
             * @return This builder for chaining.
             */
            public Builder setCellid(
                    String value) {
                // Rejects null before storing cellid_.
                if (value == null) {
                    throw new NullPointerException();
                }

                cellid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string cellid = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCellid() {

                // Resets cellid_ to "".
                cellid_ = getDefaultInstance().getCellid();
                onChanged();
                return this;
            }

            /**
             * <code>string cellid = 4;</code>
             *
             * @param value The bytes for cellid to set.
             * @return This builder for chaining.
             */
            public Builder setCellidBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 4.
                checkByteStringIsUtf8(value);

                cellid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string pcid = 5;</code>
             *
             * @return The pcid.
             */
            @Override
            public String getPcid() {
                // Builder-side lazy decode of pcid_.
                Object ref = pcid_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    pcid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string pcid = 5;</code>
             *
             * @return The bytes for pcid.
             */
            @Override
            public com.google.protobuf.ByteString
            getPcidBytes() {
                Object ref = pcid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    pcid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string pcid = 5;</code>
             *
             * @param value The pcid to set.
             * @return This builder for chaining.
             */
            public Builder setPcid(
                    String value) {
                // Rejects null before storing pcid_.
                if (value == null) {
                    throw new NullPointerException();
                }

                pcid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string pcid = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPcid() {

                // Resets pcid_ to "".
                pcid_ = getDefaultInstance().getPcid();
                onChanged();
                return this;
            }

            /**
             * <code>string pcid = 5;</code>
             *
             * @param value The bytes for pcid to set.
             * @return This builder for chaining.
             */
            public Builder setPcidBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 5.
                checkByteStringIsUtf8(value);

                pcid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string tac = 6;</code>
             *
             * @return The tac.
             */
            @Override
            public String getTac() {
                // Builder-side lazy decode of tac_.
                Object ref = tac_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    tac_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string tac = 6;</code>
             *
             * @return The bytes for tac.
             */
            @Override
            public com.google.protobuf.ByteString
            getTacBytes() {
                Object ref = tac_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    tac_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string tac = 6;</code>
             *
             * @param value The tac to set.
             * @return This builder for chaining.
             */
            public Builder setTac(
                    String value) {
                // Rejects null before storing tac_.
                if (value == null) {
                    throw new NullPointerException();
                }

                tac_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string tac = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTac() {

                // Resets tac_ to "".
                tac_ = getDefaultInstance().getTac();
                onChanged();
                return this;
            }

            /**
             * <code>string tac = 6;</code>
             *
             * @param value The bytes for tac to set.
             * @return This builder for chaining.
             */
            public Builder setTacBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 6.
                checkByteStringIsUtf8(value);

                tac_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string arfcn = 7;</code>
             *
             * @return The arfcn.
             */
            @Override
            public String getArfcn() {
                // Builder-side lazy decode of arfcn_.
                Object ref = arfcn_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    arfcn_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string arfcn = 7;</code>
             *
             * @return The bytes for arfcn.
             */
            @Override
            public com.google.protobuf.ByteString
            getArfcnBytes() {
                Object ref = arfcn_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    arfcn_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string arfcn = 7;</code>
             *
             * @param value The arfcn to set.
             * @return This builder for chaining.
             */
            public Builder setArfcn(
                    String value) {
                // Rejects null before storing arfcn_.
                if (value == null) {
                    throw new NullPointerException();
                }

                arfcn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string arfcn = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearArfcn() {

                // Resets arfcn_ to "".
                arfcn_ = getDefaultInstance().getArfcn();
                onChanged();
                return this;
            }

            /**
             * <code>string arfcn = 7;</code>
             *
             * @param value The bytes for arfcn to set.
             * @return This builder for chaining.
             */
            public Builder setArfcnBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 7.
                checkByteStringIsUtf8(value);

                arfcn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string band = 8;</code>
             *
             * @return The band.
             */
            @Override
            public String getBand() {
                // Builder-side lazy decode of band_.
                Object ref = band_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    band_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string band = 8;</code>
             *
             * @return The bytes for band.
             */
            @Override
            public com.google.protobuf.ByteString
            getBandBytes() {
                Object ref = band_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    band_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string band = 8;</code>
             *
             * @param value The band to set.
             * @return This builder for chaining.
             */
            public Builder setBand(
                    String value) {
                // Rejects null before storing band_.
                if (value == null) {
                    throw new NullPointerException();
                }

                band_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string band = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBand() {

                // Resets band_ to "".
                band_ = getDefaultInstance().getBand();
                onChanged();
                return this;
            }

            /**
             * <code>string band = 8;</code>
             *
             * @param value The bytes for band to set.
             * @return This builder for chaining.
             */
            public Builder setBandBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 8.
                checkByteStringIsUtf8(value);

                band_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string nr_dl_bandwidth = 9;</code>
             *
             * @return The nrDlBandwidth.
             */
            @Override
            public String getNrDlBandwidth() {
                // Builder-side lazy decode of nrDlBandwidth_.
                Object ref = nrDlBandwidth_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    nrDlBandwidth_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string nr_dl_bandwidth = 9;</code>
             *
             * @return The bytes for nrDlBandwidth.
             */
            @Override
            public com.google.protobuf.ByteString
            getNrDlBandwidthBytes() {
                Object ref = nrDlBandwidth_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    nrDlBandwidth_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string nr_dl_bandwidth = 9;</code>
             *
             * @param value The nrDlBandwidth to set.
             * @return This builder for chaining.
             */
            public Builder setNrDlBandwidth(
                    String value) {
                // Rejects null before storing nrDlBandwidth_.
                if (value == null) {
                    throw new NullPointerException();
                }

                nrDlBandwidth_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string nr_dl_bandwidth = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearNrDlBandwidth() {

                // Resets nrDlBandwidth_ to "".
                nrDlBandwidth_ = getDefaultInstance().getNrDlBandwidth();
                onChanged();
                return this;
            }

            /**
             * <code>string nr_dl_bandwidth = 9;</code>
             *
             * @param value The bytes for nrDlBandwidth to set.
             * @return This builder for chaining.
             */
            public Builder setNrDlBandwidthBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 9.
                checkByteStringIsUtf8(value);

                nrDlBandwidth_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rsrp = 10;</code>
             *
             * @return The rsrp.
             */
            @Override
            public String getRsrp() {
                // Builder-side lazy decode of rsrp_.
                Object ref = rsrp_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    rsrp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string rsrp = 10;</code>
             *
             * @return The bytes for rsrp.
             */
            @Override
            public com.google.protobuf.ByteString
            getRsrpBytes() {
                Object ref = rsrp_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    rsrp_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string rsrp = 10;</code>
             *
             * @param value The rsrp to set.
             * @return This builder for chaining.
             */
            public Builder setRsrp(
                    String value) {
                // Rejects null; any other text is stored unchecked, since the field is a free-form
                // string.
                if (value == null) {
                    throw new NullPointerException();
                }

                rsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rsrp = 10;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRsrp() {

                // Resets rsrp_ to "".
                rsrp_ = getDefaultInstance().getRsrp();
                onChanged();
                return this;
            }

            /**
             * <code>string rsrp = 10;</code>
             *
             * @param value The bytes for rsrp to set.
             * @return This builder for chaining.
             */
            public Builder setRsrpBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 10.
                checkByteStringIsUtf8(value);

                rsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rsrq = 11;</code>
             *
             * @return The rsrq.
             */
            @Override
            public String getRsrq() {
                // Builder-side lazy decode of rsrq_.
                Object ref = rsrq_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    rsrq_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string rsrq = 11;</code>
             *
             * @return The bytes for rsrq.
             */
            @Override
            public com.google.protobuf.ByteString
            getRsrqBytes() {
                Object ref = rsrq_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    rsrq_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string rsrq = 11;</code>
             *
             * @param value The rsrq to set.
             * @return This builder for chaining.
             */
            public Builder setRsrq(
                    String value) {
                // Rejects null before storing rsrq_.
                if (value == null) {
                    throw new NullPointerException();
                }

                rsrq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rsrq = 11;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRsrq() {

                // Resets rsrq_ to "".
                rsrq_ = getDefaultInstance().getRsrq();
                onChanged();
                return this;
            }

            /**
             * <code>string rsrq = 11;</code>
             *
             * @param value The bytes for rsrq to set.
             * @return This builder for chaining.
             */
            public Builder setRsrqBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 11.
                checkByteStringIsUtf8(value);

                rsrq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string sinr = 12;</code>
             *
             * @return The sinr.
             */
            @Override
            public String getSinr() {
                // Builder-side lazy decode of sinr_.
                Object ref = sinr_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    sinr_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string sinr = 12;</code>
             *
             * @return The bytes for sinr.
             */
            @Override
            public com.google.protobuf.ByteString
            getSinrBytes() {
                Object ref = sinr_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    sinr_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string sinr = 12;</code>
             *
             * @param value The sinr to set.
             * @return This builder for chaining.
             */
            public Builder setSinr(
                    String value) {
                // Rejects null before storing sinr_.
                if (value == null) {
                    throw new NullPointerException();
                }

                sinr_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string sinr = 12;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSinr() {

                // Resets sinr_ to "".
                sinr_ = getDefaultInstance().getSinr();
                onChanged();
                return this;
            }

            /**
             * <code>string sinr = 12;</code>
             *
             * @param value The bytes for sinr to set.
             * @return This builder for chaining.
             */
            public Builder setSinrBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 12.
                checkByteStringIsUtf8(value);

                sinr_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string tx_power = 13;</code>
             *
             * @return The txPower.
             */
            @Override
            public String getTxPower() {
                // Builder-side lazy decode of txPower_.
                Object ref = txPower_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    txPower_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string tx_power = 13;</code>
             *
             * @return The bytes for txPower.
             */
            @Override
            public com.google.protobuf.ByteString
            getTxPowerBytes() {
                Object ref = txPower_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    txPower_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string tx_power = 13;</code>
             *
             * @param value The txPower to set.
             * @return This builder for chaining.
             */
            public Builder setTxPower(
                    String value) {
                // Rejects null before storing txPower_.
                if (value == null) {
                    throw new NullPointerException();
                }

                txPower_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string tx_power = 13;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTxPower() {

                // Resets txPower_ to "".
                txPower_ = getDefaultInstance().getTxPower();
                onChanged();
                return this;
            }

            /**
             * <code>string tx_power = 13;</code>
             *
             * @param value The bytes for txPower to set.
             * @return This builder for chaining.
             */
            public Builder setTxPowerBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 13.
                checkByteStringIsUtf8(value);

                txPower_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string srxlev = 14;</code>
             *
             * @return The srxlev.
             */
            @Override
            public String getSrxlev() {
                // Builder-side lazy decode of srxlev_.
                Object ref = srxlev_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    srxlev_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string srxlev = 14;</code>
             *
             * @return The bytes for srxlev.
             */
            @Override
            public com.google.protobuf.ByteString
            getSrxlevBytes() {
                Object ref = srxlev_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    srxlev_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string srxlev = 14;</code>
             *
             * @param value The srxlev to set.
             * @return This builder for chaining.
             */
            public Builder setSrxlev(
                    String value) {
                // Rejects null before storing srxlev_.
                if (value == null) {
                    throw new NullPointerException();
                }

                srxlev_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string srxlev = 14;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSrxlev() {

                // Resets srxlev_ to "".
                srxlev_ = getDefaultInstance().getSrxlev();
                onChanged();
                return this;
            }

            /**
             * <code>string srxlev = 14;</code>
             *
             * @param value The bytes for srxlev to set.
             * @return This builder for chaining.
             */
            public Builder setSrxlevBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 14.
                checkByteStringIsUtf8(value);

                srxlev_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string cqi = 15;</code>
             *
             * @return The cqi.
             */
            @Override
            public String getCqi() {
                // Builder-side lazy decode of cqi_.
                Object ref = cqi_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    cqi_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string cqi = 15;</code>
             *
             * @return The bytes for cqi.
             */
            @Override
            public com.google.protobuf.ByteString
            getCqiBytes() {
                Object ref = cqi_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    cqi_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string cqi = 15;</code>
             *
             * @param value The cqi to set.
             * @return This builder for chaining.
             */
            public Builder setCqi(
                    String value) {
                // Rejects null before storing cqi_.
                if (value == null) {
                    throw new NullPointerException();
                }

                cqi_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string cqi = 15;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCqi() {

                // Resets cqi_ to "".
                cqi_ = getDefaultInstance().getCqi();
                onChanged();
                return this;
            }

            /**
             * <code>string cqi = 15;</code>
             *
             * @param value The bytes for cqi to set.
             * @return This builder for chaining.
             */
            public Builder setCqiBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 15.
                checkByteStringIsUtf8(value);

                cqi_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string earfcn = 16;</code>
             *
             * @return The earfcn.
             */
            @Override
            public String getEarfcn() {
                // Builder-side lazy decode of earfcn_.
                Object ref = earfcn_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    earfcn_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string earfcn = 16;</code>
             *
             * @return The bytes for earfcn.
             */
            @Override
            public com.google.protobuf.ByteString
            getEarfcnBytes() {
                Object ref = earfcn_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    earfcn_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string earfcn = 16;</code>
             *
             * @param value The earfcn to set.
             * @return This builder for chaining.
             */
            public Builder setEarfcn(
                    String value) {
                // Rejects null before storing earfcn_.
                if (value == null) {
                    throw new NullPointerException();
                }

                earfcn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string earfcn = 16;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearEarfcn() {

                // Resets earfcn_ to "".
                earfcn_ = getDefaultInstance().getEarfcn();
                onChanged();
                return this;
            }

            /**
             * <code>string earfcn = 16;</code>
             *
             * @param value The bytes for earfcn to set.
             * @return This builder for chaining.
             */
            public Builder setEarfcnBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 16.
                checkByteStringIsUtf8(value);

                earfcn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string freq_band_ind = 17;</code>
             *
             * @return The freqBandInd.
             */
            @Override
            public String getFreqBandInd() {
                // Builder-side lazy decode of freqBandInd_.
                Object ref = freqBandInd_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    freqBandInd_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string freq_band_ind = 17;</code>
             *
             * @return The bytes for freqBandInd.
             */
            @Override
            public com.google.protobuf.ByteString
            getFreqBandIndBytes() {
                Object ref = freqBandInd_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    freqBandInd_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string freq_band_ind = 17;</code>
             *
             * @param value The freqBandInd to set.
             * @return This builder for chaining.
             */
            public Builder setFreqBandInd(
                    String value) {
                // Rejects null before storing freqBandInd_.
                if (value == null) {
                    throw new NullPointerException();
                }

                freqBandInd_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string freq_band_ind = 17;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFreqBandInd() {

                // Resets freqBandInd_ to "".
                freqBandInd_ = getDefaultInstance().getFreqBandInd();
                onChanged();
                return this;
            }

            /**
             * <code>string freq_band_ind = 17;</code>
             *
             * @param value The bytes for freqBandInd to set.
             * @return This builder for chaining.
             */
            public Builder setFreqBandIndBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 17.
                checkByteStringIsUtf8(value);

                freqBandInd_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string ul_bandwidth = 18;</code>
             *
             * @return The ulBandwidth.
             */
            @Override
            public String getUlBandwidth() {
                // Builder-side lazy decode of ulBandwidth_.
                Object ref = ulBandwidth_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    ulBandwidth_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string ul_bandwidth = 18;</code>
             *
             * @return The bytes for ulBandwidth.
             */
            @Override
            public com.google.protobuf.ByteString
            getUlBandwidthBytes() {
                Object ref = ulBandwidth_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    ulBandwidth_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string ul_bandwidth = 18;</code>
             *
             * @param value The ulBandwidth to set.
             * @return This builder for chaining.
             */
            public Builder setUlBandwidth(
                    String value) {
                // Rejects null before storing ulBandwidth_.
                if (value == null) {
                    throw new NullPointerException();
                }

                ulBandwidth_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string ul_bandwidth = 18;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUlBandwidth() {

                // Resets ulBandwidth_ to "".
                ulBandwidth_ = getDefaultInstance().getUlBandwidth();
                onChanged();
                return this;
            }

            /**
             * <code>string ul_bandwidth = 18;</code>
             *
             * @param value The bytes for ulBandwidth to set.
             * @return This builder for chaining.
             */
            public Builder setUlBandwidthBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 18.
                checkByteStringIsUtf8(value);

                ulBandwidth_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string dl_bandwidth = 19;</code>
             *
             * @return The dlBandwidth.
             */
            @Override
            public String getDlBandwidth() {
                // Builder-side lazy decode of dlBandwidth_.
                Object ref = dlBandwidth_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    dlBandwidth_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string dl_bandwidth = 19;</code>
             *
             * @return The bytes for dlBandwidth.
             */
            @Override
            public com.google.protobuf.ByteString
            getDlBandwidthBytes() {
                Object ref = dlBandwidth_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    dlBandwidth_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string dl_bandwidth = 19;</code>
             *
             * @param value The dlBandwidth to set.
             * @return This builder for chaining.
             */
            public Builder setDlBandwidth(
                    String value) {
                // Rejects null before storing dlBandwidth_.
                if (value == null) {
                    throw new NullPointerException();
                }

                dlBandwidth_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string dl_bandwidth = 19;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDlBandwidth() {

                // Resets dlBandwidth_ to "".
                dlBandwidth_ = getDefaultInstance().getDlBandwidth();
                onChanged();
                return this;
            }

            /**
             * <code>string dl_bandwidth = 19;</code>
             *
             * @param value The bytes for dlBandwidth to set.
             * @return This builder for chaining.
             */
            public Builder setDlBandwidthBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 19.
                checkByteStringIsUtf8(value);

                dlBandwidth_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string is_tdd = 20;</code>
             *
             * @return The isTdd.
             */
            @Override
            public String getIsTdd() {
                // Builder-side lazy decode of isTdd_.
                Object ref = isTdd_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    isTdd_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string is_tdd = 20;</code>
             *
             * @return The bytes for isTdd.
             */
            @Override
            public com.google.protobuf.ByteString
            getIsTddBytes() {
                Object ref = isTdd_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    isTdd_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string is_tdd = 20;</code>
             *
             * @param value The isTdd to set.
             * @return This builder for chaining.
             */
            public Builder setIsTdd(
                    String value) {
                // Rejects null; the value is stored as text and no boolean form is enforced.
                if (value == null) {
                    throw new NullPointerException();
                }

                isTdd_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string is_tdd = 20;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearIsTdd() {

                // Resets isTdd_ to "".
                isTdd_ = getDefaultInstance().getIsTdd();
                onChanged();
                return this;
            }

            /**
             * <code>string is_tdd = 20;</code>
             *
             * @param value The bytes for isTdd to set.
             * @return This builder for chaining.
             */
            public Builder setIsTddBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 20.
                checkByteStringIsUtf8(value);

                isTdd_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rssi = 21;</code>
             *
             * @return The rssi.
             */
            @Override
            public String getRssi() {
                // Builder-side lazy decode of rssi_.
                Object ref = rssi_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    rssi_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string rssi = 21;</code>
             *
             * @return The bytes for rssi.
             */
            @Override
            public com.google.protobuf.ByteString
            getRssiBytes() {
                Object ref = rssi_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    rssi_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string rssi = 21;</code>
             *
             * @param value The rssi to set.
             * @return This builder for chaining.
             */
            public Builder setRssi(
                    String value) {
                // Rejects null before storing rssi_.
                if (value == null) {
                    throw new NullPointerException();
                }

                rssi_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rssi = 21;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRssi() {

                // Resets rssi_ to "".
                rssi_ = getDefaultInstance().getRssi();
                onChanged();
                return this;
            }

            /**
             * <code>string rssi = 21;</code>
             *
             * @param value The bytes for rssi to set.
             * @return This builder for chaining.
             */
            public Builder setRssiBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 21.
                checkByteStringIsUtf8(value);

                rssi_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string duplex_mode = 22;</code>
             *
             * @return The duplexMode.
             */
            @Override
            public String getDuplexMode() {
                // Builder-side lazy decode of duplexMode_.
                Object ref = duplexMode_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    duplexMode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string duplex_mode = 22;</code>
             *
             * @return The bytes for duplexMode.
             */
            @Override
            public com.google.protobuf.ByteString
            getDuplexModeBytes() {
                Object ref = duplexMode_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    duplexMode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string duplex_mode = 22;</code>
             *
             * @param value The duplexMode to set.
             * @return This builder for chaining.
             */
            public Builder setDuplexMode(
                    String value) {
                // Rejects null before storing duplexMode_.
                if (value == null) {
                    throw new NullPointerException();
                }

                duplexMode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string duplex_mode = 22;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDuplexMode() {

                // Resets duplexMode_ to "".
                duplexMode_ = getDefaultInstance().getDuplexMode();
                onChanged();
                return this;
            }

            /**
             * <code>string duplex_mode = 22;</code>
             *
             * @param value The bytes for duplexMode to set.
             * @return This builder for chaining.
             */
            public Builder setDuplexModeBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 22.
                checkByteStringIsUtf8(value);

                duplexMode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double lng = 23;</code>
             *
             * @return The lng.
             */
            @Override
            public double getLng() {
                return lng_;
            }

            /**
             * <code>double lng = 23;</code>
             *
             * @param value The lng to set.
             * @return This builder for chaining.
             */
            public Builder setLng(double value) {

                // Any double is accepted, NaN included; setting 0.0 makes the field absent on the
                // wire.
                lng_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double lng = 23;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLng() {

                // 0D is the proto3 default, so after clearing, field 23 is no longer written.
                lng_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>double lat = 24;</code>
             *
             * @return The lat.
             */
            @Override
            public double getLat() {
                return lat_;
            }

            /**
             * <code>double lat = 24;</code>
             *
             * @param value The lat to set.
             * @return This builder for chaining.
             */
            public Builder setLat(double value) {

                // Stores the double unchecked; no range is enforced on the value.
                lat_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double lat = 24;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLat() {

                // Returns lat_ to 0D, the value writeTo omits.
                lat_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>float height = 25;</code>
             *
             * @return The height.
             */
            @Override
            public float getHeight() {
                return height_;
            }

            /**
             * <code>float height = 25;</code>
             *
             * @param value The height to set.
             * @return This builder for chaining.
             */
            public Builder setHeight(float value) {

                // Stores the float unchecked; 0F is omitted by writeTo.
                height_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>float height = 25;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHeight() {

                // Resets height_ to 0F.
                height_ = 0F;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 timestamp = 26;</code>
             *
             * @return The timestamp.
             */
            @Override
            public int getTimestamp() {
                return timestamp_;
            }

            /**
             * <code>uint32 timestamp = 26;</code>
             *
             * @param value The timestamp to set.
             * @return This builder for chaining.
             */
            public Builder setTimestamp(int value) {

                // Takes a signed int; to send a uint32 above 2147483647, pass its negative
                // two's-complement form, for example -1 for 4294967295.
                timestamp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 timestamp = 26;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTimestamp() {

                // Resets timestamp_ to 0, which is not written.
                timestamp_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 boxstate = 27;</code>
             *
             * @return The boxstate.
             */
            @Override
            public int getBoxstate() {
                return boxstate_;
            }

            /**
             * <code>uint32 boxstate = 27;</code>
             *
             * @param value The boxstate to set.
             * @return This builder for chaining.
             */
            public Builder setBoxstate(int value) {

                // Values other than 1 to 4 make getWraning return its default text on the built
                // message.
                boxstate_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 boxstate = 27;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBoxstate() {

                // Resets boxstate_ to 0, which is both absent on the wire and the default branch
                // of getWraning.
                boxstate_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string isp = 28;</code>
             *
             * @return The isp.
             */
            @Override
            public String getIsp() {
                // Builder-side lazy decode of isp_.
                Object ref = isp_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    isp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string isp = 28;</code>
             *
             * @return The bytes for isp.
             */
            @Override
            public com.google.protobuf.ByteString
            getIspBytes() {
                Object ref = isp_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    isp_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string isp = 28;</code>
             *
             * @param value The isp to set.
             * @return This builder for chaining.
             */
            public Builder setIsp(
                    String value) {
                // Rejects null before storing isp_.
                if (value == null) {
                    throw new NullPointerException();
                }

                isp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string isp = 28;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearIsp() {

                // Resets isp_ to "".
                isp_ = getDefaultInstance().getIsp();
                onChanged();
                return this;
            }

            /**
             * <code>string isp = 28;</code>
             *
             * @param value The bytes for isp to set.
             * @return This builder for chaining.
             */
            public Builder setIspBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 28.
                checkByteStringIsUtf8(value);

                isp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 tempMax = 29;</code>
             *
             * @return The tempMax.
             */
            @Override
            public int getTempMax() {
                return tempMax_;
            }

            /**
             * <code>uint32 tempMax = 29;</code>
             *
             * @param value The tempMax to set.
             * @return This builder for chaining.
             */
            public Builder setTempMax(int value) {

                // Stores tempMax_ unchecked, with the same unsigned caveat as the other uint32
                // setters.
                tempMax_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 tempMax = 29;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTempMax() {

                // Resets tempMax_ to 0.
                tempMax_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string prx_rsrp = 30;</code>
             *
             * @return The prxRsrp.
             */
            @Override
            public String getPrxRsrp() {
                // Builder-side lazy decode of prxRsrp_.
                Object ref = prxRsrp_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    prxRsrp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string prx_rsrp = 30;</code>
             *
             * @return The bytes for prxRsrp.
             */
            @Override
            public com.google.protobuf.ByteString
            getPrxRsrpBytes() {
                Object ref = prxRsrp_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    prxRsrp_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string prx_rsrp = 30;</code>
             *
             * @param value The prxRsrp to set.
             * @return This builder for chaining.
             */
            public Builder setPrxRsrp(
                    String value) {
                // Rejects null before storing prxRsrp_.
                if (value == null) {
                    throw new NullPointerException();
                }

                prxRsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string prx_rsrp = 30;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPrxRsrp() {

                // Resets prxRsrp_ to "".
                prxRsrp_ = getDefaultInstance().getPrxRsrp();
                onChanged();
                return this;
            }

            /**
             * <code>string prx_rsrp = 30;</code>
             *
             * @param value The bytes for prxRsrp to set.
             * @return This builder for chaining.
             */
            public Builder setPrxRsrpBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 30.
                checkByteStringIsUtf8(value);

                prxRsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string drx_rsrp = 31;</code>
             *
             * @return The drxRsrp.
             */
            @Override
            public String getDrxRsrp() {
                // Builder-side lazy decode of drxRsrp_.
                Object ref = drxRsrp_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    drxRsrp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string drx_rsrp = 31;</code>
             *
             * @return The bytes for drxRsrp.
             */
            @Override
            public com.google.protobuf.ByteString
            getDrxRsrpBytes() {
                Object ref = drxRsrp_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    drxRsrp_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string drx_rsrp = 31;</code>
             *
             * @param value The drxRsrp to set.
             * @return This builder for chaining.
             */
            public Builder setDrxRsrp(
                    String value) {
                // Rejects null before storing drxRsrp_.
                if (value == null) {
                    throw new NullPointerException();
                }

                drxRsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string drx_rsrp = 31;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDrxRsrp() {

                // Resets drxRsrp_ to "".
                drxRsrp_ = getDefaultInstance().getDrxRsrp();
                onChanged();
                return this;
            }

            /**
             * <code>string drx_rsrp = 31;</code>
             *
             * @param value The bytes for drxRsrp to set.
             * @return This builder for chaining.
             */
            public Builder setDrxRsrpBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 31.
                checkByteStringIsUtf8(value);

                drxRsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rx2_rsrp = 32;</code>
             *
             * @return The rx2Rsrp.
             */
            @Override
            public String getRx2Rsrp() {
                // Builder-side lazy decode of rx2Rsrp_.
                Object ref = rx2Rsrp_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    rx2Rsrp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string rx2_rsrp = 32;</code>
             *
             * @return The bytes for rx2Rsrp.
             */
            @Override
            public com.google.protobuf.ByteString
            getRx2RsrpBytes() {
                Object ref = rx2Rsrp_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    rx2Rsrp_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string rx2_rsrp = 32;</code>
             *
             * @param value The rx2Rsrp to set.
             * @return This builder for chaining.
             */
            public Builder setRx2Rsrp(
                    String value) {
                // Rejects null before storing rx2Rsrp_.
                if (value == null) {
                    throw new NullPointerException();
                }

                rx2Rsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rx2_rsrp = 32;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRx2Rsrp() {

                // Resets rx2Rsrp_ to "".
                rx2Rsrp_ = getDefaultInstance().getRx2Rsrp();
                onChanged();
                return this;
            }

            /**
             * <code>string rx2_rsrp = 32;</code>
             *
             * @param value The bytes for rx2Rsrp to set.
             * @return This builder for chaining.
             */
            public Builder setRx2RsrpBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 32.
                checkByteStringIsUtf8(value);

                rx2Rsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rx3_rsrp = 33;</code>
             *
             * @return The rx3Rsrp.
             */
            @Override
            public String getRx3Rsrp() {
                // Builder-side lazy decode of rx3Rsrp_.
                Object ref = rx3Rsrp_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    rx3Rsrp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string rx3_rsrp = 33;</code>
             *
             * @return The bytes for rx3Rsrp.
             */
            @Override
            public com.google.protobuf.ByteString
            getRx3RsrpBytes() {
                Object ref = rx3Rsrp_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    rx3Rsrp_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string rx3_rsrp = 33;</code>
             *
             * @param value The rx3Rsrp to set.
             * @return This builder for chaining.
             */
            public Builder setRx3Rsrp(
                    String value) {
                // Rejects null before storing rx3Rsrp_.
                if (value == null) {
                    throw new NullPointerException();
                }

                rx3Rsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string rx3_rsrp = 33;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRx3Rsrp() {

                // Resets rx3Rsrp_ to "".
                rx3Rsrp_ = getDefaultInstance().getRx3Rsrp();
                onChanged();
                return this;
            }

            /**
             * <code>string rx3_rsrp = 33;</code>
             *
             * @param value The bytes for rx3Rsrp to set.
             * @return This builder for chaining.
             */
            public Builder setRx3RsrpBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 33.
                checkByteStringIsUtf8(value);

                rx3Rsrp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string box_sn = 34;</code>
             *
             * @return The boxSn.
             */
            @Override
            public String getBoxSn() {
                // Builder-side lazy decode of boxSn_.
                Object ref = boxSn_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    boxSn_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string box_sn = 34;</code>
             *
             * @return The bytes for boxSn.
             */
            @Override
            public com.google.protobuf.ByteString
            getBoxSnBytes() {
                Object ref = boxSn_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    boxSn_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>string box_sn = 34;</code>
             *
             * @param value The boxSn to set.
             * @return This builder for chaining.
             */
            public Builder setBoxSn(
                    String value) {
                // Rejects null before storing boxSn_.
                if (value == null) {
                    throw new NullPointerException();
                }

                boxSn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string box_sn = 34;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBoxSn() {

                // Resets boxSn_ to "".
                boxSn_ = getDefaultInstance().getBoxSn();
                onChanged();
                return this;
            }

            /**
             * <code>string box_sn = 34;</code>
             *
             * @param value The bytes for boxSn to set.
             * @return This builder for chaining.
             */
            public Builder setBoxSnBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 check before accepting the bytes for field 34.
                checkByteStringIsUtf8(value);

                boxSn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 sim_use_seat = 35;</code>
             *
             * @return The simUseSeat.
             */
            @Override
            public int getSimUseSeat() {
                return simUseSeat_;
            }

            /**
             * <code>uint32 sim_use_seat = 35;</code>
             *
             * @param value The simUseSeat to set.
             * @return This builder for chaining.
             */
            public Builder setSimUseSeat(int value) {

                // Stores simUseSeat_ unchecked; 0 is omitted on the wire.
                simUseSeat_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 sim_use_seat = 35;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSimUseSeat() {

                // Resets simUseSeat_ to 0.
                simUseSeat_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Ignores the given set and returns this, so unknown fields never reach this
                // builder, in line with the message reporting none.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Likewise drops the given set, so merges carry no unknown fields.
                return this;
            }
        }

    }

    /**
     * Protobuf type {@code SignalList}
     */
    public static final class SignalList extends
            com.google.protobuf.GeneratedMessageV3 implements
            SignalListOrBuilder {
        /**
         * The only field; its tag is 1 << 3 | 2 = 10, length-delimited, since each entry is an
         * embedded message.
         */
        public static final int SIGNALINFO_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Empty list instance used as the starting point of builders and as the result of an empty
         * parse.
         */
        private static final SignalList DEFAULT_INSTANCE;
        /**
         * Shared parser; its parsePartialFrom calls the stream constructor below.
         */
        private static final com.google.protobuf.Parser<SignalList>
                PARSER;

        static {
            // Built with the no-argument constructor, so its list is the immutable empty list.
            DEFAULT_INSTANCE = new SignalList();
            PARSER = new com.google.protobuf.AbstractParser<SignalList>() {

                @Override
                public SignalList parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    // Creates a SignalList directly from the stream; the parse entry points add
                    // the initialization check.
                    return new SignalList(input, extensionRegistry);
                }
            };
        }

        /**
         * Holds either the shared empty list, an unmodifiable wrapper made after parsing or
         * building, or a list taken from another message, so callers of getSignalInfoList get a
         * read-only list in the paths shown.
         */
        private java.util.List<SignalInfo> signalInfo_;
        /**
         * Cache for isInitialized, with -1 meaning not yet computed.
         */
        private byte memoizedIsInitialized = -1;

        // Use SignalList.newBuilder() to construct.
        private SignalList(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // The list is assigned by buildPartial right after this constructor returns.
            super(builder);
        }

        private SignalList() {
            // Starts with the shared immutable empty list; parsing replaces it only when the first
            // entry arrives.
            signalInfo_ = java.util.Collections.emptyList();
        }

        /**
         * Static accessor for the SignalList descriptor.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return internal_static_SignalList_descriptor;
        }

        /**
         * Shared empty list message.
         */
        public static SignalList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Exposes the shared parser for generic callers.
         */
        public static com.google.protobuf.Parser<SignalList> parser() {
            return PARSER;
        }

        /**
         * ByteString overload; each nested entry is parsed with SignalInfo's parser.
         */
        public static SignalList parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignalList parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Byte-array overload; the array must hold exactly one encoded SignalList.
         */
        public static SignalList parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignalList parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overload; I/O errors surface as IOException through parseWithIOException.
         */
        public static SignalList parseFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SignalList parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed SignalList, so several lists can share a stream; returns null
         * at end of stream.
         */
        public static SignalList parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static SignalList parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from an existing CodedInputStream.
         */
        public static SignalList parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SignalList parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Returns a fresh empty Builder through DEFAULT_INSTANCE.toBuilder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's entries into a new builder.
         */
        public static Builder newBuilder(SignalList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Returns the shared empty set, so fields skipped while parsing are not kept.
         */
        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Collects every tag-10 entry in input order into a fresh ArrayList, then freezes it;
         * other tags are skipped.
         */
        private SignalList(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            // Bit 0 records whether signalInfo_ has been swapped for a private ArrayList yet.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    // A tag of 0 marks the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 = field 1 << 3 | 2. Each occurrence appends one entry, so three
                        // tag-10 records give a list of three in the order read.
                        case 10: {
                            // On the first entry, the shared immutable empty list is replaced by a
                            // new ArrayList, since adding to the empty list would throw.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                signalInfo_ = new java.util.ArrayList<SignalInfo>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads a length prefix and parses exactly that many bytes
                            // as one SignalInfo.
                            signalInfo_.add(
                                    input.readMessage(SignalInfo.parser(), extensionRegistry));
                            break;
                        }
                        // Unknown tags are skipped; an end-group tag ends the loop.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partial list so a builder merge can keep entries read before the
                // failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps other I/O errors as parse errors with the partial message attached.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs even after a failure: if a private list was created, it is wrapped
                // read-only before the message escapes.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    signalInfo_ = java.util.Collections.unmodifiableList(signalInfo_);
                }
                // Required by the base class before the message is used.
                makeExtensionsImmutable();
            }
        }

        /**
         * Binds the SignalList accessor table on first use.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_SignalList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SignalList.class, Builder.class);
        }

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        @Override
        public java.util.List<SignalInfo> getSignalInfoList() {
            // Returns the stored list itself; it is read-only in the paths shown, so callers
            // cannot change the message through it.
            return signalInfo_;
        }

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        @Override
        public java.util.List<? extends SignalInfoOrBuilder>
        getSignalInfoOrBuilderList() {
            // Same list, typed as the read-only view interface.
            return signalInfo_;
        }

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        @Override
        public int getSignalInfoCount() {
            // Number of entries; 0 for the default instance.
            return signalInfo_.size();
        }

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        @Override
        public SignalInfo getSignalInfo(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count minus one.
            return signalInfo_.get(index);
        }

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        @Override
        public SignalInfoOrBuilder getSignalInfoOrBuilder(
                int index) {
            // Same element as getSignalInfo, typed as the read view.
            return signalInfo_.get(index);
        }

        /**
         * Nested SignalInfo entries have no required fields either, so the first call records and
         * returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each entry as tag 10, a length prefix and the entry's bytes; an empty list writes
         * nothing.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < signalInfo_.size(); i++) {
                // writeMessage asks each entry for its serialized size to write the prefix, which
                // fills that entry's size cache.
                output.writeMessage(1, signalInfo_.get(i));
            }
        }

        /**
         * Sums tag, length prefix and body for every entry, and caches the total because the list
         * cannot change.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < signalInfo_.size(); i++) {
                // For an entry whose own size is 5, this adds 1 tag byte + 1 length byte + 5 = 7.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, signalInfo_.get(i));
            }
            // Cached so toByteArray and later calls reuse it.
            memoizedSize = size;
            return size;
        }

        /**
         * Two lists are equal when their entries are equal pairwise in the same order, using
         * SignalInfo.equals.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Non-SignalList arguments use the base class's reflective comparison.
            if (!(obj instanceof SignalList)) {
                return super.equals(obj);
            }
            SignalList other = (SignalList) obj;

            if (!getSignalInfoList()
                    .equals(other.getSignalInfoList())) return false;
            return true;
        }

        /**
         * Mixes the field number and list hash only when the list is non-empty, so an empty list
         * hashes like the default instance.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Same seed and multipliers as SignalInfo.hashCode.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getSignalInfoCount() > 0) {
                hash = (37 * hash) + SIGNALINFO_FIELD_NUMBER;
                // List.hashCode combines the entry hashes in order, so reordering entries changes
                // the hash.
                hash = (53 * hash) + getSignalInfoList().hashCode();
            }
            // Mixes the inherited unknown-field set last.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy; other messages are merged so the builder
            // starts out sharing their list.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder created with a parent reports its changes to it.
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public com.google.protobuf.Parser<SignalList> getParserForType() {
            return PARSER;
        }

        @Override
        public SignalList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code SignalList}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                SignalListOrBuilder {
            /**
             * Plain-list mode: starts as the shared immutable empty list and is copied into an
             * ArrayList only when first changed.
             */
            private java.util.List<SignalInfo> signalInfo_ =
                    java.util.Collections.emptyList();
            /**
             * Bit 0 set means signalInfo_ is a private ArrayList owned by this builder; cleared
             * means it may be shared and must be copied before any change.
             */
            private int bitField0_;
            /**
             * Field-builder mode: once created, it owns the entries, signalInfo_ is set to null,
             * and every accessor below branches on this field.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    SignalInfo, SignalInfo.Builder, SignalInfoOrBuilder> signalInfoBuilder_;

            // Construct using SignalList.newBuilder()
            private Builder() {
                // Switches to field-builder mode at once only when the runtime's
                // alwaysUseFieldBuilders flag is set; otherwise plain-list mode is used.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return internal_static_SignalList_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_SignalList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SignalList.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    // Creates the field builder eagerly, which also nulls signalInfo_.
                    getSignalInfoFieldBuilder();
                }
            }

            /**
             * Empties the entries in whichever mode is active; in plain-list mode it also clears
             * the ownership bit so the next add copies first.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (signalInfoBuilder_ == null) {
                    // Going back to the shared empty list means no ArrayList is allocated until an
                    // entry is added.
                    signalInfo_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // In field-builder mode the entries are cleared inside the field builder,
                    // which stays in use.
                    signalInfoBuilder_.clear();
                }
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_SignalList_descriptor;
            }

            @Override
            public SignalList getDefaultInstanceForType() {
                return SignalList.getDefaultInstance();
            }

            /**
             * isInitialized always returns true for SignalList, so this never throws.
             */
            @Override
            public SignalList build() {
                SignalList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands the entries to a new message. In plain-list mode a privately owned list is
             * frozen and the ownership bit cleared, so the next builder change copies instead of
             * altering the built message's list.
             */
            @Override
            public SignalList buildPartial() {
                SignalList result = new SignalList(this);
                if (signalInfoBuilder_ == null) {
                    // Only a list this builder created needs wrapping; a shared list is already
                    // read-only.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        signalInfo_ = java.util.Collections.unmodifiableList(signalInfo_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    // Message and builder now share the same read-only list.
                    result.signalInfo_ = signalInfo_;
                } else {
                    // In field-builder mode, build() produces the list of built entries.
                    result.signalInfo_ = signalInfoBuilder_.build();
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

            /**
             * A SignalList goes to the typed merge; other types are merged reflectively.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof SignalList) {
                    return mergeFrom((SignalList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's entries after this builder's, keeping order; it never removes
             * entries.
             */
            public Builder mergeFrom(SignalList other) {
                // Identity check: the empty default adds nothing.
                if (other == SignalList.getDefaultInstance()) return this;
                if (signalInfoBuilder_ == null) {
                    if (!other.signalInfo_.isEmpty()) {
                        // With nothing of its own, the builder shares other's read-only list
                        // without copying and clears the ownership bit, so the first later change
                        // copies it; for example, merging three entries and then adding one copies
                        // the three before appending the fourth.
                        if (signalInfo_.isEmpty()) {
                            signalInfo_ = other.signalInfo_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // The builder already has entries, so it takes ownership of a mutable
                            // copy before appending.
                            ensureSignalInfoIsMutable();
                            signalInfo_.addAll(other.signalInfo_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.signalInfo_.isEmpty()) {
                        // An empty field builder is discarded so other's list can be shared as in
                        // plain-list mode.
                        if (signalInfoBuilder_.isEmpty()) {
                            signalInfoBuilder_.dispose();
                            signalInfoBuilder_ = null;
                            // The field builder was set to null just above, so the plain list can
                            // be used directly again.
                            signalInfo_ = other.signalInfo_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            // Recreates the field builder right away only when the runtime flag
                            // demands it.
                            signalInfoBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getSignalInfoFieldBuilder() : null;
                        } else {
                            // A non-empty field builder appends other's entries as new elements.
                            signalInfoBuilder_.addAllMessages(other.signalInfo_);
                        }
                    }
                }
                // Reported even when other's list was empty.
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole SignalList from the stream and appends its entries through the typed
             * mergeFrom.
             */
            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SignalList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // On failure the partial list is recovered and merged in the finally block
                    // before the error propagates.
                    parsedMessage = (SignalList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copy-on-write step: when the list is not owned, it is copied into a new ArrayList
             * and the ownership bit is set; an owned list is left as is.
             */
            private void ensureSignalInfoIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    // The copy keeps the existing entries, so a shared list of 3 becomes a private
                    // list of the same 3.
                    signalInfo_ = new java.util.ArrayList<SignalInfo>(signalInfo_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            @Override
            public java.util.List<SignalInfo> getSignalInfoList() {
                // In plain-list mode, returns a read-only view, so callers cannot bypass the
                // setters.
                if (signalInfoBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(signalInfo_);
                } else {
                    // In field-builder mode the list comes from the field builder.
                    return signalInfoBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            @Override
            public int getSignalInfoCount() {
                // Count from whichever mode is active.
                if (signalInfoBuilder_ == null) {
                    return signalInfo_.size();
                } else {
                    return signalInfoBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            @Override
            public SignalInfo getSignalInfo(int index) {
                // Throws IndexOutOfBoundsException for an index outside the current entries.
                if (signalInfoBuilder_ == null) {
                    return signalInfo_.get(index);
                } else {
                    return signalInfoBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder setSignalInfo(
                    int index, SignalInfo value) {
                // Replaces an existing entry; the index must already exist.
                if (signalInfoBuilder_ == null) {
                    // Null is rejected on the plain-list path before the list is copied.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSignalInfoIsMutable();
                    signalInfo_.set(index, value);
                    onChanged();
                } else {
                    signalInfoBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder setSignalInfo(
                    int index, SignalInfo.Builder builderForValue) {
                // Replaces an entry with the builder's built message; SignalInfo's build never
                // fails, since its isInitialized is always true.
                if (signalInfoBuilder_ == null) {
                    ensureSignalInfoIsMutable();
                    signalInfo_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    signalInfoBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder addSignalInfo(SignalInfo value) {
                // Appends to the end; in plain-list mode the list is made private first.
                if (signalInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSignalInfoIsMutable();
                    signalInfo_.add(value);
                    onChanged();
                } else {
                    signalInfoBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder addSignalInfo(
                    int index, SignalInfo value) {
                // Inserts at index, shifting later entries right; an index of count appends.
                if (signalInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSignalInfoIsMutable();
                    signalInfo_.add(index, value);
                    onChanged();
                } else {
                    signalInfoBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder addSignalInfo(
                    SignalInfo.Builder builderForValue) {
                // Builds the given SignalInfo builder now and appends the result, so later changes
                // to that builder do not reach this list.
                if (signalInfoBuilder_ == null) {
                    ensureSignalInfoIsMutable();
                    signalInfo_.add(builderForValue.build());
                    onChanged();
                } else {
                    signalInfoBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder addSignalInfo(
                    int index, SignalInfo.Builder builderForValue) {
                // Inserts the built value at index.
                if (signalInfoBuilder_ == null) {
                    ensureSignalInfoIsMutable();
                    signalInfo_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    signalInfoBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder addAllSignalInfo(
                    Iterable<? extends SignalInfo> values) {
                // Appends every element of values in iteration order.
                if (signalInfoBuilder_ == null) {
                    ensureSignalInfoIsMutable();
                    // addAll checks the values for null before adding them to the now-private
                    // list.
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, signalInfo_);
                    onChanged();
                } else {
                    signalInfoBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder clearSignalInfo() {
                // Clears in whichever mode is active, notifying the parent on the plain-list path.
                if (signalInfoBuilder_ == null) {
                    signalInfo_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    signalInfoBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public Builder removeSignalInfo(int index) {
                // Removes the entry at index and shifts later entries left.
                if (signalInfoBuilder_ == null) {
                    ensureSignalInfoIsMutable();
                    signalInfo_.remove(index);
                    onChanged();
                } else {
                    signalInfoBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public SignalInfo.Builder getSignalInfoBuilder(
                    int index) {
                // Returns a live builder for one entry. Calling it switches this builder
                // permanently to field-builder mode.
                return getSignalInfoFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            @Override
            public SignalInfoOrBuilder getSignalInfoOrBuilder(
                    int index) {
                // Read view of one entry from whichever mode is active.
                if (signalInfoBuilder_ == null) {
                    return signalInfo_.get(index);
                } else {
                    return signalInfoBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            @Override
            public java.util.List<? extends SignalInfoOrBuilder>
            getSignalInfoOrBuilderList() {
                // Read views of all entries; in field-builder mode they may be builders rather
                // than built messages.
                if (signalInfoBuilder_ != null) {
                    return signalInfoBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(signalInfo_);
                }
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public SignalInfo.Builder addSignalInfoBuilder() {
                // Appends a new empty entry and returns its builder, switching to field-builder
                // mode.
                return getSignalInfoFieldBuilder().addBuilder(
                        SignalInfo.getDefaultInstance());
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public SignalInfo.Builder addSignalInfoBuilder(
                    int index) {
                // Inserts a new empty entry at index and returns its builder.
                return getSignalInfoFieldBuilder().addBuilder(
                        index, SignalInfo.getDefaultInstance());
            }

            /**
             * <code>repeated .SignalInfo signalInfo = 1;</code>
             */
            public java.util.List<SignalInfo.Builder>
            getSignalInfoBuilderList() {
                // Live builders for every entry; switches to field-builder mode.
                return getSignalInfoFieldBuilder().getBuilderList();
            }

            /**
             * Creates the field builder on first use from the current list, passing whether that
             * list is owned so the field builder knows whether it may change it in place.
             * Afterwards signalInfo_ is null, and all list access must go through
             * signalInfoBuilder_.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    SignalInfo, SignalInfo.Builder, SignalInfoOrBuilder>
            getSignalInfoFieldBuilder() {
                // Created once; later calls return the same field builder.
                if (signalInfoBuilder_ == null) {
                    signalInfoBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            SignalInfo, SignalInfo.Builder, SignalInfoOrBuilder>(
                            signalInfo_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    // Clearing the plain list here is what makes the null checks elsewhere choose
                    // field-builder mode from now on.
                    signalInfo_ = null;
                }
                return signalInfoBuilder_;
            }

            /**
             * Ignores the given unknown fields and returns this.
             */
            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Also drops the given unknown fields.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return this;
            }
        }

    }

    /**
     * Read view of the repeated entries, shared by SignalList and its Builder so callers can read
     * either one.
     */
    public interface SignalListOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        java.util.List<SignalInfo>
        getSignalInfoList();

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        SignalInfo getSignalInfo(int index);

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        int getSignalInfoCount();

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        java.util.List<? extends SignalInfoOrBuilder>
        getSignalInfoOrBuilderList();

        /**
         * <code>repeated .SignalInfo signalInfo = 1;</code>
         */
        SignalInfoOrBuilder getSignalInfoOrBuilder(
                int index);
    }
}

/*
 * Reads an H.264 sequence parameter set bit by bit to get the picture size and the bit position
 * just after frame cropping. One SpsPaser walks the array, and each read starts at
 * paser.getStartBit(), so the reads must follow the SPS field order; dropping one shifts every
 * later field. Any exception leaves startBit at 0.
 */
package com.lornetro.common.coder;

/**
 * The fields of an H.264 SPS NAL (header byte first, no start code) read with SpsPaser. startBit
 * is where vui_parameters_present_flag stands, which H264Utils.fps rewrites; 0 when the SPS can't
 * be read.
 */
public class SpsFrame {
    private int startBit;
    private int width;
    private int height;

    public SpsFrame(byte[] sps) {
        try {
            SpsPaser paser = new SpsPaser();
            // Offset 8 skips the NAL header byte; each read advances the parser's position, which
            // the following calls pick up through getStartBit.
            int profileIdc = paser.uint(sps, 8, 8);
            paser.uint(sps, 16, paser.getStartBit()); // constraint flags, level_idc
            paser.ue(sps, paser.getStartBit()); // seq_parameter_set_id
            // Profiles outside the list below carry no chroma_format_idc, so 1 (4:2:0) is assumed
            // for them.
            int chromaFormatIdc = 1;
            if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244 || profileIdc == 44
                    || profileIdc == 83 || profileIdc == 86 || profileIdc == 118 || profileIdc == 128
                    || profileIdc == 138 || profileIdc == 139 || profileIdc == 134 || profileIdc == 135) {
                chromaFormatIdc = paser.ue(sps, paser.getStartBit());
                if (chromaFormatIdc == 3) {
                    paser.uint(sps, 1, paser.getStartBit()); // separate_colour_plane_flag
                }
                paser.ue(sps, paser.getStartBit()); // bit_depth_luma_minus8
                paser.ue(sps, paser.getStartBit()); // bit_depth_chroma_minus8
                paser.uint(sps, 1, paser.getStartBit()); // qpprime_y_zero_transform_bypass_flag
                if (paser.uint(sps, 1, paser.getStartBit()) == 1) { // seq_scaling_matrix_present_flag
                    // There are eight lists, or twelve when chroma_format_idc is 3; the first six
                    // hold 16 coefficients (4x4), the rest 64 (8x8).
                    for (int i = 0; i < (chromaFormatIdc != 3 ? 8 : 12); i++) {
                        if (paser.uint(sps, 1, paser.getStartBit()) == 1) {
                            skipScalingList(paser, sps, i < 6 ? 16 : 64);
                        }
                    }
                }
            }
            paser.ue(sps, paser.getStartBit()); // log2_max_frame_num_minus4
            int picOrderCntType = paser.ue(sps, paser.getStartBit());
            // Type 0 adds one ue field, type 1 a flag, two se offsets and a counted list of se
            // offsets, and type 2 nothing.
            if (picOrderCntType == 0) {
                paser.ue(sps, paser.getStartBit());
            } else if (picOrderCntType == 1) {
                paser.uint(sps, 1, paser.getStartBit());
                paser.se(sps, paser.getStartBit());
                paser.se(sps, paser.getStartBit());
                int count = paser.ue(sps, paser.getStartBit());
                for (int i = 0; i < count; i++) {
                    paser.se(sps, paser.getStartBit());
                }
            }
            paser.ue(sps, paser.getStartBit()); // max_num_ref_frames
            paser.uint(sps, 1, paser.getStartBit()); // gaps_in_frame_num_value_allowed_flag
            int widthInMbs = paser.ue(sps, paser.getStartBit()) + 1;
            int heightInMapUnits = paser.ue(sps, paser.getStartBit()) + 1;
            int frameMbsOnly = paser.uint(sps, 1, paser.getStartBit());
            if (frameMbsOnly == 0) {
                paser.uint(sps, 1, paser.getStartBit()); // mb_adaptive_frame_field_flag
            }
            paser.uint(sps, 1, paser.getStartBit()); // direct_8x8_inference_flag
            width = widthInMbs * 16;
            // Without frame_mbs_only each map unit covers a field pair, so the height doubles.
            height = (2 - frameMbsOnly) * heightInMapUnits * 16;
            if (paser.uint(sps, 1, paser.getStartBit()) == 1) { // frame_cropping_flag
                int cropUnitX = chromaFormatIdc == 0 || chromaFormatIdc == 3 ? 1 : 2;
                // Example: 1080p 4:2:0 progressive codes 120 by 68 macroblocks, giving 1920x1088;
                // a bottom crop of 4 times cropUnitY 2 removes 8 rows, leaving 1080.
                int cropUnitY = (chromaFormatIdc == 1 ? 2 : 1) * (2 - frameMbsOnly);
                width -= (paser.ue(sps, paser.getStartBit()) + paser.ue(sps, paser.getStartBit())) * cropUnitX;
                height -= (paser.ue(sps, paser.getStartBit()) + paser.ue(sps, paser.getStartBit())) * cropUnitY;
            }
            startBit = paser.getStartBit();
        } catch (Exception e) {
            // Width and height keep whatever was set before the failure, and stay 0 if it happened
            // before the size was computed.
            startBit = 0;
        }
    }

    /**
     * Reads a scaling list only to advance the parser: each delta is added to the previous value
     * modulo 256, and once a value comes out 0 no further deltas are read.
     */
    private static void skipScalingList(SpsPaser paser, byte[] sps, int size) {
        int last = 8;
        int next = 8;
        for (int j = 0; j < size; j++) {
            if (next != 0) {
                next = (last + paser.se(sps, paser.getStartBit()) + 256) % 256;
            }
            last = next == 0 ? last : next;
        }
    }

    public int getStartBit() {
        return startBit;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

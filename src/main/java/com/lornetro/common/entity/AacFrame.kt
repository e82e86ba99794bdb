/*
 * Pairs a ByteBuffer with the MediaCodec.BufferInfo describing its offset, size and flags.
 */
package com.lornetro.common.entity

import android.media.MediaCodec
import com.yz.base.entity.BaseEntity
import java.nio.ByteBuffer

class AacFrame(var buffer: ByteBuffer, var info: MediaCodec.BufferInfo) : BaseEntity()

/*
 * Subclasses MsdkApplication without changes, so all behavior is inherited unchanged.
 */
package com.lornetro.yusky;

import com.lornetro.msdkv4.MsdkApplication;

public class V4Application extends MsdkApplication {
}

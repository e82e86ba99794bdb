/*
 * Subclasses MsdkApplicationV5 without changes, so all behavior is inherited unchanged.
 */
package com.lornetro.yusky;

import com.lornetro.msdkv5.MsdkApplicationV5;

public class V5Application extends MsdkApplicationV5 {
}

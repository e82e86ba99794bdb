/*
 * Empty marker type with no fields; only its class carries meaning.
 */
package com.lornetro.box.event;

public class BoxUserRefreshEvent {
}

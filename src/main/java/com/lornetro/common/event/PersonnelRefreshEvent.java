/*
 * Fieldless marker type whose class alone is the message.
 */
package com.lornetro.common.event;

public class PersonnelRefreshEvent {
}

/*
 * Carries one History reference, stored as given without copying.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.History;

public class HistoryEvent {
    public History history;

    public HistoryEvent(History history){
        this.history = history;
    }
}

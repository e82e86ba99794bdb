/*
 * Carries one History record in a public field set by the constructor.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.History;

public class HistoryEvent {
    public History history;

    public HistoryEvent(History history) {
        this.history = history;
    }
}

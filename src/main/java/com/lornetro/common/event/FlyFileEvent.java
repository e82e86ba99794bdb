/*
 * Event carrying a single File, stored as given.
 */
package com.lornetro.common.event;

import java.io.File;

public class FlyFileEvent {
    public File file;

    public FlyFileEvent(File file) {
        this.file = file;
    }
}

/*
 * Carries one java.io.File reference; nothing here checks that the file exists.
 */
package com.lornetro.common.event;

import java.io.File;

public class FlyFileOriEvent {
    public File file;

    public FlyFileOriEvent(File file){
        this.file = file;
    }
}

/*
 * Carries one title string taken directly from the constructor argument.
 */
package com.lornetro.common.event;

public class ShareTitleEvent {
    public String title;

    public ShareTitleEvent(String title){
        this.title = title;
    }
}

/*
 * Holds one User in a public field, assigned by its constructor.
 */
package com.lornetro.box.event;

import com.lornetro.common.entity.User;

/*
 * 转交操控权
 * */
public class BoxTransferContorlEvent {
    public User user;

    public BoxTransferContorlEvent(User user) {
        this.user = user;
    }
}

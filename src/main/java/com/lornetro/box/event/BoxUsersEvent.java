/*
 * Holds a List of User in a public field, assigned by its constructor.
 */
package com.lornetro.box.event;

import com.lornetro.common.entity.User;

import java.util.List;

/*
   现场用户列表
* */
public class BoxUsersEvent {
    public List<User> users;

    public BoxUsersEvent(List<User> users) {
        this.users = users;
    }
}

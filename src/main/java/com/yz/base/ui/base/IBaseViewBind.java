/*
 * Package-private single-method callback: onViewClick takes no arguments and returns nothing.
 */
package com.yz.base.ui.base;

interface IBaseViewBind {
    void onViewClick();
}

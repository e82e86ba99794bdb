package com.yz.base.entity;

/**
 * A choice in a popup list: the same fields as SelectedItem (id and name, the icon for the normal
 * and the pressed state, and whether it is selected).
 */
public class PopSelected extends SelectedItem {
}

package com.yz.base.entity;

/**
 * A choice in a list or grid: id and name, the icon for the normal and the pressed state, and
 * whether it is selected.
 */
public class SelectedItem extends BaseEntity {
    private int id;
    private String name;
    private int res;
    private int resPress;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getResPress() {
        return resPress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.yz.base.map;

/**
 * What lines, polygons and circles on an IMap share.
 */
public interface IPoly {
    void setExist(boolean exist);

    boolean isExist();

    void setVisible(boolean visible);

    boolean isVisible();

    void remove();
}

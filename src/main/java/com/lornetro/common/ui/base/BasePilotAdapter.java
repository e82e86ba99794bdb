/*
 * Adapter base holding an isPilot flag for subclasses to read when binding rows. setPilot only
 * stores the flag and triggers no refresh.
 */
package com.lornetro.common.ui.base;

import com.yz.base.ui.base.BaseAdapter;

import java.util.List;

public abstract class BasePilotAdapter<T> extends BaseAdapter<T> {
    protected boolean isPilot;

    public void setPilot(boolean pilot) {
        this.isPilot = pilot;
    }

    public BasePilotAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}

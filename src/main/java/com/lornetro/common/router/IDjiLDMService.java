/*
 * Declares router-provided LDM controls: enabling needs a Context, both toggles report through a
 * callback, and isLDMEnabled answers synchronously.
 */
package com.lornetro.common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yz.base.utils.MyCallback;

public interface IDjiLDMService extends IProvider {

    void enableLDM(Context context, MyCallback callback);

    void disableLDM(MyCallback callback);

    boolean isLDMEnabled();
}

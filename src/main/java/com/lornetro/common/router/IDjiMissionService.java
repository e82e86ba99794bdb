/*
 * Declares mission control that callers get through the router. uploadMission takes a Template and
 * startMission hands one back through its callback. Pause, resume and stop report asynchronously,
 * while isPause and isExecuting answer at once.
 */
package com.lornetro.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lornetro.common.entity.Template;
import com.yz.base.utils.MyCallback;

public interface IDjiMissionService extends IProvider {

    void startMission(MyCallback<Template> callback);

    void resumeMission(MyCallback callback);

    void pauseMission(MyCallback callback);

    void stopMission(MyCallback callback);

    void uploadMission(Template template, MyCallback callback);

    boolean isPause();

    boolean isExecuting();
}

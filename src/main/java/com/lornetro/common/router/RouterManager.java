/*
 * Central lookup for routed services, activities and fragments, all resolved through ARouter. The
 * SDK-dependent paths get their root from getMsdkPath, so the same interface resolves to the v4 or
 * v5 module depending on CommonApplication.isMsdkV4(). Box and hangar routes use fixed roots
 * instead. Activity launchers pass a portrait orientation extra and, where one is needed, a
 * serialized entity, and fragment getters cast the navigation result to BaseFragment.
 */
package com.lornetro.common.router;

import android.content.pm.ActivityInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.Task;
import com.yz.base.ui.base.BaseFragment;

public class RouterManager {

    /**
     * navigation() returns whatever is registered at the path, and it is cast to the interface. A
     * null result passes through the cast unchanged, and a different registered type throws
     * ClassCastException. Example: when isMsdkV4() is true the path is /msdkv4/DjiService,
     * otherwise /msdkv5/DjiService.
     */
    public static IDjiService getDjiService() {
        return (IDjiService) ARouter.getInstance().build(getMsdkPath() + "/DjiService").navigation();
    }

    public static IDjiAccountService getDjiAccountService() {
        return (IDjiAccountService) ARouter.getInstance().build(getMsdkPath() + "/DjiAccountService").navigation();
    }

    public static IDjiCameraService getDjiCameraService() {
        return (IDjiCameraService) ARouter.getInstance().build(getMsdkPath() + "/DjiCameraService").navigation();
    }

    public static IDjiGimbalService getDjiGimbalService() {
        return (IDjiGimbalService) ARouter.getInstance().build(getMsdkPath() + "/DjiGimbalService").navigation();
    }

    public static IDjiPayloadService getDjiPayloadService() {
        return (IDjiPayloadService) ARouter.getInstance().build(getMsdkPath() + "/DjiPayloadService").navigation();
    }

    public static IDjiFlightControlService getDjiFlightControlService() {
        return (IDjiFlightControlService) ARouter.getInstance().build(getMsdkPath() + "/DjiFlightControlService").navigation();
    }

    public static IDjiMissionService getDjiMissionService() {
        return (IDjiMissionService) ARouter.getInstance().build(getMsdkPath() + "/DjiMissionService").navigation();
    }

    public static IDjiPusherService getDjiPusherService() {
        return (IDjiPusherService) ARouter.getInstance().build(getMsdkPath() + "/DjiPusherService").navigation();
    }

    public static IDjiZoneService getDjiZoneService() {
        return (IDjiZoneService) ARouter.getInstance().build(getMsdkPath() + "/DjiZoneService").navigation();
    }

    public static IDjiLDMService getDjiLDMService() {
        return (IDjiLDMService) ARouter.getInstance().build(getMsdkPath() + "/DjiLDMService").navigation();
    }

    /**
     * The /box root is fixed, so this route resolves the same for both SDK versions. The
     * orientation extra carries SCREEN_ORIENTATION_PORTRAIT as an int, and the Box travels as a
     * Serializable under the key box.
     */
    public static void intoFlyBoxTaskActivity(Box box) {
        ARouter.getInstance().build("/box/FlyBoxTaskActivity")
                .withInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .withSerializable("box", box)
                .navigation();
    }

    /**
     * Unlike the box launcher, this path follows the SDK root; for example, it is
     * /msdkv5/FlyDjiTaskActivity when isMsdkV4() is false. The Task travels as a Serializable
     * under the key task.
     */
    public static void intoFlyDjiTaskActivity(Task task) {
        ARouter.getInstance().build(getMsdkPath() + "/FlyDjiTaskActivity")
                .withInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .withSerializable("task", task)
                .navigation();
    }

    /**
     * Only the orientation extra is passed; this screen gets no entity.
     */
    public static void intoFlyDjiBiuActivity() {
        ARouter.getInstance().build(getMsdkPath() + "/FlyDjiBiuActivity")
                .withInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .navigation();
    }

    /**
     * The /hangar root is fixed, and isPilot is always sent as true from this launcher.
     */
    public static void intoHangarListActivity() {
        ARouter.getInstance().build("/hangar/HangarListActivity")
                .withInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .withBoolean("isPilot", true)
                .navigation();
    }

    /**
     * The cast requires the class routed here to extend BaseFragment. This getter and the next
     * follow the SDK root.
     */
    public static BaseFragment getRecordResUavFragment() {
        return (BaseFragment) ARouter.getInstance().build(getMsdkPath() + "/RecordResUavFragment").navigation();
    }

    public static BaseFragment getFlyDjiVideoFragment() {
        return (BaseFragment) ARouter.getInstance().build(getMsdkPath() + "/FlyDjiVideoFragment").navigation();
    }

    /**
     * The /box and /hangar fragment routes below don't depend on the SDK version.
     */
    public static BaseFragment getFlyBoxModeFragment() {
        return (BaseFragment) ARouter.getInstance().build("/box/FlyBoxModeFragment").navigation();
    }

    public static BaseFragment getDogBoxModeFragment() {
        return (BaseFragment) ARouter.getInstance().build("/box/DogBoxModeFragment").navigation();
    }

    public static BaseFragment getHangarModeFragment(){
        return (BaseFragment) ARouter.getInstance().build("/hangar/HangarModeFragment").navigation();
    }

    /**
     * The single switch point for the SDK version: isMsdkV4() true gives /msdkv4, otherwise
     * /msdkv5. Every SDK-dependent route above goes through here, so changing a prefix here moves
     * all of them together.
     */
    private static String getMsdkPath() {
        return CommonApplication.isMsdkV4() ? "/msdkv4" : "/msdkv5";
    }
}

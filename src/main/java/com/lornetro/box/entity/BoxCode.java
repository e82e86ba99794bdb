/*
 * Maps numeric result codes to an English and a Chinese message, with each constant pairing one
 * int code with two strings. The static lookups getCnMsg(int), getEnMsg(int) and getBoxCode(int)
 * scan the constants in declaration order and return the first one whose code matches, or null
 * when none does. Several constants share a code (5000, 5001, 5002, 5003), so the constant
 * declared earliest decides what every lookup returns for that value. The instance setters change
 * fields on the shared constant itself, so a change alters the results of later static lookups for
 * every caller.
 */
package com.lornetro.box.entity;

/**
 * Only the code field is matched by the lookups below; the constant names such as _0x10000 play no
 * part in resolving a number.
 */
public enum BoxCode {
    //===== 通用命令的错误码 ======
    _0x00000(0x00000,"GS_ERR_CODE_COMMON_SUCCESS","成功"),
    /**
     * In this block and every block up to _0x470002, en_msg holds an upper-case identifier rather
     * than a readable sentence, and cn_msg holds the human-readable text.
     */
    _0x00001(0x00001,"GS_ERR_CODE_COMMON_INVALID_DATA_LENGTH","根据协议，数据的长度是非法的"),
    _0x00002(0x00002,"GS_ERR_CODE_COMMON_INVALD_FLOAT_NUM","无效的浮点数（NAN或INF）"),
    _0x00003(0x00003,"GS_ERR_CODE_TRAJ_WP_VERSION_NO_MATCH","航路点任务版本与固件不匹配"),
    /**
     * getBoxCode(0xFFFF) resolves here, while values between 0x00004 and 0xFFFE have no constant
     * and yield null.
     */
    _0x0ffff(0x0FFFF,"GS_ERR_CODE_COMMON_UNKNOWN","致命错误！意外结果！"),

    //== 0X0001 0000 - 0X0001 FFF TRAJECRORY PLANNER  航线规划的错误码
    _0x10000(0x10000,"GS_ERR_CODE_TRAJ_RESV","成功"),
    /**
     * Codes in this block are not contiguous: 0x10007 and 0x10009 have no constant, so
     * getBoxCode(0x10007) scans every constant and returns null.
     */
    _0x10001(0x10001,"GS_ERR_CODE_TRAJ_INIT_WP_NUM_TOO_MANY","最小初始航点值设置大于允许的最大航点值"),
    _0x10002(0x10002,"GS_ERR_CODE_TRAJ_INIT_WP_NUM_TOO_FEW","最小初始航点值小于允许的最小航点数量"),
    _0x10003(0x10003,"GS_ERR_CODE_TRAJ_INIT_INVALID_END_INDEX","航点终点指数等于或大于总航点数"),
    _0x10004(0x10004,"GS_ERR_CODE_TRAJ_UPLOAD_START_ID_GT_END_ID","开始指数大于上传的航线的终点指数"),
    _0x10005(0x10005,"GS_ERR_CODE_TRAJ_UPLOAD_END_ID_GT_TOTAL_NUM","上传的航点终点指数大于初始航点总数"),
    _0x10006(0x10006,"GS_ERR_CODE_TRAJ_DOWNLOAD_WPS_NOT_IN_STORED_RAGNE","预期下载的首尾航点指数不在FC中存储的范围内"),
    _0x10008(0x10008,"GS_ERR_CODE_TRAJ_CUR_POS_IS_FAR_AWAY_FROM_FIRST_WP","当前位置远离第一个航点"),
    _0x1000a(0x1000a,"GS_ERR_CODE_TRAJ_ADJ_WPS_TOO_CLOSE","两个相邻航点过于接近，其结果可能与实际不同"),
    _0x1000b(0x1000b,"GS_ERR_CODE_TRAJ_ADJ_WPS_TOO_FAR","两个相邻的航点不在[0.5m，5000m]范围内，其结果可能与实际不同"),
    _0x1000c(0x1000c,"GS_ERR_CODE_TRAJ_UPLOAD_MAX_VEL_GT_GLOBAL","上传航线的最大速度大于总体最大速度"),
    _0x1000d(0x1000d,"GS_ERR_CODE_TRAJ_UPLOAD_LOCAL_CRUISE_VEL_GT_LOCAL_MAX","上传航线的本地巡航速度大于本地最高限速"),
    _0x1000e(0x1000e,"GS_ERR_CODE_TRAJ_UPLOAD_LOCAL_CRUISE_VEL_GT_GLOBAL_MAX","上传航线的本地巡航速度大于总体最高限速"),
    _0x1000f(0x1000f,"GS_ERR_CODE_TRAJ_INIT_INVALID_GLOBAL_MAX_VEL","总体最大速度大于允许的最大速度或小于允许的最小速度"),
    _0x10010(0x10010,"GS_ERR_CODE_TRAJ_GLOBAL_CRUISE_VEL_GT_MAX_VEL","总体巡航速度大于总体最大速度"),
    _0x10011(0x10011,"GS_ERR_CODE_TRAJ_INIT_INVALID_GOTO_FIRST_FLAG","返航模式超出航线设置的返航范围"),
    _0x10012(0x10012,"GS_ERR_CODE_TRAJ_INIT_INVALID_FINISHED_ACTION","结束操作超出计划航线设定的结束范围"),
    _0x10013(0x10013,"GS_ERR_CODE_TRAJ_INIT_INVALID_RC_LOST_ACTION","rc_lost_action超出计划航线设定的 rc_lost_action范围"),
    _0x10014(0x10014,"GS_ERR_CODE_TRAJ_UPLOAD_YAW_MODE_INVALID","上传航线的偏航角模式无效。参考航线规划中的偏航角模式定义。"),
    _0x10015(0x10015,"GS_ERR_CODE_TRAJ_UPLOAD_YAW_CMD_NOT_IN_RANGE","上传航线中的偏航指令不在范围内。范围应在 [-180 180]度"),
    _0x10016(0x10016,"GS_ERR_CODE_TRAJ_UPLOAD_YAW_TURN_DIRECTION_INVALID","上传航线的偏航转向无效。应为0:顺时针或1:逆时针"),
    _0x10017(0x10017,"GS_ERR_CODE_TRAJ_UPLOAD_WP_TYPE_INVALID","上载航线的航线类型无效。参考math\\u waypoint\\u planner.h中定义的航点类型"),
    _0x10018(0x10018,"GS_ERR_CODE_TRAJ_GO_STOP_CMD_INVALID","开始/停止指令无效"),
    _0x10019(0x10019,"GS_ERR_CODE_TRAJ_INVALID_PAUSE_RECOVERY_CMD","暂停/恢复指令不属于任何指令范围"),
    _0x1001a(0x1001a,"GS_ERR_CODE_TRAJ_INVALID_BREAK_RESTORE_CMD","break/restore命令不等于任何指令范围"),
    _0x1001b(0x1001b,"GS_ERR_CODE_TRAJ_INIT_INVALID_REF_POINT","初始参考点位置坐标超出设定的范围"),
    _0x1001c(0x1001c,"GS_ERR_CODE_TRAJ_DAMPING_DIS_GE_DIS_OF_ADJ_POINTS","阻尼距离大于或等于相邻航点的距离"),
    _0x1001d(0x1001d,"GS_ERR_CODE_TRAJ_UPLOAD_CANNT_SET_WP_LINE_EXIT_TYPE","无法将航线退出类型设置为航线"),
    _0x1001e(0x1001e,"GS_ERR_CODE_TRAJ_INIT_INFO_NOT_UPLOADED","地面站初始信息尚未上传"),
    _0x1001f(0x1001f,"GS_ERR_CODE_TRAJ_WP_HAS_NOT_UPLOADED","航线尚未上传"),
    _0x10020(0x10020,"GS_ERR_CODE_TRAJ_UPLOADED_WP_NOT_ENOUGH","最小初始航点数未上传"),
    _0x10021(0x10021,"GS_ERR_CODE_TRAJ_GS_HAS_STARTED","收到起飞命令时航点计划已开始"),
    _0x10022(0x10022,"GS_ERR_CODE_TRAJ_GS_NOT_RUNNING","收到停止命令时航点计划未运行"),
    _0x10023(0x10023,"GS_ERR_CODE_TRAJ_GS_NOT_RUNNING_FOR_PAUSE_RECOVERY","地面站未启动（暂停/继续时）"),
    _0x10024(0x10024,"GS_ERR_CODE_TRAJ_GS_NOT_RUNNING_FOR_BREAK_RESTORE","地面站未启动(中断/恢复时)"),
    _0x10025(0x10025,"GS_ERR_CODE_TRAJ_NOT_IN_WP_MIS","不在航点任务内（无法暂停/继续或中断/恢复）"),
    _0x10026(0x10026,"GS_ERR_CODE_TRAJ_MIS_HAS_BEEN_PAUSED","当前状态是暂停，无法再次使用暂停命令"),
    _0x10027(0x10027,"GS_ERR_CODE_TRAJ_MIS_NOT_PAUSED","当前不在暂停状态，无法使用继续命令"),
    _0x10028(0x10028,"GS_ERR_CODE_TRAJ_MIS_HAS_BEEN_BROKEN","当前状态是中断，无法再次使用中断命令"),
    _0x10029(0x10029,"GS_ERR_CODE_TRAJ_MIS_NOT_BROKEN","当前不在中断状态，无法使用恢复命令"),
    _0x1002a(0x1002a,"GS_ERR_CODE_TRAJ_PAUSE_RECOVERY_NOT_SUPPORTED","配置禁止使用暂停/继续API"),
    _0x1002b(0x1002b,"GS_ERR_CODE_TRAJ_BREAK_RESTORE_NOT_SUPPORTED","配置禁止使用中断/恢复API"),
    _0x1002c(0x1002c,"GS_ERR_CODE_TRAJ_NO_BREAK_POINT","没有可还原断点的记录"),
    _0x1002d(0x1002d,"GS_ERR_CODE_TRAJ_NO_CUR_TRAJ_PROJECT","当前没有记录可恢复的轨迹任务点"),
    _0x1002e(0x1002e,"GS_ERR_CODE_TRAJ_NO_NXT_TRAJ_PROJECT","没有下一个轨迹任务点可进行恢复"),
    _0x1002f(0x1002f,"GS_ERR_CODE_TRAJ_NO_NNT_TRAJ_PROJECT","没有再下一个轨迹任务点可进行恢复"),
    _0x10030(0x10030,"GS_ERR_CODE_TRAJ_UPLOAD_WP_ID_NOT_CONTINUE","上传的航点索引与储存的航点不连续"),
    _0x10031(0x10031,"GS_ERR_CODE_TRAJ_WP_LINE_ENTER_NOT_SET_TO_START_WP","选择进入的航线模式设置的不是这个初始起点的航线"),
    _0x10032(0x10032,"GS_ERR_CODE_TRAJ_INIT_WP_WHEN_PLAN_HAS_STARTED","航点计划在航点初始化时已启动"),
    _0x10033(0x10033,"GS_ERR_CODE_TRAJ_DAMPING_DIS_EXCEED_RANGE","航点阻尼距离超出设定范围"),
    _0x10034(0x10034,"GS_ERR_CODE_TRAJ_WAYPOINT_COOR_EXCEED_RANGE","航点坐标位置超出合理范围"),
    _0x10035(0x10035,"GS_ERR_CODE_TRAJ_FIRST_WP_TYPE_IS_WP_TURN_NO","首个航点类型错误，无法启动航线"),
    /**
     * 0x10036 and 0x10037 are skipped, so lookups of those values return null.
     */
    _0x10038(0x10038,"GS_ERR_CODE_TRAJ_WP_EXCEED_RADIUS_LIMIT","航点位置超出距离范围"),
    _0x10039(0x10039,"GS_ERR_CODE_TRAJ_WP_EXCEED_HEIGHT_LIMIT","航点位置超出高度范围"),

    /**
     * 0x100A0 falls inside the same 0x1xxxx range as the block above but is not adjacent to it, so
     * lookups of 0x1003A through 0x1009F find nothing.
     */
    _0x100a0(0x100A0,"GS_ERR_CODE_NO_ROUTES","未上传航线"),

    //== 0X0002 0000 - 0X0002 FFFF STATUS  飞行器状态发生的错误码
    _0x20000(0x20000,"GS_ERR_CODE_STATUS_RESV","成功"),
    /**
     * 0x20004 has no constant, so only 0x20000, 0x20001, 0x20002, 0x20003 and 0x20005 resolve in
     * this block.
     */
    _0x20001(0x20001,"GS_ERR_CODE_STATUS_WP_MIS_CHECK_FAIL","航点验证失败"),
    _0x20002(0x20002,"GS_ERR_CODE_STATUS_HOME_NOT_RECORDED","原点尚未记录"),
    _0x20003(0x20003,"GS_ERR_CODE_STATUS_LOW_LOCATION_ACCURACY","由于GPS信号不良，当前定位精度较低"),
    _0x20005(0x20005,"GS_ERR_CODE_STATUS_RTK_CONDITION_IS_NOT_READY","rtk未连接或无效"),
    //== 0X0003 0000 - 0X0003 FFFF SAFE    飞行器安全发生的错误码
    _0x30000(0x30000,"GS_ERR_CODE_SECURE_RESV",                     "成功"),
    /**
     * The 0x3xxxx safety block holds only three codes, 0x30000 to 0x30002.
     */
    _0x30001(0x30001,"GS_ERR_CODE_SECURE_CROSS_NFZ",                "轨道穿过NFZ"),
    _0x30002(0x30002,"GS_ERR_CODE_SECURE_BAT_LOW",                  "智能电池的电流容量或非智能电池的电压低于1级或2级阈值"),
    //== 0X0040 0000 - 0X004F FFFF ACTION NODE
    _0x400000(0x400000,"GS_ERR_CODE_ACTION_COMMON_RESV","成功"),
    _0x400001(0x400001,"GS_ERR_CODE_ACTION_COMMON_ACTION_ID_DUPLICATED","操作的ID是重复的"),
    _0x400002(0x400002,"GS_ERR_CODE_ACTION_COMMON_ACTION_ITEMS_SPACE_NOT_ENOUGH","内存空间不足"),
    _0x400003(0x400003,"GS_ERR_CODE_ACTION_COMMON_ACTION_SIZE_GT_BUF_SIZE","用于获取操作信息的缓冲区大小小于操作大小"),
    _0x400004(0x400004,"GS_ERR_CODE_ACTION_COMMON_ACTION_ID_NOT_FOUND","找不到操作的ID"),
    _0x400005(0x400005,"GS_ERR_CODE_ACTION_COMMON_DOWNLOAD_ACTION_ID_RANGE_ERROR","下载操作开始ID大于操作结束ID"),
    _0x400006(0x400006,"GS_ERR_CODE_ACTION_COMMON_NO_ACTION_ITEMS_STORED","无法下载或获取操作内核中存储的无操作项的最小-最大操作ID"),

    //== 0X0041 0000 - 0X0041 FFFF TRIGGER
    _0x410000(0x410000,"GS_ERR_CODE_TRIGGER_RESV","成功"),
    /**
     * Trigger codes jump from 0x410001 to 0x410021, 0x410041 and 0x410081, and every value between
     * them yields null from the lookups.
     */
    _0x410001(0x410001,"GS_ERR_CODE_TRIGGER_TYPE_INVALID","触发器的类型ID无效"),
    _0x410021(0x410021,"GS_ERR_CODE_TRIGGER_REACH_WP_END_INDEX_LT_START_INDEX","到达航路点触发器中的结束索引小于开始索引"),
    _0x410022(0x410022,"GS_ERR_CODE_TRIGGER_REACH_WP_INVALID_INTERVAL_WP_NUM","间隔大于开始索引到结束索引的差值"),
    _0x410023(0x410023,"GS_ERR_CODE_TRIGGER_REACH_WP_INVALID_AUTO_TERMINATE_WP_NUM","自动终止，间隔大于开始索引到结束索引的差值"),
    _0x410041(0x410041,"GS_ERR_CODE_TRIGGER_ASSOCIATE_INVALID_TYPE","关联类型大于最大值"),
    _0x410081(0x410081,"GS_ERR_CODE_TRIGGER_SIMPLE_INTERVAL_INVALID_TYPE","间隔类型大于最大值"),

    //== 0X0042 0000 - 0X0042 FFFF ACTION NODE ACTUATOR
    _0x420000(0x420000,"GS_ERR_CODE_ACTUATOR_COMMON_RESV","成功"),
    /**
     * Actuator codes continue the six-digit scheme. The camera, gimbal, flight and payload groups
     * that follow sit at 0x43xxxx, 0x44xxxx, 0x46xxxx and 0x47xxxx.
     */
    _0x420001(0x420001,"GS_ERR_CODE_ACTUATOR_COMMON_ACTUATOR_EXEC_NON_SUPPORTED","不支持执行致动器，例如，尝试停止摄像机拍摄"),
    _0x420002(0x420002,"GS_ERR_CODE_ACTUATOR_COMMON_ACTUATOR_TYPE_INVALID","执行器的类型ID无效"),
    _0x420003(0x420003,"GS_ERR_CODE_ACTUATOR_COMMON_ACTUATOR_FUNC_INVALID","执行器的功能ID无效"),
    /**
     * The lookups match on the code 0x430000 passed here, so getBoxCode(0x430000) returns
     * _0x4300000.
     */
    _0x4300000(0x430000,"GS_ERR_CODE_ACTUATOR_CAMERA_RESV","成功"),
    _0x430001(0x430001,"GS_ERR_CODE_ACTUATOR_CAMERA_SEND_SINGLE_SHOT_CMD_TO_CAMERA_FAIL","无法将快照cmd发送到相机"),
    _0x430003(0x430003,"GS_ERR_CODE_ACTUATOR_CAMERA_SEND_VIDEO_STOP_CMD_TO_CAMERA_FAIL","无法向摄像头发送视频停止命令"),
    _0x430004(0x430004,"GS_ERR_CODE_ACTUATOR_CAMERA_FOCUS_PARAM_XY_INVALID","相机焦点参数xy超出有效范围（0,1）"),
    _0x430005(0x430005,"GS_ERR_CODE_ACTUATOR_CAMERA_SEND_FOCUS_CMD_TO_CAMERA_FAIL","无法向摄像头发送调焦指令"),
    _0x430006(0x430006,"GS_ERR_CODE_ACTUATOR_CAMERA_SEND_FOCALIZE_CMD_TO_CAMERA_FAIL","无法向摄像头发送聚焦指令"),
    _0x430007(0x430007,"GS_ERR_CODE_ACTUATOR_CAMERA_FOCAL_DISTANCE_INVALID","相机对焦功能的焦距超出有效范围"),
    /**
     * 0x430002 has no constant, so the camera group resolves 0x430000, 0x430001, 0x430003 through
     * 0x430007, and 0x430100.
     */
    _0x430100(0x430100,"GS_ERR_CODE_ACTUATOR_CAMERA_EXEC_FAIL","相机无法执行命令"),
    _0x440000(0x440000,"GS_ERR_CODE_ACTUATOR_GIMBAL_RESV","成功"),
    _0x440001(0x440001,"GS_ERR_CODE_ACTUATOR_GIMBAL_INVALID_RPY_ANGLE_CTRL_CMD","控制参数无效"),
    _0x440002(0x440002,"GS_ERR_CODE_ACTUATOR_GIMBAL_INVALID_DURATION_CMD","时间参数无效"),
    _0x440003(0x440003,"GS_ERR_CODE_ACTUATOR_GIMBAL_FAIL_TO_ARRIVE_TGT_ANGLE","无法到达目标角度"),
    _0x440004(0x440004,"GS_ERR_CODE_ACTUATOR_GIMBAL_FAIL_TO_SEND_CMD_TO_GIMBAL","转向设备忙或无转向设备"),
    _0x440005(0x440005,"GS_ERR_CODE_ACTUATOR_GIMBAL_THIS_INDEX_OF_GIMBAL_NOT_DOING_UNIFORM_CTRL","索引错误"),
    _0x460000(0x460000,"GS_ERR_CODE_ACTUATOR_FLIGHT_RESV","成功"),
    /**
     * The flight group jumps from 0x440005 straight to 0x460000, so no 0x45xxxx value resolves.
     */
    _0x460001(0x460001,"GS_ERR_CODE_ACTUATOR_FLIGHT_YAW_INVALID_YAW_ANGLE","偏航角大于最大偏航角"),
    _0x460002(0x460002,"GS_ERR_CODE_ACTUATOR_FLIGHT_YAW_TO_TGT_ANGLE_TIMEOUT","超时，无法达到目标偏航角"),
    _0x460003(0x460003,"GS_ERR_CODE_ACTUATOR_FLIGHT_ACTION_YAW_OCCUPIED","偏航角已占用"),
    _0x460004(0x460004,"GS_ERR_CODE_ACTUATOR_FLIGHT_CUR_AND_TGT_VEL_CLE_STATUE_EQUAL","设置偏航角与现在的值相同"),
    _0x470000(0x470000,"GS_ERR_CODE_ACTUATOR_PAYLOAD_RESV","成功"),
    _0x470001(0x470001,"GS_ERR_CODE_ACTUATOR_PAYLOAD_FAIL_TO_SEND_CMD_TO_PAYLOAD","载荷控制指令发送失败"),
    _0x470002(0x470002,"GS_ERR_CODE_ACTUATOR_PAYLOAD_EXEC_FAILED","载荷控制指令执行失败"),


    /**
     * These codes are written in decimal. Because they are declared before the entries below that
     * reuse 5000 to 5003, any lookup of those numbers stops here.
     */
    _0x5000(5000,"TY_ERRCODE_NOSUPPORTCVS",  "正在二维码降落中,禁止切换视频源"),
    _0x5001(5001,"TY_ERRCODE_NOSUPPORTCPM",  "正在二维码降落中,禁止修改相机模式"),
    _0x5002(5002,"TY_ERRCODE_NOGHSTATUSCGH", "当前飞行器不在返航中,请勿执行取消返航"),
    _0x5003(5003,"TY_ERRCODE_WGEFROMSERVERV3", "下载V3航线失败"),


    /**
     * From this constant on, en_msg holds an English sentence instead of an identifier. The code
     * 5000 repeats the value of _0x5000, so getEnMsg(5000) still returns
     * "TY_ERRCODE_NOSUPPORTCVS", because the scan reaches _0x5000 first.
     */
    _0x6A4(5000,"Error in start path of M210","M210开始航线出错"),
    _0x708(5001,"Error in pause path of M210","M210暂停航线出错"),
    _0x76C(5002,"Error on resume path of M210","M210继续航线出错"),
    /**
     * Both _0x76C and _0x4B0 use 5002, which _0x5002 already claimed. getCnMsg(5002) therefore
     * yields the message of _0x5002, and these constants are reached only by naming them directly.
     */
    _0x4B0(5002,"Error stop path for M210","M210停止航线出错"),
    
    /**
     * Every constant from here through _0x138D shares 5002. Their messages are available only
     * through the instance getters on a constant reference, for example BoxCode._0x76D.getCnMsg().
     */
    _0x76D(5002,"Breakpoint continuation failed. Please terminate course","断点续飞失败,请结束航线"),
    _0x76E(5002,"Safe return failed. Please take over manual return","安全返航失败,请手动接管返航"),
    _0x849(5002,"The parameter of the return altitude is incorrect","修改返航高度参数不正确"),
    _0x898(5002,"Error modifying camera mode command","修改相机模式指令错误"),
    _0x8AE(5002,"The camera mode parameter is incorrect","修改相机模式参数不正确"),
    _0x960(5002,"Start recording in non-video mode","非录像模式下开始录像"),
    _0x9C4(5002,"Stop recording when not recording","非录像中停止录像"),
    _0xA42(5002,"The parameter for switching the video source is incorrect","切换视频源参数不正确"),
    _0xA28(5002,"Failed to switch the wide Angle video source. Check whether the function is enabled in the payload","切换广角视频源失败,请确认载荷是否有该功能"),
    _0xA29(5002,"Failed to switch the zoom video source. Check whether the payload has this function","切换变焦视频源失败,请确认载荷是否有该功能"),
    _0xA2A(5002,"Failed to switch the infrared video source. Check whether the payload has this function","切换红外视频源失败,请确认载荷是否有该功能"),
    _0xAA7(5002,"The camera switchover parameter is incorrect","切换摄像头参数不正确"),
    _0xC3B(5002,"Landing point parameters are not set correctly","设置降落点参数不正确"),
    _0x3E7(5002,"Routes New routes are not allowed to be uploaded while in flight","航线飞行中不允许上传新航线"),
    _0x3E8(5002,"Route format error","航线格式错误"),
    _0x3E9(5002,"Failed to download route","下载航线失败"),
    _0xA0(5002,"Failed to start route. Route not uploaded","开始航线失败,未上传航线"),
    _0x6A5(5002,"Failed to start course. Do not repeat start course in course","开始航线失败,航线中请勿重复开始航线"),
    _0xC1C(5002,"Failed to set landing point, abnormal status of obtaining aircraft HOME point","设置降落点失败,获取飞机HOME点状态异常"),
    _0x709(5002,"Failed to suspend the route. 1: Please return after restarting the cloud box. 2: The route opened by the remote control cannot be suspended","暂停航线失败,1：重启云盒后请返航 2：不支持暂停遥控器开启的航线"),
    _0x70A(5002,"Failed to suspend a route. Suspend an unstarted route","暂停航线失败,暂停一个未开始的航线"),
    _0x76F(5002,"Failed to resume the route. 1: Please return after restarting the cloud box. 2: Resuming the route suspended by the remote control is not supported","恢复航线失败,1：重启云盒后请返航 2：不支持恢复遥控器暂停的航线"),
    _0x7D0(5002,"Failed to stop the route. 1: Please return after restarting the cloud box. 2: The route opened by the remote control is not supported to stop","停止航线失败,1：重启云盒后请返航 2：不支持停止遥控器开启的航线"),
    _0x1388(5002,"Qr code landing, do not switch video source","正在二维码降落中,禁止切换视频源"),
    _0x1389(5002,"Qr code landing, do not change camera mode","正在二维码降落中,禁止修改相机模式"),
    _0x138A(5002,"The current aircraft is not on the way back, please do not cancel the way back","当前飞行器不在返航中,请勿执行取消返航"),
    _0x138B(5002,"Failed to download V3 route","下载V3航线失败"),
    _0x138C(5002,"The orbiter is on the ground, no need to turn around","飞行器在地面,无需返航"),
    _0x138D(5002,"The aircraft is returning","飞行器正在返航中"),
    /**
     * This entry uses 5003, which _0x5003 already holds, so getBoxCode(5003) returns _0x5003 and
     * not _0x138E.
     */
    _0x138E(5003,"Do not start the video repeatedly","请勿重复开始录像"),
    ;


    /**
     * The value compared with == by the static lookups. It is not unique across constants and can
     * be changed at runtime through setCode.
     */
    private int code;
    /**
     * Holds an identifier string for the hexadecimal groups and an English sentence for the
     * entries from _0x6A4 on.
     */
    private String en_msg;
    /**
     * Chinese text returned by both getCnMsg overloads.
     */
    private String cn_msg;

    /**
     * Enum constructors are implicitly private and run once per constant when the enum class
     * initializes, so each constant's fields start with the arguments listed above.
     */
    BoxCode(int code,String en_msg,String cn_msg){
        this.code = code;
        this.en_msg = en_msg;
        this.cn_msg = cn_msg;
    }

    /**
     * Returns the current field, which may differ from the declared argument if setCode was called
     * earlier.
     */
    public int getCode() {
        return code;
    }

    /**
     * Mutates the singleton constant, so all holders and the static lookups see the new value. For
     * example, after _0x00001.setCode(7), getBoxCode(1) returns null, and getBoxCode(7) returns
     * _0x00001 because it is the first constant matching 7.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Reads the field of this constant directly, with no scan. It is the only way to reach the
     * message of a constant whose code is shadowed by an earlier duplicate.
     */
    public String getCnMsg() {
        return cn_msg;
    }

    /**
     * Replaces the text for every user of this constant, including results of the static
     * getCnMsg(int) for the code this constant resolves.
     */
    public void setCnMsg(String cn_msg) {
        this.cn_msg = cn_msg;
    }

    /**
     * Static overload taking a raw code. Each call asks values() for an array of all constants and
     * walks it from the first declared.
     */
    public static String getCnMsg(int code){
        for (BoxCode c : BoxCode.values()) {
            // The first equal code ends the scan, so declaration order decides which constant
            // answers for a duplicated value.
            if (c.code == code)
                return c.cn_msg;
        }
        // Reached only when no constant carries the code, for example 0x10007. Callers must handle
        // the null before using the text.
        return  null;
    }

    /**
     * Returns either an identifier or a sentence, depending on which group the constant belongs
     * to.
     */
    public String getEnMsg() {
        return en_msg;
    }

    /**
     * Like setCnMsg, this changes the shared constant, so later getEnMsg(int) calls for its code
     * return the new text.
     */
    public void setEnMsg(String en_msg) {
        this.en_msg = en_msg;
    }

    /**
     * Uses the same first-match scan as getCnMsg(int). For 5002 it returns
     * "TY_ERRCODE_NOGHSTATUSCGH" from _0x5002, not the English sentences declared later.
     */
    public static String getEnMsg(int code){
        for (BoxCode c : BoxCode.values()) {
            if (c.code == code)
                return c.en_msg;
        }
        // Returns null for an unknown code instead of a fallback message.
        return  null;
    }

    /**
     * Returns the constant itself, so a caller can read both messages after one scan instead of
     * two.
     */
    public static BoxCode getBoxCode(int code){
        for (BoxCode c : BoxCode.values()) {
            // Ties resolve in declaration order: getBoxCode(5001) gives _0x5001, not _0x708.
            if (c.code == code)
                return c;
        }
        // Null signals an unmatched code. Dereferencing the result without a check throws
        // NullPointerException for any unlisted value.
        return  null;
    }
}

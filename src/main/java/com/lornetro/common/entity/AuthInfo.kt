package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/**
 * The yes/no flags here are 0/1 Ints, so test them against 1 rather than as Booleans.
 */
class AuthInfo : BaseEntity() {

    var certifyId: String? = null

    var certName: String? = null

    var certNo : String? = null

    var metaInfo : String? = null
    var id: Int = 0

    //审核状态 0待审核 1通过 2拒绝
    var isAudit: Int = 0

    //姓名
    var pilotName : String? = null
    //证书类型 0固定翼 1四轴 2六轴 3eVtol
    var licenceType : Int = 0

    //证书号码
    var licenceNum : String? = null

    //证书照片
    var licenceImg : String? = null
    //是否长期有效 0 否 1是
    var isLongEffective: Int = 0

    //证书有效期开始
    var startEffective: Long = 0

    //证书有效期结束
    var endEffective: Long = 0

    //是否活体认证 0 否 1是
    var isCertification: Int = 0

    //是否认证 0 否 1是
    var isUavCertification: Int = 0

    //标题
    var title: String? = null

    /**
     * Certification codes run 0 to 4; licenceType uses its own 0 to 3 scale.
     */
    companion object {

        const val REAL = 0   //实名认证
        const val AOPA = 1   //AOPA认证
        const val UTC = 2   //UTC认证
        const val ASFC = 3   //中国航协认证
        const val CHALPA = 4   //中国私用航空器拥有者及驾驶员协会
    }

}

/*
 * URL templates and fixed addresses the app opens, including one bundled HTML asset. The document
 * viewer and course detail entries each carry one %s placeholder, filled in by String.format with
 * a source address or a course id.
 */
package com.garnevan.nt.api.uri

object UriConstants {

    /** office文档查看器 */
    const val msDocReader = "http://view.officeapps.live.com/op/view.aspx?src=%s"

    // 用户协议
    const val userAgreementInfo = "http://203.0.113.10:3001/userAgreement"
    // 购买协议
    const val buyAgreementInfo = "http://203.0.113.10:3001/buyAgreement"

    // 课程详细信息
    const val courseSetMealDetailInfo = "http://203.0.113.10:3001/detail?id=%s"

    // App最新版本软件下载
    const val APP_DOWNLOAD = "http://203.0.113.10:3001/download"

    // App Icon
    const val APP_ICON =
            "https://assets.example/89810b35-7bb1-4008-aa6c-561881aa65ef.png"

    // 如何去上课
    const val howToGotoClass = "file:///android_asset/html/how-to-go-to-class.html"
}

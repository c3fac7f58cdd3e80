/*
 * Distinct integer codes 1 through 17, each named for a screen or action, which callers compare
 * against incoming codes.
 */
package com.garnevan.nt.data.app

object AppReqCode {
    const val StartLogin = 1
    const val StartRegister = 2
    const val StartScheduledCourse = 3
    const val ChooseCourseMaterial = 4
    const val StartCourseEvaluation = 5
    const val StartCourseDetail = 6
    const val StartAppSettings = 7
    const val StartInstallApk = 8
    const val StartBindMobile = 9
    const val StartInitLogin3rd = 10
    const val StartUserProfileGather = 11
    const val StartHistoryOrderList = 12
    const val StartMyFinishedCourseList = 13
    const val StartTeacherCourseDetailInfo = 14
    const val StartSetMealOrderPay = 15
    const val StartRepayOrder = 16
    /**
     * A new code needs an unused value so comparisons stay unambiguous.
     */
    const val StartMyAssistantTeacher = 17
}

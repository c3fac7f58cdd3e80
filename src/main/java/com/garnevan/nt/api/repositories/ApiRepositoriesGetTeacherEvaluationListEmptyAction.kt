/*
 * A no-op () -> Unit callback that is private, so usable only within its own file.
 */
package com.garnevan.nt.api.repositories

/**
 * 获取 我的课程评价 API
 */
private object ApiRepositoriesGetTeacherEvaluationListEmptyAction : () -> Unit {
    override fun invoke() {}
}

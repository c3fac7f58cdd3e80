/*
 * Holds one scheduled course's detail for a data-bound screen and sends detail, material-change
 * and cancel requests to ApiRepositories for courseId. getMyScheduledCourseDetail fills courseInfo
 * from the server response. changeCourseMaterial and cancelCourse only forward their callbacks and
 * do not touch courseInfo. The three local update methods each replace courseInfo with an edited
 * copy, so bound views are notified. courseId has to be assigned before any request.
 */
package com.garnevan.nt.umodel.main.mine.course

import androidx.databinding.ObservableField
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.course.CourseMaterialInfo
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.umodel.base.BaseObservableViewModel

class MyScheduledCourseDetailViewModel : BaseObservableViewModel() {
    val courseInfo = ObservableField<MyCourseInfo>()
    /**
     * Reads and writes the observable's current value, so assigning it goes through courseInfo.set
     * and notifies observers.
     */
    private var courseInfoValue: MyCourseInfo?
        get() = courseInfo.get()
        set(value) = courseInfo.set(value)

    var courseId: Long? = null

    /**
     * Swaps in the chosen material and counts one more material change. For example, materialUpNum
     * 2 becomes 3, and a null count becomes 1. If nothing is loaded, the copy is null and
     * courseInfo is set to null.
     */
    fun changeMaterialInfo(materialInfo: CourseMaterialInfo) {
        courseInfo.set(
            courseInfoValue?.copy(
                materialId = materialInfo.id,
                materialName = materialInfo.materialName,
                materialUrl = materialInfo.url,
                materialUpNum = (courseInfoValue?.materialUpNum ?: 0) + 1
            )
        )
    }


    /**
     * Increments only materialUpNum and leaves the material id, name and url as they were.
     */
    fun setChangeMaterialInfoDisabled() {
        courseInfo.set(
            courseInfoValue?.copy(
                materialUpNum = (courseInfoValue?.materialUpNum ?: 0) + 1
            )
        )
    }

    /**
     * Sets stuCanCancel to false and status to 4; no other field changes.
     */
    fun setCancelCourseDisabled() {
        courseInfo.set(
            courseInfoValue?.copy(
                stuCanCancel = false,
                status = 4,
            )
        )
    }

    fun getMyScheduledCourseDetail(
        onStart: () -> Unit,
        onCompleted: () -> Unit = {},
        onFailed: (error: HttpApiCallException) -> Unit,
        onSucceed: (
            () -> Unit
        )
    ) {
        // The response data replaces courseInfo before onSucceed runs, so the callback already
        // sees the new value. onCompleted defaults to a no-op.
        ApiRepositories.getMyCourseDetail(
            this,
            id = courseId,
            onStart = onStart,
            onCompleted = onCompleted,
            onFailed = onFailed,
            onSucceed = { _, _, curData ->
                courseInfo.set(curData)
                onSucceed()
            }
        )
    }

    fun changeCourseMaterial(
        mid: Long?,
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (error: HttpApiCallException) -> Unit,
        onSucceed: (
            (curState: Int?, curMsg: String?, curData: Any?) -> Unit
        ),
    ) {
        // Passes courseId, mid and every callback straight through; the result is not applied to
        // courseInfo here.
        ApiRepositories.changeCourseMaterial(
            this,
            courseId,
            mid,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }

    fun cancelCourse(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (error: HttpApiCallException) -> Unit,
        onSucceed: (
            (curState: Int?, curMsg: String?, curData: Any?) -> Unit
        ),
    ) {
        // Forwards courseId and the callbacks unchanged; courseInfo keeps its old status until
        // setCancelCourseDisabled is called.
        ApiRepositories.cancelCourse(
            this,
            courseId,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }
}

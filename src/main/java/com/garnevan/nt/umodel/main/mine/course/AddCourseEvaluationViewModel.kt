/*
 * Holds a course evaluation form in data-binding observables. getTeacherCourseEvaluationInfo loads
 * the course and any existing evaluation for courseId into these fields. The UI then edits the
 * content and the four scores, and feedbackTeachersEvaluation posts them. Submitting reads
 * teacherId and tmId from courseInfo, so a load must have succeeded first, or both are sent as
 * null.
 */
package com.garnevan.nt.umodel.main.mine.course

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.umodel.base.BaseObservableViewModel

class AddCourseEvaluationViewModel : BaseObservableViewModel() {

    var courseId: Long? = null
    /**
     * Starts true until a load decides it. After a load it is true only when the course allows
     * adding and no evaluation exists yet.
     */
    val isAddEvaluationEnabled = ObservableBoolean(true)
    val courseInfo = ObservableField<MyCourseInfo>()

    // 评价内容
    val evaluationContent = ObservableField<String>()

    // 继续学习计划与规划 : feedback1
    val goOnLearnScore = ObservableFloat(5f)

    // 老师教学是否有差错 : feedback2
    val hasErrorScore = ObservableFloat(5f)

    // 对学习课程的评选 : feedback3
    val courseSituationScore = ObservableFloat(5f)

    // 老师上课是否准时 : feedback4
    val teacherOnTimeScore = ObservableFloat(5f)

    fun getTeacherCourseEvaluationInfo(
        onStart: () -> Unit,
        onCompleted: () -> Unit = {},
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (String) -> Unit
    ) {
        ApiRepositories.getTeacherCourseEvaluationInfo(
            viewModel = this,
            id = courseId,
            onStart = onStart,
            onCompleted = onCompleted,
            onFailed = onFailed
        ) { _, msg, data ->
            data?.let {
                val cInfo = data.first
                val eInfo = data.second
                courseInfo.set(cInfo)
                // A null flag counts differently on each side: a null canAddEvaluation gives
                // false, but a null hadEvaluationInfo counts as no evaluation, so true plus null
                // enables the form.
                isAddEvaluationEnabled.set((cInfo?.canAddEvaluation ?: false) && (eInfo?.hadEvaluationInfo != true))
                evaluationContent.set(eInfo?.content)
                // Stored feedback strings are parsed as floats and fall back to 5 when missing or
                // not numeric, so "3.5" gives 3.5 and "abc" gives 5.
                goOnLearnScore.set(eInfo?.feedback1?.toFloatOrNull() ?: 5f)
                hasErrorScore.set(eInfo?.feedback2?.toFloatOrNull() ?: 5f)
                courseSituationScore.set(eInfo?.feedback3?.toFloatOrNull() ?: 5f)
                teacherOnTimeScore.set(eInfo?.feedback4?.toFloatOrNull() ?: 5f)
            }
            // Runs even when data is null, and then every field keeps its previous value.
            onSucceed(msg)
        }
    }

    /**
     * Each score is sent as Float.toString text, so a rating of 4 goes out as "4.0".
     */
    fun feedbackTeachersEvaluation(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: () -> Unit
    ) {
        val cInfo = courseInfo.get()
        ApiRepositories.feedbackTeachersEvaluation(
            viewModel = this,
            teacherId = cInfo?.teacherId,
            courseId = cInfo?.tmId,
            content = evaluationContent.get(),
            feedback1 = goOnLearnScore.get().toString(),
            feedback2 = hasErrorScore.get().toString(),
            feedback3 = courseSituationScore.get().toString(),
            feedback4 = teacherOnTimeScore.get().toString(),
            onStart = onStart,
            onCompleted = onCompleted,
            onFailed = onFailed
        ) { _, _, _ ->
            onSucceed()
        }
    }
}

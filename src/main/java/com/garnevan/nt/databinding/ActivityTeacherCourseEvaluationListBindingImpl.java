/*
 * Maps the inflated views by index and turns the total score string into both a rating value and a
 * label text. Each setter or invalidation ORs a bit into mDirtyFlags under a lock and requests a
 * rebind. executeBindings later sets the flags to zero under the same lock. It then updates the
 * rating bar and score text only when the score bit or the full-refresh bit is set. A null score
 * is shown as 5.0, and a non-numeric score makes Float.valueOf throw NumberFormatException during
 * the rebind.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

public class ActivityTeacherCourseEvaluationListBindingImpl extends ActivityTeacherCourseEvaluationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. The constructor reads slots
        // 0 to 3 as the root, loader container, score text and rating bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loaderContainerLoadingView, 4);
        sViewsWithIds.put(R.id.loaderContainerEmptyView, 5);
        sViewsWithIds.put(R.id.loaderContainerErrorView, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.srl_container, 8);
        sViewsWithIds.put(R.id.txt_sub_title, 9);
        sViewsWithIds.put(R.id.rv_evaluation_list, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTeacherCourseEvaluationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, one for each index from 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherCourseEvaluationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observable objects, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (com.telvilia.ui.widget.LoaderContainerView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbTeacherScore.setTag(null);
        this.txtEvaluationScore.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so the views show the default 5.0 score before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. Assigning it rather than ORing replaces the
                // all-ones start value, and 0x2 still falls within the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the id this binding answers for totalScore. Any other id returns false, so the
        // caller can tell the variable does not belong to this layout.
        if (11 == variableId) {
            setTotalScore((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTotalScore(@Nullable String TotalScore) {
        this.mTotalScore = TotalScore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means that a setter racing with this method
            // sets a fresh bit. That bit triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String totalScore = mTotalScore;
        boolean totalScoreJavaLangObjectNull = false;
        java.lang.String totalScoreGetTotalScoreText = null;
        float totalScoreFloatValueJavaLangStringFloatValue = 0f;
        java.lang.Float totalScoreFloatValueJavaLangStringFloatValueJavaLangObjectJavaLangFloat = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // read totalScore == null
                totalScoreJavaLangObjectNull = (totalScore) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(totalScoreJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read totalScore == null ? "5.0" : totalScore
                java.lang.String totalScoreJavaLangObjectNullJavaLangString50TotalScore = ((totalScoreJavaLangObjectNull) ? ("5.0") : (totalScore));


                // read Float.valueOf(totalScore == null ? "5.0" : totalScore)
                totalScoreFloatValueJavaLangStringFloatValueJavaLangObjectJavaLangFloat = java.lang.Float.valueOf(totalScoreJavaLangObjectNullJavaLangString50TotalScore);


                // The label is a fixed prefix followed by the score text as given. For example,
                // "4.5" gives the prefix plus "4.5", and null gives the prefix plus "5.0".
                totalScoreGetTotalScoreText = ("\u7efc\u5408\u8bc4\u5206\uff1a") + (totalScoreJavaLangObjectNullJavaLangString50TotalScore);


                // safeUnbox turns a null Float into 0f. Here the Float comes from Float.valueOf,
                // which never returns null.
                totalScoreFloatValueJavaLangStringFloatValue = androidx.databinding.ViewDataBinding.safeUnbox(totalScoreFloatValueJavaLangStringFloatValueJavaLangObjectJavaLangFloat);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, "3.5" sets a rating of 3.5f and null sets 5.0f, while the text view
            // receives the prefixed string built above.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rbTeacherScore, totalScoreFloatValueJavaLangStringFloatValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEvaluationScore, totalScoreGetTotalScoreText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalScore
        flag 1 (0x2L): null
        flag 2 (0x4L): totalScore == null ? "5.0" : totalScore
        flag 3 (0x8L): totalScore == null ? "5.0" : totalScore
    flag mapping end*/
}

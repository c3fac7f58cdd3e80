/*
 * Implements the teacher course detail binding. The constructor finds every view by slot, and each
 * variable setter sets a dirty bit and requests a rebind; executeBindings then pushes only the
 * affected values into the views. Bits 0x1, 0x2 and 0x4 stand for the click listener, the default
 * avatar and the view model, and 0x8 means a full refresh from invalidateAll. The masks 0x9, 0xe
 * and 0xc pick which views depend on which inputs. Texts and the avatar come from the view model's
 * teacher info, with fallbacks for a missing score or an empty introduction.
 */
package com.garnevan.nt.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.garnevan.nt.R;
import com.garnevan.nt.core.widget.TeacherCourseDetailInfoTableHeadView;
import com.garnevan.nt.data.entities.course.TeacherDetailInfo;
import com.garnevan.nt.umodel.main.course.detail.TeacherCourseDetailInfoViewModel;
import com.telvilia.ui.widget.HorizontalScrollerView;
import com.telvilia.ui.widget.LoaderContainerView;
import com.telvilia.utils.binding.ImageViewBinding;
import com.telvilia.utils.binding.ViewBinding;

public class ActivityTeacherCourseDetailInfoBindingImpl extends ActivityTeacherCourseDetailInfoBinding {

    /**
     * This layout has no included layouts, so no include mapping is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views without binding expressions to their slot numbers 13 to 38. Views
     * with expressions fill slots 0 to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.loaderContainerLoadingView, 13);
        sViewsWithIds.put(R.id.loaderContainerEmptyView, 14);
        sViewsWithIds.put(R.id.loaderContainerErrorView, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.svContainer, 17);
        sViewsWithIds.put(R.id.clTeacherScore, 18);
        sViewsWithIds.put(R.id.imgTeacherScore, 19);
        sViewsWithIds.put(R.id.cgTeacherTag, 20);
        sViewsWithIds.put(R.id.rvScore, 21);
        sViewsWithIds.put(R.id.hsvContainer, 22);
        sViewsWithIds.put(R.id.llHorizontalContainer, 23);
        sViewsWithIds.put(R.id.llVerticalContainer, 24);
        sViewsWithIds.put(R.id.rvWeek, 25);
        sViewsWithIds.put(R.id.thvMorningHead, 26);
        sViewsWithIds.put(R.id.rvMorning, 27);
        sViewsWithIds.put(R.id.thvAfternoonHead, 28);
        sViewsWithIds.put(R.id.rvAfternoon, 29);
        sViewsWithIds.put(R.id.thvNightHead, 30);
        sViewsWithIds.put(R.id.rvNight, 31);
        sViewsWithIds.put(R.id.txtDeepNightHead, 32);
        sViewsWithIds.put(R.id.rvDeepNight, 33);
        sViewsWithIds.put(R.id.hsvContainer2, 34);
        sViewsWithIds.put(R.id.rvWeek2, 35);
        sViewsWithIds.put(R.id.clSubmitContainer, 36);
        sViewsWithIds.put(R.id.txtSelectorInfo, 37);
        sViewsWithIds.put(R.id.vRvWeek2BottomLine, 38);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created lazily on the first bind with a non-null listener, then reused, and its target is
     * updated on every later bind.
     */
    @Nullable
    private OnClickListenerImpl onClickListenerImpl;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * Asks mapBindings for 39 slots, one for each of indexes 0 through 38, then delegates to the
     * private constructor with the filled array.
     */
    public ActivityTeacherCourseDetailInfoBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(
                        bindingComponent, root, 39, sIncludes, sViewsWithIds
                )
        );
    }

    /**
     * Each cast must match the slot that the view received in mapBindings. For example, slot 1 is
     * the loader container and slot 0 is the root layout.
     */
    private ActivityTeacherCourseDetailInfoBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(
                bindingComponent, root, 0, (ImageView)bindings[7],
                (ImageView)bindings[6], (Button)bindings[12],
                (TextView)bindings[8], (TextView)bindings[11],
                (TextView)bindings[10], (ChipGroup)bindings[20],
                (ConstraintLayout)bindings[36],
                (ConstraintLayout)bindings[18],
                (HorizontalScrollerView)bindings[22],
                (HorizontalScrollerView)bindings[34],
                (ImageView)bindings[2], (ImageView)bindings[19],
                (LinearLayoutCompat)bindings[23],
                (LinearLayoutCompat)bindings[24],
                (LoaderContainerView)bindings[1], (View)bindings[14],
                (View)bindings[15], (View)bindings[13],
                (RecyclerView)bindings[29], (RecyclerView)bindings[33],
                (RecyclerView)bindings[27], (RecyclerView)bindings[31],
                (RecyclerView)bindings[21], (RecyclerView)bindings[25],
                (RecyclerView)bindings[35], (NestedScrollView)bindings[17],
                (TeacherCourseDetailInfoTableHeadView)bindings[28],
                (TeacherCourseDetailInfoTableHeadView)bindings[26],
                (TeacherCourseDetailInfoTableHeadView)bindings[30],
                (Toolbar)bindings[16], (TextView)bindings[5],
                (TextView)bindings[32], (TextView)bindings[37],
                (TextView)bindings[9], (TextView)bindings[3],
                (TextView)bindings[4], (View)bindings[38]
        );
        // Clears the tags that mapBindings used to find the expression views, so those views no
        // longer carry binding markers.
        this.btnFavor.setTag(null);
        this.btnPlayAudio.setTag(null);
        this.btnScheduledCourse.setTag(null);
        this.btnShowCertificationPic.setTag(null);
        this.btnShowEvaluationList.setTag(null);
        this.btnShowMoreIntro.setTag(null);
        this.imgTeachAvatar.setTag(null);
        this.loaderContainer.setTag(null);
        // The root layout has no public field, so it is kept privately from slot 0.
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.txtCoursePrice.setTag(null);
        this.txtTeacherIntro.setTag(null);
        this.txtTeacherName.setTag(null);
        this.txtTeacherScore.setTag(null);
        // Ties this binding to its root view so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first full bind, so every view gets its values even before any setter is
        // called.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x8, which every mask (0x9, 0xe, 0xc) includes, so
     * the next pass rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True whenever any setter or invalidateAll has marked a bit that executeBindings has not yet
     * consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown id, so callers can tell that this layout does not declare that
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: onClickEvent, 3: defaultTeacherAvatar, 13: viewModel
        if (7 == variableId) {
            setOnClickEvent((View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setDefaultTeacherAvatar((Drawable) variable);
        }
        else if (13 == variableId) {
            setViewModel((TeacherCourseDetailInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter ORs in its own bit under the lock, so changes made before the next pass add up.
     * For example, setting the listener then the view model leaves 0x5.
     */
    public void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setDefaultTeacherAvatar(@Nullable Drawable DefaultTeacherAvatar) {
        this.mDefaultTeacherAvatar = DefaultTeacherAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable TeacherCourseDetailInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Always reports no change. With zero local fields passed to the base class, changes inside
     * the view model reach the views only through a setter call or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String teacherIntroText = null;
        boolean teacherInfoIntroductionEmpty = false;
        String teacherInfoScore = null;
        String teacherInfoUseClass = null;
        String teacherInfoIntroduction = null;
        String teacherInfoName = null;
        TeacherDetailInfo teacherInfo = null;
        View.OnClickListener onClickEventOnClick = null;
        View.OnClickListener onClickEvent = mOnClickEvent;
        boolean teacherInfoScoreNull = false;
        String teacherScoreText = null;
        Drawable defaultTeacherAvatar = mDefaultTeacherAvatar;
        String teacherInfoHeadUrl = null;
        TeacherCourseDetailInfoViewModel viewModel = mViewModel;

        // Without a listener, onClickEventOnClick stays null and the views below get a null
        // listener. Otherwise the shared wrapper is pointed at the current listener.
        if ((dirtyFlags & 0x9L) != 0 && onClickEvent != null) {
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
            }
            onClickEventOnClick = onClickListenerImpl.setValue(onClickEvent);
        }
        // For example, setDefaultTeacherAvatar alone leaves 0x2. Then 0x2 & 0xe is nonzero, so the
        // avatar rebinds; 0x2 & 0xc and 0x2 & 0x9 are zero, so the texts and listeners are left
        // alone.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                teacherInfo = viewModel.getTeacherInfo();
            }
            // Text fields depend only on the view model, so they are read just when bit 0x4 or 0x8
            // is set.
            if ((dirtyFlags & 0xcL) != 0) {
                if (teacherInfo != null) {
                    teacherInfoScore = teacherInfo.getScore();
                    teacherInfoUseClass = teacherInfo.getUseClass();
                    teacherInfoIntroduction = teacherInfo.getIntroduction();
                    teacherInfoName = teacherInfo.getName();
                }
                // With a null view model or null teacher info, the score is null and the
                // introduction counts as empty, so both fallbacks below apply.
                teacherInfoScoreNull = teacherInfoScore == null;
                teacherInfoIntroductionEmpty = TextUtils.isEmpty(teacherInfoIntroduction);
                if((dirtyFlags & 0xcL) != 0) {
                    if(teacherInfoScoreNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(teacherInfoIntroductionEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // A missing view model or missing teacher info leaves the head URL null for the image
            // loader.
            if (teacherInfo != null) {
                teacherInfoHeadUrl = teacherInfo.getHeadUrl();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // an empty introduction shows the hint text instead
            if (teacherInfoIntroductionEmpty) {
                teacherIntroText = txtTeacherIntro.getResources().getString(R.string.activity_course_detail_info_hint_teacher_intro);
            }
            else {
                teacherIntroText = teacherInfoIntroduction;
            }
            // a missing score falls back to "5.0"
            String teacherInfoScoreOrDefault = teacherInfoScoreNull ? "5.0" : teacherInfoScore;
            // Appends one fixed suffix character. A score of "4.8" becomes "4.8" plus the suffix,
            // a null score becomes "5.0" plus the suffix, and an empty non-null score becomes the
            // suffix alone.
            teacherScoreText = teacherInfoScoreOrDefault + "\u5206";
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.btnFavor.setOnClickListener(onClickEventOnClick);
            this.btnPlayAudio.setOnClickListener(onClickEventOnClick);
            // The scheduling button gets the raw listener through ViewBinding.setSingleTapListener
            // rather than the shared wrapper used by the other views.
            ViewBinding.setSingleTapListener(this.btnScheduledCourse, onClickEvent);
            this.btnShowCertificationPic.setOnClickListener(onClickEventOnClick);
            this.btnShowEvaluationList.setOnClickListener(onClickEventOnClick);
            this.btnShowMoreIntro.setOnClickListener(onClickEventOnClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs when the view model or the default avatar changes, passing the same default
            // drawable for both drawable parameters of displayImage.
            ImageViewBinding.displayImage(this.imgTeachAvatar, teacherInfoHeadUrl, true, defaultTeacherAvatar, defaultTeacherAvatar);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // All four texts share mask 0xc, so they update together whenever the view model is
            // set or the binding is invalidated.
            TextViewBindingAdapter.setText(this.txtCoursePrice, teacherInfoUseClass);
            TextViewBindingAdapter.setText(this.txtTeacherIntro, teacherIntroText);
            TextViewBindingAdapter.setText(this.txtTeacherName, teacherInfoName);
            TextViewBindingAdapter.setText(this.txtTeacherScore, teacherScoreText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        /**
         * Returns null for a null target, so views are given no listener rather than a wrapper
         * that has nothing to forward to.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the listener set by the most recent setValue call.
            this.value.onClick(arg0);
        }
    }
}

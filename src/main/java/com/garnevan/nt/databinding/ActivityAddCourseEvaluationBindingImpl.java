/*
 * Keeps the course evaluation screen's views in step with an AddCourseEvaluationViewModel in both
 * directions. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, then uses bit masks to decide which
 * view-model observables to re-read, re-register in slots 0–8 and push into views. In the other
 * direction, inverse listeners installed on the first pass copy the edit text and four rating bars
 * back into the view model's observables, which then mark bits and trigger another rebind. Every
 * read and write of mDirtyFlags happens under the instance lock, so changes can be marked while a
 * pass works on its own snapshot.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

/**
 * Dirty-bit layout used throughout: 0x1 courseSituationScore, 0x2 courseInfo, 0x4 and 0x40 the two
 * registrations of isAddEvaluationEnabled, 0x8 goOnLearnScore, 0x10 hasErrorScore, 0x20
 * evaluationContent, 0x80 teacherOnTimeScore, 0x100 the view model itself, 0x200
 * teacherDefaultAvatar, 0x400 onClickEvent and 0x800 a full rebind; each mask tested in
 * executeBindings is an OR of these.
 */
public class ActivityAddCourseEvaluationBindingImpl extends ActivityAddCourseEvaluationBinding  {

    /**
     * Null because the layout maps no included layouts into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id through this map land in slots 16–22 of the bindings array; the
        // constructor casts those slots to the toolbar, scroll container, card, inner layout and
        // the three loader state views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loaderContainerLoadingView, 16);
        sViewsWithIds.put(R.id.loaderContainerEmptyView, 17);
        sViewsWithIds.put(R.id.loaderContainerErrorView, 18);
        sViewsWithIds.put(com.luck.picture.lib.R.id.toolbar, 19);
        sViewsWithIds.put(R.id.scContainer, 20);
        sViewsWithIds.put(R.id.cvCourseInfo, 21);
        sViewsWithIds.put(R.id.linearLayout2, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl mOnClickListenerImpl;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContentTextListener = new androidx.databinding.InverseBindingListener() {
        // Runs after etContent's text changes. The write goes through set(), which notifies the
        // slot 5 registration, so bit 0x20 is marked and the next pass pushes the same text into
        // both etContent and txtContent; with no view model or no evaluationContent field, the
        // edit stays only in the view.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.evaluationContent
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelEvaluationContent = viewModel.getEvaluationContent();
                if (viewModelEvaluationContent != null) {
                    viewModelEvaluationContent.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener rbCourseSituationRatingListener = new androidx.databinding.InverseBindingListener() {
        // getRating() returns the bar's current float value; setting it on the slot 0 observable
        // marks bit 0x1, and the following pass writes the same value back through setRating. Both
        // null checks make this a no-op before a view model is bound.
        @Override
        public void onChange() {
            // writes the rating back to viewModel.courseSituationScore
            float rating = rbCourseSituation.getRating();
            com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableFloat viewModelCourseSituationScore = viewModel.getCourseSituationScore();
                if (viewModelCourseSituationScore != null) {
                    viewModelCourseSituationScore.set(rating);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener rbGoOnLearnRatingListener = new androidx.databinding.InverseBindingListener() {
        // Same round trip as the course situation bar, but through the slot 3 observable and bit
        // 0x8.
        @Override
        public void onChange() {
            // writes the rating back to viewModel.goOnLearnScore
            float rating = rbGoOnLearn.getRating();
            com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableFloat viewModelGoOnLearnScore = viewModel.getGoOnLearnScore();
                if (viewModelGoOnLearnScore != null) {
                    viewModelGoOnLearnScore.set(rating);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener rbHasErrorRatingListener = new androidx.databinding.InverseBindingListener() {
        // Same round trip through the slot 4 observable and bit 0x10.
        @Override
        public void onChange() {
            // writes the rating back to viewModel.hasErrorScore
            float rating = rbHasError.getRating();
            com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableFloat viewModelHasErrorScore = viewModel.getHasErrorScore();
                if (viewModelHasErrorScore != null) {
                    viewModelHasErrorScore.set(rating);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener rbTeacherOnTimeRatingListener = new androidx.databinding.InverseBindingListener() {
        // Same round trip through the slot 7 observable and bit 0x80.
        @Override
        public void onChange() {
            // writes the rating back to viewModel.teacherOnTimeScore
            float rating = rbTeacherOnTime.getRating();
            com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableFloat viewModelTeacherOnTimeScore = viewModel.getTeacherOnTimeScore();
                if (viewModelTeacherOnTimeScore != null) {
                    viewModelTeacherOnTimeScore.set(rating);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener txtContentTextListener = new androidx.databinding.InverseBindingListener() {
        // txtContent writes to the same evaluationContent field as etContent, so both views share
        // one value and the last change from either view replaces it.
        @Override
        public void onChange() {
            // writes the text back to viewModel.evaluationContent
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtContent);
            com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelEvaluationContent = viewModel.getEvaluationContent();
                if (viewModelEvaluationContent != null) {
                    viewModelEvaluationContent.set(text);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 23-element array, one slot per bound or
     * id-mapped view, which the private constructor below unpacks.
     */
    public ActivityAddCourseEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityAddCourseEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, 0 through 8, that updateRegistration and
        // onFieldChange use. The remaining arguments pass array slots to the base class's view
        // fields in its declared order.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.telvilia.ui.widget.LoaderContainerView) bindings[1]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[12]
            , (android.widget.ScrollView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the lookup tag each mapped view carried, now that the view is held in a field.
        this.btnShowCourseMaterial.setTag(null);
        this.btnSubmit.setTag(null);
        this.etContent.setTag(null);
        this.imgTeacherAvatar.setTag(null);
        this.loaderContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rbCourseSituation.setTag(null);
        this.rbGoOnLearn.setTag(null);
        this.rbHasError.setTag(null);
        this.rbTeacherOnTime.setTag(null);
        this.txtContent.setTag(null);
        this.txtCoursePreviewBook.setTag(null);
        this.txtMaterialName.setTag(null);
        this.txtTeacherName.setTag(null);
        this.txtTime.setTag(null);
        this.txtUseClass.setTag(null);
        // Links the root view to this binding. invalidateAll then schedules the first full pass,
        // which also installs the two-way listeners.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x800. Every mask tested in executeBindings includes 0x800, so this
     * one bit forces every block, including the listener setup that runs only on this bit.
     * mDirtyFlags starts at -1L, so bindings already count as pending before this first call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. Only executeBindings clears the bits, when it takes its snapshot.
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
     * Dispatches numeric variable ids to the typed setters. An unknown id returns false and leaves
     * state untouched, while a value of the wrong type fails at the cast with a
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setTeacherDefaultAvatar((android.graphics.drawable.Drawable) variable);
        }
        else if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is covered by masks 0xbff and 0xb02 but not by 0x902. A new avatar therefore
     * re-reads courseInfo and reloads the teacher image, but leaves the course text fields
     * unchanged.
     */
    @Override
    public void setTeacherDefaultAvatar(@Nullable android.graphics.drawable.Drawable TeacherDefaultAvatar) {
        this.mTeacherDefaultAvatar = TeacherDefaultAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x400 falls only in 0xc00, not in 0xbff. A new listener rewires the three clickable
     * views without re-reading anything from the view model.
     */
    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Registers the view model in slot 8 before storing it. Bit 0x100 is part of every view-model
     * mask (0x901 through 0x980 and 0xb02), so binding a new model re-reads each observable and
     * moves the slot 0–7 registrations onto it.
     */
    @Override
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel ViewModel) {
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that was passed to updateRegistration, so each case casts
     * the object to the type registered in that slot. Returning true asks the base class to
     * schedule a rebind, and slots outside 0–8 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCourseSituationScore((androidx.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModelCourseInfo((androidx.databinding.ObservableField<com.garnevan.nt.data.entities.home.MyCourseInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelIsAddEvaluationEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelGoOnLearnScore((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeViewModelHasErrorScore((androidx.databinding.ObservableFloat) object, fieldId);
            case 5 :
                return onChangeViewModelEvaluationContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsAddEvaluationEnabled1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelTeacherOnTimeScore((androidx.databinding.ObservableFloat) object, fieldId);
            case 8 :
                return onChangeViewModel((com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the bit, and a plain set() on these observables reports that id. Any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelCourseSituationScore(androidx.databinding.ObservableFloat ViewModelCourseSituationScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourseInfo(androidx.databinding.ObservableField<com.garnevan.nt.data.entities.home.MyCourseInfo> ViewModelCourseInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * isAddEvaluationEnabled is registered twice, here for slot 2 and again for slot 6. One change
     * marks both 0x4 and 0x40, which refresh the text-input views and the submit/rating views
     * respectively.
     */
    private boolean onChangeViewModelIsAddEvaluationEnabled(androidx.databinding.ObservableBoolean ViewModelIsAddEvaluationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoOnLearnScore(androidx.databinding.ObservableFloat ViewModelGoOnLearnScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasErrorScore(androidx.databinding.ObservableFloat ViewModelHasErrorScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEvaluationContent(androidx.databinding.ObservableField<java.lang.String> ViewModelEvaluationContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAddEvaluationEnabled1(androidx.databinding.ObservableBoolean ViewModelIsAddEvaluationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTeacherOnTimeScore(androidx.databinding.ObservableFloat ViewModelTeacherOnTimeScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model itself notifying with id 0 marks 0x100, which re-reads every observable as if
     * the model had just been set. Notifications for other property ids are ignored.
     */
    private boolean onChangeViewModel(com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: bits marked while this pass updates views land in the
        // cleared field and start another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null: ratings 0, text null,
        // flags false. With no view model, the enabled flag reads false, so etContent gets
        // TYPE_NULL and GONE, txtContent and the ratings' indicator mode show, and submit is
        // hidden.
        float viewModelCourseSituationScoreGet = 0.0f;
        androidx.databinding.ObservableFloat viewModelGoOnLearnScore = null;
        androidx.databinding.ObservableField<com.garnevan.nt.data.entities.home.MyCourseInfo> viewModelCourseInfo = null;
        java.lang.String viewModelCourseInfoWeekName = null;
        float viewModelGoOnLearnScoreGet = 0.0f;
        boolean ratingCanTouch = false;
        androidx.databinding.ObservableFloat viewModelTeacherOnTimeScore = null;
        android.graphics.drawable.Drawable teacherDefaultAvatar = mTeacherDefaultAvatar;
        float viewModelTeacherOnTimeScoreGet = 0.0f;
        android.view.View.OnClickListener onClickEventTaskBtnOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelCourseInfoCourseDate = null;
        boolean materialNameCharSequenceEmpty = false;
        boolean etContentSubmitEnabled = false;
        java.lang.String viewModelCourseInfoUseClass = null;
        java.lang.String viewModelCourseInfoHeadUrl = null;
        androidx.databinding.ObservableFloat viewModelCourseSituationScore = null;
        java.lang.String txtMaterialNameReplaceViewCharSequenceEmpty = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        java.lang.String viewModelCourseInfoTeacherName = null;
        com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel viewModel = mViewModel;
        com.garnevan.nt.data.entities.home.MyCourseInfo viewModelCourseInfo1 = null;
        androidx.databinding.ObservableBoolean viewModelIsAddEvaluationEnabled = null;
        float viewModelHasErrorScoreGet = 0.0f;
        java.lang.String txtTimeTimePeriod = null;
        androidx.databinding.ObservableBoolean viewModelIsAddEvaluationEnabled1 = null;
        java.lang.String viewModelEvaluationContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEvaluationContent = null;
        java.lang.String viewModelCourseInfoMaterialName = null;
        java.lang.String txtTimeWeekName = null;
        androidx.databinding.ObservableFloat viewModelHasErrorScore = null;
        boolean ratingCanTouch1 = false;
        int viewModelIsAddEvaluationEnabledViewViewGONE = 0;
        int etContentInputType = 0;
        int etContentVisibility = 0;
        int txtContentVisibility = 0;

        // Mask 0xc00 means the listener changed or a full rebind is running. The wrapper is
        // created once and reused, and it stays null when onClickEvent is null, so the views then
        // receive no click listener.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (onClickEvent != null) {
                    // read onClickEvent::onClick
                    onClickEventTaskBtnOnClickAndroidViewViewOnClickListener = (((mOnClickListenerImpl == null) ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(onClickEvent));
                }
        }
        // 0xbff is every bit except 0x400, so a pass caused only by a new click listener skips all
        // view-model reads.
        if ((dirtyFlags & 0xbffL) != 0) {


            // 0x901 is a full rebind, a new view model or a courseSituationScore change.
            if ((dirtyFlags & 0x901L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.courseSituationScore
                        viewModelCourseSituationScore = viewModel.getCourseSituationScore();
                    }
                    // Called even when the observable is null, so a slot that pointed at an old
                    // view model's observable is dropped and stops triggering rebinds.
                    updateRegistration(0, viewModelCourseSituationScore);


                    if (viewModelCourseSituationScore != null) {
                        // read viewModel.courseSituationScore.get()
                        viewModelCourseSituationScoreGet = viewModelCourseSituationScore.get();
                    }
            }
            // 0xb02 adds the avatar bit 0x200 to the courseInfo triggers because the teacher image
            // uses that drawable as well as headUrl.
            if ((dirtyFlags & 0xb02L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.courseInfo
                        viewModelCourseInfo = viewModel.getCourseInfo();
                    }
                    updateRegistration(1, viewModelCourseInfo);


                    if (viewModelCourseInfo != null) {
                        // read viewModel.courseInfo.get()
                        viewModelCourseInfo1 = viewModelCourseInfo.get();
                    }


                    // 0x902 leaves out 0x200, so the text values below are rebuilt only for
                    // courseInfo, view model or full-rebind changes.
                    if ((dirtyFlags & 0x902L) != 0) {

                            if (viewModelCourseInfo1 != null) {
                                // read viewModel.courseInfo.get().courseDate
                                viewModelCourseInfoCourseDate = viewModelCourseInfo1.getCourseDate();
                                // read viewModel.courseInfo.get().weekName
                                viewModelCourseInfoWeekName = viewModelCourseInfo1.getWeekName();
                                // read viewModel.courseInfo.get().teacherName
                                viewModelCourseInfoTeacherName = viewModelCourseInfo1.getTeacherName();
                                // read viewModel.courseInfo.get().useClass
                                viewModelCourseInfoUseClass = viewModelCourseInfo1.getUseClass();
                                // read viewModel.courseInfo.get().materialName
                                viewModelCourseInfoMaterialName = viewModelCourseInfo1.getMaterialName();
                                // read viewModel.courseInfo.get().timePeriod
                                txtTimeTimePeriod = viewModelCourseInfo1.getTimePeriod();
                            }


                            // Only null counts as empty here. An empty string takes the other
                            // branch and reaches removeMaterialNameSuffix unchanged.
                            materialNameCharSequenceEmpty = (viewModelCourseInfoMaterialName) == null;
                            if((dirtyFlags & 0x902L) != 0) {
                                if(materialNameCharSequenceEmpty) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                            }
                            // read (courseDate) + (" (") + (weekName) + (") ") + (timePeriod)
                            txtTimeWeekName = viewModelCourseInfoCourseDate + (" (") + viewModelCourseInfoWeekName + (") ") + txtTimeTimePeriod;
                    }


                    // headUrl is read under the wider 0xb02 mask so an avatar-only change can
                    // reload the image with the current URL.
                    if (viewModelCourseInfo1 != null) {
                        // read viewModel.courseInfo.get().headUrl
                        viewModelCourseInfoHeadUrl = viewModelCourseInfo1.getHeadUrl();
                    }
            }
            // Slot 2 switches between editing and reading. True gives etContent TYPE_CLASS_TEXT
            // and VISIBLE and hides txtContent; false gives TYPE_NULL, hides etContent and shows
            // txtContent.
            if ((dirtyFlags & 0x904L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isAddEvaluationEnabled
                        viewModelIsAddEvaluationEnabled = viewModel.isAddEvaluationEnabled();
                    }
                    updateRegistration(2, viewModelIsAddEvaluationEnabled);


                    if (viewModelIsAddEvaluationEnabled != null) {
                        // read viewModel.isAddEvaluationEnabled.get()
                        etContentSubmitEnabled = viewModelIsAddEvaluationEnabled.get();
                    }


                    if((dirtyFlags & 0x904L) != 0) {
                        if(etContentSubmitEnabled) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read isAddEvaluationEnabled ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL
                    etContentInputType = etContentSubmitEnabled ? android.text.InputType.TYPE_CLASS_TEXT : android.text.InputType.TYPE_NULL;
                    // read isAddEvaluationEnabled ? View.GONE : View.VISIBLE
                    txtContentVisibility = etContentSubmitEnabled ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read isAddEvaluationEnabled ? View.VISIBLE : View.GONE
                    etContentVisibility = etContentSubmitEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x908L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.goOnLearnScore
                        viewModelGoOnLearnScore = viewModel.getGoOnLearnScore();
                    }
                    updateRegistration(3, viewModelGoOnLearnScore);


                    if (viewModelGoOnLearnScore != null) {
                        // read viewModel.goOnLearnScore.get()
                        viewModelGoOnLearnScoreGet = viewModelGoOnLearnScore.get();
                    }
            }
            if ((dirtyFlags & 0x910L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasErrorScore
                        viewModelHasErrorScore = viewModel.getHasErrorScore();
                    }
                    updateRegistration(4, viewModelHasErrorScore);


                    if (viewModelHasErrorScore != null) {
                        // read viewModel.hasErrorScore.get()
                        viewModelHasErrorScoreGet = viewModelHasErrorScore.get();
                    }
            }
            // The content is read once and fed to both etContent and txtContent later, so
            // whichever view is visible shows the same text.
            if ((dirtyFlags & 0x920L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.evaluationContent
                        viewModelEvaluationContent = viewModel.getEvaluationContent();
                    }
                    updateRegistration(5, viewModelEvaluationContent);


                    if (viewModelEvaluationContent != null) {
                        // read viewModel.evaluationContent.get()
                        viewModelEvaluationContentGet = viewModelEvaluationContent.get();
                    }
            }
            // Slot 6 drives the submit button and the rating bars. True shows submit and makes the
            // bars touchable (isIndicator false); false hides submit and makes all four bars
            // indicator-only.
            if ((dirtyFlags & 0x940L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isAddEvaluationEnabled
                        viewModelIsAddEvaluationEnabled1 = viewModel.isAddEvaluationEnabled();
                    }
                    updateRegistration(6, viewModelIsAddEvaluationEnabled1);


                    if (viewModelIsAddEvaluationEnabled1 != null) {
                        // read viewModel.isAddEvaluationEnabled.get()
                        ratingCanTouch = viewModelIsAddEvaluationEnabled1.get();
                    }


                    if((dirtyFlags & 0x940L) != 0) {
                        if(ratingCanTouch) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // read ratingCanTouch ? View.VISIBLE : View.GONE
                    viewModelIsAddEvaluationEnabledViewViewGONE = ratingCanTouch ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read !ratingCanTouch
                    ratingCanTouch1 = !ratingCanTouch;
            }
            if ((dirtyFlags & 0x980L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.teacherOnTimeScore
                        viewModelTeacherOnTimeScore = viewModel.getTeacherOnTimeScore();
                    }
                    updateRegistration(7, viewModelTeacherOnTimeScore);


                    if (viewModelTeacherOnTimeScore != null) {
                        // read viewModel.teacherOnTimeScore.get()
                        viewModelTeacherOnTimeScoreGet = viewModelTeacherOnTimeScore.get();
                    }
            }
        }
        // 0x902 lies inside 0xbff, so the course values computed above are already filled whenever
        // this runs.
        if ((dirtyFlags & 0x902L) != 0) {

                java.lang.String txtMaterialNameCharSequenceEmptyMaterialName;
                if(materialNameCharSequenceEmpty) {
                        // read (materialName == null) ? ("") : (materialName)
                        txtMaterialNameCharSequenceEmptyMaterialName = "";
                }
                else {
                        txtMaterialNameCharSequenceEmptyMaterialName = viewModelCourseInfoMaterialName;
                }


                // Null was replaced by "" just above, so the suffix helper always receives a
                // string.
                txtMaterialNameReplaceViewCharSequenceEmpty = com.garnevan.nt.utils.common.StringUtilsKt.removeMaterialNameSuffix(txtMaterialNameCharSequenceEmptyMaterialName);
        }
        // btnShowCourseMaterial and txtCoursePreviewBook share the reused wrapper, while btnSubmit
        // gets onClickEvent itself through the single-tap helper. All three therefore reach the
        // same handler, which must tell them apart by the view passed in.
        if ((dirtyFlags & 0xc00L) != 0) {

                this.btnShowCourseMaterial.setOnClickListener(onClickEventTaskBtnOnClickAndroidViewViewOnClickListener);
                com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnSubmit, onClickEvent);
                this.txtCoursePreviewBook.setOnClickListener(onClickEventTaskBtnOnClickAndroidViewViewOnClickListener);
        }
        // setIsIndicator(true) makes a RatingBar display-only, which is why the inverted
        // ratingCanTouch1 is passed.
        if ((dirtyFlags & 0x940L) != 0) {

                this.btnSubmit.setVisibility(viewModelIsAddEvaluationEnabledViewViewGONE);
                this.rbCourseSituation.setIsIndicator(ratingCanTouch1);
                this.rbGoOnLearn.setIsIndicator(ratingCanTouch1);
                this.rbHasError.setIsIndicator(ratingCanTouch1);
                this.rbTeacherOnTime.setIsIndicator(ratingCanTouch1);
        }
        // The input type is applied only when getBuildSdkInt() is at least 3, while both
        // visibilities are always applied.
        if ((dirtyFlags & 0x904L) != 0) {

            // api target 3
            if (getBuildSdkInt() >= 3) {

                this.etContent.setInputType(etContentInputType);
            }
            this.etContent.setVisibility(etContentVisibility);
            this.txtContent.setVisibility(txtContentVisibility);
        }
        if ((dirtyFlags & 0x920L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelEvaluationContentGet);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, viewModelEvaluationContentGet);
        }
        // Runs only on bit 0x800, meaning the first pass and later invalidateAll calls. Swapping
        // the view model does not need it, because each inverse listener reads mViewModel when it
        // fires.
        if ((dirtyFlags & 0x800L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentTextListener);
                androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.rbCourseSituation, (android.widget.RatingBar.OnRatingBarChangeListener)null, rbCourseSituationRatingListener);
                androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.rbGoOnLearn, (android.widget.RatingBar.OnRatingBarChangeListener)null, rbGoOnLearnRatingListener);
                androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.rbHasError, (android.widget.RatingBar.OnRatingBarChangeListener)null, rbHasErrorRatingListener);
                androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.rbTeacherOnTime, (android.widget.RatingBar.OnRatingBarChangeListener)null, rbTeacherOnTimeRatingListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtContentTextListener);
        }
        // The same default drawable fills both drawable arguments, and the URL is null when
        // courseInfo or the view model is absent.
        if ((dirtyFlags & 0xb02L) != 0) {

                // read viewModel.courseInfo.get().headUrl
                com.telvilia.utils.binding.ImageViewBinding.displayImage(this.imgTeacherAvatar, viewModelCourseInfoHeadUrl, true, teacherDefaultAvatar, teacherDefaultAvatar);
        }
        // Pushes the float read under mask 0x901, which is 0 when no observable is bound.
        if ((dirtyFlags & 0x901L) != 0) {

                // read viewModel.courseSituationScore.get()
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rbCourseSituation, viewModelCourseSituationScoreGet);
        }
        if ((dirtyFlags & 0x908L) != 0) {

                // read viewModel.goOnLearnScore.get()
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rbGoOnLearn, viewModelGoOnLearnScoreGet);
        }
        if ((dirtyFlags & 0x910L) != 0) {

                // read viewModel.hasErrorScore.get()
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rbHasError, viewModelHasErrorScoreGet);
        }
        if ((dirtyFlags & 0x980L) != 0) {

                // read viewModel.teacherOnTimeScore.get()
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rbTeacherOnTime, viewModelTeacherOnTimeScoreGet);
        }
        // txtMaterialName shows the suffix-stripped name, txtTime the concatenated date line, and
        // the teacher name and class are set as read.
        if ((dirtyFlags & 0x902L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMaterialName, txtMaterialNameReplaceViewCharSequenceEmpty);
                // read viewModel.courseInfo.get().teacherName
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeacherName, viewModelCourseInfoTeacherName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, txtTimeWeekName);
                // read viewModel.courseInfo.get().useClass
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUseClass, viewModelCourseInfoUseClass);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the listener that onClick forwards to. setValue replaces it each time mask 0xc00
         * runs, so the single wrapper instance always points at the latest onClickEvent.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener, so the caller installs no listener at all. Otherwise
         * the views would get a wrapper whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged, so the shared handler can tell
            // btnShowCourseMaterial from txtCoursePreviewBook.
            this.value.onClick(arg0);
        }
    }
}

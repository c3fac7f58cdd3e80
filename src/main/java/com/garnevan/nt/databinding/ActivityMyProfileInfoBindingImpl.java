/*
 * Keeps a profile-editing screen in sync with a MyProfileInfoViewModel. Each of the seven
 * observable fields, the view model itself and two extra variables (a click listener and a default
 * avatar drawable) owns one bit in mDirtyFlags. Setters and field-change callbacks set bits under
 * the object lock and ask for a rebind. executeBindings then takes and clears the bits in one
 * step, re-reads and re-registers the affected fields, and updates text, subtitles, listeners and
 * the avatar image. The four EditTexts send edits back through inverse listeners that write into
 * the matching view model fields, and the constructor's invalidateAll makes the first pass bind
 * everything and attach those watchers.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnevan.nt.R;
import com.telvilia.utils.binding.ImageViewBinding;
import com.telvilia.utils.binding.ViewBinding;

/**
 * Bit layout of mDirtyFlags: 0x1 English name, 0x2 QQ, 0x4 avatar, 0x8 birthday, 0x10 Chinese
 * name, 0x20 WeChat, 0x40 sex, 0x80 view model, 0x100 default avatar, 0x200 click listener, 0x400
 * full rebind. 0x800 to 0x4000 appear only on the local copy inside executeBindings, where they
 * pick the sex label branch.
 */
public class ActivityMyProfileInfoBindingImpl extends ActivityMyProfileInfoBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array built by mapBindings. Slots 10 to 19 are
        // found by id, and the constructor casts them to plain views, text views, the toolbar and
        // the scroll view. Slots 0 to 9 hold the bound views that the constructor clears tags on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loaderContainerLoadingView, 10);
        sViewsWithIds.put(R.id.loaderContainerEmptyView, 11);
        sViewsWithIds.put(R.id.loaderContainerErrorView, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.lbUserAvatar, 15);
        sViewsWithIds.put(R.id.lbEnglishName, 16);
        sViewsWithIds.put(R.id.lbChineseName, 17);
        sViewsWithIds.put(R.id.lbQQ, 18);
        sViewsWithIds.put(R.id.lbWechat, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mOnClickEventOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etChineseNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever etChineseName's text changes, once executeBindings has installed the
        // watcher, and copies the text into viewModel.userChineseName. If the view model or its
        // field is null, the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.userChineseName.get()
            //         is viewModel.userChineseName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etChineseName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userChineseName != null
            boolean viewModelUserChineseNameJavaLangObjectNull = false;
            // viewModel
            com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel viewModel = mViewModel;
            // viewModel.userChineseName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserChineseName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserChineseName = viewModel.getUserChineseName();

                viewModelUserChineseNameJavaLangObjectNull = (viewModelUserChineseName) != (null);
                if (viewModelUserChineseNameJavaLangObjectNull) {




                    // The set fires onFieldChange in slot 4, marking bit 0x10. The next pass
                    // writes the same text back through TextViewBindingAdapter.setText, which
                    // leaves the view alone when the text is unchanged, so the round trip stops
                    // there.
                    viewModelUserChineseName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etEnglishNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same flow for etEnglishName into userEnglishName; a stored edit comes back as slot 0 and
        // bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.userEnglishName.get()
            //         is viewModel.userEnglishName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEnglishName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userEnglishName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserEnglishName = null;
            // viewModel.userEnglishName != null
            boolean viewModelUserEnglishNameJavaLangObjectNull = false;
            // viewModel
            com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserEnglishName = viewModel.getUserEnglishName();

                viewModelUserEnglishNameJavaLangObjectNull = (viewModelUserEnglishName) != (null);
                if (viewModelUserEnglishNameJavaLangObjectNull) {




                    viewModelUserEnglishName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etQQandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same flow for etQQ into userQQ; a stored edit comes back as slot 1 and bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.userQQ.get()
            //         is viewModel.userQQ.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQQ);
            // localize variables for thread safety
            // viewModel.userQQ != null
            boolean viewModelUserQQJavaLangObjectNull = false;
            // viewModel.userQQ
            androidx.databinding.ObservableField<java.lang.String> viewModelUserQQ = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel viewModel = mViewModel;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserQQ = viewModel.getUserQQ();

                viewModelUserQQJavaLangObjectNull = (viewModelUserQQ) != (null);
                if (viewModelUserQQJavaLangObjectNull) {




                    viewModelUserQQ.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etWechatandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same flow for etWechat into userWechat; a stored edit comes back as slot 5 and bit 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.userWechat.get()
            //         is viewModel.userWechat.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWechat);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userWechat != null
            boolean viewModelUserWechatJavaLangObjectNull = false;
            // viewModel
            com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel viewModel = mViewModel;
            // viewModel.userWechat
            androidx.databinding.ObservableField<java.lang.String> viewModelUserWechat = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserWechat = viewModel.getUserWechat();

                viewModelUserWechatJavaLangObjectNull = (viewModelUserWechat) != (null);
                if (viewModelUserWechatJavaLangObjectNull) {




                    viewModelUserWechat.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x400. Any nonzero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;
    public ActivityMyProfileInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, slots 0 through 19, matching the highest slot (19)
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMyProfileInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, ids 0 to 7, used by updateRegistration
        // and matched by the cases in onFieldChange. Each array slot is cast to the view type the
        // base class field expects, so moving a view to another slot in the layout has to be
        // mirrored in these indexes.
        super(bindingComponent, root, 8
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[5]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (com.telvilia.ui.widget.LoaderContainerView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.ScrollView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        // Clears the tags that mapBindings used to find the bound views. setRootTag then stores
        // this binding on the root so the binding can be reached from that view later.
        this.btnChooseBirthday.setTag(null);
        this.btnChooseSex.setTag(null);
        this.btnSubmit.setTag(null);
        this.etChineseName.setTag(null);
        this.etEnglishName.setTag(null);
        this.etQQ.setTag(null);
        this.etWechat.setTag(null);
        this.imgUserAvatar.setTag(null);
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, after every field is assigned, so the first rebind sees all views and sets
        // up the text watchers.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x400 rather than OR-ing into them. Every mask tested in
     * executeBindings includes 0x400, so the next pass rebinds every value, and only such a pass
     * attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is waiting for executeBindings; the read uses the same lock as
     * the setters.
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
     * Routes a variable id to its setter: 4 to the default avatar, 7 to the click listener and 13
     * to the view model. Any other id returns false so the caller knows this layout does not take
     * it. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setDefaultUserAvatar((android.graphics.drawable.Drawable) variable);
        }
        else if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x100. In executeBindings this reaches the avatar image (mask 0x584) and
     * forces the avatar field to be re-read, so the new default is shown alongside the current
     * avatar value.
     */
    @Override
    public void setDefaultUserAvatar(@Nullable android.graphics.drawable.Drawable DefaultUserAvatar) {
        this.mDefaultUserAvatar = DefaultUserAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x200 makes the 0x600 blocks in executeBindings rewrap the listener and reattach it to
     * the birthday, sex, avatar and submit views.
     */
    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener onClickEvent) {
        this.mOnClickEvent = onClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel ViewModel) {
        // Moves the observer from the old view model to the new one in slot 7 before the field is
        // replaced. Later property changes on the new object then arrive as onFieldChange case 7.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every per-field mask (0x481 to 0x4c0 and 0x584), so swapping the
            // view model re-reads all seven fields and re-registers each one.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called when an object registered in a local slot reports a change. The slot numbers match
     * the first argument of updateRegistration in executeBindings and setViewModel. Returning true
     * tells the base class a rebind is needed, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserEnglishName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserQQ((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserBirthday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUserChineseName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelUserWechat((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelUserSex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id ObservableField.set reports for a whole-value change, counts. Any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelUserEnglishName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserEnglishName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the English name; a QQ change marks bit 0x2.
     */
    private boolean onChangeViewModelUserQQ(androidx.databinding.ObservableField<java.lang.String> ViewModelUserQQ, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule; an avatar change marks bit 0x4, which the 0x584 mask turns into a new
     * displayImage call.
     */
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule; a birthday change marks bit 0x8 and updates only the birthday subtitle.
     */
    private boolean onChangeViewModelUserBirthday(androidx.databinding.ObservableField<java.lang.String> ViewModelUserBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule; marks bit 0x10 for the Chinese name text.
     */
    private boolean onChangeViewModelUserChineseName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserChineseName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule; marks bit 0x20 for the WeChat text.
     */
    private boolean onChangeViewModelUserWechat(androidx.databinding.ObservableField<java.lang.String> ViewModelUserWechat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule; marks bit 0x40, which reruns the sex label choice.
     */
    private boolean onChangeViewModelUserSex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUserSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 on the view model means any of its properties may have changed, so it marks bit
     * 0x80. As with setViewModel, every field is then re-read.
     */
    private boolean onChangeViewModel(com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that lands while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserEnglishNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserEnglishName = null;
        java.lang.String viewModelUserQQGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserQQ = null;
        java.lang.String stringViewModelUserSexGet13 = null;
        android.view.View.OnClickListener onClickEvent = null;
        java.lang.String viewModelUserAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserAvatar = null;
        boolean stringViewModelUserSexGetInt2 = false;
        java.lang.String stringViewModelUserSexGet23 = null;
        java.lang.String viewModelUserBirthdayGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserBirthday = null;
        android.view.View.OnClickListener viewOnClick = null;
        android.graphics.drawable.Drawable defaultUserAvatar = mDefaultUserAvatar;
        java.lang.String viewModelUserChineseNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserChineseName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserWechat = null;
        java.lang.String viewModelUserWechatGet = null;
        int viewModelUserSexInt1 = 0;
        java.lang.Integer viewModelUserSexGet = null;
        boolean viewModelUserSexInt2 = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUserSex = null;
        com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel viewModel = mViewModel;
        // The view model and listener are read once into locals, so every block below works on the
        // same objects even if a setter runs meanwhile.
        onClickEvent = mOnClickEvent;

        // 0x600 means a new click listener or a full rebind. The one OnClickListenerImpl is
        // created on first need and reused. When onClickEvent is null, viewOnClick stays null, and
        // the views below get their listeners cleared.
        if ((dirtyFlags & 0x600L) != 0) {
            if (onClickEvent != null) {
                if (mOnClickEventOnClickAndroidViewViewOnClickListener == null) {
                    mOnClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewOnClick = mOnClickEventOnClickAndroidViewViewOnClickListener.setValue(onClickEvent);
            }
        }
        // 0x5ff covers every field bit, the view model, the default avatar and a full rebind. A
        // pass with only the click-listener bit (0x200) skips all the reads inside.
        if ((dirtyFlags & 0x5ff) != 0) {


            // Mask 0x481 means the English name changed, the view model changed, or a full rebind.
            // Example: dirtyFlags 0x80 satisfies this and every per-field test below, so all seven
            // fields are read again.
            if ((dirtyFlags & 0x481) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userEnglishName
                        viewModelUserEnglishName = viewModel.getUserEnglishName();
                    }
                    // Runs even when the field is null; registering null drops the observer left
                    // on a previous field object in slot 0.
                    updateRegistration(0, viewModelUserEnglishName);

                    if (viewModelUserEnglishName != null) {
                        // read viewModel.userEnglishName.get()
                        viewModelUserEnglishNameGet = viewModelUserEnglishName.get();
                    }
            }
            if ((dirtyFlags & 0x482) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userQQ
                        viewModelUserQQ = viewModel.getUserQQ();
                    }
                    updateRegistration(1, viewModelUserQQ);

                    if (viewModelUserQQ != null) {
                        // read viewModel.userQQ.get()
                        viewModelUserQQGet = viewModelUserQQ.get();
                    }
            }
            // The avatar has to be read both when its own inputs change (0x484) and when only the
            // default drawable changes (0x100, inside 0x584). With dirtyFlags 0x100 alone, the
            // field is still read so displayImage receives the current value along with the new
            // default.
            if (((dirtyFlags & 0x584) != 0)
                        || ((dirtyFlags & 0x484) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.getUserAvatar();
                    }
                    updateRegistration(2, viewModelUserAvatar);

                    if (viewModelUserAvatar != null) {
                        // read viewModel.userAvatar.get()
                        viewModelUserAvatarGet = viewModelUserAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x488) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userBirthday
                        viewModelUserBirthday = viewModel.getUserBirthday();
                    }
                    updateRegistration(3, viewModelUserBirthday);

                    if (viewModelUserBirthday != null) {
                        // read viewModel.userBirthday.get()
                        viewModelUserBirthdayGet = viewModelUserBirthday.get();
                    }
            }
            if ((dirtyFlags & 0x490) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userChineseName
                        viewModelUserChineseName = viewModel.getUserChineseName();
                    }
                    updateRegistration(4, viewModelUserChineseName);

                    if (viewModelUserChineseName != null) {
                        // read viewModel.userChineseName.get()
                        viewModelUserChineseNameGet = viewModelUserChineseName.get();
                    }
            }
            if ((dirtyFlags & 0x4a0) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userWechat
                        viewModelUserWechat = viewModel.getUserWechat();
                    }
                    updateRegistration(5, viewModelUserWechat);

                    if (viewModelUserWechat != null) {
                        // read viewModel.userWechat.get()
                        viewModelUserWechatGet = viewModelUserWechat.get();
                    }
            }
            // Reads the Integer sex field (slot 6) and turns it into the label inputs used further
            // down.
            if ((dirtyFlags & 0x4c0) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userSex
                        viewModelUserSex = viewModel.getUserSex();
                    }
                    updateRegistration(6, viewModelUserSex);

                    if (viewModelUserSex != null) {
                        // read viewModel.userSex.get()
                        viewModelUserSexGet = viewModelUserSex.get();
                    }


                    // A null Integer is never unboxed, so viewModelUserSexInt1 keeps 0 when the
                    // field or its value is unset.
                    if (viewModelUserSexGet != null) {
                        // read viewModel.userSex.get().intValue(), 0 when unset
                        viewModelUserSexInt1 = viewModelUserSexGet;
                    }
                    // read viewModel.userSex.get() == 1
                    viewModelUserSexInt2 = viewModelUserSexInt1== 1;


                    // Records the branch on the local flag copy: 0x1000 when sex is 1, otherwise
                    // 0x800, so the test for 2 below runs.
                    if((dirtyFlags & 0x4c0) != 0) {
                        if(viewModelUserSexInt2) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
            }
        }
        // Runs only when sex is not 1. Examples: sex 2 picks the second literal, while sex 0, 3 or
        // unset gives an empty label.
        if ((dirtyFlags & 0x800) != 0) {

                // read viewModel.userSex.get() == 2
                stringViewModelUserSexGetInt2 = viewModelUserSexInt1== 2;

            if((dirtyFlags & 0x800) != 0) {
                if(stringViewModelUserSexGetInt2) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read viewModel.userSex.get() == 2 ? "女" : ""
                stringViewModelUserSexGet13 = ((stringViewModelUserSexGetInt2) ? "女" : "");
        }
        // Final label. Sex 1 picks the first literal. Sex 2 takes the second literal via the 0x800
        // block. Any other value takes the empty label from that block.
        if ((dirtyFlags & 0x4c0) != 0) {

                // read viewModel.userSex.get() == 1 ? "男" : (viewModel.userSex.get() == 2 ? "女" : "")
                stringViewModelUserSexGet23 = ((viewModelUserSexInt2) ? "男" : stringViewModelUserSexGet13);
        }

        // The birthday, sex and avatar views share the wrapper. btnSubmit gets the raw listener
        // through ViewBinding.setSingleTapListener instead.
        if ((dirtyFlags & 0x600) != 0) {

            this.btnChooseBirthday.setOnClickListener(viewOnClick);
            this.btnChooseSex.setOnClickListener(viewOnClick);
            ViewBinding.setSingleTapListener(this.btnSubmit, onClickEvent);
            this.imgUserAvatar.setOnClickListener(viewOnClick);
        }
        // The subtitle receives null when the view model or its birthday field is null.
        if ((dirtyFlags & 0x488) != 0) {

            this.btnChooseBirthday.setSubTitle(viewModelUserBirthdayGet);
        }
        // Updates the sex subtitle from the label chosen above whenever sex, the view model or a
        // full rebind is flagged.
        if ((dirtyFlags & 0x4c0) != 0) {

            this.btnChooseSex.setSubTitle(stringViewModelUserSexGet23);
        }
        if ((dirtyFlags & 0x490) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChineseName, viewModelUserChineseNameGet);
        }
        // Only a full rebind (0x400), first supplied by the constructor, attaches the inverse
        // listeners. Field-only passes leave the watchers already in place.
        if ((dirtyFlags & 0x400) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChineseName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChineseNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEnglishName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEnglishNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQQ, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQQandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWechat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWechatandroidTextAttrChanged);
        }
        // Pushes the English name, which may be null without a view model; QQ and WeChat follow
        // the same pattern with their own masks.
        if ((dirtyFlags & 0x481) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEnglishName, viewModelUserEnglishNameGet);
        }
        if ((dirtyFlags & 0x482) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQQ, viewModelUserQQGet);
        }
        if ((dirtyFlags & 0x4a0) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWechat, viewModelUserWechatGet);
        }
        // Also runs for a default-avatar-only change. displayImage receives the avatar string,
        // true and the default drawable twice; with no view model the string is null.
        if ((dirtyFlags & 0x584) != 0) {

            ImageViewBinding.displayImage(this.imgUserAvatar, viewModelUserAvatarGet, true, defaultUserAvatar, defaultUserAvatar);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener currently being forwarded. One instance is reused across passes, so the
         * views keep the same listener object while its target changes.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns this only when a listener is given. For null it returns null, so callers clear
         * view listeners instead of installing a wrapper with no target.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click to the listener most recently passed to setValue.
            this.value.onClick(arg0);
        }
    }
}

/*
 * Binds the age text in both directions and binds the submit click listener one way. Setters and
 * observable callbacks OR bits into mDirtyFlags under a lock and request a rebind: 0x1 for the
 * view model, 0x2 for the age field, 0x4 for the listener and 0x8 for a full refresh.
 * executeBindings consumes the bits and touches only the views whose bits are set. The view model
 * is registered as observable slot 0 and its age field as slot 1. Changes to those come back
 * through onFieldChange, while typing flows the other way through the inverse listener into age.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

public class ActivityUserProfileGatherBindingImpl extends ActivityUserProfileGatherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.gv_age_groups, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAgeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The text watcher installed in executeBindings calls this. It copies the EditText's text
        // into viewModel.age and does nothing when the view model or its age field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.age.get()
            java.lang.String viewModelAgeGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAge);
            // viewModel
            com.garnevan.nt.umodel.login.UserProfileGatherViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.age != null
            boolean viewModelAgeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                androidx.databinding.ObservableField<java.lang.String> viewModelAge = viewModel.getAge();
                viewModelAgeJavaLangObjectNull = (viewModelAge) != (null);
                if (viewModelAgeJavaLangObjectNull) {






                    // Setting age notifies slot 1, which sets bit 0x2 and schedules a rebind that
                    // writes the same text back. TextViewBindingAdapter.setText skips text equal
                    // to what the view already shows, which keeps this from looping.
                    viewModelAge.set(((java.lang.String) (viewModelAgeGet)));
                }
            }
        }
    };

    public ActivityUserProfileGatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the age field, 2 the submit button, and 3 and 4 are the ids
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileGatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves registration slot 0 for the view model and slot 1 for
        // its age field.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.telvilia.ui.widget.ExpandedGridView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.btnSubmit.setTag(null);
        this.etAge.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x8. Because 0x8 lies inside both the 0xb and 0xc masks, the first pass
        // installs the text watcher and also binds age and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 7 maps to the click listener and id 13 to the view model; other ids return false.
        if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.login.UserProfileGatherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garnevan.nt.umodel.login.UserProfileGatherViewModel ViewModel) {
        // Moves the slot 0 registration to the new view model, dropping the old one, before
        // storing it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.garnevan.nt.umodel.login.UserProfileGatherViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelAge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.garnevan.nt.umodel.login.UserProfileGatherViewModel ViewModel, int fieldId) {
        // Only property id 0, which data binding uses for a change to the whole object, marks the
        // view model dirty. Other property ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAge(androidx.databinding.ObservableField<java.lang.String> ViewModelAge, int fieldId) {
        // An ObservableField reports its changes with id 0, so this sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAgeGet = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        com.garnevan.nt.umodel.login.UserProfileGatherViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelAge = null;

        // Mask 0xb covers the view model, its age field and the full-refresh bit; any of these can
        // change the age text.
        if ((dirtyFlags & 0xbL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                    // read viewModel.age
                    viewModelAge = viewModel.getAge();
            }
            // Registering again on every pass moves slot 1 to the current age field, or clears it
            // when the view model or its age field is null.
            updateRegistration(1, viewModelAge);


            if (viewModelAge != null) {
                    // read viewModel.age.get()
                    viewModelAgeGet = viewModelAge.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnSubmit, onClickEvent);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAge, viewModelAgeGet);
        }
        // Only the full-refresh bit installs the watcher, which sends edits back through the
        // inverse listener above. The three null callbacks add no other hooks.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAge, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAgeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.age
        flag 2 (0x4L): onClickEvent
        flag 3 (0x8L): null
    flag mapping end*/
}

package com.garnevan.nt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

/**
 * Abstract binding for the item_for_share_action layout. It exposes the icon and label views and
 * holds the iconDrawable and platformName variables, which subclasses apply in their setters.
 */
public abstract class ItemForShareActionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView imgIcon;
    @NonNull
    public final android.widget.TextView txtSharePlatform;
    // variables
    @Bindable
    protected android.graphics.drawable.Drawable mIconDrawable;
    @Bindable
    protected java.lang.String mPlatformName;

    protected ItemForShareActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgIcon
        , android.widget.TextView txtSharePlatform
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgIcon = imgIcon;
        this.txtSharePlatform = txtSharePlatform;
    }
    /**
     * Implementations store the value and schedule a rebind. Null is allowed.
     */
    public abstract void setIconDrawable(@Nullable android.graphics.drawable.Drawable iconDrawable);
	@Nullable
	public android.graphics.drawable.Drawable getIconDrawable() {
        return mIconDrawable;
    }
    public abstract void setPlatformName(@Nullable java.lang.String platformName);
	@Nullable
	public java.lang.String getPlatformName() {
        return mPlatformName;
    }

    /** Inflates the view hierarchy rooted at root. Uses the LayoutInflater to inflate the hierarchy.
     * @param inflater The LayoutInflater used to inflate this view hierarchy.
     * @param root The ViewGroup to hold the non-root children. It will be used for generating the
     * layout parameters needed only when {@code attachToRoot} is {@code true}.
     * @param attachToRoot {@code true} if the inflated view hierarchy should be attached as a
     * child of {@code root}, else {@code false}.
     * @return The binding for the {@code ViewGroup root}.
     */
    @NonNull
    public static ItemForShareActionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. root is only used for layout params unless
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForShareActionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The overload that takes an explicit binding component is deprecated. Callers should use
        // the three-argument form.
        return (ItemForShareActionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_for_share_action, root, attachToRoot, bindingComponent);
    }

    /** Inflates the view hierarchy without a parent. Uses the LayoutInflater to inflate the hierarchy.
     * @param inflater The LayoutInflater used to inflate this view hierarchy.
     * @return The binding for the inflated root view hierarchy.
     */
    @NonNull
    public static ItemForShareActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is never attached and gets no parent layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForShareActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemForShareActionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_for_share_action, null, false, bindingComponent);
    }

    /**
     * view must be the root of an item_for_share_action layout. Any other view makes the cast
     * fail.
     */
    public static ItemForShareActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForShareActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForShareActionBinding)bind(bindingComponent, view, R.layout.item_for_share_action);
    }
}

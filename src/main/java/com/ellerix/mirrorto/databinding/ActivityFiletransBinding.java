/*
 * Binds a layout whose root is itself the fragment container, so no child lookup is needed. bind
 * casts the root to FragmentContainerView and stores it both as the root and as fragmentContainer.
 * The inflate overloads inflate the layout and pass the root to bind.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.ellerix.mirrorto.R;

public final class ActivityFiletransBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView rootView;

    /**
     * The same object as rootView, so this field and getRoot return one container.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    private ActivityFiletransBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FragmentContainerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFiletransBinding bind(@NonNull View rootView) {
        // With no child to look up, the only check is that the root is non-null; a null root
        // throws a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
        return new ActivityFiletransBinding(fragmentContainerView, fragmentContainerView);
    }

    @NonNull
    public static ActivityFiletransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFiletransBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.activity_filetrans, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

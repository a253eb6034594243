/*
 * Binds a layout whose only required child is an included sub-layout, and exposes that sub-layout
 * through its own binding object. bind finds the include by id and hands it to
 * LayoutResultTxtBinding.bind to check its children; the inflate overloads inflate the layout and
 * then call bind.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ActivityFileManagerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutResultTxtBinding mainInclude;

    private ActivityFileManagerBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutResultTxtBinding mainInclude) {
        this.rootView = rootView;
        this.mainInclude = mainInclude;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFileManagerBinding bind(@NonNull View view) {
        int id = R.id.main_include;
        // Looked up as a plain View because only its children are checked, by
        // LayoutResultTxtBinding.bind, which can throw on its own.
        View mainIncludeView = ViewBindings.findChildViewById(view, id);
        if (mainIncludeView != null) {
            return new ActivityFileManagerBinding((ConstraintLayout) view, LayoutResultTxtBinding.bind(mainIncludeView));
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.activity_file_manager, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

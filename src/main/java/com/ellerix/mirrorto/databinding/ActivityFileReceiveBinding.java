/*
 * Binds a layout that holds one RecyclerView: bind finds it by id and wraps it together with the
 * root, and both inflate overloads inflate the layout before calling bind. getRoot returns the
 * same view that was passed to bind.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class ActivityFileReceiveBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvReceiveFile;

    private ActivityFileReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvReceiveFile) {
        this.rootView = rootView;
        this.rvReceiveFile = rvReceiveFile;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFileReceiveBinding bind(@NonNull View view) {
        int id = R.id.rv_receive_file;
        // If the view with this id is not a RecyclerView, the cast throws ClassCastException; a
        // null result falls through to the missing-view error instead.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            return new ActivityFileReceiveBinding((ConstraintLayout) view, recyclerView);
        }
        // This is the only lookup, so the message always names rv_receive_file.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileReceiveBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.activity_file_receive, parent, false);
        // Callers that pass attachToParent true must also pass a parent, since addView is called
        // on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

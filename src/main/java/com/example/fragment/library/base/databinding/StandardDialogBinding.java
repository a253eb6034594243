/*
 * Binds the standard_dialog layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which checks each required child in turn. bind then packs the LinearLayout root
 * and four TextViews into one immutable object. The constructor is private and is called only
 * after every check passes, so each instance holds all four views.
 */
package com.example.fragment.library.base.databinding;

import views.SignUtil;

import binding.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.fragment.library.base.R$id;
import com.example.fragment.library.base.R$layout;

public final class StandardDialogBinding implements BindingRootProvider {

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    @NonNull
    private final LinearLayout rootView;

    private StandardDialogBinding(@NonNull LinearLayout rootView,
                                  @NonNull TextView cancel,
                                  @NonNull TextView confirm,
                                  @NonNull TextView content,
                                  @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static StandardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StandardDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; attaching happens just below, so passing a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R$layout.standard_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StandardDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R$id.cancel;
            TextView cancel = SignUtil.p(id, rootView);
            if (cancel == null) {
                break missingId;
            }

            id = R$id.confirm;
            TextView confirm = SignUtil.p(id, rootView);
            if (confirm == null) {
                break missingId;
            }

            id = R$id.content;
            TextView content = SignUtil.p(id, rootView);
            if (content == null) {
                break missingId;
            }

            id = R$id.title;
            TextView title = SignUtil.p(id, rootView);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root is any other type throws
            // ClassCastException here.
            return new StandardDialogBinding((LinearLayout) rootView,
                    cancel,
                    confirm,
                    content,
                    title
            );
        }
        // Reached only through a break: the resource name of the first missing ID becomes the
        // exception message. The local shares the label's name because Java keeps labels and
        // variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

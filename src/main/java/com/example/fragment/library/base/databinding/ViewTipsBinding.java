/*
 * Binds the view_tips layout to an ImageView named close and a TextView named message under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which checks the required
 * children before the private constructor runs. As a result, each instance holds both views.
 */
package com.example.fragment.library.base.databinding;

import views.SignUtil;

import binding.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.fragment.library.base.R$id;
import com.example.fragment.library.base.R$layout;

public final class ViewTipsBinding implements BindingRootProvider {

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView message;

    @NonNull
    private final ConstraintLayout rootView;

    private ViewTipsBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView close,
                            @NonNull TextView message
    ) {
        this.rootView = rootView;
        this.close = close;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTipsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the branch below, so a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R$layout.view_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R$id.close;
            ImageView close = SignUtil.p(id, rootView);
            if (close == null) {
                break missingId;
            }

            id = R$id.message;
            TextView message = SignUtil.p(id, rootView);
            if (message == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new ViewTipsBinding((ConstraintLayout) rootView,
                    close,
                    message
            );
        }
        // The first missing ID is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

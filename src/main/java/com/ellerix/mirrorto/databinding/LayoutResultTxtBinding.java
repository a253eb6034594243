/*
 * Wraps the layout_result_txt layout so callers get its NestedScrollView root and the TextView
 * under R.id.main_resultTxt as typed fields. Either inflate overload builds the view tree and
 * passes it to bind, which finds the child and builds the object. bind can also be called on a
 * tree inflated elsewhere, as long as that tree has the same shape.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.ellerix.mirrorto.R;

public final class LayoutResultTxtBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView mainResultTxt;

  private LayoutResultTxtBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView mainResultTxt) {
    this.rootView = rootView;
    this.mainResultTxt = mainResultTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultTxtBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params for the root.
    // Attaching happens in the step below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_result_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultTxtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, on failure, the code after the block still knows
      // which id was missing.
      id = R.id.main_resultTxt;
      TextView mainResultTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainResultTxt == null) {
        break missingId;
      }

      return new LayoutResultTxtBinding((NestedScrollView) rootView, mainResultTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

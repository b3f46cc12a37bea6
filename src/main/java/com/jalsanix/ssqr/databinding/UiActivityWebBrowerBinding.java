/*
 * Binds a LinearLayout screen with a FrameLayout contentContainer and a TitleBar. inflate loads
 * layout w1 and hands the root to bind, which looks up P and then C0; the first one not found is
 * named by resource name in a NullPointerException.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;
import com.hjq.bar.TitleBar;

public final class UiActivityWebBrowerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Final fields hold the views bind has already found, so they never change after construction.
   */
  public UiActivityWebBrowerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityWebBrowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityWebBrowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this step; addView below attaches the root,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.w1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityWebBrowerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if P is missing the message names P and C0 is never
    // searched.
    missingId: {
      id = R.id.P;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.C0;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown.
      return new UiActivityWebBrowerBinding((LinearLayout) rootView, contentContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

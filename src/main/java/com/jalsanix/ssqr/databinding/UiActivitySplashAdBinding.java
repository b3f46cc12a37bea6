/*
 * Binds a ConstraintLayout screen holding a FrameLayout adContainer, an AppCompatImageView, a
 * TextView and a ProgressBar. inflate loads layout v1 and passes the root to bind, which finds ids
 * b, n0, o0 and r0 in that order. The first id that yields null stops the lookups and is reported
 * by resource name in a NullPointerException. A binding is returned only when all four children
 * are present.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

public final class UiActivitySplashAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView adImage;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The fields are final and receive views that bind has already found to be non-null, so they
   * stay fixed for the binding's lifetime.
   */
  public UiActivitySplashAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView adImage,
      @NonNull TextView skipText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adImage = adImage;
    this.skipText = skipText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivitySplashAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when the block breaks the id names the missing view; if
    // o0 is absent, b and n0 are found, o0 is reported, and r0 is never searched.
    missingId: {
      id = R.id.b;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.n0;
      AppCompatImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.o0;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.r0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of
      // returning a binding.
      return new UiActivitySplashAdBinding((ConstraintLayout) rootView, adContainer, adImage,
          skipText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

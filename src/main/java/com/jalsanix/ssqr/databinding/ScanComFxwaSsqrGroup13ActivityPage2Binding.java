/*
 * Exposes a LinearLayout through getRoot; rootView is public and reassignable, and getRoot returns
 * null until it is set.
 */
package com.jalsanix.ssqr.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ScanComFxwaSsqrGroup13ActivityPage2Binding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

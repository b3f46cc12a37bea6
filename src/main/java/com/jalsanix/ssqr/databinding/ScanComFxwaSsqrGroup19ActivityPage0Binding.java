/*
 * Returns whatever LinearLayout a caller stored in the public rootView field, or null if none was
 * stored.
 */
package com.jalsanix.ssqr.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ScanComFxwaSsqrGroup19ActivityPage0Binding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

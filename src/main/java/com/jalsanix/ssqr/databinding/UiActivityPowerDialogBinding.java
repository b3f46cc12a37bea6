/*
 * Binds a LinearLayout dialog with confirm and cancel AppCompatButtons and title and message
 * TextViews. inflate loads layout t1 and hands the root to bind, which looks up ids A, D, F and G
 * in that order. The first id not found ends the search, and its resource name goes into a
 * NullPointerException. The binding is built only when all four views exist.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

public final class UiActivityPowerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Fields are final, so a binding always refers to the views it was created with; bind passes
   * only views it has checked for null.
   */
  public UiActivityPowerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton cancelButton,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityPowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityPowerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout parameters from it; the
    // explicit addView then attaches, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityPowerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the error: if D and G are both missing, id still holds D when the block
    // breaks, so only D is reported.
    missingId: {
      id = R.id.A;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.D;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.F;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.G;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type gives
      // ClassCastException.
      return new UiActivityPowerDialogBinding((LinearLayout) rootView, confirmButton, cancelButton,
          titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for activity_uninstall_dialog: it inflates the layout, finds a button, a text view
 * and an image view by id, and keeps them as final fields. inflate inflates unattached, adds the
 * root to the parent only on request and delegates to bind. bind checks the views in the order
 * button, text_view3, image_view1 and throws at the first missing one, naming it.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

/**
 * Holds the views of activity_uninstall_dialog. bind requires the root to be a LinearLayout, or the
 * cast throws ClassCastException.
 */
public final class ActivityUninstallDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatButton button;

    public final TextView textView3;

    public final ImageView imageView1;

    public ActivityUninstallDialogBinding(LinearLayout root, AppCompatButton button,
            TextView textView3, ImageView imageView1) {
        this.root = root;
        this.button = button;
        this.textView3 = textView3;
        this.imageView1 = imageView1;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static ActivityUninstallDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityUninstallDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_uninstall_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUninstallDialogBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        // The labeled block routes every failed lookup to the error path, keeping in id the view
        // that was not found.
        missingId: {
            id = R.id.button;
            // Lookup searches below the root; the root itself is never matched.
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.text_view3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.image_view1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            // Only reached after all three lookups succeed.
            return new ActivityUninstallDialogBinding((LinearLayout) rootView, button, textView3,
                    imageView1);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds feature_activity_wifi. Three TextViews and two buttons are found by ID and held with the
 * LinearLayout root. inflate inflates the layout and passes its root to bind. bind stops at the
 * first missing ID and throws NullPointerException carrying that ID's resource name. Unlike the
 * other FeatureActivity bindings here, this one looks up no TitleBar.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

/**
 * Holds the views of feature_activity_wifi. bind requires the root to be a LinearLayout, or the
 * cast throws ClassCastException.
 */
public final class FeatureActivityWifiBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView ssidView;

    public final TextView passwordView;

    public final TextView encryptionView;

    /**
     * Both buttons are only bound; click listeners have to be attached by the caller after bind.
     */
    public final AppCompatButton copyPasswordButton;

    public final AppCompatButton connectButton;

    /**
     * Six arguments in bind's order; the three TextViews share a type, so reordering them would
     * compile yet put views in the wrong fields.
     */
    public FeatureActivityWifiBinding(LinearLayout root, TextView ssidView, TextView passwordView,
            TextView encryptionView, AppCompatButton copyPasswordButton,
            AppCompatButton connectButton) {
        this.root = root;
        this.ssidView = ssidView;
        this.passwordView = passwordView;
        this.encryptionView = encryptionView;
        this.copyPasswordButton = copyPasswordButton;
        this.connectButton = connectButton;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static FeatureActivityWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds to parent by hand, so parent must be non-null when
     * attachToParent is true.
     */
    public static FeatureActivityWifiBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with false and attached by hand, so the returned root is the layout's own root
        // and not parent.
        View root = inflater.inflate(R.layout.feature_activity_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeatureActivityWifiBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        missingId: {
            // ssid_view is checked first, so it is the name reported when the whole layout is the
            // wrong one.
            id = R.id.ssid_view;
            TextView ssidView = ViewBindings.findChildViewById(rootView, id);
            if (ssidView == null) {
                break missingId;
            }

            id = R.id.password_view;
            TextView passwordView = ViewBindings.findChildViewById(rootView, id);
            if (passwordView == null) {
                break missingId;
            }

            id = R.id.encryption_view;
            TextView encryptionView = ViewBindings.findChildViewById(rootView, id);
            if (encryptionView == null) {
                break missingId;
            }

            id = R.id.copy_password_button;
            AppCompatButton copyPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (copyPasswordButton == null) {
                break missingId;
            }

            id = R.id.connect_button;
            AppCompatButton connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            // Returning from inside the labeled block is the only way to skip the error path that
            // follows it.
            return new FeatureActivityWifiBinding((LinearLayout) rootView, ssidView, passwordView,
                    encryptionView, copyPasswordButton, connectButton);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the feature_activity_ocr layout to typed fields: inflate inflates it, optionally adds the
 * root to the given parent, and passes the root to bind, which finds the button and then the title
 * bar by id and either wraps them with the root or throws naming the first id it could not find.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;
import com.hjq.bar.TitleBar;

/**
 * Holds the views of feature_activity_ocr. bind requires the root to be a LinearLayout, or the cast
 * throws ClassCastException.
 */
public final class FeatureActivityOcrBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatButton button;

    public final TitleBar titleBar;

    public FeatureActivityOcrBinding(LinearLayout root, AppCompatButton button, TitleBar titleBar) {
        this.root = root;
        this.button = button;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static FeatureActivityOcrBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    public static FeatureActivityOcrBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout's own root rather than the
        // parent; with attachToParent true, parent must not be null for the addView below.
        View root = inflater.inflate(R.layout.feature_activity_ocr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeatureActivityOcrBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        missingId: {
            // The button is checked first, so when both views are absent the message names the
            // button's id.
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new FeatureActivityOcrBinding((LinearLayout) rootView, button, titleBar);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

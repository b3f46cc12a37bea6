/*
 * Binds feature_fragment_img_deal. Four AppCompatButtons and a FrameLayout are found by ID under
 * the LinearLayout root and kept in fields that never change. inflate builds the tree and calls
 * bind. bind tries the IDs in a fixed order and, at the first one absent, throws
 * NullPointerException with that resource name, so a half-filled holder is never returned.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

/**
 * Holds the views of feature_fragment_img_deal. bind requires the root to be a LinearLayout, or the
 * cast throws ClassCastException.
 */
public final class FeatureFragmentImgDealBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * The four buttons share one type, so only the ID lookups in bind tie each field to its view.
     */
    public final AppCompatButton permissionButton;

    public final AppCompatButton retryButton;

    public final AppCompatButton helpButton;

    public final AppCompatButton cancelButton;

    /**
     * This container is only bound; anything shown in it is added by callers.
     */
    public final FrameLayout flAdFeedContainer;

    public FeatureFragmentImgDealBinding(LinearLayout root, AppCompatButton permissionButton,
            AppCompatButton retryButton, AppCompatButton helpButton, AppCompatButton cancelButton,
            FrameLayout flAdFeedContainer) {
        this.root = root;
        this.permissionButton = permissionButton;
        this.retryButton = retryButton;
        this.helpButton = helpButton;
        this.cancelButton = cancelButton;
        this.flAdFeedContainer = flAdFeedContainer;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    /**
     * Gives a root with no parent; the caller must place getRoot() into a view hierarchy itself.
     */
    public static FeatureFragmentImgDealBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds to parent by hand, so parent must be non-null when
     * attachToParent is true.
     */
    public static FeatureFragmentImgDealBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the return value is the inflated root rather than parent.
        View root = inflater.inflate(R.layout.feature_fragment_img_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeatureFragmentImgDealBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        missingId: {
            // The lookups run in field order, so permission_button is reported first if several
            // IDs are missing.
            id = R.id.permission_button;
            AppCompatButton permissionButton = ViewBindings.findChildViewById(rootView, id);
            if (permissionButton == null) {
                break missingId;
            }

            id = R.id.retry_button;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.help_button;
            AppCompatButton helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.fl_ad_feed_container;
            FrameLayout flAdFeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdFeedContainer == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view, so every field passed here is
            // non-null.
            return new FeatureFragmentImgDealBinding((LinearLayout) rootView, permissionButton,
                    retryButton, helpButton, cancelButton, flAdFeedContainer);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

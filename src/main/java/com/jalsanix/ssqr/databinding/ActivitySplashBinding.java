/*
 * View binding for activity_splash: it inflates the layout, finds two frame layouts and a progress
 * bar by id, and keeps them as final fields. inflate inflates unattached, adds the root to the
 * parent only when asked and passes it to bind. bind checks first_frame_layout,
 * second_frame_layout and progress_bar in that order and throws at the first one absent, naming
 * it.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

/**
 * Holds the views of activity_splash. bind requires the root to be a ConstraintLayout, or the cast
 * throws ClassCastException.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final FrameLayout firstFrameLayout;

    public final FrameLayout secondFrameLayout;

    public final ProgressBar progressBar;

    public ActivitySplashBinding(ConstraintLayout root, FrameLayout firstFrameLayout,
            FrameLayout secondFrameLayout, ProgressBar progressBar) {
        this.root = root;
        this.firstFrameLayout = firstFrameLayout;
        this.secondFrameLayout = secondFrameLayout;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() { return root; }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        // A break skips the constructor with id still set to the missing view; for example, a
        // layout without progress_bar leaves id at R.id.progress_bar.
        missingId: {
            id = R.id.first_frame_layout;
            FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstFrameLayout == null) {
                break missingId;
            }

            id = R.id.second_frame_layout;
            FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondFrameLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all three views were found.
            return new ActivitySplashBinding((ConstraintLayout) rootView, firstFrameLayout,
                    secondFrameLayout, progressBar);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

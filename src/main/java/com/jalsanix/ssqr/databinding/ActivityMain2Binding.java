/*
 * View binding for activity_main2: it inflates the layout, looks up a radio group, four radio
 * buttons and a frame layout by id, and keeps them as final fields. inflate never attaches during
 * inflation; it adds the root to the parent only when asked and then delegates to bind. bind
 * checks each view in a fixed order, stops at the first one that is absent and throws with that
 * view's resource name.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

/**
 * Holds the views of activity_main2. bind requires the root to be a LinearLayout, or the cast
 * throws ClassCastException.
 */
public final class ActivityMain2Binding implements ViewBinding {
    public final LinearLayout root;

    public final RadioGroup radioGroup;

    /**
     * Field numbers follow lookup order, not ids: radioButton1 is btn_deal, radioButton2 btn_help,
     * radioButton3 btn_home and radioButton4 btn_mine.
     */
    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    public final RadioButton radioButton3;

    public final RadioButton radioButton4;

    public final FrameLayout frameLayout3;

    public ActivityMain2Binding(LinearLayout root, RadioGroup radioGroup, RadioButton radioButton1,
            RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4,
            FrameLayout frameLayout3) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.frameLayout3 = frameLayout3;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static ActivityMain2Binding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityMain2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps one path for both cases; attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_main2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMain2Binding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        // The labeled block lets each failed lookup jump to the error path while id still holds
        // the missing view's id; for example, a layout without btn_help leaves id at
        // R.id.btn_help.
        missingId: {
            id = R.id.radio_group;
            // findChildViewById searches the views below the root, not the root itself.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.btn_deal;
            RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.btn_help;
            RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.btn_home;
            RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton3 == null) {
                break missingId;
            }

            id = R.id.btn_mine;
            RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton4 == null) {
                break missingId;
            }

            id = R.id.frame_layout3;
            FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout3 == null) {
                break missingId;
            }

            // Only reached when all six lookups succeed.
            return new ActivityMain2Binding((LinearLayout) rootView, radioGroup, radioButton1,
                    radioButton2, radioButton3, radioButton4, frameLayout3);
        }
        // Reached only after a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

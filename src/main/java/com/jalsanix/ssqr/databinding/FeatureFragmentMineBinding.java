/*
 * Wraps the feature_fragment_mine layout so callers reach its eleven views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up ten child views by ID in a fixed order and stops at the first one that is
 * absent. The root itself is taken by cast, so the layout's top element must be a
 * ConstraintLayout.
 */
package com.jalsanix.ssqr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.ssqr.R;

public final class FeatureFragmentMineBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView mineTopText;

    public final LinearLayout mineItemContainer;

    public final AppCompatTextView mineFirstItem;

    public final AppCompatTextView mineSecondItem;

    public final AppCompatTextView mineThirdItem;

    public final AppCompatTextView mineFourthItem;

    public final AppCompatTextView mineFifthItem;

    public final ImageView mineIcon;

    public final TextView mineIconLabel;

    public final AppCompatTextView mineSixthItem;

    /**
     * Stores the views as given, without checks; only the bind path guarantees that each one is
     * non-null.
     */
    public FeatureFragmentMineBinding(ConstraintLayout root, AppCompatTextView mineTopText,
            LinearLayout mineItemContainer, AppCompatTextView mineFirstItem, AppCompatTextView mineSecondItem,
            AppCompatTextView mineThirdItem, AppCompatTextView mineFourthItem,
            AppCompatTextView mineFifthItem, ImageView mineIcon, TextView mineIconLabel,
            AppCompatTextView mineSixthItem) {
        this.root = root;
        this.mineTopText = mineTopText;
        this.mineItemContainer = mineItemContainer;
        this.mineFirstItem = mineFirstItem;
        this.mineSecondItem = mineSecondItem;
        this.mineThirdItem = mineThirdItem;
        this.mineFourthItem = mineFourthItem;
        this.mineFifthItem = mineFifthItem;
        this.mineIcon = mineIcon;
        this.mineIconLabel = mineIconLabel;
        this.mineSixthItem = mineSixthItem;
    }

    /**
     * Returns the same ConstraintLayout given to the constructor, typed narrowly so callers need
     * no cast.
     */
    @Override
    public ConstraintLayout getRoot() { return root; }

    /**
     * Passes a null parent and no attachment, so the root is created detached.
     */
    public static FeatureFragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, parent.addView is called
     * and a null parent would throw.
     */
    public static FeatureFragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so the inflated
        // root, not parent, reaches bind, while parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.feature_fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree. Throws NullPointerException naming the first required ID
     * it cannot find, and ClassCastException if rootView is not a ConstraintLayout.
     */
    public static FeatureFragmentMineBinding bind(View rootView) {
        // Leaving the block early means a required view is missing.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the ID that failed;
        // later views are never checked, and only the first miss is reported.
        missingId: {
            id = R.id.mine_top_text;
            AppCompatTextView mineTopText = ViewBindings.findChildViewById(rootView, id);
            if (mineTopText == null) {
                break missingId;
            }

            id = R.id.mine_item_container;
            LinearLayout mineItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (mineItemContainer == null) {
                break missingId;
            }

            id = R.id.mine_first_item;
            AppCompatTextView mineFirstItem = ViewBindings.findChildViewById(rootView, id);
            if (mineFirstItem == null) {
                break missingId;
            }

            id = R.id.mine_second_item;
            AppCompatTextView mineSecondItem = ViewBindings.findChildViewById(rootView, id);
            if (mineSecondItem == null) {
                break missingId;
            }

            id = R.id.mine_third_item;
            AppCompatTextView mineThirdItem = ViewBindings.findChildViewById(rootView, id);
            if (mineThirdItem == null) {
                break missingId;
            }

            id = R.id.mine_fourth_item;
            AppCompatTextView mineFourthItem = ViewBindings.findChildViewById(rootView, id);
            if (mineFourthItem == null) {
                break missingId;
            }

            id = R.id.mine_fifth_item;
            AppCompatTextView mineFifthItem = ViewBindings.findChildViewById(rootView, id);
            if (mineFifthItem == null) {
                break missingId;
            }

            id = R.id.mine_icon;
            ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
            if (mineIcon == null) {
                break missingId;
            }

            id = R.id.mine_icon_label;
            TextView mineIconLabel = ViewBindings.findChildViewById(rootView, id);
            if (mineIconLabel == null) {
                break missingId;
            }

            id = R.id.mine_sixth_item;
            AppCompatTextView mineSixthItem = ViewBindings.findChildViewById(rootView, id);
            if (mineSixthItem == null) {
                break missingId;
            }

            return new FeatureFragmentMineBinding((ConstraintLayout) rootView, mineTopText, mineItemContainer,
                    mineFirstItem, mineSecondItem, mineThirdItem, mineFourthItem, mineFifthItem,
                    mineIcon, mineIconLabel, mineSixthItem);
        }
        // Example: if mine_top_text is found but mine_item_container is not, id here is
        // R.id.mine_item_container and the message ends with a name such as
        // <package>:id/mine_item_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

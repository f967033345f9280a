/*
 * Holds typed references to the views of the education_activity_idiom_relay layout, so callers do
 * not repeat findViewById lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up all fifteen child views by id, stops at the first one it cannot find, and
 * otherwise passes them all to the private constructor. Every reference is final and fixed at
 * construction, and getRoot returns the ConstraintLayout that bind received.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundEditText;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the layout root through
 * getRoot.
 */
public final class EducationActivityIdiomRelayBinding implements ViewBinding {
    /**
     * The layout root itself, which is rootView cast in bind. It is private and exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RoundTextView back2;

    @NonNull
    public final RoundConstraintLayout container;

    /**
     * Bound from the layout id container2, not from a field-named id.
     */
    @NonNull
    public final RoundConstraintLayout secondContainer;

    /**
     * image2 to image5 are bound from the ids img2 to img5.
     */
    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final RoundEditText input;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final RoundTextView yes;

    private EducationActivityIdiomRelayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView back, @NonNull RoundTextView back2,
            @NonNull RoundConstraintLayout container,
            @NonNull RoundConstraintLayout secondContainer, @NonNull ImageView image2,
            @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
            @NonNull RoundEditText input, @NonNull RecyclerView recycler, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
            @NonNull RoundTextView yes) {
        this.root = rootView;
        this.back = back;
        this.back2 = back2;
        this.container = container;
        this.secondContainer = secondContainer;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.input = input;
        this.recycler = recycler;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.yes = yes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the layout gets no parent layout params and is not attached
     * anywhere until the caller adds getRoot() to a hierarchy.
     */
    @NonNull
    public static EducationActivityIdiomRelayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationActivityIdiomRelayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true LayoutInflater returns the parent
        // rather than the inflated view, and bind needs the layout root. The parent is still
        // passed so that the root's layout params are generated for it.
        View root = inflater.inflate(R.layout.education_activity_idiom_relay, parent, false);
        // Attaching needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view from any source, not just from inflate. rootView must be a ConstraintLayout
     * or the final cast throws ClassCastException, and each found view must match its cast type.
     */
    @NonNull
    public static EducationActivityIdiomRelayBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching. When a null result breaks out of this
        // block, id therefore names the first missing view in the order below, and the later
        // lookups are skipped.
        missingId: {
            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back2;
            RoundTextView back2 = (RoundTextView) rootView.findViewById(id);
            if (back2 == null) {
                break missingId;
            }

            id = R.id.container;
            RoundConstraintLayout container = (RoundConstraintLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.container2;
            RoundConstraintLayout secondContainer = (RoundConstraintLayout) rootView.findViewById(id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView image2 = (ImageView) rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView image3 = (ImageView) rootView.findViewById(id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.img4;
            ImageView image4 = (ImageView) rootView.findViewById(id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.img5;
            ImageView image5 = (ImageView) rootView.findViewById(id);
            if (image5 == null) {
                break missingId;
            }

            id = R.id.input;
            RoundEditText input = (RoundEditText) rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = (TextView) rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = (TextView) rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = (TextView) rootView.findViewById(id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = (TextView) rootView.findViewById(id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.yes;
            RoundTextView yes = (RoundTextView) rootView.findViewById(id);
            if (yes == null) {
                break missingId;
            }

            return new EducationActivityIdiomRelayBinding((ConstraintLayout) rootView, back, back2,
                    container, secondContainer, image2, image3, image4, image5, input, recycler,
                    text1, text2, text3, text4, yes);
        }
        // Reached only through a break. getResourceName turns the numeric id back into its
        // resource name, so the exception message ends with the name of the missing view, for
        // example the recycler id when only the RecyclerView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}

/*
 * Gives typed access to the add button, back image, recycler and title of the
 * education_activity_happy_play_edit layout. inflate hands off to inflateAttached, which builds
 * the view tree and passes its root to bind. bind looks up each child and either builds the
 * binding through the private constructor or throws on the first id it cannot find.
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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityHappyPlayEditBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout, so a layout with any other
     * root class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RoundTextView addButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView titleView;

    private EducationActivityHappyPlayEditBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView addButton, @NonNull ImageView backImage, @NonNull RecyclerView recycler, @NonNull TextView titleView) {
        rootLayout = rootView;
        this.addButton = addButton;
        this.backImage = backImage;
        this.recycler = recycler;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EducationActivityHappyPlayEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root gets no layout params from a
        // container.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static EducationActivityHappyPlayEditBinding inflateAttached(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and attaching is done by addView just below, so parent
        // may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.education_activity_happy_play_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a lookup fails the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static EducationActivityHappyPlayEditBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup leaves id holding the id just tried; for example, if add is found but
        // back is not, id is R.id.back when the throw below runs.
        missingId: {
            id = R.id.add;
            RoundTextView addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            return new EducationActivityHappyPlayEditBinding((ConstraintLayout) rootView, addButton,
                    backImage, recycler, titleView);
        }
        // Turns the numeric id into its resource name, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
    }
}

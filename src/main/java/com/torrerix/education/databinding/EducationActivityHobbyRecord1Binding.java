/*
 * Gives typed access to the empty-state image, add button, back image and recycler of the
 * education_activity_hobby_record1 layout. inflate delegates to inflateAttached, which inflates
 * the layout and hands its root to bind. bind checks the four ids in turn and builds the binding
 * only if all are present; otherwise it throws naming the first one missing.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityHobbyRecord1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under the id Empty, capitalised unlike the other ids used here, so a search for the
     * field name will not find the id.
     */
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final RoundTextView addButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RecyclerView recycler;

    private EducationActivityHobbyRecord1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage, @NonNull RoundTextView addButton, @NonNull ImageView backImage, @NonNull RecyclerView recycler) {
        rootLayout = rootView;
        this.emptyImage = emptyImage;
        this.addButton = addButton;
        this.backImage = backImage;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EducationActivityHobbyRecord1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static EducationActivityHobbyRecord1Binding inflateAttached(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; attaching is done by addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.education_activity_hobby_record1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EducationActivityHobbyRecord1Binding bind(@NonNull View rootView) {
        // Looks up each child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Checked in the order Empty, add, back, recycler; if both back and recycler are
            // absent, only back is reported.
            id = R.id.Empty;
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }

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

            // The cast to ConstraintLayout runs only after all four children were found, so a root
            // of another class fails here with ClassCastException.
            return new EducationActivityHobbyRecord1Binding((ConstraintLayout) rootView, emptyImage,
                    addButton, backImage, recycler);
        }
        // id still holds the id whose lookup returned null, and its resource name ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
    }
}

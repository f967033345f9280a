/*
 * Binds the education_activity_idiomacc_add layout to thirteen typed view references plus its
 * root. The inflate overloads create the view tree and always finish in bind. bind resolves each
 * id in a fixed order, and the first missing one aborts with a NullPointerException naming it.
 * When all are found, the private constructor stores them in final fields, and getRoot returns the
 * ConstraintLayout passed to bind.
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
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundEditTextOld;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * The ViewBinding contract is met by getRoot. All other access is through the public final view
 * fields.
 */
public final class EducationActivityIdiomaccAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RoundTextView addCancel;

    @NonNull
    public final RoundTextView addSure;

    @NonNull
    public final ImageView back;

    /**
     * The four RoundEditTextOld fields come from the ids edApperception, edIdiom, edMean and
     * edScene, with the ed prefix moved to an Edit suffix.
     */
    @NonNull
    public final RoundEditTextOld apperceptionEdit;

    @NonNull
    public final RoundEditTextOld idiomEdit;

    @NonNull
    public final RoundEditTextOld meanEdit;

    @NonNull
    public final RoundEditTextOld sceneEdit;

    /**
     * Bound from the id rvCancel.
     */
    @NonNull
    public final RoundCircleView cancelCircle;

    /**
     * A ConstraintLayout nested inside the root, separate from the private root field.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Bound from toolbarTv. likeText, rawText and useText below come from tvLike, tvRaw and tvUse.
     */
    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final RoundTextView likeText;

    @NonNull
    public final RoundTextView rawText;

    @NonNull
    public final RoundTextView useText;

    /**
     * Only bind calls this, after confirming every view exists, so no field is ever null.
     */
    private EducationActivityIdiomaccAddBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundTextView addCancel, @NonNull RoundTextView addSure,
            @NonNull ImageView back, @NonNull RoundEditTextOld apperceptionEdit,
            @NonNull RoundEditTextOld idiomEdit, @NonNull RoundEditTextOld meanEdit,
            @NonNull RoundEditTextOld sceneEdit, @NonNull RoundCircleView cancelCircle,
            @NonNull ConstraintLayout toolbar, @NonNull TextView toolbarTitle,
            @NonNull RoundTextView likeText, @NonNull RoundTextView rawText,
            @NonNull RoundTextView useText) {
        this.root = rootView;
        this.addCancel = addCancel;
        this.addSure = addSure;
        this.back = back;
        this.apperceptionEdit = apperceptionEdit;
        this.idiomEdit = idiomEdit;
        this.meanEdit = meanEdit;
        this.sceneEdit = sceneEdit;
        this.cancelCircle = cancelCircle;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.likeText = likeText;
        this.rawText = rawText;
        this.useText = useText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as calling the three-argument overload with a null parent and no attaching. The root
     * comes back detached and without parent layout params.
     */
    @NonNull
    public static EducationActivityIdiomaccAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationActivityIdiomaccAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root instead of the
        // parent, which bind requires. When attaching is requested, addView is called below
        // instead, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.education_activity_idiomacc_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order. A missing view raises NullPointerException, a view of the
     * wrong class raises ClassCastException from its cast, and so does a rootView that is not a
     * ConstraintLayout.
     */
    @NonNull
    public static EducationActivityIdiomaccAddBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that, after a break, it still holds the id whose
        // view was not found. Nothing after that view is searched.
        missingId: {
            id = R.id.addCancel;
            RoundTextView addCancel = (RoundTextView) rootView.findViewById(id);
            if (addCancel == null) {
                break missingId;
            }

            id = R.id.addSure;
            RoundTextView addSure = (RoundTextView) rootView.findViewById(id);
            if (addSure == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.edApperception;
            RoundEditTextOld apperceptionEdit = (RoundEditTextOld) rootView.findViewById(id);
            if (apperceptionEdit == null) {
                break missingId;
            }

            id = R.id.edIdiom;
            RoundEditTextOld idiomEdit = (RoundEditTextOld) rootView.findViewById(id);
            if (idiomEdit == null) {
                break missingId;
            }

            id = R.id.edMean;
            RoundEditTextOld meanEdit = (RoundEditTextOld) rootView.findViewById(id);
            if (meanEdit == null) {
                break missingId;
            }

            id = R.id.edScene;
            RoundEditTextOld sceneEdit = (RoundEditTextOld) rootView.findViewById(id);
            if (sceneEdit == null) {
                break missingId;
            }

            id = R.id.rvCancel;
            RoundCircleView cancelCircle = (RoundCircleView) rootView.findViewById(id);
            if (cancelCircle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTv;
            TextView toolbarTitle = (TextView) rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tvLike;
            RoundTextView likeText = (RoundTextView) rootView.findViewById(id);
            if (likeText == null) {
                break missingId;
            }

            id = R.id.tvRaw;
            RoundTextView rawText = (RoundTextView) rootView.findViewById(id);
            if (rawText == null) {
                break missingId;
            }

            id = R.id.tvUse;
            RoundTextView useText = (RoundTextView) rootView.findViewById(id);
            if (useText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded.
            return new EducationActivityIdiomaccAddBinding((ConstraintLayout) rootView, addCancel,
                    addSure, back, apperceptionEdit, idiomEdit, meanEdit, sceneEdit, cancelCircle,
                    toolbar, toolbarTitle, likeText, rawText, useText);
        }
        // Only a break reaches here. The numeric id is converted back to its resource name, which
        // is appended to the exception message to identify the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}

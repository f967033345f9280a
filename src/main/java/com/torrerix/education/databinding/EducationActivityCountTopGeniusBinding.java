/*
 * Binds the layout R.layout.education_activity_count_top_genius to fifteen typed view fields.
 * inflate creates the tree, and bind resolves each id in a fixed order. bind throws a
 * NullPointerException with the resource name of the first id it cannot find, so a holder exists
 * only when every view is present. Fields are renamed from their ids, and the constructor's long
 * positional parameter list is the only place where ids and fields are matched.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundEditText;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityCountTopGeniusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the first id that bind looks up, R.id.fuckfuck.
     */
    @NonNull
    public final TextView headerText;

    /**
     * Filled from R.id.textView57, so find this view in the layout by that id.
     */
    @NonNull
    public final TextView operatorText;

    /**
     * answerLayout and questionLayout are LinearLayouts from R.id.top_genius_ans and
     * R.id.top_genius_question.
     */
    @NonNull
    public final LinearLayout answerLayout;

    /**
     * Bound from R.id.top_genius_btm.
     */
    @NonNull
    public final RoundTextView bottomButton;

    /**
     * containerImage, docImage and exeImage are ImageViews from top_genius_container,
     * top_genius_doc and top_genius_exe.
     */
    @NonNull
    public final ImageView containerImage;

    @NonNull
    public final ImageView docImage;

    /**
     * A RoundEditText bound from R.id.top_genius_edit.
     */
    @NonNull
    public final RoundEditText answerInput;

    @NonNull
    public final ImageView exeImage;

    /**
     * number1Button to number3Button come from top_genius_number1 to top_genius_number3. All three
     * share a type, so only their argument positions tell them apart.
     */
    @NonNull
    public final RoundTextView number1Button;

    @NonNull
    public final RoundTextView number2Button;

    @NonNull
    public final RoundTextView number3Button;

    @NonNull
    public final LinearLayout questionLayout;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters are named after the ids they were found by, and the assignments below map each
     * one to its field. Five parameters are TextViews and four are RoundTextViews, so a misordered
     * call still compiles.
     */
    private EducationActivityCountTopGeniusBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView headerText, @NonNull TextView textView57,
            @NonNull LinearLayout topGeniusAns, @NonNull RoundTextView topGeniusBtm,
            @NonNull ImageView topGeniusContainer, @NonNull ImageView topGeniusDoc,
            @NonNull RoundEditText topGeniusEdit, @NonNull ImageView topGeniusExe,
            @NonNull RoundTextView topGeniusNumber1, @NonNull RoundTextView topGeniusNumber2,
            @NonNull RoundTextView topGeniusNumber3, @NonNull LinearLayout topGeniusQuestion,
            @NonNull TextView topGeniusTimer, @NonNull TextView topGeniusTip,
            @NonNull TextView topGeniusTitle) {
        this.root = rootView;
        this.headerText = headerText;
        this.operatorText = textView57;
        this.answerLayout = topGeniusAns;
        this.bottomButton = topGeniusBtm;
        this.containerImage = topGeniusContainer;
        this.docImage = topGeniusDoc;
        this.answerInput = topGeniusEdit;
        this.exeImage = topGeniusExe;
        this.number1Button = topGeniusNumber1;
        this.number2Button = topGeniusNumber2;
        this.number3Button = topGeniusNumber3;
        this.questionLayout = topGeniusQuestion;
        this.timerText = topGeniusTimer;
        this.tipText = topGeniusTip;
        this.titleText = topGeniusTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EducationActivityCountTopGeniusBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationActivityCountTopGeniusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. addView below attaches the root, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.education_activity_count_top_genius, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EducationActivityCountTopGeniusBinding bind(@NonNull View rootView) {
        // Reassigned before each of the fifteen lookups, so after a break it names the first
        // missing view in lookup order.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order, starting with the header text.
            id = R.id.fuckfuck;
            TextView fuckfuck = rootView.findViewById(id);
            if (fuckfuck == null) {
                break missingId;
            }

            id = R.id.textView57;
            TextView textView57 = rootView.findViewById(id);
            if (textView57 == null) {
                break missingId;
            }

            id = R.id.top_genius_ans;
            LinearLayout topGeniusAns = rootView.findViewById(id);
            if (topGeniusAns == null) {
                break missingId;
            }

            id = R.id.top_genius_btm;
            RoundTextView topGeniusBtm = rootView.findViewById(id);
            if (topGeniusBtm == null) {
                break missingId;
            }

            id = R.id.top_genius_container;
            ImageView topGeniusContainer = rootView.findViewById(id);
            if (topGeniusContainer == null) {
                break missingId;
            }

            id = R.id.top_genius_doc;
            ImageView topGeniusDoc = rootView.findViewById(id);
            if (topGeniusDoc == null) {
                break missingId;
            }

            id = R.id.top_genius_edit;
            // findViewById casts to the declared RoundEditText. A view of another class under this
            // id throws ClassCastException instead of reaching the missing-id branch.
            RoundEditText topGeniusEdit = rootView.findViewById(id);
            if (topGeniusEdit == null) {
                break missingId;
            }

            id = R.id.top_genius_exe;
            ImageView topGeniusExe = rootView.findViewById(id);
            if (topGeniusExe == null) {
                break missingId;
            }

            id = R.id.top_genius_number1;
            RoundTextView topGeniusNumber1 = rootView.findViewById(id);
            if (topGeniusNumber1 == null) {
                break missingId;
            }

            id = R.id.top_genius_number2;
            RoundTextView topGeniusNumber2 = rootView.findViewById(id);
            if (topGeniusNumber2 == null) {
                break missingId;
            }

            id = R.id.top_genius_number3;
            RoundTextView topGeniusNumber3 = rootView.findViewById(id);
            if (topGeniusNumber3 == null) {
                break missingId;
            }

            id = R.id.top_genius_question;
            LinearLayout topGeniusQuestion = rootView.findViewById(id);
            if (topGeniusQuestion == null) {
                break missingId;
            }

            id = R.id.top_genius_timer;
            TextView topGeniusTimer = rootView.findViewById(id);
            if (topGeniusTimer == null) {
                break missingId;
            }

            id = R.id.top_genius_tip;
            TextView topGeniusTip = rootView.findViewById(id);
            if (topGeniusTip == null) {
                break missingId;
            }

            id = R.id.top_genius_title;
            TextView topGeniusTitle = rootView.findViewById(id);
            if (topGeniusTitle == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's order. Otherwise same-typed neighbours,
            // such as the three number buttons, would bind to the wrong fields without any error.
            return new EducationActivityCountTopGeniusBinding((ConstraintLayout) rootView, fuckfuck,
                    textView57, topGeniusAns, topGeniusBtm, topGeniusContainer, topGeniusDoc,
                    topGeniusEdit, topGeniusExe, topGeniusNumber1, topGeniusNumber2,
                    topGeniusNumber3, topGeniusQuestion, topGeniusTimer, topGeniusTip,
                    topGeniusTitle);
        }
        // Converts the failing id to its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("") + missingId);
    }
}

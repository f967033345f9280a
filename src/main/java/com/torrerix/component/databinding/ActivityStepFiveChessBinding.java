/*
 * Holds typed references to the views of the activity_step_five_chess layout: sixteen public
 * fields plus the ConstraintLayout root. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated tree to bind. bind looks
 * up every view by id in a fixed order. On the first one not found it throws a
 * NullPointerException carrying that view's resource name, so an instance never holds a null
 * field. All fields are final and are set once by the private constructor.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.ChessBoardView;

import unnamed.ResourceMessages;

public final class ActivityStepFiveChessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backPeople;

  @NonNull
  public final ImageView backPeopleChess1;

  @NonNull
  public final ImageView backPeopleChess2;

  @NonNull
  public final TextView backPeopleColor1;

  @NonNull
  public final TextView backPeopleColor2;

  @NonNull
  public final TextView backPeopleText1;

  @NonNull
  public final TextView backPeopleText2;

  /**
   * Filled from the id step_five_chess_borad, so a search for this view by its field name will not
   * match its id.
   */
  @NonNull
  public final ChessBoardView chessBoard;

  @NonNull
  public final ImageView lose;

  @NonNull
  public final ImageView newGame;

  @NonNull
  public final ImageView regret;

  @NonNull
  public final TextView timer;

  @NonNull
  public final ImageView timerClock;

  @NonNull
  public final ImageView timerContainer;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so in this class instances come only from bind, which has already
   * checked every argument for null. The parameter names carry a step_five_chess prefix that the
   * fields drop, and each argument is stored as given.
   */
  private ActivityStepFiveChessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stepFiveChessBack, @NonNull ImageView stepFiveChessBackPeople,
      @NonNull ImageView stepFiveChessBackPeopleChess1,
      @NonNull ImageView stepFiveChessBackPeopleChess2,
      @NonNull TextView stepFiveChessBackPeopleColor1,
      @NonNull TextView stepFiveChessBackPeopleColor2,
      @NonNull TextView stepFiveChessBackPeopleText1,
      @NonNull TextView stepFiveChessBackPeopleText2, @NonNull ChessBoardView stepFiveChessBorad,
      @NonNull ImageView stepFiveChessLose, @NonNull ImageView stepFiveChessNew,
      @NonNull ImageView stepFiveChessRegret, @NonNull TextView stepFiveChessTimer,
      @NonNull ImageView stepFiveChessTimerClock, @NonNull ImageView stepFiveChessTimerContainer,
      @NonNull TextView stepFiveChessTitle) {
    this.rootView = rootView;
    this.back = stepFiveChessBack;
    this.backPeople = stepFiveChessBackPeople;
    this.backPeopleChess1 = stepFiveChessBackPeopleChess1;
    this.backPeopleChess2 = stepFiveChessBackPeopleChess2;
    this.backPeopleColor1 = stepFiveChessBackPeopleColor1;
    this.backPeopleColor2 = stepFiveChessBackPeopleColor2;
    this.backPeopleText1 = stepFiveChessBackPeopleText1;
    this.backPeopleText2 = stepFiveChessBackPeopleText2;
    this.chessBoard = stepFiveChessBorad;
    this.lose = stepFiveChessLose;
    this.newGame = stepFiveChessNew;
    this.regret = stepFiveChessRegret;
    this.timer = stepFiveChessTimer;
    this.timerClock = stepFiveChessTimerClock;
    this.timerContainer = stepFiveChessTimerContainer;
    this.title = stepFiveChessTitle;
  }

  /**
   * Returns the same view that was passed to bind, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityStepFiveChessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepFiveChessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params for the root without
    // adding it, so the view is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.activity_step_five_chess, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and must contain each of the sixteen ids. A view of the
   * wrong type under one of these ids makes its cast throw ClassCastException instead of the
   * NullPointerException at the end.
   */
  @NonNull
  public static ActivityStepFiveChessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so when a check breaks out, id still
    // names the view that failed. For example, if the timer is absent, the first twelve lookups
    // succeed, id holds step_five_chess_timer, and the message ends with that resource's name.
    missingId: {
      id = R.id.step_five_chess_back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.step_five_chess_back_people;
      ImageView backPeople = (ImageView) rootView.findViewById(id);
      if (backPeople == null) {
        break missingId;
      }

      id = R.id.step_five_chess_back_people_chess1;
      ImageView backPeopleChess1 = (ImageView) rootView.findViewById(id);
      if (backPeopleChess1 == null) {
        break missingId;
      }

      id = R.id.step_five_chess_back_people_chess2;
      ImageView backPeopleChess2 = (ImageView) rootView.findViewById(id);
      if (backPeopleChess2 == null) {
        break missingId;
      }

      id = R.id.step_five_chess_back_people_color1;
      TextView backPeopleColor1 = (TextView) rootView.findViewById(id);
      if (backPeopleColor1 == null) {
        break missingId;
      }

      id = R.id.step_five_chess_back_people_color2;
      TextView backPeopleColor2 = (TextView) rootView.findViewById(id);
      if (backPeopleColor2 == null) {
        break missingId;
      }

      id = R.id.step_five_chess_back_people_text1;
      TextView backPeopleText1 = (TextView) rootView.findViewById(id);
      if (backPeopleText1 == null) {
        break missingId;
      }

      id = R.id.step_five_chess_back_people_text2;
      TextView backPeopleText2 = (TextView) rootView.findViewById(id);
      if (backPeopleText2 == null) {
        break missingId;
      }

      // The cast to ChessBoardView requires the layout to use that class, or a subclass of it,
      // under this id.
      id = R.id.step_five_chess_borad;
      ChessBoardView chessBoard = (ChessBoardView) rootView.findViewById(id);
      if (chessBoard == null) {
        break missingId;
      }

      id = R.id.step_five_chess_lose;
      ImageView lose = (ImageView) rootView.findViewById(id);
      if (lose == null) {
        break missingId;
      }

      id = R.id.step_five_chess_new;
      ImageView newGame = (ImageView) rootView.findViewById(id);
      if (newGame == null) {
        break missingId;
      }

      id = R.id.step_five_chess_regret;
      ImageView regret = (ImageView) rootView.findViewById(id);
      if (regret == null) {
        break missingId;
      }

      id = R.id.step_five_chess_timer;
      TextView timer = (TextView) rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.step_five_chess_timer_clock;
      ImageView timerClock = (ImageView) rootView.findViewById(id);
      if (timerClock == null) {
        break missingId;
      }

      id = R.id.step_five_chess_timer_container;
      ImageView timerContainer = (ImageView) rootView.findViewById(id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.step_five_chess_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views. The arguments follow the
      // constructor's parameter order, which matches the lookup order.
      return new ActivityStepFiveChessBinding((ConstraintLayout) rootView, back, backPeople,
          backPeopleChess1, backPeopleChess2, backPeopleColor1, backPeopleColor2, backPeopleText1,
          backPeopleText2, chessBoard, lose, newGame, regret, timer, timerClock, timerContainer,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of ResourceMessages.message with the resource name appended.
    throw new NullPointerException(ResourceMessages.message("").concat(missingId));
  }
}

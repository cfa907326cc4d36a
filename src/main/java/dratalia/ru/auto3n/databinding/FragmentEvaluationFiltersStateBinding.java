/*
 * Holds typed references to the views of the fragment_evaluation_filters_state layout. inflate
 * builds the tree and delegates to bind, which finds seven views by id in a fixed order and throws
 * on the first absent one, reporting it by resource name. The state RadioGroup and its three
 * RadioButtons are kept as separate fields, and nothing here selects or reads a choice.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class FragmentEvaluationFiltersStateBinding implements ViewBinding {
  /**
   * getRoot's return value; bind's cast requires the top element of the layout to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioGroup state;

  @NonNull
  public final RadioButton stateAll;

  @NonNull
  public final RadioButton stateNew;

  @NonNull
  public final RadioButton stateUsed;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private FragmentEvaluationFiltersStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apply, @NonNull ImageView back, @NonNull RadioGroup state,
      @NonNull RadioButton stateAll, @NonNull RadioButton stateNew, @NonNull RadioButton stateUsed,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.back = back;
    this.state = state;
    this.stateAll = stateAll;
    this.stateNew = stateNew;
    this.stateUsed = stateUsed;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationFiltersStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationFiltersStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so inflate returns the layout root, which bind needs; with true it would return
    // parent.
    View root = inflater.inflate(R.layout.fragment_evaluation_filters_state, parent, false);
    // parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationFiltersStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup exits the block with id set. For example, a missing state_new leaves
    // id equal to R.id.state_new, after apply, back, state and state_all were found.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.state;
      RadioGroup state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_all;
      RadioButton stateAll = ViewBindings.findChildViewById(rootView, id);
      if (stateAll == null) {
        break missingId;
      }

      id = R.id.state_new;
      RadioButton stateNew = ViewBindings.findChildViewById(rootView, id);
      if (stateNew == null) {
        break missingId;
      }

      id = R.id.state_used;
      RadioButton stateUsed = ViewBindings.findChildViewById(rootView, id);
      if (stateUsed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new FragmentEvaluationFiltersStateBinding((LinearLayout) rootView, apply, back, state,
          stateAll, stateNew, stateUsed, title);
    }
    // getResourceName expands the id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

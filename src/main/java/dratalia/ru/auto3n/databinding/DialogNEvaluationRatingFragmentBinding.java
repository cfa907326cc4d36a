/*
 * Gives typed access to a card layout holding a RadioGroup, five radio buttons and a dismiss
 * button. inflate creates the layout and hands its root to bind. bind resolves all seven children
 * by ID and builds the binding, or throws naming the first that is missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("ALL")
public final class DialogNEvaluationRatingFragmentBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatRadioButton id100;

  public final Button idDismissBtn;

  public final RadioGroup idGroup;

  public final AppCompatRadioButton idMore70;

  public final AppCompatRadioButton idMore80;

  public final AppCompatRadioButton idMore90;

  public final AppCompatRadioButton idRadioAny;

  private DialogNEvaluationRatingFragmentBinding(CardView rootView, AppCompatRadioButton id100,
      Button idDismissBtn, RadioGroup idGroup, AppCompatRadioButton idMore70,
      AppCompatRadioButton idMore80, AppCompatRadioButton idMore90,
      AppCompatRadioButton idRadioAny) {
    this.rootView = rootView;
    this.id100 = id100;
    this.idDismissBtn = idDismissBtn;
    this.idGroup = idGroup;
    this.idMore70 = idMore70;
    this.idMore80 = idMore80;
    this.idMore90 = idMore90;
    this.idRadioAny = idRadioAny;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogNEvaluationRatingFragmentBinding inflate(LayoutInflater inflater) {
    // With parent null, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  public static DialogNEvaluationRatingFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so attaching below depends only on
    // attachToParent.
    View root = inflater.inflate(R.layout.dialog_n_evaluation_rating_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNEvaluationRatingFragmentBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // Seven lookups run in field order, and id is overwritten before each. A break therefore
    // leaves id naming the missing view, for example R.id.id_more_80 when the first four were
    // found.
    missingId: {
      id = R.id.id_100;
      AppCompatRadioButton id100 = ViewBindings.findChildViewById(rootView, id);
      if (id100 == null) {
        break missingId;
      }

      id = R.id.id_dismiss_btn;
      Button idDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (idDismissBtn == null) {
        break missingId;
      }

      id = R.id.id_group;
      // The group is looked up from the root like the other views, and the radio buttons are found
      // separately rather than through it.
      RadioGroup idGroup = ViewBindings.findChildViewById(rootView, id);
      if (idGroup == null) {
        break missingId;
      }

      id = R.id.id_more_70;
      AppCompatRadioButton idMore70 = ViewBindings.findChildViewById(rootView, id);
      if (idMore70 == null) {
        break missingId;
      }

      id = R.id.id_more_80;
      AppCompatRadioButton idMore80 = ViewBindings.findChildViewById(rootView, id);
      if (idMore80 == null) {
        break missingId;
      }

      id = R.id.id_more_90;
      AppCompatRadioButton idMore90 = ViewBindings.findChildViewById(rootView, id);
      if (idMore90 == null) {
        break missingId;
      }

      id = R.id.id_radio_any;
      AppCompatRadioButton idRadioAny = ViewBindings.findChildViewById(rootView, id);
      if (idRadioAny == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast to CardView here.
      return new DialogNEvaluationRatingFragmentBinding((CardView) rootView, id100, idDismissBtn,
          idGroup, idMore70, idMore80, idMore90, idRadioAny);
    }
    // The exception message joins a fixed prefix with the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

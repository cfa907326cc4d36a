/*
 * Binds the story_sort_variants_dialog card: apply and cancel buttons, four radio buttons and a
 * title text. Callers get an instance from either inflate overload, or from bind on an existing
 * view. bind is the one place that checks every child exists and builds the instance through the
 * private constructor. No listeners are set and no checked state is read here; callers use the
 * public fields for that.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class StorySortVariantsDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final Button cancel;

  /**
   * Each radio button is found by its own ID and stored separately, and this class keeps no record
   * of which one is checked.
   */
  @NonNull
  public final RadioButton checkAsAscending;

  @NonNull
  public final RadioButton checkAsDescending;

  @NonNull
  public final RadioButton checkAsNew;

  @NonNull
  public final RadioButton checkAsUseful;

  @NonNull
  public final TextView pageTitle;

  private StorySortVariantsDialogBinding(@NonNull CardView rootView, @NonNull Button apply,
      @NonNull Button cancel, @NonNull RadioButton checkAsAscending,
      @NonNull RadioButton checkAsDescending, @NonNull RadioButton checkAsNew,
      @NonNull RadioButton checkAsUseful, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.checkAsAscending = checkAsAscending;
    this.checkAsDescending = checkAsDescending;
    this.checkAsNew = checkAsNew;
    this.checkAsUseful = checkAsUseful;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StorySortVariantsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySortVariantsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the root take layout params
    // from the parent without being added twice. The manual addView below does the attaching.
    View root = inflater.inflate(R.layout.story_sort_variants_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySortVariantsDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the first lookup that failed. It is read only after a break, and every break
    // is preceded by an assignment, so it is always set when used.
    int id;
    missingId: {
      Button apply = ViewBindings.findChildViewById(rootView, R.id.apply);
      if (apply == null) {
        id = R.id.apply;
        break missingId;
      }
      Button cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }
      // findChildViewById returns the match cast to the declared type. A view with this ID but a
      // different class therefore fails with ClassCastException rather than the missing-view
      // error.
      RadioButton checkAsAscending = ViewBindings.findChildViewById(rootView, R.id.checkAsAscending);
      if (checkAsAscending == null) {
        id = R.id.checkAsAscending;
        break missingId;
      }
      RadioButton checkAsDescending = ViewBindings.findChildViewById(rootView, R.id.checkAsDescending);
      if (checkAsDescending == null) {
        id = R.id.checkAsDescending;
        break missingId;
      }
      RadioButton checkAsNew = ViewBindings.findChildViewById(rootView, R.id.checkAsNew);
      if (checkAsNew == null) {
        id = R.id.checkAsNew;
        break missingId;
      }
      RadioButton checkAsUseful = ViewBindings.findChildViewById(rootView, R.id.checkAsUseful);
      if (checkAsUseful == null) {
        id = R.id.checkAsUseful;
        break missingId;
      }
      TextView pageTitle = ViewBindings.findChildViewById(rootView, R.id.pageTitle);
      if (pageTitle == null) {
        id = R.id.pageTitle;
        break missingId;
      }
      return new StorySortVariantsDialogBinding((CardView) rootView, apply, cancel, checkAsAscending,
          checkAsDescending, checkAsNew, checkAsUseful, pageTitle);
    }
    // getResourceName turns the numeric ID into its package:id/name form, which the message below
    // appends. For example, when the title is absent the message ends in id/pageTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

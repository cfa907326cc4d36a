/*
 * Binds R.layout.aa_search_fines_by_receipt under a ConstraintLayout root. The layout holds a
 * ScrollView, a TextInputLayout with a TextInputEditText, a ProgressBar, two TextViews, two
 * ImageButtons, a Button and a CardView. inflate leads to bind, which finds ten children by id in
 * declaration order. It builds the binding only when all ten are present; otherwise it throws
 * naming the first missing id. The root is cast only at the end, and every field is fixed at
 * construction.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class AaSearchFinesByReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView container;

  /**
   * editValue and editValueBlock are resolved from the root independently, so each must carry its
   * own id in the layout.
   */
  @NonNull
  public final TextInputEditText editValue;

  @NonNull
  public final TextInputLayout editValueBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final Button toCheckFines;

  @NonNull
  public final ImageButton toInfo;

  /**
   * A CardView found by id, not the root; here toolbar and getRoot() are different objects.
   */
  @NonNull
  public final CardView toolbar;

  /**
   * Private, so instances come only from bind. toBack and toInfo are both ImageButton and rules
   * and title are both TextView, so swapping either pair in a call compiles but misbinds the
   * views.
   */
  private AaSearchFinesByReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView container, @NonNull TextInputEditText editValue,
      @NonNull TextInputLayout editValueBlock, @NonNull ProgressBar progress,
      @NonNull TextView rules, @NonNull TextView title, @NonNull ImageButton toBack,
      @NonNull Button toCheckFines, @NonNull ImageButton toInfo, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.editValue = editValue;
    this.editValueBlock = editValueBlock;
    this.progress = progress;
    this.rules = rules;
    this.title = title;
    this.toBack = toBack;
    this.toCheckFines = toCheckFines;
    this.toInfo = toInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static AaSearchFinesByReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView only when attachToParent is true. A
   * true flag with a null parent therefore fails at addView.
   */
  @NonNull
  public static AaSearchFinesByReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_search_fines_by_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order, and the first null ends the block. For example, with both
   * rules and toInfo missing, the break happens at rules and toInfo is never looked up.
   */
  @NonNull
  public static AaSearchFinesByReceiptBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editValue;
      TextInputEditText editValue = ViewBindings.findChildViewById(rootView, id);
      if (editValue == null) {
        break missingId;
      }

      id = R.id.editValueBlock;
      TextInputLayout editValueBlock = ViewBindings.findChildViewById(rootView, id);
      if (editValueBlock == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toCheckFines;
      Button toCheckFines = ViewBindings.findChildViewById(rootView, id);
      if (toCheckFines == null) {
        break missingId;
      }

      id = R.id.toInfo;
      ImageButton toInfo = ViewBindings.findChildViewById(rootView, id);
      if (toInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting only after all lookups means a root of the wrong type yields ClassCastException
      // only when all ten children exist.
      return new AaSearchFinesByReceiptBinding((ConstraintLayout) rootView, container, editValue,
          editValueBlock, progress, rules, title, toBack, toCheckFines, toInfo, toolbar);
    }
    // id still holds the failed lookup's id, so the message carries its full resource name, such
    // as "dratalia.ru.auto3n:id/rules" in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

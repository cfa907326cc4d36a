/*
 * Wraps the item_evaluation_filters_brand layout, whose LinearLayout root must contain a CheckBox
 * with the ID checkbox. inflate creates the view and hands it to bind, which makes that single
 * lookup and either returns the binding or throws NullPointerException naming the ID. Because
 * there is only one child to check, no labelled block is needed.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemEvaluationFiltersBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private ItemEvaluationFiltersBrandBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationFiltersBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationFiltersBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout itself rather than the parent, so
    // the cast in bind succeeds.
    View root = inflater.inflate(R.layout.item_evaluation_filters_brand, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that pass true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationFiltersBrandBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants, not the root itself, so the CheckBox must
    // sit below the LinearLayout.
    CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
    if (checkbox == null) {
      String missingId = rootView.getResources().getResourceName(R.id.checkbox);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
    return new ItemEvaluationFiltersBrandBinding((LinearLayout) rootView, checkbox);
  }
}

/*
 * Binds a FrameLayout row whose check control is an ImageButton rather than a CheckBox, plus a
 * title TextView and a separator held as a plain View. bind finds the three children by id in that
 * order. It returns a binding only when all three are present, and otherwise throws with the
 * resource name of the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewNEvaluationFiltersVariantsItemCheckBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Has the same field name as the CheckBox in the other variants item bindings but is typed
   * ImageButton here, so code shared between those bindings cannot assume one type.
   */
  @NonNull
  public final ImageButton idItemCheck;

  @NonNull
  public final TextView idItemTitle;

  /**
   * Typed as View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View separator;

  private ViewNEvaluationFiltersVariantsItemCheckBlockBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton idItemCheck, @NonNull TextView idItemTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.idItemCheck = idItemCheck;
    this.idItemTitle = idItemTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNEvaluationFiltersVariantsItemCheckBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNEvaluationFiltersVariantsItemCheckBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_n_evaluation_filters_variants_item_check_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNEvaluationFiltersVariantsItemCheckBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Any of the three ids can end up reported. A layout lacking only the separator, for example,
    // passes the first two checks and reports R.id.separator.
    missingId: {
      id = R.id.id_item_check;
      ImageButton idItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (idItemCheck == null) {
        break missingId;
      }

      id = R.id.id_item_title;
      TextView idItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idItemTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ViewNEvaluationFiltersVariantsItemCheckBlockBinding((FrameLayout) rootView,
          idItemCheck, idItemTitle, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

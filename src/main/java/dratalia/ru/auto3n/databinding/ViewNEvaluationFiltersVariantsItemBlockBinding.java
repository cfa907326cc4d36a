/*
 * Binds a LinearLayout row holding a CheckBox and a title TextView. Both inflate methods create
 * the view detached from any parent and hand it to bind. bind looks up the check box first and the
 * title second, and throws with the resource name of whichever is absent first.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewNEvaluationFiltersVariantsItemBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox idItemCheck;

  @NonNull
  public final TextView idItemTitle;

  /**
   * Called only from bind, once both children have been found.
   */
  private ViewNEvaluationFiltersVariantsItemBlockBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox idItemCheck, @NonNull TextView idItemTitle) {
    this.rootView = rootView;
    this.idItemCheck = idItemCheck;
    this.idItemTitle = idItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNEvaluationFiltersVariantsItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root; it must be non-null when attachToParent is
   * true, because addView is then called on it.
   */
  @NonNull
  public static ViewNEvaluationFiltersVariantsItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_n_evaluation_filters_variants_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNEvaluationFiltersVariantsItemBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If neither child exists, only the check box id is reported, because the block exits at the
    // first failure.
    missingId: {
      id = R.id.id_item_check;
      CheckBox idItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (idItemCheck == null) {
        break missingId;
      }

      id = R.id.id_item_title;
      TextView idItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewNEvaluationFiltersVariantsItemBlockBinding((LinearLayout) rootView, idItemCheck,
          idItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the filter_variants layout, a LinearLayout root with an arrow and a clear icon plus name
 * and selected text views. bind fetches the four children by id in a fixed order and throws on the
 * first one missing; the variants field is not a child but the root itself, so anything added to
 * variants becomes a child of the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class FilterVariantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView selected;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout variants;

  private FilterVariantsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView clear, @NonNull TextView name, @NonNull TextView selected,
      @NonNull LinearLayout variants) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clear = clear;
    this.name = name;
    this.selected = selected;
    this.variants = variants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; the explicit addView below does it when asked,
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.filter_variants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterVariantsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is arrow, clear, name, selected; id is updated before each lookup so the
    // exception names the first absent one, e.g. a layout lacking both clear and name reports
    // clear.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      LinearLayout variants = (LinearLayout) rootView;

      return new FilterVariantsBinding((LinearLayout) rootView, arrow, clear, name, selected,
          variants);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view__simple_search_item layout: a FrameLayout root with a Material TextInputLayout
 * and a TextInputEditText, both found by id. inflate creates the tree and delegates to bind. bind
 * returns a binding only when both children exist and otherwise throws a NullPointerException
 * naming the missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewSimpleSearchItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout idViewSimpleSearchItemInputLayout;

  /**
   * Looked up from the root by its own id, not obtained through the TextInputLayout.
   */
  @NonNull
  public final TextInputEditText idViewSimpleSearchItemSearchField;

  private ViewSimpleSearchItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout idViewSimpleSearchItemInputLayout,
      @NonNull TextInputEditText idViewSimpleSearchItemSearchField) {
    this.rootView = rootView;
    this.idViewSimpleSearchItemInputLayout = idViewSimpleSearchItemInputLayout;
    this.idViewSimpleSearchItemSearchField = idViewSimpleSearchItemSearchField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with its layout_* attributes not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent, because attaching is handled separately below.
    View root = inflater.inflate(R.layout.view__simple_search_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleSearchItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      // The input layout is checked first, so it is the one reported when both views are missing.
      id = R.id.id__view__simple_search_item__input_layout;
      TextInputLayout idViewSimpleSearchItemInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewSimpleSearchItemInputLayout == null) {
        break missingId;
      }

      id = R.id.id__view__simple_search_item__search_field;
      TextInputEditText idViewSimpleSearchItemSearchField = ViewBindings.findChildViewById(rootView, id);
      if (idViewSimpleSearchItemSearchField == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, and throws ClassCastException
      // for any other root type.
      return new ViewSimpleSearchItemBinding((FrameLayout) rootView,
          idViewSimpleSearchItemInputLayout, idViewSimpleSearchItemSearchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

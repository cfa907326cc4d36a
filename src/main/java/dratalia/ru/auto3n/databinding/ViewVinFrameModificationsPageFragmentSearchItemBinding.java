/*
 * Binds a search row made of a FrameLayout root holding a material TextInputLayout and a
 * TextInputEditText. Both inflate overloads end in bind. bind looks up the input layout first and
 * the edit field second, and it stops at the first one that is missing. Only when both are found
 * does it cast the root and build the binding, so both public fields are non-null on any binding
 * that exists.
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

public final class ViewVinFrameModificationsPageFragmentSearchItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout idViewSimpleSearchItemInputLayout;

  @NonNull
  public final TextInputEditText idViewSimpleSearchItemSearchField;

  private ViewVinFrameModificationsPageFragmentSearchItemBinding(@NonNull FrameLayout rootView,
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
  public static ViewVinFrameModificationsPageFragmentSearchItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters to the root, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentSearchItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, is returned and bound. A
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentSearchItemBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The input layout is looked up first. If both views are missing, the exception names the
      // input layout and never reaches the edit field.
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

      // The FrameLayout cast runs only after both lookups succeed, so a wrong root type is
      // reported only when the children are present.
      return new ViewVinFrameModificationsPageFragmentSearchItemBinding((FrameLayout) rootView,
          idViewSimpleSearchItemInputLayout, idViewSimpleSearchItemSearchField);
    }
    // This line is reached only through a break, so id holds whichever lookup failed.
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a search-row layout whose root is a FrameLayout and exposes an AppCompatEditText and an
 * ImageButton found by id. It also exposes the root under a separate public field. inflate calls
 * bind, which checks the edit text first and the button second and throws for the first one
 * absent. The root is cast only after both children are found. getRoot and the third public field
 * refer to the same FrameLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewParametersSearchDialogSearchItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText idParametersSearchDialogSearchItemEditText;

  @NonNull
  public final ImageButton idParametersSearchDialogSearchItemSearchButton;

  /**
   * This field is not looked up by id; bind assigns the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout idViewOtherPageFragmentLocalityPageSearchItem;

  /**
   * Private; instances come only from bind, once both children are found.
   */
  private ViewParametersSearchDialogSearchItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText idParametersSearchDialogSearchItemEditText,
      @NonNull ImageButton idParametersSearchDialogSearchItemSearchButton,
      @NonNull FrameLayout idViewOtherPageFragmentLocalityPageSearchItem) {
    this.rootView = rootView;
    this.idParametersSearchDialogSearchItemEditText = idParametersSearchDialogSearchItemEditText;
    this.idParametersSearchDialogSearchItemSearchButton = idParametersSearchDialogSearchItemSearchButton;
    this.idViewOtherPageFragmentLocalityPageSearchItem = idViewOtherPageFragmentLocalityPageSearchItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParametersSearchDialogSearchItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParametersSearchDialogSearchItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflation size layout params for the parent
    // while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.view__parameters_search_dialog_search_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParametersSearchDialogSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The edit text is checked before the button, so a layout missing both reports the edit
      // text's id.
      id = R.id.id__parameters_search_dialog_search_item__edit_text;
      AppCompatEditText idParametersSearchDialogSearchItemEditText = ViewBindings.findChildViewById(rootView, id);
      if (idParametersSearchDialogSearchItemEditText == null) {
        break missingId;
      }

      id = R.id.id__parameters_search_dialog_search_item__search_button;
      ImageButton idParametersSearchDialogSearchItemSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (idParametersSearchDialogSearchItemSearchButton == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a wrong root type
      // would raise ClassCastException.
      FrameLayout idViewOtherPageFragmentLocalityPageSearchItem = (FrameLayout) rootView;

      return new ViewParametersSearchDialogSearchItemBinding((FrameLayout) rootView,
          idParametersSearchDialogSearchItemEditText, idParametersSearchDialogSearchItemSearchButton,
          idViewOtherPageFragmentLocalityPageSearchItem);
    }
    // This line is reached only through a break, with id holding whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

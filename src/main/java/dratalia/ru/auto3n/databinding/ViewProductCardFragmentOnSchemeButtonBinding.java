/*
 * Binds a frame-layout root that holds one button. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and passes it to bind. bind looks up the button by id
 * and throws a NullPointerException naming that id when it is absent. Otherwise it casts the root
 * and builds the holder. With a single lookup, no labeled block is needed.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardFragmentOnSchemeButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button idOnSchemeButton;

  private ViewProductCardFragmentOnSchemeButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button idOnSchemeButton) {
    this.rootView = rootView;
    this.idOnSchemeButton = idOnSchemeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardFragmentOnSchemeButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardFragmentOnSchemeButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. A true attach flag requires a non-null parent,
    // since it is added to next.
    View root = inflater.inflate(R.layout.view__product_card_fragment__on_scheme_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardFragmentOnSchemeButtonBinding bind(@NonNull View rootView) {
    // A view found with this id that is not a Button throws ClassCastException on assignment.
    int id = R.id.id__on_scheme_button;
    Button idOnSchemeButton = ViewBindings.findChildViewById(rootView, id);
    if (idOnSchemeButton == null) {
      // The numeric id is resolved to its resource name so the message names the view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the button is found, so a wrong root type is reported after a
    // missing button.
    return new ViewProductCardFragmentOnSchemeButtonBinding((FrameLayout) rootView,
        idOnSchemeButton);
  }
}

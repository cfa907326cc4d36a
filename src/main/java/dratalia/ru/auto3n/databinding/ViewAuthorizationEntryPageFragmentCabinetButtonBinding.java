/*
 * Binds the view__authorization_entry_page_fragment__cabinet_button layout, a FrameLayout root
 * with a single button. Both inflate overloads create the tree and hand it to bind. bind looks the
 * button up once and either keeps it with the root in final fields or throws naming the id.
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

public final class ViewAuthorizationEntryPageFragmentCabinetButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button idViewAuthorizationEntryPageFragmentCabinetButton;

  private ViewAuthorizationEntryPageFragmentCabinetButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button idViewAuthorizationEntryPageFragmentCabinetButton) {
    this.rootView = rootView;
    this.idViewAuthorizationEntryPageFragmentCabinetButton = idViewAuthorizationEntryPageFragmentCabinetButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentCabinetButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentCabinetButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the FrameLayout itself for bind. The parent only
    // supplies layout params, and the addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view__authorization_entry_page_fragment__cabinet_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentCabinetButtonBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.id__view__authorization_entry_page_fragment__cabinet_button;
      Button idViewAuthorizationEntryPageFragmentCabinetButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationEntryPageFragmentCabinetButton == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException before
      // the binding exists.
      return new ViewAuthorizationEntryPageFragmentCabinetButtonBinding((FrameLayout) rootView,
          idViewAuthorizationEntryPageFragmentCabinetButton);
    }
    // The button is the only lookup, so its id is always the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

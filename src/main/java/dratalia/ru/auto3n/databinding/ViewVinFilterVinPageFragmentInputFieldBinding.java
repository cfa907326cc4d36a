/*
 * Binds a frame-layout wrapper around one AppCompatEditText. bind finds the edit field inside the
 * root by id and, when it is missing, throws naming that id; otherwise it stores the frame and the
 * field. Both inflate overloads hand bind the layout root, attaching it to a parent only on
 * request.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Вью с VIN-полем (ввода)
 */
@SuppressWarnings("all")
public final class ViewVinFilterVinPageFragmentInputFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id inside the frame, so it is a distinct object from rootView, unlike bindings whose
   * root is their only view.
   */
  @NonNull
  public final AppCompatEditText idVinFilterVinPageFragmentVinEditField;

  private ViewVinFilterVinPageFragmentInputFieldBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText idVinFilterVinPageFragmentVinEditField) {
    this.rootView = rootView;
    this.idVinFilterVinPageFragmentVinEditField = idVinFilterVinPageFragmentVinEditField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentInputFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentInputFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate returns the FrameLayout root that bind casts; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view__vin_filter_vin_page_fragment__input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentInputFieldBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With only one lookup, id can hold nothing but the edit field's id when the break runs, so
    // that is the name in any error.
    missingId: {
      id = R.id.id__vin_filter_vin_page_fragment__vin_edit_field;
      AppCompatEditText idVinFilterVinPageFragmentVinEditField = ViewBindings.findChildViewById(rootView, id);
      if (idVinFilterVinPageFragmentVinEditField == null) {
        break missingId;
      }

      // A root of another type passes the lookup but fails this cast with ClassCastException.
      return new ViewVinFilterVinPageFragmentInputFieldBinding((FrameLayout) rootView,
          idVinFilterVinPageFragmentVinEditField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root holds a TextView and a plain View, and exposes both
 * through final fields. Both inflate overloads produce the root and pass it to bind. bind looks up
 * the TextView first and the View second, and returns an instance only if both are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewServiceOfficesPageFragmentSubheadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idViewServiceOfficesPageFragmentSubheadText;

  /**
   * Fetched only as View, so the lookup accepts any view type that carries this id.
   */
  @NonNull
  public final View idViewServiceOfficesPageFragmentSubheadTopMargin;

  private ViewServiceOfficesPageFragmentSubheadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idViewServiceOfficesPageFragmentSubheadText,
      @NonNull View idViewServiceOfficesPageFragmentSubheadTopMargin) {
    this.rootView = rootView;
    this.idViewServiceOfficesPageFragmentSubheadText = idViewServiceOfficesPageFragmentSubheadText;
    this.idViewServiceOfficesPageFragmentSubheadTopMargin = idViewServiceOfficesPageFragmentSubheadTopMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout root passed to bind; both public fields are views inside it.
    return rootView;
  }

  @NonNull
  public static ViewServiceOfficesPageFragmentSubheadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceOfficesPageFragmentSubheadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done below, so bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.view__service_offices_page_fragment__subhead, parent, false);
    // A null parent together with attachToParent true fails on addView, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceOfficesPageFragmentSubheadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup; if the text view is missing, the break happens with id still
    // naming it, and the second lookup is skipped.
    missingId: {
      id = R.id.id__view__service_offices_page_fragment__subhead__text;
      TextView idViewServiceOfficesPageFragmentSubheadText = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentSubheadText == null) {
        break missingId;
      }

      id = R.id.id__view__service_offices_page_fragment__subhead__top_margin;
      View idViewServiceOfficesPageFragmentSubheadTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentSubheadTopMargin == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ViewServiceOfficesPageFragmentSubheadBinding((LinearLayout) rootView,
          idViewServiceOfficesPageFragmentSubheadText, idViewServiceOfficesPageFragmentSubheadTopMargin);
    }
    // Only reachable after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

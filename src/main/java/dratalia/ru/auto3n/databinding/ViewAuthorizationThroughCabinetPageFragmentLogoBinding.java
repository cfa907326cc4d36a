/*
 * Binds the logo layout, a FrameLayout holding one ImageView, and exposes that image through a
 * final field. With a single required child, bind checks it inline and throws directly, without a
 * labelled block to carry the failing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewAuthorizationThroughCabinetPageFragmentLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idViewAuthorizationThroughCabinetPageFragmentLogo;

  private ViewAuthorizationThroughCabinetPageFragmentLogoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idViewAuthorizationThroughCabinetPageFragmentLogo) {
    this.rootView = rootView;
    this.idViewAuthorizationThroughCabinetPageFragmentLogo = idViewAuthorizationThroughCabinetPageFragmentLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentLogoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentLogoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__authorization_through_cabinet_page_fragment__logo, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentLogoBinding bind(@NonNull View rootView) {
    // There is only one lookup, so when the throw below runs, the reported id is this one.
    int id = R.id.id__view__authorization_through_cabinet_page_fragment__logo;
    ImageView idViewAuthorizationThroughCabinetPageFragmentLogo = ViewBindings.findChildViewById(rootView, id);
    if (idViewAuthorizationThroughCabinetPageFragmentLogo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The FrameLayout cast is not checked until here, so a root of another type throws
    // ClassCastException only after the logo lookup succeeds.
    return new ViewAuthorizationThroughCabinetPageFragmentLogoBinding((FrameLayout) rootView,
        idViewAuthorizationThroughCabinetPageFragmentLogo);
  }
}

/*
 * Wraps a layout holding one Button between two spacer views, and exposes all three plus the
 * LinearLayout root through final fields. inflate creates the tree and hands it to bind, which
 * finds the children by id and either builds the binding or throws a NullPointerException carrying
 * the resource name of the first child it could not find. Each inflate or bind call builds a new
 * binding object; nothing is kept between calls.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The spacer views are required children just like the button: bind fails if either is absent
   * from the layout.
   */
  @NonNull
  public final View idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBottomMarginView24dp;

  @NonNull
  public final Button idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonButton;

  @NonNull
  public final View idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonTopMarginView32dp;

  private ViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBinding(
      @NonNull LinearLayout rootView,
      @NonNull View idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBottomMarginView24dp,
      @NonNull Button idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonButton,
      @NonNull View idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonTopMarginView32dp) {
    this.rootView = rootView;
    this.idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBottomMarginView24dp = idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBottomMarginView24dp;
    this.idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonButton = idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonButton;
    this.idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonTopMarginView32dp = idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonTopMarginView32dp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is left detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding happens below, and only when the flag is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view__authorization_through_cabinet_page_fragment__no_background_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBinding bind(
      @NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Checks run bottom spacer, then button, then top spacer. The first one that is absent decides
    // the reported id, and the later ones are never searched.
    missingId: {
      id = R.id.id__view__authorization_through_cabinet_page_fragment__no_background_button__bottom_margin_view_24dp;
      View idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBottomMarginView24dp = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBottomMarginView24dp == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_through_cabinet_page_fragment__no_background_button_button;
      Button idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonButton == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_through_cabinet_page_fragment__no_background_button__top_margin_view_32dp;
      View idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonTopMarginView32dp = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonTopMarginView32dp == null) {
        break missingId;
      }

      return new ViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBinding((LinearLayout) rootView,
          idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonBottomMarginView24dp,
          idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonButton,
          idViewAuthorizationThroughCabinetPageFragmentNoBackgroundButtonTopMarginView32dp);
    }
    // id holds the value set just before the failing lookup, so the message names exactly that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

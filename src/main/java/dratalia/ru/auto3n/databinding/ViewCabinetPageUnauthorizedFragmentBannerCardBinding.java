/*
 * Wraps a banner card layout whose root is a FrameLayout holding an image view and a text view, so
 * callers get typed references instead of repeating ID lookups. Callers either use one of the two
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which finds
 * each child by ID, checks that it exists and builds the holder. The instance only stores
 * references, so the views stay owned by whatever hierarchy contains them.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewCabinetPageUnauthorizedFragmentBannerCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept private so the root is reached through the ViewBinding
   * contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idViewCabinetPageUnauthorizedFragmentBannerCardImage;

  @NonNull
  public final TextView idViewCabinetPageUnauthorizedFragmentBannerCardText;

  private ViewCabinetPageUnauthorizedFragmentBannerCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idViewCabinetPageUnauthorizedFragmentBannerCardImage,
      @NonNull TextView idViewCabinetPageUnauthorizedFragmentBannerCardText) {
    this.rootView = rootView;
    this.idViewCabinetPageUnauthorizedFragmentBannerCardImage = idViewCabinetPageUnauthorizedFragmentBannerCardImage;
    this.idViewCabinetPageUnauthorizedFragmentBannerCardText = idViewCabinetPageUnauthorizedFragmentBannerCardText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCabinetPageUnauthorizedFragmentBannerCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the new view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCabinetPageUnauthorizedFragmentBannerCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.view__cabinet_page_unauthorized_fragment__banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCabinetPageUnauthorizedFragmentBannerCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so on a break id names the first child
    // that was not found.
    missingId: {
      id = R.id.id__view__cabinet_page_unauthorized_fragment__banner_card__image;
      ImageView idViewCabinetPageUnauthorizedFragmentBannerCardImage = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageUnauthorizedFragmentBannerCardImage == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_unauthorized_fragment__banner_card__text;
      TextView idViewCabinetPageUnauthorizedFragmentBannerCardText = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageUnauthorizedFragmentBannerCardText == null) {
        break missingId;
      }

      return new ViewCabinetPageUnauthorizedFragmentBannerCardBinding((FrameLayout) rootView,
          idViewCabinetPageUnauthorizedFragmentBannerCardImage,
          idViewCabinetPageUnauthorizedFragmentBannerCardText);
    }
    // This is reached only through a break. The numeric ID is turned into its resource name so the
    // exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

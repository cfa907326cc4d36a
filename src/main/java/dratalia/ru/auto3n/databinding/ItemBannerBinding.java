/*
 * Binds the banner list item: inflate builds R.layout.item_banner, and bind pulls out the image
 * view and the ConstraintLayout by id and returns a holder whose root is the CardView.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final ConstraintLayout bannersCL;

  private ItemBannerBinding(@NonNull CardView rootView, @NonNull AppCompatImageView banner,
      @NonNull ConstraintLayout bannersCL) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannersCL = bannersCL;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. Attaching is done below by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // banner is looked up before bannersCL, so if both are missing the error names banner. A root
    // that is not a CardView fails at the cast with ClassCastException, but only after both
    // lookups succeed.
    missingId: {
      id = R.id.banner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannersCL;
      ConstraintLayout bannersCL = ViewBindings.findChildViewById(rootView, id);
      if (bannersCL == null) {
        break missingId;
      }

      return new ItemBannerBinding((CardView) rootView, banner, bannersCL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

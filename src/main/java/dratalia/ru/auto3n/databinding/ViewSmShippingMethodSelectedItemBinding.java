/*
 * Binds the view__sm_shipping_method_selected_item layout, whose root is a ConstraintLayout, to
 * typed fields. The fields are comment, name and price text views, an image, a nested info
 * ConstraintLayout and a progress bar. inflate produces the tree and bind fills the fields by ID
 * in a fixed order. bind throws a NullPointerException naming the first child it cannot find. The
 * root is exposed twice, through getRoot and through idMainLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewSmShippingMethodSelectedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idComment;

  @NonNull
  public final ImageView idImage;

  /**
   * A ConstraintLayout found by child lookup, so it lies below the root and is a different object
   * from idMainLayout.
   */
  @NonNull
  public final ConstraintLayout idInfoLayout;

  /**
   * Same ConstraintLayout instance as rootView; bind obtains it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout idMainLayout;

  @NonNull
  public final TextView idName;

  @NonNull
  public final TextView idPrice;

  @NonNull
  public final ProgressBar idProgress;

  private ViewSmShippingMethodSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idComment, @NonNull ImageView idImage,
      @NonNull ConstraintLayout idInfoLayout, @NonNull ConstraintLayout idMainLayout,
      @NonNull TextView idName, @NonNull TextView idPrice, @NonNull ProgressBar idProgress) {
    this.rootView = rootView;
    this.idComment = idComment;
    this.idImage = idImage;
    this.idInfoLayout = idInfoLayout;
    this.idMainLayout = idMainLayout;
    this.idName = idName;
    this.idPrice = idPrice;
    this.idProgress = idProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmShippingMethodSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmShippingMethodSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but attachment is done separately by addView, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view__sm_shipping_method_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmShippingMethodSelectedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in the order comment, image, info layout, name, price, progress. id is
    // reassigned before each, so the earliest missing child is the one reported. For example, a
    // layout lacking both the image and the progress bar reports id_image, because the block exits
    // at the second check.
    missingId: {
      id = R.id.id_comment;
      TextView idComment = ViewBindings.findChildViewById(rootView, id);
      if (idComment == null) {
        break missingId;
      }

      id = R.id.id_image;
      ImageView idImage = ViewBindings.findChildViewById(rootView, id);
      if (idImage == null) {
        break missingId;
      }

      id = R.id.id_info_layout;
      ConstraintLayout idInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLayout == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the main layout is taken by casting.
      // A root of another type throws ClassCastException here, after three lookups have already
      // succeeded.
      ConstraintLayout idMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_name;
      TextView idName = ViewBindings.findChildViewById(rootView, id);
      if (idName == null) {
        break missingId;
      }

      id = R.id.id_price;
      TextView idPrice = ViewBindings.findChildViewById(rootView, id);
      if (idPrice == null) {
        break missingId;
      }

      id = R.id.id_progress;
      ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      return new ViewSmShippingMethodSelectedItemBinding((ConstraintLayout) rootView, idComment,
          idImage, idInfoLayout, idMainLayout, idName, idPrice, idProgress);
    }
    // Only reachable via a break, so id names a lookup that returned null; getResourceName turns
    // it into a readable entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

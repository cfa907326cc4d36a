/*
 * Binds a short card layout: a CardView root holding a description LinearLayout, two ImageViews
 * and two TextViews. inflate inflates the layout, adds it to the parent when asked, and passes the
 * root to bind. bind finds the five children in order and throws a NullPointerException naming the
 * first one absent. Once all are found, it stores the root as both rootView and variant.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterContentShortBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout descriptionBlock;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * variant is the root CardView under another name, set from the same object as rootView in bind.
   */
  @NonNull
  public final CardView variant;

  private CardAdapterContentShortBinding(@NonNull CardView rootView,
      @NonNull LinearLayout descriptionBlock, @NonNull ImageView image,
      @NonNull ImageView rightArrow, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull CardView variant) {
    this.rootView = rootView;
    this.descriptionBlock = descriptionBlock;
    this.image = image;
    this.rightArrow = rightArrow;
    this.subTitle = subTitle;
    this.title = title;
    this.variant = variant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterContentShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterContentShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned view equal to the layout's
    // root, which bind needs for its root cast.
    View root = inflater.inflate(R.layout.card_adapter_content_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterContentShortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order is descriptionBlock, image, rightArrow, subTitle, title. If image and
      // subTitle are both absent, the message names image because its check fails first.
      id = R.id.descriptionBlock;
      LinearLayout descriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBlock == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a CardView root and runs only after every child lookup has succeeded.
      CardView variant = (CardView) rootView;

      return new CardAdapterContentShortBinding((CardView) rootView, descriptionBlock, image,
          rightArrow, subTitle, title, variant);
    }
    // The label leaves id set to the failed lookup's id, which getResourceName turns into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

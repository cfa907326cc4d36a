/*
 * Binds a named card layout with a CardView root and eight children: a RadioButton checker, a
 * content ConstraintLayout, a description LinearLayout, two ImageViews and three TextViews.
 * inflate optionally attaches the root to a parent and calls bind. bind looks up the children one
 * by one in a fixed order and stops at the first one missing, throwing a NullPointerException that
 * names its resource. Only when all eight are found is the root cast to CardView and stored both
 * as rootView and as variant.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterContentNamedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton checker;

  @NonNull
  public final ConstraintLayout contentBlock;

  @NonNull
  public final LinearLayout descriptionBlock;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * variant refers to the same CardView that getRoot returns; no separate view is looked up for
   * it.
   */
  @NonNull
  public final CardView variant;

  private CardAdapterContentNamedBinding(@NonNull CardView rootView, @NonNull RadioButton checker,
      @NonNull ConstraintLayout contentBlock, @NonNull LinearLayout descriptionBlock,
      @NonNull ImageView image, @NonNull TextView name, @NonNull ImageView rightArrow,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull CardView variant) {
    this.rootView = rootView;
    this.checker = checker;
    this.contentBlock = contentBlock;
    this.descriptionBlock = descriptionBlock;
    this.image = image;
    this.name = name;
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
  public static CardAdapterContentNamedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterContentNamedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the root is added on the next lines,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.card_adapter_content_named, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterContentNamedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order checker, contentBlock, descriptionBlock, image, name, rightArrow,
      // subTitle, title. For example, with both name and title missing, the error names name, the
      // earlier of the two.
      id = R.id.checker;
      RadioButton checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.contentBlock;
      ConstraintLayout contentBlock = ViewBindings.findChildViewById(rootView, id);
      if (contentBlock == null) {
        break missingId;
      }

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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // The cast comes after all eight lookups, so a missing child is reported before a wrong root
      // type would be.
      CardView variant = (CardView) rootView;

      return new CardAdapterContentNamedBinding((CardView) rootView, checker, contentBlock,
          descriptionBlock, image, name, rightArrow, subTitle, title, variant);
    }
    // id holds whichever id was assigned last before the break, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

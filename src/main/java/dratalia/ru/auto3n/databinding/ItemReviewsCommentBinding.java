/*
 * Holds typed references to the views of the item_reviews_comment layout, a CardView root with
 * text views, two LinearLayouts, a custom ImagesView, and an embedded footer. inflate builds the
 * layout and hands its root to bind. bind looks up the children in order and wraps the footer view
 * with LayoutReviewFooterBinding, so the footer's own views are reached through
 * layoutReviewFooterBlock. If a lookup fails, bind throws a NullPointerException naming the first
 * id that was not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.images.ImagesView;

public final class ItemReviewsCommentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout contentBlock;

  @NonNull
  public final TextView date;

  /**
   * A nested binding, not a view: it is built by LayoutReviewFooterBinding.bind from the child
   * with id layoutReviewFooterBlock.
   */
  @NonNull
  public final LayoutReviewFooterBinding layoutReviewFooterBlock;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout offsetsContainer;

  /**
   * Typed as the project's ImagesView, so the view declared under photosContainer in the layout
   * must be of that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImagesView photosContainer;

  /**
   * The parameters are positional, and several share the types TextView or LinearLayout, so their
   * order must match the constructor call at the end of bind.
   */
  private ItemReviewsCommentBinding(@NonNull CardView rootView, @NonNull TextView comment,
      @NonNull LinearLayout contentBlock, @NonNull TextView date,
      @NonNull LayoutReviewFooterBinding layoutReviewFooterBlock, @NonNull TextView name,
      @NonNull LinearLayout offsetsContainer, @NonNull ImagesView photosContainer) {
    this.rootView = rootView;
    this.comment = comment;
    this.contentBlock = contentBlock;
    this.date = date;
    this.layoutReviewFooterBlock = layoutReviewFooterBlock;
    this.name = name;
    this.offsetsContainer = offsetsContainer;
    this.photosContainer = photosContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the root returned is the comment card and not the parent; attaching
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reviews_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Since id is set before each lookup, breaking out reports the first absent view in the order
    // comment, contentBlock, date, footer, name, offsetsContainer, photosContainer.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.contentBlock;
      LinearLayout contentBlock = ViewBindings.findChildViewById(rootView, id);
      if (contentBlock == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.layoutReviewFooterBlock;
      View layoutReviewFooterBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewFooterBlock == null) {
        break missingId;
      }
      // The footer is bound before name and the later views are looked up, so a footer-level
      // failure surfaces first even when later ids are also missing.
      LayoutReviewFooterBinding binding_layoutReviewFooterBlock = LayoutReviewFooterBinding.bind(layoutReviewFooterBlock);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offsetsContainer;
      LinearLayout offsetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offsetsContainer == null) {
        break missingId;
      }

      id = R.id.photosContainer;
      ImagesView photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a CardView.
      return new ItemReviewsCommentBinding((CardView) rootView, comment, contentBlock, date,
          binding_layoutReviewFooterBlock, name, offsetsContainer, photosContainer);
    }
    // Worked case: if offsetsContainer were absent, the five earlier lookups and the footer bind
    // succeed, id holds R.id.offsetsContainer, and that resource name appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

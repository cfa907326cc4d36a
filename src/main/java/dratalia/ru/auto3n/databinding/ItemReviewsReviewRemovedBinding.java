/*
 * Holds the item_reviews_review_removed layout, a CardView root with name and description
 * TextViews, two divider Views and a MessagesButton. The inflate overloads create the tree and
 * pass it to bind, which looks up the five children in order and either builds the holder or
 * throws naming the first id not found. It shares name and messages with the comment-removed
 * binding but has a description and dividers in place of that binding's containers.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.MessagesButton;

public final class ItemReviewsReviewRemovedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  /**
   * Only a View reference, so the view's concrete type in the layout does not matter to this
   * class.
   */
  @NonNull
  public final View dividerChild;

  @NonNull
  public final View dividerHeaderFull;

  @NonNull
  public final MessagesButton messages;

  @NonNull
  public final TextView name;

  private ItemReviewsReviewRemovedBinding(@NonNull CardView rootView,
      @NonNull TextView description, @NonNull View dividerChild,
      @NonNull View dividerHeaderFull, @NonNull MessagesButton messages,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.dividerChild = dividerChild;
    this.dividerHeaderFull = dividerHeaderFull;
    this.messages = messages;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsReviewRemovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsReviewRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated card as the return value, and the later addView does
    // the attaching instead.
    View root = inflater.inflate(R.layout.item_reviews_review_removed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsReviewRemovedBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so if messages alone is missing, the throw below reports
    // R.id.messages.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dividerChild;
      View dividerChild = ViewBindings.findChildViewById(rootView, id);
      if (dividerChild == null) {
        break missingId;
      }

      id = R.id.dividerHeaderFull;
      View dividerHeaderFull = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeaderFull == null) {
        break missingId;
      }

      id = R.id.messages;
      MessagesButton messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child lookup succeeded.
      return new ItemReviewsReviewRemovedBinding((CardView) rootView, description, dividerChild,
          dividerHeaderFull, messages, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

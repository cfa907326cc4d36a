/*
 * Wraps the item_reviews_comment_removed layout, a CardView root holding two LinearLayouts, a
 * MessagesButton and a TextView, and gives callers direct references to those children. Both
 * inflate overloads lead into bind, which looks up each child by id in a fixed order and either
 * builds the holder or throws an exception naming the first id it could not find.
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
import dratalia.ru.auto3n.modules.app.views.buttons.MessagesButton;

public final class ItemReviewsCommentRemovedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contentBlock;

  @NonNull
  public final MessagesButton messages;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout offsetsContainer;

  private ItemReviewsCommentRemovedBinding(@NonNull CardView rootView,
      @NonNull LinearLayout contentBlock, @NonNull MessagesButton messages, @NonNull TextView name,
      @NonNull LinearLayout offsetsContainer) {
    this.rootView = rootView;
    this.contentBlock = contentBlock;
    this.messages = messages;
    this.name = name;
    this.offsetsContainer = offsetsContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsCommentRemovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsCommentRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so the root picks up layout params from it. attachToRoot stays
    // false because with true the call would return parent instead of the card, and bind needs the
    // card itself.
    View root = inflater.inflate(R.layout.item_reviews_comment_removed, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsCommentRemovedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor. id always holds the last
    // id tried, so if name is missing after contentBlock and messages were found, id equals
    // R.id.name at the throw.
    missingId: {
      id = R.id.contentBlock;
      LinearLayout contentBlock = ViewBindings.findChildViewById(rootView, id);
      if (contentBlock == null) {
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

      id = R.id.offsetsContainer;
      LinearLayout offsetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offsetsContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView, and it runs only after all four children
      // were found.
      return new ItemReviewsCommentRemovedBinding((CardView) rootView, contentBlock, messages, name,
          offsetsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

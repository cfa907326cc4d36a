/*
 * Binds the view__simple_text_item layout, a CardView root with a title TextView. The root is
 * exposed both through getRoot and through a public field under its own id. bind needs only one
 * child lookup.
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

public final class ViewSimpleTextItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView; bind assigns both from one cast of the passed view.
   */
  @NonNull
  public final CardView idViewSimpleTextItem;

  @NonNull
  public final TextView idViewSimpleTextItemTitle;

  private ViewSimpleTextItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewSimpleTextItem, @NonNull TextView idViewSimpleTextItemTitle) {
    this.rootView = rootView;
    this.idViewSimpleTextItem = idViewSimpleTextItem;
    this.idViewSimpleTextItemTitle = idViewSimpleTextItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. A true attachToParent needs that parent to be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.view__simple_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleTextItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      // The root is cast before id is assigned. The cast never breaks, so the only id that can be
      // reported is the title's.
      CardView idViewSimpleTextItem = (CardView) rootView;

      id = R.id.id__view__simple_text_item__title;
      TextView idViewSimpleTextItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewSimpleTextItemTitle == null) {
        break missingId;
      }

      return new ViewSimpleTextItemBinding((CardView) rootView, idViewSimpleTextItem,
          idViewSimpleTextItemTitle);
    }
    // Reached only when the title TextView is missing, so the message always names the title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the first toolbar variant: a CardView root with a back ImageButton and
 * three TextViews, special, subTitle and title. The inflate overloads build the view and hand it
 * to bind. bind looks up each child by ID and creates the holder only when all four are found;
 * otherwise it throws with the first missing ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaLayoutToolbar1vBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton back;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final CardView layoutToolbar1v;

  @NonNull
  public final TextView special;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private AaLayoutToolbar1vBinding(@NonNull CardView rootView, @NonNull ImageButton back,
      @NonNull CardView layoutToolbar1v, @NonNull TextView special, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.layoutToolbar1v = layoutToolbar1v;
    this.special = special;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaLayoutToolbar1vBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaLayoutToolbar1vBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching supplies parent-based layout params; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.aa_layout_toolbar_1v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaLayoutToolbar1vBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id holds the ID being looked up, so after a break it names the view that was not found.
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is cast only after back is found, so a layout lacking back fails with the
      // missing-ID message before any ClassCastException from a non-CardView root.
      CardView layoutToolbar1v = (CardView) rootView;

      id = R.id.special;
      TextView special = ViewBindings.findChildViewById(rootView, id);
      if (special == null) {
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

      return new AaLayoutToolbar1vBinding((CardView) rootView, back, layoutToolbar1v, special,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the third toolbar variant: a CardView root with a close ImageButton, an
 * icon ImageView and subTitle and title TextViews. The inflate overloads create the view and
 * forward it to bind. bind finds the four children by ID in a fixed order and builds the holder
 * only if all exist. The first one missing ends in a NullPointerException naming it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaLayoutToolbar3vBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; unlike the other fields it comes from casting the root, not from a
   * lookup.
   */
  @NonNull
  public final CardView layoutToolbar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private AaLayoutToolbar3vBinding(@NonNull CardView rootView, @NonNull ImageButton close,
      @NonNull ImageView icon, @NonNull CardView layoutToolbar, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.icon = icon;
    this.layoutToolbar = layoutToolbar;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaLayoutToolbar3vBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaLayoutToolbar3vBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call so parent only supplies layout params; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.aa_layout_toolbar_3v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaLayoutToolbar3vBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so a break leaves the failing ID for the message below.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast happens only after close and icon are found, so if either is missing that is
      // reported before any ClassCastException from a non-CardView root.
      CardView layoutToolbar = (CardView) rootView;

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

      return new AaLayoutToolbar3vBinding((CardView) rootView, close, icon, layoutToolbar, subTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

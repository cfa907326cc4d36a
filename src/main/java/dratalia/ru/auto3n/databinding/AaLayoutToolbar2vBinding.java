/*
 * Gives typed access to the second toolbar variant: a CardView root holding a cancel ImageButton
 * plus subTitle and title TextViews. inflate builds the view and passes it to bind, which resolves
 * the three children by ID in order and throws naming the first one absent.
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

public final class AaLayoutToolbar2vBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton cancel;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final CardView layoutToolbar2v;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private AaLayoutToolbar2vBinding(@NonNull CardView rootView, @NonNull ImageButton cancel,
      @NonNull CardView layoutToolbar2v, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.layoutToolbar2v = layoutToolbar2v;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaLayoutToolbar2vBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaLayoutToolbar2vBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached; addView below attaches it and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.aa_layout_toolbar_2v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaLayoutToolbar2vBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id records each ID before its lookup, so the exception after a break can name the missing
      // view.
      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Cast after cancel is found; a root that is not a CardView throws ClassCastException here.
      CardView layoutToolbar2v = (CardView) rootView;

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

      return new AaLayoutToolbar2vBinding((CardView) rootView, cancel, layoutToolbar2v, subTitle,
          title);
    }
    // Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

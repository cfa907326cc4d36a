/*
 * Binds the empty_products_page layout to typed fields. The inflate methods build the view tree
 * and pass its root to bind. bind finds the two text views under the root, uses the root itself as
 * the card, and returns one object holding all of them. If a text view is absent, bind throws a
 * NullPointerException that names it.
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

public final class EmptyProductsPageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idDescription;

  /**
   * This is the same CardView object as rootView, because bind casts the root instead of searching
   * for it.
   */
  @NonNull
  public final CardView idEmptyProductsPage;

  @NonNull
  public final TextView idTitle;

  private EmptyProductsPageBinding(@NonNull CardView rootView, @NonNull TextView idDescription,
      @NonNull CardView idEmptyProductsPage, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idDescription = idDescription;
    this.idEmptyProductsPage = idEmptyProductsPage;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyProductsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyProductsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, while
    // parent still supplies layout params. If attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.empty_products_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyProductsPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so after a break id still names the first view that
    // was not found.
    missingId: {
      id = R.id.id_description;
      TextView idDescription = ViewBindings.findChildViewById(rootView, id);
      if (idDescription == null) {
        break missingId;
      }

      CardView idEmptyProductsPage = (CardView) rootView;

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      return new EmptyProductsPageBinding((CardView) rootView, idDescription, idEmptyProductsPage,
          idTitle);
    }
    // Example: if id_description is present but id_title is absent, id holds R.id.id_title, and
    // the message ends with that resource's full name, of the form package:id/id_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

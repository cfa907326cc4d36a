/*
 * Binds a page layout made of a CardView root that doubles as the page field, one button and three
 * plain views. bind looks for the four children in order and builds the object only when all
 * exist. The first missing one ends the search, and a NullPointerException reports its resource
 * name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class SomethingWrongPageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView idSomethingWrongPage;

  @NonNull
  public final Button idSomethingWrongPageButton;

  /**
   * Typed as plain View, so no subtype is required of these three; any view carrying the id passes
   * the lookup.
   */
  @NonNull
  public final View idSomethingWrongPageMarginView1;

  @NonNull
  public final View idSomethingWrongPageMarginView2;

  @NonNull
  public final View idSomethingWrongPageMarginView3;

  private SomethingWrongPageBinding(@NonNull CardView rootView,
      @NonNull CardView idSomethingWrongPage, @NonNull Button idSomethingWrongPageButton,
      @NonNull View idSomethingWrongPageMarginView1,
      @NonNull View idSomethingWrongPageMarginView2,
      @NonNull View idSomethingWrongPageMarginView3) {
    this.rootView = rootView;
    this.idSomethingWrongPage = idSomethingWrongPage;
    this.idSomethingWrongPageButton = idSomethingWrongPageButton;
    this.idSomethingWrongPageMarginView1 = idSomethingWrongPageMarginView1;
    this.idSomethingWrongPageMarginView2 = idSomethingWrongPageMarginView2;
    this.idSomethingWrongPageMarginView3 = idSomethingWrongPageMarginView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SomethingWrongPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomethingWrongPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.something_wrong_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomethingWrongPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is reused as this field and cast before any lookup, so a root that is not a
      // CardView throws ClassCastException first.
      CardView idSomethingWrongPage = (CardView) rootView;

      // Checked first: with both the button and margin_view_2 absent, the message names the button
      // id.
      id = R.id.id__something_wrong_page__button;
      Button idSomethingWrongPageButton = ViewBindings.findChildViewById(rootView, id);
      if (idSomethingWrongPageButton == null) {
        break missingId;
      }

      id = R.id.id__something_wrong_page__margin_view_1;
      View idSomethingWrongPageMarginView1 = ViewBindings.findChildViewById(rootView, id);
      if (idSomethingWrongPageMarginView1 == null) {
        break missingId;
      }

      id = R.id.id__something_wrong_page__margin_view_2;
      View idSomethingWrongPageMarginView2 = ViewBindings.findChildViewById(rootView, id);
      if (idSomethingWrongPageMarginView2 == null) {
        break missingId;
      }

      id = R.id.id__something_wrong_page__margin_view_3;
      View idSomethingWrongPageMarginView3 = ViewBindings.findChildViewById(rootView, id);
      if (idSomethingWrongPageMarginView3 == null) {
        break missingId;
      }

      return new SomethingWrongPageBinding((CardView) rootView, idSomethingWrongPage,
          idSomethingWrongPageButton, idSomethingWrongPageMarginView1,
          idSomethingWrongPageMarginView2, idSomethingWrongPageMarginView3);
    }
    // Converts the numeric id into its package-qualified resource name, so the message names the
    // view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

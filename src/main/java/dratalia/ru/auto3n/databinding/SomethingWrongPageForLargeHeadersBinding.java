/*
 * Wraps the something_wrong_page_for_large_headers card layout and holds typed references to its
 * root and its one button. Both inflate overloads end in bind, and bind can also be called on a
 * view the caller already holds. bind casts the root, looks up the button, and then either returns
 * the wrapper or throws.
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

public final class SomethingWrongPageForLargeHeadersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind passes the cast root in for both.
   */
  @NonNull
  public final CardView idSomethingWrongPage;

  @NonNull
  public final Button idSomethingWrongPageButton;

  private SomethingWrongPageForLargeHeadersBinding(@NonNull CardView rootView,
      @NonNull CardView idSomethingWrongPage, @NonNull Button idSomethingWrongPageButton) {
    this.rootView = rootView;
    this.idSomethingWrongPage = idSomethingWrongPage;
    this.idSomethingWrongPageButton = idSomethingWrongPageButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SomethingWrongPageForLargeHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomethingWrongPageForLargeHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the card. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.something_wrong_page_for_large_headers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomethingWrongPageForLargeHeadersBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException before a missing button could be reported.
    CardView idSomethingWrongPage = (CardView) rootView;

    int id;
    missingId: {
      Button idSomethingWrongPageButton = ViewBindings.findChildViewById(rootView, R.id.id__something_wrong_page__button);
      if (idSomethingWrongPageButton == null) {
        id = R.id.id__something_wrong_page__button;
        break missingId;
      }

      return new SomethingWrongPageForLargeHeadersBinding((CardView) rootView,
          idSomethingWrongPage, idSomethingWrongPageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

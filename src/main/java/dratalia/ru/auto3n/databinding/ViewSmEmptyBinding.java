/*
 * Inflates or wraps the view__sm_empty layout and holds typed references to its button and text
 * view, with a CardView as the root. Both inflate overloads end in bind, which looks up each child
 * by ID in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Callers then reach the views through the public fields and getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewSmEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button idSmEmptyBtn;

  @NonNull
  public final TextView idSmEmptyText;

  private ViewSmEmptyBinding(@NonNull CardView rootView, @NonNull Button idSmEmptyBtn,
      @NonNull TextView idSmEmptyText) {
    this.rootView = rootView;
    this.idSmEmptyBtn = idSmEmptyBtn;
    this.idSmEmptyText = idSmEmptyText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // done by the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view__sm_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching. A break therefore leaves id on the first
    // missing view: a layout without the text view breaks at the second check with id set to
    // R.id.id__sm_empty__text.
    missingId: {
      id = R.id.id__sm_empty__btn;
      Button idSmEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSmEmptyBtn == null) {
        break missingId;
      }

      id = R.id.id__sm_empty__text;
      TextView idSmEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (idSmEmptyText == null) {
        break missingId;
      }

      return new ViewSmEmptyBinding((CardView) rootView, idSmEmptyBtn, idSmEmptyText);
    }
    // getResourceName turns the recorded numeric ID into its resource name, so the message shows
    // the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

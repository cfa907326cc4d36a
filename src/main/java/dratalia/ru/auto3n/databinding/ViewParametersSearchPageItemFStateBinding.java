/*
 * Binds a CardView item layout that holds one required name TextView. inflate hands the new tree
 * to bind, which casts the root, looks up the text view by id and throws a NullPointerException
 * naming that id when it is absent. As in the other CardView item bindings, the card is exposed
 * both through getRoot and through a public field.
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

public final class ViewParametersSearchPageItemFStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root card itself, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final CardView idViewParametersSearchPageItemFState;

  @NonNull
  public final TextView idViewParametersSearchPageItemFStateName;

  /**
   * Private; only bind creates instances, after the name view is found.
   */
  private ViewParametersSearchPageItemFStateBinding(@NonNull CardView rootView,
      @NonNull CardView idViewParametersSearchPageItemFState,
      @NonNull TextView idViewParametersSearchPageItemFStateName) {
    this.rootView = rootView;
    this.idViewParametersSearchPageItemFState = idViewParametersSearchPageItemFState;
    this.idViewParametersSearchPageItemFStateName = idViewParametersSearchPageItemFStateName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParametersSearchPageItemFStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParametersSearchPageItemFStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflation build layout params for the parent's
    // type while leaving attachment to the optional addView.
    View root = inflater.inflate(R.layout.view__parameters_search_page__item_f_state, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParametersSearchPageItemFStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a CardView throws
      // ClassCastException rather than a missing-id error.
      CardView root = (CardView) rootView;

      id = R.id.id__view__parameters_search_page__item_f_state__name;
      TextView idViewParametersSearchPageItemFStateName = ViewBindings.findChildViewById(rootView, id);
      if (idViewParametersSearchPageItemFStateName == null) {
        break missingId;
      }

      return new ViewParametersSearchPageItemFStateBinding((CardView) rootView, root,
          idViewParametersSearchPageItemFStateName);
    }
    // This is reached only by the break above, so id still holds the name view's id, the only one
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an item layout whose root is a CardView and exposes that card, a done-icon ImageView and a
 * name TextView. Both inflate overloads pass the new tree to bind. bind casts the root, then looks
 * up the two children in a fixed order and throws on the first one absent, so when both are
 * missing the message names the icon's id. The card is held twice, as the value getRoot returns
 * and as a public field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewParametersSearchDialogPageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root card, not a child; bind passes the same cast view for this field and for
   * rootView.
   */
  @NonNull
  public final CardView idViewParametersSearchDialogPageItem;

  @NonNull
  public final ImageView idViewParametersSearchDialogPageItemDoneIcon;

  @NonNull
  public final TextView idViewParametersSearchDialogPageItemName;

  private ViewParametersSearchDialogPageItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewParametersSearchDialogPageItem,
      @NonNull ImageView idViewParametersSearchDialogPageItemDoneIcon,
      @NonNull TextView idViewParametersSearchDialogPageItemName) {
    this.rootView = rootView;
    this.idViewParametersSearchDialogPageItem = idViewParametersSearchDialogPageItem;
    this.idViewParametersSearchDialogPageItemDoneIcon = idViewParametersSearchDialogPageItemDoneIcon;
    this.idViewParametersSearchDialogPageItemName = idViewParametersSearchDialogPageItemName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParametersSearchDialogPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParametersSearchDialogPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the addView below is the only attach step; a
    // given parent supplies the layout params.
    View root = inflater.inflate(R.layout.view__parameters_search_dialog_page__item, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParametersSearchDialogPageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing-id check.
      CardView root = (CardView) rootView;

      // This view is checked first, so when both children are absent, the thrown message names
      // this id.
      id = R.id.id__view__parameters_search_dialog_page__item__done_icon;
      ImageView idViewParametersSearchDialogPageItemDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewParametersSearchDialogPageItemDoneIcon == null) {
        break missingId;
      }

      id = R.id.id__view__parameters_search_dialog_page__item__name;
      TextView idViewParametersSearchDialogPageItemName = ViewBindings.findChildViewById(rootView, id);
      if (idViewParametersSearchDialogPageItemName == null) {
        break missingId;
      }

      return new ViewParametersSearchDialogPageItemBinding((CardView) rootView, root,
          idViewParametersSearchDialogPageItemDoneIcon, idViewParametersSearchDialogPageItemName);
    }
    // The resource name is resolved only on the failure path; for example, a missing name view
    // gives a message ending in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a history entry laid out as a CardView root with two TextViews, one for a name and one for
 * the vin_or_frame value. The CardView is exposed both as the private root and as a public field,
 * so both point to the same object. bind casts the root first and then checks the two text views
 * in order. A failed lookup throws a NullPointerException naming the first missing id, so a
 * constructed binding always holds all three views.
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

public final class ViewVinFramePageFragmentHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object that getRoot returns; it comes from casting rootView, not from an id
   * lookup.
   */
  @NonNull
  public final CardView idViewVinFramePageFragmentHistoryItem;

  @NonNull
  public final TextView idViewVinFramePageFragmentHistoryItemName;

  @NonNull
  public final TextView idViewVinFramePageFragmentHistoryItemVinOrFrame;

  private ViewVinFramePageFragmentHistoryItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewVinFramePageFragmentHistoryItem,
      @NonNull TextView idViewVinFramePageFragmentHistoryItemName,
      @NonNull TextView idViewVinFramePageFragmentHistoryItemVinOrFrame) {
    this.rootView = rootView;
    this.idViewVinFramePageFragmentHistoryItem = idViewVinFramePageFragmentHistoryItem;
    this.idViewVinFramePageFragmentHistoryItemName = idViewVinFramePageFragmentHistoryItemName;
    this.idViewVinFramePageFragmentHistoryItemVinOrFrame = idViewVinFramePageFragmentHistoryItemVinOrFrame;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFramePageFragmentHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the CardView no parent-built layout parameters and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFramePageFragmentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the CardView, not the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view__vin_frame_page_fragment__history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFramePageFragmentHistoryItemBinding bind(@NonNull View rootView) {
    // The cast runs before either lookup. A root that is not a CardView throws ClassCastException
    // before any child is checked.
    CardView idViewVinFramePageFragmentHistoryItem = (CardView) rootView;

    int id = R.id.id__view__vin_frame_page_fragment__history_item__name;
    TextView idViewVinFramePageFragmentHistoryItemName = ViewBindings.findChildViewById(rootView, id);
    if (idViewVinFramePageFragmentHistoryItemName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reused for the second lookup, so each exception message reports the id that actually
    // failed.
    id = R.id.id__view__vin_frame_page_fragment__history_item__vin_or_frame;
    TextView idViewVinFramePageFragmentHistoryItemVinOrFrame = ViewBindings.findChildViewById(rootView, id);
    if (idViewVinFramePageFragmentHistoryItemVinOrFrame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast again for the constructor's root argument. Both CardView arguments are the
    // same object.
    return new ViewVinFramePageFragmentHistoryItemBinding((CardView) rootView,
        idViewVinFramePageFragmentHistoryItem, idViewVinFramePageFragmentHistoryItemName,
        idViewVinFramePageFragmentHistoryItemVinOrFrame);
  }
}

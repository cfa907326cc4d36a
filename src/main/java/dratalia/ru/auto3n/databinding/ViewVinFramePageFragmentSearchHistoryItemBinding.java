/*
 * Binds a search-history entry laid out as a CardView root with a name TextView and a vin_or_frame
 * TextView. It is built from its own layout resource and ids. The CardView serves both as the
 * private root and as a public field, so the two are the same object. bind casts the root first
 * and then looks up the name and the vin_or_frame view in that order. A missing child throws a
 * NullPointerException carrying its resource name, and no binding is constructed.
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

public final class ViewVinFramePageFragmentSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object that getRoot returns; it is obtained by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  public final CardView idViewVinFramePageFragmentSearchHistoryItem;

  @NonNull
  public final TextView idViewVinFramePageFragmentSearchHistoryItemName;

  @NonNull
  public final TextView idViewVinFramePageFragmentSearchHistoryItemVinOrFrame;

  private ViewVinFramePageFragmentSearchHistoryItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewVinFramePageFragmentSearchHistoryItem,
      @NonNull TextView idViewVinFramePageFragmentSearchHistoryItemName,
      @NonNull TextView idViewVinFramePageFragmentSearchHistoryItemVinOrFrame) {
    this.rootView = rootView;
    this.idViewVinFramePageFragmentSearchHistoryItem = idViewVinFramePageFragmentSearchHistoryItem;
    this.idViewVinFramePageFragmentSearchHistoryItemName = idViewVinFramePageFragmentSearchHistoryItemName;
    this.idViewVinFramePageFragmentSearchHistoryItemVinOrFrame = idViewVinFramePageFragmentSearchHistoryItemVinOrFrame;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFramePageFragmentSearchHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the CardView gets no parent-built layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFramePageFragmentSearchHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the CardView comes back from inflate and reaches bind. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view__vin_frame_page_fragment__search__history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFramePageFragmentSearchHistoryItemBinding bind(@NonNull View rootView) {
    // The cast precedes both lookups. A root that is not a CardView fails with ClassCastException
    // before any child is searched.
    CardView idViewVinFramePageFragmentSearchHistoryItem = (CardView) rootView;

    // The name is looked up first. When both text views are missing, the exception names this id.
    int id = R.id.id__view__vin_frame_page_fragment__search__history_item__name;
    TextView idViewVinFramePageFragmentSearchHistoryItemName = ViewBindings.findChildViewById(rootView, id);
    if (idViewVinFramePageFragmentSearchHistoryItemName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is overwritten here, so a failure at this step reports the vin_or_frame id rather than
    // the name id.
    id = R.id.id__view__vin_frame_page_fragment__search__history_item__vin_or_frame;
    TextView idViewVinFramePageFragmentSearchHistoryItemVinOrFrame = ViewBindings.findChildViewById(rootView, id);
    if (idViewVinFramePageFragmentSearchHistoryItemVinOrFrame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The constructor receives rootView twice, once as the root and once as the named CardView.
    // Both fields refer to one object.
    return new ViewVinFramePageFragmentSearchHistoryItemBinding((CardView) rootView,
        idViewVinFramePageFragmentSearchHistoryItem,
        idViewVinFramePageFragmentSearchHistoryItemName,
        idViewVinFramePageFragmentSearchHistoryItemVinOrFrame);
  }
}

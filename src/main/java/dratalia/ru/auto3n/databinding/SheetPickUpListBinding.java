/*
 * Binds the sheet_pick_up_list layout, whose root is a CardView containing a RecyclerView with id
 * container. The inflate overloads create the view and pass it to bind. bind finds the list by id
 * and reuses the root itself as layoutSheetList.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class SheetPickUpListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView container;

  /**
   * Refers to the same CardView as rootView, so changes made through either field act on one view.
   */
  @NonNull
  public final CardView layoutSheetList;

  private SheetPickUpListBinding(@NonNull CardView rootView, @NonNull RecyclerView container,
      @NonNull CardView layoutSheetList) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSheetList = layoutSheetList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPickUpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPickUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_pick_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPickUpListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id lookup. If it returns null, control breaks out of the block and the
      // exception names R.id.container.
      RecyclerView container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup. It adds no failure case of its own
      // apart from a root of another type.
      CardView layoutSheetList = (CardView) rootView;

      return new SheetPickUpListBinding((CardView) rootView, container, layoutSheetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

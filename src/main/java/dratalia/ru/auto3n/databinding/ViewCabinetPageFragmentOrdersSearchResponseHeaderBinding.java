/*
 * Binds the header row of an orders search response: a LinearLayout root holding three text views
 * kept in final fields. Inflate reads the layout and calls bind, which finds each text view by ID
 * and builds the binding through the private constructor. If a view is absent, bind throws
 * instead, naming the first ID it could not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Each binding references only views in its own tree, and nothing but the factory methods is
 * static, so separate header rows can be bound independently.
 */
public final class ViewCabinetPageFragmentOrdersSearchResponseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idCabinetPageFragmentOrdersSearchResponseHeaderDate;

  @NonNull
  public final TextView idCabinetPageFragmentOrdersSearchResponseHeaderOrderNumber;

  @NonNull
  public final TextView idCabinetPageFragmentOrdersSearchResponseHeaderOrderSum;

  private ViewCabinetPageFragmentOrdersSearchResponseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idCabinetPageFragmentOrdersSearchResponseHeaderDate,
      @NonNull TextView idCabinetPageFragmentOrdersSearchResponseHeaderOrderNumber,
      @NonNull TextView idCabinetPageFragmentOrdersSearchResponseHeaderOrderSum) {
    this.rootView = rootView;
    this.idCabinetPageFragmentOrdersSearchResponseHeaderDate = idCabinetPageFragmentOrdersSearchResponseHeaderDate;
    this.idCabinetPageFragmentOrdersSearchResponseHeaderOrderNumber = idCabinetPageFragmentOrdersSearchResponseHeaderOrderNumber;
    this.idCabinetPageFragmentOrdersSearchResponseHeaderOrderSum = idCabinetPageFragmentOrdersSearchResponseHeaderOrderSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCabinetPageFragmentOrdersSearchResponseHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCabinetPageFragmentOrdersSearchResponseHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayout as the returned root; addView below attaches
    // it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view__cabinet_page_fragment__orders__search_response_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCabinetPageFragmentOrdersSearchResponseHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three checks run in the order date, order number, order sum; if more than one view is
    // missing, id holds the earliest of these when the block is left.
    missingId: {
      id = R.id.id__cabinet_page_fragment__orders__search_response_header__date;
      TextView idCabinetPageFragmentOrdersSearchResponseHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersSearchResponseHeaderDate == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__orders__search_response_header__order_number;
      TextView idCabinetPageFragmentOrdersSearchResponseHeaderOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersSearchResponseHeaderOrderNumber == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__orders__search_response_header__order_sum;
      TextView idCabinetPageFragmentOrdersSearchResponseHeaderOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersSearchResponseHeaderOrderSum == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new ViewCabinetPageFragmentOrdersSearchResponseHeaderBinding((LinearLayout) rootView,
          idCabinetPageFragmentOrdersSearchResponseHeaderDate,
          idCabinetPageFragmentOrdersSearchResponseHeaderOrderNumber,
          idCabinetPageFragmentOrdersSearchResponseHeaderOrderSum);
    }
    // getResourceName turns the remembered ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

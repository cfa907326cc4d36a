/*
 * Gives typed access to a subhead frame that shows one total-sum text view, built either from the
 * layout resource by inflate or from an existing view by bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewCabinetPageFragmentOrderCardSubheadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView idViewCabinetPageFragmentOrderCardSubheadTotalSum;

  private ViewCabinetPageFragmentOrderCardSubheadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idViewCabinetPageFragmentOrderCardSubheadTotalSum) {
    this.rootView = rootView;
    this.idViewCabinetPageFragmentOrderCardSubheadTotalSum = idViewCabinetPageFragmentOrderCardSubheadTotalSum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCabinetPageFragmentOrderCardSubheadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCabinetPageFragmentOrderCardSubheadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens separately below, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view__cabinet_page_fragment__order_card__subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCabinetPageFragmentOrderCardSubheadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child, a null lookup leaves id at the total-sum ID, which the code
    // after this block turns into the error message.
    missingId: {
      id = R.id.id__view__cabinet_page_fragment__order_card__subhead_total_sum;
      TextView idViewCabinetPageFragmentOrderCardSubheadTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardSubheadTotalSum == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here even
      // though the child was found.
      return new ViewCabinetPageFragmentOrderCardSubheadBinding((FrameLayout) rootView,
          idViewCabinetPageFragmentOrderCardSubheadTotalSum);
    }
    // Resolves the missing ID to its resource name before throwing, so the exception names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view__sm_locality layout, a CardView holding one city text view, to typed fields. bind
 * casts the root first and then looks up the single child. A missing child raises a
 * NullPointerException whose message names its ID.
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

public final class ViewSmLocalityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the cast at the start of bind rather than found among the
   * children.
   */
  @NonNull
  public final CardView idLocalityBlock;

  @NonNull
  public final TextView idViewShippingMethodPageFragmentLocalityCity;

  private ViewSmLocalityBinding(@NonNull CardView rootView, @NonNull CardView idLocalityBlock,
      @NonNull TextView idViewShippingMethodPageFragmentLocalityCity) {
    this.rootView = rootView;
    this.idLocalityBlock = idLocalityBlock;
    this.idViewShippingMethodPageFragmentLocalityCity = idViewShippingMethodPageFragmentLocalityCity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmLocalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmLocalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching is done
    // separately, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view__sm_locality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmLocalityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    CardView idLocalityBlock = (CardView) rootView;

    int id;
    // The root cast happens before this block, so a root that is not a CardView throws
    // ClassCastException before any lookup. Inside the block there is one lookup; if it returns
    // null, id still holds the city view's ID when control leaves the block.
    missingId: {
      id = R.id.id__view__shipping_method_page_fragment__locality__city;
      TextView idViewShippingMethodPageFragmentLocalityCity = ViewBindings.findChildViewById(rootView, id);
      if (idViewShippingMethodPageFragmentLocalityCity == null) {
        break missingId;
      }

      return new ViewSmLocalityBinding((CardView) rootView,
          idLocalityBlock, idViewShippingMethodPageFragmentLocalityCity);
    }
    // The numeric ID is resolved to its resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

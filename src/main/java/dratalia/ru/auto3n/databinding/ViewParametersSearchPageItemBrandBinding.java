/*
 * Binds a layout whose whole tree is a single TextView, so the root and the one public field are
 * the same view and no child lookup is needed. bind only checks for null and casts, so unlike a
 * binding with children, it never reports a missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewParametersSearchPageItemBrandBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView idParametersSearchPageItemBrand;

  /**
   * Both parameters receive the same TextView from bind.
   */
  private ViewParametersSearchPageItemBrandBinding(@NonNull TextView rootView,
      @NonNull TextView idParametersSearchPageItemBrand) {
    this.rootView = rootView;
    this.idParametersSearchPageItemBrand = idParametersSearchPageItemBrand;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParametersSearchPageItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParametersSearchPageItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__parameters_search_page__item_brand, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParametersSearchPageItemBrandBinding bind(@NonNull View rootView) {
    // With no child lookup, this explicit check is what turns a null argument into a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the given view is not a TextView.
    TextView idParametersSearchPageItemBrand = (TextView) rootView;

    return new ViewParametersSearchPageItemBrandBinding(idParametersSearchPageItemBrand,
        idParametersSearchPageItemBrand);
  }
}

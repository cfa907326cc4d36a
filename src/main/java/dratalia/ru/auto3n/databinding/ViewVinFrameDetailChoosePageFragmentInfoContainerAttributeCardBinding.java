/*
 * Binds one attribute row: a LinearLayout holding a name text view, a value text view and a spacer
 * view. bind looks up the three in that order and, if any is absent, throws naming the first
 * missing id; only a complete set reaches the private constructor. Each instance holds final
 * references to one inflated row and nothing else, so separate rows need separate inflate or bind
 * calls.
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
 * Вью одного элемента списка атрибутов (название и значение)
 */
@SuppressWarnings("all")
public final class ViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it for adding the row to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrName;

  @NonNull
  public final TextView idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrValue;

  /**
   * Typed as a plain View, so whatever widget carries this id satisfies the lookup.
   */
  @NonNull
  public final View idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBottomMargin;

  /**
   * Private: bind is its only caller and has already rejected null for every child.
   */
  private ViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrName,
      @NonNull TextView idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrValue,
      @NonNull View idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBottomMargin) {
    this.rootView = rootView;
    this.idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrName = idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrName;
    this.idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrValue = idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrValue;
    this.idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBottomMargin = idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBottomMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout params from the XML are not applied, since LayoutInflater
   * only builds them against a parent.
   */
  @NonNull
  public static ViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row itself as the return value, which bind casts to
    // LinearLayout; with attachToParent true, a non-null parent is required.
    View root = inflater.inflate(R.layout.view__vin_frame_detail_choose_page_fragment__info_container_attribute_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBinding bind(
      @NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // For example, a row whose value text view is missing passes the name lookup, sets id to the
    // value id and breaks out, and the message ends with that id's resource name; the bottom
    // margin is not checked in that case.
    missingId: {
      id = R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_attribute_card__attr_name;
      TextView idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrName = ViewBindings.findChildViewById(rootView, id);
      if (idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrName == null) {
        break missingId;
      }

      id = R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_attribute_card__attr_value;
      TextView idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrValue = ViewBindings.findChildViewById(rootView, id);
      if (idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrValue == null) {
        break missingId;
      }

      id = R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_attribute_card__bottom_margin;
      View idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBottomMargin == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBinding((LinearLayout) rootView,
          idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrName,
          idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardAttrValue,
          idViewVinFrameDetailChoosePageFragmentInfoContainerAttributeCardBottomMargin);
    }
    // Converts the id left by the failed step into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

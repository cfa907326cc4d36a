/*
 * Holds typed references to the views of the item_dialog_sort layout: a NestedScrollView root,
 * three TextViews, one LinearLayout, one RadioGroup and five RadioButtons. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds every child by ID and either builds
 * the binding or throws NullPointerException naming the first ID it could not find. The
 * constructor is private, so bind is the only way to get an instance, and callers then read the
 * public final fields directly.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemDialogSortBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot(), which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RadioButton sortDefaultBtn;

  @NonNull
  public final RadioButton sortPopularBtn;

  @NonNull
  public final RadioButton sortPriceDownBtn;

  @NonNull
  public final RadioButton sortPriceUpBtn;

  @NonNull
  public final RadioGroup sortRadioGroup;

  @NonNull
  public final RadioButton sortRateBtn;

  @NonNull
  public final TextView title;

  private ItemDialogSortBinding(@NonNull NestedScrollView rootView, @NonNull TextView apply,
      @NonNull TextView cancel, @NonNull LinearLayout content, @NonNull RadioButton sortDefaultBtn,
      @NonNull RadioButton sortPopularBtn, @NonNull RadioButton sortPriceDownBtn,
      @NonNull RadioButton sortPriceUpBtn, @NonNull RadioGroup sortRadioGroup,
      @NonNull RadioButton sortRateBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.content = content;
    this.sortDefaultBtn = sortDefaultBtn;
    this.sortPopularBtn = sortPopularBtn;
    this.sortPriceDownBtn = sortPriceDownBtn;
    this.sortPriceUpBtn = sortPriceUpBtn;
    this.sortRadioGroup = sortRadioGroup;
    this.sortRateBtn = sortRateBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind must receive; a non-null parent still lets the inflater build matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.item_dialog_sort, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSortBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any failed check breaks out of this block, skipping the return and falling through to the
    // throw with id still set to the ID that failed. For example, if sort_price_down_btn is
    // absent, apply, cancel, content, sort_default_btn and sort_popular_btn have already passed,
    // the later views are never searched, and the message names sort_price_down_btn.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sort_default_btn;
      RadioButton sortDefaultBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortDefaultBtn == null) {
        break missingId;
      }

      id = R.id.sort_popular_btn;
      RadioButton sortPopularBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortPopularBtn == null) {
        break missingId;
      }

      id = R.id.sort_price_down_btn;
      RadioButton sortPriceDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortPriceDownBtn == null) {
        break missingId;
      }

      id = R.id.sort_price_up_btn;
      RadioButton sortPriceUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortPriceUpBtn == null) {
        break missingId;
      }

      id = R.id.sort_radio_group;
      RadioGroup sortRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortRadioGroup == null) {
        break missingId;
      }

      id = R.id.sort_rate_btn;
      RadioButton sortRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortRateBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a NestedScrollView, so bind must be
      // given the root of this layout and not some other view that happens to contain the same
      // IDs.
      return new ItemDialogSortBinding((NestedScrollView) rootView, apply, cancel, content,
          sortDefaultBtn, sortPopularBtn, sortPriceDownBtn, sortPriceUpBtn, sortRadioGroup,
          sortRateBtn, title);
    }
    // getResourceName turns the numeric ID into its full package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

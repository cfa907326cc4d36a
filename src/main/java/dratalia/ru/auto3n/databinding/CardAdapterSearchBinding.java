/*
 * Binds the card_adapter_search layout, a CardView root holding an EditText named search and a
 * TextInputLayout named searchLayer. Both views are required. bind looks up search first and then
 * searchLayer, and builds the instance only when both exist.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class CardAdapterSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Kept as a plain EditText, so callers reach the text field directly instead of through
   * searchLayer.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final TextInputLayout searchLayer;

  private CardAdapterSearchBinding(@NonNull CardView rootView, @NonNull EditText search,
      @NonNull TextInputLayout searchLayer) {
    this.rootView = rootView;
    this.search = search;
    this.searchLayer = searchLayer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_adapter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so bind's checks apply however the view was created.
    return bind(root);
  }

  @NonNull
  public static CardAdapterSearchBinding bind(@NonNull View rootView) {
    // If search is missing, id stays R.id.search and searchLayer is never checked; if only
    // searchLayer is missing, the message names searchLayer.
    int id;
    missingId: {
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchLayer;
      TextInputLayout searchLayer = ViewBindings.findChildViewById(rootView, id);
      if (searchLayer == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after both lookups succeed.
      return new CardAdapterSearchBinding((CardView) rootView, search, searchLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

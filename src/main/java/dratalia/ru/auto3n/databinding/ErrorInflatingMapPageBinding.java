/*
 * Binds the error_inflating_map_page layout, whose root is a RelativeLayout, to one button and one
 * text view. inflate builds the tree and defers to bind. bind casts the root, finds the two
 * children in a fixed order, and fails on the first one missing with a NullPointerException
 * carrying that view's resource name. The page field and getRoot return the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ErrorInflatingMapPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the same RelativeLayout as rootView and is filled by casting the root.
   */
  @NonNull
  public final RelativeLayout idErrorInflatingMapPage;

  @NonNull
  public final Button idErrorInflatingMapPageButton;

  @NonNull
  public final TextView idErrorInflatingMapPageText;

  private ErrorInflatingMapPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idErrorInflatingMapPage,
      @NonNull Button idErrorInflatingMapPageButton, @NonNull TextView idErrorInflatingMapPageText) {
    this.rootView = rootView;
    this.idErrorInflatingMapPage = idErrorInflatingMapPage;
    this.idErrorInflatingMapPageButton = idErrorInflatingMapPageButton;
    this.idErrorInflatingMapPageText = idErrorInflatingMapPageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorInflatingMapPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorInflatingMapPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that this call returns the new root. Attaching is then done
    // by hand below, and only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.error_inflating_map_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorInflatingMapPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing-child check can report.
      RelativeLayout idErrorInflatingMapPage = (RelativeLayout) rootView;

      // The button is looked up before the text. If both are absent, the exception names the
      // button.
      id = R.id.id__error_inflating_map_page__button;
      Button idErrorInflatingMapPageButton = ViewBindings.findChildViewById(rootView, id);
      if (idErrorInflatingMapPageButton == null) {
        break missingId;
      }

      id = R.id.id__error_inflating_map_page__text;
      TextView idErrorInflatingMapPageText = ViewBindings.findChildViewById(rootView, id);
      if (idErrorInflatingMapPageText == null) {
        break missingId;
      }

      return new ErrorInflatingMapPageBinding((RelativeLayout) rootView, idErrorInflatingMapPage,
          idErrorInflatingMapPageButton, idErrorInflatingMapPageText);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

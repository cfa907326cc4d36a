/*
 * Binds a LinearLayout-rooted item layout with four required children: an ImageView, a View, a
 * CardView and a TextView. Each inflate overload reads the layout and passes it to bind. bind
 * looks up each child by id in turn and either returns a holder of final fields or throws when one
 * is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class SbpItemBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final View line;

  /**
   * logo is the CardView looked up separately from imgLogo. Both must be present for binding to
   * succeed.
   */
  @NonNull
  public final CardView logo;

  @NonNull
  public final TextView tvName;

  private SbpItemBankBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull View line, @NonNull CardView logo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.line = line;
    this.logo = logo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbpItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbpItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent when one is given, but is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sbp_item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpItemBankBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure message can name the first missing view.
    int id;
    missingId: {
      // The order is imgLogo, line, logo, then tvName. The first null in that order decides which
      // id is reported.
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.line;
      // The line view may be of any View subclass, since it is fetched as a plain View.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.logo;
      CardView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found. Another root type
      // throws ClassCastException.
      return new SbpItemBankBinding((LinearLayout) rootView, imgLogo, line, logo, tvName);
    }
    // For example, if only tvName is missing, id equals R.id.tvName here, and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

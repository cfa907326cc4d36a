/*
 * Binds layout aa_shop_about, a ConstraintLayout root with a toolbar, a back button, a title, a
 * scrollable text area and a ViewFlipper. inflate builds the tree, optionally attaches it to a
 * parent, and passes it to bind. bind finds six child views by id in a fixed order. The first id
 * it cannot find ends the binding with a NullPointerException that names it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.flipper.ViewFlipper;

public final class AaShopAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final ScrollView container;

  /**
   * Typed as the app's own ViewFlipper class, so the view with this id in the layout must be of
   * that class for the lookup's cast to succeed.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final CardView toolbar;

  /**
   * Private, so instances come only from bind once all six lookups have succeeded.
   */
  private AaShopAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull ScrollView container, @NonNull ViewFlipper flipper, @NonNull TextView title,
      @NonNull ImageButton toBack, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.about = about;
    this.container = container;
    this.flipper = flipper;
    this.title = title;
    this.toBack = toBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done below, so bind receives the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.aa_shop_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks here past the return to the throw, carrying the id that missed in
    // id.
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flipper;
      // The generic result is cast to ViewFlipper on assignment, so a view of another class with
      // this id throws ClassCastException rather than being reported as missing.
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      // toolbar is checked last, so it is reported only when every earlier view was found.
      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Also casts the root to ConstraintLayout; a root of another class throws ClassCastException
      // even though every child was found.
      return new AaShopAboutBinding((ConstraintLayout) rootView, about, container, flipper, title,
          toBack, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message, e.g. one
    // ending in id/title when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

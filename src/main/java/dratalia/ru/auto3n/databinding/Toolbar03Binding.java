/*
 * Binds the toolbar_03 card and exposes its title and subtitle texts, the blocks that group them,
 * a selection image, and five image buttons for back, filter, share, menu and vehicle change.
 * Every instance comes from bind, reached directly or through the inflate overloads. bind verifies
 * all eleven child views in declaration order before calling the private constructor. The object
 * only holds references; it sets no text, icons or listeners.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class Toolbar03Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The container views actionsBlock, filterBlock and titleBlock are bound alongside their own
   * children, so code can hide or show a whole group through one field.
   */
  @NonNull
  public final LinearLayout actionsBlock;

  @NonNull
  public final ImageButton changeVehicle;

  @NonNull
  public final FrameLayout filterBlock;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBlock;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final ImageButton toFilter;

  /**
   * Each argument has already been checked non-null by bind, which is the only caller; the
   * constructor just stores them.
   */
  private Toolbar03Binding(@NonNull CardView rootView, @NonNull LinearLayout actionsBlock,
      @NonNull ImageButton changeVehicle, @NonNull FrameLayout filterBlock,
      @NonNull ImageButton menu, @NonNull ImageView selected, @NonNull ImageButton share,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull LinearLayout titleBlock,
      @NonNull ImageButton toBack, @NonNull ImageButton toFilter) {
    this.rootView = rootView;
    this.actionsBlock = actionsBlock;
    this.changeVehicle = changeVehicle;
    this.filterBlock = filterBlock;
    this.menu = menu;
    this.selected = selected;
    this.share = share;
    this.subtitle = subtitle;
    this.title = title;
    this.titleBlock = titleBlock;
    this.toBack = toBack;
    this.toFilter = toFilter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar03Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Toolbar03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_03, parent, false);
    // Attaching here instead of through the inflater keeps the inflated card itself as the view
    // handed to bind. A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar03Binding bind(@NonNull View rootView) {
    // Lookups run in the same order as the fields. If both menu and share are absent, the message
    // names only menu, because the first break ends the search.
    int id;
    missingId: {
      LinearLayout actionsBlock = ViewBindings.findChildViewById(rootView, R.id.actionsBlock);
      if (actionsBlock == null) {
        id = R.id.actionsBlock;
        break missingId;
      }
      ImageButton changeVehicle = ViewBindings.findChildViewById(rootView, R.id.changeVehicle);
      if (changeVehicle == null) {
        id = R.id.changeVehicle;
        break missingId;
      }
      FrameLayout filterBlock = ViewBindings.findChildViewById(rootView, R.id.filterBlock);
      if (filterBlock == null) {
        id = R.id.filterBlock;
        break missingId;
      }
      ImageButton menu = ViewBindings.findChildViewById(rootView, R.id.menu);
      if (menu == null) {
        id = R.id.menu;
        break missingId;
      }
      ImageView selected = ViewBindings.findChildViewById(rootView, R.id.selected);
      if (selected == null) {
        id = R.id.selected;
        break missingId;
      }
      ImageButton share = ViewBindings.findChildViewById(rootView, R.id.share);
      if (share == null) {
        id = R.id.share;
        break missingId;
      }
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }
      // Toolbar05Binding also looks up the title ID. Each lookup is scoped to its own root, so the
      // same ID in another layout does not interfere.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      LinearLayout titleBlock = ViewBindings.findChildViewById(rootView, R.id.titleBlock);
      if (titleBlock == null) {
        id = R.id.titleBlock;
        break missingId;
      }
      ImageButton toBack = ViewBindings.findChildViewById(rootView, R.id.toBack);
      if (toBack == null) {
        id = R.id.toBack;
        break missingId;
      }
      ImageButton toFilter = ViewBindings.findChildViewById(rootView, R.id.toFilter);
      if (toFilter == null) {
        id = R.id.toFilter;
        break missingId;
      }
      // The root cast comes last, so a non-CardView root with all children present still fails,
      // with ClassCastException.
      return new Toolbar03Binding((CardView) rootView, actionsBlock, changeVehicle, filterBlock,
          menu, selected, share, subtitle, title, titleBlock, toBack, toFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

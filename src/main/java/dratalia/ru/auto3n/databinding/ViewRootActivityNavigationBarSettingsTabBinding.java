/*
 * Holds typed references to the root LinearLayout of one layout resource and to three views inside
 * it, so callers reach them through fields instead of repeated id lookups. Both inflate overloads
 * end in bind, which resolves each child by id in a fixed order and builds the instance only when
 * all three are found. A missing child ends in a NullPointerException whose message carries that
 * id's resource name. The fields point at the live views in the inflated tree, so changes made
 * through them show in that tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewRootActivityNavigationBarSettingsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idViewRootActivityNavigationBarSettingsTabSettingsIcon;

  @NonNull
  public final TextView idViewRootActivityNavigationBarSettingsTabSettingsName;

  /**
   * Typed only as View, so anything beyond View members needs a cast by the caller.
   */
  @NonNull
  public final View idViewRootActivityNavigationBarSettingsTabWarningIcon;

  private ViewRootActivityNavigationBarSettingsTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idViewRootActivityNavigationBarSettingsTabSettingsIcon,
      @NonNull TextView idViewRootActivityNavigationBarSettingsTabSettingsName,
      @NonNull View idViewRootActivityNavigationBarSettingsTabWarningIcon) {
    this.rootView = rootView;
    this.idViewRootActivityNavigationBarSettingsTabSettingsIcon = idViewRootActivityNavigationBarSettingsTabSettingsIcon;
    this.idViewRootActivityNavigationBarSettingsTabSettingsName = idViewRootActivityNavigationBarSettingsTabSettingsName;
    this.idViewRootActivityNavigationBarSettingsTabWarningIcon = idViewRootActivityNavigationBarSettingsTabWarningIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind received, which is the root of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ViewRootActivityNavigationBarSettingsTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRootActivityNavigationBarSettingsTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies the root's
    // layout params, and inflate then returns the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.view__root_activity__navigation_bar__settings_tab, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRootActivityNavigationBarSettingsTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the id that was not
    // found. The block is left only by a break or by the return inside it.
    missingId: {
      id = R.id.id__view__root_activity__navigation_bar__settings_tab__settings_icon;
      ImageView idViewRootActivityNavigationBarSettingsTabSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarSettingsTabSettingsIcon == null) {
        break missingId;
      }

      id = R.id.id__view__root_activity__navigation_bar__settings_tab__settings_name;
      TextView idViewRootActivityNavigationBarSettingsTabSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarSettingsTabSettingsName == null) {
        break missingId;
      }

      id = R.id.id__view__root_activity__navigation_bar__settings_tab__warning_icon;
      View idViewRootActivityNavigationBarSettingsTabWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarSettingsTabWarningIcon == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewRootActivityNavigationBarSettingsTabBinding((LinearLayout) rootView,
          idViewRootActivityNavigationBarSettingsTabSettingsIcon,
          idViewRootActivityNavigationBarSettingsTabSettingsName,
          idViewRootActivityNavigationBarSettingsTabWarningIcon);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the selector page, whose root is a CoordinatorLayout, to typed fields. inflate builds the
 * tree from R.layout.page_selector and passes the root to bind. bind resolves thirteen children:
 * twelve plain views found by id, and the vehicle changer, an included layout wrapped in its own
 * nested binding. The lookups run in field order and stop at the first missing id, which bind
 * reports through an exception. Each field is final and set once, so a binding never changes which
 * views it refers to.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionsBlock;

  @NonNull
  public final ImageButton addVehicle;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton changeVehicle;

  @NonNull
  public final RecyclerView container;

  /**
   * Typed as ConstraintLayout. The generic result of findChildViewById is cast on assignment, so a
   * view of another type under this id throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout pageSelectorMotion;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * In this layout the toolbar id is a CardView found directly. The other pages treat that id as
   * an included layout with its own binding.
   */
  @NonNull
  public final CardView toolbar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final LinearLayout toolbarDescriptionBlock;

  /**
   * Nested binding for the included vehicle changer layout; its inner views are reached through
   * it.
   */
  @NonNull
  public final LayoutVehicleChangerBinding vehicleChanger;

  private PageSelectorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionsBlock, @NonNull ImageButton addVehicle,
      @NonNull ImageButton back, @NonNull ImageButton changeVehicle,
      @NonNull RecyclerView container, @NonNull ConstraintLayout pageSelectorMotion,
      @NonNull ProgressBar progress, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull CardView toolbar, @NonNull ConstraintLayout toolbarContainer,
      @NonNull LinearLayout toolbarDescriptionBlock,
      @NonNull LayoutVehicleChangerBinding vehicleChanger) {
    this.rootView = rootView;
    this.actionsBlock = actionsBlock;
    this.addVehicle = addVehicle;
    this.back = back;
    this.changeVehicle = changeVehicle;
    this.container = container;
    this.pageSelectorMotion = pageSelectorMotion;
    this.progress = progress;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarDescriptionBlock = toolbarDescriptionBlock;
    this.vehicleChanger = vehicleChanger;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the check below.
    View root = inflater.inflate(R.layout.page_selector, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because checks run in declaration order, a layout missing both back and title reports back,
    // the earlier one.
    missingId: {
      id = R.id.actionsBlock;
      LinearLayout actionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlock == null) {
        break missingId;
      }

      id = R.id.addVehicle;
      ImageButton addVehicle = ViewBindings.findChildViewById(rootView, id);
      if (addVehicle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.changeVehicle;
      ImageButton changeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (changeVehicle == null) {
        break missingId;
      }

      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pageSelectorMotion;
      ConstraintLayout pageSelectorMotion = ViewBindings.findChildViewById(rootView, id);
      if (pageSelectorMotion == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbarDescriptionBlock;
      LinearLayout toolbarDescriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDescriptionBlock == null) {
        break missingId;
      }

      id = R.id.vehicleChanger;
      // Fetched as plain View because the included layout decides its type; only its presence is
      // checked here.
      View vehicleChanger = ViewBindings.findChildViewById(rootView, id);
      if (vehicleChanger == null) {
        break missingId;
      }
      // Runs last, after all plain views were found. A view missing inside the included layout
      // therefore surfaces from that layout's own bind.
      LayoutVehicleChangerBinding binding_vehicleChanger = LayoutVehicleChangerBinding.bind(vehicleChanger);

      // The cast throws ClassCastException if bind is given a root that is not a
      // CoordinatorLayout.
      return new PageSelectorBinding((CoordinatorLayout) rootView, actionsBlock, addVehicle, back,
          changeVehicle, container, pageSelectorMotion, progress, subTitle, title, toolbar,
          toolbarContainer, toolbarDescriptionBlock, binding_vehicleChanger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing id into its full package:id/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the page_params_filters layout to typed fields: a list container, the
 * drop-all and apply buttons, a back button, a title, a progress indicator, a side block and a
 * toolbar card. inflate builds the layout and passes its root to bind. bind resolves all eight
 * children by id, one after another, and constructs the binding only if none is missing; the first
 * absent id is reported in a NullPointerException. Each field is final and set once.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageParamsFiltersBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final Button dropAll;

  @NonNull
  public final LinearLayout leftBlock;

  @NonNull
  public final TextView paramsFiltersTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button toApply;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final CardView toolbar;

  /**
   * Reachable only through bind, which calls it once every one of the eight lookups has succeeded.
   */
  private PageParamsFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView container, @NonNull Button dropAll, @NonNull LinearLayout leftBlock,
      @NonNull TextView paramsFiltersTitle, @NonNull ProgressBar progress, @NonNull Button toApply,
      @NonNull ImageButton toBack, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.dropAll = dropAll;
    this.leftBlock = leftBlock;
    this.paramsFiltersTitle = paramsFiltersTitle;
    this.progress = progress;
    this.toApply = toApply;
    this.toBack = toBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageParamsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageParamsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return the layout root itself, which bind needs;
    // the parent only contributes layout params.
    View root = inflater.inflate(R.layout.page_params_filters, parent, false);
    // With attachToParent true, parent must not be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageParamsFiltersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Order matters for the error: if both progress and toolbar are missing, the loop stops at
      // progress and the message names that id.
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dropAll;
      Button dropAll = ViewBindings.findChildViewById(rootView, id);
      if (dropAll == null) {
        break missingId;
      }

      id = R.id.leftBlock;
      LinearLayout leftBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftBlock == null) {
        break missingId;
      }

      id = R.id.paramsFiltersTitle;
      TextView paramsFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (paramsFiltersTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toApply;
      Button toApply = ViewBindings.findChildViewById(rootView, id);
      if (toApply == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException at this point.
      return new PageParamsFiltersBinding((ConstraintLayout) rootView, container, dropAll,
          leftBlock, paramsFiltersTitle, progress, toApply, toBack, toolbar);
    }
    // Maps the failing numeric id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the garage page: a FrameLayout root with an add image, a back button and a list container.
 * Both inflate overloads end in bind, which finds the three children by id, throws
 * NullPointerException naming the first one missing, and otherwise builds the binding whose
 * getRoot returns that same FrameLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class GaragePageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView garageAdd;

  @NonNull
  public final ImageButton idBackBtn;

  @NonNull
  public final LRVContainerTwoBottomBars idContainer;

  private GaragePageFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView garageAdd,
      @NonNull ImageButton idBackBtn, @NonNull LRVContainerTwoBottomBars idContainer) {
    this.rootView = rootView;
    this.garageAdd = garageAdd;
    this.idBackBtn = idBackBtn;
    this.idContainer = idContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GaragePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaragePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root, not the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.garage_page_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaragePageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives one shared exit for all three checks; id keeps the value of the
    // lookup that failed, e.g. a missing back button reports id_back_btn.
    missingId: {
      id = R.id.garage_add;
      ImageView garageAdd = ViewBindings.findChildViewById(rootView, id);
      if (garageAdd == null) {
        break missingId;
      }

      id = R.id.id_back_btn;
      ImageButton idBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (idBackBtn == null) {
        break missingId;
      }

      id = R.id.id_container;
      LRVContainerTwoBottomBars idContainer = ViewBindings.findChildViewById(rootView, id);
      if (idContainer == null) {
        break missingId;
      }

      // Only reached with all three views found; rootView must be a FrameLayout or the cast throws
      // ClassCastException.
      return new GaragePageFragmentBinding((FrameLayout) rootView, garageAdd, idBackBtn,
          idContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

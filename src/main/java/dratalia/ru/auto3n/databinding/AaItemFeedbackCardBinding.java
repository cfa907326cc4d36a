/*
 * Binds the aa_item_feedback_card layout, a CardView whose only exposed child is an included
 * block. That block is wrapped in its own AaFeedbackCardBinding instead of being exposed as a raw
 * view. bind finds the included view by id, passes it to AaFeedbackCardBinding.bind, and stores
 * the resulting nested binding. Callers then reach the inner views through
 * layoutItemFeedbackCardBlock.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemFeedbackCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the nested binding for the included block, not the view itself. The block's root view is
   * reached through this binding.
   */
  @NonNull
  public final AaFeedbackCardBinding layoutItemFeedbackCardBlock;

  private AaItemFeedbackCardBinding(@NonNull CardView rootView,
      @NonNull AaFeedbackCardBinding layoutItemFeedbackCardBlock) {
    this.rootView = rootView;
    this.layoutItemFeedbackCardBlock = layoutItemFeedbackCardBlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_item_feedback_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFeedbackCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the presence of the include's root view is checked here. The views inside the block
      // are resolved by AaFeedbackCardBinding.bind on the next step.
      id = R.id.layoutItemFeedbackCardBlock;
      View layoutItemFeedbackCardBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemFeedbackCardBlock == null) {
        break missingId;
      }
      // Called only once the view is known to exist, so the nested bind never receives null.
      AaFeedbackCardBinding binding_layoutItemFeedbackCardBlock = AaFeedbackCardBinding.bind(layoutItemFeedbackCardBlock);

      // The root must be a CardView, or the cast throws.
      return new AaItemFeedbackCardBinding((CardView) rootView, binding_layoutItemFeedbackCardBlock
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

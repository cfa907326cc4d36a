package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** A {@link ViewBinding} for the {@code card_adapter_filter_title.xml} resource layout file. */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterTitleBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  // Required child; bind throws if the layout lacks it.
  @NonNull public final TextView title;

  private CardAdapterFilterTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterTitleBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterTitleBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below only on request, so bind always receives the inflated
    // root.
    View view = inflater.inflate(R.layout.card_adapter_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterTitleBinding} to the existing {@link View} using the provided {@code
   * view}.
   */
  @NonNull
  public static CardAdapterFilterTitleBinding bind(@NonNull View view) {
    int id;
    // id is set before the lookup so the exception after this block can report it.
    missingId: {
      id = R.id.title;
      // Searches only below view; the FrameLayout root itself is never matched.
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // The root type is checked here after the child lookup; a non-FrameLayout root throws
      // ClassCastException.
      return new CardAdapterFilterTitleBinding((FrameLayout) view, title);
    }
    // Reached only through the break, with id still holding R.id.title.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

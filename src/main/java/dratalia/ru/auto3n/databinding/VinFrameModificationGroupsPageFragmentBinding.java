/*
 * Binds the vin_frame_modification_groups_page_fragment layout: a FrameLayout root with an
 * ImageView back and a RecyclerView rv. The inflate overloads produce the root view and hand it to
 * bind. bind resolves both children by id before building the holder, so a returned instance
 * always has all three fields set.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class VinFrameModificationGroupsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rv;

  private VinFrameModificationGroupsPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.back = back;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameModificationGroupsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameModificationGroupsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_frame_modification_groups_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameModificationGroupsPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // back is looked up first and rv second. When both are absent the exception names R.id.back,
    // because the first miss leaves the block.
    missingId: {
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (rv == null) {
        id = R.id.rv;
        break missingId;
      }

      // The root cast comes after both lookups, so a wrongly typed root is only detected once both
      // children were found.
      return new VinFrameModificationGroupsPageFragmentBinding((FrameLayout) rootView, back, rv);
    }
    // Runs only after a break, with id set by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout of a RelativeLayout-rooted dialog with seven required children: two ImageViews,
 * a View, a NestedScrollView, a RecyclerView and two TextViews. inflate reads the layout, attaches
 * it only if asked, and passes it to bind. bind resolves each child by id in declaration order and
 * stops at the first missing one. Callers get direct typed fields for each child and the root via
 * getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class SbpDialogBankAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgSbp;

  /**
   * line is typed as a plain View, so its lookup accepts any view class with that id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCompletePayment;

  @NonNull
  public final TextView tvInfo;

  private SbpDialogBankAppsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgSbp, @NonNull View line, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCompletePayment,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgSbp = imgSbp;
    this.line = line;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.tvCompletePayment = tvCompletePayment;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbpDialogBankAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbpDialogBankAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only sets layout params. The explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.sbp_dialog_bank_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpDialogBankAppsBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so on failure it holds the id of the first absent
    // view.
    int id;
    // Reaching the end of the block is impossible. Every path either returns the binding or breaks
    // to the error lines.
    missingId: {
      id = R.id.imgArrow;
      // findChildViewById returns null when no view below the root has this id, which triggers the
      // break.
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgSbp;
      ImageView imgSbp = ViewBindings.findChildViewById(rootView, id);
      if (imgSbp == null) {
        break missingId;
      }

      // The lookups run in a fixed order. For example, if both line and tvInfo are missing, the
      // error names line, because it is checked first.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The list view is only found here. Its adapter and contents are not set by this binding.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCompletePayment;
      TextView tvCompletePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletePayment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed. A wrong root type
      // then fails with ClassCastException.
      return new SbpDialogBankAppsBinding((RelativeLayout) rootView, imgArrow, imgSbp, line,
          nestedScroll, recyclerView, tvCompletePayment, tvInfo);
    }
    // The integer id becomes a full resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

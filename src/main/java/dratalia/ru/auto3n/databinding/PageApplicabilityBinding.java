/*
 * Binds the page_applicability layout to eleven public fields plus the private ConstraintLayout
 * root. Nine of these fields come from id lookups under the root. applicabilityPageContainer is
 * not looked up; it is the root itself, cast to ConstraintLayout. inflate builds the tree and
 * calls bind. bind walks the ids in a fixed order, breaks out at the first missing view and throws
 * with that view's resource name. It returns a binding only when every lookup succeeds.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** View binding for {@code page_applicability.xml}. */
public final class PageApplicabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView applicabilityPageBack;

  @NonNull
  public final LinearLayoutCompat applicabilityPageChosenContainer;

  /**
   * Always the same object as rootView, since bind assigns it from the root cast rather than from
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout applicabilityPageContainer;

  @NonNull
  public final TextView applicabilityPageInfoString;

  @NonNull
  public final FrameLayout applicabilityPageLoading;

  @NonNull
  public final TextView applicabilityPageModificationsHeader;

  @NonNull
  public final TextView applicabilityPageName;

  @NonNull
  public final RecyclerView applicabilityPageRecycler;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Named textView and bound to the id textView; the name says nothing more about the view.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final NestedScrollView vehicleCardScrollView;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * applicabilityPageContainer.
   */
  private PageApplicabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView applicabilityPageBack,
      @NonNull LinearLayoutCompat applicabilityPageChosenContainer,
      @NonNull ConstraintLayout applicabilityPageContainer,
      @NonNull TextView applicabilityPageInfoString, @NonNull FrameLayout applicabilityPageLoading,
      @NonNull TextView applicabilityPageModificationsHeader,
      @NonNull TextView applicabilityPageName, @NonNull RecyclerView applicabilityPageRecycler,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
      @NonNull NestedScrollView vehicleCardScrollView) {
    this.rootView = rootView;
    this.applicabilityPageBack = applicabilityPageBack;
    this.applicabilityPageChosenContainer = applicabilityPageChosenContainer;
    this.applicabilityPageContainer = applicabilityPageContainer;
    this.applicabilityPageInfoString = applicabilityPageInfoString;
    this.applicabilityPageLoading = applicabilityPageLoading;
    this.applicabilityPageModificationsHeader = applicabilityPageModificationsHeader;
    this.applicabilityPageName = applicabilityPageName;
    this.applicabilityPageRecycler = applicabilityPageRecycler;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.vehicleCardScrollView = vehicleCardScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageApplicabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with a null parent and false, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageApplicabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when present, supplies layout params only; the explicit addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_applicability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageApplicabilityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checked order: back, chosenContainer, infoString, loading, modificationsHeader, name,
    // recycler, constraintLayout, textView, scrollView. For example, if only name and textView are
    // missing, the exception names applicabilityPage_name, because it comes first.
    missingId: {
      id = R.id.applicabilityPage_back;
      AppCompatImageView applicabilityPageBack = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityPageBack == null) {
        break missingId;
      }

      id = R.id.applicabilityPage_chosenContainer;
      LinearLayoutCompat applicabilityPageChosenContainer = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityPageChosenContainer == null) {
        break missingId;
      }

      // No lookup and no change to id: if the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the remaining lookups run, rather than the missing-view
      // exception.
      ConstraintLayout applicabilityPageContainer = (ConstraintLayout) rootView;

      id = R.id.applicabilityPage_infoString;
      TextView applicabilityPageInfoString = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityPageInfoString == null) {
        break missingId;
      }

      id = R.id.applicabilityPage_loading;
      FrameLayout applicabilityPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityPageLoading == null) {
        break missingId;
      }

      id = R.id.applicabilityPage_modificationsHeader;
      TextView applicabilityPageModificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityPageModificationsHeader == null) {
        break missingId;
      }

      id = R.id.applicabilityPage_name;
      TextView applicabilityPageName = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityPageName == null) {
        break missingId;
      }

      id = R.id.applicabilityPage_recycler;
      RecyclerView applicabilityPageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityPageRecycler == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // A ConstraintLayout child distinct from the root; it is found by id like the other views,
      // unlike applicabilityPageContainer above.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vehicleCard_scrollView;
      NestedScrollView vehicleCardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardScrollView == null) {
        break missingId;
      }

      // The root was already checked by the cast above, so this second cast of the same object
      // cannot fail once execution gets here.
      return new PageApplicabilityBinding((ConstraintLayout) rootView, applicabilityPageBack,
          applicabilityPageChosenContainer, applicabilityPageContainer, applicabilityPageInfoString,
          applicabilityPageLoading, applicabilityPageModificationsHeader, applicabilityPageName,
          applicabilityPageRecycler, constraintLayout, textView, vehicleCardScrollView);
    }
    // Reached only through a break, with id still set to the lookup that returned null, and it
    // becomes the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

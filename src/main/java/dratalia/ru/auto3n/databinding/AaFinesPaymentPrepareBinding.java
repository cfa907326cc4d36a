/*
 * Gives typed access to the views of the fines payment preparation layout, so callers read fields
 * instead of looking up ids again and again. Callers usually get an instance from one of the
 * inflate methods, which build the layout and pass its root to bind; bind can also be called on a
 * root view that already exists. bind finds each required child, wraps the included
 * service-unavailable view in its own binding, and throws on the first view it cannot find. All
 * fields are final and set once in the private constructor, so an instance never changes after
 * bind returns.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class AaFinesPaymentPrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextInputEditText editLastName;

  @NonNull
  public final TextInputLayout editLastNameBlock;

  @NonNull
  public final TextInputEditText editMidName;

  @NonNull
  public final TextInputLayout editMidNameBlock;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputLayout editNameBlock;

  /**
   * A nested binding rather than a plain view: bind passes the included view to
   * AaServiceUnavailableBinding.bind, and that view's inner children are reached through this
   * object.
   */
  @NonNull
  public final AaServiceUnavailableBinding layoutServiceUnavailableBlock;

  @NonNull
  public final TextView prepCommission;

  @NonNull
  public final TextView prepResSum;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView publicOffert;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final Button toContinue;

  @NonNull
  public final CardView toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private AaFinesPaymentPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView container, @NonNull TextInputEditText editLastName,
      @NonNull TextInputLayout editLastNameBlock, @NonNull TextInputEditText editMidName,
      @NonNull TextInputLayout editMidNameBlock, @NonNull TextInputEditText editName,
      @NonNull TextInputLayout editNameBlock,
      @NonNull AaServiceUnavailableBinding layoutServiceUnavailableBlock,
      @NonNull TextView prepCommission, @NonNull TextView prepResSum, @NonNull ProgressBar progress,
      @NonNull TextView publicOffert, @NonNull TextView title, @NonNull ImageButton toBack,
      @NonNull Button toContinue, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.editLastName = editLastName;
    this.editLastNameBlock = editLastNameBlock;
    this.editMidName = editMidName;
    this.editMidNameBlock = editMidNameBlock;
    this.editName = editName;
    this.editNameBlock = editNameBlock;
    this.layoutServiceUnavailableBlock = layoutServiceUnavailableBlock;
    this.prepCommission = prepCommission;
    this.prepResSum = prepResSum;
    this.progress = progress;
    this.publicOffert = publicOffert;
    this.title = title;
    this.toBack = toBack;
    this.toContinue = toContinue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaFinesPaymentPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the inflated root gets no layout params from a
    // parent; use the three-argument form when the view will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaFinesPaymentPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it can supply layout params
    // without adding the view; attaching is done separately below so that the layout's own root,
    // which bind expects, is returned rather than the parent.
    View root = inflater.inflate(R.layout.aa_fines_payment_prepare, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaFinesPaymentPrepareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; lookups
    // run in the order written, so if both editName and toolbar are absent the message names
    // editName only.
    missingId: {
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editLastName;
      TextInputEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.editLastNameBlock;
      TextInputLayout editLastNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (editLastNameBlock == null) {
        break missingId;
      }

      id = R.id.editMidName;
      TextInputEditText editMidName = ViewBindings.findChildViewById(rootView, id);
      if (editMidName == null) {
        break missingId;
      }

      id = R.id.editMidNameBlock;
      TextInputLayout editMidNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (editMidNameBlock == null) {
        break missingId;
      }

      id = R.id.editName;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editNameBlock;
      TextInputLayout editNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (editNameBlock == null) {
        break missingId;
      }

      id = R.id.layoutServiceUnavailableBlock;
      View layoutServiceUnavailableBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceUnavailableBlock == null) {
        break missingId;
      }
      // Runs only after the included view was found; the check of its inner views happens inside
      // AaServiceUnavailableBinding.bind, not in this method.
      AaServiceUnavailableBinding binding_layoutServiceUnavailableBlock = AaServiceUnavailableBinding.bind(layoutServiceUnavailableBlock);

      id = R.id.prepCommission;
      TextView prepCommission = ViewBindings.findChildViewById(rootView, id);
      if (prepCommission == null) {
        break missingId;
      }

      id = R.id.prepResSum;
      TextView prepResSum = ViewBindings.findChildViewById(rootView, id);
      if (prepResSum == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.publicOffert;
      TextView publicOffert = ViewBindings.findChildViewById(rootView, id);
      if (publicOffert == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toContinue;
      Button toContinue = ViewBindings.findChildViewById(rootView, id);
      if (toContinue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new AaFinesPaymentPrepareBinding((ConstraintLayout) rootView, container, editLastName,
          editLastNameBlock, editMidName, editMidNameBlock, editName, editNameBlock,
          binding_layoutServiceUnavailableBlock, prepCommission, prepResSum, progress,
          publicOffert, title, toBack, toContinue, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable view name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller can receive a binding with a null field; nothing in this
    // method catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

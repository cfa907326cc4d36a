/*
 * Binds the aa_item_balance_replenish_account layout under a ConstraintLayout root. The views it
 * holds are a card, two nested ConstraintLayouts, a title, an editable value field and a button.
 * inflate builds the tree and delegates to bind. bind checks the six children one by one and
 * builds the binding only when every one is present. The nested layouts are exposed as plain
 * ConstraintLayout references, so callers can add or change their children directly.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Instances are immutable and can only be created by bind, which guarantees that no field is null.
 */
public final class AaItemBalanceReplenishAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView infoBlock;

  @NonNull
  public final ConstraintLayout replenishBlock;

  @NonNull
  public final TextView replenishTitle;

  @NonNull
  public final EditText replenishValue;

  @NonNull
  public final ConstraintLayout replenishVariantsBlock;

  @NonNull
  public final Button toReplenish;

  private AaItemBalanceReplenishAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView infoBlock, @NonNull ConstraintLayout replenishBlock,
      @NonNull TextView replenishTitle, @NonNull EditText replenishValue,
      @NonNull ConstraintLayout replenishVariantsBlock, @NonNull Button toReplenish) {
    this.rootView = rootView;
    this.infoBlock = infoBlock;
    this.replenishBlock = replenishBlock;
    this.replenishTitle = replenishTitle;
    this.replenishValue = replenishValue;
    this.replenishVariantsBlock = replenishVariantsBlock;
    this.toReplenish = toReplenish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemBalanceReplenishAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemBalanceReplenishAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The attach decision is made separately so
    // the root view, not the parent, comes back from inflate.
    View root = inflater.inflate(R.layout.aa_item_balance_replenish_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemBalanceReplenishAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. On a break it identifies the missing view. For example,
    // if replenishValue is absent, the first three lookups pass, id becomes replenishValue's id,
    // and that name is put into the exception message.
    missingId: {
      id = R.id.infoBlock;
      CardView infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.replenishBlock;
      ConstraintLayout replenishBlock = ViewBindings.findChildViewById(rootView, id);
      if (replenishBlock == null) {
        break missingId;
      }

      id = R.id.replenishTitle;
      TextView replenishTitle = ViewBindings.findChildViewById(rootView, id);
      if (replenishTitle == null) {
        break missingId;
      }

      id = R.id.replenishValue;
      // The field is typed as EditText, so callers can read what the user typed from it as well as
      // set text on it.
      EditText replenishValue = ViewBindings.findChildViewById(rootView, id);
      if (replenishValue == null) {
        break missingId;
      }

      id = R.id.replenishVariantsBlock;
      ConstraintLayout replenishVariantsBlock = ViewBindings.findChildViewById(rootView, id);
      if (replenishVariantsBlock == null) {
        break missingId;
      }

      id = R.id.toReplenish;
      Button toReplenish = ViewBindings.findChildViewById(rootView, id);
      if (toReplenish == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root type raises ClassCastException
      // instead of the missing-view exception.
      return new AaItemBalanceReplenishAccountBinding((ConstraintLayout) rootView, infoBlock,
          replenishBlock, replenishTitle, replenishValue, replenishVariantsBlock, toReplenish);
    }
    // getResourceName turns the numeric id into its resource name so the message shows a readable
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

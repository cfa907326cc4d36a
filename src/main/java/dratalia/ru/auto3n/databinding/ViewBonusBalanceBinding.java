/*
 * Binds the bonus-balance layout. inflate builds the view tree from R.layout.view__bonus_balance
 * and passes its root to bind. bind looks up five required children by id and keeps them in public
 * final fields next to the root. Callers reach the description, value, suffix, expiration text and
 * details button through these fields instead of repeating lookups. Every field is set once in the
 * private constructor, so a binding only exists when all five children were found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewBonusBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idBonusBalanceDescription;

  @NonNull
  public final Button idBonusBalanceDetailsButton;

  @NonNull
  public final TextView idBonusBalanceExpirationInfo;

  @NonNull
  public final TextView idBonusBalanceValue;

  @NonNull
  public final TextView idBonusBalanceValueSuffix;

  private ViewBonusBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idBonusBalanceDescription, @NonNull Button idBonusBalanceDetailsButton,
      @NonNull TextView idBonusBalanceExpirationInfo, @NonNull TextView idBonusBalanceValue,
      @NonNull TextView idBonusBalanceValueSuffix) {
    this.rootView = rootView;
    this.idBonusBalanceDescription = idBonusBalanceDescription;
    this.idBonusBalanceDetailsButton = idBonusBalanceDetailsButton;
    this.idBonusBalanceExpirationInfo = idBonusBalanceExpirationInfo;
    this.idBonusBalanceValue = idBonusBalanceValue;
    this.idBonusBalanceValueSuffix = idBonusBalanceValueSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBonusBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBonusBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then adds the root in the next
    // step; the parent still supplies layout params during inflation. attachToParent true needs a
    // non-null parent, or the addView call throws.
    View root = inflater.inflate(R.layout.view__bonus_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBonusBalanceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Checks run in a fixed order and stop at the first null. For example, if the description and
    // button are found but expiration info is not, id holds id__bonus_balance__expiration_info and
    // the value and suffix lookups never run.
    missingId: {
      id = R.id.id__bonus_balance__description;
      TextView idBonusBalanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceDescription == null) {
        break missingId;
      }

      id = R.id.id__bonus_balance__details_button;
      Button idBonusBalanceDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceDetailsButton == null) {
        break missingId;
      }

      id = R.id.id__bonus_balance__expiration_info;
      TextView idBonusBalanceExpirationInfo = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceExpirationInfo == null) {
        break missingId;
      }

      id = R.id.id__bonus_balance__value;
      TextView idBonusBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceValue == null) {
        break missingId;
      }

      id = R.id.id__bonus_balance__value_suffix;
      TextView idBonusBalanceValueSuffix = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceValueSuffix == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ViewBonusBalanceBinding((ConstraintLayout) rootView, idBonusBalanceDescription,
          idBonusBalanceDetailsButton, idBonusBalanceExpirationInfo, idBonusBalanceValue,
          idBonusBalanceValueSuffix);
    }
    // Only a break reaches this line, because a full match returns above. getResourceName turns
    // the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_evaluation_filters_delivery layout to thirteen typed view references. Each
 * inflate overload inflates the layout and passes its root to bind, which finds every required
 * view by id in a fixed order, stops at the first one absent and throws with that view's resource
 * name. Only a complete set reaches the private constructor, so a held instance has all fields
 * non-null. The radio buttons, their placeholder layouts and the radio group are each looked up
 * from the root on their own.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class FragmentEvaluationFiltersDeliveryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's top view to be a LinearLayout because it casts
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView back;

  /**
   * Kept apart from deliveryDaysText: the TextInputLayout and the TextInputEditText are distinct
   * views, each with its own required id.
   */
  @NonNull
  public final TextInputLayout deliveryDays;

  @NonNull
  public final TextInputEditText deliveryDaysText;

  @NonNull
  public final RadioButton radioAny;

  /**
   * Each radio button has a matching placeholder LinearLayout stored alongside it under its own
   * id.
   */
  @NonNull
  public final LinearLayout radioAnyPlaceholder;

  @NonNull
  public final RadioButton radioDay;

  @NonNull
  public final LinearLayout radioDayPlaceholder;

  /**
   * Held as its own field; the binding does not check which buttons belong to it or which one is
   * checked.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioToday;

  @NonNull
  public final LinearLayout radioTodayPlaceholder;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  /**
   * Private: the only caller is bind, after all thirteen lookups succeed, and the assignments do
   * no further checks.
   */
  private FragmentEvaluationFiltersDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apply, @NonNull ImageView back, @NonNull TextInputLayout deliveryDays,
      @NonNull TextInputEditText deliveryDaysText, @NonNull RadioButton radioAny,
      @NonNull LinearLayout radioAnyPlaceholder, @NonNull RadioButton radioDay,
      @NonNull LinearLayout radioDayPlaceholder, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioToday, @NonNull LinearLayout radioTodayPlaceholder,
      @NonNull TextView text2, @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.back = back;
    this.deliveryDays = deliveryDays;
    this.deliveryDaysText = deliveryDaysText;
    this.radioAny = radioAny;
    this.radioAnyPlaceholder = radioAnyPlaceholder;
    this.radioDay = radioDay;
    this.radioDayPlaceholder = radioDayPlaceholder;
    this.radioGroup = radioGroup;
    this.radioToday = radioToday;
    this.radioTodayPlaceholder = radioTodayPlaceholder;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationFiltersDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationFiltersDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, since true would make inflate return parent
    // instead of the layout root; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_evaluation_filters_delivery, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationFiltersDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null lookup the break leaves id set to that view's id. If several views are
    // missing, the earliest in this order is reported: with both radio_day and title absent, the
    // exception names radio_day.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delivery_days;
      TextInputLayout deliveryDays = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDays == null) {
        break missingId;
      }

      id = R.id.delivery_days_text;
      TextInputEditText deliveryDaysText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDaysText == null) {
        break missingId;
      }

      id = R.id.radio_any;
      RadioButton radioAny = ViewBindings.findChildViewById(rootView, id);
      if (radioAny == null) {
        break missingId;
      }

      id = R.id.radio_any_placeholder;
      LinearLayout radioAnyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (radioAnyPlaceholder == null) {
        break missingId;
      }

      id = R.id.radio_day;
      RadioButton radioDay = ViewBindings.findChildViewById(rootView, id);
      if (radioDay == null) {
        break missingId;
      }

      id = R.id.radio_day_placeholder;
      LinearLayout radioDayPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (radioDayPlaceholder == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_today;
      RadioButton radioToday = ViewBindings.findChildViewById(rootView, id);
      if (radioToday == null) {
        break missingId;
      }

      id = R.id.radio_today_placeholder;
      LinearLayout radioTodayPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (radioTodayPlaceholder == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after all child lookups have
      // passed.
      return new FragmentEvaluationFiltersDeliveryBinding((LinearLayout) rootView, apply, back,
          deliveryDays, deliveryDaysText, radioAny, radioAnyPlaceholder, radioDay,
          radioDayPlaceholder, radioGroup, radioToday, radioTodayPlaceholder, text2, title);
    }
    // Resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

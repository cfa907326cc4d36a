/*
 * Wraps the aa_notification_settings layout in one object that holds typed references to its
 * ConstraintLayout root, its plain widgets and nine nested bindings for included row and block
 * layouts. Both inflate overloads end in bind, which looks up every required child under the root
 * in a fixed order. Each included block is handed to that block's own bind as soon as it is found.
 * The instance is built only after every lookup succeeds, so a caller gets either a fully
 * populated object or a NullPointerException naming the first id that was not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Instances come only from bind, reached directly or through inflate, and every public field
 * points into the view tree returned by getRoot.
 */
public final class AaNotificationSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; it is the same
   * object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView container;

  /**
   * Nested bindings like this one wrap an included sub-layout, and their own fields reach that
   * block's widgets, so callers go through two levels, for example
   * layoutSettingsOrdersRowBlock.checkOrdersSms.
   */
  @NonNull
  public final AaNotificationSettingsToolbarBinding layoutNotificationSettingsToolbarBlock;

  @NonNull
  public final AaNotificationSettingsAllRowBinding layoutSettingsAllRowBlock;

  @NonNull
  public final AaNotificationSettingsBonusesActiveRowBinding layoutSettingsBonusesActiveRowBlock;

  @NonNull
  public final AaNotificationSettingsBonusesExpireRowBinding layoutSettingsBonusesExpireRowBlock;

  @NonNull
  public final AaNotificationSettingsInfoBlockBinding layoutSettingsInfoBlock;

  @NonNull
  public final AaNotificationSettingsOrdersRowBinding layoutSettingsOrdersRowBlock;

  @NonNull
  public final AaNotificationSettingsPaymentRowBinding layoutSettingsPaymentRowBlock;

  @NonNull
  public final AaNotificationSettingsPeriodBinding layoutSettingsPeriodBlock;

  @NonNull
  public final AaNotificationSettingsRequestsRowBinding layoutSettingsRequestsRowBlock;

  /**
   * From here on the fields are plain widgets stored exactly as found, with no nested binding
   * around them.
   */
  @NonNull
  public final LinearLayout messagesBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView toRules;

  @NonNull
  public final Button toSave;

  @NonNull
  public final CardView toolbarContainer;

  /**
   * Private so that only bind, after all lookups have passed, can create an instance; the
   * arguments are stored without further checks.
   */
  private AaNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView container,
      @NonNull AaNotificationSettingsToolbarBinding layoutNotificationSettingsToolbarBlock,
      @NonNull AaNotificationSettingsAllRowBinding layoutSettingsAllRowBlock,
      @NonNull AaNotificationSettingsBonusesActiveRowBinding layoutSettingsBonusesActiveRowBlock,
      @NonNull AaNotificationSettingsBonusesExpireRowBinding layoutSettingsBonusesExpireRowBlock,
      @NonNull AaNotificationSettingsInfoBlockBinding layoutSettingsInfoBlock,
      @NonNull AaNotificationSettingsOrdersRowBinding layoutSettingsOrdersRowBlock,
      @NonNull AaNotificationSettingsPaymentRowBinding layoutSettingsPaymentRowBlock,
      @NonNull AaNotificationSettingsPeriodBinding layoutSettingsPeriodBlock,
      @NonNull AaNotificationSettingsRequestsRowBinding layoutSettingsRequestsRowBlock,
      @NonNull LinearLayout messagesBlock, @NonNull ProgressBar progress,
      @NonNull TextView toRules, @NonNull Button toSave, @NonNull CardView toolbarContainer) {
    this.rootView = rootView;
    this.container = container;
    this.layoutNotificationSettingsToolbarBlock = layoutNotificationSettingsToolbarBlock;
    this.layoutSettingsAllRowBlock = layoutSettingsAllRowBlock;
    this.layoutSettingsBonusesActiveRowBlock = layoutSettingsBonusesActiveRowBlock;
    this.layoutSettingsBonusesExpireRowBlock = layoutSettingsBonusesExpireRowBlock;
    this.layoutSettingsInfoBlock = layoutSettingsInfoBlock;
    this.layoutSettingsOrdersRowBlock = layoutSettingsOrdersRowBlock;
    this.layoutSettingsPaymentRowBlock = layoutSettingsPaymentRowBlock;
    this.layoutSettingsPeriodBlock = layoutSettingsPeriodBlock;
    this.layoutSettingsRequestsRowBlock = layoutSettingsRequestsRowBlock;
    this.messagesBlock = messagesBlock;
    this.progress = progress;
    this.toRules = toRules;
    this.toSave = toSave;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container and the new view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so the root gets layout parameters suited to that
    // parent type, but attaching is always deferred by passing false here.
    View root = inflater.inflate(R.layout.aa_notification_settings, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required child is missing the exception is thrown while
    // the root stays added to the parent.
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup searches under rootView by id, and the order of these steps decides which id
      // is reported when several are missing.
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutNotificationSettingsToolbarBlock;
      View layoutNotificationSettingsToolbarBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationSettingsToolbarBlock == null) {
        break missingId;
      }
      // Bound straight after its lookup, so a view missing inside the included toolbar block makes
      // that nested bind throw with the inner id before any later outer view is checked.
      AaNotificationSettingsToolbarBinding binding_layoutNotificationSettingsToolbarBlock = AaNotificationSettingsToolbarBinding.bind(layoutNotificationSettingsToolbarBlock);

      id = R.id.layoutSettingsAllRowBlock;
      View layoutSettingsAllRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsAllRowBlock == null) {
        break missingId;
      }
      AaNotificationSettingsAllRowBinding binding_layoutSettingsAllRowBlock = AaNotificationSettingsAllRowBinding.bind(layoutSettingsAllRowBlock);

      id = R.id.layoutSettingsBonusesActiveRowBlock;
      View layoutSettingsBonusesActiveRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsBonusesActiveRowBlock == null) {
        break missingId;
      }
      AaNotificationSettingsBonusesActiveRowBinding binding_layoutSettingsBonusesActiveRowBlock = AaNotificationSettingsBonusesActiveRowBinding.bind(layoutSettingsBonusesActiveRowBlock);

      id = R.id.layoutSettingsBonusesExpireRowBlock;
      View layoutSettingsBonusesExpireRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsBonusesExpireRowBlock == null) {
        break missingId;
      }
      AaNotificationSettingsBonusesExpireRowBinding binding_layoutSettingsBonusesExpireRowBlock = AaNotificationSettingsBonusesExpireRowBinding.bind(layoutSettingsBonusesExpireRowBlock);

      id = R.id.layoutSettingsInfoBlock;
      View layoutSettingsInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsInfoBlock == null) {
        break missingId;
      }
      AaNotificationSettingsInfoBlockBinding binding_layoutSettingsInfoBlock = AaNotificationSettingsInfoBlockBinding.bind(layoutSettingsInfoBlock);

      id = R.id.layoutSettingsOrdersRowBlock;
      View layoutSettingsOrdersRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsOrdersRowBlock == null) {
        break missingId;
      }
      AaNotificationSettingsOrdersRowBinding binding_layoutSettingsOrdersRowBlock = AaNotificationSettingsOrdersRowBinding.bind(layoutSettingsOrdersRowBlock);

      id = R.id.layoutSettingsPaymentRowBlock;
      View layoutSettingsPaymentRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsPaymentRowBlock == null) {
        break missingId;
      }
      AaNotificationSettingsPaymentRowBinding binding_layoutSettingsPaymentRowBlock = AaNotificationSettingsPaymentRowBinding.bind(layoutSettingsPaymentRowBlock);

      id = R.id.layoutSettingsPeriodBlock;
      View layoutSettingsPeriodBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsPeriodBlock == null) {
        break missingId;
      }
      AaNotificationSettingsPeriodBinding binding_layoutSettingsPeriodBlock = AaNotificationSettingsPeriodBinding.bind(layoutSettingsPeriodBlock);

      id = R.id.layoutSettingsRequestsRowBlock;
      View layoutSettingsRequestsRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsRequestsRowBlock == null) {
        break missingId;
      }
      AaNotificationSettingsRequestsRowBinding binding_layoutSettingsRequestsRowBlock = AaNotificationSettingsRequestsRowBinding.bind(layoutSettingsRequestsRowBlock);

      // Plain widgets are checked only after all nine included blocks have been found and bound.
      id = R.id.messagesBlock;
      LinearLayout messagesBlock = ViewBindings.findChildViewById(rootView, id);
      if (messagesBlock == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toRules;
      TextView toRules = ViewBindings.findChildViewById(rootView, id);
      if (toRules == null) {
        break missingId;
      }

      id = R.id.toSave;
      Button toSave = ViewBindings.findChildViewById(rootView, id);
      if (toSave == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      CardView toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast happens only after every child has been found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      return new AaNotificationSettingsBinding((ConstraintLayout) rootView, container,
          binding_layoutNotificationSettingsToolbarBlock, binding_layoutSettingsAllRowBlock,
          binding_layoutSettingsBonusesActiveRowBlock, binding_layoutSettingsBonusesExpireRowBlock,
          binding_layoutSettingsInfoBlock, binding_layoutSettingsOrdersRowBlock,
          binding_layoutSettingsPaymentRowBlock, binding_layoutSettingsPeriodBlock,
          binding_layoutSettingsRequestsRowBlock, messagesBlock, progress, toRules, toSave,
          toolbarContainer);
    }
    // Reached only through break, with id still holding the lookup that failed; if messagesBlock
    // is absent, for example, the message ends with the resource name of R.id.messagesBlock in the
    // package:id/messagesBlock form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

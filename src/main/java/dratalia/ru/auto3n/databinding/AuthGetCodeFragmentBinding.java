/*
 * Binds the auth_get_code_fragment layout, whose root is a FrameLayout, to typed fields for a
 * code-entry view, message, timer, error and new-code texts, a continue button with its wrapper, a
 * toolbar and a progress frame. The inflate overloads build the tree and pass it to bind. bind
 * resolves every child by id in a fixed order and throws with the resource name of the first
 * missing one. The no_internet_page and something_wrong_page views are turned into nested
 * bindings, so their contents are accessed through those objects.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.presentation.utils.smsconfirmationview.SmsConfirmationView;

public final class AuthGetCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBtnProgress;

  @NonNull
  public final LinearLayout idLogoWraper;

  /**
   * Built by NoInternetPageBinding.bind from the child with id no_internet_page, only after that
   * child is found.
   */
  @NonNull
  public final NoInternetPageBinding noInternetPage;

  @NonNull
  public final FrameLayout problemLayout;

  /**
   * Typed as the app's own SmsConfirmationView. The view at sms_code_view must be that class or
   * the lookup assignment fails with a ClassCastException.
   */
  @NonNull
  public final SmsConfirmationView smsCodeView;

  @NonNull
  public final SomethingWrongPageBinding somethingWrongPage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBtnContinue;

  @NonNull
  public final LinearLayout tvBtnContinueWraper;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvGetNewCode;

  @NonNull
  public final TextView tvMainMessage;

  @NonNull
  public final TextView tvTimerMessage;

  /**
   * Private, so only bind creates instances, each holding the views found under one root.
   */
  private AuthGetCodeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBtnProgress, @NonNull LinearLayout idLogoWraper,
      @NonNull NoInternetPageBinding noInternetPage, @NonNull FrameLayout problemLayout,
      @NonNull SmsConfirmationView smsCodeView, @NonNull SomethingWrongPageBinding somethingWrongPage,
      @NonNull Toolbar toolbar, @NonNull TextView tvBtnContinue,
      @NonNull LinearLayout tvBtnContinueWraper, @NonNull TextView tvErrorHint,
      @NonNull TextView tvGetNewCode, @NonNull TextView tvMainMessage,
      @NonNull TextView tvTimerMessage) {
    this.rootView = rootView;
    this.flBtnProgress = flBtnProgress;
    this.idLogoWraper = idLogoWraper;
    this.noInternetPage = noInternetPage;
    this.problemLayout = problemLayout;
    this.smsCodeView = smsCodeView;
    this.somethingWrongPage = somethingWrongPage;
    this.toolbar = toolbar;
    this.tvBtnContinue = tvBtnContinue;
    this.tvBtnContinueWraper = tvBtnContinueWraper;
    this.tvErrorHint = tvErrorHint;
    this.tvGetNewCode = tvGetNewCode;
    this.tvMainMessage = tvMainMessage;
    this.tvTimerMessage = tvTimerMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthGetCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthGetCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. When attachToParent is true the root is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_get_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthGetCodeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Each check stores its id before the lookup. After a break, id names the first missing view
    // in this order, and that id is resolved after the block.
    missingId: {
      id = R.id.fl_btn_progress;
      FrameLayout flBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (flBtnProgress == null) {
        break missingId;
      }

      id = R.id.id_logo_wraper;
      LinearLayout idLogoWraper = ViewBindings.findChildViewById(rootView, id);
      if (idLogoWraper == null) {
        break missingId;
      }

      id = R.id.no_internet_page;
      View noInternetPage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetPage == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never sees null. Its own lookups may
      // still throw for views missing inside that page.
      NoInternetPageBinding binding_noInternetPage = NoInternetPageBinding.bind(noInternetPage);

      id = R.id.problem_layout;
      FrameLayout problemLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemLayout == null) {
        break missingId;
      }

      id = R.id.sms_code_view;
      SmsConfirmationView smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      id = R.id.something_wrong_page;
      View somethingWrongPage = ViewBindings.findChildViewById(rootView, id);
      if (somethingWrongPage == null) {
        break missingId;
      }
      // Same pattern as the no-internet page: find the child, check it, then wrap it in its own
      // binding.
      SomethingWrongPageBinding binding_somethingWrongPage = SomethingWrongPageBinding.bind(somethingWrongPage);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_btn_continue;
      TextView tvBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnContinue == null) {
        break missingId;
      }

      id = R.id.tv_btn_continue_wraper;
      LinearLayout tvBtnContinueWraper = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnContinueWraper == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_get_new_code;
      TextView tvGetNewCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetNewCode == null) {
        break missingId;
      }

      id = R.id.tv_main_message;
      TextView tvMainMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMessage == null) {
        break missingId;
      }

      id = R.id.tv_timer_message;
      TextView tvTimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMessage == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new AuthGetCodeFragmentBinding((FrameLayout) rootView, flBtnProgress, idLogoWraper,
          binding_noInternetPage, problemLayout, smsCodeView, binding_somethingWrongPage, toolbar,
          tvBtnContinue, tvBtnContinueWraper, tvErrorHint, tvGetNewCode, tvMainMessage,
          tvTimerMessage);
    }
    // Produces a name like dratalia.ru.auto3n:id/tv_timer_message from the id left by the failing
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives fragment code typed, final references to the views of the auth_login_fragment layout, so
 * each view is found once instead of on every use. Both inflate overloads load the layout and hand
 * its root to bind. bind looks up twenty-four required children by ID in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. The two included pages,
 * no_internet_page and something_wrong_page, are wrapped in their own binding objects, so their
 * children are reached through those fields. Only the private constructor sets the fields, and
 * only bind calls it, after every lookup has succeeded.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class AuthLoginFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomMessages;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final TextInputLayout etPasswordTextInputLayout;

  @NonNull
  public final AppCompatEditText etPhoneEmail;

  @NonNull
  public final TextInputLayout etPhoneEmailTextInputLayout;

  @NonNull
  public final FrameLayout flBtnProgress;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageButton ibIsValid;

  /**
   * Holds a nested binding, not a View, so the included page's own children are reachable as its
   * fields.
   */
  @NonNull
  public final NoInternetPageBinding noInternetPage;

  @NonNull
  public final LinearLayout passwordWraper;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ProgressBar pbProgressPass;

  @NonNull
  public final LinearLayout phoneEmailWraper;

  @NonNull
  public final FrameLayout problemLayout;

  /**
   * Nested binding for the something_wrong_page include, built the same way as noInternetPage.
   */
  @NonNull
  public final SomethingWrongPageBinding somethingWrongPage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ToggleButton tbHideShowPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout tvBtnContinueWraper;

  @NonNull
  public final TextView tvBtnLogin;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRecoverPassword;

  @NonNull
  public final TextView tvTryLimit;

  /**
   * Does no checks of its own; being private, it is reached only from bind once every argument has
   * been found.
   */
  private AuthLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomMessages, @NonNull AppCompatEditText etPassword,
      @NonNull TextInputLayout etPasswordTextInputLayout,
      @NonNull AppCompatEditText etPhoneEmail,
      @NonNull TextInputLayout etPhoneEmailTextInputLayout, @NonNull FrameLayout flBtnProgress,
      @NonNull ImageButton ibClear, @NonNull ImageButton ibIsValid,
      @NonNull NoInternetPageBinding noInternetPage, @NonNull LinearLayout passwordWraper,
      @NonNull ProgressBar pbProgress, @NonNull ProgressBar pbProgressPass,
      @NonNull LinearLayout phoneEmailWraper, @NonNull FrameLayout problemLayout,
      @NonNull SomethingWrongPageBinding somethingWrongPage, @NonNull Space spacer,
      @NonNull ToggleButton tbHideShowPassword, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout tvBtnContinueWraper, @NonNull TextView tvBtnLogin,
      @NonNull TextView tvGetCode, @NonNull TextView tvHelp, @NonNull TextView tvRecoverPassword,
      @NonNull TextView tvTryLimit) {
    this.rootView = rootView;
    this.bottomMessages = bottomMessages;
    this.etPassword = etPassword;
    this.etPasswordTextInputLayout = etPasswordTextInputLayout;
    this.etPhoneEmail = etPhoneEmail;
    this.etPhoneEmailTextInputLayout = etPhoneEmailTextInputLayout;
    this.flBtnProgress = flBtnProgress;
    this.ibClear = ibClear;
    this.ibIsValid = ibIsValid;
    this.noInternetPage = noInternetPage;
    this.passwordWraper = passwordWraper;
    this.pbProgress = pbProgress;
    this.pbProgressPass = pbProgressPass;
    this.phoneEmailWraper = phoneEmailWraper;
    this.problemLayout = problemLayout;
    this.somethingWrongPage = somethingWrongPage;
    this.spacer = spacer;
    this.tbHideShowPassword = tbHideShowPassword;
    this.toolbar = toolbar;
    this.tvBtnContinueWraper = tvBtnContinueWraper;
    this.tvBtnLogin = tvBtnLogin;
    this.tvGetCode = tvGetCode;
    this.tvHelp = tvHelp;
    this.tvRecoverPassword = tvRecoverPassword;
    this.tvTryLimit = tvTryLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller wants attaching. The parent still supplies layout
    // params, and the call returns the layout root instead of the parent, which is the view bind
    // must receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.auth_login_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthLoginFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Each step stores its ID in id before searching, so a break leaves id naming exactly the
      // missing view; the search stops at the first gap, so later views are not checked.
      id = R.id.bottom_messages;
      // findChildViewById searches only the root's descendants and yields null when none has the
      // ID; a found view of another class fails on assignment with a ClassCastException instead.
      LinearLayout bottomMessages = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessages == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_text_input_layout;
      TextInputLayout etPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.et_phone_email;
      AppCompatEditText etPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneEmail == null) {
        break missingId;
      }

      id = R.id.et_phone_email_text_input_layout;
      TextInputLayout etPhoneEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.fl_btn_progress;
      FrameLayout flBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (flBtnProgress == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.ib_is_valid;
      ImageButton ibIsValid = ViewBindings.findChildViewById(rootView, id);
      if (ibIsValid == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View, because only its presence matters before
      // it is handed to NoInternetPageBinding.bind.
      id = R.id.no_internet_page;
      View noInternetPage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetPage == null) {
        break missingId;
      }
      // The include is wrapped right after its null check, so the nested binding's lookups run
      // before the remaining views of this layout are searched.
      NoInternetPageBinding binding_noInternetPage = NoInternetPageBinding.bind(noInternetPage);

      id = R.id.password_wraper;
      LinearLayout passwordWraper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWraper == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pb_progress_pass;
      ProgressBar pbProgressPass = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressPass == null) {
        break missingId;
      }

      id = R.id.phone_email_wraper;
      LinearLayout phoneEmailWraper = ViewBindings.findChildViewById(rootView, id);
      if (phoneEmailWraper == null) {
        break missingId;
      }

      id = R.id.problem_layout;
      FrameLayout problemLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemLayout == null) {
        break missingId;
      }

      id = R.id.something_wrong_page;
      View somethingWrongPage = ViewBindings.findChildViewById(rootView, id);
      if (somethingWrongPage == null) {
        break missingId;
      }
      // Wrapped the same way as no_internet_page, keeping the nested binding rather than the raw
      // include root.
      SomethingWrongPageBinding binding_somethingWrongPage = SomethingWrongPageBinding.bind(somethingWrongPage);

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tb_hide_show_password;
      ToggleButton tbHideShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (tbHideShowPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar in the layout
      // would fail the type check on assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_btn_continue_wraper;
      ConstraintLayout tvBtnContinueWraper = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnContinueWraper == null) {
        break missingId;
      }

      id = R.id.tv_btn_login;
      TextView tvBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_recover_password;
      TextView tvRecoverPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverPassword == null) {
        break missingId;
      }

      id = R.id.tv_try_limit;
      TextView tvTryLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTryLimit == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast requires the layout's top
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new AuthLoginFragmentBinding((ConstraintLayout) rootView, bottomMessages, etPassword,
          etPasswordTextInputLayout, etPhoneEmail, etPhoneEmailTextInputLayout, flBtnProgress,
          ibClear, ibIsValid, binding_noInternetPage, passwordWraper, pbProgress, pbProgressPass,
          phoneEmailWraper, problemLayout, binding_somethingWrongPage, spacer, tbHideShowPassword,
          toolbar, tvBtnContinueWraper, tvBtnLogin, tvGetCode, tvHelp, tvRecoverPassword, tvTryLimit);
    }
    // Turns the numeric ID left by the break into its resource name, of the form package:id/entry;
    // for example, a layout lacking et_password yields a message ending in id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

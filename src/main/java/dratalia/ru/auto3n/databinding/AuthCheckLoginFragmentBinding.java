/*
 * Binds the auth_check_login_fragment layout, whose root is a ConstraintLayout, to typed final
 * fields for its input, buttons, logo, toolbar, texts and progress views. The inflate overloads
 * build the view tree and then call bind. bind looks up each required child by id in a fixed order
 * and stops at the first one it cannot find, naming it in the exception. The no_internet_page and
 * something_wrong_page children are wrapped in their own bindings, so their inner views are
 * reached through those nested objects. All references are set once in the constructor, so a
 * binding stays tied to the view tree it was made from.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class AuthCheckLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final LinearLayout idLogoWraper;

  @NonNull
  public final View idTopSmallMarginView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Group mainButtonsGroup;

  /**
   * Nested binding over the view with id no_internet_page; its own bind decides which inner views
   * it exposes.
   */
  @NonNull
  public final NoInternetPageBinding noInternetPage;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final LinearLayout phoneEmailWraper;

  @NonNull
  public final FrameLayout problemLayout;

  /**
   * Holds the same object as rootView, exposed as a public field beside the private root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Nested binding over the view with id something_wrong_page, built the same way as
   * noInternetPage.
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
  public final TextView tvBtnRegPerson;

  @NonNull
  public final TextView tvOrgReg;

  /**
   * Private, so instances come only from bind. Arguments arrive in the order bind looks them up,
   * except that rootLayout reuses the root.
   */
  private AuthCheckLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etPhoneEmail,
      @NonNull TextInputLayout etPhoneEmailTextInputLayout, @NonNull FrameLayout flBtnProgress,
      @NonNull ImageButton ibClear, @NonNull ImageButton ibIsValid,
      @NonNull LinearLayout idLogoWraper, @NonNull View idTopSmallMarginView,
      @NonNull ImageView ivLogo, @NonNull Group mainButtonsGroup,
      @NonNull NoInternetPageBinding noInternetPage, @NonNull ProgressBar pbProgress,
      @NonNull LinearLayout phoneEmailWraper, @NonNull FrameLayout problemLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull SomethingWrongPageBinding somethingWrongPage,
      @NonNull Space spacer, @NonNull ToggleButton tbHideShowPassword, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout tvBtnContinueWraper, @NonNull TextView tvBtnLogin,
      @NonNull TextView tvBtnRegPerson, @NonNull TextView tvOrgReg) {
    this.rootView = rootView;
    this.etPhoneEmail = etPhoneEmail;
    this.etPhoneEmailTextInputLayout = etPhoneEmailTextInputLayout;
    this.flBtnProgress = flBtnProgress;
    this.ibClear = ibClear;
    this.ibIsValid = ibIsValid;
    this.idLogoWraper = idLogoWraper;
    this.idTopSmallMarginView = idTopSmallMarginView;
    this.ivLogo = ivLogo;
    this.mainButtonsGroup = mainButtonsGroup;
    this.noInternetPage = noInternetPage;
    this.pbProgress = pbProgress;
    this.phoneEmailWraper = phoneEmailWraper;
    this.problemLayout = problemLayout;
    this.rootLayout = rootLayout;
    this.somethingWrongPage = somethingWrongPage;
    this.spacer = spacer;
    this.tbHideShowPassword = tbHideShowPassword;
    this.toolbar = toolbar;
    this.tvBtnContinueWraper = tvBtnContinueWraper;
    this.tvBtnLogin = tvBtnLogin;
    this.tvBtnRegPerson = tvBtnRegPerson;
    this.tvOrgReg = tvOrgReg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthCheckLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null and the returned root has no parent. With true,
   * the root is added to parent before binding.
   */
  @NonNull
  public static AuthCheckLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflater from adding the view. This lets the
    // next step attach it exactly once and return the root itself rather than the parent.
    View root = inflater.inflate(R.layout.auth_check_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthCheckLoginFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id always holds the id currently being checked. If several views are absent, only the first
    // one in this order is reported. For example, if tv_btn_login and tv_org_reg were both
    // missing, tv_btn_login is named.
    missingId: {
      id = R.id.et_phone_email;
      // The lookup searches under rootView, not rootView itself. A view of the wrong class here
      // would fail the assignment with a ClassCastException, not break out of the block.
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

      id = R.id.id_logo_wraper;
      LinearLayout idLogoWraper = ViewBindings.findChildViewById(rootView, id);
      if (idLogoWraper == null) {
        break missingId;
      }

      id = R.id.id_top_small_margin_view;
      View idTopSmallMarginView = ViewBindings.findChildViewById(rootView, id);
      if (idTopSmallMarginView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.main_buttons_group;
      Group mainButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonsGroup == null) {
        break missingId;
      }

      id = R.id.no_internet_page;
      View noInternetPage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetPage == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always gets a non-null view.
      // Any missing view inside it is reported by that nested bind.
      NoInternetPageBinding binding_noInternetPage = NoInternetPageBinding.bind(noInternetPage);

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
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

      // The root itself is bound as rootLayout. This cast and the one in the return below throw
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.something_wrong_page;
      View somethingWrongPage = ViewBindings.findChildViewById(rootView, id);
      if (somethingWrongPage == null) {
        break missingId;
      }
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

      id = R.id.tv_btn_reg_person;
      TextView tvBtnRegPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRegPerson == null) {
        break missingId;
      }

      id = R.id.tv_org_reg;
      TextView tvOrgReg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgReg == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. Returning here skips the exception
      // code after the block.
      return new AuthCheckLoginFragmentBinding((ConstraintLayout) rootView, etPhoneEmail,
          etPhoneEmailTextInputLayout, flBtnProgress, ibClear, ibIsValid, idLogoWraper,
          idTopSmallMarginView, ivLogo, mainButtonsGroup, binding_noInternetPage, pbProgress,
          phoneEmailWraper, problemLayout, rootLayout, binding_somethingWrongPage, spacer,
          tbHideShowPassword, toolbar, tvBtnContinueWraper, tvBtnLogin, tvBtnRegPerson, tvOrgReg);
    }
    // getResourceName returns the full name, such as dratalia.ru.auto3n:id/tv_org_reg. That makes
    // the message say which id is absent in the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

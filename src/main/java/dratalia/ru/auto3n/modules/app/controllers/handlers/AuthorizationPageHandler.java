/*
 * Switches the authorization screens in response to handler messages. Each handleMessage call
 * begins a fragment transaction in mFragmentTransaction, fills it according to the PageStates code
 * in msg.what and the payload in msg.obj, and commits it at the end; unknown codes go to the
 * parent handler. The private animation helpers and removeFragment all work on that shared
 * transaction, so they only take effect while a message is being handled. Some pages register
 * LOnBackStackChangedListener objects, which act once the back stack returns to the depth recorded
 * at registration, for example by popping one extra page.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationAccountRegistrationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationByPhoneEnterCodePageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationEmailVerificationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationEntryPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationMainPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationPasswordRecoveryEmailPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationPasswordRecoveryNewPasswordPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationSUKAEntranceFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationThanksFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationVariantsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageLocalityFragment;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PasswordRecoveryNewPasswordInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PhoneVerificationInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main.ShopFragment;

public class AuthorizationPageHandler extends RootHandler {

    private FragmentManager mFragmentManager;
    /**
     * Transaction begun by the message currently being handled. It is reused by the helpers below
     * and overwritten by the next message.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Held so that a repeated entry-page message is ignored while this instance is still added.
     * The entry page is added without a tag, so a tag lookup could not find it.
     */
    private AuthorizationEntryPageFragment mAuthorizationEntryPageFragment;
    /**
     * Held for the same duplicate check on the new-password page.
     */
    private AuthorizationPasswordRecoveryNewPasswordPageFragment mAuthorizationPasswordRecoveryNewPasswordPageFragment;
    /**
     * Every listener attached through this handler, kept so that onDestroy can unregister them.
     * Listeners that unregistered themselves still remain in the list.
     */
    private List<LOnBackStackChangedListener> onBackStackChangedListeners = new ArrayList<>();
    private AuthorizationFragment authorizationFragment;

    public static final String LOG_TAG = "AuthorizationPageHandle";


    public AuthorizationPageHandler(FragmentManager fragmentManager, AuthorizationFragment authorizationFragment) {
        mFragmentManager = fragmentManager;
        this.authorizationFragment = authorizationFragment;
    }

    /**
     * Wrappers that apply the parent's animations to the transaction of the message being handled.
     */
    private void leftToRightAnimation(){
        super.leftToRightAnimation(mFragmentTransaction);
    }
    private void slideFromBottomAnimation(){
        super.slideFromBottomAnimation(mFragmentTransaction);
    }
    public void onDestroy() {
        // Passing null removes every pending callback and message of this handler, so no page
        // change runs after teardown.
        removeCallbacksAndMessages(null);
        for (int i = 0; i < onBackStackChangedListeners.size(); i++) {
            mFragmentManager.removeOnBackStackChangedListener(onBackStackChangedListeners.get(i));
        }
    }

    /**
     * Records the back stack size at the moment of the call. handleMessage calls this before its
     * commit, so the recorded size excludes the page being shown. Example: with 3 entries the
     * target is 3. The commit raises the count to 4, and a later pop back to 3 triggers the flag's
     * action.
     */
    private void attachOnBackStackChangedListener(FragmentTransactionFlags fragmentTransactionFlag, int backStackEntryCount) {
        LOnBackStackChangedListener listener = new LOnBackStackChangedListener(fragmentTransactionFlag, backStackEntryCount, this);
        onBackStackChangedListeners.add(listener);
        mFragmentManager.addOnBackStackChangedListener(listener);
    }

    private void attachOnBackStackChangedListener(FragmentTransactionFlags fragmentTransactionFlag) {
        attachOnBackStackChangedListener(fragmentTransactionFlag, mFragmentManager.getBackStackEntryCount());
    }

    /**
     * Replaces the list and registers each of its listeners with the fragment manager. Listeners
     * in the previous list are not unregistered here.
     */
    public void setOnBackStackChangedListeners(List<LOnBackStackChangedListener> onBackStackChangedListeners) {
        this.onBackStackChangedListeners = onBackStackChangedListeners;
        for (LOnBackStackChangedListener listener:
             onBackStackChangedListeners) {
            mFragmentManager.addOnBackStackChangedListener(listener);
        }
    }

    public List<LOnBackStackChangedListener> getOnBackStackChangedListeners() {
        return onBackStackChangedListeners;
    }

    private void showBottomBar() {
        authorizationFragment.showNavigationBar();
    }

    @Override
    protected Fragment findFragmentForCurrentBranch(String fragmentTag) {
       // With a single fragment manager, the lookup for the current branch is a plain tag search.
       return findFragmentFromManagers(fragmentTag);
    }

    @Override
    protected void removeFragment(String fragmentTag) {
        // Queues the removal on the transaction begun by the current message, so it takes effect
        // only when that transaction is committed at the end of handleMessage. A tag with no
        // fragment is ignored.
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
        if(fragment != null){
            mFragmentTransaction.remove(fragment);
        }
    }

    @Override
    public boolean isFragmentAdded(String fragmentTag) {
        // Returns false both when no fragment has the tag and when the fragment exists but is not
        // added.
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
        if(fragment != null){
            return fragment.isAdded();
        }

        return false;
    }

    @Override
    protected FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    @Override
    protected Fragment findFragmentFromManagers(String fragmentTag) {
        return mFragmentManager.findFragmentByTag(fragmentTag);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // A fresh transaction for each message. Every case below adds to it, and the single commit
        // at the end applies it.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (msg.what) {
            case PageStates.PS_PAGE_AUTHORIZATION_ENTRY: // show entry page
                // A repeat request is ignored while the entry page is still added. Otherwise the
                // page is added over the current one rather than replacing it, so the page beneath
                // stays in the container.
                if (mAuthorizationEntryPageFragment != null && mAuthorizationEntryPageFragment.isAdded()) {
                    break;
                }
                mAuthorizationEntryPageFragment = new AuthorizationEntryPageFragment();
                slideFromBottomAnimation();
                mFragmentTransaction.addToBackStack(null);
                mFragmentTransaction.add(R.id.id__authorization_page_fragment__root, mAuthorizationEntryPageFragment);
                break;
            case PageStates.PS_PAGE_AUTHORIZATION_FROM_CABINET: // show main page
                // A payload of any other type leaves the transaction empty. Registration variants
                // mark the page as type 2 and entry variants as type 1. REGISTRATION_FROM and
                // ENTRY_FROM replace the current page with a left-to-right animation, while the
                // basket and cabinet variants slide the page up over the current one.
                if (msg.obj instanceof AuthorizationMainPageFragment.FragmentTypes) {
                    if (isFragmentAdded("AuthorizationMainPageFragment")) {
                        // Returning here skips the commit at the end, so the transaction begun
                        // above is dropped unused.
                        return;
                    }
                    AuthorizationMainPageFragment.FragmentTypes fragmentType = (AuthorizationMainPageFragment.FragmentTypes) msg.obj;
                    AuthorizationMainPageFragment fragment = new AuthorizationMainPageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FRAGMENT_TYPE", fragmentType.toInt());
                    fragment.setArguments(bundle);
                    switch (fragmentType) {
                        case REGISTRATION_FROM:
                        case REGISTRATION_AND_ENTRY_FROM_BASKET:
                        case REGISTRATION_FROM_CABINET:
                            fragment.setAsType(2);
                            break;
                        case ENTRY_FROM:
                        case ENTRY_FROM_CABINET:
                            fragment.setAsType(1);
                            break;
                    }
                    switch (fragmentType) {
                        case REGISTRATION_FROM:
                        case ENTRY_FROM:
                            leftToRightAnimation(mFragmentTransaction);
                            mFragmentTransaction.addToBackStack(null);
                            mFragmentTransaction.replace(R.id.id__authorization_page_fragment__root, fragment, "AuthorizationMainPageFragment");
                            break;
                        case REGISTRATION_AND_ENTRY_FROM_BASKET:
                        case REGISTRATION_FROM_CABINET:
                        case ENTRY_FROM_CABINET:
                            slideFromBottomAnimation();
                            mFragmentTransaction.addToBackStack(null);
                            mFragmentTransaction.add(R.id.id__authorization_page_fragment__root, fragment, "AuthorizationMainPageFragment");
                            break;
                    }
                }
                break;
            case PageStates.PS_PAGE_EMAIL_PASSWORD_RECOVERY: // show password recovery by e-mail page
                // There is no duplicate check here, so each message pushes another copy of the
                // page.
                AuthorizationPasswordRecoveryEmailPageFragment authorizationPasswordRecoveryEmailFragment = new AuthorizationPasswordRecoveryEmailPageFragment();
                mFragmentTransaction.addToBackStack(null);
                leftToRightAnimation();
                mFragmentTransaction.replace(R.id.id__authorization_page_fragment__root, authorizationPasswordRecoveryEmailFragment);
                break;
            case PageStates.PS_PAGE_PASSWORD_RECOVERY_NEW_PASSWORD: // show new password page
                // A new-password page that is still added blocks a second one. Otherwise the
                // payload's secret code, code and phone go into the page arguments.
                if((mAuthorizationPasswordRecoveryNewPasswordPageFragment != null && mAuthorizationPasswordRecoveryNewPasswordPageFragment.isAdded())){
                    break;
                }else if(msg.obj instanceof PasswordRecoveryNewPasswordInitialDataSet){
                    mAuthorizationPasswordRecoveryNewPasswordPageFragment = new AuthorizationPasswordRecoveryNewPasswordPageFragment();
                    Bundle bundle = new Bundle();
                    PasswordRecoveryNewPasswordInitialDataSet dataSet = (PasswordRecoveryNewPasswordInitialDataSet) msg.obj;
                    bundle.putString("PHONE_VERIFICATION_SECRET_CODE",dataSet.getSecretCode());
                    bundle.putString("PHONE_VERIFICATION_CODE",dataSet.getCode());
                    bundle.putString("PHONE_NUMBER",dataSet.getPhone());
                    mAuthorizationPasswordRecoveryNewPasswordPageFragment.setArguments(bundle);
                    // Attached before the commit, so leaving this page by back navigation also
                    // pops the page that was beneath it.
                    attachOnBackStackChangedListener(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
                    mFragmentTransaction.addToBackStack(null);
                    slideFromBottomAnimation();
                    mFragmentTransaction.add(R.id.id__authorization_page_fragment__root, mAuthorizationPasswordRecoveryNewPasswordPageFragment);
                }
                break;
            case PageStates.PS_PAGE_PHONE_VERIFICATION: // show phone verification code page
                // Without a PhoneVerificationInitialDataSet payload nothing is shown. Only the
                // REGISTRATION type attaches the extra pop, so backing out of the code page also
                // skips the page beneath it; other types go back one page.
                if(msg.obj instanceof PhoneVerificationInitialDataSet){
                    AuthorizationByPhoneEnterCodePageFragment enterCodeFragment = new AuthorizationByPhoneEnterCodePageFragment();
                    PhoneVerificationInitialDataSet dataSet = (PhoneVerificationInitialDataSet) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("PHONE_NUMBER",dataSet.getPhone());
                    bundle.putLong("PHONE_VERIFICATION_TERM", dataSet.getExpirationTerm());
                    bundle.putString("PHONE_VERIFICATION_SECRET_CODE",dataSet.getSecretCode());
                    bundle.putInt("FRAGMENT_TYPE", dataSet.getFragmentType().toInt());
                    enterCodeFragment.setArguments(bundle);
                    switch (dataSet.getFragmentType()) {
                        case REGISTRATION:
                            attachOnBackStackChangedListener(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
                            break;
                    }
                    mFragmentTransaction.addToBackStack(null);
                    leftToRightAnimation();
                    mFragmentTransaction.replace(R.id.id__authorization_page_fragment__root, enterCodeFragment, "AuthorizationByPhoneEnterCodePageFragment");
                }
                break;
            case PageStates.PS_PAGE_ACCOUNT_REGISTRATION: // show account registration page
                // Same tag-based duplicate check, and this return also skips the commit.
                if (isFragmentAdded("AuthorizationAccountRegistrationPageFragment")) {
                    return;
                }
                AuthorizationAccountRegistrationPageFragment authorizationAccountRegistrationPageFragment = new AuthorizationAccountRegistrationPageFragment();
                Bundle bundle = new Bundle();
                // When msg.obj is present it must be an Integer, because it is unboxed into the
                // person type. Without a payload the type defaults to 1.
                if (msg.obj != null) {
                    bundle.putInt("PERSON_TYPE_TAG", (int) msg.obj);
                }else{
                    bundle.putInt("PERSON_TYPE_TAG", 1);
                }
                authorizationAccountRegistrationPageFragment.setArguments(bundle);
                leftToRightTransaction(
                        mFragmentTransaction,
                        authorizationAccountRegistrationPageFragment,
                        R.id.id__authorization_page_fragment__root
                );
                break;
            case PageStates.PS_PAGE_EMAIL_VERIFICATION: // show e-mail verification page
                AuthorizationEmailVerificationPageFragment authorizationEmailVerificationPageFragment = new AuthorizationEmailVerificationPageFragment();
                // A payload of true makes back navigation from this page also skip the page
                // beneath it. false, or any other payload, gives an ordinary single step back.
                if(msg.obj instanceof Boolean){
                    if((Boolean)msg.obj) {
                        attachOnBackStackChangedListener(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
                    }
                }
                mFragmentTransaction.addToBackStack(null);
                leftToRightAnimation();
                mFragmentTransaction.replace(R.id.id__authorization_page_fragment__root, authorizationEmailVerificationPageFragment, "AuthorizationEmailVerificationPageFragment");
                break;
            case PageStates.PS_CLEAR_BACK_STACK: // remove all previously added fragments
                clearBackStack(mFragmentManager);
                break;
            case PageStates.PS_REGISTRATION_VARIANT_SELECTION: // show variants page
                if (isFragmentAdded("AuthorizationVariantsPageFragment")) {
                    return;
                }
                AuthorizationVariantsPageFragment authorizationVariantsPageFragment = new AuthorizationVariantsPageFragment();
                leftToRightTransaction(
                        mFragmentTransaction,
                        authorizationVariantsPageFragment,
                        R.id.id__authorization_page_fragment__root);
                break;
            case PageStates.PS_PAGE_LOCALITY: // show locality page
                if (isFragmentAdded("OtherPageLocalityFragment")) {
                    return;
                }
                OtherPageLocalityFragment fragment = new OtherPageLocalityFragment();
                Bundle args = new Bundle();
                // Any payload other than a FragmentTypes value falls back to the REGISTRATION
                // type.
                if (msg.obj instanceof OtherPageLocalityFragment.FragmentTypes) {
                    args.putInt("FRAGMENT_TYPE", ((OtherPageLocalityFragment.FragmentTypes) msg.obj).toInt());
                } else {
                    args.putInt("FRAGMENT_TYPE", OtherPageLocalityFragment.FragmentTypes.REGISTRATION.toInt());
                }
                fragment.setArguments(args);
                mFragmentTransaction.addToBackStack(null);
                leftToRightAnimation();
                mFragmentTransaction.replace(R.id.id__authorization_page_fragment__root, fragment, "OtherPageLocalityFragment");
                break;
            case PageStates.PS_PAGE_THANKS_REGISTRATION_REQUEST: // show thanks page
                AuthorizationThanksFragment thanksFragment = new AuthorizationThanksFragment();
                leftToRightAnimation(mFragmentTransaction);
                leftToRightTransaction(mFragmentTransaction,thanksFragment,R.id.id__authorization_page_fragment__root );
                break;
            case PageStates.PS_POP_BACK_STACK: // pop back stack

                // Each flag pops extra entries before the common pop below, so GET_TWO_PAGES_BACK
                // removes two entries and GET_THREE_PAGES_BACK three. CLEAR_BACK_STACK pops count
                // minus one in the loop plus the final one, so with 4 entries it requests 4 pops.
                // RESTORE_CLICK_EVENTS calls restoreClickEvents and then pops once, as does a
                // missing or other payload. An IllegalStateException is logged instead of
                // propagating.
                try {
                    if (msg.obj instanceof FragmentTransactionFlags) {
                        switch ((FragmentTransactionFlags) msg.obj) {
                            case GET_TWO_PAGES_BACK:
                                mFragmentManager.popBackStack();
                                break;
                            case RESTORE_CLICK_EVENTS:
                                restoreClickEvents();
                                break;
                            case CLEAR_BACK_STACK:
                                int backStackCount = mFragmentManager.getBackStackEntryCount();
                                for(int i = 0; i < backStackCount - 1; i++){
                                    mFragmentManager.popBackStack();
                                }
                                break;
                            case GET_THREE_PAGES_BACK:
                                mFragmentManager.popBackStack();
                                mFragmentManager.popBackStack();
                                break;
                        }
                    }
                    mFragmentManager.popBackStack();
                    Log.i("AuthorizationPageHandle", "PS_POP_BACK_STACK succeeded");
                }catch (IllegalStateException e){
                    Log.i("AuthorizationPageHandle", "PS_POP_BACK_STACK failed");
                    e.printStackTrace();
                    Log.e("AuthorizationPageHandle", e.getLocalizedMessage());
                }
                break;
            case PageStates.PS_SHOP: // show shop page
                // Without a ShopForm payload nothing is shown.
                if(msg.obj instanceof ShopForm){
                    ShopFragment shopFragment = ShopFragment.instance((ShopForm)msg.obj);
                    leftToRightTransaction(mFragmentTransaction,shopFragment,R.id.id__authorization_page_fragment__root);
                }
                break;
            case PageStates.PS_PAGE_MAP_FULLSCREEN: // show fullscreen map page
                // A map that is already added is not added again. Otherwise the payload must be an
                // Integer, which is stored under "SYNC" and also used to look up the animation in
                // MapInitialDataSet. Slide-from-bottom adds the map over the current page, while
                // left-to-right replaces the current page.
                if(!isFragmentAdded("MapFullscreenPageFragment")){
                    if (!(msg.obj instanceof Integer)) {
                        throw new UnsupportedOperationException("message.obj for this message must be Integer");
                    }
                    Fragment mapFullscreenPageFragment = new MapFullscreenPageFragment();
                    Bundle bundle1 = new Bundle();

                    bundle1.putInt("SYNC", (Integer) msg.obj);

                    try {
                        mapFullscreenPageFragment.setArguments(bundle1);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mFragmentTransaction.addToBackStack(null);

                    switch (MapInitialDataSet.getInstance().getAnimationType((Integer) msg.obj)) {
                        case SLIDE_FROM_BOTTOM:
                            slideFromBottomAnimation();
                            mFragmentTransaction.add(R.id.id__authorization_page_fragment__root, mapFullscreenPageFragment, "MapFullscreenPageFragment");
                            break;
                        case LEFT_TO_RIGHT:
                            leftToRightAnimation();
                            mFragmentTransaction.replace(R.id.id__authorization_page_fragment__root, mapFullscreenPageFragment, "MapFullscreenPageFragment");
                            break;
                    }
                }
                break;
            case PageStates.PS_SUKA_AUTHORIZATION: // show SUKA entrance page
                dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationSUKAEntranceFragment sukaFragment = new dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationSUKAEntranceFragment();

                // The type is set only when the payload carries one. The page always slides up
                // over the current one.
                if(msg.obj instanceof AuthorizationSUKAEntranceFragment.Type){
                    sukaFragment.setType((AuthorizationSUKAEntranceFragment.Type) msg.obj);
                }
                slideFromBottomAnimation();
                mFragmentTransaction.addToBackStack(null);
                mFragmentTransaction.add(R.id.id__authorization_page_fragment__root,sukaFragment, "AuthorizationSUKAEntranceFragment");
                break;
            default:
                // The commit below still runs after the parent handler has dealt with the message.
                super.handleMessage(msg);
        }
        try {
            // commitAllowingStateLoss applies the change even after the host's state has been
            // saved. An IllegalStateException is logged rather than thrown.
            mFragmentTransaction.commitAllowingStateLoss();
        }catch (IllegalStateException e){
            e.printStackTrace();
            Log.e("AuthorizationPageHandle", e.getLocalizedMessage());
        }
    }
    /**
     * Back stack listener that acts when the entry count equals the count recorded at
     * registration. GET_TWO_PAGES_BACK and SHOW_BOTTOM_BAR act once and then unregister
     * themselves. RESTORE_CLICK_EVENTS stays registered and runs every time the count returns to
     * the target, and any other flag does nothing. It reaches the handler's private fragment
     * manager through outerClass.
     */
    public static class LOnBackStackChangedListener implements FragmentManager.OnBackStackChangedListener {

        private FragmentTransactionFlags fragmentTransactionFlag;
        /**
         * Back stack size to watch for, normally taken before the page's own entry was committed.
         */
        private int targetBackStackCount;
        private AuthorizationPageHandler outerClass;

        public LOnBackStackChangedListener(FragmentTransactionFlags fragmentTransactionFlag, int targetBackStackCount, AuthorizationPageHandler outerClass) {
            this.fragmentTransactionFlag = fragmentTransactionFlag;
            this.targetBackStackCount = targetBackStackCount;
            this.outerClass = outerClass;
        }

        public FragmentTransactionFlags getFragmentTransactionFlag() {
            return fragmentTransactionFlag;
        }

        public int getTargetBackStackCount() {
            return targetBackStackCount;
        }

        @Override
        public void onBackStackChanged() {
            // The commit that adds the page raises the count above the target, so nothing happens
            // then; only a pop back to the target matches. For GET_TWO_PAGES_BACK the listener
            // unregisters itself right after requesting the extra pop, so that pop cannot trigger
            // it again.
            if (outerClass.mFragmentManager.getBackStackEntryCount() == targetBackStackCount) {
                switch (fragmentTransactionFlag) {
                    case GET_TWO_PAGES_BACK:
                        outerClass.mFragmentManager.popBackStack();
                        outerClass.mFragmentManager.removeOnBackStackChangedListener(this);
                        break;
                    case SHOW_BOTTOM_BAR:
                        outerClass.showBottomBar();
                        outerClass.mFragmentManager.removeOnBackStackChangedListener(this);
                        break;
                    case RESTORE_CLICK_EVENTS:
                        outerClass.restoreClickEvents();
                        break;
                }
            }
        }
    }
}

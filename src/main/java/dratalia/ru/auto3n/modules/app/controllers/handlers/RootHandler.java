/*
 * Forms the base Handler for root navigation and also builds fragment transactions with preset
 * animations. Its handleMessage reacts to two page states: a settlement change, which reloads
 * settlement-dependent fragments, and removal of a page by tag. Three tag arrays say which
 * fragments get back-button, user-data and settlement callbacks. Subclasses supply the fragment
 * lookup, removal and the FragmentManager, and the tag lookups work only if fragments are added
 * with their simple class name as tag, as most transaction helpers here do. The transaction
 * helpers only configure a transaction and return it; the caller must commit it.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithUserProfileInfo;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.NEvaluationFiltersPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VendorPageFragment;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;

/**
 * Класс-обработчик сообщений.
 * Содержит методы для анимирования перехода между фрагментами.
 */
public abstract class RootHandler extends Handler {


    public static final String LOG_TAG = "RootHandler"; // ЛОГ

    /* Теги фрагментов, имеющих собственную систему управления кнопкой «Назад».
    * Теги фрагментов должны совпадать с названием класса. */
    static final String[] FRAGMENTS_WITH_CUSTOM_BACK_BUTTON = {
            // Страница выбора варианта способа оплаты
            "PaymentListVariantsFragment",
            // Страница товара
            "ProductCardPageFragment",
            // Страница производителя
            VendorPageFragment.TRANSACTION_TAG,
            // Страница магазина
            "ShopPageFragment",
            // Страница оценки
            "EvaluationPageFragment",
            // Страница Кабинета
            "CabinetFragment",
            // Страница регистрации аккаунта
            "AuthorizationAccountRegistrationPageFragment",
    }; // Теги фрагментов, обязанных реализовывать интерфейс FragmentWithCustomBackButtonBehavior

    /* Теги фрагментов, работающих с данными пользователя.
    * Теги фрагментов должны совпадать с названием класса. */
    static final String[] FRAGMENT_TAGS_WITH_USER_DATA = {
            "CabinetFragment",
            "CabinetUserSettingsNoEditablePageFragment",
            "CabinetUserSettingsEditablePageFragment",
            "OrderConfirmationPageFragment",
            "BasketPageFragment"
    }; // Теги фрагментов, обязанных реализовывать интерфейс FragmentWithUserProfileInfo

    /* Теги фрагментов, контент которых зависит от выбранного населённого пункта.
    * Теги фрагментов должны совпадать с названием класса. */
    static final String[] FRAGMENTS_TO_UPDATE_ON_SETTLEMENT_CHANGE = {
            // Страница карты на весь экран
            "MapFullscreenPageFragment",
            // Страница оценки
            "EvaluationPageFragment",
            // Страница авторизации из магазина
            "AuthorizationShopPageFragment",
            // Страница авторизации из корзины
            "AuthorizationBasketPageFragment",
            // Страница авторизации в Кабинете
            "CabinetAuthorizationPageFragment",
            // Страница регистрации аккаунта
            "AuthorizationAccountRegistrationPageFragment",
            // Страница настройки способа доставки
            "ShippingMethodPageFragment",
            // Карта
            "GMapFragment",
            "BasketPageFragment",
            "ShopPageFragment"

    }; // Теги фрагментов, обязанных реализовывать интерфейс FragmentWithSettlementDependentContent

    /**
     * Получение фрагмента, реализующего интерфейс FragmentWithCustomBackButtonBehavior.
     *
     * @return фрагмент, если он был найден, или null в противном случае.
     */
    public FragmentWithCustomBackButtonBehavior getFragmentWithCustomBackButtonBehaviorAdded() {
        // The array order sets priority: the first added fragment whose isTargetFragment is true
        // wins, and later tags are not checked.
        for (String tag : FRAGMENTS_WITH_CUSTOM_BACK_BUTTON) {
            Fragment fragment = findFragmentForCurrentBranch(tag);
            // Tags that are missing, not added, or whose fragment lacks the interface are skipped
            // rather than treated as errors.
            if (fragment == null || !fragment.isAdded() || !(fragment instanceof FragmentWithCustomBackButtonBehavior))
                continue;
            FragmentWithCustomBackButtonBehavior tracker = (FragmentWithCustomBackButtonBehavior) fragment;

            // возвращаем только фрагмент, помеченный как целевой
            if (tracker.isTargetFragment()) {
                return tracker;
            }
        }
        return null;
    }

    /**
     * Обновление данных об аккаунте во всех фрагментах, работающих с данными пользователя.
     */
    public void updateUserDataInFragments(boolean showProgress, FragmentWithUserProfileInfo.TaskType taskType) {
        // Lookup goes through all managers, not just the current branch, so fragments in other
        // tabs also get user data updates.
        for (String tag : FRAGMENT_TAGS_WITH_USER_DATA) {
            Fragment fragment = findFragmentFromManagers(tag);
            if (fragment == null || !fragment.isAdded() || !(fragment instanceof FragmentWithUserProfileInfo))
                continue;
            FragmentWithUserProfileInfo tracker = (FragmentWithUserProfileInfo) fragment;
            // Only UPDATE and VISUALIZATION cause any action; any other task type leaves the
            // fragment untouched.
            switch (taskType) {
                case UPDATE:
                    tracker.refreshUserData(showProgress);
                    break;
                case VISUALIZATION:
                    tracker.visualizeDataLoad();
                    break;

            }
        }
    }

    /**
     * Вызов метода обновления контента фрагментов при смене населённого пункта.
     *
     * @param tagToExclude тег фрагмента, которому не требуется изменение контента.
     */
    public void updateContentOnSettlementChange(String tagToExclude) {
        Log.d("d", "d");
        // Unlike the user data update, this searches only the current branch, so fragments in
        // other tabs are not reloaded here.
        for (String tag : FRAGMENTS_TO_UPDATE_ON_SETTLEMENT_CHANGE) {
            Fragment fragment = findFragmentForCurrentBranch(tag);
            // The instanceof test also rejects null. There is no isAdded check, so a found but
            // detached fragment is still reloaded. A null tagToExclude excludes nothing.
            if (!(fragment instanceof FragmentWithSettlementDependentContent) || tag.equals(tagToExclude))
                continue;
            FragmentWithSettlementDependentContent tracker = (FragmentWithSettlementDependentContent) fragment;
            tracker.reloadSettlementDependentContent();
        }
    }

    /**
     * Анимация смены фрагментов слева направо.
     */

    protected void leftToRightAnimation(FragmentTransaction transaction) {
        if (transaction != null) {
            // The four resources are passed as enter, exit, popEnter and popExit, in that order.
            transaction.setCustomAnimations(
                    R.anim.anim__fragment__slide_out_right_to_left,
                    R.anim.anim__fragment__slide_in_left_to_right,
                    R.anim.anim__fragment__slide_out_left_to_right,
                    R.anim.anim__fragment__slide_in_right_to_left);
        }
    }

    protected void leftToRightAnimationWithSlidePop(FragmentTransaction transaction) {
        if (transaction != null) {
            // Same forward animations as leftToRightAnimation; only the two pop animations differ.
            transaction.setCustomAnimations(
                    R.anim.anim__fragment__slide_out_right_to_left,
                    R.anim.anim__fragment__slide_in_left_to_right,
                    R.anim.anim_slide_in_right,
                    R.anim.anim_slide_to_right);
        }
    }

    /**
     * Анимация смены фрагментов справа-налево.
     */
    protected void rightToLeftAnimation(FragmentTransaction transaction) {
        if (transaction != null) {
            // The same enter and exit pair is used both for the forward change and for popping
            // back.
            transaction.setCustomAnimations(
                    R.anim.anim__fragment__slide_out_left_to_right,
                    R.anim.anim__fragment__slide_in_right_to_left,
                    R.anim.anim__fragment__slide_out_left_to_right,
                    R.anim.anim__fragment__slide_in_right_to_left);
        }
    }

    /**
     * Анимация смены фрагментов, при которой входящий фрагмент выезжает справа.
     */
    protected void slideFromRightAnimation(FragmentTransaction transaction) {
        if (transaction != null) {
            transaction.setCustomAnimations(
                    R.anim.anim_slide_from_right, R.anim.anim_slide_out_left,
                    R.anim.anim_slide_in_right, R.anim.anim_slide_to_right);
        }
    }

    /**
     * Анимация смены фрагментов, при которой входящий фрагмент выезжает снизу.
     */
    protected void slideFromBottomAnimation(FragmentTransaction transaction) {
        if (transaction != null) {
            transaction.setCustomAnimations(
                    R.anim.anim_from_bottom, R.anim.anim_on_place,
                    R.anim.anim_on_place, R.anim.anim_to_bottom);
        }
    }

    /**
     * Анимация смены фрагментов, при которой входящий фрагмент выезжает сверху.
     */
    protected void slideFromTopAnimation(FragmentTransaction transaction) {
        if (transaction != null) {
            transaction.setCustomAnimations(
                    R.anim.anim_from_top, R.anim.anim_on_place,
                    R.anim.anim_on_place, R.anim.anim_to_top);
        }
    }

    /**
     * Анимация смены фрагментов с плавным появлением и исчезновением.
     */
    protected void fadeAnimation(FragmentTransaction transaction) {
        if (transaction != null) {
            // These are Animator resources from R.animator, unlike the R.anim view animations used
            // by the other helpers.
            transaction.setCustomAnimations(
                    R.animator.anim__fragment__fade_in, R.animator.anim__fragment__fade_out,
                    R.animator.anim__fragment__fade_in, R.animator.anim__fragment__fade_out);
        }
    }

    /**
     * Анимация перехода между страницами с использованием совместно используемых элементов.
     *
     * @param imageView      вью для перехода.
     * @param activeFragment текущий фрагмент.
     * @param newFragment    новый фрагмент.
     */
    protected FragmentTransaction sharedTransitionChangeTransform(
            FragmentTransaction transaction,
            Fragment activeFragment,
            Fragment newFragment,
            View imageView) {

        // If any argument is null, the transaction is returned unchanged, with no transitions set
        // and no shared element added.
        if(transaction != null
                && activeFragment != null
                && newFragment != null
                && imageView != null){
            // Both transitions are inflated through the activity of the active fragment, so that
            // fragment must be attached.
            Transition changeTransform = TransitionInflater.from(activeFragment.getActivity()).inflateTransition(R.transition.change_transform);
            Transition explodeTransform = TransitionInflater.from(activeFragment.getActivity()).inflateTransition(android.R.transition.fade);

            // One changeTransform instance serves as the return transition of the old fragment and
            // the enter transition of the new one, so the shared view animates in both directions.
            activeFragment.setSharedElementReturnTransition(changeTransform);
            activeFragment.setExitTransition(explodeTransform);
            newFragment.setSharedElementEnterTransition(changeTransform);
            newFragment.setEnterTransition(explodeTransform);
            // The shared element is matched by the view's transition name, so imageView needs a
            // non-null transition name that the matching view in the new fragment also uses.
            transaction.addSharedElement(imageView, imageView.getTransitionName());
        }

        return transaction;
    }

    /**
     * Очистка бэкстека.
     */
    protected void clearBackStack(FragmentManager fragmentManager) {
        // The count is read once before the loop, and each popBackStack call queues one pop. For
        // example, three entries lead to three queued pops.
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; i++) {
            try {
                fragmentManager.popBackStack();
            } catch (IllegalStateException ise) {
                Log.e(getClass().getSimpleName(), "clearBackStack: " + ise.getLocalizedMessage());
            }
        }
    }

    // очищаем до первого фрагмента (первую страницу)
    protected void clearBackStackToFirst(FragmentManager fragmentManager) {
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        // Pops count minus one entries and keeps the bottom one. For example, four entries lead to
        // three pops, while zero or one entry lead to none.
        for (int i = 0; i < backStackEntryCount - 1; i++) {

            try {
                fragmentManager.popBackStack();
            } catch (IllegalStateException ise) {
                Log.e(getClass().getSimpleName(), "clearBackStack: " + ise.getLocalizedMessage());
            }
        }
    }

    // сбрасываем признак нажатия у фрагментов, отслеживающих клики
    public void restoreClickEvents() {
        // Only fragments directly in the subclass's manager are reset; child fragments nested
        // inside them are not visited.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof FragmentCallbackClickTracker) {
                    FragmentCallbackClickTracker fCDC = (FragmentCallbackClickTracker)fragment;
                    fCDC.setSomethingClicked(false);
                }
            }
        }
    }

    /**
     * The back stack entry is unnamed, so it cannot be popped by name. The fragment tag is its
     * simple class name, which the tag arrays depend on.
     */
    protected FragmentTransaction slideFromBottomTransaction(FragmentTransaction transaction, Fragment fragment, int containerId) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(null);
            slideFromBottomAnimation(transaction);
            return transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        }
        // Every transaction helper returns null when the transaction or the fragment is null, so
        // callers must check before committing.
        return null;
    }

    protected FragmentTransaction slideFromRightTransaction(FragmentTransaction transaction, Fragment fragment, int containerId) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(null);
            slideFromRightAnimation(transaction);
            return transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    protected FragmentTransaction slideFromRightReplaceTransaction(FragmentTransaction transaction, Fragment fragment,
            int containerId) {
        if (transaction != null && fragment != null) {
            // The back stack entry and the fragment both use the simple class name, so the page
            // can be found by that tag and popped by name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            slideFromRightAnimation(transaction);
            return transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * The given tag replaces the class name both for the back stack and for the fragment. Such a
     * fragment is found by the tag arrays only if this tag equals its class name.
     */
    protected FragmentTransaction slideFromRightReplaceTransaction(FragmentTransaction transaction, Fragment fragment,
            int containerId, String tag) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(tag);
            slideFromRightAnimation(transaction);
            return transaction.replace(containerId, fragment, tag);
        }
        return null;
    }

    /**
     * Same steps as the three-argument slideFromRightReplaceTransaction.
     */
    protected FragmentTransaction slideFromRightReplaceTransaction2(FragmentTransaction transaction, Fragment fragment,
            int containerId) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            slideFromRightAnimation(transaction);
            return transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    protected FragmentTransaction slideFromRightAddTransaction(FragmentTransaction transaction, Fragment fragment,
            int containerId) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            slideFromRightAnimation(transaction);
            return transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    protected FragmentTransaction noAnimationTransaction(FragmentTransaction transaction, Fragment fragment, int containerId) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(null);
            return transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * Despite the name, no custom animation is set here; it only adds a back stack entry and
     * replaces the container.
     */
    protected FragmentTransaction leftToRightTransaction(FragmentTransaction transaction, Fragment fragment, int containerId) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(null);
            return transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * No back stack entry is added, so Back cannot bring back the replaced fragment.
     */
    protected FragmentTransaction leftToRightTransactionWithoutBackStack(FragmentTransaction transaction,
            Fragment fragment, int containerId) {
        if (transaction != null && fragment != null) {
            leftToRightAnimation(transaction);
            return transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    protected FragmentTransaction leftToRightAddTransaction(FragmentTransaction transaction, Fragment fragment, int containerId) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(null);
            leftToRightAnimation(transaction);
            return transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * Same steps as slideFromBottomTransaction.
     */
    protected FragmentTransaction bottomToTopAddTransaction(FragmentTransaction transaction, Fragment fragment, int containerId) {
        if (transaction != null && fragment != null) {
            transaction.addToBackStack(null);
            slideFromBottomAnimation(transaction);
            return transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * Получение фрагмента по его тегу с поиском во всех менеджерах фрагментов.
     *
     * @param tag тег транзакции.
     * @return фрагмент, если он существует.
     */
    protected abstract Fragment findFragmentFromManagers(String tag);

    /**
     * Получение фрагмента по тегу в текущей ветке (вкладке).
     *
     * @param f_tag тег фрагмента.
     * @return фрагмент, если он имеется.
     */
    protected abstract Fragment findFragmentForCurrentBranch(String f_tag);

    /**
     * Удаление фрагмента по тегу.
     */
    protected abstract void removeFragment(String f_tag);

    /**
     * Supplies the manager whose fragments restoreClickEvents resets; a null result makes that
     * method do nothing.
     */
    protected abstract FragmentManager getFragmentManager();

    public abstract boolean isFragmentAdded(String tagFragment);

    public void setEvaluationFilters() {
        // Searches every manager, and refreshes the filters page only when it is currently added.
        Fragment fragment = findFragmentFromManagers("NEvaluationFiltersPageFragment");
        if (fragment != null && fragment.isAdded() && fragment instanceof NEvaluationFiltersPageFragment) {
            ((NEvaluationFiltersPageFragment) fragment).onRefresh();
        }

    }

    /**
     * Установка аргументов фрагменту карты.
     *
     * @param mapFragment        фрагмент карты.
     * @param mapInitialDataSet  набор данных для карты.
     * @param mapFragmentSyncKey ключ синхронизации.
     */
    protected void setArguments(MapFullscreenPageFragment mapFragment, MapInitialDataSet mapInitialDataSet, int mapFragmentSyncKey) {
        // The map fragment reads the keys SYNC, HAS_NAVIGATION_BAR and BRAND_OEM. BRAND_OEM is put
        // only when the data set returns a non-null array for this sync key, so the fragment must
        // allow it to be absent.
        Bundle args = new Bundle();
        args.putInt("SYNC", mapFragmentSyncKey);
        args.putBoolean("HAS_NAVIGATION_BAR", mapInitialDataSet.hasNavigationBar());
        if (mapInitialDataSet.getBrandOem(mapFragmentSyncKey) != null)
            args.putStringArray("BRAND_OEM", mapInitialDataSet.getBrandOem(mapFragmentSyncKey));
        mapFragment.setArguments(args);
    }

    @Override
    public void handleMessage(Message message) {
        // Clears RootActivity's waiting-to-exit state before the null check, so every message,
        // even a null one, resets it.
        RootActivity.setIsWaitingToExit(false, null);
        if (message == null) return;
        switch (message.what) {
            case PageStates.PS_TASK_UPDATE_ON_SETTLEMENT_CHANGE:
                // global message for all fwsdc fragments to reload data after user changed settlement
                String tagToExclude = null;
                // When obj is not a String, tagToExclude stays null and every listed fragment in
                // the current branch is reloaded.
                if (message.obj instanceof String) {
                    tagToExclude = (String) message.obj;
                }
                updateContentOnSettlementChange(tagToExclude);
                break;
            case PageStates.PS_PAGE_REMOVE:
                // удаление страницы по тегу
                if (message.obj instanceof String) {
                    // A failing removal is logged instead of thrown, so the Handler keeps running.
                    // Messages with other what values are ignored.
                    try {
                        removeFragment((String) message.obj);
                    } catch (IllegalStateException ise) {
                        Log.e(LOG_TAG, "PS_PAGE_REMOVE: " + ise.getLocalizedMessage());
                    }
                }
                break;
        }
    }
}

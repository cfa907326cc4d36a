/*
 * Shows the product card page as a thin view layer: every lifecycle callback, basket refresh and
 * back press is forwarded to a ProductCardPresenter built in the constructor, and the presenter
 * calls back through the IProductCardPage methods here to navigate or show messages. Navigation
 * works by posting a Message with a PageStates code, and sometimes a payload in obj, to the
 * RootActivityHandler looked up in onCreate; each Message built here is dropped while that handler
 * is null. The presenter gets the handler in onCreate and the views and arguments in onCreateView,
 * so those calls come before it can touch the page.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackBasketBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBasketContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.pages.AnalogIsInCorrectDialogFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card.ProductCardBottomButtonViewHolder;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.PromotionProductsDataset;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class ProductCardPageFragment extends RootFragment implements FragmentWithBasketContent, FragmentWithCustomBackButtonBehavior, IProductCardPage {

    /**
     * Root view inflated in onCreateView; showError, the findViewById getters and the snackbar
     * anchor all read it, so they need the view to exist.
     */
    private View page;

    /**
     * Starts as NONE, the value the constructor hands to the presenter; setFrom replaces this
     * field and the presenter's copy together.
     */
    private From from = From.NONE;
    private String srcBrand;
    private String srcOem;

    /**
     * Keeps its own copy because showAnalogIsInCorrectDialog passes these values straight to the
     * dialog rather than reading them back from the presenter.
     */
    public void setSrcValues(String brand, String oem) {
        this.srcBrand = brand;
        this.srcOem = oem;
        if (presenter != null) {
            presenter.setSrcValues(brand, oem);
        }
    }

    /**
     * Final and set once in the constructor, so the same presenter is kept when the view is
     * destroyed and later rebuilt; onDestroyView ends only its view-bound part.
     */
    private final ProductCardPresenter presenter;

    @Override
    public void goToPromotions(int promotionId) {
        Message m = new Message();
        m.what = PageStates.PS_PAGE_PRODUCT_LIST;
        Form product = new Form(Form.State.PRODUCTS_BY_PROMOTIONS, new PromotionProductsDataset(promotionId, null, false));
        m.obj = product;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(m);
        }
    }

    @Override
    public void openUsedInfoPage(OEMItem product, View.OnClickListener listener) {
        // product.getProduct() must be non-null; its delivery data and the click listener are
        // bundled with the item for the used-info page.
        ProductInfoDataset proInfoDataset = new ProductInfoDataset(product, product.getProduct().getDelivery(), listener, false);
        Message m = new Message();
        m.what = PageStates.PS_USED_INFO_PAGE_FRAGMENT;
        m.obj = proInfoDataset;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(m);
        }

    }

    @Override
    public void openDeliveryDateDialog() {
        DialogBuilder.INSTANCE.buildDeliveryDateDialog(this);
    }

    @Override
    public void openDeliveryStatisticDialog() {
        // The builder takes a Kotlin function, so the lambda returns Unit.INSTANCE; its action
        // opens the return rules page.
        DialogBuilder.INSTANCE.buildReturnPolicyDialog(this, () -> {
            tryOpenRules();
            return Unit.INSTANCE;
        });
    }

    private void tryOpenRules() {
        // With no app that handles ACTION_VIEW for this link, startActivity throws
        // ActivityNotFoundException, which is caught and only logged, so the tap does nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://parts-shop.example/pravila-vozvrata")));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void closeSheet() {
    }

    @Override
    public void showSheet() {
    }

    @Override
    public void setVehicleBookmark(VehicleBookmark bookmark) {

    }

    @Override
    public int getMinPrice() {
        return 0;
    }

    @Override
    public String getSettlement() {
        return null;
    }

    @Override
    public ArrayList<Warehouse> getStocksList() {
        return null;
    }

    @Override
    public boolean goToFeedBack(boolean b, String s) {
        return false;
    }

    @Override
    public void goToMap(HashSet<Warehouse> hashSet) {

    }

    @Override
    public void showError(String errorCode) {
        // Shows the error text as a long snackbar anchored to the page view, so it needs
        // onCreateView to have run.
        SnackBar.INSTANCE.show(page, errorCode, "", 56, true, SnackBar.Duration.LONG, () -> null);
    }

    /**
     * The empty Bundle means getArguments() is non-null in onCreateView unless it is replaced
     * before then. The presenter gets from as NONE here. A later setFrom passes the new value on.
     */
    public ProductCardPageFragment() {
        super();
        Bundle initialData = new Bundle();
        setArguments(initialData);
        // The workaround enabled here is the one addWorkaround connects to the presenter and
        // isKeyboardHidden reads.
        setHasWorkaround(true);
        // Keeps the keyboard hidden on entry and lets the window resize when it opens, which the
        // bottom-button positioning relies on.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.presenter = new ProductCardPresenter(this, false);
        this.presenter.setFrom(from);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a context that implements FragmentCallbackBasketBranch is handed to the presenter;
        // any other context leaves the presenter's callback unset by this call.
        if (context instanceof FragmentCallbackBasketBranch) {
            presenter.setCallbackBasketBranch((FragmentCallbackBasketBranch) context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is looked up per fragment manager; if it comes back null, each navigation
        // method here becomes a no-op.
        this.mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        this.presenter.setRootHandler(this.mRootHandler);
    }

    public void setFrom(From from) {
        this.from = from;
        this.presenter.setFrom(from);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = inflater.inflate(R.layout.product_card_page_fragment, container, false);

        initNavigationBar(container);
        // The retry action of the error pages reloads server data through the presenter.
        initErrorPages((ViewGroup) page, false, v -> presenter.loadingServerData());
        // Order matters: the presenter binds its views first, then reads the arguments Bundle,
        // then restores from savedInstanceState.
        presenter.initViews(page);
        presenter.initData(getArguments());
        presenter.onCreateView(savedInstanceState);

        return page;
    }


    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter teardown follows the view, not the fragment, matching the views it bound in
        // onCreateView.
        this.presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.onStart();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        this.presenter.onSaveInstanceState(savedInstanceState);
    }


    @Override
    public void refreshBasketContent(boolean forceLoad) {
        presenter.refreshBasketContent(forceLoad);
    }

    @Override
    public void sendTaskRefreshBasketContent(boolean forceLoad) {
        presenter.sendTaskRefreshBasketContent(forceLoad);
    }

    @Override
    public View getNavigationBar() {
        return mNavigationBar;
    }

    @Override
    public void visualizeDataLoad() {
        this.presenter.visualizeDataLoad();
    }

    @Override
    public void onBackPressedR() {
        this.presenter.onBackPressedR();
    }

    @Override
    public boolean isTargetFragment() {
        // The fragment counts as the target only while it is attached to an activity.
        return isAdded();
    }

    @Override
    protected void addWorkaround() throws NullPointerException {
        super.addWorkaround();
        // Runs after super so the workaround object exists; the presenter then receives keyboard
        // height changes through onKeyboardStateChanged.
        this.workaround.setOnKeyboardStateChangedListener(this.presenter);
    }

    @Override
    public boolean isKeyboardHidden() {
        // A missing workaround is reported as a hidden keyboard.
        return this.workaround == null || this.workaround.isKeyboardHidden();
    }

    @Override
    public View getBottomButtonViewHolderItemView() {
        return page.findViewById(R.id.id__product_card__bottom_button);
    }

    @Override
    public View getToEval() {
        return page.findViewById(R.id.toEvaluation);
    }

    @Override
    public void showBottomBar() {
        if (mRootHandler != null) {
            mRootHandler.showBottomBar(this);
        }
    }

    @Override
    public void showWarningAtRootLevel() {
        // Root-level warning for asking more than the available amount.
        makeRootSnackbar(getString(R.string.string__error_toasts__product_card_error_exceeds_available_amount), 0, true);
    }

    @Override
    public void back() {
        Message m = new Message();
        m.what = PageStates.PS_POP_BACK_STACK;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(m);
        }
    }

    @Override
    public void goToOrder() {
        Message m = new Message();
        m.what = PageStates.PS_POP_BACK_STACK;
        // Same pop as back(), which sends no obj, but with the GET_TWO_PAGES_BACK flag for the
        // root handler to act on.
        m.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(m);
        }
    }

    @Override
    public void goToBasket() {
        goToBasket(mRootHandler);
    }

    @Override
    public void onKeyboardStateChanged(int cachedKeyboardHeight) {
        ProductCardBottomButtonViewHolder addToBasketVH = presenter.addToBasketVH;
        // The bottom button holder may not exist yet when the keyboard reports a change, so the
        // move is skipped.
        if (addToBasketVH != null) {
            // keep the bottom button above the keyboard, or above the navigation bar when the keyboard is hidden
            int y = StateUtil.screenHeight - addToBasketVH.itemView.getHeight() - Auto3NApplication.getStatusBarHeight() - ((cachedKeyboardHeight == 0) ? PagesRootLayer.getNavigationBarHeight() : cachedKeyboardHeight);
            addToBasketVH.itemView.setY(y);
        }
    }

    @Override
    public void goToImageViewer() {
        presenter.goToImageViewer();
    }

    @Override
    public void goToPhotoLoadingSettings() {
        Message m = new Message();
        m.what = PageStates.PS_PAGE_DOWNLOAD_PHOTO;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(m);
        }
    }

    @Override
    public void goToDocument(OtherPageWebViewFragment.FragmentType mode) {
        goToWebViewFragment(this.mRootHandler, new WebViewFragmentInitialDataSet(mode));
    }

    @Override
    public void showAnalogIsInCorrectDialog(OEMItem oemItem) {
        // Opens the keyboard first, then builds the report dialog with the presenter as callback
        // and the stored source brand and OEM.
        UIModificationUtil.showKeyboard(getActivity());
        AnalogIsInCorrectDialogFragment f = new AnalogIsInCorrectDialogFragment();
        f.setCallback(presenter);
        f.setSrcValues(srcBrand, srcOem);
        f.setProduct(oemItem);
        // Tagged with the dialog's class name in the fragment manager.
        f.show(getFragmentManager(), AnalogIsInCorrectDialogFragment.class.getName());
    }

    @Override
    public void analogIsInCorrectOK() {
        UIModificationUtil.showConfirmationToast("Сообщение отправлено", getContext());
    }

    @Override
    public void analogIsInCorrectError(boolean closeFragment) {
        // When closeFragment is false the failure toast is shown; when true closeSheet is called
        // instead and no toast appears.
        if (!closeFragment) {
            UIModificationUtil.showConfirmationToast("Ошибка отправки сообщения", getContext());
        } else {
            closeSheet();
        }
    }
}

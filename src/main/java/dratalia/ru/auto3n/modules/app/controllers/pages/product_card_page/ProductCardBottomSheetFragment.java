/*
 * Shows a product card as a bottom sheet dialog, handing content, data and lifecycle work to a
 * presenter built in the constructor, while this fragment handles sheet state, the back key,
 * keyboard shifts and navigation. Navigation requests become Messages posted to the root activity
 * handler, usually followed by dismissing or hiding the sheet. Sheet state changes are paired with
 * one-shot tasks kept in a sparse array keyed by target state, and each task runs when the
 * behavior reports that state. Stocks, settlement, minimum price and performer come from the
 * target fragment when it implements ProductCardDialogTargetFragment. A goToOrder or goToBasket
 * call made after state saving is stored and replayed from onResume.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackBasketBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBasketContent;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackStackChangedListenerPerformer;
import dratalia.ru.auto3n.modules.app.controllers.pages.AnalogIsInCorrectDialogFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.dialogs.ProductCardBottomSheetDialog;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card.ProductCardBottomButtonViewHolder;
import dratalia.ru.auto3n.modules.app.enums.AnimationType;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.FeedbackInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.PromotionProductsDataset;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.bottom_sheet_insets_behaviorx.BottomSheetCoordinatorLayoutX;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class ProductCardBottomSheetFragment extends AppCompatDialogFragment implements
        IProductCardPage, FragmentWithBasketContent, DialogInterface.OnKeyListener, DialogInterface.OnShowListener{

    /**
     * Pending action stored by isAfterOnSaveInstanceState; onResume runs it with data, then clears
     * both so it runs only once.
     */
    private OnBackStackChangedListenerPerformer performer;
    private Object data;

    private ProductCardBottomSheetDialog dialog;
    /**
     * Created in the constructor, so it exists before any lifecycle callback and can receive
     * setSrcValues early.
     */
    private final ProductCardPresenter presenter;

    /**
     * Set in onCreate from the fragment manager; every navigation request in this class is posted
     * here.
     */
    private RootActivityHandler mRootHandler;
    /**
     * Set only when the parent fragment is a RootFragment; otherwise it stays null.
     */
    private RootFragment parent;

    /**
     * Created in onStart and detached in onStop, so isKeyboardHidden is only valid between the
     * two.
     */
    private KeyboardObserver workaround;
    /**
     * Taken from the root layout in onShow, so it is null until the dialog has been shown; most
     * callers check for that.
     */
    private BottomSheetBehavior behavior;

    /**
     * Source brand and OEM, forwarded to the presenter and to the analog complaint dialog.
     */
    private String srcBrand;
    private String srcOem;

    /**
     * Held only until onCreateDialog hands it to the presenter, after which it is cleared.
     */
    private VehicleBookmark bookmark;

    /**
     * Zero means the position has not been captured yet; it is captured on the first keyboard
     * change that finds the button.
     */
    private float y;//запоминаем исходную позицию нижней кнопки, чтобы вернуть обратно

    /**
     * The constructor passes this default to the presenter, and onCreate passes it again, so a
     * setFrom call before onCreate still reaches the presenter.
     */
    private IProductCardPage.From from=IProductCardPage.From.NONE;

    /**
     * Actions deferred until the sheet reaches a given state.
     */
    enum BSCallbackTask{
        OPEN_FULLSCREEN_IMAGE,
        CANCEL,
        HIDE_KEYBOARD
    }

    public ProductCardBottomSheetFragment(){
        presenter=new ProductCardPresenter(this,true);
        presenter.setFrom(from);
    }

    /**
     * Looks up the task queued for the new state, runs it, then removes it, so each queued task
     * fires once.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Null when nothing is queued for this state, in which case the change is ignored.
            BSCallbackTask task = onStateChangeTasks.get(newState);
            if(task!=null) {
                switch (task) {
                    case OPEN_FULLSCREEN_IMAGE:
                        presenter.goToImageViewer();
                        break;

                    case CANCEL:
                        // Queued for STATE_HIDDEN in onShow, so hiding the sheet, by a swipe or by
                        // closeSheet, cancels the dialog.
                        dialog.cancel();
                        break;

                    case HIDE_KEYBOARD:
                        // Queued when the keyboard opens, so collapsing the sheet also closes the
                        // keyboard.
                        presenter.addToBasketVH.hideKeyboard();
                        break;

                    default:
                }
                onStateChangeTasks.remove(newState);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Holds one task per BottomSheetBehavior state; appending a second task for the same state
     * replaces the first.
     */
    private SparseArray<BSCallbackTask> onStateChangeTasks = new SparseArray<>();

    /**
     * Posts a request to set the basket branch back to its default scenario.
     */
    private void resetBasketBranchState() {
        Message message = new Message();
        message.what= PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
        mRootHandler.sendMessage(message);
    }

    /**
     * The page id travels in obj; goToBasket passes 1.
     */
    private void selectRootPage(int pageID) {
        Message message = new Message();
        message.what= PageStates.PS_SELECT_ROOT_PAGE;
        message.obj=pageID;
        mRootHandler.sendMessage(message);
    }

    @Override
    public void refreshBasketContent(boolean apiAllowed) {
        presenter.refreshBasketContent(apiAllowed);
    }

    @Override
    public void sendTaskRefreshBasketContent(boolean apiAllowed) {
        presenter.sendTaskRefreshBasketContent(apiAllowed);
    }

    @Override
    public void visualizeDataLoad() {
        presenter.visualizeDataLoad();
    }

    /**
     * Consumes the back key on release and lets the presenter decide what back means, so the
     * dialog's default back handling does not run; key-down events return false.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            presenter.onBackPressedR();
            return true;
        }
        return false;
    }

    /**
     * The sheet behavior exists only once the content view is shown, so it is bound here rather
     * than in onCreateDialog. If the root layout is missing, behavior stays null and the state
     * methods do nothing. Since onShow runs on every show, the CANCEL task is re-queued each time.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        ProductCardBottomSheetDialog d = (ProductCardBottomSheetDialog)dialogInterface;
        BottomSheetCoordinatorLayoutX rootLayout = (BottomSheetCoordinatorLayoutX) d.findViewById(R.id.id__product_card_page_fragment__root_layout);
        if(rootLayout != null) {
            behavior = rootLayout.getBehavior();
            rootLayout.setBottomSheetCallback(bottomSheetCallback);
            onStateChangeTasks.append(BottomSheetBehavior.STATE_HIDDEN, BSCallbackTask.CANCEL);
        }
    }

    /**
     * Clears the target fragment's click flag so it accepts new clicks, then resumes it; any
     * exception from the target is only logged.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment fragment = getTargetFragment();
        try {
            if (fragment instanceof FragmentCallbackClickTracker) {
                ((FragmentCallbackClickTracker) fragment).setSomethingClicked(false);
            }

            if(fragment instanceof ProductCardDialogTargetFragment){
                ((ProductCardDialogTargetFragment) fragment).resume();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A positive height expands the sheet and queues a keyboard hide for the next collapse. The
     * bottom button is then moved up by the keyboard height. Example: captured y 1500 and height
     * 600 put the button at 900, and height 0 moves it back to 1500.
     */
    @Override
    public void onKeyboardStateChanged(int keyboardHeight) {
        if (keyboardHeight > 0) {
            if(behavior != null && behavior.getState()!= BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            onStateChangeTasks.append(BottomSheetBehavior.STATE_COLLAPSED, BSCallbackTask.HIDE_KEYBOARD);
        }
        if(presenter.addToBasketVH != null) {
            ProductCardBottomButtonViewHolder vh = presenter.addToBasketVH;
            if (y == 0) {
                y = vh.itemView.getY();
            }
            if (keyboardHeight != 0) {
                vh.itemView.setY(y - keyboardHeight);
            } else {
                vh.itemView.setY(y);
            }
        }
    }

    /**
     * Hiding triggers the CANCEL task queued in onShow, which cancels the dialog.
     */
    @Override
    public void closeSheet() {
        if(behavior!=null)
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showSheet() {
        if(dialog!=null)
            dialog.show();
    }

    /**
     * The task is queued before the state change so the callback finds it when the state is
     * reached; with no behavior the task stays queued.
     */
    private void setState(int state, BSCallbackTask task){
        onStateChangeTasks.append(state, task);
        if(behavior!=null) behavior.setState(state);
    }

    /**
     * When the sheet is not expanded, it expands first and the viewer opens from the callback once
     * expansion finishes; when the sheet is already expanded or has no behavior, the viewer opens
     * at once.
     */
    @Override
    public void goToImageViewer() {
        if(behavior!=null && behavior.getState()!= BottomSheetBehavior.STATE_EXPANDED){
            setState(BottomSheetBehavior.STATE_EXPANDED, BSCallbackTask.OPEN_FULLSCREEN_IMAGE);
        }else{
            presenter.goToImageViewer();
        }
    }

    /**
     * When commits are not allowed, this method stores itself as the pending action and returns;
     * onResume retries it 300 ms later. Otherwise it dismisses and asks the root to pop the back
     * stack.
     */
    @Override
    public void goToOrder() {
        if(isAfterOnSaveInstanceState(o -> goToOrder())) return;

        dismiss();
        Message msg = new Message();
        msg.what= PageStates.PS_POP_BACK_STACK;
        if(mRootHandler!=null) mRootHandler.sendMessage(msg);
    }

    /**
     * Uses the same deferral as goToOrder; the basket branch is reset before the root page is
     * selected.
     */
    @Override
    public void goToBasket() {
        if(isAfterOnSaveInstanceState(o -> goToBasket())) return;

        dismiss();
        resetBasketBranchState();
        selectRootPage(1);
    }

    /**
     * Forwards the bookmark to the target fragment when it implements the target interface;
     * otherwise it is dropped.
     */
    @Override
    public void setVehicleBookmark(VehicleBookmark bookmark) {
        Fragment frag = getTargetFragment();
        if(frag instanceof ProductCardDialogTargetFragment){
            ((ProductCardDialogTargetFragment) frag).setVehicleBookmark(bookmark);
        }
    }

    /**
     * Opens the product list filtered by the promotion group, then hides the sheet, which cancels
     * the dialog.
     */
    @Override
    public void goToPromotions(int groupId) {
        Message message = new Message();
        message.what = PageStates.PS_PAGE_PRODUCT_LIST;
        message.obj = new Form(Form.State.PRODUCTS_BY_PROMOTIONS, new PromotionProductsDataset(groupId, null, false));
        if(mRootHandler!=null) mRootHandler.sendMessage(message);
        closeSheet();
    }

    @Override
    public void openUsedInfoPage(@NotNull OEMItem product, @NotNull View.OnClickListener callback) {
        // The delivery comes from the product's own product; the callback is passed on to the info
        // page.
        ProductInfoDataset dataset = new ProductInfoDataset(product, product.getProduct().getDelivery(), callback, false);

        Message message = new Message();
        message.what = PageStates.PS_USED_INFO_PAGE_FRAGMENT;
        message.obj = dataset;
        if(mRootHandler!=null) mRootHandler.sendMessage(message);
        closeSheet();
    }

    /**
     * Dismisses and also requests the hidden state.
     */
    @Override
    public void back() {
        dismiss();
        closeSheet();
    }

    @Override
    public boolean isKeyboardHidden() {
        return workaround.isKeyboardHidden();
    }

    /**
     * Looked up in the dialog created by onCreateDialog.
     */
    @Override
    public View getBottomButtonViewHolderItemView() {
        return dialog.findViewById(R.id.id__product_card__bottom_button);
    }

    @Override
    public View getNavigationBar() {
        return null;
    }

    @Override
    public View getToEval() {
        return null;
    }

    @Override
    public void setPageState(PageContentState pageState) {

    }

    @Override
    public void setViewsToHideOn(@NotNull PageContentState pageContentState, View... views) {

    }

    @Override
    public void setViewsToShowOn(@NotNull PageContentState pageContentState, View... views) {

    }

    @Override
    public void showBottomBar() {
        parent.showBottomBar();
    }

    @Override
    public void showWarningAtRootLevel() {
        // Shown through the parent fragment, and only when the parent is a RootFragment.
        if(parent != null) parent.makeRootSnackbar(getString(R.string.string__error_toasts__product_card_error_exceeds_available_amount), 0, true);
    }

    @Override
    public void showError(String msg) {
        // Anchored on the sheet's root layout; nothing is shown when the dialog or layout is
        // missing.
        View root = dialog != null ? dialog.findViewById(R.id.id__product_card_page_fragment__root_layout) : null;
        if(root != null)
            SnackBar.INSTANCE.show(root, msg, "", 56, true, SnackBar.Duration.LONG, ()-> null);
    }

    /**
     * Wires the presenter to its collaborators: the source, the root handler, the activity as
     * basket branch callback when it implements that interface, and bookmark updates, which
     * onDestroyView unsubscribes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.setFrom(from);
        mRootHandler=RootActivityHandler.getInstance(getFragmentManager());
        presenter.setRootHandler(mRootHandler);

        if (getActivity() instanceof FragmentCallbackBasketBranch){
            FragmentCallbackBasketBranch callback = (FragmentCallbackBasketBranch) getActivity();
            presenter.setCallbackBasketBranch(callback);
        }

        Fragment frag = getParentFragment();
        if(frag instanceof RootFragment){
            this.parent = (RootFragment) frag;
        }

        BookmarksUtil.subscribe(presenter);
    }

    /**
     * The presenter steps run in order: views are bound to the dialog, data is read from the
     * arguments, then saved state is applied. The bookmark is handed over once and cleared.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        dialog = new ProductCardBottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.product_card_bottom_sheet_fragment);

        dialog.setOnKeyListener(this);
        dialog.setOnShowListener(this);

        presenter.initViews(dialog);
        presenter.initData(getArguments());
        presenter.onCreateView(savedInstanceState);

        presenter.setBookmark(bookmark);
        bookmark = null;

        Window w = dialog.getWindow();
        // The window neither resizes nor pans for the keyboard, which is why
        // onKeyboardStateChanged moves the bottom button by hand.
        if(w != null) w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * The pending action runs 300 ms after resume and is cleared afterwards, so it fires once.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        if(performer != null){
            new Handler().postDelayed(()->{
                performer.perform(data);
                performer = null;
                data = null;
            }, 300);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        // Matches the observer created in onStart; a new one is made on the next start.
        workaround.removeOnGlobalLayoutListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // The presenter receives keyboard state changes from this observer.
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setOnKeyboardStateChangedListener(presenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BookmarksUtil.unsubscribe(presenter);
    }

    /**
     * Opens feedback with the target's performer, dismisses, and always returns true.
     */
    @Override
    public boolean goToFeedBack(boolean b, String s) {
        Message message = new Message();
        message.what = PageStates.PS_PAGE_FEEDBACK;
        message.obj = new FeedbackInitialDataSet(b, s, getPerformer());
        if(mRootHandler != null) mRootHandler.sendMessage(message);

        dismiss();
        return true;
    }

    @Override
    public void goToPhotoLoadingSettings() {
        Message message = new Message();
        message.what = PageStates.PS_PAGE_DOWNLOAD_PHOTO;
        message.obj = getPerformer();
        if(mRootHandler != null) mRootHandler.sendMessage(message);

        dismiss();
    }

    /**
     * Returns null when the target fragment does not implement the target interface.
     */
    @Override
    public ArrayList<Warehouse> getStocksList() {
        Fragment frag = getTargetFragment();
        if(frag instanceof ProductCardDialogTargetFragment){
            return ((ProductCardDialogTargetFragment) frag).getStocksList();
        }
        return null;
    }

    @Override
    public String getSettlement() {
        Fragment frag = getTargetFragment();
        if(frag instanceof ProductCardDialogTargetFragment){
            return ((ProductCardDialogTargetFragment) frag).getSettlement();
        }
        return null;
    }

    /**
     * Returns 0 when the target fragment does not implement the target interface.
     */
    @Override
    public int getMinPrice() {
        Fragment frag = getTargetFragment();
        if(frag instanceof ProductCardDialogTargetFragment){
            return ((ProductCardDialogTargetFragment) frag).getMinPrice();
        }
        return 0;
    }

    @Override
    public void goToMap(@NonNull HashSet<Warehouse> deliveryPoints) {
        Message message = new Message();
        message.what = PageStates.PS_PAGE_MAP_FULLSCREEN;

        // Builds the map data with the warehouse scenario, bottom slide animation and shown bottom
        // bar; the delivery points are copied into a list, and the int returned by initKey is what
        // the message carries.
        int dataSet = MapInitialDataSet.setNewData(MapFullscreenPageFragment.Scenarios.WAREHOUSES_INFO)
                .setAnimationType(AnimationType.SLIDE_FROM_BOTTOM)
                .setPerformer(getPerformer())
                .setTransactionFlags(FragmentTransactionFlags.SHOW_BOTTOM_BAR)
                .setDeliveryPoints(new ArrayList<>(deliveryPoints))
                .initKey();
        message.obj = dataSet;

        if(mRootHandler!=null) mRootHandler.sendMessage(message);
        dismiss();
    }

    @Override
    public void goToDocument(OtherPageWebViewFragment.FragmentType fragmentType) {
        // Opens the document page with the bottom bar shown and the target's performer, then
        // dismisses.
        WebViewFragmentInitialDataSet dataSet = new WebViewFragmentInitialDataSet(fragmentType, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
        dataSet.setPerformer(getPerformer());
        Message message = new Message();
        message.what = PageStates.PS_PAGE_WEB_VIEW;
        message.obj = dataSet;
        mRootHandler.sendMessage(message);
        dismiss();
    }

    /**
     * Returns null when the target fragment does not implement the target interface.
     */
    private OnBackStackChangedListenerPerformer getPerformer(){
        Fragment frag = getTargetFragment();
        if(frag instanceof ProductCardDialogTargetFragment) return ((ProductCardDialogTargetFragment) frag).getPerformer();
        else return null;
    }

    /**
     * Only stores the value; the presenter receives it in onCreate, so this must be called before
     * then.
     */
    public void setFrom(From from){
        this.from = from;
    }

    /**
     * Stored here for the analog dialog and passed to the presenter at once.
     */
    public void setSrcValues(String srcBrand, String srcOem){
        this.srcBrand = srcBrand;
        this.srcOem = srcOem;
        if(presenter!=null) presenter.setSrcValues(srcBrand, srcOem);
    }

    @Override
    public void analogIsInCorrectOK() {
        UIModificationUtil.showConfirmationToast("Сообщение отправлено", getParentFragment().getContext());
    }

    /**
     * Success closes the sheet; failure shows an error toast through the parent fragment's
     * context.
     */
    @Override
    public void analogIsInCorrectError(boolean success) {
        if(!success){
            UIModificationUtil.showConfirmationToast("Ошибка отправки сообщения", getParentFragment().getContext());
        }else{
            closeSheet();
        }
    }

    @Override
    public void showAnalogIsInCorrectDialog(OEMItem bestOffer) {
        // Opens the keyboard first, then shows the complaint dialog through the root handler's
        // fragment manager, with the presenter as its callback.
        UIModificationUtil.showKeyboard(getParentFragment().getActivity());
        AnalogIsInCorrectDialogFragment dialogFragment = new AnalogIsInCorrectDialogFragment();
        dialogFragment.setCallback(presenter);
        dialogFragment.setSrcValues(srcBrand, srcOem);
        dialogFragment.setProduct(bestOffer);
        if(this.mRootHandler.getFragmentManager()!=null)
            dialogFragment.show(this.mRootHandler.getFragmentManager(), AnalogIsInCorrectDialogFragment.class.getName());
    }

    @Override
    public void openDeliveryDateDialog() {
        DialogBuilder.INSTANCE.buildDeliveryDateDialog(this);
    }

    @Override
    public void openDeliveryStatisticDialog() {
        // The dialog action opens the rules page and returns Unit to satisfy the Kotlin function
        // type.
        DialogBuilder.INSTANCE.buildReturnPolicyDialog(this, () -> {
            tryOpenRules();
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens the rules page through any app that handles ACTION_VIEW; with no such app, the error
     * is only logged.
     */
    private void tryOpenRules(){
        try {
            Intent i = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://autoparts.example/pravila-vozvrata"));
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a web view page request on the given handler.
     */
    private void goToWebViewFragment(RootHandler hander, WebViewFragmentInitialDataSet data){
        Message message = new Message();
        message.what = PageStates.PS_PAGE_WEB_VIEW;
        message.obj = data;
        hander.sendMessage(message);
    }

    /**
     * Must be called before onCreateDialog, which hands the bookmark to the presenter.
     */
    public void setBookmark(VehicleBookmark bookmark) {
        this.bookmark = bookmark;
    }

    /**
     * True when the activity is not a RootActivity, including when there is no activity.
     */
    private boolean isCommitAllowed(){
        return getActivity() instanceof RootActivity ? ((RootActivity) getActivity()).isCommitAllowed : true;
    }

    /**
     * When commits are blocked, stores the action for onResume; a later call replaces an earlier
     * stored action.
     */
    private boolean isAfterOnSaveInstanceState(OnBackStackChangedListenerPerformer performer){
        boolean b = !isCommitAllowed();
        if(b) this.performer = performer;
        return b;
    }
}

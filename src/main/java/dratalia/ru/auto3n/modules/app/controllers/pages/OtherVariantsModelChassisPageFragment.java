/*
 * Shows a car catalog's alternative search page: a header, tabs of extension input fields, and a
 * container with VIN/frame search and action buttons, built in onCreateView from the catalog given
 * by setCarCatalog or restored from the saved state. Typing into a tab's fields runs through
 * CatalogExtensionTextWatcher, which clears error marks and enables the continue button when every
 * field matches its pattern. Enter or the search manager builds an ordered parameter map and
 * starts a custom catalog search on HttpNetworkProvider. update receives finished tasks and moves
 * to the next page by sending Messages through RootActivityHandler. A static cached view lets the
 * inflating instance reuse its layout until onDetach or onDestroy clears it.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.OtherVariantsModelChassisPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.OtherVariantsModelChassisPageTabsViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameSearchAutoPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_variants_model_chassis.ItemOVInputFields;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameModificationsInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCatalogsCustomSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;

public class OtherVariantsModelChassisPageFragment extends RootFragment implements View.OnClickListener, View.OnKeyListener,
        Observer, TabLayout.OnTabSelectedListener, ItemOVInputFields.CatalogExtensionTextWatcherBuilder, ItemOVInputFields.CustomSearchManager {

    public static final String LOG_TAG = "OtherVariantsMC";
    /**
     * Must be set through setCarCatalog, or restored from the saved state, before onCreateView
     * runs, because that method reads its name, search type and parameters-search flag.
     */
    private CarCatalog mCarCatalog;
    HttpNetworkProvider mNetworkProvider;
    private RootActivityHandler mRootHandler;
    private Message mMessage;
    /**
     * These two flags and the null checks in onCreateView keep the header and the tabs from being
     * built a second time for this instance.
     */
    private boolean isHeaderLoaded = false;
    private boolean isVariantsLoaded = false;
    /**
     * A single inflated view cached by this class; onCreateView hands it back to the instance that
     * inflated it instead of inflating again, and onDetach clears it so the next attach builds a fresh layout.
     */
    public static View sOldCanvas = null;

    private OtherVariantsModelChassisPageTabsViewHolder mTabsViewHolder;
    private OtherVariantsModelChassisPageHeaderViewHolder mHeader;
    private VinFrameSearchAutoPageContainerViewHolder mContainerViewHolder;

    private AppBarLayout mAppBarLayout;

    @Override
    public void onDetach() {
        super.onDetach();
        sOldCanvas = null;
    }

    @Override
    public void update(Object sender, Object data) {
        // Results that arrive after the fragment has left its activity are dropped, because
        // getString and getContext below need it attached.
        if (!isAdded()) return;

        // Any finished task ends the loading state started by toCustomSearch and re-enables the
        // container's clicks, whatever its outcome.
        if (mContainerViewHolder != null) {
            mContainerViewHolder.setLoading(false);
            mContainerViewHolder.restoreClickEvents();
        }
        if (sender instanceof HttpTaskCatalogsCustomSearch) {
            HttpTaskCatalogsCustomSearch customSearch = (HttpTaskCatalogsCustomSearch) sender;
            int status = customSearch.getResponseCode();
            // Both 200 and 201 count as success; any other status except 400 leaves the page
            // unchanged.
            if (status == 200 || status == 201) {
                sendAnalytics(customSearch.getOperationName());
                if (customSearch.getCarContainer().getCarModifications() != null
                        && !customSearch.getCarContainer().getCarModifications().isEmpty()) {
                    // A list of one modification leads to the catalogs page; a null or empty
                    // list shows the "nothing found" toast.
                    if (customSearch.getCarContainer().getCarModifications().size() > 1)
                        //если найдено больше одной модификации - переходим на страницу выбора модификации
                        toModificationsSelectionPage(customSearch.getCarContainer());
                    else
                        //найдена одна модификация - переходим сразу на страницу каталогов
                        toVinFrameCatalogsPage(customSearch.getCarContainer());
                } else
                    UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__nothing_found), getContext());
            } else if (status == 400) {
                // wrong parameter entered: mark the first parameter's field as erroneous
                Map.Entry<String, String> wrongParam = customSearch.getParams().entrySet().iterator().next();
                setInputFieldState(wrongParam.getKey(), true, null);
            }
        }


        // VIN and frame lookups are handed to VinFrameUtil together with the container holder and
        // the root handler, which act on the result.
        if (sender instanceof HttpTaskModificationsByVin) {
            HttpTaskModificationsByVin task = (HttpTaskModificationsByVin) sender;
            VinFrameUtil.doTaskModificationsByVin(task, mContainerViewHolder, getContext(), mRootHandler);

        } else if (sender instanceof HttpTaskModificationsByFrame) {
            HttpTaskModificationsByFrame task = (HttpTaskModificationsByFrame) sender;
            VinFrameUtil.doTaskModificationsByFrame(task, mContainerViewHolder, getContext(), mRootHandler);
        }

    }


    @Override
    protected void addWorkaround() {
        super.addWorkaround();
        // The workaround is made non-resizable. When the container holder exists, its
        // keyboard-state listener gets the app bar layout and is registered with the workaround;
        // with no container holder, no listener is set.
        workaround.setResizable(false);
        if (null != mContainerViewHolder) {
            OnKeyboardStateChangedListenerRVOffsetsManager chek = mContainerViewHolder.getOnKeyboardStateChangedListener();
            chek.setAppBarLayout(mAppBarLayout);
            workaround.setOnKeyboardStateChangedListener(chek);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
        mRootHandler.showBottomBar(this);
        if (mContainerViewHolder != null) {
            mContainerViewHolder.restoreClickEvents();
            // The focus request is one-shot: after the VIN/frame field is focused the flag is
            // cleared, so later resumes leave focus alone until something sets the flag again.
            if (mContainerViewHolder.shouldRequestFocusOnVin()) {
                mContainerViewHolder.setFocusOnVinFrameField();
                mContainerViewHolder.setRequireFocusOnInputField(false);
            }
        }

    }

    public OtherVariantsModelChassisPageFragment() {
        // Arguments start as an empty Bundle, and the soft keyboard pans the window instead of
        // resizing it.
        setArguments(new Bundle());
        setHasWorkaround(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle buff = CarCatalog.saveToBundle(outState, mCarCatalog);
        if (mTabsViewHolder != null) {
            ArrayList<ItemOVInputFields> inputFields = mTabsViewHolder.getInputFields();
            // Extension inputs are stored beside the catalog as numbered pairs: "key N" holds the
            // field name's hashCode and "value N" holds its text, with N counting only non-empty
            // inputs. For example, fields a (empty) and b ("123") give key 0 = "b".hashCode() and
            // value 0 = "123".
            int fieldsCount = 0;
            for (int i = 0; i < inputFields.size(); i++) {
                ItemOVInputFields inputField = inputFields.get(i);
                for (CarCatalog.CarCatalogExtension.ExtensionField field : inputField.getExtension().getFields()) {
                    ItemOVInputFields.ExtensionFieldInputManager manager = inputField.getInputManagerByKey(field.getName());
                    if (manager != null) {
                        String input = manager.getInput();
                        if (!TextUtils.isEmpty(input)) {
                            buff.putInt("key " + String.valueOf(fieldsCount), field.getName().hashCode());
                            buff.putString("value " + String.valueOf(fieldsCount), input);
                            fieldsCount++;
                        }
                    }
                }
            }
        }
        if (mContainerViewHolder != null) {
            // The VIN/frame text is saved under VIN_FRAME; onCreateView reads that key from
            // savedInstanceState and passes it to initSearch.
            buff.putString("VIN_FRAME", mContainerViewHolder.getVinFrame());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With this instance's own cached canvas, the saved state, catalog and VIN/frame below are
        // not read, and the existing view holders stay in place.
        if (sOldCanvas != null && sOldCanvas.findViewById(R.id.id__other_variants_model_chassis_fragment__app_bar_layout) == mAppBarLayout)
            return sOldCanvas;

        String vinFrame = null;
        // On restore the catalog comes from the bundle and replaces any catalog set by
        // setCarCatalog; without a saved state, mCarCatalog must already be set, because it is
        // dereferenced below.
        if (savedInstanceState != null) {
            mCarCatalog = CarCatalog.loadFromBundle(savedInstanceState);
            vinFrame = savedInstanceState.getString("VIN_FRAME", null);
        }

        // Inflate the layout for this fragment
        View canvas = inflater.inflate(R.layout.other_variants_model_chassis_fragment, container, false);
        // The header and the tabs are built once per instance, from the canvas of the first
        // inflation that reaches here, and later inflations keep them.
        if (mHeader == null && !isHeaderLoaded) {
            mHeader = new OtherVariantsModelChassisPageHeaderViewHolder(canvas, mCarCatalog.getName()).setRootHandler(mRootHandler);
            isHeaderLoaded = mHeader.createViewHolder();
        }

        if (mTabsViewHolder == null && !isVariantsLoaded) {
            mTabsViewHolder = new OtherVariantsModelChassisPageTabsViewHolder(canvas, mCarCatalog, savedInstanceState, this, this, this);
            isVariantsLoaded = true;
        }

        // The container holder, in contrast, is rebuilt for every inflated canvas. The
        // parameters-search button is shown only when the catalog offers that search, with this
        // fragment as its click listener.
        mContainerViewHolder = new VinFrameSearchAutoPageContainerViewHolder(canvas, this, this);
        mContainerViewHolder.setRootHandler(mRootHandler)
                .initSearch(mCarCatalog.getSearchType(), false, vinFrame)
                .addInfoButton()
                .displayParametersSearchButton(mCarCatalog.hasParametersSearch() ? this : null)
                .displayToVinRequestButton()
                .addFeedbackButton()
                .setAdapter();
        // mAppBarLayout is what the cache check at the top compares against, so only the instance
        // that inflated sOldCanvas gets it back; a canvas is cached only when none is held
        // already.
        mAppBarLayout = (AppBarLayout) canvas.findViewById(R.id.id__other_variants_model_chassis_fragment__app_bar_layout);
        if (sOldCanvas == null) sOldCanvas = canvas;

        return canvas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached canvas is dropped here, as onDetach drops it right after anyway, so the
        // header can then be released.
        sOldCanvas = null;
        if (sOldCanvas == null) {
            if (this.mHeader != null) {
                mHeader.destroy();
                mHeader = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the page leaves the foreground.
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Only the parameters-search button is handled; other views registered with this listener
        // are ignored.
        if (v.getId() == R.id.id__vin_frame_search_auto__button_with_description) {
            toParametersSearch(mCarCatalog);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // If the event is a key-up event on the "enter" button
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter key-up is consumed even when the view carries no ItemOVInputFields tag; Enter
            // key-down and every other key return false and are left to the view.
            if (v.getTag() instanceof ItemOVInputFields) {
                ItemOVInputFields inputFields = (ItemOVInputFields) v.getTag();
                search(inputFields);
            }
            return true;
        }
        return false;
    }

    @Override
    public void search(ItemOVInputFields inputFields) {
        LinkedHashMap<String, String> params = buildParamsMap(inputFields);
        // A null map means some field had no input or failed its pattern, so no request is sent.
        if (params != null)
            toCustomSearch(inputFields.getOperationName(), params);
    }

    /**
     * Builds name-to-input pairs in the extension's field order, and LinkedHashMap keeps that
     * order, which the 400 handler in update relies on when it marks the first parameter. Every
     * field must have an input manager. Example: field brand has pattern [A-Z]+ and field code has
     * \d{3}, with inputs "AB" and "12"; brand is added, code fails the full-string match, is
     * marked as an error, and null is returned. A null input also returns null but marks nothing.
     */
    private LinkedHashMap<String, String> buildParamsMap(ItemOVInputFields inputFields) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (CarCatalog.CarCatalogExtension.ExtensionField field : inputFields.getExtension().getFields()) {
            String input = inputFields.getInputManagerByKey(field.getName()).getInput();
            if (input != null) {
                boolean isPatternMatch = Pattern.compile(field.getPattern()).matcher(input).matches();
                if (isPatternMatch) {
                    params.put(field.getName(), input);
                } else {
                    setInputFieldState(field.getName(), true, null);
                    return null;
                }
            } else
                return null;
        }
        return params;
    }

    /**
     * Runs the same checks as buildParamsMap without side effects: true only when every field has
     * non-null input matching its whole pattern. A null argument gives false, and an extension
     * with no fields gives true.
     */
    private boolean isMatch(ItemOVInputFields inputFields) {
        if (inputFields != null) {
            for (CarCatalog.CarCatalogExtension.ExtensionField field : inputFields.getExtension().getFields()) {
                String input = inputFields.getInputManagerByKey(field.getName()).getInput();
                if (input != null) {
                    boolean isPatternMath = Pattern.compile(field.getPattern()).matcher(input).matches();
                    if (!isPatternMath)
                        return false;
                } else
                    return false;
            }
            return true;
        } else
            return false;

    }

    private void sendAnalytics(String operationName) {
    }

    private void toCustomSearch(String operationName, LinkedHashMap<String, String> params) {
        // Each search gets a new provider. The task is given this fragment, and update handles its
        // result and ends the loading state set below.
        mNetworkProvider = new HttpNetworkProvider();
        mNetworkProvider.execute(new HttpTaskCatalogsCustomSearch(mCarCatalog.getCode(), operationName, params, this));
        if (mContainerViewHolder != null)
            mContainerViewHolder.setLoading(true);
    }

    public void toParametersSearch(CarCatalog carCatalog) {
        // Page changes go through the root handler: what names the target page state and obj
        // carries that page's input, here the catalog.
        mMessage = new Message();
        mMessage.what = PageStates.PS_AUTO_PARAMETERS_SEARCH_PAGE;
        mMessage.obj = carCatalog;
        mRootHandler.sendMessage(mMessage);
    }

    public void setCarCatalog(CarCatalog catalog) {
        mCarCatalog = catalog;
    }

    private void toModificationsSelectionPage(CarsContainer carsContainer) {
        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_VIN_FRAME_MODIFICATIONS;
        // The modifications page opens in its details-search mode with the cars that were found.
        mMessage.obj = new VinFrameModificationsInitialDataSet(VinFrameModificationsPageFragment.FragmentTypes.DETAILS_SEARCH, carsContainer);
        mRootHandler.sendMessage(mMessage);
    }

    private void toVinFrameCatalogsPage(CarsContainer carsContainer) {
        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_VIN_FRAME_DETAILS;
        mMessage.obj = new VinFrameDetailsInitialDataSet(carsContainer);
        mRootHandler.sendMessage(mMessage);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mContainerViewHolder != null) {
            // Selecting a tab rebinds the container's search field to that tab's input fields,
            // with this fragment set as their search manager; a tab without such a tag clears the
            // binding. The continue button is then re-checked for the new fields.
            mContainerViewHolder.removeDecoration();
            Object tagObj = tab.getTag();
            if (tagObj instanceof ItemOVInputFields) {
                ItemOVInputFields inputFields = (ItemOVInputFields) tagObj;
                inputFields.setCustomSearchManager(this);
                mContainerViewHolder.setSearchFieldState(inputFields);
            } else {
                mContainerViewHolder.setSearchFieldState(null);
            }

            updateContinueBtn();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public CatalogExtensionTextWatcher createCatalogExtensionTextWatcher(String extensionName) {
        return new CatalogExtensionTextWatcher(extensionName);
    }

    /**
     * One watcher per extension name, built through createCatalogExtensionTextWatcher.
     */
    public class CatalogExtensionTextWatcher implements TextWatcher {

        String extensionName;

        CatalogExtensionTextWatcher(String extensionName) {
            this.extensionName = extensionName;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit clears that field's error mark and passes the new text, then re-checks
            // whether the continue button may be enabled.
            setInputFieldState(extensionName, false, s.toString());
            updateContinueBtn();
        }
    }

    public void setInputFieldState(String chapter, boolean isError, String input) {
        // The container's search field is refreshed only when the tabs holder returns true for
        // this field.
        if (mTabsViewHolder != null && mTabsViewHolder.setInputFieldState(chapter, isError, input)) {
            if (mContainerViewHolder != null)
                mContainerViewHolder.updateSearchField();
        }
    }

    private void updateContinueBtn() {
        try {
            // The button is enabled exactly when its tagged input fields all match; with any other
            // tag its state is left as it is. A missing container or button surfaces as a caught
            // NullPointerException, which is printed and otherwise ignored.
            ButtonWithProgressViewHolder btnVS = mContainerViewHolder.getContinueButton();
            Object tagObj = btnVS.getButton().getTag();
            if (tagObj instanceof ItemOVInputFields)
                btnVS.setEnabled(isMatch(((ItemOVInputFields) tagObj)));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

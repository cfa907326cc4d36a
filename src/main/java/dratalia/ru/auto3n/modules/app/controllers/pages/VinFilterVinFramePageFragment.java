/*
 * Hosts a VIN-frame input field with a hint, an info button, an error text and a continue button
 * that can show progress. The fragment does not check the input itself. Each edit is passed to the
 * Callback through onVinChanged, and the host sets the page state back through setError,
 * setContinueBtnEnabled, setLoading and animateContinueButton. The views are found in
 * onCreateView, and the listeners are attached in onStart, after the views exist. Continue, from
 * either the button or the keyboard action, reaches onContinueClicked only while the button is
 * enabled.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.TitledFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

/**
 * Используется во фрагменте {@link CarInfoUSearchPageFragment}.
 *
 */

public class VinFilterVinFramePageFragment extends Fragment
        implements TitledFragment,
        VinFrameInputCallback,
        TextWatcher, TextView.OnEditorActionListener {

    //VARS
    private TextView clarificationTV;
    private Button infoBtn;
    private TextView errorTV;
    private ButtonWithProgressViewHolder continueBtn;

    private String title;

    private boolean shouldRequestFocusOnVin;
    private AppCompatEditText mVinSearchField;

    private Callback callback;

    //METHODS

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Объект данного класса
        final View page = inflater.inflate(R.layout.vin_filter_vin_page_fragment, container, false);

        mVinSearchField = page.findViewById(R.id.id__vin_filter_vin_page_fragment__vin_edit_field);
        clarificationTV       = page.findViewById(R.id.id__vin_filter_vin_page_fragment__clarification_text);
        errorTV               = page.findViewById(R.id.id__vin_filter_vin_page_fragment__error_text);
        infoBtn               = page.findViewById(R.id.id__vin_filter_vin_page_fragment__info_button);

        // The continue button starts disabled, so nothing can be continued until the host enables
        // it through setContinueBtnEnabled.
        continueBtn = new ButtonWithProgressViewHolder((ViewGroup) page.findViewById(R.id.id__bottom_button_with_progress))
                .setTranslationAnimationDuration(100)
                .setText(R.string.string__continue__button)
                .setEnabled(false);

        return page;
    }

    //LifeCycle override
    @Override
    public void onStart() {
        super.onStart();
        Log.i(getClass().getSimpleName(), "onStart");

        setListeners();

        // Если данная метка установлена, выполняется фокусировкка поля ввода VIN-фрейма.
        if (shouldRequestFocusOnVin) {
            mVinSearchField.requestFocus();
            // Показываем СК
            UIModificationUtil.showKeyboard(getActivity());

            // Clearing the flag limits focus and keyboard to one onStart per request; later
            // restarts leave the field alone until setRequireFocusOnInputField(true) is called
            // again.
            shouldRequestFocusOnVin = false;
        }
    }

    //LifeCycle sub
    private void setListeners() {
        try {
            // TextWatcher Listener
            mVinSearchField.removeTextChangedListener(this);
            // onStart runs on every return to the screen, so the watcher is removed before it is
            // added. This keeps a single registration; without the removal, onVinChanged would
            // fire once per restart for each edit.
            mVinSearchField.addTextChangedListener(this);

            // TextView Listener
            mVinSearchField.setOnEditorActionListener(this);

            // По нажатию этой кнопки перенаправляем пользователя
            // на страницу с информацией.
            infoBtn.setOnClickListener(v -> {
                // Если слушатель назначен
                if(callback != null) {
                    UIModificationUtil.hideKeyboard(getActivity());
                    // Passing this as VinFrameInputCallback lets the info page call
                    // setRequireFocusOnInputField, so the next onStart can refocus the field.
                    callback.goToInfoPage(this);
                }
            });

            continueBtn.setOnClickListener(v -> {
                if (callback != null) callback.onContinueClicked();
            });


        } catch (NullPointerException ne) {
            // If any view is still null, the exception is logged instead of thrown. Listeners
            // attached before the failing line stay in place.
            Log.e(getClass().getSimpleName(), "setListeners", ne);
        }
    }

    //Implementation of TitledFragment
    @Override
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setError(boolean show) {
        try {
            // Showing the error hides the hint and the info button and disables continue. Clearing
            // it does not re-enable continue; the host must call setContinueBtnEnabled(true)
            // itself.
            if (show) {
                clarificationTV.setVisibility(View.GONE);
                infoBtn.setVisibility(View.GONE);
                errorTV.setVisibility(View.VISIBLE);

                setContinueBtnEnabled(false);
            }
            else {
                errorTV.setVisibility(View.GONE);
                clarificationTV.setVisibility(View.VISIBLE);
                infoBtn.setVisibility(View.VISIBLE);
            }
        }
        catch (NullPointerException ne) { Log.e(getClass().getSimpleName(), "setError(" + show + ")", ne); }
    }
    public void setContinueBtnEnabled(boolean isEnabled){
        // Calls made before onCreateView, while continueBtn is still null, are silently ignored.
        if(continueBtn != null){
            continueBtn.setEnabled(isEnabled);
        }

    }

    public void animateContinueButton(int duration) {
        if(continueBtn != null) continueBtn.animateContinueButton(duration);

    }

    private boolean isContinueBtnEnabled(){
        return continueBtn != null && continueBtn.isEnabled();
    }

    public boolean isError() {
        // isShown also requires every ancestor to be visible and the view to be attached, so this
        // returns false while the page is off screen, even if the error text is set to VISIBLE.
        return errorTV != null && errorTV.isShown();
    }

    //Implementation of VinFrameInputCallback
    @Override
    public void setRequireFocusOnInputField(boolean isRequire) {
        // This only stores the flag; it takes effect at the next onStart.
        shouldRequestFocusOnVin = isRequire;
    }
    public String getVinFrame() {
        // Returns null before the view exists and an empty string for an empty field.
        return mVinSearchField != null ? mVinSearchField.getText().toString() : null;
    }
    // Установка слушателя событий
    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public void setLoading(boolean isLoading) {
        if(continueBtn != null){
            continueBtn.setLoading(isLoading);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start,
                                  int count,
                                  int after) {}
    @Override
    public void onTextChanged(CharSequence s,
                              int start,
                              int before,
                              int count) {}
    @Override
    public void afterTextChanged(Editable editable) {
        // The live Editable is forwarded on every change, programmatic ones included.
        if (callback != null) callback.onVinChanged(editable);
    }
    @Override
    public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
        // Any editor action, whatever its actionId, is handled here. If continue is disabled, the
        // keyboard is just hidden. Returning true consumes the action, so the IME's default
        // handling does not run.
        if(isContinueBtnEnabled()) {
            if(callback != null) callback.onContinueClicked();
        }else {
            UIModificationUtil.hideKeyboard(getActivity());
        }

        return true;
    }

    public interface Callback {
        void onContinueClicked();
        void onVinChanged(Editable editable);
        void goToInfoPage(VinFrameInputCallback inputCallback);
    }
}

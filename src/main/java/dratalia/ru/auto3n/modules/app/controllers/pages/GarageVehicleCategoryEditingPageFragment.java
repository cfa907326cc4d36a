/*
 * Edits the name of one vehicle category, new or existing, and hands the result back to the
 * categories list. The category arrives as JSON in the arguments. The OK button trims the typed
 * name, marks the wrapper EDIT or CREATE by its id, stores it in the static
 * GarageUtil.editedCategory and pops the page; the list page sends it to the server on its next
 * start. The text watcher keeps a counter up to the 40-character limit and enables the FAB only
 * when the name has something besides spaces, while the keyboard workaround moves the FAB above
 * the soft keyboard.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategoryWrapper;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class GarageVehicleCategoryEditingPageFragment extends RootFragment implements View.OnClickListener, OnKeyboardStateChangedListener, TextWatcher {

    private View mCanvas;
    private FloatingActionButton mFab;
    private AppCompatEditText editText;
    private TextView counter;
    private VehicleCategoryWrapper categoryWrapper;

    private RootActivityHandler mRootHandler;
    private Message mMessage;

    /**
     * True from onCreate until the first onResume, which skips showing the keyboard because the
     * enter animation's end does that.
     */
    private boolean isCreation;


    public GarageVehicleCategoryEditingPageFragment() {
        // Requests the keyboard workaround and pan mode so the window is not resized when the
        // keyboard opens; the FAB is moved by hand instead.
        setHasWorkaround(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        isCreation = true;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mCanvas = inflater.inflate(R.layout.garage_vehicle_category_add_page_fragment, container, false);

        View backBtn = mCanvas.findViewById(R.id.id_back_button);
        TextView title = mCanvas.findViewById(R.id.id_title);
        mFab = mCanvas.findViewById(R.id.id_ok_btn);
        editText = mCanvas.findViewById(R.id.id__garage_vehicle_category_add_page_fragment__edit_text);
        counter = mCanvas.findViewById(R.id.id__garage_vehicle_category_add_page_fragment__counter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The category is parsed from JSON each time the view is created; without arguments
            // categoryWrapper stays null and OK only pops the page.
            categoryWrapper = new Gson().fromJson(bundle.getString("VEHICLE_CATEGORY"), VehicleCategoryWrapper.class);
            String categoryName = categoryWrapper.getCategory().getName();
            if (!TextUtils.isEmpty(categoryName)) {
                editText.setText(categoryName);
                counter.setText(getCounterText(categoryName.length()));
                // Only spaces are removed for this check: "  " disables the FAB, while " a"
                // enables it.
                String pureText = categoryName.replaceAll(" ", "");
                boolean enabled = !TextUtils.isEmpty(pureText);
                UIModificationUtil.setFABEnabled(enabled, mFab);
            } else {
                UIModificationUtil.setFABEnabled(false, mFab);
                counter.setText(getCounterText(0));
            }
            int categoryId = categoryWrapper.getCategory().getId();
            // A non-negative id means an existing category; the list page sends -1 for a new one.
            title.setText(categoryId >= 0 ? getString(R.string.s_garage_vehicle_category_add_page_fragment__header_edit) :
                                            getString(R.string.s_garage_vehicle_category_add_page_fragment__header_create));
        }

        backBtn.setOnClickListener(this);
        mFab.setOnClickListener(this);
        // Caps input at 40 characters, the same maximum the counter shows.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        editText.addTextChangedListener(this);
        return mCanvas;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, with no enter animation to wait for, the keyboard and focus are
        // restored here.
        if (!isCreation) {
            UIModificationUtil.showKeyboard(getActivity());     // soft input
            editText.requestFocus();
        }
        isCreation = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops keyboard tracking and hides the keyboard whenever the page leaves the foreground.
        workaround.removeOnGlobalLayoutListener();
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, final int nextAnim) {
        // With no animation resource the default is used, and no listener opens the keyboard.
        if (nextAnim == 0) return super.onCreateAnimation(transit, enter, nextAnim);
        if (enter) {
            Animation enterAnim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            enterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    UIModificationUtil.showKeyboard(getActivity());         // soft input
                    editText.requestFocus();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return enterAnim;
        } else {
            return super.onCreateAnimation(transit, false, nextAnim);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_button:
                back(false);
                break;
            case R.id.id_ok_btn:
                back(true);
                break;
        }
    }

    /**
     * Both buttons pop the page, but only OK with a loaded category stores it. An id of 5 gives
     * EDIT, -1 gives CREATE, and "  Trucks " is saved as "Trucks". Only then does the
     * UPDATE_VEHICLE_CATEGORIES flag ride on the message.
     */
    private void back(boolean withSending) {
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        if (withSending && editText != null && categoryWrapper != null) {
            Action action = categoryWrapper.getCategory().getId() >= 0 ? Action.EDIT : Action.CREATE;
            categoryWrapper.setAction(action);
            categoryWrapper.getCategory().setName(editText.getText().toString().trim());
            GarageUtil.editedCategory = categoryWrapper;
            mMessage.obj = FragmentTransactionFlags.UPDATE_VEHICLE_CATEGORIES;
        }
        if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
    }

    private String getCounterText(int length) {
        // Fills the counter pattern with the current length and the 40 limit, for example 12 and
        // 40.
        return getString(R.string.s_garage_vehicle_category_add_page_fragment__counter_pattern, length, 40);
    }

    private void animateFAB(int translation) {
        // Moves the FAB over 100 ms; a negative value lifts it by the keyboard height, and 0 puts
        // it back.
        if (mFab != null) mFab.animate().setDuration(100).translationY(translation);
    }

    @Override
    public void onKeyboardVisible(int height) {
        animateFAB(-height);
    }

    @Override
    public void onKeyboardHidden() {
        animateFAB(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.i(getClass().getSimpleName(), "afterTextChanged: " + s.toString());
        String pureText = s.toString().replaceAll(" ", "");
        boolean enabled = !TextUtils.isEmpty(pureText);
        UIModificationUtil.setFABEnabled(enabled, mFab);
        counter.setText(getCounterText(s.length()));
    }

    @Override
    protected void addWorkaround() {
        // Keeps the window from resizing and routes keyboard show and hide events to
        // onKeyboardVisible and onKeyboardHidden.
        super.addWorkaround();
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(this);
    }
}

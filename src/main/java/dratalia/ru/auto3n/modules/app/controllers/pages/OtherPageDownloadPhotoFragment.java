/*
 * Shows the photo loading settings and writes each choice straight into static fields of
 * StateSettings. The three radio buttons set the load mode, and the switch sets whether photos are
 * shown in the basket. The controls are initialised from those fields when the view is first
 * inflated, and that view is kept and returned on later onCreateView calls. Back posts a
 * pop-back-stack message to the root handler, and each start asks the handler to show the bottom
 * bar.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;

public class OtherPageDownloadPhotoFragment extends RootFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //------------------------------------------------------------------------
    // Поля
    //------------------------------------------------------------------------
    private RootActivityHandler rootHandler;
    /**
     * Inflated once and reused, so its widgets keep their state and listeners when the fragment's
     * view is created again.
     */
    private View page;

    //------------------------------------------------------------------------
    // Методы
    //------------------------------------------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the kept view skips inflation and the reads from StateSettings below, so the
        // controls are not synced from the settings again.
        if (page != null) {
            return page;
        }

        page = inflater.inflate(R.layout.other_page_fragment__download_photo, container, false);
        ImageButton backButton = page.findViewById(R.id.id_back_button);
        RadioButton always = page.findViewById(R.id.id__other_page_fragment_download_photo__button_always);
        RadioButton never = page.findViewById(R.id.id__other_page_fragment_download_photo__button_never);
        RadioButton wifiOnly = page.findViewById(R.id.id__other_page_fragment_download_photo__button_wifi_only);
        Switch photoInBasket = page.findViewById(R.id.id_switch);

        TextView headerText = page.findViewById(R.id.id_title);
        headerText.setText(getString(R.string.string__other_page_fragment_item__photo_loading));

        backButton.setOnClickListener(this);
        always.setOnClickListener(this);
        never.setOnClickListener(this);
        wifiOnly.setOnClickListener(this);
        // The checked state is set before the listener is attached, so this initialisation does
        // not trigger a write back.
        photoInBasket.setChecked(StateSettings.isPhotoInBasketShown);
        photoInBasket.setOnCheckedChangeListener(this);

        // Checks the radio button that matches the stored mode.
        switch (StateSettings.photoLoadState) {
            case ALWAYS: {
                always.setChecked(true);
                break;
            }
            case NEVER: {
                never.setChecked(true);
                break;
            }
            case WIFI_ONLY: {
                wifiOnly.setChecked(true);
                break;
            }
        }

        return page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_button: {
                Message msg = new Message();
                msg.what = PageStates.PS_POP_BACK_STACK;
                rootHandler.sendMessage(msg);
                break;
            }
            case R.id.id__other_page_fragment_download_photo__button_always: {
                // Choices take effect at once; this page has no separate save step.
                StateSettings.photoLoadState = StateSettings.PhotoLoadState.ALWAYS;
                break;
            }
            case R.id.id__other_page_fragment_download_photo__button_never: {
                StateSettings.photoLoadState = StateSettings.PhotoLoadState.NEVER;
                break;
            }
            case R.id.id__other_page_fragment_download_photo__button_wifi_only: {
                StateSettings.photoLoadState = StateSettings.PhotoLoadState.WIFI_ONLY;
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the root handler to show the bottom bar for this page every time it starts.
        rootHandler.showBottomBar(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle writes the new value directly.
        StateSettings.isPhotoInBasketShown = isChecked;
    }
}

/*
 * Binds the header of the detail-info page. createViewHolder fills the title, wires the back
 * button and, when a checked-change listener is supplied, shows the bookmark toggle. The back
 * button posts a PS_POP_BACK_STACK message to the root Handler, so setRootHandler must be called
 * before a tap, and destroy clears that handler's pending messages.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinFrameDetailInfoPageHeaderViewHolder implements A3NViewHolder {
    private Handler mRootHandler;
    private TextView mCatTitle;
    private ImageButton mBackButton;
    private ToggleButton mBookmarkButton;
    private Message mMessage;

    public VinFrameDetailInfoPageHeaderViewHolder(View rootView) {
        this.mBackButton = rootView.findViewById(R.id.id_back_button);
        this.mCatTitle = rootView.findViewById(R.id.id_title);
        this.mBookmarkButton = rootView.findViewById(R.id.id_bookmark_button);
    }

    public boolean createViewHolder(String title,
                                           CompoundButton.OnCheckedChangeListener changeListener,
                                           VehicleBookmark items) {
        // Returns false and changes nothing if any of the three views is missing from the layout.
        if (this.mBackButton != null && this.mCatTitle != null && this.mBookmarkButton != null) {
            // The title must be non-null, because modifyTitle calls replace on it.
            this.mCatTitle.setText(modifyTitle(title));
            this.mBackButton.setOnClickListener(view -> toBackPage());
            if (changeListener != null) {
                this.mBookmarkButton.setVisibility(View.VISIBLE);
                UIModificationUtil.addTouchDelegate(this.mBookmarkButton);
                this.mBookmarkButton.setOnCheckedChangeListener(changeListener);

                // A non-null bookmark checks the toggle and is stored as the button's tag.
                if (items != null) {
                    this.mBookmarkButton.setChecked(true);
                    this.mBookmarkButton.setTag(items);
                }
                // Whenever the toggle is shown it ends up disabled, checked or not; nothing in
                // this class enables it again, and getBookmarkButton exposes it to the owner.
                mBookmarkButton.setEnabled(false);
            }
        } else
            return false;
        return true;
    }

    /**
     * Removes only this exact opening font tag with this colour, plus every closing font tag. For
     * example, '<font color="#ff7121">VIN</font> X' becomes 'VIN X'; any other markup is kept.
     */
    private String modifyTitle(String title) {
        return title.replace("<font color=\"#ff7121\">", "")
                .replace("</font>", "");
    }

    public String getTitle() {
        return this.mCatTitle != null ? this.mCatTitle.getText().toString() : null;
    }

    public ToggleButton getBookmarkButton() {
        return this.mBookmarkButton;
    }

    @Override
    public void destroy() {
        this.mMessage = null;
        // Requires setRootHandler to have been called first, because the handler is not
        // null-checked.
        this.mRootHandler.removeCallbacksAndMessages(null);
        this.mRootHandler = null;
    }

    /**
     * Обработчик нажатия кнопки назад. Вызывает переход на предыдущий фрагмент вне зависимости от фрагмента.
     */
    private void toBackPage() {
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * The first non-null handler is kept and later calls are ignored; returns this so calls can be
     * chained.
     */
    public VinFrameDetailInfoPageHeaderViewHolder setRootHandler(Handler rootHandler) {
        if (this.mRootHandler == null)
            this.mRootHandler = rootHandler;
        return this;
    }
}

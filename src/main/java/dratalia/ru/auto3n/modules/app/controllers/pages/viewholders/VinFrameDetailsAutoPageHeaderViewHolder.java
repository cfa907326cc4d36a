/*
 * Shows a page header with a fixed title and a back button, and turns a tap on that button into a
 * pop-back-stack message sent to the root handler. The handler must be supplied through
 * setRootHandler before the button is tapped or destroy runs, because both use it directly.
 * createViewHolder only attaches the click listener, and it returns false when the layout has no
 * back button.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class VinFrameDetailsAutoPageHeaderViewHolder
        implements A3NViewHolder, View.OnClickListener {

    private ImageButton mBackButton;
    private Context mContext;
    private Message mMessage;
    private Handler mRootHandler;

    public VinFrameDetailsAutoPageHeaderViewHolder(View headerView) {
        mBackButton = headerView.findViewById(R.id.id_back_button);
        TextView title = headerView.findViewById(R.id.id_title);
        title.setText(R.string.string__other_variants__header_title);
        mContext = headerView.getContext();
    }

    /**
     * Returns false without attaching a listener if the back button was not found, so the caller
     * can tell the header is incomplete.
     */
    public boolean createViewHolder() {
        if (mBackButton == null) {
            return false;
        }

        mBackButton.setOnClickListener(this);
        return true;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.id_back_button) {
            toBackPage();
        }
    }

    @Override
    public void destroy() {
        mMessage = null;

        // Passing null removes every pending message and callback on the root handler, not just
        // those this header posted.
        mRootHandler.removeCallbacksAndMessages(null);
        mRootHandler = null;
    }

    private void toBackPage() {
        mMessage = new Message();
        // message code for returning to the previous page
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * The handler is stored only while none is held, so the first non-null handler stays and later
     * calls are ignored; it returns this for chaining.
     */
    public VinFrameDetailsAutoPageHeaderViewHolder setRootHandler(Handler rootHandler) {
        if (mRootHandler == null) {
            mRootHandler = rootHandler;
        }

        return this;
    }
}

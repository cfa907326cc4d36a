/*
 * Header for the model/chassis page. The caller supplies the title. The back button hides the
 * keyboard, resets the static OtherVariantsModelChassisPageFragment.sOldCanvas, and sends
 * PS_POP_BACK_STACK to the root handler. createViewHolder must run for the back button to respond.
 * setRootHandler must run before back is tapped or destroy is called, because both use the handler
 * without a null check.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherVariantsModelChassisPageFragment;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class OtherVariantsModelChassisPageHeaderViewHolder implements A3NViewHolder, View.OnClickListener
{
    private Handler mRootHandler;
    private ImageButton mBackButton;
    private Context mContext;
    private Message mMessage;

    /**
     * The title text comes from the caller, not from a string resource.
     */
    public OtherVariantsModelChassisPageHeaderViewHolder(View v, String title)
    {
        mBackButton = (ImageButton) v.findViewById(R.id.id_back_button);
        TextView mTitle = (TextView) v.findViewById(R.id.id_title);
        mTitle.setText(title);
        mContext = v.getContext();
    }

    /**
     * Returns false when the layout has no back button. Otherwise it attaches this object as the
     * click listener.
     */
    public boolean createViewHolder()
    {
        if(mBackButton == null)
        {
            return false;
        }
        mBackButton.setOnClickListener(this);
        return true;
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()){
            case R.id.id_back_button : { toBackPage(); break; }
            default : { break; }
        }
    }

    @Override
    public void destroy()
    {
        // Clearing the handler's queue drops any pop message not yet handled. It fails if
        // setRootHandler was never called.
        mMessage = null;
        mRootHandler.removeCallbacksAndMessages(null);
        mRootHandler = null;
    }

    private void toBackPage()
    {
        hideKeyboard();
        mMessage = new Message();
        // message code for returning to the previous page
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        // The static field is reset before the message is sent, so it is already null by the time
        // the handler processes the pop.
        OtherVariantsModelChassisPageFragment.sOldCanvas = null;
        mRootHandler.sendMessage(mMessage);
    }

    public void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The back button's window token lets the keyboard be hidden for the whole window,
        // whichever field has focus.
        inputMethodManager.hideSoftInputFromWindow(mBackButton.getWindowToken(), 0);
    }

    /**
     * Only the first handler is kept, and later calls are ignored. Returns this so calls can be
     * chained.
     */
    public OtherVariantsModelChassisPageHeaderViewHolder setRootHandler(Handler rootHandler)
    {
        if(mRootHandler == null)
        {
            mRootHandler = rootHandler;
        }
        return this;
    }
}

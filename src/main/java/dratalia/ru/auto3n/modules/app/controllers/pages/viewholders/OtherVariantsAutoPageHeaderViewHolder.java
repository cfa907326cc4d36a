/*
 * Header for the other-variants page. It sets a fixed title and wires up the back button. Tapping
 * back hides the keyboard and sends PS_POP_BACK_STACK to the root handler, so the handler's owner
 * can go back a page. Both setRootHandler and createViewHolder must run first: the first supplies
 * the handler and the second attaches the click listener.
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
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class OtherVariantsAutoPageHeaderViewHolder implements A3NViewHolder, View.OnClickListener
{
    private Handler mRootHandler;
    private ImageButton mBackButton;
    private Context mContext;
    private Message mMessage;

    public OtherVariantsAutoPageHeaderViewHolder(View v)
    {
        mContext = v.getContext();
        mBackButton = (ImageButton) v.findViewById(R.id.id_back_button);
        TextView mTitle = (TextView) v.findViewById(R.id.id_title);
        mTitle.setText(R.string.string__other_variants__header_title);
    }

    /**
     * Returns false when the layout has no back button. The listener is attached only here, so
     * back does nothing until this is called.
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
        // mRootHandler is used without a null check, so setRootHandler must have run first.
        // Clearing its queue drops any pop message not yet handled.
        mMessage = null;
        mRootHandler.removeCallbacksAndMessages(null);
        mRootHandler = null;
    }

    /**
     * A new Message is built on each tap. The page change itself happens wherever the handler
     * processes the message.
     */
    private void toBackPage()
    {
        hideKeyboard();
        mMessage = new Message();
        // message code for returning to the previous page
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(mMessage);
    }

    public void hideKeyboard()
    {
        // Any view's window token works here, since the call hides the keyboard for the whole
        // window the back button is in.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mBackButton.getWindowToken(), 0);
    }

    /**
     * Only the first handler is kept, and later calls are ignored. Returns this so calls can be
     * chained.
     */
    public OtherVariantsAutoPageHeaderViewHolder setRootHandler(Handler rootHandler)
    {
        if(mRootHandler == null)
        {
            mRootHandler = rootHandler;
        }
        return this;
    }
}

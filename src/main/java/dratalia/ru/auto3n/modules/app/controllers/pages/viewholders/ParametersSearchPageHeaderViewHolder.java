/*
 * Wires the page's back button so that a click posts a pop-back-stack message to the root handler,
 * which decides what happens next. setRootHandler must be called before any click and before
 * destroy, since both use mRootHandler without a null check.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class ParametersSearchPageHeaderViewHolder implements A3NViewHolder,View.OnClickListener{

    private Context mContext;
    private Handler mRootHandler;
    /**
     * The last message sent is kept only until destroy drops it.
     */
    private Message mMessage;
    /**
     * Иконка перехода на предыдущую страницу
     * */
    private ImageButton mBackButton;


    public ParametersSearchPageHeaderViewHolder(View item){
        this.mBackButton = item.findViewById(R.id.id__parameters_search_page_fragment__back_button);
        this.mContext = item.getContext();
    }

    public boolean createViewHolder(){
        // Returns false, and attaches no listener, when the layout has no back button.
        if (mBackButton == null)
            return false;
        mBackButton.setOnClickListener(this);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the back button's id is handled. Clicks from any other view are ignored.
        switch (view.getId()){
            case R.id.id__parameters_search_page_fragment__back_button:
                toBackPage();
                break;
        }
    }

    @Override
    public void destroy() {
        mMessage = null;

        // Removes every pending message on the shared root handler, including ones not sent from
        // this holder.
        mRootHandler.removeCallbacksAndMessages(null);
        mRootHandler = null;
    }

    /**
     * Переход на предыдущую страницу.
     * */
    private void toBackPage() {
        // A new Message is built on every click, because a Message already sent cannot be sent
        // again.
        mMessage = new Message();
        // Код сообщения о возврате на предыдущую страницу
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(mMessage);
    }

    public ParametersSearchPageHeaderViewHolder setRootHandler(Handler rootHandler) {
        // Only the first non-null handler is kept. Returns this for chaining.
        if(mRootHandler == null)
            mRootHandler = rootHandler;
        return this;
    }
}

/*
 * Header for the modifications page. The constructor can swap the back-button header for the
 * clear-button variant and sets a fixed subhead title, createViewHolder attaches the click
 * listener, and each tap posts a back-stack pop to the root handler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

/**
 * Header whose back button sends PageStates.PS_POP_BACK_STACK to the root handler.
 */
public class VinFrameModificationsPageFragmentHeaderViewHolder implements A3NViewHolder, View.OnClickListener {
  private Handler mRootHandler;

  private Message mMessage;
  private Context mContext;

  private ImageButton mBackButton;

  public VinFrameModificationsPageFragmentHeaderViewHolder(View root, boolean isClearButton) {
    mContext = root.getContext();
    // When the clear-button variant is requested, the back-button header is hidden and the second
    // header is shown before the button lookup.
    if (isClearButton) {
      ViewGroup header1 = root.findViewById(R.id.id__header_with_back_button);
      ViewGroup header2 = root.findViewById(R.id.id__header_with_clear_button_type_2);
      header1.setVisibility(View.GONE);
      header2.setVisibility(View.VISIBLE);
    }
    mBackButton = root.findViewById(R.id.id_back_button);

    TextView textViewTitle = root.findViewById(R.id.id_title);
    textViewTitle.setText(R.string.s_maintenance_catalogs_modifications_page_fragment__subhead);
  }

  public boolean createViewHolder() {
    // Returns false and attaches no listener when the layout has no back button.
    if (mBackButton == null) return false;

    mBackButton.setOnClickListener(this);
    return true;
  }

  @Override
  public void onClick(View v) {
    // Does not check the view id, because the back button is the only view registered.
    toBackPage();
  }

  @Override
  public void destroy() {
    mMessage = null;
    mRootHandler.removeCallbacksAndMessages(null);
    mRootHandler = null;
  }

  private void toBackPage() {
    mMessage = new Message();
    mMessage.what = PageStates.PS_POP_BACK_STACK;
    mRootHandler.sendMessage(mMessage);
  }

  /**
   * region: Public methods
   */
  public VinFrameModificationsPageFragmentHeaderViewHolder setRootHandler(Handler rootHandler) {
    // Keeps the first handler given, and later calls have no effect until destroy.
    if (mRootHandler == null) mRootHandler = rootHandler;
    return this;
  }
  //endregion
}

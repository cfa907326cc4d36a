/*
 * Feeds a RecyclerView with the read-only rows of a user's cabinet settings: a profile card, phone
 * and email cards, a service office card, an optional add-email or add-phone prompt, an exit card
 * and an optional delete-account card. setData turns a UsersManager.User into an ordered list of
 * CabinetPageItem rows and replaces the whole list. Each row's item type picks its layout and
 * holder, and binding casts holder and row by that same type. Clicks go to listeners supplied by
 * the owner, with the row or a flag stored in the clicked view's tag. setRefreshedOffice later
 * patches only the office row.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.domain.entity.cabinet.SelfDeletePrincipalAvailability;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageUserSettingsDisconnectAndChangePassItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageUserSettingsFieldItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageUserSettingsProfileItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsAdderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsEmailItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsOfficeItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsPhoneItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class CabinetUserSettingsNoEditablePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, also the adapter positions used by the notify calls; stays null after
     * the four-listener constructor until setData builds it, and getItemCount reports 0 meanwhile.
     */
    private List<CabinetPageItem> mDataset = null;
    private Handler uiHandler = new Handler();

    /**
     * Set on office cards; each card's view tag carries its UserSettingsOfficeItem so the listener
     * can tell which office row was tapped.
     */
    private View.OnClickListener onItemClickListener;
    /**
     * Attached to the exit card's button; the only listener that both constructors set.
     */
    private View.OnClickListener onDisconnectItemClickListener;

    /**
     * When null, adder rows get no click handler and their title is recolored instead; the adder
     * button's tag is a Boolean, true for the email adder and false for the phone adder.
     */
    private View.OnClickListener onAdderClickListener;
    /**
     * Shared by phone and email cards; the tapped card's tag holds its UserSettingsPhoneItem or
     * UserSettingsEmailItem.
     */
    private View.OnClickListener onChangeClickListener;
    /**
     * Only assigned through setOnClickDeleteAccount and read when a delete-account row is bound,
     * so it must be set before binding for the button to respond.
     */
    private View.OnClickListener onDeleteAccountClickListener;

    /**
     * Starts with no rows; setData must be called to fill the list.
     */
    public CabinetUserSettingsNoEditablePageAdapter(View.OnClickListener onDisconnectItemClickListener, View.OnClickListener onItemClickListener,
                                                    View.OnClickListener onAdderClickListener, View.OnClickListener onChangeClickListener) {
        this.onDisconnectItemClickListener = onDisconnectItemClickListener;
        this.onItemClickListener = onItemClickListener;
        this.onAdderClickListener = onAdderClickListener;
        this.onChangeClickListener = onChangeClickListener;
    }

    /**
     * Uses the given list object itself as the rows and leaves the item, adder and change
     * listeners unset, so in this mode office cards and adder rows don't react to taps.
     */
    public CabinetUserSettingsNoEditablePageAdapter(View.OnClickListener onDisconnectItemClickListener, List<CabinetPageItem> mDataset) {
        this.mDataset = mDataset;
        this.onDisconnectItemClickListener = onDisconnectItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The int comes from the row's own item type and onCreateViewHolder turns it back with
        // byInt, so each type needs both conversions to agree.
        return mDataset.get(position).getCabinetPageItemType().toInt();
    }

    @Override
    public int getItemCount() {
        return (mDataset != null ? mDataset.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item type gets its own layout and holder class; onBindViewHolder later casts the
        // holder to the class chosen here for the same type.
        switch (CabinetPageItem.CabinetPageItemType.byInt(viewType)) {
            case CABINET_USER_SETTINGS_PAGE_PROFILE:
                return new CabinetUserSettingsNoEditablePageProfileVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_card_item, parent, false));
            case CABINET_USER_SETTINGS_PAGE_FIELD:
                return new CabinetUserSettingsNoEditablePageFieldVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__editable_value_card_item, parent, false));
            case CABINET_USER_SETTINGS_PAGE_DISCONNECT_AND_CHANGE_PASS:
                return new CabinetUserSettingsNoEditablePageDisconnectVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item, parent, false));
            case CABINET_USER_SETTINGS_PAGE_PHONE_CARD:
                return new CabinetUserSettingsPhoneCardVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_phone_card_item, parent, false));
            case CABINET_USER_SETTINGS_PAGE_EMAIL_CARD:
                return new CabinetUserSettingsEmailCardVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_email_card_item, parent, false));
            case CABINET_USER_SETTINGS_PAGE_OFFICE_CARD:
                return new CabinetUserSettingsOfficeCardVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_office_card_item, parent, false));
            case CABINET_USER_SETTINGS_PAGE_ADD_EMAIL_PHONE:
                return new AddPhoneEmailVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cabinet_add_email_phone_block_item, parent, false));
            case CABINET_USER_SETTINGS_DELETE_AVAILABILITY:
                return new DeleteAccountVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__delete_account_card_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder and the row are both cast to the classes matching the row's type, so a row
        // whose class doesn't match its reported type throws a ClassCastException here.
        final CabinetPageItem currentItem = mDataset.get(position);

        switch (currentItem.getCabinetPageItemType()) {
            case CABINET_USER_SETTINGS_PAGE_PROFILE:

                CabinetUserSettingsNoEditablePageProfileVH noEditablePageProfileVH = ((CabinetUserSettingsNoEditablePageProfileVH) holder);
                CabinetPageUserSettingsProfileItem profileItem = ((CabinetPageUserSettingsProfileItem) currentItem);

                // When all three name parts are empty only the full name is shown, in the first
                // slot, and the two other slots are hidden; the break skips the per-part logic
                // below.
                if (profileItem.getName().isEmpty() && profileItem.getSecondName().isEmpty() && profileItem.getPatronymicName().isEmpty()) {
                    noEditablePageProfileVH.mName.setText(profileItem.getFullName());
                    noEditablePageProfileVH.mSecondName.setVisibility(View.INVISIBLE);
                    noEditablePageProfileVH.mPatronymicName.setVisibility(View.INVISIBLE);

                    break;
                }

                // Each part is written only when non-empty, so an empty part leaves whatever text
                // the slot already had.
                if (profileItem.getName() != null && !profileItem.getName().equals(""))
                    noEditablePageProfileVH.mName.setText(profileItem.getName());

                if (profileItem.getSecondName() != null && !profileItem.getSecondName().equals(""))
                    noEditablePageProfileVH.mSecondName.setText(profileItem.getSecondName());

                // Without a patronymic the second name moves into the patronymic slot and its own
                // slot is hidden; for example name A, second name B and no patronymic show A in
                // the first slot and B in the third.
                if (profileItem.getPatronymicName() != null && !profileItem.getPatronymicName().equals(""))
                    noEditablePageProfileVH.mPatronymicName.setText(profileItem.getPatronymicName());
                else {
                    noEditablePageProfileVH.mPatronymicName.setText(profileItem.getSecondName());
                    noEditablePageProfileVH.mSecondName.setVisibility(View.INVISIBLE);
                }

                // With no second name its slot is hidden even when a patronymic is shown.
                if (profileItem.getSecondName() == null || profileItem.getSecondName().equals(""))
                    noEditablePageProfileVH.mSecondName.setVisibility(View.INVISIBLE);

                break;
            case CABINET_USER_SETTINGS_PAGE_FIELD:

                CabinetUserSettingsNoEditablePageFieldVH noEditablePageFieldVH = ((CabinetUserSettingsNoEditablePageFieldVH) holder);
                CabinetPageUserSettingsFieldItem fieldItem = ((CabinetPageUserSettingsFieldItem) currentItem);

                // Field rows are display-only: the edit text loses focus and cursor so it can't be
                // typed into, and its background is made transparent.
                noEditablePageFieldVH.mHint.setHint(fieldItem.getParameterHint());
                noEditablePageFieldVH.mField.setText(fieldItem.getParameterValue());
                noEditablePageFieldVH.mField.setBackgroundColor(ContextCompat.getColor(noEditablePageFieldVH.itemView.getContext(), R.color.color__background__transparent));
                noEditablePageFieldVH.mField.setFocusable(false);
                noEditablePageFieldVH.mField.setFocusableInTouchMode(false);
                noEditablePageFieldVH.mField.setCursorVisible(false);

                break;
            case CABINET_USER_SETTINGS_PAGE_DISCONNECT_AND_CHANGE_PASS:

                CabinetUserSettingsNoEditablePageDisconnectVH disconnectVH = ((CabinetUserSettingsNoEditablePageDisconnectVH) holder);
                // The exit card always gets this fixed title and text color, whatever the row
                // holds.
                disconnectVH.mTitle.setText("ВЫЙТИ");
                disconnectVH.mTitle.setTextColor(disconnectVH.mTitle.getResources().getColor(R.color.color__text_color_12));
                disconnectVH.mExitButton.setOnClickListener(onDisconnectItemClickListener);

                break;
            case CABINET_USER_SETTINGS_PAGE_PHONE_CARD:

                CabinetUserSettingsPhoneCardVH phoneCardVH = ((CabinetUserSettingsPhoneCardVH) holder);
                UserSettingsPhoneItem phoneItem = ((UserSettingsPhoneItem) currentItem);

                // The tag lets the shared change listener read which phone row was tapped.
                phoneCardVH.mItem.setTag(phoneItem);
                phoneCardVH.mItem.setOnClickListener(onChangeClickListener);
                // The number is shown through TextUtils.formatPhone rather than as stored.
                phoneCardVH.mPhoneNumber.setText(TextUtils.formatPhone(phoneItem.getPhone()));

                // Confirmed and unconfirmed numbers differ in both status text and color; the
                // break skips the unconfirmed styling below.
                if (phoneItem.isConfirmed()) {
                    phoneCardVH.mPhoneStatus.setTextColor(phoneCardVH.mPhoneStatus.getContext().getResources().getColor(R.color.color__background_14));
                    phoneCardVH.mPhoneStatus.setText("подтвержден");
                    break;
                }

                phoneCardVH.mPhoneStatus.setTextColor(phoneCardVH.mPhoneStatus.getContext().getResources().getColor(R.color.color__background_16));
                phoneCardVH.mPhoneStatus.setText("не подтвержден");

                break;
            case CABINET_USER_SETTINGS_PAGE_EMAIL_CARD:

                CabinetUserSettingsEmailCardVH emailCardVH = ((CabinetUserSettingsEmailCardVH) holder);
                UserSettingsEmailItem emailItem = ((UserSettingsEmailItem) currentItem);

                // As with phones, the tag carries the email row for the shared change listener.
                emailCardVH.mItem.setTag(emailItem);
                emailCardVH.mItem.setOnClickListener(onChangeClickListener);
                emailCardVH.mEmail.setText(emailItem.getEmail());

                // Same two-way styling as the phone card: the break leaves the confirmed look in
                // place, otherwise the unconfirmed color and text are applied.
                if (emailItem.isConfirmed()) {
                    emailCardVH.mEmailStatus.setTextColor(emailCardVH.mEmailStatus.getContext().getResources().getColor(R.color.color__background_14));
                    emailCardVH.mEmailStatus.setText("подтвержден");
                    break;
                }

                emailCardVH.mEmailStatus.setTextColor(emailCardVH.mEmailStatus.getContext().getResources().getColor(R.color.color__background_16));
                emailCardVH.mEmailStatus.setText("не подтвержден");

                break;
            case CABINET_USER_SETTINGS_PAGE_OFFICE_CARD:

                CabinetUserSettingsOfficeCardVH officeCardVH = ((CabinetUserSettingsOfficeCardVH) holder);
                UserSettingsOfficeItem officeItem = ((UserSettingsOfficeItem) currentItem);

                officeCardVH.mItem.setTag(officeItem);
                officeCardVH.mItem.setOnClickListener(onItemClickListener);

                // A true flag marks an office that isn't known yet: the address text is collapsed
                // to zero height and the progress bar shown; a false flag restores wrap-content
                // height, shows the office name and hides the progress bar.
                if (officeItem.isFlag()) {
                    ViewGroup.LayoutParams paramsFinal = officeCardVH.mOffice.getLayoutParams();
                    paramsFinal.height = 0;
                    officeCardVH.mOffice.setLayoutParams(paramsFinal);

                    // The progress bar may be missing from the inflated layout, in which case
                    // findViewById returned null and only the text is changed.
                    if (officeCardVH.mProgress != null)
                        officeCardVH.mProgress.setVisibility(View.VISIBLE);
                } else {
                    ViewGroup.LayoutParams paramsFinal = officeCardVH.mOffice.getLayoutParams();
                    paramsFinal.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    officeCardVH.mOffice.setLayoutParams(paramsFinal);

                    // setData sets a false flag only on items built from an office it checked to
                    // be non-null.
                    officeCardVH.mOffice.setText(officeItem.getServiceOffice().getName());

                    if (officeCardVH.mProgress != null)
                        officeCardVH.mProgress.setVisibility(View.INVISIBLE);
                }

                break;
            case CABINET_USER_SETTINGS_PAGE_ADD_EMAIL_PHONE:

                AddPhoneEmailVH vh = ((AddPhoneEmailVH) holder);
                UserSettingsAdderItem adderItem = ((UserSettingsAdderItem) currentItem);

                vh.mTitle.setText(adderItem.getTitle());
                // The Boolean tag tells the adder listener which kind to add, true for email and
                // false for phone, matching the description chosen below.
                vh.mAddBtn.setTag(adderItem.getType());

                if (adderItem.getType()) {
                    vh.mDescription.setText(vh.itemView.getContext().getResources().getString(R.string.s_view_cabinet_add_email_phone_block_item_description));
                } else {
                    vh.mDescription.setText(vh.itemView.getContext().getResources().getString(R.string.s_view_cabinet_add_email_phone_block_item_description_02));
                }

                // Without an adder listener the button stays inert and the title color marks that.
                if (onAdderClickListener != null) {
                    vh.mAddBtn.setOnClickListener(onAdderClickListener);
                } else {
                    vh.mTitle.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.color__text_color_13));
                }

                break;
            case CABINET_USER_SETTINGS_DELETE_AVAILABILITY:

                DeleteAccountVH deleteAccountVH = ((DeleteAccountVH) holder);
                // The tag is the row itself, the SelfDeletePrincipalAvailability appended by
                // setData, so the delete listener can read it from the clicked view.
                deleteAccountVH.mDeleteButton.setTag(currentItem);
                deleteAccountVH.mDeleteButton.setOnClickListener(onDeleteAccountClickListener);

                break;
        }
    }

    /**
     * Refreshes the office row after the office is reloaded. A null argument falls back to the
     * office kept in RegistrationInitialDataSet; if that is null too, or there are no rows yet,
     * nothing changes. An existing office row is replaced when the office has a delivery point and
     * removed when it hasn't; with no office row, one is inserted only if there is a delivery
     * point.
     */
    public void setRefreshedOffice(@Nullable final ServiceOffice serviceOffice) {
        if (mDataset == null) return;

        ServiceOffice myServiceOffice = serviceOffice;
        if (myServiceOffice == null) {
            myServiceOffice = RegistrationInitialDataSet.getInstance().getServiceOffice();

            if (myServiceOffice == null) {
                return;
            }
        }

        int itemIndex = -1;

        // Scans from the end and stops at the first office row met, the last one in the list; the
        // break inside the switch only leaves the switch, so the index check below is what ends
        // the loop.
        for (int i = mDataset.size() - 1; i >= 0; --i) {
            final CabinetPageItem cp = mDataset.get(i);

            switch (cp.getCabinetPageItemType()) {
                case CABINET_USER_SETTINGS_PAGE_OFFICE_CARD:

                    itemIndex = i;

                    break;
            }

            if (itemIndex > -1) {
                break;
            }
        }

        if (itemIndex > -1) {
            if (myServiceOffice.getDeliveryPoint() != null) {
                // Replacing the row with a fresh item redraws only that position.
                mDataset.set(itemIndex, new UserSettingsOfficeItem(myServiceOffice));

                notifyItemChanged(itemIndex);
            } else {
                // An office without a delivery point gets no card, so the row is dropped.
                mDataset.remove(itemIndex);
                notifyItemRemoved(itemIndex);
            }

            return;
        }

        // The insert position is found by looking up the disconnect item.
        if (myServiceOffice.getDeliveryPoint() != null) {
            // the office card goes right before the disconnect item
            int insertIndex = mDataset.size() - 1;
            // Starts from size minus one, just before the last row, in case no disconnect row
            // exists. Example: rows profile, phone, adder, disconnect give index 3, so the office
            // card lands at 3 and the disconnect row moves to 4.
            for (int i = mDataset.size() - 1; i >= 0; --i) {
                if (mDataset.get(i).getCabinetPageItemType() == CabinetPageItem.CabinetPageItemType.CABINET_USER_SETTINGS_PAGE_DISCONNECT_AND_CHANGE_PASS) {
                    insertIndex = i;
                    break;
                }
            }
            mDataset.add(insertIndex, new UserSettingsOfficeItem(myServiceOffice));

            notifyItemInserted(insertIndex);
        }
    }

    /**
     * Takes effect for delete-account rows bound after this call.
     */
    public void setOnClickDeleteAccount(View.OnClickListener onDeleteAccountClickListener) {
        this.onDeleteAccountClickListener = onDeleteAccountClickListener;
    }

    /**
     * Builds the rows as setData(user) does, then adds the delete-account row last when an
     * availability is given.
     */
    public void setData(final UsersManager.User user, @Nullable final SelfDeletePrincipalAvailability availability) {
        setData(user);

        // setData returns early for a null user and keeps the old rows, so the availability row is
        // only appended after a fresh rebuild; its separate insert notification follows the full
        // data-set change.
        if (user != null && availability != null) {
            mDataset.add(availability);
            notifyItemInserted(mDataset.size() - 1);
        }
    }

    /**
     * Rebuilds the whole list in a fixed order: profile, phones, emails, office card, at most one
     * adder, then the disconnect item last. setRefreshedOffice inserts before the disconnect item. A
     * null user leaves the current rows unchanged.
     */
    public void setData(final UsersManager.User user) {

        if (user == null) return;

        // Clearing before dropping the reference also empties a list handed in through the second
        // constructor, since mDataset is that same list; the adapter then works on its own new
        // ArrayList.
        if (mDataset != null) {
            mDataset.clear();
            mDataset = null;
        }

        mDataset = new ArrayList<>();

        CabinetPageUserSettingsProfileItem profileItem = new CabinetPageUserSettingsProfileItem();
        profileItem.setSpecialName(user.getFullName());
        profileItem.setName(user.getFirstName());
        profileItem.setSecondName(user.getLastName());
        profileItem.setPatronymicName(user.getMiddleName());
        profileItem.setFullName(user.getFullName());
        profileItem.setProfileAvatar(user.getAvatar());

        mDataset.add(profileItem);

        // When hasConfirmed(false) holds and phones exist, every confirmed phone is listed in
        // order and unconfirmed ones are skipped; otherwise only the last phone is listed,
        // whatever its state. For phones p1 confirmed, p2 unconfirmed, the first branch lists p1
        // and the second lists only p2.
        if (user.hasConfirmed(false) && user.getPhoneNumbers().size() > 0) {

            for (int i = 0; i < user.getPhoneNumbers().size(); i++) {
                UsersManager.Phone phone = user.getPhoneNumbers().get(i);

                if (phone.isConfirmed()) {
                    UserSettingsPhoneItem phoneItem = new UserSettingsPhoneItem();
                    phoneItem.setConfirmed(phone.isConfirmed());
                    phoneItem.setPhone(phone.getPhone());

                    mDataset.add(phoneItem);
                }
            }
        } else if (user.getPhoneNumbers().size() > 0) {
            UsersManager.Phone phone = user.getPhoneNumbers().get(user.getPhoneNumbers().size() - 1);

            UserSettingsPhoneItem phoneItem = new UserSettingsPhoneItem();
            phoneItem.setConfirmed(phone.isConfirmed());
            phoneItem.setPhone(phone.getPhone());

            mDataset.add(phoneItem);
        }

        // Emails follow the same rule with hasConfirmed(true): all confirmed emails in order, or
        // else only the last email.
        if (user.hasConfirmed(true) && user.getEmails().size() > 0) {

            for (int i = 0; i < user.getEmails().size(); i++) {
                UsersManager.Email email = user.getEmails().get(i);

                if (email.isConfirmed()) {
                    UserSettingsEmailItem emailItem = new UserSettingsEmailItem();
                    emailItem.setConfirmed(email.isConfirmed());
                    emailItem.setEmail(email.getEmail());

                    mDataset.add(emailItem);
                }
            }
        } else if (user.getEmails().size() > 0) {
            UsersManager.Email email = user.getEmails().get(user.getEmails().size() - 1);

            UserSettingsEmailItem emailItem = new UserSettingsEmailItem();
            emailItem.setConfirmed(email.isConfirmed());
            emailItem.setEmail(email.getEmail());

            mDataset.add(emailItem);
        }

        // One office row is added in every case: the user's office if it has a delivery point,
        // else the office in RegistrationInitialDataSet if that has one, else a placeholder built
        // from that same stored office, possibly null, with the flag set so the card shows a
        // progress bar; setRefreshedOffice can later replace or remove it.
        if (user.getServiceOffice() != null && user.getServiceOffice().getDeliveryPoint() != null) {
            UserSettingsOfficeItem officeItem = new UserSettingsOfficeItem(user.getServiceOffice());
            officeItem.setFlag(false);
            mDataset.add(officeItem);
        } else if (RegistrationInitialDataSet.getInstance().getServiceOffice() != null && RegistrationInitialDataSet.getInstance().getServiceOffice().getDeliveryPoint() != null) {
            UserSettingsOfficeItem officeItem = new UserSettingsOfficeItem(RegistrationInitialDataSet.getInstance().getServiceOffice());
            officeItem.setFlag(false);
            mDataset.add(officeItem);
        } else {
            UserSettingsOfficeItem officeItem = new UserSettingsOfficeItem(RegistrationInitialDataSet.getInstance().getServiceOffice());
            officeItem.setFlag(true);
            mDataset.add(officeItem);
        }

        // At most one adder row: the email adder when there are no emails, else the phone adder
        // when there are no phones, else none; a user with neither gets only the email adder.
        UserSettingsAdderItem adderItem = new UserSettingsAdderItem();

        if (user.getEmails() == null || user.getEmails().size() == 0) {
            adderItem.setTitle("ДОБАВИТЬ E-MAIL");
            adderItem.setType(true);
            mDataset.add(adderItem);
        } else if (user.getPhoneNumbers() == null || user.getPhoneNumbers().size() == 0) {
            adderItem.setTitle("ДОБАВИТЬ ТЕЛЕФОН");
            adderItem.setType(false);
            mDataset.add(adderItem);
        }

        CabinetPageUserSettingsDisconnectAndChangePassItem disconnectAndChangePassItem = new CabinetPageUserSettingsDisconnectAndChangePassItem();
        mDataset.add(disconnectAndChangePassItem);

        // The whole list was replaced, so a full data-set change is signalled instead of per-row
        // notifications.
        notifyDataSetChanged();
    }

    /**
     * Holds the profile card's three name slots, first name, second name and patronymic, which
     * onBindViewHolder fills or hides.
     */
    public static class CabinetUserSettingsNoEditablePageProfileVH extends RecyclerView.ViewHolder {

        public TextView mName;
        public TextView mSecondName;
        public TextView mPatronymicName;

        public CabinetUserSettingsNoEditablePageProfileVH(View itemView) {
            super(itemView);

            mName = ((TextView) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__profile_card_item__profile_user_name));
            mSecondName = ((TextView) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__profile_card_item__profile_user_s_name));
            mPatronymicName = ((TextView) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__profile_card_item_profile_user_th_name));
        }
    }

    /**
     * Holds an edit text and its TextInputLayout, used to show a labelled value that can't be
     * edited.
     */
    public static class CabinetUserSettingsNoEditablePageFieldVH extends RecyclerView.ViewHolder {

        public AppCompatEditText mField;
        public TextInputLayout mHint;

        public CabinetUserSettingsNoEditablePageFieldVH(View itemView) {
            super(itemView);

            mField = (AppCompatEditText) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__e_t);
            mHint = (TextInputLayout) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__i_l);
        }
    }

    /**
     * The exit card: a clickable CardView wired to the disconnect listener, and its title.
     */
    public static class CabinetUserSettingsNoEditablePageDisconnectVH extends RecyclerView.ViewHolder {

        public CardView mExitButton;
        public TextView mTitle;

        public CabinetUserSettingsNoEditablePageDisconnectVH(View itemView) {
            super(itemView);

            mExitButton = (CardView) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item__exit_button);
            mTitle = (TextView) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item__tv);
        }
    }

    /**
     * Phone card holder; mItem is the view that receives the click and carries the phone row as
     * its tag.
     */
    public static class CabinetUserSettingsPhoneCardVH extends RecyclerView.ViewHolder {

        CardView mItem;
        TextView mPhoneStatus;
        TextView mPhoneNumber;

        CabinetUserSettingsPhoneCardVH(View itemView) {
            super(itemView);
            mItem = (CardView) itemView.findViewById(R.id.id_card_item);
            mPhoneStatus = (TextView) itemView.findViewById(R.id.id_phone_status_tv);
            mPhoneNumber = (TextView) itemView.findViewById(R.id.id_phone_tv);
        }
    }

    /**
     * Email card holder; mItem receives the click and carries the email row as its tag.
     */
    public static class CabinetUserSettingsEmailCardVH extends RecyclerView.ViewHolder {

        CardView mItem;
        TextView mEmailStatus;
        TextView mEmail;

        CabinetUserSettingsEmailCardVH(View itemView) {
            super(itemView);
            mItem = (CardView) itemView.findViewById(R.id.id_card_item);
            mEmailStatus = (TextView) itemView.findViewById(R.id.id_email_status_tv);
            mEmail = (TextView) itemView.findViewById(R.id.id_email_tv);
        }
    }

    /**
     * mProgress may be null when the layout has no view with that id, which onBindViewHolder
     * checks before using it.
     */
    public static class CabinetUserSettingsOfficeCardVH extends RecyclerView.ViewHolder {

        ProgressBar mProgress;
        CardView mItem;
        TextView mOffice;

        CabinetUserSettingsOfficeCardVH(View itemView) {
            super(itemView);
            mProgress = ((ProgressBar) itemView.findViewById(R.id.id__id__basket_page_fragment__progress_bar));
            mItem = (CardView) itemView.findViewById(R.id.id_card_item_office);
            mOffice = (TextView) itemView.findViewById(R.id.id_address_tv);
        }
    }

    /**
     * Adder row holder; mAddBtn gets the Boolean kind tag and, when set, the adder listener.
     */
    public static class AddPhoneEmailVH extends RecyclerView.ViewHolder {

        public CardView mAddBtn;
        public TextView mTitle;
        public TextView mDescription;

        public AddPhoneEmailVH(@NonNull View itemView) {
        super(itemView);

        mAddBtn = itemView.findViewById(R.id.id_add_btn);
        mTitle = itemView.findViewById(R.id.id_title);
        mDescription = itemView.findViewById(R.id.id_description);
        }
    }

    /**
     * Delete-account holder; mDeleteButton carries the availability row as its tag.
     */
    public static class DeleteAccountVH extends RecyclerView.ViewHolder {

        CardView mDeleteButton;

        DeleteAccountVH(View itemView) {
            super(itemView);
            mDeleteButton = (CardView) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__delete_account_card_item__button);
        }
    }
}

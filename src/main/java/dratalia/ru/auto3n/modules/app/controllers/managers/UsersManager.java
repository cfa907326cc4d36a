/*
 * Keeps one process-wide focused user and publishes that user's state on a UserBus whenever it
 * changes. Most User setters call back through the UsersManagerBusUpdater the user was built with.
 * For users built here that callback is updateUserDataBus, so each such write sends a
 * UserChangedEvent holding the token, the user and, if present, a mapped office. setFocusedUser
 * swaps in a new user and carries over the anonymous settlement and an office from the old one.
 * resetUser goes through setFocusedUser to start a fresh user with no token. The nested User keeps
 * registered and anonymous variants of settlement and office, and a token being present decides
 * which variant is read.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Balance;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Area;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Country;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Region;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToNewOfficeFromServiceOfficeMapper;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponseOffice;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.common.EAddressInfo;
import dratalia.ru.auto3n.modules.domain.ucase.IUsersManager;
import dratalia.ru.auto3n.modules.screens.data.models.prices.AddressInfo;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserBus;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserChangedEvent;

public class UsersManager extends RootManager implements IUsersManager, UsersManagerBusUpdater {

    private final ManagerType MANAGER_TYPE = ManagerType.USERS_MANAGER;
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static UsersManager sInstance;

    /**
     * Each non-null user passed to setFocusedUser is added here. User overrides neither equals nor
     * hashCode, so membership is by object identity.
     */
    private Set<User> mUsersSet;
    private User mFocusedUser;
    private final UserBus userBus = new UserBus();

    /**
     * The first focused user has no token, so it reads the anonymous settlement and suggested
     * office slots. setCountry runs after mFocusedUser is assigned, so the event it fires already
     * carries this user.
     */
    private UsersManager() {
        mUsersSet = new HashSet<>();
        mFocusedUser = new User(this::updateUserDataBus);
        mFocusedUser.setCountry("Россия");
    }

    /**
     * Sends an event with the current data on every call, before handing back the bus.
     */
    public UserBus getUserDataBus() {
        updateUserDataBus();
        return userBus;
    }

    @Override
    public void updateUserDataBus() {
        final ToNewOfficeFromServiceOfficeMapper mapper = new ToNewOfficeFromServiceOfficeMapper();
        UserBus.UserData orderData = new UserBus.UserData(getUserToken() == null ? "" : getUserToken(), getFocusedUser(), null);
        if (getFocusedUser() != null) {
            if (getFocusedUser().getServiceOffice() != null) {
                orderData = new UserBus.UserData(getUserToken() == null ? "" : getUserToken(), getFocusedUser(), mapper.map(getFocusedUser().getServiceOffice()));
            }
        }

        userBus.sendEvent(new UserChangedEvent(orderData));
    }

    @Override
    public String getUserToken() {
        return getFocusedUser().getUserToken();
    }

    @Override
    public Long getSelectedAgentId() {
        if (getFocusedUser().getSelectedServiceOffice() != null) {
            return getFocusedUser().getSelectedServiceOffice().getOfficeId();
        } else if (getFocusedUser().getSuggestedServiceOffice() != null) {
            return getFocusedUser().getSuggestedServiceOffice().getOfficeId();
        } else {
            return null;
        }
    }

    @Override
    public String getCountry() {
        return getFocusedUser().getCountry();
    }

    @Override
    public String getRegion() {
        return getFocusedUser().getRegion();
    }

    @Override
    public String getSettlement() {
        return getFocusedUser().getSettlementName();
    }

    @Override
    public int getSettlementId() {
        if (getFocusedUser().getSettlement() != null) {
            return getFocusedUser().getSettlement().getId();
        }
        return 0;
    }

    // Авторизован ли текущий пользователь
    public static boolean isAuthorized() {
        // A user counts as authorized only while a token is present.
        return getInstance().getFocusedUser().getUserToken() != null;
    }

    // Пункт выдачи офиса принадлежит транспортной компании с id 4, 8 или 5
    public boolean isAuto3NOffice() {
        // Reads the field directly. The office comes from getServiceOffice, so it follows the same
        // token-based choice between selected and suggested.
        ServiceOffice serviceOffice = mFocusedUser.getServiceOffice();
        if (serviceOffice == null || serviceOffice.getDeliveryPoint() == null) {
            return false;
        } else {
            return (serviceOffice.getDeliveryPoint().getTransportCompanyId() == 4)
                    || (serviceOffice.getDeliveryPoint().getTransportCompanyId() == 8)
                    || (serviceOffice.getDeliveryPoint().getTransportCompanyId() == 5);
        }
    }

    // Синглтон
    public static UsersManager getInstance() {
        if (sInstance == null) {
            sInstance = new UsersManager();
        }
        return sInstance;
    }

    // Геттер для юзера
    public User getFocusedUser() {
        return mFocusedUser;
    }

    // Смена текущего пользователя с переносом нас. пункта и офиса от прежнего
    public void setFocusedUser(User focusedUser) {
        // A null argument is ignored and the current user stays focused. The anonymous settlement
        // always moves to the new user first.
        if (focusedUser != null) {
            focusedUser.setSettlementAnonymous(mFocusedUser.getSettlementAnonymous());
            ServiceOffice office;
            // The suggested office wins over the selected one. Whichever is found is stored as the
            // new user's suggested office, even if it came from the selected slot.
            if (mFocusedUser.getSuggestedServiceOffice() != null) {
                office = mFocusedUser.getSuggestedServiceOffice();
            } else if (mFocusedUser.getSelectedServiceOffice() != null) {
                office = mFocusedUser.getSelectedServiceOffice();
                // Only when the office came from the selected slot does its delivery point's
                // settlement replace the anonymous settlement that was just copied.
                if (office.getDeliveryPoint() != null && office.getDeliveryPoint().getAddressInfo() != null) {
                    focusedUser.setSettlementAnonymous(office.getDeliveryPoint().getAddressInfo().getSettlement());
                }
            } else {
                Log.e(getClass().getSimpleName(), "setFocusedUser, SuggestedServiceOffice is null");
                // When the old user had no office at all, the new user's suggested office is
                // overwritten with null, even if the caller had already set one.
                office = null;
            }
            focusedUser.setSuggestedServiceOffice(office);
            // The setters above fire bus events while the previous user is still focused, so one
            // more event follows this swap to publish the new user's data.
            mFocusedUser = focusedUser;
            updateUserDataBus();
            // The set is filled only after the new user has been published.
            mUsersSet.add(focusedUser);

        }
    }

    public void resetUser() {
        // The new user has no token, but setFocusedUser still hands it the previous anonymous
        // settlement and office.
        User user = new User(this::updateUserDataBus);
        user.setCountry("Россия");
        setFocusedUser(user);
    }

    // Type
    @Override
    public ManagerType getType() {
        return MANAGER_TYPE;
    }

    /* *********************************************** Inners ************************************************* */
    public static class Phone {
        private String mPhone;
        private boolean isConfirmed = false;

        public Phone() {
        }

        public Phone(String phone) {
            mPhone = phone;
        }

        public Phone(String phone, boolean isConfirmed) {
            mPhone = phone;
            this.isConfirmed = isConfirmed;
        }

        public String getPhone() {
            return mPhone;
        }

        public void setPhone(String phone) {
            mPhone = phone;
        }

        public boolean isConfirmed() {
            return isConfirmed;
        }

        public void setConfirmed(boolean confirmed) {
            isConfirmed = confirmed;
        }

        @Override
        public String toString() {
            return mPhone;
        }
    }

    /**
     * Email address with its own confirmation flag, unconfirmed by default. toString gives the raw
     * address, which is null after the no-argument constructor.
     */
    public static class Email {
        private String mEmail;
        private boolean isConfirmed = false;

        public Email() {
        }

        public Email(String email) {
            this.mEmail = email;
        }

        public Email(String email, boolean isConfirmed) {
            this.mEmail = email;
            this.isConfirmed = isConfirmed;
        }

        public String getEmail() {
            return mEmail;
        }

        public void setEmail(String email) {
            this.mEmail = email;
        }

        public boolean isConfirmed() {
            return isConfirmed;
        }

        public void setConfirmed(boolean confirmed) {
            isConfirmed = confirmed;
        }

        @Override
        public String toString() {
            return mEmail;
        }
    }

    /**
     * Profile whose settlement and office each have two slots. A user with a token reads the
     * registered or selected slot, and a user without one reads the anonymous or suggested slot.
     * Most setters notify the updater after writing.
     */
    public static class User implements Cloneable {
        /**
         * Stays -1 until setOfficeId is called.
         */
        private long officeId = -1;
        private String mUserToken;
        private Balance mBalance;
        private Uri mAvatar;

        /**
         * Called by most setters with no null check, so it must be set before any of them runs.
         */
        private UsersManagerBusUpdater updater;

        /**
         * setServiceOffice writes this slot only while there is no token. The one after it is
         * written only while a token is present.
         */
        private ServiceOffice mSuggestedServiceOffice;
        private ServiceOffice mSelectedServiceOffice;

        private Country mNewCountry;
        private Region mNewRegion;
        private Area mNewArea;

        /**
         * getSettlement, setSettlement and getSettlementOrFromOffice pick between these two by
         * whether mUserToken is null.
         */
        private Settlement mSettlementRegistered;
        private Settlement mSettlementAnonymous;
        private Street mNewStreet;
        private House mNewHouse;

        private String mCountry;
        private String mStreet;
        private String mApartment;
        private String mHouse;

        private ArrayList<VehicleCategory> mVehicleCategories;

        private String mFullName;
        private String mFirstName;
        private String name;
        private String mLastName;
        private String mMiddleName;
        private int mAge;
        private String mLogin;
        private String mPassword;

        private boolean isActiveUser = true;
        private boolean isActiveContract = true;        // Состояние контракта

        private boolean isBonusSystemEnabled = true;    // признак участия в бонусной системе

        /**
         * Start as empty lists, but setEmails and setPhoneNumbers can replace them with null,
         * which is why most readers check for null.
         */
        private ArrayList<UsersManager.Email> mEmails = new ArrayList<>();
        private ArrayList<UsersManager.Phone> mPhones = new ArrayList<>();

        private int mPersonalDiscount;

        /**
         * Created on the first cacheBonusSystemEnabled call. Keys are office ids.
         */
        private HashMap<Long, Boolean> bonusSystemEnabledForOffice; // признак участия в бонусной системе для офиса

        private ResponseOffice hereInfoForNewOffices;

        /**
         * The updater must be non-null, or every notifying setter throws NullPointerException.
         */
        public User(UsersManagerBusUpdater mUpdater) {
            this.updater = mUpdater;
        }

        // 2-е имя пользователя
        public String getSecondName() {
            return mLastName;
        }

        // Конвертер адреса
        public EAddressInfo getAddressInfo() {
            // Builds an AddressInfo with empty strings for missing text and 0 for ids when the
            // settlement slot chosen by the token is empty. Country comes from the plain mCountry
            // string, not from mNewCountry.
            String country, region, city, area, street, apartment, house, raw;
            int regionId, settlementId, areaId;
            country = getCountry() != null ? getCountry() : "";

            if (getSettlement() != null) {
                city = getSettlement().getName() != null ? getSettlement().getName() : "";
                region = getSettlement().getRegionName() != null ? getSettlement().getRegionName() : "";
                area = getSettlement().getAreaName() != null ? getSettlement().getAreaName() : "";
                raw = getSettlement().getAddress() != null ? getSettlement().getAddress() : "";

                regionId = getSettlement().getId();
                settlementId = getSettlement().getId();
                areaId = getSettlement().getAreaId();
            } else {
                region = "";
                city = "";
                area = "";
                raw = "";

                regionId = 0;
                settlementId = 0;
                areaId = 0;
            }

            // Street, apartment and house come from the plain string fields, not from mNewStreet
            // or mNewHouse.
            street = getStreet() != null ? getStreet() : "";
            apartment = getApartment() != null ? getApartment() : "";
            house = getHouse() != null ? getHouse() : "";

            return new AddressInfo(country, regionId, city, region, settlementId, areaId, area, street, apartment, house, raw);
        }

        // Флаг на скрытие доставки
        public boolean isNeedToHideDelivery() {
            // Авторизованным доставку показываем
            if (getUserToken() != null) {
                return false;
                // Показываем, если был сохранен офис
            } else if (getServiceOffice() != null) {
                // Without a token, getServiceOffice returns the suggested office, so this branch
                // depends only on that slot.
                return false;
                // Скрываем, если офиса нет
            } else {
                return true;
            }
        }

        // Хранит значения по включению бонусной системы для офисов
        public void cacheBonusSystemEnabled(long officeId, boolean bonusSystemEnabledForOffice) {
            // A later call for the same office id overwrites the earlier value.
            if (this.bonusSystemEnabledForOffice == null) {
                this.bonusSystemEnabledForOffice = new HashMap<>();
            }
            this.bonusSystemEnabledForOffice.put(officeId, bonusSystemEnabledForOffice);
        }

        public Boolean getBonusSystemEnabledCache() {
            // Returns null in three cases: nothing is cached, there is no suggested office, or the
            // suggested office's id has no entry. A selected office is never consulted, even for a
            // user with a token.
            if (this.bonusSystemEnabledForOffice != null && getSuggestedServiceOffice() != null) {
                return this.bonusSystemEnabledForOffice.get(getSuggestedServiceOffice().getOfficeId());
            }
            return null;
        }

        public void setNewOfficeInformation(ResponseOffice response) {
            hereInfoForNewOffices = response;
        }

        public ResponseOffice getNewOfficeInformation() {
            return hereInfoForNewOffices;
        }

        public boolean isActiveUser() {
            return isActiveUser;
        }

        public boolean isActiveContract() {
            return isActiveContract;
        }

        /**
         * Отвечает, находится ли пользователь и его контракт в состоянии "только для чтения".
         * <p>
         * <p> @return <b>true</b>, если контракт или аккаунт находятся в состоянии "только для чтения". </p>
         */
        public boolean isReadOnly() {
            // The setActive setters force both flags to true while there is no token. So a user
            // without a token is only read-only if the flags were set while a token was present.
            return !isActiveContract || !isActiveUser;
        }

        public Email getConfirmedEmail() {
            // The hasConfirmed check also keeps the loop away from a null list. The first
            // confirmed email in list order is returned.
            if (hasConfirmed(true)) {
                for (Email email : mEmails) {
                    if (email.isConfirmed()) {
                        return email;
                    }
                }
            }
            return null;
        }

        public Phone getConfirmedPhone() {
            // Same as getConfirmedEmail but for phones: the first confirmed phone in list order,
            // or null.
            if (hasConfirmed(false)) {
                for (Phone phone : mPhones) {
                    if (phone.isConfirmed()) {
                        return phone;
                    }
                }
            }
            return null;
        }

        public Phone getPhoneByValue(String value) {
            // Compares with exact equals, without the punctuation stripping that remove and change
            // use. A stored Phone with a null number throws here.
            if (mPhones == null) return null;
            for (Phone phone : mPhones) {
                if (phone.getPhone().equals(value)) {
                    return phone;
                }
            }
            return null;
        }

        public Email getEmailByValue(String value) {
            // Exact match only. A stored Email with a null address throws.
            if (mEmails == null) return null;
            for (Email email : mEmails) {
                if (email.getEmail().equals(value)) {
                    return email;
                }
            }
            return null;
        }

        /**
         * Определяет, есть ли у юзера хотя бы 1 подтвержденый email/телефон
         *
         * @param email <b>true</b>, если вы хотите, чтобы метод проверял email. <b>false</b> в противном случае
         * @return <b>true</b>, если хотя бы 1 email/телефон подтвержден. <b>false</b> в противном случае
         */
        public boolean hasConfirmed(boolean email) {
            // The flag chooses the list: true checks emails, false checks phones. A null or empty
            // list gives false.
            if (email) {
                if (mEmails != null) {
                    for (Email element : mEmails) {
                        if (element.isConfirmed()) {
                            return true;
                        }
                    }
                }
            } else {
                if (mPhones != null) {
                    for (Phone phone : mPhones) {
                        if (phone.isConfirmed()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Определяет, подтверждены ли у юзера как минимум 1 email и  1 телефон
         *
         * @return <b>true</b>, если подтверждены email и телефон. <b>false</b> в противном случае
         */
        public boolean isBothConfirmed() {
            // Both lists must be non-null here, because each loop condition calls size() before
            // the inner null check.
            boolean emailsConfirmed = false;

            for (int i = 0; i < mEmails.size(); i++) {
                if (mEmails != null) {
                    if (mEmails.get(i).isConfirmed()) {
                        emailsConfirmed = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            boolean phonesConfirmed = false;
            for (int i = 0; i < mPhones.size(); i++) {
                if (mPhones != null) {
                    if (mPhones.get(i).isConfirmed()) {
                        phonesConfirmed = true;
                        break;
                    }
                } else {
                    break;
                }
            }

            // Non-short-circuit &, which gives the same result as && for these two booleans.
            return phonesConfirmed & emailsConfirmed;
        }

        public void setActiveUser(boolean activeUser) {
            // Without a token the flag is always true. For example, a null token and
            // setActiveUser(false) leave isActiveUser true.
            this.isActiveUser = (getUserToken() == null) || activeUser;
            Log.i("ReadOnly", "setActiveUser(" + activeUser + ")" + ", isActiveUser now is " + this.isActiveUser);
        }

        public void setActiveContract(boolean activeContract) {
            // Same rule as setActiveUser: without a token the contract always stays active.
            this.isActiveContract = (getUserToken() == null) || activeContract;
            Log.i("ReadOnly", "setActiveContract(" + activeContract + ")" + ", isActiveContract now is " + this.isActiveContract);
        }

        // Страна
        public Country getmNewCountry() {
            return mNewCountry;
        }

        public void setmNewCountry(Country mNewCountry) {
            this.mNewCountry = mNewCountry;
            updater.updateUserDataBus();
        }

        // Регион
        public Region getmNewRegion() {
            return mNewRegion;
        }

        public void setmNewRegion(Region mNewRegion) {
            this.mNewRegion = mNewRegion;
            updater.updateUserDataBus();
        }

        // Округ
        public Area getmNewArea() {
            return mNewArea;
        }

        public void setmNewArea(Area mNewArea) {
            this.mNewArea = mNewArea;
            updater.updateUserDataBus();
        }

        // Нас. пункт
        public Settlement getSettlement() {
            // A user with a token never sees the anonymous settlement, and a user without one
            // never sees the registered settlement.
            return (mUserToken != null ? mSettlementRegistered : mSettlementAnonymous);
        }

        /**
         * Получает вместе с городом из СО. Для заполнения адреса для авторизированных пользователей.
         */
        public Settlement getSettlementOrFromOffice() {
            // Without a token this returns null. A registered settlement with id 0 counts as
            // unset, so the settlement falls back to the selected office's delivery point. If that
            // is also missing, Settlement.getDefault is used.
            if (mUserToken == null) {
                return null;
            } else if (mSettlementRegistered != null && mSettlementRegistered.getId() != 0) {
                return mSettlementRegistered;
            } else {
                if (mSelectedServiceOffice != null && mSelectedServiceOffice.getDeliveryPoint() != null && mSelectedServiceOffice.getDeliveryPoint().getAddressInfo() != null) {
                    return mSelectedServiceOffice.getDeliveryPoint().getAddressInfo().getSettlement();
                } else {
                    return Settlement.getDefault();
                }
            }
        }

        public Settlement getSettlementRegistered() {
            return mSettlementRegistered;
        }

        public Settlement getSettlementAnonymous() {
            return mSettlementAnonymous;
        }

        // Улица
        public Street getmNewStreet() {
            return mNewStreet;
        }

        public void setmNewStreet(Street mNewStreet) {
            this.mNewStreet = mNewStreet;
            updater.updateUserDataBus();
        }

        // Дом
        public House getmNewHouse() {
            return mNewHouse;
        }

        public void setmNewHouse(House mNewHouse) {
            this.mNewHouse = mNewHouse;
            updater.updateUserDataBus();
        }

        public ArrayList<VehicleCategory> getVehicleCategories() {
            return mVehicleCategories;
        }

        public String getUserToken() {
            return mUserToken;
        }

        public Balance getBalance() {
            return mBalance;
        }

        public Uri getAvatar() {
            return mAvatar;
        }

        public String getLogin() {
            return mLogin;
        }

        public String getPassword() {
            return mPassword;
        }

        public String getCountry() {
            return mCountry;
        }

        public String getRegion() {
            // Returns "" when there is no settlement. It can still return null if the settlement's
            // region name is null, unlike getAddressInfo, which maps that case to "".
            String regionName = "";
            Settlement settlement = getSettlement();
            if (settlement != null) {
                regionName = settlement.getRegionName();
            }
            return regionName;
        }

        public String getArea() {
            String areaName = "";
            Settlement settlement = getSettlement();
            if (settlement != null) {
                areaName = settlement.getAreaName();
            }
            return areaName;
        }

        public String getSettlementName() {
            String settlementName = "";
            Settlement settlement = getSettlement();
            if (settlement != null) {
                settlementName = settlement.getName();
            }
            return settlementName;
        }

        public String getStreet() {
            return mStreet;
        }

        public String getApartment() {
            return mApartment;
        }

        public String getHouse() {
            return mHouse;
        }

        public String getFullName() {
            // An explicitly set full name wins. Otherwise the name is assembled by buildFullName
            // and can be null.
            return mFullName != null ? mFullName : buildFullName();
        }

        public ServiceOffice getServiceOffice() {
            // The selected office is returned only when there is both a token and a selected
            // office. For example, a user with a token but no selected office gets the suggested
            // office.
            return ((mUserToken != null && mSelectedServiceOffice != null) ? mSelectedServiceOffice : mSuggestedServiceOffice);
        }

        public ServiceOffice getSelectedServiceOffice() {
            return mSelectedServiceOffice;
        }

        public ServiceOffice getSuggestedServiceOffice() {
            return mSuggestedServiceOffice;
        }

        /**
         * Order is last, first, middle, each followed by a space, so a non-empty result ends with
         * a trailing space. For example, last "A" and first "B" give "A B ". With no parts the
         * result is null.
         */
        public String buildFullName() {
            StringBuilder sb = new StringBuilder();
            if (mLastName != null) sb.append(mLastName).append(" ");
            if (mFirstName != null) sb.append(mFirstName).append(" ");
            if (mMiddleName != null) sb.append(mMiddleName).append(" ");
            return sb.toString().equals("") ? null : sb.toString();
        }

        public String getFirstName() {
            return mFirstName;
        }

        public String getName() {
            return this.name;
        }

        public String getLastName() {
            return mLastName;
        }

        public String getMiddleName() {
            return mMiddleName;
        }

        public int getAge() {
            return mAge;
        }

        /**
         * Uses first, middle, last order with single spaces and no trailing space. With no first
         * name it falls back to getFullName, which may use the last-first order of buildFullName.
         */
        public String getFormattedName() {
            String name = null;

            if (getFirstName() != null) {
                StringBuilder sb = new StringBuilder(getFirstName());

                if (getMiddleName() != null) {
                    sb.append(" ").append(getMiddleName());
                }

                if (getLastName() != null) {
                    sb.append(" ").append(getLastName());
                }

                name = sb.toString();
            } else if (getFullName() != null) {
                name = getFullName();
            }

            return name;
        }


        public ArrayList<Phone> getPhoneNumbers() {
            return mPhones;
        }

        public ArrayList<Email> getEmails() {
            return mEmails;
        }

        /**
         * The slot setter also notifies, so each call sends two bus events.
         */
        public void setSettlement(Settlement settlement) {
            if (mUserToken != null) {
                setSettlementRegistered(settlement);
            } else {
                setSettlementAnonymous(settlement);
            }
            updater.updateUserDataBus();
        }

        public void setSettlementRegistered(Settlement settlement) {
            mSettlementRegistered = settlement;
            updater.updateUserDataBus();
        }

        public void setSettlementAnonymous(Settlement settlement) {
            mSettlementAnonymous = settlement;
            updater.updateUserDataBus();
        }

        /**
         * The slot is chosen by the token. Unlike setSelectedServiceOffice, nothing is written to
         * fileRepo.
         */
        public void setServiceOffice(ServiceOffice serviceOffice) {
            if (mUserToken != null) {
                mSelectedServiceOffice = serviceOffice;
            } else {
                mSuggestedServiceOffice = serviceOffice;
            }
            updater.updateUserDataBus();
        }

        /**
         * Stores the selected office without writing it to fileRepo, unlike
         * setSelectedServiceOffice.
         */
        public void setSelectedServiceOffice2(ServiceOffice serviceOffice) {
            mSelectedServiceOffice = serviceOffice;
            updater.updateUserDataBus();
        }

        public void setSelectedServiceOffice2(EOffice eOffice) {
            // Converts the EOffice with isSelected false before storing. Like the other overload,
            // nothing is written to fileRepo.
            mSelectedServiceOffice = mapperToOldFromOffice(eOffice, false);
            updater.updateUserDataBus();
        }

        private ServiceOffice mapperToOldFromOffice(EOffice office, boolean isSelected) {
            // office.getPoint() must be an ETransportationPoint, or the cast throws
            // ClassCastException.
            ETransportationPoint point = (ETransportationPoint) office.getPoint();
            EAgency agency = office.getAgency();
            DeliveryPointInfo deliveryPointInfo = new DeliveryPointInfo();

            deliveryPointInfo.setName(point.getName());
            deliveryPointInfo.setAddress(point.getAddress());
            deliveryPointInfo.setWorkingHours(point.getWorkTime());
            deliveryPointInfo.setLatitude(point.getLatitude());
            deliveryPointInfo.setLongitude(point.getLongitude());
            // The id and the transport company id are narrowed to int, so values outside the int
            // range wrap.
            deliveryPointInfo.setId((int) point.getId());
            deliveryPointInfo.setTransportCompanyId((int) point.getTransportCompanyId());
            deliveryPointInfo.setDeliveryMethodName(point.getTransportCompanyName());
            deliveryPointInfo.setPhone(point.getPhones());
            deliveryPointInfo.setCardPayment(point.hasCardPayment());
            deliveryPointInfo.setCashPayment(point.hasCashPayment());

            // With isSelected false, as setSelectedServiceOffice2 passes it, the first flag is
            // false and the second is true.
            ServiceOffice serviceOffice = new ServiceOffice(isSelected, !isSelected, agency.getAgencyName(),
                    agency.getSuggestedAgentId(), deliveryPointInfo);
            serviceOffice.setCompanyName(agency.getCompanyName());
            serviceOffice.setLocalMarketId(agency.getAgencyAgentId());

            return serviceOffice;
        }

        public void setSelectedServiceOffice(ServiceOffice serviceOffice) {
            // Listeners are notified before persisting. A null office clears the field and writes
            // nothing to fileRepo.
            mSelectedServiceOffice = serviceOffice;
            updater.updateUserDataBus();
            if (mSelectedServiceOffice != null) {
                Auto3NApplication.fileRepo.setOffice(mSelectedServiceOffice).subscribe();
            }
        }

        public void setSuggestedServiceOffice(ServiceOffice suggestedServiceOffice) {
            mSuggestedServiceOffice = suggestedServiceOffice;
            updater.updateUserDataBus();
        }

        public void setUserToken(String userToken) {
            // Changing the token switches which settlement and office slots the getters read. It
            // does not move data between the slots.
            mUserToken = userToken;
            updater.updateUserDataBus();
        }

        public void setBalance(Balance balance) {
            mBalance = balance;
            updater.updateUserDataBus();
        }

        public void setAvatar(Uri avatar) {
            mAvatar = avatar;
            updater.updateUserDataBus();
        }

        public void setLogin(String login) {
            mLogin = login;
            updater.updateUserDataBus();
        }

        public void setPassword(String password) {
            mPassword = password;
            updater.updateUserDataBus();
        }

        public void setCountry(String country) {
            mCountry = country;
            updater.updateUserDataBus();
        }

        public void setStreet(String street) {
            mStreet = street;
            updater.updateUserDataBus();
        }

        public void setApartment(String apartment) {
            mApartment = apartment;
            updater.updateUserDataBus();
        }

        public void setHouse(String house) {
            mHouse = house;
            updater.updateUserDataBus();
        }

        public void setFullName(String fullName) {
            mFullName = fullName;
            updater.updateUserDataBus();
        }

        public void setFirstName(String firstName) {
            mFirstName = firstName;
            updater.updateUserDataBus();
        }

        public void setLastName(String lastName) {
            mLastName = lastName;
            updater.updateUserDataBus();
        }

        public void setMiddleName(String middleName) {
            mMiddleName = middleName;
            updater.updateUserDataBus();
        }

        public void setAge(int age) {
            mAge = age;
            updater.updateUserDataBus();
        }

        public long getOfficeId() {
            return officeId;
        }

        public void setOfficeId(long office_id) {
            this.officeId = office_id;
            updater.updateUserDataBus();
        }

        public void setVehicleCategories(ArrayList<VehicleCategory> vehicleCategories) {
            mVehicleCategories = vehicleCategories;
            updater.updateUserDataBus();
        }

        public void setEmails(ArrayList<Email> mEmails) {
            this.mEmails = mEmails;
            updater.updateUserDataBus();
        }

        public void setPhoneNumbers(ArrayList<Phone> mPhones) {
            this.mPhones = mPhones;
            updater.updateUserDataBus();
        }

        public boolean isBonusSystemEnabled() {
            return isBonusSystemEnabled;
        }

        public void setBonusSystemEnabled(boolean bonusSystemEnabled) {
            isBonusSystemEnabled = bonusSystemEnabled;
            updater.updateUserDataBus();
        }

        public int getPersonalDiscount() {
            return mPersonalDiscount;
        }

        public void setPersonalDiscount(int personalDiscount) {
            // Unlike the other setters, this does not notify the updater.
            this.mPersonalDiscount = personalDiscount;
        }

        public boolean isEmpty() {
            // Returns false whatever the user's state.
            return false;
        }

        public boolean isNotEmpty() {
            // Returns true whatever the user's state.
            return true;
        }

        public boolean contains(String hereinfo) {
            boolean contains = false;

            return contains;
        }

        public boolean isCanRemove(boolean email) {
            // The flag names what is being removed, and the other list is checked. true asks about
            // removing an email, so it looks for a confirmed phone, and false looks for a
            // confirmed email. A null or empty list being checked gives false.
            boolean check = false;
            if (email) {
                if (mPhones == null || mPhones.size() == 0) {
                    return false;
                } else {
                    for (UsersManager.Phone phone : mPhones) {
                        if (phone.isConfirmed) {
                            check = true;
                            break;
                        }
                    }
                }
            } else {
                if (mEmails == null || mEmails.size() == 0) {
                    return false;
                } else {
                    for (UsersManager.Email email2 : mEmails) {
                        if (email2.isConfirmed) {
                            check = true;
                            break;
                        }
                    }
                }
            }
            return check;
        }

        public void add(boolean value, String hereinfo) {

            // true adds the value as an unconfirmed email, unchanged.
            if (value) {
                addEmail(new Email(hereinfo, false));
            } else {
                // Phones lose parentheses, hyphens and spaces first, so "+1 (234) 567-89" is
                // stored as "+123456789". hereinfo must be non-null.
                addPhoneNumber(new Phone(hereinfo.replace("(", "").replace(")", "").replace("-", "").replace(" ", ""), false));
            }

        }

        /**
         * Creates the list if needed. A duplicate is matched by exact number: the existing entry
         * stays, and its flag becomes true if either copy was confirmed, never dropping back to
         * false. Returns this for chaining, and the updater is not notified.
         */
        public User addPhoneNumber(Phone phone) {

            if (mPhones == null) {
                mPhones = new ArrayList<UsersManager.Phone>();
            }

            for (int i = 0; i < mPhones.size(); i++) {
                Phone phone2 = mPhones.get(i);
                if (phone2.getPhone().equals(phone.getPhone())) {
                    if (phone.isConfirmed()) {
                        phone2.setConfirmed(true);
                    } else if (phone2.isConfirmed) {
                        phone2.setConfirmed(true);
                    }

                    return this;

                }
            }
            mPhones.add(phone);
            return this;
        }

        /**
         * Creates the list if needed. A duplicate is matched by exact address: the existing entry
         * stays, and its flag becomes true if either copy was confirmed. Returns this for
         * chaining, and the updater is not notified.
         */
        public User addEmail(Email email) {

            if (mEmails == null) {
                mEmails = new ArrayList<UsersManager.Email>();
            }

            for (int i = 0; i < mEmails.size(); i++) {
                Email email2 = mEmails.get(i);

                if (email2.getEmail().equals(email.getEmail())) {
                    if (email.isConfirmed()) {
                        email2.setConfirmed(true);
                    } else if (email2.isConfirmed) {
                        email2.setConfirmed(true);
                    }

                    return this;

                }
            }

            mEmails.add(email);
            return this;
        }

        public void remove(boolean email, String hereinfo) {
            // The loop condition calls size() on the chosen list before the null check inside
            // runs.
            for (int i = 0; i < (email ? mEmails.size() : mPhones.size()); i++) {
                if (email && mEmails == null) {
                    return;
                } else if (!email && mPhones == null) {
                    return;
                }
                if (email && mEmails.get(i).getEmail().equals(hereinfo)) {
                    // i-- keeps the index on the element that moved into the removed slot.
                    mEmails.remove(i--);
                } else if (!email) {
                    hereinfo = hereinfo.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                    // The match ignores '+' and the first remaining character. For example, stored
                    // "+15551234" gives "5551234", and input "2 555-1234" also gives "5551234", so
                    // they match. Both sides need at least one character after stripping, or
                    // substring throws.
                    if (mPhones.get(i).getPhone().replace("+", "").substring(1).equals(hereinfo.replace("+", "").substring(1)))
                        mPhones.remove(i--);
                }
            }
        }

        public void change(boolean email, String from, String to) {
            // Edits entries in place, and nothing notifies the updater. The loop condition needs
            // the chosen list to be non-null.
            for (int i = 0; i < (email ? mEmails.size() : mPhones.size()); i++) {
                if (email && mEmails == null) {
                    return;
                } else if (!email && mPhones == null) {
                    return;
                }
                if (email && mEmails.get(i).getEmail().equals(from)) {
                    mEmails.get(i).setEmail(to);
                    // A changed email is marked unconfirmed.
                    mEmails.get(i).setConfirmed(false);
                } else if (!email) {
                    from = from.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                    to = to.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                    // Uses the same match as remove, ignoring '+' and the first character. The new
                    // number is stored as the stripped `to`, with any '+' kept, and is marked
                    // unconfirmed.
                    if (mPhones.get(i).getPhone().replace("+", "").substring(1).equals(from.replace("+", "").substring(1))) {
                        mPhones.get(i).setPhone(to);
                        mPhones.get(i).setConfirmed(false);
                    }
                }
            }
        }

        @Override
        public UsersManager.User clone() {

            try {

                super.clone();

                UsersManager.User user = new UsersManager.User(updater);

                // Only Balance and the bonus cache are copied; offices, settlements, address parts
                // and the avatar are shared with the original.
                if (mBalance != null) user.mBalance = mBalance.clone();
                if (bonusSystemEnabledForOffice != null) user.bonusSystemEnabledForOffice = new HashMap<>(bonusSystemEnabledForOffice);

                user.setAge(mAge);
                user.setCountry(mCountry);
                user.setVehicleCategories(mVehicleCategories);
                user.setPersonalDiscount(mPersonalDiscount);
                user.setBonusSystemEnabled(isBonusSystemEnabled);
                user.setApartment(mApartment);
                user.setAvatar(mAvatar);
                if (mBalance != null) user.setBalance(mBalance.clone());
                user.setFirstName(mFirstName);
                user.setFullName(mFullName);
                user.setHouse(mHouse);
                user.setLogin(mLogin);
                user.setLastName(mLastName);
                user.setMiddleName(mMiddleName);
                user.setPassword(mPassword);
                user.setStreet(mStreet);
                // The token is set before setActiveUser and setActiveContract, so the flags copy
                // as they are. Without a token both are forced to true.
                user.setUserToken(mUserToken);
                user.setOfficeId(officeId);
                user.setSuggestedServiceOffice(mSuggestedServiceOffice);
                user.setSelectedServiceOffice(mSelectedServiceOffice);
                user.setmNewCountry(mNewCountry);
                user.setmNewRegion(mNewRegion);
                user.setmNewArea(mNewArea);
                // The slot setters are called directly, not setSettlement, so both settlements are
                // copied whatever the token is.
                user.setSettlementRegistered(mSettlementRegistered);
                user.setSettlementAnonymous(mSettlementAnonymous);
                user.setmNewStreet(mNewStreet);
                user.setmNewHouse(mNewHouse);
                Log.i("ReadOnly", "clone");
                user.setActiveUser(isActiveUser);
                user.setActiveContract(isActiveContract);

                // New lists, but the Phone and Email objects are shared, so confirming an entry
                // through the copy also changes the original. Both source lists must be non-null.
                user.mPhones = new ArrayList<UsersManager.Phone>((ArrayList<UsersManager.Phone>) mPhones.clone());
                user.mEmails = new ArrayList<UsersManager.Email>((ArrayList<UsersManager.Email>) mEmails.clone());

                return user;

            } catch (CloneNotSupportedException cloneNotSupportedException) {
                return null;
            }

        }

    }

}

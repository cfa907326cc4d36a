/*
 * Routes navigation and update messages on an Android Handler. handleMessage switches on msg.what,
 * builds the page fragment from msg.obj and commits it on the fragment manager of the bottom-bar
 * tab that is current. One shared root transaction is begun at the start of every message,
 * collects the overlay pages placed above the tabs, and is committed when the message ends. The
 * tab managers arrive in msg.obj of the init and restore scenario messages, so those must be
 * handled before a tab's navigation messages can open anything there. Fixed tag lists let the
 * update tasks find live fragments by tag across the managers and push basket, order, balance,
 * garage and connectivity changes into them.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AddableToGarage;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBalanceInfo;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBasketContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOnConnectionChangeUpdates;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOrderInfo;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithUserProfileInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.A3NCallback;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LOnBackStackChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackStackChangedListenerPerformer;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaCallback;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaCallbackV2;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationBasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationMainPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationSUKAEntranceFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationShopPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketHistoryPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BonusBalancePageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BookmarkEditingPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BookmarksPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetAddNewPhoneEmailPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetAuthorizationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetChangeEmailOrPhonePageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetOrderCardPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetOrdersPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetUserSettingsEditablePageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetUserSettingsNoEditablePageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CarInfoGaragePageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CarInfoPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CarInfoTopFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.DetailsSchemeDetailVariantsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.DetailsSchemeFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.DetailsSchemeInfoFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.DeviceTokenRecaptchaFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.EmailVerificationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.FeedbackPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.FullScreenImageCarouselPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageNoteProfilePageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageNotesPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.GaragePageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageSearchImprovementPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageVehicleCategoriesPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageVehicleCategoryEditingPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MaintenanceCatalogsBrandsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MaintenanceCatalogsDetailsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MaintenanceCatalogsModelsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MaintenanceCatalogsModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MaintenanceCatalogsYearsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OrderConfirmationEditContactsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OrderConfirmationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageAboutAppFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageDownloadPhotoFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageLocalityFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherVariantsAutoPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherVariantsModelChassisPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.ParametersSearchPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.PaymentListVariantsFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.PhoneVerificationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ProductListFiltersPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ProductListPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodCourierAddressPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodCourierSelectionPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodPostDeliveryOptionPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodPostDepartmentOptionPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodPostPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodPostParcelTypesInfoPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShopPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.UsedInfoPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VendorPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameDetailsAutoPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameDetailsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchAutoInfoPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchAutoPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchBindingPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameVehicleUnitsListPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.payment_page.PaymentFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.car_selection.VinRequestCarSelectionFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.details_input.VinRequestDetailsInputFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.vin_frame_input.VinRequestVinFrameInputFragment;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.enums.AnimationType;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceBrand;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModel;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategoryWrapper;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsEmailItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsPhoneItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Balance;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseActionNotification;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotification;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationOrder;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.RefreshGarageAndGoInto;
import dratalia.ru.auto3n.modules.app.models.data.pojo.UpdateResult;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.BookmarkEditingInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailVariantsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.FeedbackInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.GarageCarInfoInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.GarageNotesInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.GarageSearchImprovementInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.GarageVehicleCategoriesInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MaintenanceCatalogsDetailsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.OrderConfirmationEditContactsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PaymentInitialDataset;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PhoneVerificationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductListFiltersInitialData;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ShippingMethodCourierSelectionInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsAutoInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameModificationsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameSearchAutoInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.PaymentByOrderIdDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.PaymentBySumDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.PaymentDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.BalanceHistoryDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.BalanceHistoryFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.BalanceFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.NoInitDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet.CabinetFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.ContactsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.FinesFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.main.MainFinesFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fmap.AddressMapFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapOfficesDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapOfficesLocalityDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointDeliveryPointsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointOfficesDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointPriceVariantsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointRegistrationDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointVariantsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointVariantsLockedDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.PromotionsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications.NotificationSettingsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.OfficePreviewDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.OfficePreviewFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.CategoryProductsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ImageCarouselDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.PromotionProductsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.about.ShopAboutFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings.ShopBillingsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses.ShopBonusesFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main.ShopFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.create.ShopMyReviewFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main.ShopReviewsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.VehicleModificationsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection.VehicleSelectionFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.VehicleVariantsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vincard.VinCardFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.VinChatData;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.VinChatFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.VinRequestsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote.VinVoteData;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote.VinVoteFragment;
import dratalia.ru.auto3n.modules.app.navigation.CatalogsNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.DummyMappers;
import dratalia.ru.auto3n.modules.app.navigation.GarageVehicleNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.NavigationMappers;
import dratalia.ru.auto3n.modules.app.navigation.ProductCardNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.ProductsListNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.ProductsNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.SelectorNavigatorImpl;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyCommentTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyComplaintTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyReviewTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedReviewTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPCommentTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryAsPReviewTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.info.InfoFragment;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomment.MyCommentFragment;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint.MyComplaintFragment;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.myreview.MyReviewFragment;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownstory.OwnStoryFragment;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story.StoryFragment;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct;
import dratalia.ru.auto3n.modules.domain.managers.CartManager;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase;
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionDetail;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus;
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent;
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.CatalogsBreadcrumbsFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.SimpleCatalogsFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.FilterVariantsFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.dto.FilterVariantsDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.FiltersFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.dto.FiltersDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.GarageVehicleFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ChangerCardDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByBrand;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PricingCardDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardInitData;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PseudoCardDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui.ProductsListFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.PromotionProductsDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsWithCategoryDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.BrandSelectorFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet;

/*
Класс используется для:
1) указания Фрагментам, каким образом себя вести в зависимости от типа события (например: вставить новый товар в КП или обновить список автомобилей в гараже)
2) хранения и поиска зарегестрированных сущностей, таких как: Фрагменты, BackStackChangeListener-ы
 */
/**
 * Process-wide singleton that owns the root fragment manager and one manager per bottom-bar tab,
 * and routes back-stack listeners, navigators and bottom-bar calls to the manager of the current
 * branch.
 * Обработчик сообщений навигации: по коду сообщения выполняет переходы между фрагментами.
 */
public class RootActivityHandler extends RootHandler {

    // region Fields.

    public static String TAG = "RootActivityHandler";

    //Основной FragmentManager
    public FragmentManager mFragmentManager;
    /*
     * Per-tab fragment managers. Each is set only by the tab messages that pass a FragmentManager
     * as obj, and stays null until then, so most tab-specific cases check it before use.
     */
    //Для Цепочки Магазина
    public FragmentManager mShopScenarioFragmentManager;
    //Для Цепочки Корзина
    public FragmentManager mBasketScenarioFragmentManager;
    //Для Цепочки Кабинета
    public FragmentManager mCabinetScenarioFragmentManager;
    //Для Других цепочек
    public FragmentManager mOtherScenarioFragmentManager;
    /**
     * Fines scenario manager. It is set by PS_INIT_DEFAULT_FINES_SCENARIO or
     * PS_RESTORE_FINES_SCENARIO when obj is a FragmentManager. It is not one of the branch
     * managers: getFragmentManager(Branch), findFragmentFromManagers, isFragmentAdded and
     * removeFragment never look at it. It is used by the fines start cases, by openPenalty and by
     * the trimming done for DROP_SCENARIO_TO_BASE. While it is null, that trimming works on the
     * current branch's manager instead.
     */
    public FragmentManager mFinesScenarioFragmentManager;

    /**
     * Every back-stack listener the handler knows about, each tagged with its Branch. Clearing a
     * branch only unregisters that branch's listeners from its manager and leaves them in this
     * list. This is what lets the restore messages attach them again to the new manager that a
     * recreated tab hands over. setOnBackStackChangedListeners replaces the list object itself, so
     * the caller's list becomes this field and later changes to either are shared.
     */
    public List<LOnBackStackChangedListener> onBackStackChangedListeners = new ArrayList<>();

    /**
     * Last FragmentTransactionFlags seen. It starts as UNDEFINED and is written by handleMessage
     * and by the slide-from-top shipping path. Reset to UNDEFINED each time the selected shipping
     * method is read.
     */
    private FragmentTransactionFlags currentTransactionFlag = FragmentTransactionFlags.UNDEFINED;
    /**
     * Shared per-message transaction on mFragmentManager. It is replaced at the start of each
     * handleMessage call. removeFragment and the DEFAULT branch only queue operations on it.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * Static slot for the single handler. getInstance fills it lazily, newInstance empties it
     * before filling it again, and onDestroy empties it only while it still points at the instance
     * being destroyed.
     */
    private static RootActivityHandler mRootActivityHandlerInstance;

    // Pages fragments.
    private PagesRootLayer mPagesRootLayerFragment;

    // Shop tab.
    private ShopPageFragment mShopPageFragment;

    // Basket tab.
    private BasketPageFragment mBasketPageFragment;
    /**
     * Rebuilt by PS_BASKET_HISTORY_PAGE_FRAGMENT whenever it is null or no longer added. An open
     * history page is therefore never pushed a second time, while a closed one is replaced by a
     * fresh instance rather than reused.
     */
    private BasketHistoryPageFragment mBasketHistoryPageFragment;
    /**
     * Created on the first PS_PAGE_SHIPPING_METHOD carrying an OrderDataSet and reused afterwards.
     * Each such message gives it a new arguments bundle holding the pickup-only flag before it is
     * shown again.
     */
    private ShippingMethodPageFragment mShippingMethodPageFragment;
    /**
     * One-shot hand-off slot. setSelectedShippingMethod stores the choice and
     * getSelectedShippingMethod returns a clone of it and then empties it. A second read without a
     * new store therefore finds nothing.
     */
    private ItemSMInfo selectedShippingMethod;
    /**
     * Current order confirmation page. PS_PAGE_ORDER_CONFIRMATION replaces it with a new instance,
     * first moving the old page's data set into the static orders list when its order id is above
     * zero. addOrderConfirmationPageFragment only shows the page that is held here.
     */
    private OrderConfirmationPageFragment mOrderConfirmationPageFragment;

    // Cabinet tab.
    private CabinetFragment mCabinetPageFragment;
    /**
     * Set when PS_VEHICLE_NOTES_PAGE opens the notes page. When a PS_UPDATE_VEHICLE_NOTE finds it
     * null, it is looked up by the tag "GarageNotesPageFragment" in the cabinet manager.
     */
    private GarageNotesPageFragment mGarageVehicleNotesPageFragment;
    /**
     * Reused filters page. A second PS_PAGE_PRODUCT_LIST_FILTERS while it is added does nothing.
     * destroyProductListFiltersPageFragment drops the instance so the next message builds a fresh
     * page with fresh arguments.
     */
    private ProductListFiltersPageFragment mProductListFiltersPageFragment;

    // Other tab.
    private OtherPageFragment mOtherPageFragment;

    /**
     * The three sign-in pages are remembered separately, one per tab. getAuthorizationFragment
     * returns the first added one, checking in the order basket, cabinet, shop.
     * setAuthorizationFragment fills the field that matches the page's class.
     */
    private CabinetAuthorizationPageFragment mCabinetAuthorizationPageFragment;
    private AuthorizationShopPageFragment mAuthorizationShopPageFragment;
    private AuthorizationBasketPageFragment mAuthorizationBasketPageFragment;
    /**
     * Kept so that a PS_DEVICE_TOKEN_REAUTH arriving while the page is still added only shows it
     * again instead of stacking a second one. PS_REFRESH_RECAPCHA_PAGE drops the reference so the
     * next request builds a new page.
     */
    private DeviceTokenRecaptchaFragment mDeviceTokenRecaptchaFragment;

    /**
     * Entries are fragment transaction tags and must match the tag strings used when those
     * fragments are added, for example "BasketPageFragment", since lookup is by tag only.
     * CabinetOrdersPageFragment is also listed for order info.
     */
    private static final String[] FRAGMENT_TAGS_WITH_BASKET_CONTENT = {
            "BasketPageFragment",
            "ProductCardPageFragment",
            "ProductCardBottomSheetFragment",
            "EvaluationPageFragment",
            "BasketHistoryPageFragment",
            "CabinetOrdersPageFragment"
    };
    /**
     * Tags whose fragments get updateOrderData on an order notification. Each tag is looked up
     * across the root and tab managers, and only the first match per tag is updated.
     */
    private static final String[] FRAGMENT_TAGS_WITH_ORDER_INFO = {
            "CabinetOrderCardPageFragment",
            "CabinetOrdersPageFragment",
            "CabinetFragment"
    };
    /**
     * Tags whose fragments get updateBalance when a balance or balance-history notification
     * arrives through PS_TASK_UPDATE_DATA.
     */
    private static final String[] FRAGMENT_TAGS_WITH_BALANCE_INFO = {
            "CabinetFragment"
    };

    /**
     * Tags that are told about a connectivity change. A found fragment is only told when it is
     * added, implements FragmentWithOnConnectionChangeUpdates and reports isSignedForUpdates.
     */
    private static final String[] FRAGMENT_TAGS_ON_CONNECTIVITY_CHANGE = {
            "CabinetAuthorizationPageFragment",
            "AuthorizationShopPageFragment",
            "AuthorizationBasketPageFragment",
            "OrderConfirmationPageFragment"
    };

    /**
     * Tags searched in every branch except DEFAULT on a vehicle update. Two entries are the
     * fragments' own TRANSACTION_TAG constants, so they match the tags those pages are committed
     * with. The rest are literals that must equal the tags used when their pages are added.
     */
    private static final String[] FRAGMENT_TAGS_WITH_GARAGE_INFO = {
            "CabinetFragment",
            "GaragePageFragment",
            VinFrameDetailsPageFragment.TRANSACTION_TAG,
            "MaintenanceCatalogsDetailsPageFragment",
            VendorPageFragment.TRANSACTION_TAG,
            "VinFrameSearchAutoPageFragment",
            "VinRequestCarSelectionFragment"
    };

    // endregion

    // region Constructor and control.

    private RootActivityHandler(FragmentManager fragmentManager) {
        // Only the root manager is known when the handler is built. Every tab manager stays null
        // until its init or restore message brings one.
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Creates the handler lazily on the first call. With no instance yet, a null manager gives
     * null and nothing is stored. Once an instance exists the argument is ignored:
     * getInstance(first) followed by getInstance(second) returns a handler that still holds first.
     */
    public static RootActivityHandler getInstance(FragmentManager fragmentManager) {
        if (mRootActivityHandlerInstance == null) {
            if (fragmentManager == null) return null;
            mRootActivityHandlerInstance = new RootActivityHandler(fragmentManager);
        }
        return mRootActivityHandlerInstance;
    }

    /**
     * Forgets the static instance before delegating, so the result always wraps the given manager.
     * The earlier handler keeps its fields and any pending messages but is no longer handed out.
     * With a null manager this returns null and leaves the slot empty.
     */
    public static RootActivityHandler newInstance(FragmentManager fragmentManager) {
        mRootActivityHandlerInstance = null;
        return getInstance(fragmentManager);
    }

    // endregion

    // region Return containers ids.

    public static int getCurrentContainerId() {
        // Static twin of getContainerId. It maps the current branch reported by PagesRootLayer to
        // that tab's container view id.
        Branch currentBranch = PagesRootLayer.getCurrentBranch();
        switch (currentBranch) {
            case SHOP:
                return R.id.id_shop_container;
            case BASKET:
                return R.id.id_basket_container;
            case CABINET:
                return R.id.id_cabinet_container;
            case OTHER:
                return R.id.id_other_container;
            default:
                // -1 marks the DEFAULT branch and any other value, where no tab container applies.
                // Callers compare against -1 before committing into a container.
                return -1;
        }
    }

    // endregion

    // region Activity lifecycle.

    public void onDestroy() {
        // Drops every pending message and callback for this handler, including a delayed
        // PS_FINE_INFO_AS_CHILD retry, so nothing is handled after the activity is gone.
        removeCallbacksAndMessages(null);
        // Unregisters each branch's listeners from that branch's manager. The list itself is kept,
        // so a later restore can attach the same listeners again.
        clearOnBackStackChangeListenersForBranch(Branch.SHOP);
        clearOnBackStackChangeListenersForBranch(Branch.BASKET);
        clearOnBackStackChangeListenersForBranch(Branch.CABINET);
        clearOnBackStackChangeListenersForBranch(Branch.OTHER);
        clearOnBackStackChangeListenersForBranch(Branch.DEFAULT);
        // Clearing the static reference lets the next getInstance build a handler for the new root
        // manager; a RootActivity destroyed after its successor was created leaves the successor's.
        if (mRootActivityHandlerInstance == this) mRootActivityHandlerInstance = null;
    }

    // endregion

    // region Work with bottom navigation bar.

    public void showBottomBar(String caller) {
        // The caller string only goes into the log. Without a PagesRootLayer nothing is shown, and
        // an error naming the missing layer is logged instead.
        if (mPagesRootLayerFragment != null) {
            Log.i("Bottom_bar_state", "showBottomBar, caller is " + caller);
            mPagesRootLayerFragment.showBottomBar();
        }  else {
                Log.e("Bottom_bar_state", "failed to show BottomBar, because PagesRootLayerFragment is null");
            }
    }

    /**
     * Requires the PagesRootLayer to have been set, either by PS_PAGES_ROOT_LAYER or by
     * setPagesRootLayerFragment; this method does not check for null.
     */
    public View getMenuView() {
        return mPagesRootLayerFragment.getMenuView();
    }

    /**
     * Acts only for a fragment that is currently visible to the user, so a page hidden behind
     * another cannot force the bar back. A null fragment or a missing layer also does nothing.
     */
    public void forceShowBottomBar(RootFragment fragment) {
        if (fragment != null && mPagesRootLayerFragment != null && fragment.isVisibleToUser()) {
            Log.i("Bottom_bar_state", "showBottomBar, caller is " + fragment.getClass().getSimpleName());
            mPagesRootLayerFragment.forceShowBottomBar();
        }
    }

    /**
     * Unconditional form for callers with no fragment at hand; only a missing PagesRootLayer stops
     * it.
     */
    public void forceShowBottomBar() {
        if (mPagesRootLayerFragment != null) {
            mPagesRootLayerFragment.forceShowBottomBar();
        }
    }

    /**
     * Uses the same visibility gate as forceShowBottomBar(RootFragment), but asks for the ordinary
     * show instead of the forced one.
     */
    public void showBottomBar(RootFragment fragment) {
        if (fragment != null && mPagesRootLayerFragment != null && fragment.isVisibleToUser()) {
            Log.i("Bottom_bar_state", "showBottomBar, caller is " + fragment.getClass().getSimpleName());
            mPagesRootLayerFragment.showBottomBar();
        }
    }

    /**
     * Overload for the scenario package's RootFragment type. It behaves exactly like the overload
     * for the pages RootFragment.
     */
    public void showBottomBar(dratalia.ru.auto3n.modules.app.scenario.RootFragment fragment) {
        if (fragment != null && mPagesRootLayerFragment != null && fragment.isVisibleToUser()) {
            Log.i("Bottom_bar_state", "showBottomBar, caller is " + fragment.getClass().getSimpleName());
            mPagesRootLayerFragment.showBottomBar();
        }
    }

    /**
     * Asks the basket page itself to show the bar. It is a no-op until the basket scenario has
     * created that page.
     */
    public void showBottomBarInBasket() {
        if (mBasketPageFragment != null) {
            mBasketPageFragment.showBottomBar();
        }
    }

    /**
     * The categories page may sit in any manager, so the lookup goes through all of them by tag. A
     * missing fragment, or one of another type, is ignored.
     */
    public void showBottomBarInVehicleCategories() {
        Fragment fragment = findFragmentFromManagers("GarageVehicleCategoriesPageFragment");
        if (fragment instanceof GarageVehicleCategoriesPageFragment) {
            ((GarageVehicleCategoriesPageFragment) fragment).showBottomBar();
        }
    }

    /**
     * Hides the bar through the page layer and logs it. Before the layer exists the call does
     * nothing and logs nothing.
     */
    public void hideBottomBar() {
        if (mPagesRootLayerFragment != null) {
            Log.i("Bottom_bar_state", "hideBottomBar");
            mPagesRootLayerFragment.hideBottomBar();
        }
    }

    // endregion

    public void onAuthorizationPageFragmentDestroyed() {
        // Runs onDestroy on the sign-in handler of whichever sign-in page is still added, if there
        // is one. It then shows the bottom bar and sets StateUtil.isClearingBackStack back to
        // false.
        AuthorizationFragment authorizationFragment = getAuthorizationFragment();
        if (authorizationFragment != null) authorizationFragment.getAuthorizationHandler().onDestroy();
        Log.i(TAG, "onAuthorizationPageFragmentDestroyed");
        showBottomBar(this.getClass().getSimpleName());
        StateUtil.isClearingBackStack = false;
    }

    /**
     * Forgets the filters page so the next PS_PAGE_PRODUCT_LIST_FILTERS builds a new one instead
     * of reusing this instance.
     */
    public void destroyProductListFiltersPageFragment() {
        mProductListFiltersPageFragment = null;
    }

    /**
     * Lets PagesRootLayer register itself. The bottom-bar calls, the navigators and many bound
     * pages use the instance stored here, and PS_PAGES_ROOT_LAYER creates one only while this is
     * null.
     */
    public void setPagesRootLayerFragment(PagesRootLayer pagesRootLayerFragment) {
        this.mPagesRootLayerFragment = pagesRootLayerFragment;
    }

    //region OnBackStackChangeListeners.

    private void addOnBackStackChangedListener(LOnBackStackChangedListener listener) {
        // Attaches the listener to its branch's manager. When that tab manager is still null the
        // listener is silently not attached, although it may stay in the list. DEFAULT and any
        // other branch go to the root manager.
        switch (listener.getBranch()) {
            case SHOP: {
                if (mShopScenarioFragmentManager != null) {
                    mShopScenarioFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
            case BASKET: {
                if (mBasketScenarioFragmentManager != null) {
                    mBasketScenarioFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
            case CABINET: {
                if (mCabinetScenarioFragmentManager != null) {
                    mCabinetScenarioFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
            case OTHER: {
                if (mOtherScenarioFragmentManager != null) {
                    mOtherScenarioFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
            default: {
                if (mFragmentManager != null) {
                    mFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
        }
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Follows the current branch, so the result changes with the selected tab. It is null for
        // a tab whose scenario manager has not arrived yet, and it is the root manager on DEFAULT.
        return getFragmentManager(PagesRootLayer.getCurrentBranch());
    }

    /**
     * The root activity's own manager, whatever branch is current.
     */
    public FragmentManager getmFragmentManager() {
        return mFragmentManager;
    }

    /**
     * Maps a branch to its manager. DEFAULT and any unknown branch give the root manager. The tab
     * managers may still be null, and the fines manager is never returned.
     */
    public FragmentManager getFragmentManager(Branch branch) {
        FragmentManager fragmentManager;
        switch (branch) {
            case SHOP:
                fragmentManager = mShopScenarioFragmentManager; break;
            case BASKET:
                fragmentManager = mBasketScenarioFragmentManager; break;
            case CABINET:
                fragmentManager = mCabinetScenarioFragmentManager; break;
            case OTHER:
                fragmentManager = mOtherScenarioFragmentManager; break;
            default:
                fragmentManager = mFragmentManager; break;
        }
        return fragmentManager;
    }

    /**
     * Unregisters the listener from the given manager and removes it from the list. The manager
     * must not be null.
     */
    public void removeOnBackStackChangedListener(FragmentManager fragmentManager, LOnBackStackChangedListener listener) {
        fragmentManager.removeOnBackStackChangedListener(listener);
        onBackStackChangedListeners.remove(listener);
    }

    /**
     * Takes over the given list as the field and registers each listener with its branch manager.
     * Listeners whose tab manager is still null stay in the list unattached until a restore
     * message calls setOnBackStackChangedListeners(Branch).
     */
    public void setOnBackStackChangedListeners(List<LOnBackStackChangedListener> listeners) {
        this.onBackStackChangedListeners = listeners;
        for (LOnBackStackChangedListener listener : this.onBackStackChangedListeners) {
            addOnBackStackChangedListener(listener);
        }
    }


    /**
     * Chooses the agent id for the cart. An anonymous user (no token) who has a suggested service
     * office gets that office's id; everyone else gets 0. For example, an anonymous user whose
     * office id is 17 sets 17, and a signed-in user sets 0. It runs at the start of every handled
     * message.
     */
    public void updateCartManager() {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        long orderManagerId = 0;

        if (user.getUserToken() == null) {
            if (user.getSuggestedServiceOffice() != null)
                orderManagerId = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId();
        }

        CartManager.INSTANCE.setAgentId(orderManagerId);

    }
    /**
     * Refreshes the shared buses first, so the basket bus used in the callback is the current one.
     * It then sets the agent id by the same rule as updateCartManager and starts an asynchronous
     * cart update.
     */
    public void initCartManager(){
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        refreshCredentialsAndBuses();
        long orderManagerId = 0;
        if (user.getUserToken() == null) {
            if (user.getSuggestedServiceOffice() != null)
                orderManagerId = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId();
        }
        CartManager.INSTANCE.setAgentId(orderManagerId);
        // On success the items are wrapped in a BasketEvent marked as coming from
        // "BasketPageFragment" and sent on the basket bus. On failure the error is only printed
        // and the bus receives nothing.
        CartManager.INSTANCE.updateCartWithCompletionBlock(items-> {
                    BasketEvent basketEvent = new BasketEvent(items);
                    basketEvent.setFrom("BasketPageFragment");
                    StateUtil.basketPreparedContent.getBasketBus().sendEvent(basketEvent);
                    return null;
                },
                errorInfo-> {
                    errorInfo.printStackTrace();
                    return null;
                });
    }

    /**
     * Attaches again only the listeners tagged with this branch, to the manager now held for it;
     * the restore messages use it after they bring a new tab manager. A null manager leaves them
     * unattached, although each is still logged as added.
     */
    private void setOnBackStackChangedListeners(Branch branch) {
        for (LOnBackStackChangedListener listener : this.onBackStackChangedListeners) {
            if (listener.getBranch() == branch) {
                FragmentManager fragmentManager = getFragmentManager(listener.getBranch());
                Log.i(TAG, "FragmentManager: " + fragmentManager);
                if (fragmentManager != null) {
                    fragmentManager.addOnBackStackChangedListener(listener);
                }
                Log.i(TAG, "listener added: " + "\n" + listener);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect the handler.
     */
    public List<LOnBackStackChangedListener> getOnBackStackChangedListeners() {
        return onBackStackChangedListeners;
    }

    //endregion

    public void refreshNavigatorsIfCan() {
        // First creates any missing navigator, then points each one at the current branch's
        // manager and container. When the current branch is DEFAULT, the navigators get the root
        // manager and container id -1.
        if (StateUtil.productsNavigator == null || StateUtil.selectorNavigator == null
                || StateUtil.catalogsNavigator == null) {
            initNavigatorsIfNot();
        }
        // Both the products and selector navigators are refreshed.
        if (StateUtil.productsNavigator != null) {
            StateUtil.productsNavigator.refreshFragmentManager(getFragmentManager());
            StateUtil.productsNavigator.refreshContainerId(getContainerId());
        }
        if (StateUtil.selectorNavigator != null) {
            StateUtil.selectorNavigator.refreshFragmentManager(getFragmentManager());
            StateUtil.selectorNavigator.refreshContainerId(getContainerId());
        }
        if (StateUtil.catalogsNavigator != null) {
            StateUtil.catalogsNavigator.refreshFragmentManager(getFragmentManager());
            StateUtil.catalogsNavigator.refreshContainerId(getContainerId());
        }
    }

    /**
     * Creation order matters: the catalogs navigator is given the products and selector
     * navigators, so those two are built first. Each new navigator captures the current branch
     * manager, container id, PagesRootLayer and cabinet page as they are at that moment;
     * refreshNavigatorsIfCan updates the manager and container later.
     */
    public void initNavigatorsIfNot() {
        if (StateUtil.productsNavigator == null) {
            StateUtil.productsNavigator = new ProductsNavigatorImpl(getContainerId(), getFragmentManager(),
                    mPagesRootLayerFragment, StateUtil.getActivityTrackingBus(), mCabinetPageFragment);
        }
        if (StateUtil.selectorNavigator == null) {
            StateUtil.selectorNavigator = new SelectorNavigatorImpl(getContainerId(), getFragmentManager(),
                    mPagesRootLayerFragment, StateUtil.getActivityTrackingBus(), NavigationMappers.INSTANCE,
                    mCabinetPageFragment);
        }
        if (StateUtil.catalogsNavigator == null) {
            StateUtil.catalogsNavigator = new CatalogsNavigatorImpl(getFragmentManager(), getContainerId(),
                    mPagesRootLayerFragment, StateUtil.productsNavigator, StateUtil.selectorNavigator,
                    mCabinetPageFragment);
        }
    }

    /**
     * Pushes the current device token, buses and web repository into MagicPresenterProvider.
     * handleMessage calls it before presenting fragments whose presenters read these values. The
     * catalogs bus is obtained from BusFactory under the name "CatalogsBus" for the current web
     * source.
     */
    public void refreshCredentialsAndBuses() {
        MagicPresenterProvider.Companion.refreshDeviceToken(HttpAuthorizationProvider.mDeviceToken);
        MagicPresenterProvider.Companion.refreshReviewsBus(StateUtil.reviewsBus);
        MagicPresenterProvider.Companion.refreshUserBus(UsersManager.getInstance().getUserDataBus());
        MagicPresenterProvider.Companion.refreshBasketBus(StateUtil.basketPreparedContent.getBasketBus());
        MagicPresenterProvider.Companion.refreshVehiclesBus(StateUtil.vehiclesBus);
        MagicPresenterProvider.Companion.refreshActivityTrackingBus(StateUtil.getActivityTrackingBus());
        MagicPresenterProvider.Companion.refreshCatalogsBus((CatalogsBus) BusFactory.INSTANCE.sender("CatalogsBus", MagicPresenterProvider.Companion.getWeb()));
        MagicPresenterProvider.Companion.refreshGarageBus();
        MagicPresenterProvider.Companion.refreshWebRepository();
    }

    /** Returns true when the fines list is left on top (no back press is to follow). */
    private boolean trimBackStack() {
        // Without the fines manager the fines screens stand among the branch's pages: back to their fines list.
        if (mFinesScenarioFragmentManager == null) {
            // Without a fines manager, pops the current branch one entry at a time, immediately,
            // until its container holds a FinesFragment or the stack is empty. It returns true in
            // both cases.
            FragmentManager manager = getFragmentManager();
            while (manager.getBackStackEntryCount() > 0 && !(manager.findFragmentById(getContainerId()) instanceof FinesFragment)) manager.popBackStackImmediate();
            return true;
        }
        // The count is read once and the pops are immediate, so everything except the bottom entry
        // is removed. For example, 4 entries give 3 pops and leave the first.
        final int backStackCount = mFinesScenarioFragmentManager.getBackStackEntryCount();
        for (int i = 0; i < backStackCount - 1; i++) {
            mFinesScenarioFragmentManager.popBackStackImmediate();
        }
        // Returning false leaves the caller to send one back press to PagesRootLayer, which
        // removes the last page above the bottom entry.
        return false;
    }

    /**
     * Looks for the tagged fragment in the given manager. A visible one only has its back stack
     * cleared, and true is returned. One that is present but not visible also loses its branch's
     * listeners, and the given fragment replaces it in the fines container; false is returned.
     * When nothing is found, nothing changes and true is returned.
     */
    private boolean tryRefresh(FragmentManager fragmentManager, String transactionTag, Branch branch, Fragment fragment) {
        Fragment foundFragment = fragmentManager.findFragmentByTag(transactionTag);
        if (foundFragment != null && foundFragment.isVisible()) {
            clearBackStack(fragmentManager);
        } else if (foundFragment != null) {
            clearOnBackStackChangeListenersForBranch(branch);
            clearBackStack(fragmentManager);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            rightToLeftAnimation(fragmentTransaction);
            fragmentTransaction
                    .replace(R.id.id_fines_container, fragment, transactionTag)
                    .commitAllowingStateLoss();
            return false;
        }
        return true;
    }

    /**
     * Does nothing without a fines manager or without a form. Otherwise it pushes a FinesFragment
     * for the form into the fines container, left to right.
     */
    public void openPenalty(FinesForm form) {
        if (mFinesScenarioFragmentManager == null) return;
        if (form == null) return;
        FragmentTransaction fragmentTransaction = mFinesScenarioFragmentManager.beginTransaction();
        mFinesScenarioFragmentManager.getFragments();
        Log.d("restoreTag", "1");
        leftToRightTransaction(fragmentTransaction, FinesFragment.instance(form), R.id.id_fines_container).commitAllowingStateLoss();
    }

    /**
     * Holds the last flag that arrived as msg.obj or was set on the slide-from-top shipping path.
     * Reading a shipping method resets it.
     */
    public FragmentTransactionFlags getCurrentTransactionFlag() {
        return currentTransactionFlag;
    }

    /**
     * handleMessage also overwrites this whenever a message's obj is a FragmentTransactionFlags,
     * so a later message can replace a value set here.
     */
    public void setCurrentTransactionFlag(FragmentTransactionFlags currentTransactionFlag) {
        this.currentTransactionFlag = currentTransactionFlag;
    }

    /**
     * A single read of the stored choice. It returns a clone, empties the slot and resets the
     * transaction flag to UNDEFINED. If cloning is refused the result is null, but the slot and
     * the flag are still cleared.
     */
    public ItemSMInfo getSelectedShippingMethod() {
        ItemSMInfo selected = null;
        try {
            selected  = this.selectedShippingMethod.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.selectedShippingMethod = null;

        currentTransactionFlag = FragmentTransactionFlags.UNDEFINED;
        return selected;
    }

    /**
     * Marks the method as chosen before storing it. Null clears the slot and touches nothing else.
     */
    public void setSelectedShippingMethod(ItemSMInfo shippingMethod) {
        if (shippingMethod != null) shippingMethod.setChosenMethod(true);
        this.selectedShippingMethod = shippingMethod;
    }

    /**
     * Forwards the address to the courier address page wherever it is found by tag. When no such
     * page exists, the address is dropped.
     */
    public void setAddressInfo(AddressInfo addressInfo) {
        final Fragment fragment = findFragmentFromManagers("ShippingMethodCourierAddressPageFragment");
        if (fragment instanceof ShippingMethodCourierAddressPageFragment) {
            ((ShippingMethodCourierAddressPageFragment) fragment).updateAddressInfo(addressInfo);
        }
    }

    /**
     * Refreshes the cart first, then adds the basket page to the basket container once and shows
     * it. The basket manager must already have been set by PS_INIT_DEFAULT_BASKET_SCENARIO or
     * PS_RESTORE_BASKET_SCENARIO.
     */
    public void addBasketPageFragment() {
        initCartManager();
        FragmentTransaction fragmentTransaction = mBasketScenarioFragmentManager.beginTransaction();
        if (mBasketPageFragment == null) {
            mBasketPageFragment = new BasketPageFragment();
        }
        if (!mBasketPageFragment.isAdded()) {
            fragmentTransaction.add(R.id.id_basket_container, mBasketPageFragment, "BasketPageFragment");
        }
        fragmentTransaction
                .show(mBasketPageFragment)
                .commitAllowingStateLoss();

        showBottomBarInBasket();
    }

    /**
     * Shows the confirmation page held in the field on the current branch. It returns quietly when
     * no page was stored, when the tab manager is null, or when the branch is DEFAULT and the
     * container is -1. The page is added with its tag only when it is not already added.
     */
    public void addOrderConfirmationPageFragment() {
        if (mOrderConfirmationPageFragment == null)
            return;
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        int containerId = getContainerId();

        if (fragmentTransaction != null && containerId != -1) {
            if (!mOrderConfirmationPageFragment.isAdded())
                fragmentTransaction.add(containerId, mOrderConfirmationPageFragment, "OrderConfirmationPageFragment");
            fragmentTransaction.show(mOrderConfirmationPageFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void removeFragment(String fragmentTag) {
        Log.i(TAG, "removeFragment(" + fragmentTag + ");");
        Fragment fragToRemove = mFragmentManager.findFragmentByTag(fragmentTag);
        if (fragToRemove == null && mShopScenarioFragmentManager != null) {
            fragToRemove = mShopScenarioFragmentManager.findFragmentByTag(fragmentTag);
            Log.i(TAG, "removeFragment: ShopScenario: fragToRemove is " + fragToRemove);
            if (fragToRemove != null) {
                mShopScenarioFragmentManager.beginTransaction().remove(fragToRemove).commitAllowingStateLoss();
                return;
            }
        }
        if (fragToRemove == null && mBasketScenarioFragmentManager != null) {
            fragToRemove = mBasketScenarioFragmentManager.findFragmentByTag(fragmentTag);
            Log.i(TAG, "removeFragment: BasketScenario: fragToRemove is " + fragToRemove);
            if (fragToRemove != null) {
                mBasketScenarioFragmentManager.beginTransaction().remove(fragToRemove).commitAllowingStateLoss();
                return;
            }
        }
        if (fragToRemove == null && mCabinetScenarioFragmentManager != null) {
            fragToRemove = mCabinetScenarioFragmentManager.findFragmentByTag(fragmentTag);
            Log.i(TAG, "removeFragment: CabinetScenario: fragToRemove is " + fragToRemove);
            if (fragToRemove != null) {
                mCabinetScenarioFragmentManager.beginTransaction().remove(fragToRemove).commitAllowingStateLoss();
                return;
            }
        }
        if (fragToRemove == null && mOtherScenarioFragmentManager != null) {
            fragToRemove = mOtherScenarioFragmentManager.findFragmentByTag(fragmentTag);
            Log.i(TAG, "removeFragment: OtherScenario: fragToRemove is " + fragToRemove);
            if (fragToRemove != null) {
                mOtherScenarioFragmentManager.beginTransaction().remove(fragToRemove).commitAllowingStateLoss();
                return;
            }
        }
        if (fragToRemove != null) {
            Log.i(TAG, "removeFragment: " + fragmentTag + "\nSuccess!");
            // Only a root-manager hit reaches this point, because every tab hit has already
            // returned.
            mFragmentTransaction.remove(fragToRemove);
        }
    }

    /**
     * Lets a confirmation page register itself so that addOrderConfirmationPageFragment can show
     * it later.
     */
    public void setOrderConfirmationPageFragment(OrderConfirmationPageFragment orderConfirmationPageFragment) {
        mOrderConfirmationPageFragment = orderConfirmationPageFragment;
    }

    private void clearOnBackStackChangeListenersForBranch(Branch branch) {
        //Чистим слушатели БэкСтека для цепочки цель
        if (onBackStackChangedListeners != null) {
            // The manager is looked up once for the branch, and every listener tagged with that
            // branch is unregistered from it. The list itself stays intact for later restores.
            androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager(branch);
            for (int index = 0; index < onBackStackChangedListeners.size(); index++) {
                LOnBackStackChangedListener listener = onBackStackChangedListeners.get(index);
                if (listener.getBranch() == branch) {
                    fragmentManager.removeOnBackStackChangedListener(listener);
                }
            }
        }
    }

    /**
     * Priority is basket, cabinet, shop: when two sign-in pages are added, the basket one is
     * returned. The result is null when none is added.
     */
    public AuthorizationFragment getAuthorizationFragment() {
        if (mAuthorizationBasketPageFragment != null && mAuthorizationBasketPageFragment.isAdded())
            return mAuthorizationBasketPageFragment;
        else if (mCabinetAuthorizationPageFragment != null && mCabinetAuthorizationPageFragment.isAdded())
            return mCabinetAuthorizationPageFragment;
        else if (mAuthorizationShopPageFragment != null && mAuthorizationShopPageFragment.isAdded())
            return mAuthorizationShopPageFragment;
        return null;
    }

    /**
     * The topmost overlay lives in the root child container, above all tab containers, and is
     * looked up in the root manager only.
     */
    public Fragment getTopFragment() {
        return mFragmentManager.findFragmentById(R.id.id_root_activity_child_fragment_container);
    }

    /**
     * Null when the current tab's manager is not set. Otherwise it is the fragment in the current
     * branch's container.
     */
    public Fragment getCurrentFragment() {
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null)
            return fragmentManager.findFragmentById(getContainerId());
        return null;
    }

    /**
     * Despite the name, the argument is a container view id, not a Branch. The lookup always uses
     * the current branch's manager, as in getTopFragmentForBranch(getContainerId()).
     */
    public Fragment getTopFragmentForBranch(int branchId) {
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null)
            return fragmentManager.findFragmentById(branchId);
        return null;
    }

    /**
     * True when any of the three sign-in pages is added in the root manager or in any tab manager,
     * found by its tag.
     */
    public boolean isAuthorizationFragmentAdded() {
        return isFragmentAdded("AuthorizationBasketPageFragment")
                || isFragmentAdded("CabinetAuthorizationPageFragment")
                || isFragmentAdded("AuthorizationShopPageFragment");
    }

    /**
     * Stores the page in the field that matches its runtime class. Any other AuthorizationFragment
     * implementation is ignored.
     */
    public void setAuthorizationFragment(AuthorizationFragment fragment) {
        if (fragment instanceof AuthorizationBasketPageFragment)
            mAuthorizationBasketPageFragment = (AuthorizationBasketPageFragment) fragment;
        else if (fragment instanceof CabinetAuthorizationPageFragment)
            mCabinetAuthorizationPageFragment = (CabinetAuthorizationPageFragment) fragment;
        else if (fragment instanceof AuthorizationShopPageFragment)
            mAuthorizationShopPageFragment = (AuthorizationShopPageFragment) fragment;
    }

    /**
     * Opens a new transaction on the current tab's manager, or returns null when that manager is
     * not set. For DEFAULT it returns the shared per-message transaction itself, which
     * handleMessage commits on its own. getContainerId is -1 in that same case, so callers that
     * test the container skip it.
     */
    private FragmentTransaction getFragmentTransaction() {
        FragmentTransaction fragmentTransaction = null;
        switch (PagesRootLayer.getCurrentBranch()) {
            case SHOP:
                if (mShopScenarioFragmentManager != null)
                    fragmentTransaction = mShopScenarioFragmentManager.beginTransaction();
                break;
            case BASKET:
                if (mBasketScenarioFragmentManager != null)
                    fragmentTransaction = mBasketScenarioFragmentManager.beginTransaction();
                break;
            case CABINET:
                if (mCabinetScenarioFragmentManager != null)
                    fragmentTransaction = mCabinetScenarioFragmentManager.beginTransaction();
                break;
            case OTHER:
                if (mOtherScenarioFragmentManager != null)
                    fragmentTransaction = mOtherScenarioFragmentManager.beginTransaction();
                break;
            default:
                fragmentTransaction = mFragmentTransaction;
                break;
        }
        return fragmentTransaction;
    }

    /**
     * Same mapping as getCurrentContainerId. It returns -1 for DEFAULT, and most navigation cases
     * test for that before committing.
     */
    public int getContainerId() {
        switch (PagesRootLayer.getCurrentBranch()) {
            case SHOP:
                return R.id.id_shop_container;
            case BASKET:
                return R.id.id_basket_container;
            case CABINET:
                return R.id.id_cabinet_container;
            case OTHER:
                return R.id.id_other_container;
            default:
                return -1;
        }
    }

    @Override
    public boolean isFragmentAdded(String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);

        if (fragment == null && mShopScenarioFragmentManager != null)
            fragment = mShopScenarioFragmentManager.findFragmentByTag(tag);
        if (fragment == null && mBasketScenarioFragmentManager != null)
            fragment = mBasketScenarioFragmentManager.findFragmentByTag(tag);
        if (fragment == null && mCabinetScenarioFragmentManager != null)
            fragment = mCabinetScenarioFragmentManager.findFragmentByTag(tag);
        if (fragment == null && mOtherScenarioFragmentManager != null)
            fragment = mOtherScenarioFragmentManager.findFragmentByTag(tag);

        return fragment != null && fragment.isAdded();
    }

    /**
     * Checks only the current branch's manager, so a page open in another tab does not stop it
     * from opening here. Returns false when that manager is null.
     */
    public boolean isFragmentAddedForThisBranch(String tag) {
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager(PagesRootLayer.getCurrentBranch());
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            return fragment != null && fragment.isAdded();
        } else
            return false;
    }

    /**
     * Only the basket and other tabs have icons that refresh. Other branches, and a missing
     * PagesRootLayer, do nothing.
     */
    public void refreshTabIcon(Branch branch) {
        if (mPagesRootLayerFragment != null)
            switch (branch) {
                case BASKET:
                    mPagesRootLayerFragment.refreshBasketIcon();
                    break;
                case OTHER:
                    mPagesRootLayerFragment.refreshOtherPageIcon();
                    break;
            }
    }

    /**
     * Loading progress lives on the page layer; before the layer exists, start and stop do
     * nothing.
     */
    public void startLoadingProgress() {
        if (mPagesRootLayerFragment != null)
            mPagesRootLayerFragment.startLoadingProgress();
    }

    public void stopLoadingProgress() {
        if (mPagesRootLayerFragment != null)
            mPagesRootLayerFragment.stopLoadingProgress();
    }

    /**
     * Only a shop page that is added runs its banner switcher.
     */
    public void startBannerSwitcher() {
        if (mShopPageFragment != null && mShopPageFragment.isAdded())
            mShopPageFragment.startBannerSwitcher();
    }

    /**
     * Visits each tag in FRAGMENT_TAGS_WITH_BASKET_CONTENT in the shop, basket and cabinet
     * branches. With no result, or no caller tag, every pair is updated. Otherwise the current
     * branch is skipped, and so is the caller's own tag. For example, a caller
     * "BasketPageFragment" on the basket tab updates every other tag in shop and cabinet and
     * nothing in basket.
     */
    private void updateBasketContentInFragments(UpdateResult updateResult, FragmentWithBasketContent.TaskType taskType) {
        Branch[] branchesToUpdate = new Branch[]{Branch.SHOP, Branch.BASKET, Branch.CABINET};

        Branch currentBranch = PagesRootLayer.getCurrentBranch();

        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_BASKET_CONTENT)
            for (int i = 0; i < branchesToUpdate.length; i++) {
                Branch currentTag = branchesToUpdate[i];
                // findFragmentForBranch looks in the root manager first, so a root fragment with
                // one of these tags is reached once per branch, up to three times.
                if ((currentTag != currentBranch && updateResult != null && !currentFragmentTag.equals(updateResult.getCallerFragmentTag()))
                        || updateResult == null || updateResult.getCallerFragmentTag() == null) {
                    //Находим текущий фрагмент
                    Fragment currentFragment = findFragmentForBranch(currentFragmentTag, currentTag);
                    //Запускаем необходимые методы
                    updateBasketContentInFragment(currentFragment, updateResult, taskType);
                }
            }
    }

    /**
     * Only added fragments that implement FragmentWithBasketContent are touched. VISUALIZATION
     * calls visualizeDataLoad. UPDATE needs a result: it gives the basket page its error state
     * first, then refreshes with the success flag.
     */
    private void updateBasketContentInFragment(Fragment fragment, UpdateResult updateResult, FragmentWithBasketContent.TaskType taskType) {
        if (fragment instanceof FragmentWithBasketContent && fragment.isAdded()) {
            FragmentWithBasketContent fragmentWithBasketContent = (FragmentWithBasketContent) fragment;
            switch (taskType) {
                case VISUALIZATION:
                    fragmentWithBasketContent.visualizeDataLoad();
                    break;
                case UPDATE:
                    if (updateResult != null) {
                        if (fragmentWithBasketContent instanceof BasketPageFragment) {
                            BasketPageFragment basketPageFragment = (BasketPageFragment) fragmentWithBasketContent;
                            basketPageFragment.setErrorAction(updateResult.getErrorState());
                        }
                        fragmentWithBasketContent.refreshBasketContent(updateResult.isSuccess());
                    }
                    break;
            }

        }
    }

    /**
     * Every manager is searched for each tag, and the first match receives the order data. Unlike
     * the connectivity update, there is no isAdded check here.
     */
    private void updateOrderInfoInFragments(FirebaseNotificationOrder notificationOrder) {
        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_ORDER_INFO) {
            Fragment currentFragment = findFragmentFromManagers(currentFragmentTag);
            if (currentFragment instanceof FragmentWithOrderInfo) {
                FragmentWithOrderInfo fragmentWithOrderInfo = (FragmentWithOrderInfo) currentFragment;
                fragmentWithOrderInfo.updateOrderData(notificationOrder);
            }
        }
    }

    /**
     * Tags are looked up across the root and tab managers. A fragment that is absent, not added or
     * not signed up is skipped without a log.
     */
    private void onConnectivityChange(boolean isConnected) {
        for (String currentFragmentTag : FRAGMENT_TAGS_ON_CONNECTIVITY_CHANGE) {
            Fragment currentFragment = findFragmentFromManagers(currentFragmentTag);
            if (currentFragment != null && currentFragment.isAdded()) {
                if (currentFragment instanceof FragmentWithOnConnectionChangeUpdates) {
                    FragmentWithOnConnectionChangeUpdates fragmentWithOnConnectionChangeUpdates = (FragmentWithOnConnectionChangeUpdates) currentFragment;
                    if (fragmentWithOnConnectionChangeUpdates.isSignedForUpdates())
                        fragmentWithOnConnectionChangeUpdates.onConnectivityChange(isConnected);
                }
            }
        }
    }

    /**
     * Each balance tag is looked up across the managers, and a match that implements
     * FragmentWithBalanceInfo reloads its balance.
     */
    private void updateBalanceInfo() {
        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_BALANCE_INFO) {
            Fragment currentFragment = findFragmentFromManagers(currentFragmentTag);
            if (currentFragment instanceof FragmentWithBalanceInfo) {
                FragmentWithBalanceInfo fragmentWithBalanceInfo = (FragmentWithBalanceInfo) currentFragment;
                fragmentWithBalanceInfo.updateBalance();
            }
        }
    }

    /**
     * For each garage tag and each branch except DEFAULT, a fragment implementing
     * FragmentWithGarageInfo receives the new profile. The fragment whose tag equals the profile's
     * creator tag is left out. A root-manager fragment with the tag is found once per branch, so
     * it can be updated several times.
     */
    private void updateGarageInfo(FirebaseNotificationVehicleProfile vehicleProfile) {
        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_GARAGE_INFO) {
            for (Branch currentTag : Branch.values()) {
                //Отсеиваем Branch.DEFAULT
                if (currentTag != Branch.DEFAULT) {
                    //Находим текущий фрагмент
                    Fragment currentFragment = findFragmentForBranch(currentFragmentTag, currentTag);
                    //Проверяем реализует ли этот фрагмент нужный интерфейс
                    if (currentFragment instanceof FragmentWithGarageInfo) {
                        FragmentWithGarageInfo fragmentWithGarageInfo = (FragmentWithGarageInfo) currentFragment;
                        //Проверяем не должен ли он сам обновиться при добавлении Автомобиля в гараж
                        if (!currentFragmentTag.equals(vehicleProfile.getCreatorTag())) {
                            fragmentWithGarageInfo.updateVehicleList(vehicleProfile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same walk as the profile update, but without the creator filter. Every match reloads its
     * list through updateVehicleListAndGoInto.
     */
    private void updateGarageInfo() {
        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_GARAGE_INFO) {
            for (Branch currentTag : Branch.values()) {
                //Отсеиваем Branch.DEFAULT
                if (currentTag != Branch.DEFAULT) {
                    //Находим текущий фрагмент
                    Fragment currentFragment = findFragmentForBranch(currentFragmentTag, currentTag);
                    //Проверяем реализует ли этот фрагмент нужный интерфейс
                    if (currentFragment instanceof FragmentWithGarageInfo) {
                        FragmentWithGarageInfo fragmentWithGarageInfo = (FragmentWithGarageInfo) currentFragment;
                        fragmentWithGarageInfo.updateVehicleListAndGoInto();
                    }
                }
            }
        }
    }

    @Override
    public void updateContentOnSettlementChange(String callerFrag) {
        //Перебираем все необходимые фрагменты
        Branch[] branches = new Branch[]{Branch.SHOP, Branch.BASKET, Branch.CABINET, Branch.DEFAULT};
        for (String currentTag : FRAGMENTS_TO_UPDATE_ON_SETTLEMENT_CHANGE) {
            //Перебираем все ветки на случай если в разных скенариях эти фрагменты
            for (int j = 0; j < branches.length; j++) {
                //Находим текущий фрагмент
                Fragment currentFragment = findFragmentForBranch(currentTag, branches[j]);
                //Если он реализует необходимый интерфейс и по строке не идентефицируется как "caller" - обновляем
                if (currentFragment instanceof FragmentWithSettlementDependentContent && !currentTag.equals(callerFrag))
                    ((FragmentWithSettlementDependentContent) currentFragment).reloadSettlementDependentContent();
            }
        }
    }

    /**
     * Assumes the shop page exists and is a ShopPageFragment; neither the cast nor the call is
     * guarded.
     */
    public void resetShopPageFragmentState() {
        ShopPageFragment shopPageFragment = (ShopPageFragment) findFragmentForBranch("ShopPageFragment", Branch.SHOP);
        shopPageFragment.resetState();
    }

    @Override
    public Fragment findFragmentFromManagers(String fragmentTag) {
        Fragment resultFragment = mFragmentManager.findFragmentByTag(fragmentTag);

        if (resultFragment == null && mShopScenarioFragmentManager != null)
            resultFragment = mShopScenarioFragmentManager.findFragmentByTag(fragmentTag);
        if (resultFragment == null && mBasketScenarioFragmentManager != null)
            resultFragment = mBasketScenarioFragmentManager.findFragmentByTag(fragmentTag);
        if (resultFragment == null && mCabinetScenarioFragmentManager != null)
            resultFragment = mCabinetScenarioFragmentManager.findFragmentByTag(fragmentTag);
        if (resultFragment == null && mOtherScenarioFragmentManager != null)
            resultFragment = mOtherScenarioFragmentManager.findFragmentByTag(fragmentTag);

        return resultFragment;
    }

    @Override
    public Fragment findFragmentForCurrentBranch(String fragmentTag) {
        // Delegates to findFragmentForBranch with the current branch, so the root manager is still
        // searched first.
        return findFragmentForBranch(fragmentTag, PagesRootLayer.getCurrentBranch());
    }

    /**
     * Searches the root manager first. Only when it has no fragment with this tag is the branch's
     * own manager asked, if that manager is set. DEFAULT and unknown branches stop at the root
     * manager.
     */
    private Fragment findFragmentForBranch(String fragmentTag, Branch branch) {
        Fragment resultFragment = mFragmentManager.findFragmentByTag(fragmentTag);

        if (resultFragment == null)
            switch (branch) {
                case SHOP:
                    if (mShopScenarioFragmentManager != null)
                        resultFragment = mShopScenarioFragmentManager.findFragmentByTag(fragmentTag);
                    break;
                case BASKET:
                    if (mBasketScenarioFragmentManager != null)
                        resultFragment = mBasketScenarioFragmentManager.findFragmentByTag(fragmentTag);
                    break;
                case CABINET:
                    if (mCabinetScenarioFragmentManager != null)
                        resultFragment = mCabinetScenarioFragmentManager.findFragmentByTag(fragmentTag);
                    break;
                case OTHER:
                    if (mOtherScenarioFragmentManager != null)
                        resultFragment = mOtherScenarioFragmentManager.findFragmentByTag(fragmentTag);
                    break;
            }
        return resultFragment;
    }

    /**
     * Applies the filters on the product list page wherever it is found. When that page is not
     * open, nothing happens.
     */
    public void setProductListFilters() {
        Fragment fragment = findFragmentFromManagers("ProductListPageFragment");
        if (fragment instanceof ProductListPageFragment)
            ((ProductListPageFragment) fragment).setFilters();
    }

    @Override
    public void handleMessage(Message msg) {
        // The cart agent id is refreshed before anything else, on every message including a null
        // one.
        updateCartManager();
        if (msg == null) return;
        try {
            // A fresh root transaction for each message. Cases queue overlay pages on it, and it
            // is committed at the end. Any transaction left over from a previous message is
            // replaced here without being committed.
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // Any flag passed as obj becomes the current flag before the case runs, whatever the
            // message code is.
            if (msg.obj instanceof FragmentTransactionFlags)
                currentTransactionFlag = (FragmentTransactionFlags)msg.obj;
            switch (msg.what) {
                // The page layer is created and added to the root layout only once. Later messages
                // with this code do nothing while the field is set.
                case PageStates.PS_PAGES_ROOT_LAYER:
                    if (mPagesRootLayerFragment == null) {
                        mPagesRootLayerFragment = new PagesRootLayer();
                        mFragmentTransaction.add(R.id.id__root_layer, mPagesRootLayerFragment, "PagesRootLayer");
                    }
                    break;
                // A new selector navigator is built for each selection, bound to the current
                // branch's manager and container, so the selector navigates inside the tab it was
                // opened from. The buses are refreshed just before the commit so the fragment's
                // presenters see current values.
                case PageStates.PS_VEHICLE_BRAND_SELECTOR:
                    if (msg.obj instanceof SelectorDataSet) {
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();

                        SelectorNavigatorImpl selectorNavigator = new SelectorNavigatorImpl(container, getFragmentManager(), mPagesRootLayerFragment, StateUtil.getActivityTrackingBus(), NavigationMappers.INSTANCE, mCabinetPageFragment);

                        SelectorFragment fragment = BrandSelectorFragment.Companion.instance((SelectorDataSet) msg.obj);
                        fragment.bindNavigator(selectorNavigator);
                        fragment.bindMainMenu(mPagesRootLayerFragment);

                        refreshCredentialsAndBuses();
                        slideFromRightReplaceTransaction2(transaction, fragment, container).commitAllowingStateLoss();
                    }
                    break;
                // Always placed in the shop container, on the current branch's manager. It is
                // tagged with the category id, so category 42 gives "SimpleCatalogsFragment_42".
                // The catalogs navigator is created first if missing.
                case PageStates.PS_PAGE_CATEGORIES_SIMPLE_LIST:
                    if (msg.obj instanceof CatalogsBreadcrumbsDataSet) {
                        initNavigatorsIfNot();
                        refreshCredentialsAndBuses();
                        SimpleCatalogsFragment fragment = SimpleCatalogsFragment.Companion.instance((CatalogsBreadcrumbsDataSet) msg.obj);
                        long categoryId = ((CatalogsBreadcrumbsDataSet) msg.obj).getCategoryId();
                        fragment.bindMainMenu(mPagesRootLayerFragment);
                        fragment.bindNavigator(StateUtil.catalogsNavigator);
                        slideFromRightReplaceTransaction(getFragmentManager().beginTransaction(), fragment, R.id.id_shop_container, "SimpleCatalogsFragment_" + categoryId).commitAllowingStateLoss();
                    }
                    break;
                // Opens a car info pager above the tabs, in the root child container, through the
                // shared transaction. A CarInfo gives the top pager, a garage data set gives the
                // garage pager, and any other obj opens nothing.
                case PageStates.PS_CAR_INFO_TOP: {
                    RootFragment pagerFragment = null;
                    if (msg.obj instanceof CarInfo) {
                        pagerFragment = CarInfoTopFragment.newInstance((CarInfo)msg.obj);
                    }
                    else if (msg.obj instanceof GarageCarInfoInitialDataSet) {
                        pagerFragment = CarInfoGaragePageFragment.newInstance((GarageCarInfoInitialDataSet)msg.obj);
                    }
                    if (pagerFragment != null) {
                        slideFromBottomTransaction(mFragmentTransaction, pagerFragment, R.id.id_root_activity_child_fragment_container);
                    }
                    break;
                }
                // Works only when the shop manager is set. The static isGoToEvaluationPF is reset
                // before the page opens, and a String obj becomes the searched-item argument
                // "mSearchedItem".
                case PageStates.PS_PAGE_OEM_SEARCH_VENDOR:
                    if (mShopScenarioFragmentManager != null) {
                        FragmentTransaction transaction = mShopScenarioFragmentManager.beginTransaction();
                        VendorPageFragment vendorPageFragment = new VendorPageFragment();
                        VendorPageFragment.isGoToEvaluationPF = false;

                        if (msg.obj instanceof String) {
                            String searchedItem = (String) msg.obj;
                            Bundle arguments = new Bundle();
                            arguments.putString("mSearchedItem", searchedItem);
                            vendorPageFragment.setArguments(arguments);
                        }
                        // The entry is named "shop_branch", like the other shop-scenario pushes
                        // here. The page is tagged with VendorPageFragment.TRANSACTION_TAG, so
                        // garage updates can find it.
                        transaction.addToBackStack("shop_branch");

                        fadeAnimation(transaction);
                        transaction.replace(R.id.id_shop_container, vendorPageFragment, VendorPageFragment.TRANSACTION_TAG).commitAllowingStateLoss();
                    }
                    break;
                // Needs an EvaluationInitialDataSet and a tab with a manager. Any other obj is
                // only logged; a DEFAULT branch opens nothing.
                case PageStates.PS_EVALUATION_PAGE_FRAGMENT:
                    if (msg.obj instanceof EvaluationInitialDataSet) {
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (transaction != null && container != -1) {
                            EvaluationPageFragment evaluationPageFragment = new EvaluationPageFragment();
                            // isGoToProductCard starts false for each new page.
                            evaluationPageFragment.isGoToProductCard = false;
                            MagicPresenterProvider.Companion.refreshWebRepository();
                            EvaluationInitialDataSet eids = (EvaluationInitialDataSet)msg.obj;
                            evaluationPageFragment.setArguments(eids.getBundle());
                            evaluationPageFragment.setVehicleBookmark(eids.getVehicleBookmark());

                            // Only a GET_REPLACEMENT_TO_BASKET evaluation gets a shop-branch
                            // listener carrying SHOW_BOTTOM_BAR. Other types attach nothing here.
                            switch (eids.getType()) {
                                case GET_REPLACEMENT_TO_BASKET:
                                    LOnBackStackChangedListener.newInstance(this).setBranch(Branch.SHOP).attach(FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                                    break;
                                default:
                                    break;
                            }

                            // A repeated evaluation page replaces the previous one instead of stacking on it
                            if (getTopFragmentForBranch(getContainerId()) instanceof EvaluationPageFragment) {
                                // The listener targets one entry fewer than now, so 5 entries give
                                // a target of 4, and it carries REMOVE_EVALUATION_PAGE_FRAGMENT.
                                // The new page itself is committed without a back-stack entry.
                                LOnBackStackChangedListener.newInstance(this).setTargetBackStackCount(getFragmentManager().getBackStackEntryCount() - 1).attach(FragmentTransactionFlags.REMOVE_EVALUATION_PAGE_FRAGMENT);
                                leftToRightTransactionWithoutBackStack(transaction, evaluationPageFragment, container).commitAllowingStateLoss();
                            } else {
                                leftToRightTransaction(transaction, evaluationPageFragment, container).commitAllowingStateLoss();
                            }
                        }
                    } else {
                        Log.e(getClass().getSimpleName(), "message.obj for this message must be instance of EvaluationInitialDataSet");
                    }
                    break;
                // Builds the product card's data set from a ProductCardInitialDataSet in two
                // stages. An item without an offer gets a pseudo card. Otherwise the card type
                // picks a real, pricing or changer card. The result is added over the current page
                // with a freshly built navigator.
                case PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT: {
                    DataSet dataSet = null;
                    if (msg.obj instanceof ProductCardInitialDataSet) {
                        initNavigatorsIfNot();
                        ProductCardInitialDataSet cardInitialDataSet = (ProductCardInitialDataSet)msg.obj;

                        // Jackson with the Kotlin module converts the OEM item into a
                        // PseudoCardDataSet by writing it to JSON and reading it back as that
                        // class.
                        ObjectMapper mapper = new ObjectMapper();
                        mapper.registerModule(new KotlinModule.Builder().build());

                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        // The item under the key "ITEM" is required, because every branch below
                        // reads its product.
                        OEMItem item = cardInitialDataSet.getItems().get("ITEM");
                        String srcBrand = cardInitialDataSet.getSrcBrand();
                        String srcOem = cardInitialDataSet.getSrcOem();
                        Boolean isAnalog = cardInitialDataSet.isAnalog();
                        try {
                            // An item without an offer is shown as a pseudo card
                            if (item.getProduct().getCatalogItem() == null
                                    || item.getProduct().getCatalogItem().mOfferId == null
                                    || item.getProduct().getCatalogItem().mPriceListId == null) {
                                dataSet = mapper.readValue(mapper.writeValueAsString(cardInitialDataSet.getItems().get("ITEM")), PseudoCardDataSet.class);
                            }
                        } catch (JsonProcessingException e) {
                            // A JSON failure is only printed and leaves dataSet null, so a real
                            // card is built below instead.
                            e.printStackTrace();
                        }

                        boolean isUserAuthorized = UsersManager.isAuthorized();
                        EProduct mapped = DummyMappers.INSTANCE.mapOLDProduct(item);
                        ProductCardNavigatorImpl navigator;

                        // Each type fills dataSet only when the pseudo path left it null. Every
                        // type ends with its own ProductCardNavigatorImpl on the current branch's
                        // manager and container.
                        switch (cardInitialDataSet.getType()) {
                            // History and basket cards: a mapped product gives InitDataByProduct
                            // without source brand or OEM and with the expired flag. Otherwise
                            // InitDataByBrand is built from the model code and brand.
                            case FROM_HISTORY:
                            case FROM_BASKET:
                                if (dataSet == null) {
                                    ProductCardInitData initData;

                                    if (mapped.isNotEmpty()) {
                                        initData = new InitDataByProduct(
                                            mapped,
                                            "",
                                            "",
                                            false,
                                            item.getItems(),
                                            NavigationMappers.INSTANCE.prepareContextInfo(item),
                                            cardInitialDataSet.isExpired()
                                        );
                                    }
                                    else {
                                        initData = new InitDataByBrand(
                                            item.getModelCode(),
                                            item.getProduct().getBrand(),
                                            item.getItems(),
                                            cardInitialDataSet.isExpired()
                                        );
                                    }

                                    PricingCardDataSet.Type pricingType = isUserAuthorized
                                            ? cardInitialDataSet.isRequested() ? PricingCardDataSet.Type.NO_MISTAKES : PricingCardDataSet.Type.FULL
                                            : PricingCardDataSet.Type.LIGHT;

                                    // The real card's type is FULL for signed-in users and
                                    // NO_QUESTION for anonymous ones. The first mapped price is
                                    // used, so the price list must not be empty. The two booleans
                                    // record whether the card came from the basket or from
                                    // history.
                                    dataSet = new RealCardDataSet(
                                        isUserAuthorized ? RealCardDataSet.Type.FULL : RealCardDataSet.Type.NO_QUESTION,
                                        initData,
                                        mapped.getPrices().get(0),
                                        null,
                                        cardInitialDataSet.getType() == ProductCardPresenter.FragmentTypes.FROM_BASKET,
                                        cardInitialDataSet.getType() == ProductCardPresenter.FragmentTypes.FROM_HISTORY,
                                        cardInitialDataSet.isExpired()
                                    );
                                }
                                navigator = new ProductCardNavigatorImpl(
                                        getFragmentManager(),
                                        container,
                                        NavigationMappers.INSTANCE,
                                        StateUtil.productsNavigator,
                                        mPagesRootLayerFragment,
                                        StateUtil.getActivityTrackingBus()
                                );
                                break;
                            // Evaluation cards keep the source brand, source OEM and analog flag.
                            // isAnalog is unboxed when a mapped product is present, so it must not
                            // be null then.
                            case FROM_EVALUATION:
                                if (dataSet == null) {
                                    ProductCardInitData initData;

                                    if (mapped.isNotEmpty()) {
                                        initData = new InitDataByProduct(
                                            mapped,
                                            srcBrand,
                                            srcOem,
                                            isAnalog.booleanValue(),
                                            item.getItems(),
                                            NavigationMappers.INSTANCE.prepareContextInfo(item),
                                            false
                                        );
                                    }
                                    else {
                                        initData = new InitDataByBrand(
                                            item.getModelCode(),
                                            item.getProduct().getBrand(),
                                            item.getItems(),
                                            false
                                        );
                                    }

                                    // Signed in and requested gives NO_MISTAKES, signed in only
                                    // gives FULL, and anonymous gives LIGHT. For example, an
                                    // anonymous user always gets LIGHT, whatever isRequested says.
                                    PricingCardDataSet.Type type = isUserAuthorized
                                            ? cardInitialDataSet.isRequested() ? PricingCardDataSet.Type.NO_MISTAKES : PricingCardDataSet.Type.FULL
                                            : PricingCardDataSet.Type.LIGHT;

                                    // The pricing card also receives the data set's gcs category
                                    // id. The first mapped price is required.
                                    dataSet = new PricingCardDataSet(
                                        type,
                                        initData,
                                        mapped.getPrices().get(0),
                                        cardInitialDataSet.getGcsCategoryId(),
                                        false
                                    );
                                }
                                navigator = new ProductCardNavigatorImpl(
                                        getFragmentManager(),
                                        container,
                                        NavigationMappers.INSTANCE,
                                        StateUtil.productsNavigator,
                                        mPagesRootLayerFragment,
                                        StateUtil.getActivityTrackingBus()
                                );
                                break;
                            // Replacement cards describe the item being replaced in a What built
                            // from "ITEM_TO_REPLACE", whose catalog item must carry offer and
                            // price-list ids. Without that key, What stays empty.
                            case GET_REPLACEMENT_TO_BASKET: case GET_REPLACEMENT_TO_ORDER:
                                if (dataSet==null) {

                                    ProductCardInitData initData;

                                    if (mapped.isNotEmpty()) {
                                        initData = new InitDataByProduct(
                                            mapped,
                                            item.getItems()
                                        );
                                    }
                                    else {
                                        initData = new InitDataByBrand(
                                            item.getModelCode(),
                                            item.getProduct().getBrand(),
                                            item.getItems(),
                                            false
                                        );
                                    }

                                    // Same three-way choice as the pricing card: NO_MISTAKES, FULL
                                    // or LIGHT.
                                    ChangerCardDataSet.Type type = isUserAuthorized
                                            ? cardInitialDataSet.isRequested() ? ChangerCardDataSet.Type.NO_MISTAKES : ChangerCardDataSet.Type.FULL
                                            : ChangerCardDataSet.Type.LIGHT;

                                    ChangerCardDataSet.What what = ChangerCardDataSet.What.Companion.empty();

                                    if (cardInitialDataSet.getItems().containsKey("ITEM_TO_REPLACE")) {
                                        OEMItem changeItem = cardInitialDataSet.getItems().get("ITEM_TO_REPLACE");

                                        what = new ChangerCardDataSet.What(
                                            changeItem.getModelCode(),
                                            changeItem.getProduct().getBrand(),
                                            changeItem.getProduct().getCatalogItem().mOfferId,
                                            changeItem.getProduct().getCatalogItem().mPriceListId
                                        );
                                    }

                                    dataSet = new ChangerCardDataSet(
                                        type,
                                        what,
                                        initData,
                                        mapped.getPrices().get(0),
                                        false
                                    );
                                }
                                navigator = new ProductCardNavigatorImpl(
                                        getFragmentManager(),
                                        container,
                                        NavigationMappers.INSTANCE,
                                        StateUtil.productsNavigator,
                                        mPagesRootLayerFragment,
                                        StateUtil.getActivityTrackingBus()
                                );
                                break;
                            // FROM_EVALUATION_N also builds a changer card, but its type ignores
                            // isRequested: FULL when signed in, NO_MISTAKES otherwise.
                            case FROM_EVALUATION_N:
                                if (dataSet == null) {
                                    ProductCardInitData initData;

                                    if (mapped.isNotEmpty()) {
                                        initData = new InitDataByProduct(
                                            mapped,
                                            "",
                                            "",
                                            false,
                                            item.getItems(),
                                            NavigationMappers.INSTANCE.prepareContextInfo(item),
                                            false
                                        );
                                    }
                                    else {
                                        initData = new InitDataByBrand(
                                            item.getModelCode(),
                                            item.getProduct().getBrand(),
                                            item.getItems(),
                                            false
                                        );
                                    }

                                    ChangerCardDataSet.Type type = isUserAuthorized ? ChangerCardDataSet.Type.FULL : ChangerCardDataSet.Type.NO_MISTAKES;

                                    ChangerCardDataSet.What what = ChangerCardDataSet.What.Companion.empty();

                                    if (cardInitialDataSet.getItems().containsKey("ITEM_TO_REPLACE")) {
                                        OEMItem changeItem = cardInitialDataSet.getItems().get("ITEM_TO_REPLACE");
                                        // A missing model code on the replaced item becomes an
                                        // empty string here; the replacement branch above passes
                                        // it on as it is.
                                        String modelCode = changeItem.getModelCode();

                                        what = new ChangerCardDataSet.What(
                                            modelCode != null ? modelCode : "",
                                            changeItem.getProduct().getBrand(),
                                            changeItem.getProduct().getCatalogItem().mOfferId,
                                            changeItem.getProduct().getCatalogItem().mPriceListId
                                        );
                                    }

                                    dataSet = new ChangerCardDataSet(
                                        type,
                                        what,
                                        initData,
                                        mapped.getPrices().get(0),
                                        false
                                    );
                                }
                                navigator = new ProductCardNavigatorImpl(
                                        getFragmentManager(),
                                        container,
                                        NavigationMappers.INSTANCE,
                                        StateUtil.productsNavigator,
                                        mPagesRootLayerFragment,
                                        StateUtil.getActivityTrackingBus()
                                );
                                break;
                            // Any other type uses InitDataByProduct only when the mapped product
                            // has a first price above 0.0. A first price of 0.0, or no price at
                            // all, falls back to InitDataByBrand.
                            default:
                                if (dataSet == null) {
                                    ProductCardInitData initData;

                                    if (mapped.isNotEmpty() && !mapped.getPrices().isEmpty() && mapped.getPrices().get(0).getPrice() > 0.0) {
                                        initData = new InitDataByProduct(
                                            mapped,
                                            "",
                                            "",
                                            false,
                                            item.getItems(),
                                            NavigationMappers.INSTANCE.prepareContextInfo(item),
                                            false
                                        );
                                    }
                                    else {
                                        initData = new InitDataByBrand(
                                            item.getModelCode(),
                                            item.getProduct().getBrand(),
                                            item.getItems(),
                                            false
                                        );
                                    }

                                    // NO_CHANGER for signed-in users, LIGHT for anonymous ones.
                                    // This card starts with an empty price item instead of a
                                    // mapped price.
                                    RealCardDataSet.Type type = isUserAuthorized ? RealCardDataSet.Type.NO_CHANGER : RealCardDataSet.Type.LIGHT;

                                    dataSet = new RealCardDataSet(
                                        type,
                                        initData,
                                        PriceItem.Companion.empty(),
                                        null,
                                        false,
                                        false,
                                        false
                                    );
                                }
                                refreshCredentialsAndBuses();

                                navigator = new ProductCardNavigatorImpl(
                                    getFragmentManager(),
                                    container,
                                    NavigationMappers.INSTANCE,
                                    StateUtil.productsNavigator,
                                    mPagesRootLayerFragment,
                                    StateUtil.getActivityTrackingBus()
                                );
                                break;
                        }
                        ProductCardFragment fragment = ProductCardFragment.instance(dataSet);
                        fragment.bindNavigator(navigator);
                        fragment.bindMainMenu(mPagesRootLayerFragment);

                        refreshCredentialsAndBuses();
                        // Added over the current page with slideFromRightAddTransaction and a
                        // plain commit(). A commit after the state has been saved throws
                        // IllegalStateException, which the catch at the end logs.
                        slideFromRightAddTransaction(transaction, fragment, container).commit();
                    }
                    else {
                        Log.e(TAG, "msg.obj must be instance of ProductCardInitialDataSet");
                    }
                    break;
                }
                // An Integer obj selects the scheme through the bundle built by
                // DetailsSchemeInitialDataSet. Without one, the page opens with no arguments.
                case PageStates.PS_PAGE_DETAILS_SCHEME: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        DetailsSchemeFragment detailsSchemeFragment = new DetailsSchemeFragment();
                        if (msg.obj instanceof Integer) {
                            detailsSchemeFragment.setArguments(DetailsSchemeInitialDataSet.getInstance().getBundle((Integer) msg.obj));
                        }
                        leftToRightTransaction(transaction, detailsSchemeFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_PAGE_TOP_SELLING_PRODUCTS:
                case PageStates.PS_PAGE_USER_CHOICE_PRODUCTS: {
                    // PS_PAGE_TOP_SELLING_PRODUCTS opens the top-selling list and
                    // PS_PAGE_USER_CHOICE_PRODUCTS the user-choice list. obj is
                    // passed on as a raw List without a type check.
                    ProductsListFragment fragment = ProductsListFragment.Companion.instance(msg.what == PageStates.PS_PAGE_TOP_SELLING_PRODUCTS ? ProductsListFragment.PageMode.TOP_SELLING : ProductsListFragment.PageMode.USER_CHOICE, (List) msg.obj);

                    // The list page gets the user, basket and tracking buses, a device-token
                    // supplier that reads the current token on each call, the main menu and its
                    // own navigator.
                    fragment.bindUserBus(UsersManager.getInstance().getUserDataBus());
                    fragment.bindBasketBus(StateUtil.basketPreparedContent.getBasketBus());
                    fragment.bindActivityTrackingBus(StateUtil.getActivityTrackingBus());
                    fragment.bindDeviceManager(() -> HttpAuthorizationProvider.mDeviceToken);
                    fragment.bindMainMenu(mPagesRootLayerFragment);
                    fragment.bindNavigator(new ProductsListNavigatorImpl(this));

                    slideFromRightReplaceTransaction(getFragmentTransaction(), fragment, getContainerId()).commitAllowingStateLoss();
                    break;
                }
                // Cabinet tab only. It resets the static click guard, passes a String[] as
                // "ORDER_CARD_DATA", and attaches a cabinet listener with RESTORE_CLICK_EVENTS and
                // SHOW_BOTTOM_BAR before pushing the card.
                case PageStates.PS_CABINET_ORDER_CARD_PAGE_FRAGMENT:
                    if (mCabinetScenarioFragmentManager != null) {
                        FragmentTransaction transaction1 = mCabinetScenarioFragmentManager.beginTransaction();
                        CabinetOrderCardPageFragment cabinetOrderCardPageFragment = new CabinetOrderCardPageFragment();
                        CabinetOrderCardPageFragment.isSomethingClicked = false;
                        if (msg.obj instanceof String[]){
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("ORDER_CARD_DATA", (String[]) msg.obj);
                            cabinetOrderCardPageFragment.setArguments(bundle);
                        }
                        LOnBackStackChangedListener.newInstance(this).setBranch(Branch.CABINET).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS,FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                        leftToRightTransaction(transaction1,cabinetOrderCardPageFragment,R.id.id_cabinet_container).commitAllowingStateLoss();
                    }
                    break;
                // Always placed in the shop container on the current manager, tagged
                // "CatalogsBreadcrumbsFragment_" plus the category id. This matches the
                // first-level list's "CatalogsBreadcrumbsFragment_0".
                case PageStates.PS_PAGE_THIRD_LEVEL_CATEGORIES_LIST:
                    if (msg.obj instanceof CatalogsBreadcrumbsDataSet) {
                        initNavigatorsIfNot();
                        refreshCredentialsAndBuses();
                        CatalogsBreadcrumbsFragment fragment = CatalogsBreadcrumbsFragment.Companion.instance((CatalogsBreadcrumbsDataSet) msg.obj);
                        long categoryId = ((CatalogsBreadcrumbsDataSet) msg.obj).getCategoryId();
                        fragment.bindMainMenu(mPagesRootLayerFragment);
                        fragment.bindNavigator(StateUtil.catalogsNavigator);
                        slideFromRightReplaceTransaction(getFragmentManager().beginTransaction(), fragment, R.id.id_shop_container, "CatalogsBreadcrumbsFragment_" + categoryId).commitAllowingStateLoss();
                    }
                    break;
                // The page is built even without a data set; the missing data is only logged. It
                // is tagged VinFrameDetailsPageFragment.TRANSACTION_TAG, so
                // PS_TASK_RELOAD_CATALOGS and garage updates can find it.
                case PageStates.PS_PAGE_VIN_FRAME_DETAILS: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    VinFrameDetailsPageFragment vinFrameDetailsPageFragment = new VinFrameDetailsPageFragment();
                    if (msg.obj instanceof VinFrameDetailsInitialDataSet) {
                        vinFrameDetailsPageFragment.setCarsContainer(((VinFrameDetailsInitialDataSet) msg.obj).getCarsContainer());
                    } else {
                        Log.e(this.getClass().getSimpleName(), "handleMessage: case PageStates.PS_PAGE_VIN_FRAME_DETAILS: msg.obj is " + msg.obj);
                    }
                    if (transaction != null && container != -1) {
                        transaction.addToBackStack("shop_branch");
                        leftToRightAnimationWithSlidePop(transaction);
                        transaction.replace(container, vinFrameDetailsPageFragment, VinFrameDetailsPageFragment.TRANSACTION_TAG).commitAllowingStateLoss();
                    }
                    break;
                }
                // The type and vehicle profile id go into the bundle as ints. Without the data set
                // the page opens with neither. It is pushed under "shop_branch" without a tag.
                case PageStates.PS_PAGE_VIN_FRAME_AUTO_SELECTION_PAGE: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        VinFrameDetailsAutoPageFragment vinFrameDetailsAutoPageFragment = new VinFrameDetailsAutoPageFragment();
                        if (msg.obj instanceof VinFrameDetailsAutoInitialDataSet) {
                            VinFrameDetailsAutoInitialDataSet vinFrameDetailsAutoInitialDataSet = (VinFrameDetailsAutoInitialDataSet) msg.obj;
                            vinFrameDetailsAutoPageFragment.setCarsContainerList(vinFrameDetailsAutoInitialDataSet.getCarsContainerList());
                            Bundle bundle = new Bundle();
                            bundle.putInt("FRAGMENT_TYPE", vinFrameDetailsAutoInitialDataSet.getType().toInt());
                            bundle.putInt("VEHICLE_PROFILE_ID", vinFrameDetailsAutoInitialDataSet.getVehicleProfileId());
                            vinFrameDetailsAutoPageFragment.setArguments(bundle);
                        }
                        transaction.addToBackStack("shop_branch");
                        leftToRightAnimation(transaction);
                        transaction.replace(container, vinFrameDetailsAutoPageFragment).commitAllowingStateLoss();
                    }
                    break;
                }
                // The type and origin enums go in as ints through toInt(), and the car container
                // is set directly on the page.
                case PageStates.PS_PAGE_VIN_FRAME_MODIFICATIONS:
                    if (msg.obj instanceof VinFrameModificationsInitialDataSet) {
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (transaction != null && container != -1) {
                            VinFrameModificationsPageFragment vinFrameModificationsPageFragment = new VinFrameModificationsPageFragment();
                            VinFrameModificationsInitialDataSet vinFrameModificationsInitialDataSet = (VinFrameModificationsInitialDataSet) msg.obj;
                            vinFrameModificationsPageFragment.setCarsContainer(vinFrameModificationsInitialDataSet.getCarsContainer());
                            Bundle bundle = new Bundle();
                            bundle.putInt("FRAGMENT_TYPE", vinFrameModificationsInitialDataSet.getType().toInt());
                            bundle.putInt("VEHICLE_PROFILE_ID", vinFrameModificationsInitialDataSet.getVehicleProfileId());
                            bundle.putInt("FROM_STATE", vinFrameModificationsInitialDataSet.getFrom().toInt());
                            vinFrameModificationsPageFragment.setArguments(bundle);

                            switch (vinFrameModificationsInitialDataSet.getType()) {
                                // Back-to-VIN-request mode hides the bottom bar and slides the
                                // page in from the bottom, with a listener carrying
                                // SHOW_BOTTOM_BAR and RESTORE_CLICK_EVENTS. Every other type uses
                                // a plain left-to-right push.
                                case BACK_TO_VIN_REQUEST_WITH_OK:
                                    LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.SHOW_BOTTOM_BAR, FragmentTransactionFlags.RESTORE_CLICK_EVENTS);
                                    hideBottomBar();
                                    slideFromBottomTransaction(transaction, vinFrameModificationsPageFragment, container).commitAllowingStateLoss();
                                    break;
                                default:
                                    leftToRightTransaction(transaction, vinFrameModificationsPageFragment, container).commitAllowingStateLoss();
                                    break;
                            }
                        }
                    }
                    break;
                // Both codes open the same units list, and the Integer obj travels as "SYNC".
                case PageStates.PS_PAGE_VIN_FRAME_DETAIL_INFO_F_AUTO3N:
                case PageStates.PS_PAGE_VIN_FRAME_DETAIL_INFO_F_PRODUCER:
                    if (msg.obj instanceof Integer) {
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (transaction != null && container != -1) {
                            VinFrameVehicleUnitsListPageFragment vinFrameVehicleUnitsListPageFragment = new VinFrameVehicleUnitsListPageFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("SYNC", (Integer) msg.obj);
                            vinFrameVehicleUnitsListPageFragment.setArguments(bundle);
                            leftToRightTransaction(transaction, vinFrameVehicleUnitsListPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                // The order card is marked with setIsFromIntent, and obj is cast to String[]
                // without a type check, so any other obj throws ClassCastException.
                case PageStates.PS_ORDER_PAGE_AS_ROOT_CHILD: {
                    CabinetOrderCardPageFragment cabinetOrderCardPageFragment = new CabinetOrderCardPageFragment();
                    cabinetOrderCardPageFragment.setIsFromIntent();
                    CabinetOrderCardPageFragment.isSomethingClicked = false;
                    int container = getContainerId();
                    FragmentTransaction transaction = getFragmentTransaction();
                    if (transaction != null && container != -1) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("ORDER_CARD_DATA", (String[]) msg.obj);
                        cabinetOrderCardPageFragment.setArguments(bundle);
                        slideFromBottomTransaction(transaction, cabinetOrderCardPageFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                // A wrong obj throws UnsupportedOperationException. The catch at the end only
                // holds IllegalStateException, so this exception leaves handleMessage. The page
                // opens only on the basket tab, and only when its manager is set.
                case PageStates.PS_PAGE_ORDER_CONFIRMATION:
                    if (!(msg.obj instanceof OrderDataSet)) {
                        throw new UnsupportedOperationException("message.obj for this message must be instance of OrderDataSet");
                    }
                    if (PagesRootLayer.getCurrentBranch() == Branch.BASKET && mBasketScenarioFragmentManager != null) {
                        // The previous page's data set goes into the static orders list only when
                        // its order id is above 0. A new page then starts, with the static order
                        // id reset to 0.
                        if (mOrderConfirmationPageFragment != null && mOrderConfirmationPageFragment.getOrderDataSet() != null && mOrderConfirmationPageFragment.getOrderDataSet().getOrderId() > 0) {
                            OrderConfirmationPageFragment.getOrders().add(mOrderConfirmationPageFragment.getOrderDataSet());
                        }
                        mOrderConfirmationPageFragment = new OrderConfirmationPageFragment();
                        mOrderConfirmationPageFragment.setNewInstance(true);
                        OrderConfirmationPageFragment.setOrderId(0);
                        Bundle bundle2 = new Bundle();
                        // The selected shipping method travels as Gson JSON under
                        // "SELECTED_SHIPPING_METHOD".
                        bundle2.putString("SELECTED_SHIPPING_METHOD", new Gson().toJson(((OrderDataSet) msg.obj).getSelectedShippingMethod()));

                        mOrderConfirmationPageFragment.setArguments(bundle2);
                        leftToRightTransaction(mBasketScenarioFragmentManager.beginTransaction(), mOrderConfirmationPageFragment, R.id.id_basket_container).commitAllowingStateLoss();
                    }
                    break;
                // Opens above the tabs through the shared root transaction, with a DEFAULT-branch
                // listener carrying RESTORE_CLICK_EVENTS.
                case PageStates.PS_PAGE_ORDER_CONFIRMATION_CONTACTS_EDITING:
                    if (msg.obj instanceof OrderConfirmationEditContactsInitialDataSet) {
                        OrderConfirmationEditContactsPageFragment fragment = new OrderConfirmationEditContactsPageFragment();
                        fragment.setArguments(((OrderConfirmationEditContactsInitialDataSet) msg.obj).getBundle());
                        LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS);
                        slideFromBottomTransaction(mFragmentTransaction, fragment, R.id.id_root_activity_child_fragment_container);
                    }
                    break;
                // Other tab only. The page is pushed on an unnamed back-stack entry.
                case PageStates.PS_PAGE_ABOUT_APP: {
                    if (mOtherScenarioFragmentManager != null) {
                        FragmentTransaction transaction2 = mOtherScenarioFragmentManager.beginTransaction();
                        OtherPageAboutAppFragment otherPageAboutAppFragment = new OtherPageAboutAppFragment();
                        transaction2.addToBackStack(null);
                        leftToRightAnimation(transaction2);
                        transaction2.replace(R.id.id_other_container, otherPageAboutAppFragment).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_PAGE_LOCALITY: {
                    if (isFragmentAdded("OtherPageLocalityFragment")) {
                        // Returning here ends the message before the shared commit. Nothing has
                        // been queued on that transaction yet, so the root state is unchanged.
                        return;
                    }
                    // The type defaults to SETTINGS. Because obj is a single value, a Boolean obj
                    // sets KEY_LOCKABLE but leaves the type SETTINGS, and a type obj sets no lock
                    // flag.
                    OtherPageLocalityFragment.FragmentTypes types = OtherPageLocalityFragment.FragmentTypes.SETTINGS;
                    if (msg.obj instanceof OtherPageLocalityFragment.FragmentTypes) {
                        types = (OtherPageLocalityFragment.FragmentTypes) msg.obj;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    // Both slide-from-bottom types go to the root overlay through the shared
                    // transaction, yet they still need a tab transaction and container here. On
                    // DEFAULT they open nothing.
                    if (transaction != null && container != -1) {
                        OtherPageLocalityFragment localityFragment = new OtherPageLocalityFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("FRAGMENT_TYPE", types.toInt());
                        if (msg.obj != null && msg.obj instanceof Boolean) {
                            bundle.putBoolean("KEY_LOCKABLE", (Boolean) msg.obj);
                        }
                        localityFragment.setArguments(bundle);
                        switch (types) {
                            case SHIPPING_METHODS:
                                LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS);
                                slideFromBottomTransaction(mFragmentTransaction, localityFragment, R.id.id_root_activity_child_fragment_container);
                                break;
                            case DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO:
                                slideFromBottomTransaction(mFragmentTransaction, localityFragment, R.id.id_root_activity_child_fragment_container);
                                break;
                            default:
                                leftToRightTransaction(transaction, localityFragment, container).commitAllowingStateLoss();
                                break;
                        }
                    }
                    break;
                }
                // Despite the code's name, the page opened is ShippingMethodPostPageFragment. The
                // list of self-pickup post methods is attached only when the selected method is
                // POST.
                case PageStates.PS_PAGE_SHIPPING_METHOD_COURIER:
                    if (!(msg.obj instanceof OrderDataSet)) {
                        throw new UnsupportedOperationException("message.obj for this message must be instance of OrderDataSet");
                    }
                    if (mBasketScenarioFragmentManager != null) {
                        ShippingMethodPostPageFragment shippingMethodPostPageFragment = new ShippingMethodPostPageFragment();
                        Bundle bundle2 = new Bundle();
                        Gson gson = new Gson();
                        OrderDataSet orderDataSet = (OrderDataSet) msg.obj;
                        bundle2.putString("SELECTED_SHIPPING_METHOD", gson.toJson(orderDataSet.getSelectedShippingMethod()));
                        if (orderDataSet.getSelectedShippingMethod().getShippingMethod() == ShippingMethods.POST) {
                            bundle2.putString("POST_METHODS_SELF", gson.toJson(orderDataSet.getPostMethodsSelf()));
                        }

                        shippingMethodPostPageFragment.setArguments(bundle2);
                        leftToRightTransaction(mBasketScenarioFragmentManager.beginTransaction(), shippingMethodPostPageFragment, R.id.id_basket_container).commitAllowingStateLoss();
                    }
                    break;
                // Passes the selected method as JSON and the formatted address as plain text, on
                // the basket tab.
                case PageStates.PS_PAGE_SHIPPING_METHOD_POST_DEPARTMENT_OPTION:
                    if (!(msg.obj instanceof OrderDataSet)) {
                        throw new UnsupportedOperationException("message.obj for this message must be instance of OrderDataSet");
                    }
                    if (mBasketScenarioFragmentManager != null) {
                        ShippingMethodPostDepartmentOptionPageFragment shippingMethodPostDepartmentOptionPageFragment = new ShippingMethodPostDepartmentOptionPageFragment();
                        OrderDataSet orderDataSet = (OrderDataSet) msg.obj;
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("SELECTED_SHIPPING_METHOD", new Gson().toJson(orderDataSet.getSelectedShippingMethod()));
                        bundle2.putString("FORMATTED_ADDRESS", orderDataSet.getFormattedAddress());
                        shippingMethodPostDepartmentOptionPageFragment.setArguments(bundle2);
                        leftToRightTransaction(mBasketScenarioFragmentManager.beginTransaction(), shippingMethodPostDepartmentOptionPageFragment, R.id.id_basket_container).commitAllowingStateLoss();
                    }
                    break;
                // Only the raw list type is checked. The elements are assumed to be ItemSMInfo and
                // are serialized by Gson under "POST_METHODS_SELF".
                case PageStates.PS_PAGE_SHIPPING_METHOD_POST_DELIVERY_OPTION:
                    if (!(msg.obj instanceof ArrayList)) {
                        throw new UnsupportedOperationException("message.obj for this message must be instance of ArrayList<ItemSMInfo>");
                    }
                    if (mBasketScenarioFragmentManager != null) {
                        ShippingMethodPostDeliveryOptionPageFragment shippingMethodPostDeliveryOptionPageFragment = new ShippingMethodPostDeliveryOptionPageFragment();
                        ArrayList<ItemSMInfo> shippingMethodsPost = (ArrayList<ItemSMInfo>) msg.obj;
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("POST_METHODS_SELF", new Gson().toJson(shippingMethodsPost));
                        shippingMethodPostDeliveryOptionPageFragment.setArguments(bundle2);
                        leftToRightTransaction(mBasketScenarioFragmentManager.beginTransaction(), shippingMethodPostDeliveryOptionPageFragment, R.id.id_basket_container).commitAllowingStateLoss();
                    }
                    break;
                // The whole data set travels as a Parcelable under "DETAIL_VARIANTS_INIT_DATA". A
                // listener with RESTORE_CLICK_EVENTS is attached before the push.
                case PageStates.PS_PAGE_DETAILS_SCHEME_DETAIL_VARIANTS:
                    if (msg.obj instanceof DetailVariantsInitialDataSet) {
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (transaction != null && container != -1) {
                            DetailsSchemeDetailVariantsPageFragment detailVariantsPageFragment = new DetailsSchemeDetailVariantsPageFragment();
                            DetailVariantsInitialDataSet detailVariantsInitialDataSet = (DetailVariantsInitialDataSet) msg.obj;

                            Bundle bundle = new Bundle();
                            bundle.putParcelable("DETAIL_VARIANTS_INIT_DATA", detailVariantsInitialDataSet);
                            detailVariantsPageFragment.setArguments(bundle);

                            LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS);
                            transaction.addToBackStack(null);

                            leftToRightAnimation(transaction);
                            transaction.replace(container, detailVariantsPageFragment).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_PAGE_PAYMENT_WEB_VIEW:
                case PageStates.PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE:
                    if (msg.obj instanceof Integer) {
                        // A bare Integer is the order id for PS_PAGE_PAYMENT_WEB_VIEW and the sum for
                        // PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE.
                        PaymentFragment payWithFragment = new PaymentFragment();
                        Bundle paymentBundle = new Bundle();
                        if (msg.what == PageStates.PS_PAGE_PAYMENT_WEB_VIEW) {
                            paymentBundle.putInt("ORDER_ID", (Integer) msg.obj);
                        } else if (msg.what == PageStates.PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE) {
                            paymentBundle.putInt("SUM", (Integer) msg.obj);
                        }
                        payWithFragment.setArguments(paymentBundle);
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (container != -1 && transaction != null) {
                            // Both obj forms attach a SHOW_BOTTOM_BAR listener only when the page
                            // is actually pushed.
                            LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                            leftToRightTransaction(transaction, payWithFragment, container).commitAllowingStateLoss();
                        }
                    } else if (msg.obj instanceof PaymentDataset) {
                        // A dataset must match its code: an order-id dataset only under
                        // PS_PAGE_PAYMENT_WEB_VIEW and a sum dataset only under
                        // PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE. Any other pairing opens the
                        // payment page with an empty bundle.
                        PaymentFragment payWithFragment = new PaymentFragment();
                        Bundle paymentBundle = new Bundle();
                        if (msg.what == PageStates.PS_PAGE_PAYMENT_WEB_VIEW) {
                            if (msg.obj instanceof PaymentByOrderIdDataset) {
                                PaymentByOrderIdDataset paymentByOrderIdDataset = (PaymentByOrderIdDataset) msg.obj;
                                paymentBundle.putInt("ORDER_ID", paymentByOrderIdDataset.getOrderId());
                                paymentBundle.putBoolean("KEY_IS_FROM_ORDER", true);
                            }
                        } else if (msg.what == PageStates.PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE && msg.obj instanceof PaymentBySumDataset) {
                            PaymentBySumDataset paymentBySumDataset = (PaymentBySumDataset) msg.obj;
                            paymentBundle.putInt("SUM", paymentBySumDataset.getValue());
                            paymentBundle.putBoolean("KEY_IS_FROM_BALANCE", true);
                        }
                        payWithFragment.setArguments(paymentBundle);
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (container != -1 && transaction != null) {
                            LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                            leftToRightTransaction(transaction, payWithFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                // An existing basket sign-in page blocks this while it is added or while the
                // selected tab index is not the basket's. With no page held yet, it always
                // proceeds.
                case PageStates.PS_PAGE_AUTHORIZATION_ROOT:
                    if (mAuthorizationBasketPageFragment != null
                            && (mAuthorizationBasketPageFragment.isAdded() || PagesRootLayer.getCurrentIndex() != PagesRootLayer.POSITION_BASKET_PAGE)) {
                        break;
                    }
                    mAuthorizationBasketPageFragment = new AuthorizationBasketPageFragment();
                    // The DEFAULT-branch listener carries FRAGMENT_ON_START together with the tag
                    // "BasketPageFragment".
                    LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).setTag("BasketPageFragment").attach(FragmentTransactionFlags.FRAGMENT_ON_START);
                    // This case commits the shared transaction itself. The other overlay cases
                    // leave that commit to the end of handleMessage.
                    slideFromBottomTransaction(mFragmentTransaction, mAuthorizationBasketPageFragment, R.id.id_root_activity_child_fragment_container).commitAllowingStateLoss();
                    break;
                case PageStates.PS_PAGE_WEB_VIEW:
                    if (msg.obj instanceof WebViewFragmentInitialDataSet) {
                        OtherPageWebViewFragment otherPageWebViewFragment = new OtherPageWebViewFragment();
                        // The class's simple name serves as the lookup tag, so a second web view
                        // is not opened while one is added in any manager.
                        if (!isFragmentAdded(otherPageWebViewFragment.getClass().getSimpleName())) {
                            WebViewFragmentInitialDataSet webViewFragmentInitialDataSet = (WebViewFragmentInitialDataSet) msg.obj;
                            // With flags other than UNDEFINED, a DEFAULT-branch listener gets the
                            // data set's performer, PERFORM and those flags.
                            if (webViewFragmentInitialDataSet.getFlags() != FragmentTransactionFlags.UNDEFINED) {
                                LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).setPerformer(webViewFragmentInitialDataSet.getPerformer()).attach(FragmentTransactionFlags.PERFORM, webViewFragmentInitialDataSet.getFlags());
                            }
                            Bundle args = new Bundle();
                            args.putInt("FRAGMENT_TYPE", webViewFragmentInitialDataSet.getFragmentType().toInt());
                            otherPageWebViewFragment.setArguments(args);
                            slideFromBottomTransaction(mFragmentTransaction, otherPageWebViewFragment, R.id.id_root_activity_child_fragment_container);
                        }
                    }
                    break;
                case PageStates.PS_BOOKMARK_EDITING:
                    if (msg.obj instanceof BookmarkEditingInitialDataSet) {
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            BookmarkEditingPageFragment bookmarkEditingPageFragment = new BookmarkEditingPageFragment();
                            BookmarkEditingInitialDataSet bookmarkEditingInitialDataSet = (BookmarkEditingInitialDataSet) msg.obj;
                            // The data set writes its own arguments into the page.
                            bookmarkEditingInitialDataSet.setArguments(bookmarkEditingPageFragment);
                            leftToRightTransaction(transaction, bookmarkEditingPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_PAGE_CABINET_UNAUTHORIZED:
                    // Only one cabinet sign-in page at a time. The type enum travels as
                    // "FRAGMENT_TYPE". The page opens without animation above the tabs, with a
                    // listener carrying ON_AUTHORIZATION_PF_DESTROYED.
                    if (!isFragmentAdded("CabinetAuthorizationPageFragment")) {
                        if (msg.obj instanceof AuthorizationMainPageFragment.FragmentTypes) {
                            mCabinetAuthorizationPageFragment = new CabinetAuthorizationPageFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("FRAGMENT_TYPE", ((AuthorizationMainPageFragment.FragmentTypes) msg.obj).toInt());
                            mCabinetAuthorizationPageFragment.setArguments(bundle);
                            LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).attach(FragmentTransactionFlags.ON_AUTHORIZATION_PF_DESTROYED);
                            noAnimationTransaction(mFragmentTransaction, mCabinetAuthorizationPageFragment, R.id.id_root_activity_child_fragment_container);
                        }
                    }
                    break;
                case PageStates.PS_CABINET_USER_SETTINGS_PAGE_FRAGMENT: {
                    FragmentManager manager = mCabinetScenarioFragmentManager;
                    if (manager != null) {
                        // Uses the child container id_child_fragment_container inside the cabinet
                        // manager, not the cabinet tab container that the editable variant uses.
                        leftToRightTransaction(manager.beginTransaction(), new CabinetUserSettingsNoEditablePageFragment(),  R.id.id_child_fragment_container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_BONUS_BALANCE_PAGE:
                    if (msg.obj instanceof BonusBalanceInfo) {
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            BonusBalancePageFragment bonusBalancePageFragment = new BonusBalancePageFragment();
                            Bundle bundle = new Bundle();
                            // The balance object is serialized whole with Gson under
                            // "BONUS_BALANCE".
                            bundle.putString("BONUS_BALANCE", new Gson().toJson(msg.obj));
                            bonusBalancePageFragment.setArguments(bundle);

                            leftToRightTransaction(transaction, bonusBalancePageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_TASK_REFRESH_USER_DATA:
                    if (msg.obj instanceof Boolean) {
                        // The Boolean obj is passed on to updateUserDataInFragments as an UPDATE
                        // task.
                        updateUserDataInFragments((Boolean) msg.obj, FragmentWithUserProfileInfo.TaskType.UPDATE);
                    }
                    break;
                case PageStates.PS_TASK_REFRESH_BASKET_CONTENT:
                    if (msg.obj instanceof UpdateResult) {
                        // The UpdateResult obj drives updateBasketContentInFragments as an UPDATE
                        // task, so the caller's own tag and current tab are skipped.
                        updateBasketContentInFragments((UpdateResult) msg.obj, FragmentWithBasketContent.TaskType.UPDATE);
                    }
                    break;
                // These three codes are accepted and do nothing beyond the shared commit.
                case PageStates.PS_TASK_SET_BALANCE:
                case PageStates.PS_CLEAR_BACK_STACK:
                case PageStates.PS_RESTORE_CABINET_SCENARIO:
                    break;
                // Cabinet tab only. The balance history page is committed with plain commit(),
                // after a listener with RESTORE_CLICK_EVENTS and SHOW_BOTTOM_BAR is attached.
                case PageStates.PS_BALANCE_HISTORY:
                    if (msg.obj instanceof BalanceHistoryDataset) {
                        FragmentManager scen = mCabinetScenarioFragmentManager;
                        if (scen != null) {
                            FragmentTransaction trans = scen.beginTransaction();
                            if (trans != null) {
                                BalanceHistoryFragment fragment2 = BalanceHistoryFragment.instance((BalanceHistoryDataset) msg.obj);
                                LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                                leftToRightTransaction(trans, fragment2, R.id.id_cabinet_container).commit();
                            }
                        }
                    }
                    break;
                case PageStates.PS_CABINET_USER_SETTINGS_EDITABLE_PAGE_FRAGMENT: {
                    FragmentManager manager = mCabinetScenarioFragmentManager;
                    if (manager != null) {
                        // Pushed into the cabinet tab container, with no arguments.
                        leftToRightTransaction(manager.beginTransaction(), new CabinetUserSettingsEditablePageFragment(),  R.id.id_cabinet_container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_TASK_ON_CONNECTIVITY_CHANGE:
                    if (msg.obj instanceof Boolean) {
                        onConnectivityChange((Boolean) msg.obj);
                    }
                    break;
                case PageStates.PS_TASK_UPDATE_DATA:
                    if (msg.obj instanceof FirebaseNotification) {
                        // Dispatches by notification type. Order and vehicle notifications are
                        // cast to FirebaseActionNotification, so those types must arrive as that
                        // class. Unlisted types do nothing.
                        switch (((FirebaseNotification) msg.obj).getType()) {
                            case BALANCE_NOTIFICATION:
                            case BALANCE_HISTORY_NOTIFICATION:
                                updateBalanceInfo();
                                break;
                            case PERSON_PROFILE_NOTIFICATION:
                                // A profile notification makes the user-data fragments show
                                // loading, with no refresh flag.
                                updateUserDataInFragments(false, FragmentWithUserProfileInfo.TaskType.VISUALIZATION);
                                break;
                            case SHOP_CART_NOTIFICATION:
                                // A null result makes every basket tag in all three branches show
                                // loading.
                                updateBasketContentInFragments(null, FragmentWithBasketContent.TaskType.VISUALIZATION);
                                break;
                            case ORDER_NOTIFICATION:
                                updateOrderInfoInFragments(((FirebaseActionNotification) msg.obj).getOrderNotification());
                                break;
                            case VEHICLE_NOTIFICATION:
                                updateGarageInfo(((FirebaseActionNotification) msg.obj).getVehicleProfileNotification());
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case PageStates.PS_PAGE_SHIPPING_METHOD_POST_PARCEL_TYPES_INFO:
                    if (!(msg.obj instanceof ArrayList)) {
                        throw new UnsupportedOperationException("message.obj for this message must be instance of ArrayList<ItemSMInfo>");
                    }
                    // Basket tab only, and only while no parcel types page is added anywhere. A
                    // basket listener carrying SHOW_BOTTOM_BAR is attached before the page slides
                    // in.
                    if (mBasketScenarioFragmentManager != null && !isFragmentAdded("ShippingMethodPostParcelTypesInfoPageFragment")) {
                        ShippingMethodPostParcelTypesInfoPageFragment shippingMethodPostParcelTypesInfoPageFragment = new ShippingMethodPostParcelTypesInfoPageFragment();
                        ArrayList<ItemSMInfo> shippingMethodsPost = (ArrayList<ItemSMInfo>) msg.obj;
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("POST_METHODS_SELF", new Gson().toJson(shippingMethodsPost));
                        shippingMethodPostParcelTypesInfoPageFragment.setArguments(bundle2);
                        FragmentTransaction transaction1 = mBasketScenarioFragmentManager.beginTransaction();
                        LOnBackStackChangedListener.newInstance(this).setBranch(Branch.BASKET).attach(FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                        slideFromBottomTransaction(transaction1, shippingMethodPostParcelTypesInfoPageFragment, R.id.id_basket_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_PAGE_EMAIL_VERIFICATION:
                    // A String obj becomes the "value" argument. Any other non-null obj is taken
                    // as a ready Bundle and cast. On the cabinet tab, a listener with
                    // GET_TWO_PAGES_BACK is attached before the push.
                    if (msg.obj != null) {
                        EmailVerificationPageFragment emailVerificationPageFragment = new EmailVerificationPageFragment();
                        if (msg.obj instanceof String) {
                            Bundle bundle = new Bundle();
                            bundle.putString("value", (String) msg.obj);
                            emailVerificationPageFragment.setArguments(bundle);
                        }
                        else {
                            emailVerificationPageFragment.setArguments((Bundle) msg.obj);
                        }

                        FragmentManager manager = mCabinetScenarioFragmentManager;
                        if (manager != null) {
                            FragmentTransaction fragmentTransaction = manager.beginTransaction();
                            LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
                            leftToRightTransaction(fragmentTransaction, emailVerificationPageFragment, R.id.id_cabinet_container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_PAGE_PHONE_VERIFICATION:
                    // Accepts the data set alone, or an ArrayList of [data set, Boolean]; the list
                    // form also sets "is_from_confirmed". Any other obj opens the page with an
                    // empty bundle.
                    if (msg.obj != null) {
                        PhoneVerificationPageFragment phoneVerificationPageFragment = new PhoneVerificationPageFragment();
                        Bundle bundle = new Bundle();
                        if (msg.obj instanceof PhoneVerificationInitialDataSet) {
                            PhoneVerificationInitialDataSet phoneVerificationInitialDataSet = (PhoneVerificationInitialDataSet) msg.obj;
                            bundle.putString("PHONE_NUMBER", phoneVerificationInitialDataSet.getPhone());
                            bundle.putLong("PHONE_VERIFICATION_TERM", phoneVerificationInitialDataSet.getExpirationTerm());
                            bundle.putString("PHONE_VERIFICATION_SECRET_CODE", phoneVerificationInitialDataSet.getSecretCode());
                            bundle.putInt("FRAGMENT_TYPE", phoneVerificationInitialDataSet.getFragmentType().toInt());
                        }
                        else if (msg.obj instanceof ArrayList){
                            PhoneVerificationInitialDataSet phoneVerificationInitialDataSet = ((PhoneVerificationInitialDataSet) ((ArrayList) msg.obj).get(0));
                            bundle.putString("PHONE_NUMBER", phoneVerificationInitialDataSet.getPhone());
                            bundle.putLong("PHONE_VERIFICATION_TERM", phoneVerificationInitialDataSet.getExpirationTerm());
                            bundle.putString("PHONE_VERIFICATION_SECRET_CODE", phoneVerificationInitialDataSet.getSecretCode());
                            bundle.putInt("FRAGMENT_TYPE", phoneVerificationInitialDataSet.getFragmentType().toInt());
                            bundle.putBoolean("is_from_confirmed", (Boolean) ((ArrayList)msg.obj).get(1));
                        }
                        phoneVerificationPageFragment.setArguments(bundle);

                        FragmentManager manager = mCabinetScenarioFragmentManager;
                        if (manager != null) {
                            leftToRightTransaction(manager.beginTransaction(), phoneVerificationPageFragment, R.id.id_cabinet_container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_PAGE_DOWNLOAD_PHOTO: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    // Opens once per branch. A performer obj is attached as a listener without
                    // flags.
                    if (transaction != null && container != -1 && !isFragmentAddedForThisBranch("OtherPageDownloadPhotoFragment")) {
                        OtherPageDownloadPhotoFragment otherPageDownloadPhotoFragment = new OtherPageDownloadPhotoFragment();
                        if (msg.obj instanceof OnBackStackChangedListenerPerformer) {
                            LOnBackStackChangedListener.newInstance(this).setPerformer((OnBackStackChangedListenerPerformer) msg.obj).attach();
                        }
                        leftToRightTransaction(transaction, otherPageDownloadPhotoFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_PAGE_OTHER_VARIANTS_AUTO_SELECTION_PAGE: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        OtherVariantsAutoPageFragment otherVariantsAutoPageFragment = new OtherVariantsAutoPageFragment();
                        // The page is given this handler directly.
                        otherVariantsAutoPageFragment.setHandler(this);
                        transaction.addToBackStack("shop_branch");
                        leftToRightAnimation(transaction);
                        transaction.replace(container, otherVariantsAutoPageFragment).commitAllowingStateLoss();
                    }
                    break;
                }
                // A CarCatalog obj is optional; the page is pushed under "shop_branch" either way.
                case PageStates.PS_PAGE_MODEL_CHASES: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        OtherVariantsModelChassisPageFragment modelChassisPageFragment = new OtherVariantsModelChassisPageFragment();
                        if (msg.obj instanceof CarCatalog) {
                            modelChassisPageFragment.setCarCatalog((CarCatalog) msg.obj);
                        }
                        transaction.addToBackStack("shop_branch");
                        leftToRightAnimation(transaction);
                        transaction.replace(container, modelChassisPageFragment).commitAllowingStateLoss();
                    }
                    break;
                }
                // Same shape as the model chassis page: an optional CarCatalog, a "shop_branch"
                // entry and a left-to-right animation.
                case PageStates.PS_AUTO_PARAMETERS_SEARCH_PAGE: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        ParametersSearchPageFragment parametersSearchPageFragment = new ParametersSearchPageFragment();
                        if (msg.obj instanceof CarCatalog) {
                            parametersSearchPageFragment.setCarCatalog((CarCatalog) msg.obj);
                        }
                        transaction.addToBackStack("shop_branch");
                        leftToRightAnimation(transaction);
                        transaction.replace(container, parametersSearchPageFragment).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_BOOKMARKS: {
                    int container = getContainerId();
                    FragmentTransaction transaction = getFragmentTransaction();
                    if (transaction != null && container != -1) {
                        // The bookmarks page takes no arguments and is pushed left to right into
                        // the current tab.
                        leftToRightTransaction(transaction, new BookmarksPageFragment(), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_VEHICLE_INFO_PAGE:
                    if (msg.obj != null && msg.obj instanceof CarInfo) {
                        CarInfoPageFragment carInfoPageFragment = new CarInfoPageFragment();
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (container != -1 && transaction != null) {
                            Bundle bundle = new Bundle();
                            // The CarInfo goes as JSON under "CAR_INFO".
                            bundle.putString("CAR_INFO", new Gson().toJson(msg.obj));
                            carInfoPageFragment.setArguments(bundle);
                            leftToRightTransaction(transaction, carInfoPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_PAGE_AUTHORIZATION_ROOT_SHOP:
                    // Same skip rule as the basket sign-in, tested against the shop tab index.
                    if (mAuthorizationShopPageFragment != null
                            && (mAuthorizationShopPageFragment.isAdded() || PagesRootLayer.getCurrentIndex() != PagesRootLayer.POSITION_SHOP_PAGE)) {
                        break;
                    }
                    mAuthorizationShopPageFragment = new AuthorizationShopPageFragment();
                    // A Message obj is flattened to its code as "MESSAGE" and, when its obj is a
                    // String, to "MESSAGE_OBJECT_STRING". A Type obj is set on the page directly.
                    if (msg.obj instanceof Message) {
                        Bundle bundle = new Bundle();
                        Message messageObj = (Message) msg.obj;
                        bundle.putInt("MESSAGE", messageObj.what);
                        if (messageObj.obj instanceof String) {
                            bundle.putString("MESSAGE_OBJECT_STRING", (String) messageObj.obj);
                        }
                        mAuthorizationShopPageFragment.setArguments(bundle);
                    }
                    else if (msg.obj instanceof AuthorizationSUKAEntranceFragment.Type) {
                        mAuthorizationShopPageFragment.setType((AuthorizationSUKAEntranceFragment.Type) msg.obj);
                    }
                    LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).attach(FragmentTransactionFlags.FRAGMENT_ON_START);
                    // Queued on the shared transaction and committed at the end of handleMessage.
                    slideFromBottomTransaction(mFragmentTransaction, mAuthorizationShopPageFragment, R.id.id_root_activity_child_fragment_container);
                    break;
                case PageStates.PS_VEHICLE_NOTE_PROFILE:
                    // Cabinet tab only. The note goes as JSON, and the page is tagged
                    // "GarageNoteProfilePageFragment".
                    if (mCabinetScenarioFragmentManager != null && msg.obj instanceof VehicleNoteWrapper) {
                        FragmentTransaction transaction = mCabinetScenarioFragmentManager.beginTransaction();
                        GarageNoteProfilePageFragment noteProfilePageFragment = new GarageNoteProfilePageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("VEHICLE_NOTE", new Gson().toJson(msg.obj));
                        noteProfilePageFragment.setArguments(bundle);
                        transaction.addToBackStack(null);
                        leftToRightAnimation(transaction);
                        transaction.replace(R.id.id_cabinet_container, noteProfilePageFragment, "GarageNoteProfilePageFragment").commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_UPDATE_VEHICLE_NOTE:
                    if (msg.obj instanceof VehicleNoteWrapper) {
                        if (mGarageVehicleNotesPageFragment == null && mCabinetScenarioFragmentManager != null) {
                            mGarageVehicleNotesPageFragment = (GarageNotesPageFragment) mCabinetScenarioFragmentManager.findFragmentByTag("GarageNotesPageFragment");
                        }
                        // A visible notes page is updated at once, and a hidden one keeps the
                        // change through postponedUpdate. Without a notes page, the update is
                        // dropped.
                        if (mGarageVehicleNotesPageFragment != null) {
                            if (mGarageVehicleNotesPageFragment.isVisible()) {
                                mGarageVehicleNotesPageFragment.updateVehicleNote((VehicleNoteWrapper) msg.obj);
                            } else {
                                mGarageVehicleNotesPageFragment.postponedUpdate((VehicleNoteWrapper) msg.obj);
                            }
                        }
                    }
                    break;
                case PageStates.PS_VEHICLE_CATEGORIES:
                    // The categories are set directly, and the two ids go as ints. The page is
                    // tagged "GarageVehicleCategoriesPageFragment", so
                    // showBottomBarInVehicleCategories and UPDATE_VEHICLE_CATEGORIES can find it.
                    if (mCabinetScenarioFragmentManager != null && msg.obj instanceof GarageVehicleCategoriesInitialDataSet) {
                        FragmentTransaction transaction = mCabinetScenarioFragmentManager.beginTransaction();
                        GarageVehicleCategoriesPageFragment categoriesPageFragment = new GarageVehicleCategoriesPageFragment();
                        GarageVehicleCategoriesInitialDataSet categoriesInitialDataSet = (GarageVehicleCategoriesInitialDataSet) msg.obj;
                        categoriesPageFragment.setCategories(categoriesInitialDataSet.getCategories());
                        Bundle bundle = new Bundle();
                        bundle.putInt("VEHICLE_PROFILE_ID", categoriesInitialDataSet.getVehicleProfileId());
                        bundle.putInt("VEHICLE_CATEGORY_ID", categoriesInitialDataSet.getVehicleCategoryId());
                        categoriesPageFragment.setArguments(bundle);
                        transaction.addToBackStack(null);
                        leftToRightAnimation(transaction);
                        transaction.replace(R.id.id_cabinet_container, categoriesPageFragment, "GarageVehicleCategoriesPageFragment").commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_VEHICLE_CATEGORY_PROFILE:
                    // Added over the categories page rather than replacing it, sliding from the
                    // bottom, with a cabinet listener carrying
                    // SHOW_BOTTOM_BAR_IN_VEHICLE_CATEGORIES.
                    if (mCabinetScenarioFragmentManager != null && msg.obj instanceof VehicleCategoryWrapper) {
                        FragmentTransaction transaction = mCabinetScenarioFragmentManager.beginTransaction();
                        GarageVehicleCategoryEditingPageFragment categoryEditingPageFragment = new GarageVehicleCategoryEditingPageFragment();
                        String category = new Gson().toJson((VehicleCategoryWrapper) msg.obj);
                        Bundle bundle = new Bundle();
                        bundle.putString("VEHICLE_CATEGORY", category);
                        categoryEditingPageFragment.setArguments(bundle);
                        LOnBackStackChangedListener.newInstance(this).setBranch(Branch.CABINET).attach(FragmentTransactionFlags.SHOW_BOTTOM_BAR_IN_VEHICLE_CATEGORIES);
                        transaction.addToBackStack(null);
                        slideFromBottomAnimation(transaction);
                        transaction.add(R.id.id_cabinet_container, categoryEditingPageFragment).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_TASK_UPDATE_GARAGE:
                    // Same update as a vehicle notification, with the profile passed directly.
                    if (msg.obj instanceof FirebaseNotificationVehicleProfile) {
                        updateGarageInfo((FirebaseNotificationVehicleProfile) msg.obj);
                    }
                    break;
                case PageStates.PS_MAINTENANCE_CATALOGS: {
                    // The brands page takes no arguments. It is built even when there is no
                    // transaction, and then not committed.
                    MaintenanceCatalogsBrandsPageFragment brandsPageFragment = new MaintenanceCatalogsBrandsPageFragment();
                    int container = getContainerId();
                    FragmentTransaction transaction = getFragmentTransaction();
                    if (transaction != null && container != -1) {
                        leftToRightTransaction(transaction, brandsPageFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_MAINTENANCE_CATALOGS_MODELS:
                    if (msg.obj instanceof MaintenanceBrand) {
                        MaintenanceCatalogsModelsPageFragment modelsPageFragment = new MaintenanceCatalogsModelsPageFragment();
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            Bundle bundle = new Bundle();
                            // Only the brand id is passed, as "BRAND_ID".
                            bundle.putInt("BRAND_ID", ((MaintenanceBrand) msg.obj).getId());
                            modelsPageFragment.setArguments(bundle);
                            leftToRightTransaction(transaction, modelsPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_PAGE_FIND_VIN_FRAME_AUTO_SEARCH: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        VinFrameSearchAutoPageFragment vinFrameSearchAutoPageFragment = new VinFrameSearchAutoPageFragment();
                        Bundle bundle = new Bundle();
                        VinFrameSearchAutoPageFragment.FragmentType fragmentType;
                        // Without a data set the type defaults to OTHER_VARIANTS_AVAILABLE. A
                        // vehicle profile id of -1 writes no "VEHICLE_PROFILE_ID". The page is
                        // tagged "VinFrameSearchAutoPageFragment", which is in the garage tag
                        // list.
                        if (msg.obj instanceof VinFrameSearchAutoInitialDataSet) {
                            VinFrameSearchAutoInitialDataSet vinFrameSearchAutoInitialDataSet = (VinFrameSearchAutoInitialDataSet) msg.obj;
                            fragmentType = vinFrameSearchAutoInitialDataSet.getFragmentType();
                            if (vinFrameSearchAutoInitialDataSet.getVehicleProfileId() != -1) { bundle.putInt("VEHICLE_PROFILE_ID", vinFrameSearchAutoInitialDataSet.getVehicleProfileId()); }
                            bundle.putString("CAR_CATALOG_BRAND", vinFrameSearchAutoInitialDataSet.getSelectedBrand());
                            bundle.putInt("SEARCH_TYPE", vinFrameSearchAutoInitialDataSet.getSearchType().toInt());
                            vinFrameSearchAutoPageFragment.setBindableBrandsTask(vinFrameSearchAutoInitialDataSet.getBindableBrandsTask());
                            vinFrameSearchAutoPageFragment.setCarCatalog(vinFrameSearchAutoInitialDataSet.getCarCatalog());
                        } else {
                            fragmentType = VinFrameSearchAutoPageFragment.FragmentType.OTHER_VARIANTS_AVAILABLE;
                        }
                        bundle.putInt("FRAGMENT_TYPE", fragmentType.toInt());
                        vinFrameSearchAutoPageFragment.setArguments(bundle);
                        transaction.addToBackStack("shop_branch");
                        leftToRightAnimationWithSlidePop(transaction);
                        transaction.replace(container, vinFrameSearchAutoPageFragment, "VinFrameSearchAutoPageFragment").commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_PAGE_VIN_FRAME_AUTO_INFO:
                    if (msg.obj instanceof VinFrameInputCallback) {
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (transaction != null && container != -1) {
                            VinFrameSearchAutoInfoPageFragment searchAutoInfoPageFragment = new VinFrameSearchAutoInfoPageFragment();
                            // The callback is handed straight to the page, which is pushed under
                            // "shop_branch".
                            searchAutoInfoPageFragment.setCallback((VinFrameInputCallback) msg.obj);
                            transaction.addToBackStack("shop_branch");
                            leftToRightAnimation(transaction);
                            transaction.replace(container, searchAutoInfoPageFragment).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_PAGE_FIRST_LEVEL_CATEGORIES_LIST: {
                    // The navigators outlive an activity: they are pointed at this one's current branch.
                    refreshNavigatorsIfCan();
                    refreshCredentialsAndBuses();
                    // Opens the root of the catalog tree: category 0, empty title and no
                    // breadcrumbs. The tag follows the same scheme as PS_PAGE_THIRD_LEVEL_CATEGORIES_LIST,
                    // "CatalogsBreadcrumbsFragment_0".
                    CatalogsBreadcrumbsFragment fragment = CatalogsBreadcrumbsFragment.Companion.instance(new CatalogsBreadcrumbsDataSet(0, "", new ArrayList()));
                    fragment.bindMainMenu(mPagesRootLayerFragment);
                    fragment.bindNavigator(StateUtil.catalogsNavigator);
                    slideFromRightReplaceTransaction(getFragmentManager().beginTransaction(), fragment, R.id.id_shop_container, "CatalogsBreadcrumbsFragment_0").commitAllowingStateLoss();
                    break;
                }
                case PageStates.PS_PAGE_PRODUCT_LIST:
                    if (msg.obj instanceof Form) {
                        Form form = (Form)msg.obj;

                        switch (form.getState()) {
                            // Promotion products: a marketing detail is sent on the activity
                            // tracking bus first. Then the promotion is copied field by field into
                            // the new data set.
                            case PRODUCTS_BY_PROMOTIONS: {
                                PromotionProductsDataset promotionProductsSetup = (PromotionProductsDataset) form.getDataset();

                                StateUtil.getActivityTrackingBus().sendCommand(new MarketingActionDetail(
                                    promotionProductsSetup.getPromotion().isForAllBrands(),
                                    promotionProductsSetup.getPromotion().getId(),
                                    promotionProductsSetup.getPromotion().getName(),
                                    promotionProductsSetup.getPromotion().getActiveTo(),
                                    promotionProductsSetup.getPromotion().getArticleId(),
                                    promotionProductsSetup.getPromotion().getActiveFrom(),
                                    promotionProductsSetup.getPromotion().getArticleUrl(),
                                    promotionProductsSetup.getPromotion().getBrands()
                                ));

                                // The last two arguments are fixed at 0L.
                                PromotionProductsDataSet promotionListSetup = new PromotionProductsDataSet(
                                    promotionProductsSetup.getMarketingId(),
                                    new PromotionProductsDataSet.PromotionDetail(
                                        promotionProductsSetup.getPromotion().getId(),
                                        promotionProductsSetup.getPromotion().getName(),
                                        promotionProductsSetup.getPromotion().getArticleId(),
                                        promotionProductsSetup.getPromotion().getArticleUrl(),
                                        promotionProductsSetup.getPromotion().getActiveTo(),
                                        promotionProductsSetup.getPromotion().isForAllBrands(),
                                        promotionProductsSetup.getPromotion().getActiveFrom(),
                                        promotionProductsSetup.getPromotion().getBrands()
                                    ),
                                    promotionProductsSetup.getFromPromotionsList(),
                                    0L,
                                    0L
                                );

                                initNavigatorsIfNot();

                                ProductsFragment promotionProductsFragment = ProductsFragment.instance(promotionListSetup);
                                promotionProductsFragment.bindNavigator(StateUtil.productsNavigator);
                                promotionProductsFragment.bindActivityTrackingBus(StateUtil.getActivityTrackingBus());
                                promotionProductsFragment.bindMainMenu(mPagesRootLayerFragment);

                                refreshCredentialsAndBuses();
                                leftToRightTransaction(getFragmentTransaction(), promotionProductsFragment, getContainerId()).commitAllowingStateLoss();
                                break;
                            }
                            case PRODUCTS:
                                if (form.getDataset() instanceof CategoryProductsDataset) {
                                    CategoryProductsDataset productsSetup = (CategoryProductsDataset) form.getDataset();

                                    // The category code is parsed as a decimal long and used
                                    // twice. "1234" gives 1234L, while a non-numeric code throws
                                    // NumberFormatException out of handleMessage.
                                    SimpleProductsWithCategoryDataSet productListSetup = new SimpleProductsWithCategoryDataSet(
                                        Collections.emptyList(),
                                        0L,
                                        Long.parseLong(productsSetup.getCode()),
                                        productsSetup.getName(),
                                        Long.parseLong(productsSetup.getCode())
                                    );

                                    initNavigatorsIfNot();

                                    ProductsFragment productsFragment = ProductsFragment.instance(productListSetup);
                                    productsFragment.bindNavigator(StateUtil.productsNavigator);
                                    productsFragment.bindActivityTrackingBus(StateUtil.getActivityTrackingBus());
                                    productsFragment.bindMainMenu(mPagesRootLayerFragment);

                                    refreshCredentialsAndBuses();
                                    leftToRightTransaction(getFragmentTransaction(), productsFragment, getContainerId()).commitAllowingStateLoss();
                                }
                                break;
                            default:
                                // Unknown states throw RuntimeException, which the
                                // IllegalStateException catch does not hold.
                                throw new RuntimeException("Ошибка перехода на список товаров, неизвестный тип перехода!");
                        }
                    }
                    else if (msg.obj instanceof ProductsDataSet) {
                        // A ready ProductsDataSet opens directly. Any other obj reaches the else
                        // branch and is only logged.
                        initNavigatorsIfNot();

                        ProductsFragment prototypeFragment = ProductsFragment.instance((ProductsDataSet) msg.obj);
                        prototypeFragment.bindNavigator(StateUtil.productsNavigator);
                        prototypeFragment.bindMainMenu(mPagesRootLayerFragment);

                        refreshCredentialsAndBuses();
                        leftToRightTransaction(getFragmentTransaction(), prototypeFragment, getContainerId()).commitAllowingStateLoss();
                    }
                    else {
                        Log.e(TAG, "case PS_PAGE_PRODUCT_LIST: mShopScenarioFragmentManager is null");
                    }
                    break;
                case PageStates.PS_PAGE_PRODUCT_LIST_FILTERS: {
                    FragmentManager scenarioFragmentManager = mShopScenarioFragmentManager;
                    // Shop tab only. The filters slide in from the bottom over the shop container,
                    // carrying the product type id and the brands as JSON when given.
                    if (scenarioFragmentManager != null) {
                        FragmentTransaction transaction2 = scenarioFragmentManager.beginTransaction();
                        if (mProductListFiltersPageFragment == null) {
                            mProductListFiltersPageFragment = new ProductListFiltersPageFragment();
                        }
                        // Repeated calls are ignored
                        if (mProductListFiltersPageFragment.isAdded()) {
                            break;
                        }
                        if (msg.obj != null && msg.obj instanceof ProductListFiltersInitialData) {
                            ProductListFiltersInitialData data = (ProductListFiltersInitialData) msg.obj;
                            Bundle bundle = new Bundle();
                            bundle.putInt("productTypeId", data.getProductTypeId());
                            bundle.putString("brands", new Gson().toJson(data.getBrands()));
                            mProductListFiltersPageFragment.setArguments(bundle);
                        }
                        slideFromBottomTransaction(transaction2, mProductListFiltersPageFragment, R.id.id_shop_container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_PAGE_SHIPPING_METHOD: {
                    FragmentManager scenarioFragmentManager = mBasketScenarioFragmentManager;
                    // A null basket manager throws here. The reused page gets a fresh bundle
                    // carrying is_pickup_only.
                    if (scenarioFragmentManager == null) {
                        throw new UnsupportedOperationException("message.obj for this message must be instance of OrderDataSet");
                    }
                    FragmentTransaction transaction2 = scenarioFragmentManager.beginTransaction();
                    if (msg.obj != null && msg.obj instanceof OrderDataSet) {
                        if (mShippingMethodPageFragment == null) {
                            mShippingMethodPageFragment = new ShippingMethodPageFragment();
                        }
                        transaction2.addToBackStack(null);
                        OrderDataSet orderDataSet = (OrderDataSet) msg.obj;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_pickup_only", orderDataSet.isPickupOnly());
                        mShippingMethodPageFragment.setArguments(bundle);
                        switch (orderDataSet.getFlag()) {
                            case SLIDE_FROM_TOP_ANIMATION:
                                // Repeated calls are ignored
                                if (mShippingMethodPageFragment.isAdded()) {
                                    break;
                                }
                                // The slide-from-top path records the flag and attaches
                                // ADD_ORDER_CONFIRMATION_PAGE_FRAGMENT. It also attaches
                                // REMOVE_ORDER_CONFIRMATION_PAGE_FRAGMENT targeting two entries
                                // below the current count, so 3 gives 1. The page is then added
                                // without loading.
                                currentTransactionFlag = FragmentTransactionFlags.SLIDE_FROM_TOP_ANIMATION;
                                LOnBackStackChangedListener.newInstance(this).setBranch(Branch.BASKET).attach(FragmentTransactionFlags.ADD_ORDER_CONFIRMATION_PAGE_FRAGMENT);
                                LOnBackStackChangedListener.newInstance(this).setBranch(Branch.BASKET).setTargetBackStackCount(mBasketScenarioFragmentManager.getBackStackEntryCount() - 2).attach(FragmentTransactionFlags.REMOVE_ORDER_CONFIRMATION_PAGE_FRAGMENT);
                                mShippingMethodPageFragment.setRequiredLoading(false);
                                slideFromTopAnimation(transaction2);
                                transaction2.add(R.id.id_basket_container, mShippingMethodPageFragment, "ShippingMethodPageFragment").commitAllowingStateLoss();
                                break;
                            default:
                                // Any other flag pushes the page left to right and asks it to
                                // load.
                                mShippingMethodPageFragment.setRequiredLoading(true);
                                leftToRightTransaction(transaction2, mShippingMethodPageFragment, R.id.id_basket_container).commitAllowingStateLoss();
                                break;
                        }
                    }
                    break;
                }
                case PageStates.PS_MAINTENANCE_CATALOGS_YEARS:
                    if (msg.obj instanceof MaintenanceModelModification) {
                        MaintenanceCatalogsYearsPageFragment yearsPageFragment = new MaintenanceCatalogsYearsPageFragment();
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            Bundle bundle = new Bundle();
                            // The modification travels as JSON under
                            // "MAINTENANCE_MODEL_MODIFICATION".
                            bundle.putString("MAINTENANCE_MODEL_MODIFICATION", new Gson().toJson(msg.obj));
                            yearsPageFragment.setArguments(bundle);
                            leftToRightTransaction(transaction, yearsPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_MAINTENANCE_CATALOGS_MODIFICATIONS:
                    if (msg.obj instanceof MaintenanceModel) {
                        MaintenanceCatalogsModificationsPageFragment modificationsPageFragment = new MaintenanceCatalogsModificationsPageFragment();
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            Bundle bundle = new Bundle();
                            // The model travels as JSON under "MAINTENANCE_MODEL".
                            bundle.putString("MAINTENANCE_MODEL", new Gson().toJson(msg.obj));
                            modificationsPageFragment.setArguments(bundle);
                            leftToRightTransaction(transaction, modificationsPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_MAINTENANCE_CATALOGS_DETAILS:
                    if (msg.obj instanceof MaintenanceCatalogsDetailsInitialDataSet) {
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            MaintenanceCatalogsDetailsPageFragment detailsPageFragment = new MaintenanceCatalogsDetailsPageFragment();
                            MaintenanceCatalogsDetailsInitialDataSet detailsInitialDataSet = (MaintenanceCatalogsDetailsInitialDataSet) msg.obj;
                            Bundle bundle = new Bundle();
                            // The modification goes as JSON and the details are set directly,
                            // since only the modification is bundled.
                            bundle.putString("MAINTENANCE_MODEL_MODIFICATION", new Gson().toJson(detailsInitialDataSet.getModification()));
                            detailsPageFragment.setArguments(bundle);
                            detailsPageFragment.setDetails(detailsInitialDataSet.getDetails());
                            leftToRightTransaction(transaction, detailsPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_GARAGE_SEARCH_IMPROVEMENT:
                    if (msg.obj instanceof GarageSearchImprovementInitialDataSet) {
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            GarageSearchImprovementPageFragment searchImprovementPageFragment = new GarageSearchImprovementPageFragment();
                            GarageSearchImprovementInitialDataSet searchImprovementInitialDataSet = (GarageSearchImprovementInitialDataSet) msg.obj;
                            // Profile id, origin, title and brand go as arguments, and the
                            // bindable brands are set directly on the page.
                            int vehicleProfileId = searchImprovementInitialDataSet.getVehicleProfileId();
                            Bundle bundle = new Bundle();
                            bundle.putInt("VEHICLE_PROFILE_ID", vehicleProfileId);
                            bundle.putInt("FROM_STATE", searchImprovementInitialDataSet.getFrom().toInt());
                            bundle.putString("CAR_TITLE", searchImprovementInitialDataSet.getCarTitle());
                            bundle.putString("CAR_CATALOG_BRAND", searchImprovementInitialDataSet.getCarBrand());
                            searchImprovementPageFragment.setArguments(bundle);
                            searchImprovementPageFragment.setBindableBrands(searchImprovementInitialDataSet.getBindableBrands());
                            leftToRightTransaction(transaction, searchImprovementPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_GARAGE_CAR_INFO:
                    if (msg.obj instanceof GarageCarInfoInitialDataSet) {
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            // The garage car info page is built by its own factory from the data
                            // set.
                            leftToRightTransaction(transaction, CarInfoGaragePageFragment.newInstance((GarageCarInfoInitialDataSet) msg.obj), container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_CHANGE_EMAIL_OR_PHONE_PAGE:
                    if (msg.obj != null) {
                        FragmentManager manager = mCabinetScenarioFragmentManager;
                        if (manager != null) {
                            FragmentTransaction transaction = manager.beginTransaction();
                            CabinetChangeEmailOrPhonePageFragment cabinetStep1Fragment = new CabinetChangeEmailOrPhonePageFragment();
                            Bundle bundle = new Bundle();
                            // Email items set type "EMAIL" and phone items "PHONE", each with its
                            // value and confirmation state. Any other non-null obj opens the page
                            // with an empty bundle.
                            if (msg.obj instanceof UserSettingsEmailItem) {
                                bundle.putString("type", "EMAIL");
                                bundle.putString("value", ((UserSettingsEmailItem) msg.obj).getEmail());
                                bundle.putBoolean("state", ((UserSettingsEmailItem) msg.obj).isConfirmed());
                            }
                            else if (msg.obj instanceof UserSettingsPhoneItem) {
                                bundle.putString("type", "PHONE");
                                bundle.putString("value", ((UserSettingsPhoneItem) msg.obj).getPhone());
                                bundle.putBoolean("state", ((UserSettingsPhoneItem) msg.obj).isConfirmed());
                            }
                            cabinetStep1Fragment.setArguments(bundle);
                            leftToRightTransaction(transaction, cabinetStep1Fragment,  R.id.id_cabinet_container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_TASK_ADD_VEHICLE_TO_GARAGE:
                    if (msg.obj instanceof String) {
                        // The String obj is a fragment tag. The tagged fragment adds the car only
                        // when it is added and implements AddableToGarage.
                        Fragment current = findFragmentFromManagers((String)msg.obj);
                        if (current instanceof AddableToGarage && current.isAdded()) {
                            ((AddableToGarage)current).addCar();
                        }
                    }
                    break;
                case PageStates.PS_PAGE_PAYMENT_TYPE:
                    if (msg.obj instanceof PaymentInitialDataset) {
                        PaymentInitialDataset paymentInitialDataset = (PaymentInitialDataset) msg.obj;
                        Bundle paymentBundle = new Bundle();
                        // The key depends on isBalance: a balance payment of 500 writes SUM=500,
                        // and an order payment writes ORDER_ID=500. The order sum and both origin
                        // flags are added beside it.
                        paymentBundle.putInt(paymentInitialDataset.isBalance() ? "SUM" : "ORDER_ID", paymentInitialDataset.getValue());
                        paymentBundle.putDouble("ORDER_SUM", paymentInitialDataset.getOrderSum());
                        paymentBundle.putBoolean("KEY_IS_FROM_ORDER", paymentInitialDataset.isFromOrder());
                        paymentBundle.putBoolean("KEY_IS_FROM_BALANCE", paymentInitialDataset.isFromBalance());
                        PaymentListVariantsFragment fragment1 = new PaymentListVariantsFragment();
                        fragment1.setArguments(paymentBundle);
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (container != -1 && transaction != null) {
                            LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                            leftToRightTransaction(transaction,fragment1,container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_SELECT_ROOT_PAGE:
                    if (msg.obj instanceof Integer) {
                        // An Integer obj selects a bottom-bar tab by index.
                        if (mPagesRootLayerFragment != null) {mPagesRootLayerFragment.selectTab((Integer)msg.obj);}
                    }
                    break;
                case PageStates.PS_PAGE_SHIPPING_METHOD_COURIER_V2:
                    // Basket tab only. The shipping method array travels as JSON under
                    // "SHIPPING_METHODS".
                    if (msg.obj instanceof ItemSMInfo[] && mBasketScenarioFragmentManager != null) {
                        ShippingMethodCourierAddressPageFragment courierAddressPage = new ShippingMethodCourierAddressPageFragment();
                        Bundle arguments = new Bundle();
                        arguments.putString("SHIPPING_METHODS", new Gson().toJson(msg.obj));
                        courierAddressPage.setArguments(arguments);
                        leftToRightTransaction(mBasketScenarioFragmentManager.beginTransaction(), courierAddressPage, R.id.id_basket_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_PAGE_SHIPPING_METHOD_COURIER_SELECTION:
                    // Both the methods and the address travel as JSON.
                    if (msg.obj instanceof ShippingMethodCourierSelectionInitialDataSet && mBasketScenarioFragmentManager != null) {
                        ShippingMethodCourierSelectionPageFragment shippingMethodCourierSelectionPage = new ShippingMethodCourierSelectionPageFragment();
                        ShippingMethodCourierSelectionInitialDataSet initialDataSet = (ShippingMethodCourierSelectionInitialDataSet) msg.obj;
                        Bundle arguments = new Bundle();
                        Gson gson = new Gson();
                        arguments.putString("SHIPPING_METHODS", gson.toJson(initialDataSet.getShippingMethods()));
                        arguments.putString("ADDRESS_INFO", gson.toJson(initialDataSet.getAddressInfo()));
                        shippingMethodCourierSelectionPage.setArguments(arguments);
                        leftToRightTransaction(mBasketScenarioFragmentManager.beginTransaction(), shippingMethodCourierSelectionPage, R.id.id_basket_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_PAGE_FEEDBACK:
                    // Carries the letter flag and the additional text. A DEFAULT-branch listener
                    // gets the performer with PERFORM and the data set's flag, and the page slides
                    // in above the tabs on the shared transaction.
                    if (msg.obj instanceof FeedbackInitialDataSet) {
                        FeedbackPageFragment feedbackPageFragment = new FeedbackPageFragment();
                        FeedbackInitialDataSet feedbackInitialDataSet = (FeedbackInitialDataSet) msg.obj;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_LETTER", feedbackInitialDataSet.isLetter());
                        bundle.putString("ADDITIONAL_TEXT", feedbackInitialDataSet.getAdditionalText());
                        feedbackPageFragment.setArguments(bundle);
                        OnBackStackChangedListenerPerformer performer = feedbackInitialDataSet.getPerformer();
                        LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).setPerformer(performer).attach(FragmentTransactionFlags.PERFORM, feedbackInitialDataSet.getFlag());
                        slideFromBottomTransaction(mFragmentTransaction, feedbackPageFragment, R.id.id_root_activity_child_fragment_container);
                    }
                    break;
                case PageStates.PS_PAGE_DETAILS_SCHEME_INFO:
                    // Opens above the tabs, with the Integer obj as "SYNC".
                    if (msg.obj instanceof Integer) {
                        DetailsSchemeInfoFragment detailsSchemeInfoFragment = new DetailsSchemeInfoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("SYNC", (Integer) msg.obj);
                        detailsSchemeInfoFragment.setArguments(bundle);
                        slideFromBottomTransaction(mFragmentTransaction, detailsSchemeInfoFragment, R.id.id_root_activity_child_fragment_container);
                    }
                    break;
                case PageStates.PS_PAGE_VIN_FRAME_BINDING:
                    // The profile id, name and manufacturer name go as arguments.
                    if (msg.obj instanceof VehicleProfile) {
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            VinFrameSearchBindingPageFragment vinFrameSearchBindingPageFragment = new VinFrameSearchBindingPageFragment();
                            VehicleProfile vehicleProfile = (VehicleProfile)msg.obj;
                            Bundle bundle = new Bundle();
                            bundle.putInt("VEHICLE_PROFILE_ID", vehicleProfile.getId());
                            bundle.putString("FULL_NAME_TAG", vehicleProfile.getName());
                            bundle.putString("CAR_CATALOG_BRAND", vehicleProfile.getManufacturerName());
                            vinFrameSearchBindingPageFragment.setArguments(bundle);
                            leftToRightTransaction(transaction, vinFrameSearchBindingPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_VIN_CARD: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        VinCardFragment vinCardFragment = VinCardFragment.instance();

                        // The VIN card is pushed with a listener carrying RESTORE_CLICK_EVENTS and
                        // SHOW_BOTTOM_BAR.
                        LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                        leftToRightTransaction(transaction, vinCardFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_ADD_NEW_PHONE_EMAIL:
                    // obj is an ArrayList of Strings, either [type] or [type, value]; only the
                    // list size guards the value.
                    if (msg.obj != null) {
                        FragmentManager manager = mCabinetScenarioFragmentManager;
                        if (manager != null) {
                            FragmentTransaction transaction = manager.beginTransaction();
                            CabinetAddNewPhoneEmailPageFragment cabinetStep2Fragment = new CabinetAddNewPhoneEmailPageFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", (String) ((ArrayList) msg.obj).get(0));
                            if (((ArrayList) msg.obj).size() > 1) bundle.putString("value", (String) ((ArrayList) msg.obj).get(1));
                            cabinetStep2Fragment.setArguments(bundle);
                            leftToRightTransaction(transaction, cabinetStep2Fragment, R.id.id_cabinet_container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_USED_INFO_PAGE_FRAGMENT:
                    if (msg.obj instanceof ProductInfoDataset) {
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            Form form = new Form(Form.State.PRODUCT_INFO, (ProductInfoDataset) msg.obj);
                            UsedInfoPageFragment usedInfoPageFragment = UsedInfoPageFragment.Companion.instance(form);
                            // Pages not opened from an order get the add-to-basket case, observed
                            // on the main thread with its work on IO, plus the basket bus. Pages
                            // from an order get neither.
                            if (!((ProductInfoDataset) msg.obj).getFromOrder()) {
                                usedInfoPageFragment.bindAddToBasketCase(new AddToShopBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb()));
                                usedInfoPageFragment.bindBasketBus(StateUtil.basketPreparedContent.getBasketBus());
                            }
                            leftToRightTransaction(transaction, usedInfoPageFragment, container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_REFRESH_RECAPCHA_PAGE:
                    // Only forgets the page; it is not removed from any manager.
                    if (mDeviceTokenRecaptchaFragment != null) {
                        mDeviceTokenRecaptchaFragment = null;
                    }
                    break;
                case PageStates.PS_ROOT_POP_BACK_STACK:
                    // Pops the root manager's back stack asynchronously, independent of the shared
                    // transaction.
                    mFragmentManager.popBackStack();
                    break;
                case PageStates.PS_PAGE_MAP_FULLSCREEN: {
                    // A non-Integer obj throws UnsupportedOperationException. The Integer is a map
                    // id whose arguments, performer, animation and flags come from the
                    // MapInitialDataSet singleton.
                    if (msg.obj == null || !(msg.obj instanceof Integer)) {
                        throw new UnsupportedOperationException("message.obj for this message must be Integer");
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        String tag = "MapFullscreenPageFragment";
                        MapFullscreenPageFragment mapFullscreenPageFragment = new MapFullscreenPageFragment();
                        MapInitialDataSet mapInitialDataSet = MapInitialDataSet.getInstance();
                        int mapId = (Integer) msg.obj;

                        setArguments(mapFullscreenPageFragment, mapInitialDataSet, mapId);

                        OnBackStackChangedListenerPerformer performer = mapInitialDataSet.getPerformer(mapId);

                        // LEFT_TO_RIGHT replaces the current page. SLIDE_FROM_BOTTOM adds the map
                        // above the tabs on the shared transaction with a DEFAULT listener. Any
                        // other type adds it over the current page. Each branch pushes a
                        // back-stack entry and attaches that id's flags with its performer.
                        switch (mapInitialDataSet.getAnimationType(mapId)) {
                            case LEFT_TO_RIGHT:
                                transaction.addToBackStack(null);
                                LOnBackStackChangedListener.newInstance(this).setPerformer(performer).attach(mapInitialDataSet.getTransactionFlags(mapId));
                                leftToRightAnimation(transaction);
                                transaction.replace(container, mapFullscreenPageFragment, tag).commitAllowingStateLoss();
                                break;
                            case SLIDE_FROM_BOTTOM:
                                mFragmentTransaction.addToBackStack(null);
                                LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).setPerformer(performer).attach(mapInitialDataSet.getTransactionFlags(mapId));
                                slideFromBottomAnimation(mFragmentTransaction);
                                mFragmentTransaction.add(R.id.id_root_activity_child_fragment_container, mapFullscreenPageFragment, tag);
                                break;
                            default:
                                transaction.addToBackStack(null);
                                LOnBackStackChangedListener.newInstance(this).setPerformer(performer).attach(mapInitialDataSet.getTransactionFlags(mapId));
                                transaction.add(container, mapFullscreenPageFragment, tag).commitAllowingStateLoss();
                                break;
                        }
                    }
                    break;
                }
                case PageStates.PS_SET_NEW_VERSION_WARNING:
                    // A String obj records the version and raises the warning flag in static
                    // fields, so an other page created later shows the warning too. The existing
                    // page and the tab icon are refreshed now.
                    if (msg.obj instanceof String) {
                        OtherPageFragment.playMarketVersion = (String) msg.obj;
                        OtherPageFragment.hasNewVersionWarning = true;
                    }
                    if (mOtherPageFragment != null) {
                        mOtherPageFragment.setNewVersionWarning();
                    }
                    if (mPagesRootLayerFragment != null) {
                        mPagesRootLayerFragment.refreshOtherPageIcon();
                    }
                    break;
                case PageStates.PS_TASK_SHOW_MESSAGE:
                    // The toast uses the page layer's context, so nothing is shown before the
                    // layer exists.
                    if (mPagesRootLayerFragment != null && msg.obj instanceof String) {
                        UIModificationUtil.showConfirmationToast((String) msg.obj, mPagesRootLayerFragment.getContext());
                    }
                    break;
                case PageStates.PS_TASK_RELOAD_CATALOGS: {
                    // Only the VIN details page found for the current branch reloads its catalogs.
                    Fragment current = findFragmentForCurrentBranch(VinFrameDetailsPageFragment.TRANSACTION_TAG);
                    if (current instanceof VinFrameDetailsPageFragment) {
                        ((VinFrameDetailsPageFragment) current).reloadCatalogs();
                    }
                    break;
                }
                case PageStates.PS_PAGE_NOTIFICATION_SETTINGS: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    // Opens once per branch. A performer obj is attached as a listener without
                    // flags.
                    if (transaction != null && container != -1 && !isFragmentAddedForThisBranch("NotificationSettingsFragment")) {
                        NotificationSettingsFragment notificationSettingsFragment = NotificationSettingsFragment.instance();

                        if (msg.obj instanceof OnBackStackChangedListenerPerformer) {
                            LOnBackStackChangedListener.newInstance(this).setPerformer((OnBackStackChangedListenerPerformer) msg.obj).attach();
                        }

                        leftToRightTransaction(transaction, notificationSettingsFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_VIN_CHAT: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    // Needs VinChatData. The chat is pushed with RESTORE_CLICK_EVENTS and
                    // SHOW_BOTTOM_BAR.
                    if (transaction != null && container != -1 && msg.obj instanceof VinChatData) {
                        VinChatFragment vinChatFragment = VinChatFragment.instance((VinChatData) msg.obj);

                        LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                        leftToRightTransaction(transaction, vinChatFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_VIN_REQUEST_HISTORY: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        VinRequestsFragment tuningTableFragment = VinRequestsFragment.instance();
                        // A Long obj is passed to instance; otherwise the no-argument instance is
                        // used.
                        if (msg.obj instanceof Long) {
                            tuningTableFragment = VinRequestsFragment.instance((Long)msg.obj);
                        }
                        LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                        leftToRightTransaction(transaction, tuningTableFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_VIN_VOTE: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1 && msg.obj instanceof VinVoteData) {
                        // The vote page slides in from the bottom over the current page.
                        VinVoteFragment vinVoteFragment = VinVoteFragment.instance((VinVoteData) msg.obj);

                        LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                        slideFromBottomTransaction(transaction, vinVoteFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_PAGE_VIN_REQUEST_VIN_FRAME_INPUT: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        // Both VIN request steps take no arguments and push left to right into the
                        // current tab.
                        leftToRightTransaction(transaction, VinRequestVinFrameInputFragment.newInstance(), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_VIN_REQUEST: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        VinRequestCarSelectionFragment carSelectionFragment = VinRequestCarSelectionFragment.newInstance();
                        LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                        leftToRightTransaction(transaction, carSelectionFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_PAGE_CONNECT_TO_SHOP: {
                    if (mOtherScenarioFragmentManager != null) {
                        // Other tab only, on an unnamed back-stack entry.
                        FragmentTransaction transaction2 = mOtherScenarioFragmentManager.beginTransaction();
                        ContactsFragment contactsFragment = new ContactsFragment();
                        transaction2.addToBackStack(null);
                        leftToRightAnimation(transaction2);
                        transaction2.replace(R.id.id_other_container, contactsFragment).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_FULL_SCREEN_IMAGE_PAGE_FRAGMENT:
                    if (msg.obj instanceof ImageCarouselDataset) {
                        int container = getContainerId();
                        FragmentTransaction transaction = getFragmentTransaction();
                        if (transaction != null && container != -1) {
                            Form params = new Form(
                                Form.State.FULL_SCREEN_IMAGE_CAROUSEL,
                                (ImageCarouselDataset)msg.obj
                            );
                            // Added from bottom to top over the current page, which stays beneath.
                            bottomToTopAddTransaction(transaction, FullScreenImageCarouselPageFragment.Companion.instance(params), container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO: {
                    // The cached shop data is reset on every call. The first call with a manager
                    // stores it and creates the shop page; later calls reuse both.
                    StateUtil.resetCashedData(Branch.SHOP);
                    if (msg.obj instanceof FragmentManager && mShopPageFragment == null) {
                        mShopScenarioFragmentManager = (FragmentManager) msg.obj;
                        mShopPageFragment = new ShopPageFragment();
                        // The navigators outlive an activity: a new one hands them its own managers.
                        if (StateUtil.productsNavigator != null) refreshNavigatorsIfCan();
                    }
                    // && binds tighter than ||, so the page is placed when it is not yet added, or
                    // when the shop stack has any entries. For example, an added page with 2
                    // entries above it is still reset to the bottom.
                    if (mShopPageFragment != null && mShopScenarioFragmentManager != null && !isFragmentAdded("ShopPageFragment")
                            || mShopScenarioFragmentManager != null && mShopScenarioFragmentManager.getBackStackEntryCount() > 0) {
                        clearOnBackStackChangeListenersForBranch(Branch.SHOP);
                        clearBackStack(mShopScenarioFragmentManager);
                        mShopScenarioFragmentManager.beginTransaction().replace(R.id.id_shop_container, mShopPageFragment, "ShopPageFragment").commitAllowingStateLoss();
                    }
                    if (mShopPageFragment != null) {
                        // closeUnifiedSearchIfNeeded runs on every call once the page exists.
                        mShopPageFragment.closeUnifiedSearchIfNeeded();
                    }
                    break;
                }
                case PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO: {
                    // Refreshes the cart and resets the cached basket data. The page is always put
                    // back at the bottom of the basket stack, with that branch's listeners and
                    // back stack cleared.
                    initCartManager();
                    StateUtil.resetCashedData(Branch.BASKET);
                    if (msg.obj instanceof FragmentManager && mBasketPageFragment == null) {
                        mBasketScenarioFragmentManager = (FragmentManager) msg.obj;
                        mBasketPageFragment = new BasketPageFragment();
                    }
                    if (mBasketPageFragment != null && mBasketScenarioFragmentManager != null) {
                        clearOnBackStackChangeListenersForBranch(Branch.BASKET);
                        clearBackStack(mBasketScenarioFragmentManager);
                        FragmentTransaction transaction2 = mBasketScenarioFragmentManager.beginTransaction();
                        // A flag obj picks RIGHT_TO_LEFT_ANIMATION or UNCHECK_ALL, and the same
                        // flag also became currentTransactionFlag at the top. A flag obj cannot
                        // bring a manager, so this path only works after the manager was stored
                        // earlier.
                        if (msg.obj instanceof FragmentTransactionFlags) {
                            switch ((FragmentTransactionFlags)msg.obj) {
                                case RIGHT_TO_LEFT_ANIMATION:
                                    rightToLeftAnimation(transaction2);
                                    break;
                                case UNCHECK_ALL:
                                    mBasketPageFragment.updateReadOnlyState();
                                    mBasketPageFragment.updateUI();
                                    break;
                                default:
                                    break;
                            }
                        }
                        mBasketPageFragment.showBottomBar();
                        transaction2.replace(R.id.id_basket_container, mBasketPageFragment, "BasketPageFragment").commitAllowingStateLoss();
                    }
                    break;
                }
                // PS_SHOW_CABINET: the sign-in pages ask to show the cabinet once a person is signed in.
                case PageStates.PS_SHOW_CABINET:
                case PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO: {
                    // Resets the cabinet cache and stores the manager and page on the first call.
                    // A page that is not added is placed and its child pages are closed. An added
                    // one is switched to signed-in or anonymous by the user token.
                    Log.i("CABINET", "cabinet");
                    StateUtil.resetCashedData(Branch.CABINET);
                    if (msg.obj instanceof FragmentManager && mCabinetPageFragment == null) {
                        mCabinetScenarioFragmentManager = (FragmentManager) msg.obj;
                        mCabinetPageFragment = new CabinetFragment();
                    }
                    if (mCabinetPageFragment != null && mCabinetScenarioFragmentManager != null) {
                        clearOnBackStackChangeListenersForBranch(Branch.CABINET);
                        clearBackStack(mCabinetScenarioFragmentManager);
                        if (!isFragmentAdded("CabinetFragment")) {
                            mCabinetScenarioFragmentManager.beginTransaction().replace(R.id.id_cabinet_container, mCabinetPageFragment, "CabinetFragment").commitAllowingStateLoss();
                            mCabinetPageFragment.closeAllChildFragments();
                        } else {
                            if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                                mCabinetPageFragment.asAuthorized();
                            } else {
                                mCabinetPageFragment.asUnAuthorized();
                            }
                        }
                    }
                    break;
                }
                case PageStates.PS_INIT_DEFAULT_OTHER_SCENARIO: {
                    // Same pattern for the other tab, without the sign-in switch.
                    StateUtil.resetCashedData(Branch.OTHER);
                    if (msg.obj instanceof FragmentManager && mOtherPageFragment == null) {
                        mOtherScenarioFragmentManager = (FragmentManager) msg.obj;
                        mOtherPageFragment = new OtherPageFragment();
                    }
                    if (mOtherPageFragment != null && mOtherScenarioFragmentManager != null) {
                        clearOnBackStackChangeListenersForBranch(Branch.OTHER);
                        clearBackStack(mOtherScenarioFragmentManager);
                        if (!isFragmentAdded("OtherPageFragment")) {
                            mOtherScenarioFragmentManager.beginTransaction().replace(R.id.id_other_container, mOtherPageFragment, "OtherPageFragment").commitAllowingStateLoss();
                        }
                    }
                    break;
                }
                case PageStates.PS_RESTORE_SHOP_SCENARIO: {
                    // Restore after recreation: takes the new shop manager, attaches the stored
                    // shop listeners to it again, and finds the shop page by tag, which is null if
                    // none was saved.
                    if (msg.obj instanceof FragmentManager) {
                        mShopScenarioFragmentManager = (FragmentManager) msg.obj;
                        setOnBackStackChangedListeners(Branch.SHOP);
                        mShopPageFragment = (ShopPageFragment) mShopScenarioFragmentManager.findFragmentByTag("ShopPageFragment");
                    }
                    break;
                }
                case PageStates.PS_PAGE_VIN_REQUEST_DETAILS_INPUT: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        // The details input step takes no arguments.
                        leftToRightTransaction(transaction, VinRequestDetailsInputFragment.newInstance(), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_RESTORE_BASKET_SCENARIO: {
                    // Same restore for the basket tab: new manager, listeners attached again, and
                    // the page found by tag.
                    if (msg.obj instanceof FragmentManager) {
                        mBasketScenarioFragmentManager = (FragmentManager) msg.obj;
                        setOnBackStackChangedListeners(Branch.BASKET);
                        mBasketPageFragment = (BasketPageFragment) mBasketScenarioFragmentManager.findFragmentByTag("BasketPageFragment");
                    }
                    break;
                }
                case PageStates.PS_OFFICE_PREVIEW:
                    // Any non-null obj is cast to OfficePreviewDataset. The transaction and
                    // container are not checked here.
                    if (msg.obj != null) {
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        leftToRightTransaction(transaction, OfficePreviewFragment.instance((OfficePreviewDataset) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_CABINET_USER_BALANCE:
                    // The Balance obj only gates the case. The balance page gets NoInitDataset and
                    // is committed with plain commit().
                    if (msg.obj instanceof Balance) {
                        FragmentManager scen = mCabinetScenarioFragmentManager;
                        if (scen != null) {
                            FragmentTransaction trans = scen.beginTransaction();
                            if (trans != null) {
                                BalanceFragment fragment2 = BalanceFragment.instance(NoInitDataset.INSTANCE);
                                LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                                leftToRightTransaction(trans, fragment2, R.id.id_cabinet_container).commit();
                            }
                        }
                    }
                    break;
                case PageStates.PS_RESTORE_OTHER_SCENARIO: {
                    // Same restore for the other tab.
                    if (msg.obj != null && msg.obj instanceof FragmentManager) {
                        mOtherScenarioFragmentManager = (FragmentManager) msg.obj;
                        setOnBackStackChangedListeners(Branch.OTHER);
                        mOtherPageFragment = (OtherPageFragment) mOtherScenarioFragmentManager.findFragmentByTag("OtherPageFragment");
                    }
                    break;
                }
                case PageStates.PS_CABINET_GARAGE_PAGE_FRAGMENT: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    // obj is either a vehicle HashMap alone, or an ArrayList of [HashMap vehicles,
                    // Boolean FROM_STATE, A3NCallback, AnimationType]. The static isGoToGarageItem
                    // is reset, and the two animations attach different listener flags.
                    if (transaction != null && container != -1 && msg.obj != null) {
                        GaragePageFragment garagePageFragment = new GaragePageFragment();
                        AnimationType animationType = AnimationType.LEFT_TO_RIGHT;
                        if (msg.obj instanceof ArrayList) {
                            ArrayList params = (ArrayList) msg.obj;
                            garagePageFragment.setVehicleList((HashMap) params.get(0));
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("FROM_STATE", (Boolean) params.get(1));
                            garagePageFragment.setArguments(bundle);
                            garagePageFragment.setA3NCallback((A3NCallback) params.get(2));
                            animationType = (AnimationType) params.get(3);
                        } else {
                            garagePageFragment.setVehicleList((HashMap) msg.obj);
                        }
                        GaragePageFragment.isGoToGarageItem = false;
                        switch (animationType) {
                            case LEFT_TO_RIGHT:
                                LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                                leftToRightTransaction(transaction, garagePageFragment, container).commitAllowingStateLoss();
                                break;
                            case SLIDE_FROM_BOTTOM:
                                LOnBackStackChangedListener.newInstance(this).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR_IN_VIN_REQUEST);
                                slideFromBottomTransaction(transaction, garagePageFragment, container).commitAllowingStateLoss();
                                break;
                            // Any other animation opens nothing.
                            default:
                                break;
                        }
                    }
                    break;
                }
                case PageStates.PS_GARAGE_VEHICLE_PROFILE_INFO:
                    // Cabinet tab: builds a VehicleDataSet from the profile id and name, and a
                    // GarageVehicleNavigatorImpl fixed to the cabinet container and manager.
                    if (mCabinetScenarioFragmentManager != null && msg.obj != null && msg.obj instanceof VehicleProfile) {
                        FragmentTransaction transaction = mCabinetScenarioFragmentManager.beginTransaction();
                        initNavigatorsIfNot();

                        VehicleDataSet vehicleDataSet = new VehicleDataSet(
                            ((VehicleProfile) msg.obj).getId(),
                            ((VehicleProfile) msg.obj).getName()
                        );

                        GarageVehicleFragment garageFragment = GarageVehicleFragment.Companion.instance(vehicleDataSet);
                        garageFragment.bindMainMenu(mPagesRootLayerFragment);

                        GarageVehicleNavigatorImpl garageNavigator = new GarageVehicleNavigatorImpl(
                            R.id.id_cabinet_container,
                            mCabinetScenarioFragmentManager,
                            NavigationMappers.INSTANCE,
                            mPagesRootLayerFragment,
                            StateUtil.productsNavigator,
                            StateUtil.selectorNavigator
                        );

                        garageFragment.bindNavigator(garageNavigator);

                        refreshCredentialsAndBuses();
                        slideFromRightReplaceTransaction(transaction, garageFragment, R.id.id_cabinet_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_VEHICLE_NOTES_PAGE:
                    if (mCabinetScenarioFragmentManager != null && msg.obj != null) {
                        FragmentTransaction transaction = mCabinetScenarioFragmentManager.beginTransaction();
                        // Kept in the field so that PS_UPDATE_VEHICLE_NOTE can push note updates into this page.
                        mGarageVehicleNotesPageFragment = new GarageNotesPageFragment();
                        // Without a data set, the page opens with no profile id and no notes.
                        if (msg.obj instanceof GarageNotesInitialDataSet) {
                            GarageNotesInitialDataSet notesInitialDataSet = (GarageNotesInitialDataSet) msg.obj;
                            Bundle bundle = new Bundle();
                            bundle.putInt("VEHICLE_PROFILE_ID", notesInitialDataSet.getVehicleProfileId());
                            mGarageVehicleNotesPageFragment.setArguments(bundle);
                            mGarageVehicleNotesPageFragment.setVehicleNotes(notesInitialDataSet.getVehicleNotes());
                        }
                        LOnBackStackChangedListener.newInstance(this).setBranch(Branch.CABINET).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS);
                        transaction.addToBackStack(null);
                        leftToRightAnimation(transaction);
                        transaction.replace(R.id.id_cabinet_container, mGarageVehicleNotesPageFragment, "GarageNotesPageFragment").commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_BASKET_HISTORY_PAGE_FRAGMENT: {
                    FragmentManager scenarioFragmentManager = mBasketScenarioFragmentManager;
                    // Pushes the history page only when none is added. A basket listener carries
                    // ADD_BASKET_PAGE_FRAGMENT, and the page is added over the basket page,
                    // sliding from the bottom.
                    if (scenarioFragmentManager != null) {
                        FragmentTransaction transaction2 = scenarioFragmentManager.beginTransaction();
                        if (mBasketHistoryPageFragment == null || !mBasketHistoryPageFragment.isAdded()) {
                            mBasketHistoryPageFragment = new BasketHistoryPageFragment();
                            LOnBackStackChangedListener.newInstance(this).setBranch(Branch.BASKET).attach(FragmentTransactionFlags.ADD_BASKET_PAGE_FRAGMENT);
                            transaction2.addToBackStack(null);
                            slideFromBottomAnimation(transaction2);
                            transaction2.add(R.id.id_basket_container, mBasketHistoryPageFragment, "BasketHistoryPageFragment").commitAllowingStateLoss();
                        }
                    }
                    break;
                }
                case PageStates.PS_EDIT_MY_COMMENT: {
                    // A wrong obj returns before the shared commit, leaving the root state
                    // unchanged. The review, comment and story cases below follow the same
                    // pattern.
                    if (!(msg.obj instanceof MyUpdatedCommentTransferable)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        leftToRightTransaction(transaction, MyCommentFragment.instance((MyUpdatedCommentTransferable) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_REVIEWS_AS_REVIEW_FOCUSED: {
                    // Review-focused and comment-focused stories both open StoryFragment, each
                    // from its own transferable type.
                    if (!(msg.obj instanceof StoryAsPReviewTransferable)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        leftToRightTransaction(transaction, StoryFragment.instance((StoryAsPReviewTransferable) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_REVIEWS_AS_COMMENT_FOCUSED: {
                    if (!(msg.obj instanceof StoryAsPCommentTransferable)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        leftToRightTransaction(transaction, StoryFragment.instance((StoryAsPCommentTransferable) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_PAGE_AUTHORIZATION_CHILD:
                    // Sign-in as a child page of the shop or basket tab only; an added sign-in
                    // page of that tab blocks a second one. The shop variant is committed with the
                    // shared transaction at the end, while the basket variant commits it directly.
                    if (!(msg.obj instanceof AuthorizationSUKAEntranceFragment.Type)) {
                        return;
                    }
                    switch (PagesRootLayer.getCurrentBranch()) {
                        case SHOP:
                            if (mAuthorizationShopPageFragment == null || !mAuthorizationShopPageFragment.isAdded()) {
                                mAuthorizationShopPageFragment = new AuthorizationShopPageFragment();
                                mAuthorizationShopPageFragment.setType((AuthorizationSUKAEntranceFragment.Type) msg.obj);
                                LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).attach(FragmentTransactionFlags.FRAGMENT_ON_START);
                                slideFromBottomTransaction(mFragmentTransaction, mAuthorizationShopPageFragment, R.id.id_root_activity_child_fragment_container);
                            }
                            break;
                        case BASKET:
                            if (mAuthorizationBasketPageFragment == null || !mAuthorizationBasketPageFragment.isAdded()) {
                                mAuthorizationBasketPageFragment = new AuthorizationBasketPageFragment();
                                mAuthorizationBasketPageFragment.setType((AuthorizationSUKAEntranceFragment.Type) msg.obj);
                                LOnBackStackChangedListener.newInstance(this).setBranch(Branch.DEFAULT).setTag("BasketPageFragment").attach(FragmentTransactionFlags.FRAGMENT_ON_START);
                                slideFromBottomTransaction(mFragmentTransaction, mAuthorizationBasketPageFragment, R.id.id_root_activity_child_fragment_container).commitAllowingStateLoss();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case PageStates.PS_PAGE_MAP_FULLSCREEN_DUMMY: {
                    // Opens the map with a fixed price-variants data set built in place with the
                    // current date; no obj is read.
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        leftToRightTransaction(transaction, GMapFragment.instance(new GMapPointPriceVariantsDataset("SLT055L", "555", new Date(), false)), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_GO_TO_FILTER_VARIANTS:
                    // The filter variants page is added over the current page, which stays
                    // beneath.
                    if (msg.obj instanceof FilterVariantsDataSet) {
                        FilterVariantsFragment filterVariantsFragment = FilterVariantsFragment.instance((FilterVariantsDataSet) msg.obj);
                        leftToRightAddTransaction(getFragmentTransaction(), filterVariantsFragment, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_GO_TO_VEHICLE_SELECTION:
                    if (msg.obj instanceof Form) {
                        VehicleSelectionFragment vehicleSelectionFragment = VehicleSelectionFragment.instance((Form) msg.obj);
                        leftToRightTransaction(getFragmentTransaction(), vehicleSelectionFragment, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_SHOP_REVIEWS: {
                    // Only the obj type is checked, not the transaction or the container.
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (msg.obj instanceof ShopForm) {
                        leftToRightTransaction(transaction, ShopReviewsFragment.instance((ShopForm) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_SHOW_VIN_FRAME_INFO: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    // The info page is added from bottom to top under "shop_branch".
                    if (transaction != null && container != -1) {
                        VinFrameSearchAutoInfoPageFragment vinFrameSearchAutoInfoPageFragment = new VinFrameSearchAutoInfoPageFragment();
                        transaction.addToBackStack("shop_branch");
                        bottomToTopAddTransaction(transaction, vinFrameSearchAutoInfoPageFragment, container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_GO_TO_VEHICLE_VARIANT_SELECTION:
                    // Vehicle variants, modifications and promotions each take a Form and push
                    // left to right into the current tab.
                    if (msg.obj instanceof Form) {
                        VehicleVariantsFragment vehicleVariantsFragment = VehicleVariantsFragment.instance((Form) msg.obj);
                        leftToRightTransaction(getFragmentTransaction(), vehicleVariantsFragment, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_GO_TO_VEHICLE_MODIFICATIONS:
                    if (msg.obj instanceof Form) {
                        VehicleModificationsFragment vehicleModificationsFragment = VehicleModificationsFragment.instance((Form) msg.obj);
                        leftToRightTransaction(getFragmentTransaction(), vehicleModificationsFragment, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_GO_TO_PROMOTIONS:
                    if (msg.obj instanceof Form) {
                        PromotionsFragment promotionsFragment = PromotionsFragment.instance((Form) msg.obj);
                        leftToRightTransaction(getFragmentTransaction(), promotionsFragment, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_TASK_UPDATE_GARAGE_GO_INTO:
                    // RefreshGarageAndGoInto only gates the call, and every garage page reloads
                    // and goes into its list.
                    if (msg.obj instanceof RefreshGarageAndGoInto) {
                        updateGarageInfo();
                    }
                    break;
                case PageStates.PS_GO_TO_BIG_MAP:
                    // Opens the address map page built from a fines form.
                    if (msg.obj instanceof FinesForm) {
                        AddressMapFragment fragment3 = AddressMapFragment.instance((FinesForm) msg.obj);

                        leftToRightTransaction(getFragmentTransaction(), fragment3, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                // While the current tab has no manager, the message is copied with Message.obtain,
                // because the looper recycles the original after handling. It is then retried
                // every 100 ms until a manager exists; removeCallbacksAndMessages in onDestroy
                // stops the retries.
                case PageStates.PS_FINE_INFO_AS_CHILD:
                    // PS_FINE_INFO_AS_CHILD: the fine a penalty notification names (RootActivity.penaltyHandler).
                    if (msg.obj instanceof FinesForm && getFragmentTransaction() == null) {
                        // the app opened from the notification: the fine waits for the current tab's pages
                        sendMessageDelayed(Message.obtain(msg), 100);
                    } else if (msg.obj instanceof FinesForm) {
                        // Once a transaction exists, the fine info page is marked with
                        // setFromIntent and pushed on the current tab.
                        dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment fineInfo =
                                dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment.instance((FinesForm) msg.obj);
                        fineInfo.setFromIntent();
                        leftToRightTransaction(getFragmentTransaction(), fineInfo, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_FINE_INFO:
                case PageStates.PS_FINES:
                case PageStates.PS_FINE_PAYMENT_PREPARATION:
                case PageStates.PS_FINES_PAYMENT:
                case PageStates.PS_FINES_PAYMENT_DOCUMENTS:
                case PageStates.PS_FINES_HISTORY:
                case PageStates.PS_FINES_DOCUMENTS:
                case PageStates.PS_CHECK_FINES_BY_STS:
                case PageStates.PS_CHECK_FINES_BY_RECEIPT:
                    // The fines screens' own steps (PS_FINE_INFO, PS_FINES, PS_FINE_PAYMENT_PREPARATION,
                    // PS_FINES_PAYMENT, PS_FINES_PAYMENT_DOCUMENTS, PS_FINES_HISTORY, PS_FINES_DOCUMENTS,
                    // PS_CHECK_FINES_BY_STS, PS_CHECK_FINES_BY_RECEIPT), each with its FinesForm.
                    if (msg.obj instanceof FinesForm) {
                        // finesPage chooses the page from the code. Any of these codes with an obj
                        // that is not a FinesForm does nothing.
                        Fragment fines = finesPage(msg.what, (FinesForm) msg.obj);
                        leftToRightTransaction(getFragmentTransaction(), fines, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_INIT_DEFAULT_FINES_SCENARIO:
                case PageStates.PS_RESTORE_FINES_SCENARIO:
                    // PS_INIT_DEFAULT_FINES_SCENARIO / PS_RESTORE_FINES_SCENARIO: FinesFragmentContainer hands over
                    // its child manager; MainFinesFragment drops to the tables (a FinesForm); after sign-in (no
                    // obj) the fines start page is placed again for the new state.
                    if (msg.obj instanceof FragmentManager) {
                        // A manager obj is only stored, and nothing is placed. Otherwise, with a
                        // manager set, the back stack is cleared and the start page replaces the
                        // fines container. A FinesForm obj gives FinesFragment; no obj gives
                        // MainFinesFragment in MAIN for a signed-in user or MAIN_ANON for an
                        // anonymous one.
                        mFinesScenarioFragmentManager = (FragmentManager) msg.obj;
                    } else if (mFinesScenarioFragmentManager != null) {
                        clearBackStack(mFinesScenarioFragmentManager);
                        Fragment start = msg.obj instanceof FinesForm ? FinesFragment.instance((FinesForm) msg.obj)
                                : MainFinesFragment.instance(new FinesForm(UsersManager.getInstance().getFocusedUser().getUserToken() != null
                                        ? FinesForm.FinesState.MAIN : FinesForm.FinesState.MAIN_ANON, null));
                        mFinesScenarioFragmentManager.beginTransaction().replace(R.id.id_fines_container, start).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_FINES_MAIN_AUTHORIZED:
                case PageStates.PS_FINES_MAIN_ANONYMOUS:
                    // PS_FINES_MAIN_AUTHORIZED (with the tables' form when documents are kept) / PS_FINES_MAIN_ANONYMOUS
                    if (mFinesScenarioFragmentManager != null) {
                        Fragment start = msg.obj instanceof FinesForm ? FinesFragment.instance((FinesForm) msg.obj)
                                : MainFinesFragment.instance(new FinesForm(msg.what == PageStates.PS_FINES_MAIN_AUTHORIZED
                                        ? FinesForm.FinesState.MAIN : FinesForm.FinesState.MAIN_ANON, null));
                        mFinesScenarioFragmentManager.beginTransaction().replace(R.id.id_fines_container, start).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_OPEN_INFO:
                    // PS_OPEN_INFO: the checkers' help on where to find the number.
                    if (msg.obj instanceof dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.help.HelpFragment.HelpType) {
                        leftToRightTransaction(getFragmentTransaction(),
                                dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.help.HelpFragment.instance(
                                        (dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.help.HelpFragment.HelpType) msg.obj),
                                getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_DEVICE_TOKEN_REAUTH: {
                    Log.i(TAG, "PS_DEVICE_TOKEN_REAUTH: mDeviceTokenRecaptchaFragment is " + mDeviceTokenRecaptchaFragment);
                    // A page that is added and held in the field is only shown again, through the
                    // shared transaction.
                    if (isFragmentAdded("DeviceTokenRecaptchaFragment") && mDeviceTokenRecaptchaFragment != null) {
                        mFragmentTransaction.show(mDeviceTokenRecaptchaFragment);
                        break;
                    }
                    // Otherwise a new page is built. A list obj carries the buffered task, with
                    // HttpTaskUser checked before HttpTask, then the captcha receiver, where
                    // RootFragment, CaptchaCallback and CaptchaCallbackV2 are tried in that order,
                    // then the network error. The list needs at least three items.
                    mDeviceTokenRecaptchaFragment = new DeviceTokenRecaptchaFragment();
                    if (msg.obj instanceof ArrayList) {
                        // Expected items: [0] buffered task, [1] captcha receiver, [2] network error
                        ArrayList params = (ArrayList) msg.obj;
                        if (params.get(0) instanceof HttpTaskUser) {
                            mDeviceTokenRecaptchaFragment.setBufferedTask((HttpTaskUser) params.get(0));
                        } else if (params.get(0) instanceof HttpTask) {
                            mDeviceTokenRecaptchaFragment.setBufferedNTask((HttpTask) params.get(0));
                        }
                        if (params.get(1) instanceof RootFragment) {
                            mDeviceTokenRecaptchaFragment.setCaptcha((RootFragment) params.get(1));
                        } else if (params.get(1) instanceof CaptchaCallback) {
                            mDeviceTokenRecaptchaFragment.setCaptchaCallback((CaptchaCallback) params.get(1));
                        } else if (params.get(1) instanceof CaptchaCallbackV2) {
                            mDeviceTokenRecaptchaFragment.setCaptchaCallbackV2((CaptchaCallbackV2) params.get(1));
                        }
                        if (params.get(2) instanceof NetError) {
                            mDeviceTokenRecaptchaFragment.setNetError((NetError) params.get(2));
                        }
                    }
                    // The page slides in from the bottom onto the root layer with a back-stack
                    // entry, all on the shared transaction committed at the end.
                    slideFromBottomAnimation(mFragmentTransaction);
                    mFragmentTransaction.addToBackStack("");
                    mFragmentTransaction.add(R.id.id__root_layer, mDeviceTokenRecaptchaFragment, "DeviceTokenRecaptchaFragment");
                    break;
                }
                case PageStates.PS_PAGE_NEW_MAP:
                    if (msg.obj != null) {
                        FragmentTransaction transaction = getFragmentTransaction();
                        int container = getContainerId();
                        if (transaction != null && container != -1) {
                            // Each dataset type is tested in turn. Registration points are added
                            // and committed at once with commitNowAllowingStateLoss. The office
                            // datasets slide in from the bottom, and the rest push left to right.
                            if (msg.obj instanceof GMapPointDeliveryPointsDataset) {
                                leftToRightTransaction(transaction, GMapFragment.instance((GMapPointDeliveryPointsDataset) msg.obj), container).commitAllowingStateLoss();
                            }
                            if (msg.obj instanceof GMapPointRegistrationDataset) {
                                leftToRightAddTransaction(transaction, GMapFragment.instance((GMapPointRegistrationDataset) msg.obj), container).commitNowAllowingStateLoss();
                            }
                            if (msg.obj instanceof GMapPointPriceVariantsDataset) {
                                leftToRightTransaction(transaction, GMapFragment.instance((GMapPointPriceVariantsDataset) msg.obj), container).commitAllowingStateLoss();
                            }
                            if (msg.obj instanceof GMapPointVariantsDataset) {
                                leftToRightTransaction(transaction, GMapFragment.instance((GMapPointVariantsDataset) msg.obj), container).commitAllowingStateLoss();
                            }
                            if (msg.obj instanceof GMapPointVariantsLockedDataset) {
                                leftToRightTransaction(transaction, GMapFragment.instance((GMapPointVariantsLockedDataset) msg.obj), container).commitAllowingStateLoss();
                            }
                            if (msg.obj instanceof GMapPointOfficesDataset) {
                                slideFromBottomTransaction(transaction, GMapFragment.instance((GMapPointOfficesDataset) msg.obj), container).commitAllowingStateLoss();
                            }
                            if (msg.obj instanceof GMapOfficesDataset) {
                                slideFromBottomTransaction(transaction, GMapFragment.instance((GMapOfficesDataset) msg.obj), container).commitAllowingStateLoss();
                            }
                            if (msg.obj instanceof GMapOfficesLocalityDataset) {
                                slideFromBottomTransaction(transaction, GMapFragment.instance((GMapOfficesLocalityDataset) msg.obj), container).commitAllowingStateLoss();
                            }
                        }
                    }
                    break;
                case PageStates.PS_GO_TO_FILTERS:
                    if (msg.obj instanceof FiltersDataSet) {
                        FiltersFragment filtersFragment = FiltersFragment.instance((FiltersDataSet) msg.obj);
                        // The filters are added from bottom to top over the current page.
                        bottomToTopAddTransaction(getFragmentTransaction(), filtersFragment, getContainerId()).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_SHOP: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    // The shop page and its about, billings and bonus pages check only the obj
                    // type before pushing.
                    if (msg.obj instanceof ShopForm) {
                        leftToRightTransaction(transaction, ShopFragment.instance((ShopForm) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_SHOP_ABOUT: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (msg.obj instanceof ShopForm) {
                        leftToRightTransaction(transaction, ShopAboutFragment.instance((ShopForm) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_SHOP_BILLINGS: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (msg.obj instanceof ShopForm) {
                        leftToRightTransaction(transaction, ShopBillingsFragment.instance((ShopForm) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_SHOP_BONUS_PROGRAM: {
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (msg.obj instanceof ShopForm) {
                        leftToRightTransaction(transaction, ShopBonusesFragment.instance((ShopForm) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_SWITCH_SCENARIO: {
                    // A Branch obj switches the tab. A Pair switches to its first element and
                    // passes its second on to switchToAndGo.
                    if (mPagesRootLayerFragment != null && msg.obj instanceof Branch)
                        mPagesRootLayerFragment.switchTo((Branch)msg.obj);
                    else if (mPagesRootLayerFragment != null && msg.obj instanceof Pair) {
                        mPagesRootLayerFragment.switchToAndGo((Branch) ((Pair)msg.obj).first, ((Pair)msg.obj).second);
                    }
                    break;
                }
                case PageStates.PS_CABINET_ORDERS_PAGE_FRAGMENT:
                    if (mCabinetScenarioFragmentManager != null) {
                        FragmentTransaction transaction = mCabinetScenarioFragmentManager.beginTransaction();
                        CabinetOrdersPageFragment cabinetOrdersPageFragment = new CabinetOrdersPageFragment();
                        // An Integer becomes "BALANCE". The page is tagged
                        // "CabinetOrdersPageFragment", which is in both the basket and the order
                        // tag lists.
                        if (msg.obj instanceof Integer) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("BALANCE", (Integer) msg.obj);
                            cabinetOrdersPageFragment.setArguments(bundle);
                        }
                        LOnBackStackChangedListener.newInstance(this).setBranch(Branch.CABINET).attach(FragmentTransactionFlags.RESTORE_CLICK_EVENTS, FragmentTransactionFlags.SHOW_BOTTOM_BAR);
                        transaction.addToBackStack(null);
                        leftToRightAnimation(transaction);
                        transaction.replace(R.id.id_cabinet_container, cabinetOrdersPageFragment, "CabinetOrdersPageFragment").commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_PAGE_OWN_STORY_PAGE: {
                    if (!(msg.obj instanceof Boolean)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        // The Boolean obj is passed straight to OwnStoryFragment.instance.
                        leftToRightTransaction(transaction, OwnStoryFragment.instance((Boolean) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_SHOW_ADMIN_MESSAGE: {
                    if (!(msg.obj instanceof String)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        // A String obj is shown as the message body under a fixed title, sliding
                        // in from the bottom.
                        slideFromBottomTransaction(transaction, InfoFragment.instance("Сообщение от модератора", (String) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_EDIT_MY_REVIEW: {
                    // Takes either a review transferable or a shop form; the type picks
                    // MyReviewFragment or ShopMyReviewFragment.
                    if (!(msg.obj instanceof MyUpdatedReviewTransferable) && !(msg.obj instanceof ShopForm)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        if (msg.obj instanceof MyUpdatedReviewTransferable) {
                            leftToRightTransaction(transaction, MyReviewFragment.instance((MyUpdatedReviewTransferable) msg.obj), container).commitAllowingStateLoss();
                        } else if (msg.obj instanceof ShopForm) {
                            leftToRightTransaction(transaction, ShopMyReviewFragment.instance((ShopForm) msg.obj), container).commitAllowingStateLoss();
                        }
                    }
                    break;
                }
                case PageStates.PS_PARENT_ANSWER: {
                    // A parent answer opens the comment editor with the given transferable.
                    if (!(msg.obj instanceof MyCommentTransferable)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        leftToRightTransaction(transaction, MyCommentFragment.instance((MyCommentTransferable) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_CREATE_MY_REVIEW: {
                    // Same two forms as editing: a review transferable or a shop form.
                    if (!(msg.obj instanceof MyReviewTransferable) && !(msg.obj instanceof ShopForm)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        if (msg.obj instanceof MyReviewTransferable) {
                            leftToRightTransaction(transaction, MyReviewFragment.instance((MyReviewTransferable) msg.obj), container).commitAllowingStateLoss();
                        } else if (msg.obj instanceof ShopForm) {
                            leftToRightTransaction(transaction, ShopMyReviewFragment.instance((ShopForm) msg.obj), container).commitAllowingStateLoss();
                        }
                    }
                    break;
                }
                case PageStates.PS_COMPLAINT_REVIEW: {
                    // Review complaints and comment complaints both open MyComplaintFragment,
                    // sliding in from the right.
                    if (!(msg.obj instanceof MyComplaintTransferable)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        slideFromRightTransaction(transaction, MyComplaintFragment.instance((MyComplaintTransferable) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_COMPLAINT_COMMENT: {
                    if (!(msg.obj instanceof MyComplaintTransferable)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        slideFromRightTransaction(transaction, MyComplaintFragment.instance((MyComplaintTransferable) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_REVIEWS: {
                    // A plain story opens StoryFragment from its transferable.
                    if (!(msg.obj instanceof StoryTransferable)) {
                        return;
                    }
                    FragmentTransaction transaction = getFragmentTransaction();
                    int container = getContainerId();
                    if (transaction != null && container != -1) {
                        leftToRightTransaction(transaction, StoryFragment.instance((StoryTransferable) msg.obj), container).commitAllowingStateLoss();
                    }
                    break;
                }
                case PageStates.PS_POP_BACK_STACK:
                    // Optional work before the back press. A flag obj acts on the current branch's
                    // manager, and a FragmentManager obj gets one asynchronous pop.
                    boolean atFinesList = false;
                    if (msg.obj != null) {
                        if (msg.obj instanceof FragmentTransactionFlags) {
                            FragmentManager manager = getFragmentManager();
                            Fragment old;
                            switch ((FragmentTransactionFlags)msg.obj) {
                                case CHANGE_SHIPPING_METHOD:
                                    // CHANGE_SHIPPING_METHOD refreshes an added post shipping page
                                    // found in the current manager.
                                    old = manager.findFragmentByTag("ShippingMethodPostPageFragment");
                                    if (old instanceof ShippingMethodPostPageFragment && old.isAdded()) {
                                        ((ShippingMethodPostPageFragment) old).updateDataSet();
                                    }
                                    break;
                                case RESTORE_CLICK_EVENTS:
                                    restoreClickEvents();
                                    break;
                                case UPDATE_VEHICLE_CATEGORIES:
                                    old = manager.findFragmentByTag("GarageVehicleCategoriesPageFragment");
                                    if (old instanceof GarageVehicleCategoriesPageFragment && old.isAdded()) {
                                        ((GarageVehicleCategoriesPageFragment)old).initCategories();
                                    }
                                    break;
                                // One page less is popped here: onBackPressed below returns one more
                                case GET_TWO_PAGES_BACK:
                                    manager.popBackStack();
                                    break;
                                // Three and four pages back pop two and three entries here, the
                                // last step coming from the back press below.
                                case GET_THREE_PAGES_BACK:
                                    manager.popBackStack();
                                    manager.popBackStack();
                                    break;
                                case GET_FOUR_PAGES_BACK:
                                    manager.popBackStack();
                                    manager.popBackStack();
                                    manager.popBackStack();
                                    break;
                                case DROP_SCENARIO_TO_BASE:
                                    // DROP_SCENARIO_TO_BASE trims the stack. When trimBackStack
                                    // reports the fines list on top, the back press is skipped.
                                    atFinesList = trimBackStack();
                                    break;
                                default:
                                    break;
                            }
                        } else if (msg.obj instanceof FragmentManager) {
                            ((FragmentManager) msg.obj).popBackStack();
                        }
                    }
                    // Without a page layer, no back press happens at all.
                    if (mPagesRootLayerFragment != null && !atFinesList) mPagesRootLayerFragment.onBackPressed();
                    break;
                default:
                    // Codes not handled here go to RootHandler.
                    super.handleMessage(msg);
                    break;
            }

            // Commits every root operation queued during this message. An early return above skips
            // it.
            mFragmentTransaction.commitAllowingStateLoss();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Empty body, so calls have no effect.
     */
    public void showBottomBarInVinRequest() {
    }

    /** The fines screen that a fines navigation code opens. */
    private static Fragment finesPage(int what, FinesForm form) {
        // Maps each fines code to its page. PS_CHECK_FINES_BY_RECEIPT and any unlisted code fall
        // through to the receipt checker.
        switch (what) {
            case PageStates.PS_FINE_INFO: return dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment.instance(form);
            case PageStates.PS_FINES: return FinesFragment.instance(form);
            case PageStates.PS_FINE_PAYMENT_PREPARATION: return dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep.FinesPaymentPrepareFragment.Companion.instance(form);
            case PageStates.PS_FINES_PAYMENT: return dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment.FinesPaymentFragment.Companion.instance(form);
            case PageStates.PS_FINES_PAYMENT_DOCUMENTS: return dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments.FinesPaymentsFragment.Companion.instance(form);
            case PageStates.PS_FINES_HISTORY: return dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.FinesHistoryFragment.Companion.instance(form);
            case PageStates.PS_FINES_DOCUMENTS:
                // Any Throwable from the documents page's factory is rethrown as
                // IllegalStateException. handleMessage catches and logs it, so this navigation is
                // dropped instead of leaving the handler.
                try {
                    return dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.FinesDocumentsFragment.instance(form);
                } catch (Throwable wrongState) {
                    throw new IllegalStateException(wrongState);
                }
            case PageStates.PS_CHECK_FINES_BY_STS: return dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts.CheckerFinesStsFragment.Companion.instance(form);
            default: return dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.receipt.CheckerFinesReceiptFragment.Companion.instance(form);
        }
    }
}

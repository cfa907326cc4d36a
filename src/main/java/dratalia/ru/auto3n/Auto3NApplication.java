/*
 * Boots the app process and acts as a static wiring point for the rest of the code. On start,
 * onCreate sets up libraries, records screen metrics into StateUtil, and builds the one
 * FileRepository and WebRepository. It then restores the focused user's settings, settlements,
 * suggested office, name and phone from the "APP_PREFERENCES" store. The public static factories
 * create presenters, each with freshly built use cases that run work on Schedulers.io() and
 * deliver on the Android main thread. Because those factories read static fields that onCreate
 * assigns, they are only meant to run after onCreate has finished.
 */
package dratalia.ru.auto3n;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.google.gson.Gson;
import com.jakewharton.threetenabp.AndroidThreeTen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dratalia.ru.auto3n.modules.app.controllers.RateUs;
import dratalia.ru.auto3n.modules.app.controllers.RemoteConfigs;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventDocumentsRefresh;
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventPaidWithCorrect;
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.EventPaidWithError;
import dratalia.ru.auto3n.modules.app.mvp.bus.fines.FinesSubject;
import dratalia.ru.auto3n.modules.app.mvp.bus.info.InfoSubject;
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.SettlementSubject;
import dratalia.ru.auto3n.modules.app.mvp.bus.vin.VinSubject;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.NewToTransportationPointsMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToDocumentDTOMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEProductInfoMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopBonusesMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopDeliveryVariantMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileBillingsMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToMapPointFromOfficeMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficeFromServiceOfficeMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficesFromTransportationPointMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToPaymentInfoMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToPricesFromShopsPricesMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToStringFromLongSetMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToTransportationPointsMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.merger.TransportationPointsWithPricesMerger;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.FileRepositoryImpl;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.WebRepositoryImpl;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.CheckPaymentVariantsCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.GetBalanceHistoryCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.GetBalanceOrdersCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.feedback.GetSupportParamsCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.CalcCommissionCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.CreateDocumentCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.DocumentsCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.FinesPaymentCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetDocumentsCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetFinesByStsCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetFinesCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.PenaltyPhotosCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.garage.GetGarageCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.GetNotificationProfileCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.SaveNotificationProfileCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.FeedbackCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetNSelectedOfficeCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase2;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase2;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.DislikeCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.GetShopStoryCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.LikeCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.RemoveShopRecordCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.IndexationCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.VinFrameCheckerCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.CreateVinMessageCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.GetVinHistoryCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.GetVinRecordMessagesCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.VinCardCase;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance.BalanceHistoryPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance.BalancePresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.cabinet.CabinetPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.feedback.ContactsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.receipt.CheckerFinesReceiptPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.sts.CheckerFinesStsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.documents.FinesDocumentsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fine.FineInfoPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fines.FinesPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.history.FinesHistoryPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payment.FinesPaymentPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payments.FinesPaymentsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.prep.FinesPaymentPreparePresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fmap.AddressMapPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapDeliveryPointsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapOfficeSelection2VPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapOfficeSelection3VPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapOfficeSelectionPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapOfficesPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapRegistrationPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.marketing.PromotionsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.notifications.NotificationSettingsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.officeprev.OfficePreviewPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products.FullScreenImageCarouselPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products.used_info.UsedInfoPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopBillingsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopBonusesPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews.ShopReviewsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.VehicleSelectionPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.VehicleVariantsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.modifications.VMSelectionPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.modifications.VehicleModificationsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinCardPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinChatPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinRequestsPresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinVotePresenter;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.enums.GMapType;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm;
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.StoryOwnCase;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.web.api.AgentsService;
import dratalia.ru.auto3n.modules.web.api.BalanceService;
import dratalia.ru.auto3n.modules.web.api.CommentsService;
import dratalia.ru.auto3n.modules.web.api.DocumentsService;
import dratalia.ru.auto3n.modules.web.api.FeedbackService;
import dratalia.ru.auto3n.modules.web.api.FinesService;
import dratalia.ru.auto3n.modules.web.api.GarageService;
import dratalia.ru.auto3n.modules.web.api.GeoService;
import dratalia.ru.auto3n.modules.web.api.MarketingService;
import dratalia.ru.auto3n.modules.web.api.NotificationsService;
import dratalia.ru.auto3n.modules.web.api.OrdersService;
import dratalia.ru.auto3n.modules.web.api.PricingService;
import dratalia.ru.auto3n.modules.web.api.ProductsService;
import dratalia.ru.auto3n.modules.web.api.ShopService;
import dratalia.ru.auto3n.modules.web.api.UnifiedSearchService;
import dratalia.ru.auto3n.modules.web.api.VinService;

/**
 * All wiring lives in static members, so every factory reads whatever webRepo, fileRepo and
 * ucVinCard were last assigned by onCreate. A factory called before onCreate passes null for these
 * into the constructors. Implementing Configuration.Provider lets WorkManager take its
 * configuration from this class.
 */
public class Auto3NApplication extends Application implements Configuration.Provider {
    private static final String TAG = "RootLOG_TAG: " + Auto3NApplication.class.getSimpleName();
    /**
     * Assigned once per process in initializeRepositories. It is public and non-final, so any code
     * can read it directly or replace it.
     */
    public static FileRepository fileRepo;
    /**
     * Assigned in initializeRepositories, right after fileRepo. It is the repository that nearly
     * every use case and presenter built below receives.
     */
    public static WebRepository webRepo;
    /**
     * Pixel height cached by onCreate through getSBHeight. It stays 0 before that, and also when
     * the platform has no status_bar_height dimension.
     */
    private static int statusBarHeight;
    /**
     * The application context, stored only when the field is still null. A later onCreate in the
     * same process keeps the first value.
     */
    private static Context context;

    /**
     * These five messages are passed, always in this same order, as the first five constructor
     * arguments of every GMap presenter built below.
     */
    private static String errorCantShowMap = "Не удалось подготовить карту для отображения";
    private static String errorCantLoadPoints = "Не удалось получить точки для визуализации на карте";
    private static String errorInvalidInnerData = "Невозможно закончить операцию из-за неверных внутренних данных";
    private static String errorInvalidFeedbackInformation = "Не удалось получить контакты для связи с поддержкой";
    private static String errorCantOfficeSelection = "Не удалось выбрать офис";

    /**
     * The mappers and the merger are created once at class load and handed to WebRepositoryImpl.
     * Other mappers in this class are created anew on each factory call.
     */
    private static ToStringFromLongSetMapper mapperToIdsString = new ToStringFromLongSetMapper();
    private static ToPricesFromShopsPricesMapper mapperToPrices = new ToPricesFromShopsPricesMapper();
    private static ToTransportationPointsMapper mapperToTransportationPoints = new ToTransportationPointsMapper();
    private static NewToTransportationPointsMapper newToTransportationPointsMapper = new NewToTransportationPointsMapper();
    private static TransportationPointsWithPricesMerger mergerTransportationPointsWithPrices = new TransportationPointsWithPricesMerger();

    /**
     * Each service is created once when the class loads and shared through webRepo or direct
     * constructor arguments. By contrast, CommentsService and DocumentsService are created again
     * from their factories on every call that needs them.
     */
    private static final VinService vinService = VinService.Factory.create();
    private static final GeoService geoService = GeoService.Factory.create();
    private static final PricingService servicePricing = PricingService.Factory.create();
    private static final AgentsService serviceAgents = AgentsService.Factory.create();
    private static final FeedbackService serviceFeedback = FeedbackService.Factory.create();
    private static final BalanceService serviceBalance = BalanceService.Factory.create();
    private static final OrdersService serviceOrders = OrdersService.Factory.create();
    private static final NotificationsService serviceNotifications = NotificationsService.Factory.create();
    private static final GarageService serviceGarage = GarageService.Factory.create();
    private static final FinesService servicePenalty = FinesService.Factory.create();
    private static final ShopService serviceShop = ShopService.Factory.create();
    private static final UnifiedSearchService serviceUS = UnifiedSearchService.Factory.create();
    private static final MarketingService serviceMarketing = MarketingService.Factory.create();
    private static final ProductsService serviceProducts = ProductsService.Factory.create();

    /**
     * Returns the same static field that other code can read directly; it returns null until
     * onCreate has run initializeRepositories.
     */
    public static WebRepository getWebRepo() {
        return Auto3NApplication.webRepo;
    }

    /**
     * Builds a new case on every call. As with every use case here, the io scheduler comes first
     * and the main-thread scheduler second. It needs both repositories, so it must be called after
     * onCreate.
     */
    public static RequestPointsCase createRequestPointsCase() {
        return new RequestPointsCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToMapPointFromOfficeMapper(),
                new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo);
    }

    /**
     * Like createRequestPointsCase, this reads both repositories, so a call before onCreate hands
     * the case null repositories.
     */
    public static GetOfficeByIdCase createGetOfficeCase() {
        return new GetOfficeByIdCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo);
    }

    /**
     * The only dependency is the form; no use case or repository is wired in.
     */
    public static AddressMapPresenter dummyAddressMapPresenter(FinesForm form) {
        return new AddressMapPresenter(form);
    }

    /**
     * Receives the process-wide settlement bus singleton together with webRepo.
     */
    public static PromotionsPresenter dummyPromotionsPresenter(Form form) {
        return new PromotionsPresenter(form, SettlementSubject.INSTANCE.getBus(), Auto3NApplication.webRepo);
    }

    /**
     * The declared return type is VehicleModificationsPresenter, but callers get the
     * VMSelectionPresenter subtype, wired to the shared info bus.
     */
    public static VehicleModificationsPresenter dummyVehicleModificationsPresenter(Form form) {
        return new VMSelectionPresenter(form, InfoSubject.INSTANCE.getBus(), new IndexationCase(Schedulers.io(),
                AndroidSchedulers.mainThread(), webRepo));
    }

    /**
     * Each call builds its own IndexationCase; none is shared between presenters.
     */
    public static VehicleVariantsPresenter dummyVehicleVariantsPresenter(Form form) {
        return new VehicleVariantsPresenter(form, InfoSubject.INSTANCE.getBus(), new IndexationCase(Schedulers.io(),
                AndroidSchedulers.mainThread(), Auto3NApplication.webRepo));
    }

    /**
     * Receives two buses: the static StateUtil.vehiclesBus and the info bus singleton. It also
     * gets three new cases, all backed by webRepo.
     */
    public static VehicleSelectionPresenter dummyVehicleSelectionPresenter(Form form) {
        return new VehicleSelectionPresenter(form, StateUtil.vehiclesBus, InfoSubject.INSTANCE.getBus(),
                new GetGarageCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo),
                new IndexationCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo),
                new VinFrameCheckerCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo));
    }

    /**
     * The three message strings are positional constructor arguments. The like, dislike and remove
     * cases each get a separately created CommentsService, while the story case uses the shared
     * serviceShop.
     */
    public static ShopReviewsPresenter dummyShopReviewsPresenter(ShopForm form) {
        return new ShopReviewsPresenter(
                form,
                "Не удалось выполнить запрос",
                "Произошла ошибка поиска",
                "Жалоба отправлена",
                new LikeCase(Schedulers.io(), AndroidSchedulers.mainThread(), CommentsService.Factory.create()),
                new DislikeCase(Schedulers.io(), AndroidSchedulers.mainThread(), CommentsService.Factory.create()),
                new GetShopStoryCase(Schedulers.io(), AndroidSchedulers.mainThread(), serviceShop),
                new RemoveShopRecordCase(Schedulers.io(), AndroidSchedulers.mainThread(), CommentsService.Factory.create())
        );
    }

    /**
     * This presenter takes the main-thread scheduler before the io scheduler, the reverse of the
     * use-case constructors. Swapping them would run work on the wrong thread.
     */
    public static ShopBonusesPresenter dummyShopBonusesPresenter(long shopId) {
        return new ShopBonusesPresenter(shopId, AndroidSchedulers.mainThread(), Schedulers.io(), webRepo);
    }

    /**
     * Same scheduler order as the bonuses presenter: main thread first, io second.
     */
    public static ShopBillingsPresenter dummyShopBillingsPresenter(long shopId) {
        return new ShopBillingsPresenter(shopId, AndroidSchedulers.mainThread(), Schedulers.io(), webRepo);
    }

    /**
     * The presenter's own scheduler arguments are in main-then-io order. The two cases passed
     * after them keep the io-then-main order, so each call site must be checked against its
     * constructor.
     */
    public static ShopPresenter dummyShopPresenter(ShopForm form) {
        return new ShopPresenter(form, AndroidSchedulers.mainThread(), Schedulers.io(), webRepo,
                new GetOfficeByIdCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new OfficeSelectionCase(Schedulers.io(), AndroidSchedulers.mainThread(), fileRepo));
    }

    /**
     * Gets the unfiltered fines bus, presumably so it can publish events that other fines
     * presenters filter for.
     */
    public static FinesPaymentPresenter dummyFinesPaymentPresenter(FinesForm form) {
        return new FinesPaymentPresenter(form, FinesSubject.INSTANCE.getBus());
    }

    /**
     * The flags are boxed Booleans and are passed through unchanged, so null reaches the presenter
     * as null.
     */
    public static FinesPaymentsPresenter dummyFinesPaymentsPresenter(FinesForm form, Boolean isBillChecked, Boolean isFirstBill) {
        return new FinesPaymentsPresenter(form, isBillChecked, isFirstBill, webRepo);
    }

    public static FinesHistoryPresenter dummyFinesHistoryPresenter(FinesForm form) {
        return new FinesHistoryPresenter(form);
    }

    /**
     * Requires a focused user, which initializeSettings guarantees after onCreate.
     * Objects.toString turns a null first, middle or last name into an empty string before it
     * reaches the presenter. Each of the two cases gets its own ToPaymentInfoMapper.
     */
    public static FinesPaymentPreparePresenter dummyFinesPaymentPreparePresenter(FinesForm form) {
        return new FinesPaymentPreparePresenter(form,
                java.util.Objects.toString(UsersManager.getInstance().getFocusedUser().getFirstName(), ""),
                java.util.Objects.toString(UsersManager.getInstance().getFocusedUser().getMiddleName(), ""),
                java.util.Objects.toString(UsersManager.getInstance().getFocusedUser().getLastName(), ""),
                new FinesPaymentCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, new ToPaymentInfoMapper()),
                new CalcCommissionCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, new ToPaymentInfoMapper()));
    }

    /**
     * Gets the raw fines bus and also a derived stream of that bus. The derived stream is
     * subscribed on io, observed on the main thread, and keeps only EventDocumentsRefresh events.
     */
    public static FinesDocumentsPresenter dummyFinesDocumentsPresenter(FinesForm form) {
        return new FinesDocumentsPresenter(form, FinesSubject.INSTANCE.getBus(),
                FinesSubject.INSTANCE.getBus().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(event -> event instanceof EventDocumentsRefresh),
                new GetDocumentsCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo)

        );
    }

    /**
     * The isFromIntent flag is a primitive, so, unlike the boxed flags elsewhere, it can never be
     * null.
     */
    public static FineInfoPresenter dummyFineInfoPresenter(FinesForm form, boolean isFromIntent) {
        return new FineInfoPresenter(form, isFromIntent, webRepo,
                new PenaltyPhotosCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo));
    }

    /**
     * The filtered stream passes three event types: documents refresh, paid with error and paid
     * with correct. Any other event on the fines bus never reaches this presenter.
     */
    public static FinesPresenter dummyFinesPresenter(FinesForm form) {
        return new FinesPresenter(form, FinesSubject.INSTANCE.getBus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).filter(event -> event instanceof EventDocumentsRefresh
                        || event instanceof EventPaidWithError
                        || event instanceof EventPaidWithCorrect), new GetFinesByStsCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                new GetDocumentsCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo)
        );
    }

    public static CheckerFinesStsPresenter dummySearchFinesStsPresenter(FinesForm form) {
        return new CheckerFinesStsPresenter(form,
                FinesSubject.INSTANCE.getBus(),
                new DocumentsCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, new ToDocumentDTOMapper()),
                new GetFinesCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                new GetDocumentsCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                new CreateDocumentCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, new ToDocumentDTOMapper())
        );
    }

    /**
     * Wired only with a fines lookup case; it gets no bus.
     */
    public static CheckerFinesReceiptPresenter dummySearchFinesReceiptPresenter(FinesForm form) {
        return new CheckerFinesReceiptPresenter(form, new GetFinesCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo));
    }

    /**
     * Builds a fresh VinCardCase rather than the shared ucVinCard. The office case talks to a
     * newly created DocumentsService instead of webRepo. The final string is a fixed user-facing
     * message.
     */
    public static CabinetPresenter dummyCabinetPresenter(StoryOwnCase soc) {
        return new CabinetPresenter(webRepo,
                new GetNSelectedOfficeCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToOfficeFromServiceOfficeMapper(), DocumentsService.Factory.create()),
                new GetGarageCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                soc, new VinCardCase(Schedulers.io(), AndroidSchedulers.mainThread()), "Необходимо включить интернет");
    }

    /**
     * The first argument is the fixed message the presenter receives for a successful save.
     */
    public static NotificationSettingsPresenter dummyNotificationSettingsPresenter() {
        return new NotificationSettingsPresenter("Изменения сохранены",
                new GetNotificationProfileCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                new SaveNotificationProfileCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo));
    }

    /**
     * A plain pass-through of its arguments; no use cases or repositories are involved.
     */
    public static OfficePreviewPresenter dummyOfficePreviewPresenter(String city, EOffice office, Boolean asStarted) {
        return new OfficePreviewPresenter(city, office, asStarted);
    }

    /**
     * Restores paging state: the caller supplies the list position, the models already loaded and
     * the date range, alongside a new history case.
     */
    public static BalanceHistoryPresenter dummyBalanceHistoryPresenter(Integer listPosition,
                                                                       List<BalanceOperationModel> listModel,
                                                                       Date startDate, Date endDate) {
        return new BalanceHistoryPresenter(listPosition, listModel, startDate, endDate,
                new GetBalanceHistoryCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo));
    }

    /**
     * Builds three independent cases, all backed by webRepo.
     */
    public static BalancePresenter dummyBalancePresenter() {
        return new BalancePresenter(
                new GetBalanceOrdersCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                new GetBalanceHistoryCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                new CheckPaymentVariantsCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo)
        );
    }

    /**
     * The first argument is true exactly when the focused user has no token. The points case and
     * the office case each get their own DocumentsService instance.
     */
    public static ContactsPresenter dummyContactsPresenter() {
        return new ContactsPresenter(UsersManager.getInstance().getFocusedUser().getUserToken() == null,
                new RequestPointsCase2(Schedulers.io(), AndroidSchedulers.mainThread(),
                        new ToMapPointFromOfficeMapper(),
                new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo,
                        DocumentsService.Factory.create()),
                new GetSupportParamsCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new GetNSelectedOfficeCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToOfficeFromServiceOfficeMapper(), DocumentsService.Factory.create())
                );
    }

    /**
     * Every VIN field is forwarded positionally. Two brand and engine flags sit beside their
     * values, so the order must match the VinChatPresenter constructor.
     */
    public static VinChatPresenter dummyVinChatPresenter(Long vinId, Float vinRating, String vinNumber,
                                                         String vinBrand, Boolean isBrandKnown,
                                                         String vinModel, String vinYear, String vinEngine, Boolean isEngineKnown) {
        return new VinChatPresenter(VinSubject.INSTANCE.getBus(), vinId, vinRating, vinNumber,
                vinBrand, isBrandKnown, vinModel, vinYear, vinEngine, isEngineKnown,
                new GetVinRecordMessagesCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                new CreateVinMessageCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo));
    }

    /**
     * The first argument is the fixed network-failure message. The presenter shares the VIN bus
     * with the other VIN presenters.
     */
    public static VinVotePresenter dummyVinVotePresenter(Long vinId, Float vinRating, String vin) {
        return new VinVotePresenter("Сбой сети. Попробуйте еще раз", vinId, vinRating, vin, webRepo, VinSubject.INSTANCE.getBus());
    }

    /**
     * Uses the shared ucVinCard, which is null until initializeCases has run in onCreate.
     */
    public static VinRequestsPresenter dummyVinRequestsPresenter(Long vinId) {
        return new VinRequestsPresenter("Сбой сети. Попробуйте обновить страницу",
                "Не удалось открыть фотографию в галерее", ucVinCard,
                new GetVinHistoryCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo),
                VinSubject.INSTANCE.getBus(), vinId);
    }

    /**
     * Shares the same ucVinCard and VIN bus as VinRequestsPresenter, so both presenters drive one
     * card case.
     */
    public static VinCardPresenter dummyVinCardPresenter() {
        return new VinCardPresenter(VinSubject.INSTANCE.getBus(), "Произошел сбой отображения карточки вин запроса", "Не удалось открыть фотографию в галерее", ucVinCard);
    }

    /**
     * Dispatches on the map type to the private builders. A type with no case here, as well as a
     * null type (which throws on the switch), does not produce a presenter. The bundle is read
     * only for OFFICE_SELECTION and REGISTRATION, so only those two types require it to be
     * non-null.
     */
    public static GMapPresenter dummyGMapPresenter(int gravity, float density, Date date, EOffice office, Bundle bundle, GMapType type, Boolean isGeoRequestsEnabledOnOLX, Boolean isGeoRequestsEnabled, Boolean isVmSelectionVisible) {
        switch (type) {
            case OFFICES: {
                return dummyGMapOfficesPresenter(gravity, density, office);
            }
            case OFFICES_V2: {
                return dummyGMapOfficeSelectionPresenter2V(gravity, density);
            }
            case OFFICES_V3: {
                return dummyGMapOfficeSelectionPresenter3V(gravity, density);
            }
            case OFFICE_SELECTION: {
                // Reads oem and brand with empty-string defaults. The lock flag falls back to
                // isGeoRequestsEnabled && isVmSelectionVisible, which unboxes both Booleans. For
                // example, with no "key_map_locked" entry and both flags true, the map starts
                // locked; with either flag false, it starts unlocked.
                return dummyGMapOfficeSelectionPresenter(gravity, density, date, bundle.getString("key_oem", ""), bundle.getString("key_brand", ""), bundle.getBoolean("key_map_locked", isGeoRequestsEnabled && isVmSelectionVisible), isGeoRequestsEnabledOnOLX);
            }
            case REGISTRATION: {
                // A bundle without "key_is_legal_entity" builds the registration map for a
                // non-legal entity.
                return dummyGMapRegistrationPresenter(gravity, density, bundle.getBoolean("key_is_legal_entity", false));
            }
            case DELIVERY_POINTS:
                return dummyGMapDeliveryPointsPresenter(gravity, density);
            // Callers must handle null for any type not listed above.
            default: {
                return null;
            }
        }
    }

    /**
     * Only this variant receives the office chosen by the caller. Its four cases are the same set
     * that every GMap variant builds.
     */
    private static GMapPresenter dummyGMapOfficesPresenter(int gravity, float density, EOffice office) {
        return new GMapOfficesPresenter(errorCantShowMap, errorCantLoadPoints, errorInvalidInnerData,
                errorInvalidFeedbackInformation, errorCantOfficeSelection, gravity, density, office,
                new FeedbackCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new RequestPointsCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToMapPointFromOfficeMapper(),
                        new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo),
                new OfficeSelectionCase(Schedulers.io(), AndroidSchedulers.mainThread(), fileRepo),
                new PreliminaryDatesCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo)
        );
    }

    /**
     * The third variant adds RequestPointsCase2, with its own DocumentsService, and
     * OfficeSelectionCase2, which, unlike OfficeSelectionCase, also gets webRepo. These two come
     * before the four cases shared by all variants.
     */
    private static GMapPresenter dummyGMapOfficeSelectionPresenter3V(int gravity, float density) {
        return new GMapOfficeSelection3VPresenter(errorCantShowMap, errorCantLoadPoints, errorInvalidInnerData,
                errorInvalidFeedbackInformation, errorCantOfficeSelection, gravity, density,
                new RequestPointsCase2(Schedulers.io(), AndroidSchedulers.mainThread(),
                        new ToMapPointFromOfficeMapper(),
                        new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo,
                        DocumentsService.Factory.create()),
                new OfficeSelectionCase2(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new FeedbackCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new RequestPointsCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToMapPointFromOfficeMapper(),
                        new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo),
                new OfficeSelectionCase(Schedulers.io(), AndroidSchedulers.mainThread(), fileRepo),
                new PreliminaryDatesCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo)
        );
    }

    /**
     * The second variant has the same wiring as the offices map, minus the preselected office.
     */
    private static GMapPresenter dummyGMapOfficeSelectionPresenter2V(int gravity, float density) {
        return new GMapOfficeSelection2VPresenter(errorCantShowMap, errorCantLoadPoints, errorInvalidInnerData,
                errorInvalidFeedbackInformation, errorCantOfficeSelection, gravity, density,
                new FeedbackCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new RequestPointsCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToMapPointFromOfficeMapper(),
                        new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo),
                new OfficeSelectionCase(Schedulers.io(), AndroidSchedulers.mainThread(), fileRepo),
                new PreliminaryDatesCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo)
        );
    }

    /**
     * Forwards the date, oem and brand before the cases, and the two Boolean flags after them.
     * This follows the GMapOfficeSelectionPresenter constructor order.
     */
    private static GMapPresenter dummyGMapOfficeSelectionPresenter(int gravity, float density, Date date, String oem, String brand, Boolean isMapLocked, Boolean isGeoRequestsEnabledOnOLX) {
        return new GMapOfficeSelectionPresenter(errorCantShowMap, errorCantLoadPoints, errorInvalidInnerData,
                errorInvalidFeedbackInformation, errorCantOfficeSelection, gravity, density, date, oem, brand,
                new FeedbackCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new RequestPointsCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToMapPointFromOfficeMapper(),
                        new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo),
                new OfficeSelectionCase(Schedulers.io(), AndroidSchedulers.mainThread(), fileRepo),
                new PreliminaryDatesCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo),
                isMapLocked, isGeoRequestsEnabledOnOLX
        );
    }

    /**
     * The legal-entity flag sits between density and the cases.
     */
    private static GMapPresenter dummyGMapRegistrationPresenter(int gravity, float density, boolean isLegalEntity) {
        return new GMapRegistrationPresenter(errorCantShowMap, errorCantLoadPoints, errorInvalidInnerData,
                errorInvalidFeedbackInformation, errorCantOfficeSelection, gravity, density, isLegalEntity,
                new FeedbackCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new RequestPointsCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToMapPointFromOfficeMapper(),
                        new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo),
                new OfficeSelectionCase(Schedulers.io(), AndroidSchedulers.mainThread(), fileRepo),
                new PreliminaryDatesCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo)
        );
    }

    /**
     * Built with the standard error messages, dimensions and four cases, and nothing more.
     */
    private static GMapPresenter dummyGMapDeliveryPointsPresenter(int gravity, float density) {
        return new GMapDeliveryPointsPresenter(errorCantShowMap, errorCantLoadPoints, errorInvalidInnerData,
                errorInvalidFeedbackInformation, errorCantOfficeSelection, gravity, density,
                new FeedbackCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                new RequestPointsCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToMapPointFromOfficeMapper(),
                        new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo),
                new OfficeSelectionCase(Schedulers.io(), AndroidSchedulers.mainThread(), fileRepo),
                new PreliminaryDatesCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo));
    }

    /**
     * This overload takes oem and brand directly rather than from a bundle. It supports only
     * OFFICE_SELECTION, passing false for both the map-locked flag and the geo-requests flag;
     * every other type yields null.
     */
    public static GMapPresenter dummyGMapPresenter(int gravity, float density, Date date, GMapType type, String oem, String brand) {
        switch (type) {
            case OFFICE_SELECTION: {
                return new GMapOfficeSelectionPresenter(errorCantShowMap, errorCantLoadPoints, errorInvalidInnerData,
                        errorInvalidFeedbackInformation, errorCantOfficeSelection, gravity, density, date, oem, brand,
                        new FeedbackCase(Schedulers.io(), AndroidSchedulers.mainThread(), webRepo, fileRepo),
                        new RequestPointsCase(Schedulers.io(), AndroidSchedulers.mainThread(), new ToMapPointFromOfficeMapper(),
                                new ToOfficesFromTransportationPointMapper(), webRepo, fileRepo),
                        new OfficeSelectionCase(Schedulers.io(), AndroidSchedulers.mainThread(), fileRepo),
                        new PreliminaryDatesCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo), false, false);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Schedulers are passed main thread first and io second, as in the shop presenters.
     */
    public static UsedInfoPresenter dummyUsedInfoPresenter(Form form) {
        return new UsedInfoPresenter(form, AndroidSchedulers.mainThread(), Schedulers.io(), Auto3NApplication.webRepo);
    }

    /**
     * Receives only schedulers, in main-then-io order, and no repository.
     */
    public static FullScreenImageCarouselPresenter dummyImageCarouselPresenter(Form form) {
        return new FullScreenImageCarouselPresenter(form, AndroidSchedulers.mainThread(), Schedulers.io());
    }

    /**
     * Null until the first onCreate stores the application context.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * One VinCardCase per process, created in initializeCases and shared by the VIN requests and
     * VIN card presenters. It is public and mutable.
     */
    public static VinCardCase ucVinCard;

    /**
     * Handle to the "APP_PREFERENCES" store. It is set in onCreate before the repositories and
     * settings are read, and FileRepositoryImpl receives the same handle.
     */
    private SharedPreferences mSettings;

    /**
     * Gives WorkManager a configuration that logs at INFO level and above when WorkManager
     * initializes from this provider.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build();
    }

    /**
     * The order of the steps matters. mSettings must be assigned before StateUtil, the
     * repositories and the settings read it. initializeSettings must come before the name and
     * phone loaders, because it creates the focused user those loaders dereference.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Forces the light theme app-wide, whatever the system night setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Routes RxJava errors that cannot reach a subscriber to printStackTrace. Without a
        // handler, RxJava would rethrow them and crash the process.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);


        // Keeps the first application context stored in the static field.
        if (context == null) context = getApplicationContext();
        Log.i(TAG, "onCreate: ");
        // Loads the time-zone data the ThreeTen backport needs; it has to happen before any code
        // uses its zone-aware date types.
        AndroidThreeTen.init(this);
        // Registers the Glide-based loader that BigImageViewer uses for every large image view.
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        mSettings = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        // Measured once here and served afterwards from getStatusBarHeight.
        statusBarHeight = getSBHeight();

        // Screen density, size in pixels and the tablet flag are copied into StateUtil's static
        // fields for the rest of the app.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        StateUtil.density = displayMetrics.density;
        StateUtil.screenWidth = displayMetrics.widthPixels;
        StateUtil.screenHeight = displayMetrics.heightPixels;
        StateUtil.isTablet = getResources().getBoolean(R.bool.isTablet);
        // Lets StateUtil restore its own saved values from the same preferences handle.
        StateUtil.loadFromSharedPreferences(mSettings);

        // Runs first so that ucVinCard exists before any VIN presenter factory can be called.
        initializeCases();
        // Builds fileRepo over mSettings, then webRepo from the static mappers and services.
        initializeRepositories();
        // Restores settings and guarantees a focused user exists. The two loaders that follow
        // depend on that user.
        initializeSettings();
        loadUserFullName();
        loadUserPhoneNumber();

        // RateUs is configured with this timestamp pattern in the Russian locale, the
        // remote-configs singleton, and a separate private preferences file named "fds8".
        RateUs.getInstance().with(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", new Locale("RU")))
                .with(RemoteConfigs.getInstance())
                .with(getApplicationContext().getSharedPreferences("fds8", Context.MODE_PRIVATE));

        initializeUCases();
    }

    private void initializeUCases() {
    }

    private void initializeRepositories() {
        // The ObjectMapper given to FileRepositoryImpl has Jackson's Kotlin module registered,
        // which lets Jackson construct Kotlin classes through their constructors.
        fileRepo = new FileRepositoryImpl(new ObjectMapper()
                .registerModule(new KotlinModule.Builder().build()), mSettings);

        // Arguments are positional: the mappers and the merger come first, then the services.
        // Their order, for example agents before pricing, must match the WebRepositoryImpl
        // constructor rather than the order of the fields above.
        webRepo = new WebRepositoryImpl( new ToEShopBonusesMapper(),
                new ToEShopProfileBillingsMapper(),
                new ToEShopDeliveryVariantMapper(),
                new ToEShopProfileMapper(),
                mapperToIdsString,
                mapperToPrices,
                mapperToTransportationPoints,
                newToTransportationPointsMapper,
                new ToEProductInfoMapper(),
                mergerTransportationPointsWithPrices,
                vinService,
                geoService,
                serviceAgents,
                servicePricing,
                serviceFeedback,
                serviceBalance,
                serviceOrders,
                serviceNotifications,
                serviceGarage,
                servicePenalty,
                serviceShop,
                serviceUS,
                serviceMarketing
        );
    }

    private void initializeCases() {
        // A single instance is created here and kept in the static field, so every presenter that
        // takes ucVinCard shares it.
        ucVinCard = new VinCardCase(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Fills the name from storage only when the focused user has none, meaning null or empty. If
     * "FULL_NAME_TAG" is absent, the name is set to null.
     */
    private void loadUserFullName() {
        if (UsersManager.getInstance().getFocusedUser().getFullName() == null ||
                UsersManager.getInstance().getFocusedUser().getFullName().equals(""))
            UsersManager.getInstance().getFocusedUser().setFullName(mSettings.getString("FULL_NAME_TAG", null));
    }

    /**
     * Adds the stored number only when the user has no phone numbers yet. A missing "PHONE_NUMBER"
     * entry leaves the list empty.
     */
    private void loadUserPhoneNumber() {
        if (UsersManager.getInstance().getFocusedUser().getPhoneNumbers().isEmpty()) {
            String phoneNumber = mSettings.getString("PHONE_NUMBER", null);
            if (phoneNumber != null) {
                // The stored number is wrapped in a Phone created with false as its second
                // argument.
                UsersManager.getInstance().getFocusedUser().getPhoneNumbers().add(new UsersManager.Phone(phoneNumber, false));
            }
        }
    }

    /**
     * Restores the photo settings, makes sure a focused user exists, then applies the stored
     * settlements and suggested office to that user.
     */
    private void initializeSettings() {
        // Without a preferences handle, nothing is restored and no focused user is created here.
        if (mSettings == null) return;

        // The photo-load state changes only when the key is present; otherwise StateSettings keeps
        // its current value.
        if (mSettings.contains("SETTINGS_PHOTO_LOAD")) {
            StateSettings.photoLoadState = StateSettings.PhotoLoadState.byInt(mSettings.getInt("SETTINGS_PHOTO_LOAD", 0));
        }

        // A missing entry counts as true.
        StateSettings.isPhotoInBasketShown = mSettings.getBoolean("IS_PHOTO_IN_BASKET_SHOWN", true);

        // Creating the user here is what lets loadUserFullName and loadUserPhoneNumber call
        // getFocusedUser without null checks.
        if (UsersManager.getInstance().getFocusedUser() == null)
            UsersManager.getInstance().setFocusedUser(new UsersManager.User(UsersManager.getInstance()));

        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        Gson gson = new Gson();
        // "CITY" sets both settlements first, and the more specific keys below then overwrite
        // them. For example, with CITY=A and SETTLEMENT_REGISTERED=B stored, the anonymous
        // settlement ends up A and the registered one ends up B.
        if (mSettings.contains("CITY")) {
            Settlement s = getSettlement("CITY", gson);
            focusedUser.setSettlementAnonymous(s);
            focusedUser.setSettlementRegistered(s);
        }

        // Unlike the "CITY" branch, this branch and the next also pass the settlement to
        // cacheSettlementIntoNewRepo.
        if (mSettings.contains("SETTLEMENT_ANONYMOUS")) {
            Settlement s = getSettlement("SETTLEMENT_ANONYMOUS", gson);
            focusedUser.setSettlementAnonymous(s);
            cacheSettlementIntoNewRepo(s);
        }
        if (mSettings.contains("SETTLEMENT_REGISTERED")) {
            Settlement s = getSettlement("SETTLEMENT_REGISTERED", gson);
            focusedUser.setSettlementRegistered(s);
            cacheSettlementIntoNewRepo(s);
        }

        // Any exception while reading the stored office is logged and replaced by null, so the
        // user's suggested office becomes null rather than stale.
        if (mSettings.contains("SERVICE_OFFICE_SUGGESTED")) {
            ServiceOffice office;
            try {
                office = readOfficeFromStorage(mSettings.getString("SERVICE_OFFICE_SUGGESTED", ""));
            } catch (Exception ex) {
                Log.e(TAG, ex.getLocalizedMessage());
                office = null;
            }
            focusedUser.setSuggestedServiceOffice(office);
        }
    }

    /**
     * First tries the ServiceOffice shape, then falls back to DataOffice. Exceptions from Gson or
     * from a missing point propagate to the caller, which turns them into null.
     */
    private ServiceOffice readOfficeFromStorage(String json) throws Exception {
        ServiceOffice office = new Gson().fromJson(json, ServiceOffice.class);
        // Stored JSON without an office name is read in the DataOffice format instead
        if (office == null || office.getName() == null || office.getName().isEmpty()) {
            DataOffice dataOffice = new Gson().fromJson(json, DataOffice.class);
            // The office built from DataOffice gets true for both flags, the point's name and id,
            // and a DeliveryPointInfo made of latitude, longitude, address and work time. A
            // DataOffice without a point throws here.
            office = new ServiceOffice(true, true, dataOffice.getPoint().getName(), dataOffice.getPoint().getId(),
                    new DeliveryPointInfo(dataOffice.getPoint().getLatitude(), dataOffice.getPoint().getLongitude(),
                            dataOffice.getPoint().getAddress(), dataOffice.getPoint().getWorkTime()));
        }
        return office;
    }

    /**
     * Settlement.getDefault() survives only if parsing throws. A parse that succeeds replaces it
     * with whatever Gson returns, null included.
     */
    private Settlement getSettlement(String key, Gson gson) {
        Settlement res = Settlement.getDefault();
        try {
            // The caller has already checked the key with contains, so the empty-string fallback
            // applies only if the entry disappears in between.
            res = gson.fromJson(mSettings.getString(key, ""), Settlement.class);
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return res;
    }

    /**
     * Reads the platform's status_bar_height dimension by name and returns its size in pixels.
     */
    private int getSBHeight() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such resource, and the check below
        // relies on that.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // With no resource found, the height stays 0. For example, a resourceId of 0 gives a
        // status bar height of 0.
        if (resourceId > 0) statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    public static void cacheSettlementIntoNewRepo(Settlement settlement) {
    }

    /**
     * Returns the value cached by onCreate, or 0 before onCreate has run.
     */
    public static int getStatusBarHeight() {
        return statusBarHeight;
    }
}

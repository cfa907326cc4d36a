/*
 * Shows the page where the user picks how to pay for an order or top up a balance, reading the
 * order id and order sum, or the top-up sum, from the fragment arguments. PaymentViewModel reports
 * which methods are available and drives the SBP flow through a state LiveData, which reveals
 * buttons, messages, the bank picker widget and the success panel. Token events on the shared
 * PaymentSubject bus become a server payment call; on success it posts a done event back on the
 * same bus and leaves the page. Card navigation and back presses go as Message objects to the root
 * handler, while the bank bill is downloaded as a PDF through FileDownloader, which reports back
 * through update.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.databinding.PaymentListVariantsBinding;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.data.utils.sbp.SbpWidget;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.EventBalancePaymentDone;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.EventGooglePayBalanceSuccess;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.EventGooglePayOrderSuccess;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.EventOrderPaymentDone;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.PaymentSubject;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.PaymentByOrderIdDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.PaymentBySumDataset;
import dratalia.ru.auto3n.modules.app.net.providers.FileDownloader;
import dratalia.ru.auto3n.modules.app.net.tasks.ConnectionParams;
import dratalia.ru.auto3n.modules.app.presentation.payment.AvailableBankBill;
import dratalia.ru.auto3n.modules.app.presentation.payment.AvailableBankCard;
import dratalia.ru.auto3n.modules.app.presentation.payment.AvailableSbp;
import dratalia.ru.auto3n.modules.app.presentation.payment.CompletedSbp;
import dratalia.ru.auto3n.modules.app.presentation.payment.CountdownEndSbp;
import dratalia.ru.auto3n.modules.app.presentation.payment.ErrorSbp;
import dratalia.ru.auto3n.modules.app.presentation.payment.Info;
import dratalia.ru.auto3n.modules.app.presentation.payment.InfoBankTransferOnly;
import dratalia.ru.auto3n.modules.app.presentation.payment.PaymentViewModel;
import dratalia.ru.auto3n.modules.app.presentation.payment.Progress;
import dratalia.ru.auto3n.modules.app.presentation.payment.ShowSbp;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the Observer for FileDownloader results and supplies its own back-button behaviour
 * through onBackPressedR.
 */
public class PaymentListVariantsFragment extends RootFragment implements Observer, FragmentWithCustomBackButtonBehavior {
	private static final String TAG = PaymentListVariantsFragment.class.getSimpleName();

	public static final String TRANSACTION_TAG = "PaymentListVariantsFragment";

	/**
	 * Inflated in onCreateView and used by the view callbacks below, including the asynchronous
	 * ones.
	 */
	private PaymentListVariantsBinding binding = null;
	private PaymentViewModel viewModel = null;

	/**
	 * orderId and orderSum are filled only when the arguments hold ORDER_ID, and sum only when
	 * they hold SUM. orderSum is sent as String.valueOf of a double, so 1500 becomes "1500.0",
	 * while sum 1500 becomes "1500".
	 */
	private int orderId;
	private double orderSum;
	private int sum;

	/**
	 * True for SUM arguments and false for ORDER_ID; it stays false if neither key is present. It
	 * decides which bus event is accepted, which card page opens, and the bill request's method,
	 * URL and file name.
	 */
	private boolean isBalanceReplenishment;
	/**
	 * Both flags come from the arguments. They choose the payload type in goToPaymentByCard, and
	 * isFromBalance also decides what an SBP completion does.
	 */
	private boolean isFromBalance = false;
	private boolean isFromOrder = false;

	/**
	 * A new Message is created for each send, because a Message handed to a handler cannot be
	 * reused.
	 */
	private Message mMessage;

	/**
	 * dispBus lives from onViewCreated to onDestroyView. dispPayment holds the current payment
	 * call and is disposed when a new one starts, so only the newest result is handled.
	 */
	private Disposable dispBus = null;
	private Disposable dispPayment = null;

	/**
	 * Receives the FileDownloader result: a Boolean success flag and, on success, the absolute
	 * path of the saved PDF in data. The isAdded guard drops results that arrive after detachment,
	 * since getResources needs an attached fragment. A non-Boolean object only hides the progress
	 * bar.
	 */
	@Override
	public void update(Object object, Object data) {
		if (!isAdded()) return;

		binding.progressBar.setVisibility(View.INVISIBLE);

		if (object instanceof Boolean) {
			Log.i(TAG, "update: " + object);
			if ((Boolean) object) {
				makeRootSnackbar(
						getResources().getString(R.string.payment_list_variants_fragment_saved_correct),
						0,
						true
				);
				startActivityViewPDF((String) data);
			} else {
				makeRootSnackbar(
						getResources().getString(R.string.payment_list_variants_fragment_saved_incorrect),
						0,
						true
				);
			}
		}
	}

	/**
	 * Reports the screen to analytics on every resume and hides the root bottom bar while this
	 * page is shown.
	 */
	@Override
	public void onResume() {
		super.onResume();
		JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
		mRootHandler.hideBottomBar();
	}

	/**
	 * The root handler is fetched here, before any view exists, so back, card navigation and SBP
	 * completion can all send messages through it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
	}

	/**
	 * Pairs with unsubscribe in onDestroyView, so bus events are handled only while the view and
	 * binding exist.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		subscribe();
	}

	@Override
	public void onDestroyView() {
		unsubscribe();
		super.onDestroyView();
	}

	/**
	 * Shared failure message for both server payment calls.
	 */
	void onPaymentFailure() {
		makeRootSnackbar(
				"Не удалось инициировать оплату, попробуйте повторить позже",
				0,
				true
		);
	}

	/**
	 * Sends a top-up payment with the wallet token. On completion it posts EventBalancePaymentDone
	 * so other listeners can refresh, then leaves the page. Both callbacks run on the main thread
	 * because of observeOn, so they may touch views.
	 */
	private void paymentByBalance(String sum, String paymentMethod, String paymentToken) {
		if (dispPayment != null && !dispPayment.isDisposed()) {
			dispPayment.dispose();
		}
		dispPayment = Auto3NApplication.webRepo
				.mobilePayment(
						sum,
						paymentToken,
						paymentMethod
				)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
							Log.i("G_PAY_PAYMENT", "PAYMENT CORRECT");
							PaymentSubject.INSTANCE.getBus().onNext(EventBalancePaymentDone.INSTANCE);
							// The payment is not cancelled when the view goes, but a late result
							// leaves the page that is now shown alone.
							if (getView() != null) back();
							binding.progressBar.setVisibility(View.INVISIBLE);
						},
						throwable -> {
							Log.i("G_PAY_PAYMENT", "PAYMENT ERROR");
							onPaymentFailure();
							binding.progressBar.setVisibility(View.INVISIBLE);
							throwable.printStackTrace();
						}
				);
	}

	/**
	 * Same flow as paymentByBalance, but it also sends the order id and posts
	 * EventOrderPaymentDone.
	 */
	private void paymentByOrder(int orderId, String sum, String paymentMethod, String paymentToken) {
		if (dispPayment != null && !dispPayment.isDisposed()) {
			dispPayment.dispose();
		}
		dispPayment = Auto3NApplication.webRepo
				.mobilePayment(
						orderId,
						sum,
						paymentToken,
						paymentMethod
				)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
							Log.i("G_PAY_PAYMENT", "PAYMENT CORRECT");
							PaymentSubject.INSTANCE.getBus().onNext(EventOrderPaymentDone.INSTANCE);
							if (getView() != null) back();
							binding.progressBar.setVisibility(View.INVISIBLE);
						},
						throwable -> {
							Log.i("G_PAY_PAYMENT", "PAYMENT ERROR");
							onPaymentFailure();
							binding.progressBar.setVisibility(View.INVISIBLE);
							throwable.printStackTrace();
						}
				);
	}

	/**
	 * Any earlier bus subscription is disposed first, so that one token is never handled twice and
	 * paid twice. A token event is acted on only when it matches the page mode: balance tokens are
	 * ignored on an order page and order tokens on a top-up page.
	 */
	private void subscribe() {
		if (dispBus != null && !dispBus.isDisposed()) {
			dispBus.dispose();
		}
		dispBus = PaymentSubject.INSTANCE
				.getBus()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(event -> {
					if (event instanceof EventGooglePayBalanceSuccess) {
						Log.i("G_PAY_START_OUR_SERVER", "START sbrf.googlepay && token: " + ((EventGooglePayBalanceSuccess) event).getToken());
					} else if (event instanceof EventGooglePayOrderSuccess) {
						Log.i("G_PAY_START_OUR_SERVER", "START sbrf.googlepay && token: " + ((EventGooglePayOrderSuccess) event).getToken());
					}

					// For example, with isBalanceReplenishment true and sum 500, this calls
					// paymentByBalance("500", "sbrf.googlepay", token).
					if (isBalanceReplenishment && (event instanceof EventGooglePayBalanceSuccess)) {
						paymentByBalance(
								String.valueOf(sum),
								"sbrf.googlepay",
								((EventGooglePayBalanceSuccess) event).getToken()
						);
					} else if (!isBalanceReplenishment && (event instanceof EventGooglePayOrderSuccess)) {
						paymentByOrder(
								orderId,
								String.valueOf(orderSum),
								"sbrf.googlepay",
								((EventGooglePayOrderSuccess) event).getToken()
						);
					}
				}, error -> {
					Log.i("G_PAY_START_OUR_SERVER", "ERROR");
					error.printStackTrace();
				});
	}

	/**
	 * Only the bus subscription is disposed here; dispPayment is left as it is.
	 */
	private void unsubscribe() {
		if (dispBus != null && !dispBus.isDisposed()) {
			dispBus.dispose();
		}
	}

	/**
	 * The view model and the argument fields are set before the listeners and the observer that
	 * read them.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = PaymentListVariantsBinding.inflate(inflater, container, false);
		initRootPageLayout(container);

		viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

		final Bundle args = getArguments();
		// ORDER_ID takes precedence over SUM when both are present. With null arguments or neither
		// key, orderId and sum stay 0 and the page runs in order mode.
		if (args != null) {
			if (args.containsKey("ORDER_ID")) {
				orderId = args.getInt("ORDER_ID");
				orderSum = args.getDouble("ORDER_SUM");
				isBalanceReplenishment = false;
			} else if (args.containsKey("SUM")) {
				sum = args.getInt("SUM");
				isBalanceReplenishment = true;
			}

			if (args.containsKey("KEY_IS_FROM_BALANCE")) {
				isFromBalance = args.getBoolean("KEY_IS_FROM_BALANCE", false);
			}
			if (args.containsKey("KEY_IS_FROM_ORDER")) {
				isFromOrder = args.getBoolean("KEY_IS_FROM_ORDER", false);
			}
		}

		binding.header.title.setText(R.string.payment_method);

		binding.header.close.setOnClickListener(v -> onBackPressedR());
		binding.bankCard.setOnClickListener(v -> goToPaymentByCard());
		// Marks SBP as selected and hides any earlier error before the request. An ErrorSbp state
		// clears the selection again.
		binding.sbp.setOnClickListener(v -> {
			binding.sbp.setSelected(true);
			binding.errorText.setVisibility(View.GONE);
			viewModel.onClickSbp(isBalanceReplenishment, sum, orderId);
		});
		// The bill is downloaded at once only when no permission prompt is needed; otherwise it
		// continues in the permission callback.
		binding.bankBill.setOnClickListener(v -> {
			if (checkPermission()) {
				goToPaymentByBankBill();
			}
		});

		// The progress bar stays visible until the first state arrives, because the observer hides
		// it on every state.
		binding.infoText.setVisibility(View.GONE);
		binding.progressBar.setVisibility(View.VISIBLE);

		// The observer is attached before getVariants so the states it produces are rendered.
		observeViewModel();
		viewModel.getVariants();

		return binding.getRoot();
	}

	/**
	 * Each state first hides the progress bar and then applies its own branch. The availability
	 * states only make buttons visible and never hide them. The observer is bound to the view
	 * lifecycle, so it is removed together with the view.
	 */
	private void observeViewModel() {
		viewModel.getState().observe(getViewLifecycleOwner(), state -> {
			binding.progressBar.setVisibility(View.GONE);

			if (state instanceof Progress) {
				binding.progressBar.setVisibility(View.VISIBLE);
			}
			if (state instanceof AvailableBankCard) {
				binding.bankCard.setVisibility(View.VISIBLE);
			}
			if (state instanceof AvailableSbp) {
				binding.sbp.setVisibility(View.VISIBLE);
			}
			if (state instanceof AvailableBankBill) {
				binding.bankBill.setVisibility(View.VISIBLE);
			}

			if (state instanceof Info) {
				binding.infoText.setVisibility(View.VISIBLE);
				binding.infoText.setText(((Info) state).getMessage());
			}
			if (state instanceof InfoBankTransferOnly) {
				binding.infoBankTransferOnly.setVisibility(View.VISIBLE);
				binding.infoBankTransferOnly.setText("Безналичная оплата производится только по банковскому переводу");
			}

			// Undoes the selection made by the SBP click and shows the message in errorText, which
			// the next click hides again.
			if (state instanceof ErrorSbp) {
				binding.sbp.setSelected(false);
				binding.errorText.setVisibility(View.VISIBLE);
				binding.errorText.setText(((ErrorSbp) state).getMessage());
			}

			if (state instanceof ShowSbp) {
				showSbp(((ShowSbp) state).getUrl(), ((ShowSbp) state).getPaymentRequestId());
			}

			if (state instanceof CompletedSbp) {
				onSbpCompleted();
			}

			if (state instanceof CountdownEndSbp) {
				onCountdownEndSbp();
			}
		});
	}

	/**
	 * On the top-up-from-balance path it posts the done event and pops the page. Otherwise the
	 * page stays open with all three methods disabled and a success panel that formats orderId
	 * into an HTML string.
	 */
	private void onSbpCompleted() {
		if (isFromBalance) {
			PaymentSubject.INSTANCE.getBus().onNext(EventBalancePaymentDone.INSTANCE);
			final Message message = new Message();
			message.what = PageStates.PS_POP_BACK_STACK;
			mRootHandler.sendMessage(message);
		} else {
			//make buttons disabled
			setButtonsEnabled(false);
			binding.sbp.setSelected(false);
			binding.waitingPaymentLL.setVisibility(View.GONE);

			binding.paymentSuccessLL.setVisibility(View.VISIBLE);
			binding.paymentSuccessText.setText(
					HtmlCompat.fromHtml(getString(R.string.payment_success_order, orderId), 0),
					TextView.BufferType.SPANNABLE
			);
		}
	}

	/**
	 * Only hides the waiting panel and shows a toast. The buttons are left as they were, so the
	 * user can try again.
	 */
	private void onCountdownEndSbp() {
		binding.waitingPaymentLL.setVisibility(View.GONE);
		UIModificationUtil.showConfirmationToast("Не удалось проверить статус платежа, если оплата прошла, статус обновится позже", requireContext());
	}

	/**
	 * Disabled buttons are also drawn at half opacity so their state is visible.
	 */
	private void setButtonsEnabled(boolean enabled) {
		binding.bankCard.setEnabled(enabled);
		binding.sbp.setEnabled(enabled);
		binding.bankBill.setEnabled(enabled);

		binding.bankCard.setAlpha(enabled ? 1f : 0.5f);
		binding.sbp.setAlpha(enabled ? 1f : 0.5f);
		binding.bankBill.setAlpha(enabled ? 1f : 0.5f);
	}

	/**
	 * On tab position 1 it starts the default basket scenario with a right-to-left animation; on
	 * other tabs it pops the back stack. The message is sent only once the root handler is set.
	 */
	@Override
	public void onBackPressedR() {
		mMessage = new Message();

		if (PagesRootLayer.getCurrentTabPosition() != 1) {
			mMessage.what = PageStates.PS_POP_BACK_STACK;
		} else {
			mMessage.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
			mMessage.obj = FragmentTransactionFlags.RIGHT_TO_LEFT_ANIMATION;
		}

		if (mRootHandler != null) {
			mRootHandler.sendMessage(mMessage);
		}
	}

	/**
	 * Reports this fragment as the target only while it is attached.
	 */
	@Override
	public boolean isTargetFragment() {
		return this.isAdded();
	}

	/**
	 * From API 33 (TIRAMISU) no storage permission is requested. Below that, it launches the
	 * request and returns false, and the download continues in the launcher callback. When the
	 * permission is already granted, the system returns true without showing a dialog.
	 */
	private boolean checkPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return true;
		} else {
			requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return false;
		}
	}

	/**
	 * Registered in a field initializer because registerForActivityResult must be called before
	 * the fragment is started. When the system would no longer show a rationale after a denial, a
	 * snackbar offers a button to the app settings; otherwise the save-failed message is shown.
	 */
	private final ActivityResultLauncher<String> requestPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
				if (isGranted) {
					goToPaymentByBankBill();
				} else {
					if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						SnackBar.INSTANCE.show(
								binding.getRoot(),
								getString(R.string.string__error_toasts__permission_write_external_storage_denied__bill),
								getString(R.string.string__permit__snackbar_button),
								56,
								true,
								SnackBar.Duration.LONG,
								() -> {
									IntentUtil.goToAppSettings(getActivity());
									return null;
								}
						);
					} else {
						makeRootSnackbar(
								getString(R.string.payment_list_variants_fragment_saved_incorrect),
								0,
								true
						);
					}
				}
			});

	/**
	 * Picking a bank in the widget shows the waiting panel and starts the status check for
	 * paymentRequestId. Closing that panel only hides it and clears the selection. When the dialog
	 * is dismissed while the panel is still hidden, meaning no bank was picked, the SBP selection
	 * is cleared.
	 */
	private void showSbp(String url, Long paymentRequestId) {
		binding.progressBar.setVisibility(View.GONE);
		SbpWidget sbpWidget = new SbpWidget(requireActivity(), url);
		sbpWidget.setOnBankClickListener(() -> {
			binding.waitingPaymentLL.setVisibility(View.VISIBLE);
			binding.waitingPaymentClose.setOnClickListener(v -> {
				binding.waitingPaymentLL.setVisibility(View.GONE);
				binding.sbp.setSelected(false);
			});
			viewModel.checkPaymentSbp(paymentRequestId);
		});
		sbpWidget.setOnDialogDismissListener(() -> {
			if (binding.waitingPaymentLL.getVisibility() == View.GONE) {
				binding.sbp.setSelected(false);
			}
		});
		sbpWidget.show();
	}

	/**
	 * Without either flag, a top-up with sum 500 sends PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE with an
	 * Integer 500 as obj. Coming from an order, it sends PS_PAGE_PAYMENT_WEB_VIEW with
	 * PaymentByOrderIdDataset(orderId). When both flags are set, isFromOrder wins.
	 */
	private void goToPaymentByCard() {
		binding.infoText.setVisibility(View.GONE);

		mMessage = new Message();

		Log.i(TAG, "goToPaymentByCard, isBalanceReplenishment = " + isBalanceReplenishment);
		mMessage.what = isBalanceReplenishment ? PageStates.PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE : PageStates.PS_PAGE_PAYMENT_WEB_VIEW;

		// при переходе со страницы баланса или заказа передаётся набор данных, иначе число
		if (isFromBalance || isFromOrder) {
			if (isFromOrder) {
				mMessage.obj = new PaymentByOrderIdDataset(orderId);
			} else {
				mMessage.obj = new PaymentBySumDataset(sum);
			}
		} else {
			mMessage.obj = isBalanceReplenishment ? sum : orderId;
		}

		mRootHandler.sendMessage(mMessage);
	}

	/**
	 * A top-up bill is a POST with a JSON body to the base invoice path; an order bill is a GET to
	 * that path with the order id appended. The PDF is saved in Downloads, and FileDownloader
	 * reports the outcome through update.
	 */
	private void goToPaymentByBankBill() {
		binding.infoText.setVisibility(View.GONE);

		Log.i(TAG, "goToPaymentByBankBill");

		binding.progressBar.setVisibility(View.VISIBLE);
		final FileDownloader loader = new FileDownloader();
		loader.setObserver(this);

		ConnectionParams params = new ConnectionParams();
		params.setAuthConnection(true);
		params.setContentType("application/json");
		params.setRequestType(isBalanceReplenishment ?
				ConnectionParams.Type.POST : ConnectionParams.Type.GET);
		params.setResultType(ConnectionParams.RType.PDF);
		params.setSaveDirectory(Environment.DIRECTORY_DOWNLOADS);
		params.setSaveFileName(buildFileName(isBalanceReplenishment));
		params.setURI(buildURI(isBalanceReplenishment));
		if (isBalanceReplenishment) {
			params.setData(getJsonData(sum));
		}

		loader.execute(params);
	}

	/**
	 * The int sum is widened to long. For example, 500 gives {"PaymentRequest":{"amount":500}}. On
	 * a JSONException it returns null, so the request then has no body.
	 */
	private String getJsonData(final long sum) {
		String res = null;
		JSONObject json = null;

		try {
			json = new JSONObject();
			final JSONObject request = new JSONObject();
			request.put("amount", sum);
			json.put("PaymentRequest", request);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}

		if (json != null) {
			res = json.toString();
		}

		return res;
	}

	/**
	 * A top-up file name is the current time in dd-MM-yyyy-HH-mm-ss, an underscore and the sum. An
	 * order file name joins fixed text, the order id and the time in dd.MM.yyyy HH-mm.
	 */
	private String buildFileName(final boolean isBalanceReplenishment) {
		return isBalanceReplenishment ?
				ParserUtil.parseDate(new Date(), "dd-MM-yyyy-HH-mm-ss").concat("_").concat(String.valueOf(sum)) :
				"Счёт по заказу " + orderId + " от " + ParserUtil.parseDate(new Date(), "dd.MM.yyyy HH-mm");
	}

	/**
	 * For example, order 42 gives "ui-server/v2/service/payments/invoice/42", while a top-up uses
	 * the base path.
	 */
	private String buildURI(final boolean isBalanceReplenishment) {
		return !isBalanceReplenishment ?
				"ui-server/v2/service/payments/invoice".concat("/").concat(String.valueOf(orderId)) : "ui-server/v2/service/payments/invoice";
	}

	/**
	 * Wraps the saved file in a content URI from the named FileProvider authority and grants the
	 * viewer read access to it. When no installed app can show a PDF, a snackbar is shown in place
	 * of the viewer.
	 */
	private void startActivityViewPDF(final String absolutePath) {
		Log.i(TAG, "startActivityViewPDF");
		try {
			Uri path = FileProvider.getUriForFile(
					getContext(),
					"dratalia.ru.auto3n.provider.GenericFileProvider",
					new File(absolutePath));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(path, "application/pdf");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			makeRootSnackbar(
					"Просмотр файлов pdf не поддерживается вашим устройством",
					0,
					true
			);
		}
	}

	/**
	 * onCreateView reassigns orderId when the arguments hold ORDER_ID, so a value set here
	 * beforehand survives only without that key.
	 */
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}

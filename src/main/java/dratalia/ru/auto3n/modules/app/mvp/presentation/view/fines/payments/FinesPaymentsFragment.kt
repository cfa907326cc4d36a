/*
 * Shows a fine's payment documents as up to three PDF previews and lets the user open, share or
 * mark them as checked. Moxy builds FinesPaymentsPresenter from the form handed to instance(), and
 * the presenter then drives the screen through the FinesPaymentsView callbacks, while clicks are
 * forwarded back to it. Each show* callback copies a PDF stream into the app cache, remembers that
 * File in a field and renders a page through FinesPaymentsHelper. Later open and share clicks pass
 * those remembered files back to the presenter. The form must be set before Moxy asks for the
 * presenter or its tag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import dratalia.ru.auto3n.modules.app.enums.PageStates
import java.io.File
import java.io.IOException
import java.io.InputStream
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaFinesPaymentsBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payments.FinesPaymentsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.Utils
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentDocumentsDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class FinesPaymentsFragment : RootFragment(), FinesPaymentsView, View.OnClickListener {

    @InjectPresenter
    lateinit var presenter: FinesPaymentsPresenter

    /**
     * Assigned only in instance(); providePresenter and providePresenterTag read it, so it must be
     * set before Moxy creates the presenter.
     */
    private lateinit var form: FinesForm
    /**
     * Shared by the three show* methods; each of them opens a renderer on it, draws one page and
     * closes it again before returning.
     */
    private val helper = FinesPaymentsHelper()
    /**
     * These stay null until the matching show* callback runs; onClick hands them to the presenter
     * as they are, so open and share may receive null.
     */
    private var cachedInfoFile: File? = null
    private var cachedInfoExtendedFile: File? = null
    private var cachedOrderFile: File? = null

    /**
     * Registered at construction, as the Activity Result API requires; a denial calls nothing, so
     * the presenter only ever hears about a grant.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            presenter.permissionGranted()
        }
    }

    private var _binding: AaFinesPaymentsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @ProvidePresenter
    fun providePresenter(): FinesPaymentsPresenter {
        return Auto3NApplication.dummyFinesPaymentsPresenter(
            form,
            Utils.isBillChecked(
                requireContext(),
                (form.dataset as FinesPaymentDocumentsDataset).fine.paymentId.toString()
            ),
            Utils.isFirstBill(
                requireContext(),
                (form.dataset as FinesPaymentDocumentsDataset).fine.paymentTransactionId
            )
        )
    }

    @ProvidePresenterTag(presenterClass = FinesPaymentsPresenter::class)
    fun providePresenterTag(): String {
        // For example, a state whose value is V gives the tag scenario_FinesPaymentsPresenter_V.
        return "scenario_FinesPaymentsPresenter_${form.state.value}"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toBack -> presenter.clickedToBack()
            // All three cached files go out together; any file no show* call has produced yet is
            // passed as null.
            R.id.toShare -> presenter.clickedToShare(
                cachedInfoFile,
                cachedInfoExtendedFile,
                cachedOrderFile
            )
            R.id.checkPaymentOrder -> presenter.clickedCheck()
            R.id.paymentInfo -> presenter.clickedOpenFile(cachedInfoFile)
            R.id.paymentOrder -> presenter.clickedOpenFile(cachedOrderFile)
            R.id.paymentInfoExtended -> presenter.clickedOpenFile(cachedInfoExtendedFile)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        _binding = AaFinesPaymentsBinding.bind(
            inflater.inflate(
                R.layout.aa_fines_payments,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toBack.setOnClickListener(this)
        binding.toShare.setOnClickListener(this)
        binding.checkPaymentOrder.setOnClickListener(this)
        binding.paymentInfo.setOnClickListener(this)
        binding.paymentOrder.setOnClickListener(this)
        binding.paymentInfoExtended.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy; moveToEnd checks _binding for null
        // because its delayed runnable can fire after this point.
        _binding = null
    }

    override fun refreshTimer() {
        Utils.refresh12Timer(requireContext())
    }

    override fun errorCantOpenPdfFile() {
        Toast.makeText(
            requireContext(),
            "Не удалось открыть файл.",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun openPdfFile(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The cache file is exposed as a content URI through the FileProvider authority, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving viewer read it.
        intent.setDataAndType(FileProvider.getUriForFile(requireContext(), "dratalia.ru.auto3n.provider.GenericFileProvider", file), "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(),
                "Не удается найти приложение для выполнения этого действия.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun hideActions() {
        binding.actionsBlock.visibility = View.GONE
    }

    override fun showActions() {
        binding.actionsBlock.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the spinner's space in the layout, unlike the GONE used for the document
        // blocks.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hidePaymentInfo() {
        binding.paymentInfoBlock.visibility = View.GONE
    }

    override fun hidePaymentOrder() {
        binding.paymentOrderBlock.visibility = View.GONE
    }

    override fun hidePaymentInfoExtended() {
        binding.paymentInfoExtendedBlock.visibility = View.GONE
    }

    override fun showPaymentInfo(input: InputStream) {
        // The folder and file name are fixed, so every call works on the same path under cacheDir;
        // mkdirs simply returns false when the folder already exists.
        val customFolder = File(
            "${requireContext().cacheDir.absolutePath}/Auto3NN"
        )
        customFolder.mkdirs()

        val cacheFile = File(customFolder, "paymentInfo.pdf")
        // The field is set before copying and rendering, so open and share still use this path
        // even when rendering below fails.
        cachedInfoFile = cacheFile
        cacheFile.createNewFile()
        helper.copyISToFile(input, cacheFile)

        // The block becomes visible only if rendering succeeds; an IOException leaves it hidden
        // and is only logged.
        try {
            helper.openRenderer(requireContext(), customFolder, "paymentInfo.pdf")
            helper.showPage(binding.paymentInfo)
            binding.paymentInfoBlock.visibility = View.VISIBLE
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Closing is attempted whether or not rendering succeeded, and any failure here is only
        // logged.
        try {
            helper.closeRenderer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as showPaymentInfo, using paymentOrder.pdf, the cachedOrderFile field and the
     * paymentOrder view.
     */
    override fun showPaymentOrder(input: InputStream) {
        val customFolder = File(
            "${requireContext().cacheDir.absolutePath}/Auto3NN"
        )
        customFolder.mkdirs()

        val cacheFile = File(customFolder, "paymentOrder.pdf")
        cachedOrderFile = cacheFile
        cacheFile.createNewFile()
        helper.copyISToFile(input, cacheFile)

        try {
            helper.openRenderer(requireContext(), customFolder, "paymentOrder.pdf")
            helper.showPage(binding.paymentOrder)
            binding.paymentOrderBlock.visibility = View.VISIBLE
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            helper.closeRenderer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as showPaymentInfo, using paymentInfoExtended.pdf, the cachedInfoExtendedFile
     * field and the paymentInfoExtended view.
     */
    override fun showPaymentInfoExtended(input: InputStream) {
        val customFolder = File(
            "${requireContext().cacheDir.absolutePath}/Auto3NN"
        )
        customFolder.mkdirs()

        val cacheFile = File(customFolder, "paymentInfoExtended.pdf")
        cachedInfoExtendedFile = cacheFile
        cacheFile.createNewFile()
        helper.copyISToFile(input, cacheFile)

        try {
            helper.openRenderer(requireContext(), customFolder, "paymentInfoExtended.pdf")
            helper.showPage(binding.paymentInfoExtended)
            binding.paymentInfoExtendedBlock.visibility = View.VISIBLE
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            helper.closeRenderer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideInfoAndShowChecker() {
        binding.waitBlock.visibility = View.INVISIBLE
        binding.checkPaymentOrder.visibility = View.VISIBLE
    }

    override fun showInfoAndHideChecker() {
        binding.waitBlock.visibility = View.VISIBLE
        binding.checkPaymentOrder.visibility = View.INVISIBLE
    }

    override fun enableShare() {
        binding.toShare.isEnabled = true
    }

    override fun disableShare() {
        binding.toShare.isEnabled = false
    }

    override fun goToBack() {
        val msg = Message()
        // message code handled by the host as "go back"
        msg.what = PageStates.PS_POP_BACK_STACK
        // The handler comes from RootFragment; sendMessage queues the message, so the pop happens
        // after this method returns.
        handler.sendMessage(msg)
    }

    override fun goToShare(files: ArrayList<Uri>) {
        val intent = Intent()
        // ACTION_SEND_MULTIPLE with a Uri list in EXTRA_STREAM lets one target app receive every
        // document at once.
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.putExtra(Intent.EXTRA_SUBJECT, "Платежные документы")
        intent.type = "application/pdf"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        startActivity(intent)
    }

    override fun doCheck(transactionId: String) {
        // These are the two flags providePresenter reads back the next time the presenter is
        // created.
        Utils.saveBillChecked(requireContext(), transactionId, true)
        Utils.saveFirstBill(requireContext(), transactionId, false)
    }

    override fun moveToEnd() {
        // Scrolls to the bottom 250 ms later on the UI thread; _binding is read again inside the
        // runnable, so nothing happens if the view was destroyed in the meantime.
        binding.container.postDelayed(
            {
                _binding?.container?.fullScroll(View.FOCUS_DOWN)
            }, 250
        )
    }

    override fun checkPermission() {
        // From API 33 (TIRAMISU), WRITE_EXTERNAL_STORAGE is no longer granted to apps, so the
        // request is skipped and the presenter proceeds as if it were granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            presenter.permissionGranted()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The registered ActivityResultCallback gets the result of this request.
        }
    }

    companion object {
        @JvmStatic
        fun instance(form: FinesForm): FinesPaymentsFragment {
            // Only PAYMENT_DOCUMENTS is accepted; any other state throws at once, so this fragment
            // is never created with another state.
            return when (form.state) {
                FinesForm.FinesState.PAYMENT_DOCUMENTS -> FinesPaymentsFragment().apply {
                    this.form = form
                }
                else -> {
                    throw RuntimeException("Invalid initialization fragment state.")
                }
            }
        }
    }
}

/*
 * Shows a bottom sheet listing the bank apps that are both installed on the device and present in
 * a dictionary loaded through SbpApiService, then opens the chosen app with a deep link built from
 * the payment link. show() creates the dialog first, loads the dictionary on the IO dispatcher,
 * and then, on the main thread, either fills and shows the sheet or reports an error. A tap on a
 * bank waits briefly, starts that app, hides the sheet and notifies onBankClickListener. The one
 * binding is reused by every dialog, so its root view is detached before each new dialog takes it.
 */
package dratalia.ru.auto3n.modules.app.data.utils.sbp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.SbpDialogBankAppsBinding
import dratalia.ru.auto3n.domain.entity.sbp.Bank
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil

class SbpWidget(val context: Activity, val link: String) {

    /**
     * Inflated once per widget and handed to each new dialog, so the list and text state carry
     * over between show() calls.
     */
    private val binding = SbpDialogBankAppsBinding.inflate(LayoutInflater.from(context))
    /**
     * Set by createDialog and cleared by hide, so it is null whenever no sheet is pending or open.
     */
    private var dialog: BottomSheetDialog? = null

    var onDialogDismissListener: OnDialogDismissListener? = null
    var onBankClickListener: OnBankClickListener? = null

    fun show() {
        // Cancels any sheet left open by an earlier call, which also fires onDialogDismissListener
        // for that old sheet.
        hide()
        createDialog()
        // This scope is not bound to the activity, so both main-thread branches check that the
        // activity is still alive before touching views.
        CoroutineScope(Dispatchers.IO).launch {
            val bankDictionary = try {
                SbpApiService.create().loadBankDictionary()
            } catch (e: Exception) {
                // The sheet was never shown, so the person is told and the selection is let go.
                withContext(Dispatchers.Main) {
                    hide()
                    if (!context.isFinishing && !context.isDestroyed) {
                        UIModificationUtil.showErrorToast(context)
                        onDialogDismissListener?.onDismiss()
                    }
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (!context.isFinishing && !context.isDestroyed) {
                    showBanks(bankDictionary)
                }
            }
        }
    }

    fun hide() {
        // A showing dialog is cancelled, which runs its dismiss listener; either way the reference
        // is dropped, so a second hide does nothing.
        dialog?.let { dialog ->
            when (dialog.isShowing) {
                true -> dialog.cancel()
                false -> Unit
            }
            this.dialog = null
        }
    }

    private fun createDialog() {
        dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme).apply {
            setCancelable(true)
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
            setContentView(binding.root)
            // Fires on every dismissal, including the cancel from hide after a bank app starts.
            setOnDismissListener {
                onDialogDismissListener?.onDismiss()
            }
        }
    }

    private fun showBanks(bankDictionaryDTO: BankDictionaryDTO) {
        // Collects every launcher activity; API 33 and later need the ResolveInfoFlags overload.
        val installedApps: List<ResolveInfo> = Intent(Intent.ACTION_MAIN, null)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.queryIntentActivities(
                        intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
                    )
                } else {
                    context.packageManager.queryIntentActivities(intent, 0)
                }
            }
        val installedAppPackageList = installedApps.map { it.activityInfo.packageName }
        val bankSbpPackageList = bankDictionaryDTO.dictionary.map { it.packageName }
        val installedBankApps = installedApps.filter { it.activityInfo.packageName in bankSbpPackageList }
        // Keeps dictionary entries whose package is installed, then takes the label and icon from
        // the first matching launcher entry. That lookup always succeeds, because the filter
        // already proved a match exists. For example, a dictionary of A, B and C with B, C and X
        // installed yields two banks, B and C, ordered by label.
        val bankList = bankDictionaryDTO
            .dictionary
            .asSequence()
            .filter { it.packageName in installedAppPackageList }
            .map { dto ->
                Bank(
                    title = installedBankApps.first { it.activityInfo.packageName == dto.packageName }.activityInfo.loadLabel(context.packageManager).toString(),
                    packageName = installedBankApps.first { it.activityInfo.packageName == dto.packageName }.activityInfo.packageName,
                    schema = dto.schema,
                    image = installedBankApps.first { it.activityInfo.packageName == dto.packageName }.activityInfo.loadIcon(context.packageManager)
                )
            }
            .sortedBy { it.title }
            .toList()
        val adapter = SbpBankAdapter().apply {
            onClickListener = object : SbpBankAdapter.OnClickListener {
                override fun onClick(bank: Bank) {
                    // Runs on the main thread, so startActivity and hide touch the activity and
                    // dialog from the UI thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        // The bank app opens 500 ms after the tap, and onBankClickListener fires
                        // only once startActivity has opened it.
                        delay(500L)
                        if (startBankApp(bank)) onBankClickListener?.onClick()
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        adapter.submitList(bankList)
        // An empty list hides the list and shows the no-bank message centred instead.
        when (bankList.isEmpty()) {
            true -> {
                binding.recyclerView.isVisible = false
                binding.tvInfo.text = context.resources.getString(R.string.sbp_no_bank_apps)
                binding.tvInfo.gravity = Gravity.CENTER_HORIZONTAL
            }
            false -> {
                binding.recyclerView.isVisible = true
                binding.tvInfo.text = context.resources.getString(R.string.sbp_information)
                binding.tvInfo.gravity = Gravity.START
            }
        }
        // Shown only after the list is filled; if hide ran meanwhile, dialog is null and nothing
        // appears.
        dialog?.show()
    }

    /**
     * Returns true only when an activity accepted the intent.
     */
    private fun startBankApp(bank: Bank): Boolean {

        /**
         * Получаем URI, пример:
         * screheme   authority         path
         * |---|  |--------------| |----------|
         * https://qr.nspk.ru/AS1005R3OOQD2H9K9KKG330P554571VS?type=01&bank=100000000008&sum=10000&cur=RUB&crc=099E
         */
        val uri = link.toUri()

        /**
         * Строим ссылку на банковское приложение, на основе полученного ранее URI.
         * Используем локальную схему и путь
         * |----------------------|  |--------------| |----------|
         * {bank_scheme_custom}://  qr.nspk.ru       /AS1005R3OOQD2H9K9KKG330P554571VS
         */
        val deepLink = Uri.Builder()
            .scheme(bank.schema)
            .authority(uri.authority)
            .path(uri.path)
            .build()

        /**
         * Создаем Intent, который запустит приложение выбранного банка и выполнит операцию
         * с полученными параметрами платежа
         */
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // Only the authority and path are copied, so the link's query string is not passed on;
            // normalizing lowercases the scheme before matching.
            setDataAndNormalize(deepLink)
            // Limits resolution to the chosen bank app; if it has no handler for the scheme, the
            // catch returns false and the sheet stays open.
            setPackage(bank.packageName)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        hide()
        return true
    }

    /**
     * Called after a bank app has been started.
     */
    interface OnBankClickListener {
        fun onClick()
    }

    /**
     * Called when the sheet is dismissed, and also when the dictionary fails to load.
     */
    interface OnDialogDismissListener {
        fun onDismiss()
    }
}

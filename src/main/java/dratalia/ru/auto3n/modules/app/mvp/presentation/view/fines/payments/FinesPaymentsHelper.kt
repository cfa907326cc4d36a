/*
 * Shows page 0 of a PDF bundled in the app's assets. openRenderer copies the asset into a
 * directory once and opens it read-only in a PdfRenderer, showPage renders that page into an
 * ImageView, and closeRenderer releases the page, the renderer and the descriptor. openRenderer
 * must run first, because the lateinit fields are set only there and reading them earlier throws.
 * copyISToFile shares no state with the rest.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FinesPaymentsHelper {

    private lateinit var pdfRenderer: PdfRenderer
    private lateinit var parcelFileDescriptor: ParcelFileDescriptor
    private var currentPage: PdfRenderer.Page? = null

    /**
     * Copies in 1024-byte chunks and closes both streams, the caller's input included. Errors are
     * printed, not thrown, so a failed copy returns normally and leaves a partial or empty file.
     */
    fun copyISToFile(input: InputStream, file: File) {

        var out: OutputStream? = null

        try {
            out = file.outputStream()

            val buf = ByteArray(1024)
            var len: Int
            while (input.read(buf).also { len = it } > 0) {
                out!!.write(buf, 0, len)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
                input.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    @Throws(IOException::class)
    fun openRenderer(context: Context, dir: File, fileName: String) {
        val file = File(dir, fileName)
        // On first use the PDF is copied from the assets into the given directory
        if (!file.exists()) {
            val inputStream: InputStream = context.assets.open(fileName)
            val outputStream = FileOutputStream(file)

            val buf = ByteArray(1024)
            var len: Int
            while (inputStream.read(buf).also { len = it } != -1) {
                outputStream.write(buf, 0, len)
            }

            inputStream.close()
            outputStream.close()
        }

        parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

        if (parcelFileDescriptor != null) {
            pdfRenderer = PdfRenderer(parcelFileDescriptor)
        }
    }

    @Throws(IOException::class)
    fun closeRenderer() {
        // PdfRenderer refuses to close while a page is open, so the current page is closed first.
        if (null != currentPage) {
            try {
                currentPage!!.close()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

        }
        pdfRenderer.close()
        parcelFileDescriptor.close()
    }

    fun showPage(view: ImageView) {
        if (pdfRenderer.pageCount < 1) {
            return
        }
        // PdfRenderer allows only one open page at a time, so the previous page must be closed
        // before openPage.
        currentPage?.let {currentPage->
            try {
                currentPage.close()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        val page = pdfRenderer.openPage(0)
        currentPage = page
        // Page size is in points at 4 bytes per pixel, so a 595x842 page needs a bitmap of about 2
        // MB.
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        view.setImageBitmap(bitmap)
    }
}

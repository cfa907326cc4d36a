/*
 * Keeps a set of RadioButtons to one checked choice and stores the chosen search type in a private
 * app file. searchTypeUtil is a top-level lateinit holder that must be assigned before it is read.
 */
package dratalia.ru.auto3n.modules.app.utils

import android.content.Context
import android.widget.RadioButton

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

import dratalia.ru.auto3n.R

lateinit var searchTypeUtil: SearchTypeUtil

/**
 * The constructor checks the button whose id equals checkedType. check(id) unchecks every other
 * button and leaves the button with that id as it was.
 */
class SearchTypeUtil(val variants: Array<RadioButton>, checkedType: Int = R.id.id_radio_article) {

    enum class Type(val type: Int) {
        ARTICLE(1),
        VIN_FRAME(2),
        UNIFIED(3)
    }

    private val SEARCH_TYPE_FILENAME = "search_type_filename"

    init {
        variants
                .filter { it.id == checkedType }
                .forEach { it.isChecked = true }
    }

    fun check(id: Int) {
        variants
                .filter { it.id != id }
                .forEach { it.isChecked = false }
    }

    fun checked(): Int {
        // Returns the id of the first checked button, or -1 when none is checked.
        return variants.firstOrNull { it.isChecked }?.let { it.id } ?: -1
    }

    fun save(c: Context, type: Type) {
        val writer = BufferedWriter(OutputStreamWriter(c.openFileOutput(SEARCH_TYPE_FILENAME, Context.MODE_PRIVATE)))
        // write(Int) stores one character whose code is 1, 2 or 3, which load reads back with
        // read(). MODE_PRIVATE replaces the file on every save.
        writer.write(type.type)
        writer.close()
    }

    fun load(c: Context): Type {
        try {
            val reader = BufferedReader(InputStreamReader(c.openFileInput(SEARCH_TYPE_FILENAME)))
            // read() returns -1 on an empty file. That value, any unknown code and a missing file
            // all map to ARTICLE.
            val type = when (reader.read()) {
                Type.ARTICLE.type -> Type.ARTICLE
                Type.VIN_FRAME.type -> Type.VIN_FRAME
                Type.UNIFIED.type -> Type.UNIFIED
                else -> Type.ARTICLE
            }
            reader.close()
            return type
        } catch (e: FileNotFoundException) {
            return Type.ARTICLE
        }
    }
}

/*
 * Logs each fragment the manager holds at warning level under the tag lFMS, with its index, class
 * name and the caller's stag label.
 */
package dratalia.ru.auto3n.modules.app.utils.extensions

import android.util.Log
import androidx.fragment.app.FragmentManager

fun listFragmentManagerStack(stag: String, fm: FragmentManager) {
    for ((index, fragment) in fm.fragments.withIndex()) {
        Log.w("lFMS", "-//${stag} Fragment ${index}: " + fragment.javaClass.simpleName)
    }
}

/*
 * Marker type for navigation payloads, which must be Parcelable.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.fragment

import android.os.Parcelable

interface DataSet : Parcelable

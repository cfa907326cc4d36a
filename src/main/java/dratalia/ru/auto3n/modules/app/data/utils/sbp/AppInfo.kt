/*
 * Gson model of an app entry; packageName is read from JSON key package_name.
 */
package dratalia.ru.auto3n.modules.app.data.utils.sbp

import com.google.gson.annotations.SerializedName

data class AppInfo(

    var comment: String? = null,

    @SerializedName("package_name")
    var packageName: String? = null
)

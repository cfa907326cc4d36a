package dratalia.ru.auto3n.modules.app.data.utils.sbp

import com.google.gson.annotations.SerializedName

/**
 * Bank entry parsed by Gson; packageName comes from JSON key package_name.
 */
data class BankAppDTO(

    var bankName: String,

    var schema: String,

    @SerializedName("package_name")
    var packageName: String
)

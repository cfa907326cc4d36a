package dratalia.ru.auto3n.modules.app.data.utils.sbp

/**
 * Element of the list from loadBankApps; target holds app info.
 */
data class Data(

    var target: AppInfo
)

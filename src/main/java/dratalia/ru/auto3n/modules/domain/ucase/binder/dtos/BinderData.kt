/*
 * Groups the profile id, ssd and uuid handed to BinderCase.setData.
 */
package dratalia.ru.auto3n.modules.domain.ucase.binder.dtos

data class BinderData(
    val profileId: Int,
    val ssd: String,
    val uuid: String
)

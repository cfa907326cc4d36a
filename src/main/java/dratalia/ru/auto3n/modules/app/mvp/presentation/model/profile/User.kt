/*
 * Wraps a registration DTO and, when constructed, copies it into a new UsersManager.User that
 * becomes the focused user and keeps the previous focused user's token. Its getters derive display
 * values from the DTO, while hasToken and token go through whichever user is focused in
 * UsersManager. Creating an instance therefore changes global state, so the order of construction
 * decides which user is focused.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile

import dratalia.ru.auto3n.data.network.profile.RegistrationInfoDTO
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoLoginDTO

class User(val dto: RegistrationInfoDTO) {

    /**
     * The user is read-only unless both the contract and the user are active.
     */
    val isReadOnly: Boolean get() = when (!dto.activeContract || !dto.activeUser) { true -> true else -> false }
    /**
     * Falls back to the full name when firstName is blank or contains only whitespace.
     */
    val name : String get() = dto.name.firstName.let { when (it.isBlank()) { true -> dto.name.name else -> it } }
    /**
     * Example: a discount of 5 gives "5%", while zero or a negative value gives an empty string.
     */
    fun personalDiscount(): String = when (dto.personalDiscount > 0) { true -> "${dto.personalDiscount}%" else -> "" }

    // Agent id left-padded with zeros to 10 digits
    val agentId: String get() {
        // Example: id 42 becomes "0000000042", and ids with 10 or more digits are returned
        // unchanged.
        var id = dto.id.toString(); when {
            id.length < 10 -> { val newId = StringBuilder(); val count = 10 - id.length;
                for (index in 0 until count) newId.append('0')
                newId.append(id)
                id = newId.toString() }
        }
        return id
    }

    init {
        val newUser = UsersManager.User(UsersManager.getInstance())
        newUser.userToken = ""
        newUser.isActiveUser = dto.activeUser
        newUser.isActiveContract = dto.activeContract
        newUser.userToken = null
        newUser.fullName = dto.name.name.trim()
        newUser.firstName = dto.name.firstName.trim()
        newUser.lastName = dto.name.lastName.trim()
        newUser.middleName = dto.name.middleName.trim()
        newUser.country = dto.address.country
        // toInt keeps only the low 32 bits of each Long id.
        val settlement = Settlement(dto.address.settlementId.toInt(), dto.address.settlement)
        settlement.regionId = dto.address.regionId.toInt()
        settlement.regionName = dto.address.region
        settlement.areaId = dto.address.areaId.toInt()
        settlement.areaName = dto.address.area
        newUser.settlementRegistered = settlement
        newUser.street = dto.address.street
        newUser.house = dto.address.house
        newUser.apartment = dto.address.apartment
        newUser.personalDiscount = dto.personalDiscount
        newUser.isBonusSystemEnabled = dto.bonusSystemEnabled

        // Only EMAIL and MOBILE logins are copied into the new user, and logins of any other type
        // are ignored.
        for (login: RegistrationInfoLoginDTO in dto.logins) {
            when (login.principalType) {
                "EMAIL" -> {
                    newUser.addEmail(UsersManager.Email(login.principal, login.verified))
                }
                "MOBILE" -> {
                    newUser.addPhoneNumber(UsersManager.Phone(login.principal, login.verified))
                }
            }
        }

        if (newUser.settlementRegistered == null) {
            newUser.settlementRegistered = Settlement.getDefault()
        }

        // Copies the token from the currently focused user before newUser replaces it, so the
        // session token carries over to the new user.
        newUser.userToken = UsersManager.getInstance().getFocusedUser().getUserToken()
        UsersManager.getInstance().setFocusedUser(newUser)
    }

    /**
     * Returns the currently focused user, or a fresh empty one when none is focused; after init
     * this is the user built there unless the focus has changed since.
     */
    val old: UsersManager.User
        get() {
            var oldUser = UsersManager.getInstance().getFocusedUser()
            if (oldUser == null) { oldUser = UsersManager.User(UsersManager.getInstance()) }
            return oldUser
        }

    val fullName get() = dto.name.name.trim()
    val firstName get() = dto.name.firstName.trim()
    val lastName get() = dto.name.lastName.trim()
    val middleName get() = dto.name.middleName.trim()

    val personalDiscount: Int get() = dto.personalDiscount

    /**
     * Returns true only when the focused user's token is both non-null and non-empty.
     */
    fun hasToken(): Boolean = UsersManager.getInstance().getFocusedUser().getUserToken() != null && UsersManager.getInstance().getFocusedUser().getUserToken().isNotEmpty()

    /**
     * Reads and writes the focused user's token, and a null token reads as an empty string.
     */
    var token: String
        get() = UsersManager.getInstance().getFocusedUser().getUserToken() ?: ""
        set(value) {
            UsersManager.getInstance().getFocusedUser().setUserToken(value)
        }
}

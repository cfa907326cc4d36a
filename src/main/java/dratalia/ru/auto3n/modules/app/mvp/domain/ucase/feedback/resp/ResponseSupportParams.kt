package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.feedback.resp

/**
 * Данные для поддержки
 *
 * @property city - город
 * @property phoneOwn - свой телефон
 * @property emailOwn - своя почта
 * @property phoneSupport - телефон поддержки
 */
data class ResponseSupportParams(
    val city: String,
    val phoneOwn: String,
    val emailOwn: String,
    val phoneSupport: String
)

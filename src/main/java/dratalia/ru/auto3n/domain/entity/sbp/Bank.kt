package dratalia.ru.auto3n.domain.entity.sbp

import android.graphics.drawable.Drawable

data class Bank(
    val title: String,
    val packageName: String,
    val schema: String,
    val image: Drawable
)

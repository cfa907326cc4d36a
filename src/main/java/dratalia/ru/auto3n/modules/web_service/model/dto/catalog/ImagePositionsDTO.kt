/*
 * Holds one rectangular area on an image and the type of node it marks, read from JSON wrapped
 * under the key ImagePosition.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * The rectangle spans the corners (x1, y1) and (x2, y2); every field is nullable, and a missing
 * coordinate reads as 0.
 */
@JsonTypeName("ImagePosition")
data class ImagePositionsDTO(
    /*
	Координаты прямоугольной области
     */
    val y1: Int? = 0,
    val x1: Int? = 0,
    val y2: Int? = 0,
    val x2: Int? = 0,
    /*
    Тип нод/узлов
     */
    val type: String? = "",
)

/*
 * Writes a product request as one JSON object whose body depends on the request's subtype. A
 * product-id lookup puts the id in an "ids" array, while a vendor-code lookup puts one code/value
 * pair, built from brand and oem, in a "pids" array. Both then add the same optional
 * selectedAgentId and withPrices fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

class ProductDTOSerializer : JsonSerializer<RequestProductDTO>() {

    override fun serialize(
            value: RequestProductDTO,
            gen: JsonGenerator,
            serializers: SerializerProvider
    ) = when (value) {
        is RequestProductByProductIdDTO -> serializeAsProductId(value, gen)

        is RequestProductByVendorCodeDTO -> serializeAsVendorCode(value, gen)
    }

    private fun serializeAsProductId(value: RequestProductByProductIdDTO, gen: JsonGenerator) = with(gen) {
        writeStartObject()
        writeArrayFieldStart("ids")
        writeNumber(value.id)
        writeEndArray()
        // Only a positive agent id is written, and withPrices only when true, so id 42 with agent
        // 0 and prices on gives {"ids":[42],"withPrices":true}.
        if (value.selectedAgentId > 0) {
            writeNumberField("selectedAgentId", value.selectedAgentId)
        }
        if (value.withPrices) {
            writeBooleanField("withPrices", value.withPrices)
        }
        writeEndObject()
    }

    private fun serializeAsVendorCode(value: RequestProductByVendorCodeDTO, gen: JsonGenerator) = with(gen) {
        writeStartObject()
        writeArrayFieldStart("pids")
        writeStartObject()
        writeStringField("code", value.brand)
        writeStringField("value", value.oem)
        writeEndObject()
        writeEndArray()
        if (value.selectedAgentId > 0) {
            writeNumberField("selectedAgentId", value.selectedAgentId)
        }
        if (value.withPrices) {
            writeBooleanField("withPrices", value.withPrices)
        }
        writeEndObject()
    }


}

/*
 * Fetches a feedback phone and posts feedback or call requests as serialized bodies, and each call
 * returns a Single that emits the decoded reply or an error.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.feedback.request.FeedbackRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.feedback.request.WrongCrossFeedbackDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.feedback.response.FeedbackPhoneDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FeedbackEndpoints {

    @GET("/ui-server/v2/service/feedback/phone")
    fun getFeedbackPhone(): Single<FeedbackPhoneDTO>

    @POST("/ui-server/v2/service/feedback/sendWrongCross")
    fun sendWrongCrossFeedback(
        @Body request: WrongCrossFeedbackDTO
    ): Single<BaseSuccessErrorDTO>

    /**
     * sendFeedback and requestCall take the same request type, so the action requested depends
     * only on which method, and therefore which path, is used.
     */
    @POST("/ui-server/v2/service/feedback/sendFeedback")
    fun sendFeedback(
        @Body request: FeedbackRequestDTO
    ): Single<BaseSuccessErrorDTO>

    @POST("/ui-server/v2/service/feedback/requestCall")
    fun requestCall(
        @Body request: FeedbackRequestDTO
    ): Single<BaseSuccessErrorDTO>
}

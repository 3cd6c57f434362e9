/*
 * Builds a JSON parameter object for purchase, register or caller-named events. Each object goes
 * to a b_2 created with the event name, with b set to null and c set to the params, and then a is
 * called with a label prefixed by Convert.
 */
package app.analytics.tracking

import a.a.b.a.b.b_2
import org.json.JSONObject

object EventTracker {

    @JvmStatic
    fun trackPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        contentNumber: Int,
        paymentChannel: String,
        currency: String,
        isSuccess: Boolean,
        currencyAmount: Int
    ) {
        val params = JSONObject().apply {
            put("content_type", contentType)
            put("content_name", contentName)
            put("content_id", contentId)
            put("content_num", contentNumber)
            put("payment_channel", paymentChannel)
            put("currency", currency)
            // Purchase sends is_success as the strings yes or no, while register sends it as a
            // JSON boolean.
            put("is_success", if (isSuccess) "yes" else "no")
            put("currency_amount", currencyAmount)
        }
        b_2("purchase").apply {
            b = null
            c = params
        }.a("Convert:Purchase")
    }

    @JvmStatic
    fun trackRegister(registerMethod: String, isSuccess: Boolean) {
        val params = JSONObject().apply {
            put("method", registerMethod)
            put("is_success", isSuccess)
        }
        b_2("register").apply {
            b = null
            c = params
        }.a("Convert:Register")
    }

    @JvmStatic
    fun trackEvent(eventName: String, extraParams: JSONObject) {
        val eventBuilder = b_2(eventName).apply {
            b = null
            c = extraParams
        }
        // The label is Convert: followed by the caller's event name, so a name of share gives
        // Convert:share.
        eventBuilder.a("Convert:$eventName")
    }
}

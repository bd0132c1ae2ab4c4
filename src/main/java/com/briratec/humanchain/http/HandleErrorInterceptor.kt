/*
 * Logs each response body, parsed as a JSON object, and returns the response unchanged.
 */
package com.briratec.humanchain.http

import com.briratec.humanchain.utils.Logger
import okhttp3.Response
import org.json.JSONObject

class HandleErrorInterceptor : ResponseBodyInterceptor() {
    override fun intercept(response: Response, url: String?, body: String?): Response {
        var obj: JSONObject? = null
        try {
            obj = JSONObject(body)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If parsing fails, obj stays null, so the logged text is "null".
        Logger.show("HandleErrorInterceptor", obj.toString())

        return response
    }
}

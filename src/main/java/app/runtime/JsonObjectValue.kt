/*
 * Returns the wrapped JSONObject's serialized JSON text from each decodeTag call.
 */
package app.runtime

import app.tasks.AbstractDecoder
import org.json.JSONObject

class JsonObjectValue(val jsonObject: JSONObject) : AbstractDecoder() {
    override fun decodeTag(): String {
        return jsonObject.toString()
    }
}

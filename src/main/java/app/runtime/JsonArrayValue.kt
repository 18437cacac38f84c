/*
 * Exposes a wrapped JSONArray's serialized JSON text as its decode tag.
 */
package app.runtime

import app.tasks.AbstractDecoder
import org.json.JSONArray

class JsonArrayValue(val array: JSONArray) : AbstractDecoder() {
    override fun decodeTag(): String = array.toString()
}

/*
 * Turns a recipe-service HTTP response into results for a listener. parseNetworkResponse decodes
 * the body bytes to a string and builds a cache entry from the response headers. deliverResponse
 * then parses that string as JSON and uses the listener's type code to build a food page, a single
 * food, a recipe page or a single recipe. Results and failures go to the parser's fragment, which
 * is cast to RecipeResultListener. The listener is set once at construction and read under a lock
 * before delivery.
 */
package api.recipe

import com.google.android.play.core.appupdate.d_2
import http.CacheEntry
import http.NetworkResponse
import http.Request
import http.Response
import listener.ErrorListener
import model.FoodItem
import model.RecipeImpl
import model.RecipeModel
import parsing.ServingParser
import recipes.RecipeJsonParser
import recipes.RecipeResultListener
import results.SearchResult
import kotlin.jvm.internal.z_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.math.BigDecimal

/**
 * Typed to String: the body reaches deliverResponse as text, and all JSON handling happens there
 * rather than in parseNetworkResponse.
 */
class RecipeApiRequest(
    url: String?,
    listener: RecipeJsonParser.ParseCallback?,
    errorListener: ErrorListener?
) :
    Request<String>(url, errorListener) {
    /**
     * Assigned in init and read by deliverResponse under lock; while it is null, responses are
     * dropped without any callback.
     */
    private var listener: RecipeJsonParser.ParseCallback? = null
    private val lock = Any()

    init {
        this.listener = listener
    }

    /**
     * Copies the listener under lock so the rest of the method uses one reference throughout, even
     * if the field is reassigned meanwhile.
     */
    override fun deliverResponse(response: String?) {
        val listener: RecipeJsonParser.ParseCallback?
        synchronized(lock) { listener = this.listener }
        if (listener != null) {
            // Parse JSON
            var payload: JSONObject? = null
            try {
                // A body that is not valid JSON only prints a stack trace; payload stays null and
                // is still passed to the lookups in each branch.
                payload = JSONObject(response)
            } catch (e: JSONException) {
                e.printStackTrace()
            }


            // Every branch reports to parser.fragment, so that fragment must implement
            // RecipeResultListener or each cast throws ClassCastException.
            val parser = listener.parser
            // The type code picks the expected shape: 1 a paged "foods" object, 2 a single "food",
            // 3 a paged "recipes" object, 4 a single "recipe"; any other value delivers nothing at
            // all.
            when (listener.type) {
                1 -> {
                    val foodsJson = RecipeJsonParser.getObject(parser, payload, "foods")
                    val fragment = parser.fragment
                    // A missing foods object yields onError rather than an empty page.
                    if (foodsJson == null) {
                        (fragment as RecipeResultListener).onError()
                    } else {
                        val maxResults = RecipeJsonParser.getInt(parser, foodsJson, "max_results")
                        val totalResults = RecipeJsonParser.getInt(parser, foodsJson, "total_results")
                        val pageNumber = RecipeJsonParser.getInt(parser, foodsJson, "page_number")
                        var foods = ArrayList<Any?>()
                        // Items are parsed only when results remain beyond this page's span. With
                        // max_results 50 and total_results 120, page 2 gives 120 > 100 and parses;
                        // page 3 gives 120 > 150, false, so an empty list is still sent through
                        // onFoodsLoaded.
                        if (totalResults > maxResults * pageNumber) {
                            val foodArray = RecipeJsonParser.getArray(parser, foodsJson, "food")
                            foods = ArrayList()
                            if (foodArray != null) {
                                try {
                                    // A malformed element ends the loop; foods parsed before it
                                    // are kept and delivered.
                                    for (i in 0 until foodArray.length()) {
                                        foods.add(d_2.w(foodArray.getJSONObject(i)))
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        val page = SearchResult(10, false)
                        page.items = foods
                        (fragment as RecipeResultListener).onFoodsLoaded(page)
                    }
                }
                2 -> {
                    val foodJson = RecipeJsonParser.getObject(parser, payload, "food")
                    val fragment = parser.fragment
                    if (foodJson == null) {
                        (fragment as RecipeResultListener).onError()
                    } else {
                        // Stays null if any required field below is missing, because getString and
                        // getJSONObject throw JSONException; onFoodLoaded is then still called,
                        // with null.
                        var food: FoodItem? = null
                        try {
                            val name = foodJson.getString("food_name")
                            val url = foodJson.getString("food_url")
                            val foodType = foodJson.getString("food_type")
                            val id = foodJson.getString("food_id").toLong()
                            // brand_name is optional; when it is absent the item gets an empty
                            // string.
                            var brandName = ""
                            try {
                                brandName = foodJson.getString("brand_name")
                            } catch (ignored: Exception) {
                            }
                            val servingsJson = foodJson.getJSONObject("servings")
                            // Starts empty; it is replaced by the array results, or receives the
                            // single object in the fallback below.
                            var servings: MutableList<Any?> = ArrayList()
                            // Servings come either as an array or as a single object
                            val servingArray: JSONArray? = try {
                                // getJSONArray throws when "serving" holds one object instead of
                                // an array; the catch then yields null, which selects the
                                // single-object path.
                                val array = servingsJson.getJSONArray("serving")
                                val parsedServings = ArrayList<Any?>()
                                // A malformed array element stops parsing early; servings keeps
                                // whatever was collected before it.
                                try {
                                    for (i in 0 until array.length()) {
                                        parsedServings.add(ServingParser.parseServing(array.getJSONObject(i)))
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                servings = parsedServings
                                array
                            } catch (e: Exception) {
                                println("Servings not found")
                                null
                            }
                            // Null means the array read failed, so one object is tried instead; if
                            // that also fails, the item is built with no servings.
                            if (servingArray == null) {
                                try {
                                    servings.add(ServingParser.parseServing(servingsJson.getJSONObject("serving")))
                                } catch (e: Exception) {
                                    println("Serving not found")
                                }
                            }
                            val item = FoodItem()
                            item.setName(name)
                            item.setUrl(url)
                            item.setType(foodType)
                            item.setId(id)
                            item.setBrandName(brandName)
                            item.servings = servings
                            food = item
                        } catch (e: JSONException) {
                            println("Serving not found")
                        }
                        (fragment as RecipeResultListener).onFoodLoaded(food)
                    }
                }
                3 -> {
                    // A missing recipes object reports onError instead of a page.
                    val recipesJson = RecipeJsonParser.getObject(parser, payload, "recipes")
                    val fragment = parser.fragment
                    if (recipesJson == null) {
                        (fragment as RecipeResultListener).onError()
                    } else {
                        val maxResults = RecipeJsonParser.getInt(parser, recipesJson, "max_results")
                        val totalResults = RecipeJsonParser.getInt(parser, recipesJson, "total_results")
                        val pageNumber = RecipeJsonParser.getInt(parser, recipesJson, "page_number")
                        var recipeList = ArrayList<Any?>()
                        // Same paging rule as the foods branch: the list is filled only while
                        // total_results exceeds max_results times page_number, and a JSON error
                        // mid-list keeps the recipes parsed so far.
                        if (totalResults > maxResults * pageNumber) {
                            val recipeArray = RecipeJsonParser.getArray(parser, recipesJson, "recipe")
                            recipeList = ArrayList()
                            if (recipeArray != null) {
                                try {
                                    for (i in 0 until recipeArray.length()) {
                                        recipeList.add(z_2.q(recipeArray.getJSONObject(i)))
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        val page = SearchResult(10, false)
                        page.items = recipeList
                        (fragment as RecipeResultListener).onRecipesLoaded(page)
                    }
                }
                4 -> {
                    val recipeJson = RecipeJsonParser.getObject(parser, payload, "recipe")
                    val fragment = parser.fragment
                    if (recipeJson == null) {
                        (fragment as RecipeResultListener).onError()
                    } else {
                        // Any JSONException from the required reads in this block goes to the
                        // catch, which prints it and calls onError, so no partial recipe is
                        // delivered.
                        try {
                            val name = recipeJson.getString("recipe_name")
                            recipeJson.getString("recipe_url")
                            val description = recipeJson.getString("recipe_description")
                            val id = recipeJson.getString("recipe_id").toLong()
                            val images = ArrayList<String>()
                            val imagesJson = recipeJson.getJSONObject("recipe_images")
                            // Each list section below (images, types, categories, directions,
                            // ingredients) accepts either an array or a single value under the
                            // same key. The array read is tried first and its failure is
                            // swallowed; the single-value read is not guarded, so its failure
                            // aborts to onError.
                            var imageArray: JSONArray? = null
                            try {
                                imageArray = imagesJson.getJSONArray("recipe_image")
                            } catch (ignored: Exception) {
                            }
                            if (imageArray != null) {
                                for (i in 0 until imageArray.length()) {
                                    images.add(imageArray.getString(i))
                                }
                            } else {
                                images.add(imagesJson.getString("recipe_image"))
                            }
                            recipeJson.getString("rating").toInt()
                            val types = ArrayList<String>()
                            val typesJson = recipeJson.getJSONObject("recipe_types")
                            var typeArray: JSONArray? = null
                            try {
                                typeArray = typesJson.getJSONArray("recipe_type")
                            } catch (ignored: Exception) {
                            }
                            if (typeArray != null) {
                                for (i in 0 until typeArray.length()) {
                                    types.add(typeArray.getString(i))
                                }
                            } else {
                                types.add(typesJson.getString("recipe_type"))
                            }
                            BigDecimal(recipeJson.getString("number_of_servings"))
                            try {
                                recipeJson.getString("preparation_time_min").toInt()
                            } catch (ignored: Exception) {
                            }
                            try {
                                recipeJson.getString("cooking_time_min").toInt()
                            } catch (ignored: Exception) {
                            }
                            val categories = ArrayList<Any?>()
                            val categoriesJson = recipeJson.getJSONObject("recipe_categories")
                            var categoryArray: JSONArray? = null
                            try {
                                categoryArray = categoriesJson.getJSONArray("recipe_category")
                            } catch (ignored: Exception) {
                            }
                            if (categoryArray != null) {
                                for (i in 0 until categoryArray.length()) {
                                    categories.add(z_2.r(categoryArray.getJSONObject(i)))
                                }
                            } else {
                                categories.add(z_2.r(categoriesJson.getJSONObject("recipe_category")))
                            }
                            ServingParser.parseServing(recipeJson.getJSONObject("serving_sizes").getJSONObject("serving"))
                            val directionsJson = recipeJson.getJSONObject("directions")
                            val directions = ArrayList<Any?>()
                            var directionArray: JSONArray? = null
                            try {
                                directionArray = directionsJson.getJSONArray("direction")
                            } catch (ignored: Exception) {
                            }
                            if (directionArray != null) {
                                for (i in 0 until directionArray.length()) {
                                    directions.add(z_2.s(directionArray.getJSONObject(i)))
                                }
                            } else {
                                directions.add(z_2.s(directionsJson.getJSONObject("direction")))
                            }
                            val ingredients = ArrayList<Any?>()
                            val ingredientsJson = recipeJson.getJSONObject("ingredients")
                            var ingredientArray: JSONArray? = null
                            try {
                                ingredientArray = ingredientsJson.getJSONArray("ingredient")
                            } catch (ignored: Exception) {
                            }
                            if (ingredientArray != null) {
                                for (i in 0 until ingredientArray.length()) {
                                    ingredients.add(z_2.t(ingredientArray.getJSONObject(i)))
                                }
                            } else {
                                ingredients.add(z_2.t(ingredientsJson.getJSONObject("ingredient")))
                            }
                            // Only name, description and id are set on the model passed to
                            // onRecipeLoaded.
                            val recipe: RecipeModel = RecipeImpl()
                            recipe.name = name
                            recipe.description = description
                            recipe.id = id
                            (fragment as RecipeResultListener).onRecipeLoaded(recipe)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            (fragment as RecipeResultListener).onError()
                        }
                    }
                }
            }
        }
    }

    // Parse source data
    override fun parseNetworkResponse(source: NetworkResponse): Response<String> {
        // Parse headers
        val headers = source.headers

        // Parse source data
        val data = source.data
        // Decodes with the charset HeaderParser derives from the headers. An unsupported charset
        // name falls back to Kotlin's String(ByteArray), which decodes as UTF-8.
        val parsed: String = try {
            java.lang.String(
                data,
                HeaderParser.parseCharset(headers)
            ).toString()
        } catch (e: UnsupportedEncodingException) {
            String(data)
        }

        // Init cache entry
        var cache: CacheEntry? = null

        // With no headers, no cache entry is built and the response carries a null cache.
        if (headers != null) {
            // Current time
            val current: Long = System.currentTimeMillis()

            // Timestamps
            var serverDate: Long = 0
            // Each timestamp stays 0 unless its header is present and parses; the expiry rules
            // below fall back to these zeros.
            var serverExpires: Long = 0
            var softExpire: Long = 0
            var finalExpire: Long = 0
            var maxAge: Long = 0
            var staleWhileRevalidate: Long = 0
            var hasCacheControl = false
            var mustRevalidate = false

            // Parse date
            val dateHeader = headers["Date"]
            if (dateHeader != null) {
                serverDate = HeaderParser.parseDate(dateHeader)
            }

            // Parse cache control
            val cacheControlHeader = headers["Cache-Control"]
            if (cacheControlHeader != null) {
                hasCacheControl = true
                // For example, "max-age=60, stale-while-revalidate=30" splits into two tokens,
                // which are trimmed below.
                val parts: Array<String> = cacheControlHeader.split(",".toRegex()).toTypedArray()
                for (part in parts) {
                    // Strips spaces and any control characters from both ends, so tokens compare
                    // exactly.
                    val token = part.trim { it <= ' ' }
                    if (token == "no-cache" || token == "no-store") {
                        // no-cache or no-store returns at once with the body and no cache entry,
                        // whatever other tokens or headers follow.
                        return Response(parsed, null)
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // 8 is the length of "max-age="; a non-numeric value is ignored and
                            // maxAge stays 0.
                            maxAge = token.substring(8).toLong()
                        } catch (ignored: java.lang.Exception) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            // 23 is the length of "stale-while-revalidate="; a non-numeric value
                            // leaves 0.
                            staleWhileRevalidate = token.substring(23).toLong()
                        } catch (ignored: java.lang.Exception) {
                        }
                    } else if (token == "must-revalidate" || token == "proxy-revalidate") {
                        // Causes finalExpire to equal softExpire below, so no stale window is
                        // added.
                        mustRevalidate = true
                    }
                }
            }


            // Parse expires
            val expiresHeader = headers["Expires"]
            if (expiresHeader != null) {
                serverExpires = HeaderParser.parseDate(expiresHeader)
            }

            // Parse Last-Modified
            var lastModified: Long = 0
            // Stays 0 when the header is absent.
            val lastModifiedHeader = headers["Last-Modified"]
            if (lastModifiedHeader != null) {
                lastModified = HeaderParser.parseDate(lastModifiedHeader)
            }

            // Parse ETag
            val eTag = headers["ETag"]

            // Fill cache expire
            if (hasCacheControl) {
                // Cache-Control takes precedence over Expires. With max-age=60 and
                // stale-while-revalidate=30 at time T, softExpire is T+60000 and finalExpire is
                // T+90000, or T+60000 under must-revalidate. Cache-Control without max-age makes
                // softExpire equal current.
                softExpire = current + maxAge * 1000
                finalExpire =
                    if (mustRevalidate) softExpire else softExpire + staleWhileRevalidate * 1000
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                // Default server cache expiration
                softExpire = current + (serverExpires - serverDate)
                // On the Expires path, Date 1000 and Expires 61000 give both values now+60000 ms.
                // With no Date, or with Expires earlier than Date, both stay 0.
                finalExpire = softExpire
            }

            // Fill cache entry

            cache = CacheEntry()
            // Fill cache values
            cache.data = data
            // Null when the server sent no ETag header.
            cache.etag = eTag
            cache.softTtl = softExpire
            cache.ttl = finalExpire
            cache.serverDate = serverDate
            cache.lastModified = lastModified
            cache.responseHeaders = headers
            cache.allResponseHeaders = source.allHeaders
        }
        // The cache entry is null only when headers were null or no-cache/no-store returned
        // earlier.
        return Response(parsed, cache)

    }
}

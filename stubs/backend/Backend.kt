// Stand-in for the app's backend, which can't be had here: one small HTTP server on 127.0.0.1 that keeps
// accounts, tokens, users and the app's other resources in memory, answers the endpoints that the app's
// Retrofit APIs call in the JSON shapes its Moshi models read, and serves the configuration file whose URL
// the app reads from its settings. Started by the tests and the start example: Backend.start() ... stop().
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class Backend private constructor(private val server: HttpServer) {

    /** Base URL of the API (the configuration's apiBaseUrl), ending in a slash. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** URL of the app configuration file (the app's configuration URL setting points here). */
    val configUrl: String get() = url + "config/app.json"

    /** Lifetime of issued access tokens. */
    @Volatile var accessTokenTtlSeconds = 3600L

    /** Lowest app version code the configuration lets start. */
    @Volatile var minimumVersionCode = 1

    /** Start of race day; the configuration and global config are derived from it. */
    @Volatile var raceStart: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC).plusDays(30).withHour(11).withMinute(0).withSecond(0).withNano(0)

    /** Analytics events received (the bodies posted to the analytics consumer URL). */
    val analyticsEvents: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()

    /** Whether the global config makes the support chat available. */
    @Volatile var chatAvailable = false

    /** The requester's country that the global config names (a real backend takes it from the caller's address); none when null. */
    @Volatile var viewerCountryIso2: String? = null

    /** The MQTT broker that the coordinator configuration names (its IoT "domain"); a test's local broker sets it. */
    @Volatile var iotDomain = "127.0.0.1"

    /** Requests served so far, as "METHOD /path". */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    private class Session(val userId: String, val expiresAt: Long)
    private class Reply(val code: Int, val body: Any?)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val users = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    private val passwords = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap<String, Session>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val store = ConcurrentHashMap<String, MutableMap<String, MutableMap<String, Any?>>>()
    private val uploads = ConcurrentHashMap<String, ByteArray>()
    private val documents = ConcurrentHashMap<String, Any>()
    private val partnerCodes = ConcurrentHashMap<String, String>()
    /** The users of the social logins linked at sign-up, by "service:externalId". */
    private val socialLinks = ConcurrentHashMap<String, String>()

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.rawPath.trim('/').split('/').joinToString("/") { URLDecoder.decode(it, "UTF-8") }
            requests += "$method /$path"
            val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val raw = exchange.requestBody.readBytes()
            val multipart = exchange.requestHeaders.getFirst("Content-Type")?.startsWith("multipart/") == true
            @Suppress("UNCHECKED_CAST")
            val body = if (raw.isEmpty() || multipart) null else runCatching { json.fromJson(String(raw)) as? Map<String, Any?> }.getOrNull()
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
            route(method, path, query, body, raw.takeIf { multipart || body == null && raw.isNotEmpty() }, bearer)
        } catch (e: Exception) {
            Reply(500, mapOf("message" to e.toString()))
        }.let { if (it.code == 200 && exchange.requestHeaders.getFirst("Accept")?.contains("gpx") == true) gpx(it) else it }
        val bytes = when (val b = reply.body) { null -> ByteArray(0); is ByteArray -> b; else -> json.toJson(b).toByteArray() }
        exchange.responseHeaders.add("Content-Type", if (reply.body is ByteArray) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(method: String, path: String, query: Map<String, String>, body: Map<String, Any?>?, raw: ByteArray?, bearer: String?): Reply {
        val session = bearer?.let { accessTokens[it] }
        val userId = session?.takeIf { it.expiresAt > System.currentTimeMillis() }?.userId?.takeIf { users.containsKey(it) }
        val p = path.removePrefix("app/v2/")
        when {
            path == "config/app.json" -> return Reply(200, configuration())
            path == "analytics" -> return Reply(200, mapOf(
                "session" to mapOf("explicitMaxTTL" to 1_800_000, "inactivityTimeout" to 1_800_000),
                "consumers" to listOf(mapOf("type" to "http", "id" to "backend", "options" to mapOf("url" to "${url}analytics/events"), "transformations" to emptyList<Any>())),
            ))
            path == "maps/api/geocode/json" -> return geocode(query)
            // The image server (the global config's imageServer): every image is one grey pixel.
            path.startsWith("images/") -> return Reply(200, java.util.Base64.getDecoder().decode(PIXEL))
            path == "analytics/events" && method == "POST" -> { analyticsEvents += body ?: emptyMap(); return Reply(200, mapOf("success" to true)) }
            path.startsWith("uploads/") -> return when (method) {
                "PUT" -> { uploads[path] = raw ?: body?.let { json.toJson(it).toByteArray() } ?: ByteArray(0); Reply(200, null) }
                else -> uploads[path]?.let { Reply(200, it) } ?: notFound()
            }
            path == "auth/v1/token" && method == "POST" -> {
                val email = (body?.get("email") as? String)?.lowercase()
                val id = users.values.firstOrNull { it["email"] == email }?.get("id") as? String
                return if (id != null && passwords[id] == body?.get("password")) Reply(200, issueTokens(id, accessTokenTtlSeconds))
                else Reply(401, mapOf("message" to "These credentials do not match our records."))
            }
            path == "auth/v1/token/refresh" -> {
                val owner = session?.userId ?: bearer?.let { refreshTokens[it] }
                if (owner == null || !users.containsKey(owner)) return Reply(401, mapOf("message" to "Unauthenticated."))
                accessTokens.remove(bearer); refreshTokens.remove(bearer)
                return Reply(200, issueTokens(owner, accessTokenTtlSeconds))
            }
            path == "auth/v1/token/new-expired-ttl-token" ->
                return userId?.let { Reply(200, issueTokens(it, -1)) } ?: unauthorized()
            path.startsWith("auth/v1/token/social/") -> {
                val provider = path.substringAfterLast('/')
                return socialLinks["$provider:${body?.get("externalId")}"]?.takeIf { users.containsKey(it) }?.let { Reply(200, issueTokens(it, accessTokenTtlSeconds)) }
                    ?: notFound("No account is linked to this $provider login.")
            }
            path == "auth/v1/password/email" || path == "auth/v1/forgot" ->
                return Reply(200, mapOf("message" to "If the address belongs to an account, we have sent it a link."))
            p == "users/check-email" -> {
                val email = (body?.get("email") as? String)?.lowercase()
                if (email == null || !EMAIL.matches(email)) return invalid("email", "The email must be a valid email address.")
                // The account's login methods: "email" for one with a password, and the services of its social links.
                val id = users.values.firstOrNull { it["email"] == email }?.get("id") as? String
                val providers = if (id == null) emptyList() else listOfNotNull("email".takeIf { passwords.containsKey(id) }) +
                    socialLinks.filterValues { it == id }.keys.map { it.substringBefore(':') }
                return Reply(200, mapOf("data" to mapOf("providers" to providers)))
            }
            p == "users" && method == "POST" -> return signUp(body ?: emptyMap())
            p == "users/create-config" -> return Reply(200, mapOf("data" to mapOf("terms" to TERMS)))
            p == "global-config" -> return Reply(200, mapOf("data" to globalConfig()))
            p == "static-config" -> return Reply(200, mapOf("data" to mapOf("communityEvent" to mapOf("filters" to mapOf("distance" to mapOf("from" to 0, "to" to 42000), "secondsPerKm" to mapOf("from" to 180, "to" to 600))))))
            p == "countries" -> return Reply(200, page(COUNTRIES, query))
            path == "coordinator" || path.startsWith("coordinator/") -> {
                // The run's coordinator configuration: where to publish (MQTT) and the pre-signed upload URLs.
                // The global config's coordinator URL names no run: then the run is the token's owner's.
                val runId = path.substringAfter("coordinator/", "").substringBefore('/').ifEmpty { session?.userId ?: "race" }
                if (bearer == null || !accessTokens.containsKey(bearer)) return unauthorized()
                val topic = { type: String -> mapOf("type" to type, "name" to "runs/$runId/$type", "qos" to 1) }
                // Position messages: times in seconds, as the run-event work reads them.
                return Reply(200, mapOf("config" to listOf(
                    mapOf("type" to "iot", "region" to "local", "domain" to iotDomain, "clientId" to runId, "username" to runId,
                        "maxMessageSizeInByte" to 131072, "positionMessageConfiguration" to listOf(mapOf("minCount" to 1, "maxCount" to 20,
                            "minTimeBetweenMessages" to 5, "minTimeBetweenPoint" to 1, "minDistanceBetweenPoint" to 5)),
                        "preraceStrategy" to mapOf("sendPrerace" to false), "subscribeTopics" to listOf(topic("ax-trigger"), topic("reconnect-run"), topic("alert")),
                        "publishTopics" to listOf(topic("positions"), topic("events") + ("name" to "runs/$runId/:event"))),
                    mapOf("type" to "s3", "region" to "local", "bucket" to "runs", "url" to "${url}uploads/runs/$runId/backup",
                        "logUrl" to "${url}uploads/runs/$runId/log", "logAxUrl" to "${url}uploads/runs/$runId/ax-log",
                        "uploadStrategy" to mapOf("finalUpload" to true)))))
            }
            p == "moderations/create" -> return Reply(200, mapOf("data" to mapOf("reasons" to REASONS.map { (id, title) ->
                mapOf("id" to id, "title" to title, "description" to null, "userMessage" to mapOf("available" to true, "required" to (id == "other")))
            })))
            // The event's registration page (a web page the app opens with the user's access token): registering creates
            // the user's participation with the next start number and its bib image.
            path.matches(Regex("events/[^/]+/register")) -> {
                val owner = (query["accessToken"] ?: bearer)?.let { accessTokens[it] }?.userId?.let { users[it] } ?: return unauthorized()
                val event = store["events"]?.get(path.split('/')[1]) ?: return notFound()
                val kind = if (event["isAppRun"] != true) "flagship" else if (event["isOrganizedAppRun"] == true) "app-organized" else "app-individual"
                val number = (1000 + store.filterKeys { it.endsWith("/participants") }.values.sumOf { it.size } + 1).toString()
                val participant = linkedMapOf<String, Any?>("id" to UUID.randomUUID().toString(), "eventYear" to raceStart.year,
                    "isAppParticipant" to (event["isAppRun"] == true), "firstname" to owner["firstname"], "lastname" to owner["lastname"],
                    "category" to "open", "nationalityIso2" to (owner["nationalityIso2"] ?: "AT"), "startnumber" to number,
                    "startnumberImagePath" to "bibs/$number.png", "eventId" to event["id"], "raceType" to kind, "run" to null)
                collection("users/${owner["id"]}/participants")[participant["id"] as String] = participant
                event["reservedSlots"] = mapOf("count" to ((event["reservedSlots"] as? Map<*, *>)?.get("count") as? Number ?: 0).toInt() + 1)
                return Reply(200, mapOf("data" to participant))
            }
            // The donate page (a user's or team's donateUrl): a donation of amount euros from the named donor.
            path.startsWith("donate/") -> {
                val target = path.removePrefix("donate/").let { if (it.startsWith("teams/")) it else "users/$it" }
                val amount = query["amount"]?.toFloatOrNull() ?: return invalid("amount", "The amount must be a number.")
                val raised = mapOf("eur" to amount, "usd" to amount, "chf" to amount, "gbp" to amount, "currency" to "EUR")
                collection("$target/donations")[UUID.randomUUID().toString()] = linkedMapOf("buyer" to mapOf("firstname" to query["firstname"],
                    "lastname" to query["lastname"], "userId" to null), "parts" to listOf(mapOf("type" to "donation", "raised" to raised)),
                    "createdAt" to Instant.now().toString())
                // The donation counts towards the user's or team's raised amount.
                (if (target.startsWith("teams/")) store["teams"]?.get(target.substringAfter('/')) else users[target.substringAfter('/')])?.let { owner ->
                    val info = owner["donationInformation"] as Map<*, *>
                    owner["donationInformation"] = info + ("raised" to (info["raised"] as Map<*, *>).mapValues { (_, v) -> if (v is Number) v.toFloat() + amount else v })
                }
                return Reply(200, null)
            }
            p == "partners/runtastic/prepare" || p == "partners/runtastic/connect" ->
                return if (userId == null) unauthorized() else Reply(200, mapOf("data" to mapOf("redirectUrl" to "${url}partners/runtastic/authorize?state=$userId")))
            // The partner's sign-in page: signing in answers the app link (code and state) the browser then opens.
            path == "partners/runtastic/authorize" -> {
                val code = UUID.randomUUID().toString()
                partnerCodes[code] = query["state"] ?: return notFound()
                return Reply(200, mapOf("appLink" to "wflwrapp://account/partners?code=$code&state=${query["state"]}"))
            }
            // The app hands the link's code and state back: the state's user is connected.
            p == "partners/runtastic/connect-callback" -> {
                val owner = query["code"]?.let { partnerCodes.remove(it) }?.takeIf { it == query["state"] }?.let { users[it] }
                    ?: return invalid("code", "The code is invalid.")
                owner["partners"] = mapOf("runtastic" to mapOf("connected" to true))
                return Reply(200, null)
            }
            p == "partners/runtastic/disconnect" -> {
                val owner = userId?.let { users[it] } ?: return unauthorized()
                owner["partners"] = mapOf("runtastic" to mapOf("connected" to false))
                return Reply(200, null)
            }
            p == "search" -> {
                val text = query["q"].orEmpty()
                val categories = query["categories"].orEmpty()
                val found = { name: String, items: Collection<Map<String, Any?>> ->
                    if (categories.isNotBlank() && !categories.contains(name, true)) null
                    else page(items.filter { i -> listOf("name", "firstname", "lastname").any { (i[it] as? String)?.contains(text, true) == true } }, query)
                }
                return Reply(200, mapOf("data" to mapOf("communityEvents" to found("communityEvents", collection("community-events").values),
                    "events" to found("events", collection("events").values), "teams" to found("teams", collection("teams").values),
                    "users" to found("users", users.values))))
            }
            p == "leaderboard" || p.matches(Regex("teams/[^/]+/leaderboard")) -> {
                // The runners are the users (a team's: its members), ranked by the longest distance they have run; q filters by name.
                val text = query["q"].orEmpty()
                val members = if (p == "leaderboard") null else store["${p.substringBeforeLast('/')}/users"].orEmpty().keys
                val ranked = users.values.filter { members == null || it["id"] in members }.map { u ->
                    u to (store["users/${u["id"]}/runs"]?.values.orEmpty().mapNotNull { ((it["result"] as? Map<*, *>)?.get("distance") as? Number)?.toInt() }.maxOrNull() ?: 0)
                }.sortedByDescending { it.second }.mapIndexed { i, (u, distance) ->
                    mapOf("id" to u["id"], "firstname" to u["firstname"], "lastname" to u["lastname"],
                        "nationality" to mapOf("iso2" to u["nationalityIso2"], "ioc" to null), "user" to mapOf("id" to u["id"], "avatar" to u["avatar"]),
                        "result" to mapOf("status" to "registered", "distance" to distance), "rank" to mapOf("overall" to i + 1))
                }.filter { r -> text.isBlank() || listOf("firstname", "lastname").any { (r[it] as? String)?.contains(text, true) == true } }
                return Reply(200, page(ranked, query))
            }
            // The places service (the place search's predictions and a place's details): the places it holds, found by name.
            path == "v1/places:autocomplete" -> {
                // The Places API (New) predicts from any place and reads the API key header. This
                // stub reads no key and offers only those PLACES entries whose names contain the
                // input, so an empty input gives no suggestions.
                val input = (body?.get("input") as? String).orEmpty().trim()
                return Reply(200, mapOf("suggestions" to PLACES.entries.filter { input.isNotEmpty() && it.value.first.contains(input, true) }
                    .map { mapOf("placePrediction" to mapOf("placeId" to it.key, "text" to mapOf("text" to it.value.first))) }))
            }
            path.startsWith("v1/places/") -> {
                val id = path.removePrefix("v1/places/")
                // The real Place Details call requires a field mask. This stub ignores it and
                // always returns the same three fields: id, displayName and location. It does so
                // only for the four ids in PLACES, and gives 404 for any other id.
                val (name, at) = PLACES[id] ?: return notFound()
                return Reply(200, mapOf("id" to id, "displayName" to mapOf("text" to name), "location" to mapOf("latitude" to at.first, "longitude" to at.second)))
            }
            // An event's start list: the participations held for it, found by name (q).
            p.matches(Regex("events/[^/]+/startlist")) -> {
                val text = query["q"].orEmpty()
                val runners = store.filterKeys { it.matches(Regex("users/[^/]+/participants")) && users.containsKey(it.split('/')[1]) }
                    .flatMap { (key, held) -> held.values.filter { it["eventId"] == p.split('/')[1] }.map { key.split('/')[1] to it } }
                    .filter { (_, e) -> text.isBlank() || listOf("firstname", "lastname").any { (e[it] as? String)?.contains(text, true) == true } }
                    .map { (owner, e) -> mapOf("id" to e["id"], "firstname" to e["firstname"], "lastname" to e["lastname"],
                        "nationality" to mapOf("iso2" to e["nationalityIso2"], "ioc" to null), "user" to mapOf("id" to owner, "avatar" to users[owner]?.get("avatar"))) }
                return Reply(200, page(runners, query))
            }
            p == "events" -> {
                val types = query["raceTypes"].orEmpty().split(',')
                return Reply(200, page(collection("events").values.filter { e ->
                    val kind = if (e["isAppRun"] != true) "flagship" else if (e["isOrganizedAppRun"] == true) "app-organized" else "app-individual"
                    kind in types && (query["name"].isNullOrEmpty() || (e["name"] as String).contains(query["name"]!!, ignoreCase = true))
                }, query))
            }
        }
        // Everything below acts for a signed-in user; a request whose token is unknown or expired is refused.
        if (userId == null && (bearer != null || method != "GET" || p.startsWith("users/me"))) return unauthorized()
        val me = userId?.let { users[it] }
        val q = p.split('/').joinToString("/") { if (it == "me" && userId != null) userId else it }
        if (me != null) when {
            q == "users/$userId" && method == "GET" -> return Reply(200, mapOf("data" to me))
            q == "users/$userId" && method == "PATCH" -> {
                body?.filterKeys { it != "id" && it != "email" }?.let { me.putAll(it) }
                return Reply(200, mapOf("data" to me))
            }
            q == "users/$userId" && method == "DELETE" -> {
                users.remove(userId); passwords.remove(userId)
                accessTokens.values.removeIf { it.userId == userId }; refreshTokens.values.removeIf { it == userId }
                return Reply(204, null)
            }
            q == "users/$userId/email" -> {
                val email = (body?.get("email") as? String)?.lowercase()
                if (passwords[userId] != body?.get("password")) return invalid("password", "The password is incorrect.")
                if (email == null || !EMAIL.matches(email)) return invalid("email", "The email must be a valid email address.")
                if (users.values.any { it["email"] == email && it["id"] != userId }) return invalid("email", "The email has already been taken.")
                me["email"] = email
                return Reply(200, null)
            }
            q == "users/$userId/password" -> {
                val new = body?.get("passwordNew") as? String
                if (passwords[userId] != body?.get("passwordOld")) return Reply(403, mapOf("message" to "The password is incorrect."))
                if (new == null || new.length < 8) return invalid("passwordNew", "The password must be at least 8 characters.")
                if (new != body["passwordNewConfirm"]) return invalid("passwordNewConfirm", "The passwords do not match.")
                passwords[userId] = new
                return Reply(200, null)
            }
            q == "users/$userId/community-event-dates/upcoming-ids" ->
                return Reply(200, mapOf("data" to store.filterKeys { it.startsWith("community-event-dates/") && it.endsWith("/users") }
                    .filterValues { it.containsKey(userId) }.keys.map { it.split('/')[1] }))
            // The meetup dates the user attends, to come or past, with their meetups.
            q == "users/$userId/community-event-dates/upcoming" || q == "users/$userId/community-event-dates/past" -> {
                val dates = store.filterKeys { it.startsWith("community-event-dates/") && it.endsWith("/users") }.filterValues { it.containsKey(userId) }
                    .keys.mapNotNull { store["community-event-dates"]?.get(it.split('/')[1]) }
                    .filter { (Instant.parse(it["date"] as String) > Instant.now()) == q.endsWith("upcoming") }.sortedBy { it["date"] as String }
                    .mapNotNull { d -> store["community-events"]?.get(d["communityEventId"])?.let { e -> mapOf("id" to d["id"], "date" to d["date"],
                        "event" to mapOf("id" to e["id"], "name" to e["name"], "trainingConfig" to e["trainingConfig"], "headerImage" to e["headerImage"])) } }
                return Reply(200, page(dates, query))
            }
            // A meetup's message, deleted by its writer.
            q.matches(Regex("community-event-comments/[^/]+")) && method == "DELETE" -> {
                val id = q.substringAfter('/')
                val held = store.filterKeys { it.matches(Regex("community-events/[^/]+/comments")) }.values.firstOrNull { it.containsKey(id) } ?: return notFound()
                if ((held[id]?.get("creator") as? Map<*, *>)?.get("id") != userId) return Reply(403, mapOf("message" to "Only its writer can delete a message."))
                held.remove(id)
                return Reply(204, null)
            }
            q == "users/$userId/runs" && method == "POST" -> {
                val runId = UUID.randomUUID().toString()
                val run = linkedMapOf<String, Any?>("id" to runId, "run" to mutableMapOf("type" to "training", "title" to null),
                    "result" to mapOf("startTime" to Instant.now().toString()), "event" to null)
                collection(q)[runId] = run
                collection("runs")[runId] = run
                documents["runs/$runId/track"] = mapOf("track" to emptyList<Any>())
                val token = issueTokens(userId, 86400)
                return Reply(201, mapOf("data" to mapOf("runId" to runId, "token" to mapOf("accessToken" to token["accessToken"], "tokenType" to "Bearer", "expiresIn" to 86400))))
            }
            // A user's runs, the latest first (the account tab's latest-run card and history read them so).
            q.matches(Regex("users/[^/]+/runs")) && method == "GET" -> return Reply(200, page(store[q].orEmpty().values.reversed()
                .sortedByDescending { ((it["result"] as? Map<*, *>)?.get("startTime") as? String).orEmpty() }, query))
            // A user's teams and captaincies: the viewer's own, or another user's (their profile shows them).
            q.matches(Regex("users/[^/]+/teams")) && method == "GET" ->
                return Reply(200, page(store["teams"].orEmpty().values.filter { store["teams/${it["id"]}/users"]?.containsKey(q.split('/')[1]) == true }.toList(), query))
            q.matches(Regex("users/[^/]+/team-captains")) && method == "GET" ->
                return Reply(200, page(store["teams"].orEmpty().values.filter { (it["captain"] as? Map<*, *>)?.get("id") == q.split('/')[1] }.toList(), query))
            q == "users/$userId/terms/open" -> return if (method == "GET") Reply(200, mapOf("data" to mapOf("terms" to emptyList<Any>()))) else Reply(200, null)
            q == "users/$userId/ax/config" && method == "GET" ->
                return Reply(200, mapOf("data" to mapOf("triggers" to emptyList<Any>())))
            q == "users/$userId/participants/event-ids" ->
                return Reply(200, mapOf("data" to collection("users/$userId/participants").values.mapNotNull { it["eventId"] }))
            q.matches(Regex("participants/[^/]+(/race-token|/event/[^/]+)?")) -> {
                val participant = store["users/$userId/participants"]?.get(q.split('/')[1]) ?: return notFound()
                when {
                    method == "DELETE" -> store["users/$userId/participants"]?.remove(participant["id"])
                    q.endsWith("/race-token") -> participant["raceTokenValidFrom"] = body?.get("validFrom")
                    "/event/" in q -> participant["eventId"] = q.substringAfterLast('/')
                }
                return Reply(if (method == "DELETE") 204 else 200, null)
            }
            q == "users/$userId/participants" && p.startsWith("users/me") ->
                return Reply(200, page(collection(q).values.toList(), query))
            q.matches(Regex("runs/[^/]+")) && method == "DELETE" -> {
                val runId = q.removePrefix("runs/")
                return if (collection("users/$userId/runs").remove(runId) != null) { store["runs"]?.remove(runId); Reply(204, null) } else notFound()
            }
            q.startsWith("runs/") && method == "PATCH" -> {
                @Suppress("UNCHECKED_CAST")
                val run = store["runs"]?.get(q.removePrefix("runs/"))?.get("run") as? MutableMap<String, Any?> ?: return notFound()
                run["title"] = body?.get("title")
                return Reply(200, null)
            }
            q.matches(Regex("teams/[^/]+")) && method == "PATCH" -> {
                // The app sends isLocked as a boolean; a team holds it as 0 or 1.
                val team = store["teams"]?.get(q.substringAfter('/')) ?: return notFound()
                team.putAll(body.orEmpty().filterKeys { it != "id" } + ("isLocked" to if (body?.get("isLocked") == true) 1 else 0))
                return Reply(200, mapOf("data" to team))
            }
            q.matches(Regex("teams/[^/]+/transfer")) -> {
                val team = store["teams"]?.get(q.split('/')[1]) ?: return notFound()
                if ((team["captain"] as? Map<*, *>)?.get("id") != userId) return Reply(403, mapOf("message" to "Only the captain can hand the team on."))
                team["captain"] = store["teams/${team["id"]}/users"]?.get(body?.get("userId")) ?: return invalid("userId", "The new captain must be a member.")
                return Reply(200, null)
            }
            // A team's avatar or header image, sent by its captain as a multipart file.
            q.matches(Regex("teams/[^/]+/(avatar|header-image)")) && method == "POST" -> {
                val team = store["teams"]?.get(q.split('/')[1]) ?: return notFound()
                if ((team["captain"] as? Map<*, *>)?.get("id") != userId) return Reply(403, mapOf("message" to "Only the captain can change the team's images."))
                val key = "uploads/teams/${team["id"]}/${q.substringAfterLast('/')}-${UUID.randomUUID()}"
                uploads[key] = raw ?: ByteArray(0)
                team[if (q.endsWith("avatar")) "avatar" else "header"] = mapOf("path" to url + key)
                return Reply(200, mapOf("data" to mapOf("path" to url + key)))
            }
            (q == "users/$userId/avatar" || q == "users/$userId/profile-header") && method == "POST" -> {
                val key = "uploads/$userId/${q.substringAfterLast('/')}-${UUID.randomUUID()}"
                uploads[key] = raw ?: ByteArray(0)
                me[if (q.endsWith("avatar")) "avatar" else "profileHeader"] = mapOf("path" to url + key, "default" to false)
                return Reply(200, mapOf("data" to mapOf("path" to url + key)))
            }
        }
        val other = users[q.removePrefix("users/")]
        if (method == "GET" && other != null) return Reply(200, mapOf("data" to other.filterKeys { it != "email" && it != "birthdate" }))
        return resource(method, q, query, body, raw, me)
    }

    /** A run's track asked for as GPX: the track points as a GPX document. */
    private fun gpx(reply: Reply): Reply {
        val track = ((reply.body as? Map<*, *>)?.get("data") as? Map<*, *>)?.get("track") as? List<*> ?: return reply
        val points = track.filterIsInstance<Map<*, *>>().joinToString("") { "<trkpt lat=\"${it["lat"]}\" lon=\"${it["lon"]}\"/>" }
        return Reply(200, "<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><trkseg>$points</trkseg></trk></gpx>".toByteArray())
    }

    /** The other resources: a POST to a collection adds an item, GET lists or reads, PUT/PATCH merge, DELETE removes. */
    private fun resource(method: String, path: String, query: Map<String, String>, body: Map<String, Any?>?, raw: ByteArray?, me: Map<String, Any?>?): Reply {
        val parent = path.substringBeforeLast('/', "")
        val id = path.substringAfterLast('/')
        val item = store[parent]?.get(id)
        return when (method) {
            "GET" -> when {
                item != null -> Reply(200, mapOf("data" to item))
                documents[path] != null -> Reply(200, mapOf("data" to documents[path]))
                store[parent] != null && store[path] == null -> notFound()
                else -> {
                    val name = query["q"] ?: query["name"]
                    Reply(200, page(collection(path).values.filter { name.isNullOrEmpty() || it.values.any { v -> v is String && v.contains(name, true) } }, query))
                }
            }
            "POST" -> {
                if (raw != null && body == null) {
                    val key = "uploads/$path-${UUID.randomUUID()}"
                    uploads[key] = raw
                    val field = id.split('-').mapIndexed { i, w -> if (i == 0) w else w.replaceFirstChar(Char::uppercaseChar) }.joinToString("")
                    store[parent.substringBeforeLast('/')]?.get(parent.substringAfterLast('/'))?.set(field, mapOf("path" to url + key))
                    return Reply(200, mapOf("data" to mapOf("path" to url + key)))
                }
                val created = LinkedHashMap<String, Any?>(body ?: emptyMap())
                created["id"] = UUID.randomUUID().toString()
                created["createdAt"] = Instant.now().toString()
                decorate(path, created, me)?.let { return it }
                collection(path)[created["id"] as String] = created
                Reply(201, mapOf("data" to created))
            }
            "PUT", "PATCH" -> item?.let { it.putAll(body.orEmpty().filterKeys { k -> k != "id" }); Reply(200, mapOf("data" to it)) } ?: notFound()
            "DELETE" -> {
                // DELETE on a membership list (leaving a team or a meetup date) removes the caller.
                val leaving = id == "users" && me != null && store[path]?.remove(me["id"]) != null
                if (leaving) store[parent.substringBefore('/')]?.get(parent.substringAfter('/'))?.let { it["userCount"] = ((it["userCount"] as? Number ?: 1).toInt() - 1) }
                val removed = !leaving && store[parent]?.remove(id) != null
                // A member taken off a team (leaving or removed by the captain) lowers its count.
                if (removed && parent.matches(Regex("teams/[^/]+/users"))) store["teams"]?.get(parent.split('/')[1])?.let { it["memberCountActive"] = ((it["memberCountActive"] as? Number ?: 1).toInt() - 1) }
                if (leaving || removed) Reply(204, null) else notFound()
            }
            else -> Reply(405, mapOf("message" to "Method not allowed."))
        }
    }

    /** What the server adds to a new item of some collections; a non-null reply refuses it. */
    private fun decorate(path: String, item: MutableMap<String, Any?>, me: Map<String, Any?>?): Reply? {
        val segments = path.split('/')
        val person = mapOf("id" to me?.get("id"), "firstname" to me?.get("firstname"), "lastname" to me?.get("lastname"),
            "lastnameShort" to (me?.get("lastname") as? String)?.take(1), "avatar" to me?.get("avatar"), "nationality" to null, "active" to true)
        val zero = mapOf("eur" to 0, "usd" to 0, "chf" to 0, "gbp" to 0, "currency" to (item["goalCurrency"] ?: "EUR"))
        when {
            path == "teams" -> {
                val id = item["id"] as String
                item += mapOf("avatar" to mapOf("path" to ""), "header" to mapOf("path" to ""), "memberCountActive" to 1, "memberCountInactive" to 0,
                    "isLocked" to if (item["isLocked"] == true) 1 else 0, "captain" to person, "pin" to (10000 + RANDOM.nextInt(90000)).toString(),
                    "donationInformation" to mapOf("raised" to zero, "goal" to zero + ("eur" to item["goal"]), "donations" to emptyList<Any>()),
                    "shareUrlWeb" to "${url}teams/$id", "shareUrlJoinOrRegister" to "${url}teams/$id/join", "donateUrl" to "${url}donate/teams/$id")
                collection("teams/$id/users")[person["id"] as String] = LinkedHashMap(person)
            }
            path == "community-events" -> {
                val id = item["id"] as String
                item += mapOf("headerImage" to mapOf("path" to ""), "creator" to person, "shareUrl" to "${url}community-events/$id")
                item["upcomingDates"] = (item["dates"] as? List<*>).orEmpty().map { date ->
                    val d = linkedMapOf<String, Any?>("id" to UUID.randomUUID().toString(), "date" to (date as? Map<*, *>)?.get("date"), "userCount" to 0, "communityEventId" to id)
                    collection("community-event-dates")[d["id"] as String] = d
                    collection("community-events/$id/dates/upcoming")[d["id"] as String] = d
                    d
                }
            }
            // A participation (as the registration site records it): the race type of its event and its bib image, which the
            // server sets.
            segments.size == 3 && segments[0] == "users" && segments[2] == "participants" -> {
                val event = store["events"]?.get(item["eventId"])
                item["raceType"] = if (event?.get("isAppRun") != true) "flagship" else if (event["isOrganizedAppRun"] == true) "app-organized" else "app-individual"
                item["startnumberImagePath"] = "bibs/${item["startnumber"]}.png"
            }
            segments.last() == "comments" -> {
                item["postedAt"] = java.time.OffsetDateTime.now(ZoneOffset.UTC).toString()
                item["creator"] = if (segments[0] == "teams") person else person + ("avatar" to (me?.get("avatar") as? Map<*, *>)?.get("path"))
            }
            segments.size == 3 && segments[2] == "users" && (segments[0] == "teams" || segments[0] == "community-event-dates") -> {
                val parent = store[segments[0]]?.get(segments[1]) ?: return notFound()
                if (segments[0] == "teams" && parent["isLocked"] == 1 && item["password"] != parent["pin"]) return invalid("password", "The PIN is incorrect.")
                item.clear(); item += person
                val counter = if (segments[0] == "teams") "memberCountActive" else "userCount"
                parent[counter] = (parent[counter] as? Number ?: 0).toInt() + 1
            }
        }
        return null
    }

    private fun signUp(body: Map<String, Any?>): Reply {
        // A sign-up through a social login links it and needs no password: the provider vouches for the address, which
        // its ID token (a JWT) names when the app sends none.
        val link = body["socialLink"] as? Map<*, *>
        val social = link?.let { "${it["service"]}:${it["externalId"]}" }
        val claims = runCatching { json.fromJson(String(java.util.Base64.getUrlDecoder().decode((link!!["token"] as String).split('.')[1]))) as Map<*, *> }.getOrNull()
        val email = ((body["email"] ?: claims?.get("email")) as? String)?.lowercase()
        val password = body["password"] as? String
        val errors = mutableMapOf<String, List<String>>()
        if (email == null || !EMAIL.matches(email)) errors["email"] = listOf("The email must be a valid email address.")
        else if (users.values.any { it["email"] == email }) errors["email"] = listOf("The email has already been taken.")
        if (social == null && (password == null || password.length < 8)) errors["password"] = listOf("The password must be at least 8 characters.")
        if (errors.isNotEmpty()) return Reply(422, mapOf("message" to "The given data was invalid.", "errors" to errors))
        val id = UUID.randomUUID().toString()
        val zero = mapOf("eur" to 0, "usd" to 0, "chf" to 0, "gbp" to 0, "currency" to "EUR")
        val user = linkedMapOf<String, Any?>(
            "id" to id, "email" to email, "canChangeEmail" to true,
            "firstname" to body["firstname"], "lastname" to body["lastname"], "gender" to body["gender"],
            "birthdate" to body["birthdate"], "countryIso2" to body["countryIso2"], "nationalityIso2" to body["countryIso2"],
            "personalGoal" to null, "preferredDistanceUnit" to "km",
            "avatar" to mapOf("path" to "", "default" to true), "profileHeader" to mapOf("path" to "", "default" to true),
            "donateUrl" to "${url}donate/$id", "shareUrl" to "${url}share/$id",
            "donationInformation" to mapOf("raised" to zero, "goal" to zero, "donations" to emptyList<Any>()),
            "termConfig" to mapOf("requiredTermsAvailable" to false), "allowFollowRunner" to true,
            "eventbaxxList" to emptyList<Any>(), "teasers" to emptyList<Any>(),
        )
        users[id] = user
        if (social != null) socialLinks[social] = id else passwords[id] = password!!
        return Reply(201, mapOf("data" to user))
    }

    private fun issueTokens(userId: String, ttlSeconds: Long): Map<String, Any> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Session(userId, System.currentTimeMillis() + ttlSeconds * 1000)
        refreshTokens[refresh] = userId
        return mapOf("accessToken" to access, "refreshToken" to refresh, "tokenType" to "Bearer", "expiresIn" to ttlSeconds)
    }

    private fun configuration() = mapOf(
        "runStartDateUTC" to raceStart.toInstant().toString(),
        "raceDayStartUTC" to raceStart.toInstant().toEpochMilli(),
        "termsUrl" to "${url}terms", "privacyUrl" to "${url}privacy",
        "android" to mapOf("minimumVersionCode" to minimumVersionCode, "analyticsUrl" to "${url}analytics"),
        "apiBaseUrl" to url,
        "blockedCountryFlags" to emptyList<String>(),
        "audioLoggingEnabled" to false,
        "locationsDeeplinkUrl" to "${url}locations",
        "cameraKitEnabled" to false,
        "snapYear" to raceStart.year,
    )

    private fun globalConfig(): Map<String, Any?> {
        val pack = { kind: String -> mapOf("km" to mapOf("id" to "$kind-km"), "mi" to mapOf("id" to "$kind-mi"), "version" to raceStart.year, "count" to 1) }
        return mapOf(
            "imageServer" to mapOf("url" to "${url}images"),
            "ax" to mapOf("raceday" to pack("raceday"), "preprun" to pack("preprun")),
            "raceStartDate" to raceStart.toInstant().toString(),
            "countdownDate" to raceStart.toInstant().toString(), "liveStream" to mapOf("live" to "${url}videos/live.m3u8"),
            "registrationYear" to raceStart.year, "raceYear" to raceStart.year, "leaderboardYear" to raceStart.year,
            "countriesNotAllowedToStart" to emptyList<String>(),
            "coordinator" to mapOf("url" to "${url}coordinator", "iotConnectMaxBeforeGuntime" to 600),
            "registration" to mapOf("isAvailable" to true), "chat" to mapOf("isAvailable" to chatAvailable), "are" to mapOf("isAvailable" to false),
            "urls" to mapOf("weatherWidget" to mapOf("urlApp" to null, "urlWeb" to "${url}weather"),
                "registrationIndividualAppRun" to mapOf("urlApp" to null, "urlWeb" to "${url}events/app-run/register")),
            "viewerCountry" to viewerCountryIso2?.let { mapOf("countryIso2" to it, "currencyIso3" to "EUR", "donationBaseCurrencyIso3" to "EUR") },
        )
    }

    /** The geocoding service's answer (its JSON shape) for a country's name, biased by the region code: the country's centre. */
    private fun geocode(query: Map<String, String>): Reply {
        // The Geocoding API resolves any address and answers REQUEST_DENIED without a valid key.
        // This stub reads no key and knows only the four countries in COUNTRIES, matched by exact
        // name or ISO code. Any other address gives ZERO_RESULTS.
        val address = query["address"].orEmpty().trim()
        val found = COUNTRIES.filter { it["name"].equals(address, true) || it["iso2"].equals(address, true) }
            .sortedByDescending { it["iso2"].equals(query["region"], true) }
        val results = found.mapNotNull { c -> CENTRES[c["iso2"]]?.let { (lat, lng) ->
            mapOf("formatted_address" to c["name"], "geometry" to mapOf("location" to mapOf("lat" to lat, "lng" to lng), "location_type" to "APPROXIMATE"),
                "types" to listOf("country", "political"))
        } }
        return Reply(200, mapOf("results" to results, "status" to if (results.isEmpty()) "ZERO_RESULTS" else "OK"))
    }

    private fun collection(path: String) = store.getOrPut(path) { java.util.Collections.synchronizedMap(LinkedHashMap()) }

    private fun page(items: List<Any?>, query: Map<String, String>): Map<String, Any?> {
        val perPage = 20
        val current = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val last = maxOf(1, (items.size + perPage - 1) / perPage)
        return mapOf("data" to items.drop((current - 1) * perPage).take(perPage),
            "meta" to mapOf("total" to items.size, "perPage" to perPage, "currentPage" to current, "lastPage" to last, "prevCursor" to null, "nextCursor" to null))
    }

    private fun invalid(field: String, message: String) = Reply(422, mapOf("message" to message, "errors" to mapOf(field to listOf(message))))
    private fun unauthorized() = Reply(401, mapOf("message" to "Unauthenticated."))
    private fun notFound(message: String = "Not found.") = Reply(404, mapOf("message" to message))

    companion object {
        private val RANDOM = java.util.Random()
        private const val PIXEL = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg=="
        private val REASONS = listOf("spam" to "Spam", "offensive" to "Offensive content", "other" to "Something else")
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val TERMS = listOf(mapOf("id" to "privacy", "renderType" to "checkbox", "required" to true, "text" to "I accept the privacy policy."))
        private val COUNTRIES = listOf(
            mapOf("iso2" to "AT", "ioc" to "AUT", "name" to "Austria"), mapOf("iso2" to "DE", "ioc" to "GER", "name" to "Germany"),
            mapOf("iso2" to "GB", "ioc" to "GBR", "name" to "United Kingdom"), mapOf("iso2" to "US", "ioc" to "USA", "name" to "United States"),
        )

        /** The places the places service knows, by id: name and position. */
        private val PLACES = mapOf(
            "prater" to ("Prater Hauptallee, Vienna" to (48.2066 to 16.4107)), "stadtpark" to ("Stadtpark, Vienna" to (48.2040 to 16.3795)),
            "englischer-garten" to ("Englischer Garten, Munich" to (48.1642 to 11.6056)), "hyde-park" to ("Hyde Park, London" to (51.5073 to -0.1657)),
        )

        private val CENTRES = mapOf("AT" to (47.5162 to 14.5501), "DE" to (51.1657 to 10.4515), "GB" to (55.3781 to -3.4360), "US" to (37.0902 to -95.7129))

        /** Starts a server on a free port of 127.0.0.1, holding two race events. */
        @JvmStatic
        fun start(): Backend {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
            val backend = Backend(server)
            server.createContext("/") { backend.handle(it) }
            server.start()
            val events = backend.collection("events")
            for ((id, name, organized) in listOf(Triple("flagship-vienna", "Vienna", null), Triple("app-run", "App Run", false))) {
                events[id] = linkedMapOf("id" to id, "name" to name, "ioc" to "AUT", "isAppRun" to (organized != null), "isOrganizedAppRun" to (organized == true),
                    "isWheelchairAccessible" to true, "description" to "$name race", "localTime" to backend.raceStart.withZoneSameInstant(java.time.ZoneId.of("Europe/Vienna")).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    "location" to mapOf("countryIso2" to "AT", "description" to name, "geoCoords" to mapOf("lat" to 48.2082, "lng" to 16.3738)),
                    "headerImage" to mapOf("path" to "${backend.url}images/$id.jpg"), "badges" to emptyList<Any>(), "sponsors" to emptyList<Any>(),
                    "registration" to mapOf("canRegister" to true, "url" to "${backend.url}events/$id/register"),
                    "shareUrl" to "${backend.url}events/$id", "shareUrlJoinOrRegister" to "${backend.url}events/$id/join", "reservedSlots" to mapOf("count" to 0))
                backend.documents["events/$id/detail-page"] = mapOf("story" to null)
                backend.documents["events/$id/track"] = mapOf("track" to (0..10).map { mapOf("lat" to 48.2082 + it * 0.001, "lon" to 16.3738 + it * 0.001) })
            }
            // The default audio packs of the global config, each with a script whose start trigger (the run's first second)
            // plays one file.
            for (mode in listOf("raceday", "preprun")) for (unit in listOf("km", "mi")) {
                val id = "$mode-$unit"
                val file = "uploads/audio/$id/start.wav"
                backend.uploads[file] = silentWav()
                backend.collection("ax")[id] = linkedMapOf("id" to id, "language" to mapOf("nameLocal" to "English", "iso" to "en"),
                    "country" to mapOf("name" to "United Kingdom", "iso2" to "GB"), "distanceUnit" to unit, "mode" to mode,
                    "speaker" to mapOf("actorName" to "Coach", "description" to "Your running coach", "image" to null), "previewAudioSnippetUrl" to backend.url + file)
                backend.documents["ax/$id/config"] = linkedMapOf("language" to "en", "country" to "GB", "speaker" to "Coach", "speakerImage" to null,
                    "triggers" to listOf(mapOf("id" to "$id-start", "triggerType" to "custom", "trigger" to "startButtonPressed", "triggerNumeric" to null, "priority" to 1, "ttl" to 60,
                        "files" to listOf(mapOf("order" to 0, "file" to "start.wav", "fileType" to "wav", "fileUrl" to backend.url + file, "snippetLength" to 1000, "playSnippetFullLength" to true)))))
            }
            return backend
        }

        /** One second of silence, 8 kHz mono 8-bit PCM. */
        private fun silentWav(): ByteArray {
            val data = 8000
            val b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                .putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(data)
            repeat(data) { b.put(0x80.toByte()) }
            return b.array()
        }
    }
}

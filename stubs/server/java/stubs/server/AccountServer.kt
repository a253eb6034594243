// Stands for the account, order, feedback, invitation and update servers that the app's AccountApi talks to.
package stubs.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * A small working replacement on this machine (127.0.0.1): accounts in memory, passwords as the app
 * encodes them (Base64, util.PackedSizeCombiner), sign = hex MD5 of the timestamp (util.SignUtil),
 * tokens, user info, SKUs, orders (each paid one a permission), feedback, invitations and the update check. Every answer is
 * HTTP 200 with {code, data, msg}; code 200 is a success and the others are the codes the app's
 * callers branch on. Paths are those of api/AccountApi.kt and of the whole URLs its callers give.
 */
class AccountServer(port: Int = 0) {
    class Account(val id: Int, val email: String, var password: String, val firstName: String, val lastName: String) {
        val providers = HashMap<String, String>()   // "google"/"facebook" -> open_id
        val created = System.currentTimeMillis()
    }

    class Order(val no: String, val account: Account, val sku: Map<String, Any>, var status: Int = 0, val payChannel: String = "") {
        val time: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        val created = System.currentTimeMillis()
        var cancelled = false   // a subscription whose renewal was cancelled
    }

    class Invitation(val uuid: String, val code: String) {
        var total = 0
        var reward = 0
        var awarded = 0
        val invited = HashSet<String>()
    }

    private class Answer(val code: Int, val data: Any? = null, val msg: String = "")

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()
    private val ids = AtomicInteger(1000)
    private val accounts = HashMap<String, Account>()         // by lower-case email
    private val tokens = HashMap<String, Account>()
    private val pendingThirdLogins = HashMap<String, Map<String, Any?>>()  // by state
    private val codes = HashMap<String, String>()             // email -> code sent
    private val orders = LinkedHashMap<String, Order>()
    private val invitations = HashMap<String, Invitation>()   // by uuid
    val feedback = ArrayList<Map<String, String>>()
    var latestVersion = LATEST_VERSION                        // the version app/update serves; a test may set a newer one

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    fun start(): AccountServer {
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { exchange -> reply(exchange) }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    /** The last code mailed to [email] (what its owner reads in the mail), or null. */
    fun codeSentTo(email: String): String? = synchronized(this) { codes[email.lowercase()] }

    private fun reply(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val p = HashMap<String, String>()
        if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/json")) {
            gson.fromJson(body, Map::class.java)?.forEach { (k, v) -> p[k.toString()] = (v as? Double)?.toInt()?.toString() ?: v.toString() }
        } else {
            p.putAll(form(exchange.requestURI.rawQuery))
            p.putAll(form(body))
        }
        val answer = synchronized(this) { route(path, p) }
        // A success with nothing to return carries an empty object, as ErrorResponseFactory's answers do.
        val reply = if (answer?.code == 200 && answer.data == null) Answer(200, emptyMap<String, Any>(), answer.msg) else answer
        val bytes = (if (reply == null) "" else gson.toJson(reply)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, p: Map<String, String>): Answer? = when (path) {
        "account/email/check" -> checkEmail(p)
        "account/login" -> login(p)
        "account/register" -> register(p)
        "account/auth/login" -> authLogin(p)
        "account/auth/bind" -> authBind(p)
        "account/password/check" -> account(p["account"])?.let { if (it.password == p["password"]) Answer(200) else Answer(409, msg = "wrong password") } ?: Answer(410, msg = "email not registered")
        "account/email/bind" -> if (isEmail(p["email"])) Answer(200) else Answer(412, msg = "invalid email")
        "account/code/send" -> sendCode(p)
        "account/code/verify" -> if (p["email"] != null && codes[p["email"]!!.lowercase()] == p["code"]) Answer(200) else Answer(421, msg = "wrong code")
        "account/delete" -> signed(p) { deleteAccount(p) }
        "account/permission/status" -> signed(p) { userOf(p) { permissionStatus(it) } }
        "account/user/info" -> signed(p) { userOf(p) { userInfo(it) } }
        "account/permission/list" -> signed(p) { userOf(p) { a -> Answer(200, orders.values.filter { it.account == a && it.status == 1 }.map(::permission)) } }
        "account/permission/cancel" -> signed(p) { cancelSubscribe(p) }
        "product/sku/list" -> signed(p) { Answer(200, SKUS) }
        "order/list" -> signed(p, "singleNumber", "userAuth") { userOf(p) { a -> Answer(200, mapOf("data" to orders.values.filter { it.account == a && it.status == 1 }.map(::orderInfo))) } }
        "app/download/email" -> signed(p) { if (isEmail(p["email"])) Answer(200).also { println("AccountServer: download link sent to ${p["email"]} ${p["subject"].orEmpty()}") } else Answer(412, msg = "invalid email") }
        "app/update" -> Answer(1, mapOf("ver" to latestVersion, "info" to "MirrorTo $latestVersion (${p["language"]})", "link" to "market://details?id=com.ellerix.mirrorto"), "success")
        "api/v2/payment/create" -> createOrder(p)
        "api/v2/payment/confirm" -> confirmOrder(p)
        "SupportCenterApi/addQuestion" -> addQuestion(p)
        "invitation/info" -> Answer(200, invitationInfo(invitation(p["uuid"] ?: "")))
        "invitation/rewardCount" -> invitation(p["uuid"] ?: "").let { Answer(200, mapOf("rewardCount" to it.reward, "invitedCount" to it.total)) }
        "invitationRelation/add" -> addInvitation(p)
        "invitation/consumeRewardCount" -> consumeReward(p)
        else -> null
    }

    private fun checkEmail(p: Map<String, String>): Answer {
        if (!isEmail(p["email"])) return Answer(412, msg = "invalid email")
        val a = account(p["email"]) ?: return Answer(410, msg = "email not registered")
        return Answer(406, mapOf("account" to a.email, "notice_email" to a.email, "has_bind_provider" to a.providers.containsKey(p["provider"])), "email registered")
    }

    private fun login(p: Map<String, String>): Answer {
        if (!isEmail(p["email"])) return Answer(412, msg = "invalid email")
        val a = account(p["email"]) ?: return Answer(410, msg = "email not registered")
        if (a.password != p["password"]) return Answer(409, msg = "wrong password")
        return Answer(200, userBean(a))
    }

    private fun register(p: Map<String, String>): Answer {
        if (!isEmail(p["email"])) return Answer(412, msg = "invalid email")
        if (account(p["email"]) != null) return Answer(406, msg = "email registered")
        passwordError(p["password"])?.let { return it }
        return Answer(200, userBean(create(p["email"]!!, p["password"]!!, p["firstName"].orEmpty(), p["lastName"].orEmpty())))
    }

    /** authCode = Base64(JSON profile XOR hex MD5 of "acmesoft"), as LoginViewModel.thirdPartyLogin makes it. */
    private fun authLogin(p: Map<String, String>): Answer {
        val provider = p["provider"].orEmpty()
        val profile = try {
            val key = md5("acmesoft".toByteArray()).toByteArray()
            val bytes = Base64.getDecoder().decode(p["authCode"].orEmpty())
            @Suppress("UNCHECKED_CAST")
            gson.fromJson(String(ByteArray(bytes.size) { (bytes[it].toInt() xor key[it % key.size].toInt()).toByte() }), Map::class.java) as Map<String, Any?>?
        } catch (e: Exception) {
            null
        } ?: return Answer(461, msg = "bad auth code")
        val openId = profile["open_id"]?.toString() ?: return Answer(461, msg = "bad auth code")
        val bound = accounts.values.firstOrNull { it.providers[provider] == openId }
        if (bound != null) return Answer(200, userBean(bound) + mapOf("is_bind" to "2", "member_code" to "${bound.id}", "notice_email" to bound.email, "icart_url" to ""))
        pendingThirdLogins[profile["state"]?.toString().orEmpty()] = profile + mapOf("provider" to provider)
        return Answer(200, mapOf("is_bind" to "1", "token" to "", "email" to profile["email"]?.toString().orEmpty()))
    }

    private fun authBind(p: Map<String, String>): Answer {
        val third = pendingThirdLogins[p["state"].orEmpty()] ?: return Answer(461, msg = "no third-party login for this state")
        val provider = third["provider"].toString()
        val openId = third["open_id"].toString()
        val google = provider == "google"
        var a = account(p["account"])
        if (a == null) {
            if (!isEmail(p["account"])) return Answer(412, msg = "invalid email")
            passwordError(p["password"])?.let { return it }
        } else {
            if (a.password != p["password"]) return Answer(409, msg = "wrong password")
            val other = a.providers[provider]
            if (other != null && other != openId) return Answer(if (google) 462 else 464, msg = "the email has bound another $provider account")
        }
        if (accounts.values.any { it != a && it.providers[provider] == openId }) return Answer(if (google) 465 else 467, msg = "the $provider account has bound another account")
        if (a == null) a = create(p["account"]!!, p["password"]!!, third["first_name"]?.toString().orEmpty(), third["last_name"]?.toString().orEmpty())
        a.providers[provider] = openId
        pendingThirdLogins.remove(p["state"])
        return Answer(200, userBean(a))
    }

    private fun sendCode(p: Map<String, String>): Answer {
        val a = account(p["email"]) ?: return Answer(410, msg = "email not registered")
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        codes[a.email.lowercase()] = code
        // Unlike a server that mails the code, this one only prints it to standard output, and a
        // test reads it back through codeSentTo.
        println("AccountServer: code for ${a.email}: $code")
        return Answer(200)
    }

    private fun deleteAccount(p: Map<String, String>): Answer = userOf(p) { a ->
        if (codes[a.email.lowercase()] != p["code"]) return@userOf Answer(421, msg = "wrong code")
        accounts.remove(a.email.lowercase())
        tokens.values.removeAll { it == a }
        Answer(200)
    }

    /** permission_status: a paid order; subscribe_status: the last paid order is a subscription. */
    private fun permissionStatus(a: Account): Answer {
        val paid = orders.values.lastOrNull { it.account == a && it.status == 1 }
        return Answer(200, mapOf("permission_status" to (paid != null), "subscribe_status" to (paid?.sku?.get("automatically_subscribe") == "1")))
    }

    private fun createOrder(p: Map<String, String>): Answer {
        val a = account(p["email"]) ?: return Answer(410, msg = "email not registered")
        val sku = SKUS.firstOrNull { it["sku_id"] == p["skuId"] } ?: return Answer(404, msg = "unknown sku")
        val order = Order("MT" + System.currentTimeMillis() + orders.size, a, sku, payChannel = p["payChannel"].orEmpty())
        orders[order.no] = order
        return Answer(200, mapOf("order_no" to order.no, "amount" to price(sku), "channel_code" to p["payChannel"], "currency" to p["currency"],
            "order_type" to if (sku["automatically_subscribe"] == "1") 2 else 1, "redirect_url" to ""))
    }

    /**
     * Paid once a purchase token for the order's own product (subscriptionId or productId) comes from the order's
     * account (the Play purchase itself is not checked here); else the order stays unpaid (status 0).
     */
    private fun confirmOrder(p: Map<String, String>): Answer {
        val order = orders[p["orderNo"]] ?: return Answer(404, msg = "unknown order")
        val bought = p["subscriptionId"].orEmpty().ifEmpty { p["productId"].orEmpty() }
        if (!p["purchaseToken"].isNullOrBlank() && bought == order.sku["sku_id"] && order.account == account(p["email"])) order.status = 1
        return Answer(200, mapOf("status" to order.status, "order_no" to order.no, "currency_code" to "USD", "sku_name" to order.sku["name"],
            "order_price" to price(order.sku), "is_subscribe" to if (order.sku["automatically_subscribe"] == "1") 1 else 0))
    }

    /** Checks the sign as FeedbackActivity makes it (with the code's own placeholders for pid and key). */
    private fun addQuestion(p: Map<String, String>): Answer {
        if (!isEmail(p["customer_email"])) return Answer(0, msg = "客户邮箱格式不正确")
        val signed = "content=${p["content"]}&customer_email=${p["customer_email"]}&pid=YOUR_PRODUCT_ID&product_name=${p["product_name"]}" +
            "&question_type_name=${p["question_type_name"]}&title=${p["title"]}&key=YOUR_FEEDBACK_SIGN_KEY"
        if (md5(signed.toByteArray()).uppercase() != p["sign"]) return Answer(0, msg = "sign error")
        feedback.add(p)
        return Answer(1, msg = "success")
    }

    private fun addInvitation(p: Map<String, String>): Answer {
        val uuid = p["uuid"].orEmpty()
        val owner = invitations.values.firstOrNull { it.code == p["invitationCode"] }
        if (owner == null || owner.uuid == uuid || uuid.isEmpty()) return Answer(400, msg = "invalid invitation code")
        if (invitations.values.any { uuid in it.invited }) return Answer(400, msg = "already invited")
        owner.invited.add(uuid)
        owner.total++
        owner.reward++
        return Answer(200)
    }

    private fun consumeReward(p: Map<String, String>): Answer {
        val inv = invitation(p["uuid"].orEmpty())
        val count = p["count"]?.toIntOrNull() ?: 1
        if (inv.reward < count) return Answer(400, msg = "no reward left")
        inv.reward -= count
        inv.awarded += count
        return Answer(200, mapOf("rewardCount" to inv.reward, "invitedCount" to inv.total))
    }

    private fun signed(p: Map<String, String>, time: String = "timestamp", sign: String = "sign", block: () -> Answer): Answer =
        if (p[time] != null && md5(p[time]!!.toByteArray()) == p[sign]) block() else Answer(403, msg = "sign error")

    private fun userOf(p: Map<String, String>, block: (Account) -> Answer): Answer =
        tokens[p["token"].orEmpty()]?.let(block) ?: Answer(401, msg = "please log in")

    private fun userInfo(a: Account): Answer {
        val paid = orders.values.lastOrNull { it.account == a && it.status == 1 }
        val subscribe = paid?.sku?.get("automatically_subscribe") == "1"
        val permission = paid?.let {
            mapOf("permission_id" to it.no, "pay_channel" to channel(it), "sku_id" to it.sku["sku_id"], "automatically_subscribe" to it.sku["automatically_subscribe"],
                "failure_time" to if (subscribe) "${System.currentTimeMillis() / 1000 + 30 * 86400}" else "", "failure_time_text" to "", "buy_url" to "",
                "permission_composite_status" to if (!subscribe) "1" else if (it.cancelled) "3" else "2")
        }
        return Answer(200, mapOf("id" to "${a.id}", "email" to a.email, "first_name" to a.firstName, "last_name" to a.lastName,
            "vip_type" to if (paid != null) "2" else "1", "vip_type_of_product" to if (paid != null) "2" else "1", "is_free" to if (paid != null) "0" else "1",
            "create_time" to "${a.created / 1000}", "brand_id" to "1", "permission" to permission))
    }

    /** A paid order's right: a running subscription shows cancel (button 1), a cancelled one renew (2) until it runs out. */
    private fun permission(o: Order): Map<String, Any?> {
        val subscribe = o.sku["automatically_subscribe"] == "1"
        val failure = o.created + 30L * 86400 * 1000
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(failure))
        return mapOf("id" to o.no, "product_name" to o.sku["product_name"], "permissions_name" to o.sku["name"], "sku_id" to o.sku["sku_id"],
            "status" to if (subscribe && o.cancelled && System.currentTimeMillis() > failure) "2" else "1",
            "failure_time" to if (subscribe) "${failure / 1000}" else "", "failure_time_text" to if (subscribe) date else "Permanent",
            "automatically_subscribe" to if (!subscribe) "0" else if (o.cancelled) "2" else "1", "is_unsubscribe" to if (o.cancelled) "1" else "0",
            "button_type" to if (!subscribe) "0" else if (o.cancelled) "2" else "1", "button_text" to if (o.cancelled) "Renew" else "",
            "pay_channel" to channel(o), "buy_url" to "", "exclude_data" to emptyList<Any>(), "self_data" to emptyList<Any>(), "alone_data" to emptyList<Any>())
    }

    /** Stops a subscription's renewal when [p] carries the code sendCode mailed (421: wrong code). */
    private fun cancelSubscribe(p: Map<String, String>): Answer = userOf(p) { a ->
        val o = orders[p["permissionId"]]?.takeIf { it.account == a && it.status == 1 } ?: return@userOf Answer(404, msg = "unknown permission")
        if (o.sku["automatically_subscribe"] != "1") return@userOf Answer(422, msg = "not a subscription")
        if (p["code"].isNullOrEmpty() || codes[a.email.lowercase()] != p["code"]) return@userOf Answer(421, msg = "wrong code")
        codes.remove(a.email.lowercase())
        o.cancelled = true
        Answer(200)
    }

    /** The channel codes the app branches on: "18" Google Play. */
    private fun channel(o: Order) = if (o.payChannel == "google-play") "18" else o.payChannel

    private fun orderInfo(o: Order) = mapOf("order_no" to o.no, "order_id" to o.no, "sku_id" to o.sku["sku_id"], "sku_name" to o.sku["name"],
        "amount" to price(o.sku).toDouble(), "currency_code" to "USD", "created_at" to o.time, "order_status_text" to "Paid",
        "subscribe_status" to if (o.sku["automatically_subscribe"] == "1") "1" else "0", "user_email" to o.account.email)

    private fun invitation(uuid: String) = invitations.getOrPut(uuid) { Invitation(uuid, md5(uuid.toByteArray()).take(8).uppercase()) }

    private fun invitationInfo(i: Invitation) = mapOf("uuid" to i.uuid, "invitationCode" to i.code, "productId" to 100173,
        "totalCount" to i.total, "rewardCount" to i.reward, "awardedRewardCount" to i.awarded)

    private fun create(email: String, password: String, firstName: String, lastName: String) =
        Account(ids.incrementAndGet(), email, password, firstName, lastName).also { accounts[email.lowercase()] = it }

    private fun userBean(a: Account): Map<String, Any?> {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = a
        return mapOf("member_id" to "${a.id}", "email" to a.email, "token" to token, "account_url" to "", "sources_brand_id" to "1")
    }

    private fun account(email: String?) = email?.let { accounts[it.lowercase()] }

    private fun isEmail(email: String?) = email != null && EMAIL.matches(email)

    /** 414: length outside 6..17; 415: a space or a character outside the app's set (BaseViewModel.isValidText). */
    private fun passwordError(encoded: String?): Answer? {
        val password = try { String(Base64.getDecoder().decode(encoded.orEmpty())) } catch (e: IllegalArgumentException) { return Answer(415, msg = "bad password") }
        if (password.length !in 6..17) return Answer(414, msg = "password length")
        if (!PASSWORD.matches(password)) return Answer(415, msg = "password format")
        return null
    }

    private fun price(sku: Map<String, Any>) = ((sku["buy_list"] as List<*>).first() as Map<*, *>)["actual_price"].toString()

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    companion object {
        const val LATEST_VERSION = "1.0.0"
        private val EMAIL = Regex("^[a-z0-9A-Z+\\-._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)*\\.)+[a-zA-Z]{2,}$")
        private val PASSWORD = Regex("[a-zA-Z0-9\\[\\]!\"#$%&'()*+,\\-./:;<=>?@\\\\^_`{|}~]+")

        private fun sku(id: String, name: String, subscribe: String, price: String) = mapOf("sku_id" to id, "name" to name,
            "automatically_subscribe" to subscribe, "product_name" to "MirrorTo",
            "buy_list" to listOf(mapOf("actual_price" to price, "actual_price_text" to "$$price", "virtual_price" to price, "virtual_price_text" to "$$price")))

        val SKUS = listOf(
            sku("mirrorto_monthly", "1 Month", "1", "9.99"),
            sku("mirrorto_yearly", "1 Year", "1", "39.99"),
            sku("mirrorto_lifetime", "Lifetime", "0", "59.99"))

        fun md5(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

        /** mvn -B -o exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.AccountServer [-Dexec.args=PORT] */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = AccountServer(args.firstOrNull()?.toInt() ?: 8790).start()
            println("AccountServer listening on ${server.url} (the app's Api reads -D${"mirrorto.server"}=${server.url})")
        }
    }
}

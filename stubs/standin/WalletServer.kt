// Stand-in for the wallet service that MasterPass talks to, which can't be had here. A plain
// stand-in, not the real service: it listens on 127.0.0.1 on a free port, answers the paths that
// RequestType names with MPResponse JSON computed from each request, keeps accounts, cards and
// recurring orders in memory per account key, and issues a 6-digit code per flow token that its
// owner reads with otpFor, as a user would read an SMS.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class WalletServer : AutoCloseable {

    private class Account(var userId: String?) {
        val cards = LinkedHashMap<String, Map<String, Any?>>()
        val orders = HashMap<String, JsonObject>()
    }

    /** A flow waiting for its code; verified, it runs and gives the verify result's fields. */
    private class Pending(var code: String, val onVerified: () -> Map<String, Any?>)

    private class Refused(val status: Int, val code: String, message: String) : Exception(message)

    private class Reply(
        val status: Int,
        val result: Any?,
        val message: String,
        val headers: Map<String, String> = emptyMap(),
        val errorCode: String? = null
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = Gson()
    private val random = SecureRandom()
    private val references = AtomicLong(100000000)
    /**
     * Accounts, their cards and their recurring orders live only in this map, so everything saved
     * is gone once the server is closed or the process ends, where the wallet service would keep
     * them.
     */
    private val accounts = HashMap<String, Account>()
    private val pending = HashMap<String, Pending>()

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
    }

    override fun close() = server.stop(0)

    /** Saves a card for an account key, creating the account, as a verified add-card does. */
    @Synchronized
    fun saveCard(accountKey: String, alias: String, cardNumber: String, expiryDate: String) {
        val masked = cardNumber.take(6) + "*".repeat(cardNumber.length - 10) + cardNumber.takeLast(4)
        account(accountKey, create = true).cards[alias] = card(alias, masked, cardNumber.take(6), expiryDate)
    }

    /** The code issued for a flow token, or null when no flow waits for it. */
    @Synchronized
    fun otpFor(token: String): String? = pending[token]?.code

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
            if (exchange.requestHeaders.getFirst("Authorization").isNullOrBlank()) {
                throw Refused(401, "UNAUTHORIZED", "Authorization is missing")
            }
            synchronized(this) {
                route(exchange.requestMethod, exchange.requestURI.path, query(exchange.requestURI.rawQuery), request)
            }
        } catch (refused: Refused) {
            Reply(refused.status, null, refused.message.orEmpty(), errorCode = refused.code)
        }
        val exception = reply.errorCode?.let { mapOf("level" to "Error", "code" to it, "message" to reply.message) }
        val json = gson.toJson(
            mapOf(
                "version" to "1", "buildId" to "standin", "statusCode" to reply.status,
                "message" to reply.message, "correlationId" to UUID.randomUUID().toString(),
                "requestId" to UUID.randomUUID().toString(), "result" to reply.result, "exception" to exception
            )
        ).toByteArray()
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, json.size.toLong())
        exchange.responseBody.use { it.write(json) }
    }

    private fun route(method: String, path: String, query: Map<String, String>, request: JsonObject): Reply {
        return when {
            path == "/account/account-access" -> {
                val key = query["AccountKey"].orEmpty()
                val account = account(key)
                Reply(200, mapOf("accountKey" to key, "accountState" to "ACTIVE",
                    "cards" to account.cards.values, "recipientCards" to emptyList<Any>()), "Cards of $key")
            }
            path == "/account/add-card" -> cardFlow(request, "accountAliasName") { mapOf("description" to "Card $it saved") }
            path == "/account/add-user-id" || path == "/account/update-user-id" -> {
                val key = required(request, "accountKey")
                val newUserId = required(request, "newUserId")
                account(key).userId = newUserId
                general("User id of $key is $newUserId")
            }
            path == "/account/update-msisdn" -> {
                val key = required(request, "accountKey")
                val newMsisdn = required(request, "newMsisdn")
                if (accounts.containsKey(newMsisdn)) refuse(409, "ACCOUNT_EXISTS", "Account $newMsisdn exists")
                accounts[newMsisdn] = account(key)
                accounts.remove(key)
                general("Msisdn $key is now $newMsisdn")
            }
            path == "/account/complete-registration" -> {
                val key = required(request, "accountKey")
                account(key)
                general("Registration of $key completed", request.text("token").orEmpty())
            }
            path == "/account/link-to-merchant" -> {
                val key = required(request, "accountKey")
                val card = account(key).cards.values.firstOrNull()
                Reply(200, mapOf("retrievalReferenceNumber" to reference(), "responseCode" to "0000",
                    "description" to "Account $key linked to merchant ${request.text("merchantId")}",
                    "token" to newToken(), "cardIssuerName" to "Stand-in Bank",
                    "maskedPan" to card?.get("maskedCardNumber")), "Linked")
            }
            path == "/account/remove-card" -> {
                val key = required(request, "accountKey")
                val alias = required(request, "cardAlias")
                account(key).cards.remove(alias) ?: refuse(404, "CARD_NOT_FOUND", "Card $alias not found")
                Reply(200, mapOf("clientId" to request.text("merchantId")?.toIntOrNull(), "refNo" to reference()),
                    "Card $alias removed")
            }
            path == "/account/recurring-order" -> {
                val key = required(request, "accountKey")
                val productId = required(request, "productId")
                val orders = account(key).orders
                if (method != "POST" && !orders.containsKey(productId)) {
                    refuse(404, "ORDER_NOT_FOUND", "Recurring order $productId not found")
                }
                when (method) {
                    "DELETE" -> orders.remove(productId)
                    else -> orders[productId] = request
                }
                general("Recurring order $productId ${if (method == "DELETE") "deleted" else "saved"}")
            }
            path == "/payment/payment" -> {
                val key = required(request, "accountKey")
                val alias = required(request, "cardAlias")
                val card = account(key).cards[alias] ?: refuse(404, "CARD_NOT_FOUND", "Card $alias not found")
                pay(request, card["maskedCardNumber"] as String)
            }
            path == "/payment/direct-payment" -> {
                required(request, "cardNumber")
                pay(request, "************")
            }
            path == "/payment/register-and-purchase" -> cardFlow(request, "cardAlias") { payment(request, "************") }
            path == "/loan/loan-url" -> {
                val token = newToken()
                Reply(202, mapOf("responseCode" to "5009", "description" to "Loan of ${request.text("amount")}",
                    "retrievalReferenceNumber" to reference(), "token" to token,
                    "urlIFrame" to "$url/loan?token=$token", "urlIFrameSuccess" to "$url/loan/success",
                    "urlIFrameFail" to "$url/loan/fail"), "Loan page required")
            }
            path == "/otp/resend" -> {
                val token = required(request, "token")
                val flow = pending[token] ?: refuse(404, "TOKEN_NOT_FOUND", "No flow waits for this token")
                flow.code = newCode()
                general("A new code was sent", token)
            }
            path.startsWith("/verify/") -> {
                val token = required(request, "token")
                val flow = pending[token]?.takeIf { path == "/verify/$token" }
                    ?: refuse(404, "TOKEN_NOT_FOUND", "No flow waits for this token at $path")
                if (request.text("otpCode") != flow.code) refuse(400, "OTP_WRONG", "The code is wrong")
                pending.remove(token)
                Reply(200, mapOf("isVerified" to true, "token" to token, "responseCode" to "0000",
                    "retrievalReferenceNumber" to reference()) + flow.onVerified(), "Verified")
            }
            else -> refuse(404, "NOT_FOUND", "No such path: $path")
        }
    }

    /** Saves the typed card once its code is verified; the service keeps its number encrypted, so masked. */
    private fun cardFlow(request: JsonObject, aliasField: String, onSaved: (String) -> Map<String, Any?>): Reply {
        val key = required(request, "accountKey")
        val alias = request.text(aliasField) ?: "Card-${reference()}"
        val expiry = required(request, "expiryDate")
        return flow(5008, "Enter the code sent to $key") {
            account(key, create = true).cards[alias] = card(alias, "************", null, expiry)
            onSaved(alias)
        }
    }

    private fun flow(responseCode: Int, description: String, onVerified: () -> Map<String, Any?>): Reply {
        val token = newToken()
        pending[token] = Pending(newCode(), onVerified)
        return Reply(202, mapOf("responseCode" to "$responseCode", "description" to description, "token" to token,
            "retrievalReferenceNumber" to reference()), "Verification required",
            mapOf("content-location" to "/verify/$token"))
    }

    private fun pay(request: JsonObject, maskedNumber: String): Reply {
        if (request.text("secure3DModel") != "Model3D") return Reply(200, payment(request, maskedNumber), "Paid")
        val token = newToken()
        return Reply(202, payment(request, maskedNumber) + mapOf("responseCode" to "5010", "token" to token,
            "url3d" to "$url/3d?token=$token", "url3dSuccess" to "$url/3d/success", "url3dFail" to "$url/3d/fail"),
            "3D validation required")
    }

    private fun payment(request: JsonObject, maskedNumber: String) = mapOf<String, Any?>(
        "responseCode" to "0000",
        "description" to "Paid ${request.text("amount")} ${request.text("currencyCode").orEmpty()} for order ${request.text("orderNo")}",
        "token" to newToken(), "retrievalReferenceNumber" to reference(), "maskedNumber" to maskedNumber,
        "terminalGroupId" to request.text("terminalGroupId").orEmpty(),
        "url3d" to "", "url3dSuccess" to "", "url3dFail" to ""
    )

    private fun general(description: String, token: String = newToken()) = Reply(200, mapOf(
        "retrievalReferenceNumber" to reference(), "responseCode" to "0000",
        "description" to description, "token" to token), description)

    private fun card(alias: String, masked: String, bin: String?, expiryDate: String) = mapOf<String, Any?>(
        "cardAlias" to alias, "cardState" to "ACTIVE", "maskedCardNumber" to masked,
        "uniqueCardNumber" to UUID.randomUUID().toString(), "cardType" to "CREDIT", "productName" to null,
        "cardBin" to bin.orEmpty(), "cardIssuerIcaNumber" to null, "cardValidationType" to "OTP",
        "isDefaultCard" to false, "expireSoon" to false, "isExpired" to isExpired(expiryDate),
        "isMasterpassMember" to true
    )

    /** Expiry dates are YYMM. */
    private fun isExpired(expiryDate: String): Boolean {
        val now = java.time.YearMonth.now()
        return expiryDate.length == 4 && expiryDate.all { it in '0'..'9' } &&
            java.time.YearMonth.of(2000 + expiryDate.take(2).toInt(), expiryDate.takeLast(2).toInt().coerceIn(1, 12)) < now
    }

    private fun account(key: String, create: Boolean = false): Account =
        accounts[key] ?: if (create) Account(null).also { accounts[key] = it }
        else refuse(404, "ACCOUNT_NOT_FOUND", "Account $key not found")

    private fun required(request: JsonObject, name: String): String =
        request.text(name)?.takeIf { it.isNotEmpty() } ?: refuse(400, "VALIDATION", "$name is required")

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun refuse(status: Int, code: String, message: String): Nothing = throw Refused(status, code, message)

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { "=" in it }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    /**
     * Codes come from SecureRandom and are zero-padded to six digits, so a draw of 4821 gives
     * "004821". Rather than being sent to the user as an SMS, each code stays in pending, where
     * otpFor reads it.
     */
    private fun newCode() = "%06d".format(random.nextInt(1000000))

    private fun reference() = references.incrementAndGet().toString()
}

// Stand-in for the two backends (`Univers.baseUrl`) that can't be had here: a small working
// replacement, in memory, on 127.0.0.1, following the API contract of ../shared/GUIDE.md with
// the app's own model classes as JSON bodies. Start both universes with `main` (see README).
package fr.jaldevik.mytags.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import fr.jaldevik.mytags.shared.model.AlerteItem
import fr.jaldevik.mytags.shared.model.AlerteMessage
import fr.jaldevik.mytags.shared.model.AniTagItem
import fr.jaldevik.mytags.shared.model.AniTagsCompte
import fr.jaldevik.mytags.shared.model.AuthResponse
import fr.jaldevik.mytags.shared.model.CodeAuthRequest
import fr.jaldevik.mytags.shared.model.CreateAniTagRequest
import fr.jaldevik.mytags.shared.model.DemandeAuthRequest
import fr.jaldevik.mytags.shared.model.DemandeAuthResponse
import fr.jaldevik.mytags.shared.model.ErreurApi
import fr.jaldevik.mytags.shared.model.LienAuthRequest
import fr.jaldevik.mytags.shared.model.MyTagItem
import fr.jaldevik.mytags.shared.model.MyTagRequest
import fr.jaldevik.mytags.shared.model.MyTagsCompte
import fr.jaldevik.mytags.shared.model.ReponseFilRequest
import fr.jaldevik.mytags.shared.model.TransfertInfo
import fr.jaldevik.mytags.shared.model.TransfertRequest
import fr.jaldevik.mytags.shared.model.Univers
import fr.jaldevik.mytags.shared.model.UpdateAniTagRequest
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList

/** What the finder may send from a tag's public page. */
@Serializable
data class ScanRequest(val lat: Double? = null, val lon: Double? = null, val comment: String? = null, val contact: String? = null)

private class Failure(val status: Int, val erreur: String) : Exception(erreur)

private class Scan(val id: Long, val tagId: Long, val atMs: Long, val lat: Double?, val lon: Double?) {
    val messages = mutableListOf<AlerteMessage>()
}

/** One universe's backend. [outbox] holds every e-mail it "sent": the code and the sign-in link. */
class StubServer(val univers: Univers, port: Int = 0) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val random = SecureRandom()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl get() = "http://127.0.0.1:${http.address.port}"
    val outbox = CopyOnWriteArrayList<String>()

    private val owners = mutableMapOf<String, Long>()
    private val codes = mutableMapOf<String, String>()
    private val linkTokens = mutableMapOf<String, String>()
    private val sessions = mutableMapOf<String, Long>()
    private val aniTags = mutableMapOf<Long, AniTagItem>()
    private val myTags = mutableMapOf<Long, MyTagItem>()
    private val tagOwners = mutableMapOf<Long, Long>()
    private val photos = mutableMapOf<Long, ByteArray>()
    private val scans = mutableListOf<Scan>()
    private val replies = mutableMapOf<String, AlerteMessage>()
    private var nextId = 1L

    init {
        http.createContext("/") { ex -> synchronized(this) { handle(ex) } }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val (status, body, type) = try {
            route(ex)
        } catch (f: Failure) {
            Triple(f.status, json.encodeToString(ErreurApi(f.erreur)).toByteArray(), "application/json")
        } catch (e: Exception) {
            Triple(400, json.encodeToString(ErreurApi("Requête invalide.")).toByteArray(), "application/json")
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private inline fun <reified T> ok(value: T) = Triple(200, json.encodeToString(value).toByteArray(), "application/json")

    private fun route(ex: HttpExchange): Triple<Int, ByteArray, String> {
        val path = ex.requestURI.path.trimEnd('/')
        val method = ex.requestMethod
        val input = ex.requestBody.readBytes()
        val text = input.toString(Charsets.UTF_8)
        val parts = path.split('/').drop(1)
        if (method == "POST" && parts.size == 3 && parts[0] == "t" && parts[2] == "scan") return ok(scan(parts[1], text))
        when (path) {
            "/api/auth/demande" -> return ok(demande(json.decodeFromString<DemandeAuthRequest>(text).email))
            "/api/auth/code" -> {
                val req = json.decodeFromString<CodeAuthRequest>(text)
                if (codes[req.email.lowercase()] != req.code) throw Failure(400, "Code invalide ou expiré.")
                codes.remove(req.email.lowercase())
                return ok(session(req.email.lowercase()))
            }
            "/api/auth/lien" -> {
                val email = linkTokens.remove(json.decodeFromString<LienAuthRequest>(text).token)
                    ?: throw Failure(400, "Lien invalide ou expiré.")
                return ok(session(email))
            }
        }
        val owner = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] }
            ?: throw Failure(401, "Session invalide.")
        val email = owners.entries.first { it.value == owner }.key
        return when {
            path == "/api/compte" && univers == Univers.ANITAGS -> ok(AniTagsCompte(owner, "", "", "", "", false, email))
            path == "/api/compte" -> ok(MyTagsCompte(owner, email.substringBefore('@'), email))
            path == "/api/tags" && method == "GET" ->
                if (univers == Univers.ANITAGS) ok(aniTags.values.filter { tagOwners[it.id] == owner })
                else ok(myTags.values.filter { tagOwners[it.id] == owner })
            path == "/api/tags" && method == "POST" -> saveTag(owner, null, text)
            path == "/api/alertes" && method == "GET" -> ok(alerts(owner, ex.requestURI.query?.removePrefix("since=")?.toLongOrNull()))
            parts.size == 2 && parts[0] == "photos" ->
                Triple(200, photos[parts[1].toLong()] ?: throw Failure(404, "Photo introuvable."), "image/jpeg")
            parts.size >= 3 && parts[1] == "tags" -> {
                val id = parts[2].toLongOrNull()?.takeIf { tagOwners[it] == owner } ?: throw Failure(404, "Tag introuvable.")
                when (parts.getOrNull(3)) {
                    null -> if (method == "PUT") saveTag(owner, id, text) else throw Failure(405, "Méthode non permise.")
                    "photo" -> {
                        photos[id] = input
                        val url = "$baseUrl/photos/$id?v=${nextId++}"
                        aniTags[id]?.let { aniTags[id] = it.copy(photoUrl = url) }
                        myTags[id]?.let { myTags[id] = it.copy(photoUrl = url) }
                        if (univers == Univers.ANITAGS) ok(aniTags.getValue(id)) else ok(myTags.getValue(id))
                    }
                    "transfert" -> {
                        val tag = myTags[id] ?: throw Failure(400, "Seuls les objets se transfèrent.")
                        val req = json.decodeFromString<TransfertRequest>(text)
                        if (!req.email.contains('@')) throw Failure(400, "E-mail du destinataire invalide.")
                        val info = TransfertInfo(req.email, Instant.now().plusSeconds(7 * 86400).toString())
                        myTags[id] = tag.copy(transfert = info)
                        outbox.add("À ${req.email} : ${tag.name} vous est transféré. ${req.message}")
                        ok(info)
                    }
                    else -> throw Failure(404, "Route inconnue.")
                }
            }
            parts.size == 4 && parts[1] == "alertes" && parts[3] == "reponse" -> {
                val scan = scans.firstOrNull { it.id == parts[2].toLongOrNull() && tagOwners[it.tagId] == owner }
                    ?: throw Failure(404, "Alerte introuvable.")
                val req = json.decodeFromString<ReponseFilRequest>(text)
                if (req.texte.isBlank()) throw Failure(400, "Réponse vide.")
                ok(replies.getOrPut(req.nonce) { message(req.texte, null, true).also { scan.messages.add(it) } })
            }
            else -> throw Failure(404, "Route inconnue.")
        }
    }

    private fun demande(email: String): DemandeAuthResponse {
        val address = email.trim().lowercase()
        if (!address.contains('@')) throw Failure(400, "Adresse e-mail invalide.")
        val code = (random.nextInt(900000) + 100000).toString()
        val token = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        codes[address] = code
        linkTokens[token] = address
        outbox.add("À $address : votre code ${univers.nom} est $code, ou ouvrez mytags://auth?univers=${univers.slug}&token=$token")
        println(outbox.last())
        return DemandeAuthResponse(envoye = true)
    }

    private fun session(email: String): AuthResponse {
        val owner = owners.getOrPut(email) { nextId++ }
        val token = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        sessions[token] = owner
        return AuthResponse(token, owner, Instant.now().plusSeconds(30 * 86400).toEpochMilli())
    }

    private fun saveTag(owner: Long, id: Long?, text: String): Triple<Int, ByteArray, String> {
        val tagId = id ?: nextId++
        val token = id?.let { aniTags[it]?.publicToken ?: myTags[it]?.publicToken } ?: "t$tagId${random.nextInt(1000000)}"
        val publicUrl = "$baseUrl/t/$token"
        tagOwners[tagId] = owner
        return if (univers == Univers.ANITAGS) {
            val old = aniTags[tagId]
            val tag = if (old == null) {
                val req = json.decodeFromString<CreateAniTagRequest>(text)
                if (req.name.isBlank()) throw Failure(400, "Le nom est requis.")
                AniTagItem(tagId, req.name, req.species, label(req.species), req.birthDate, req.icad, req.lof,
                    req.townHallDeclared, req.insuranceDeclared, req.healthNotes, token, publicUrl)
            } else {
                val req = json.decodeFromString<UpdateAniTagRequest>(text)
                old.copy(species = req.species, speciesLabel = label(req.species), townHallDeclared = req.townHallDeclared,
                    insuranceDeclared = req.insuranceDeclared, healthNotes = req.healthNotes, icad = req.icad)
            }
            aniTags[tagId] = tag
            ok(tag)
        } else {
            val req = json.decodeFromString<MyTagRequest>(text)
            if (req.name.isBlank()) throw Failure(400, "Le nom est requis.")
            val tag = myTags[tagId]?.copy(name = req.name, kind = req.kind, kindLabel = label(req.kind))
                ?: MyTagItem(tagId, req.name, req.kind, label(req.kind), token, publicUrl)
            myTags[tagId] = tag
            ok(tag)
        }
    }

    private fun label(key: String): String =
        (if (univers == Univers.ANITAGS) fr.jaldevik.mytags.shared.model.ApiModelsKt.getANITAGS_SPECIES()
        else fr.jaldevik.mytags.shared.model.ApiModelsKt.getMYTAGS_KINDS()).firstOrNull { it.first == key }?.second as String?
            ?: throw Failure(400, "Type inconnu : $key")

    private fun message(comment: String, contact: String?, fromOwner: Boolean): AlerteMessage {
        val now = Instant.now()
        return AlerteMessage(nextId++, now.toString(), now.toEpochMilli(), comment, contact, fromOwner)
    }

    /** The finder's scan of a tag's public page: an alert, with a message when one is given. */
    private fun scan(publicToken: String, text: String): Map<String, Boolean> {
        val tagId = (aniTags.values.firstOrNull { it.publicToken == publicToken }?.id
            ?: myTags.values.firstOrNull { it.publicToken == publicToken }?.id) ?: throw Failure(404, "Tag introuvable.")
        val req = if (text.isBlank()) ScanRequest() else json.decodeFromString<ScanRequest>(text)
        val scan = Scan(nextId++, tagId, Instant.now().toEpochMilli(), req.lat, req.lon)
        if (!req.comment.isNullOrBlank()) scan.messages.add(message(req.comment, req.contact, false))
        scans.add(scan)
        return mapOf("ok" to true)
    }

    /** The owner's alerts; with [since], only those with a scan or message newer than it. */
    private fun alerts(owner: Long, since: Long?) = scans.filter { tagOwners[it.tagId] == owner }
        .filter { s -> since == null || s.atMs > since || s.messages.any { it.atMs > since } }
        .sortedByDescending { it.atMs }
        .map { s ->
            val name = aniTags[s.tagId]?.name ?: myTags.getValue(s.tagId).name
            val map = if (s.lat != null && s.lon != null) "geo:${s.lat},${s.lon}" else null
            AlerteItem(s.id, s.tagId, name, Instant.ofEpochMilli(s.atMs).toString(), s.atMs, s.lat, s.lon, map, false, s.messages.toList())
        }
}

/** Starts both universes' backends: `main [anitagsPort] [mytagsPort]` (0 or nothing: any free port). */
fun main(args: Array<String>) {
    Univers.entries.forEachIndexed { i, univers ->
        val server = StubServer(univers, args.getOrNull(i)?.toInt() ?: 0).start()
        println("${univers.slug}: ${server.baseUrl}  (-Dmytags.baseUrl.${univers.slug}=${server.baseUrl})")
    }
}

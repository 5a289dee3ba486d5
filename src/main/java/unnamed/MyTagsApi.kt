/*
 * Wraps each backend call of the two universes as a suspend function over one shared Ktor client.
 * Every call goes through send, which resolves the URL, adds the universe's stored token as a
 * bearer header, and encodes the body as JSON or raw JPEG. It also turns a non-2xx status into an
 * exception, after which the typed calls read the response body into the expected model. Calls
 * with a fixed universe target ANITAGS or MYTAGS directly; the rest take the universe as an
 * argument.
 */
package unnamed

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
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * Client de l'API d'un univers. Les URL partent de `Univers.baseUrl`, ou de la propriété JVM
 * `mytags.baseUrl.<slug>` quand elle est posée. Une réponse hors 2xx lève une exception portant
 * le texte `erreur` de l'ErreurApi renvoyée.
 */
class MyTagsApi(private val client: HttpClient, private val store: SessionTokenStore) {

    /**
     * A JVM property set for the universe's slug wins over the model's own base URL, so one
     * universe can be pointed at another server without touching Univers.
     */
    private fun baseUrl(univers: Univers): String =
        System.getProperty("mytags.baseUrl.${univers.slug}") ?: univers.baseUrl

    private suspend inline fun <reified B> send(
        univers: Univers, method: HttpMethod, path: String, body: B? = null, since: Long? = null,
    ): HttpResponse {
        // Only paths starting with a slash get the base URL prefixed: "/api/tags" becomes base +
        // "/api/tags", while a full photo URL passed by fetchUrl is requested unchanged.
        val response = client.request(if (path.startsWith("/")) baseUrl(univers) + path else path) {
            this.method = method
            // The token is looked up on every call, so a token stored after sign-in applies to the
            // next request; with no token, no Authorization header is added.
            store.getToken(univers)?.let { bearerAuth(it) }
            since?.let { parameter("since", it) }
            // A ByteArray body is sent raw as JPEG, which is how uploadPhoto passes image bytes;
            // any other non-null body is serialised as JSON through the client's content
            // negotiation.
            if (body is ByteArray) {
                contentType(ContentType.Image.JPEG)
                setBody<ByteArray>(body)
            } else if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }
        if (!response.status.isSuccess()) {
            // If the error body doesn't parse as ErreurApi, the default ErreurApi() supplies the
            // message, so a failing status always ends in an exception.
            throw Exception(runCatching { response.body<ErreurApi>() }.getOrDefault(ErreurApi()).erreur)
        }
        return response
    }

    /**
     * Unit as the body type with no body argument means send sets neither a content type nor a
     * body.
     */
    private suspend inline fun <reified T> get(univers: Univers, path: String, since: Long? = null): T =
        send<Unit>(univers, HttpMethod.Get, path, since = since).body()

    suspend fun demandeCode(univers: Univers, email: String): DemandeAuthResponse =
        send(univers, HttpMethod.Post, "/api/auth/demande", DemandeAuthRequest(email)).body()

    suspend fun connectCode(univers: Univers, email: String, code: String): AuthResponse =
        send(univers, HttpMethod.Post, "/api/auth/code", CodeAuthRequest(email, code)).body()

    suspend fun connectLien(univers: Univers, token: String): AuthResponse =
        send(univers, HttpMethod.Post, "/api/auth/lien", LienAuthRequest(token)).body()

    /**
     * Each fetch names its universe, so it reads the token stored for that universe.
     */
    suspend fun fetchAniTagsAccount(): AniTagsCompte = get(Univers.ANITAGS, "/api/compte")

    suspend fun fetchAniTags(): List<AniTagItem> = get(Univers.ANITAGS, "/api/tags")

    suspend fun fetchMyTagsAccount(): MyTagsCompte = get(Univers.MYTAGS, "/api/compte")

    suspend fun fetchMyTagItems(): List<MyTagItem> = get(Univers.MYTAGS, "/api/tags")

    suspend fun fetchAlerts(univers: Univers, since: Long?): List<AlerteItem> = get(univers, "/api/alertes", since)

    /** Octets d'une URL du backend (photo d'un tag). */
    suspend fun fetchUrl(univers: Univers, url: String): ByteArray = get(univers, url)

    suspend fun createAniTag(request: CreateAniTagRequest): AniTagItem =
        send(Univers.ANITAGS, HttpMethod.Post, "/api/tags", request).body()

    /**
     * For id 7 this is a PUT to "/api/tags/7" with the update as JSON.
     */
    suspend fun updateAniTag(id: Long, request: UpdateAniTagRequest): AniTagItem =
        send(Univers.ANITAGS, HttpMethod.Put, "/api/tags/$id", request).body()

    /** Crée l'objet quand [id] est null, sinon le modifie. */
    suspend fun saveMyTag(id: Long?, request: MyTagRequest): MyTagItem =
        send(Univers.MYTAGS, if (id == null) HttpMethod.Post else HttpMethod.Put, "/api/tags" + (id?.let { "/$it" } ?: ""), request).body()

    /** Envoie la photo du tag ; la réponse est le tag (AniTagItem ou MyTagItem) à jour. */
    suspend fun uploadPhoto(univers: Univers, tagId: Long, bytes: ByteArray): HttpResponse =
        send(univers, HttpMethod.Post, "/api/tags/$tagId/photo", bytes)

    /**
     * Transfers are sent only to the MYTAGS universe, at the tag's own transfert path.
     */
    suspend fun transfert(tagId: Long, request: TransfertRequest): TransfertInfo =
        send(Univers.MYTAGS, HttpMethod.Post, "/api/tags/$tagId/transfert", request).body()

    /**
     * Replies post under the alert's scan id in the given universe and come back as an
     * AlerteMessage.
     */
    suspend fun repondre(univers: Univers, scanId: Long, request: ReponseFilRequest): AlerteMessage =
        send(univers, HttpMethod.Post, "/api/alertes/$scanId/reponse", request).body()
}

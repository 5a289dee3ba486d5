/*
 * Drives the API client that Servers.api builds from a store signed in to one universe, under
 * Robolectric, running each suspending call through runBlocking. The first test checks that calls
 * in the store's own universe work, that a call in the other universe fails, and that failures
 * reach the caller as the server's error text. The second test checks how the since time given to
 * fetchAlerts filters alerts.
 */
package unnamed

import fr.jaldevik.mytags.Servers
import fr.jaldevik.mytags.shared.model.CreateAniTagRequest
import fr.jaldevik.mytags.shared.model.MyTagRequest
import fr.jaldevik.mytags.shared.model.ReponseFilRequest
import fr.jaldevik.mytags.shared.model.Univers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyTagsApiTest {
    /**
     * Runs the suspending block to completion and gives the message of whatever it throws, or null
     * when it returns, so a test can assert on the error text.
     */
    private fun error(block: suspend () -> Unit): String? = runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    @Test
    fun bearerTokenOfTheCallsUniverseAndErreurApiText() {
        val store = Servers.signIn(Univers.MYTAGS, "bearer@example.org")
        val api = Servers.api(store)
        runBlocking { api.saveMyTag(null, MyTagRequest("Clés", "cles")) }
        assertEquals(listOf("Clés"), runBlocking { api.fetchMyTagItems() }.map { it.name })
        assertEquals("bearer@example.org", runBlocking { api.fetchMyTagsAccount() }.email)
        // the ANITAGS call carries ANITAGS' token, which this store lacks
        assertEquals("Session invalide.", error { api.fetchAniTags() })
        assertEquals("Code invalide ou expiré.", error { api.connectCode(Univers.MYTAGS, "bearer@example.org", "000000") })
        assertEquals("Le nom est requis.", error { api.saveMyTag(null, MyTagRequest(" ", "cles")) })
    }

    @Test
    fun alertsSinceOnlyNewerScansOrMessages() {
        val api = Servers.api(Servers.signIn(Univers.ANITAGS, "since@example.org"))
        val tag = runBlocking { api.createAniTag(CreateAniTagRequest("Rex", "chien", birthDate = "2020-01-02")) }
        assertEquals("Chien", tag.speciesLabel)
        assertEquals("2020-01-02", tag.birthDate)
        // A finder's scan with a location and a comment: the alert below shows the location as
        // mapUrl and the comment as its first message.
        Servers.scan(tag.publicUrl, """{"lat":48.8,"lon":2.3,"comment":"Trouvé au parc","contact":"06 00"}""")
        val first = runBlocking { api.fetchAlerts(Univers.ANITAGS, null) }.single()
        assertEquals("Rex", first.tagName)
        assertEquals("geo:48.8,2.3", first.mapUrl)
        assertEquals(listOf("Trouvé au parc"), first.messages.map { it.comment })
        // A since equal to the last message's time gives nothing back, so only strictly newer
        // scans or messages count.
        assertTrue(runBlocking { api.fetchAlerts(Univers.ANITAGS, first.messages.last().atMs) }.isEmpty())
        // Lets the clock move on, so the reply's time is above that since value; a reply in the
        // same millisecond would not bring the alert back.
        Thread.sleep(2)
        val reply = runBlocking { api.repondre(Univers.ANITAGS, first.scanId, ReponseFilRequest("Merci !", "n1")) }
        assertTrue(reply.fromOwner)
        // The same since value brings the alert back once it holds the owner's reply, with the
        // finder's message first and the reply after it.
        val newer = runBlocking { api.fetchAlerts(Univers.ANITAGS, first.messages.last().atMs) }.single()
        assertEquals(listOf("Trouvé au parc", "Merci !"), newer.messages.map { it.comment })
    }
}

/*
 * Pins the shared model's plain rules without Android: auth deep-link parsing, universe lookup by
 * slug, which alert messages count as received and the latest received time, and the JSON field
 * names, defaults and required fields. The shared code is reached through its file classes
 * UniversKt and ApiModelsKt and through the Univers companion.
 */
package fr.jaldevik.mytags

import fr.jaldevik.mytags.shared.model.AlerteItem
import fr.jaldevik.mytags.shared.model.AlerteMessage
import fr.jaldevik.mytags.shared.model.ApiModelsKt
import fr.jaldevik.mytags.shared.model.CreateAniTagRequest
import fr.jaldevik.mytags.shared.model.DeepLinkAuth
import fr.jaldevik.mytags.shared.model.MyTagItem
import fr.jaldevik.mytags.shared.model.MyTagRequest
import fr.jaldevik.mytags.shared.model.Univers
import fr.jaldevik.mytags.shared.model.UniversKt
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The model's rules. */
class ModelTest {
    @Test
    fun parseDeepLinkAndFromSlug() {
        // The slug matches without regard to case, the token is trimmed, and an extra bare
        // parameter such as x is ignored.
        assertEquals(DeepLinkAuth(Univers.MYTAGS, "t1"), UniversKt.parseDeepLink("mytags://auth?univers=MyTags&token= t1 &x"))
        // Each of these gives null: another scheme, no parameters, an unknown universe, a missing
        // or blank token, and a parameter with no name.
        listOf("https://x/auth?univers=mytags&token=t", "mytags://auth?", "mytags://auth?univers=zoo&token=t",
            "mytags://auth?univers=anitags", "mytags://auth?univers=anitags&token=  ", "mytags://auth?=anitags&token=t",
        ).forEach { assertNull(it, UniversKt.parseDeepLink(it)) }
        // fromSlug also ignores case, and a null slug gives null.
        assertEquals(Univers.ANITAGS, Univers.Companion(null).fromSlug("ANITAGS"))
        assertNull(Univers.Companion(null).fromSlug(null))
        // autre gives the other of the two universes.
        assertEquals(Univers.MYTAGS, Univers.ANITAGS.autre())
    }

    private fun msg(atMs: Long, fromOwner: Boolean) = AlerteMessage(at = "", atMs = atMs, comment = "c$atMs", fromOwner = fromOwner)

    @Test
    fun messagesRecusAndDernierRecuMs() {
        // The alert's own time is 100; its messages are out of order and the one at 300 is from
        // the owner.
        val alert = AlerteItem(1, 2, "Rex", "", 100, messages = listOf(msg(150, false), msg(300, true), msg(200, false)))
        assertEquals(listOf(150L, 200L), ApiModelsKt.getMessagesRecus(alert).map { it.atMs })
        // the owner's own reply (300) doesn't count
        assertEquals(200L, ApiModelsKt.dernierRecuMs(listOf(alert, alert.copy(atMs = 120, messages = emptyList()))))
        // An alert time of 500 beats every message time, so the alert's own atMs counts too; an
        // empty list gives null.
        assertEquals(500L, ApiModelsKt.dernierRecuMs(listOf(alert, alert.copy(atMs = 500))))
        assertNull(ApiModelsKt.dernierRecuMs(emptyList()))
    }

    @Test
    fun jsonContracts() {
        val json = Json { ignoreUnknownKeys = true }
        // Unknown keys such as extra are skipped, and recovered and messages take their defaults
        // when absent.
        val alert = json.decodeFromString<AlerteItem>("""{"scan_id":1,"tag_id":2,"tag_name":"Rex","at":"a","at_ms":5,"extra":0}""")
        assertEquals(AlerteItem(1, 2, "Rex", "a", 5), alert)
        assertEquals(false to emptyList<AlerteMessage>(), alert.recovered to alert.messages)
        val item = json.decodeFromString<MyTagItem>("""{"id":3,"name":"Clés","kind":"cles","kind_label":"Clés","public_token":"p","public_url":"u"}""")
        assertNull(item.photoUrl ?: item.transfert)
        // A message without id or from_owner gets 0 and false.
        assertEquals(0L to false, json.decodeFromString<AlerteMessage>("""{"at":"a","at_ms":1,"comment":"c"}""").let { it.id to it.fromOwner })
        // Fields use snake_case, and fields left at their defaults are not written.
        assertEquals("""{"name":"Rex","species":"chien","birth_date":"2020-01-02"}""",
            json.encodeToString(CreateAniTagRequest("Rex", "chien", birthDate = "2020-01-02")))
        // A MyTagRequest without its kind fails to decode.
        assertThrows(SerializationException::class.java) { json.decodeFromString<MyTagRequest>("""{"name":"x"}""") }
    }
}

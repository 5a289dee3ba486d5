/*
 * Drives sign-in through the screen: by e-mail code, by an auth deep link at launch or through
 * onNewIntent, and the univers_slug extra that opens a universe on its alerts. Codes and link
 * tokens are read back from the stub server's outbox with a regex, so each read must follow the
 * request that sent the mail. Results are checked on the view model's state after awaitUi lets
 * background calls finish.
 */
package fr.jaldevik.mytags

import android.content.Intent
import android.net.Uri
import fr.jaldevik.mytags.shared.model.Univers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.TagsSection

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {
    private fun MainActivity.ui() = viewModel.state.value

    @Test
    fun signInByEmailCode() {
        val a = launch()
        val outbox = Servers[Univers.ANITAGS].outbox
        val before = outbox.size
        a.click("Recevoir un code")
        // Clicking with the address empty leaves the outbox size as it was.
        assertEquals("an empty field sends nothing", before, outbox.size)
        a.type("Adresse e-mail", "code@example.org")
        a.click("Recevoir un code")
        // codeEmail being set shows the server accepted the request and the code step is now
        // shown.
        awaitUi { a.ui().codeEmail == "code@example.org" }
        a.type("Code à 6 chiffres", "000000")
        a.click("Se connecter")
        // A wrong code leaves the user signed out and shows the server's message.
        awaitUi { a.ui().message == "Code invalide ou expiré." }
        // The six digits come from the last mail sent to this address.
        a.type("Code à 6 chiffres", Servers.sent(Univers.ANITAGS, "code@example.org", Regex("est (\\d{6})")))
        a.click("Se connecter")
        awaitUi { a.ui().aniAccount != null }
        assertNotNull(a.viewModel.settings.getToken(Univers.ANITAGS))
        // Signing in stores the token and enables only that universe.
        assertEquals(setOf(Univers.ANITAGS), a.ui().enabledUnivers)
        assertEquals("code@example.org", a.ui().aniAccount?.email)
        assertTrue(a.texts().containsAll(listOf("Tags", "Connecté.")))
    }

    /**
     * Asks the server for a code, then builds the auth link from the token in the mail it sent
     * back.
     */
    private fun linkFor(univers: Univers, email: String): String {
        runBlocking { Servers.api().demandeCode(univers, email) }
        return "mytags://auth?univers=${univers.slug}&token=" + Servers.sent(univers, email, Regex("token=(\\w+)"))
    }

    @Test
    fun signInByLinkAtStartAndThroughNewIntent() {
        val a = launch(Intent(Intent.ACTION_VIEW, Uri.parse(linkFor(Univers.MYTAGS, "link@example.org"))))
        awaitUi { a.ui().myAccount != null }
        assertEquals(Univers.MYTAGS, a.ui().activeUnivers)
        // The universe chosen by the link is also persisted under active_univers.
        assertEquals("mytags", a.viewModel.settings.prefs.getString("active_univers", null))
        assertNotNull(a.viewModel.settings.getToken(Univers.MYTAGS))
        assertEquals("Connecté via le lien.", a.ui().message)
        assertEquals("link@example.org", a.ui().myAccount?.email)

        // An unknown universe and an empty token are both ignored, so the active universe stays
        // MyTags.
        a.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mytags://auth?univers=other&token=abc")))
        a.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mytags://auth?univers=anitags&token=")))
        settle()
        assertEquals(Univers.MYTAGS, a.ui().activeUnivers)
        // A valid link for the other universe switches to it and leaves both enabled.
        a.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(linkFor(Univers.ANITAGS, "link@example.org"))))
        awaitUi { a.ui().enabledUnivers.size == 2 }
        assertEquals(Univers.ANITAGS, a.ui().activeUnivers)
        assertEquals(Univers.entries.toSet(), a.ui().enabledUnivers)
    }

    @Test
    fun openFromNotificationOnAlerts() {
        // The slug extra opens that universe directly on the alerts section.
        val a = launch(Intent().putExtra("univers_slug", "mytags"))
        assertEquals(Univers.MYTAGS to TagsSection.ALERTES, a.ui().activeUnivers to a.ui().section)
        // The slug matches without regard to case, and the section goes back to alerts even after
        // being set to tags.
        a.setSectionThenOpen(Intent().putExtra("univers_slug", "ANITAGS"))
        assertEquals(Univers.ANITAGS to TagsSection.ALERTES, a.ui().activeUnivers to a.ui().section)
        // An unknown slug changes nothing and shows no message.
        a.onNewIntent(Intent().putExtra("univers_slug", "nowhere"))
        assertEquals(Univers.ANITAGS, a.ui().activeUnivers)
        assertNull(a.ui().message)
    }

    private fun MainActivity.setSectionThenOpen(intent: Intent) {
        viewModel.setSection(TagsSection.TAGS)
        onNewIntent(intent)
    }
}

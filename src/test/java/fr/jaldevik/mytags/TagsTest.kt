/*
 * Exercises the tag screens through their visible labels: the list with cached photos and refresh,
 * a refused session, switching universe and section, adding and editing an animal and an object,
 * transferring an object, a tag's QR code, and setting a photo from the camera or the gallery.
 * Data is seeded on the stub servers through the API before launch; each click or typing step goes
 * through ComposeFinder and settles the main looper, and awaitUi waits wherever the result depends
 * on a network reply.
 */
package fr.jaldevik.mytags

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import fr.jaldevik.mytags.shared.model.CreateAniTagRequest
import fr.jaldevik.mytags.shared.model.Univers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SessionTokenStore
import unnamed.TagsSection
import unnamed.TagsViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TagsTest : AppTest() {
    private fun MainActivity.ui() = viewModel.state.value

    @Test
    fun listWithPhotosAndRefresh() {
        val store = Servers.signIn(Univers.ANITAGS, "list@example.org")
        val rex = runBlocking { Servers.api(store).createAniTag(CreateAniTagRequest("Rex", "chien")) }
        runBlocking { Servers.api(store).uploadPhoto(Univers.ANITAGS, rex.id, byteArrayOf(1, 2, 3)) }
        val a = launch()
        // Photos are fetched after the list; imageCache maps each photo URL to its downloaded
        // bytes.
        awaitUi { a.ui().imageCache.isNotEmpty() }
        val url = a.ui().aniTags.single().photoUrl!!
        assertArrayEquals(byteArrayOf(1, 2, 3), a.ui().imageCache[url])
        // The stored species chien is shown as Chien.
        assertTrue(a.texts().containsAll(listOf("Rex", "Chien")))
        runBlocking { Servers.api(store).createAniTag(CreateAniTagRequest("Mimi", "chat")) }
        // The second tag exists only on the server until Actualiser reloads the list.
        a.click("Actualiser")
        awaitUi { a.ui().aniTags.size == 2 }
        assertTrue(a.texts().containsAll(listOf("Mimi", "Chat")))
    }

    @Test
    fun refusedSessionShowsTheServersErrorAtStartAndOnSwitch() {
        val store = SessionTokenStore(RuntimeEnvironment.getApplication())
        // An expired token in both universes makes each load fail with the server's message, at
        // start and again after switching.
        Univers.entries.forEach { store.setToken(it, "expired") }
        val a = launch()
        awaitUi { a.ui().message == "Session invalide." }
        a.click("MyTags")
        awaitUi { a.ui().message == "Session invalide." }
    }

    @Test
    fun switchUniversePersistedAndSection() {
        val a = launch()
        a.click("MyTags")
        assertEquals(Univers.MYTAGS, a.ui().activeUnivers)
        // A fresh view model on the same store also starts on MyTags, which shows the switch was
        // persisted.
        assertEquals(Univers.MYTAGS, TagsViewModel(Servers.api(a.viewModel.settings), a.viewModel.settings).state.value.activeUnivers)
        a.click("Alertes")
        assertEquals(TagsSection.ALERTES, a.ui().section)
    }

    @Test
    fun addAndEditAnAnimal() {
        Servers.signIn(Univers.ANITAGS, "animal@example.org")
        val a = launch()
        a.click("Ajouter un tag")
        a.click("Enregistrer")
        // Saving with an empty name keeps the dialog open and creates nothing.
        assertTrue("an empty name sends nothing", a.ui().showDialog)
        a.type("Nom de l'animal", "Rex")
        a.type("Date de naissance (AAAA-MM-JJ)", "2021-03-04")
        a.click("Chat")
        // The ICAD field is typed in only after clicking Renseigner le numéro ICAD.
        a.click("Renseigner le numéro ICAD")
        a.type("Numéro ICAD (facultatif)", "250269600000001")
        a.click("Enregistrer")
        awaitUi { a.ui().aniTags.isNotEmpty() }
        val rex = a.ui().aniTags.single()
        // The Chat choice is saved as the species chat.
        assertEquals(listOf("Rex", "chat", "2021-03-04", "250269600000001"), listOf(rex.name, rex.species, rex.birthDate, rex.icad))
        a.click("Rex")
        a.click("Modifier")
        assertTrue(a.texts().contains("Modifier Rex"))
        // Pathologie connue is clicked before its field is typed in, as for ICAD.
        a.click("Pathologie connue")
        a.type("Pathologie connue (facultatif)", "Diabète")
        a.click("Enregistrer")
        awaitUi { a.ui().aniTags.single().healthNotes != null }
        assertEquals("Diabète", a.ui().aniTags.single().healthNotes)
    }

    @Test
    fun addEditAndTransferAnObject() {
        Servers.signIn(Univers.MYTAGS, "objet@example.org")
        val a = launch()
        a.click("MyTags")
        a.click("Ajouter un tag")
        assertTrue(a.texts().contains("Ajouter un objet"))
        a.type("Nom de l'objet", "Mon vélo")
        a.click("Vélo")
        a.click("Enregistrer")
        awaitUi { a.ui().myTags.isNotEmpty() }
        // The Vélo choice is saved as the kind velo.
        assertEquals("velo", a.ui().myTags.single().kind)
        a.click("Mon vélo")
        a.click("Modifier")
        assertTrue(a.texts().contains("Modifier Mon vélo"))
        a.type("Nom de l'objet", "Vélo rouge")
        a.click("Enregistrer")
        awaitUi { a.ui().myTags.single().name == "Vélo rouge" }
        // Clicking Transférer twice with no e-mail typed must leave no transfer on the tag.
        a.click("Transférer")
        a.click("Transférer")
        assertTrue("an empty e-mail sends nothing", a.ui().myTags.single().transfert == null)
        a.type("E-mail du destinataire", "ami@example.org")
        a.type("Message (facultatif)", "Il est à toi")
        a.click("Transférer")
        awaitUi { a.ui().myTags.single().transfert != null }
        assertEquals("ami@example.org", a.ui().myTags.single().transfert?.email)
        // A pending transfer is shown on screen with the recipient's address.
        assertTrue(a.texts().contains("Transfert en attente vers ami@example.org"))
    }

    @Test
    fun qrCodeOfTheTagsPublicUrl() {
        val store = Servers.signIn(Univers.ANITAGS, "qr@example.org")
        val rex = runBlocking { Servers.api(store).createAniTag(CreateAniTagRequest("Rex", "chien")) }
        val a = launch()
        a.click("Rex")
        a.click("QR code")
        // The QR dialog shows the tag's name in its title and the public URL that the code
        // encodes.
        assertTrue(a.texts().toString(), a.texts().containsAll(listOf("QR code — Rex", rex.publicUrl)))
    }

    @Test
    fun photoFromCameraAndGallery() {
        val store = Servers.signIn(Univers.ANITAGS, "photo@example.org")
        runBlocking { Servers.api(store).createAniTag(CreateAniTagRequest("Rex", "chien")) }
        val a = launch()
        a.click("Rex")
        a.click("Photo")
        assertTrue(a.texts().containsAll(listOf("Injecter une photo", "Choisissez la source de la photo pour ce tag.")))
        a.click("Appareil photo")
        // startedFor finds the capture request; the test writes the photo into the activity's
        // dataFile and answers RESULT_OK with no data, so the app must read that file itself.
        val camera = a.startedFor(MediaStore.ACTION_IMAGE_CAPTURE)
        a.dataFile!!.writeBytes(byteArrayOf(4, 5))
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
        awaitUi { a.ui().imageCache.size == 1 }
        // The new bytes are cached under the tag's current photo URL.
        assertArrayEquals(byteArrayOf(4, 5), a.ui().imageCache[a.ui().aniTags.single().photoUrl])

        a.click("Photo")
        a.click("Galerie")
        val picked = File(a.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(6)) }
        // The gallery answer carries the picked file's Uri as its data.
        shadowOf(a).receiveResult(a.startedFor(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // A second entry means the upload gave the tag a new photo URL; the same URL would have
        // kept the size at 1.
        awaitUi { a.ui().imageCache.size == 2 }
        assertArrayEquals(byteArrayOf(6), a.ui().imageCache[a.ui().aniTags.single().photoUrl])
    }
}

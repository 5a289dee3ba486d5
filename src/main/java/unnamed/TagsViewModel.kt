/*
 * Holds the screen state in one MutableStateFlow and exposes it read-only as uiState. Each public
 * action either updates that state directly or launches a coroutine through launchWithNotice. Most
 * successful writes end with refreshTags, which reloads account, tags and alerts for a univers and
 * then prefetches missing photos into imageCache. A univers counts as enabled when settings holds
 * a non-blank token for it.
 */
package unnamed

import fr.jaldevik.mytags.shared.model.AlerteItem
import fr.jaldevik.mytags.shared.model.AniTagItem
import fr.jaldevik.mytags.shared.model.ApiModelsKt
import fr.jaldevik.mytags.shared.model.AuthResponse
import fr.jaldevik.mytags.shared.model.CreateAniTagRequest
import fr.jaldevik.mytags.shared.model.DeepLinkAuth
import fr.jaldevik.mytags.shared.model.MyTagItem
import fr.jaldevik.mytags.shared.model.MyTagRequest
import fr.jaldevik.mytags.shared.model.ReponseFilRequest
import fr.jaldevik.mytags.shared.model.TransfertRequest
import fr.jaldevik.mytags.shared.model.UpdateAniTagRequest
import fr.jaldevik.mytags.shared.model.Univers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID

class TagsViewModel(
    private val repository: MyTagsApi,
    @JvmField val settings: SessionTokenStore,
) {
    /**
     * The scope runs on the main dispatcher. SupervisorJob keeps one failed launch from cancelling
     * the others, and the handler puts any uncaught exception's message into the state.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() +
        CoroutineExceptionHandler { _, e -> state.update { it.copy(message = e.message) } })
    /**
     * The initial state restores the saved active univers and falls back to ANITAGS when fromSlug
     * gives null.
     */
    @JvmField val state = MutableStateFlow(
        UiState(
            activeUnivers = Univers.Companion(null).fromSlug(settings.prefs.getString("active_univers", null)) ?: Univers.ANITAGS,
            enabledUnivers = Univers.entries.filter { !settings.getToken(it).isNullOrBlank() }.toSet(),
        ),
    )
    val uiState: StateFlow<UiState> = state.asStateFlow()

    init {
        val state = this.state.value
        if (state.activeUnivers in state.enabledUnivers) {
            // activeUnivers is read again inside the task, so a switch made before the coroutine
            // starts is the univers that gets loaded.
            launchWithNotice(null) { refreshTags(this.state.value.activeUnivers) }
        }
    }

    private suspend fun refreshTags(univers: Univers) {
        val images = if (univers == Univers.ANITAGS) {
            val account = repository.fetchAniTagsAccount()
            val tags = repository.fetchAniTags()
            val alerts = repository.fetchAlerts(univers, null)
            updateLastAlert(univers, alerts)
            // Alerts replace the shown list only if this univers is still active when the update
            // runs, so reloading another univers does not overwrite them. Account and tags are
            // stored either way.
            state.update { it.copy(aniAccount = account, aniTags = tags, alerts = if (it.activeUnivers == univers) alerts else it.alerts) }
            tags.mapNotNull { it.photoUrl }
        } else {
            val account = repository.fetchMyTagsAccount()
            val tags = repository.fetchMyTagItems()
            val alerts = repository.fetchAlerts(univers, null)
            updateLastAlert(univers, alerts)
            state.update { it.copy(myAccount = account, myTags = tags, alerts = if (it.activeUnivers == univers) alerts else it.alerts) }
            tags.mapNotNull { it.photoUrl }
        }
        prefetchImages(univers, images)
    }

    private fun prefetchImages(univers: Univers, urls: List<String>) {
        // Only URLs missing from the cache at call time are fetched, each in its own coroutine, so
        // one failed image does not stop the others.
        urls.filter { url -> url !in state.value.imageCache }.forEach { url ->
            scope.launch {
                val bytes = repository.fetchUrl(univers, url)
                state.update { it.copy(imageCache = it.imageCache + (url to bytes)) }
            }
        }
    }

    private fun updateLastAlert(univers: Univers, alerts: List<AlerteItem>) {
        // The alert time is saved only when it is later than the stored one. For example, newest
        // 5000 against stored 3000 saves 5000. A null result counts as 0 and saves nothing.
        val newest = ApiModelsKt.dernierRecuMs(alerts) ?: 0L
        val previous = settings.prefs.getLong("last_alert_${univers.slug}", 0L)
        if (newest > previous) {
            settings.saveLastAlert(univers, newest)
        }
    }

    fun launchWithNotice(message: String?, task: suspend () -> Unit) {
        scope.launch {
            task()
            // The notice is set only after task returns normally. If task throws, the exception
            // handler shows the exception's message instead.
            if (message != null) {
                state.update { it.copy(message = message) }
            }
        }
    }

    fun setSection(section: TagsSection) {
        state.update { it.copy(section = section, selectedTag = null) }
    }

    fun setActiveUnivers(univers: Univers) {
        settings.prefs.edit().putString("active_univers", univers.slug).apply()
        state.update {
            it.copy(
                activeUnivers = univers,
                enabledUnivers = enabledUnivers(),
                selectedTag = null,
                message = null,
                showDialog = false,
                dialogItem = null,
            )
        }
        // The refresh runs only when the new univers has a token in the enabled set that was just
        // recomputed.
        if (univers in state.value.enabledUnivers) {
            launchWithNotice(null) { refreshTags(state.value.activeUnivers) }
        }
    }

    fun enabledUnivers(): Set<Univers> = Univers.entries
        .filter { !settings.getToken(it).isNullOrBlank() }
        .toSet()

    fun refresh() {
        val univers = state.value.activeUnivers
        // The univers is captured now, while init and setActiveUnivers read it when the task runs.
        if (univers in state.value.enabledUnivers) launchWithNotice(null) { refreshTags(univers) }
    }

    /** Demande un code de connexion pour [email] dans l'univers actif ; un champ vide n'envoie rien. */
    fun requestCode(email: String) {
        if (email.isBlank()) return
        val univers = state.value.activeUnivers
        launchWithNotice("Code envoyé à ${email.trim()}.") {
            repository.demandeCode(univers, email.trim())
            // codeEmail is kept only after the request succeeds. signInWithCode needs it and
            // returns silently without it.
            state.update { it.copy(codeEmail = email.trim()) }
        }
    }

    fun signInWithCode(code: String) {
        val email = state.value.codeEmail ?: return
        if (code.isBlank()) return
        val univers = state.value.activeUnivers
        launchWithNotice("Connecté.") { connected(univers, repository.connectCode(univers, email, code.trim())) }
    }

    /**
     * This runs in the caller's coroutine rather than in scope, so its exceptions reach the caller
     * and no notice is shown.
     */
    suspend fun connectViaLink(link: DeepLinkAuth) = connected(link.univers, repository.connectLien(link.univers, link.token))

    private suspend fun connected(univers: Univers, auth: AuthResponse) {
        // The token is saved first so that enabledUnivers includes this univers. codeEmail is
        // cleared, so a new sign-in needs a fresh code request.
        settings.setToken(univers, auth.token)
        state.update { it.copy(enabledUnivers = enabledUnivers(), codeEmail = null) }
        refreshTags(univers)
    }

    fun selectTag(id: Long?) = state.update { it.copy(selectedTag = id) }

    fun openDialog(item: Any?) = state.update { it.copy(showDialog = true, dialogItem = item) }

    fun closeDialog() = state.update { it.copy(showDialog = false, dialogItem = null) }

    /** Ajoute un animal ([item] null, le nom est requis) ou modifie [item]. */
    fun saveAniTag(item: AniTagItem?, name: String, species: String, birthDate: String?, icad: String?, healthNotes: String?) {
        // A new animal needs a name. An edit ignores name and keeps the item's town hall and
        // insurance flags.
        if (item == null && name.isBlank()) return
        launchWithNotice("Tag enregistré.") {
            if (item == null) {
                repository.createAniTag(CreateAniTagRequest(name.trim(), species, birthDate, icad, healthNotes = healthNotes))
            } else {
                repository.updateAniTag(item.id, UpdateAniTagRequest(species, item.townHallDeclared, item.insuranceDeclared, healthNotes, icad))
            }
            // The dialog closes only after the save succeeds, so a failure leaves it open and
            // shows the error message.
            closeDialog()
            refreshTags(Univers.ANITAGS)
        }
    }

    fun saveMyTag(item: MyTagItem?, name: String, kind: String) {
        if (name.isBlank()) return
        launchWithNotice("Tag enregistré.") {
            // A null id is passed when item is null, and name is required in both cases.
            repository.saveMyTag(item?.id, MyTagRequest(name.trim(), kind))
            closeDialog()
            refreshTags(Univers.MYTAGS)
        }
    }

    fun uploadPhoto(session: Session, bytes: ByteArray) = launchWithNotice("Photo envoyée.") {
        repository.uploadPhoto(session.univers, session.tagId, bytes)
        refreshTags(session.univers)
    }

    fun transfer(item: MyTagItem, email: String, message: String) {
        if (email.isBlank()) return
        launchWithNotice("Transfert demandé.") {
            repository.transfert(item.id, TransfertRequest(email.trim(), message))
            refreshTags(Univers.MYTAGS)
        }
    }

    /** Répond à la personne qui a trouvé le tag de [alert]. */
    fun reply(alert: AlerteItem, text: String) {
        if (text.isBlank()) return
        val univers = state.value.activeUnivers
        launchWithNotice("Réponse envoyée.") {
            // Each reply text is sent with a fresh random UUID.
            repository.repondre(univers, alert.scanId, ReponseFilRequest(text.trim(), UUID.randomUUID().toString()))
            refreshTags(univers)
        }
    }
}

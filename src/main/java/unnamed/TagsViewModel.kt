package unnamed

import fr.jaldevik.mytags.shared.model.Univers
import fr.jaldevik.mytags.shared.model.dernierRecuMs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TagsViewModel(
    private val repository: MyTagsApi,
    private val settings: SessionTokenStore,
) {
    /**
     * SupervisorJob keeps one failed refresh or image fetch from cancelling the scope's other
     * coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val _uiState = MutableStateFlow(
        UiState(
            activeUnivers = Univers.fromSlug(settings.prefs.getString("active_univers", null)) ?: Univers.ANITAGS,
            enabledUnivers = Univers.entries.filter { !settings.getToken(it).isNullOrBlank() }.toSet(),
        ),
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        val state = _uiState.value
        if (state.activeUnivers in state.enabledUnivers) {
            // This reads the active universe when the task runs, not when it is launched, so a
            // switch made in between refreshes the newer one.
            launchTask(null) { refreshTags(_uiState.value.activeUnivers) }
        }
    }

    private suspend fun refreshTags(univers: Univers) {
        val images = if (univers == Univers.ANITAGS) {
            val account = repository.fetchAniTagsAccount()
            val tags = repository.fetchAniTags()
            val alerts = repository.fetchAlerts(univers, null)
            updateLastAlert(univers, alerts)
            _uiState.update { it.copy(aniAccount = account, aniTags = tags, alerts = alerts) }
            tags.mapNotNull { it.photoUrl }
        } else {
            val account = repository.fetchMyTagsAccount()
            val tags = repository.fetchMyTagItems()
            val alerts = repository.fetchAlerts(univers, null)
            updateLastAlert(univers, alerts)
            _uiState.update { it.copy(myAccount = account, myTags = tags, alerts = alerts) }
            tags.mapNotNull { it.photoUrl }
        }
        prefetchImages(univers, images)
    }

    private fun prefetchImages(univers: Univers, urls: List<String>) {
        // URLs already in imageCache are skipped. Each remaining fetch runs in its own coroutine.
        urls.filter { url -> url !in _uiState.value.imageCache }.forEach { url ->
            scope.launch {
                repository.fetchUrl(univers, url)
            }
        }
    }

    private fun updateLastAlert(univers: Univers, alerts: List<AlertItem>) {
        // An empty list gives 0, which never passes the check below, so the stored timestamp only
        // ever grows.
        val newest = alerts.dernierRecuMs() ?: 0L
        val previous = settings.prefs.getLong("last_alert_${univers.slug}", 0L)
        if (newest > previous) {
            settings.saveLastAlert(univers, newest)
        }
    }

    /**
     * The message is set only after the task returns normally. A thrown task leaves it unchanged.
     */
    private fun launchTask(message: String?, task: suspend () -> Unit) {
        scope.launch {
            task()
            if (message != null) {
                _uiState.update { it.copy(message = message) }
            }
        }
    }

    fun setSection(section: TagsSection) {
        _uiState.update { it.copy(section = section, selectedTag = null) }
    }

    fun setActiveUnivers(univers: Univers) {
        // The choice is persisted so the next construction restores it.
        settings.prefs.edit().putString("active_univers", univers.slug).apply()
        _uiState.update {
            it.copy(
                activeUnivers = univers,
                enabledUnivers = enabledUnivers(),
                selectedTag = null,
                message = null,
                showDialog = false,
                dialogItem = null,
            )
        }
        if (univers in _uiState.value.enabledUnivers) {
            launchTask(null) { refreshTags(_uiState.value.activeUnivers) }
        }
    }

    fun enabledUnivers(): Set<Univers> = Univers.entries
        .filter { !settings.getToken(it).isNullOrBlank() }
        .toSet()
}

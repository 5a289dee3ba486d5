/*
 * Builds the whole UI from the view model's UiState. App collects the state flow and frames it in
 * a scaffold with a universe switch, refresh and add actions, and a bottom bar of sections. It
 * shows either the sign-in form or the active section's content, plus the add or edit dialog when
 * the state asks for it. Every user action is handed to TagsViewModel, which produces the next
 * state. The tag list's QR, photo and transfer dialogs live only in remembered local state; the
 * photo flow hands its target to MainActivity and starts one of the activity's launchers.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.jaldevik.mytags.MainActivity
import fr.jaldevik.mytags.shared.model.AlerteItem
import fr.jaldevik.mytags.shared.model.AniTagItem
import fr.jaldevik.mytags.shared.model.ApiModelsKt
import fr.jaldevik.mytags.shared.model.MyTagItem
import fr.jaldevik.mytags.shared.model.Univers
import java.io.File

/** One of the first commit's Function2 lambdas (SwitchLambda, DispatchLambda) as a composable slot. */
@Suppress("UNCHECKED_CAST")
private fun lambda(block: Any): @Composable () -> Unit = { (block as Function2<Any?, Any?, Any?>).invoke(currentComposer, 1) }

/**
 * Wraps SwitchLambda, built from the kind as a byte, into a slot usable wherever a composable
 * parameter is expected.
 */
private fun switch(kind: Int) = lambda(SwitchLambda(kind.toByte()))

/**
 * Same for DispatchLambda, which also receives the target object, such as a section or a tag.
 */
private fun dispatch(target: Any?, kind: Int) = lambda(DispatchLambda(target, kind.toByte()))

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun App(vm: TagsViewModel, owner: MainActivity) {
    // Reading the flow with collectAsState recomposes App on each new UiState.
    val s by vm.state.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    // Keyed on the message, the effect restarts whenever the message changes and shows it once; a
    // null message shows nothing, and the same text set twice in a row is not shown again.
    LaunchedEffect(s.message) { s.message?.let { snackbar.showSnackbar(it) } }
    // The active universe counts as signed in only when it is among the enabled ones; this gates
    // both the add action and the content.
    val signedIn = s.activeUnivers in s.enabledUnivers
    MaterialTheme {
        Scaffold(
            topBar = {
                TopAppBar(title = { Text(s.activeUnivers.nom) }, actions = {
                    TextButton(onClick = { vm.setActiveUnivers(s.activeUnivers.autre()) }) { Text(s.activeUnivers.autre().nom) }
                    IconButton(onClick = vm::refresh, content = switch(21))
                    IconButton(onClick = { if (signedIn) vm.openDialog(null) }, content = switch(27))
                })
            },
            bottomBar = {
                NavigationBar {
                    // One bar item per TagsSection entry, in declaration order; the when below
                    // must cover every entry to pick an icon.
                    TagsSection.entries.forEach { section ->
                        val icon = when (section) {
                            TagsSection.TAGS -> Icons.Filled.List
                            TagsSection.ALERTES -> Icons.Filled.Notifications
                            TagsSection.COMPTE -> Icons.Filled.Person
                        }
                        NavigationBarItem(selected = s.section == section, onClick = { vm.setSection(section) },
                            icon = { Icon(icon, null) }, label = dispatch(section, 18))
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbar) },
        ) { padding ->
            Box(Modifier.padding(padding)) {
                // Order matters: a universe that isn't signed in shows the sign-in form whatever
                // section is selected, and COMPTE is reached through else.
                when {
                    !signedIn -> SignIn(vm, s.codeEmail)
                    s.section == TagsSection.TAGS -> TagList(vm, owner, s)
                    s.section == TagsSection.ALERTES -> AlertList(vm, s.alerts)
                    else -> Account(s)
                }
            }
        }
        // The dialog item is cast by the active universe, so it must be null or an item of that
        // universe's type, or the cast throws.
        if (s.showDialog) {
            if (s.activeUnivers == Univers.ANITAGS) AniTagDialog(vm, s.dialogItem as AniTagItem?)
            else MyTagDialog(vm, s.dialogItem as MyTagItem?)
        }
    }
}

@Composable
private fun SignIn(vm: TagsViewModel, codeEmail: String?) {
    // Keyed on codeEmail, the field empties once a code e-mail is recorded, so the typed address
    // doesn't carry over into the code field.
    var text by remember(codeEmail) { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        // With no code e-mail yet, the form asks for an address; afterwards the same field takes
        // the received code.
        if (codeEmail == null) {
            OutlinedTextField(text, { text = it }, label = switch(16))
            Button(onClick = { vm.requestCode(text) }) { Text("Recevoir un code") }
        } else {
            OutlinedTextField(text, { text = it }, label = switch(17))
            Button(onClick = { vm.signInWithCode(text) }) { Text("Se connecter") }
        }
    }
}

@Composable
private fun TagList(vm: TagsViewModel, owner: MainActivity, s: UiState) {
    // These three dialogs are local to the list, open while their value is non-null, and close by
    // being set back to null.
    var qr by remember { mutableStateOf<QrCodeItem?>(null) }
    var photo by remember { mutableStateOf<Session?>(null) }
    var transfer by remember { mutableStateOf<MyTagItem?>(null) }
    // Items are AniTagItem or MyTagItem depending on the universe, so each row below tries both
    // casts and uses whichever matches.
    val tags: List<Any> = if (s.activeUnivers == Univers.ANITAGS) s.aniTags else s.myTags
    LazyColumn {
        items(tags) { tag ->
            val ani = tag as? AniTagItem
            val my = tag as? MyTagItem
            // When the cast to AniTagItem fails the item is a MyTagItem, so the !! holds for these
            // lists.
            val id = ani?.id ?: my!!.id
            val name = ani?.name ?: my!!.name
            // Tapping a row opens its actions; tapping the open row again closes them, because
            // selectTag gets null when its id is already selected.
            Row(Modifier.fillMaxWidth().clickable { vm.selectTag(if (s.selectedTag == id) null else id) }.padding(8.dp)) {
                (ani?.photoUrl ?: my?.photoUrl)?.let { s.imageCache[it] }?.let { bytes -> remember(bytes) { owner.decodeBitmap(bytes) } }?.let {
                    // A thumbnail shows only when the photo URL's bytes are already in imageCache
                    // and decodeBitmap returns an image; remember(bytes) decodes again only for a
                    // new byte array.
                    Image(it, name, Modifier.size(56.dp))
                }
                Column(Modifier.padding(start = 8.dp)) {
                    Text(name, style = MaterialTheme.typography.titleMedium)
                    // AniTags rows show the species label; MyTags rows show the kind label and any
                    // pending transfer.
                    Text(ani?.speciesLabel ?: my!!.kindLabel)
                    my?.transfert?.let { Text("Transfert en attente vers ${it.email}") }
                }
            }
            if (s.selectedTag == id) {
                Row {
                    TextButton(onClick = { vm.openDialog(tag) }) { Text("Modifier") }
                    // The QR code encodes the tag's public URL and is titled with its name.
                    TextButton(onClick = { qr = QrCodeItem(name, ani?.publicUrl ?: my!!.publicUrl) }) { Text("QR code") }
                    // Session records the universe and tag id the next photo is for.
                    TextButton(onClick = { photo = Session(s.activeUnivers, id) }) { Text("Photo") }
                    if (my != null) TextButton(onClick = { transfer = my }) { Text("Transférer") }
                }
            }
        }
    }
    qr?.let { item ->
        AlertDialog(onDismissRequest = { qr = null }, confirmButton = { TextButton(onClick = { qr = null }) { Text("Fermer") } },
            title = dispatch(item, 20), text = { Image(remember(item) { item.image() }, item.content, Modifier.size(240.dp)) })
    }
    photo?.let { session ->
        fun start(camera: Boolean) {
            // The session, and for the camera also dataFile, must be set on the activity before
            // launching, because PhotoContract reads both when building the intent and parsing the
            // result.
            owner.session = session
            photo = null
            if (camera) {
                // There is one file per tag id in the cache directory, e.g. "photo-42.jpg" for tag
                // 42, which the camera writes through the FileProvider URI.
                owner.dataFile = File(owner.cacheDir, "photo-${session.tagId}.jpg")
                owner.intentLauncher.launch(null)
            } else {
                // The gallery path needs no file: the picked image is read from the returned
                // content URI.
                owner.pickerLauncher.launch(null)
            }
        }
        AlertDialog(onDismissRequest = { photo = null }, title = switch(29), text = switch(28),
            confirmButton = { TextButton(onClick = { start(true) }) { Text("Appareil photo") } },
            dismissButton = { TextButton(onClick = { start(false) }) { Text("Galerie") } })
    }
    transfer?.let { item ->
        var email by remember { mutableStateOf("") }
        var message by remember { mutableStateOf("") }
        AlertDialog(onDismissRequest = { transfer = null }, title = { Text("Transférer ${item.name}") },
            text = {
                Column {
                    OutlinedTextField(email, { email = it }, label = switch(20))
                    OutlinedTextField(message, { message = it }, label = switch(19))
                }
            },
            confirmButton = {
                TextButton(onClick = { if (email.isNotBlank()) transfer = null; vm.transfer(item, email, message) }) { Text("Transférer") }
            })
    }
}

/** Choice among the (value, label) pairs of ApiModelsKt. */
@Composable
private fun Choices(options: List<kotlin.Pair<String, String>>, value: String, onChange: (String) -> Unit) {
    // Chips scroll sideways so a long option list fits one row; the chip whose key equals value is
    // the selected one.
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        options.forEach { (key, label) -> FilterChip(value == key, { onChange(key) }, { Text(label) }) }
    }
}

@Composable
private fun CheckRow(checked: Boolean, onChange: (Boolean) -> Unit, label: @Composable () -> Unit) {
    // The whole row is toggleable and the Checkbox has no handler of its own, so a tap anywhere on
    // the row flips the value once.
    Row(Modifier.toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, null)
        label()
    }
}

@Composable
private fun AniTagDialog(vm: TagsViewModel, item: AniTagItem?) {
    // Name and birth date start empty and are shown only for a new tag; species, ICAD and notes
    // start from the edited tag.
    var name by remember { mutableStateOf("") }
    var species by remember { mutableStateOf(item?.species ?: "chien") }
    var birthDate by remember { mutableStateOf("") }
    // Each optional field has its own checkbox, initially on when the edited tag has a value; a
    // field that is switched off or blank is saved as null.
    var withIcad by remember { mutableStateOf(item?.icad != null) }
    var icad by remember { mutableStateOf(item?.icad ?: "") }
    var withNotes by remember { mutableStateOf(item?.healthNotes != null) }
    var notes by remember { mutableStateOf(item?.healthNotes ?: "") }
    AlertDialog(onDismissRequest = vm::closeDialog, title = if (item == null) switch(8) else dispatch(item, 4),
        text = {
            Column {
                if (item == null) {
                    OutlinedTextField(name, { name = it }, label = switch(10))
                    OutlinedTextField(birthDate, { birthDate = it }, label = switch(9))
                }
                @Suppress("UNCHECKED_CAST")
                Choices(ApiModelsKt.getANITAGS_SPECIES() as List<kotlin.Pair<String, String>>, species) { species = it }
                CheckRow(withIcad, { withIcad = it }, switch(11))
                if (withIcad) OutlinedTextField(icad, { icad = it }, label = switch(14))
                CheckRow(withNotes, { withNotes = it }, switch(12))
                if (withNotes) OutlinedTextField(notes, { notes = it }, label = switch(13))
            }
        },
        confirmButton = {
            TextButton(onClick = {
                vm.saveAniTag(item, name, species, birthDate.ifBlank { null }, icad.takeIf { withIcad && it.isNotBlank() },
                    notes.takeIf { withNotes && it.isNotBlank() })
            }) { Text("Enregistrer") }
        })
}

@Composable
private fun MyTagDialog(vm: TagsViewModel, item: MyTagItem?) {
    // Unlike the AniTags dialog, the name is prefilled from the edited item, and a new object
    // defaults to the "cles" kind.
    var name by remember { mutableStateOf(item?.name ?: "") }
    var kind by remember { mutableStateOf(item?.kind ?: "cles") }
    AlertDialog(onDismissRequest = vm::closeDialog, title = dispatch(item, 17),
        text = {
            Column {
                OutlinedTextField(name, { name = it }, label = switch(18))
                @Suppress("UNCHECKED_CAST")
                Choices(ApiModelsKt.getMYTAGS_KINDS() as List<kotlin.Pair<String, String>>, kind) { kind = it }
            }
        },
        confirmButton = { TextButton(onClick = { vm.saveMyTag(item, name, kind) }) { Text("Enregistrer") } })
}

@Composable
private fun AlertList(vm: TagsViewModel, alerts: List<AlerteItem>) {
    LazyColumn {
        items(alerts) { alert ->
            var reply by remember { mutableStateOf("") }
            // The context is needed to open the alert's map URL with ACTION_VIEW.
            val context = androidx.compose.ui.platform.LocalContext.current
            Column(Modifier.padding(8.dp)) {
                Text("${alert.tagName} — ${alert.at}", style = MaterialTheme.typography.titleMedium)
                alert.mapUrl?.let { url ->
                    Text("Voir la position", Modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                        color = MaterialTheme.colorScheme.primary)
                }
                if (alert.recovered) Text("Retrouvé")
                // Messages are marked as from the owner or from the finder, with a contact in
                // parentheses when the message has one.
                alert.messages.forEach { m ->
                    Text((if (m.fromOwner) "Vous : " else "Trouveur : ") + m.comment + (m.contact?.let { " ($it)" } ?: ""))
                }
                OutlinedTextField(reply, { reply = it }, label = switch(5))
                // The draft is cleared right after the reply is handed to the view model.
                TextButton(onClick = { vm.reply(alert, reply); reply = "" }) { Text("Envoyer") }
            }
        }
    }
}

@Composable
private fun Account(s: UiState) {
    Column(Modifier.padding(16.dp)) {
        // Each account block shows only while its universe is active, so switching universe swaps
        // the account shown even when both are loaded.
        s.aniAccount?.takeIf { s.activeUnivers == Univers.ANITAGS }?.let {
            Text("${it.firstName} ${it.lastName}", style = MaterialTheme.typography.titleMedium)
            Text(it.email); Text(it.phone); Text(it.address)
        }
        s.myAccount?.takeIf { s.activeUnivers == Univers.MYTAGS }?.let {
            Text(it.displayName, style = MaterialTheme.typography.titleMedium)
            Text(it.email); it.phone?.let { p -> Text(p) }
        }
    }
}

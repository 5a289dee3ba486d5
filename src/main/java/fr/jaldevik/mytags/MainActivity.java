/*
 * Sets up the app's single screen and routes incoming intents into the shared view model. onCreate
 * asks for notification permission on newer Android versions, prepares notification channels and
 * queues a periodic background job that polls for alerts while the network is connected. It then
 * builds the HTTP client, session store, API and view model, passes the launch intent to
 * handleIntent and installs the Compose content. onNewIntent sends later intents through the same
 * handleIntent, but only once onCreate has stored the view model. handleIntent applies either an
 * auth deep link or a univers slug passed as an extra.
 */
package fr.jaldevik.mytags;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import fr.jaldevik.mytags.shared.model.DeepLinkAuth;
import fr.jaldevik.mytags.shared.model.Univers;
import fr.jaldevik.mytags.shared.model.UniversKt;
import fr.jaldevik.mytags.shared.notifications.AlertsPollWorker;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;
import fr.jaldevik.mytags.shared.api.ApiClientKt;
import io.ktor.client.HttpClient;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import unnamed.AppContent;
import unnamed.ComponentOwner;
import unnamed.ConnectViaLinkTask;
import unnamed.ContentLayout;
import unnamed.MyTagsApi;
import unnamed.NotificationChannels;
import unnamed.PhotoContract;
import unnamed.ResultCallback;
import unnamed.Session;
import unnamed.SessionTokenStore;
import unnamed.TagsSection;
import unnamed.TagsViewModel;
import unnamed.UiState;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainActivity extends ComponentActivity implements ComponentOwner {

    public static final int STABILITY = 0;
    public File dataFile;
    public TagsViewModel viewModel;
    public Session session;
    public final ActivityResultLauncher notificationPermission;
    public final ActivityResultLauncher intentLauncher;
    public final ActivityResultLauncher pickerLauncher;

    /**
     * The three launchers are registered in the constructor because registerForActivityResult must
     * be called before the activity reaches the STARTED state.
     */
    public MainActivity() {
        notificationPermission = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback((byte) 1));
        intentLauncher = this.registerForActivityResult(new PhotoContract(this, (byte) 0), new ResultCallback((byte) 0));
        pickerLauncher = this.registerForActivityResult(new PhotoContract(this, (byte) 1), new ResultCallback((byte) 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS);
        }

        Context applicationContext = this.getApplicationContext();
        NotificationChannels.initialize(applicationContext);

        // Relève périodique des alertes en arrière-plan (toutes les 15 min),
        // uniquement lorsque le réseau est connecté.
        LinkedHashSet emptyTriggers = new LinkedHashSet<>();
        // All four boolean requirements are off and the trigger set is empty, so a connected
        // network is the only condition for the job to run.
        NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
        Set triggers = CollectionsKt.toSet(emptyTriggers);
        Constraints constraints = new Constraints(networkRequest, NetworkType.CONNECTED,
                false, false, false, false, -1L, -1L, triggers);
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(AlertsPollWorker.class, 15, TimeUnit.MINUTES);
        WorkSpec workSpec = builder.getWorkSpec$work_runtime_release();
        // 900000 ms is the same 15 minutes as the builder; clamping 900000 into
        // [MIN_PERIODIC_FLEX_MILLIS, 900000] gives 900000, so the flex window spans the whole
        // period.
        workSpec.intervalDuration = 900000L;
        workSpec.flexDuration = RangesKt.coerceIn(900000L, PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS, 900000L);
        builder.getWorkSpec$work_runtime_release().constraints = constraints;
        PeriodicWorkRequest poll = builder.build();
        WorkManagerImpl scheduler = WorkManagerImpl.getInstance(applicationContext);
        List list = Collections.singletonList(poll);
        // The unique name with KEEP means a request is dropped if one is already queued under that
        // name, so calling onCreate again does not reset the schedule.
        new WorkContinuationImpl(scheduler, "mytags_alerts_poll", ExistingWorkPolicy.KEEP, list).enqueue();

        // A single store instance is handed to both the API and the view model, so both read and
        // write the same saved values.
        SessionTokenStore settings = new SessionTokenStore(
                Objects.requireNonNull(this.getApplicationContext().getApplicationContext()));
        HttpClient engine = ApiClientKt.createHttpClient();
        MyTagsApi api = new MyTagsApi(engine, settings);
        TagsViewModel created = new TagsViewModel(api, settings);
        this.viewModel = created;
        // The launch intent is applied before the content is set, so any state it changes is
        // already in place when the UI first composes.
        handleIntent(this.getIntent(), created);
        Function2 content = new ComposableLambdaImpl(-1324303922, true, new AppContent(created, this, (byte) 13));

        // Réutilise la vue Compose déjà en place, sinon en installe une nouvelle.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existing;
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        } else {
            existing = null;
        }
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);
        View decorView = getWindow().getDecorView();
        // Compose looks up these owners from the decor view's tags; each tag is set only when
        // missing, so an owner that is already there is kept.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        this.setContentView(composeView, ContentLayout.DEFAULT_PARAMS);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // viewModel stays null until onCreate has assigned it, and an intent that arrives before
        // then is ignored.
        TagsViewModel vm = viewModel;
        if (vm != null) {
            handleIntent(intent, vm);
        }
    }

    /**
     * When the data starts with the auth prefix but parseDeepLink returns null, nothing happens,
     * and the univers_slug extra is not checked either.
     */
    public static void handleIntent(Intent intent, TagsViewModel vm) {
        if (intent == null) return;

        String data = intent.getDataString();
        if (data != null && StringsKt.startsWith(data, "mytags://auth?", false)) {
            DeepLinkAuth link = UniversKt.parseDeepLink(data);
            if (link != null) {
                // Mémorise l'univers du lien puis le rend actif dans l'état de l'écran.
                SessionTokenStore settings = vm.settings;
                Univers univers = link.getUnivers();
                // apply() writes the slug to the preferences asynchronously; the screen state is
                // updated right after without waiting for the write.
                settings.prefs.edit().putString("active_univers", univers.getSlug()).apply();
                MutableStateFlow state = vm.state;
                Object value;
                // Compare-and-set loop: if another writer changes the state between the read and
                // the set, the read is repeated, so neither update is lost.
                do {
                    value = state.getValue();
                } while (!state.compareAndSet(value,
                        ((UiState) value).withActiveUnivers(link.getUnivers())));
                vm.launchWithNotice("Connect\u00e9 via le lien.", new ConnectViaLinkTask(vm, link, null, (byte) 2));
                return;
            }
        } else {
            // Univers passé en extra : l'active et ouvre la section Alertes.
            String slug = intent.getStringExtra("univers_slug");
            if (slug != null) {
                Univers univers = Univers.Companion.fromSlug(slug);
                if (univers != null) {
                    vm.setActiveUnivers(univers);
                    vm.setSection(TagsSection.ALERTES);
                }
            }
        }
    }

    /** Décode des octets en Bitmap Android ; null si le décodage échoue. */
    public final ImageBitmap decodeBitmap(byte[] bytes) {
        // BitmapFactory returns null for data it cannot decode, and catching Throwable also turns
        // errors such as running out of memory on a large image into null.
        try {
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bmp != null ? AndroidImageBitmap_androidKt.asImageBitmap(bmp) : null;
        } catch (Throwable e) {
            return null;
        }
    }
}

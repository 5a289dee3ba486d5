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

import unnamed.ApiEngine;
import unnamed.AppContent;
import unnamed.BaseActivity;
import unnamed.CollectionOps;
import unnamed.ComponentOwner;
import unnamed.ComposableBlock;
import unnamed.ComposeHostView;
import unnamed.ConnectViaLinkTask;
import unnamed.ContentLayout;
import unnamed.ContractConfig;
import unnamed.CoroutineBuilders;
import unnamed.EngineFactory;
import unnamed.ExistingPolicy;
import unnamed.ImageBitmapWrapper;
import unnamed.IntervalUtils;
import unnamed.LauncherCallback;
import unnamed.LifecycleOwnerLookup;
import unnamed.MyTagsApi;
import unnamed.NetworkCondition;
import unnamed.NetworkRequestHolder;
import unnamed.ObservableState;
import unnamed.PeriodicRequest;
import unnamed.PeriodicWorkRequestBuilder;
import unnamed.PermissionContract;
import unnamed.SavedStateOwnerLookup;
import unnamed.Session;
import unnamed.SessionTokenStore;
import unnamed.StringsJvmKt;
import unnamed.TagsSection;
import unnamed.TagsViewModel;
import unnamed.UiState;
import unnamed.UniqueWorkEnqueue;
import unnamed.ViewModelStoreOwnerLookup;
import unnamed.WorkConstraints;
import unnamed.WorkDefinition;
import unnamed.WorkRequestBuilder;
import unnamed.WorkScheduler;

public final class MainActivity extends BaseActivity implements ComponentOwner {

    public static final int STABILITY;
    public File dataFile;
    public TagsViewModel viewModel;
    public Session session;
    public final MyTagsApi notificationPermission;
    public final MyTagsApi intentLauncher;
    public final MyTagsApi pickerLauncher;

    static {
        STABILITY = 0;
    }

    public MainActivity() {
        notificationPermission = this.registerLauncher(new PermissionContract((byte) 8), new ContractConfig((byte) 1));
        intentLauncher = this.registerLauncher(new LauncherCallback(this, (byte) 0), new ContractConfig((byte) 0));
        pickerLauncher = this.registerLauncher(new LauncherCallback(this, (byte) 1), new ContractConfig((byte) 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.launchContract(Manifest.permission.POST_NOTIFICATIONS);
        }

        Context applicationContext = this.getApplicationContext();
        CoroutineBuilders.initialize(applicationContext);

        // Relève périodique des alertes en arrière-plan (toutes les 15 min),
        // uniquement lorsque le réseau est connecté.
        LinkedHashSet emptyTriggers = new LinkedHashSet<>();
        NetworkRequestHolder networkRequest = new NetworkRequestHolder(null);
        Set triggers = CollectionOps.toSet(emptyTriggers);
        WorkConstraints constraints = new WorkConstraints(networkRequest, NetworkCondition.CONNECTED,
                false, false, false, false, -1L, -1L, triggers);
        WorkRequestBuilder builder = new PeriodicWorkRequestBuilder(AlertsPollWorker.class, (byte) 1);
        WorkDefinition workSpec = (WorkDefinition) builder.workSpec;
        workSpec.intervalDuration = 900000L;
        workSpec.flexDuration = IntervalUtils.coerceIn(900000L, 300000L, 900000L);
        ((WorkDefinition) builder.workSpec).constraints = constraints;
        PeriodicRequest poll = (PeriodicRequest) builder.build();
        WorkScheduler scheduler = WorkScheduler.getInstance(applicationContext);
        List list = Collections.singletonList(poll);
        new UniqueWorkEnqueue(scheduler, "mytags_alerts_poll", ExistingPolicy.KEEP, list, 0).enqueue();

        SessionTokenStore settings = new SessionTokenStore(
                Objects.requireNonNull(this.getApplicationContext().getApplicationContext()));
        ApiEngine engine = EngineFactory.defaultEngine();
        MyTagsApi api = new MyTagsApi(engine, settings);
        TagsViewModel created = new TagsViewModel(api, settings);
        this.viewModel = created;
        handleIntent(this.getIntent(), created);
        ComposableBlock content = new ComposableBlock(-1324303922, true, new AppContent(created, this, (byte) 13));

        // Réutilise la vue Compose déjà en place, sinon en installe une nouvelle.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView existing;
        if (childAt instanceof ComposeHostView) {
            existing = (ComposeHostView) childAt;
        } else {
            existing = null;
        }
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
            return;
        }
        ComposeHostView composeView = new ComposeHostView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);
        View decorView = getWindow().getDecorView();
        if (LifecycleOwnerLookup.find(decorView) == null) {
            decorView.setTag(2131099752, this);
        }
        if (ViewModelStoreOwnerLookup.find(decorView) == null) {
            decorView.setTag(2131099756, this);
        }
        if (SavedStateOwnerLookup.find(decorView) == null) {
            decorView.setTag(2131099755, this);
        }
        this.setContentView(composeView, ContentLayout.DEFAULT_PARAMS);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TagsViewModel created = viewModel;
        if (created != null) {
            handleIntent(intent, created);
        }
    }

    public static void handleIntent(Intent intent, TagsViewModel vm) {
        if (intent == null) return;

        String data = intent.getDataString();
        if (data != null && StringsJvmKt.startsWith(data, "mytags://auth?", false)) {
            DeepLinkAuth link = UniversKt.parseDeepLink(data);
            if (link != null) {
                // Mémorise l'univers du lien puis le rend actif dans l'état de l'écran.
                SessionTokenStore settings = vm.settings;
                Univers univers = link.getUnivers();
                settings.prefs.edit().putString("active_univers", univers.getSlug()).apply();
                ObservableState state = vm.state;
                Object value;
                do {
                    value = state.getValue();
                } while (!state.compareAndSet(value,
                        UiState.copy((UiState) value, link.getUnivers(), null, null, false, null, null, null, false,
                                null, null, null, null, null, null, null, 32766)));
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
    public final ImageBitmapWrapper decodeBitmap(byte[] bytes) {
        try {
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bmp != null ? new ImageBitmapWrapper(bmp) : null;
        } catch (Throwable e) {
            return null;
        }
    }
}

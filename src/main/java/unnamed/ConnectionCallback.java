package unnamed;

import android.os.Build;

public final class ConnectionCallback extends LoaderCallback {
    public final LoaderState owner;

    public ConnectionCallback(LoaderState state) {
        this.owner = state;
    }

    @Override
    public final void onError(Throwable th) {
        this.owner.loader.onFailed(th);
    }

    @Override
    public final void onSuccess(GlyphRepository repo) {
        // The repository is stored first because the new EmojiProcessor reads owner.repo. onLoaded runs
        // last, after processor is set.
        this.owner.repo = repo;
        this.owner.processor = new EmojiProcessor(this.owner.repo, this.owner.loader.config, this.owner.loader.handler, Build.VERSION.SDK_INT >= 34 ? DefaultFactories.create() : DefaultFactories.create());
        this.owner.loader.onLoaded();
    }
}

/*
 * Renders the app's screen as the Compose content lambda. Each call either composes App with the
 * held view model and activity, or skips.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import fr.jaldevik.mytags.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The Compose root that MainActivity sets: the app's screen for the view model. */
public final class AppContent implements Function2<Composer, Integer, Unit> {
    private final TagsViewModel viewModel;
    private final MainActivity activity;

    public AppContent(TagsViewModel viewModel, MainActivity activity, byte kind) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the composer reports no changed inputs and allows skipping, skipToGroupEnd keeps
        // the earlier output instead of composing App again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ScreensKt.App(viewModel, activity, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

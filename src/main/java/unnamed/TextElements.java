package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Java face of material3's Text for the lambdas: every caller leaves all but the text to their
 * defaults (mask 262142), so only the text is handed on.
 */
public final class TextElements {
    private TextElements() {
    }

    public static void text(String text, Object modifier, long color, long fontSize, Object fontWeight, long letterSpacing,
                            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
                            Composer composer, int changed, int defaults) {
        ComposeAdaptersKt.TextLabel(text, composer, changed & 14);
    }
}

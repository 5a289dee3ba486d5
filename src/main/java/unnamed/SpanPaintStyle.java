/*
 * A text span that applies a fill or stroke paint style to the TextPaint used to draw its text.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SpanPaintStyle extends CharacterStyle implements UpdateAppearance {
    public final TextDrawStyle style;

    public SpanPaintStyle(TextDrawStyle drawStyle) {
        this.style = drawStyle;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored; the fill singleton sets FILL and returns without touching
        // stroke settings.
        if (textPaint != null) {
            FillStyle fill = FillStyle.INSTANCE;
            TextDrawStyle drawStyle = this.style;
            if (Intrinsics.areEqual(drawStyle, fill)) {
                textPaint.setStyle(Paint.Style.FILL);
                return;
            }
            if (drawStyle instanceof StrokeStyle) {
                textPaint.setStyle(Paint.Style.STROKE);
                StrokeStyle stroke = (StrokeStyle) drawStyle;
                textPaint.setStrokeWidth(stroke.width);
                textPaint.setStrokeMiter(stroke.miter);
                // Join and cap codes 0, 1 and 2 map to MITER, ROUND, BEVEL and BUTT, ROUND,
                // SQUARE; any other code falls back to MITER or BUTT, e.g. join 7 gives MITER.
                textPaint.setStrokeJoin(stroke.join == 0 ? Paint.Join.MITER : stroke.join == 1 ? Paint.Join.ROUND : stroke.join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                textPaint.setStrokeCap(stroke.cap == 0 ? Paint.Cap.BUTT : stroke.cap == 1 ? Paint.Cap.ROUND : stroke.cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                // Any path effect already on the paint is cleared for stroked text.
                textPaint.setPathEffect(null);
                return;
            }
            // Styles that are neither fill nor stroke reach this throw.
            throw new NoWhenBranchMatchedException();
        }
    }
}

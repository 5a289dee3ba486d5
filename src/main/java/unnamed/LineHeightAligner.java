/*
 * chooseHeight rewrites the ascent and descent of each line in the span so that lines reach the
 * target height. Mode 3 recomputes from each line's own metrics. The other modes compute the
 * metrics on the first call and cache them in the fields; after that, the first line gets
 * resultAscent, the last line gets resultDescent, and inner lines get the adjusted values.
 * extraTop and extraBottom record how far the outer edges moved.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * LineHeightSpan that stretches lines to the target height, splitting the extra space between
 * top and bottom by the top ratio, or by the font's own ascent ratio when it is -1.
 */
public final class LineHeightAligner implements LineHeightSpan {
    /**
     * Mode 3 adjusts each line on its own. Modes 0, 1 and 2 differ in how they handle a target
     * that is smaller than the font.
     */
    public final int alignMode;
    public int adjustedBottom;
    public int extraBottom;
    public int adjustedTop;
    public int extraTop;

    public int resultDescent;
    public int resultAscent;

    public final float targetHeight;
    public final int spanEnd;
    public final boolean ignoreTop;
    public final boolean ignoreBottom;
    public final float topRatio;

    public LineHeightAligner(float targetHeight, int spanEnd, boolean ignoreTop, boolean ignoreBottom, float topRatio, int alignMode) {
        this.targetHeight = targetHeight;
        this.spanEnd = spanEnd;
        this.ignoreTop = ignoreTop;
        this.ignoreBottom = ignoreBottom;
        this.topRatio = topRatio;
        this.alignMode = alignMode;
        // Integer.MIN_VALUE marks the cached metrics as not yet computed, and chooseHeight tests
        // resultAscent for it.
        this.resultAscent = Integer.MIN_VALUE;
        this.adjustedTop = Integer.MIN_VALUE;
        this.adjustedBottom = Integer.MIN_VALUE;
        this.resultDescent = Integer.MIN_VALUE;
        // Any other ratio, such as 1.5 or -0.5, makes the constructor throw.
        if(0 <= topRatio && topRatio <= 1 || topRatio == -1)
            return;
        throw new IllegalArgumentException("topRatio should be in [0..1] range or -1");
    }
    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fmi) {
        float topRatio = this.topRatio;
        float targetHeight = this.targetHeight;
        int spanEnd = this.spanEnd;
        boolean ignoreTop = this.ignoreTop;
        boolean ignoreBottom = this.ignoreBottom;
        int alignMode = this.alignMode;
        // Mode 3 adjusts every line on its own; the other modes compute the metrics once and reuse them.
        if(alignMode == 3) {
            int ascent = fmi.ascent;
            int descent = fmi.descent;
            int fontHeight = descent - ascent;
            if(fontHeight <= 0)
                return;
            // A line that starts at 0 is the first one, and a line that ends at spanEnd is the
            // last. Only these lines honour ignoreTop and ignoreBottom.
            boolean first = start == 0;
            boolean last = end == spanEnd;

            if(first && last && ignoreTop && ignoreBottom)
                return;
            // Example: targetHeight 20.3 gives roundedTarget 21. Ascent -16 and descent 4 give
            // fontHeight 20 and offset 1. Ratio -1 becomes 0.8, so bottomShare is 1, newDescent is
            // 5 and newAscent is -16.
            int roundedTarget = (int) (float) Math.ceil(targetHeight);
            int offset = roundedTarget - fontHeight;
            // A target no taller than the font leaves the metrics as they are and sets the
            // extension to zero for an outer line.
            if(offset <= 0) {
                if(first)
                    this.extraTop = 0;
                if(last)
                    this.extraBottom = 0;
                return;
            }
            float ratio = topRatio == -1 ? Math.abs((float) ascent) / (fontHeight) : topRatio;
            int bottomShare = (int) (float) Math.ceil((1 - ratio) * offset);
            int newDescent = descent + bottomShare;
            int newAscent = newDescent - roundedTarget;
            int lineAscent = first && ignoreTop ? ascent : Math.min(ascent, newAscent);
            int lineDescent = last && ignoreBottom ? descent : Math.max(descent, newDescent);
            if(first)
                this.extraTop = ascent - lineAscent;
            if(last)
                this.extraBottom = lineDescent - descent;
            fmi.ascent = lineAscent;
            fmi.descent = lineDescent;
        } else {
            int descent = fmi.descent;
            int ascent = fmi.ascent;
            int fontHeight = descent - ascent;
            if(fontHeight <= 0)
                return;
            boolean first = start == 0;
            boolean last = end == spanEnd;

            // Mode 2 still runs for a single line that ignores both edges, because with a negative
            // offset it can shrink that line.
            if(first && last && ignoreTop && ignoreBottom && alignMode != 2)
                return;
            // These values are computed once from the metrics of the first call. Later lines reuse
            // the cached values even if their own metrics differ.
            if(resultAscent == Integer.MIN_VALUE) {
                int roundedTarget = (int) (float) Math.ceil(targetHeight);
                int offset = roundedTarget - fontHeight;
                // Mode 1 never shrinks: a target at or below the font height keeps the font's own
                // metrics on every line.
                if(alignMode == 1 && offset <= 0) {
                    adjustedBottom = resultDescent = fmi.descent;
                    adjustedTop = resultAscent = fmi.ascent;
                    extraBottom = extraTop = 0;
                } else {
                    if(topRatio == -1)
                        topRatio = Math.abs((float) fmi.ascent) / (fmi.descent - fmi.ascent);
                    // Growth rounds the bottom share up using 1 - ratio, and shrinking rounds
                    // ratio * offset up toward zero. Example: target 18, ascent -16, descent 4 and
                    // ratio 0.8 give offset -2; ceil(-1.6) is -1, so adjustedBottom is 3 and
                    // adjustedTop is -15.
                    adjustedBottom = fmi.descent + (int) (float) (offset > 0 ? Math.ceil((1 - topRatio) * offset) : Math.ceil(topRatio * offset));
                    adjustedTop = adjustedBottom - roundedTarget;

                    // In mode 2, a shrink takes effect on an outer edge only when that edge is
                    // ignored. With the example above, ignoreTop gives max(-16, -15) = -15;
                    // otherwise min keeps -16.
                    if(alignMode != 0 && offset < 0) {
                        if(alignMode == 2) {
                            resultAscent = ignoreTop ? Math.max(fmi.ascent, adjustedTop) : Math.min(fmi.ascent, adjustedTop);
                            resultDescent = ignoreBottom ? Math.min(fmi.descent, adjustedBottom) : Math.max(fmi.descent, adjustedBottom);
                            extraBottom = extraTop = 0;
                        }
                    } else {
                        // Mode 0 takes the adjusted metrics whether the line grows or shrinks.
                        // Modes 1 and 2 reach this branch only when offset is not negative.
                        resultAscent = ignoreTop ? fmi.ascent : adjustedTop;
                        resultDescent = ignoreBottom ? fmi.descent : adjustedBottom;
                        extraTop = fmi.ascent - resultAscent;
                        extraBottom = resultDescent - fmi.descent;
                    }
                }
            }
            // Inner lines always take the adjusted metrics, so the target height applies to them
            // even when an edge is ignored.
            fmi.ascent = first ? resultAscent : adjustedTop;
            fmi.descent = last ? resultDescent : adjustedBottom;
        }
    }
}

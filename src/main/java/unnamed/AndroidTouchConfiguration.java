/*
 * Supplies gesture thresholds through the TouchConfiguration interface. Most values come from the
 * wrapped ViewConfiguration or its static defaults, and fixed numbers fill in where the platform
 * gives none, including the two handwriting values below API 34.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class AndroidTouchConfiguration implements TouchConfiguration {
    public final ViewConfiguration viewConfiguration;

    public AndroidTouchConfiguration(ViewConfiguration viewConfiguration) {
        this.viewConfiguration = viewConfiguration;
    }

    @Override
    public float getMaximumFlingVelocity() {
        // This is the scaled value, so it is already in pixels for the display the
        // ViewConfiguration was created for.
        return (float) viewConfiguration.getScaledMaximumFlingVelocity();
    }

    @Override
    public long getDoubleTapTimeout() {
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public long getDoubleTapMinTimeMillis() {
        // This is a fixed value and is not read from the platform.
        return 40L;
    }

    @Override
    public long getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public float getTouchSlop() {
        return viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public float getHandwritingSlop() {
        // The scaled handwriting getters exist only from API 34, so older versions get a fixed 2.0
        // here and 16.0 in the margin below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

                ? (float)viewConfiguration.getScaledHandwritingSlop()

                : 2.0f;
    }

    @Override
    public float getHandwritingGestureLineMargin() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ?
                (float) viewConfiguration.getScaledHandwritingGestureLineMargin()
                :
                16.0f;
    }
}

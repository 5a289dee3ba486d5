package unnamed;

import androidx.compose.ui.graphics.ImageBitmap;

/** What the screens need from the activity that hosts them. */
public interface ComponentOwner {
    /** The image of the given bytes, or null when they don't decode. */
    ImageBitmap decodeBitmap(byte[] bytes);
}

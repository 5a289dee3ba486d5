/*
 * A link annotation holding a string tag and an optional LinkStyles; equality and hashing use both
 * fields, while toString shows only the tag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableLink extends TextLink {
    public final LinkStyles link;
    public final String tag;

    public ClickableLink(String tag, LinkStyles link) {
        this.tag = tag;
        this.link = link;
    }

    @Override
    public final LinkStyles getLink() {
        return this.link;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickableLink)) {
            return false;
        }
        ClickableLink clickable = (ClickableLink) other;
        return this.tag.equals(clickable.tag) && Intrinsics.areEqual(this.link, clickable.link);
    }

    public final int hashCode() {
        // A null link counts as 0, matching areEqual treating two nulls as equal; e.g. tag hash 5
        // with a null link gives (5*31+0)*31 = 4805.
        return ((this.tag.hashCode() * 31) + (link != null ? link.hashCode() : 0)) * 31;
    }

    public final String toString() {
        return "LinkAnnotation.Clickable(tag=" + tag + ")";
    }
}

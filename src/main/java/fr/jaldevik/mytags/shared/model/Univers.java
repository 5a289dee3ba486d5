/*
 * Defines the two univers as enum constants, each carrying a slug, logo prefix, name, subtitle and
 * base URL. autre switches to the other constant. Companion.fromSlug looks a constant up by slug
 * without regard to case, walking the cached entry list.
 */
package fr.jaldevik.mytags.shared.model;

import java.util.Iterator;
import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Les deux univers de la plateforme. */
public enum Univers {
    /**
     * The slugs are written in lowercase, which fromSlug depends on because it lowercases only the
     * input.
     */
    ANITAGS("anitags", "Ani", "AniTags", "Animaux", "https://animal.plateforme.example"),
    MYTAGS("mytags", "My", "MyTags", "Objets", "https://plateforme.example");

    public static final Univers.Companion Companion = new Univers.Companion(null);
    private final String slug;
    private final String prefixeLogo;
    private final String nom;
    private final String sousTitre;
    private final String baseUrl;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    Univers(final String slug, final String prefixeLogo, final String nom, final String sousTitre, final String baseUrl) {
        this.slug = slug;
        this.prefixeLogo = prefixeLogo;
        this.nom = nom;
        this.sousTitre = sousTitre;
        this.baseUrl = baseUrl;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getPrefixeLogo() {
        return this.prefixeLogo;
    }

    public final String getNom() {
        return this.nom;
    }

    public final String getSousTitre() {
        return this.sousTitre;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * With just two constants, every value other than ANITAGS maps to ANITAGS, and ANITAGS maps to
     * MYTAGS.
     */
    public final Univers autre() {
        return this == ANITAGS ? MYTAGS : ANITAGS;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /** Univers dont le slug correspond, sans tenir compte de la casse ; null sinon. */
        public final Univers fromSlug(String slug) {
            // Example: "MyTags" becomes "mytags" and matches MYTAGS. A null slug stays null and
            // never equals a non-null slug, so the loop ends and null is returned.
            Iterator iterator = Univers.getEntries().iterator();

            while (iterator.hasNext()) {
                Univers candidate = (Univers) iterator.next();
                String wanted = null;
                if (slug != null) {
                    // Locale.ROOT keeps the lowercasing the same on every device; with some
                    // locales, such as Turkish, the dotted and dotless i map differently.
                    wanted = slug.toLowerCase(Locale.ROOT);
                }

                if (Intrinsics.areEqual(candidate.getSlug(), wanted)) {
                    return candidate;
                }
            }

            return null;
        }
    }
}

package fr.jaldevik.mytags.shared.model;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class UniversKt {

    /** Analyse un deep-link `mytags://auth?univers=…&token=…`. */
    public static final DeepLinkAuth parseDeepLink(String url) {
        if (!StringsKt.startsWith(url, "mytags://auth?", false)) {
            return null;
        } else {
            String query = StringsKt.substringAfter(url, '?', "");
            if (query.length() == 0) {
                return null;
            } else {
                Iterable parts = StringsKt.split(query, new char[]{'&'}, false, 0);
                ArrayList pairs = new ArrayList<>();

                for (String part : (Iterable<String>) parts) {
                    int idx = StringsKt.indexOf(part, '=', 0, false);
                    Pair pair;
                    if (idx <= 0) {
                        pair = null;
                    } else {
                        pair = new Pair(part.substring(0, idx), part.substring(idx + 1));
                    }

                    if (pair != null) {
                        pairs.add(pair);
                    }
                }

                Map params = MapsKt.toMap(pairs);
                Univers univers = Univers.Companion.fromSlug((String) params.get("univers"));
                if (univers == null) {
                    return null;
                } else {
                    String rawToken = (String) params.get("token");
                    if (rawToken != null) {
                        String trimmed = StringsKt.trim((CharSequence) rawToken).toString();
                        if (trimmed != null) {
                            if (trimmed.length() == 0) {
                                return null;
                            } else {
                                return new DeepLinkAuth(univers, trimmed);
                            }
                        }
                    }

                    return null;
                }
            }
        }
    }
}

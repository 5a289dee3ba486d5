/*
 * Turns an auth deep link into a DeepLinkAuth holding a univers and a token, and returns null
 * whenever any part is missing or invalid. The query is split into key/value pairs, the univers is
 * looked up by slug and the token is trimmed.
 */
package fr.jaldevik.mytags.shared.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class UniversKt {

    /** Analyse un deep-link `mytags://auth?univers=…&token=…`. */
    public static final DeepLinkAuth parseDeepLink(String url) {
        // The prefix check is case-sensitive, the same test handleIntent uses before calling this
        // method.
        if (!StringsKt.startsWith(url, "mytags://auth?", false)) {
            return null;
        } else {
            // Everything after the first '?' is kept; since the prefix ends in '?', an empty query
            // here means nothing followed it.
            String query = StringsKt.substringAfter(url, '?', "");
            if (query.length() == 0) {
                return null;
            } else {
                // Parts with no '=' or with an empty key are dropped. The value keeps everything
                // after the first '=', so "token=a=b" gives "a=b", and values are not URL-decoded.
                List<String> parts = StringsKt.split(query, new char[]{'&'}, false, 0);
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();

                for (String part : parts) {
                    int idx = StringsKt.indexOf(part, '=', 0, false);
                    Pair<String, String> pair;
                    if (idx <= 0) {
                        pair = null;
                    } else {
                        pair = new Pair<>(part.substring(0, idx), part.substring(idx + 1));
                    }

                    if (pair != null) {
                        pairs.add(pair);
                    }
                }

                // With a repeated key the last pair wins, so "univers=mytags&univers=anitags"
                // resolves to ANITAGS.
                Map<String, String> params = MapsKt.toMap(pairs);
                Univers univers = Univers.Companion.fromSlug(params.get("univers"));
                if (univers == null) {
                    return null;
                } else {
                    String rawToken = params.get("token");
                    if (rawToken != null) {
                        // Example: "token= abc " gives "abc", while a missing, empty or all-blank
                        // token returns null.
                        String trimmed = StringsKt.trim(rawToken).toString();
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

package fr.jaldevik.mytags.shared.model;

import java.util.ArrayList;
import java.util.Map;

import unnamed.LabeledValue;
import unnamed.PairMaps;
import unnamed.StringOps;
import unnamed.StringsJvmKt;

public final class UniversKt {

    /** Analyse un deep-link `mytags://auth?univers=…&token=…`. */
    public static final DeepLinkAuth parseDeepLink(String url) {
        if (!StringsJvmKt.startsWith(url, "mytags://auth?", false)) {
            return null;
        } else {
            String query = StringOps.substringAfter(url, '?', "");
            if (query.length() == 0) {
                return null;
            } else {
                Iterable parts = StringOps.split(query, new char[]{'&'});
                ArrayList pairs = new ArrayList<>();

                for (String part : (Iterable<String>) parts) {
                    int idx = StringOps.indexOf(part, '=', 0, 6);
                    LabeledValue pair;
                    if (idx <= 0) {
                        pair = null;
                    } else {
                        pair = new LabeledValue(part.substring(0, idx), part.substring(idx + 1));
                    }

                    if (pair != null) {
                        pairs.add(pair);
                    }
                }

                Map params = PairMaps.toMap(pairs);
                Univers univers = Univers.Companion.fromSlug((String) params.get("univers"));
                if (univers == null) {
                    return null;
                } else {
                    String rawToken = (String) params.get("token");
                    if (rawToken != null) {
                        String trimmed = StringOps.trim(rawToken).toString();
                        if (trimmed != null) {
                            String token = trimmed;
                            if (token.length() == 0) {
                                return null;
                            } else {
                                return new DeepLinkAuth(univers, token);
                            }
                        }
                    }

                    return null;
                }
            }
        }
    }
}

/*
 * Holds fixed choice lists for the two univers and helpers that read alert data. The two lists
 * pair a stored code with a French label. getMessagesRecus keeps the messages of an alert that did
 * not come from the owner. dernierRecuMs uses it to find the latest instant across all alerts,
 * taking each alert's own time and the times of its received messages.
 */
package fr.jaldevik.mytags.shared.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ApiModelsKt {
    /**
     * Each pair holds a code first and a label second; both lists end with the code "autre".
     */
    private static final List<Pair> ANITAGS_SPECIES = CollectionsKt.listOf(new Pair[]{
            new Pair("chien", "Chien"),
            new Pair("chat", "Chat"),
            new Pair("lapin", "Lapin"),
            new Pair("furet", "Furet"),
            new Pair("autre", "Autre")});
    private static final List<Pair> MYTAGS_KINDS = CollectionsKt.listOf(new Pair[]{
            new Pair("cles", "Clés"),
            new Pair("sac", "Sac"),
            new Pair("gourde", "Gourde"),
            new Pair("velo", "Vélo"),
            new Pair("electronique", "Électronique"),
            new Pair("autre", "Autre")});

    public static final List<Pair> getANITAGS_SPECIES() {
        return ANITAGS_SPECIES;
    }

    public static final List<Pair> getMYTAGS_KINDS() {
        return MYTAGS_KINDS;
    }

    /**
     * Messages keep their original order; a new list is built on each call and is empty when every
     * message is from the owner.
     */
    public static final List<AlerteMessage> getMessagesRecus(final AlerteItem item) {
        ArrayList<AlerteMessage> recus = new ArrayList<>();

        for (AlerteMessage message : item.getMessages()) {
            if (!message.getFromOwner()) {
                recus.add(message);
            }
        }

        return recus;
    }

    /**
     * Example: an alert at 100 with a received message at 150 and an owner message at 300 gives
     * the instants [100, 150] and returns 150. An empty list of alerts returns null.
     */
    public static final Long dernierRecuMs(final List<AlerteItem> alertes) {
        ArrayList<Long> instants = new ArrayList<>();

        for (AlerteItem item : alertes) {
            // The alert's own time is always included, even when it has no received messages.
            List<Long> atMs = CollectionsKt.listOf(item.getAtMs());
            List<AlerteMessage> recus = getMessagesRecus(item);
            ArrayList<Long> recusAtMs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recus, 10));

            for (AlerteMessage message : recus) {
                recusAtMs.add(message.getAtMs());
            }

            CollectionsKt.addAll(instants, CollectionsKt.plus(atMs, recusAtMs));
        }

        // Plus grand instant relevé, ou null s'il n'y en a aucun.
        Iterator<Long> iterator = instants.iterator();
        Long max;
        if (!iterator.hasNext()) {
            max = null;
        } else {
            max = iterator.next();
            while (iterator.hasNext()) {
                Long candidate = iterator.next();
                if (max.compareTo(candidate) < 0) {
                    max = candidate;
                }
            }
        }

        return max;
    }
}

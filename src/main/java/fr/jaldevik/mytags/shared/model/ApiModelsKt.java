package fr.jaldevik.mytags.shared.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionOps;
import unnamed.IterablesKt;
import unnamed.LabeledValue;
import unnamed.ListFactory;
import unnamed.MutableCollectionsKt;

public final class ApiModelsKt {
    private static final List<LabeledValue> ANITAGS_SPECIES = ListFactory.of(new LabeledValue[]{
            new LabeledValue("chien", "Chien"),
            new LabeledValue("chat", "Chat"),
            new LabeledValue("lapin", "Lapin"),
            new LabeledValue("furet", "Furet"),
            new LabeledValue("autre", "Autre")});
    private static final List<LabeledValue> MYTAGS_KINDS = ListFactory.of(new LabeledValue[]{
            new LabeledValue("cles", "Clés"),
            new LabeledValue("sac", "Sac"),
            new LabeledValue("gourde", "Gourde"),
            new LabeledValue("velo", "Vélo"),
            new LabeledValue("electronique", "Électronique"),
            new LabeledValue("autre", "Autre")});

    public static final List<LabeledValue> getANITAGS_SPECIES() {
        return ANITAGS_SPECIES;
    }

    public static final List<LabeledValue> getMYTAGS_KINDS() {
        return MYTAGS_KINDS;
    }

    public static final List<AlerteMessage> getMessagesRecus(final AlerteItem item) {
        Iterable messages = item.getMessages();
        ArrayList recus = new ArrayList<>();

        for (Object element : messages) {
            if (!((AlerteMessage) element).getFromOwner()) {
                recus.add(element);
            }
        }

        return recus;
    }

    public static final Long dernierRecuMs(final List<AlerteItem> alertes) {
        ArrayList instants = new ArrayList<>();

        for (AlerteItem item : alertes) {
            List atMs = ListFactory.listOfOne(item.getAtMs());
            List<AlerteMessage> recus = getMessagesRecus(item);
            ArrayList recusAtMs = new ArrayList<>(IterablesKt.collectionSizeOrDefault(recus, 10));

            for (AlerteMessage message : recus) {
                recusAtMs.add(Long.valueOf(message.getAtMs()));
            }

            MutableCollectionsKt.addAll(instants, CollectionOps.plus(atMs, recusAtMs));
        }

        // Plus grand instant relevé, ou null s'il n'y en a aucun.
        Iterator iterator = instants.iterator();
        Comparable max;
        if (!iterator.hasNext()) {
            max = null;
        } else {
            max = (Comparable) iterator.next();
            while (iterator.hasNext()) {
                Comparable candidate = (Comparable) iterator.next();
                if (max.compareTo(candidate) < 0) {
                    max = candidate;
                }
            }
        }

        return (Long) max;
    }
}

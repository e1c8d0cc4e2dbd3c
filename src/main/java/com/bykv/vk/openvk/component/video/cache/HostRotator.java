/*
 * Orders host strings into one list: unlisted hosts first, then those in the shared mid-priority
 * set, then those in the shared low-priority set, each group in input order. It hands them out in
 * passes through next() while hasNext() holds. Both sets are static, so a Candidate's deprioritize
 * or prioritize call changes the order only of rotators built afterwards, not of the one it came
 * from.
 */
package com.bykv.vk.openvk.component.video.cache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import strings.Strings;

/**
 * Циклический перебор адресов: адреса из наборов с пониженным приоритетом ставятся в конец списка.
 */
public class HostRotator {
    private static final Set<String> lowPriorityHosts = new HashSet<>();
    private static final Set<String> midPriorityHosts = new HashSet<>();
    private final ArrayList<Candidate> candidates;
    private final int size;
    private final int maxRounds;
    private int cursor = -1;
    private int round;

    public HostRotator(List<String> hosts) {
        if (hosts.isEmpty()) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }
        size = hosts.size();
        candidates = new ArrayList<>(size);
        List<Candidate> tms2 = null, tms3 = null;
        for (String h : hosts) {
            Candidate c = new Candidate(h);
            if (lowPriorityHosts.contains(h)) {
                if (tms3 == null) {
                    tms3 = new ArrayList<>();
                }
                tms3.add(c);
            } else {
                if (midPriorityHosts.contains(h)) {
                    if (tms2 == null) {
                        tms2 = new ArrayList<>();
                    }
                    tms2.add(c);
                } else {
                    candidates.add(c);
                }
            }
        }
        if (tms2 != null) {
            candidates.addAll(tms2);
        }
        if (tms3 != null) {
            candidates.addAll(tms3);
        }
        // A positive AdViewDialog.maxRetryRounds sets the number of passes; otherwise there is one
        // pass over two or more hosts, or two passes over a lone host.
        Integer i = AdViewDialog.maxRetryRounds;
        if (i != null && i > 0) {
            maxRounds = i;
        } else {
            maxRounds = size >= 2 ? 1 : 2;
        }
    }

    public Candidate next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // cursor holds the last returned position, or -1 after the end of a pass. Returning the
        // last element starts the next round, so hasNext turns false right after the final element
        // of the final pass. index is a running count: with three hosts the calls give 0, 1, 2,
        // then 3, 4, 5, because on the last element round*3 + (-1) equals the pass start plus two.
        int c = cursor, cn = c + 1;
        if (cn >= size - 1) {
            cursor = -1;
            ++round;
        } else {
            cursor = cn;
        }
        Candidate k = candidates.get(cn);
        k.index = round * size + cursor;
        return k;
    }

    /**
     * Single-host form: one pass, with no use of the priority sets or the retry setting.
     */
    public HostRotator(String firstHost) {
        candidates = new ArrayList<>(1);
        candidates.add(new Candidate(firstHost));
        size = 1;
        maxRounds = 1;
    }

    public static Set getLowPriorityHosts() {
        return lowPriorityHosts;
    }

    public static Set getMidPriorityHosts() {
        return midPriorityHosts;
    }

    public boolean hasNext() {
        return round < maxRounds;
    }

    public class Candidate {
        public final String url;
        public int index;

        public Candidate(String url) {
            this.url = url;
        }

        public void deprioritize() {
            HostRotator.getLowPriorityHosts().add(url);
        }

        public void prioritize() {
            HostRotator.getMidPriorityHosts().add(url);
        }

        @Override
        public String toString() {
            return url;
        }
    }
}

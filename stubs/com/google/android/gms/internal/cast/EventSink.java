// Stand-in for the analytics upload service: keeps each logged event with its code in memory.
package com.google.android.gms.internal.cast;

import java.util.ArrayList;
import java.util.List;

public final class EventSink {
    public final List<p1_2> events = new ArrayList<>();
    public final List<Integer> codes = new ArrayList<>();

    public void c(p1_2 event, int code) {
        events.add(event);
        codes.add(code);
    }
}

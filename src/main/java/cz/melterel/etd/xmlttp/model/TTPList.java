package cz.melterel.etd.xmlttp.model;

import java.util.List;

/** Timetable XML element <TTPList>: the timetable's TTP entries. */
public final class TTPList {

    private List<TTP> ttps;

    public final List<TTP> getTtps() {
        return this.ttps;
    }

    public final void setTtps(List<TTP> ttps) {
        this.ttps = ttps;
    }
}

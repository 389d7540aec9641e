/*
 * A play source with its id, name, icon, URL, play limit and checked mark; identity is source_id
 * alone, and being Serializable lets it travel in an Intent or Bundle.
 */
package com.calralix.gztvvideo.model;

import java.io.Serializable;

/**
 * A play source; resource_type 1 plays in the app's player, others in the web view.
 */
public class VideoSource implements Serializable {
    public long source_id;
    public String name;
    public String icon;
    public String resource_url;
    public int resource_type;
    public int play_limit;
    public int checked;

    public long getSource_id() {
        return source_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getResource_url() {
        return resource_url;
    }

    public int getPlay_limit() {
        return play_limit;
    }

    public int getChecked() {
        return checked;
    }

    @Override
    public boolean equals(Object o) {
        // Sources match when their ids match, whatever their other fields hold; two sources with
        // id 7 named A and B are equal, so contains and remove treat them as one.
        return o instanceof VideoSource && ((VideoSource) o).source_id == source_id;
    }

    @Override
    public int hashCode() {
        // Hashes only source_id, matching equals, so a source stays findable as a HashMap key
        // while its other fields change.
        return Long.hashCode(source_id);
    }
}

/*
 * Carries an int FLAG, which stays 0 with the no-argument constructor.
 */
package com.calralix.gztvvideo.eventbus;

public class RefreshMine {
    public int FLAG;

    public RefreshMine() {
    }

    public RefreshMine(int FLAG) {
        this.FLAG = FLAG;
    }
}

package com.calralix.gztvvideo.model;

import java.util.List;

/**
 * A labelled row of videos; style picks its look, canMore shows its "more" control.
 */
public class BaseLabelBean {
    public String label;
    public int style;
    public boolean canMore;
    public List<BaseVideo> list;

    public BaseLabelBean(String label, int style, boolean canMore, List<BaseVideo> list) {
        this.label = label;
        this.style = style;
        this.canMore = canMore;
        this.list = list;
    }
}

/*
 * A plain holder of a money text, its currency and a flag for whether this entry is the chosen
 * one.
 */
package com.calralix.gztvvideo.model;

public class WithDrawListBean {
    public String money;
    public String currency;
    public boolean isChose;
}

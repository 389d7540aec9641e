package com.calralix.gztvvideo.model;

/**
 * probation 1: the chapter is not bought and plays only for free_time seconds.
 */
public class PurchaseInfo {
    public int probation;
    public int free_time;
    public int price;
}

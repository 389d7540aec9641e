/*
 * Groups the video with its ads, suggested videos, comments and purchase terms.
 */
package com.calralix.gztvvideo.model;

import java.util.List;

/**
 * The /video/info answer.
 */
public class VideoInfoBeen {
    public VideoInfo info;
    public List<Advert> advert;
    public List<BaseVideo> guess_like;
    public List<Comment> comments;
    public PurchaseInfo purchase_info;
}

/*
 * Builds a bottom share dialog in code and shows it straight from the constructor. The content is
 * a white horizontal row of labels, one per entry in TARGETS, with text taken by index from the
 * dialog_share_targets array. A tap closes the dialog and runs a UMeng ShareAction to that
 * platform with a web link built from Constant.BASE_URL and the video id, titled with the video
 * name. The callback shows t's message through MyToash.
 */
package com.calralix.gztvvideo.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.constant.Constant;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.ui.utils.ImageUtil;
import com.calralix.gztvvideo.ui.utils.MyToash;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shows the share targets at the bottom; a target shares the video's name and link through UMeng.
 */
public class VideoInfoShareDialog {
    /**
     * names[i] labels TARGETS[i], so the string array must list the targets in this order and have
     * at least four entries.
     */
    private static final SHARE_MEDIA[] TARGETS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    public VideoInfoShareDialog(Activity activity, BaseVideo baseVideo) {
        Dialog dialog = new Dialog(activity);
        LinearLayout targets = new LinearLayout(activity);
        targets.setBackgroundResource(R.color.white);
        String[] names = activity.getResources().getStringArray(R.array.dialog_share_targets);
        int padding = ImageUtil.dp2px(activity, 20);
        for (int i = 0; i < TARGETS.length; i++) {
            SHARE_MEDIA platform = TARGETS[i];
            TextView target = new TextView(activity);
            target.setText(names[i]);
            target.setGravity(Gravity.CENTER);
            target.setPadding(0, padding, 0, padding);
            target.setOnClickListener(v -> {
                dialog.dismiss();
                // Video id 42 gives BASE_URL followed by "/static/video42.html".
                UMWeb web = new UMWeb(Constant.BASE_URL + "/static/video" + baseVideo.video_id + ".html");
                web.setTitle(baseVideo.video_name);
                new ShareAction(activity).setPlatform(platform).withMedia(web)
                        .setCallback((media, t) -> MyToash.ToashError(activity, t.getMessage())).share();
            });
            // Width 0 with weight 1 splits the row evenly, a quarter of the width for each of the
            // four targets.
            targets.addView(target, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.setContentView(targets);
        // The window is set up after setContentView and before show: full width, wrapped height,
        // anchored to the bottom.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }
}

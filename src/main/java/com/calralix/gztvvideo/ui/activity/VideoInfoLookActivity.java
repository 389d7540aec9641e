/*
 * Shows one video's detail page and plays its chapters, either in the MyJzvdStd player
 * (resource_type 1) or in a WebView (any other value). The page also shows episodes, sources, ads,
 * a "guess you like" list, comments, favorite, download, share and screen casting through
 * ClingManager and ControlManager. initViewVideo resolves the video and its local BaseVideo
 * record. initData sends a request chosen by the shared requestType field, and initInfo parses the
 * reply by the same value, so requestType must be set before each initData call. EventBus events
 * and player callbacks feed back into that same request path. saveHistroy records the watch
 * position on pause and before any switch of video, chapter or source, so the old position is
 * stored before baseVideo or videoChapter change.
 */
package com.calralix.gztvvideo.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.UMShareAPI;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseActivity;
import com.calralix.gztvvideo.castScreen.callback.ControlCallback;
import com.calralix.gztvvideo.castScreen.entity.AVTransportInfo;
import com.calralix.gztvvideo.castScreen.entity.RemoteItem;
import com.calralix.gztvvideo.castScreen.entity.RenderingControlInfo;
import com.calralix.gztvvideo.castScreen.event.ControlEvent;
import com.calralix.gztvvideo.castScreen.listener.OnCheckDeviceListener;
import com.calralix.gztvvideo.castScreen.manager.ClingManager;
import com.calralix.gztvvideo.castScreen.manager.ControlManager;
import com.calralix.gztvvideo.castScreen.manager.DeviceManager;
import com.calralix.gztvvideo.constant.Constant;
import com.calralix.gztvvideo.eventbus.IntoTouping;
import com.calralix.gztvvideo.eventbus.MainFragmentContinueLookViewRefarsh;
import com.calralix.gztvvideo.eventbus.RefarshVideoInfo;
import com.calralix.gztvvideo.eventbus.RefreshMine;
import com.calralix.gztvvideo.eventbus.RefreshShoucan;
import com.calralix.gztvvideo.eventbus.RefreshVideoInfo;
import com.calralix.gztvvideo.model.BaseLabelBean;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.Comment;
import com.calralix.gztvvideo.model.HelpLink;
import com.calralix.gztvvideo.model.JzvdStdSetInterface;
import com.calralix.gztvvideo.model.VideoChapter;
import com.calralix.gztvvideo.model.VideoInfo;
import com.calralix.gztvvideo.model.VideoInfoBeen;
import com.calralix.gztvvideo.model.VideoInfoMenuDialogSpeed;
import com.calralix.gztvvideo.model.VideoSource;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.ui.adapter.CommentAdapter;
import com.calralix.gztvvideo.ui.adapter.FragmentMainAdapter;
import com.calralix.gztvvideo.ui.adapter.VideoInfoOptionIAdapter;
import com.calralix.gztvvideo.ui.dialog.VideoFindDeviceDialogFragment;
import com.calralix.gztvvideo.ui.dialog.VideoInfoButtomDialog;
import com.calralix.gztvvideo.ui.dialog.VideoInfoMenuDialog;
import com.calralix.gztvvideo.ui.dialog.VideoInfoShareDialog;
import com.calralix.gztvvideo.ui.utils.ImageUtil;
import com.calralix.gztvvideo.ui.utils.LoginUtils;
import com.calralix.gztvvideo.ui.utils.MyShape;
import com.calralix.gztvvideo.ui.utils.MyToash;
import com.calralix.gztvvideo.ui.view.Input;
import com.calralix.gztvvideo.ui.view.SizeAnmotionTextview;
import com.calralix.gztvvideo.ui.view.WebViewJS;
import com.calralix.gztvvideo.ui.view.jzvideo.MyJzvd;
import com.calralix.gztvvideo.ui.view.jzvideo.MyJzvdStd;
import com.calralix.gztvvideo.ui.view.jzvideo.VideoTryToSeeView;
import com.calralix.gztvvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.calralix.gztvvideo.utils.InternetUtils;
import com.calralix.gztvvideo.utils.LanguageUtil;
import com.calralix.gztvvideo.utils.ObjectBoxUtils;
import com.calralix.gztvvideo.utils.RecycleViewMessageUtil;
import com.calralix.gztvvideo.utils.RegularUtlis;
import com.calralix.gztvvideo.utils.ScreenSizeUtils;
import com.calralix.gztvvideo.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoLookActivity extends BaseActivity {
    /**
     * Root content view. setScreenFullscreen resizes it for landscape and restores MATCH_PARENT
     * when leaving fullscreen.
     */
    @BindView(R.id.activity_videoinfo_layout)
    View activity_videoinfo_layout;
    @BindView(R.id.public_sns_topbar_layout)
    public View public_sns_topbar_layout;

    @BindView(R.id.item_videoinfo_buttom_share_l)
    public View item_videoinfo_buttom_share_l;

    @BindView(R.id.item_videoinfo_information_jianjie)
    LinearLayout itemVideoinfoInformationJianjie;
    @BindView(R.id.item_videoinfo_guess_like)
    RecyclerView itemVideoinfoGuessLike;

    @BindView(R.id.item_videoinfo_buttom_add)
    ImageView itemVideoinfoButtomAdd;
    @BindView(R.id.item_videoinfo_buttom_down)
    ImageView itemVideoinfoButtomDown;

    @BindView(R.id.item_videoinfo_comment_title)
    TextView itemVideoinfoCommentTitle;
    @BindView(R.id.item_videoinfo_comment_RecyclerView)
    RecyclerView itemVideoinfoCommentRecyclerView;
    @BindView(R.id.item_videoinfo_optionname)
    TextView itemVideoinfoOptionname;

    @BindView(R.id.item_videoinfo_option)
    RecyclerView itemVideoinfoOption;
    @BindView(R.id.item_videoinfo_option_more)
    ImageView itemVideoinfoOptionMore;

    @BindView(R.id.list_ad_view_layout)
    FrameLayout listAdViewLayout;
    @BindView(R.id.list_ad_view_layout2)
    FrameLayout listAdViewLayout2;

    @BindView(R.id.item_videoinfo_information_source_icon)
    ImageView itemVideoinfoInformationSourceIcon;
    @BindView(R.id.item_videoinfo_information_source_name)
    TextView itemVideoinfoInformationSourceName;
    @BindView(R.id.item_videoinfo_buttom_edit)
    EditText itemVideoinfoButtomEdit;
    @BindView(R.id.jz_video)
    public MyJzvdStd jzVideo;
    @BindView(R.id.jz_video_layout)
    public View jz_video_layout;

    @BindView(R.id.jz_video_webview)
    public WebView mWebView;

    @BindView(R.id.item_videoinfo_information_name)
    TextView itemVideoinfoInformationName;
    @BindView(R.id.item_videoinfo_information_source_img)
    ImageView item_videoinfo_information_source_img;
    @BindView(R.id.item_videoinfo_information_source_layout)
    LinearLayout item_videoinfo_information_source_layout;
    @BindView(R.id.item_videoinfo_information_tag)
    SizeAnmotionTextview item_videoinfo_information_tag;

    @BindView(R.id.item_videoinfo_option_layout)
    View item_videoinfo_option_layout;
    @BindView(R.id.item_videoinfo_option_tag)
    TextView item_videoinfo_option_tag;

    @BindView(R.id.item_videoinfo_buttom_add_t)
    TextView item_videoinfo_buttom_add_t;

    @BindView(R.id.item_videoinfo_information_name_vip)
    TextView item_videoinfo_information_name_vip;
    /**
     * Backs commentAdapter. When there are no real comments it holds a single placeholder Comment
     * whose comment_id is null, and initComment tests for that entry to tell the empty state from
     * real data.
     */
    private List<Comment> comments;
    /**
     * Detail data from the last /video/info reply. It stays null until the first reply, which is
     * why onPause, onRestart, onDestroy and onViewClicked check it first.
     */
    private VideoInfo info;
    /**
     * Created once in initInfo, the first time a native-playback URL arrives. Later loads cancel
     * its timer and call initUI on the same instance.
     */
    public VideoTryToSeeView videoTryToSeeView;
    private CommentAdapter commentAdapter;
    public VideoInfoMenuDialogSpeed videoInfoMenuDialogSpeed;
    /**
     * True between onPause (native playback only) and onResume. It is passed to
     * videoTryToSeeView.onStatePlaying with every play or pause callback.
     */
    private boolean onPause;//是否暂停
    public boolean IsPauseOut;//是否暂停在外面
    /**
     * Set by finish(), so the onPause that follows a finish skips pausing the player and the ad
     * timer but still saves history.
     */
    public boolean isFinish;

    /**
     * Local record of the current video. chapter_id, source_id, next_chapter, total_chapter and
     * other fields are changed in place, the request parameters are built from it, and initInfo
     * and onClickOption write it back to ObjectBox.
     */
    BaseVideo baseVideo;
    /**
     * Chapter marked checked in the last info reply. Its seekToInAdvance is in seconds and is
     * multiplied by 1000 before it goes to the player.
     */
    public VideoChapter videoChapter = null;


    /**
     * Resolved from the intent or from baseVideo. onNewIntent compares against it so a refresh for
     * the same video is ignored.
     */
    private long video_id;

    /**
     * Callbacks from the player. The three menu entry points open VideoInfoMenuDialog with modes 1
     * (changeOption), 2 (changeSource) and 0 (set in fullscreen).
     */
    JzvdStdSetInterface jzvdStdSetInterface = new JzvdStdSetInterface() {
        @Override
        public void changeOption() {
            new VideoInfoMenuDialog(VideoInfoLookActivity.this, jzVideo, baseVideo, videoInfoBeen, 1, info.video_name).show();
        }

        @Override
        public void changeSource() {
            new VideoInfoMenuDialog(VideoInfoLookActivity.this, jzVideo, baseVideo, videoInfoBeen, 2, info.video_name).show();
        }

        @Override
        public void jzvdUiINVISIBLE(boolean invisible) {
            if (null != videoTryToSeeView) {
                videoTryToSeeView.jzvdUiINVISIBLE(invisible);
            }
        }

        @Override
        public void onStateAutoComplete() {
            //播放结束后自动播放下一集
            if (baseVideo.next_chapter != 0) {
                // A next_chapter of 0 means there is no next chapter, so playback just stops.
                // Otherwise requestType 0 makes initData ask /video/info for the new chapter_id,
                // and initInfo then selects that chapter and restarts the player.
                requestType = 0;
                baseVideo.chapter_id = baseVideo.next_chapter;
                initData();
            }
        }

        @Override
        public void onStatePause() {
            if (null != videoTryToSeeView) {
                videoTryToSeeView.onStatePlaying(false, onPause);
            }
        }

        @Override
        public void onStatePlaying() {
            if (null != videoTryToSeeView) {
                videoTryToSeeView.onStatePlaying(true, onPause);
            }
        }

        @Override
        public void progrssTime(long time) {
            // The player's time is cast to int before the try-to-see view compares it.
            videoTryToSeeView.setCurrentTime((int) time);
        }

        @Override
        public void set() {
            // In fullscreen this opens the player menu. In normal screen it starts casting unless
            // the purchase info marks probation as 1; in that case only an error toast is shown.
            if (jzVideo.ScreenFullscreen) {
                new VideoInfoMenuDialog(VideoInfoLookActivity.this, jzVideo, baseVideo, videoInfoBeen, 0, info.video_name).show();
            } else if (videoInfoBeen.purchase_info == null || videoInfoBeen.purchase_info.probation != 1) {
                // The fragment is created once and reused, but the listener is set again on every
                // show. Each check stores the current video as the remote item before casting
                // starts.
                if (dialogFragment == null) {
                    dialogFragment = new VideoFindDeviceDialogFragment();
                }
                dialogFragment.show(getSupportFragmentManager(), "VideoFindDeviceDialogFragment");
                dialogFragment.setOnCheckDevice(new OnCheckDeviceListener() {
                    @Override
                    public void onCheck() {
                        // 需要投屏
                        ClingManager.getInstance().setRemoteItem(new RemoteItem(info.getVideo_name(), info.getPlay_video_id(), "", 0, "",
                                "1920x1080", info.getUrl()));
                        // false selects the remote item just stored, not the local item.
                        playCastScreen(false);
                        dialogFragment.dismiss();
                    }
                });
            } else {
                MyToash.ToashError(activity, R.string.activity_videoinfo_touping_needbuy);
            }
        }

        @Override
        public void setScreenFullscreen(boolean fullscreen) {
            if (null != videoTryToSeeView) {
                if (fullscreen) {
                    // Landscape sizing swaps the portrait dimensions. Example: on a 1080x2340 px
                    // screen at density 3, the 80 dp become 240 px, so the root gets width
                    // 2340-240=2100 and height 1080, while the player fills it.
                    ViewGroup.LayoutParams layoutParams = activity_videoinfo_layout.getLayoutParams();
                    layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenHeight() - ImageUtil.dp2px(activity, 80);
                    layoutParams.height = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                    activity_videoinfo_layout.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams videoLayoutParams = jzVideo.getLayoutParams();
                    videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    jzVideo.setLayoutParams(videoLayoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity_videoinfo_layout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    activity_videoinfo_layout.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams videoLayoutParams = jzVideo.getLayoutParams();
                    videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    jzVideo.setLayoutParams(videoLayoutParams);
                }
                // The try-to-see overlay is switched to the matching layout, and the keyboard of
                // the comment box is closed so it does not cover the fullscreen video.
                videoTryToSeeView.chengUi(fullscreen);
                Input.getInstance().hindInput(itemVideoinfoButtomEdit, activity);
            }
        }

        @Override
        public void onStatePreparingPlaying() {
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Only native playback with a URL is paused and saved here. WebView playback, or a page
        // whose info has not loaded, returns before onPause is set and before saveHistroy runs.
        if (info == null || TextUtils.isEmpty(info.getUrl()) || info.resource_type != 1) {
            return;
        }
        onPause = true;
        if (!isFinish) {
            // Unless the player is already paused, it is paused here and IsPauseOut is cleared. If
            // it was paused, IsPauseOut is set so onRestart will not resume playback.
            if (jzVideo.state != Jzvd.STATE_PAUSE) {
                IsPauseOut = false;
                Jzvd.goOnPlayOnPause();//在这个界面停止就执行jzvd停止
            } else {
                IsPauseOut = true;//用于是否继续播放的判断
            }
            if (null != videoTryToSeeView) {
                // An advert countdown is paused with the activity and resumed in onRestart, so the
                // ad time does not run out in the background.
                if (videoTryToSeeView.IsAdIng) {//广告播放
                    videoTryToSeeView.countDownTimer.onPause();
                }
            }
        }
        MyToash.Log("http1", "null");
        // A null callback means nothing waits for the save.
        saveHistroy(null);
    }

    /**
     * Set by onNewIntent while a new video loads, so the onRestart that follows skips resuming the
     * old video. It is cleared at the end of every onRestart.
     */
    private boolean changeInfo = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!changeInfo) {
            if (info != null && !TextUtils.isEmpty(info.getUrl()) && info.resource_type == 1) {
                // Three cases. An ad that is playing resumes its timer. If the try-to-see limit
                // has been reached (tryToSeeTime true), nothing resumes. Otherwise playback
                // resumes, unless the user had paused it before leaving (IsPauseOut).
                if (videoTryToSeeView.IsAdIng) {//处于广告播放
                    MyJzvd.IS_local = false;
                    videoTryToSeeView.countDownTimer.onResume();
                } else if (!videoTryToSeeView.tryToSeeTime) {
                    if (!MyJzvd.IS_local) {
                        if (!IsPauseOut) {
                            Jzvd.goOnPlayOnResume();
                        }
                    } else {
                        // When MyJzvd.IS_local was set, the player is rebuilt instead of resumed.
                        // It starts at the chapter's saved position; for example, seekToInAdvance
                        // 95 s gives a start at 95000 ms.
                        MyJzvd.IS_local = false;
                        if (!IsPauseOut) {
                            //防止再次播放时，重头播放
                            jzVideo.seekToInAdvance = videoChapter.seekToInAdvance * 1000;
                            // The title is the video name and the chapter title, separated by
                            // three spaces. The screen mode follows the current fullscreen flag so
                            // the player is not dropped out of landscape.
                            jzVideo.setUp(info.getUrl(), info.getVideo_name() + "   " + info.chapter_title, jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                            jzVideo.startVideo();
                        }
                    }
                }
            }
        }

        changeInfo = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyJzvd.IS_VIDEOINFO_PLAYING = true;
        onPause = false;
        // Checked on every resume, not only on create. A logged-out user is sent to LoginActivity
        // and this page closes.
        if (!UserUtils.isLogin(activity)) {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void finish() {
        isFinish = true;
        super.finish();
    }

    @Override
    public int initContentView() {
        // Page-level flags of the base activity are set before the layout id is returned. IS_local
        // is reset so a stale value from another screen does not trigger the rebuild path in
        // onRestart.
        isVideoPage = true;
        MyJzvd.IS_local = false;
        keepScreenOn = true;
        InternetUtils.internett(this);
        return R.layout.activity_test_video_info;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.public_sns_topbar_title);
        MyToash.Log("NotchHeight", notchHeight + "  " + statusBarHeight);
        ViewGroup.LayoutParams layoutParams = public_sns_topbar_layout.getLayoutParams();
        // Top bar height. Without a notch it is the status bar height plus 30 dp; with a notch it
        // is the notch height plus 50 dp. Example at density 3 with a 72 px status bar: 72+90 =
        // 162 px.
        if (notchHeight == 0) {
            layoutParams.height = statusBarHeight + ImageUtil.dp2px(activity, 30);
        } else {
            layoutParams.height = notchHeight + ImageUtil.dp2px(activity, 50);
        }
        public_sns_topbar_layout.setLayoutParams(layoutParams);
        if (!Constant.USE_SHARE) {
            item_videoinfo_buttom_share_l.setVisibility(View.GONE);
        }
        // The player box is as wide as the screen, and its height comes from
        // Constant.getVideoHeight.
        ViewGroup.LayoutParams videoLayoutParams = jz_video_layout.getLayoutParams();
        videoLayoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        videoLayoutParams.height = Constant.getVideoHeight(activity);
        jz_video_layout.setLayoutParams(videoLayoutParams);
        // The extra may be absent. initViewVideo then falls back to the video_id extras.
        initViewVideo((BaseVideo) intent.getSerializableExtra("baseVideo"));
        jzVideo.ScreenFullscreen = false;
        WebViewJS.initSet(mWebView, activity);
    }

    /**
     * The id is taken in this order: the passed BaseVideo, the long extra "video_id", then the
     * same key as a numeric string. A missing or non-numeric value leaves the id at 0. Example:
     * "123" gives 123, while "abc" gives 0.
     */
    public void initViewVideo(BaseVideo baseVideo) {
        if (baseVideo == null) {
            video_id = intent.getLongExtra("video_id", 0L);
            // getLongExtra returns the default 0 when the extra is missing or was stored under
            // another type, such as a String. That case is caught by the string lookup below.
            if (video_id == 0) {
                String videoIdExtra = intent.getStringExtra("video_id");
                if (!TextUtils.isEmpty(videoIdExtra) && RegularUtlis.isNumber(videoIdExtra)) {
                    video_id = Long.parseLong(videoIdExtra);
                }
            }
        } else {
            video_id = baseVideo.video_id;
        }
        // With id 0 nothing is wired up and baseVideo stays null, so initData later returns
        // without sending a request.
        if (video_id != 0) {
            // The stored ObjectBox record wins over the passed object, so saved chapter, source
            // and download fields are kept. Without either, a bare BaseVideo with only the id is
            // created.
            this.baseVideo = ObjectBoxUtils.getBaseVideo(video_id);
            if (this.baseVideo == null) {
                if (baseVideo == null) {
                    this.baseVideo = new BaseVideo();
                    this.baseVideo.video_id = video_id;
                } else {
                    this.baseVideo = baseVideo;
                }
            }
            jzVideo.setJzvdStdSetInterface(jzvdStdSetInterface);
            itemVideoinfoButtomEdit.setBackground(MyShape.setMyshapeStroke2(activity, 20, 1,
                    ContextCompat.getColor(activity, R.color.grayline), ContextCompat.getColor(activity, R.color.graybg)));
            // The cast service is started here so that devices can be found by the time the user
            // opens the cast dialog.
            ClingManager.getInstance().startClingService();
            // Builds the comment list with its placeholder entry. Real comments arrive later
            // through initInfo.
            initComment(true, null, null);
        }
    }

    private void ChangePlayType(int resource_type) {
        // resource_type 1 shows the native player and hides the WebView. Any other value does the
        // reverse. Visibility is only changed when it differs from the wanted state.
        if (resource_type == 1) {//等于1就是VideoView
            if (jzVideo.getVisibility() == View.GONE) {
                jzVideo.setVisibility(View.VISIBLE);
            }
            if (mWebView.getVisibility() == View.VISIBLE) {
                mWebView.setVisibility(View.GONE);
            }
        } else {//第三方的H5播放，使用WebView
            if (mWebView.getVisibility() == View.GONE) {
                mWebView.setVisibility(View.VISIBLE);
            }
            if (jzVideo.getVisibility() == View.VISIBLE) {
                jzVideo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyJzvd.IS_VIDEOINFO_PLAYING = false;
        // Players are released and the try-to-see timer is cancelled only for native playback with
        // a URL. A WebView source returns early, and so does a page with no info.
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            if (info.resource_type != 1) {
                return;
            }
            Jzvd.releaseAllVideos();
            if (null != videoTryToSeeView) {
                videoTryToSeeView.cancleCountDownTimer();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a "refresh" intent for a different video reloads the page. The same id, or a
        // missing BaseVideo, is ignored. The bottom dialog is closed because it still holds the
        // old video's data.
        if (intent.getBooleanExtra("refresh", false)) {
            BaseVideo newVideo = (BaseVideo) intent.getSerializableExtra("baseVideo");
            if (newVideo != null && newVideo.video_id != video_id) {
                changeInfo = true;
                initData(newVideo);
                if (videoInfoButtomDialog != null) {
                    videoInfoButtomDialog.dismiss();
                    videoInfoButtomDialog = null;
                }
            }
        }
    }

    /**
     * 1.判断是否评论过，如果评论过就添加到头部
     * 2.没有评论显示默认界面
     */
    private void initComment(boolean first, List<Comment> serverComments, Comment comment) {
        // first=true is the one-time setup of the input box and the list. first=false refreshes
        // the list and needs info to be loaded, since it reads info.total_comment.
        if (first) {
            Drawable drawable = getResources().getDrawable(R.mipmap.edit_pen);
            drawable.setBounds(0, 0, ImageUtil.dp2px(activity, 12), ImageUtil.dp2px(activity, 12));
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.maincolor)));
            itemVideoinfoButtomEdit.setCompoundDrawables(drawable, null, null, null);
            itemVideoinfoButtomEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int action, KeyEvent keyCode) {
                    switch (action) {
                        case EditorInfo.IME_ACTION_SEND:
                            String content_comment = itemVideoinfoButtomEdit.getText().toString();
                            // Empty or whitespace-only text is rejected. Pattern.matches must
                            // match the whole string, so "   " fails the check while " a " passes.
                            if (TextUtils.isEmpty(content_comment) || Pattern.matches("\\s*", content_comment)) {
                                MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.CommentListActivity_some));
                                return true;
                            }
                            CommentActivity.sendComment(itemVideoinfoButtomEdit, activity, baseVideo.getVideo_id(), null, baseVideo.chapter_id, content_comment, new CommentActivity.SendSuccess() {

                                @Override
                                public void Success(Comment comment) {

                                }
                            });
                            // The send action is consumed. Other editor actions return false and
                            // keep their default handling.
                            return true;
                    }
                    return false;
                }
            });
            comments = new ArrayList<>();
            // Placeholder entry for the empty state. Its comment_id is null.
            comments.add(new Comment());
            //加载评论
            commentAdapter = new CommentAdapter(activity, comments, new SCOnItemClickListener<Comment>() {
                @Override
                public void OnItemClickListener(int position, int id, Comment inputEntity) {
                    // Any tap on a row opens the full comment page for the current video and
                    // chapter.
                    Intent intent = new Intent(activity, CommentActivity.class);
                    intent.putExtra("video_id", baseVideo.video_id);
                    intent.putExtra("chapter_id", baseVideo.chapter_id);
                    startActivity(intent);
                }

                @Override
                public void OnItemLongClickListener(int position, int id, Comment inputEntity) {
                }
            }, 2, 0);
            LinearLayoutManager commentLayoutManager = new MyContentLinearLayoutManager(activity);
            commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemVideoinfoCommentRecyclerView.setLayoutManager(commentLayoutManager);
            itemVideoinfoCommentRecyclerView.setAdapter(commentAdapter);
        } else {
            // The title shows the server total. The list itself is made visible in case it was
            // hidden.
            itemVideoinfoCommentTitle.setText(String.format(LanguageUtil.getString(activity, R.string.commentListActivityBookPing), info.total_comment));
            itemVideoinfoCommentRecyclerView.setVisibility(View.VISIBLE);
            if (comment != null) {
                // A single new comment is put on top. The placeholder is removed first, so
                // [placeholder] becomes [new] and not [new, placeholder].
                if (!comments.isEmpty() && comments.get(0).comment_id == null) {
                    comments.clear();
                }
                commentAdapter.totalComment = info.total_comment;
                comments.add(0, comment);
            } else {
                // A full reload replaces the list. A null or empty server list gives the single
                // placeholder again, and totalComment is only updated when real comments exist.
                comments.clear();
                if (serverComments == null || serverComments.isEmpty()) {
                    comments.add(new Comment());
                } else {
                    comments.addAll(serverComments);
                    commentAdapter.totalComment = info.total_comment;
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    private VideoInfoOptionIAdapter videoInfoOptionIAdapter;
    private VideoInfoBeen videoInfoBeen;

    @Override
    public void initData() {
        // baseVideo is null when initViewVideo found no id, so no request is ever sent for such a
        // page.
        if (null == baseVideo) {
            return;
        }
        params = new ReaderParams(activity);
        // requestType 0 and 3 both ask /video/info with video_id, plus source_id and chapter_id
        // when they are non-zero. Type 1 asks /user/fav to toggle the favorite. initInfo later
        // branches on the same requestType.
        switch (requestType) {
            case 0:
            case 3:
                url = "/video/info";
                if (baseVideo.source_id != 0) {
                    params.putExtraParams("source_id", baseVideo.source_id);
                }
                params.putExtraParams("video_id", baseVideo.video_id);
                if (baseVideo.chapter_id != 0) params.putExtraParams("chapter_id", baseVideo.chapter_id);
                break;
            case 1:
                url = "/user/fav";
                params.putExtraParams("video_id", baseVideo.video_id);
                break;
        }

        HttpUtils.getInstance(activity).sendRequestRequestParams(url, params.generateParamsJson(), true, responseListener);
    }

    public void initData(BaseVideo video) {
        // requestType is set to 0 because initInfo branches on it when this reply is parsed.
        requestType = 0;
        params = new ReaderParams(activity);
        url = "/video/info";
        // Only the video id is sent, so the server decides the chapter and source of the new
        // video.
        params.putExtraParams("video_id", video.video_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams(url, params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // 先保存当前观看记录，再切换到新视频
                saveHistroy(new SaveHistory() {
                    @Override
                    public void saveSuccess() {
                        // A stored record of the new video is preferred so its saved chapter and
                        // download state are kept.
                        BaseVideo localVideo = ObjectBoxUtils.getBaseVideo(video.video_id);
                        if (localVideo != null) {
                            baseVideo = localVideo;
                        } else {
                            baseVideo = video;
                        }
                        video_id = video.video_id;
                        initInfo(response);
                    }
                });
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    public void initInfo(final String response) {
        // Full rebuild of the page from a /video/info reply.
        if (requestType == 0) {
            videoInfoBeen = gson.fromJson(response, VideoInfoBeen.class);
            info = videoInfoBeen.info;
            baseVideo.next_chapter = info.next_chapter;
            // index counts the chapters before the checked one and drives the scroll below; for
            // example, a checked third chapter gives index 2. If no chapter is checked, index ends
            // at the list size and videoChapter keeps its earlier value.
            int index = 0;
            if (info.videos != null && !info.videos.isEmpty()) {
                for (VideoChapter videoChapter : info.videos) {
                    if (videoChapter.checked == 1) {
                        this.videoChapter = videoChapter;
                        baseVideo.chapter_id = videoChapter.chapter_id;
                        break;
                    }
                    index++;
                }
            }
            titleView.setText(info.getVideo_name());

            ChangePlayType(info.resource_type);
            if (info.resource_type == 1) {
                if (!TextUtils.isEmpty(info.getUrl()) && videoChapter != null) {
                    // A non-zero last_play_time from the server overrides the locally saved
                    // position. Both are in seconds; the player needs milliseconds, so 125 becomes
                    // 125000.
                    if (info.last_play_time != 0) {
                        videoChapter.seekToInAdvance = info.last_play_time;
                    }
                    jzVideo.seekToInAdvance = videoChapter.seekToInAdvance * 1000;
                }
                jzVideo.setVideo(videoInfoBeen);
                jzVideo.setVideo(baseVideo);
                // getPlayUrl returns an empty string when the matching source is limited and its
                // check fails. In that case the player is not set up and a warning dialog is shown
                // instead.
                if (!TextUtils.isEmpty(getPlayUrl(info.getUrl(), info.source))) {
                    jzVideo.setUp(info.getUrl(), info.getVideo_name() + "   " + info.chapter_title, jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                }
                if (!TextUtils.isEmpty(info.getUrl())) {
                    // The view is created once; later replies cancel its countdown and refill it
                    // with the new data.
                    if (null == videoTryToSeeView) {
                        videoTryToSeeView = new VideoTryToSeeView(this, jzVideo, baseVideo, videoInfoBeen, jzVideo.activity_videoinfolook_FrameLayout);
                    } else {
                        videoTryToSeeView.cancleCountDownTimer();
                        videoTryToSeeView.initUI(videoInfoBeen, false);
                    }
                }
                jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // Same switch as the WebView branch of ChangePlayType; the reply's URL is then
                // loaded into the WebView.
                if (mWebView.getVisibility() == View.GONE) {
                    mWebView.setVisibility(View.VISIBLE);
                }
                if (jzVideo.getVisibility() == View.VISIBLE) {
                    jzVideo.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getUrl())) {
                    mWebView.loadUrl(info.getUrl());
                }
            }
            // Ad slots come from fixed list positions: index 2 fills the first slot and index 3
            // the second. Each needs a long enough list and a non-zero ad_type. Example: a list of
            // size 3 fills only the first slot.
            if (null != videoInfoBeen.advert && !videoInfoBeen.advert.isEmpty()) {
                if (videoInfoBeen.advert.size() >= 3 && videoInfoBeen.advert.get(2).ad_type != 0) {
                    listAdViewLayout.setVisibility(View.VISIBLE);
                    videoInfoBeen.advert.get(2).setAd(activity, listAdViewLayout, 1);
                }
                if (videoInfoBeen.advert.size() >= 4 && videoInfoBeen.advert.get(3).ad_type != 0) {
                    listAdViewLayout2.setVisibility(View.VISIBLE);
                    videoInfoBeen.advert.get(3).setAd(activity, listAdViewLayout2, 1);
                }
            }
            //选集
            if (info.videos != null) {
                baseVideo.total_chapter = info.videos.size();
                // A type 1 video with at most one chapter hides the episode header and gives the
                // option list a 17 dp top margin. In every other case the flag tag is shown only
                // for type 2 with a non-empty flag, and a horizontal chapter adapter is attached.
                if (baseVideo.total_chapter <= 1 && info.type == 1) {
                    item_videoinfo_option_tag.setVisibility(View.GONE);
                    item_videoinfo_option_layout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemVideoinfoOption.getLayoutParams();
                    layoutParams.setMargins(0, ImageUtil.dp2px(activity, 17), 0, 0);
                    itemVideoinfoOption.setLayoutParams(layoutParams);
                } else {
                    if (!TextUtils.isEmpty(info.flag) && (info.type == 2)) {
                        item_videoinfo_option_tag.setText(info.flag);
                        item_videoinfo_option_tag.setVisibility(View.VISIBLE);
                    } else {
                        item_videoinfo_option_tag.setVisibility(View.GONE);
                    }
                    item_videoinfo_option_layout.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    itemVideoinfoOption.setLayoutManager(linearLayoutManager);
                    videoInfoOptionIAdapter = new VideoInfoOptionIAdapter(null, activity, 1, baseVideo, info.videos);
                    itemVideoinfoOption.setAdapter(videoInfoOptionIAdapter);
                    // The list scrolls to the checked chapter only when there are more than 4
                    // chapters. Example: 10 chapters with the 7th checked scrolls to position 6.
                    if (baseVideo.total_chapter > 4) {
                        RecycleViewMessageUtil.MoveToPosition(linearLayoutManager, itemVideoinfoOption, index);
                    }

                }
            }
            setIS_Fav(info.getIs_fav() == 1);
            itemVideoinfoInformationName.setText(info.getVideo_name());
            if (!TextUtils.isEmpty(info.tag)) {
                item_videoinfo_information_name_vip.setVisibility(View.VISIBLE);
                item_videoinfo_information_name_vip.setText(info.tag);
            } else {
                item_videoinfo_information_name_vip.setVisibility(View.GONE);
            }
            if (null != info.source && !info.source.isEmpty()) {
                item_videoinfo_information_source_layout.setVisibility(View.VISIBLE);
                // With several sources the row is clickable, shows its arrow, and takes source_id,
                // icon and name from the checked source. If none is checked, the earlier values
                // stay. With one source, that source is used and the row is not clickable.
                if (info.source.size() > 1) {
                    item_videoinfo_information_source_layout.setClickable(true);
                    item_videoinfo_information_source_img.setVisibility(View.VISIBLE);
                    for (VideoSource videoSource : info.source) {
                        if (videoSource.getChecked() == 1) {
                            baseVideo.source_id = videoSource.source_id;
                            Glide.with(this).load(videoSource.getIcon()).into(itemVideoinfoInformationSourceIcon);
                            itemVideoinfoInformationSourceName.setText(videoSource.getName());
                            break;
                        }
                    }
                } else {
                    item_videoinfo_information_source_layout.setClickable(false);
                    item_videoinfo_information_source_img.setVisibility(View.GONE);
                    baseVideo.source_id = info.source.get(0).source_id;
                    Glide.with(this).load(info.source.get(0).getIcon()).into(itemVideoinfoInformationSourceIcon);
                    itemVideoinfoInformationSourceName.setText(info.source.get(0).getName());
                }
            } else {
                item_videoinfo_information_source_layout.setVisibility(View.GONE);
            }
            item_videoinfo_information_tag.setMyText(info.getCats(), 1, Color.RED);
            //猜你喜欢
            if (null != videoInfoBeen.guess_like && !videoInfoBeen.guess_like.isEmpty()) {
                // At most the first 6 guesses are shown; 10 items give 6 and 4 items give 4.
                // subList is a view over the reply's list.
                BaseLabelBean baseLabelBean = new BaseLabelBean(LanguageUtil.getString(activity, R.string.activity_videoinfo_guess_like), 1, true, videoInfoBeen.guess_like.subList(0, Math.min(6, videoInfoBeen.guess_like.size())));
                List<BaseLabelBean> baseLabelBeans = new ArrayList<>();
                baseLabelBeans.add(baseLabelBean);
                // Handed to the bottom dialog. A long press there loads the chosen video in place
                // and closes the dialog.
                SCOnItemClickListener guessLikeListener = new SCOnItemClickListener<BaseVideo>() {
                    @Override
                    public void OnItemLongClickListener(int position, int id, BaseVideo inputEntity) {
                        initData(inputEntity);
                        if (videoInfoButtomDialog != null) {
                            videoInfoButtomDialog.dismiss();
                            videoInfoButtomDialog = null;
                        }
                    }

                    @Override
                    public void OnItemClickListener(int position, int id, BaseVideo inputEntity) {
                    }
                };
                // A tap on the inline list opens the full guess dialog (mode 2), and a long press
                // loads that video directly.
                FragmentMainAdapter adapter = new FragmentMainAdapter(baseLabelBeans, activity, "", new SCOnItemClickListener<BaseVideo>() {
                    @Override
                    public void OnItemClickListener(int position, int id, BaseVideo inputEntity) {
                        videoInfoButtomDialog = new VideoInfoButtomDialog(guessLikeListener, activity, baseVideo, videoInfoBeen, 2, LanguageUtil.getString(activity, R.string.activity_videoinfo_guess_like));
                        videoInfoButtomDialog.show();
                    }


                    @Override
                    public void OnItemLongClickListener(int position, int id, BaseVideo inputEntity) {
                        initData(inputEntity);
                    }
                }, 1);
                LinearLayoutManager linearLayoutManager2 = new MyContentLinearLayoutManager(activity);
                linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                itemVideoinfoGuessLike.setLayoutManager(linearLayoutManager2);
                itemVideoinfoGuessLike.setAdapter(adapter);
            }
            // is_down 0 shows the disabled download icon. The download click also requires is_down
            // == 1.
            if (info.is_down == 0) {
                itemVideoinfoButtomDown.setImageResource(R.mipmap.ic_down_no);
            } else {
                itemVideoinfoButtomDown.setImageResource(R.mipmap.ic_down_videoinfo);
            }
            //评论
            initComment(false, videoInfoBeen.comments, null);
            baseVideo.video_name = info.video_name;
            // type 1 only for exactly one chapter; 0 chapters also gives 2. The record is
            // persisted with the new name, type and cover.
            baseVideo.type = baseVideo.total_chapter == 1 ? 1 : 2;
            baseVideo.cover = info.cover;
            ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
        } else if (requestType == 1) {
            // status 1 means the video is now a favorite. RefreshMine(1) is ignored by this
            // activity's own subscriber, so no reload loop starts.
            try {
                JSONObject jsonObject = new JSONObject(response);
                setIS_Fav(jsonObject.getInt("status") == 1);
                EventBus.getDefault().post(new RefreshMine(1));
                EventBus.getDefault().post(new RefreshShoucan());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestType == 2) {//刷新观看历史
            EventBus.getDefault().post(new MainFragmentContinueLookViewRefarsh());
        } else if (requestType == 3) {
            if (null == info || info.resource_type != 1) {
                return;
            }
            videoInfoBeen = gson.fromJson(response, VideoInfoBeen.class);
            info = videoInfoBeen.info;
            baseVideo.next_chapter = info.next_chapter;
            jzVideo.setVideo(videoInfoBeen);
            jzVideo.setVideo(baseVideo);
            videoTryToSeeView.initUI(videoInfoBeen, true);
        }
    }

    public void setIS_Fav(boolean is_fav) {
        itemVideoinfoButtomAdd.setImageResource(is_fav ? R.mipmap.ic_shoucang_yes : R.mipmap.ic_shoucang);
        item_videoinfo_buttom_add_t.setText(LanguageUtil.getString(activity, is_fav ? R.string.fragment_favorite_yes : R.string.fragment_favorite));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result forwarded to the UMeng share SDK so it can finish its share or login callbacks.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.item_videoinfo_buttom_down_l
            , R.id.item_videoinfo_buttom_add_l, R.id.item_videoinfo_buttom_share_l,
            R.id.item_videoinfo_information_jianjie, R.id.item_videoinfo_option_more,
            R.id.item_videoinfo_information_source_layout, R.id.item_videoinfo_option_tag,
            R.id.item_videotrytosee_trysee_back_layout,
            R.id.public_sns_topbar_back})
    public void onViewClicked(View view) {
        // Taps closer than 800 ms to the last accepted one are dropped. Example: taps at 1000 ms
        // and 1500 ms; the second is ignored. lastClickTime only moves on an accepted tap.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) <= 800) {
            return;
        }
        lastClickTime = currentTime;
        if (R.id.public_sns_topbar_back == view.getId()) {
            // If no MainActivity instance is registered in its static field, it is started first,
            // so leaving this page does not close the app.
            if (null == MainActivity.activity) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            finish();
            return;
        }
        // Before info arrives only the try-to-see back button does anything.
        if (null == info) {
            if (R.id.item_videotrytosee_trysee_back_layout == view.getId()) {
                jzVideo.backPress2();
            }
            return;
        }

        if (TextUtils.isEmpty(info.getUrl())) {
            if (R.id.item_videotrytosee_trysee_back_layout == view.getId()) {
                jzVideo.backPress2();
            }
        }
        switch (view.getId()) {
            case R.id.item_videoinfo_buttom_add_l:
                // goToLogin decides whether the request is sent. The reply goes through initInfo
                // with requestType 1, which updates the icon.
                if (LoginUtils.goToLogin(activity)) {
                    requestType = 1;
                    initData();
                }
                break;
            case R.id.item_videoinfo_buttom_down_l:
                // The download dialog needs chapters and is_down == 1. Download progress is copied
                // from the stored record so the dialog shows the latest state.
                if (null != info.videos && !info.videos.isEmpty() && info.is_down == 1) {
                    BaseVideo storedVideo = ObjectBoxUtils.getBaseVideo(this.baseVideo.video_id);
                    this.baseVideo.down_chapters = storedVideo.down_chapters;
                    new VideoInfoButtomDialog(activity, this.baseVideo, videoInfoBeen, 4, LanguageUtil.getString(activity, R.string.activity_videoinfo_change_down)).show();
                } else {
                    MyToash.ToashError(activity, R.string.activity_videoinfo_change_down_nodown);
                }
                break;
            case R.id.item_videoinfo_buttom_share_l:
                new VideoInfoShareDialog(activity, baseVideo);
                break;
            case R.id.item_videoinfo_information_jianjie:
                // The reference is kept so onNewIntent and a guess-list load can dismiss this
                // dialog.
                videoInfoButtomDialog = new VideoInfoButtomDialog(activity, baseVideo, videoInfoBeen, 0, info.video_name);
                videoInfoButtomDialog.show();
                break;
            case R.id.item_videoinfo_information_source_layout:
                if (null != info.source && !info.source.isEmpty()) {
                    new VideoInfoButtomDialog(activity, baseVideo, videoInfoBeen, 3, LanguageUtil.getString(activity, R.string.activity_videoinfo_exchangesource)).show();
                }
                break;
            case R.id.item_videoinfo_option_tag:
                if (null != info.videos && !info.videos.isEmpty()) {
                    new VideoInfoButtomDialog(activity, baseVideo, videoInfoBeen, 1, LanguageUtil.getString(activity, R.string.activity_videoinfo_seleteoption)).show();
                }
                break;
            case R.id.item_videoinfo_option_more:
                if (null != info.videos && !info.videos.isEmpty()) {
                    new VideoInfoButtomDialog(activity, baseVideo, videoInfoBeen, 1, LanguageUtil.getString(activity, R.string.activity_videoinfo_seleteoption)).show();
                }
                break;
        }
    }

    /**
     * deviceDialog is created lazily in setDeviceDialog and dialogFragment in the player's set
     * callback. videoInfoButtomDialog is tracked only so it can be closed when the video changes.
     */
    private VideoInfoMenuDialog deviceDialog;
    private VideoFindDeviceDialogFragment dialogFragment;
    private VideoInfoButtomDialog videoInfoButtomDialog = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refreshMine) {
        // Any flag other than 1 triggers the light requestType 3 reload. Flag 1 is posted by this
        // activity itself after favorite changes and purchases.
        if (refreshMine.FLAG != 1) {
            requestType = 3;
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshVideoInfo info) {
        // The event parameter shadows the field, hence this.info. The count is raised first so the
        // title and the adapter total already include the new comment.
        this.info.total_comment += 1;
        //加载评论
        initComment(false, null, info.comment);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefarshVideoInfo event) {
        // The old chapter's position is saved before the switch is applied.
        saveHistroy(new SaveHistory() {
            @Override
            public void saveSuccess() {
                onClickOption(event);
            }
        });
    }

    /**
     * Called once the history save has finished or has been skipped, so a waiting switch can go
     * on.
     */
    interface SaveHistory {
        void saveSuccess();
    }

    /**
     * 点击集数切换
     */
    private void onClickOption(RefarshVideoInfo event) {
        // Events for another video are ignored. Without a source, only the chapter changes, and
        // the page reloads through /video/info.
        if (event == null || event.baseVideo == null || event.baseVideo.video_id != baseVideo.video_id) {
            return;
        }
        if (event.videoSource == null) {
            requestType = 0;
            this.baseVideo.chapter_id = event.baseVideo.chapter_id;
            initData();
        } else {
            // A source change is applied locally without a request. info.resource_type is
            // overwritten so that onPause, onRestart and saveHistroy treat the page as the new
            // kind of playback.
            videoTryToSeeView.cancleCountDownTimer();
            baseVideo.source_id = event.baseVideo.source_id;
            baseVideo.resource_url = event.baseVideo.resource_url;

            info.resource_type = event.videoSource.resource_type;
            ChangePlayType(info.resource_type);
            if (event.videoSource.resource_type == 1) {
                jzVideo.setUp(this.baseVideo.resource_url, info.getVideo_name(), jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                Glide.with(activity).load(event.videoSource.getIcon()).into(itemVideoinfoInformationSourceIcon);
                itemVideoinfoInformationSourceName.setText(event.videoSource.getName());
                videoTryToSeeView.initUI(videoInfoBeen, false);
            } else {
                mWebView.loadUrl(this.baseVideo.resource_url);
            }
        }
        // Persisted in both branches so the chosen chapter or source survives a reopen.
        ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
    }

    public void buySuccess() {
        // Flag 1 is skipped by this activity's own RefreshMine subscriber, so only other screens
        // refresh.
        EventBus.getDefault().post(new RefreshMine(1));
        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.activity_videoinfo_tryseetext_buysuccess));
        if (null != videoTryToSeeView) {
            videoTryToSeeView.buySuccessRefarshUi();
        }
    }

    /**
     * Saves the watch position only for native playback (resource_type 1) with a selected chapter.
     * In every other case nothing is saved and saveHistory is called at once, so a waiting caller
     * goes on.
     */
    final void saveHistroy(final SaveHistory saveHistory) {
        if (null == baseVideo || null == videoChapter || info == null || info.resource_type != 1) {
            if (null != saveHistory) {
                saveHistory.saveSuccess();
            }
            return;
        }
        // The shared params field is overwritten. initData always builds a fresh one, so the two
        // do not clash.
        params = new ReaderParams(activity);
        params.putExtraParams("video_id", baseVideo.video_id);
        if (baseVideo.source_id != 0) {
            params.putExtraParams("source_id", baseVideo.source_id);
        }
        // The player time is in ms and is stored in seconds by integer division: 95500 ms gives
        // 95. Download fields are copied from the stored chapter so this save does not overwrite
        // download state in ObjectBox.
        if (baseVideo.chapter_id != 0) {
            params.putExtraParams("chapter_id", videoChapter.chapter_id);
            videoChapter.seekToInAdvance = jzVideo.current_time / 1000;

            VideoChapter storedChapter = ObjectBoxUtils.getVideoChapterMovie(videoChapter.chapter_id);
            if (null != storedChapter) {
                videoChapter.video_id = video_id;

                videoChapter.downStatus = storedChapter.downStatus;
                videoChapter.resource_local = storedChapter.resource_local;
                videoChapter.down_progress = storedChapter.down_progress;
                videoChapter.down_total = storedChapter.down_total;
                videoChapter.mTaskId = storedChapter.mTaskId;
            }

            ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
        }


        // In seconds. With chapter_id 0 the earlier seekToInAdvance is sent unchanged.
        params.putExtraParams("watch_time", videoChapter.seekToInAdvance);
        // When logged in, the callback runs once the server has answered, also when it refused the
        // log. When logged out, it runs at once with no request.
        if (UserUtils.isLogin(activity)) {
            HttpUtils.getInstance(activity).sendRequestRequestParams("/user/add-watch-log", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String response) {
                    if (null != saveHistory) {
                        saveHistory.saveSuccess();
                    }
                }

                @Override
                public void onErrorResponse(String error) {
                    if (null != saveHistory) {
                        saveHistory.saveSuccess();
                    }
                }
            });
        } else {
            if (null != saveHistory) {
                saveHistory.saveSuccess();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(IntoTouping touping) {
        // Opens the casting help page in WebViewActivity only when a help link is configured.
        if (TextUtils.isEmpty(HelpLink.getHelpLink(activity))) {
            return;
        }
        startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", HelpLink.getHelpLink(activity)).putExtra("title", LanguageUtil.getString(activity, R.string.activity_cast_screen_tips)));
    }

    public void setDeviceDialog() {
        // Same probation rule as the player's set callback, but with a plain Toast. The dialog is
        // reused and its listener is replaced on each call.
        boolean onProbation = false;
        if (null != videoInfoBeen.purchase_info) {
            onProbation = videoInfoBeen.purchase_info.probation == 1;
        }
        if (onProbation) {
            Toast.makeText(activity, R.string.activity_videoinfo_touping_needbuy, Toast.LENGTH_SHORT).show();
        } else {
            if (deviceDialog == null) {
                deviceDialog = new VideoInfoMenuDialog(this, 3, "");
            }
            deviceDialog.show();
            deviceDialog.setOnCheckDeviceListener(new OnCheckDeviceListener() {
                @Override
                public void onCheck() {
                    // 需要投屏
                    ClingManager.getInstance().setRemoteItem(new RemoteItem(info.getVideo_name(), info.getPlay_video_id(), "", 0, "",
                            "1920x1080", info.getUrl()));
                    playCastScreen(false);
                    deviceDialog.dismiss();
                }
            });
        }
    }

    // 播放或暂停
    private void playCastScreen(boolean local) {
        // Nothing happens until a cast device has been chosen.
        if (DeviceManager.getInstance().getCurrClingDevice() == null) {
            return;
        }
        // A small state machine on ControlManager. STOPED moves to TRANSITIONING and starts a new
        // cast, which becomes PLAYING on success or STOPED on error. PAUSED resumes, PLAYING
        // pauses, and TRANSITIONING only shows a wait toast. local picks the local item instead of
        // the remote one; if the chosen item is null, a failure toast is shown.
        if (!local && ClingManager.getInstance().getRemoteItem() != null) {
            if (ControlManager.getInstance().getState() == ControlManager.CastState.STOPED) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                ControlManager.getInstance().newPlayCast(ClingManager.getInstance().getRemoteItem(), new ControlCallback() {
                    @Override
                    public void onSuccess() {
                        ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                        ControlManager.getInstance().initScreenCastCallback();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    }
                });
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PAUSED) {
                playCast();
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PLAYING) {
                pauseCast();
            } else {
                Toast.makeText(activity, "正在连接设备，稍后操作", Toast.LENGTH_SHORT).show();
            }
        } else if (local && ClingManager.getInstance().getLocalItem() != null) {
            if (ControlManager.getInstance().getState() == ControlManager.CastState.STOPED) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                ControlManager.getInstance().newPlayCast(ClingManager.getInstance().getLocalItem(), new ControlCallback() {
                    @Override
                    public void onSuccess() {
                        ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                        ControlManager.getInstance().initScreenCastCallback();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    }
                });
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PAUSED) {
                playCast();
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PLAYING) {
                pauseCast();
            } else {
                Toast.makeText(activity, "正在连接设备，稍后操作", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "投屏失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The state changes only on success, so a failed pause leaves PLAYING in place.
     */
    private void pauseCast() {
        ControlManager.getInstance().pauseCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    private void playCast() {
        ControlManager.getInstance().playCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to jzVideo.backPress2 and never reaches super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                jzVideo.backPress2();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only the first source whose resource_url equals the URL is checked. If its play_limit is 1,
     * goToLogin returns true and the user is not VIP, the alert is shown and "" is returned. In
     * every other case the URL is returned unchanged.
     */
    public String getPlayUrl(String resource_url, List<VideoSource> source) {
        if (null != source && source.size() > 0) {
            for (VideoSource videoSource : source) {
                if (videoSource.getResource_url().equals(resource_url)) {
                    if (videoSource.getPlay_limit() == 1) {//需要登录和vip
                        if (LoginUtils.goToLogin(activity) && !Constant.IS_VIP) {
                            showAlertWarning();
                            return "";
                        }
                    }
                    break;
                }
            }
        }
        return resource_url;
    }

    public void showAlertWarning() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_vip_source, null);
        Button sure = layout.findViewById(R.id.sure);
        ImageView kf_img = layout.findViewById(R.id.kf_img);
        // The image is fetched again each time, with no memory or disk cache, and the collab_qr
        // image is shown on error.
        Glide.with(this).load(Constant.KF_URL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.collab_qr).into(kf_img);
        AlertDialog alert = new AlertDialog.Builder(activity).create();
        alert.setView(layout);
        alert.show();
        // The width is set after show(): screen width minus 80 dp, which is 1080-240 = 840 px at
        // density 3. The empty BitmapDrawable replaces the default dialog background.
        WindowManager.LayoutParams p = alert.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80);
        alert.getWindow().setAttributes(p);     //设置生效
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final ControlEvent event) {
        AVTransportInfo avtInfo = event.getAvtInfo();
        // Maps the renderer's AVTransport state string onto ControlManager. Any state string that
        // is not recognised is treated as STOPED.
        if (avtInfo != null && !TextUtils.isEmpty(avtInfo.getState())) {
            // 播放
            if (avtInfo.getState().equals("TRANSITIONING")) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
            } else if (avtInfo.getState().equals("PLAYING")) {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
            }
            // 暂停
            else if (avtInfo.getState().equals("PAUSED_PLAYBACK")) {
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
            }
            // 停止
            else if (avtInfo.getState().equals("STOPPED")) {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
            } else {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
            }
        }

        RenderingControlInfo rcInfo = event.getRcInfo();
        if (rcInfo != null) {
            // Mute state is only tracked while a cast is active. A volume of 0 counts as muted
            // too.
            if (ControlManager.getInstance().getState() != ControlManager.CastState.STOPED) {
                // 声音
                if (rcInfo.isMute() || rcInfo.getVolume() == 0) {
                    ControlManager.getInstance().setMute(true);
                } else {
                    ControlManager.getInstance().setMute(false);
                }
            }
        }
    }

}

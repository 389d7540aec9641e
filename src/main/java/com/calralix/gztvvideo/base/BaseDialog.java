/*
 * Base for dialogs that sit at the bottom or right edge of the screen. onCreate builds the shared
 * helpers, then initBaseView inflates the subclass layout, binds views, wires the optional title
 * bar and places the window. Subclasses supply the layout, views, data loading and response
 * parsing. responseListener, when a subclass hands it to a request, passes the answer to initInfo
 * or errorInfo. When a list is attached through setupRecyclerView, pull-to-refresh resets
 * pageIndex to 1 and load-more raises it. The refreshing and loadingMore flags tell the listener
 * which list indicator to stop. Flags such as showTitleBar, bottomPosition, blockKeys and
 * eventBusEnabled must be set before the dialog is created, because creation reads them.
 */
package com.calralix.gztvvideo.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.ui.utils.ImageUtil;
import com.calralix.gztvvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCRecyclerView;

import org.greenrobot.eventbus.EventBus;

abstract public class BaseDialog extends Dialog {

    protected Gson gson;
    protected HttpUtils httpUtils;
    protected ReaderParams readerParams;
    protected LayoutInflater layoutInflater;
    protected FragmentActivity activity;
    protected String sourceId;
    /**
     * Page number for paged requests, starting at 1 for the first page.
     */
    protected int pageIndex = 1;

    // title
    protected TextView titleView;
    // 显示标题栏
    protected boolean showTitleBar;
    // 事件
    protected boolean eventBusEnabled;
    // 定位
    protected boolean bottomPosition = true;
    // 高度
    protected int contentHeight;
    // 标题文本
    protected String title;
    // 禁用物理按键
    protected boolean blockKeys;
    /**
     * Read only in the right-side branch of initBaseView, where the value 4 selects a different
     * window background colour.
     */
    protected int menuStyle;
    // 内容视图
    protected View contentView;
    // 根布局
    protected RelativeLayout rootLayout;
    // 列表
    private SCRecyclerView recyclerView;
    // tabIndex
    protected int tabIndex;
    // 刷新
    protected boolean refreshing;
    // 加载更多
    protected boolean loadingMore;

    /**
     * 点击
     */
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener() {
        @Override
        public void OnItemClickListener(int position, int type, Object data) {
            // Forwards to an overridable hook, so subclasses handle clicks without implementing
            // the listener interface.
            onItemClick(position, type, data);
        }

        @Override
        public void OnItemLongClickListener(int position, int type, Object data) {
            onItemLongClick(position, type, data);
        }
    };
    /**
     * 刷新，加载更多
     */
    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // The flag is set before initData so that the response can tell this was a refresh.
            // The page goes back to 1, so the first page is requested again.
            refreshing = true;
            pageIndex = 1;
            initData();
        }

        @Override
        public void onLoadMore() {
            // With pages 1 and 2 loaded, pageIndex becomes 3 before initData asks for it. If that
            // request fails, onErrorResponse brings it back to 2.
            pageIndex++;
            loadingMore = true;
            initData();
        }
    };

    /**
     * 网络对调接口
     */
    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String data) {
            // Data is handed to the subclass before the indicator stops. Refresh is checked first,
            // so if both flags are set, only refreshing is cleared.
            initInfo(data);
            if (refreshing && recyclerView != null) {
                recyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore && recyclerView != null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
        @Override
        public void onErrorResponse(String error) {
            // Failures also stop the indicator. A failed load more steps pageIndex back, so the
            // next load more asks for the same page again.
            errorInfo(error);
            if (refreshing && recyclerView != null) {
                recyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore && recyclerView != null) {
                // A failed refresh leaves pageIndex at 1.
                pageIndex--;
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    };

    /**
     * 设置布局
     *
     * @return
     */
    abstract public int initContentView();

    /**
     * 初始化View
     */
    abstract public void initView();

    /**
     * 初始化内容
     */
    abstract public void initData();

    /**
     * 网络请求
     *
     * @param data
     */
    abstract public void initInfo(String data);

    /**
     * 网络错误
     *
     * @param error
     */
    public void errorInfo(String error) {
    }

    /**
     * 点击
     *
     * @param item
     * @param action
     * @param object
     */
    protected void onItemClick(int item, int action, Object object) {
    }

    /**
     * 长按
     *
     * @param item
     * @param action
     * @param object
     */
    protected void onItemLongClick(int item, int action, Object object) {
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 初始化基础View
     */
    private void initBaseView() {
        // The content view has to be set before ButterKnife.bind and findViewById can find
        // anything. initView therefore runs after binding and sees the bound views.
        setContentView(initContentView());
        ButterKnife.bind(this);
        initView();
        if (eventBusEnabled) {
            // dismiss unregisters under the same flag, so eventBusEnabled should not change
            // between creation and dismissal.
            EventBus.getDefault().register(this);
        }
        if (showTitleBar) {
            // With showTitleBar set, the layout must contain the close layout and title ids;
            // otherwise findViewById returns null and this call throws.
            findViewById(R.id.dialog_videoinfo_buttom_close_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            titleView = findViewById(R.id.dialog_videoinfo_buttom_title);
            // A null title keeps whatever text the layout already has.
            if (title != null) {
                titleView.setText(title);
            }
        }

        // Runs before the window is placed, with pageIndex still at its starting value unless a
        // subclass changed it.
        initData();
        if (bottomPosition) {
            // 底部
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            onWindowFocusChanged(false);
            // 点击外部时隐藏Dialog
            setCanceledOnTouchOutside(true);
        } else {
            // 右侧
            getWindow().setGravity(Gravity.RIGHT);
            getWindow().setWindowAnimations(R.style.RightDialog_Animation);
            onWindowFocusChanged(false);
            // 点击外部时隐藏Dialog
            setCanceledOnTouchOutside(true);
            // Any menuStyle other than 4 gets the standard menu background.
            if (menuStyle != 4) {
                getWindow().setBackgroundDrawableResource(R.color.videoinfo_menu);
            } else {
                getWindow().setBackgroundDrawableResource(R.color.videoinfo_trysee_bg0);
            }
        }
    }

    @Override
    public void dismiss() {
        // After the window closes, the dialog drops its references and releases readerParams.
        super.dismiss();
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
        activity = null;
        sourceId = null;
        gson = null;
        if (readerParams != null) {
            readerParams.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All helpers are built from the activity field, so a subclass needs to assign it before
        // the dialog is shown.
        httpUtils = HttpUtils.getInstance(activity);
        gson = HttpUtils.getGson();
        readerParams = new ReaderParams(activity);
        layoutInflater = LayoutInflater.from(activity);
        // 禁用物理按键
        if (blockKeys) {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key event, so the back key does not dismiss
                    // the dialog either.
                    return true;
                }
            });
        }
        // Called last, so initView and initData can already use httpUtils, gson, readerParams and
        // layoutInflater.
        initBaseView();
    }

    protected void setupListWithMargin(SCRecyclerView scRecyclerView, boolean isPrassive, int orientation, int crossAxisCount) {
        // The cast requires the list's parent to be a FrameLayout. Both side margins become 10dp
        // converted to pixels for the activity's screen density.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scRecyclerView.getLayoutParams();
        layoutParams.leftMargin = ImageUtil.dp2px(activity, 10.0F);
        layoutParams.rightMargin = layoutParams.leftMargin;
        scRecyclerView.setLayoutParams(layoutParams);
        setupRecyclerView(scRecyclerView, orientation, crossAxisCount);
    }

    protected void setupRecyclerView(SCRecyclerView scRecyclerView, int orientation, int crossAxisCount) {
        // Kept so the response listener can stop the refresh or load-more indicator on this list.
        recyclerView = scRecyclerView;
        // A count of 0 gives a single-line list. Any other value gives a grid with that many
        // spans; for example, 3 lays out three items per row when vertical. The orientation is
        // passed straight to the layout manager in both cases.
        if (crossAxisCount == 0) {
            LinearLayoutManager linearLayoutManager = new MyContentLinearLayoutManager(activity);
            linearLayoutManager.setOrientation(orientation);
            scRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, crossAxisCount);
            linearLayoutManager.setOrientation(orientation);
            scRecyclerView.setLayoutManager(linearLayoutManager);
        }
        // 刷新
        scRecyclerView.setLoadingListener(loadingListener);
    }
}

// Stand-in for SmartRefreshLayout 1.x, which isn't served: a FrameLayout around one content view; pulling down refreshes, pulling up or scrolling a list to its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            if (dy > 0) {
                loadMoreAtEnd(list);
            }
        }
    };
    private final int touchSlop;
    private final float triggerDistance;
    private View header;
    private View footer;
    private RecyclerView watchedList;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadMoreSetByCaller;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    // 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise.
    private int dragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 80 * getResources().getDisplayMetrics().density;
        // With no creator set, the layout has no header at all, and in the same way no footer; the
        // library falls back to built-in ones instead.
        if (headerCreator != null) {
            header = addEdgeView(headerCreator.createRefreshHeader(context, this), Gravity.TOP);
        }
        if (footerCreator != null) {
            footer = addEdgeView(footerCreator.createRefreshFooter(context, this), Gravity.BOTTOM);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByCaller = true;
        return this;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** A load-more listener turns loading more on, unless the caller has set it with setEnableLoadMore. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Setting a null listener turns loading more off again here, while the library's setter
        // only ever turns it on, never off.
        if (!loadMoreSetByCaller) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The content jumps straight back here, where the library animates the header closed.
        refreshing = false;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        settle();
        return this;
    }

    /** Starts a refresh; the listener is called from the main looper, so it may be set after this call. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            dragDirection = directionOf(event.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionOf(dy);
                }
                if (dragDirection != 0) {
                    View content = content();
                    float pulled = dragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(pulled / 2);
                    showEdges(dragDirection > 0, dragDirection < 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                boolean released = event.getActionMasked() == MotionEvent.ACTION_UP;
                dragDirection = 0;
                if (released && direction > 0 && dy >= triggerDistance) {
                    startRefresh();
                } else if (released && direction < 0 && -dy >= triggerDistance) {
                    startLoadMore();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dragDirection == 0) {
            settle();
        }
        watchList();
    }

    private View addEdgeView(Object part, int gravity) {
        if (!(part instanceof View)) {
            return null;
        }
        View view = (View) part;
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private void startRefresh() {
        refreshing = true;
        settle();
        mainHandler.post(() -> {
            if (!refreshing) {
                return;
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                // With no refresh listener, the refresh ends on the next main-loop turn here; the
                // library keeps it open for a while before ending it.
                finishRefresh();
            }
        });
    }

    private void startLoadMore() {
        loading = true;
        settle();
        mainHandler.post(() -> {
            if (!loading) {
                return;
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        });
    }

    /** Follows the scrolling of the list on screen, if the content shows one. */
    private void watchList() {
        View target = scrollTarget();
        RecyclerView list = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (list != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(endWatcher);
            }
            if (list != null) {
                list.addOnScrollListener(endWatcher);
            }
            watchedList = list;
        }
    }

    /** Loads more once a list scrolled down can't scroll any further. */
    private void loadMoreAtEnd(View list) {
        if (enableLoadMore && loadMoreListener != null && !refreshing && !loading
                && list.canScrollVertically(-1) && !list.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private int directionOf(float dy) {
        View target = scrollTarget();
        if (target == null || refreshing || loading) {
            return 0;
        }
        // Pulling down needs a refresh listener here; in the library refreshing is on by default,
        // so a pull can start a refresh without one.
        if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    /** Puts the content, header and footer where the current state wants them. */
    private void settle() {
        View content = content();
        if (content != null) {
            float offset = 0;
            if (refreshing && header != null) {
                offset = header.getHeight();
            } else if (loading && footer != null) {
                offset = -footer.getHeight();
            }
            content.setTranslationY(offset);
        }
        showEdges(refreshing, loading);
    }

    private void showEdges(boolean showHeader, boolean showFooter) {
        if (header != null) {
            header.setVisibility(showHeader ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setVisibility(showFooter ? VISIBLE : INVISIBLE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The list or scroll view on screen inside the content, else the content itself. */
    private View scrollTarget() {
        View content = content();
        if (content == null) {
            return null;
        }
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private View findScrollable(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

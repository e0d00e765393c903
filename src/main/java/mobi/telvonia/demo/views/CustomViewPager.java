/*
 * A ViewPager that shows a ControllerPagerAdapter built from a Conductor controller and a list of
 * media items. Paging can be switched off, which stops both intercepting and handling touches. On
 * the first or last page, onTouchEvent records the x of ACTION_DOWN and compares it on ACTION_UP,
 * telling a SwipeOutListener when the user drags past either edge. The listener is dropped on
 * detach, and getAdapter hides any adapter that is not a ControllerPagerAdapter.
 */
package mobi.telvonia.demo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.conductor.Controller;

import java.util.List;

import mobi.telvonia.demo.adapters.ControllerPagerAdapter;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public class CustomViewPager extends ViewPager {

    private boolean end = false;

    private boolean pagingEnabled = true;

    private SwipeOutListener swipeOutListener;

    /**
     * X of the last ACTION_DOWN seen on an edge page; reset to 0 when a touch happens away from
     * the edges or an ACTION_UP ends exactly where it began.
     */
    float swipeStartX;

    public interface SwipeOutListener {
        void onSwipeStart();

        void onSwipeEnd();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewsDetails(Controller controller, List<MediaItem> mediaItems) {
        final ControllerPagerAdapter adapter = new ControllerPagerAdapter(controller, mediaItems);
        setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Because the listener is cleared here, setOnSwipeOutListener has to be called again if
        // the view is reattached.
        swipeOutListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging disabled, no touch is intercepted, so children get everything; with end set,
        // every touch is intercepted, even ones the base pager would leave to its children.
        return pagingEnabled && (super.onInterceptTouchEvent(event) || end);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            int action = event.getAction();
            float currentX = event.getX();
            // Swipe-out tracking runs only on the first or last page. Example: on the last page,
            // down at x=300 and up at x=120 gives currentX < swipeStartX, so onSwipeEnd fires; on
            // the first page a rightward drag fires onSwipeStart. A one-page adapter counts as
            // both.
            if (swipeOutListener != null
                    && (getCurrentItem() == 0 || (getCurrentItem() == getAdapter().getCount() - 1))) {
                //deal with swipe position in MotionEvent.ACTION_UP
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        swipeStartX = currentX;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (currentX > swipeStartX) {
                            if (getCurrentItem() == 0) {
                                swipeOutListener.onSwipeStart();
                            }
                        } else if (currentX < swipeStartX) {
                            if (getCurrentItem() == getAdapter().getCount() - 1) {
                                swipeOutListener.onSwipeEnd();
                            }
                        } else {
                            swipeStartX = 0;
                        }
                        break;
                }
            } else {
                swipeStartX = 0;
            }
            // The event still reaches the base pager, so normal paging runs alongside the
            // listener.
            return super.onTouchEvent(event);
        }

        // While paging is disabled, the whole gesture is left unconsumed.
        return false;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setOnSwipeOutListener(SwipeOutListener swipeOutListener) {
        this.swipeOutListener = swipeOutListener;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public ControllerPagerAdapter getAdapter() {
        final PagerAdapter pagerAdapter = super.getAdapter();
        // Any other adapter type reads as null here, including one passed to setAdapter directly.
        return pagerAdapter != null && pagerAdapter instanceof ControllerPagerAdapter ?
                (ControllerPagerAdapter) pagerAdapter : null;
    }
}

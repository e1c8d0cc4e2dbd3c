/*
 * A web view that decides, on each drag, whether its parent may intercept touches. Mostly vertical
 * drags stay with the page, while wide horizontal drags can go to the parent.
 */
package app.browser;

import android.app.Application;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class TouchAwareWebView extends WebView {

  /**
   * Position of the last ACTION_DOWN, which is the origin for move deltas.
   */
  public float downX, downY;

  public TouchAwareWebView(@NonNull Application context) {
    super(context);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      downY = event.getY();
    } else if (MotionEvent.ACTION_UP == event.getAction()) {
      // Interception is restored when the finger lifts, so each gesture starts from the default.
      requestDisallowInterceptTouchEvent(false);
    } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
      // Example: 40 px sideways and 30 px down blocks the parent. 200 px sideways, or only 5 px
      // down, lets the parent intercept.
      float deltaX = event.getX() - downX;
      float deltaY = event.getY() - downY;
      // x轴滑动距离不超过150且y轴滑动距离至少10时，禁止父布局拦截事件
      requestDisallowInterceptTouchEvent(Math.abs(deltaX) <= 150 && Math.abs(deltaY) >= 10);
    }
    // The base view still handles every event, so scrolling and clicks keep working.
    return super.onTouchEvent(event);
  }

}

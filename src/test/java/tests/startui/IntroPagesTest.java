package tests.startui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.square.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Job 3, the intro: "Next" turns its pages, each with its own title. (Its "Skip" and last page log an
// event that reads the one hidden preference key after the ad glue stored a number there: see README.)
@RunWith(RobolectricTestRunner.class)
public class IntroPagesTest {
    private IntroActivity intro;
    private ViewPager2 pager;

    @Before
    public void open() {
        StartUiSupport.init();
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        pager = intro.findViewById(R.id.view_pager);
        StartUiSupport.idle(8000);
    }

    private View currentPage() {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        return list.getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    private String title() {
        return ((TextView) currentPage().findViewById(R.id.tv_intro_title)).getText().toString();
    }

    @Test
    public void nextTurnsThePages() {
        assertEquals(intro.getString(R.string.intro_title_first), title());
        currentPage().findViewById(R.id.btn_next).performClick();
        StartUiSupport.idle(1000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(intro.getString(R.string.intro_title_second), title());
        currentPage().findViewById(R.id.btn_next).performClick();
        StartUiSupport.idle(1000);
        assertEquals(intro.getString(R.string.intro_title_third), title());
    }
}

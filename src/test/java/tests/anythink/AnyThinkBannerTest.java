/*
 * Checks that BannerManager answers two back-to-back requests for the same placement with the
 * campaign set's first offer both times, and never with an error code. The callbacks are delivered
 * only once the main looper is idled.
 */
package tests.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.core.api.ATSDK;
import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.CampaignSet;
import com.anythink.expressad.mbbanner.common.callback.BannerRequestListener;
import com.anythink.expressad.mbbanner.manager.BannerManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnyThinkBannerTest {
    // The manager loads a placement once at a time: the loader's end frees the placement, so a
    // second request is loaded too instead of being refused as still loading (error 16).
    @Test
    public void bannerRequestsHandTheCampaignsOnAndFreeThePlacement() {
        // Initialises the SDK with placeholder ids before any manager call.
        ATSDK.init(RuntimeEnvironment.getApplication(), "app", "key");
        Campaign campaign = new Campaign();
        campaign.setId("c1");
        CampaignSet set = new CampaignSet();
        set.offers = new ArrayList<>();
        set.offers.add(campaign);
        List<Object> answers = new ArrayList<>();
        // Records the campaign on success or the error code on failure, so a refusal would show up
        // in answers as a number.
        BannerRequestListener listener = new BannerRequestListener() {
            @Override
            public void onLoaded(String placementId, List<Campaign> campaigns) {
                answers.add(campaigns.get(0));
            }

            @Override
            public void onFailed(String placementId, AdError2 error) {
                answers.add(error.getCode());
            }
        };

        BannerManager.getInstance().requestBanner("banner_1", set, listener);
        // Sent before the looper runs, so the first request has not been delivered yet.
        BannerManager.getInstance().requestBanner("banner_1", set, listener);
        // Runs the work posted to the main looper, which delivers both callbacks.
        shadowOf(Looper.getMainLooper()).idle();

        // Two answers, both the same campaign object, so neither request was refused.
        assertEquals(2, answers.size());
        assertSame(campaign, answers.get(0));
        assertSame(campaign, answers.get(1));
    }
}

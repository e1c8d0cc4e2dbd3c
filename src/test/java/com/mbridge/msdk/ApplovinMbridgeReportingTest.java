/*
 * Drives two reporting paths on static singletons after pointing SdkController at the test
 * Application. ClickReporter.reportClick either sends a click report, holds it back, or puts it
 * into BatchReportManager's batch, depending on the campaign's flags. ReportQueueManager stores
 * each queued unit once in the pending-unit table, which is then read back through PendingUnitDao.
 */
package com.mbridge.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mbridge.msdk.click.reporting.ClickReporter;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.db.PendingUnitDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.PendingUnit;
import com.mbridge.msdk.foundation.same.report.BatchReportManager;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.controller.c_2;
import com.mbridge.msdk.pending.ReportQueueManager;
import com.mbridge.msdk.c.g_2;
import com.mbridge.msdk.setting.SettingManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinMbridgeReportingTest {

    @Before
    public void setUp() {
        // Every test needs the context first, because the reporters and the database helper below
        // are reached through it.
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void clickReportIsSentOrBatchedOnlyForThirdPartyOffers() {
        CampaignEx campaign = new CampaignEx();
        campaign.setId("c1");
        campaign.setFac(1);
        // The sent list is shared static state, so the counts below are taken relative to this
        // baseline.
        int sentBefore = ReportSender.getSentReports().size();

        // With fac 1 and no third-party offer flag, the call returns false and sends nothing; the
        // loopback URL keeps any request on this machine.
        assertFalse(ClickReporter.reportClick(campaign, "http://127.0.0.1:1/x", ClickReporter.FLAG_ONE));
        assertEquals(sentBefore, ReportSender.getSentReports().size());

        // Marking the campaign as a third-party offer is what turns the same call into a send that
        // returns true.
        campaign.setTpOffer(1);
        assertTrue(ClickReporter.reportClick(campaign, "http://127.0.0.1:1/x", ClickReporter.FLAG_ONE));
        List<String> sent = ReportSender.getSentReports();
        assertEquals(sentBefore + 1, sent.size());
        // The newest sent report ends with the campaign id, so the report carries "c1" at its
        // tail.
        assertTrue(sent.get(sent.size() - 1).endsWith("c1"));

        // With batching on and fac 0, the FLAG_TWO click is not sent: the sent count stays at
        // baseline plus one, and the report lands in the batch instead.
        BatchReportManager.getInstance().setBatchEnabled(true);
        campaign.setFac(0);
        assertFalse(ClickReporter.reportClick(campaign, "http://127.0.0.1:1/x", ClickReporter.FLAG_TWO));
        // Batching is switched off again before the checks, so later tests do not find it left on.
        BatchReportManager.getInstance().setBatchEnabled(false);
        assertEquals(sentBefore + 1, ReportSender.getSentReports().size());
        assertEquals(1, BatchReportManager.getInstance().getBatch().size());
    }

    @Test
    public void queuedUnitsAreKeptUntilTheNextStart() {
        // A preload interval of 60 is handed to SettingManager before the manager starts; the
        // checks below look only at what is stored.
        g_2 setting = new g_2();
        setting.setPreloadInterval(60);
        SettingManager.getInstance().a(c_2.l().k(), setting);
        ReportQueueManager manager = ReportQueueManager.getInstance();
        manager.start();
        manager.addRewardList("p1", "reward-unit");
        manager.addInterstitialList("p2", "inter-unit");
        // A unit already queued is not queued, nor stored, a second time.
        manager.addRewardList("p1", "reward-unit");
        manager.addInterstitialList("p2", "inter-unit");

        PendingUnitDao dao = PendingUnitDao.getInstance(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()));
        List<PendingUnit> rewards = dao.queryByType(94);
        // The repeated adds left one row per list: the reward unit with placement "p1" is stored
        // under type 94, and the interstitial unit under type 287.
        assertEquals(1, rewards.size());
        assertEquals("reward-unit", rewards.get(0).getUnitId());
        assertEquals("p1", rewards.get(0).getPlacementId());
        assertEquals(1, dao.queryByType(287).size());
        assertEquals("inter-unit", dao.queryByType(287).get(0).getUnitId());
    }
}

/*
 * Builds one click-report record for a campaign and hands it off for delivery, either to a
 * batching queue or straight to a sender. reportClick reads the SDK-wide context, swaps a
 * local-file result for that file's text, joins campaign and device fields into one string, and
 * picks the delivery path from the batch manager's current setting. Errors are logged and never
 * reach the caller.
 */
package com.mbridge.msdk.click.reporting;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.BatchReportManager;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.FileTools;
import com.mbridge.msdk.foundation.tools.SdkLog;

import java.io.File;

import strings.StringDecoder;

public final class ClickReporter {
    private static String keyPrefix = StringDecoder.decode("", "");
    private static String TAG = StringDecoder.decode("", "");
    public static int FLAG_ONE = 1;
    public static int FLAG_TWO = 2;
    public static int DEFAULT_TIMEOUT = 1500;

    /**
     * Returns whether getFac() is nonzero. This is decided before any reporting, so the value is
     * the same whether the report is sent, batched or fails. A null campaign, or a tpOffer other
     * than 1, reports nothing and returns false.
     */
    public static boolean reportClick(CampaignEx campaignEx, String resultUrl, int flag) {
        boolean result = false;
        if (campaignEx != null && campaignEx.getTpOffer() == 1) {
            boolean isTraId = campaignEx.getFac() != 0;
            result = isTraId;
            try {
                Context context = SdkController.getInstance().getContext();
                if (context != null) {
                    // A file URL is replaced by the contents of the file it points to; if the
                    // stripped path names no existing file, the URL itself is reported.
                    // URLUtil.isFileUrl is false for null, so a null resultUrl skips this and is
                    // appended as the text null below.
                    if (URLUtil.isFileUrl(resultUrl)) {
                        String filePath = resultUrl.replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), "");
                        File file = new File(filePath);
                        if (file.exists()) {
                            resultUrl = FileTools.readText(file);
                        }
                    }

                    // Fields go in a fixed order: key prefix, flag, result, device info and unit
                    // id, then the optional request id, bid marker and notice, and last the
                    // campaign id.
                    StringBuffer builder = new StringBuffer();
                    builder.append(StringDecoder.decode("", "") + keyPrefix + StringDecoder.decode("", ""));
                    builder.append(StringDecoder.decode("", "") + flag + StringDecoder.decode("", ""));
                    builder.append(StringDecoder.decode("", "") + resultUrl + StringDecoder.decode("", ""));
                    builder.append(StringDecoder.decode("", "") + DeviceTools.getDeviceInfo(context) + StringDecoder.decode("", ""));
                    builder.append(StringDecoder.decode("", "") + campaignEx.getCampaignUnitId() + StringDecoder.decode("", ""));
                    String tmpRequestId = campaignEx.getRequestId();
                    // A null or empty request id drops its whole segment instead of writing an
                    // empty value; the notice below follows the same rule.
                    if (!TextUtils.isEmpty(tmpRequestId)) {
                        builder.append(StringDecoder.decode("", ""));
                        builder.append(tmpRequestId);
                        builder.append(StringDecoder.decode("", ""));
                    }
                    if (campaignEx.isBidCampaign()) {
                        builder.append(StringDecoder.decode("", ""));
                        builder.append(StringDecoder.decode("", ""));
                        builder.append(StringDecoder.decode("", ""));
                    }
                    String requestIdNotice = campaignEx.getRequestIdNotice();
                    if (!TextUtils.isEmpty(requestIdNotice)) {
                        builder.append(StringDecoder.decode("", ""));
                        builder.append(requestIdNotice);
                        builder.append(StringDecoder.decode("", ""));
                    }
                    builder.append(StringDecoder.decode("", "") + campaignEx.getId());
                    if (BatchReportManager.getInstance().isBatchEnabled()) {
                        BatchReportManager.getInstance().addReport(builder.toString());
                    } else {
                        ReportSender.sendReport(context, builder.toString());
                    }
                }


            } catch (Throwable e) {
                // Any throwable, including one from reading the file or sending, is only logged.
                SdkLog.logError(TAG, e.getMessage());
            }
        }

        return result;

    }
}

/*
 * Assembles one report string from banner request fields. build appends a label and value for each
 * non-empty string field in a fixed order, the retry count when non-zero and a marker when the
 * flag is set, then device information and finally the placement ID. The constructor, factory,
 * setters and build are all private, so an instance is created and filled only from inside this
 * class. Each setter returns the same builder so calls can chain.
 */
package com.anythink.expressad.mbbanner.request;

import android.text.TextUtils;

import app.util.LayoutHelper;
import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.foundation.util.DeviceInfo3;
import strings.StringDecoder;

public final class ReportParamsBuilder {
   private String placementId;
   private String unitId;
   private String adSource;
   private String format;
   private String creativeType;
   private String sessionId;
   private String requestId;
   private String token;
   private int retryCount;
   private boolean flagEnabled;
   public static final String LABEL_PREFIX = StringDecoder.decode("", "");
   public static final String LABEL_SUFFIX = StringDecoder.decode("", "");
   public static final String LABEL_DEFAULT = StringDecoder.decode("", "");

   private ReportParamsBuilder setFlagEnabled(boolean enabled) {
      this.flagEnabled = enabled;
      return this;
   }

   private String getPlacementId() {
      return this.placementId;
   }

   private String getUnitId() {
      return this.unitId;
   }

   private String getAdSource() {
      return this.adSource;
   }

   private String getFormat() {
      return this.format;
   }

   private String getCreativeType() {
      return this.creativeType;
   }

   private String getSessionId() {
      return this.sessionId;
   }

   private String getRequestId() {
      return this.requestId;
   }

   private String getToken() {
      return this.token;
   }

   private static ReportParamsBuilder newInstance() {
      return new ReportParamsBuilder();
   }

   private ReportParamsBuilder setUnitId(String unitId) {
      this.unitId = unitId;
      return this;
   }

   private ReportParamsBuilder setAdSource(String adSource) {
      this.adSource = adSource;
      return this;
   }

   private ReportParamsBuilder setFormat(String format) {
      this.format = format;
      return this;
   }

   private ReportParamsBuilder setCreativeType(String creativeType) {
      this.creativeType = creativeType;
      return this;
   }

   private ReportParamsBuilder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
   }

   private ReportParamsBuilder setRequestId(String requestId) {
      this.requestId = requestId;
      return this;
   }

   private ReportParamsBuilder setToken(String token) {
      this.token = token;
      return this;
   }

   private ReportParamsBuilder setPlacementId(String placementId) {
      this.placementId = placementId;
      return this;
   }

   private ReportParamsBuilder setRetryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
   }

   private ReportParamsBuilder() {
   }

   private int getRetryCount() {
      return this.retryCount;
   }

   /**
    * Fields left null or empty add nothing, so a builder with no values set yields only the
    * device-information section and its surrounding fixed text.
    */
   private String build() {
      StringBuilder builder = new StringBuilder();
      if (!TextUtils.isEmpty(this.unitId)) {
         builder.append(StringDecoder.decode("", ""));
         LayoutHelper.appendPair(builder, this.unitId, "", "");
      }
      if (!TextUtils.isEmpty(this.format)) {
         builder.append(StringDecoder.decode("", ""));
         LayoutHelper.appendPair(builder, this.format, "", "");
      }
      if (!TextUtils.isEmpty(this.creativeType)) {
         builder.append(StringDecoder.decode("", ""));
         LayoutHelper.appendPair(builder, this.creativeType, "", "");
      }
      if (!TextUtils.isEmpty(this.sessionId)) {
         builder.append(StringDecoder.decode("", ""));
         LayoutHelper.appendPair(builder, this.sessionId, "", "");
      }
      if (!TextUtils.isEmpty(this.requestId)) {
         builder.append(StringDecoder.decode("", ""));
         LayoutHelper.appendPair(builder, this.requestId, "", "");
      }
      if (!TextUtils.isEmpty(this.token)) {
         builder.append(StringDecoder.decode("", ""));
         LayoutHelper.appendPair(builder, this.token, "", "");
      }
      // Zero counts as absent, so a retry count of 0 and an unset one produce the same output.
      if (this.retryCount != 0) {
         builder.append(StringDecoder.decode("", ""));
         android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.retryCount, "", "");
      }
      // The flag contributes only a fixed piece of text, never a value.
      if (this.flagEnabled) {
         builder.append(StringDecoder.decode("", ""));
      }
      // This section is written on every call, whichever fields are set.
      builder.append(StringDecoder.decode("", ""));
      ContextManager.getInstance().getContext();
      // Device info is fetched from DeviceInfo3 on each build call, not stored in the builder.
      builder.append(DeviceInfo3.getDeviceInfoJson());
      builder.append(StringDecoder.decode("", ""));
      // The placement ID is appended raw, without the appendPair step used for the other fields,
      // and always comes last.
      if (!TextUtils.isEmpty(this.placementId)) {
         builder.append(StringDecoder.decode("", ""));
         builder.append(this.placementId);
      }
      return builder.toString();
   }
}

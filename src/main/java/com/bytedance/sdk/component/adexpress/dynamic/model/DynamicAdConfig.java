/*
 * Turns a JSON description of one dynamic ad element into a mutable bean of text, link, layout,
 * transform, animation and playback settings, and lets later JSON patches overwrite some of those
 * settings. fromJson is the entry point. It reads a fixed set of keys with org.json opt* lookups,
 * takes four values from one nested object, and builds the AnimationModel list, adding the
 * element's duration to each animation's delay. The styleUpdates and animUpdates objects captured
 * during parsing are kept on the instance. They take effect only when applyStyleUpdates or
 * applyAnimUpdates runs, and both of those go through applyJsonFields. Key names come from
 * StringDecoder.decode at each use rather than from constants.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * The setters do no validation, and nothing here is synchronized. Defaults come either from Java
 * field initial values (0, false, null) or from the fallbacks fromJson passes to opt*. Parsing and
 * applying patches on the same instance from different threads therefore needs outside
 * coordination.
 */
public class DynamicAdConfig {

   private String videoUrl;
   private String imageUrl;
   /**
    * fromJson gives this 1.2 when the key is missing or not numeric. Most other numeric fields
    * fall back to 0 instead.
    */
   private double ratio;
   private boolean forceShow;
   private boolean showAd;
   private int showType;
   private float alpha;
   /**
    * fromJson reads this without a fallback, so it is NaN when the value is absent or not numeric.
    * fromJson also adds it to every parsed animation delay when it is greater than zero.
    */
   private double duration;
   /**
    * Also read without a fallback, so it is NaN when absent. Unlike duration, it plays no part in
    * the animation delay shift.
    */
   private double delay;
   private String fontName;
   private float scale;
   private float translateX;
   private float translateY;
   private float scaleX;
   private float rotateX;
   private float rotateY;

   /**
    * Holds whatever optJSONObject returned, which is null when the key is missing or its value is
    * not an object.
    */
   private JSONObject extraJson;
   /**
    * index, slideDelay, offsetX and offsetY come only from the nested object read in fromJson, or
    * from patch index 16. They keep their field default 0 when that object is missing.
    */
   private int index;
   private int slideDelay;
   private double offsetX;
   private double offsetY;
   private String slogan;
   private String labelText;
   private String adTitle;
   private String subtitle;
   private String descText;
   private String imgTarget;
   private String linkTitle;
   private String linkUrl;
   private String linkIcon;
   private String linkDesc;
   private String linkTag;
   private String linkPrefix;
   private String linkSuffix;
   private String buttonText;
   private String iconLabel;
   private String iconUrl;
   private int buttonWidth;
   private int buttonHeight;
   private int buttonRadius;
   private int shakeCount;
   private int shakeDuration;
   /**
    * fromJson uses -1 for an absent key, which keeps that case apart from an explicit 0 in the
    * source.
    */
   private int dismissDelay;
   private boolean showLogo;
   private boolean showTitle;
   private boolean showDesc;
   private boolean showClose;
   private String closeText;
   private int fallbackCount;
   private int marginTop;
   private int marginBottom;
   private int marginLeft;
   private int marginRight;
   private int gravity;
   private double rotation;
   private int startFrame;
   private int endFrame;
   private int loopCount;
   private int animDelay;
   private int animDuration;
   private int animRepeat;
   private String startColor;
   private String endColor;
   private String tagText;
   private int padTop;
   private int padBottom;
   private int padLeft;
   private int cornerTop;
   private int cornerBottom;
   private int skipSeconds;
   private int cornerRight;
   private int cornerLeft;
   private float rotateZ;
   private boolean hasEndCard;
   private String extraInfo;
   private float contentWidth;
   /**
    * Stays null until fromJson parses an animation array without an exception. An empty array
    * yields an empty list, and a failing element leaves this null.
    */
   private List<AnimationModel> items;

   private boolean clickable;
   private int clickArea;
   private boolean autoPlay;
   private int closeDelay;
   private boolean looping;
   private boolean enabled;
   private boolean visible;
   private boolean closeable;
   private boolean skippable;
   private boolean muted;
   private boolean playable;
   /**
    * Held until an apply method runs, and still attached afterwards. Calling the same apply method
    * again re-writes these values over any changes made in between.
    */
   private JSONObject styleUpdates;
   private JSONObject animUpdates;

   /**
    * Returns null only for null input. Top-level reads never throw: each field gets its opt*
    * fallback, or org.json's own default of 0, false, NaN or the empty string when no fallback is
    * passed. Only the animation array is inside a try block.
    */
   public static DynamicAdConfig fromJson(JSONObject json) {
      if (json == null) {
         return null;
      }

      DynamicAdConfig data = new DynamicAdConfig();


      // For text and link keys read with a fallback, that fallback is used when the key is
      // missing. A present value of another JSON type is converted to its string form by
      // optString.
      data.setAdTitle(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setDescText(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setIconUrl(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setSubtitle(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setButtonText(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setIconLabel(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setImgTarget(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setLinkPrefix(json.optString(StringDecoder.decode("", ""), ""));
      data.setLinkSuffix(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setLinkTag(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setLinkTitle(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setLinkUrl(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setLinkIcon(json.optString(StringDecoder.decode("", ""), ""));
      // Absent or non-boolean values leave showAd false.
      data.setShowAd(json.optBoolean(StringDecoder.decode("", ""), false));
      data.setLinkDesc(json.optString(StringDecoder.decode("", ""), ""));
      // The four nested values are read only when this object exists. Otherwise index, slideDelay,
      // offsetX and offsetY stay 0. applyJsonFields repeats this same block under index 16.
      JSONObject extra = json.optJSONObject(StringDecoder.decode("", ""));
      if (extra != null) {
         data.setIndex(extra.optInt(StringDecoder.decode("", ""), 0));
         data.setSlideDelay(extra.optInt(StringDecoder.decode("", ""), 0));
         data.setOffsetX(extra.optDouble(StringDecoder.decode("", ""), 0.0));
         data.setOffsetY(extra.optDouble(StringDecoder.decode("", ""), 0.0));
      }
      data.setLabelText(json.optString(StringDecoder.decode("", ""), ""));
      data.setDismissDelay(json.optInt(StringDecoder.decode("", ""), -1));
      data.setVideoUrl(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setImageUrl(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      // optDouble without a fallback returns NaN for a missing or non-numeric value. NaN fails the
      // duration > 0.0 test in the loop below, so such configs never shift animation delays.
      data.setDuration(json.optDouble(StringDecoder.decode("", "")));
      data.setDelay(json.optDouble(StringDecoder.decode("", "")));
      // Transform values are read as double and narrowed to float. With the 0.0 fallback, an
      // absent scale or alpha becomes 0, not 1.
      data.setScale((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setTranslateY((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setContentWidth((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setTranslateX((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setPlayable(json.optBoolean(StringDecoder.decode("", ""), false));
      data.setRotateZ((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setAlpha((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setScaleX((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setRotateX((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setRotateY((float) json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setClickable(json.optBoolean(StringDecoder.decode("", ""), false));
      data.setShakeCount(json.optInt(StringDecoder.decode("", ""), 0));
      // A config without this key reports getRatio() == 1.2.
      data.setRatio(json.optDouble(StringDecoder.decode("", ""), 1.2));
      data.setShowType(json.optInt(StringDecoder.decode("", ""), 0));
      data.setForceShow(
            json.optBoolean(StringDecoder.decode("", ""), false));
      // From here most reads pass no fallback. Absent ints read 0, absent booleans false, and
      // absent strings the empty string.
      data.setClickArea(json.optInt(StringDecoder.decode("", "")));
      data.setAutoPlay(json.optBoolean(StringDecoder.decode("", "")));
      data.setCloseDelay(json.optInt(StringDecoder.decode("", "")));
      data.setSlogan(json.optString(StringDecoder.decode("", "")));
      data.setShowLogo(json.optBoolean(StringDecoder.decode("", "")));
      data.setShowTitle(json.optBoolean(StringDecoder.decode("", "")));
      data.setShowDesc(json.optBoolean(StringDecoder.decode("", "")));
      data.setShowClose(json.optBoolean(StringDecoder.decode("", "")));
      data.setCloseText(json.optString(StringDecoder.decode("", "")));
      data.setButtonHeight(json.optInt(StringDecoder.decode("", "")));
      data.setButtonRadius(json.optInt(StringDecoder.decode("", "")));
      data.setShakeDuration(json.optInt(StringDecoder.decode("", "")));
      data.setButtonWidth(json.optInt(StringDecoder.decode("", "")));
      data.setFallbackCount(json.optInt(StringDecoder.decode("", "")));
      data.setLooping(json.optBoolean(StringDecoder.decode("", "")));
      data.setStartFrame(json.optInt(StringDecoder.decode("", "")));
      data.setEndFrame(json.optInt(StringDecoder.decode("", "")));
      data.setLoopCount(json.optInt(StringDecoder.decode("", "")));
      data.setAnimDelay(json.optInt(StringDecoder.decode("", "")));
      data.setAnimDuration(
            json.optInt(StringDecoder.decode("", "")));
      data.setAnimRepeat(
            json.optInt(StringDecoder.decode("", "")));
      data.setStartColor(json.optString(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")));
      data.setEndColor(json.optString(StringDecoder.decode("", ""), ""));
      data.setEnabled(json.optBoolean(StringDecoder.decode("", ""), false));
      data.setPadTop(json.optInt(StringDecoder.decode("", "")));
      data.setPadLeft(json.optInt(StringDecoder.decode("", "")));
      data.setPadBottom(json.optInt(StringDecoder.decode("", "")));
      data.setFontName(json.optString(StringDecoder.decode("", "")));
      data.setCornerTop(json.optInt(StringDecoder.decode("", "")));
      data.setCornerBottom(
            json.optInt(StringDecoder.decode("", ""), 0));
      data.setSkipSeconds(
            json.optInt(StringDecoder.decode("", ""), 0));
      data.setMuted(json.optBoolean(StringDecoder.decode("", ""), false));
      // The two patch objects are only stored here. They change nothing until applyStyleUpdates or
      // applyAnimUpdates is called.
      data.setStyleUpdates(json.optJSONObject(StringDecoder.decode("", "")));
      data.setAnimUpdates(json.optJSONObject(StringDecoder.decode("", "")));
      data.setCornerLeft(
            json.optInt(StringDecoder.decode("", "")));
      data.setVisible(
            json.optBoolean(StringDecoder.decode("", "")));
      data.setCornerRight(
            json.optInt(StringDecoder.decode("", "")));
      data.setCloseable(json.optBoolean(StringDecoder.decode("", ""), false));
      data.setSkippable(json.optBoolean(StringDecoder.decode("", ""), false));
      // Rotation, gravity and the four margins read below have no index in applyJsonFields, so
      // only this parse ever sets them.
      data.setRotation(json.optDouble(StringDecoder.decode("", ""), 0.0));
      data.setGravity(
            json.optInt(StringDecoder.decode("", ""), 0));
      data.setMarginBottom(
            json.optInt(StringDecoder.decode("", ""), 0));
      data.setMarginTop(
            json.optInt(StringDecoder.decode("", ""), 0));
      data.setMarginRight(
            json.optInt(StringDecoder.decode("", ""), 0));
      data.setMarginLeft(
            json.optInt(StringDecoder.decode("", ""), 0));
      data.setExtraJson(json.optJSONObject(StringDecoder.decode("", "")));
      data.setTagText(json.optString(StringDecoder.decode("", "")));

      // The try covers the whole array. getJSONObject throws when an element is not an object; the
      // exception is printed and setItems is never reached. items then stays null even if earlier
      // elements parsed, while every field set above is kept.
      try {
         JSONArray items = json.optJSONArray(StringDecoder.decode("", ""));
         if (items != null) {
            // The list is built locally and published only after the loop, so getItems never
            // exposes a half-filled list.
            List<AnimationModel> animations = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
               JSONObject item = items.getJSONObject(i);
               AnimationModel animation = new AnimationModel();

               // Every animation value except the play count is read without a fallback. Missing
               // doubles become NaN and missing ints and longs become 0.
               animation.setAnimationType(item.optString(StringDecoder.decode("", "")));
               animation.setAnimationDuration(item.optDouble(StringDecoder.decode("", "")));
               animation.setAnimationScaleX(item.optDouble(StringDecoder.decode("", "")));
               animation.setAnimationScaleY(item.optDouble(StringDecoder.decode("", "")));
               animation.setAnimationDirection(item.optString(StringDecoder.decode("", "")));
               animation.setAnimationDelay(item.optDouble(StringDecoder.decode("", "")));
               animation.setAnimationIterationCount(item.optInt(StringDecoder.decode("", "")));
               animation.setAnimationTimeFunction(item.optString(StringDecoder.decode("", "")));
               animation.setAnimationRotateAngle(item.optDouble(StringDecoder.decode("", "")));
               animation.setAnimationInterval(item.optInt(StringDecoder.decode("", "")));
               animation.setAnimationStartTime(item.optLong(StringDecoder.decode("", "")));
               animation.setAnimationFillMode(item.optInt(StringDecoder.decode("", "")));
               // With fallback 1, an entry that omits this key reports a play count of 1 rather
               // than 0.
               animation.setAnimationPlayCount(item.optInt(StringDecoder.decode("", ""), 1));
               animation.setAnimationOffsetX(item.optInt(StringDecoder.decode("", "")));
               animation.setAnimationOffsetY(item.optInt(StringDecoder.decode("", "")));
               animation.setAnimationEffect(item.optString(StringDecoder.decode("", "")));
               animation.setAnimationTarget(item.optString(StringDecoder.decode("", "")));
               animation.setAnimationWidth(item.optInt(StringDecoder.decode("", "")));
               animation.setAnimationHeight(item.optInt(StringDecoder.decode("", "")));
               animation.setAnimationTag(item.optString(StringDecoder.decode("", "")));

               // shift every animation by the overall duration when one is set
               if (data.getDuration() > 0.0) {
                  // Example: duration 0.5 and a parsed delay 0.2 give 0.7. A NaN delay stays NaN
                  // after the addition. This uses the duration read above; changing duration later
                  // does not re-shift these delays.
                  animation.setAnimationDelay(animation.getAnimationDelay() + data.getDuration());
               }
               animations.add(animation);
            }
            data.setItems(animations);
         }
      } catch (Exception e) {
         // A failure is only printed. The caller still receives the config with its scalar fields
         // filled and items possibly null.
         e.printStackTrace();
      }

      // Callers get a non-null result for any non-null input, even when the animation array was
      // malformed.
      return data;

   }

   public String getAdTitle() {
      return adTitle;
   }

   public String getSubtitle() {
      return subtitle;
   }

   /**
    * 0 when the source omitted it, because fromJson falls back to 0.0. No implicit scale of 1 is
    * applied.
    */
   public float getScale() {
      return scale;
   }

   public String getLinkUrl() {
      return linkUrl;
   }

   public String getLinkIcon() {
      return linkIcon;
   }

   public String getLinkDesc() {
      return linkDesc;
   }

   public boolean getShowAd() {
      return showAd;
   }

   /**
    * 0 unless the nested object read in fromJson, or patch index 16, supplied a value.
    */
   public int getIndex() {
      return index;
   }

   /**
    * Returns the negated time offset of the first animation of the matching type
    * whose offset is negative, or 0 when there is none.
    */
   public int findSkipDelay() {
      // Copied into a local so the null check and the loop see the same list reference.
      List<AnimationModel> items = this.items;
      if (items != null) {
         for (AnimationModel anim : items) {
            // Only the first matching entry counts: offsets -3 then -5 return 3. A matching entry
            // whose offset is 0 or more is passed over, not returned.
            if (StringDecoder.decode("", "").equals(anim.getAnimationType()) && anim.getAnimationTimeOffset() < 0) {
               return -anim.getAnimationTimeOffset();
            }
         }
      }
      // Also the result when items is null, that is when fromJson found no array or failed while
      // parsing it.
      return 0;
   }


   public int getMarginTop() {
      return marginTop;
   }

   public int getMarginBottom() {
      return marginBottom;
   }

   public int getMarginLeft() {
      return marginLeft;
   }

   public int getMarginRight() {
      return marginRight;
   }

   public JSONObject getExtraJson() {
      return extraJson;
   }


   /**
    * -1 when the source had no value, per the fallback in fromJson.
    */
   public int getDismissDelay() {
      return dismissDelay;
   }


   /**
    * Set only by fromJson, with fallback 0.0; patches cannot reach it.
    */
   public double getRotation() {
      return rotation;
   }

   public int getGravity() {
      return gravity;
   }


   public String getFontName() {
      return fontName;
   }

   public float getContentWidth() {
      return contentWidth;
   }

   public float getTranslateX() {
      return translateX;
   }

   public boolean getPlayable() {
      return playable;
   }

   public float getAlpha() {
      return alpha;
   }

   public float getScaleX() {
      return scaleX;
   }


   public float getRotateX() {
      return rotateX;
   }

   public float getRotateY() {
      return rotateY;
   }

   public float getRotateZ() {
      return rotateZ;
   }


   /**
    * NaN when the source had no numeric value. Any comparison with NaN is false, so a check like
    * duration > 0 rejects it.
    */
   public double getDuration() {
      return duration;
   }

   /**
    * NaN when absent, for the same reason as getDuration.
    */
   public double getDelay() {
      return delay;
   }

   public String getButtonText() {
      return buttonText;
   }

   public String getIconLabel() {
      return iconLabel;
   }

   public String getImgTarget() {
      return imgTarget;
   }

   public String getLinkPrefix() {
      return linkPrefix;
   }

   public String getLinkSuffix() {
      return linkSuffix;
   }

   public String getLinkTitle() {
      return linkTitle;
   }

   public int getSlideDelay() {
      return slideDelay;
   }

   public double getOffsetX() {
      return offsetX;
   }

   public double getOffsetY() {
      return offsetY;
   }

   public String getLabelText() {
      return labelText;
   }

   public String getDescText() {
      return descText;
   }

   public String getIconUrl() {
      return iconUrl;
   }

   public String getVideoUrl() {
      return videoUrl;
   }

   public String getImageUrl() {
      return imageUrl;
   }

   public boolean getClickable() {
      return clickable;
   }

   public int getShakeCount() {
      return shakeCount;
   }

   public int getShakeDuration() {
      return shakeDuration;
   }

   public int getButtonWidth() {
      return buttonWidth;
   }

   public int getButtonHeight() {
      return buttonHeight;
   }

   public int getButtonRadius() {
      return buttonRadius;
   }

   /**
    * 1.2 after fromJson when the key was missing. A patch with a non-numeric value can still set
    * it to NaN.
    */
   public double getRatio() {
      return ratio;
   }

   public int getShowType() {
      return showType;
   }

   public boolean getForceShow() {
      return forceShow;
   }

   public int getClickArea() {
      return clickArea;
   }

   public boolean getAutoPlay() {
      return autoPlay;
   }

   public int getCloseDelay() {
      return closeDelay;
   }

   public String getSlogan() {
      return slogan;
   }

   public int getCornerRight() {
      return cornerRight;
   }

   public boolean getCloseable() {
      return closeable;
   }

   public boolean getSkippable() {
      return skippable;
   }

   /**
    * Distinct from findSkipDelay, which derives its value from the animation list rather than from
    * this field.
    */
   public int getSkipSeconds() {
      return skipSeconds;
   }

   public String getExtraInfo() {
      return extraInfo;
   }

   public boolean getMuted() {
      return muted;
   }

   /**
    * Does nothing when styleUpdates is null. It never touches items, so a duration set here does
    * not re-shift animation delays already computed by fromJson.
    */
   public void applyStyleUpdates() {
      applyJsonFields(this, styleUpdates);
   }

   /**
    * Works the same way as applyStyleUpdates. When both patches name the same key, whichever apply
    * call runs last decides the value.
    */
   public void applyAnimUpdates() {
      applyJsonFields(this, animUpdates);
   }

   public boolean getShowLogo() {
      return showLogo;
   }

   public boolean getShowTitle() {
      return showTitle;
   }

   public boolean getShowDesc() {
      return showDesc;
   }

   public boolean getShowClose() {
      return showClose;
   }

   public String getCloseText() {
      return closeText;
   }

   public int getFallbackCount() {
      return fallbackCount;
   }

   public boolean getLooping() {
      return looping;
   }

   public int getStartFrame() {
      return startFrame;
   }

   public int getEndFrame() {
      return endFrame;
   }

   public int getLoopCount() {
      return loopCount;
   }

   public int getAnimDelay() {
      return animDelay;
   }

   public int getAnimDuration() {
      return animDuration;
   }

   public int getAnimRepeat() {
      return animRepeat;
   }

   public String getStartColor() {
      return startColor;
   }

   public String getEndColor() {
      return endColor;
   }

   public int getPadTop() {
      return padTop;
   }

   public int getPadBottom() {
      return padBottom;
   }

   public int getPadLeft() {
      return padLeft;
   }

   public boolean getHasEndCard() {
      return hasEndCard;
   }

   public String getTagText() {
      return tagText;
   }

   /**
    * Returns the stored list itself, not a copy, and may return null.
    */
   public List<AnimationModel> getItems() {
      return items;
   }

   public int getCornerTop() {
      return cornerTop;
   }

   public int getCornerBottom() {
      return cornerBottom;
   }

   public int getCornerLeft() {
      return cornerLeft;
   }

   /**
    * Read without a fallback, so false when absent. It has no patch index, so only fromJson or a
    * direct call sets it.
    */
   public boolean getVisible() {
      return visible;
   }

   /**
    * Only fromJson or direct calls write the corner, margin, gravity, rotation, skip, closeable
    * and skippable fields. applyJsonFields has no index for any of them.
    */
   public void setCornerTop(int cornerTop) {
      this.cornerTop = cornerTop;
   }

   public void setCornerBottom(int cornerBottom) {
      this.cornerBottom = cornerBottom;
   }

   public void setCornerLeft(int cornerLeft) {
      this.cornerLeft = cornerLeft;
   }

   public void setCornerRight(int cornerRight) {
      this.cornerRight = cornerRight;
   }

   public void setSkipSeconds(int skipSeconds) {
      this.skipSeconds = skipSeconds;
   }

   public void setMarginBottom(int marginBottom) {
      this.marginBottom = marginBottom;
   }

   public void setMarginLeft(int marginLeft) {
      this.marginLeft = marginLeft;
   }

   public void setMarginRight(int marginRight) {
      this.marginRight = marginRight;
   }

   /**
    * Not reachable from applyJsonFields either. A patch cannot clear the -1 set for an absent key.
    */
   public void setDismissDelay(int dismissDelay) {
      this.dismissDelay = dismissDelay;
   }

   public void setGravity(int gravity) {
      this.gravity = gravity;
   }

   /**
    * Patch index 30 also lands here, with the patch's double narrowed to float.
    */
   public void setRotateX(float rotateX) {
      this.rotateX = rotateX;
   }

   public void setRotateY(float rotateY) {
      this.rotateY = rotateY;
   }

   public void setRotateZ(float rotateZ) {
      this.rotateZ = rotateZ;
   }

   public void setLinkTitle(String linkTitle) {
      this.linkTitle = linkTitle;
   }

   public void setLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
   }

   public void setLinkIcon(String linkIcon) {
      this.linkIcon = linkIcon;
   }

   public void setLinkDesc(String linkDesc) {
      this.linkDesc = linkDesc;
   }

   public void setLabelText(String labelText) {
      this.labelText = labelText;
   }

   public void setDescText(String descText) {
      this.descText = descText;
   }

   public void setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
   }

   public void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
   }

   public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   public void setSlogan(String slogan) {
      this.slogan = slogan;
   }

   public void setCloseText(String closeText) {
      this.closeText = closeText;
   }

   public void setAnimDelay(int animDelay) {
      this.animDelay = animDelay;
   }

   public void setAnimDuration(int animDuration) {
      this.animDuration = animDuration;
   }

   public void setAnimRepeat(int animRepeat) {
      this.animRepeat = animRepeat;
   }

   public void setPadTop(int padTop) {
      this.padTop = padTop;
   }

   public void setPadBottom(int padBottom) {
      this.padBottom = padBottom;
   }

   public void setPadLeft(int padLeft) {
      this.padLeft = padLeft;
   }

   public void setTranslateX(float translateX) {
      this.translateX = translateX;
   }

   public void setTranslateY(float translateY) {
      this.translateY = translateY;
   }

   /**
    * No range check. A non-numeric value under patch index 22 arrives as NaN cast to float and is
    * stored as is.
    */
   public void setScale(float scale) {
      this.scale = scale;
   }

   public void setAlpha(float alpha) {
      this.alpha = alpha;
   }

   public void setScaleX(float scaleX) {
      this.scaleX = scaleX;
   }

   public void setLinkPrefix(String linkPrefix) {
      this.linkPrefix = linkPrefix;
   }

   public void setLinkSuffix(String linkSuffix) {
      this.linkSuffix = linkSuffix;
   }

   public void setLinkTag(String linkTag) {
      this.linkTag = linkTag;
   }

   public void setShakeDuration(int shakeDuration) {
      this.shakeDuration = shakeDuration;
   }

   public void setButtonWidth(int buttonWidth) {
      this.buttonWidth = buttonWidth;
   }

   public void setButtonHeight(int buttonHeight) {
      this.buttonHeight = buttonHeight;
   }

   public void setButtonRadius(int buttonRadius) {
      this.buttonRadius = buttonRadius;
   }

   public void setShowType(int showType) {
      this.showType = showType;
   }

   public void setClickArea(int clickArea) {
      this.clickArea = clickArea;
   }

   public void setCloseDelay(int closeDelay) {
      this.closeDelay = closeDelay;
   }

   public void setFallbackCount(int fallbackCount) {
      this.fallbackCount = fallbackCount;
   }

   public void setStartFrame(int startFrame) {
      this.startFrame = startFrame;
   }

   public void setEndFrame(int endFrame) {
      this.endFrame = endFrame;
   }

   public void setLoopCount(int loopCount) {
      this.loopCount = loopCount;
   }

   public void setStartColor(String startColor) {
      this.startColor = startColor;
   }

   public void setEndColor(String endColor) {
      this.endColor = endColor;
   }

   public void setTagText(String tagText) {
      this.tagText = tagText;
   }

   public void setPlayable(boolean playable) {
      this.playable = playable;
   }

   public void setDelay(double delay) {
      this.delay = delay;
   }

   public void setButtonText(String buttonText) {
      this.buttonText = buttonText;
   }

   public void setIconLabel(String iconLabel) {
      this.iconLabel = iconLabel;
   }

   public void setImgTarget(String imgTarget) {
      this.imgTarget = imgTarget;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setSlideDelay(int slideDelay) {
      this.slideDelay = slideDelay;
   }

   public void setShakeCount(int shakeCount) {
      this.shakeCount = shakeCount;
   }

   public void setShowClose(boolean showClose) {
      this.showClose = showClose;
   }

   public void setLooping(boolean looping) {
      this.looping = looping;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void setCloseable(boolean closeable) {
      this.closeable = closeable;
   }

   public void setSkippable(boolean skippable) {
      this.skippable = skippable;
   }

   public void setMuted(boolean muted) {
      this.muted = muted;
   }

   /**
    * Changing duration after fromJson leaves animation delays alone. The delay shift happens only
    * inside the fromJson loop.
    */
   public void setDuration(double duration) {
      this.duration = duration;
   }

   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public void setOffsetX(double offsetX) {
      this.offsetX = offsetX;
   }

   public void setOffsetY(double offsetY) {
      this.offsetY = offsetY;
   }

   public void setRatio(double ratio) {
      this.ratio = ratio;
   }

   public void setShowLogo(boolean showLogo) {
      this.showLogo = showLogo;
   }

   public void setShowTitle(boolean showTitle) {
      this.showTitle = showTitle;
   }

   public void setShowDesc(boolean showDesc) {
      this.showDesc = showDesc;
   }

   public void setAdTitle(String adTitle) {
      this.adTitle = adTitle;
   }

   public void setShowAd(boolean showAd) {
      this.showAd = showAd;
   }

   public void setClickable(boolean clickable) {
      this.clickable = clickable;
   }

   public void setForceShow(boolean forceShow) {
      this.forceShow = forceShow;
   }

   public void setAutoPlay(boolean autoPlay) {
      this.autoPlay = autoPlay;
   }

   /**
    * Replacing a patch object matters only for the next apply call. Values already applied stay in
    * place.
    */
   public void setStyleUpdates(JSONObject styleUpdates) {
      this.styleUpdates = styleUpdates;
   }

   public void setAnimUpdates(JSONObject animUpdates) {
      this.animUpdates = animUpdates;
   }

   public void setExtraJson(JSONObject extraJson) {
      this.extraJson = extraJson;
   }

   public boolean getEnabled() {
      return enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setMarginTop(int marginTop) {
      this.marginTop = marginTop;
   }

   public void setRotation(double rotation) {
      this.rotation = rotation;
   }

   public void setFontName(String fontName) {
      this.fontName = fontName;
   }

   /**
    * fromJson (fallback 0.0) and patch index 24 both narrow a double to float before calling this.
    */
   public void setContentWidth(float backgroundWidth) {
      this.contentWidth = backgroundWidth;
   }

   /**
    * Stores the given list by reference, so getItems and findSkipDelay see later changes made to
    * it.
    */
   public void setItems(List<AnimationModel> items) {
      this.items = items;
   }

   // Keys are matched by hash code first, then against the decoded key name.
   private void applyJsonFields(DynamicAdConfig item, JSONObject json) {
      // Returns without change for a null target or a null patch. Both shown callers pass this
      // instance as item.
      if (item == null || json == null) {
         return;
      }
      // Keys are visited in the JSONObject's iteration order. Each recognised key has its own
      // index and writes fields no other index writes, so the order does not change the outcome.
      Iterator<String> keys = json.keys();
      while (keys.hasNext()) {
         String key = keys.next();
         // -1 marks an unrecognised key. The second switch falls to default for it, so unknown
         // keys are skipped silently.
         int field = -1;
         // Matching has two stages. The hash switch narrows the key to one candidate, the equals
         // check rejects any string that only shares that hash code, and the resulting index picks
         // the setter. To add a key, add a case keyed by String.hashCode of the exact name with a
         // new index, plus a matching case in the second switch.
         switch (key.hashCode()) {
            case -2067713583:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 14;
               }
               break;
            case -1965619659:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 2;
               }
               break;
            case -1885934767:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 8;
               }
               break;
            case -1822062213:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 33;
               }
               break;
            case -1821293778:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 0;
               }
               break;
            case -1813937113:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 38;
               }
               break;
            case -1578250488:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 15;
               }
               break;
            case -1501175880:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 29;
               }
               break;
            case -1422965251:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 1;
               }
               break;
            case -1383228885:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 57;
               }
               break;
            case -1224696685:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 4;
               }
               break;
            case -1221029593:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 23;
               }
               break;
            case -1065511464:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 5;
               }
               break;
            case -1063257157:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 58;
               }
               break;
            case -1046708884:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 26;
               }
               break;
            case -1044792121:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 48;
               }
               break;
            case -1019884910:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 44;
               }
               break;
            case -962590849:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 59;
               }
               break;
            case -912366651:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 50;
               }
               break;
            case -848877971:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 63;
               }
               break;
            case -836058546:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 43;
               }
               break;
            case -734428249:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 37;
               }
               break;
            case -731417480:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 61;
               }
               break;
            case -709393864:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 20;
               }
               break;
            case -515807685:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 34;
               }
               break;
            case -321658193:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 53;
               }
               break;
            case -295409451:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 42;
               }
               break;
            case -289173127:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 49;
               }
               break;
            case -204859874:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 7;
               }
               break;
            case -148259282:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 41;
               }
               break;
            case -51738487:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 12;
               }
               break;
            case 115029:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 56;
               }
               break;
            case 3076010:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 45;
               }
               break;
            case 3317767:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 54;
               }
               break;
            case 3327652:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 60;
               }
               break;
            case 90130308:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 31;
               }
               break;
            case 92903173:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 40;
               }
               break;
            case 94842723:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 6;
               }
               break;
            case 108511772:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 55;
               }
               break;
            case 113126854:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 22;
               }
               break;
            case 164611121:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 21;
               }
               break;
            case 202355100:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 28;
               }
               break;
            case 247204452:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 51;
               }
               break;
            case 365601008:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 27;
               }
               break;
            case 428975654:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 19;
               }
               break;
            case 439444041:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 62;
               }
               break;
            case 713848971:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 30;
               }
               break;
            case 722830999:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 9;
               }
               break;
            case 737768677:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 10;
               }
               break;
            case 747804969:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 39;
               }
               break;
            case 791643104:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 36;
               }
               break;
            case 975087886:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 47;
               }
               break;
            case 1110826708:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 18;
               }
               break;
            case 1122368895:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 16;
               }
               break;
            case 1188229042:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 32;
               }
               break;
            case 1332036739:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 13;
               }
               break;
            case 1332055696:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 17;
               }
               break;
            case 1349188574:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 24;
               }
               break;
            case 1360828714:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 3;
               }
               break;
            case 1490178922:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 11;
               }
               break;
            case 1761274325:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 52;
               }
               break;
            case 1824903757:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 25;
               }
               break;
            case 1970934485:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 46;
               }
               break;
            case 2111078717:
               if (key.equals(StringDecoder.decode("", ""))) {
                  field = 35;
               }
               break;
            default:
               break;
         }
         // Apart from index 14, values are read without fallbacks. A present key whose value
         // cannot be converted therefore writes 0, false, NaN or the empty string over the current
         // value instead of leaving it alone.
         switch (field) {
            case 0:
               item.setMuted(json.optBoolean(key));
               break;
            case 1:
               item.setAdTitle(json.optString(key));
               break;
            case 2:
               item.setDescText(json.optString(key));
               break;
            case 3:
               item.setIconUrl(json.optString(key));
               break;
            case 4:
               item.setSubtitle(json.optString(key));
               break;
            case 5:
               item.setButtonText(json.optString(key));
               break;
            case 6:
               item.setIconLabel(json.optString(key));
               break;
            case 7:
               item.setImgTarget(json.optString(key));
               break;
            case 8:
               item.setLinkPrefix(json.optString(key));
               break;
            case 9:
               item.setLinkSuffix(json.optString(key));
               break;
            case 10:
               item.setLinkTag(json.optString(key));
               break;
            case 11:
               item.setLinkTitle(json.optString(key));
               break;
            case 12:
               item.setLinkUrl(json.optString(key));
               break;
            case 13:
               item.setLinkIcon(json.optString(key));
               break;
            case 14:
               // The explicit false fallback matches optBoolean's own default, so this behaves
               // like the other boolean cases.
               item.setShowAd(json.optBoolean(key, false));
               break;
            case 15:
               item.setLinkDesc(json.optString(key));
               break;
            // Uses the same four reads as fromJson. When the patch value is not an object, index,
            // slideDelay and the offsets keep their current values.
            case 16: {
               JSONObject extra = json.optJSONObject(key);
               if (extra != null) {
                  item.setIndex(extra.optInt(StringDecoder.decode("", ""), 0));
                  item.setSlideDelay(extra.optInt(StringDecoder.decode("", ""), 0));
                  item.setOffsetX(extra.optDouble(StringDecoder.decode("", ""), 0.0));
                  item.setOffsetY(extra.optDouble(StringDecoder.decode("", ""), 0.0));
               }
               break;
            }
            case 17:
               item.setLabelText(json.optString(key));
               break;
            case 18:
               item.setVideoUrl(json.optString(key));
               break;
            case 19:
               item.setImageUrl(json.optString(key));
               break;
            case 20:
               // Only the duration field changes. Animation delays keep the shift computed when
               // fromJson ran.
               item.setDuration(json.optDouble(key));
               break;
            case 21:
               item.setDelay(json.optDouble(key));
               break;
            case 22:
               // Narrowed to float like the fromJson read, but without its 0.0 fallback, so a bad
               // value becomes NaN rather than 0.
               item.setScale((float) json.optDouble(key));
               break;
            case 23:
               item.setTranslateY((float) json.optDouble(key));
               break;
            case 24:
               item.setContentWidth((float) json.optDouble(key));
               break;
            case 25:
               item.setTranslateX((float) json.optDouble(key));
               break;
            case 26:
               item.setPlayable(json.optBoolean(key));
               break;
            case 27:
               item.setRotateZ((float) json.optDouble(key));
               break;
            case 28:
               item.setAlpha((float) json.optDouble(key));
               break;
            case 29:
               item.setScaleX((float) json.optDouble(key));
               break;
            case 30:
               item.setRotateX((float) json.optDouble(key));
               break;
            case 31:
               item.setRotateY((float) json.optDouble(key));
               break;
            case 32:
               item.setClickable(json.optBoolean(key));
               break;
            case 33:
               item.setShakeCount(json.optInt(key));
               break;
            case 34:
               // Unlike fromJson there is no 1.2 fallback, so a non-numeric ratio in a patch
               // becomes NaN.
               item.setRatio(json.optDouble(key));
               break;
            case 35:
               item.setShowType(json.optInt(key));
               break;
            case 36:
               item.setForceShow(json.optBoolean(key));
               break;
            case 37:
               item.setClickArea(json.optInt(key));
               break;
            case 38:
               item.setAutoPlay(json.optBoolean(key));
               break;
            case 39:
               item.setCloseDelay(json.optInt(key));
               break;
            case 40:
               item.setSlogan(json.optString(key));
               break;
            case 41:
               item.setShowLogo(json.optBoolean(key));
               break;
            case 42:
               item.setShowTitle(json.optBoolean(key));
               break;
            case 43:
               item.setShowDesc(json.optBoolean(key));
               break;
            case 44:
               item.setShowClose(json.optBoolean(key));
               break;
            case 45:
               item.setCloseText(json.optString(key));
               break;
            case 46:
               item.setButtonHeight(json.optInt(key));
               break;
            case 47:
               item.setButtonRadius(json.optInt(key));
               break;
            case 48:
               item.setShakeDuration(json.optInt(key));
               break;
            case 49:
               item.setButtonWidth(json.optInt(key));
               break;
            case 50:
               item.setFallbackCount(json.optInt(key));
               break;
            case 51:
               item.setLooping(json.optBoolean(key));
               break;
            case 52:
               item.setStartFrame(json.optInt(key));
               break;
            case 53:
               item.setEndFrame(json.optInt(key));
               break;
            case 54:
               item.setLoopCount(json.optInt(key));
               break;
            case 55:
               item.setAnimDelay(json.optInt(key));
               break;
            case 56:
               item.setAnimDuration(json.optInt(key));
               break;
            case 57:
               item.setAnimRepeat(json.optInt(key));
               break;
            case 58:
               item.setStartColor(json.optString(key));
               break;
            case 59:
               item.setEndColor(json.optString(key));
               break;
            case 60:
               item.setEnabled(json.optBoolean(key));
               break;
            case 61:
               item.setPadTop(json.optInt(key));
               break;
            case 62:
               item.setPadLeft(json.optInt(key));
               break;
            case 63:
               item.setPadBottom(json.optInt(key));
               break;
            // Reached for -1, that is for every key the first switch did not recognise.
            default:
               break;
         }
      }
   }
}

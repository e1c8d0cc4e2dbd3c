/*
 * Wraps a DynamicElement and serves style values read from one selected props object. The
 * alternate props are chosen when the props mode is 1, but compat mode always forces the primary
 * props. Most getters forward to a props getter with a different name, so the code, not the getter
 * names, shows which field is read. Action type codes come from ordered checks on the element
 * type, the render type and the props text. Colour strings are parsed by parseColor, and
 * refreshProps can re-select the props later.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.bytedance.sdk.component.adexpress.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.dynamic.json.TextMeasurer;
import strings.StringDecoder;

public class DynamicStyle {
   /**
    * Decides which text getter returns the text: 0 for static, 1 for raw, 2 or 13 for value, and
    * 11 for numeric.
    */
   public int renderType;
   public String text;
   private String id;
   /**
    * Many getters read this directly, so it must be non-null before they are called.
    */
   private DynamicAdConfig props;
   private DynamicElement source;

   public DynamicStyle(DynamicElement element) {
      this.source = element;
      this.renderType = element.getRenderType();
      this.text = element.getText();
      this.id = element.getId();
      // Compat mode is checked second and wins. Props mode 1 with compat mode on still ends with
      // the primary props.
      if (AdExpressConfig.getPropsMode() == 1) {
         this.props = element.getAlternateProps();
      } else {
         this.props = element.getProps();
      }
      if (AdExpressConfig.isCompatMode()) {
         this.props = element.getProps();
      }
   }

   /**
    * In compat mode, a substring match on any of three values is enough. If none matches, the
    * exact-match test below still runs.
    */
   private boolean isInteractive() {
      if (AdExpressConfig.isCompatMode()) {
         if (source.getType().contains(StringDecoder.decode("", "")) ||
                 source.getType().contains(StringDecoder.decode("", "")) ||
                 source.getType().contains(StringDecoder.decode("", ""))
         ) {
            return true;
         }
      }
      return StringDecoder.decode("", "").equals(source.getType()) ||
              StringDecoder.decode("", "").equals(source.getType()) ||
              StringDecoder.decode("", "").equals(source.getType());
   }

   /**
    * Always false in compat mode. Otherwise it is true if the text contains a marker, or if
    * TextMeasurer reports cached text.
    */
   private boolean hasClickUrl() {
      if (AdExpressConfig.isCompatMode()) {
         return false;
      }
      return (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode("", ""))) || TextMeasurer.hasCachedText();
   }

   /**
    * The float is truncated, so 12.9 becomes 12.
    */
   public int getWidth() {
      return (int) this.props.getAlpha();
   }

   public int getHeight() {
      return (int) this.props.getRotateY();
   }

   /**
    * Returns an empty string when the render type does not match, so null can come back only if
    * the text itself is null.
    */
   public String getStaticText() {
      if (this.renderType == 0) {
         return this.text;
      }
      return "";
   }

   public int getTextColor() {
      return parseColor(this.props.getIconLabel());
   }

   /**
    * Returns 17, 4 or 3 for the three known values and 2 for anything else. getGravityValue maps
    * these codes to Gravity constants.
    */
   public int getAlignment() {
      String align = this.props.getButtonText();
      if (StringDecoder.decode("", "").equals(align)) {
         return 17;
      } else if (StringDecoder.decode("", "").equals(align)) {
         return 4;
      } else if (StringDecoder.decode("", "").equals(align)) {
         return 3;
      } else {
         return 2;
      }
   }

   public String getTextValue() {
      if (this.renderType == 2 || this.renderType == 13) {
         return this.text;
      }
      return "";
   }

   public String getRawText() {
      if (this.renderType == 1) {
         return this.text;
      }
      return "";
   }

   /**
    * With render type 11, "3.7" gives 3.7 in compat mode and 3.0 otherwise. A parse failure, or
    * any other render type, gives -1.
    */
   public double getNumericValue() {
      if (this.renderType == 11) {
         try {
            double value = Double.parseDouble(this.text);
            return AdExpressConfig.isCompatMode() ? value : (int) value;
         } catch (NumberFormatException e) {
            return -1;
         }
      }
      return -1;
   }

   public int getBorderColor() {
      return parseColor(this.props.getLinkSuffix());
   }

   /**
    * The checks run in order and the first match wins. Element type codes 6 and 0 come first, then
    * render type 10 with a matching icon URL gives 5. Next come the interactive checks (0 with a
    * click URL, 7 without), then one element type that gives 3. Last, the desc text decides: empty
    * or equal to one value gives 0, and the remaining values give 4, 11, 1, 2 or the icon-URL
    * fallback.
    */
   public int getActionType() {
      String actionType = this.props.getDescText();
      if (StringDecoder.decode("", "").equals(source.getType()) ||
              StringDecoder.decode("", "").equals(source.getType()) ||
              TextUtils.equals(StringDecoder.decode("", ""), source.getType())) {
         return 6;
      } else if (StringDecoder.decode("", "").equals(source.getType()) ||
              StringDecoder.decode("", "").equals(source.getType())) {
         return 0;
      } else {
         if (this.renderType == 10) {
            if (TextUtils.equals(this.props.getIconUrl(),
                    StringDecoder.decode("", ""))){
               return 5;
            }
         }

         if (isInteractive() && hasClickUrl()) {
            return 0;
         } else if (isInteractive()) {
            return 7;
         } else if (StringDecoder.decode("", "").equals(source.getType())) {
            return 3;
         } else if (!TextUtils.isEmpty(actionType) && !actionType.equals(StringDecoder.decode("", ""))) {
            // A source element with render type 7 lets a second desc value also lead to 4.
            if (actionType.equals(StringDecoder.decode("", "")) ||
                    (source.getRenderType() == 7 && TextUtils.equals(actionType,
                            StringDecoder.decode("", "")))) {
               // Reads skippable from the element's primary props, not from the selected props.
               if (AdExpressConfig.isCompatMode() && source.getProps() != null && source.getProps().getSkippable() == true){
                  return 11;
               }
               return 4;
            } else if (actionType.equals(StringDecoder.decode("", ""))) {
               return 1;
            } else if (actionType.equals(StringDecoder.decode("", ""))) {
               return 2;
            } else {
               // The fallback gives 2 only when the icon URL equals one value, and 0 otherwise.
               String jsonStr = this.props.getIconUrl();
               if (StringDecoder.decode("", "").equals(jsonStr)) {
                  return 2;
               } else {
                  return 0;
               }
            }
         } else {
            return 0;
         }
      }
   }

   /**
    * Goes through parseColor, so an empty image target gives Color.BLACK.
    */
   public int getGravity() {
      return parseColor(this.props.getImgTarget());
   }

   /**
    * Takes the text between the first occurrences of two delimiters and splits it. Exactly four
    * fields give left, top, right and bottom. Any other count gives all zeros, and a field that is
    * not a number throws NumberFormatException.
    */
   public static float[] parsePadding(String jsonStr) {
      String paddingStr = jsonStr.substring(jsonStr.indexOf(StringDecoder.decode("", "")) + 1, jsonStr.indexOf(StringDecoder.decode("", "")));
      String[] paddingArray = paddingStr.split(StringDecoder.decode("", ""));
      if (paddingArray != null && paddingArray.length == 4) {

         float left = Float.parseFloat(paddingArray[0]);
         float top = Float.parseFloat(paddingArray[1]);
         float right = Float.parseFloat(paddingArray[2]);
         float bottom = Float.parseFloat(paddingArray[3]);
         return new float[]{left, top, right, bottom};
      } else {
         return new float[]{0, 0, 0, 0};
      }
   }

   public float getPaddingLeft() {
      return this.props.getContentWidth();
   }

   public float getPaddingRight() {
      return this.props.getTranslateX();
   }

   public int getShadowRadius() {
      return this.props.getCornerLeft();
   }

   public int getElevation() {
      return this.props.getCornerRight();
   }

   public void setAlpha(float alpha) {
      this.props.setContentWidth(alpha);
   }

   public boolean isBold() {
      return this.props.getVisible();
   }

   /**
    * Null or empty gives black, and one sentinel gives transparent. Hex forms of length 7
    * (#RRGGBB) or 9 (#AARRGGBB) go to Color.parseColor. A functional form with four fields is
    * built by hand, and any other string, such as "#FFF", gives black.
    */
   public static int parseColor(String jsonStr) {
      if (TextUtils.isEmpty(jsonStr)) {
         return Color.BLACK;
      } else if (jsonStr.equals(StringDecoder.decode("", ""))) {
         return Color.TRANSPARENT;
      } else if (jsonStr.charAt(0) == '#' && jsonStr.length() == 7) {
         return Color.parseColor(jsonStr);
      } else if (jsonStr.charAt(0) == '#' && jsonStr.length() == 9) {
         return Color.parseColor(jsonStr);
      } else if (jsonStr.startsWith(StringDecoder.decode("", ""))) {
         int startIndex = jsonStr.indexOf(StringDecoder.decode("", ""));
         int endIndex = jsonStr.indexOf(StringDecoder.decode("", ""));
         String[] strArray = jsonStr.substring(startIndex + 1, endIndex).split(StringDecoder.decode("", ""));
         if (strArray == null || strArray.length != 4) {
            return Color.BLACK;
         }
         float r = Float.parseFloat(strArray[0]);
         float g = Float.parseFloat(strArray[1]);
         float b = Float.parseFloat(strArray[2]);
         float a = Float.parseFloat(strArray[3]);

         // Alpha is a fraction that is scaled and rounded, while r, g and b are truncated. Fields
         // 255, 0, 0, 0.5 give alpha 127.5, which rounds to 128 and yields 0x80FF0000.
         a *= 255.0f;
         int color = 0;
         color |= (int) (a + 0.5f) << 24;
         color |= (int) r << 16;
         color |= (int) g << 8;
         color |= (int) b;
         return color;
      } else {
         return Color.BLACK;
      }
   }

   public String getFontFamily() {
      return this.props.getLinkPrefix();
   }

   public boolean isVisible() {
      return this.props.getClickable();
   }

   public int getMinWidth() {
      return this.props.getShakeCount();
   }

   public double getOpacity() {
      return this.props.getRotation();
   }

   /**
    * Top and bottom are crossed with the props, and so are start/right and end/left.
    */
   public int getMarginTop() {
      return this.props.getMarginBottom();
   }

   public int getMarginBottom() {
      return this.props.getMarginTop();
   }

   public int getMarginStart() {
      return this.props.getMarginRight();
   }

   public int getMarginEnd() {
      return this.props.getMarginLeft();
   }

   public int getMaxWidth() {
      return this.props.getGravity();
   }

   public String getFontName() {
      return this.props.getFontName();
   }

   public String getTextAlignRaw() {
      return this.props.getIconUrl();
   }

   public boolean isClipped() {
      return this.props.getLooping();
   }

   public int getTextTransform() {
      return this.props.getEndFrame();
   }

   public int getLineCount() {
      return this.props.getStartFrame();
   }

   public String getLinkUrl() {
      return this.props.getLabelText();
   }

   public int getBorderWidth() {
      return this.props.getDismissDelay();
   }

   public int getCornerRadiusTL() {
      return this.props.getCornerBottom();
   }

   public int getCornerRadiusTR() {
      return this.props.getSkipSeconds();
   }

   public int getCornerRadiusBL() {
      return this.props.getPadLeft();
   }

   public int getCornerRadiusBR() {
      return this.props.getPadBottom();
   }

   public boolean isShadowEnabled() {
      return this.props.getHasEndCard();
   }

   public String getFontStyle() {
      return this.props.getTagText();
   }

   public String getFontWeightName() {
      return this.props.getSubtitle();
   }

   public String getStyleValue() {
      return this.props.getAdTitle();
   }

   public boolean isRounded() {
      return this.props.getPlayable();
   }

   public boolean isAutoSize() {
      return this.props.getShowAd();
   }

   public String getEllipsis() {
      return this.props.getLinkDesc();
   }

   public int getMaxLines() {
      return this.props.getIndex();
   }

   public int getMinLines() {
      return this.props.getSlideDelay();
   }

   public double getLetterSpacing() {
      return this.props.getOffsetX();
   }

   public double getLineSpacing() {
      return this.props.getOffsetY();
   }

   public int getScaleX() {
      return (int) this.props.getScaleX();
   }

   public int getRotateX() {
      return (int) this.props.getRotateX();
   }

   public float getRadius() {
      return this.props.getRotateZ();
   }

   /**
    * Alignment 4 maps to CENTER and 3 to END. Every other code, including 17 and 2, maps to START.
    */
   public int getGravityValue() {
      int gravity = getAlignment();
      if (gravity == 4) {
         return Gravity.CENTER;
      } else if (gravity == 3) {
         return Gravity.END;
      } else {
         return Gravity.START;
      }
   }

   /**
    * Version 1 picks the alternate props, and unlike the constructor, compat mode is ignored here.
    * It returns false with props unchanged when there is no source, and false with props now null
    * when the chosen props are missing.
    */
   public boolean refreshProps(int versionCode) {
      if (this.source == null) {
         return false;
      }
      if (versionCode == 1) {
         this.props = this.source.getAlternateProps();
      } else {
         this.props = this.source.getProps();
      }
      if (this.props == null) {
         return false;
      } else {
         return true;
      }
   }

   public double getScale() {
      return this.props.getDuration();
   }


   public String getId() {
      return this.id;
   }
}

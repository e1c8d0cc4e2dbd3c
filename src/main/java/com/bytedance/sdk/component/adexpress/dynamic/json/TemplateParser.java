/*
 * Turns template JSON and ad material data into a laid-out DynamicNode tree. The constructor wraps
 * the material in a JsonFlattener and reads size info and template config. render then flattens
 * the material, merges the template with a style override, and builds the tree recursively through
 * parseTree and parseNode. It sizes the root with applyLayoutSize and runs a LayoutCalculator with
 * a forced size. Node text, link icons and effect data are filled by looking up keys in the
 * flattened material through resolveTemplateValue. That lookup only works after render has run
 * flatten.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.render.AdMaterial;
import com.bytedance.sdk.component.adexpress.utils.DimensionUtils;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdConfig;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicElement;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.JsonFlattener;
import com.bytedance.sdk.component.adexpress.dynamic.model.TemplateConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class TemplateParser {
  private JsonFlattener flattener;

  private JSONObject template;

  private SizeInfo sizeInfo;

  private TemplateConfig templateConfig;

  private JSONObject materialInfo;

  private DynamicJsonMerger merger;

  /**
   * Shared by all instances; filled once in the static block and read in parseNode as a fallback
   * ad title per element type.
   */
  private static HashMap<String, String> defaultValues = new HashMap<>();

  public TemplateParser(JSONObject template, JSONObject json, JSONObject size, JSONObject style) {
    this.template = template;
    this.materialInfo = json;
    this.flattener = new JsonFlattener(json);
    this.sizeInfo = SizeInfo.fromJson(size);
    this.templateConfig = TemplateConfig.parse(style);
  }

  public DynamicNode render(double rawW, int loadSource, double rawScale, String style, AdMaterial material) {
    // Must run before parseTree, since resolveTemplateValue and getDataValue read from the
    // flattened material.
    this.flattener.flatten();
    JSONObject styleOverride = null;
    // If templateType is not valid JSON, the exception is printed and the template is merged with
    // a null override.
    try {
      styleOverride = new JSONObject(templateConfig.templateType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    DynamicNode rootNode = parseTree(DynamicJsonMerger.mergeJson(template, styleOverride), null);
    // The root size is fixed before layout, and the same size is also forced on the calculator
    // below.
    applyLayoutSize(rootNode);
    LayoutCalculator layoutCalculator = new LayoutCalculator(rawW, loadSource, rawScale, style, material);
    LayoutCalculator.Bounds forcedSize = new LayoutCalculator.Bounds();
    forcedSize.width = sizeInfo.width;
    forcedSize.height = sizeInfo.height;
    forcedSize.margin = 0.0f;
    layoutCalculator.setSizeOverride(forcedSize);
    layoutCalculator.calculateLayout(rootNode, 0.0f, 0.0f);
    layoutCalculator.reset();
    // When the calculator's node ends with flag 65536, render returns null instead of a tree.
    return layoutCalculator.layoutNode.flag == 65536.0f ? null : layoutCalculator.layoutNode.node;
  }

  /**
   * Sets the root's right and bottom from sizeInfo. Without autoFit each side is capped by a
   * maximum derived from the screen, for example width 400 with a cap of 360 gives 360, while
   * autoFit keeps 400. A zero height sets bottom to 0 and takes a separate branch with its own
   * link title.
   */
  private void applyLayoutSize(DynamicNode node) {
    if (node == null) {
      return;
    }
    int maxWidth = DimensionUtils.getMaxWidth(AdExpressConfig.getContext(), DimensionUtils.getScreenWidth(AdExpressConfig.getContext()));
    float targetWidth = sizeInfo.autoFit ? sizeInfo.width : Math.min(sizeInfo.width, maxWidth);
    if (sizeInfo.height == 0.0f) {
      node.setRight(targetWidth);
      node.getElement().getAdConfig().setLinkTitle(StringDecoder.decode("", ""));
      node.setBottom(0.0f);
      return;
    }
    node.setRight(targetWidth);
    // The height cap uses the same getMaxWidth helper, fed the screen height instead of the width.
    int maxHeight = DimensionUtils.getMaxWidth(AdExpressConfig.getContext(), DimensionUtils.getScreenHeight(AdExpressConfig.getContext()));
    node.setBottom(sizeInfo.autoFit ? sizeInfo.height : Math.min(sizeInfo.height, maxHeight));
    node.getElement().getAdConfig().setLinkTitle(StringDecoder.decode("", ""));
  }

  /**
   * Recursively converts a JSON node and its children into DynamicNodes, returning null for null
   * input. Nodes of one decoded type are first replaced by the matching union template from
   * templateConfig.items when the merge succeeds.
   */
  public DynamicNode parseTree(JSONObject json, DynamicNode parent) {
    if (json == null) {
      return null;
    }
    JSONObject resolvedJson = json;
    String type = json.optString(StringDecoder.decode("", ""));
    if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
      int unionId = json.optInt(StringDecoder.decode("", ""));
      if (this.templateConfig != null) {
        // A new merger is created for each union node and stored in the field, so only the most
        // recent one is kept.
        merger = new DynamicJsonMerger();
        JSONObject merged = merger.mergeTemplate(this.templateConfig.items, unionId, json);
        if (merged != null) {
          resolvedJson = merged;
        }
      }
    }
    DynamicNode data = parseNode(resolvedJson);
    data.setParent(parent);
    // Children are an array of arrays. Each inner array becomes one line, and entries that are not
    // arrays are skipped.
    JSONArray passData = resolvedJson.optJSONArray(StringDecoder.decode("", ""));
    if (passData == null) {
      data.setChildren((List<DynamicNode>) null);
    } else {
      ArrayList<DynamicNode> children = new ArrayList();
      List<List<DynamicNode>> lines = new ArrayList();
      for (int i = 0; i < passData.length(); i++) {
        JSONArray array = passData.optJSONArray(i);
        if (array != null) {
          List<DynamicNode> line = new ArrayList<>();
          // For one decoded type the loop count comes from the config's fallback count instead of
          // the array length. Indices past the array's end yield null JSON, which parseTree
          // returns as a null child.
          int iter_count = TextUtils.equals(type, StringDecoder.decode("", "")) ? data.getElement().getAdConfig().getFallbackCount() : array.length();
          for (int j = 0; j < iter_count; j++) {
            DynamicNode node = parseTree(array.optJSONObject(j), data);
            if (AdExpressConfig.isDebug() && StringDecoder.decode("", "").equals(data.getElement().getType()) && !StringDecoder.decode("", "").equals(data.getDisplayText()) && !TextUtils.isEmpty(data.getDisplayText())) {
              node.applyRawText(data.getDisplayText());
            }
            children.add(node);
            line.add(node);
          }
          lines.add(line);
        }
      }
      // Children and lines are only set when non-empty, so a node whose child arrays are all
      // skipped keeps neither.
      if (children.size() > 0) {
        data.setChildren(children);
      }
      if (lines.size() > 0) {
        data.setLines(lines);
      }
    }
    return data;
  }

  /**
   * Builds a single node from its own JSON, ignoring children. The node's text is its id, or its
   * hash code when the id is empty. Without an args object, the node gets no element and carries
   * only that text.
   */
  public DynamicNode parseNode(JSONObject json) {
    String type = json.optString(StringDecoder.decode("", ""));
    String id = json.optString(StringDecoder.decode("", ""));
    JSONObject merged_args = json.optJSONObject(StringDecoder.decode("", ""));
    TemplateJsonUtils.mergeTemplateDefaults(type, merged_args);
    JSONObject data = TemplateJsonUtils.getFirstTemplateData(json.optJSONArray(StringDecoder.decode("", "")));
    data = TemplateJsonUtils.mergeTemplateJson(type, data, merged_args);
    DynamicNode node = new DynamicNode();
    if (TextUtils.isEmpty(id)) {
      node.setText(String.valueOf(node.hashCode()));
    } else {
      node.setText(id);
    }
    if (merged_args != null) {
      node.setLeft((float) merged_args.optDouble(StringDecoder.decode("", "")));
      node.setTop((float) merged_args.optDouble(StringDecoder.decode("", "")));
      node.setRight((float) merged_args.optDouble(StringDecoder.decode("", "")));
      node.setBottom((float) merged_args.optDouble(StringDecoder.decode("", "")));
      node.setOpacity(merged_args.optInt(StringDecoder.decode("", "")));
      DynamicElement element = new DynamicElement();
      element.setNodeType(type);
      element.setType(merged_args.optString(StringDecoder.decode("", "")));
      element.setData(merged_args.optString(StringDecoder.decode("", "")));
      DynamicAdConfig configA = DynamicAdConfig.fromJson(merged_args);
      element.setAdConfig(configA);
      // The fallback config comes from the first template data entry and falls back to the primary
      // config when that is null. Placeholders are then resolved on both configs.
      DynamicAdConfig configB = DynamicAdConfig.fromJson(data);
      if (configB == null) {
        element.setFallbackConfig(configA);
      } else {
        element.setFallbackConfig(configB);
      }
      applyPlaceholders(configA);
      applyPlaceholders(configB);
      if (TextUtils.equals(type, StringDecoder.decode("", "")) && this.materialInfo != null) {
        applyEffect(element, this.materialInfo.optInt(StringDecoder.decode("", "")));
      }
      String key = element.getType();
      DynamicAdConfig eleConfig = element.getAdConfig();
      // Default titles from defaultValues apply only to elements whose config is not enabled.
      if (defaultValues.containsKey(key) && !eleConfig.getEnabled()) {
        eleConfig.setAdTitle(defaultValues.get(key));
      }
      String text = element.getData();
      // When the config is not enabled, the element's data string is treated as a key list and
      // replaced with the first value found in the material.
      if (!eleConfig.getEnabled()) {
        text = resolveTemplateValue(text);
      }
      if (AdExpressConfig.isDebug()) {
        if (TextUtils.equals(key, StringDecoder.decode("", "")) || TextUtils.equals(key, StringDecoder.decode("", ""))) {
          text = resolveTemplateValue(StringDecoder.decode("", ""));
        }
        if (TextUtils.equals(key, StringDecoder.decode("", "")) || TextUtils.equals(key, StringDecoder.decode("", "")) || TextUtils.equals(key, StringDecoder.decode("", ""))) {
          text = resolveTemplateValue(StringDecoder.decode("", ""));
        }
        if (StringDecoder.decode("", "").equals(key) && configA.getCloseable()) {
          text = resolveTemplateValue(StringDecoder.decode("", ""));
        }
      }
      // For two decoded node types, a non-empty data value from the material is appended to the
      // text after a decoded separator. Otherwise the text alone becomes the element type.
      if (!TextUtils.isEmpty(getDataValue()) && (TextUtils.equals(StringDecoder.decode("", ""), type) || TextUtils.equals(StringDecoder.decode("", ""), type))) {
        element.setType(android.support.v4.media.BuilderHelper.newBuilder(text).append(StringDecoder.decode("", "")).append(getDataValue()).toString());
      } else {
        element.setType(text);
      }
      node.setElement(element);
    }
    return node;
  }

  /**
   * Effect ids 5, 15, 50 and 154 share one branch, and every other id takes the branch below. Both
   * set the node type, the title, and the link tag when the looked-up value is non-empty.
   */
  private void applyEffect(DynamicElement element, int effectId) {
    switch (effectId) {
      case 5:
      case 15:
      case 50:
      case 154:
        element.setNodeType(StringDecoder.decode("", ""));
        String text = TemplateJsonUtils.getTemplateValue(StringDecoder.decode("", ""));
        element.getAdConfig().setAdTitle(text);
        String audioUrl = TemplateJsonUtils.getTemplateValueByKey(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(audioUrl)) {
          element.getAdConfig().setLinkTag(audioUrl);
          element.getFallbackConfig().setLinkTag(audioUrl);
        }
        element.getFallbackConfig().setAdTitle(text);
        element.setType(text);
        element.getAdConfig().applyStyleUpdates();
        return;
    }
    element.setNodeType(StringDecoder.decode("", ""));
    String text2 = TemplateJsonUtils.getTemplateValue(StringDecoder.decode("", ""));
    element.getAdConfig().setAdTitle(text2);
    element.getFallbackConfig().setAdTitle(text2);
    String audioUrl2 = TemplateJsonUtils.getTemplateValueByKey(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    if (!TextUtils.isEmpty(audioUrl2)) {
      element.getAdConfig().setLinkTag(audioUrl2);
      element.getFallbackConfig().setLinkTag(audioUrl2);
    }
    element.setType(text2);
    // When the decoded separator occurs past index 0, the text before it becomes a prefix. Two
    // suffixed keys are resolved from that prefix and stored as JSON data, so text of the form
    // prefix, separator, rest yields keys built on prefix.
    if (text2 != null) {
      int index = text2.lastIndexOf(StringDecoder.decode("", ""));
      if (index > 0) {
        String prefix = text2.substring(0, index);
        JSONObject dataJson = new JSONObject();
        try {
          dataJson.put(StringDecoder.decode("", ""), resolveTemplateValue(prefix + StringDecoder.decode("", "")));
          dataJson.put(StringDecoder.decode("", ""), resolveTemplateValue(prefix + StringDecoder.decode("", "")));
        } catch (JSONException je) {
          je.printStackTrace();
        }
        element.setData(dataJson.toString());
      }
    }
    element.getAdConfig().applyAnimUpdates();
  }

  // Returns the first non-empty value among the split keys.
  private String resolveTemplateValue(String text) {
    if (TextUtils.isEmpty(text)) {
      return "";
    }
    // Keys absent from the flattener or mapping to an empty string are skipped. For example, if
    // the first key is missing and the second maps to "Buy", the result is "Buy". An empty or null
    // input, or no match, returns "".
    String[] fields = text.split(StringDecoder.decode("", ""));
    for (String raw : fields) {
      if (this.flattener.has(raw)) {
        String value = String.valueOf(this.flattener.get(raw));
        if (!TextUtils.isEmpty(value)) {
          return value;
        }
      }
    }
    return "";
  }

  private String getDataValue() {
    // Returns "" only when no flattener exists; otherwise the looked-up value goes through
    // String.valueOf.
    return this.flattener == null ? "" : String.valueOf(this.flattener.get(StringDecoder.decode("", "")));
  }

  // Replaces the placeholder in the link icon with its resolved value.
  private void applyPlaceholders(DynamicAdConfig adConfig) {
    if (adConfig == null) {
      return;
    }
    String linkIcon = adConfig.getLinkIcon();
    // In debug mode, an icon stored in the extra JSON under the device type key overrides the
    // configured icon. One decoded device type is first mapped to another key.
    if (AdExpressConfig.isDebug()) {
      String deviceType = DimensionUtils.getDeviceType(AdExpressConfig.getContext());
      if (StringDecoder.decode("", "").equals(deviceType)) {
        deviceType = StringDecoder.decode("", "");
      }
      if (!TextUtils.isEmpty(deviceType)) {
        if (adConfig.getExtraJson() != null) {
          String deviceIcon = adConfig.getExtraJson().optString(deviceType);
          if (!TextUtils.isEmpty(deviceIcon)) {
            linkIcon = deviceIcon;
          }
        }
      }
    }
    if (TextUtils.isEmpty(linkIcon)) {
      return;
    }
    // Both markers are found from the start of the string and assumed two characters wide, given
    // the +2 offsets. Text, start marker, name, end marker, suffix becomes text, resolved name,
    // suffix, and an empty resolution drops the name entirely.
    int start = linkIcon.indexOf(StringDecoder.decode("", ""));
    int end = linkIcon.indexOf(StringDecoder.decode("", ""));
    if (start >= 0) {
      if (end >= 0) {
        if (end >= start) {
          String variable = linkIcon.substring(start + 2, end);
          String replacedValue = resolveTemplateValue(variable);
          StringBuilder result = new StringBuilder(linkIcon.substring(0, start));
          if (!TextUtils.isEmpty(replacedValue)) {
            result.append(replacedValue);
          }
          result.append(linkIcon.substring(end + 2));
          adConfig.setLinkIcon(result.toString());
          return;
        }
      }
    }
    // With no usable marker pair, the icon is still written back, so a debug device override is
    // kept.
    adConfig.setLinkIcon(linkIcon);
  }

  static {
    defaultValues.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    defaultValues.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    defaultValues.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
  }

  /**
   * A null JSON leaves width and height at 0 and autoFit false, so applyLayoutSize takes its
   * zero-height branch.
   */
  public static class SizeInfo {
    public boolean autoFit;

    public float height;

    public float width;

    public static SizeInfo fromJson(JSONObject json) {
      SizeInfo info = new SizeInfo();
      if (json != null) {
        info.width = (float) json.optDouble(StringDecoder.decode("", ""));
        info.height = (float) json.optDouble(StringDecoder.decode("", ""));
        info.autoFit = json.optBoolean(StringDecoder.decode("", ""));
      }
      return info;
    }
  }
}

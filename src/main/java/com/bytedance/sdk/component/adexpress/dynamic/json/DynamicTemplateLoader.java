/*
 * Builds a dynamic ad node tree from an AdMaterial and passes it to a LoadCallback. load either
 * parses on the calling thread when the load type is 1, or queues the same work on a fixed thread
 * pool through runParse. parseTemplate reads several JSON parts from the material, has
 * TemplateParser render a node, attaches a tag and attributes from nested origin data, then calls
 * onLoaded. setListener must be called before load, because every parse path calls the listener.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import com.bytedance.sdk.component.adexpress.render.AdMaterial;
import com.bytedance.sdk.component.adexpress.dynamic.listener.LoadCallback;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.executor.ThreadPools;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

import strings.StringDecoder;

public class DynamicTemplateLoader implements TemplateLoader {
  private LoadCallback listener;

  @Override
  public void setListener(LoadCallback listener) {
    this.listener = listener;
  }

  @Override
  public void load(final AdMaterial material) {
    if (material.getLoadType() == 1) {
      Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      parseTemplate(material);
    } else {
      // For any load type other than 1, parsing and the onLoaded callback run on a pool thread
      // rather than the caller's.
      ThreadPools.getFixedPool().execute(new Runnable() {
        @Override
        public void run() {
          Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
          DynamicTemplateLoader.runParse(DynamicTemplateLoader.this, material);
        }
      });
    }
  }

  private void parseTemplate(AdMaterial json) {
    try {
      JSONObject source = json.getJson();
      JSONObject template = new JSONObject(source.optString(StringDecoder.decode("", "")));
      JSONObject materialInfo = source.optJSONObject(StringDecoder.decode("", ""));
      JSONObject templateConfig = source.optJSONObject(StringDecoder.decode("", ""));
      JSONObject templateStyle = new JSONObject(source.optString(StringDecoder.decode("", "")));
      TemplateParser parser = new TemplateParser(template, materialInfo, templateConfig, templateStyle);
      DynamicNode node = parser.render(json.getWidth(), json.getIndex(), materialInfo.optDouble(StringDecoder.decode("", "")), materialInfo.optString(StringDecoder.decode("", "")), json);
      // Failures reading the nested origin data are swallowed, so a rendered node is still
      // delivered, just without a tag or attributes.
      try {
        JSONObject originData = new JSONObject(materialInfo.optString(StringDecoder.decode("", "")));
        node.setTag(originData.optString(StringDecoder.decode("", "")));
        node.parseAttributes(originData.optJSONArray(StringDecoder.decode("", "")));
      } catch (Throwable th) {
      }
      this.listener.onLoaded(node);
    } catch (Exception e) {
      e.printStackTrace();
      this.listener.onLoaded(null);
    }
  }

  public static void runParse(DynamicTemplateLoader loader, AdMaterial material) {
    loader.parseTemplate(material);
  }
}

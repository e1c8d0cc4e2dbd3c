/*
 * Turns an ad response into a chain of node-handling steps: three task variants get a parsed node
 * from raw markup, from a string field of the context's JSON, or from a node handed in ready-made,
 * and each successful parse goes into handleNode. handleNode appends the node to the shared
 * LoadContext and then queues an AdLoadTask2 while the node count stays under a configured limit,
 * queues an AdResponseParseTask, or reports an error. Every failure ends in handleError with a
 * VerificationError. The same LoadContext and listener are passed to each follow-up task, so nodes
 * gathered earlier stay in the context for later steps.
 */
package com.applovin.impl.sdk.e;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

import strings.StringDecoder;

public abstract class AdLoadTaskBase
  extends d_2
{
  private final AppLovinAdLoadListener adLoadListener;
  private final LoadContext loadContext;
  
  /**
   * Rejects a null context with IllegalArgumentException; the listener may be null here. The
   * context is cast to LoadContext, so any other AdContext subtype fails with ClassCastException.
   */
  public AdLoadTaskBase(com.applovin.impl.tracking.AdContext paramAdContext, AppLovinAdLoadListener paramAppLovinAdLoadListener, com.applovin.impl.sdk.n_2 paramSdk)
  {
    super(StringDecoder.decode("", ""), paramSdk);
    if (paramAdContext != null)
    {
      adLoadListener = paramAppLovinAdLoadListener;
      loadContext = ((LoadContext)paramAdContext);
      return;
    }
    throw new IllegalArgumentException(StringDecoder.decode("", ""));
  }
  
  /**
   * Builds a new LoadContext from the two JSON objects, the source and the SDK, so this chain does
   * not share a context with earlier ones.
   */
  public static AdLoadTaskBase createFromHtml(String paramString, JSONObject paramJSONObject1, JSONObject paramJSONObject2, com.applovin.impl.sdk.ad.AdSource paramAdSource, AppLovinAdLoadListener paramAppLovinAdLoadListener, com.applovin.impl.sdk.n_2 paramSdk)
  {
    LoadContext localLoadContext = new LoadContext(paramJSONObject1, paramJSONObject2, paramAdSource, paramSdk);
    return new HtmlTask(paramString, localLoadContext, paramAppLovinAdLoadListener, paramSdk);
  }
  
  public static AdLoadTaskBase createFromJson(JSONObject paramJSONObject1, JSONObject paramJSONObject2, com.applovin.impl.sdk.ad.AdSource paramAdSource, AppLovinAdLoadListener paramAppLovinAdLoadListener, com.applovin.impl.sdk.n_2 paramSdk)
  {
    LoadContext localLoadContext = new LoadContext(paramJSONObject1, paramJSONObject2, paramAdSource, paramSdk);
    return new JsonTask(localLoadContext, paramAppLovinAdLoadListener, paramSdk);
  }
  
  /**
   * Unlike the other two factories, this one reuses the caller's context, so a chain can go on
   * with the nodes it has already gathered.
   */
  public static AdLoadTaskBase createFromNode(com.applovin.impl.sdk.utils.SearchViewModel paramXmlNode, com.applovin.impl.tracking.AdContext paramAdContext, AppLovinAdLoadListener paramAppLovinAdLoadListener, com.applovin.impl.sdk.n_2 paramSdk)
  {
    return new NodeTask(paramXmlNode, paramAdContext, paramAppLovinAdLoadListener, paramSdk);
  }
  
  /**
   * Hands the context, the listener, the error and the fixed code -6 to m_2.a; every error path in
   * this class ends here.
   */
  public void handleError(com.applovin.impl.tracking.VerificationError paramVerificationError)
  {
    if (com.applovin.impl.sdk.x_2.FL()) {
      logger.i(tag, StringDecoder.decode("", "") + paramVerificationError);
    }
    com.applovin.impl.b.m_2.a(loadContext, adLoadListener, paramVerificationError, -6, sdk);
  }
  
  public void handleNode(com.applovin.impl.sdk.utils.SearchViewModel paramXmlNode)
  {
    // The count is read before this node is appended, so the limit counts only earlier nodes. With
    // SETTING_295 at 5, a count of 4 queues another AdLoadTask2 and the context then holds 5
    // nodes; a count of 5 reports WRAPPER_LIMIT_REACHED.
    int i = loadContext.getNodeCount();
    if (com.applovin.impl.sdk.x_2.FL()) {
      logger.f(tag, StringDecoder.decode("", "") + i);
    }
    // The node is appended before branching, so even a node that ends in an error stays in the
    // context.
    loadContext.b(paramXmlNode);
    if (com.applovin.impl.b.m_2.d(paramXmlNode))
    {
      int j = sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_295).intValue();
      if (i < j)
      {
        if (com.applovin.impl.sdk.x_2.FL()) {
          logger.f(tag, StringDecoder.decode("", ""));
        }
        // The follow-up task gets this same context and listener, which is how the node count
        // grows along the chain.
        com.applovin.impl.sdk.task.AdLoadTask2 localTask = new com.applovin.impl.sdk.task.AdLoadTask2(loadContext, adLoadListener, sdk);
        sdk.Cj().b(localTask);
      }
      else
      {
        if (com.applovin.impl.sdk.x_2.FL()) {
          logger.i(tag, StringDecoder.decode("", "") + j);
        }
        handleError(com.applovin.impl.tracking.VerificationError.WRAPPER_LIMIT_REACHED);
      }
    }
    else if (com.applovin.impl.b.m_2.e(paramXmlNode))
    {
      if (com.applovin.impl.sdk.x_2.FL()) {
        logger.f(tag, StringDecoder.decode("", ""));
      }
      com.applovin.impl.sdk.task.AdResponseParseTask localTask = new com.applovin.impl.sdk.task.AdResponseParseTask(loadContext, adLoadListener, sdk);
      sdk.Cj().b(localTask);
    }
    else
    {
      // Neither check accepted the node, so it is reported as a schema failure.
      if (com.applovin.impl.sdk.x_2.FL()) {
        logger.i(tag, StringDecoder.decode("", ""));
      }
      handleError(com.applovin.impl.tracking.VerificationError.SCHEMA_VALIDATION);
    }
  }
  
  /**
   * Catches any Throwable from parsing, reports XML_PARSING itself and returns null, so a caller
   * that gets null knows the error has already been reported once.
   */
  @Nullable
  public com.applovin.impl.sdk.utils.SearchViewModel parseNode(String paramString)
  {
    try
    {
      return com.applovin.impl.sdk.utils.SearchViewModel.parse(paramString);
    }
    catch (Throwable localThrowable)
    {
      if (com.applovin.impl.sdk.x_2.FL()) {
        logger.c(tag, StringDecoder.decode("", ""), localThrowable);
      }
      handleError(com.applovin.impl.tracking.VerificationError.XML_PARSING);
      return null;
    }
  }
  
  /**
   * Fallback for markup that did not parse as a whole. Group 1 of every match of the SETTING_314
   * pattern is wrapped in fixed text and parsed on its own, and each node that parses is appended
   * to the context. A fragment that fails triggers its own XML_PARSING report through parseNode.
   * Null input does nothing.
   */
  public void parseRegexNodes(String paramString)
  {
    if (paramString == null) {
      return;
    }
    for (String str : StringUtils.getRegexMatches(StringUtils.match(paramString, sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_314)), 1))
    {
      com.applovin.impl.sdk.utils.SearchViewModel localXmlNode = parseNode(StringDecoder.decode("", "") + str + StringDecoder.decode("", ""));
      if (localXmlNode != null) {
        loadContext.b(localXmlNode);
      }
    }
  }
  
  public static final class HtmlTask
    extends AdLoadTaskBase
  {
    private final String html;
    
    public HtmlTask(String paramString, com.applovin.impl.tracking.AdContext paramAdContext, AppLovinAdLoadListener paramAppLovinAdLoadListener, com.applovin.impl.sdk.n_2 paramSdk)
    {
      super(paramAdContext, paramAppLovinAdLoadListener, paramSdk);
      html = paramString;
    }
    
    @Override
    public void run()
    {
      // When parsing fails, parseNode has already reported XML_PARSING. Fragments are then
      // salvaged and XML_PARSING is reported once more, so the context holds any salvaged nodes by
      // the time of that last report.
      com.applovin.impl.sdk.utils.SearchViewModel localXmlNode = parseNode(html);
      if (localXmlNode != null)
      {
        handleNode(localXmlNode);
      }
      else
      {
        if (com.applovin.impl.sdk.x_2.FL()) {
          logger.i(tag, StringDecoder.decode("", "") + html);
        }
        parseRegexNodes(html);
        handleError(com.applovin.impl.tracking.VerificationError.XML_PARSING);
      }
    }
  }
  
  public static final class JsonTask
    extends AdLoadTaskBase
  {
    private final JSONObject json;
    
    public JsonTask(com.applovin.impl.tracking.AdContext paramAdContext, AppLovinAdLoadListener paramAppLovinAdLoadListener, com.applovin.impl.sdk.n_2 paramSdk)
    {
      super(paramAdContext, paramAppLovinAdLoadListener, paramSdk);
      // Runs after super, which has already rejected a null context, so getJson is never called on
      // null.
      json = paramAdContext.getJson();
    }
    
    @Override
    public void run()
    {
      if (com.applovin.impl.sdk.x_2.FL()) {
        logger.f(tag, StringDecoder.decode("", ""));
      }
      // A missing or invalid field gives SCHEMA_VALIDATION. A string at or above the SETTING_294
      // length limit gives XML_PARSING without being parsed: with a limit of 1000, a 999-character
      // string is parsed and a 1000-character one is rejected.
      String str = JsonUtils.getString(json, StringDecoder.decode("", ""), null);
      if (StringUtils.isValidString(str))
      {
        if (str.length() < sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_294).intValue())
        {
          com.applovin.impl.sdk.utils.SearchViewModel localXmlNode = parseNode(str);
          if (localXmlNode != null)
          {
            handleNode(localXmlNode);
          }
          else
          {
            if (com.applovin.impl.sdk.x_2.FL()) {
              logger.i(tag, StringDecoder.decode("", "") + str);
            }
            parseRegexNodes(str);
            handleError(com.applovin.impl.tracking.VerificationError.XML_PARSING);
          }
        }
        else
        {
          if (com.applovin.impl.sdk.x_2.FL()) {
            logger.i(tag, StringDecoder.decode("", ""));
          }
          handleError(com.applovin.impl.tracking.VerificationError.XML_PARSING);
        }
      }
      else
      {
        if (com.applovin.impl.sdk.x_2.FL()) {
          logger.i(tag, StringDecoder.decode("", ""));
        }
        handleError(com.applovin.impl.tracking.VerificationError.SCHEMA_VALIDATION);
      }
    }
  }
  
  public static final class LoadContext
    extends com.applovin.impl.tracking.AdContext
  {
    public LoadContext(JSONObject paramJSONObject1, JSONObject paramJSONObject2, com.applovin.impl.sdk.ad.AdSource paramAdSource, com.applovin.impl.sdk.n_2 paramSdk)
    {
      super(paramJSONObject1, paramJSONObject2, paramAdSource, paramSdk);
    }
    
    /**
     * Appends to the inherited nodes list. Null is rejected, so handleNode and parseRegexNodes
     * never store a null node.
     */
    public void b(com.applovin.impl.sdk.utils.SearchViewModel paramXmlNode)
    {
      if (paramXmlNode != null)
      {
        nodes.add(paramXmlNode);
        return;
      }
      throw new IllegalArgumentException(StringDecoder.decode("", ""));
    }
  }
  
  public static final class NodeTask
    extends AdLoadTaskBase
  {
    private final com.applovin.impl.sdk.utils.SearchViewModel node;
    
    public NodeTask(com.applovin.impl.sdk.utils.SearchViewModel paramXmlNode, com.applovin.impl.tracking.AdContext paramAdContext, AppLovinAdLoadListener paramAppLovinAdLoadListener, com.applovin.impl.sdk.n_2 paramSdk)
    {
      super(paramAdContext, paramAppLovinAdLoadListener, paramSdk);
      // These checks run after super, which already throws on a null context. The listener check
      // makes a listener required for this variant only.
      if (paramXmlNode == null) {
        throw new IllegalArgumentException(StringDecoder.decode("", ""));
      }
      if (paramAdContext == null) {
        throw new IllegalArgumentException(StringDecoder.decode("", ""));
      }
      if (paramAppLovinAdLoadListener == null) {
        throw new IllegalArgumentException(StringDecoder.decode("", ""));
      }
      node = paramXmlNode;
    }
    
    @Override
    public void run()
    {
      if (com.applovin.impl.sdk.x_2.FL()) {
        logger.f(tag, StringDecoder.decode("", ""));
      }
      // No parsing is needed here; the given node goes straight into the shared flow.
      handleNode(node);
    }
  }
}

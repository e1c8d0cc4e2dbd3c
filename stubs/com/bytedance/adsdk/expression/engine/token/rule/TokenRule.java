// Stand-in for the ad SDK's expression engine (not published): one tokenisation rule; pushes what it reads.
package com.bytedance.adsdk.expression.engine.token.rule;

import com.bytedance.adsdk.expression.engine.token.Parser;

public interface TokenRule extends Parser {
}

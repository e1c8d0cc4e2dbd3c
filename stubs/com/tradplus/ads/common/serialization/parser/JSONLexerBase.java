// Stand-in for the lexer of the JSON parser inside the TradPlus SDK (not served): the one call the
// shared helpers make on it.
package com.tradplus.ads.common.serialization.parser;

public abstract class JSONLexerBase {
  public abstract char charAt(int index);
}

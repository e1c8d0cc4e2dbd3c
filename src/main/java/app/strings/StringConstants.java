/*
 * Holds one public static string, built at class initialization from decoded pieces.
 */
package app.strings;

import strings.StringDecoder;

public final class StringConstants {
  
  public static String decodedText =  StringDecoder.decode("", "");

  
  static {
    
    // Overwrites the initializer's value: a decoded piece plus another with two decoded regex
    // patterns removed.
    decodedText = new StringBuilder(StringDecoder.decode("", "")) .append(StringDecoder.decode("", "") 
        .replaceAll(StringDecoder.decode("", ""), "") 
        .replaceAll(StringDecoder.decode("", ""), "")) .toString();
  }
}

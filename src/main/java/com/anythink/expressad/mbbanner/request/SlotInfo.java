/*
 * Holds one slot's name and priority, both set by the constructor, plus an optional extra and
 * label that start as null. Every accessor and setter is private, so after construction the values
 * can be read or changed only inside the class.
 */
package com.anythink.expressad.mbbanner.request;

import strings.StringDecoder;

public class SlotInfo {
   private static String DEFAULT_KEY;
   private String extra;
   private String label;
   private String name;
   private int priority;

   static {
      DEFAULT_KEY = StringDecoder.decode("", "");
      DEFAULT_KEY = "";
   }

   public SlotInfo(String name, int priority) {
      this.name = name;
      this.priority = priority;
   }

   private String getName() {
      return this.name;
   }

   private int getPriority() {
      return this.priority;
   }

   private String getExtra() {
      return this.extra;
   }

   private void setName(String slotName) {
      this.name = slotName;
   }

   private void setExtra(String slotExtra) {
      this.extra = slotExtra;
   }

   private void setLabel(String slotLabel) {
      this.label = slotLabel;
   }

   private void setPriority(int priority) {
      this.priority = priority;
   }

   private String getLabel() {
      return this.label;
   }
}

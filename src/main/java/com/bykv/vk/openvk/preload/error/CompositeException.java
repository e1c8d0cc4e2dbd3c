/*
 * Builds one exception whose stack trace joins the frames of every listed throwable and each
 * throwable's cause chain, in list order. The constructor does all the work in one pass and
 * replaces the trace captured at construction. An empty list keeps that captured trace.
 */
package com.bykv.vk.openvk.preload.error;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeException extends Exception {
   /**
    * Holds the list passed in, as given, so later changes made by the caller show through this
    * field.
    */
   private List<Throwable> exceptions;

   public CompositeException(List<Throwable> exceptions) {
      this.exceptions = exceptions;
      if (!exceptions.isEmpty()) {
         ArrayList elements = new ArrayList();
         Iterator iterator = exceptions.iterator();

         while(iterator.hasNext()) {
            appendStackTrace((Throwable)iterator.next(), elements);
         }

         // Replaces this exception's own frames, so printing it shows the combined trace instead
         // of where it was built.
         this.setStackTrace((StackTraceElement[])elements.toArray(new StackTraceElement[elements.size()]));
      }
   }

   // Appends the frames of the throwable and all its causes; the first frame of each carries the message.
   private static void appendStackTrace(Throwable throwable, List<StackTraceElement> elements) {
      while(throwable != null) {
         StackTraceElement[] stackTrace = throwable.getStackTrace();
         int length = stackTrace.length;

         for(int i = 0; i < length; ++i) {
            StackTraceElement element = stackTrace[i];
            if (i == 0) {
               String message = throwable.getMessage();
               StringBuilder builder = new StringBuilder(StringDecoder.decode("", ""));
               // A null message becomes empty, so the word null never appears in the rewritten
               // first frame.
               if (message == null) {
                  message = "";
               }

               // The class name becomes a decoded prefix, then the message, a newline and a tab,
               // then the real class name. A printed trace therefore shows each throwable's
               // message just before its first frame. Method, file and line are kept.
               elements.add(new StackTraceElement(builder.append(message).append("\n\t").append(element.getClassName()).toString(), element.getMethodName(), element.getFileName(), element.getLineNumber()));
            } else {
               elements.add(element);
            }
         }

         // Moves down the cause chain, so nested causes follow their wrapper in the same list.
         throwable = throwable.getCause();
      }

   }
}

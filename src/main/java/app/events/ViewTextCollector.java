package app.events;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import safety.SafeInvoker;
import strings.StringDecoder;
import text.RegexSplitter;
import text.StringOps;
import views.ViewHierarchy;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTextCollector {
   public static final ViewTextCollector INSTANCE = new ViewTextCollector();

   public static final ArrayList<String> collectTexts(View view) {
      if (SafeInvoker.isDisabled(ViewTextCollector.class)) {
         return null;
      } else {
         try {
            StringDecoder.decode("", "");
            ArrayList<String> texts = new ArrayList<>();
            ViewGroup root = ViewHierarchy.getParentView(view);
            if (root != null) {
               Iterator iterator = ViewHierarchy.getChildViews(root).iterator();

               while (iterator.hasNext()) {
                  View childView = (View) iterator.next();
                  if (view != childView) {
                     texts.addAll(INSTANCE.collectFromView(childView));
                  }
               }
            }

            return texts;
         } catch (Throwable e) {
            SafeInvoker.handleThrowable(ViewTextCollector.class, e);
            return null;
         }
      }
   }

   public static final ArrayList<String> collectHints(View view) {
      if (SafeInvoker.isDisabled(ViewTextCollector.class)) {
         return null;
      } else {
         try {
            StringDecoder.decode("", "");
            ArrayList<String> texts = new ArrayList<>();
            texts.add(ViewHierarchy.getHintText(view));
            Object tag = view.getTag();
            if (tag != null) {
               texts.add(tag.toString());
            }

            CharSequence contentDescription = view.getContentDescription();
            if (contentDescription != null) {
               texts.add(contentDescription.toString());
            }

            try {
               if (view.getId() != -1) {
                  String resourceName = view.getResources().getResourceName(view.getId());
                  Intrinsics.checkNotNullValue(resourceName, StringDecoder.decode("", ""));
                  String separator = StringDecoder.decode("", "");
                  Object[] parts = new RegexSplitter(separator).split(resourceName, 0).toArray(new String[0]);
                  if (parts == null) {
                     throw new NullPointerException(StringDecoder.decode("", ""));
                  }

                  String[] names = (String[]) parts;
                  if (names.length == 2) {
                     texts.add(names[1]);
                  }
               }
            } catch (Resources.NotFoundException e) {
            }

            ArrayList<String> filtered = new ArrayList<>();
            for (String text : texts) {
               if (text.length() > 0 && text.length() <= 100) {
                  String lower = text.toLowerCase();
                  Intrinsics.checkNotNullValue(lower, StringDecoder.decode("", ""));
                  filtered.add(lower);
               }
            }

            return filtered;
         } catch (Throwable e) {
            SafeInvoker.handleThrowable(ViewTextCollector.class, e);
            return null;
         }
      }
   }

   public static final boolean containsAnyMatch(ArrayList<String> viewAttrib, ArrayList<String> queryKeyWords) {
      if (SafeInvoker.isDisabled(ViewTextCollector.class)) {
         return false;
      } else {
         try {
            Intrinsics.checkNotNullParameter(viewAttrib, StringDecoder.decode("", ""));
            Intrinsics.checkNotNullParameter(queryKeyWords, StringDecoder.decode("", ""));

            for (String attrib : viewAttrib) {
               boolean matched = false;
               if (!SafeInvoker.isDisabled(INSTANCE)) {
                  try {
                     for (String keyword : queryKeyWords) {
                        if (StringOps.contains(attrib, keyword, false)) {
                           matched = true;
                           break;
                        }
                     }
                  } catch (Throwable e) {
                     SafeInvoker.handleThrowable(INSTANCE, e);
                  }
               }

               if (matched) {
                  return true;
               }
            }

            return false;
         } catch (Throwable e) {
            SafeInvoker.handleThrowable(ViewTextCollector.class, e);
            return false;
         }
      }
   }

   public static final boolean regexMatches(String pattern, String queryRegex) {
      if (SafeInvoker.isDisabled(ViewTextCollector.class)) {
         return false;
      } else {
         try {
            Intrinsics.checkNotNullParameter(pattern, StringDecoder.decode("", ""));
            Intrinsics.checkNotNullParameter(queryRegex, StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            Pattern p = Pattern.compile(queryRegex);
            Intrinsics.checkNotNullValue(p, StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return p.matcher(pattern).matches();
         } catch (Throwable e) {
            SafeInvoker.handleThrowable(ViewTextCollector.class, e);
            return false;
         }
      }
   }

   public final ArrayList<String> collectFromView(View view) {
      if (SafeInvoker.isDisabled(this)) {
         return null;
      } else {
         try {
            ArrayList<String> texts = new ArrayList<>();
            if (view instanceof EditText) {
               return texts;
            } else {
               if (view instanceof TextView) {
                  String valText = ((TextView) view).getText().toString();
                  if (valText.length() > 0 && valText.length() < 100) {
                     String attrib = valText.toLowerCase();
                     Intrinsics.checkNotNullValue(attrib, StringDecoder.decode("", ""));
                     texts.add(attrib);
                  }

                  return texts;
               } else {
                  Iterator iterator = ViewHierarchy.getChildViews(view).iterator();

                  while (iterator.hasNext()) {
                     View childView = (View) iterator.next();
                     texts.addAll(this.collectFromView(childView));
                  }

                  return texts;
               }
            }
         } catch (Throwable e) {
            SafeInvoker.handleThrowable(this, e);
            return null;
         }
      }
   }
}

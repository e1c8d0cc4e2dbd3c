/*
 * Gathers lowercase text from the views around a given view and from the view's own attributes,
 * then tests such text against keywords or a regular expression. collectTexts takes the view's
 * parent and collects text from each sibling subtree through the recursive collectFromView.
 * collectHints gathers the view's hint, tag, content description and resource entry name.
 * containsAnyMatch and regexMatches compare strings against query terms. Each entry point returns
 * null or false when CrashShieldHandler flags the class or an error is caught.
 */
package app.events;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import strings.StringDecoder;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTextCollector {
   public static final ViewTextCollector INSTANCE = new ViewTextCollector();

   public static final ArrayList<String> collectTexts(View view) {
      if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
         return null;
      } else {
         try {
            StringDecoder.decode("", "");
            ArrayList<String> texts = new ArrayList<>();
            // A view without a parent gives an empty list, not null.
            ViewGroup root = ViewHierarchy.getParentOfView(view);
            if (root != null) {
               Iterator iterator = ViewHierarchy.getChildrenOfView(root).iterator();

               while (iterator.hasNext()) {
                  View childView = (View) iterator.next();
                  // The view itself is skipped by identity, so only its siblings and their
                  // descendants contribute.
                  if (view != childView) {
                     // If collectFromView fails and returns null, addAll throws and the outer
                     // handler makes this method return null.
                     texts.addAll(INSTANCE.collectFromView(childView));
                  }
               }
            }

            return texts;
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, ViewTextCollector.class);
            return null;
         }
      }
   }

   public static final ArrayList<String> collectHints(View view) {
      if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
         return null;
      } else {
         try {
            StringDecoder.decode("", "");
            ArrayList<String> texts = new ArrayList<>();
            texts.add(ViewHierarchy.getHintOfView(view));
            Object tag = view.getTag();
            if (tag != null) {
               texts.add(tag.toString());
            }

            CharSequence contentDescription = view.getContentDescription();
            if (contentDescription != null) {
               texts.add(contentDescription.toString());
            }

            try {
               // -1 is View.NO_ID; only views that have an id add a resource name.
               if (view.getId() != -1) {
                  // An id missing from the resources throws Resources.NotFoundException, which the
                  // catch below swallows so the other attributes are still returned.
                  String resourceName = view.getResources().getResourceName(view.getId());
                  Intrinsics.checkNotNullExpressionValue(resourceName, StringDecoder.decode("", ""));
                  String separator = StringDecoder.decode("", "");
                  // Only a name that splits into exactly two pieces adds its second piece; names
                  // with no separator or several separators add nothing.
                  Object[] parts = new Regex(separator).split(resourceName, 0).toArray(new String[0]);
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
               // Keeps strings of 1 to 100 characters, lowercased with the default locale. For
               // example, a 100-character tag is kept here, but collectFromView drops a
               // 100-character TextView text because its check is strictly below 100.
               if (text.length() > 0 && text.length() <= 100) {
                  String lower = text.toLowerCase();
                  Intrinsics.checkNotNullExpressionValue(lower, StringDecoder.decode("", ""));
                  filtered.add(lower);
               }
            }

            return filtered;
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, ViewTextCollector.class);
            return null;
         }
      }
   }

   /**
    * Returns true as soon as any attribute contains any keyword as a substring. The match is
    * case-sensitive, and the collectors lowercase attributes, so an attribute "email address"
    * matches the keyword "mail" but not "Mail". Empty lists give false, and an empty keyword
    * matches any attribute.
    */
   public static final boolean containsAnyMatch(ArrayList<String> viewAttrib, ArrayList<String> queryKeyWords) {
      if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
         return false;
      } else {
         try {
            Intrinsics.checkNotNullParameter(viewAttrib, StringDecoder.decode("", ""));
            Intrinsics.checkNotNullParameter(queryKeyWords, StringDecoder.decode("", ""));

            for (String attrib : viewAttrib) {
               boolean matched = false;
               // If INSTANCE is flagged, the inner loop is skipped for every attribute, so the
               // method returns false. An exception in the inner loop counts as no match for that
               // attribute, and scanning continues.
               if (!CrashShieldHandler.isObjectCrashing(INSTANCE)) {
                  try {
                     for (String keyword : queryKeyWords) {
                        if (StringsKt.contains(attrib, keyword, false)) {
                           matched = true;
                           break;
                        }
                     }
                  } catch (Throwable e) {
                     CrashShieldHandler.handleThrowable(e, INSTANCE);
                  }
               }

               if (matched) {
                  return true;
               }
            }

            return false;
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, ViewTextCollector.class);
            return false;
         }
      }
   }

   /**
    * matches() needs the whole string to fit, so "e.*l" accepts "email" but not "my email". An
    * invalid expression throws PatternSyntaxException, which is caught and turned into false. The
    * pattern is compiled again on each call.
    */
   public static final boolean regexMatches(String pattern, String queryRegex) {
      if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
         return false;
      } else {
         try {
            Intrinsics.checkNotNullParameter(pattern, StringDecoder.decode("", ""));
            Intrinsics.checkNotNullParameter(queryRegex, StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            Pattern p = Pattern.compile(queryRegex);
            Intrinsics.checkNotNullExpressionValue(p, StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return p.matcher(pattern).matches();
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, ViewTextCollector.class);
            return false;
         }
      }
   }

   public final ArrayList<String> collectFromView(View view) {
      if (CrashShieldHandler.isObjectCrashing(this)) {
         return null;
      } else {
         try {
            ArrayList<String> texts = new ArrayList<>();
            // EditText is tested first because it is a TextView subclass; this order keeps typed
            // input out of the result.
            if (view instanceof EditText) {
               return texts;
            } else {
               if (view instanceof TextView) {
                  String valText = ((TextView) view).getText().toString();
                  // Keeps text of 1 to 99 characters; other non-edit views recurse depth-first
                  // through their children.
                  if (valText.length() > 0 && valText.length() < 100) {
                     String attrib = valText.toLowerCase();
                     Intrinsics.checkNotNullExpressionValue(attrib, StringDecoder.decode("", ""));
                     texts.add(attrib);
                  }

                  return texts;
               } else {
                  Iterator iterator = ViewHierarchy.getChildrenOfView(view).iterator();

                  while (iterator.hasNext()) {
                     View childView = (View) iterator.next();
                     texts.addAll(this.collectFromView(childView));
                  }

                  return texts;
               }
            }
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
            return null;
         }
      }
   }
}

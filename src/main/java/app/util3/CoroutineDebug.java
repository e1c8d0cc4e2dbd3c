/*
 * Static helpers for a Kotlin-style runtime sit beside a few app helpers in this class: decimal
 * and hex digit parsing, case-insensitive character comparison, unsigned lookups in packed tables
 * whose width follows the array type, power-of-two table sizing, copying a collection into an
 * array that grows or shrinks to the iterator's real count, building sets, and collapsing repeated
 * stack frames. The class is also an OkHttp Dns that resolves host names through InetAddress. It
 * builds Margins from JSON and gives the clock time for today at a set hour and minute. The only
 * shared state is the two constant arrays, so no call order is required.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Dns;
import kotlin.ranges.IntRange;
import strings.StringDecoder;
import app.model5.Margins;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptySet;

import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// R8 merged library helpers into this class beside the app's own (todayAt, fromJson, setOf). Those whose callers
// are in the served jars and that name the libraries' internals are left out: arrayIterable, checkNoNullsUpTo,
// newStorageArray, findIndexInTable (Guava, Kotlin), throwMissingElements, findSerializerOrNull/OrFail (kotlinx
// serialization), requireContinuation, dispatchResume, runSuspend, emptyHolder, minusDuration (kotlinx coroutines),
// addWatermark (the Pangle AdMob adapter), build(Session) and create(ComponentContainer) (Firebase).
public class CoroutineDebug implements Dns
{
    /**
     * Maps a value from 0 to 15 to its lowercase hexadecimal digit, so index 11 gives 'b'.
     */
    public static final char[] HEX_DIGITS =
    {'0', '1', '2', '3', '4', '5', '6', '7',
         '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Returned by toObjectArray for an empty collection, so that case allocates nothing.
     */
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Character.digit with radix 10 returns -1 for any character that is not a decimal digit, and
     * that case becomes an IllegalArgumentException carrying the character.
     */
    public static final int digitValue(char c) {
        int digit = Character.digit((int) c, 10);
        if (digit < 0) {
            throw new IllegalArgumentException(
                StringDecoder.decode("", "") + c +
                    StringDecoder.decode("", "")
            );
        }
        return digit;
    }

    /**
     * Reads entry index as an unsigned value whose width depends on the array type. A byte stored
     * as -1 reads back as 255, and a short stored as -1 reads back as 65535. Any other table is
     * cast to int[], so a different type throws ClassCastException.
     */
    public static int getPackedValue(int index, Object table)
    {
        if (table instanceof byte[])
        {
            byte[] bytes = (byte[]) table;
            return bytes[index] & 0xFF;
        }
        if (table instanceof short[])
        {
            short[] shorts = (short[])table;
            return shorts[index] & 0xFFFF;
        } else
        {
            int[] ints = (int[])table;
            return ints[index];
        }
    }

    /**
     * When ignoreCase is set, both characters are uppercased and then lowercased again. The second
     * comparison matches pairs whose uppercase forms differ but whose lowercase forms agree.
     */
    public static final boolean equalsChar(char first, char second, boolean ignoreCase)
    {
        if(first == second) return true;
        if(!ignoreCase) return false;

        char up1 = Character.toUpperCase(first);
        char up2 = Character.toUpperCase(second);
        if (up1 == up2) return true;
        return Character.toLowerCase(up1) == Character.toLowerCase(up2);
    }

    /**
     * isSpaceChar adds the Unicode space separators that isWhitespace leaves out, such as the
     * no-break space U+00A0.
     */
    public static final  boolean
    isWhitespaceChar(char c)
    {
        return Character.isWhitespace(c) ||
                Character.isSpaceChar(c);
    }

    /**
     * Returns an immutable set holding only element.
     */
    public static final
     Set
     singletonSet(Object element){
                    Set set =
                     Collections.singleton(element);
                      Intrinsics.checkNotNullExpressionValue(set,
                         StringDecoder.decode("", ""));
        return set;
    }

    /**
     * The reported size is only the first capacity, because the iterator may yield more or fewer
     * elements. For example, with size 4 and six elements the array fills at i=4 and grows to
     * (4*3+1)>>>1 = 6. With three elements it is trimmed to length 3.
     */
    public static final Object[] toObjectArray(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, StringDecoder.decode("",""));
        int size = collection.size();
        if (size == 0) return EMPTY_OBJECT_ARRAY;

        Iterator iterator = collection.iterator();
        // The collection reported a nonzero size but yielded nothing.
        if (!iterator.hasNext()) return EMPTY_OBJECT_ARRAY;

        Object[] array = new Object[size];
        int i = 0;
        while (true) {
            array[i++] = iterator.next();
            if (i >= array.length) {
                if (!iterator.hasNext()) break;

                // The array grows by about half. If that does not give more room than i, the
                // capacity is clamped to 2147483645, and an OutOfMemoryError is thrown once i has
                // already reached that cap.
                int newCapacity = (i * 3 + 1) >>> 1;
                if (newCapacity <= i) {
                    if (i >= 2147483645) throw new OutOfMemoryError();
                    newCapacity = 2147483645;
                }

                Object[] resizedArray = Arrays.copyOf(array, newCapacity);
                Intrinsics.checkNotNullExpressionValue(resizedArray, StringDecoder.decode("", ""));
                array = resizedArray;
            } else {
                if (!iterator.hasNext()) {
                    Object[] trimmedArray = Arrays.copyOf(array, i);
                    Intrinsics.checkNotNullExpressionValue(trimmedArray, StringDecoder.decode("", ""));
                    return trimmedArray;
                }
            }
        }
        return array;
    }

    /**
     * Follows the Collection.toArray(T[]) contract. When the elements fit, the given array is
     * filled and the slot after the last element is set to null. Otherwise a new array with the
     * same component type is made, sized from the collection and later grown or trimmed as in
     * toObjectArray.
     */
    public static final
    Object[]
    toTypedArray(Collection collection,
                          Object[] array) {
        Intrinsics.checkNotNullParameter(collection,
         StringDecoder.decode("", ""));
        // Forces a NullPointerException here when array is null.
        array.getClass();
        int size = collection.size();
        int index = 0;
        if (size == 0) {
            if (array.length > 0) {
                // An empty collection still marks the end of the data by nulling the first slot.
                array[0] = null;
            }
        } else {
            Iterator it = collection.iterator();
            if (it.hasNext()) {
                Object[] result;
                if (size <= array.length) {
                    result = array;
                } else {
                    Object newArray =
                     Array.newInstance(array.getClass().getComponentType(), size);
                    Intrinsics.checkNotNull(newArray, StringDecoder.decode("", ""));
                    result = (Object[]) newArray;
                }

                while (true) {
                    int next = index + 1;
                    result[index] = it.next();
                    if (next >= result.length) {
                        if (!it.hasNext()) {
                            return result;
                        }

                        int newSize = (next * 3 + 1) >>> 1;
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                            newSize = 2147483645;
                        }

                        result = Arrays.copyOf(result, newSize);
                        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode("", ""));
                    } else if (!it.hasNext()) {
                        // The caller's own array is returned with a null terminator. Here next is
                        // always below its length, so the write stays in range.
                        if (result == array) {
                            array[next] = null;
                            return array;
                        }
                        // A newly made array that got fewer elements than size is cut to the real
                        // count.
                        Object[] copyOfArr = Arrays.copyOf(result, next);
                        Intrinsics.checkNotNullExpressionValue(copyOfArr, StringDecoder.decode("", ""));
                        return copyOfArr;
                    }
                    index = next;
                }
            }
            // The size was nonzero but the iterator was empty, so the array is treated as if the
            // collection were empty.
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }

    /**
     * Keeps at most ten back-to-back copies of a repeating run of frames, as deep recursion
     * produces. positionMap records the latest index of each frame. For A B A B A B, the A at
     * index 2 matches index 0 with distance 2 and frames [2,3] are copied, then the A at index 4
     * copies [4,5]. The returned array is shorter than the input only when something was dropped.
     */
    public StackTraceElement[]
    collapseStackTrace(
            StackTraceElement[] stackTraceElements)
    {
        int count =  0;
        int repeats =  1;
        HashMap positionMap = new HashMap();
        StackTraceElement[] trace =
         new StackTraceElement
                [stackTraceElements.length];

        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement element =
             stackTraceElements[i];
            Integer firstPosition =
             (Integer) positionMap.get(element);
            if (firstPosition != null) { // found a repeat
                int distance = i - firstPosition;
                // A run counts as a repeat only if a full second copy of it fits before the end of
                // the trace.
                boolean repeat = i + distance <= stackTraceElements.length;
                for (int j = 0; repeat && j < distance; j++) {
                    repeat = stackTraceElements[firstPosition + j]
                     .equals(stackTraceElements[i + j]);
                }
                if (repeat) {
                    distance = i - firstPosition.intValue();

                    // Copy the repeated sequence, at most ten times in a row
                    if (repeats < 10) {
                        System.arraycopy
                         (stackTraceElements, i, trace, count, distance);
                        count += distance;
                        repeats++;
                    }
                    // Moving the stored position to the newest copy makes the next run compare
                    // against this one.
                    positionMap.put(element, i);
                    // Skips the rest of the copied run, with minus one because the loop adds one.
                    i += distance - 1;
                    continue;
                }
            }
            trace[count] = stackTraceElements[i];
            count++;
            // Any frame that is not part of a repeated run resets the count of copies in a row.
            repeats = 1;
            positionMap.put(element, i);
        }

        StackTraceElement[] destArr =
         new StackTraceElement[count];
        System.arraycopy(trace, 0, destArr, 0, count);

        // Returns the original array when nothing was collapsed.
        return destArr.length < stackTraceElements.length ?
         destArr : stackTraceElements;
    }

    /**
     * Accepts radices from 2 to 36 inclusive. The exception message holds the rejected radix and
     * the allowed range.
     */
    public static final void
    checkRadix(int radix)
    {
        IntRange range =
         new IntRange(2, 36);

        if(!range.contains(radix)) throw new IllegalArgumentException(
                             StringDecoder.decode("", "")+radix
                               +StringDecoder.decode("", "")+new IntRange(2, 36));
    }

    /**
     * The narrowing casts keep only the low 8 or 16 bits. Storing 300 into a byte[] keeps 44, and
     * getPackedValue then reads 44, so values must fit the table width to read back unchanged.
     */
    public static void
    setPackedValue(int index, int value, Object table)
    {
        if(table instanceof byte[]){
            byte[] bytes =
             (byte[]) table;
            bytes[index] = (byte)value;
        }else if(table instanceof short[]){
            short[] shorts =
             (short[])table;
            shorts[index] = (short)value;
        }else{
            int[] ints =
             (int[])table;
            ints[index] = value;
        }
    }

    /**
     * Returns the smallest power of two at least expectedSize + 1, but never below 4. Expected 5
     * gives r=6 and hob=4, which doubles to 8. Expected 3 gives r=4, which is already a power of
     * two, so the result is 4.
     */
    public static  int
    tableSizeFor(int expectedSize)
    {
        int r =
          Math.max(expectedSize + 1, 2);
        int hob =
          Integer.highestOneBit(r);

        if(r > (int) (1.0 * hob)){
             hob <<= 1;
           // The shift overflowed past the int range, so the size is capped at 1 << 30.
           if(hob <= 0) hob = 1 << 30;
        }
        return Math.max(4, hob);
    }

    /**
     * Reads five integer fields in a fixed order. getInt throws JSONException if any key is
     * missing or cannot be read as an int.
     */
    public static final Margins
    fromJson(JSONObject json)
    throws JSONException
    {
        return new Margins(
              json.getInt(StringDecoder.decode("", "")),
              json.getInt(StringDecoder.decode("", "")),
              json.getInt(StringDecoder.decode("", "")),
              json.getInt(StringDecoder.decode("", "")),
              json.getInt(StringDecoder.decode("", "")));
    }

    /**
     * No arguments give the shared EmptySet, one argument gives an immutable singleton, and more
     * arguments give a LinkedHashSet. That set keeps the first-seen order and drops duplicates.
     */
    public static final
     Set setOf(Object... argsHint)
     {
        StringDecoder.decode("","");

        Set resSet = null;
        if(argsHint.length > 0) {
            StringDecoder.decode("", "");
             int len = argsHint.length;
            if(len != 0) {
                if (len != 1) {
                    // mapCapacity sizes the backing table for all the arguments, so adding them
                    // causes no rehash.
                    LinkedHashSet linkedHashSet =
                      new LinkedHashSet(MapsKt.mapCapacity(argsHint.length));
                    resSet = linkedHashSet;
                    CollectionsKt.addAll(linkedHashSet, argsHint);
                } else {
                    resSet = CoroutineDebug.singletonSet(argsHint[0]);
                }
            }
            else {
                resSet = EmptySet.INSTANCE;
            }
        } else {
            resSet = EmptySet.INSTANCE;
        }
        return resSet;
    }

    /**
     * Unlike setOf, this always returns a new mutable HashSet with no defined order.
     */
    public static final HashSet newHashSetOf(Object... elements) {
            StringDecoder.decode("", "");
            HashSet hashSet =
                    new HashSet(MapsKt.mapCapacity
                                     (elements.length));
            CollectionsKt.addAll(hashSet, elements);
            return hashSet;
    }

    /**
     * Resolves the host through the platform resolver and returns every address it finds.
     */
    @Override
    public List<InetAddress> lookup(
           String hostname)
    {
               try {
            Intrinsics.checkNotNullParameter(hostname,
               StringDecoder.decode("", ""));
              try{
                  InetAddress[] lookupAddrArr =
                                 InetAddress.getAllByName(hostname);
                  Intrinsics.checkNotNullExpressionValue(lookupAddrArr,
                            StringDecoder.decode("", ""));
                  return ArraysKt.toList(lookupAddrArr);

              } catch (NullPointerException nullPointerException) {
                 // A NullPointerException from the resolver is turned into an UnknownHostException
                 // that keeps it as the cause, so callers see an ordinary failed lookup.
                 UnknownHostException unknownHostException =
                  new UnknownHostException(
                       Intrinsics.stringPlus(hostname,
                         StringDecoder.decode("", ""))
                     );

                          unknownHostException.initCause(
                                           nullPointerException);
                 throw unknownHostException;
              }

        } catch (Throwable th) {
            // Rethrows every failure unchanged. This lets the checked UnknownHostException escape
            // from a method that declares no exceptions.
            throw sneakyThrow(th);
        }
    }

    /**
     * Maps each primitive class, including void, to its wrapper class. Any other class is returned
     * unchanged.
     */
    public static Class boxedType(Class type) {
        if (type == int.class) {
            return Integer.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        return type == void.class ? Void.class : type;
    }

    /** Returns today's time in millis at the given hour and minute. */
    public static long todayAt(int hour, int minute) {
        // The result uses the default time zone, with seconds and milliseconds set to zero. It can
        // be earlier than the current time. Because Calendar is lenient by default, an hour such
        // as 25 rolls over into the next day.
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Accepts 0 to 9, a to f and A to F. For example, '7' gives 55 - 48 = 7 and 'C' gives 67 - 65
     * + 10 = 12. Any other character throws IllegalArgumentException.
     */
    public static final int hexDigitValue(char c) {
        int value;
        if ('0' <= c && c <= '9') {
            value = c - 48;
        } else {
            int base = 97;
            if (!('a' <= c && c <= 'f')) {
                base = 65;
                if (!('A' <= c && c <= 'F')) {
                    String suffix = StringDecoder.decode("", "");
                    String message = Intrinsics.stringPlus(String.valueOf(c), suffix);
                    throw new IllegalArgumentException(message);
                }
            }
            value = c - base + 10;
        }
        return value;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // method never returns, but its return type lets callers write throw sneakyThrow(th) so
        // the compiler sees that the method ends there.
        throw (T) thrown;
    }
}

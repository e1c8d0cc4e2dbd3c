package app.util3;

import android.text.TextUtils;

import components.ComponentContainer;
import components.ComponentFactory;
import continuations.Continuation2;
import continuations.CoroutineContext;
import serialization.BuiltinSerializers;
import serialization.KSerializer;
import serialization.MissingFieldException;
import serialization.SerializerNotFoundException;
import descriptors.SerialDescriptor;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import ads.AdListener;
import sizes.CollectionSizes;
import functions.SuspendFunction2;
import intrinsics.ArrayAsIterable;
import kotlin.jvm.internal.Intrinsics;
import intrinsics.CoroutineIntrinsics;
import intrinsics.TypeIntrinsics;
import network.Dns;
import ranges.IntRange;
import reflect.KClass;
import reflect.KType;
import reflect.KTypeProjection;
import trace.StackTraceTrimmer;
import time.Duration;
import time.DurationUnit;
import coroutines.CompletedExceptionally;
import coroutines.ContextUpdater;
import coroutines.Holder;
import coroutines.Outcome;
import coroutines.ResultUtils;
import coroutines.ScopedContext;
import strings.StringDecoder;
import text.StringConcat;
import internal.ReceiverScope;
import internal.ResumableContinuation;
import internal.ThreadContext;
import app.model5.Margins;
import core.Result;
import kotlin.Unit;
import collections.CollectionUtils;
import collections.EmptyList;
import collections.EmptySet;
import sessions.Session;
import sessions.SessionState;

import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CoroutineDebug implements Dns, StackTraceTrimmer, ComponentFactory
{
    public static final char[] HEX_DIGITS =
    {'0', '1', '2', '3', '4', '5', '6', '7',
         '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final KSerializer[] EMPTY_STACK_TRACE_ARRAY = new KSerializer[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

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

    public static int getPackedValue(int i, Object obj)
    {
        if (obj instanceof byte[])
        {
            byte[] bytes = (byte[]) obj;
            return bytes[i] & 0xFF;
        }
        if (obj instanceof short[])
        {
            short[] shorts = (short[])obj;
            return shorts[i] & 0xFFFF;
        } else
        {
            int[] ints = (int[])obj;
            return ints[i];
        }
    }

    public static final boolean equalsChar(char c, char c2, boolean z)
    {
        if(c == c2) return true;
        if(!z) return false;

        char up1 = Character.toUpperCase(c);
        char up2 = Character.toUpperCase(c2);
        if (up1 == up2) return true;
        return Character.toLowerCase(up1) == Character.toLowerCase(up2);
    }

    public static final  boolean
    isWhitespaceChar(char c)
    {
        return Character.isWhitespace(c) ||
                Character.isSpaceChar(c);
    }

    public static final
     ArrayAsIterable
     arrayIterable(Object[] array)
     {
         Intrinsics.checkNotNullParameter(array,
          StringDecoder.decode("", ""));
         return new ArrayAsIterable(array);
     }

    public static final
     Set
     singletonSet(Object element){
                    Set set =
                     (Set)Collections.singleton(element);
                      Intrinsics.checkNotNullExpressionValue(set,
                         StringDecoder.decode("", ""));
        return set;
    }

    public static final Object[] toObjectArray(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, StringDecoder.decode("",""));
        int size = collection.size();
        if (size == 0) return EMPTY_OBJECT_ARRAY;

        Iterator iterator = collection.iterator();
        if (!iterator.hasNext()) return EMPTY_OBJECT_ARRAY;

        Object[] array = new Object[size];
        int i = 0;
        while (true) {
            array[i++] = iterator.next();
            if (i >= array.length) {
                if (!iterator.hasNext()) break;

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

    public static final
    Object[]
    toTypedArray(Collection collection,
                          Object[] array) {
        Intrinsics.checkNotNullParameter(collection,
         StringDecoder.decode("", ""));
        array.getClass();
        int size = collection.size();
        int i2 = 0;
        if (size == 0) {
            if (array.length > 0) {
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
                    int i = i2 + 1;
                    result[i2] = it.next();
                    if (i >= result.length) {
                        if (!it.hasNext()) {
                            return result;
                        }

                        int newSize = (i * 3 + 1) >>> 1;
                        if (newSize <= i) {
                            if (i >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                            newSize = 2147483645;
                        }

                        result = Arrays.copyOf(result, newSize);
                        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode("", ""));
                    } else if (!it.hasNext()) {
                        if (result == array) {
                            array[i] = null;
                            return array;
                        }
                        Object[] copyOfArr = Arrays.copyOf(result, i);
                        Intrinsics.checkNotNullExpressionValue(copyOfArr, StringDecoder.decode("", ""));
                        return copyOfArr;
                    }
                    i2 = i;
                }
            }
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }

    @Override
    public StackTraceElement[]
    collapseStackTrace(
            StackTraceElement[] stackTraceElements)
    {
        int z =  0;
        int y =  1;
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
                boolean repeat = i + distance <= stackTraceElements.length;
                for (int j = 0; repeat && j < distance; j++) {
                    repeat = stackTraceElements[firstPosition + j]
                     .equals(stackTraceElements[i + j]);
                }
                if (repeat) {
                    distance = i - firstPosition.intValue();

                    // Copy the repeated sequence, at most ten times in a row
                    if (y < 10) {
                        System.arraycopy
                         (stackTraceElements, i, trace, z, distance);
                        z += distance;
                        y++;
                    }
                    positionMap.put(element, i);
                    i += distance - 1;
                    continue;
                }
            }
            trace[z] = stackTraceElements[i];
            z++;
            y = 1;
            positionMap.put(element, i);
        }

        StackTraceElement[] destArr =
         new StackTraceElement[z];
        System.arraycopy(trace, 0, destArr, 0, z);

        return destArr.length < stackTraceElements.length ?
         destArr : stackTraceElements;
    }

    public static final void
    checkRadix(int radix)
    {
        IntRange range =
         new IntRange(2, 36);

        if(!range.contains(radix)) throw new IllegalArgumentException(
                             StringDecoder.decode("", "")+radix
                               +StringDecoder.decode("", "")+new IntRange(2, 36));
    }

    public static void
    checkNoNullsUpTo(int count, Object[] objArr)
    {
        for(int i = 0; i < count; i++){
            if(objArr[i] == null){
               throw new NullPointerException(
                StringConcat.concat(20, "at index ", i));
           }
        }
    }

    public static Object
    newStorageArray(int _someInt)
    {
        boolean condition = false;
        if(_someInt >= 2
          && _someInt <= 1073741824){
            if(Integer.highestOneBit(_someInt) == _someInt)
                condition = true;
        }
        if(condition) {
            if (_someInt <= 1 << 8) {
                return new byte[_someInt];
            } else if (_someInt <= 1 << 16) {
                return new short[_someInt];
            } else {
                return new int[_someInt];
            }
        }
        throw new IllegalArgumentException(
         StringConcat.concat(52,
          "must be power of 2 between 2^1 and 2^30: ",
            _someInt));
    }

    public static void
    setPackedValue(int i, int i2, Object obj)
    {
        if(obj instanceof byte[]){
            byte[] bytes =
             (byte[]) obj;
            bytes[i] = (byte)i2;
        }else if(obj instanceof short[]){
            short[] shorts =
             (short[])obj;
            shorts[i] = (short)i2;
        }else{
            int[] ints =
             (int[])obj;
            ints[i] = i2;
        }
    }

    public static  int
    tableSizeFor(int expectedSize)
    {
        int r =
          Math.max(expectedSize + 1, 2);
        int hob =
          Integer.highestOneBit(r);

        if(r > (int) (1.0 * hob)){
             hob <<= 1;
           if(hob <= 0) hob = 1 << 30;
        }
        return Math.max(4, hob);
    }

    public static final void
    throwMissingElements(int seen,
                         int mask,
                         SerialDescriptor descriptor)
    {
        Intrinsics.checkNotNullParameter(descriptor,
        StringDecoder.decode("", ""));
        ArrayList missingNames =
         new ArrayList();
        int missing = mask & ~seen;
        int index = 0;
        while(index < 32){
           if((missing & 1) != 0){
                   missingNames
                .add(descriptor.getElementName(index));
           }
           index++;
           missing = missing >>> 1;
        }
        String serialName = descriptor.getSerialName();
                StringDecoder.decode("", "");
                Intrinsics.checkNotNullParameter(serialName,
                StringDecoder.decode("", ""));
        String str =
            missingNames.size() == 1
              ?
                  StringDecoder.decode(
                    "", "")
                  + (String) missingNames.get(0)
                  + StringDecoder.decode("", "")
                  + serialName +
                  StringDecoder.decode("", "")
              :
                  StringDecoder.decode("", "")
                  + missingNames + StringDecoder
                  .decode("", "") + serialName
                  + StringDecoder.decode("", "");
        throw new MissingFieldException(
            missingNames, str, null);
    }

    public static final void
    requireContinuation(Continuation2 continuation){
        Checks.checkNotNullParameter
         (continuation, StringDecoder.decode("", ""));
    }

    public static final Margins
    fromJson(JSONObject jSONObject)
    throws JSONException
    {
        return new Margins(
              jSONObject.getInt(StringDecoder.decode("", "")),
              jSONObject.getInt(StringDecoder.decode("", "")),
              jSONObject.getInt(StringDecoder.decode("", "")),
              jSONObject.getInt(StringDecoder.decode("", "")),
              jSONObject.getInt(StringDecoder.decode("", "")));
    }

    /**
     * Finds an element in a hash table and unlinks it from its bucket chain.
     * @return -1 if this did not contain element, otherwise index of element
     */
    public static int

    findIndexInTable(Object key,
                          Object value,
                          int _mask,
                          Object _table,
                          int[] _next,
                          Object[] _keys,
                          Object[] _values)
    {
        int hash = CoroutineIntrinsics.hashOf(key);
        int ix = hash & _mask;
        int index = getPackedValue(ix, _table);
        if (index == 0)
        {
            return -1;
        }
        hash &= ~_mask;
        int lastIx = -1;
        do {
                    // Found matching hash?
            if (((_next[index - 1] & ~_mask) == hash)) {
                  // Found matching element?
                if (CoroutineIntrinsics.keysEqual(key,
                                         _keys[index - 1]))
                {
                    if (_values == null)
                    {
                        break;
                    }
                                 //if not null, match values as well as keys
                    if (CoroutineIntrinsics.keysEqual
                                   (value, _values[index - 1]))
                    {
                        break;
                    }
                }
            }
            lastIx = index - 1;
            if((index = _next[lastIx] & _mask) == 0) {
                return -1;
            }
        } while (true);

        int v = _next[index - 1] & _mask;
        if(lastIx == -1) {
            setPackedValue(ix, v, _table);
        }
        else{
            _next[lastIx] = (_next[lastIx]
                   & ~_mask) | (v & _mask);
        }
        return index - 1;
    }

    public static final void
    dispatchResume(Outcome outcome,
            Continuation2 completion,
            boolean undispatched)
    {
        Object state = outcome.getState();
        Throwable failure = outcome.getFailure(state);
        Object result =
        failure != null ?
            CoroutineUtils.createFailure(
             failure) :
                (Object)(outcome.getSuccess(state));
        if(undispatched) {
            Intrinsics.checkNotNull(completion,
             StringDecoder.decode("", ""));
            ResumableContinuation resumableContinuation =
             (ResumableContinuation) completion;
            Continuation2 delegate =
             resumableContinuation.delegate;
            Object countOrValue =
             resumableContinuation.countOrValue;
            CoroutineContext context = delegate.getContext();
            Object oldValue =
             ThreadContext.updateState
              (context, countOrValue);
            ScopedContext updatedScope = null;
            if(oldValue != ThreadContext.UNDEFINED_MARKER){
                updatedScope =
                 ContextUpdater.updateUndispatched (
                         delegate, context, oldValue);
            }
            try{
                resumableContinuation.delegate.resumeWith(result);
                Unit unused =
                 Unit.INSTANCE;
            }
            finally{
                if(updatedScope == null ||
                     updatedScope.isReusable())
                    ThreadContext.restoreState
                           (context, oldValue);
            }

        }
        else{
            completion.resumeWith(result);
        }
    }

    /** Subtracts two nanosecond timestamps, splitting into millis and nanos on overflow. */
    public static final long
     minusDuration(long a, long b)
    {
      long delta = a - b;
      long z =
      ~(delta ^ b);
      long sum = (delta ^ a);

      boolean condition = false;
      long v = ((sum) & (z));
      if (v >= 0) condition = true;
      if(!condition){
           long _long = 1000000L;
           long u =
            a / _long;
           long _long2 = b / _long;
           long x =  a % _long;
           z = b % _long;
              int y = Duration.ZERO;
           return Duration.add
                 (CoroutineIntrinsics.convertDuration(u-_long2,
                                   DurationUnit.MILLISECONDS),
                   CoroutineIntrinsics.convertDuration(
                                x-z,
                       DurationUnit.NANOSECONDS));
       }
       else{
               int _int = Duration.ZERO;
               return  (CoroutineIntrinsics.convertDuration(
                                delta,
                       DurationUnit.NANOSECONDS));
       }
    }

    public static final KSerializer
    findSerializerOrNull(AdListener adListener,
                         KType kType,
                         boolean failOnMissing)
    {
        KType kType2 = kType;
        KClass kClass = CoroutineUtils.toKClass(kType2);
        boolean isMarkedNullable =
         kType2.isMarkedNullable();
        Iterable rKTypeProjection = kType2.getArguments();
        ArrayList arrayList3 = new ArrayList
         (CollectionSizes.collectionSizeOrDefault
          (rKTypeProjection, 10));
        for (Iterator it2 =
        rKTypeProjection.iterator();
        it2.hasNext();)
        {
            KType projection =
             ((KTypeProjection) it2.next()).type;
            if (projection == null) {
                String message = StringDecoder.decode("",
                        "") + kType2;
                throw new IllegalArgumentException(message.toString());
            }
            arrayList3.add(projection);
        }
        KSerializer kSerializer;
        if (arrayList3.isEmpty()) {
            SerializerCache<? extends Object> serializerCache =
             BuiltinSerializers.NO_ARGS_SERIALIZERS;
            Intrinsics.checkNotNullParameter(kClass,
             StringDecoder.decode("", ""));
            kSerializer = !isMarkedNullable ?
            (KSerializer)
             BuiltinSerializers
                    .NO_ARGS_SERIALIZERS.get(kClass)
             : (KSerializer)
                BuiltinSerializers
                    .NO_ARGS_NULLABLE_SERIALIZERS.get(kClass);
        } else {
            SerializerCache<? extends Object> serializerCache =
             BuiltinSerializers.NO_ARGS_SERIALIZERS;
            Checks.checkNotNullParameter
               (kClass,
                StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
            Object create;
            if (!isMarkedNullable) {
                create =
                 BuiltinSerializers.ARGS_SERIALIZERS
                       .get(kClass, arrayList3);
            } else {
                create =
                 BuiltinSerializers.ARGS_NULLABLE_SERIALIZERS
                       .get(kClass, arrayList3);
            }
            if (failOnMissing) {
                kSerializer =
                 (KSerializer)( create instanceof
                     Result.Failure? null : create);
            } else {
                if (Result.exceptionOrNull(create) != null) {
                    return null;
                }
                kSerializer = (KSerializer) create;
            }
        }

        if (kSerializer != null)
        {
            return kSerializer;
        }
        KSerializer contextual;
        if (arrayList3.isEmpty()) {
            contextual=
             adListener.getContextual
                        (kClass,
                           EmptyList.INSTANCE);
        } else {
            AdListener adListener2 = adListener;

            ArrayList compiled_serializers =
             CoroutineUtils.collectSerializers
               (adListener2,
                arrayList3,
                failOnMissing);
            if (compiled_serializers == null)
                return null;

            KSerializer compiledSer =
             CoroutineUtils.findCompiledSerializer
                     (kClass,
                      arrayList3,
                      compiled_serializers);
            if (compiledSer == null)
            {
                contextual = adListener.getContextual(
                        kClass,
                 compiled_serializers);
            } else {
                contextual =compiledSer;
            }
        }

        if (contextual != null) {
            if (isMarkedNullable) {
                contextual = CoroutineIntrinsics.asNullable(contextual);
            } else {
                StringDecoder.decode("", "");
            }
        }
        return contextual;
    }

    /**
     * Returns the serializer for the given type, or throws if none is registered.
     */
    public static final KSerializer findSerializerOrFail(
          AdListener adListener, KType kType)
    {
        Intrinsics.checkNotNullParameter(adListener,
           StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(kType,
            StringDecoder.decode("", ""));

        KSerializer kSerializer =
         findSerializerOrNull(adListener, kType, true);
        if(kSerializer == null) {
            KClass kClass =
             CoroutineUtils.toKClass(kType);

            Intrinsics.checkNotNullParameter(kClass,
                StringDecoder.decode("", ""));
                                 StringDecoder.decode("", "");

            throw new SerializerNotFoundException
              (
               StringDecoder.decode("", "") +
               kClass.getSimpleName() +
                  StringDecoder.decode("" , "")
            );
        }
        return kSerializer;
    }

    public static Holder emptyHolder() {
        return new Holder(null);
    }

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
                    LinkedHashSet linkedHashSet =
                      new LinkedHashSet(CoroutineIntrinsics.capacityFor(argsHint.length));
                    resSet = linkedHashSet;
                    CollectionUtils.addAll(linkedHashSet, argsHint);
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

    public static final HashSet newHashSetOf(Object... elements) {
            StringDecoder.decode("", "");
            HashSet hashSet =
                    new HashSet(CoroutineIntrinsics.capacityFor
                                     (elements.length));
            CollectionUtils.addAll(hashSet, elements);
            return hashSet;
    }

    public static void
    addWatermark(PAGRequest pAGRequest,
                 String adID,
                 MediationAdConfiguration mediationConfiguration)
    {
        if(TextUtils.isEmpty(adID)) return;

           String watermark =
                    mediationConfiguration.getWatermark();
           if(TextUtils.isEmpty(watermark)) return;

                 Map<String, Object> extraInfo =
                    pAGRequest.getExtraInfo();

         if (extraInfo == null) {
             extraInfo =
               new HashMap<>();
         }
        extraInfo.put("admob_watermark", watermark);
        pAGRequest.setExtraInfo(extraInfo);
    }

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
                  return CollectionUtils.toList(lookupAddrArr);

              } catch (NullPointerException nullPointerException) {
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
            throw sneakyThrow(th);
        }
    }

    public static final Object
    runSuspend(ReceiverScope receiverScope
              , ReceiverScope r
              , SuspendFunction2 coroutine) {
        try {
           Object result;
           try {
               TypeIntrinsics.markFunction(2, coroutine);
               result =
                 coroutine.invoke(r, receiverScope);
           } catch (Throwable th) {
               CompletedExceptionally completedExceptionally =
                 new CompletedExceptionally(false, th);
               result =
                 completedExceptionally;
           }

           Object state =
             CoroutineSingletons.COROUTINE_SUSPENDED;
           if (result != state) {
              Object resultDefined =
                receiverScope.handleOutput(result);
              if (resultDefined != ResultUtils.UNDEFINED) {
                 if (resultDefined instanceof CompletedExceptionally) {
                    throw ((CompletedExceptionally) resultDefined).cause;
                 }
                 state =
                   ResultUtils.wrap(resultDefined);
              }
           }

           return state;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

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

    public static final Session build(Session session) {
        StringDecoder.decode("", "");
        SessionState state = session.state;
        state.checkMutable();
        state.readOnly = true;
        return session;
    }

    /** Returns today's time in millis at the given hour and minute. */
    public static long todayAt(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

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
                    String message = Intrinsics.stringPlus(c, suffix);
                    throw new IllegalArgumentException(message);
                }
            }
            value = c - base + 10;
        }
        return value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

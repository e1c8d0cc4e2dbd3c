/*
 * Holds two nullable strings as an immutable value with field-by-field equality, a JSON form and a
 * text form. Both fields are final and set only by the constructors, so equals and hashCode stay
 * stable for the object's whole lifetime.
 */
package app.ad.support;

import androidx.annotation.Nullable;

import android.support.v4.media.PrefixSuffixHelper;
import strings.StringDecoder;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class StringPair{
	@Nullable
	public final String first;
	@Nullable
	public final String second;



	public StringPair(){

		this(null,null);

	}


	public StringPair(@Nullable String first,@Nullable String second){

		this.first=first;
		this.second=second;

	}

	/**
	 * Builds a JSON object with one entry per field. Any checked JSONException from put is
	 * rethrown unchanged through sneakyThrow, so callers need not declare it. A null field passed
	 * to org.json put removes that key, so the output then has no entry for it.
	 */
	public final String toJson(){
		try{
			JSONObject jsonObject=new JSONObject();
			jsonObject.put(StringDecoder.decode("","")
					,this.first);
			jsonObject.put(StringDecoder.decode("","")
					,this.second);
			return jsonObject.toString();
		}catch(Throwable thrown){
			throw sneakyThrow(thrown);
		}
	}


	@Override
	public final String toString(){

		StringBuilder stringBuilder=new StringBuilder();
		stringBuilder.append(StringDecoder.decode("",""));
		PrefixSuffixHelper.buildWithSuffix(stringBuilder,this.first,""
				,"");
		return stringBuilder.append(this.second
				).append(')').toString();
	}


	/**
	 * Two pairs are equal only when both fields match, where Intrinsics.areEqual treats null as
	 * equal only to null.
	 */
	@Override
	public final boolean equals(@Nullable Object other){
		if(this==other){
			return true;
		}else if(!(other instanceof StringPair)){
			return false;
		}
		else{
			StringPair param=(StringPair)other;
			if(Intrinsics.areEqual(this.first,param.first)){
				if(Intrinsics.areEqual(this.second,param.second)){
					return true;
				}
				else{
					return false;
				}
			}
			return false;
		}
	}

	@Override
	public final int hashCode(){

		// Combines the field hashes as first*31+second, with null counting as 0. For example, two
		// null fields give 0, so pairs that are equal always hash alike.
		String string=this.first;
		return(string==null ?0:string.hashCode())*31+(this.second==null ?0
				:this.second.hashCode());
	}

	// rethrows the caught exception unchanged, checked or not
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
		throw(T)thrown;
	}
}

/*
 * Converts objects to strings and back with Java serialization, turning the byte stream into text
 * through a named charset. serialize returns "" on an I/O error, and deserialize returns null on
 * any failure, including a class that cannot be deserialized or bytes that do not form a stream.
 */
package com.anythink.expressad.foundation.util;

import strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SearchViewModel {
	private static String serialize(Object obj) {
		ByteArrayOutputStream mStream = new ByteArrayOutputStream();
		try {
			ObjectOutputStream mOOS = new ObjectOutputStream(mStream);
			mOOS.writeObject(obj);
			mOOS.flush();
			byte str[] = mStream.toByteArray();
			mOOS.close();
			// The round trip restores the object only if this charset maps every byte back to
			// itself.
			return new String(str, StringDecoder.decode("", ""));
		} catch (IOException e) {
			return "";
		}
	}

	private static Object deserialize(String str) {
		try {
			byte[] arr = str.getBytes(StringDecoder.decode("", ""));
			ByteArrayInputStream mByteArrIS = new ByteArrayInputStream(arr);
			ObjectInputStream mOIS = new ObjectInputStream(mByteArrIS);
			Object obj = mOIS.readObject();
			mOIS.close();
			mByteArrIS.close();
			return obj;
		} catch (Exception e) {
			return null;
		}
	}

	private static final String reservedKey = StringDecoder.decode("", "");
}

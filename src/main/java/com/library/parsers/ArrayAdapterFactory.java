/*
 * Gson factory that wraps the normal list adapter, so feeds that send a lone object or an empty
 * string where a list belongs still parse.
 */
package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Lenient reading of List (and ArrayList) fields: a JSON array gives the list, a single value a
 * one-element list, an empty string an empty list and null gives null.
 */
public class ArrayAdapterFactory implements TypeAdapterFactory {

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// Returning null for non-list types lets Gson try its next factory.
		if (!List.class.isAssignableFrom(type.getRawType())) {
			return null;
		}
		// getDelegateAdapter skips this factory, so the wrapped adapter is Gson's usual list
		// adapter, not this one again.
		final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
		final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
		return new TypeAdapter<T>() {
			@Override
			public void write(JsonWriter out, T value) throws IOException {
				delegate.write(out, value);
			}

			@Override
			public T read(JsonReader in) throws IOException {
				JsonElement json = elementAdapter.read(in);
				if (json.isJsonNull()) {
					return null;
				}
				if (json.isJsonArray()) {
					return delegate.fromJsonTree(json);
				}
				JsonArray array = new JsonArray();
				// "" gives an empty list; "a" becomes ["a"], 5 becomes [5], and an object becomes
				// a one-element list holding that object.
				if (!json.isJsonPrimitive() || json.getAsString().length() > 0) {
					array.add(json);
				}
				return delegate.fromJsonTree(array);
			}
		};
	}
}

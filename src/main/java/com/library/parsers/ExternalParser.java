package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.library.basemodels.BusinessObject;

import java.io.StringReader;

public class ExternalParser implements Parser {

	public BusinessObject getBusinessObject(String json, Class<?> modelClass) {

		// A new builder and gson instance is made on every call.
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithModifiers(8, 4);
		builder.registerTypeAdapterFactory(new ArrayAdapterFactory());
		Gson gson = builder.create();

		JsonReader reader = new JsonReader(new StringReader(json));
		reader.setLenient(true);
		String newJson = json;

		// A top-level array is wrapped in an object under the "data" key
		if (json.startsWith("[")) {
			// Only the first character is tested, so " [1]" is not wrapped.
			// Example: [1,2] becomes {data:[1,2]}.
			newJson = "{data:" + json + "}";
		}

		BusinessObject businessObject = null;
		businessObject = (BusinessObject) gson.fromJson(newJson, modelClass);
		return businessObject;
	}

	@Override
	public BusinessObject parse(String responseString, Class<?> modelClass) {
		return getBusinessObject(responseString, modelClass);
	}

}

package com.library.parsers;

import com.google.gson.e_2;
import com.google.gson.f_2;
import com.google.gson.stream.JsonReader;
import com.library.basemodels.BusinessObject;

import java.io.StringReader;

public class ExternalParser implements Parser {

	public BusinessObject getBusinessObject(String json, Class<?> modelClass) {

		// A new builder and gson instance is made on every call.
		f_2 builder = new f_2();
		builder.c(8, 4);
		builder.e(new ArrayAdapterFactory());
		e_2 gson = builder.b();

		JsonReader reader = new JsonReader(new StringReader(json));
		reader.setLenient(true);
		String newJson = json;

		// A top-level array is wrapped in an object under the "data" key
		if (json.substring(0, 1).trim().compareTo("[") == 0) {
			// Only the first character is tested, so " [1]" is not wrapped and an empty json
			// throws. Example: [1,2] becomes {data:[1,2]}.
			newJson = "{data:" + json + "}";
		}

		BusinessObject businessObject = null;
		businessObject = (BusinessObject) gson.j(newJson, modelClass);
		return businessObject;
	}

	@Override
	public BusinessObject parse(String responseString, Class<?> modelClass) {
		return getBusinessObject(responseString, modelClass);
	}

}

package com.library.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.library.basemodels.BusinessObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper Class for converting the json data which should be in businessobject array i.e., return something like objectList = [object1, object2];
 * 
 * Description :  This class converts json string to BusinessObject array
 */
public class ArrayObjectChanger implements JsonDeserializer<List<BusinessObject>>{

	@Override
	public List<BusinessObject> deserialize(JsonElement jsonValue, Type type, JsonDeserializationContext context) throws JsonParseException
	{
		List<BusinessObject> returnValue = new ArrayList<BusinessObject>() ;
		// A null input yields null, not an empty list.
		if(jsonValue != null){

			// When isJsonArray() holds, each element of getAsJsonArray() becomes one list entry; when
			// isJsonObject() holds, the single value becomes a one-item list; isJsonNull() or anything
			// else gives null.
			if(jsonValue.isJsonArray())
			{
				for(JsonElement jsonObject:jsonValue.getAsJsonArray())
				{
					BusinessObject bObject = (BusinessObject) context.deserialize(jsonObject, BusinessObject.class);
					returnValue.add(bObject);
				}
				return returnValue;
			}else if(jsonValue.isJsonObject())
			{

				BusinessObject bObject = (BusinessObject) context.deserialize(jsonValue, BusinessObject.class);
				returnValue.add(bObject);
				return returnValue;
			}
			else if(jsonValue.isJsonNull())
			{
				return null;
			}
		}
		return null;

	}
}

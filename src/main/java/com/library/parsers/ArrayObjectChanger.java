package com.library.parsers;

import com.google.gson.i_2;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.o;
import com.library.basemodels.BusinessObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper Class for converting the json data which should be in businessobject array i.e., return something like objectList = [object1, object2];
 * 
 * Description :  This class converts json string to BusinessObject array
 */
public class ArrayObjectChanger implements j_2<List<BusinessObject>>{

	@Override
	public List<BusinessObject> deserialize(k_2 jsonValue, Type type, i_2 context) throws o
	{
		List<BusinessObject> returnValue = new ArrayList<BusinessObject>() ;
		// A null input yields null, not an empty list.
		if(jsonValue != null){

			// When g() holds, each element of c() becomes one list entry; when j() holds, the
			// single value becomes a one-item list; k() or anything else gives null.
			if(jsonValue.g())
			{
				for(k_2 jsonObject:jsonValue.c())
				{
					BusinessObject bObject = (BusinessObject) context.a(jsonObject, BusinessObject.class);
					returnValue.add(bObject);
				}
				return returnValue;
			}else if(jsonValue.j())
			{

				BusinessObject bObject = (BusinessObject) context.a(jsonValue, BusinessObject.class);
				returnValue.add(bObject);
				return returnValue;
			}
			else if(jsonValue.k())
			{
				return null;
			}
		}
		return null;

	}
}

package com.library.parsers;

import com.google.gson.JsonSyntaxException;
import com.library.basemodels.BusinessObject;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;

/**
 * Helper Class for converting the json data into required BO..
 * 
 * Description :  
 * This class handles the decision on whether to use external parser or default gson parser
 * based on the provided custom parser.
 * This class abstracts from which parser to adapt the JSON data to required BO
 */
public class JSONParserAdapter {

	/**
	 * A customParser on feedParams takes precedence over ExternalParser. Any failure is printed
	 * and null is returned, so callers must expect null.
	 */
	public static BusinessObject getBusinessObject(FeedParams.FeedParam feedParams, FeedResponse pageResponse)
	{
		BusinessObject responseObject = null;
		try {
				Parser externalParser = null;
				if(feedParams.customParser != null){
					externalParser = feedParams.customParser;
				}
				else
				 externalParser = new ExternalParser();
				
				responseObject = externalParser.parse(pageResponse.getResonseString(), feedParams.modelClassName);
		} catch (JsonSyntaxException e) {
			// show parsing error
			e.printStackTrace();
		}
		catch (Exception exception) {
			//show uncaught exception error
			exception.printStackTrace();
		}
		
		return responseObject;
	}
	
	/**
	 * Always uses ExternalParser; failures are printed and give null.
	 */
	public static BusinessObject getBusinessObject(String jsonString, Class<?> modelClass)
	{
		BusinessObject responseObject = null;
		try {
				Parser externalParser = new ExternalParser();
				responseObject = externalParser.parse(jsonString, modelClass);
		} catch (JsonSyntaxException e) {
			// show parsing error
			e.printStackTrace();
		}
		catch (Exception exception) {
			//show uncaught exception error
			exception.printStackTrace();
		}
		
		return responseObject;
	}

}

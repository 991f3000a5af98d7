/*
 * Sends SOAP 1.1 calls through ksoap2 and turns their responses into simple results.
 * getSoapRequest builds the request from an ordered parameter map, either flat or wrapped in an
 * "entity" object for event calls, posts it, and returns the response object or null on any
 * exception. The parse methods take that object, accept null, and read named properties into a
 * login flag, a create-event flag or a list of Event objects. checkForNull turns "anyType{}" text
 * into an empty string.
 */
package com.ixreno.android.salalahtourismfestival;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapHelper {

	/**
	 * Returns true only when the response has a User child whose Status text equals 1; a null
	 * response or a null User gives false.
	 */
	public boolean parseUser(SoapObject resultElementEntry) {

		if (resultElementEntry != null) {
			SoapObject item = (SoapObject) resultElementEntry
					.getProperty("User");

			if (item != null) {
				String success = checkForNull(item.getProperty("Status")
						.toString());
				if (success.equalsIgnoreCase("1"))
					return true;
			}
		}
		return false;

	}

	/**
	 * True only when the top-level MessageType text is Success, ignoring case; a null response
	 * gives false.
	 */
	public boolean parseCreateEvent(SoapObject resultElementEntry) {
		if (resultElementEntry != null) {

			String success = checkForNull(resultElementEntry.getProperty(
					"MessageType").toString());
			if (success.equalsIgnoreCase("Success"))
				return true;
		}

		return false;

	}

	/**
	 * Each child of the response is read as one event record. A null response yields null rather
	 * than an empty list, so callers must check for null.
	 */
	public List<Event> parseEvent(SoapObject resultElementEntry) {
		if (resultElementEntry != null) {
			List<Event> eventRes = new ArrayList<Event>();
			for (int i = 0; i < resultElementEntry.getPropertyCount(); i++) {
				SoapObject item = (SoapObject) resultElementEntry
						.getProperty(i);
				Event event = new Event();
				event.setDate(checkForNull(item.getProperty("Event_Date")
						.toString()));
				event.setDescriptionEnglish(checkForNull(item.getProperty(
						"Event_Desc").toString()));
				event.setDescriptionArabic(checkForNull(item.getProperty(
						"Event_ArbDesc").toString()));
				event.setNameEnglish(checkForNull(item.getProperty("Event_Name")
						.toString()));
				event.setNameArabic(checkForNull(item.getProperty(
						"Event_ArbName").toString()));
				// The Location value is stored through setImages.
				event.setImages(checkForNull(item.getProperty("Location")
						.toString()));

				eventRes.add(event);
			}
			return eventRes;
		}
		return null;

	}

	public SoapObject getSoapRequest(String NAMESPACE, String METHOD_NAME,
			String URL, String SOAP_ACTION,
			LinkedHashMap<String, String> parameters, boolean isEvent) {
		SoapObject resultElementEntry = null;
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
				// The event branch wraps the parameters in a nested object and enables implicit
				// types; other calls add each parameter directly to the request.
				if (isEvent) {
					addEventParameters(parameters, request);
					envelope.implicitTypes = true;
				}

				else {
					addParameters(parameters, request);
				}
			

			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					10000);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
			resultElementEntry = (SoapObject) envelope.getResponse();
		} catch (Exception e) {
			System.out.println("Exception: " + e);
			return null;
		}

		return resultElementEntry;

	}

	private void addParameters(LinkedHashMap<String, String> parameters,
			SoapObject request) {
		// Parameters are added in insertion order, which the LinkedHashMap preserves.
		Set<Map.Entry<String, String>> entries = parameters.entrySet();
		Iterator<Map.Entry<String, String>> itr = entries.iterator();
		while (itr.hasNext()) {
			Map.Entry<String, String> entry = itr.next();
			request.addProperty(entry.getKey(), entry.getValue());
		}

	}

	private void addEventParameters(LinkedHashMap<String, String> parameters,
			SoapObject request) {
		// Every parameter becomes a property of one "entity" object, each tagged with
		// CreateEventNameSpace, and that object is added to the request as a single child.
		SoapObject paramObject = new SoapObject(Utils.NameSpace, "entity");

		Set<Map.Entry<String, String>> entries = parameters.entrySet();
		Iterator<Map.Entry<String, String>> itr = entries.iterator();
		while (itr.hasNext()) {
			PropertyInfo propertyInfo = new PropertyInfo();
			Map.Entry<String, String> entry = itr.next();

			propertyInfo.setNamespace(Utils.CreateEventNameSpace);
			propertyInfo.setName(entry.getKey());
			propertyInfo.setValue(entry.getValue());

			paramObject.addProperty(propertyInfo);

		}
		request.addSoapObject(paramObject);

	}

	/**
	 * item must be non-null. Only the text anyType{}, in any letter case, is replaced.
	 */
	public String checkForNull(String item) {
		if (item.equalsIgnoreCase("anyType{}"))
			item = "";
		return item;
	}
}

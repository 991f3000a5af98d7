// Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2.serialization), written for this project.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet, implicitTypes;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object request) {
		bodyOut = request;
	}

	/** The method's result: the first property of the answer's body element, or null if it has none. */
	public Object getResponse() {
		if (bodyIn instanceof SoapObject) {
			SoapObject body = (SoapObject) bodyIn;
			return body.getPropertyCount() == 0 ? null : body.getProperty(0);
		}
		return bodyIn;
	}
}

// Stand-in for ksoap2's SoapEnvelope (org.ksoap2), written for this project: holds the request and the parsed answer.
package org.ksoap2;

/**
 * Lacks ksoap2's parse and write methods.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	/** The request body (a SoapObject) and the answer's first body element (a SoapObject or SoapPrimitive). */
	public Object bodyOut, bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}

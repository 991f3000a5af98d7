// Stand-in for ksoap2's SoapPrimitive (org.ksoap2.serialization), written for this project: an element's text.
package org.ksoap2.serialization;

public class SoapPrimitive {
	String namespace, name, value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	public String toString() {
		return value;
	}
}

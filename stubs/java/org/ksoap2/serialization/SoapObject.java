// Stand-in for ksoap2's SoapObject (org.ksoap2.serialization), written for this project:
// a named element with ordered properties (child elements).
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
	String namespace, name;
	ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo p = new PropertyInfo();
		p.name = name;
		p.value = value;
		return addProperty(p);
	}

	public SoapObject addProperty(PropertyInfo p) {
		properties.add(p);
		return this;
	}

	public SoapObject addSoapObject(SoapObject so) {
		PropertyInfo p = new PropertyInfo();
		p.name = so.name;
		p.namespace = so.namespace;
		p.value = so;
		return addProperty(p);
	}

	public PropertyInfo getPropertyInfo(int i) {
		return properties.get(i);
	}

	public Object getProperty(int i) {
		return properties.get(i).value;
	}

	public Object getProperty(String name) {
		for (PropertyInfo p : properties)
			if (p.name.equals(name))
				return p.value;
		throw new RuntimeException("illegal property: " + name);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (PropertyInfo p : properties)
			sb.append(p.name).append('=').append(p.value).append("; ");
		return sb.append('}').toString();
	}
}
